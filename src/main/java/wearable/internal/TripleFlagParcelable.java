/*
 * Serializes an int code and two booleans as SafeParcel fields 2, 3 and 4.
 * TripleFlagParcelableCreator reads them back, leaving missing booleans false and a missing code
 * 0.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class TripleFlagParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TripleFlagParcelable> CREATOR = new TripleFlagParcelableCreator();
    public final int code;
    public final boolean enabled;
    public final boolean required;

    public TripleFlagParcelable(int i, boolean enabled, boolean required) {
        this.code = i;
        this.enabled = enabled;
        this.required = required;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        // Each boolean takes its own 4-byte header and is written as 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        // Field 4 is the required flag, which the creator passes as the constructor's third
        // argument.
        parcel.writeInt(this.required ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
