package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.socialBanking.SocialBankingManageSubscriptionPresenter;
import com.obledor.android.core.features.presenters.socialBanking.SocialBankingManageSubscriptionPresenter.ServiceUserStatus;
import com.obledor.android.core.features.views.socialBanking.SocialBankingManageSubscriptionView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.socialBanking.SocialBankingManageSubscriptionInput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** J18: social banking deactivated and activated again through the program's presenter (no menu names its settings page), and its activation page from the phone-contact transfer. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialBankingSettingsJobTest {

    private static final int TAG = 3001;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** J18: deactivated, the service needs activation; activated on the savings account, that account receives. */
    @Test
    public void socialBankingDeactivatedThenActivatedOnAnotherAccount() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        assertEquals(ServiceUserStatus.ALREADY_ACTIVATED, SocialBankingManageSubscriptionPresenter.getServiceCurrentStatus());
        SocialBankingManageSubscriptionPresenter<SocialBankingManageSubscriptionView> presenter = new SocialBankingManageSubscriptionPresenter<>();
        ViewCalls<SocialBankingManageSubscriptionView> view = session.attach(presenter, SocialBankingManageSubscriptionView.class);
        // As SocialBankingSettingsManagerFragment's deactivate and activate buttons send them.
        presenter.unsubscribe(new SocialBankingManageSubscriptionInput(TAG, null, null));
        session.expect(view, "onSocialBankingDeactivationSuccess", "onSocialBankingDeactivationFailed");
        assertEquals(ServiceUserStatus.NEEDS_ACTIVATION, SocialBankingManageSubscriptionPresenter.getServiceCurrentStatus());

        presenter.subscribe(new SocialBankingManageSubscriptionInput(TAG, null, null, "000100054321", false, true));
        session.expect(view, "onSocialBankingActivationSuccess", "onSocialBankingActivationFailed");
        assertEquals(ServiceUserStatus.ALREADY_ACTIVATED, SocialBankingManageSubscriptionPresenter.getServiceCurrentStatus());
        assertEquals("000100054321", SessionInformation.getSingleton().getSocialBankingData().getValues().get(0).getAccount());
    }

    /** J18's way in from the start: with the service deactivated, "To a phone contact" on the move-money hub opens its activation page. */
    @Test
    public void aPhoneContactTransferAsksToActivateFirst() {
        session = SignedInSession.start();
        StartedProgram program = session.program;
        program.signInToTheDashboard();
        SocialBankingManageSubscriptionPresenter<SocialBankingManageSubscriptionView> presenter = new SocialBankingManageSubscriptionPresenter<>();
        ViewCalls<SocialBankingManageSubscriptionView> view = session.attach(presenter, SocialBankingManageSubscriptionView.class);
        presenter.unsubscribe(new SocialBankingManageSubscriptionInput(TAG, null, null));
        session.expect(view, "onSocialBankingDeactivationSuccess", "onSocialBankingDeactivationFailed");

        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.MOVE_MONEY_PAGE_TAG);
        program.runUntil(p -> p.textView("To a phone contact") != null);
        program.click("To a phone contact");
        program.runUntil(p -> p.shows("SocialBankingSettingsManagerFragment") && p.shows("SocialBankingActivationStep1Fragment")
                && p.textView("Send to a phone contact") != null);
    }
}
