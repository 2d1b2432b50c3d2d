/*
 * Models the server reply that lists the surveys a user can answer. Gson places the JSON object
 * under "Result" into the inner ResponseAvailableSurveyResult, which holds the "SurveyList" array
 * and the "TotalAvailable" number. The outer constructor uses the longer ResponseObject form,
 * which also takes an instance id, a trace id and a progress object. The result class is an inner,
 * non-static class, so it is built through an outer instance, as in reply.new
 * ResponseAvailableSurveyResult(props, list, total).
 */
package com.obledor.android.core.model.network.response.userEngagementHub;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.userEngagementHub.Survey;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAvailableSurvey extends ResponseObject implements Serializable {

	@SerializedName("Result")
	private ResponseAvailableSurveyResult result;

	public ResponseAvailableSurvey(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String instanceId, String traceId, ProgressObj progress, Boolean isSuccess, String userImagePath, ResponseAvailableSurveyResult result) {
		// Order matters: the eight values go to ResponseObject as error, messages, meta info,
		// instance id, trace id, progress, success flag and image path. This differs from the
		// five-argument form used by other replies, where the success flag comes third.
		super(error, apiMessages, metaInfo, instanceId, traceId, progress, isSuccess, userImagePath);
		this.result = result;
	}

	public ResponseAvailableSurveyResult getResult() {
		return result;
	}

	public void setResult(ResponseAvailableSurveyResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ResponseAvailableSurvey{" +
				"result=" + result +
				'}';
	}

	public class ResponseAvailableSurveyResult extends ResponseResultObject implements Serializable {

		@SerializedName("SurveyList")
		private ArrayList<Survey> surveyList;

		/**
		 * Kept as sent; nothing here checks it against the size of surveyList, so the two can
		 * differ, for example a total of 5 with 3 surveys listed.
		 */
		@SerializedName("TotalAvailable")
		private Integer totalAvailable;

		public ResponseAvailableSurveyResult(List<ExtendedPropertie> extendedProperties, ArrayList<Survey> surveyList, Integer totalAvailable) {
			super(extendedProperties);
			this.surveyList = surveyList;
			this.totalAvailable = totalAvailable;
		}

		public ArrayList<Survey> getSurveyList() {
			return surveyList;
		}

		public Integer getTotalAvailable() {
			return totalAvailable;
		}

		public void setSurveyList(ArrayList<Survey> surveyList) {
			this.surveyList = surveyList;
		}

		public void setTotalAvailable(Integer totalAvailable) {
			this.totalAvailable = totalAvailable;
		}

		@Override
		public String toString() {
			return "ResponseAvailableSurveyResult{" +
					"surveyList=" + surveyList +
					", totalAvailable=" + totalAvailable +
					'}';
		}

	}
}
