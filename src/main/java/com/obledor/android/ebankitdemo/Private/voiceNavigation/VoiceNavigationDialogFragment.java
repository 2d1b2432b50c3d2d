/*
 * Hosts the voice feature in a dialog whose body swaps between two child fragments. The navigation
 * screen is loaded when the view is built, and the command list is loaded when a local broadcast
 * on CHANGE_SCREEN_INTENT_FILTER arrives. onCreate builds the navigation fragment once, gives it
 * an empty permission listener and this dialog as its close listener, and registers the receiver;
 * onDestroy unregisters it. A finished command reaches onClose, which dismisses the dialog.
 */
package com.obledor.android.ebankitdemo.Private.voiceNavigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.DialogContainer;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CloseDialogListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class VoiceNavigationDialogFragment extends DialogContainer implements CloseDialogListener {

    public static final String VOICE_NAVIGATION_DIALOG_TAG = "voiceNavigationDialog";
    /**
     * The container fragment sends its help broadcast with this value, so the sender and the
     * receiver registered here must see the same string.
     */
    public static String CHANGE_SCREEN_INTENT_FILTER = "changeScreenIntentFilter";

    /**
     * Created once in onCreate and reused whenever voiceNavigation loads it into the body.
     */
    private VoiceNavigationContainerFragment fragment;
    private BroadcastReceiver changeScreenBroadcastReceiver;

    public static VoiceNavigationDialogFragment newInstance() {
        return new VoiceNavigationDialogFragment();
    }

    private void setupContent(Fragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // replace removes whatever child currently sits in dialogBodyFl before adding this one.
        transaction.replace(R.id.dialogBodyFl, fragment, null);
        transaction.commit();
    }

    private void voiceNavigation() {
        titleTextView.setText(getString(R.string.fragment_voice_navigation_dialog_title));
        setupContent(fragment);
    }

    public void voiceControls() {
        // Builds a new controls fragment on every call and replaces the navigation fragment. The
        // navigation fragment itself stays referenced in the field.
        titleTextView.setText(getString(R.string.fragment_voice_controls_dialog_title));
        VoiceNavigationControlsContainerFragment fragment = VoiceNavigationControlsContainerFragment.newInstance();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.dialogBodyFl, fragment, null);
        transaction.commit();
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = VoiceNavigationContainerFragment.newInstance();
        fragment.addPermissionsListener(missingPermission -> {
            // permission failures are not reported by the dialog
        });
        fragment.setCloseInterface(this);

        changeScreenBroadcastReceiver = new BroadcastReceiver() {
            // Runs voiceControls when the help broadcast arrives. LocalBroadcastManager delivers
            // it on the main thread, so the fragment transaction happens there.
            @Override
            public void onReceive(Context context, Intent intent) { voiceControls();
            }
        };

        // Registration is skipped without an activity. onDestroy unregisters under the same
        // condition.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeScreenBroadcastReceiver,
                    new IntentFilter(CHANGE_SCREEN_INTENT_FILTER));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        SuperRelativeLayout relativeLay = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_dialog_voice_navigation, container);
        // For this dialog the loading view is hidden and the cancel button is removed.
        relativeLay.hideLoadingView();
        relativeLay.findViewById(R.id.dialogCancelImgBtn).setVisibility(View.GONE);

        // Right-to-left layouts get a mirrored background drawable.
        if (CoreApplicationClass.isRtl() && getActivity() != null) {
            relativeLay.setBackground(getActivity().getDrawable(R.drawable.dialog_background_rtl));
        }

        // Sets the title and loads the navigation fragment into the body before the layout is
        // added to the container.
        voiceNavigation();

        // The voice layout goes into the container group from DialogContainer, and the view built
        // by the base class is what gets returned.
        containerViewGroup.addView(relativeLay);
        containerViewGroup.invalidate();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Matches the registration in onCreate, so the receiver does not outlive the dialog.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeScreenBroadcastReceiver);
        }
    }
}
