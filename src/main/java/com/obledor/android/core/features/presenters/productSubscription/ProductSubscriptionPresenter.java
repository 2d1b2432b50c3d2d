/*
 * Drives the product subscription flow for a view: requesting a new account, and creating,
 * executing, resuming and aborting a product process. Each public request method checks its input
 * and stores the input's component tag. It shows loading when no tasks are pending for that tag,
 * builds a model with this presenter as its callback, and submits a task through
 * NetworkService.createWithCallback with the input's custom headers. The model later calls the
 * matching success or failed method, which hides loading under the same pending-task check and
 * sends an output object or the error to the view state. All operations share the one componentTag
 * field.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import app.network.callbacks.GetNewAccountListener;
import app.network.callbacks.NewAccountTask;
import app.network.callbacks.ProductAbortCallback;
import app.network.callbacks.ProductAbortRequest;
import app.network.callbacks.ProductCreateCallbackAdapter;
import app.network.callbacks.ProductCreateModel;
import app.network.callbacks.ProductCreateTask;
import app.network.callbacks.ProductExecuteCallback;
import app.network.callbacks.ProductExecuteModel;
import app.network.callbacks.ProductExecuteOrDocumentPrintTask;
import app.network.callbacks.ProductResumeCallback;
import app.network.callbacks.ProductResumeModel;
import app.network.callbacks.ProductSubscriptionAbortModel;
import app.network.callbacks.ProductSubscriptionNewAccountModel;
import app.network.callbacks.WorkflowOrProductRequestCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductSubscriptionView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductCreate;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductExecute;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductGeneric;
import com.obledor.android.core.model.network.response.productSubscription.ResponseGetNewAccount;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductAbort;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;
import com.obledor.android.core.model.output.productSubscription.GetNewAccountOutput;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ProductSubscriptionPresenter<T extends ProductSubscriptionView> extends BasePresenter<T> implements ProductCreateModel.ProductCreateCallback,
		ProductExecuteModel.ProductExecuteCallback, ProductSubscriptionAbortModel.ProductAbortCallback,
		ProductResumeModel.ProductResumeCallback, ProductSubscriptionNewAccountModel.NewAccountCallback {

	/**
	 * Shared by all five operations: every request method overwrites it. If requests overlap, each
	 * callback checks pending tasks against the last tag set, not against the tag of the request
	 * it belongs to.
	 */
	private Integer componentTag;

	public void getNewAccount(BaseInput baseInput) {
		// On null input, the view gets onGetNewAccountFailed with the localized invalid-input
		// message, passed both as text and inside the ErrorObj. Nothing is sent and loading is not
		// shown.
		if (baseInput == null) {
			ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
			getViewState().onGetNewAccountFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),
					errorObj);
			return;
		}

		componentTag = baseInput.getComponentTag();

		ProductSubscriptionNewAccountModel newAccountModel = new ProductSubscriptionNewAccountModel(this);
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		// The listener wraps the same model that the task receives, so both lead back to the
		// callbacks on this presenter.
		GetNewAccountListener newAccountListener = new GetNewAccountListener(newAccountModel);
		// No base header map is passed, only the input's custom extra headers; the same pattern is
		// used by every request method below.
		HashMap<String, String> mergedExtraHeaders = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());

		NetworkService.getInstance().createWithCallback(mergedExtraHeaders, false,
				new NewAccountTask(newAccountModel, baseInput, newAccountListener));
	}

	@Override
	public void onGetNewAccountError(String message, ErrorObj errorObj) {
		// Loading is hidden only when existPendingTasks returns false for componentTag, the same
		// check that decided whether it was shown.
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onGetNewAccountFailed(message, errorObj);
	}

	@Override
	public void onGetNewAccountSuccess(Response<ResponseGetNewAccount> response) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		// A missing body or a missing result is reported as a success with null output, not as a
		// failure. The view must handle a null GetNewAccountOutput, and no account is stored in
		// that case.
		if (response.body() == null || response.body().getResult() == null) {
			getViewState().onGetNewAccountSuccess(null);
			return;
		}

		LoginAccount loginAccount = response.body().getResult();
        // The account is added to ConfigData before the view is notified, so the view's success
        // handler can already find it there.
        ConfigData.addLoginAccount(loginAccount);
		getViewState().onGetNewAccountSuccess(new GetNewAccountOutput(loginAccount));
	}

	@Override
	public void onProductAbortFailed(String message, ErrorObj errorObj) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		// The failure callbacks pass the model's message and ErrorObj through unchanged.
		getViewState().onProductAbortFailed(message, errorObj);
	}

	@Override
	public void onProductAbortSuccess(Response<ResponseProductAbort> response) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}

		// A null body reaches the view as a success with null output, so the view must check for
		// null before reading the output.
		if (response.body() == null) {
			getViewState().onProductAbortSuccess(null);
			return;
		}

		// The output combines the body's error, status and headers with the result and the
		// result's extended properties.
		ProductAbortOutput productCreateOutput = new ProductAbortOutput(response.body().getError(), response.body().getStatus(),
				response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult());
		getViewState().onProductAbortSuccess(productCreateOutput);
	}

	@Override
	public void onProductCreateFailed(String message, ErrorObj errorObj) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onProductCreateFailed(message, errorObj);
	}

	@Override
	public void onProductCreateSuccess(Response<ResponseProductCreate> response) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}

		// As with abort, a null body is sent to the view as a success carrying null.
		if (response.body() == null) {
			getViewState().onProductCreateSuccess(null);
			return;
		}

		// Built the same way as the abort output, from error, status, extended properties, headers
		// and result.
		ProductCreateOutput productCreateOutput = new ProductCreateOutput(response.body().getError(), response.body().getStatus(),
				response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult());
		getViewState().onProductCreateSuccess(productCreateOutput);
	}

	@Override
	public void onProductExecuteFailed(String message, ErrorObj errorObj) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onProductExecuteFailed(message, errorObj);
	}

	@Override
	public void onProductExecuteSuccess(Response<ResponseProductExecute> response) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}

		// The check for a null body must come first, because the step check below reads the result
		// through the body.
		if (response.body() == null) {
			getViewState().onProductExecuteSuccess(null);
			return;
		}

		// a current step without further actions means the subscription has finished
		if (response.body().getResult().getCurrentStep() != null && (response.body().getResult().getCurrentStep().getActions() == null || response.body().getResult().getCurrentStep().getActions().isEmpty())) {
			// Example: a current step whose action list is null or empty sets userHasProducts to
			// true. A step with one or more actions, or no current step at all, leaves the flag as
			// it was. The flag is set before the view is notified.
			SessionInformation.getSingleton().setUserHasProducts(true);
		}

		ProductExecuteOutput productExecuteOutput = new ProductExecuteOutput(response.body().getError(), response.body().getStatus(),
				response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult());
		getViewState().onProductExecuteSuccess(productExecuteOutput);
	}

	@Override
	public void onProductResumeFailed(String message, ErrorObj errorObj) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onProductResumeFailed(message, errorObj);
	}

	@Override
	public void onProductResumeSuccess(Response<ResponseProductCreate> response) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}

		if (response.body() == null) {
			getViewState().onProductResumeSuccess(null);
			return;
		}

		// Resume reuses ProductCreateOutput because its response is a ResponseProductCreate, the
		// same type that create returns.
		ProductCreateOutput productCreateOutput = new ProductCreateOutput(response.body().getError(), response.body().getStatus(),
				response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult());
		getViewState().onProductResumeSuccess(productCreateOutput);
	}

	public void productAbort(ProductGenericInput productAbortInput) {
		// Abort needs both the input and its processId; if either is null, the view gets
		// onProductAbortFailed and no request is sent.
		if (productAbortInput == null || productAbortInput.getProcessId() == null) {
			ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
			getViewState().onProductAbortFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
			return;
		}

		componentTag = productAbortInput.getComponentTag();

		ProductSubscriptionAbortModel productSubscriptionAbortModel = new ProductSubscriptionAbortModel(this);
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		ProductAbortCallback productAbortCallback = new ProductAbortCallback(productSubscriptionAbortModel);
		// Abort and resume both send a RequestProductGeneric built only from the extended
		// properties and the process id.
		RequestProductGeneric requestProductAbort = new RequestProductGeneric(productAbortInput.getExtendedProperties(),
				productAbortInput.getProcessId());
		HashMap<String, String> mergedExtraHeaders = BaseModel.mergeMaps(null, productAbortInput.getCustomExtraHeaders());

		NetworkService.getInstance().createWithCallback(mergedExtraHeaders, false,
				new ProductAbortRequest(productSubscriptionAbortModel, requestProductAbort, productAbortInput, productAbortCallback, 0));
	}

	public void productCreate(ProductCreateInput productCreateInput) {
		// Create needs a productId and a force value; a null in either, or a null input, fails at
		// once with the invalid-input error.
		if (productCreateInput == null || productCreateInput.getProductId() == null || productCreateInput.getForce() == null) {
			ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
			getViewState().onProductCreateFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
			return;
		}

		componentTag = productCreateInput.getComponentTag();

		ProductCreateModel productCreateModel = new ProductCreateModel(this);
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		ProductCreateCallbackAdapter productCreateCallback = new ProductCreateCallbackAdapter(productCreateModel);
		// The request carries the extended properties, the product id and the force value, in that
		// order.
		RequestProductCreate requestProductCreate = new RequestProductCreate(productCreateInput.getExtendedProperties(),
				productCreateInput.getProductId(), productCreateInput.getForce());
		HashMap<String, String> mergedExtraHeaders = BaseModel.mergeMaps(null, productCreateInput.getCustomExtraHeaders());

		NetworkService.getInstance().createWithCallback(mergedExtraHeaders, false,
				new ProductCreateTask(productCreateModel, requestProductCreate, productCreateInput, productCreateCallback));
	}

	public void productExecute(ProductExecuteInput productExecuteInput) {
		// Execute checks only actionId and instanceId. The body and documents are passed on
		// unchecked, so they may be null.
		if (productExecuteInput == null || productExecuteInput.getActionId() == null || productExecuteInput.getInstanceId() == null) {
			ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
			getViewState().onProductExecuteFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
			return;
		}

		componentTag = productExecuteInput.getComponentTag();

		ProductExecuteModel productExecuteModel = new ProductExecuteModel(this);
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		ProductExecuteCallback productExecuteCallback = new ProductExecuteCallback(productExecuteModel);
		// The argument order is extended properties, instance id, action id, body, then documents.
		RequestProductExecute requestProductExecute = new RequestProductExecute(productExecuteInput.getExtendedProperties(),
				productExecuteInput.getInstanceId(), productExecuteInput.getActionId(), productExecuteInput.getBody(), productExecuteInput.getDocuments());
		HashMap<String, String> mergedExtraHeaders = BaseModel.mergeMaps(null, productExecuteInput.getCustomExtraHeaders());

		NetworkService.getInstance().createWithCallback(mergedExtraHeaders, false,
				new ProductExecuteOrDocumentPrintTask(productExecuteModel, requestProductExecute, productExecuteInput, productExecuteCallback, 0));
	}


	public void productResume(ProductGenericInput productResumeInput) {
		// Resume uses the same check as abort: a null input or processId fails without showing
		// loading.
		if (productResumeInput == null || productResumeInput.getProcessId() == null) {
			ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
			getViewState().onProductResumeFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
			return;
		}

		componentTag = productResumeInput.getComponentTag();

		ProductResumeModel productResumeModel = new ProductResumeModel(this);
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}

		ProductResumeCallback productResumeCallback = new ProductResumeCallback(productResumeModel);
		// The request is built exactly as for abort; only the task and the callback chain differ.
		RequestProductGeneric requestProductResume = new RequestProductGeneric(productResumeInput.getExtendedProperties(),
				productResumeInput.getProcessId());
		HashMap<String, String> mergedExtraHeaders = BaseModel.mergeMaps(null, productResumeInput.getCustomExtraHeaders());

		// Resume is submitted as a WorkflowOrProductRequestCallback that wraps the resume model
		// and callback, instead of a resume-specific task. Its trailing argument is 1, where abort
		// and execute pass 0.
		NetworkService.getInstance().createWithCallback(mergedExtraHeaders, false,
				new WorkflowOrProductRequestCallback(productResumeModel, requestProductResume, productResumeInput, productResumeCallback, 1));
	}
}
