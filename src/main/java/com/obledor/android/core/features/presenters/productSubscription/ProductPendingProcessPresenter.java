/*
 * Fetches the list of pending product processes for a view and reports the outcome through its
 * view state. getPendingProcesses checks the input, stores its component tag, shows loading and
 * passes the request to a ProductPendingProcessesModel that has this presenter as its listener.
 * The model then calls one of the two listener methods, which hide loading and forward the result.
 * Both callbacks read the tag stored by the request, so the tag must be set before the request
 * starts.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import app.network.callbacks.ProductPendingProcessesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductPendingProcessView;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

@InjectViewState
public class ProductPendingProcessPresenter<T extends ProductPendingProcessView> extends BasePresenter<T> implements ProductPendingProcessesModel.ProductPendingProcessListener {

	/**
	 * Only the latest request's tag is kept, because each call to getPendingProcesses overwrites
	 * it; callbacks check pending tasks against whatever value is current when they run.
	 */
	private Integer componentTag;

	public void getPendingProcesses(ProductPendingProcessesInput productPendingProcessInput) {
		// A null input fails at once through the view's failure method, with the localized
		// invalid-input message; no model is created and loading is never shown, so no hideLoading
		// is needed.
		if (productPendingProcessInput == null) {
			ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
			getViewState().onProductPendingProcessFailed(errorObj.getMessage(), errorObj);
			return;
		}

		componentTag = productPendingProcessInput.getComponentTag();

		ProductPendingProcessesModel productPendingProcessesModel = new ProductPendingProcessesModel(this);
		// Loading is shown only when BaseModel.existPendingTasks returns false for this tag.
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().showLoading();
		}
		productPendingProcessesModel.getProductPendingProcesses(productPendingProcessInput, null);
	}

	@Override
	public void onProductPendingProcessFailed(String message, ErrorObj errorObj) {
		// Uses the same pending-task check as the request start, so loading is hidden only when
		// existPendingTasks returns false for the stored tag.
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		getViewState().onProductPendingProcessFailed(message, errorObj);
	}

	@Override
	public void onProductPendingProcessSuccess(ResponseProductPendingProcess body) {
		if (!BaseModel.existPendingTasks(componentTag)) {
			getViewState().hideLoading();
		}
		// The view receives the body wrapped in a ProductPendingProcessesListOutput, not the raw
		// network response.
		getViewState().onProductPendingProcessSuccess(new ProductPendingProcessesListOutput(body));
	}
}
