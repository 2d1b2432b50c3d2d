package handlers;

import app.alert.ButtonClickListener;
import app.network.callbacks.PreLoginWidgetsModel;

import com.obledor.android.ebankitdemo.Private.devicesManagement.DevicesManagementManagerFragment;
import com.obledor.android.ebankitdemo.Private.settings.biometrics.BiometricSettingsManagerFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginAuthenticationFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginOtpDialogFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

/**
 * One listener object for several screens: kind picks the role and each role casts target to the
 * type it expects, so a target of another type throws ClassCastException.
 * 1: the cached product widget ids (a PreLoginWidgetsModel); 2: the cancel button of the bulk
 * operation's cancel alert, which only closes the alert; 3: the OK button of the empty devices
 * alert (a DevicesManagementManagerFragment); 4: the open-settings button of the fingerprint alert
 * (a BiometricSettingsManagerFragment); 5: the login OTP channel chooser (a
 * LoginAuthenticationFragment).
 */
public final class DevicesEmptyHandler implements ButtonClickListener, LoginOtpDialogFragment.ChannelsChooserListener, Consumer<Object> {

    public final int kind;

    public final Object target;

    public DevicesEmptyHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        switch (kind) {
            case 3:
                DevicesManagementManagerFragment.reloadDevices((DevicesManagementManagerFragment) target);
                break;
            case 4:
                ((BiometricSettingsManagerFragment) target).openSecuritySettings();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChannelSelected(Integer index) {
        LoginAuthenticationFragment.onChannelChosen((LoginAuthenticationFragment) target, index);
    }

    @Override
    public void accept(Object o) {
        // Both listeners may receive the same list; either, both or neither may be set.
        PreLoginWidgetsModel model = (PreLoginWidgetsModel) target;
        ArrayList<String> ids = (ArrayList<String>) o;
        if (model.widgetsPresenter != null) {
            model.widgetsPresenter.onGetProductsIdWidgetsFromDatabaseResult(ids);
        }
        if (model.publicWidgetsListener != null) {
            model.publicWidgetsListener.onGetPublicProductsIdWidgetsFromDatabaseResult(ids);
        }
    }
}
