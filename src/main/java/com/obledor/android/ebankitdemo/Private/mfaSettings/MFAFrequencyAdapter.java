/*
 * Shows a fixed list of two MFA frequency toggles. Row 0 is the at-login option, driven by the
 * Integer isAtLogin, and row 1 is the all-operations option, driven by isAllOperations. Each bind
 * resets the recycled toggle, then sets its label and checked state from the constructor values.
 * It then attaches a listener that reports the row position and the new checked state to the
 * FrequencyChooserListener, and tags the toggle with its position.
 */
package com.obledor.android.ebankitdemo.Private.mfaSettings;

import android.content.Context;
import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.ValidationState;
import com.obledor.android.ebankitdemo.R;

import inflater.LayoutInflaterHelper;

public class MFAFrequencyAdapter extends RecyclerView.Adapter<MFAFrequencyAdapter.ViewHolder> {
    protected static final int ALL_OPERATIONS_POSITION = 1;
    protected static final int AT_LOGIN_POSITION = 0;
    private Boolean isAllOperations;
    /**
     * Three-way value: 0 means unchecked, 1 checked and usable, and any other non-zero value
     * checked and disabled. Null leaves the checked state untouched after the reset.
     */
    private Integer isAtLogin;
    private SecureVerificationFragment.FrequencyChooserListener listener;

    public MFAFrequencyAdapter(Boolean isAllOperations, Integer isAtLogin, SecureVerificationFragment.FrequencyChooserListener listener) {
        this.isAllOperations = isAllOperations;
        this.isAtLogin = isAtLogin;
        this.listener = listener;
    }

    public MFAFrequencyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.item_mfa_frequency, viewGroup, false);
        return new MFAFrequencyAdapter.ViewHolder(view);
    }

    public void onBindViewHolder(MFAFrequencyAdapter.ViewHolder holder, int position) {
        // Reset the recycled toggle to an enabled state without validation state
        EbkToggle resetToggle = MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder);
        // Holders are recycled, so without this reset a toggle disabled for an earlier row would
        // stay disabled when rebound.
        resetToggle.setEnabled(true);
        resetToggle.refreshDrawableState();
        Context context = holder.itemView.getContext();
        switch (position) {
            case 0:
                MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder).setRightDescription(context.getString(R.string.mfa_frequency_once));
                if (this.isAtLogin != null) {
                    EbkToggle atLoginToggle = MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder);
                    boolean checked;
                    // Any non-zero value checks the toggle, so 2 checks it just as 1 does.
                    if (this.isAtLogin != 0) {
                        checked = true;
                    } else {
                        checked = false;
                    }

                    atLoginToggle.setChecked(checked);
                    // Value 1 keeps the toggle usable. Any other non-zero value, for example 2,
                    // leaves it checked and calls disable() so the user cannot change it.
                    if (this.isAtLogin == 1) {
                        EbkToggle defaultToggle = MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder);
                        defaultToggle.setEnabled(true);
                        defaultToggle.refreshDrawableState();
                    } else if (this.isAtLogin != 0) {
                        MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder).disable();
                    }
                }
                break;
            case 1:
                MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder).setRightDescription(context.getString(R.string.mfa_frequency_always));
                MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder).setChecked(this.isAllOperations);
        }

        // The listener is set again on every bind and captures position, so a click reports the
        // row the toggle was last bound to.
        MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder).setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.listener.onFrequencyChanged(position, isChecked);
        });
        EbkToggle tagToggle = MFAFrequencyAdapter.ViewHolder.getFrequencyToggle(holder);
        Integer tag = position;
        tagToggle.setTag(tag);
    }

    public int getItemCount() {
        // Always two rows, matching AT_LOGIN_POSITION 0 and ALL_OPERATIONS_POSITION 1 handled in
        // onBindViewHolder.
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private EbkToggle frequencyToggle;

        /**
         * Looks up the row's single toggle once, so later binds reuse it instead of searching the
         * view again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            View toggleView = itemView.findViewById(R.id.frequencyToggle);
            this.frequencyToggle = (EbkToggle) toggleView;
        }

        public static EbkToggle getFrequencyToggle(MFAFrequencyAdapter.ViewHolder holder) {
            return holder.frequencyToggle;
        }
    }
}
