package com.obledor.android.ebankitdemo.Private.products.corporate;

/**
 * A corporate group was picked (its id).
 */
public interface CorporateGroupIdAdapterInterface {
    void onCorporateGroupClick(int corporateGroupId);
}
