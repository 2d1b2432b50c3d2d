/*
 * Stand-in for the kbeanie multipicker library (com.kbeanie:multipicker; the served builds are pre-AndroidX and take
 * android.support Fragments, so they cannot be used with the androidx Fragments the app passes): receives the picked files, or the reason picking failed.
 */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.List;

public interface FilePickerCallback {
    void onFilesChosen(List<ChosenFile> files);

    void onError(String message);
}
