/*
 * Holds a widget as received in JSON, together with its nested WidgetAccount. compareTo orders
 * widgets by their Order value, so sorting a list puts lower orders first. InputPreLoginWidgets
 * copies these fields and flattens the account to build a request.
 */
package com.obledor.android.core.model.network.objects.widgets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreLoginWidgets implements Serializable, Comparable<PreLoginWidgets> {

	@SerializedName("Id")
	private Integer id;
	@SerializedName("IsVisibleInSystemWidget")
	private Boolean isVisibleInSystemWidget;
	@SerializedName("Name")
	private String name;
	@SerializedName("Order")
	private Integer order;
	@SerializedName("Type")
	private Integer type;
	@SerializedName("IsVisibleInPreLogin")
	private Boolean isVisibleInPreLogin;
	@SerializedName("Image")
	private String image;

	private static final long serialVersionUID = -370021718284224191L;

	/**
	 * Both orders are unboxed for the comparison, so both must be non-null. Only order is
	 * compared, so widgets with equal orders return 0 and a stable sort such as Collections.sort
	 * keeps them in their prior relative order. For example, this order 2 against another order 5
	 * gives -1.
	 */
	@Override
	public int compareTo(PreLoginWidgets another) {
		// Ascending by order.
		if(another.getOrder() > this.getOrder()) {
			return -1;
		}else if(another.getOrder() < this.getOrder()) {
			return 1;
		}else {
			return 0;
		}
	}

	/**
	 * Declared after compareTo but bound to the WidgetAccount key like any other field. It may be
	 * null, and the copying constructors of InputPreLoginWidgets dereference it without a check.
	 */
	@SerializedName("WidgetAccount")
	private WidgetAccount widgetAccount;

	/**
	 * Used by callers that fill fields through setters; every field starts null.
	 */
	public PreLoginWidgets() {
		super();
	}

	public PreLoginWidgets(Integer id, Boolean isVisibleInSystemWidget, Boolean isVisibleInPreLogin, String name,
			Integer order, Integer type, WidgetAccount widgetAccount, String image) {
		super();
		this.id = id;
		this.isVisibleInSystemWidget = isVisibleInSystemWidget;
		this.name = name;
		this.order = order;
		this.type = type;
		this.widgetAccount = widgetAccount;
		this.isVisibleInPreLogin = isVisibleInPreLogin;
		this.image = image;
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

	public Integer getType() {
		return type;
	}

	public Boolean getVisibleInPreLogin() {
		return isVisibleInPreLogin;
	}

	public Boolean getVisibleInSystemWidget() {
		return isVisibleInSystemWidget;
	}

	public com.obledor.android.core.model.network.objects.widgets.WidgetAccount getWidgetAccount() {
		return widgetAccount;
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

	public void setType(Integer type) {
		this.type = type;
	}
	
	public void setVisibleInPreLogin(Boolean isVisibleInPreLogin) {
		this.isVisibleInPreLogin = isVisibleInPreLogin;
	}

	public void setVisibleInSystemWidget(Boolean isVisibleInSystemWidget) {
		this.isVisibleInSystemWidget = isVisibleInSystemWidget;
	}

	public void setWidgetAccount(com.obledor.android.core.model.network.objects.widgets.WidgetAccount widgetAccount) {
		this.widgetAccount = widgetAccount;
	}
}
