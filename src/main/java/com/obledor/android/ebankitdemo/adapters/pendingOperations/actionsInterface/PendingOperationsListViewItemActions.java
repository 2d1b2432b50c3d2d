package com.obledor.android.ebankitdemo.adapters.pendingOperations.actionsInterface;

import com.obledor.android.core.model.network.objects.operations.Operation;

/**
 * What a row of a pending operations list reports: the operation was tapped, or its end action
 * (the button at the end of the row) was.
 */
public interface PendingOperationsListViewItemActions {

    void itemSelected(Operation operation);

    void itemSelectedEndAction(Operation operation);
}
