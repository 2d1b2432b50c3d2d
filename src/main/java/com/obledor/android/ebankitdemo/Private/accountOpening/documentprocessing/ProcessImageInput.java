/*
 * Carries the inputs for image processing between Android components as a Parcelable: where the
 * image came from, its content Uri and a file name. The private Parcel constructor and
 * writeToParcel must keep the same field order (source name, then Uri, then file name), or
 * unparceling reads values into the wrong fields.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening.documentprocessing;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ProcessImageInput implements Parcelable {
    public static final Creator<ProcessImageInput> CREATOR = new Creator<ProcessImageInput>() {
        @Override
        public ProcessImageInput createFromParcel(Parcel in) {
            return new ProcessImageInput(in);
        }

        @Override
        public ProcessImageInput[] newArray(int size) {
            return new ProcessImageInput[size];
        }
    };
    private String fileName;
    private ImageSource imageSource;
    private Uri systemImageUri;

    public enum ImageSource {
        SYSTEM_CAMERA,
        OTHER_CAMERA
    }

    public ProcessImageInput(ImageSource imageSource, Uri systemImageUri, String fileName) {
        this.imageSource = imageSource;
        this.systemImageUri = systemImageUri;
        this.fileName = fileName;
    }

    private ProcessImageInput(Parcel in) {
        // The source is stored by enum name, so valueOf throws IllegalArgumentException if the
        // written name does not match a constant.
        this.imageSource = ImageSource.valueOf(in.readString());
        this.systemImageUri = (Uri) in.readValue(Uri.class.getClassLoader());
        this.fileName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // imageSource must be non-null here, since name() is called on it.
        dest.writeString(this.imageSource.name());
        dest.writeValue(this.systemImageUri);
        dest.writeString(this.fileName);
    }

    public String getFileName() {
        return this.fileName;
    }

    public ImageSource getImageSource() {
        return this.imageSource;
    }

    public Uri getSystemImageUri() {
        return this.systemImageUri;
    }
}
