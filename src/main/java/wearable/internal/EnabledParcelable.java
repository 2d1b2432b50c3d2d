/*
 * Serializes an int code and a boolean as SafeParcel fields 2 and 3, and EnabledParcelableCreator
 * reads them back by those ids.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class EnabledParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EnabledParcelable> CREATOR = new EnabledParcelableCreator();
    public final int code;
    public final boolean enabled;

    public EnabledParcelable(int i, boolean enabled) {
        this.code = i;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        // The boolean goes out as a 4-byte int, 1 for true and 0 for false, under a header of size
        // 4. readBoolean turns it back, and a missing field 3 reads as false.
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
