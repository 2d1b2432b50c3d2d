package com.obledor.android.ebankitdemo.Private.bulkOperation.tabs;


import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.genericDetails.RelatedOperationsFragment;
import com.obledor.android.ebankitdemo.Private.settings.customizeAccounts.CustomizeAccountsFragment;
import com.obledor.android.ebankitdemo.adapters.operations.RelatedOperationsListViewAdapter;


/**
 * Button and list callbacks rebuilt from their uses: kind 0 reloads the approvals tab, kind 2 the
 * accounts of the customise screen; a related operation picked opens its details.
 */
public final class BulkTabCallbacks implements ButtonClickListener, RelatedOperationsListViewAdapter.RelatedOperationsListViewItemActions {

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

}
