/*
 * Models the server reply after a survey is submitted. Gson maps the JSON object under "Result"
 * into the inner ResponseSetSurveyResult, which holds a success flag under the key "result" and an
 * integer under "storeAction". The outer constructor uses the eight-argument ResponseObject form
 * with instance id, trace id and progress. Because the result class is non-static, creating one in
 * code needs an outer instance, as in reply.new ResponseSetSurveyResult(props, true, 0).
 */
package com.obledor.android.core.model.network.response.userEngagementHub;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseSetSurvey extends ResponseObject implements Serializable {

	@SerializedName("Result")
	private ResponseSetSurveyResult result;

	public ResponseSetSurvey(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String instanceId, String traceId, ProgressObj progress, Boolean isSuccess, String userImagePath, ResponseSetSurveyResult result) {
		super(error, apiMessages, metaInfo, instanceId, traceId, progress, isSuccess, userImagePath);
		this.result = result;
	}

	public ResponseSetSurveyResult getResult() {
		return result;
	}

	public void setResult(ResponseSetSurveyResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ResponseSetSurvey{" +
				"result=" + result +
				'}';
	}

	public class ResponseSetSurveyResult extends ResponseResultObject implements Serializable {

		/**
		 * The inner keys are lower-case, unlike the outer "Result". Gson matches names exactly, so
		 * a JSON key "Result" at this level would not fill this field.
		 */
		@SerializedName("result")
		private boolean result;

		/**
		 * Both fields are primitives, so the getters never return null and callers need no null
		 * check.
		 */
		@SerializedName("storeAction")
		private int storeAction;

		public ResponseSetSurveyResult(List<ExtendedPropertie> extendedProperties, boolean result, int storeAction) {
			super(extendedProperties);
			this.result = result;
			this.storeAction = storeAction;
		}

		public int getStoreAction() {
			return storeAction;
		}

		public boolean isResult() {
			return result;
		}

		public void setResult(boolean result) {
			this.result = result;
		}

		public void setStoreAction(int storeAction) {
			this.storeAction = storeAction;
		}

		@Override
		public String toString() {
			return "ResponseSetSurveyResult{" +
					"result=" + result +
					", storeAction=" + storeAction +
					'}';
		}

	}
}
