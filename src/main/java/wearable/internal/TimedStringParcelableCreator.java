package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class TimedStringParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long timestamp = 0;
        int end = SafeParcelReader.readHeader(parcel);
        String value = null;
        String key = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    key = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0003':
                    value = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0004':
                    timestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TimedStringParcelable(timestamp, key, value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TimedStringParcelable[i];
    }
}
