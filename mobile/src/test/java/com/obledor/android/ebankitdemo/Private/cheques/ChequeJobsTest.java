package com.obledor.android.ebankitdemo.Private.cheques;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

/** From the personal activity tab, signed in as jsmith from the start: a cheque book request through its pages, then the account's issued cheques. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChequeJobsTest {

    private StartedProgram program;

    @Before
    public void signIn() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
        // The phone's user lets the program read the SMS code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private boolean shows(String... texts) {
        return program.screenTexts().containsAll(List.of(texts));
    }

    private void tab(int id) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(id);
    }

    /** Personal activity, then the row of its menu; waits for the row's page. */
    private void activity(String row, String page) {
        tab(R.id.nav_personal_activity);
        program.runUntil(p -> p.shows("MyActivityFragment") && p.textView(row) != null);
        program.click(row);
        program.runUntil(p -> p.shows(page));
    }

    private void press(int button) {
        program.current.findViewById(button).findViewById(R.id.add_item_button).performClick();
    }

    /** Taps the picker with this label and the item in the list it opens. */
    private void pick(String label, String item) {
        program.click(label);
        program.runUntil(p -> p.shows("PickerDialogFragment"));
        program.clickOnDialog(item);
        program.runUntil(p -> !p.shows("PickerDialogFragment") && p.textView(item) != null);
    }

    /**
     * Two standard books for the current account, to collect at a branch, through the form, summary and SMS
     * code; their fee leaves the account and the issued cheques list the new books (the one issued eight months ago is
     * outside the page's six months).
     */
    @Test
    public void twoRequestedChequeBooksAreIssuedAndTheirFeeCharged() {
        activity("Request a cheque book", "RequestChequesStep1Fragment");
        program.runUntil(p -> p.textView("000100012345") != null && p.textView("2,540.75 EUR") != null);
        pick("Name on the cheques", "John Smith");
        ((EbkEditTextView) program.current.findViewById(R.id.request_cheques_step_1_cetv_number_cheques)).setText("2");
        pick("Cheque book type", "Standard cheque book");
        pick("Branch", "Main Street Branch");
        press(R.id.submitButton_rl);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment") && shows("Number of cheque books", "2", "Standard cheque book", "Main Street Branch"));
        press(R.id.confirmBtn);
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);
        ((EbkEditTextView) program.current.findViewById(R.id.otpCetv)).setText(program.server.lastOtp("jsmith"));
        press(R.id.autority_general_transactions_step_2_step_continue_button);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment") && shows("2 cheque books"));

        activity("Issued cheques", "IssuedChequesFragment");
        program.runUntil(p -> shows("10000026 - 10000050", "10000051 - 10000075", "Standard cheque book", "2,530.75 EUR"));
        assertFalse(shows("10000001 - 10000025"));
    }
}
