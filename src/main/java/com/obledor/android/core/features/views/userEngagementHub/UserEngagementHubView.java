/*
 * Declares the callbacks a survey screen receives: success and failure of loading available
 * surveys and of sending a response, plus the loading calls from BaseView.
 */
package com.obledor.android.core.features.views.userEngagementHub;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.userEngagementHub.AvailableSurveyOutput;
import com.obledor.android.core.model.output.userEngagementHub.SetSurveyOutput;

public interface UserEngagementHubView extends BaseView {

    void onGetAvailableSurveySuccess(AvailableSurveyOutput availableSurveyOutput);

    /**
     * Each failure callback takes a message and an ErrorObj, the pair its queued command stores
     * for replay.
     */
    void onGetAvailableSurveyFailed(String message, ErrorObj error);

    void onSetSurveyResponseSuccess(SetSurveyOutput setSurveyOutput);

    void onSetSurveyResponseFailed(String message, ErrorObj error);

}
