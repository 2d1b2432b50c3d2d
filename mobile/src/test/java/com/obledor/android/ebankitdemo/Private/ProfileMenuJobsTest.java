package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;


import app.picker.PickerItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.input.widgets.WidgetsEnabledInput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;

/** Pages under My profile and More, and the dashboard's campaigns, from the signed-in shell. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileMenuJobsTest {

    private StartedProgram program;

    @Before
    public void signIn() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private boolean shows(String... texts) {
        return program.screenTexts().containsAll(List.of(texts));
    }

    private String text(int id) {
        return program.current.getString(id);
    }

    /** More, then My profile. */
    private void openMyProfile() {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView("My profile") != null);
        program.click("My profile");
        program.runUntil(p -> p.shows("MyProfileFragment"));
    }

    /** More, then My profile, then its row; waits for the row's page. */
    private void openFromMyProfile(String row, String page) {
        openMyProfile();
        program.runUntil(p -> p.textView(row) != null);
        program.click(row);
        program.runUntil(p -> p.shows(page));
    }

    /** Security lists the pages the session may open; the biometric row opens the biometric settings (default login: password). */
    @Test
    public void securityListsItsPages() {
        openFromMyProfile("Security", "SecurityFragment");
        String biometric = text(R.string.biometric_settings_page_title);
        program.runUntil(p -> shows(text(R.string.omnichannel), text(R.string.settings_page_change_password_item), biometric,
                text(R.string.manage_devices_title), text(R.string.user_menu_manager_mfa_text)));
        program.click(biometric);
        program.runUntil(p -> p.shows("BiometricSettingsManagerFragment") && p.textView(text(R.string.biom_password_placeholder)) != null);
    }

    /** The notification centre lists the five alert categories the bank opens, then the general settings. */
    @Test
    public void theNotificationCentreListsItsCategories() {
        openFromMyProfile("Notifications", "NotificationsFragment");
        program.runUntil(p -> shows(text(R.string.notifications_account_page_zero_title), text(R.string.notifications_security_page_zero_title),
                text(R.string.notifications_business_page_zero_title), text(R.string.notifications_transactions_page_zero_title),
                text(R.string.notifications_others_page_zero_title), text(R.string.general_settings_page_title)));
    }

    /** More, then its row; waits for the row's page. */
    private void openFromMore(String row, String page) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView(row) != null);
        program.click(row);
        program.runUntil(p -> p.shows(page));
    }

    /** A language picked from the bank's list in the settings becomes the customer's alert language, shown when the page opens again. */
    @Test
    public void aPickedLanguageIsTheAlertLanguage() {
        openFromMore("Settings", "GeneralSettingsFragment");
        program.runUntil(p -> p.textView("English") != null);
        pick(R.id.genericSettingsLanguageTwoStepItem, "Portuguese");
        tap(R.id.genericSettingsSaveButton);
        program.runUntil(p -> p.textView(text(R.string.general_settings_saveInsertSuccessMsg)) != null);
        program.current.onBackPressed();
        openFromMore("Settings", "GeneralSettingsFragment");
        program.runUntil(p -> p.textView("Portuguese") != null);
    }

    private CompoundButton option(String text) {
        return (CompoundButton) program.textView(text);
    }

    /** The secure verification chosen (codes by e-mail, asked for every operation) is what the page shows when it opens again. */
    @Test
    public void theChosenSecureVerificationIsKept() {
        openFromMyProfile("Security", "SecurityFragment");
        String row = text(R.string.user_menu_manager_mfa_text), always = text(R.string.mfa_frequency_always);
        program.runUntil(p -> p.textView(row) != null);
        program.click(row);
        program.runUntil(p -> p.shows("SecureVerificationFragment") && option("SMS").isChecked() && !option(always).isChecked());
        option("E-mail").performClick();
        option(always).performClick();
        tap(R.id.secureVerificationSection);
        program.runUntil(p -> p.textView(text(R.string.secure_verification_success_message)) != null);

        program.current.onBackPressed();
        program.runUntil(p -> p.shows("SecurityFragment") && !p.shows("SecureVerificationFragment"));
        program.click(row);
        program.runUntil(p -> p.shows("SecureVerificationFragment") && option("E-mail").isChecked() && !option("SMS").isChecked() && option(always).isChecked());
    }

    /** Picks the item of a picker that reads this text, as its dialog hands the choice back. */
    private void pick(int picker, String item) {
        EbkPickerView view = program.current.findViewById(picker);
        ArrayList<PickerItem> choice = new ArrayList<>();
        for (PickerItem o : view.getListItems()) if (item.equals(o.description)) choice.add(o);
        view.applySelectedItems(choice);
    }

    /** My profile, Notifications, Account alerts, then the alert's page with SMS switched on and the operator below. */
    private void openAnAccountAlertBySms(String alert) {
        openFromMyProfile("Notifications", "NotificationsFragment");
        String accountAlerts = text(R.string.notifications_account_page_zero_title);
        program.runUntil(p -> p.textView(accountAlerts) != null);
        program.click(accountAlerts);
        program.runUntil(p -> p.shows("AlertsListFragment") && shows("000100012345", alert));
        program.click(alert);
        program.runUntil(p -> p.shows("AlertsDetailFragment") && p.textView("SMS") != null);
        program.textView("SMS").performClick();
        pick(R.id.amountPickerView, "below");
    }

    /** An account alert subscribed on its category page (by SMS, below an amount) is listed with them for the account. */
    @Test
    public void aSubscribedAccountAlertIsListed() {
        openAnAccountAlertBySms("Balance below a value");
        ((EbkEditTextView) program.current.findViewById(R.id.amountCETV)).setText("100");
        tap(R.id.saveAlertButton);
        program.runUntil(p -> p.textView(text(R.string.TabSettingsAlerts_AlertaSuccess)) != null
                && p.shows("AlertsListFragment") && shows("Balance below a value", "SMS, below € 100.00"));
    }

    /** The account alert's rule: an amount below zero is refused on the alert's page, and nothing is subscribed. */
    @Test
    public void anAlertBelowANegativeAmountIsRefused() {
        openAnAccountAlertBySms("Balance below a value");
        ((EbkEditTextView) program.current.findViewById(R.id.amountCETV)).setText("-5");
        tap(R.id.saveAlertButton);
        program.runUntil(p -> p.textView(text(R.string.fill_form)) != null);
        program.settle(1_000);
        assertTrue(program.shows("AlertsDetailFragment") && program.textView(text(R.string.TabSettingsAlerts_AlertaSuccess)) == null);
    }

    /** The centre pixel of the picture an image view shows (0 while it shows a drawing, no picture). */
    private static int centreOf(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** A picture chosen on the phone and cropped on the profile picture page is the customer's picture, shown again after a new sign-in. */
    @Test
    public void aNewProfilePictureIsShownAgain() throws Exception {
        Activity shell = program.current;
        shadowOf(shell.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        openFromMyProfile(text(R.string.settings_menu_profile_picture), "CustomizePicturesFragment");

        // The phone's photo picker hands back a picture (a green one), confirmed on the program's cropper.
        program.pickAndCropAGreenPicture(shell, shell.findViewById(R.id.button_customer_upload_picture), 90, 90);
        program.runUntil(p -> p.current == shell && centreOf(shell.findViewById(R.id.civ_profile_picture)) == Color.GREEN);

        // Logged out and in again, My profile shows the picture the bank gives back.
        shell.onBackPressed();
        program.runUntil(p -> p.shows("MyProfileFragment") && !p.shows("CustomizePicturesFragment"));
        shell.findViewById(R.id.ivLogout).performClick();
        program.runUntil(p -> p.textView("Log out") != null);
        program.click("Log out");
        program.signOutInBrowser();
        program.runUntil(p -> p.current instanceof LoginActivity && p.textView("Log in") != null);
        program.signInToTheDashboard();
        openMyProfile();
        program.runUntil(p -> centreOf(p.current.findViewById(R.id.ivProfilePicture)) == Color.GREEN);
    }

    /** Taps the view whose content description is this text (the floating menu's item buttons). */
    private void tapDescribed(String description) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(program.current.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (description.contentEquals(String.valueOf(v.getContentDescription()))) {
                v.performClick();
                return;
            }
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError(description + " is not on " + program.screens());
    }

    /** My favourites lists the bank's favourites; one deleted from its page is gone from the bank and the list. */
    @Test
    public void aDeletedFavouriteIsGone() {
        openFromMyProfile("My favourites", "CustomizeFavouritesFragment");
        program.runUntil(p -> p.textView("Electricity") != null);
        program.click("Electricity");
        program.runUntil(p -> p.shows("CustomizeFavouritesDetailFragment") && p.shows("FloatingActionShortcutsManager"));

        tapDescribed(text(R.string.general_delete));
        String confirm = text(R.string.dialog_alert_favorites_delete_button_text);
        program.runUntil(p -> p.textView(confirm) != null);
        program.click(confirm);
        program.runUntil(p -> p.shows("CustomizeFavouritesFragment") && !p.shows("CustomizeFavouritesDetailFragment")
                && p.textView(text(R.string.favorite_deleted)) != null);
        assertTrue(program.textView("Electricity") == null);
    }

    /** Switching the favourites widgets on registers this device's key with the bank, then opens the widgets' list and its add row. */
    @Test
    public void favouritesWidgetsRegisterTheDevice() {
        openFromMyProfile("Widgets", "WidgetsSettingsFragment");
        assertTrue(!com.obledor.android.core.model.database.ConfigData.isDeviceAuthenticationAccessCodeRegistered());
        program.current.findViewById(R.id.widgetFavouritesSwitch).performClick();
        program.runUntil(p -> com.obledor.android.core.model.database.ConfigData.isDeviceAuthenticationAccessCodeRegistered()
                && p.current.findViewById(R.id.widgetsList_rv).isShown() && p.current.findViewById(R.id.newWidgetFavouritesRL).isShown());
        assertTrue(com.obledor.android.core.model.database.ConfigData.isFavouritesWidgetsEnabled());
    }

    /** Dragging the list of favourites to add as widgets chooses none of them: Add then adds nothing. */
    @Test
    public void draggingTheFavouritesToAddChoosesNone() {
        openFromMyProfile("Widgets", "WidgetsSettingsFragment");
        View row = program.theFavouriteToAddAsAWidget();
        float x = row.getX() + 5, y = row.getY() + 5;
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}})
            ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], x, y + step[1], 0));
        tap(R.id.btn_bottom_single_button);
        program.settle(2_000);
        assertTrue(program.shows("ManageFavouriteAddWidgetFragment"));
    }

    /** Switching the favourites or the products widgets on ends with the widgets presenter's loading hidden. */
    @Test
    public void switchingWidgetsOnEndsTheirLoading() {
        PreLoginWidgetsPresenter<PreLoginWidgetsView> presenter = new PreLoginWidgetsPresenter<>();
        ViewCalls<PreLoginWidgetsView> view = ViewCalls.of(PreLoginWidgetsView.class);
        presenter.attachView(view.view);
        presenter.setFavouritesWidgetsEnabled(new WidgetsEnabledInput(83, null, true));
        assertEquals("hideLoading", view.lastSince(0, "showLoading", "hideLoading"));
        int from = view.count();
        presenter.setProductsWidgetsEnabled(new WidgetsEnabledInput(83, null, true));
        assertEquals("hideLoading", view.lastSince(from, "showLoading", "hideLoading"));
    }

    /** The dashboard's banners show the bank's campaigns; a banner's button opens its campaign's page. */
    @Test
    public void theDashboardCampaignOpensItsPage() {
        program.runUntil(p -> p.textView("Save every month") != null && p.textView("Learn more") != null);
        program.click("Learn more");
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(program.current).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened != null
                && List.of("https://bank.example/savings", "https://bank.example/travel").contains(opened.getDataString()));
    }

    /** Taps the Ebk button (or plain view) with this id on the screen or on a dialog over it. */
    private void tap(int id) {
        java.util.List<android.view.View> roots = new java.util.ArrayList<>();
        roots.add(program.current.getWindow().getDecorView());
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(((androidx.fragment.app.FragmentActivity) program.current).getSupportFragmentManager());
        while (!managers.isEmpty())
            for (androidx.fragment.app.Fragment f : managers.poll().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                        && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing())
                    roots.add(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView());
                managers.add(f.getChildFragmentManager());
            }
        for (android.view.View root : roots) {
            android.view.View v = root.findViewById(id);
            if (v == null || !v.isShown()) continue;
            java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.List.of(v));
            while (!views.isEmpty()) {
                android.view.View x = views.poll();
                if (x.hasOnClickListeners()) {
                    x.performClick();
                    return;
                }
                if (x instanceof android.view.ViewGroup)
                    for (int i = 0; i < ((android.view.ViewGroup) x).getChildCount(); i++) views.add(((android.view.ViewGroup) x).getChildAt(i));
            }
        }
        throw new AssertionError("no " + program.current.getResources().getResourceEntryName(id) + " on " + program.screens());
    }

    /** On a phone with an enrolled finger, activating the fingerprint shows the bank's terms; accepted, the bank activates it. */
    @Test
    public void theFingerprintIsActivatedAfterItsTerms() {
        org.robolectric.shadows.ShadowFingerprintManager fingers = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        openFromMyProfile("Security", "SecurityFragment");
        String biometric = text(R.string.biometric_settings_page_title);
        program.runUntil(p -> p.textView(biometric) != null);
        program.click(biometric);
        program.runUntil(p -> p.shows("BiometricSettingsManagerFragment") && p.textView("Fingerprint") != null && p.textView(text(R.string.disabled)) != null);
        program.click("Fingerprint");
        program.runUntil(p -> p.shows("BiometricSettingsDetailsFragment") && p.textView("Sign in with your fingerprint") != null);

        tap(R.id.activateButton);
        program.runUntil(p -> p.shows("TermsAndConditionsFragment") && p.textView(text(R.string.biometric_settings_fingerprint_activation_dialog_title)) != null);
        tap(R.id.btn_accept);
        program.runUntil(p -> !p.shows("TermsAndConditionsFragment") && p.textView(text(R.string.biom_activate_succes_Msg)) != null
                && p.textView(text(R.string.enable)) != null && p.textView(text(R.string.biom_fingeprint_placeholder)) != null);
    }

    /** A favourite's photo with the camera permission denied leads to the page that explains the permission (the favourite's edit page). */
    @Test
    public void aDeniedCameraLeadsToTheSettingsPage() {
        openFromMyProfile("My favourites", "CustomizeFavouritesFragment");
        program.runUntil(p -> p.textView("Electricity") != null);
        program.click("Electricity");
        program.runUntil(p -> p.shows("CustomizeFavouritesDetailFragment") && p.shows("FloatingActionShortcutsManager"));
        tapDescribed(text(R.string.general_edit));
        program.runUntil(p -> p.shows("CustomizeFavouritesEditFragment"));
        tap(R.id.button_customize_favorite_photo);
        program.runUntil(p -> {
            if (p.current instanceof com.obledor.android.core.model.permissions.ValidatePermissionsActivity && !p.current.isFinishing()) {
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(p.current).getLastRequestedPermission();
                if (asked != null) {
                    int[] denied = new int[asked.requestedPermissions.length];
                    java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
                    p.current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
                }
            }
            return p.shows("EnablePermissionOnDeviceSettingsFragment") && p.textView(text(R.string.permission_camera_screen_title1)) != null;
        });
        assertTrue(program.textView(text(R.string.camera_permission_denied_message)) != null);
    }
}
