/*
 * Builds the request form of a pre-login widget by flattening a PreLoginWidgets and its nested
 * WidgetAccount into one set of JSON fields, and passes extended properties up to RequestObject.
 * Callers either fill every field directly, start empty and use setters, or copy from a
 * PreLoginWidgets with or without extended properties. Only the account number and the two
 * percentage values are taken from the account; its name, balance, currency and removed flag are
 * not carried over. Fields map to capitalized JSON keys through Gson's SerializedName.
 */
package com.obledor.android.core.model.network.objects.widgets;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class InputPreLoginWidgets extends RequestObject implements Serializable {

	/**
	 * Pins the serialization id so Java serialization does not derive one from the class shape,
	 * which would change whenever members change.
	 */
	private static final long serialVersionUID = 5666486807916613588L;
	@SerializedName("Id")
	private Integer id;
	@SerializedName("Name")
	private String name;
	@SerializedName("Type")
	private Integer type;
	@SerializedName("Order")
	private Integer order;
	@SerializedName("IsVisibleInSystemWidget")
	private Boolean isVisibleInSystemWidget;
	@SerializedName("AccountNumber")
	private String accountNumber;
	@SerializedName("IsPercentage")
	private Boolean isPercentage;
	@SerializedName("ValueForPercentage")
	private Double valueForPercentage;
	@SerializedName("IsVisibleInPreLogin")
	private Boolean isVisibleInPreLogin;
	@SerializedName("Image")
	private String image;
	
	/**
	 * Mind the argument order: both visibility flags come before the account number, unlike the
	 * field order, and swapping the two Boolean arguments still compiles.
	 */
	public InputPreLoginWidgets(final List<ExtendedPropertie> extendedProperties, Integer id, String name,
			Integer type, Integer order, Boolean visibleInSystemWidget, Boolean visibleInPreLogin,
			String accountNumber, Boolean isPercentage, Double valueForPercentage, String image) {
		super(extendedProperties);
		this.id = id;
		this.name = name;
		this.type = type;
		this.order = order;
		this.isVisibleInSystemWidget = visibleInSystemWidget;
		this.isVisibleInPreLogin = visibleInPreLogin;
		this.accountNumber = accountNumber;
		this.isPercentage = isPercentage;
		this.valueForPercentage = valueForPercentage;
		this.image = image;
	}

	/**
	 * Passes null extended properties to RequestObject and leaves every field null until setters
	 * run.
	 */
	public InputPreLoginWidgets() {
		super(null);
	}

	/**
	 * The widget and its WidgetAccount must be non-null, because getWidgetAccount() is
	 * dereferenced three times; extended properties are passed as null.
	 */
	public InputPreLoginWidgets(PreLoginWidgets widget) {
		super(null);
		id = widget.getId();
		name = widget.getName();
		type = widget.getType();
		order = widget.getOrder();
		isVisibleInSystemWidget = widget.getVisibleInSystemWidget();
		accountNumber = widget.getWidgetAccount().getAccountNumber();
		// WidgetAccount.getPercentage returns the Boolean isPercentage flag, not the Double
		// percentage field, so this copies whether the value is a percentage.
		isPercentage = widget.getWidgetAccount().getPercentage();
		valueForPercentage = widget.getWidgetAccount().getValueForPercentage();
		isVisibleInPreLogin = widget.getVisibleInPreLogin();
		image = widget.getImage();
	}

	/**
	 * Copies the same fields as the single-argument constructor and has the same non-null
	 * requirement on the widget's account, but forwards extended properties to RequestObject.
	 */
	public InputPreLoginWidgets(final PreLoginWidgets widget, final List<ExtendedPropertie> extendedProperties) {
		super(extendedProperties);
		id = widget.getId();
		name = widget.getName();
		type = widget.getType();
		order = widget.getOrder();
		isVisibleInSystemWidget = widget.getVisibleInSystemWidget();
		accountNumber = widget.getWidgetAccount().getAccountNumber();
		isPercentage = widget.getWidgetAccount().getPercentage();
		valueForPercentage = widget.getWidgetAccount().getValueForPercentage();
		isVisibleInPreLogin = widget.getVisibleInPreLogin();
		image = widget.getImage();
	}

	public String getAccountNumber() {
		return accountNumber;
	}
	public Integer getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getName() {
		return name;
	}
	public Integer getOrder() {
		return order;
	}
	public Boolean getPercentage() {
		return isPercentage;
	}
	public Integer getType() {
		return type;
	}
	public Double getValueForPercentage() {
		return valueForPercentage;
	}
	public Boolean getVisibleInPreLogin() {
		return isVisibleInPreLogin;
	}
	public Boolean getVisibleInSystemWidget() {
		return isVisibleInSystemWidget;
	}
	
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	public void setPercentage(Boolean isPercentage) {
		this.isPercentage = isPercentage;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setValueForPercentage(Double valueForPercentage) {
		this.valueForPercentage = valueForPercentage;
	}
	public void setVisibleInPreLogin(Boolean isVisibleInPreLogin) {
		this.isVisibleInPreLogin = isVisibleInPreLogin;
	}
	public void setVisibleInSystemWidget(Boolean isVisibleInSystemWidget) {
		this.isVisibleInSystemWidget = isVisibleInSystemWidget;
	}
	@Override
	public String toString() {
		// Lists the ten fields declared here; extended properties held by RequestObject are not
		// printed.
		final StringBuilder sb = new StringBuilder("InputPreLoginWidgets{");
		sb.append("id=").append(id);
		sb.append(", name='").append(name).append('\'');
		sb.append(", type=").append(type);
		sb.append(", order=").append(order);
		sb.append(", isVisibleInSystemWidget=").append(isVisibleInSystemWidget);
		sb.append(", isVisibleInPreLogin=").append(isVisibleInPreLogin);
		sb.append(", accountNumber='").append(accountNumber).append('\'');
		sb.append(", isPercentage=").append(isPercentage);
		sb.append(", valueForPercentage=").append(valueForPercentage);
		sb.append(", image='").append(image).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
