/*
 * Shows a confirmation dialog for leaving onboarding. onCreate takes the parent fragment as the
 * onboarding manager. onCreateView wires one button that only closes the dialog and one that asks
 * the manager to send a cancel action and then closes. onStart sizes the window to fill the screen
 * with a transparent, undimmed background, so the inflated layout draws the whole overlay. The
 * cast in onCreate only succeeds when the dialog is shown through the manager's child fragment
 * manager, as cancelOnBoarding does.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding;

import app.ui.helpers.DialogFragmentHelper;

import android.app.Dialog;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obledor.android.ebankitdemo.R;

public class OnBoardingCancelFragment extends DialogFragment {

    /**
     * Set in onCreate, before onCreateView and the click handlers use it. With no parent fragment
     * it stays null, and the later calls on it would throw.
     */
    private OnBoardingManagerFragment managerFragment;

    private void onDismissClicked(View target) {
        this.dismiss();
    }

    private void onRequestCancelClicked(View target) {
        // The cancel request is sent before dismissing. productExecute shows the manager's loading
        // view and sends the CANCEL action for the current instance.
        managerFragment.requestCancelOnBoarding();
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = (OnBoardingManagerFragment) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_on_boarding_cancel_alert, container, false);
        v.setEnabled(false);

        EbkButton dismissButton = v.findViewById(R.id.dismiss_otp_cancel);
        dismissButton.setOnClickListener(this::onDismissClicked);

        EbkButton cancelButton = v.findViewById(R.id.cancel_onboarding_cancel);
        cancelButton.setOnClickListener(this::onRequestCancelClicked);

        // Clears any loading view the manager is showing when the dialog content is built.
        managerFragment.hideLoading();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        DialogFragmentHelper.setUp(getParentFragmentManager(), this, false);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back or an outside tap closes the dialog the same way the dismiss button does, and
            // no cancel action is sent.
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            // A full-size, transparent, zero-dim window leaves all the visual framing to the
            // inflated layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setDimAmount(0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = 1;
            window.setAttributes(lp);
        }
    }

}
