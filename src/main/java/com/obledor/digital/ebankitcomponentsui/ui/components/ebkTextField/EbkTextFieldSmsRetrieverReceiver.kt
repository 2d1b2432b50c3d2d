/*
 * Broadcast receiver for SMS Retriever broadcasts that hands the consent intent to the subclass
 * only when the status reports success.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

abstract class EbkTextFieldSmsRetrieverReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) {
            return
        }

        val extras = intent.extras
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

        // A missing, non-Status or unsuccessful status extra ends here without any callback.
        if (status != null && status.statusCode == CommonStatusCodes.SUCCESS) {
            extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let {
                onConsentIntentRetrieved(it)
            }
        }

    }

    /**
     * Receives the consent activity intent taken from the broadcast extras.
     */
    abstract fun onConsentIntentRetrieved(intent: Intent)
}
