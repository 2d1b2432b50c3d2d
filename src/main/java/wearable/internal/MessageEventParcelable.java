/*
 * Holds one message event (type, path, payload bytes and source node id) and moves it through a
 * Parcel as SafeParcel fields 2 to 5, with MessageEventCreator reading it back. On the wire, data
 * (field 4) comes before sourceNodeId (field 5), but the constructor takes sourceNodeId first.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;
import wearable.Event;

public final class MessageEventParcelable extends AbstractSafeParcelable implements Event {
    public static final Parcelable.Creator<MessageEventParcelable> CREATOR = new MessageEventCreator();
    public final int eventType;
    public final String path;
    public final byte[] data;
    public final String sourceNodeId;

    /**
     * Arguments must be matched by role, not by wire order. The data array reference is stored as
     * given, without a copy.
     */
    public MessageEventParcelable(int eventType, String path, String sourceNodeId, byte[] data) {
        this.eventType = eventType;
        this.path = path;
        this.data = data;
        this.sourceNodeId = sourceNodeId;
    }

    @Override
    public final String toString() {
        // Only the payload length is printed, never its bytes, and sourceNodeId is left out. For
        // example, type 1, path "/a" and 3 bytes give "MessageEventParcelable[1,/a, size=3]", and
        // null data prints size=null.
        Object size = this.data == null ? "null" : Integer.valueOf(this.data.length);
        return "MessageEventParcelable[" + this.eventType + "," + this.path + ", size=" + String.valueOf(size) + "]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.eventType);
        SafeParcelWriter.writeString(parcel, this.path, 3);
        // A null data array or null strings here come back as null from the creator.
        SafeParcelWriter.writeByteArray(parcel, 4, this.data);
        SafeParcelWriter.writeString(parcel, this.sourceNodeId, 5);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
