package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class EnabledParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean enabled = false;
        int end = SafeParcelReader.readHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    i = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case '\u0003':
                    enabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EnabledParcelable(i, enabled);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EnabledParcelable[i];
    }
}
