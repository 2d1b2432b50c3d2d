package com.obledor.android.ebankitdemo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.content.Intent;
import android.view.View;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

/** L3: the phone's SMS reaches the declared SmsTokenReceiver while a transfer asks for its code. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsCodeJobTest {

    /** An SMS-DELIVER PDU from +351912345678: "Your code is 482913". */
    private static final String PDU = "00040C9153912143658700006221712222000013D9775D0E1ABFC965507A0EA2E164B9D80C";

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** The code's pattern template is empty, so the receiver finds no code in the SMS and the code field stays empty. */
    @Test
    public void anSmsLeavesTheCodeFieldEmpty() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.textView("Log in") != null);
        program.signInToTheDashboard();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.MOVE_MONEY_PAGE_TAG);
        program.runUntil(p -> p.textView("To another customer") != null);
        ((View) program.textView("To another customer").getParent()).performClick();
        program.runUntil(p -> p.textView("000100012345") != null);
        ((EbkEditTextView) program.current.findViewById(R.id.cetv_same_bank_transfer_account)).setText("000200067890");
        ((EbkEditTextView) program.current.findViewById(R.id.cetv_same_bank_transfer_amount)).setText("40.50");
        ((EbkEditTextView) program.current.findViewById(R.id.cetv_same_bank_transfer_description)).setText("Dinner");
        program.current.findViewById(R.id.b_same_bank_transfer_confirm).findViewById(R.id.add_item_button).performClick();
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        program.current.findViewById(R.id.confirmBtn).findViewById(R.id.add_item_button).performClick();
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);

        byte[] pdu = new java.math.BigInteger("01" + PDU, 16).toByteArray();
        program.deliver(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{java.util.Arrays.copyOfRange(pdu, 1, pdu.length)}).putExtra("format", "3gpp"));
        program.settle(500);

        java.util.List<String> logs = ShadowLog.getLogsForTag("SmsTokenReceiver").stream().map(l -> l.msg).collect(java.util.stream.Collectors.toList());
        assertTrue(logs.contains("Received SMS, Sender: +351912345678"));
        // The empty pattern matches but has no group to take the code from: the receiver stops there and broadcasts nothing.
        assertTrue(logs.toString(), logs.stream().anyMatch(m -> m.startsWith("Exception: ")) && !logs.contains("OTP received"));
        assertEquals("", ((EbkEditTextView) program.current.findViewById(R.id.otpCetv)).getText());
    }
}
