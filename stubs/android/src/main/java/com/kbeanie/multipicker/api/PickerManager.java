/*
 * Stand-in for the kbeanie multipicker library (com.kbeanie:multipicker; the served builds are pre-AndroidX and take
 * android.support Fragments, so they cannot be used with the androidx Fragments the app passes): what the three pickers share. A picker starts the system chooser from its fragment with its request code;
 * submit() takes the result, copies each picked document into the picker's folder on a background thread and
 * hands the copies to the callback on the main thread.
 */
package com.kbeanie.multipicker.api;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class PickerManager {
    /** Folder choices for setCacheLocation. */
    public static final int EXTERNAL_CACHE_DIR = 200;
    public static final int INTERNAL_APP_DIR = 300;

    protected final Fragment fragment;
    protected final int pickerType;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private int cacheLocation = INTERNAL_APP_DIR;

    protected PickerManager(Fragment fragment, int pickerType) {
        this.fragment = fragment;
        this.pickerType = pickerType;
    }

    public void setCacheLocation(int cacheLocation) {
        this.cacheLocation = cacheLocation;
    }

    protected Context context() {
        return fragment.requireContext();
    }

    protected File folder() {
        File base = cacheLocation == EXTERNAL_CACHE_DIR && context().getExternalCacheDir() != null
                ? context().getExternalCacheDir() : context().getFilesDir();
        File folder = new File(base, "multipicker");
        folder.mkdirs();
        return folder;
    }

    protected void start(Intent intent) {
        fragment.startActivityForResult(intent, pickerType);
    }

    /** Hands the result of the chooser (the data of onActivityResult) to the picker. */
    public void submit(Intent data) {
        new Thread(() -> {
            try {
                List<ChosenFile> files = process(data);
                mainThread.post(() -> deliver(files));
            } catch (IOException | RuntimeException e) {
                mainThread.post(() -> fail(e.getMessage() == null ? e.toString() : e.getMessage()));
            }
        }, "multipicker").start();
    }

    protected abstract List<ChosenFile> process(Intent data) throws IOException;

    protected abstract void deliver(List<ChosenFile> files);

    protected abstract void fail(String message);

    /** The documents of a chooser result: its data Uri or, for several, its clip items. */
    protected List<Uri> uris(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            throw new IOException("Nothing was picked");
        }
        return uris;
    }

    /** Copies the document into the picker's folder and describes the copy. */
    protected <T extends ChosenFile> T copy(Uri uri, T chosen) throws IOException {
        ContentResolver resolver = context().getContentResolver();
        String name = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            name = new File(uri.getPath()).getName();
        } else {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        }
        String mimeType = resolver.getType(uri);
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(name);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        File target = new File(folder(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        chosen.setQueryUri(uri.toString());
        chosen.setOriginalPath(target.getAbsolutePath());
        chosen.setDisplayName(name);
        chosen.setMimeType(mimeType);
        chosen.setSize(target.length());
        return chosen;
    }
}
