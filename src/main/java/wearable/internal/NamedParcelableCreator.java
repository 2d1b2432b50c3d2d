package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class NamedParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String message = null;
        int i = 0;
        int end = SafeParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    i = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case '\u0003':
                    message = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NamedParcelable(i, message);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NamedParcelable[i];
    }
}
