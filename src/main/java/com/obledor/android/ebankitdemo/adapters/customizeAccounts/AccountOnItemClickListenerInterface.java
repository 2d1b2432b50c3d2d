/*
 * Callback through which the customization lists report the product row a user tapped.
 */
package com.obledor.android.ebankitdemo.adapters.customizeAccounts;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

public interface AccountOnItemClickListenerInterface {

    void accountOnItemClickListener(CustomerProduct account);

}
