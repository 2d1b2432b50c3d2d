/*
 * Wraps a single int in a SafeParcel object block, written as field 2 with a 4-byte payload.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class CountParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CountParcelable> CREATOR = new CountParcelableCreator();
    public final int value;

    public CountParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be passed to finishObjectHeader after the field is written,
        // or the block stays open.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
