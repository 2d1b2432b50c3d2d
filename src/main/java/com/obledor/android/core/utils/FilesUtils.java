/*
 * Creates, lists and deletes files and folders under a fixed "/sdcard/" root, joining the
 * directory and file names given by the caller onto it. Errors are logged through LogUtils instead
 * of thrown. Callers therefore learn of a failure only through a null return from
 * createFileInDirectory or getFilesInDirectory. deleteDirectory hands the actual removal to the
 * recursive deleteFileOrDirectory.
 */
package com.obledor.android.core.utils;

import java.io.File;
import java.io.IOException;

public class FilesUtils {

    final
    private static String TAG = "FilesUtils";

    /**
     * Deletes depth first because File.delete fails on a non-empty directory. An error in one
     * subtree is caught and logged inside that recursive call, so the parent still goes on with
     * its other children and its own delete.
     */
    public static void deleteFileOrDirectory(File path) {
        try {
            if (path.isDirectory()) {
                for (File subpath : path.listFiles()) {
                    deleteFileOrDirectory(subpath);
                }
            }
            path.delete();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public static void deleteFileInDirectory(String directoryName, String fileName) {
        try {
            File file = new File("/sdcard/" + directoryName + "/" + fileName);
            if (file.exists()) {
                // Only a regular file is removed; a directory with that name is left alone.
                if (file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public static void deleteDirectory(String directoryName) {
        try {
            File file = new File("/sdcard/" + directoryName);
            if (file.exists()) {
                if (file.isDirectory()) {
                    deleteFileOrDirectory(file);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public static void createDirectory(String directoryName) {
        try {
            File directory = new File("/sdcard/" + directoryName);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * An existing file is returned as it is. Only IOException is caught here and gives null, while
     * other exceptions reach the caller.
     */
    public static File createFileInDirectory(String directoryName, String fileName) {
        try {
            File dir = new File("/sdcard/" + directoryName);
            if (!dir.exists()) {
                createDirectory(directoryName);
            }
            File file = new File("/sdcard/" + directoryName + "/" + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return null;
    }

    public static File [] getFilesInDirectory(String directory){
        File dir = new File("/sdcard/" + directory);
        // Null when the folder is missing; File.listFiles also gives null when the path is not a
        // directory.
        if (!dir.exists()) {
            return null;
        }
        File [] files = dir.listFiles();
        return files;
    }
}
