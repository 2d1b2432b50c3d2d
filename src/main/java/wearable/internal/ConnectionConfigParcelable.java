/*
 * Serializes one int code and a single ConnectionConfiguration as SafeParcel fields 2 and 3, and
 * ConnectionConfigParcelableCreator reads them back by those same ids. The reader skips ids it
 * does not know and leaves absent fields at 0 or null, so both sides must use the same numbering.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

@Deprecated
public final class ConnectionConfigParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionConfigParcelable> CREATOR = new ConnectionConfigParcelableCreator();
    public final int code;
    public final ConnectionConfiguration configuration;

    public ConnectionConfigParcelable(int i, ConnectionConfiguration connectionConfiguration) {
        this.code = i;
        this.configuration = connectionConfiguration;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // The header and the int must stay next to each other: the header announces 4 bytes and
        // writeInt supplies them.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        // Field id 3 matches the creator's case that decodes through
        // ConnectionConfiguration.CREATOR.
        SafeParcelWriter.writeParcelable(parcel, 3, this.configuration, i);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
