package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import safeparcel.SafeParcelReader;

public final class ConnectionConfigParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int end = SafeParcelReader.readHeader(parcel);
        ConnectionConfiguration connectionConfiguration = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    i = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case '\u0003':
                    connectionConfiguration = SafeParcelReader.createParcelable(parcel, readInt, ConnectionConfiguration.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionConfigParcelable(i, connectionConfiguration);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionConfigParcelable[i];
    }
}
