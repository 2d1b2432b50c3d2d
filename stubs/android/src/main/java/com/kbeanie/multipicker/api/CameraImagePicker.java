/*
 * Stand-in for the kbeanie multipicker library (com.kbeanie:multipicker; the served builds are pre-AndroidX and take
 * android.support Fragments, so they cannot be used with the androidx Fragments the app passes): takes a picture with the camera app, which writes it to a file of the picker's folder.
 */
package com.kbeanie.multipicker.api;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CameraImagePicker extends ImagePickerImpl {
    private String path;

    public CameraImagePicker(Fragment fragment) {
        super(fragment, Picker.PICK_IMAGE_CAMERA);
    }

    /** Starts the camera and returns the path it will write the picture to; keep it for reinitialize. */
    public String pickImage() {
        File file = new File(folder(), "IMG_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        start(intent);
        return path;
    }

    /** For a picker made again after its fragment was recreated: the path pickImage returned. */
    public void reinitialize(String path) {
        this.path = path;
    }

    @Override
    protected List<ChosenFile> process(Intent data) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new IOException("The camera wrote no picture");
        }
        File file = new File(path);
        ChosenImage image = new ChosenImage();
        image.setQueryUri(Uri.fromFile(file).toString());
        image.setOriginalPath(path);
        image.setDisplayName(file.getName());
        image.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"));
        image.setSize(file.length());
        return Collections.singletonList(finish(image));
    }
}
