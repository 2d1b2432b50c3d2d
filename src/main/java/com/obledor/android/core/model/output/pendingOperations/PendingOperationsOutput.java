/*
 * Bundles three operation lists (own authorizations, third-party authorizations and expired
 * operations) with the BaseOutput error, status, extended properties and headers. The class is
 * marked @Deprecated, so the compiler warns where it is used. OwnPendingOperationsOutput holds the
 * same third-party and expired lists but has no own list.
 */
package com.obledor.android.core.model.output.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class PendingOperationsOutput extends BaseOutput {

	private List<Operation> ownAuthorizationsList;
	private List<Operation> expiredList;
	private List<Operation> thirdPartyAuthorizationsList;

	/**
	 * The argument order is own, third-party, then expired. The lists are kept as given, and the
	 * inherited fields get only what the implicit no-argument parent constructor sets.
	 */
	public PendingOperationsOutput(List<Operation> ownAuthorizationsList, List<Operation> thirdPartyAuthorizationsList, List<Operation> expiredList) {
		this.ownAuthorizationsList = ownAuthorizationsList;
		this.thirdPartyAuthorizationsList = thirdPartyAuthorizationsList;
		this.expiredList = expiredList;
	}

	public PendingOperationsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
	                               HashMap<String, List<String>> headers, List<Operation> ownAuthorizationsList, List<Operation> thirdPartyAuthorizationsList, List<Operation> expiredList) {
		super(error, status, extendedProperties, headers);
		this.ownAuthorizationsList = ownAuthorizationsList;
		this.thirdPartyAuthorizationsList = thirdPartyAuthorizationsList;
		this.expiredList = expiredList;
	}

	/**
	 * Unlike OwnPendingOperationsOutput, these getters return the stored reference as is, so the
	 * result may be null.
	 */
	public List<Operation> getExpiredList() {
		return expiredList;
	}

	public List<Operation> getOwnAuthorizationsList() {
		return ownAuthorizationsList;
	}

	public List<Operation> getThirdPartyAuthorizationsList() {
		return thirdPartyAuthorizationsList;
	}

	public void setExpiredList(List<Operation> expiredList) {
		this.expiredList = expiredList;
	}

	public void setOwnAuthorizationsList(List<Operation> ownAuthorizationsList) {
		this.ownAuthorizationsList = ownAuthorizationsList;
	}

	public void setThirdPartyAuthorizationsList(List<Operation> thirdPartyAuthorizationsList) {
		this.thirdPartyAuthorizationsList = thirdPartyAuthorizationsList;
	}
}
