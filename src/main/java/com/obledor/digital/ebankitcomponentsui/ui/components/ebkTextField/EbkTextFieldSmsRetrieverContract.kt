package com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Launches the SMS user-consent intent (an empty intent when none is given) that EbkTextFieldSmsRetrieverReceiver hands over, and gives
 * back the text of the SMS the user allowed, or null when the user declined.
 */
class EbkTextFieldSmsRetrieverContract : ActivityResultContract<Intent?, String?>() {

    override fun createIntent(context: Context, input: Intent?): Intent = input ?: Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) else null
}
