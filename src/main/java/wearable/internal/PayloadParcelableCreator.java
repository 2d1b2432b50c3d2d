package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class PayloadParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int end = SafeParcelReader.readHeader(parcel);
        ParcelablePayload parcelablePayload = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    i = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case '\u0003':
                    parcelablePayload = SafeParcelReader.createParcelable(parcel, readInt, ParcelablePayload.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PayloadParcelable(i, parcelablePayload);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PayloadParcelable[i];
    }
}
