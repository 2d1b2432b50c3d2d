/*
 * Loads and encodes an image off the main thread through the AndroidX loader framework, turning a
 * ProcessImageInput into ImageData.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening.documentprocessing;

import android.content.Context;
import android.util.Base64;

import androidx.loader.content.AsyncTaskLoader;

public class ProcessImageLoaderTask extends AsyncTaskLoader<ImageData> {
    private ProcessImageInput input;

    @Override
    public ImageData loadInBackground() {
        try {
            byte[] imageBytes = new byte[0];
            // Only SYSTEM_CAMERA produces bytes; other sources keep the empty array.
            switch (this.input.getImageSource()) {
                case SYSTEM_CAMERA:
                    imageBytes = new SystemImageProcessor().processImage(this.input.getSystemImageUri(), getContext());
                    break;
            }
            return new ImageData(Base64.encodeToString(imageBytes, 0), this.input.getFileName());
        } catch (Throwable e) {
            return null;
        }
    }

    public ProcessImageLoaderTask(Context context, ProcessImageInput inputArgs) {
        super(context);
        this.input = inputArgs;
    }
}
