/*
 * Stand-in for the kbeanie multipicker library (com.kbeanie:multipicker; the served builds are pre-AndroidX and take
 * android.support Fragments, so they cannot be used with the androidx Fragments the app passes): picks any document of the given mime type from the device.
 */
package com.kbeanie.multipicker.api;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FilePicker extends PickerManager {
    private FilePickerCallback callback;
    private String mimeType = "*/*";

    public FilePicker(Fragment fragment) {
        super(fragment, Picker.PICK_FILE);
    }

    public void setFilePickerCallback(FilePickerCallback callback) {
        this.callback = callback;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent);
    }

    @Override
    protected List<ChosenFile> process(Intent data) throws IOException {
        List<ChosenFile> files = new ArrayList<>();
        for (android.net.Uri uri : uris(data)) {
            files.add(copy(uri, new ChosenFile()));
        }
        return files;
    }

    @Override
    protected void deliver(List<ChosenFile> files) {
        if (callback != null) {
            callback.onFilesChosen(files);
        }
    }

    @Override
    protected void fail(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }
}
