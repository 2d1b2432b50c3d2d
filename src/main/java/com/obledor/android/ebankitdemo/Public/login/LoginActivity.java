/*
 * Runs the public sign-in flow by swapping one screen at a time into a single container and
 * recording which screen is showing in currentLoginScreenType, which back presses and the
 * recovery-cancel callback then read to pick the next screen. onCreate reads the requested screen,
 * release notes and deep link from the launching intent, may open the private area when launched
 * from a widget or push while logged in, then shows the chosen screen. A presenter fetches a
 * background image path and reports it back through a callback that loads it into the root image
 * view with Glide. The root layout's loading overlay is shown before each screen switch and hidden
 * right after the transaction is committed.
 */
package com.obledor.android.ebankitdemo.Public.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.CredentialsActionHandler;
import com.bumptech.glide.Glide;
import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.views.backgroundImageManagement.BackgroundImageManagementView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.PublicActivity;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;
import com.obledor.android.ebankitdemo.Public.passwordRecovery.PasswordRecoveryManagerFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.Public.releaseNotes.ReleaseNotesDialog;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.LoadingListener;
import com.obledor.android.ebankitdemo.interfaces.PasswordRecoveryCancelInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.DeepLinkObj;
import com.obledor.android.ebankitdemo.utils.DeepLinkUtils;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;
import ui.alert.AlertFactory;
import ui.alert.TopAlertFragment;

import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implements LoadingListener so screens can toggle the root overlay, BackgroundImageManagementView
 * to receive the presenter's image-path results, and PasswordRecoveryCancelInterface so leaving
 * password recovery returns to the login screen.
 */
public class LoginActivity extends PublicActivity implements LoadingListener, BackgroundImageManagementView, PasswordRecoveryCancelInterface {

    private static final String TAG = "LoginActivity";

    /**
     * Hash of the Class object, so every instance in the same process sends the same tag in the
     * presenter's BaseInput.
     */
    private static final Integer COMPONENT_TAG = LoginActivity.class.hashCode();

    private SuperRelativeLayout rootView;
    /**
     * Set by each goTo method before its fragment is switched in; onFragmentBackPressed and
     * updateUIByScreenType branch on it, so it must match the fragment actually shown.
     */
    private LoginScreenType currentLoginScreenType;
    private String gotoAction;
    private DeepLinkObj deepLinkObj;
    private ApplicationPageTag internalLinkPage;
    /**
     * Incremented on every switch to the pre-login screen, including those caused by back presses
     * and the toolbar button, and read through getNumberTimePreLoginLoaded.
     */
    private int numberTimePreLoginLoaded = 0;
    public ImageView rootImageView;

    //region Banner Alert Component
    private TopAlertFragment ebkTopAlertView;
    //endregion

    @InjectPresenter
    BackgroundImageManagementPresenter backgroundImageManagementPresenter;

    public static final String GOTO_ACTION_TAG = "gotoAction";
    /**
     * Intent extra key whose value must be a LoginScreenType; onCreate casts it directly and falls
     * back to PRE_LOGIN when it is absent.
     */
    public static final String GOTO_LOGINSCREEN = "gotoFragment";
    public static final String GOTO_LOYALTY_CARDS_TAG = "loyaltyCardsPage";

