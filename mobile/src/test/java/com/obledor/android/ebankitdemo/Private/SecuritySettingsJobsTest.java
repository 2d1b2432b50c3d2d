package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertTrue;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The Security page's rows (More, My profile, Security), on their own pages from the start. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecuritySettingsJobsTest {

    /** The install id of the program on John's tablet, which the bank knows from an earlier sign-in there. */
    private static final String TABLET = "3f2a9c4e-6b1d-4e8a-9f70-5c2d8e1b7a64";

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

    private String text(int id) {
        return program.current.getString(id);
    }

    /** More, My profile, Security, then the row with this title; waits for the row's page. */
    private void openSecurityRow(int title, String page) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView("My profile") != null);
        program.click("My profile");
        program.runUntil(p -> p.shows("MyProfileFragment") && p.textView("Security") != null);
        program.click("Security");
        program.runUntil(p -> p.shows("SecurityFragment") && p.textView(text(title)) != null);
        program.click(text(title));
        program.runUntil(p -> p.shows(page));
    }

    /** The view with this id that the screen shows (the steps behind the current one hold the same ids, hidden). */
    private View shown(int id) {
        ArrayDeque<View> views = new ArrayDeque<>(List.of(program.current.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.getId() == id && v.isShown()) return v;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("No " + program.current.getResources().getResourceEntryName(id) + " on " + program.screens());
    }

    private void type(int field, String text) {
        ((EbkEditTextView) shown(field)).setText(text);
    }

    /** Presses the page's button (an EbkButton's own button, or the view itself). */
    private void press(int button) {
        View b = shown(button);
        View inner = b.findViewById(R.id.add_item_button);
        (inner != null ? inner : b).performClick();
    }

    /** Back on the dashboard, then out; the pre-login page's Log in through the browser with these credentials. */
    private void logOutAndSignIn(String user, String password) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_dashboard);
        program.runUntil(p -> p.shows("DashboardFragment") && p.textView("€ 2,540.75") != null);
        program.current.onBackPressed();
        program.runUntil(p -> p.textView("Log out") != null);
        program.click("Log out");
        program.signOutInBrowser();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment") && p.textView("Log in") != null);
        program.textView("Log in").performClick();
        program.signInInBrowser(user, password);
    }

    /** The password change's form filled and sent with its button, then the summary confirmed. */
    private void changePassword(String current, String newPassword) {
        openSecurityRow(R.string.settings_page_change_password_item, "ChangeAccessCodeStep1Fragment");
        type(R.id.oldPasswordCetv, current);
        type(R.id.newPassword1Cetv, newPassword);
        type(R.id.newPassword2Cetv, newPassword);
        press(R.id.confirmBtn);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        press(R.id.confirmBtn);
    }

    /** The password changed from the current one to newPassword, to its end page; then newPassword signs in next. */
    private void changePasswordAndSignInWith(String newPassword) {
        changePassword("Passw0rd!", newPassword);
        program.runUntil(p -> p.shows("ChangeAccessCodeStep4Fragment"));
        press(R.id.fragment_internal_transfer_step4_done_button);

        logOutAndSignIn("jsmith", newPassword);
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.textView("€ 2,540.75") != null);
    }

    /** The new password, set on its page, is the one that signs in next. */
    @Test
    public void aChangedPasswordSignsInNext() {
        changePasswordAndSignInWith("N3wSecret!42");
    }

    /** A new password whose one special character is its last, a space, signs in next as typed. */
    @Test
    public void aNewPasswordEndingInASpaceSignsInNext() {
        changePasswordAndSignInWith("N3wSecret42 ");
    }

    /** A wrong current password is refused by the bank, whose message the summary page shows. */
    @Test
    public void aWrongCurrentPasswordIsRefused() {
        changePassword("Wrong1!", "N3wSecret!42");
        program.runUntil(p -> p.textView("The current access code is not correct.") != null);
        assertTrue(program.shows("BaseTransactionStep2Fragment"));
    }

    /** The user name page's field filled with this name and sent with its button (the bank checks the name). */
    private void newUserName(String name) {
        openSecurityRow(R.string.omnichannel, "ChangeOmniChannelCodeStep1Fragment");
        program.runUntil(p -> "jsmith".contentEquals(((TextView) shown(R.id.mainAuthenticationValueTxt)).getText()));
        type(R.id.changeOmnichannelCodeCetv, name);
        press(R.id.continueButton);
    }

    /** The new user name, checked by the bank and set with the SMS code, signs in. */
    @Test
    public void aNewUserNameSignsIn() {
        newUserName("johnny.s");
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment") && p.textView("johnny.s") != null);
        // The phone's user lets the program read the SMS code.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECEIVE_SMS);
        press(R.id.confirmBtn);
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);
        type(R.id.otpCetv, program.server.lastOtp("jsmith"));
        press(R.id.autority_general_transactions_step_2_step_continue_button);
        program.runUntil(p -> p.shows("ChangeOmniChannelCodeStep4Fragment"));
        press(R.id.fragment_internal_transfer_step4_done_button);

        logOutAndSignIn("johnny.s", "Passw0rd!");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.textView("€ 2,540.75") != null);
    }

    /** Another customer's user name is refused by the bank's check, whose message the page shows. */
    @Test
    public void aTakenUserNameIsRefused() {
        newUserName("mjones");
        program.runUntil(p -> p.textView("This user name is taken.") != null);
        assertTrue(program.shows("ChangeOmniChannelCodeStep1Fragment") && !program.shows("BaseTransactionStep2Fragment"));
    }

    /** The device list's row that shows this model. */
    private View deviceRow(String model) {
        ViewGroup list = (ViewGroup) shown(R.id.recyclerView_device_manager);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shownModel = list.getChildAt(i).findViewById(R.id.device_model_tv);
            if (model.contentEquals(shownModel.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** This phone is listed; the customer's tablet, locked there, can no longer sign in. */
    @Test
    public void aLockedDeviceCannotSignIn() {
        openSecurityRow(R.string.manage_devices_title, "DevicesManagementListFragment");
        program.runUntil(p -> deviceRow("Google Pixel 6") != null && deviceRow("Galaxy Tab S9") != null);
        assertTrue(deviceRow("Google Pixel 6").findViewById(R.id.tv_this_device).isShown());
        deviceRow("Galaxy Tab S9").findViewById(R.id.imageview_lock_unlock).performClick();
        program.runUntil(p -> p.textView(text(R.string.device_locked)) != null
                && "Blocked".contentEquals(((TextView) deviceRow("Galaxy Tab S9").findViewById(R.id.status_tv)).getText()));

        // The program on the tablet: the same program, whose install id is the tablet's.
        com.obledor.android.core.utils.DeviceIdentificationUtils.deviceId = TABLET;
        logOutAndSignIn("jsmith", "Passw0rd!");
        // The bank refuses the tablet's sign-in; the program says so as it does for any refusal, on the pre-login page.
        program.runUntil(p -> p.current instanceof LoginActivity && p.textView(text(R.string.generic_error)) != null);
    }

    /** The code the customer's authenticator app shows now for a base32 secret (RFC 6238, SHA-1, 6 digits, 30 s). */
    private static String authenticatorCode(String secret) throws Exception {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        ByteBuffer key = ByteBuffer.allocate(secret.length() * 5 / 8);
        int buffer = 0, bits = 0;
        for (char ch : secret.toCharArray()) {
            buffer = (buffer << 5) | alphabet.indexOf(ch);
            bits += 5;
            if (bits >= 8) key.put((byte) (buffer >> (bits -= 8)));
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.array(), "HmacSHA1"));
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000).array());
        int o = h[h.length - 1] & 0xf;
        return String.format("%06d", (ByteBuffer.wrap(h, o, 4).getInt() & 0x7fffffff) % 1_000_000);
    }

    /** The app registered with its code (the page shows it registered), then removed there. */
    @Test
    public void anAuthenticatorAppIsRegisteredThenRemoved() throws Exception {
        openSecurityRow(R.string.time_based_authenticator_page_title, "AuthenticatorAppFragment");
        program.runUntil(p -> p.textView(text(R.string.authenticator_not_registered_title)) != null);
        press(R.id.btnPrimary);
        program.runUntil(p -> p.shows("AuthenticatorAppRegisterStep1Fragment") && ((TextView) shown(R.id.secret_tv)).length() == 32);
        type(R.id.transaction_code_edit_text, authenticatorCode(((TextView) shown(R.id.secret_tv)).getText().toString()));
        press(R.id.totp_confirm_btn);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));
        press(R.id.fragment_internal_transfer_step4_done_button);

        openSecurityRow(R.string.time_based_authenticator_page_title, "AuthenticatorAppFragment");
        program.runUntil(p -> p.textView(text(R.string.authenticator_registered_title)) != null);
        press(R.id.btnPrimary);
        program.runUntil(p -> p.textView(text(R.string.authenticator_remove_title)) != null);
        program.click(text(R.string.authenticator_remove_button));
        program.runUntil(p -> p.textView(text(R.string.authenticator_not_registered_title)) != null);
    }
}
