/*
 * Top-level result of an integrated position: a list of per-currency groups, a default currency
 * and a first holder name, stored as given apart from the lazily created group list.
 */
package com.obledor.android.core.features.presenters.integratedPosition.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntegratedPositionObject implements Serializable {

	private static final long serialVersionUID = -4660171793285791764L;

	private List<IntegratedPositionGroupObject> currencyGroups;
	private String defaultCurrency;
	private String firstHolderName;

	public IntegratedPositionObject() {

	}

	public IntegratedPositionObject(List<IntegratedPositionGroupObject> currencyGroups, String defaultCurrency, String
			firstHolderName) {
		this.currencyGroups = currencyGroups;
		this.defaultCurrency = defaultCurrency;
		this.firstHolderName = firstHolderName;
	}


	public List<IntegratedPositionGroupObject> getCurrencyGroups() {

		// Replaces a null list with an empty ArrayList and keeps it, so callers can iterate or add
		// without a null check; after setCurrencyGroups(null), the next call creates a new empty
		// list.
		if (currencyGroups == null) {
			currencyGroups = new ArrayList<>();
		}

		return currencyGroups;
	}

	public String getDefaultCurrency() {
		return defaultCurrency;
	}

	public String getFirstHolderName() {
		return firstHolderName;
	}

	public void setCurrencyGroups(List<IntegratedPositionGroupObject> currencyGroups) {
		this.currencyGroups = currencyGroups;
	}

	public void setDefaultCurrency(String defaultCurrency) {
		this.defaultCurrency = defaultCurrency;
	}

	public void setFirstHolderName(String firstHolderName) {
		this.firstHolderName = firstHolderName;
	}

	@Override
	public String toString() {
		// Reads the field directly, so it prints null rather than triggering the list creation
		// done by getCurrencyGroups.
		return "IntegratedPositionObject{" +
				"currencyGroups=" + currencyGroups +
				", defaultCurrency='" + defaultCurrency + '\'' +
				", firstHolderName='" + firstHolderName + '\'' +
				'}';
	}
}
