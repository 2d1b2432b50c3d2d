/*
 * Runs the splash screen, which records how the app was launched and then hands off to the login
 * screen. onCreate either shows the root-detection layout or starts configuration setup, copies
 * widget, push-notification and deep-link extras into the SessionInformation singleton, plays a
 * Lottie animation and registers for push when Play services are present. After
 * setConfigurationsResult, core init runs; once it succeeds, the security-configuration and
 * release-notes requests run side by side. Every result callback, each security-check callback and
 * the animation end all call callStartNextActivity, which moves on only once every enabled check
 * has passed, both requests have finished and the animation has ended. It then may ask for
 * notification permission and starts LoginActivity in a cleared task.
 */
package com.obledor.android.ebankitdemo.Public;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.core.CorePresenter;
import com.obledor.android.core.features.presenters.login.SecurityConfigurationsPresenter;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.core.features.views.campaigns.CampaignEventsView;
import com.obledor.android.core.features.views.core.CoreView;
import com.obledor.android.core.features.views.login.SecurityConfigurationsView;
import com.obledor.android.core.features.views.releaseNotes.ReleaseNotesView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.pushNotifications.RegistrationIntentService;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignResponseType;
import com.obledor.android.ebankitdemo.utils.DeepLinkObj;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;

import strings.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import moxy.presenter.InjectPresenter;

