/*
 * Serializes an int code and a message string as SafeParcel fields 2 and 3. NamedParcelableCreator
 * reads them back and leaves a missing code at 0 and a missing message at null.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class NamedParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedParcelable> CREATOR = new NamedParcelableCreator();
    public final int code;
    public final String message;

    public NamedParcelable(int i, String message) {
        this.code = i;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        // The field id is the last argument of writeString; it must stay 3 to match the creator's
        // string case.
        SafeParcelWriter.writeString(parcel, this.message, 3);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
