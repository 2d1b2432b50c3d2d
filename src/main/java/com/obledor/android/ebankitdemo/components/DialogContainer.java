/*
 * Full-window dialog that shows a given BaseFragment under a toolbar with a title and a close
 * button. newInstance puts the fragment and the title in the arguments, and onCreateDialog builds
 * the window. onCreateView inflates the toolbar layout and places the fragment in the container
 * frame through the child fragment manager. onStart sizes and styles the window for phones or
 * larger screens. Every touch that starts inside the dialog restarts the session countdown timer
 * held by MobileSessionInformation.
 */
package com.obledor.android.ebankitdemo.components;

import app.demo.ui.MultiActionClickListener;

import app.ui.helpers.DialogFragmentHelper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import java.io.Serializable;

import zalvinor.FragmentTransactionUtils;

/**
 * Dialog that hosts a fragment under a title bar.
 */
public class DialogContainer extends DialogFragment {

    /**
     * Static vars to load information on the fragment
     */
    public static String TAG = "DialogContainer";
    private static String FRAGMENT_TO_SHOW = "fragmentToShow";
    private static String FRAGMENT_TITLE = "fragmentTitle";
    protected ViewGroup containerViewGroup;
    protected View closeBt;
    protected View searchBt;
    protected TextView titleTextView;
    protected Dialog dialog;

    // Entry point invoked by the shared click listener set on the close button
    public static void onCloseClick(DialogContainer container, View view) {
        container.handleCloseClick(view);
    }

    /**
     * Factory method to get instance of fragment
     *
     * @param fragmentToShow fragment to show
     * @param fragmentTitle  title of fragment
     * @return the instance of the fragment
     */
    public static DialogContainer newInstance(BaseFragment fragmentToShow, String fragmentTitle) {
        Bundle args = new Bundle();
        // The fragment goes into the arguments as a Serializable, which BaseFragment has to be for
        // this call to compile.
        args.putSerializable(FRAGMENT_TO_SHOW, fragmentToShow);
        args.putString(FRAGMENT_TITLE, fragmentTitle);
        DialogContainer fragment = new DialogContainer();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Window animations come from the dialog container style; the null check covers a dialog
        // without a window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog_Container;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar) {

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN restarts the timer, so each gesture restarts it once, not on
                // every move. Cancel followed by start makes it count down its full duration
                // again.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (MobileSessionInformation.getSingleton().getCountDownTimer() != null) {
                        MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                        MobileSessionInformation.getSingleton().getCountDownTimer().start();
                    }
                }
                // The event is still dispatched as usual after the timer restart.
                return super.dispatchTouchEvent(ev);
            }
        };

        if (dialog.getWindow() != null) {
            // Requested here, before any content is set on the dialog, as Android requires for
            // window features.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater returns no view, which leaves the dialog without content and the toolbar
        // fields unset.
        if (inflater == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.dialog_container, container, false);
        // The layout root must be a SuperRelativeLayout or the cast throws; its loading view is
        // hidden straight away.
        SuperRelativeLayout rootView = (SuperRelativeLayout) view;
        rootView.hideLoadingView();
        containerViewGroup = view.findViewById(R.id.dialogContainerFrame);

        View toolBar = view.findViewById(R.id.toolbar);
        titleTextView = view.findViewById(R.id.title);
        closeBt = toolBar.findViewById(R.id.closeBT);
        searchBt = toolBar.findViewById(R.id.search);

        closeBt.setOnClickListener(new MultiActionClickListener(4, this));
        if (getArguments() != null) {
            Serializable fragmentToShow = getArguments().getSerializable(FRAGMENT_TO_SHOW);

            if (fragmentToShow != null) {

                // The child fragment manager ties the hosted fragment to this dialog's lifecycle,
                // and replace drops any fragment already in the frame.
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(manager, manager);
                transaction.replace(R.id.dialogContainerFrame, (BaseFragment) fragmentToShow, null);
                transaction.commit();
            }

            // A missing title key passes null, which leaves the title empty.
            titleTextView.setText(getArguments().getString(FRAGMENT_TITLE));
        }

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions from showing are logged and ignored, so the dialog simply does not appear.
        // One example is the IllegalStateException thrown once the host has saved its state.
        try {
            super.show(manager, tag);
        } catch (Exception exception) {
            LogUtils.v(TAG, exception.toString());
        }
    }


    private void handleCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here, after super.onStart has shown the dialog, so they
        // replace the dialog's defaults.
        FragmentManager viewFragmentManager = getParentFragmentManager();
        DialogFragmentHelper.prepareDialog(viewFragmentManager, this, false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            if (window != null) {
                // Phones get a full-screen transparent window with no dim, a coloured status bar
                // with dark icons and FLAG_FULLSCREEN cleared. Other devices get a window as wide
                // as the dialog_container_width dimension, full height, centred over a 50 percent
                // dim.
                if (CoreApplicationClass.isDeviceTypePhone()) {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setGravity(Gravity.CENTER_HORIZONTAL);
                    window.setDimAmount(0.0f);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if (getActivity() != null) {
                        window.setStatusBarColor(getActivity().getColor(R.color.status_bar));
                    }
                    // Setting the visibility to this single flag also clears any other system UI
                    // flags on the decor view.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(attrs);
                } else {
                    window.setLayout(Math.round(getResources().getDimension(R.dimen.dialog_container_width)), WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setGravity(Gravity.CENTER);
                    window.setDimAmount(0.5f);
                }
            }
        }
    }
}
