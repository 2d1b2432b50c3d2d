/*
 * Stores crash reports as serialized files in the "LogFiles" directory and later uploads a limited
 * batch of them to the server, deleting each file once the server accepts it. registerCrashLog
 * writes one Log per file, but only when the session enables writing logs to file.
 * sendLogsToService reads up to a session-configured number of those files, deserializes each one
 * and hands it to sendLog. sendLog builds the request and attaches a SendLogCallback bound to that
 * file. The static sendingLogs flag stops a second call from starting a batch while one is still
 * in its reading loop.
 */
package com.obledor.android.core.features.models.log;

import okhttp3.MediaType;

import android.content.Context;

import kotlin.io.CloseableKt;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.log.Log;
import com.obledor.android.core.model.network.request.log.RequestLog;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.utils.FilesUtils;
import com.obledor.android.core.utils.LogUtils;

import okio.BufferedSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class LogModel extends BaseModel {

    /**
     * Default batch size, used when the session's simultaneous-send limit is zero or negative.
     */
    public final int maxLogsToSend = 20;
    /**
     * Shared by all instances; it stays true for the whole reading loop, so a call made meanwhile
     * does nothing instead of reading the same files again.
     */
    public static boolean sendingLogs = false;

    public static void registerCrashLog(String stack, String name) {
        if (SessionInformation.getSingleton().isWriteLogsToFile()) {
            Log log = new Log("ERROR", stack, name);
            // The current time in milliseconds names the file, with the .srl extension; when the
            // helper returns null, nothing is written.
            File logFile = FilesUtils.createFileInDirectory("LogFiles", String.valueOf(System.currentTimeMillis()) + ".srl");
            if (logFile != null) {
                FileOutputStream file = null;
                ObjectOutputStream out = null;
                try {
                    file = new FileOutputStream(logFile.getAbsolutePath());
                    out = new ObjectOutputStream(file);
                    out.writeObject(log);
                    out.close();
                } catch (IOException ex) {
                    LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
                } finally {
                    try {
                        // Closing the object stream also closes the file stream beneath it, so the
                        // file stream is closed directly only when the object stream was never
                        // created.
                        if (out != null) {
                            out.close();
                        } else if (file != null) {
                            file.close();
                        }
                    } catch (IOException ex) {
                        LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
                    }
                }
            }
        }
    }

    @Deprecated
    public void sendLogsToService(Context context, Integer componentTag) {
        sendLogsToService(componentTag);
    }

    public void sendLogsToService(Integer componentTag) {
        if (!sendingLogs) {
            sendingLogs = true;
            int finalMax = maxLogsToSend;
            File[] files = FilesUtils.getFilesInDirectory("LogFiles");
            if (files != null) {
                //limitar o numero máximo de logs a enviar
                if (SessionInformation.getSingleton().getMaxLogsSendSimultaneous() > 0) {
                    finalMax = SessionInformation.getSingleton().getMaxLogsSendSimultaneous();
                }
                // Example: a session limit of 5 with 3 files gives 5, then 3; a limit of 0 keeps
                // 20, and with 30 files only the first 20 in the array's order are sent.
                if (finalMax > files.length) {
                    finalMax = files.length;
                }
                boolean success = true;
                for (int t = 0; t < finalMax; t++) {
                    FileInputStream file = null;
                    ObjectInputStream objectIn = null;
                    try {
                        String path = files[t].getAbsolutePath();
                        file = new FileInputStream(path);
                        objectIn = new ObjectInputStream(file);
                        Log object = (Log) objectIn.readObject();

                        try {
                            // Any exception from sendLog is caught here so it never reaches the
                            // outer catch, which would delete the file; the file stays on disk for
                            // a later pass.
                            sendLog(componentTag, object, files[t]);
                        } catch (Exception ex) {
                            success = false;
                        }
                        // A sent file is deleted by SendLogCallback once the server has answered.
                    } catch (Exception ex) {
                        // Reaching here means the file could not be opened, read or cast to Log,
                        // so it is deleted rather than retried on every pass.
                        FilesUtils.deleteFileOrDirectory(files[t]);
                    } finally {
                        try {
                            if (objectIn != null) {
                                objectIn.close();
                            } else if (file != null) {
                                file.close();
                            }
                        } catch (IOException ex) {
                            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
                        }
                    }
                }
            }
            sendingLogs = false;
        }
    }

    /**
     * Wraps the log in a RequestLog and issues the logRequest call with executeTask under the
     * given component tag; the callback holds the file so the outcome decides whether it is
     * removed.
     */
    public final void sendLog(Integer componentTag, final Log logObj, File logFile) {
        final SendLogCallback callback = new SendLogCallback(logFile);
        final RequestLog requestLog = new RequestLog(logObj);

        NetworkService.getInstance().createWithCallback(null, false, bankingApi -> {
            Call<ResponseObject> call = bankingApi.logRequest(requestLog);
            executeTask(componentTag, call, callback);
        });
    }

    public final class SendLogCallback implements BaseModel.BaseModelInterface<ResponseObject> {

        public final File logFile;

        public SendLogCallback(File logFile) {
            this.logFile = logFile;
        }

        @Override
        public final void onTaskSuccess(Call<ResponseObject> call, Response<ResponseObject> response) {
            // Only a successful HTTP status removes the file; an error status leaves it to be
            // resent by a later sendLogsToService, after the error body is logged.
            if (response.isSuccessful()) {
                FilesUtils.deleteFileOrDirectory(logFile);
            } else {
                try {
                    BufferedSource iSource = response.errorBody().source();
                    String errorData;
                    try {
                        MediaType contentType = response.errorBody().contentType();
                        // Uses the content type's charset, falling back to UTF-8 when there is
                        // no content type or it names none.
                        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                        if (contentType != null) {
                            charset = contentType.charset(charset);
                        }
                        if (charset == null) {
                            charset = java.nio.charset.StandardCharsets.UTF_8;
                        }
                        BufferedSource buffer = iSource;
                        // If the body starts with a byte-order mark, okhttp consumes it and
                        // returns the charset it marks; otherwise the charset chosen above is
                        // kept.
                        charset = okhttp3.internal.Util.readBomAsCharset(iSource, charset);

                        errorData = buffer.readString(charset);
                    } catch (Throwable ex) {
                        // close the source before rethrowing
                        CloseableKt.closeFinally(iSource, ex);
                        // closeFinally closes the source and attaches any close failure to ex as
                        // suppressed; an IOException then lands in the outer catch, which logs its
                        // message instead of the body.
                        throw ex;
                    }

                    LogUtils.e("LogModel", "Log sent failed: " + logFile.getAbsolutePath() + " || Error: "+errorData);
                } catch (IOException ex) {
                    LogUtils.e("LogModel", "Log sent failed: " + logFile.getAbsolutePath() + " || Error: "+ex.getMessage());
                }
            }

        }

        @Override
        public final void onTaskFailed(String taskType, ErrorObj error) {
            // Transport-level failure: the file is kept and only the task type is logged.
            LogUtils.e("LogModel", "Log sent failed: " + logFile.getAbsolutePath() + " || Error: "+taskType);
        }
    }
}
