/*
 * Serializes an int code and a boolean as SafeParcel fields 2 and 3, read back by
 * FlagParcelableCreator, which leaves a missing code at 0 and a missing flag at false.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class FlagParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagParcelable> CREATOR = new FlagParcelableCreator();
    public final int code;
    public final boolean enabled;

    public FlagParcelable(int i, boolean enabled) {
        this.code = i;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        // Written as a 4-byte int, 1 for true and 0 for false, to match the size 4 declared in the
        // header just above.
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
