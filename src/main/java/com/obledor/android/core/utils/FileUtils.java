package com.obledor.android.core.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import storage.FileDeleter;
import storage.StreamReaderThread;

/**
 * Thin helpers over java.io for paths given as strings: existence checks, folder creation and
 * deletion, whole-file create, read and append, directory listing, Base64 encoding of a file, and
 * creating a file under the app cache directory. Most methods report failure as false, null or ""
 * and log the IOException instead of throwing. Reading goes through a StreamReaderThread that is
 * joined on the calling thread, and createTempFile hands its content to writeOnExistingFile.
 */
public class FileUtils
{
    /**
     * Checks if folder exists.
     */
    public static boolean folderExists(String folderPath)
    {
        Context context = CoreApplicationClass.getInstance().getContext();
        // True for any existing path, whether a file or a folder.
        return new File(folderPath).exists();
    }

    /**
     * Create folder recursively from and to a given path.
     */
    public static boolean createFolder(String folderPath)
    {
        Context context = CoreApplicationClass.getInstance().getContext();
        // An existing path, even a plain file, returns false without creating anything.
        if (folderExists(folderPath))
        {
            return false;
        }
        File folderFile = new File(folderPath);
        if (folderFile.exists())
        {
            Log.w("Storage", "Directory '" + folderPath + "' already exists");
            return false;
        }
        else
        {
            // mkdirs also creates missing parents and returns false if any level cannot be made.
            return folderFile.mkdirs();
        }
    }

    /**
     * Deletes the folder at a given path
     */
    public static boolean deleteFolder(String folderPath)
    {
        Context context = CoreApplicationClass.getInstance().getContext();
        // Removal is delegated to FileDeleter.delete; a missing path returns false.
        if (folderExists(folderPath))
            return FileDeleter.delete(folderPath);
        else return false;
    }

    /**
     * Checks if a file exists
     */
    public static boolean fileExists(String filePath)
    {
        Context context = CoreApplicationClass.getInstance().getContext();
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Returns the internal storage path
     */
    public static String getInternalStoragePath()
    {
        Context context = CoreApplicationClass.getInstance().getContext();

        // The app-private files directory, for example the base for paths passed to the other
        // helpers.
        File InternalFolderPath = context.getFilesDir();
        return InternalFolderPath.getAbsolutePath();
    }

    /**
     * Deletes a file
     */
    public static boolean deleteFile(String filePath)
    {
        Context context = CoreApplicationClass.getInstance().getContext();
        if (fileExists(filePath))
        {
            File file = new File(filePath);
            // A directory also passes fileExists, but delete() returns false unless it is empty.
            return file.delete();
        }
        else
        {
            return false;
        }
    }

    /**
     * Creates file at a given path, replacing any existing file.
     */
    public static boolean createFile(String filePath, String content)
    {
        Context context = CoreApplicationClass.getInstance().getContext();
        // Any existing file is removed first and the result is ignored; the non-append
        // FileOutputStream below would truncate it anyway.
        deleteFile(filePath);
        // Encodes with the platform default charset, matching the new String(content) decode in
        // readFile.
        byte[] contentBytes = content.getBytes();
        //Write file to file system
        try
        {
            File file = new File(filePath);
            try (OutputStream fos = new FileOutputStream(file))
            {
                fos.write(contentBytes);
                fos.flush();
            }
            return true;
        }
        catch (IOException ioException)
        {
            Log.e("Storage", "Failed create file", ioException);
            return false;
        }
    }

    /**
     * This method will read the files from a folder and return a list of all the files read.
     */
    public static List<File> getListOfFilesFromFolder(String folderPath)
    {
        Context context = CoreApplicationClass.getInstance().getContext();
        File fileInFolder = new File(folderPath);
        // listFiles returns null when the path is not a listable directory, so callers must handle
        // null as well as an empty list. Arrays.asList gives a fixed-size list.
        File[] filesInFolder = fileInFolder.listFiles();
        if (filesInFolder != null)
            return Arrays.asList(filesInFolder);
        else
            return null;
    }


    /**
     * Read the content from a storage file.
     *
     * @param filePath The file path used for reading.
     * @return The file's content in String format.
     */
    public static String readFile(String filePath)
    {
        Context context = CoreApplicationClass.getInstance().getContext();
        // The read runs on StreamReaderThread with this FileDeleter, and join blocks until it
        // finishes, so the call is synchronous for the caller.
        final FileDeleter fileDeleterObject = new FileDeleter();
        byte[] content = null;
        if (fileExists(filePath))
        {
            try
            {
                File tmpFile = new File(filePath);
                FileInputStream inputStream = new FileInputStream(tmpFile);
                StreamReaderThread streamReaderThread = new StreamReaderThread(fileDeleterObject, inputStream);
                streamReaderThread.start();
                try
                {
                    streamReaderThread.join();
                    // Data is read only after join returns. If the wait is interrupted, content
                    // stays null and the method returns null.
                    content = streamReaderThread.data;
                }
                catch (InterruptedException interruptedException)
                {
                    Log.e("Storage", "Failed on reading file from storage while the locking Thread", interruptedException);
                }
            }
            catch (FileNotFoundException fileNotFoundException)
            {
                Log.e("Storage", "Failed to read file to input stream", fileNotFoundException);
            }
            return content != null ? new String(content) : null;
        }
        else
        {
            return null;
        }
    }

    public static void writeOnExistingFile(String filePath, String content)
    {
        // Does nothing when the file is missing; it never creates one.
        if (fileExists(filePath))
        {
            byte[] contentBytes = content.getBytes();
            //Append file to file system
            try
            {
                File file = new File(filePath);
                // true opens in append mode, so the existing bytes are kept and content is added
                // after them.
                try (OutputStream fos = new FileOutputStream(file, true))
                {
                    fos.write(contentBytes);
                    fos.flush();
                }
            }
            catch (IOException ioException)
            {
                LogUtils.e("FileUtils","Failed to append content to file", ioException);
            }
        }
    }

    public static String getBase64FromPath(String path) {
        try {
            // Reads the file
            File image = new File(path);
            // One read call must fill the buffer. A short read throws, is logged and gives "", and
            // a missing file fails the same way. An empty file reads zero bytes and encodes to "".
            byte[] buffer = new byte[(int) image.length()];

            try (FileInputStream inputStream = new FileInputStream(image)) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead < image.length()) {
                    throw new IOException("Could not completely read file "
                            + image.getName());
                }
                return Base64.encodeToString(buffer, 0, bytesRead, Base64.DEFAULT);
            }
        } catch (IOException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        return "";
    }

    public static String createTempFile(String folder, String fileName, String content) {
        // Builds <cacheDir>/<folder> and creates it if absent. A failed mkdirs shows up later as
        // an IOException from createNewFile.
        File fileFolder = new File(String.format("%s%s%s", CoreApplicationClass.getInstance().getCacheDir(), File.separator, folder));
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }

        File file = new File(fileFolder, fileName);
        try {
            // createNewFile returns false when the name already exists, so an existing file yields
            // null and keeps its content. A newly created file starts empty, so the append writes
            // exactly content.
            if (file.createNewFile()) {
                FileUtils.writeOnExistingFile(file.getAbsolutePath(), content);
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        return null;
    }
}
