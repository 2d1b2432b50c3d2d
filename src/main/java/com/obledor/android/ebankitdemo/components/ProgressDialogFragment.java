/*
 * Shows a full-screen loading dialog that the user cannot cancel, with a LoadingView, and keeps
 * one shared instance in a static field. newInstance hands out that instance, onCreate registers
 * itself as it, and onDestroy clears it, so callers get a new fragment only after the old one is
 * destroyed. show and dismiss first flush pending fragment transactions so that isAdded reflects a
 * show that was committed but has not yet run. Both methods log exceptions from these steps
 * instead of throwing them.
 */
package com.obledor.android.ebankitdemo.components;

import android.content.DialogInterface;
import android.ebankit.com.uicomponents.loadingView.LoadingView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;

public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = "ProgressDialogFragment";
    private static ProgressDialogFragment myFragment;

    private LoadingView loadingView;

    /**
     * Calls return the current instance until it is destroyed, so show guards against adding it
     * twice.
     */
    public static ProgressDialogFragment newInstance() {
        if (myFragment == null) {
            myFragment = new ProgressDialogFragment();
        }

        return myFragment;
    }

    @Override
    public void dismiss() {
        // Flushes only when resumed or not attached; otherwise it just logs, and the dismissal
        // below still runs if the fragment is added.
        if (isResumed() || !isAdded()) {
            if (getFragmentManager() != null) {
                try {
                    FragmentManager fm = getFragmentManager();
                    fm.executePendingTransactions();
                } catch (Exception e) {
                    LogUtils.v(TAG, e.toString());
                }
            }
        } else {
            Log.e("onPause", "onPause");
        }


        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(TAG, "onCreate");
        // A fragment recreated by the framework becomes the shared instance, so newInstance does
        // not build a second one.
        myFragment = this;
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.generalDialogTheme);
    }

    @Override
    public void onDestroy() {
        if (myFragment == this) {
            myFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v(TAG, "onCreateView");
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_progress_dialog, container);

        loadingView = view.findViewById(R.id.progress_shape);
        loadingView.show();
        // Back presses and outside touches cannot close it; only dismiss does.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        loadingView.hide();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.v(TAG, "onDismiss");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.v(TAG, "onStart");
        if (getDialog().getWindow() == null)
            return;

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Stretches the dialog window to fill the screen in both directions.
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (getFragmentManager() != null) {
            try {
                FragmentManager fm = getFragmentManager();
                fm.executePendingTransactions();
            } catch (Exception e) {
                LogUtils.v(TAG, e.toString());
            }
        }

        // Skipped when the fragment is already added, so repeated calls show one dialog; a
        // RuntimeException from super.show is logged and not rethrown.
        if (!isAdded()) {
            try {
                super.show(manager, tag);
            } catch (RuntimeException e) {
                LogUtils.v(TAG, e.toString());
            }
        }
    }
}
