/*
 * Pairs a call Status with a list of nodes, and hands both back unchanged through getStatus and
 * getNodes.
 */
package wearable.internal;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.wearable.Node;
import wearable.NodeListResultType;

public final class NodeListResult implements NodeListResultType {
    public final Status status;
    /**
     * This is a raw ArrayList that getNodes returns as List<Node> without a check, so it may hold
     * only Node objects. Callers receive this same list, not a copy.
     */
    public final ArrayList nodes;

    public NodeListResult(Status status, ArrayList nodes) {
        this.status = status;
        this.nodes = nodes;
    }

    @Override
    public final List<Node> getNodes() {
        return this.nodes;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
