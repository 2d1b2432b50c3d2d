/*
 * Routes the outcome of interpreting a voice command to the screen. There is one success callback
 * carrying a VoiceNavigationResult, a service failure with a message and ErrorObj, and three
 * rejections that take no arguments.
 */
package com.obledor.android.core.features.views.voiceNavigation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of VoiceNavigationView, as VoiceNavigationView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface VoiceNavigationView extends BaseView {

    /**
     * The three argument-free callbacks carry no detail, so the view can tell these cases apart
     * only by which method runs.
     */
    void onVoiceNavigationInvalidCommand();

    void onVoiceNavigationInvalidFavourite();

    void onVoiceNavigationNoMainAccount();

    void onVoiceNavigationServiceFailed(String message, ErrorObj error);

    void onVoiceNavigationSuccess(VoiceNavigationResult voiceNavigationResult);
}
