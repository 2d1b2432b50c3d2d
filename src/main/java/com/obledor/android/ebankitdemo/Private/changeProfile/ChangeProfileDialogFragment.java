/*
 * Wraps the change-profile container fragment in a dialog with a titled frame and re-attaches that
 * one fragment to the dialog's container on every resume. Taps inside the dialog restart the
 * session countdown, and a close request simply dismisses the dialog.
 */
package com.obledor.android.ebankitdemo.Private.changeProfile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.DialogContainer;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CloseDialogListener;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import zalvinor.FragmentTransactionUtils;

public class ChangeProfileDialogFragment extends DialogContainer implements CloseDialogListener {

    public static final String CHANGE_PROFILE_DIALOG_TAG = "changeProfileDialog";
    /**
     * Created once in onCreate and reused on each resume.
     */
    private ChangeProfileContainerFragment fragment;

    public static ChangeProfileDialogFragment newInstance() {
        return new ChangeProfileDialogFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog's window exists by this point.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog_Container;
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = ChangeProfileContainerFragment.newInstance();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // Only a finger-down restarts the timer; moves and lifts pass through untouched.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //Avoid session expired during user activity
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(event);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The frame returned by the base class is what this dialog shows. The inflated layout
        // below is added into its containerViewGroup.
        View dialogWhole = super.onCreateView(inflater, container, savedInstanceState);

        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.dialog_change_profile, container, false);
        rootView.hideLoadingView();
        rootView.findViewById(R.id.changeProfileSearchView).setVisibility(View.GONE);

        titleTextView.setText(getString(R.string.change_profile_title));

        containerViewGroup.addView(rootView);
        containerViewGroup.invalidate();
        return dialogWhole;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message stops the dialog's teardown from
        // firing its dismiss callback.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
        // Uses replace rather than add, so repeated resumes keep a single child. The null tag
        // means the child can only be found by its container id.
        transaction.replace(R.id.dialogContainer, fragment, null);
        transaction.commit();

    }
}
