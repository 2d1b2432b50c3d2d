/*
 * Binds a list of PickerActionSetupInfo entries to inflated rows that hold an icon, a label and an
 * arrow. Each bind sets the row's icon, then either dims the row as disabled or restores its
 * normal look and sends clicks to the entry's list action with the row's position. Holders are
 * recycled, so enabled state, label color and alphas are set in both branches.
 */
package com.obledor.android.ebankitdemo.components.pickerActionAdapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;

import java.util.Arrays;
import java.util.List;

public class PickerActionAdapter extends RecyclerView.Adapter<PickerActionAdapter.ViewHolder> {

    private List<PickerActionSetupInfo> actions;

    public PickerActionAdapter(List<PickerActionSetupInfo> actions) {
        this.actions = actions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while
        // passing the parent still lets the row's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_action_setup_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PickerActionSetupInfo action = actions.get(position);

        holder.mLabelView.setText(action.getLabel());

        // Icon ids 0 and -1 both mean "no icon", and the background is cleared for them.
        if (!Arrays.asList(0, -1).contains(action.getIconId())) {
            holder.mIconView.setBackground(holder.itemView.getContext().getDrawable(action.getIconId()));
        } else {
            holder.mIconView.setBackground(null);
        }

        // Disabled rows get a gray label and 40% alpha on the icon and arrow, and
        // refreshDrawableState makes state-dependent drawables reflect the enabled change.
        if (action.isDisabled()) {
            holder.itemView.setEnabled(false);
            holder.mLabelView.setTextColor(holder.itemView.getContext().getColor(R.color.midDarkGray));
            holder.mIconView.setAlpha(0.4f);
            holder.mArrowView.setAlpha(0.4f);
            holder.itemView.refreshDrawableState();
        } else {
            holder.itemView.setEnabled(true);
            holder.mLabelView.setTextColor(holder.mDefaultLabelColors);
            holder.mIconView.setAlpha(1f);
            holder.mArrowView.setAlpha(1f);
            holder.itemView.refreshDrawableState();
            // The lambda captures the position from this bind and passes it to onClickItem.
            holder.itemView.setOnClickListener(view -> action.getListAction().onClickItem(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return actions != null ? actions.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIconView;
        private TextView mLabelView;
        private ImageView mArrowView;
        private ColorStateList mDefaultLabelColors;

        public ViewHolder(View itemView) {
            super(itemView);
            mIconView = itemView.findViewById(R.id.picker_action_item_icon);
            mLabelView = itemView.findViewById(R.id.picker_action_item_label);
            // This is read right after inflation, before any bind recolors the label, so enabled
            // rows can restore the layout's original colors.
            mDefaultLabelColors = mLabelView.getTextColors();
            mArrowView = itemView.findViewById(R.id.picker_action_item_arrow);
        }
    }
}
