package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import safeparcel.SafeParcelReader;

public final class DataHolderParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = null;
        int end = SafeParcelReader.readHeader(parcel);
        DataHolder dataHolder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0002':
                    dataHolder = SafeParcelReader.createParcelable(parcel, readInt, DataHolder.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataHolderParcelable(name, dataHolder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataHolderParcelable[i];
    }
}
