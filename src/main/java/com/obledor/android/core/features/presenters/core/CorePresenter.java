/*
 * Starts the app core for a CoreView. initCore stores the component tag, clears network cookies
 * and cache, then validates permissions through a PermissionsListener. When permissions are
 * denied, the listener reports a failure with the missing permissions. When they are valid, it
 * makes sure a device id exists, optionally sends logs, and fires a culture-settings request whose
 * CurrencySettingsPresenter receives a CorePermissionsCallback. Within this code,
 * onPermissionsChecked is reached only through that callback's onResult. It then runs the
 * environment checks that are enabled by session flags and finally reports initCoreSuccess.
 */
package com.obledor.android.core.features.presenters.core;

import app.network.callbacks.CultureOrSubscribeNotificationCallback;
import app.network.callbacks.CultureSettingsCallback;
import app.network.callbacks.CurrencySettingsPresenter;
import app.network.callbacks.DefaultBaseModel;
import app.network.callbacks.LoggerModel;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.core.CoreView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.AppSignatureUtils;
import com.obledor.android.core.utils.CheckPackageInstaller;
import com.obledor.android.core.utils.DebuggableUtils;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.EmulatorDetection;

import java.util.List;

import moxy.InjectViewState;
import retrofit2.Response;

@InjectViewState
public class CorePresenter<V extends CoreView> extends BasePresenter<V> {
    /**
     * Set by initCore and read by the listener when it builds the BaseInput for follow-up
     * requests.
     */
    private Integer componentTag;

    private void validatePermissions() {
        PermissionsListener listener = new PermissionsListener(this);
        getValidatePermissions().setListener(listener).checkPermissions();
    }

    /**
     * Cookies and cache are cleared before validation starts, so requests made after permissions
     * pass begin without earlier session state; extendedProperties is not read here.
     */
    public void initCore(Integer inComponentTag, List<ExtendedPropertie> extendedProperties) {
        componentTag = inComponentTag;
        NetworkService.cleanCookies();
        NetworkService.cleanCache();
        validatePermissions();
    }

    /**
     * Static nested listener that holds the presenter explicitly; the presenter gives it access to
     * the view state and to componentTag.
     */
    static class PermissionsListener implements ValidatePermissions.ValidatePermissionsListener {
        final CorePresenter presenter;

        public PermissionsListener(CorePresenter corePresenter) {
            this.presenter = corePresenter;
        }

        public static void notifyPermissionsChecked(PermissionsListener listener, boolean status) {
            listener.onPermissionsChecked(status);
        }

        /**
         * Each check reports to the view only when its session flag is set; initCoreSuccess is
         * sent last in every case, after whichever checks ran.
         */
        private void onPermissionsChecked(boolean status) {
            if (SessionInformation.getSingleton().isShouldCheckDebuggable()) {
                ((CoreView) presenter.getViewState()).debuggableState(DebuggableUtils.checkDebuggable());
            }
            if (SessionInformation.getSingleton().isShouldCheckEmulatorDetection()) {
                ((CoreView) presenter.getViewState()).emulatorDetectionState(new EmulatorDetection().isEmulator());
            }
            if(SessionInformation.getSingleton().isShouldCheckPackageInstaller()){
                ((CoreView) presenter.getViewState()).appPackageInstallerState( (new CheckPackageInstaller()).verifyInstaller());
            }
            if(SessionInformation.getSingleton().isShouldCheckAppSignature()) {
                ((CoreView) presenter.getViewState()).appSignatureState(AppSignatureUtils.checkAppSignature());
            }
            ((CoreView) presenter.getViewState()).initCoreSuccess();
        }

        @Override
        public void onMandatoryPermissionDenied(final String reasonCauser, final List<String> missingPermissionsList) {
            // The reason string is used both as the message and inside the ErrorObj passed to the
            // view together with the missing permissions.
            ErrorObj apiError = new ErrorObj("13", null, reasonCauser, null, false);
            ((CoreView) this.presenter.getViewState()).onMandatoryPermissionsFailed(reasonCauser, apiError, missingPermissionsList);
        }

        @Override
        public void onPermissionsValid() {
            // instance is not kept; only its construction is needed
            new DefaultBaseModel();
            // A device id is generated only once; an id that is already stored is kept across
            // later initCore calls.
            if (ConfigData.getDeviceId() == null) {
                ConfigData.setDeviceId(DeviceIdentificationUtils.generateUniqueDeviceId());
            }
            // Uses the presenter's stored component tag, so initCore must have run before
            // permissions become valid.
            BaseInput input = new BaseInput(this.presenter.componentTag, null, null);
            // Log results go to IgnoredLogsResultListener, so sending logs never blocks or changes
            // the init flow.
            if (SessionInformation.getSingleton().isSendLogsToMonitoring()) {
                (new LoggerModel(new IgnoredLogsResultListener(this))).sendLogsToMonitoring(input);
            }
            // Wraps this listener in a CorePermissionsCallback; its onResult is the route back
            // into onPermissionsChecked.
            CurrencySettingsPresenter coreBaseModel = new CurrencySettingsPresenter(new CorePermissionsCallback(this));

            CultureSettingsCallback cultureSettingsCallback = new CultureSettingsCallback(coreBaseModel, input);
            RequestEmpty requestApi = new RequestEmpty(input.getExtendedProperties());
            NetworkService
                    .getInstance()
                    .createWithCallback(BaseModel.mergeMaps(null, input.getCustomExtraHeaders()), false,
                            new CultureOrSubscribeNotificationCallback(coreBaseModel, requestApi, input, cultureSettingsCallback, 0));
        }
    }

    /**
     * Accepts both log-sending outcomes and does nothing with them; it keeps a reference to the
     * permissions listener that created it.
     */
    static class IgnoredLogsResultListener implements LoggerModel.LogsMonitoringListener {
        final PermissionsListener permissionsListener;

        @Override
        public void onSendLogMultipleRequestsFailed(String message, ErrorObj error) { }

        public IgnoredLogsResultListener(PermissionsListener permissionsListener) {
            this.permissionsListener = permissionsListener;
        }

        @Override
        public void onSendLogMultipleRequestsSuccess(Response<ResponseGenericConfirmation> response) { }
    }
}
