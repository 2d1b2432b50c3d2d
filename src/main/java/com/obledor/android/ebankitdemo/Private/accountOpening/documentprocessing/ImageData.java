/*
 * Immutable result of image processing that pairs the Base64-encoded image text with its file
 * name, both set once in the constructor.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening.documentprocessing;

public class ImageData {
    private String encodedImage;
    private String filename;

    public ImageData(String base64Data, String fileName) {
        this.encodedImage = base64Data;
        this.filename = fileName;
    }

    public String getEncodedImage() {
        return this.encodedImage;
    }

    public String getFilename() {
        return this.filename;
    }
}
