/*
 * One-method callback that hands the implementer a clicked Operation object.
 */
package com.obledor.android.ebankitdemo.interfaces;

import com.obledor.android.core.model.network.objects.operations.Operation;

public interface LatestTransactionsInterface {
    void onLatestTransactionsClick(Operation operation);
}
