/*
 * Stand-in for the kbeanie multipicker library (com.kbeanie:multipicker; the served builds are pre-AndroidX and take
 * android.support Fragments, so they cannot be used with the androidx Fragments the app passes): a picked image, with its size in pixels when metadata is generated.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenImage extends ChosenFile {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
