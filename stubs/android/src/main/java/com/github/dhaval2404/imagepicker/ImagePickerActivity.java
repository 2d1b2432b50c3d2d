/*
 * Stand-in for com.github.dhaval2404.imagepicker.ImagePickerActivity (dhaval2404 ImagePicker, not served by any
 * registry): opens the camera or the gallery, then crops, scales and compresses the picture as its intent asks
 * (see ImagePicker) and returns the Uri of the saved JPEG.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePickerActivity extends Activity {
    private static final int REQUEST_PICK = 4281;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent pick;
        // With neither cameraOnly nor galleryOnly called, this stub opens the gallery straight
        // away, whereas the library first lets the user choose between camera and gallery.
        if (getIntent().getBooleanExtra(ImagePicker.EXTRA_CAMERA, false)) {
            cameraFile = new File(saveDir(), "IMG_" + System.currentTimeMillis() + "_camera.jpg");
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pick.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (RuntimeException e) {
            fail("No app can provide a picture: " + e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private File saveDir() {
        String dir = getIntent().getStringExtra(ImagePicker.EXTRA_SAVE_DIR);
        File folder = dir == null ? getCacheDir() : new File(dir);
        folder.mkdirs();
        return folder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap picture;
            if (cameraFile != null) {
                picture = BitmapFactory.decodeFile(cameraFile.getAbsolutePath());
                if (picture == null && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    picture = (Bitmap) data.getExtras().get("data");
                }
            } else {
                if (data == null || data.getData() == null) {
                    throw new IOException("No picture was picked");
                }
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            }
            if (picture == null) {
                throw new IOException("The picture cannot be read");
            }
            File out = new File(saveDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            save(scale(crop(picture)), out);
            if (cameraFile != null && !cameraFile.equals(out)) {
                cameraFile.delete();
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
            finish();
        } catch (IOException | RuntimeException e) {
            fail(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /** The largest centred part of the picture with the requested aspect ratio. */
    private Bitmap crop(Bitmap picture) {
        // This stub crops automatically to the largest centred part of the ratio, while the
        // library opens a crop screen where the user sets the area.
        float x = getIntent().getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f);
        float y = getIntent().getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f);
        if (x <= 0f || y <= 0f) {
            return picture;
        }
        int width = picture.getWidth();
        int height = Math.round(width * y / x);
        if (height > picture.getHeight()) {
            height = picture.getHeight();
            width = Math.round(height * x / y);
        }
        return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
    }

    /** Scales the picture down, keeping its proportions, to fit the maximum result size. */
    private Bitmap scale(Bitmap picture) {
        int maxWidth = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);
        if (maxWidth <= 0 || maxHeight <= 0 || (picture.getWidth() <= maxWidth && picture.getHeight() <= maxHeight)) {
            return picture;
        }
        float factor = Math.min((float) maxWidth / picture.getWidth(), (float) maxHeight / picture.getHeight());
        return Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * factor)),
                Math.max(1, Math.round(picture.getHeight() * factor)), true);
    }

    /** Writes a JPEG, lowering the quality step by step until it fits the size limit (if any). */
    private void save(Bitmap picture, File out) throws IOException {
        long maxBytes = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0) * 1024L;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        do {
            bytes.reset();
            picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (maxBytes > 0 && bytes.size() > maxBytes && quality > 10);
        try (FileOutputStream file = new FileOutputStream(out)) {
            bytes.writeTo(file);
        }
    }

    private void fail(String message) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, message));
        finish();
    }
}
