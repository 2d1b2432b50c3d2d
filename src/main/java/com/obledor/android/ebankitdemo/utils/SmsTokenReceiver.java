/*
 * Receives incoming SMS broadcasts, pulls a one-time code out of each message body, and
 * re-broadcasts it inside the app through LocalBroadcastManager with TAG as the action and the
 * code under the CODE_TAG extra. Listeners register for that action to pick up the code. Code
 * lookup lowercases the message and tries each keyword in turn through a regex template.
 */
package com.obledor.android.ebankitdemo.utils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;

import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsTokenReceiver extends BroadcastReceiver {
    public static final String TAG = "SmsTokenReceiver";
    public static final String CODE_TAG = "SmsToken";
    /**
     * Built once at class load from the application context, so the app's context must exist
     * before this class is first used; the localized token word is lowercased to match the
     * lowercased message body.
     */
    private final static ArrayList<String> KEY_WORDS_TO_FIND_SMS_TOKEN =
            new ArrayList<>(Arrays.asList(MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.token).toLowerCase(), "code", "código", "passcode"));
    private static String GENERAL_SMS_TOKEN_TEMPLATE_REGEX = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieves a map of extended data from the intent.
        final BaseBundle bundle = intent.getExtras();

        try {
            if (bundle != null) {
                // The SMS arrives as raw PDUs under the "pdus" extra, one array entry per message
                // part; each part is decoded and handled on its own, so a multi-part SMS sends one
                // broadcast per part.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                if (pdusObj != null) {
                    for (Object o : pdusObj) {
                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) o);
                        String phoneNumber = currentMessage.getDisplayOriginatingAddress();

                        String senderNum = phoneNumber;
                        String message = currentMessage.getDisplayMessageBody();

                        LogUtils.d(TAG, "Received SMS, Sender: " + senderNum);
                        String OTPCode = getVerificationCode(message.toLowerCase());
                        LogUtils.d(TAG, "OTP received");

                        Intent broadcastIntent = new Intent(TAG);
                        broadcastIntent.putExtra(CODE_TAG, OTPCode);
                        // A broadcast goes out even when no code was found, carrying a null extra,
                        // so receivers must handle null.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while decoding or matching is logged, and the remaining PDUs of that
            // broadcast are dropped.
            LogUtils.e(TAG,"Exception: " + e.getMessage());
        }
    }

    // Get the OTP code from the message
    private String getVerificationCode(String message) {
        String tokenCode = null;
        // Each keyword's pattern is tried in list order and a later match overwrites an earlier
        // one, so the last keyword that matches decides the code; the result is null when none
        // match.
        for(String sms: KEY_WORDS_TO_FIND_SMS_TOKEN) {
            Pattern pattern = Pattern.compile(String.format(GENERAL_SMS_TOKEN_TEMPLATE_REGEX, sms));
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                tokenCode = matcher.group(1);
            }
        }
        return tokenCode;
    }
}
