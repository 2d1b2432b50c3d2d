/*
 * Shows a dialog with a title bar and a close image, and can host one child fragment below that
 * bar. newInstance puts the title in the arguments, and setFragmentToShow can be chained on to
 * supply the content fragment. onCreateView sets the title, makes the close image dismiss the
 * dialog and commits the child fragment into the content area. onCreateDialog restarts the session
 * countdown on each touch when a timer exists, and onStart runs the shared helper before it sizes
 * the window.
 */
package com.obledor.android.ebankitdemo.baseComponents;

import app.ui.helpers.DialogFragmentHelper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

public class CustomDialogFragment extends DialogFragment {

    /**
     * Kept only in this field and not in the arguments; it is shown only if set before
     * onCreateView runs.
     */
    private Fragment fragmentToShow;

    private final static String FRAGMENT_TITLE = "fragmentTitle";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * title travels in the arguments instead.
     */
    public CustomDialogFragment() {

    }

    /**
     * Static entry point that lets outside code reach the private handleDismissClick.
     */
    public static void onDismissClick(CustomDialogFragment fragment, View view) {
        fragment.handleDismissClick(view);
    }

    /**
     * The view parameter is unused; the signature matches View.OnClickListener, so onCreateView
     * can pass this method as a reference.
     */
    private void handleDismissClick(View view){
        dismiss();
    }


    /**
     * The title goes into the arguments Bundle, so it is kept when the framework recreates the
     * fragment.
     */
    public static CustomDialogFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TITLE, title);
        CustomDialogFragment customDialogFragment = new CustomDialogFragment();
        customDialogFragment.setArguments(args);
        return customDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme) {

            // Any touch restarts the session timeout
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // When no countdown timer exists, touches pass through without touching the
                // session.
                if (ev.getAction() == MotionEvent.ACTION_DOWN && MobileSessionInformation.getSingleton().getCountDownTimer() != null) {
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        }
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // The layout root must be a SuperRelativeLayout, or the cast throws a ClassCastException.
        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.custom_dialog_fragment, container, false);
        view.hideLoadingView();
        View viewContainer = view.findViewById(R.id.custom_dialog_fragment_top_bar);
        TextView titleLabel = view.findViewById(R.id.custom_dialog_fragment_title);
        viewContainer.findViewById(R.id.custom_dialog_fragment_image).setOnClickListener(this::handleDismissClick);
        // Without arguments, the label keeps the text from the layout.
        if(getArguments() != null) {
            titleLabel.setText(getArguments().getString(FRAGMENT_TITLE));
        }
        // replace puts the child into the content container without adding a back-stack entry, and
        // commit applies the change later, not during this call.
        if(fragmentToShow != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.custom_dialog_fragment_content, fragmentToShow, null);
            transaction.commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The shared helper gets the parent fragment manager and this fragment before the window
        // is set up.
        DialogFragmentHelper.handleDialogStart(getParentFragmentManager(), this, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Uses the same window setup as BaseDialogFragment: cancelable, full-size, transparent
            // and undimmed.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.y = 1;
                window.setAttributes(attributes);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    /**
     * Returns this so it can chain after newInstance, e.g.
     * newInstance("Title").setFragmentToShow(f), which must happen before the dialog is shown.
     */
    public CustomDialogFragment setFragmentToShow(Fragment fragmentToShow) {
        this.fragmentToShow = fragmentToShow;
        return this;
    }
}
