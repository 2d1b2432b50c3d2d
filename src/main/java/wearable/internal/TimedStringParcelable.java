/*
 * Carries a key string, a value string and a long timestamp as SafeParcel fields 2, 3 and 4, read
 * back by TimedStringParcelableCreator. A missing timestamp reads as 0.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class TimedStringParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedStringParcelable> CREATOR = new TimedStringParcelableCreator();
    public final String key;
    public final long timestamp;
    public final String value;

    /**
     * The constructor takes the timestamp first, while the wire format writes it last as field 4.
     */
    public TimedStringParcelable(long timestamp, String key, String value) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, this.key, 2);
        SafeParcelWriter.writeString(parcel, this.value, 3);
        // The header declares 8 bytes because writeLong emits 8, unlike the 4 declared for int
        // fields elsewhere.
        SafeParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
