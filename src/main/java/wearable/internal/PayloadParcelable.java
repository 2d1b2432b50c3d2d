/*
 * Serializes an int code and a nested ParcelablePayload as SafeParcel fields 2 and 3.
 * PayloadParcelableCreator decodes the nested object through ParcelablePayload.CREATOR and leaves
 * it null when field 3 is absent.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class PayloadParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PayloadParcelable> CREATOR = new PayloadParcelableCreator();
    public final int code;
    public final ParcelablePayload payload;

    public PayloadParcelable(int i, ParcelablePayload parcelablePayload) {
        this.code = i;
        this.payload = parcelablePayload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        // The nested payload is written inside this object block, so finishObjectHeader must still
        // come after it.
        SafeParcelWriter.writeParcelable(parcel, 3, this.payload, i);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
