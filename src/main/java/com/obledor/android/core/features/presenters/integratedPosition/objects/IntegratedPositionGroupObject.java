/*
 * Holds one currency group of a position: asset and liability totals with their percentages, an
 * overall total, a currency code, and two lists of product entries, one for assets and one for
 * liabilities. The class only stores these values and computes no total or percentage from the
 * lists, so whoever fills it must keep the totals consistent with the lists. Because it is
 * Serializable, every stored value, each list element included, must itself be serializable for
 * the object to be written out.
 */
package com.obledor.android.core.features.presenters.integratedPosition.objects;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class IntegratedPositionGroupObject implements Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = -3229805758493052277L;

	/**
	 * Amounts and percentages are BigDecimal, so their scale is kept and this class never rounds
	 * them; all of them stay null when the no-argument constructor is used and no setter runs.
	 */
	private BigDecimal totalAssetsValue;
	private BigDecimal totalAssetsPercentage;
	private BigDecimal totalLiabilitiesValue;
	private BigDecimal totalLiabilitiesPercentage;
	private BigDecimal totalValue;

	private String currency;

	/**
	 * Both lists are stored and returned as given, with no copy and no null replacement, so
	 * getAssets and getLiabilities can return null, and changes made through a returned list
	 * change this object.
	 */
	private List<IntegratedPositionProductObject> assets;
	private List<IntegratedPositionProductObject> liabilities;

	public IntegratedPositionGroupObject() {

	}

	/**
	 * Assigns all eight fields in parameter order; passing the value and percentage swapped, or
	 * the asset and liability lists swapped, is not detected.
	 */
	public IntegratedPositionGroupObject(BigDecimal totalAssetsValue, BigDecimal totalAssetsPercentage, BigDecimal
			totalLiabilitiesValue,
	                                     BigDecimal totalLiabilitiesPercentage, BigDecimal totalValue, String
			                                     currency, List<IntegratedPositionProductObject> assets,
	                                     List<IntegratedPositionProductObject> liabilities) {
		this.totalAssetsValue = totalAssetsValue;
		this.totalAssetsPercentage = totalAssetsPercentage;
		this.totalLiabilitiesValue = totalLiabilitiesValue;
		this.totalLiabilitiesPercentage = totalLiabilitiesPercentage;
		this.totalValue = totalValue;
		this.currency = currency;
		this.assets = assets;
		this.liabilities = liabilities;
	}

	public List<IntegratedPositionProductObject> getAssets() {
		return assets;
	}

	public String getCurrency() {
		return currency;
	}

	public List<IntegratedPositionProductObject> getLiabilities() {
		return liabilities;
	}

	public BigDecimal getTotalAssetsPercentage() {
		return totalAssetsPercentage;
	}

	public BigDecimal getTotalAssetsValue() {
		return totalAssetsValue;
	}

	public BigDecimal getTotalLiabilitiesPercentage() {
		return totalLiabilitiesPercentage;
	}

	public BigDecimal getTotalLiabilitiesValue() {
		return totalLiabilitiesValue;
	}

	public BigDecimal getTotalValue() {
		return totalValue;
	}

	public void setAssets(List<IntegratedPositionProductObject> assets) {
		this.assets = assets;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setLiabilities(List<IntegratedPositionProductObject> liabilities) {
		this.liabilities = liabilities;
	}

	public void setTotalAssetsPercentage(BigDecimal totalAssetsPercentage) {
		this.totalAssetsPercentage = totalAssetsPercentage;
	}

	public void setTotalAssetsValue(BigDecimal totalAssetsValue) {
		this.totalAssetsValue = totalAssetsValue;
	}

	public void setTotalLiabilitiesPercentage(BigDecimal totalLiabilitiesPercentage) {
		this.totalLiabilitiesPercentage = totalLiabilitiesPercentage;
	}

	public void setTotalLiabilitiesValue(BigDecimal totalLiabilitiesValue) {
		this.totalLiabilitiesValue = totalLiabilitiesValue;
	}

	public void setTotalValue(BigDecimal totalValue) {
		this.totalValue = totalValue;
	}

	@Override
	public String toString() {
		return "IntegratedPositionGroupObject{" +
				"totalAssetsValue=" + totalAssetsValue +
				", totalAssetsPercentage=" + totalAssetsPercentage +
				", totalLiabilitiesValue=" + totalLiabilitiesValue +
				", totalLiabilitiesPercentage=" + totalLiabilitiesPercentage +
				", totalValue=" + totalValue +
				", currency='" + currency + '\'' +
				", assets=" + assets +
				", liabilities=" + liabilities +
				'}';
	}
}