public class SplashScreenActivity extends PublicActivity implements CoreView,
        SecurityConfigurationsView, ReleaseNotesView, CampaignEventsView {
    public static final String TAG = SplashScreenActivity.class.getSimpleName();
    /**
     * Passed as the component tag on every presenter request this activity makes.
     */
    private static final Integer COMPONENT_TAG = SplashScreenActivity.class.hashCode();
    public static final String RELEASE_NOTES = "releaseNotes";
    @InjectPresenter
    SecurityConfigurationsPresenter securityConfigurationsPresenter;
    @InjectPresenter
    ReleaseNotesPresenter releaseNotesPresenter;
    @InjectPresenter
    CorePresenter corePresenter;
    @InjectPresenter
    CampaignEventsPresenter campaignEventsPresenter;
    private LottieAnimationView animationView;
    /**
     * These flags and the four Booleans below are the gates that callStartNextActivity checks;
     * each is set by exactly one kind of callback.
     */
    private boolean animationFinished = false;
    private boolean serviceReleaseNotesHasEnded = false;
    private boolean serviceSecurityConfigurationsHasEnded = false;
    private ReleaseNotesOutput responseLatestUpdateNotes;
    /**
     * A null Boolean means the matching check has not reported yet, and allNeededServices treats
     * that as not ready.
     */
    private Boolean isDebuggable = null;
    private Boolean isEmulator = null;
    private Boolean hasAppValidSignature = null;
    private Boolean isFromValidStore = null;
    private DeepLinkObj deepLinkObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Android window rules require window features to be requested before any content is
        // set, so this and the fullscreen flag come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash);
        LinearLayout layoutSplashScreen = findViewById(R.id.layout_splashScreen_frag);
        // When the device is detected as rooted, the layout is shown and this activity does not
        // start the configuration chain.
        if (detectDeviceRooted(this)) {
            layoutSplashScreen.setVisibility(View.VISIBLE);
        } else {
            layoutSplashScreen.setVisibility(View.GONE);
            setAppConfigurations(this);
        }


        animationView = findViewById(R.id.view_lottie_animation);
        startLottieAnimation();
        // Without extras, none of the widget or push fields in the singleton are touched here, so
        // they keep any earlier values.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The empty default means a missing widget extra takes the else branch, which clears
            // the widget state instead of leaving an older value.
            if (StringUtils2.isNotEmpty(getIntent().getExtras()
                    .getString("OPEN_FROM_WIDGETS", ""))) {
                SessionInformation.getSingleton().setOpenFromWidgets(true);
                SessionInformation.getSingleton()
                        .setActivityToOpenFromWidget(getIntent().getExtras()
                                .getString("OPEN_FROM_WIDGETS"));
            } else {
                SessionInformation.getSingleton().setOpenFromWidgets(false);
                SessionInformation.getSingleton().setActivityToOpenFromWidget("");
            }
            // A widget favourite sets openFromWidgets to true even when the string extra above was
            // empty and the else branch had just cleared it.
            if (getIntent().getExtras().getSerializable("OPEN_FROM_WIDGETS_FAVOURITE") != null) {
                try {
                    Favourite transferFavouriteObj = (Favourite) getIntent().getExtras()
                            .getSerializable("OPEN_FROM_WIDGETS_FAVOURITE");
                    SessionInformation.getSingleton().setOpenFromWidgets(true);
                    SessionInformation.getSingleton().setFavouriteFromWidgets(transferFavouriteObj);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
            if (!StringUtils2.isEmpty(getIntent().getExtras().getString("pushNotificationInternalLink"))) {
                Bundle data = getIntent().getExtras();
                SessionInformation.getSingleton().setOpenFromPushNotifications(true);
                SessionInformation.getSingleton().setPushNotificationInternalLink(data.getString("pushNotificationInternalLink"));
                try {
                    // The campaign call sends a push-click event for the tapped notification; a
                    // missing or non-numeric channel or content id ends here and is only logged.
                    campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.PUSH_CLICK.getKey(), data.getString("pushNotificationChannelId"), data.getString("pushNotificationContentKey")));
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.toString());
                }
            } else {
                SessionInformation.getSingleton().setPushNotificationInternalLink(null);
            }
        }

        // Only links whose host is "obledorHost" (compared ignoring case) are kept. All other
        // links leave deepLinkObj null.
        if (getIntent() != null && getIntent().getData() != null && StringUtils2.isNotEmpty(getIntent().getData().getHost()) &&
                "obledorHost".equalsIgnoreCase(getIntent().getData().getHost())) {
            deepLinkObj = new DeepLinkObj(getIntent().getData().getHost(), getIntent().getData().getScheme(), getIntent().getData().getEncodedQuery());
        }

        // Push registration is started only when Play services report success.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        // When OAuth is enabled, the AuthManager instance is reset on every splash launch.
        if (SessionInformation.getSingleton().isOauthEnable())
            AuthManager.resetInstance();

    }

    /**
     * Integer.parseInt throws NumberFormatException on a null or non-numeric channel or content
     * id, and the caller catches and logs it. Each call gets a fresh random UUID as its symbol.
     */
    private SetCampaignResponseInput getCampaignResponseInput(Integer clicked_push, String channelId, String idCampaignContent) {
        // The selected option is always 0 and the item type is always 8; only the content id,
        // channel id, response type and username change between calls.
        Integer optionSelected = 0;
        Integer itemTypeId = 8;
        String symbol = UUID.randomUUID().toString();
        return new SetCampaignResponseInput(COMPONENT_TAG, null, null, optionSelected, Integer.parseInt(idCampaignContent), clicked_push, null, Integer.parseInt(channelId), SessionInformation.getSingleton().getUsername(), itemTypeId, symbol);
    }

    @Override
    public void setConfigurationsResult() {
        // Location permissions are set as optional before initCore, so denying them should not
        // send the flow to the mandatory-permission failure path.
        corePresenter.getValidatePermissions().setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        corePresenter.initCore(COMPONENT_TAG, null);
    }

    @Override
    public void initCoreSuccess() {
        // Both requests share one input and run without ordering; whichever callback arrives last
        // is the one that can start navigation.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        securityConfigurationsPresenter.getSecurityConfigurations(baseInput);
        releaseNotesPresenter.getReleaseNotes(baseInput);
    }

    @Override
    public void initCoreFailed(String tag, ErrorObj errorObj) {
        // A core init failure only shows an error, so neither request starts and the splash does
        // not move on by itself.
        showDialogTopErrorMessage(tag);
    }

    @Override
    public void userInvalidateMandatoryPermission(String tag, ErrorObj errorObj, List<String> deniedPermissions) {

    }

    @Override
    public void onMandatoryPermissionsFailed(String tag, ErrorObj errorObj, List<String> deniedPermissions) {
        hideLoading();

        ButtonClickListener butonCloseListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
            }
        };
        String message;
        // errorObj and its code must be non-null here. Code "13" picks the permissions_denied
        // text, and any other code, such as "12", picks permissions_denied_before_android6.
        if (errorObj.getCode().equals("13")) {
            message = getResources().getString(R.string.permissions_denied);
        } else {
            message = getResources().getString(R.string.permissions_denied_before_android6);
        }
        // The OK button's listener does nothing, and this path does not move on to the next
        // screen.
        showAlertWithOneButton(getResources().getString(R.string.permissions_attention), message, new AlertButtonObject(getResources().getString(R.string.okAlert), butonCloseListener), 2, false);
    }


    @Override
    public void onGetSecurityConfigurationsFailed(String tag, ErrorObj errorObj) {
        // A failed request sets the same flag as a successful one, so a service error never blocks
        // navigation.
        serviceSecurityConfigurationsHasEnded = true;
        callStartNextActivity();
    }

    @Override
    public void onGetSecurityConfigurationsSuccess(ResponseSecurityConfigurations responseSecurityConfigurations) {
        serviceSecurityConfigurationsHasEnded = true;
        callStartNextActivity();
    }

    @Override
    public void onGetReleaseNotesFailed(String tag, ErrorObj errorObj) {
        serviceReleaseNotesHasEnded = true;
        callStartNextActivity();
    }

    @Override
    public void onGetReleaseNotesSuccess(ReleaseNotesOutput response) {
        // The stored notes are passed to LoginActivity later; if the request fails, they stay null
        // and a null extra is sent.
        responseLatestUpdateNotes = response;
        serviceReleaseNotesHasEnded = true;
        callStartNextActivity();
    }

    private void startLottieAnimation() {
        // Only onAnimationEnd marks the animation as finished, so a cancelled animation never
        // counts as finished here.
        animationView.playAnimation();

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                markAnimationFinished(SplashScreenActivity.this);
                startNextActivityIfReady(SplashScreenActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void debuggableState(boolean isDebuggable) {
        // Each security-check callback stores its result and retries navigation, because any one
        // of them may be the last gate to open.
        this.isDebuggable = Boolean.valueOf(isDebuggable);
        callStartNextActivity();
    }

    @Override
    public void emulatorDetectionState(boolean detection) {
        isEmulator = detection;
        callStartNextActivity();
    }

    @Override
    public void appPackageInstallerState(boolean isFromValidStore) {
        this.isFromValidStore = isFromValidStore;
        callStartNextActivity();
    }

    @Override
    public void appSignatureState(boolean hasValidSignature) {
        this.hasAppValidSignature = hasValidSignature;
        callStartNextActivity();
    }

    /**
     * Each check enabled in SessionInformation needs a reported and passing value. For example,
     * with emulator detection on, isEmulator null (not yet reported) or true both return false.
     * Disabled checks are skipped. The two service flags must then both be set.
     */
    private boolean allNeededServices() {
        if(SessionInformation.getSingleton().isShouldCheckDebuggable()) {
            if (isDebuggable == null || isDebuggable) {
                return false;
            }
        }
        if(SessionInformation.getSingleton().isShouldCheckEmulatorDetection()) {
            if (isEmulator == null || isEmulator) {
                return false;
            }
        }

        if(SessionInformation.getSingleton().isShouldCheckPackageInstaller()) {
            if (isFromValidStore == null || !isFromValidStore) {
                return false;
            }
        }

        if(SessionInformation.getSingleton().isShouldCheckAppSignature()) {
            if (hasAppValidSignature == null || !hasAppValidSignature) {
                return false;
            }
        }

        if (serviceReleaseNotesHasEnded && serviceSecurityConfigurationsHasEnded) {
            return true;
        } else {
            return false;
        }
    }

    private void callStartNextActivity() {
        // This runs after every callback, so it must check every gate itself; animationFinished is
        // checked separately because it does not belong to the service checks.
        if (allNeededServices() && animationFinished) {
            // On Android 13 and later, notification permission is asked for first when it is
            // missing, and navigation continues from onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 7 must match the check in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 7);
                } else {
                    startNextActivity();
                }
            } else
                startNextActivity();
        }
    }


    /**
     * These static helpers let the anonymous animator listener set the private flag and start the
     * same readiness check.
     */
    public static void markAnimationFinished(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.animationFinished = true;
    }

    public static void startNextActivityIfReady(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.callStartNextActivity();
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // GoogleApiAvailability returns 0 for success; any other code means push registration is
        // skipped.
        if (result != 0) {
            // 1, 2, 3 and 9: services missing, outdated, disabled or invalid
            if (result == 1
                    || result == 2
                    || result == 3
                    || result == 9) {
                LogUtils.i(TAG, "User should install Google Play Services.");
            } else {
                LogUtils.i(TAG, "This device is not supported.");
            }

            return false;
        }
        return true;
    }

    /**
     * A null class starts nothing, and each listed flag is combined into the intent with addFlags.
     */
    private void navigateToLoginActivity(final Activity activity, Class className, Bundle bundle, ArrayList<Integer> flags) {
        if (className != null) {
            final Intent intent = new Intent(activity, className);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (flags != null && !flags.isEmpty()) {
                for (int f = 0; f < flags.size(); f++) {
                    intent.addFlags(flags.get(f));
                }
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigation goes ahead whatever the user chose, because grantResults is never read.
        if (requestCode == 7) {
            startNextActivity();
        }
    }

    private void startNextActivity() {
        Bundle bundle = new Bundle();
        // Both extras may be null: release notes when their request failed, and the deep link when
        // the launch had no matching host.
        bundle.putSerializable(RELEASE_NOTES, responseLatestUpdateNotes);
        bundle.putSerializable("deep_link_data_obj", deepLinkObj);
        ArrayList<Integer> flags = new ArrayList<>();
        // Together NEW_TASK and CLEAR_TASK replace the current task, so Back from the login screen
        // does not return to the splash.
        flags.add(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        flags.add(Intent.FLAG_ACTIVITY_NEW_TASK);
        flags.add(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        navigateToLoginActivity(SplashScreenActivity.this, LoginActivity.class, bundle, flags);
        // The splash finishes right after starting the login screen.
        finish();
    }

    /**
     * The campaign callbacks below are empty, so the push-click response result is ignored and
     * none of them affects navigation.
     */
    @Override
    public void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput response) {

    }

    @Override
    public void onGetResponseTypesFailed(String tag, ErrorObj errorObj) {

    }

    @Override
    public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput response) {

    }

    @Override
    public void onGetResponseCodesFailed(String tag, ErrorObj errorObj) {

    }

    @Override
    public void onSetCampaignResponseSuccess(SetCampaignResponseOutput response) {

    }

    @Override
    public void onSetCampaignResponseFailed(String tag, ErrorObj errorObj) {

    }
}
