package com.obledor.android.ebankitdemo.Private.products;

import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;

/**
 * What a row of the associated accounts list reports to its screen: the row itself was tapped,
 * or its other-options button.
 */
public interface AssociatedAccountAdapterInterface {

    void onAssociatedAccountClick(AssociatedAccount associatedAccount);

    void onOtherOptionsClick(AssociatedAccount associatedAccount);
}
