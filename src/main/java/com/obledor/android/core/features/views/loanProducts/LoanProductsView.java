/*
 * Reports a loan product list fetch to a Moxy view. Success receives a plain List of LoanProduct
 * rather than a response wrapper, and both callbacks run once.
 */
package com.obledor.android.core.features.views.loanProducts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoanProductsView, as LoanProductsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoanProductsView extends BaseView {

    void onGetLoanProductListFailed(String errorMessage, ErrorObj errorObj);

    void onGetLoanProductListSuccess(List<LoanProduct> loanProductList);
}
