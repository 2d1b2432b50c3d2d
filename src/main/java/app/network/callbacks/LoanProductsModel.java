/*
 * Keeps the presenter for loan product results and a mutable listener field that
 * LoanProductsRequestTask passes as the task callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.loanProducts.LoanProductsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanProducts.ResponseLoanProducts;

public final class LoanProductsModel extends BaseModel {

    public final LoanProductsPresenter presenter;
    /**
     * Not set by the constructor; it must hold a callback before a request task runs, because the
     * task reads it at that moment.
     */
    public LoanProductsCallback listener;

    public LoanProductsModel(LoanProductsPresenter presenter) {
        this.presenter = presenter;
    }

    public interface LoanProductListCallback {
        void onGetLoanProductListFailed(String message, ErrorObj error);
        void onGetLoanProductListSuccess(retrofit2.Response<ResponseLoanProducts> response);
    }

}
