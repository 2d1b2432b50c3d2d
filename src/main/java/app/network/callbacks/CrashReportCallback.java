package app.network.callbacks;

import com.google.gson.Gson;
import com.obledor.android.core.model.network.CustomConnectionPOSTCall;
import com.obledor.android.core.model.network.response.logger.ResponseLogger;

/**
 * Hands the crash-report upload's outcome to the model's presenter: the service's answer read as
 * a ResponseLogger, or the failure message.
 */
public final class CrashReportCallback implements CustomConnectionPOSTCall.PostCallback {
    public final LoggerModel model;

    public CrashReportCallback(LoggerModel model) {
        this.model = model;
    }

    @Override
    public void onPostSuccess(String response) {
        ResponseLogger responseLogger = new Gson().fromJson(response, ResponseLogger.class);
        if (responseLogger == null) {
            model.presenter.onSendCrashReportFailed(null);
            return;
        }
        model.presenter.onSendCrashReportSuccess(responseLogger);
    }

    @Override
    public void onPostFailed(String message) {
        model.presenter.onSendCrashReportFailed(message);
    }
}
