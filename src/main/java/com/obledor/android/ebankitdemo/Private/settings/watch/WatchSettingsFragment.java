/*
 * Shows a settings screen with one switch that turns the watch feature on or off through a
 * Moxy-injected WatchSettingsPresenter. The switch starts from the presenter's stored state, and
 * each user change sends a WatchEnabledInput tagged with this class's component tag. The presenter
 * reports back through the WatchSettingsView callbacks: success changes nothing on screen, and
 * failure shows a top error message.
 */
package com.obledor.android.ebankitdemo.Private.settings.watch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.watchSettings.WatchSettingsPresenter;
import com.obledor.android.core.features.views.watchSettings.WatchSettingsView;
import com.obledor.android.core.model.input.watchSettings.WatchEnabledInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import com.google.android.gms.wearable.Node;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class WatchSettingsFragment extends BaseFragment implements WatchSettingsView {

    /**
     * Class.hashCode is an identity hash, so the tag stays the same for the whole process but can
     * differ between app runs.
     */
    private static final Integer COMPONENT_TAG = WatchSettingsFragment.class.hashCode();

    @InjectPresenter
    WatchSettingsPresenter watchSettingsPresenter;
    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    private Boolean isGearConnected;
    private Boolean isWearConnected;

    public interface NodeConnectivityCheckInterface {

        void onCompletedTask(List<Node> nodes);
    }


    private SwitchCompat watchSwitch;
    private View rootView;

    public WatchSettingsFragment() {
        // Required empty public constructor
    }

    private void goToDashboard() {
        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
    }

    /**
     * Builds a one-button alert whose button leads to the dashboard page.
     */
    private void showErrorDialog() {

        ButtonClickListener errorClickListener = this::goToDashboard;

        showAlertWithOneButton(null, getResources().getString(R.string.watch_settings_error_message),
                new AlertButtonObject(getResources().getString(R.string.go_to_dashboard_button), errorClickListener), 1, true);
    }

    @Override
    public void onSetWatchEnabledSuccess() {
    }

    @Override
    public void onSetWatchEnabledFailed(String requestTag, ErrorObj errorObj) {
        // The switch stays in the state the user chose; only the error message for the request tag
        // is shown.
        showDialogTopErrorMessage(requestTag);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_watch_settings, container, false);

        watchSwitch = rootView.findViewById(R.id.watchSwitch);

        // Set before the listener is attached, so this initial state sends no request.
        if (watchSettingsPresenter.getWatchEnabledState()){
            watchSwitch.setChecked(true);
        } else {
            watchSwitch.setChecked(false);
        }

        watchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change, in either direction, builds a new input that carries the component
                // tag and the switch's new state.
                WatchEnabledInput watchEnabledInput = new WatchEnabledInput(getComponentTag(), null, isChecked);
                watchSettingsPresenter.setWatchEnabled(watchEnabledInput);
            }
        });

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the toolbar menu each time the screen comes back to the foreground.
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Lets the shared listener classes reach the private error-dialog action through a fragment
     * reference.
     */
    public static void onDialogButtonClicked(WatchSettingsFragment fragment) {
        fragment.goToDashboard();
    }
}