    /**
     * Assigned in processReleaseNotes before any alert or dialog is built, so the update-button
     * listener and ReleaseNotesDialog both see the download link from the same release notes
     * output.
     */
    private String updateUrl;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context in the locale configuration from LocaleUtils, so resources
        // for this activity resolve in that locale rather than the device default.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    // takes the base configuration but keeps the requested ui mode
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // setTo copies every field from the base configuration, which carries the locale
            // applied in attachBaseContext, so uiMode is saved first and written back afterwards;
            // a null override is passed on unchanged.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onBackPressed() {
        hideLoading();
        try {
            // A null container (no fragment yet) or a fragment that is not a BaseFragment throws
            // here; the catch turns both into the screen-type fallback below.
            BaseFragment fragment = ((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentsFlowContainer));
            // A fragment that handles back itself returns true and stops the activity from
            // changing screens.
            if (fragment.onBackPressed()) {
                return;
            }
        } catch (Exception ignored) {
        }
        onFragmentBackPressed();
    }

    private void onFragmentBackPressed() {
        if (ebkTopAlertView != null)
            ebkTopAlertView.dismiss();
        // Example: back on RECOVER_PASSWORD shows login, back on LOGIN shows pre-login, back on
        // PRE_LOGIN closes the activity; OPTIONS_LOGIN and ENABLE_PERMISSIONS reach the default
        // branch and also show pre-login.
        switch (currentLoginScreenType) {
            case LOGIN:
            default:
                goToPreLoginFragment();
                break;
            case RECOVER_PASSWORD:
                goToLoginFragment();
                break;
            case PRE_LOGIN:
                finish();
                break;
        }
    }

    /**
     * Unlike a back press, this listener goes to pre-login whatever screen is current.
     */
    public View.OnClickListener mainToolbarGoBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPreLoginFragment();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Lets the window lay out beyond the screen bounds, and clearing FLAG_FULLSCREEN below
        // keeps the status bar visible over that layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_root_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rootView = findViewById(R.id.rootView);
        // Hidden at start; updateUIByScreenType shows it again until the first fragment
        // transaction is committed.
        rootView.hideLoadingView();

        rootImageView = findViewById(R.id.rootImageView);
        // rootImageView is bound just above because onGetBackgroundImagePathResult loads into it.
        backgroundImageManagementPresenter.getBackgroundImagePath(new BaseInput(COMPONENT_TAG, null));

        currentLoginScreenType = (getIntent() != null ? (LoginScreenType) getIntent().getSerializableExtra(GOTO_LOGINSCREEN) : null);
        if (currentLoginScreenType == null) {
            currentLoginScreenType = LoginScreenType.PRE_LOGIN;
        }

        // Release notes and deep-link data are read only when the intent carries extras.
        if (getIntent() != null && getIntent().getExtras() != null) {

            //Release notes process
            ReleaseNotesOutput releaseNotesOutput = (ReleaseNotesOutput) getIntent().getSerializableExtra("releaseNotes");
            processReleaseNotes(releaseNotesOutput);

            deepLinkObj = (DeepLinkObj) getIntent().getSerializableExtra("deep_link_data_obj");
            // internalLinkPage stays null unless the deep link maps to an application page tag.
            if (deepLinkObj != null && DeepLinkUtils.getDeepLinkApplicationPageTag(deepLinkObj) != null) {
                setInternalLinkPage(DeepLinkUtils.getDeepLinkApplicationPageTag(deepLinkObj));
            }
        }
        // finish() only schedules the close, so the screen setup and timeout alert below still
        // execute in this call.
        if (SessionInformation.getSingleton().getOpenFromWidgets() || SessionInformation.getSingleton().getOpenFromPushNotifications()) {
            if (MobileApplicationClass.getIsLoggedIn()) {
                Intent intentApp;
                intentApp = new Intent(LoginActivity.this, PrivateActivityWithNavigation.class);
                startActivity(intentApp);
                finish();
            }
        }
        updateUIByScreenType();
        if (MobileSessionInformation.getSingleton().isSessionTimeout()) {
            // The flag is cleared before the alert is shown, so the timeout message appears once
            // per timeout.
            MobileSessionInformation.getSingleton().setSessionTimeout(false);
            showAlertWithOneButton(getResources().getString(R.string.error_state_title),
                    getResources().getString(R.string.app_name), new AlertButtonObject(getResources().getString(R.string.ok_btn), new CredentialsActionHandler(1)),
                    2, false);
        }
    }

    /**
     * Example: app 1.2.0 with notes for 1.3.0 compares below zero; if mandatory, an exit/update
     * alert blocks use, otherwise the notes dialog asks to update. App 1.3.0 with notes 1.3.0
     * shows the notes without the prompt, but only when ConfigData holds no release-notes version.
     * An app newer than the notes shows nothing.
     */
    private void processReleaseNotes(ReleaseNotesOutput output) {
        if (output == null || output.getNumber() == null) {
            return;
        }
        String releaseNotesVersion = output.getNumber();
        String appVersion = StringUtils.getAppVersion();
        updateUrl = output.getAndroidDownloadLink();
        List<ReleaseNote> releaseNotesList = output.getReleaseNotes();
        if (StringUtils.versionCompare(appVersion, releaseNotesVersion) < 0) {
            if (output.getMandatory()) {
                ButtonClickListener closeAppListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // Closes this activity and every activity below it in the same task, so
                        // declining a mandatory update leaves the app.
                        finishAffinity();
                    }
                };
                ButtonClickListener openUpdateListener = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // Opens the download link with whatever app handles ACTION_VIEW for that
                        // URI.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                        startActivity(i);
                    }
                };
                showAlertWithTwoButtons(null,
                        getResources().getString(R.string.update_app_message),
                        new AlertButtonObject(getResources().getString(R.string.exit), closeAppListener),
                        new AlertButtonObject(getResources().getString(R.string.update_btn), openUpdateListener),
                        1,
                        true);
            } else {
                showReleaseNotes(releaseNotesList, true);
            }
        } else if (StringUtils.versionCompare(appVersion, releaseNotesVersion) == 0 && TextUtils.isEmpty(ConfigData.getReleaseNotesAppVersion())) {
            showReleaseNotes(releaseNotesList, false);
        }
    }

    /**
     * Moves the preview note (isPreview equal to "true", any case) to the front of the caller's
     * list in place; with several matches the last one wins. Example: [a, b(preview), c] becomes
     * [b, a, c]; with no match the placeholder is never used and the order is kept.
     */
    private void showReleaseNotes(List<ReleaseNote> releaseNotesList, Boolean askToUpdate) {
        ReleaseNote tmp = new ReleaseNote("", "", "", "", "");
        boolean isPresent = false;
        for (int i = 0; i < releaseNotesList.size(); i++) {
            if (releaseNotesList.get(i).getIsPreview() != null && !releaseNotesList.get(i).getIsPreview().isEmpty() && releaseNotesList.get(i).getIsPreview().toLowerCase().equals("true")) {
                tmp = releaseNotesList.get(i);
                isPresent = true;
            }
        }

        if (isPresent) {
            // indexOf finds the element through equals, so this relocates the first note equal to
            // the chosen one.
            int index = releaseNotesList.indexOf(tmp);
            releaseNotesList.remove(index);
            releaseNotesList.add(0, tmp);
        }

        ReleaseNotesDialog dialogRn = new ReleaseNotesDialog(this, releaseNotesList, updateUrl);
        dialogRn.setAskToUpdate(askToUpdate);
        dialogRn.show();
    }

    /**
     * Hides the keyboard and shows the overlay before switching; switchFragment hides the overlay
     * once its transaction is committed.
     */
    public void updateUIByScreenType() {
        disableKeyboard();

        onShowLoading();
        switch (currentLoginScreenType) {
            //PRELOGIN_LIST
            case PRE_LOGIN:
                goToPreLoginFragment();
                break;
            //PRELOGIN_OPTIONS
            case OPTIONS_LOGIN:
                goToOptionsLoginFragment();
                break;
            //LOGIN
            case LOGIN:
                goToLoginFragment();
                break;
            case RECOVER_PASSWORD:
                goToRecoverPassword();
                break;
            default:
                break;
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace adds no back-stack entry, so system back never pops fragments here and
        // navigation backwards relies on onFragmentBackPressed.
        transaction.replace(R.id.fragmentsFlowContainer, fragment, null);
        transaction.commit();
        // commit is asynchronous, so the overlay is hidden as soon as the transaction is
        // scheduled, not when the new fragment is drawn.
        onHideLoading();
    }

    //LoadDataLoadingListener
    @Override
    public void onShowLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void onHideLoading() {
        rootView.hideLoadingView();
    }

    public enum LoginScreenType {
        PRE_LOGIN,
        OPTIONS_LOGIN,
        LOGIN,
        RECOVER_PASSWORD,
        ENABLE_PERMISSIONS
    }

    /**
     * Records ENABLE_PERMISSIONS as the current screen without switching the fragment shown.
     */
    public void goToEnablePermissionFragment(String action) {
        currentLoginScreenType = LoginScreenType.ENABLE_PERMISSIONS;
    }

    public void goToPreLoginFragment() {
        currentLoginScreenType = LoginScreenType.PRE_LOGIN;
        numberTimePreLoginLoaded++;
        switchFragment(PreLoginManagerFragment.newInstance());
    }

    public void goToOptionsLoginFragment() {
        currentLoginScreenType = LoginScreenType.OPTIONS_LOGIN;
        // Reuses the pre-login fragment in its options mode.
        switchFragment(PreLoginManagerFragment.newInstance(PreLoginManagerFragment.PreLoginScreenType.OPTIONS_LOGIN));
    }

    public void goToLoginFragment() {
        currentLoginScreenType = LoginScreenType.LOGIN;
        switchFragment(LoginManagerFragment.newInstance());
    }

    public void goToRecoverPassword() {
        currentLoginScreenType = LoginScreenType.RECOVER_PASSWORD;
        switchFragment(PasswordRecoveryManagerFragment.newInstance());
    }

    public String getGotoAction() {
        return gotoAction;
    }

    public void setGotoAction(String gotoAction) {
        this.gotoAction = gotoAction;
    }

    /**
     * Changes only the recorded screen; call updateUIByScreenType afterwards to show it.
     */
    public void setCurrentLoginScreenType(LoginScreenType currentLoginScreenType) {
        this.currentLoginScreenType = currentLoginScreenType;
    }

    public DeepLinkObj getDeepLinkObj() {
        return deepLinkObj;
    }

    public void setDeepLinkObj(DeepLinkObj deepLinkObj) {
        this.deepLinkObj = deepLinkObj;
    }

    public ApplicationPageTag getInternalLinkPage() {
        return internalLinkPage;
    }

    public void setInternalLinkPage(ApplicationPageTag internalLinkPage) {
        this.internalLinkPage = internalLinkPage;
    }

    public int getNumberTimePreLoginLoaded() {
        return numberTimePreLoginLoaded;
    }

    //region check banner alert messages
    public void showDialogTopAlertMessage(String message) {
        // Only one banner is kept: the previous one is dismissed before a new one replaces the
        // reference.
        if(ebkTopAlertView != null){
            ebkTopAlertView.dismiss();
        }
        ebkTopAlertView = AlertFactory.createAlert(1, message);
        ebkTopAlertView.show(getSupportFragmentManager(), "b");
    }

    @Override
    public void actionCancel() {
            // Goes through updateUIByScreenType rather than goToLoginFragment, so the keyboard and
            // overlay handling run as well.
            currentLoginScreenType = LoginScreenType.LOGIN;
            updateUIByScreenType();
    }

    @Override
    public void onGetBackgroundImagePathResult(String imagePath) {
        // A null path leaves the current image. The Glide load is tied to this activity's
        // lifecycle.
        if(imagePath != null)
            Glide.with(this).load(imagePath).into(rootImageView);
    }

    /**
     * Results of setting the background path need no handling here.
     */
    @Override
    public void onSetBackgroundImagePathResult(Boolean result) {

    }

}
