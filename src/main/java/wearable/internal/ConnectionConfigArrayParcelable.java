/*
 * Carries an int code and an array of ConnectionConfiguration objects through a Parcel in the
 * SafeParcel layout, with CREATOR rebuilding the object on the reading side. writeToParcel puts
 * both fields inside one object block that it opens and then closes.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class ConnectionConfigArrayParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionConfigArrayParcelable> CREATOR = new ConnectionConfigArrayParcelableCreator();
    public final ConnectionConfiguration[] configurations;
    public final int code;

    /**
     * Keeps the array reference it is given, with no copy and no null check, so later changes to
     * that array show up in what gets written.
     */
    public ConnectionConfigArrayParcelable(int i, ConnectionConfiguration[] connectionConfigurationArr) {
        this.code = i;
        this.configurations = connectionConfigurationArr;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must reach finishObjectHeader after the last field, or the
        // object block is never closed.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 2 is the code: a header announcing a 4-byte payload, then exactly those 4 bytes
        // from writeInt.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        // Field 3 holds the whole array; the caller's flags i are forwarded for writing the
        // elements.
        SafeParcelWriter.writeParcelableArray(parcel, 3, this.configurations, i);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
