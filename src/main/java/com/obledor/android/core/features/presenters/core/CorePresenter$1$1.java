package com.obledor.android.core.features.presenters.core;

import app.network.callbacks.LoggerModel;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Response;

/**
 * Listener for sending logs to monitoring. Both results are ignored, so log delivery never affects
 * core initialisation.
 */
class CorePresenter$1$1 implements LoggerModel.LogsMonitoringListener {
    final CorePresenter$1 permissionsListener;

    @Override
    public void onSendLogMultipleRequestsFailed(String str, ErrorObj responseWrapper) { }

    public CorePresenter$1$1(CorePresenter$1 permissionsListener) {
        this.permissionsListener = permissionsListener;
    }

    @Override
    public void onSendLogMultipleRequestsSuccess(Response<ResponseGenericConfirmation> responseWrapper) { }
}
