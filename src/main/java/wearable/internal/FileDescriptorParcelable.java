/*
 * Carries an int code and a ParcelFileDescriptor as SafeParcel fields 2 and 3.
 * FileDescriptorCreator rebuilds it through ParcelFileDescriptor.CREATOR. FileHolderCreator reads
 * the same two-field layout into FileHolder.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class FileDescriptorParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FileDescriptorParcelable> CREATOR = new FileDescriptorCreator();
    public final ParcelFileDescriptor fileDescriptor;
    public final int code;

    public FileDescriptorParcelable(int i, ParcelFileDescriptor parcelFileDescriptor) {
        this.code = i;
        this.fileDescriptor = parcelFileDescriptor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        // The caller's flags are forwarded here. Android's ParcelFileDescriptor closes its
        // descriptor after writing when those flags include PARCELABLE_WRITE_RETURN_VALUE.
        SafeParcelWriter.writeParcelable(parcel, 3, this.fileDescriptor, i);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
