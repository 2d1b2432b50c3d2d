/*
 * Callbacks through which the fragment receives an account personalization request to update or to
 * use.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;

public interface CustomizeProductInterface {

	void onUpdateProduct(RequestAccountPersonalization requestAccountPersonalization);

	void onUseProduct(RequestAccountPersonalization requestAccountPersonalization);
	
}
