package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.presenters.productSubscription.ProductListProductsPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductPendingProcessPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.features.views.productSubscription.ProductListProductsView;
import com.obledor.android.core.features.views.productSubscription.ProductPendingProcessView;
import com.obledor.android.core.features.views.productSubscription.ProductSubscriptionView;
import com.obledor.android.core.model.input.productSubscription.GetProductsInput;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.objects.productSubscription.Product;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;

/** H1, H2: opening an account (product subscription), saved for later, listed as pending, then cancelled. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionJobsTest {

    private static final int TAG = 81;
    private static final int SAVE = 3;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private List<ProductPendingProcessOutput> pending() {
        ProductPendingProcessPresenter<ProductPendingProcessView> presenter = new ProductPendingProcessPresenter<>();
        ViewCalls<ProductPendingProcessView> view = session.attach(presenter, ProductPendingProcessView.class);
        // As the pending processes page asks.
        presenter.getPendingProcesses(new ProductPendingProcessesInput(new ArrayList<>(), null, null, null, null, TAG, null, null));
        return ((ProductPendingProcessesListOutput) session.expect(view, "onProductPendingProcessSuccess", "onProductPendingProcessFailed")[0])
                .getProductPendingProcessList();
    }

    /** H1 then H2: an offer's subscription starts on its first step; saved, it is pending; cancelled, it is gone. */
    @Test
    public void aSavedSubscriptionIsPendingUntilCancelled() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        ProductListProductsPresenter<ProductListProductsView> offers = new ProductListProductsPresenter<>();
        ViewCalls<ProductListProductsView> list = session.attach(offers, ProductListProductsView.class);
        offers.getProductsList(new GetProductsInput(TAG, null, null, null));
        Product everyday = null;
        for (Product p : ((ProductListProductsOutput) session.expect(list, "onProductListProductsSuccess", "onProductListProductsFailed")[0]).getProductList())
            if (Boolean.TRUE.equals(p.getRequireSession()) && everyday == null) everyday = p;

        ProductSubscriptionPresenter<ProductSubscriptionView> presenter = new ProductSubscriptionPresenter<>();
        ViewCalls<ProductSubscriptionView> view = session.attach(presenter, ProductSubscriptionView.class);
        // As the account opening page starts it.
        presenter.productCreate(new ProductCreateInput(TAG, null, null, everyday.getId(), false));
        ProductCreateOutput created = (ProductCreateOutput) session.expect(view, "onProductCreateSuccess", "onProductCreateFailed")[0];
        assertEquals("AO_ProductDetail", created.getFlowOverview().getCurrentStep().getClientId());
        int from = view.count();
        presenter.productExecute(new ProductExecuteInput(TAG, null, null, created.getFlowOverview().getInstanceId(), SAVE,
                created.getFlowOverview().getCurrentStep().getBody(), null));
        session.expect(view, from, "onProductExecuteSuccess", "onProductExecuteFailed");

        List<ProductPendingProcessOutput> saved = pending();
        assertEquals(1, saved.size());
        from = view.count();
        // As the pending process details page cancels it.
        presenter.productAbort(new ProductGenericInput(TAG, null, null, saved.get(0).getProcessId()));
        session.expect(view, from, "onProductAbortSuccess", "onProductAbortFailed");
        assertTrue(pending().isEmpty());
    }
}
