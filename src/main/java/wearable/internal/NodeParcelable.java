/*
 * Describes one peer node (id, display name, hop count and nearby flag), written as SafeParcel
 * fields 2 to 5 and rebuilt by NodeCreator. Identity rests on nodeId alone: equals and hashCode
 * ignore the other three fields. Two snapshots of the same node with different hop counts
 * therefore compare equal and collapse into one entry in a HashSet.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;
import com.google.android.gms.wearable.Node;

public final class NodeParcelable extends AbstractSafeParcelable implements Node {
    public static final Parcelable.Creator<NodeParcelable> CREATOR = new NodeCreator();
    public final String nodeId;
    public final String displayName;
    public final int hops;
    public final boolean nearby;

    /**
     * The leading int becomes hops, and NodeCreator fills it from field 4.
     */
    public NodeParcelable(int i, String nodeId, String displayName, boolean nearby) {
        this.nodeId = nodeId;
        this.displayName = displayName;
        this.hops = i;
        this.nearby = nearby;
    }

    @Override
    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * The other object's nodeId is dereferenced, so it must be non-null. Display name, hops and
     * nearby play no part in the result.
     */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof NodeParcelable)) {
            return false;
        }
        return ((NodeParcelable) object).nodeId.equals(this.nodeId);
    }

    @Override
    public final String getNodeId() {
        return this.nodeId;
    }

    /**
     * Uses the same single field as equals, so equal node ids always give equal hashes; this needs
     * nodeId to be non-null.
     */
    @Override
    public final int hashCode() {
        return this.nodeId.hashCode();
    }

    /**
     * Example: name "Watch", id "abc", 1 hop and nearby gives "Node{Watch, id=abc, hops=1,
     * isNearby=true}".
     */
    @Override
    public final String toString() {
        return "Node{" + this.displayName + ", id=" + this.nodeId + ", hops=" + this.hops + ", isNearby=" + this.nearby + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, this.nodeId, 2);
        SafeParcelWriter.writeString(parcel, this.displayName, 3);
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.hops);
        SafeParcelWriter.writeHeader(parcel, 5, 4);
        // nearby is written as a 4-byte int, 1 or 0, which NodeCreator reads back with
        // readBoolean.
        parcel.writeInt(this.nearby ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
