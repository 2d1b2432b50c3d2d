package com.obledor.android.ebankitdemo.Private.bulkOperation;

import app.alert.ButtonClickListener;

/**
 * This listener has no state; every click goes to
 * BulkOperationManagerFragment.onAlertButtonClicked(), the details alert's cancel.
 */
public final class BulkManagerStaticClickListener implements ButtonClickListener {
    @Override
    public final void buttonClicked() {
        BulkOperationManagerFragment.onAlertButtonClicked();
    }
}
