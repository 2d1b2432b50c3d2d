/*
 * Supplies an OTP type's priority level as a sort key for ordering delivery channel options.
 */
package com.obledor.android.ebankitdemo.Private.mfaSettings;

import com.obledor.android.core.model.output.manageOtp.OtpType;

import java.util.function.Function;

public final class OtpPriorityKeyExtractor implements Function {
    public final Object apply(Object input) {
        return ((OtpType)input).getPriorityLevel();
    }
}
