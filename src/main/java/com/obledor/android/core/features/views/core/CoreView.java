/*
 * Declares the Moxy view callbacks for core initialisation and device checks: the init result,
 * flags for debuggable, emulator, app signature and installer source, and two callbacks for denied
 * mandatory permissions that carry the list of denied permissions.
 */
package com.obledor.android.core.features.views.core;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CoreView, as CoreView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CoreView extends BaseView {

    void initCoreSuccess();

    void initCoreFailed(String message, ErrorObj error);

    /**
     * Each state callback passes a single boolean and no ErrorObj, leaving the view to decide how
     * to react.
     */
    void debuggableState(boolean isDebuggable);

    void emulatorDetectionState(boolean isEmulator);

    void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> deniedMandatoryPermissions);

    void appSignatureState(boolean isValidAppSignature);

    void appPackageInstallerState(boolean isFromValidStore);

    void userInvalidateMandatoryPermission(String message, ErrorObj error, List<String> deniedMandatoryPermissions);
}
