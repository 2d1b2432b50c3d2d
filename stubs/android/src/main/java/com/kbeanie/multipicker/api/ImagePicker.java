/*
 * Stand-in for the kbeanie multipicker library (com.kbeanie:multipicker; the served builds are pre-AndroidX and take
 * android.support Fragments, so they cannot be used with the androidx Fragments the app passes): picks an image from the device (gallery, files).
 */
package com.kbeanie.multipicker.api;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.IOException;
import java.util.List;

public class ImagePicker extends ImagePickerImpl {
    public ImagePicker(Fragment fragment) {
        super(fragment, Picker.PICK_IMAGE_DEVICE);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent);
    }

    @Override
    protected List<ChosenFile> process(Intent data) throws IOException {
        return copyImages(data);
    }
}
