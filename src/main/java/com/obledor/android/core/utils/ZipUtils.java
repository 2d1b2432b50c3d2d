/*
 * Writes a single file or a whole directory tree into a new zip archive at a given path. For
 * directories, addFilesToZip walks the tree recursively and names entries by trimming a fixed
 * prefix length from each file path. zipFileAtPath reports success as true and logs any failure as
 * false.
 */
package com.obledor.android.core.utils;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Each entry name is the file path minus its first padding characters. Directories add no
     * entries of their own, so empty folders do not appear. With folder "/data/x/logs" and padding
     * 7, the file "/data/x/logs/a.txt" becomes "/logs/a.txt". listFiles returns null for a path
     * that is not a readable directory, and the loop then throws NullPointerException.
     */
    public static void addFilesToZip(ZipOutputStream outputStream, File folder, int padding) throws IOException {
        final byte[] buffer = new byte[2048];

        File[] files = folder.listFiles();
        for (File folderContent : files) {
            if (!folderContent.isDirectory()) {
                String originalPath = folderContent.getPath();
                String path = originalPath.substring(padding);
                FileInputStream fi = new FileInputStream(originalPath);
                BufferedInputStream origin = new BufferedInputStream(fi, buffer.length);
                ZipEntry entry = new ZipEntry(path);
                entry.setTime(folderContent.lastModified());
                // putNextEntry closes the previous entry first, so entries are written one after
                // another without explicit closeEntry calls.
                outputStream.putNextEntry(entry);
                int count;
                while ((count = origin.read(buffer, 0, buffer.length)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
                origin.close();
            } else {
                addFilesToZip(outputStream, folderContent, padding);
            }
        }
    }

    /**
     * FileOutputStream replaces any existing file at toLocation. Directory entries are named
     * relative to the source's parent, so the folder's own name is kept. A single file becomes one
     * entry named by its last path segment. A relative directory path with no parent makes
     * getParent null, which is caught and returns false.
     */
    public static boolean zipFileAtPath(String sourcePath, String toLocation) {

        File sourceFile = new File(sourcePath);
        try (final FileOutputStream dest = new FileOutputStream(toLocation);
             final ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest))) {
            final BufferedInputStream origin;

            if (sourceFile.isDirectory()) {
                ZipUtils.addFilesToZip(out, sourceFile, sourceFile.getParent().length());
            } else {
                final byte[] buffer = new byte[2048];
                final FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, buffer.length);
                // File.separator is used as a regex. A path made only of separators splits into an
                // empty array, giving an empty entry name.
                final String[] strings = sourcePath.split(File.separator);
                ZipEntry entry = new ZipEntry(
                        strings.length == 0 ? "" : strings[strings.length - 1]);
                entry.setTime(sourceFile.lastModified());
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, count);
                }
                origin.close();
            }
            // close writes the archive's central directory, so the file is complete before true is
            // returned; the later automatic close finds the stream already closed.
            out.close();
            return true;
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            return false;
        }

    }


}
