/*
 * Models the server reply that lists the widgets shown before login. Gson fills the inner
 * ResponsePreLoginWidgetsResult from the JSON object under "Result", with a "Widgets" array of
 * PreLoginWidgets and a "Count" number. The error, messages, success flag, meta info and image
 * path are handed to ResponseObject. The result class is non-static, so it is created through an
 * outer instance, as in reply.new ResponsePreLoginWidgetsResult(props, widgets, count).
 */
package com.obledor.android.core.model.network.response.widgets;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponsePreLoginWidgets extends ResponseObject implements Serializable {

	private static final long serialVersionUID = 3921726086156412474L;

	@SerializedName("Result")
	private ResponsePreLoginWidgetsResult result;

	public ResponsePreLoginWidgets(ErrorObj error, List<ApiMessages> apiMessages, Boolean isSuccess, MetaInfoObj metaInfo, String userImagePath, ResponsePreLoginWidgetsResult result) {
		super(error, apiMessages, isSuccess, metaInfo, userImagePath);
		this.result = result;
	}

	public ResponsePreLoginWidgetsResult getResult() {
		return result;
	}

	public void setResult(ResponsePreLoginWidgetsResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ResponsePreLoginWidgets{" +
				"result=" + result +
				'}';
	}

	public class ResponsePreLoginWidgetsResult extends ResponseResultObject implements Serializable {

		private static final long serialVersionUID = 2587466022342146620L;

		/**
		 * The constructor overwrites this empty list with its argument, so a null argument leaves
		 * widgets null.
		 */
		@SerializedName("Widgets")
		private List<PreLoginWidgets> widgets = new ArrayList<>();

		/**
		 * Stored as given; nothing checks it against widgets.size().
		 */
		@SerializedName("Count")
		private Integer count;

		public ResponsePreLoginWidgetsResult(List<ExtendedPropertie> extendedProperties, List<PreLoginWidgets> widgets, Integer count) {
			super(extendedProperties);
			this.widgets = widgets;
			this.count = count;
		}

		public Integer getCount() {
			return count;
		}

		/**
		 * Returns the stored list itself, so changes made by a caller show up in this object.
		 */
		public List<PreLoginWidgets> getWidgets() {
			return widgets;
		}

		public void setCount(Integer count) {
			this.count = count;
		}

		public void setWidgets(List<PreLoginWidgets> widgets) {
			this.widgets = widgets;
		}

		/**
		 * Leaves out the extended properties held by ResponseResultObject.
		 */
		@Override
		public String toString() {
			return "ResponsePreLoginWidgetsResult{" +
					"widgets=" + widgets +
					", count=" + count +
					'}';
		}

	}
}
