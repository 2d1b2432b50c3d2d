/*
 * Writes a byte array held in memory to a file in the app's internal storage on an AsyncTask, and
 * reads JSON text from the app's assets. During a write, downloadFile keeps a notification up to
 * date: doInBackground sets up a channel and builder and starts a timer, copies the bytes and
 * publishes progress. onProgressUpdate only changes the builder, and the timer's ticks post it
 * every half second. onPostExecute reports the Result to the caller's callback, sets the final
 * title and stops the timer. Tapping the notification opens the written file through a
 * FileProvider content URI.
 */
package com.obledor.android.ebankitdemo.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;

public class FileUtils {


    /**
     * Used as the channel's display name and as the builder's initial channel id, which
     * setChannelId later replaces with the per-download channel id.
     */
    private static final String TAG = FileUtils.class.getName();
    private static final String CHANNEL = "channel";

    public enum Result {
        OK, NOK
    }

    /**
     * Called on the main thread from onPostExecute, with exactly one of the two methods per
     * download, and only when a callback was passed.
     */
    public interface DownloadResultInterface {

        void onSuccess();

        void onFailed();
    }


    /**
     * The byte array is written to disk unchanged, and filename is appended to the internal
     * storage path to form the target file.
     */
    public static class FileInfo {
        byte[] base64Content;
        String filename;
        ConstantsClass.FileType fileType;

        public FileInfo(String filename, ConstantsClass.FileType fileType, byte[] base64Content) {
            this.base64Content = base64Content;
            this.filename = filename;
            this.fileType = fileType;
        }
    }

    /**
     * Returns at once and does the work on an AsyncTask; fileInfo is the task's only parameter and
     * is read back as fileInfos[0].
     */
    public static void downloadFile(DownloadResultInterface downloadResultInterface, FileInfo fileInfo) {

        new AsyncTask<FileInfo, Integer, Result>() {

            CountDownTimer cdt;
            // A random id per call gives each download its own notification and its own channel,
            // so downloads running at the same time do not overwrite each other.
            int notificationId = new SecureRandom().nextInt();
            NotificationCompat.Builder notificationBuilder;
            NotificationManager notificationManager;

            @Override
            protected void onPreExecute() {
                // Periodically refreshes the notification with the current progress
                cdt = new CountDownTimer(6000000, 500) {
                    // Reposts the builder every 500 ms, which is what makes the progress set in
                    // onProgressUpdate appear on screen.
                    public void onTick(long millisUntilFinished) {
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }

                    // Posts the final state; onPostExecute also calls this directly before
                    // cancelling the timer.
                    public void onFinish() {
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }
                };
            }

            @Override
            protected Result doInBackground(FileInfo... fileInfos) {

                try {
                    // With notificationId 42 this gives the channel id "channel_42".
                    String channelId = String.format("%s_%d", CHANNEL, notificationId);
                    Context context = MobileApplicationClass.getInstance().getContext();

                    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    String CHANNEL_ID = channelId;
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);

                    String storagePath = com.obledor.android.core.utils.FileUtils.getInternalStoragePath();
                    String filePath = storagePath + "/" + fileInfos[0].filename;
                    File file = new File(filePath);
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The content URI uses the authority "<package>.provider" and the MIME type
                    // from the file type, and the read grant lets the viewing app open the file.
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file),
                            fileInfos[0].fileType.getReaderType());
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

                    notificationBuilder = new NotificationCompat.Builder(context, TAG);
                    notificationBuilder.setContentTitle("");
                    notificationBuilder.setContentText(fileInfos[0].filename);
                    notificationBuilder.setSmallIcon(R.drawable.download);
                    notificationBuilder.setChannelId(channelId);
                    notificationBuilder.setContentIntent(pendingIntent);
                    // Progress values reach onProgressUpdate on the main thread some time later,
                    // so the builder is already built here before the first post.
                    publishProgress(5);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    // The timer starts only after notificationBuilder and notificationManager are
                    // set, because onTick dereferences both.
                    cdt.start();
                    publishProgress(20);
                    InputStream bis = new ByteArrayInputStream(fileInfos[0].base64Content);
                    int length = fileInfos[0].base64Content.length;

                    // This runs before any output stream is opened, so a filename such as "../x"
                    // that resolves outside the storage folder returns NOK without writing
                    // anything.
                    if (!isInsideFolder(new File(storagePath + "/"), file)) {
                        bis.close();
                        return Result.NOK;
                    }

                    FileOutputStream output = new FileOutputStream(file);

                    try {
                        byte[] data = new byte[1024];
                        long total = 0;
                        int count = 0;
                        while ((count = bis.read(data)) > 0) {
                            total += count;
                            // Progress maps the copied bytes onto 20 to 100; with length 4096,
                            // after the first 1024 bytes it is 20 + 80*1024/4096 = 40.
                            publishProgress((int) (20 + (80 * total / length)));
                            output.write(data, 0, count);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return Result.NOK;
                    } finally {
                        // A failure while closing the streams is only printed, and the result
                        // stays OK.
                        try {
                            output.close();
                            bis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any failure during setup, such as a missing parent folder or a path the
                    // FileProvider rejects, ends up here as NOK.
                    return Result.NOK;
                }

                return Result.OK;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Only changes the builder; the next timer tick makes the change visible.
                notificationBuilder.setContentInfo(values[0] + "%");
                notificationBuilder.setProgress(100, values[0], false);
            }

            @Override
            protected void onPostExecute(Result result) {
                if (downloadResultInterface != null) {

                    String downloadMessage;

                    if (result.equals(Result.OK)) {
                        downloadMessage = MobileApplicationClass.getInstance().getContext().getString(R.string.loading_done);
                        downloadResultInterface.onSuccess();
                    } else {
                        downloadMessage = MobileApplicationClass.getInstance().getContext().getString(R.string.error_downloading_file);
                        downloadResultInterface.onFailed();
                    }
                    if (notificationBuilder != null) {
                        notificationBuilder.setContentTitle(downloadMessage);
                        // Progress (0, 0) removes the progress bar from the notification.
                        notificationBuilder.setProgress(0, 0, false);
                    }
                }
                // When no callback was passed, the notification is still reposted and the timer
                // stopped, but the title stays empty.
                if (notificationBuilder != null) {
                    cdt.onFinish();
                }
                cdt.cancel();
            }

        }.execute(fileInfo);

    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The trailing
     * separator stops a sibling such as "/a/files2/x" from matching the folder "/a/files".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        if (!folderPath.endsWith(File.separator)) {
            folderPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(folderPath);
    }

    /**
     * Opens "<filename>.json" from assets and joins its lines with no separators between them;
     * returns null if the asset cannot be read.
     */
    public static String getJsonAnimation(String filename) {
        try {
            AssetManager mngr = MobileApplicationClass.getInstance().getAssets();
            InputStream is = mngr.open(filename + ".json");
            InputStreamReader isr = new InputStreamReader(is);
            StringBuilder sb = new StringBuilder();
            try (BufferedReader br = new BufferedReader(isr)) {
                String read;
                while ((read = br.readLine()) != null) {
                    sb.append(read);
                }
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
