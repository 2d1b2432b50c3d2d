package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.openBanking.ConnectToBankPresenter;
import com.obledor.android.core.features.presenters.openBanking.GetBankPresenter;
import com.obledor.android.core.features.presenters.openBanking.OpenBankingConsentDetailListPresenter;
import com.obledor.android.core.features.views.openBanking.ConnectToBankView;
import com.obledor.android.core.features.views.openBanking.GetBankView;
import com.obledor.android.core.features.views.openBanking.OpenBankingConsentDetailListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankConsentDetail;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Open banking (D10, L9): connecting an account of another bank, approved there, is listed among the connections. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenBankingJobsTest {

    private static final int TAG = 84;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private List<OpenBankConsentDetail> connections() {
        OpenBankingConsentDetailListPresenter<OpenBankingConsentDetailListView> presenter = new OpenBankingConsentDetailListPresenter<>();
        ViewCalls<OpenBankingConsentDetailListView> view = session.attach(presenter, OpenBankingConsentDetailListView.class);
        presenter.getUserConsentDetailList(new BaseInput(TAG, null));
        return ((UserConsentDetailListOutput) session.expect(view, "onGetUserConsentDetailListSuccess", "onGetUserConsentDetailListFailed")[0]).getItems();
    }

    @Test
    public void anApprovedConnectionIsListed() throws Exception {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        SourceBank other = connectAnotherBank(session, TAG);
        List<OpenBankConsentDetail> connected = connections();
        assertEquals(1, connected.size());
        assertEquals(other.getName(), connected.get(0).getSourceBankName());
    }

    /** As the customer does on the other bank's page: connects its account there (the PSD2 consent, D10); the bank connected. */
    public static SourceBank connectAnotherBank(SignedInSession session, int tag) throws Exception {
        GetBankPresenter<GetBankView> banks = new GetBankPresenter<>();
        ViewCalls<GetBankView> list = session.attach(banks, GetBankView.class);
        banks.getBanks(new BaseInput(tag, null));
        SourceBank other = ((GetBanksOutput) session.expect(list, "onGetBanksSuccess", "onGetBanksFailed")[0]).getBanks().get(0);

        ConnectToBankPresenter<ConnectToBankView> presenter = new ConnectToBankPresenter<>();
        ViewCalls<ConnectToBankView> view = session.attach(presenter, ConnectToBankView.class);
        presenter.getUrlOpenBanking(new GetUrlOpenBankingInput(tag, null, null, other));
        GetUrlOpenBankingOutput consent = (GetUrlOpenBankingOutput) session.expect(view, "onGetUrlOpenBankingSuccess", "onGetUrlOpenBankingFailed")[0];
        // The customer approves the access on the other bank's page, in the phone's browser.
        HttpURLConnection page = (HttpURLConnection) new URL(consent.getLinks().getScaRedirect().getValue()).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();

        int from = view.count();
        // As the program does when the other bank sends the customer back.
        presenter.insertUserConsentStatus(new InsertUserConsentInput(tag, null, consent.getConsentId(), Integer.valueOf(other.getReferenceId()), other.getName()));
        session.expect(view, from, "onInsertUserConsentSuccess", "onInsertUserConsentFailed");
        return other;
    }
}
