package com.obledor.android.ebankitdemo.Private.cheques;

import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.CURRENT;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.balance;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.withPin;
import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.cheques.requestCheques.RequestChequesPresenter;
import com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.cheques.ChequeBookType;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** F9: a cheque book request through the program's presenter. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChequeJobsTest {

    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** F9: two standard books to collect at a branch; their fee is charged to the account. */
    @Test
    public void aChequeBookRequestChargesItsFee() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        RequestChequesPresenter<RequestChequesView> presenter = new RequestChequesPresenter<>();
        ViewCalls<RequestChequesView> view = session.attach(presenter, RequestChequesView.class);
        presenter.getChequeTypes(new BaseInput(279, null));
        session.await(view, "onGetChequeTypesSuccess", "onGetChequeTypesFailed");
        ChequeBookType standard = view.arg("onGetChequeTypesSuccess", ResponseChequeTypes.class).getResult().getChequeBookTypes().get(0);
        presenter.getBranches(new BaseInput(279, null));
        session.await(view, "onBranchesSuccess", "onBranchesFailed");
        Branch branch = view.arg("onBranchesSuccess", ResponseBranches.class).getResult().getListBranches().get(0);
        // As RequestChequesStep1Fragment hands the form to its manager: account, currency, branch, type, quantity, name.
        presenter.makeRequestCheques(withPin(new RequestChequesInput(CURRENT, "EUR", branch.getName(), standard.getChequeBookTypeId(), 2,
                "John Smith", null, null), 279, "1234"));
        assertEquals("onRequestChequesSuccess", session.await(view, "onRequestChequesSuccess", "onRequestChequesFailed"));
        assertEquals("2530.75", balance(session, CURRENT));
    }
}
