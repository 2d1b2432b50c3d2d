package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class MessageEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String sourceNodeId = null;
        int i = 0;
        int end = SafeParcelReader.readHeader(parcel);
        String path = null;
        byte[] data = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    i = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case '\u0003':
                    path = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0004':
                    data = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case '\u0005':
                    sourceNodeId = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MessageEventParcelable(i, path, sourceNodeId, data);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MessageEventParcelable[i];
    }
}
