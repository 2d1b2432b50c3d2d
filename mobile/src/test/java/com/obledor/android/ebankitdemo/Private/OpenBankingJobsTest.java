package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.openBanking.ConnectToBankPresenter;
import com.obledor.android.core.features.presenters.openBanking.GetBankPresenter;
import com.obledor.android.core.features.views.openBanking.ConnectToBankView;
import com.obledor.android.core.features.views.openBanking.GetBankView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Open banking: an account of another bank connected as the customer does it (the PSD2 consent), for the tests of
 * the connected accounts (ProductJobsScreenTest); MenuJobsScreenTest drives the connection itself from My products.
 */
public class OpenBankingJobsTest {

    /** As the customer does on the other bank's page: connects its account there (the PSD2 consent); the bank connected. */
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
