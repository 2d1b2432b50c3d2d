/*
 * Builds a zip of the app's log folder, together with a context.txt holding the crash-report
 * request as JSON, and posts it Base64-encoded inside a JSON body to a URL the caller gives. It
 * also hands a monitoring request to LoggerModel. When encrypted log content is enabled, the app's
 * log files are first decrypted line by line into temporary copies, and those copies are zipped
 * instead of the folder. Static helpers write logs, check whether any logs exist and build the
 * archive without sending it. Both send paths store the component tag and show loading only when
 * no task is pending for it, and the listener callbacks hide loading under the same check before
 * passing the result to the view.
 */
package com.obledor.android.core.features.presenters.logger;

import app.network.callbacks.CrashReportCallback;
import app.network.callbacks.LoggerModel;

import com.google.gson.Gson;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.logger.LoggerView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.generic.CustomEndpointInput;
import com.obledor.android.core.model.network.CustomConnectionPOSTCall;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.logger.RequestCrashReport;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.logger.ResponseLogger;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.ZipUtils;

import java.io.File;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoggerPresenter<T extends LoggerView> extends BasePresenter<T> implements LoggerModel.CrashReportListener, LoggerModel.LogsMonitoringListener {

    private static final String TAG = "LoggerPresenter";
    /**
     * Sent to the view as the result when input is invalid; it has the same form as the
     * String.valueOf(false) result the success path can produce.
     */
    public static final String FALSE = "false";
    /**
     * Each send call overwrites this, and the callbacks read it to decide whether to hide loading.
     * Both flows share it, so a second call made before the first returns replaces the tag the
     * first one's callback will check.
     */
    private Integer componentTag = null;

    public static void writeDailyLog(String className, LoggerType loggerType) {
        LoggerModel.writeDailyLog(className, loggerType);
    }

    public static void writeCrashLog(String className, LoggerType loggerType) {
        LoggerModel.writeCrashLog(className, loggerType);
    }

    public static boolean hasCrashLog() {
        // The crash log is the package name, a space and "crashLog.srl" inside the log folder; for
        // package "a.b" that is "a.b crashLog.srl".
        String crashLogFileName = CoreApplicationClass.getInstance().getPackageName() + " crashLog.srl";
        return FileUtils.fileExists(LoggerModel.getLogFolderPath() + File.separator + crashLogFileName);
    }

    public static boolean hasLogs() {
        List<File> logFiles = FileUtils.getListOfFilesFromFolder(LoggerModel.getLogFolderPath());
        // A null list from the folder helper counts as no logs, the same as an empty folder.
        return logFiles != null &&
                !logFiles.isEmpty();
    }

    public static String generateLogFolderZipAndGetPath() {

        // Stays null when zipping reports failure, so callers get either the archive path or null.
        String logFilePath = null;

        String context = new Gson().toJson(LoggerModel.buildCrashReportRequest());
        // The folder is created before the file is written, so context.txt can be written even on
        // the first run; writing it here puts it inside the zip made below.
        FileUtils.createFolder(LoggerModel.getLogFolderPath());
        FileUtils.createFile(LoggerModel.getLogFolderPath() + File.separator + "context.txt", context);

        // A previous archive is removed first so a stale one is never returned as this call's
        // result.
        if (FileUtils.fileExists(LoggerModel.getLogArchivePath())) {
            FileUtils.deleteFile(LoggerModel.getLogArchivePath());
        }
        if (ZipUtils.zipFileAtPath(LoggerModel.getLogFolderPath(), LoggerModel.getLogArchivePath())) {
            logFilePath = LoggerModel.getLogArchivePath();
        }

        return logFilePath;
    }

    public void sendCrashReport(CustomEndpointInput input) {

        // A null input or a missing URL reports "false" to the view and returns before any loading
        // is shown or any request is made.
        if (input == null) {
            invalidPresenterInputErrorOnSendCrashReport();
            return;
        }

        if (input.getServiceURL() == null) {
            invalidPresenterInputErrorOnSendCrashReport();
            return;
        }

        componentTag = input.getComponentTag();

        final LoggerModel loggerModel = new LoggerModel((LoggerPresenter) this);

        // Loading is shown only when no other task is pending for this tag, so concurrent tasks
        // share one indicator; the listener methods below use the same check to hide it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        CrashReportCallback crashReportCallback = new CrashReportCallback(loggerModel);

        if (ConfigData.isEncryptLogsContentEnabled()) {

            String context = new Gson().toJson(LoggerModel.buildCrashReportRequest());
            FileUtils.createFolder(LoggerModel.getLogFolderPath());
            FileUtils.createFile(LoggerModel.getLogFolderPath() + File.separator + "context.txt", context);

            // Copies left by an earlier report, and their paths, are dropped, so only this call's
            // logs are zipped.
            FileUtils.deleteFolder(String.format("%s/%s",
                    CoreApplicationClass.getInstance().getCacheDir(), "ebkLogs"));
            LoggerModel.pendingLogs.clear();
            // Decrypt the app's log files into temporary copies before zipping them
            if (FileUtils.fileExists(LoggerModel.getLogFolderPath())) {
                for (File file : FileUtils.getListOfFilesFromFolder(LoggerModel.getLogFolderPath())) {
                    // Only files whose name contains the package name are decrypted, for example
                    // "a.b crashLog.srl"; every other file in the folder is skipped.
                    if (file.getName().contains(CoreApplicationClass.getInstance().getPackageName())) {
                        // Each entry was encrypted on its own, one a line, so the lines are
                        // decrypted one by one.
                        String logContent = FileUtils.readFile(file.getPath());
                        StringBuilder decrypted = new StringBuilder();
                        // Null content gives no lines, and the split accepts both "\n" and "\r\n"
                        // endings; blank lines are skipped before decryption.
                        for (String encryptedEntry : logContent == null ? new String[0] : logContent.split("\\r?\\n")) {
                            if (encryptedEntry.trim().isEmpty()) continue;
                            String plainEntry = FetchSecretTask.decryptBody(encryptedEntry.trim());
                            // Entries for which decryptBody returns null are dropped and the rest
                            // are appended.
                            if (plainEntry != null) decrypted.append(plainEntry);
                        }
                        // If no entry of a file decrypted, no temporary copy is made and the file
                        // is left out of pendingLogs.
                        String decryptedContent = decrypted.length() > 0 ? decrypted.toString() : null;
                        if (decryptedContent != null) {
                            String filePath = FileUtils.createTempFile("ebkLogs", file.getName(), decryptedContent);
                            if (filePath != null) {
                                // Only paths that were actually created are recorded; below, the
                                // list is used only to decide whether to zip at all.
                                LoggerModel.pendingLogs.add(filePath);
                            }
                        }
                    }
                }
            }
            // The old archive is removed even when nothing is zipped, so it is never sent as this
            // report.
            if (FileUtils.fileExists(LoggerModel.getLogArchivePath())) {
                FileUtils.deleteFile(LoggerModel.getLogArchivePath());
            }
            // With nothing decrypted, no archive is created, so the Base64 blob below stays empty.
            if (!LoggerModel.pendingLogs.isEmpty()) {
                ZipUtils.zipFileAtPath(String.format("%s/%s",
                        CoreApplicationClass.getInstance().getCacheDir(), "ebkLogs"), LoggerModel.getLogArchivePath());
            }
        } else {
            String context = new Gson().toJson(LoggerModel.buildCrashReportRequest());
            FileUtils.createFolder(LoggerModel.getLogFolderPath());
            FileUtils.createFile(LoggerModel.getLogFolderPath() + File.separator + "context.txt", context);

            if (FileUtils.fileExists(LoggerModel.getLogArchivePath())) {
                FileUtils.deleteFile(LoggerModel.getLogArchivePath());
            }
            // The unencrypted branch zips the log folder directly, including the context.txt
            // written just above.
            ZipUtils.zipFileAtPath(LoggerModel.getLogFolderPath(), LoggerModel.getLogArchivePath());
        }

        String url = input.getServiceURL();
        // Remains empty when no archive exists, and the request is still sent with an empty blob.
        String base64 = "";

        if (FileUtils.fileExists(LoggerModel.getLogArchivePath())) {
            base64 = FileUtils.getBase64FromPath(LoggerModel.getLogArchivePath());
        }

        // A fresh request object is built here, separate from the one serialised into context.txt,
        // and only this one carries the blob.
        RequestCrashReport requestCrashReport = LoggerModel.buildCrashReportRequest();
        requestCrashReport.setDataBlob(base64);

        String body = new Gson().toJson(requestCrashReport);
        // The presenter was passed to LoggerModel as its listener, and the listener methods below
        // hide loading and report the outcome.
        new CustomConnectionPOSTCall(url, body, crashReportCallback).execute();
    }

    private void invalidPresenterInputErrorOnSendCrashReport() {
        getViewState().onSendCrashReportResult(FALSE);
    }

    @Override
    public void onSendCrashReportFailed(final String message) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // On failure the message text itself becomes the result string, while success passes the
        // text form of getSuccess(), for example "true".
        getViewState().onSendCrashReportResult(message);
    }

    @Override
    public void onSendCrashReportSuccess(final ResponseLogger responseLogger) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onSendCrashReportResult(String.valueOf(responseLogger.getSuccess()));
    }

    /**
     * A null input reports error code "5" with the invalid-input message and shows no loading;
     * otherwise LoggerModel sends the logs to monitoring.
     */
    public void sendLogMultipleRequests(final BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            ((LoggerView)getViewState()).onSendLogMultipleRequestsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        this.componentTag = input.getComponentTag();
        // The cast selects the LoggerModel constructor for monitoring callbacks, because this
        // presenter implements both listener types.
        final LoggerModel loggerModel = new LoggerModel((LoggerModel.LogsMonitoringListener) this);
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            ((LoggerView)this.getViewState()).showLoading();
        }

        loggerModel.sendLogsToMonitoring(input);
    }

    @Override
    public void onSendLogMultipleRequestsSuccess(Response<ResponseGenericConfirmation> responseGenericConfirmation) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            ((LoggerView)this.getViewState()).hideLoading();
        }
        // A missing body is passed on as a null success, not turned into a failure.
        if(responseGenericConfirmation.body() != null) {
            ((LoggerView)this.getViewState()).onSendLogMultipleRequestsSuccess(responseGenericConfirmation.body());
        } else {
            ((LoggerView)this.getViewState()).onSendLogMultipleRequestsSuccess(null);
        }
    }

    @Override
    public void onSendLogMultipleRequestsFailed(String tag, ErrorObj error) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            ((LoggerView)this.getViewState()).hideLoading();
        }
        ((LoggerView)this.getViewState()).onSendLogMultipleRequestsFailed(tag, error);
    }

    /**
     * Each level carries a level letter and a label separated by a pipe, for example CRASH gives
     * "E|CRASH", which shares the letter E with ERROR.
     */
    public enum LoggerType {
        CRASH("E|CRASH"), DEBUG("D|DEBUG"), ERROR("E|ERROR"), INFO("I|INFO"),
        WARNING("W|WARNING"), VERBOSE("V|VERBOSE");

        private String loggerTypeDesc;

        LoggerType(String loggerTypeDesc) {
            this.loggerTypeDesc = loggerTypeDesc;
        }

        public String getLoggerTypeDesc() {
            return loggerTypeDesc;
        }
    }
}
