package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class NodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int end = SafeParcelReader.readHeader(parcel);
        boolean nearby = false;
        String displayName = null;
        String nodeId = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    nodeId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0003':
                    displayName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0004':
                    i = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case '\u0005':
                    nearby = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NodeParcelable(i, nodeId, displayName, nearby);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NodeParcelable[i];
    }
}
