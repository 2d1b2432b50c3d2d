/*
 * One product line inside a currency group: a product type number, a total value, its percentage
 * and the Value items behind it. The totals are stored as given and are not computed from the
 * items.
 */
package com.obledor.android.core.features.presenters.integratedPosition.objects;

import com.obledor.android.core.model.network.objects.integratedPosition.Value;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IntegratedPositionProductObject implements Serializable {

	private static final long serialVersionUID = 2999225737933612535L;

	/**
	 * Boxed Integer, so the type may be null, and unboxing a null type throws
	 * NullPointerException.
	 */
	private Integer productType;
	private BigDecimal totalValue;
	private BigDecimal totalValuePercentage;

	private List<Value> items;

	public IntegratedPositionProductObject() {

	}

	public IntegratedPositionProductObject(Integer productType, BigDecimal totalValue, BigDecimal totalValuePercentage,
	                                       List<Value> items) {
		this.productType = productType;
		this.totalValue = totalValue;
		this.totalValuePercentage = totalValuePercentage;
		this.items = items;
	}

	public List<Value> getItems() {

		// A null list becomes an empty ArrayList that is kept and returned from then on; toString
		// still prints null until this getter has run once.
		if (items == null) {
			items = new ArrayList<>();
		}

		return items;
	}

	public Integer getProductType() {
		return productType;
	}

	public BigDecimal getTotalValue() {
		return totalValue;
	}

	public BigDecimal getTotalValuePercentage() {
		return totalValuePercentage;
	}

	public void setItems(List<Value> items) {
		this.items = items;
	}

	public void setProductType(Integer productType) {
		this.productType = productType;
	}

	public void setTotalValue(BigDecimal totalValue) {
		this.totalValue = totalValue;
	}

	public void setTotalValuePercentage(BigDecimal totalValuePercentage) {
		this.totalValuePercentage = totalValuePercentage;
	}

	@Override
	public String toString() {
		return "IntegratedPositionProductObject{" +
				"productType=" + productType +
				", totalValue=" + totalValue +
				", totalValuePercentage=" + totalValuePercentage +
				", items=" + items +
				'}';
	}
}
