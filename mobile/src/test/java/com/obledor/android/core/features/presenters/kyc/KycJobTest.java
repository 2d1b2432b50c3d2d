package com.obledor.android.core.features.presenters.kyc;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.views.kyc.KycDataView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.kyc.KycInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.output.kyc.KycGetDataOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** B13: the customer's KYC data is read, updated with the PIN (the KYC steps' calls), and read back changed. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class KycJobTest {

    private static final int TAG = 13;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    @Test
    public void kycDataIsUpdated() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        KycDataPresenter<KycDataView> kyc = new KycDataPresenter<>();
        ViewCalls<KycDataView> view = session.attach(kyc, KycDataView.class);
        kyc.getKycData(new BaseInput(TAG, null));
        assertEquals("Lisbon", ((KycGetDataOutput) session.expect(view, "onKycGetDataSuccess", "onKycGetDataFailed")[0]).getCity());

        KycInput update = new KycInput(TAG, null, "PT", null, "Porto", "4000-322", "Rua das Flores 5", "", "910000001", "+351", "351",
                "john.smith@example.com");
        update.setCredentialType("PIN");
        update.setTokenValue("1234");
        int from = view.count();
        kyc.updateKycDataWithCredentials(update);
        session.expect(view, from, "onKycUpdateDataSuccess", "onKycUpdateDataFailed");

        // Read again past the program's 180 s answer cache.
        NetworkService.cleanResponseFromCache("private/kyc/data");
        from = view.count();
        kyc.getKycData(new BaseInput(TAG, null));
        assertEquals("Porto", ((KycGetDataOutput) session.expect(view, from, "onKycGetDataSuccess", "onKycGetDataFailed")[0]).getCity());
    }
}
