/*
 * Stand-in for the kbeanie multipicker library (com.kbeanie:multipicker; the served builds are pre-AndroidX and take
 * android.support Fragments, so they cannot be used with the androidx Fragments the app passes): a picked file, copied into the picker's own folder.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenFile {
    private String queryUri;
    private String originalPath;
    private String displayName;
    private String mimeType;
    private long size;

    public String getQueryUri() {
        return queryUri;
    }

    public void setQueryUri(String queryUri) {
        this.queryUri = queryUri;
    }

    /** Path of the local copy of the picked file. */
    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
