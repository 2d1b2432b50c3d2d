/*
 * Declares get and set result callbacks for settings such as the encrypted body flag, endpoint
 * URL, language and region definition, OAuth mode and offline mode. The getters pass the value
 * itself, the setters pass a Boolean success flag, and none takes an ErrorObj.
 */
package com.obledor.android.core.features.views.configurations;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SettingsConfigurationView, as SettingsConfigurationView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SettingsConfigurationView extends BaseView {

    void onGetEncryptedBodySuccess(boolean encrypted);

    void onGetEndpointSuccess(String url);

    void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition);

    void onGetOAuthSuccess(boolean oAuthMode);

    void onGetOfflineModeSuccess(boolean offlineMode);

    /**
     * A boxed Boolean, unlike the primitive getters, so a null argument is possible, and unboxing
     * it without a check would throw a NullPointerException.
     */
    void onSetEncryptedBodySuccess(Boolean success);

    void onSetEndpointSuccess(Boolean success);

    void onSetLanguageRegionDefinitionSuccess(Boolean success);

    void onSetOAuthSuccess(Boolean success);

    void onSetOfflineModeSuccess(Boolean success);
}
