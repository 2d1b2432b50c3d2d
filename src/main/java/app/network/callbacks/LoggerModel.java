/*
 * Writes app log records to files in internal storage and later posts them to monitoring.
 * appendLogEntry formats each record as timestamp, type and message joined by pipes and closed by
 * a |#| marker, and encrypts it when configured. writeCrashLog and writeDailyLog pick the file and
 * run only while the session allows file logging. sendLogsToMonitoring reads the files back,
 * decrypts them, splits them into entries and sends them in one request through the network
 * service.
 */
package app.network.callbacks;

import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.logger.LogRequestIn;
import com.obledor.android.core.model.network.objects.logger.LoggerContext;
import com.obledor.android.core.model.network.request.logger.RequestCrashReport;
import com.obledor.android.core.model.network.request.logger.RequestLogMultipleRequests;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.logger.ResponseLogger;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.NetworkUtils;
import com.obledor.android.core.utils.StringUtils;

import retrofit2.Response;

import org.joda.time.format.DateTimeFormat;


import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class LoggerModel
extends BaseModel {
    public static final ArrayList pendingLogs;
    public LogsMonitoringListener monitoringListener;
    public LoggerPresenter presenter;

    static {
        pendingLogs = new ArrayList();
    }

    public LoggerModel(LoggerPresenter loggerPresenter) {
        this.presenter = loggerPresenter;
    }

    public LoggerModel(LogsMonitoringListener logsMonitoringListener) {
        this.monitoringListener = logsMonitoringListener;
    }

    public static void appendLogEntry(String filePath, String message, LoggerPresenter.LoggerType loggerType) {
        Date now = Calendar.getInstance().getTime();
        // The timestamp is printed to the millisecond in the default time zone. The trailing |#|
        // marker is what the reader splits records on.
        String finalData = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").print(now.getTime()) + "|" + loggerType.getLoggerTypeDesc() + "|" + message + "|#|";
        // Encryption covers the whole record, marker included, so the reader must decrypt before
        // it can find any marker.
        if (ConfigData.isEncryptLogsContentEnabled()) {
            finalData = FetchSecretTask.encryptBody(finalData);
        }
        // An existing file gets a line separator before the record and a new file gets none, so
        // records sit one per line. The reader's line-by-line decryption depends on that layout.
        if (FileUtils.fileExists(filePath)) {
            FileUtils.writeOnExistingFile(filePath, System.lineSeparator() + finalData);
        } else {
            FileUtils.createFile(filePath, finalData);
        }
    }

    /**
     * Connection type is WIFI when Wi-Fi is connected and MOBILE DATA otherwise, and access stays
     * empty when CustomLogin holds null. The header map is always empty and the request's second
     * argument is null.
     */
    public static RequestCrashReport buildCrashReportRequest() {
        String access = "";
        String connectionType = NetworkUtils.isWifiConnected(CoreApplicationClass.getInstance().getContext()) ? "WIFI" : "MOBILE DATA";
        if (!(CustomLogin.getValue() == null)) {
            access = CustomLogin.getValue();
        }
        HashMap<String, String> headers = new HashMap<String, String>(){};

        LoggerContext loggerContext = new LoggerContext("Google", String.valueOf(Build.VERSION.SDK_INT), access, StringUtils.getAppVersion(), StringUtils.getAppVersionCode(), connectionType, ConfigData.getDeviceId(), DeviceIdentificationUtils.getDeviceName(), NetworkUtils.getCurrentIp(), headers);
        return new RequestCrashReport(loggerContext, null);
    }

    public static String getLogArchivePath() {
        return FileUtils.getInternalStoragePath() + File.separator + "ebkLogs.zip";
    }

    public static String getLogFolderPath() {
        return FileUtils.getInternalStoragePath() + File.separator + "ebkLogs";
    }

    /**
     * Skips everything unless file logging is on for the session. Otherwise it makes sure the
     * folder exists and appends to one crash file per package.
     */
    public static void writeCrashLog(String exceptionText, LoggerPresenter.LoggerType loggerType) {
        if (!SessionInformation.getSingleton().isWriteLogsToFile()) {
            return;
        }
        FileUtils.createFolder(LoggerModel.getLogFolderPath());
        String fileName = CoreApplicationClass.getInstance().getPackageName() + " crashLog.srl";
        appendLogEntry(LoggerModel.getLogFolderPath() + File.separator + fileName, exceptionText, loggerType);
    }

    /**
     * Also gated on the file logging flag. It prunes old files before appending to a file named
     * after the package and today's date.
     */
    public static void writeDailyLog(String message, LoggerPresenter.LoggerType loggerType) {
        if (!SessionInformation.getSingleton().isWriteLogsToFile()) {
            return;
        }
        // Delete log files whose date part is older than seven days
        List<File> files = FileUtils.getListOfFilesFromFolder(LoggerModel.getLogFolderPath());
        Calendar today = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this steps back seven days; the yyyy-MM-dd format then
        // keeps only the date.
        today.add(5, -7);
        Date sevenDaysBefore = today.getTime();
        String formattedSevenDays = DateTimeFormat.forPattern("yyyy-MM-dd").print(sevenDaysBefore.getTime());
        if (files != null && !files.isEmpty()) {
            for (File file : files) {
                // Names are read as package, space, date and extension. For example, 'pkg D.srl'
                // splits into 'pkg' and 'D.srl', and the text before the last dot, 'D', is
                // compared. Names without a space are skipped.
                String[] nameParts = file.getName().split(" ");
                String date;
                if (nameParts.length > 1) {
                    String datePart = nameParts[1];
                    date = datePart.substring(0, datePart.lastIndexOf("."));
                } else {
                    date = null;
                }
                if (date == null) continue;
                Boolean isLessThanFormattedSevenDays = DateUtils.compareDatesWithSpecificPattern(formattedSevenDays, date, "yyyy-MM-dd");
                // Null and false results both keep the file; only true deletes it.
                if (isLessThanFormattedSevenDays == null || !isLessThanFormattedSevenDays.booleanValue()) continue;
                FileUtils.deleteFile(file.getPath());
            }
        }
        FileUtils.createFolder(LoggerModel.getLogFolderPath());
        Date now = Calendar.getInstance().getTime();
        String dailyLog = DateTimeFormat.forPattern("yyyy-MM-dd").print(now.getTime());
        String fileName = CoreApplicationClass.getInstance().getPackageName() + " " + dailyLog + ".srl";
        dailyLog = LoggerModel.getLogFolderPath() + File.separator + fileName;
        LoggerModel.appendLogEntry(dailyLog, message, loggerType);
    }

    /**
     * Both early checks report through monitoringListener with the generic server error text and
     * an ErrorObj holding a code and description, and no request is sent.
     */
    public final void sendLogsToMonitoring(BaseInput input) {
        if (!SessionInformation.getSingleton().isSendLogsToMonitoring()) {
            ErrorObj errorObj = new ErrorObj("24", null, "Flag sendLogsToMonitoring disabled", null, false);
            this.monitoringListener.onSendLogMultipleRequestsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }
        List<File> files = FileUtils.getListOfFilesFromFolder(LoggerModel.getLogFolderPath());
        if (files == null || files.isEmpty()) {
            ErrorObj errorObj = new ErrorObj("23", null, "No Logs on log folder", null, false);
            this.monitoringListener.onSendLogMultipleRequestsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }
        SendLogMultipleRequestsCallback sendLogMultipleRequestsCallback = new SendLogMultipleRequestsCallback(this);
        ArrayList<LogRequestIn> logEntries = new ArrayList<>();
        List<File> logFiles = FileUtils.getListOfFilesFromFolder(LoggerModel.getLogFolderPath());
        for (File file : logFiles) {
            // Only names containing the package name are read, which matches both the crash file
            // and the daily files.
            if (!file.getName().contains(CoreApplicationClass.getInstance().getPackageName())) continue;
            String logContent = FileUtils.readFile(file.getPath());
            if (ConfigData.isEncryptLogsContentEnabled() && logContent != null) {
                StringBuilder decrypted = new StringBuilder();
                // Each line is decrypted on its own because each record was encrypted separately.
                // Blank lines are skipped, lines that decrypt to null are dropped, and a file with
                // nothing decrypted is skipped.
                for (String encryptedEntry : logContent.split("\\r?\\n")) {
                    if (encryptedEntry.trim().isEmpty()) continue;
                    String plainEntry = FetchSecretTask.decryptBody(encryptedEntry.trim());
                    if (plainEntry != null) decrypted.append(plainEntry);
                }
                logContent = decrypted.length() > 0 ? decrypted.toString() : null;
            }
            if (logContent == null) continue;
            // String.split drops the trailing empty piece after the final marker, so no empty
            // entry is added.
            String[] logEntriesSplit = logContent.split("\\|#\\|");
            String logType = "";
            // logType lives outside the loop, so an entry with fewer than three pipe fields reuses
            // the previous entry's value, or the empty string for the first entry of a file.
            for (String logEntry : logEntriesSplit) {
                String[] logEntrySplit = logEntry.split("\\|");
                if (logEntrySplit.length > 2) {
                    logType = logEntrySplit[2];
                    if (logType.equals(LoggerPresenter.LoggerType.CRASH.toString())) {
                        logType = LoggerPresenter.LoggerType.ERROR.toString();
                    }
                }
                // Trimming strips the line separator that precedes every record after the first in
                // an unencrypted file.
                logEntry = logEntry.trim();
                logEntries.add(new LogRequestIn(logType, logEntry, null));
            }
        }
        // Entries from every matching file go into a single request, and the input's custom extra
        // headers are merged onto a null base map.
        RequestLogMultipleRequests requestLogMultipleRequests = new RequestLogMultipleRequests(input.getExtendedProperties(), logEntries);
        HashMap combinedExtraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(combinedExtraHeaders, false, new LogMultipleRequestsCallback(this, requestLogMultipleRequests, input, sendLogMultipleRequestsCallback));
    }

    public static interface CrashReportListener {
        public void onSendCrashReportSuccess(ResponseLogger response);

        public void onSendCrashReportFailed(String message);
    }

    public static interface LogsMonitoringListener {
        public void onSendLogMultipleRequestsSuccess(Response<ResponseGenericConfirmation> response);

        public void onSendLogMultipleRequestsFailed(String message, ErrorObj error);
    }
}
