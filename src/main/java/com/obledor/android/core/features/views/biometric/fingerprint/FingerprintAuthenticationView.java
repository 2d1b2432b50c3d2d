/*
 * Declares callbacks that report fingerprint sensor availability, whether a fingerprint is
 * enrolled, and the outcome of an authentication attempt; failure carries only a CharSequence
 * message, with no ErrorObj.
 */
package com.obledor.android.core.features.views.biometric.fingerprint;

import com.obledor.android.core.features.views.BaseView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of FingerprintAuthenticationView, as FingerprintAuthenticationView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface FingerprintAuthenticationView extends BaseView {

    /**
     * Despite the is-prefix this returns void; the result arrives as the boolean argument.
     */
    void isFingerprintSensorAvailable(boolean isFingerprintSensorAvailable);

    void hasFingerprintRegistered(boolean hasFingerprintRegistered);

    void onFingerprintAuthenticationSuccess();

    /**
     * Takes a CharSequence rather than a String, so styled text is accepted as well as plain
     * strings.
     */
    void onFingerprintAuthenticationFailed(CharSequence message);
}
