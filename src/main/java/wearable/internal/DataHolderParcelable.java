/*
 * Pairs a name string with a DataHolder and moves both through a Parcel as SafeParcel fields 1 and
 * 2. DataHolderParcelableCreator reads them back by id and calls the constructor in (name,
 * dataHolder) order.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class DataHolderParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DataHolderParcelable> CREATOR = new DataHolderParcelableCreator();
    public final DataHolder dataHolder;
    public final String name;

    public DataHolderParcelable(String name, DataHolder dataHolder) {
        this.name = name;
        this.dataHolder = dataHolder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // writeString takes the field id as its last argument, while writeParcelable takes it
        // second.
        SafeParcelWriter.writeString(parcel, this.name, 1);
        // If this field is absent when read, the creator passes a null DataHolder to the
        // constructor.
        SafeParcelWriter.writeParcelable(parcel, 2, this.dataHolder, i);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
