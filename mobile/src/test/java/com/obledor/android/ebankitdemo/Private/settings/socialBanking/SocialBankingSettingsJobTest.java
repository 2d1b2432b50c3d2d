/*
 * Tests social banking through both the screens and its presenter, starting each test from a newly
 * started, signed-in program and closing the session afterwards. One test ends the service from
 * its settings page in the More menu and checks the presenter's static status. Another deactivates
 * the service through the presenter first, then opens the phone-contact transfer. A third signs in
 * Anne twice, on two contracts, through the shared signInAsAnne helper, so that activation on one
 * contract can be seen from the other.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.socialBanking.SocialBankingManageSubscriptionPresenter;
import com.obledor.android.core.features.presenters.socialBanking.SocialBankingManageSubscriptionPresenter.ServiceUserStatus;
import com.obledor.android.core.features.views.socialBanking.SocialBankingManageSubscriptionView;
import com.obledor.android.core.model.input.socialBanking.SocialBankingManageSubscriptionInput;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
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

/** Social banking ended from its settings page in the More menu, and its activation page from the phone-contact transfer. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialBankingSettingsJobTest {

    /**
     * Sent as the tag of every subscription input in this class.
     */
    private static final int TAG = 3001;
    private SignedInSession session;

    @After
    public void tearDown() {
        // The session is assigned inside each test, so it can be null if a test failed before
        // starting it.
        if (session != null) session.close();
    }

    /** The More menu's "Social banking" opens the receiving account and name sharing; ending the service there turns the page to its activation. */
    @Test
    public void socialBankingEndedFromItsSettingsPage() {
        session = SignedInSession.start();
        StartedProgram program = session.program;
        // Starting from the dashboard means the bottom navigation is present for the More tab.
        program.signInToTheDashboard();
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView("Social banking") != null);
        program.click("Social banking");
        // The receiving account number must be shown before "End social banking" is tapped, so the
        // page has finished loading.
        program.runUntil(p -> p.shows("SocialBankingUpdateAndDeactivateFragment") && p.textView("000100012345") != null);
        program.click("End social banking");
        // Ending the service asks for confirmation; the confirming button carries the alert_back
        // label, so it is found by that string.
        program.runUntil(p -> p.textView(program.current.getString(R.string.alert_back)) != null);
        program.click(program.current.getString(R.string.alert_back));
        program.runUntil(p -> p.shows("SocialBankingActivationStep1Fragment") && p.textView("Read the terms and activate") != null);
        // The presenter's status is read statically after the page has turned, so it reflects the
        // deactivation that the screen just carried out.
        assertEquals(ServiceUserStatus.NEEDS_ACTIVATION, SocialBankingManageSubscriptionPresenter.getServiceCurrentStatus());
    }

    /** The way in from the start: with the service deactivated, "To a phone contact" on the move-money hub opens its activation page. */
    @Test
    public void aPhoneContactTransferAsksToActivateFirst() {
        session = SignedInSession.start();
        StartedProgram program = session.program;
        program.signInToTheDashboard();
        SocialBankingManageSubscriptionPresenter<SocialBankingManageSubscriptionView> presenter = new SocialBankingManageSubscriptionPresenter<>();
        ViewCalls<SocialBankingManageSubscriptionView> view = session.attach(presenter, SocialBankingManageSubscriptionView.class);
        // The service is deactivated through the presenter rather than through the screens, so the
        // hub opens with the service already off.
        presenter.unsubscribe(new SocialBankingManageSubscriptionInput(TAG, null, null));
        // Waits for either the success callback or the failure callback before navigating.
        session.expect(view, "onSocialBankingDeactivationSuccess", "onSocialBankingDeactivationFailed");

        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.MOVE_MONEY_PAGE_TAG);
        // The hub's entry is waited for, because it appears only once the move-money page has
        // loaded.
        program.runUntil(p -> p.textView("To a phone contact") != null);
        program.click("To a phone contact");
        // Both the settings manager and its first activation step must be shown, because the step
        // is hosted inside the manager.
        program.runUntil(p -> p.shows("SocialBankingSettingsManagerFragment") && p.shows("SocialBankingActivationStep1Fragment")
                && p.textView("Send to a phone contact") != null);
    }

    /** From the pre-login page, Anne signs in on the contract she picks; waits for its dashboard. */
    private void signInAsAnne(StartedProgram program, String contract) {
        // Expects the pre-login page, where "Log in" is visible; the caller waits for that text
        // after logging out.
        program.click("Log in");
        program.signInInBrowser("ajohnson", "Anne#2024");
        // The profile selector appears after the browser sign-in, and the wait includes the chosen
        // contract's label so the click finds it.
        program.runUntil(p -> p.shows("MultiUserContractProfileSelectorFragment") && p.textView(contract) != null);
        program.click(contract);
        // The confirm button is pressed by its id once the contract is selected.
        program.current.findViewById(R.id.multi_user_profile_confirm_bt).performClick();
        program.runUntil(p -> p.shows("DashboardFragment"));
    }

    /** Anne activates social banking on her personal contract; on her business one its page says so, and Back there leaves it for the More menu. */
    @Test
    public void socialBankingActiveInAnotherProfileOpensItsPage() {
        session = SignedInSession.start();
        StartedProgram program = session.program;
        signInAsAnne(program, "Anne Johnson - personal");
        SocialBankingManageSubscriptionPresenter<SocialBankingManageSubscriptionView> presenter = new SocialBankingManageSubscriptionPresenter<>();
        ViewCalls<SocialBankingManageSubscriptionView> view = session.attach(presenter, SocialBankingManageSubscriptionView.class);
        // Activation targets account 000300011111 on the personal contract; the test passes the
        // remaining two flags as they stand.
        presenter.subscribe(new SocialBankingManageSubscriptionInput(TAG, null, null, "000300011111", false, true));
        session.expect(view, "onSocialBankingActivationSuccess", "onSocialBankingActivationFailed");
        // The logout is followed by a wait for "Log in", which signInAsAnne needs before it can
        // click.
        program.logOutFromTheDashboard();
        program.runUntil(p -> p.textView("Log in") != null);
        signInAsAnne(program, "Johnson Design Ltd");

        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView("Social banking") != null);
        program.click("Social banking");
        // The label is read once, so the wait and the click use the same text.
        String back = program.current.getString(R.string.back);
        program.runUntil(p -> p.shows("SocialBankingActiveOtherProfileFragment") && p.textView(back) != null);
        program.click(back);
        // Back must land on More, with neither the other-profile page nor a terms page left on
        // screen.
        program.runUntil(p -> p.shows("MoreFragment") && !p.shows("SocialBankingActiveOtherProfileFragment") && !p.shows("TermsAndConditionsFragment"));
    }
}
