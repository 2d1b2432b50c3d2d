package com.obledor.android.ebankitdemo.Private.products;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import com.obledor.android.ebankitdemo.Private.userEngagementHub.UserEngagementHubManager;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

/**
 * One class serves two unrelated callbacks, and both fields are cast on use. onItemClick needs a
 * MyProductsFragment and a ProductInfo. onComplete needs a UserEngagementHubManager and a
 * ReviewManager. Any other pairing throws ClassCastException.
 */
public final class ProductsClickListener implements EbkBottomSheetDialog.BottomSheetClickInterface, OnCompleteListener {

    public final BaseFragment fragment;

    public final Object payload;

    @Override
    public void onItemClick(int position) {
        MyProductsFragment.cancelCard((MyProductsFragment) this.fragment, (ProductInfo) this.payload, position);
    }

    public ProductsClickListener(BaseFragment fragment, Object payload) {
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void onComplete(Task completionEvent) {
        UserEngagementHubManager.showFeedbackPopupResult((UserEngagementHubManager) this.fragment, (ReviewManager) this.payload, completionEvent);
    }
}
