package com.obledor.android.ebankitdemo.Private.bulkOperation.tabs;

import completion.CompletionEvent;
import completion.CompletionListener;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeAccounts.CustomizeAccountsFragment;
import com.obledor.android.ebankitdemo.adapters.operations.RelatedOperationsListViewAdapter;

import java.util.concurrent.ScheduledFuture;

public final class BulkTabCallbacks implements ButtonClickListener, RelatedOperationsListViewAdapter.RelatedOperationsListViewItemActions, CompletionListener {

    public final int kind;

    public final Object target;

    public BulkTabCallbacks(int kind, Object target) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public void buttonClicked() {
        switch (kind) {
            case 0 :
                ((BulkYourApprovalFragment) target).requestInitialData();

                return;
            default :
                ((CustomizeAccountsFragment) target).getProducts();
        }
    }

    @Override
    public void itemSelected(String operation) {
        RelatedOperationsFragment.openOperationDetail((RelatedOperationsFragment) target, operation);
    }

    @Override
    public void onComplete(CompletionEvent e) {
        ((ScheduledFuture) target).cancel(false);
    }

}
