/*
 * Groups two operation lists, one of third-party authorizations and one of expired operations,
 * with the common BaseOutput data. It has no response-mapping constructor, and its two list
 * getters never return null.
 */
package com.obledor.android.core.model.output.ownPendingOperations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OwnPendingOperationsOutput extends BaseOutput {


	private List<Operation> expiredList;
	private List<Operation> thirdPartyAuthorizationsList;

	/**
	 * Sets only the two lists, and the inherited fields get only what the implicit no-argument
	 * parent constructor gives them. Note the argument order: the third-party list comes first and
	 * the expired list second.
	 */
	public OwnPendingOperationsOutput(List<Operation> thirdPartyAuthorizationsList, List<Operation> expiredList) {
		this.thirdPartyAuthorizationsList = thirdPartyAuthorizationsList;
		this.expiredList = expiredList;
	}

	public OwnPendingOperationsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
	                                  HashMap<String, List<String>> headers, List<Operation> thirdPartyAuthorizationsList, List<Operation> expiredList) {
		super(error, status, extendedProperties, headers);
		this.thirdPartyAuthorizationsList = thirdPartyAuthorizationsList;
		this.expiredList = expiredList;
	}

	public List<Operation> getExpiredList() {
		// Replaces a null list with an empty ArrayList and stores it, so items added through the
		// returned list are kept in this object; the third-party getter below works the same way.
		if (expiredList == null)
			expiredList = new ArrayList<>();
		return expiredList;
	}

	public List<Operation> getThirdPartyAuthorizationsList() {
		if (thirdPartyAuthorizationsList == null)
			thirdPartyAuthorizationsList = new ArrayList<>();
		return thirdPartyAuthorizationsList;
	}

	public void setExpiredList(List<Operation> expiredList) {
		this.expiredList = expiredList;
	}


	public void setThirdPartyAuthorizationsList(List<Operation> thirdPartyAuthorizationsList) {
		this.thirdPartyAuthorizationsList = thirdPartyAuthorizationsList;
	}
}
