package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.utils.openBanking.externalRequests.ConnectToBankExternalActivity;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** My products and My profile from the start, through the tabs, menus and buttons that lead to them. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsScreenTest {

    private StartedProgram program;

    @Before
    public void start() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
    }

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    private boolean shows(String... texts) {
        return program.screenTexts().containsAll(List.of(texts));
    }

    /** Taps the view with this id on the screen, or the first view inside it that takes clicks (an Ebk button's own button). */
    private void tap(int id) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(program.current.findViewById(id)));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("nothing to tap in " + program.current.getResources().getResourceEntryName(id));
    }

    private void tab(int id, String page) {
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(id);
        program.runUntil(p -> p.shows(page));
    }

    /** The More tab, then its My profile row. */
    private void openMyProfile() {
        tab(R.id.nav_more, "MoreFragment");
        program.runUntil(p -> p.textView("My profile") != null);
        program.click("My profile");
        program.runUntil(p -> p.shows("MyProfileFragment"));
    }

    /** Anne signs in on her personal contract and opens Change profile from My profile, where her business contract is listed. */
    private void openChangeProfileAsAnne() {
        program.textView("Log in").performClick();
        program.signInInBrowser("ajohnson", "Anne#2024");
        program.runUntil(p -> p.shows("MultiUserContractProfileSelectorFragment") && p.textView("Anne Johnson - personal") != null);
        program.click("Anne Johnson - personal");
        tap(R.id.multi_user_profile_confirm_bt);
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && shows("€ 1,320.40"));
        openMyProfile();
        program.runUntil(p -> p.current.findViewById(R.id.ivChangeProfile).isShown());
        program.current.findViewById(R.id.ivChangeProfile).performClick();
        program.runUntil(p -> p.shows("ChangeProfileContainerFragment") && p.textView("Johnson Design Ltd") != null);
    }

    /** My products' add button of its associated accounts (each group of products has an add button). */
    private View addAssociatedAccount() {
        return program.current.findViewById(R.id.associatedAccountsLayout).findViewById(R.id.addNewProductButtonLl);
    }

    private ViewGroup banks() {
        return program.current.findViewById(R.id.banksListView);
    }

    /**
     * With the other bank's return: My products' add button leads through the tour, the privacy consent and the bank list to the
     * other bank's page in the browser; approved there and back in the program, the account is attached and listed.
     */
    @Test
    public void anAccountOfAnotherBankIsConnectedFromMyProducts() throws Exception {
        program.signInToTheDashboard();
        tab(R.id.nav_my_products, "MyProductsFragment");
        program.runUntil(p -> shows("Associated accounts", "(0)") && addAssociatedAccount().isEnabled());
        addAssociatedAccount().performClick();
        program.runUntil(p -> p.shows("PSD2TourFragment"));
        tap(R.id.fragment_tour_next_button);
        program.runUntil(p -> p.shows("ConsentFragment") && p.current.findViewById(R.id.consentAgree).isShown());
        tap(R.id.consentAgree);
        // The banks show as their logos: the first is the stand-in's North Bank.
        program.runUntil(p -> p.shows("PSD2BanksFragment") && banks().getChildCount() == 3);
        banks().getChildAt(0).performClick();
        String connect = program.current.getString(R.string.footer_title);
        program.runUntil(p -> p.shows("PSD2ConnectBankFragment") && p.textView(connect) != null);
        program.click(connect);
        program.runUntil(p -> p.current instanceof ConnectToBankExternalActivity && ((ConnectToBankExternalActivity) p.current).resumed);

        // The phone's browser over the program shows the other bank's page, where the customer approves the access.
        ConnectToBankExternalActivity waiting = (ConnectToBankExternalActivity) program.current;
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(waiting);
        HttpURLConnection page = (HttpURLConnection) new URL(waiting.connectToBankIntent.getDataString()).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
        // The other bank sends the customer back to the program.
        phone.callActivityOnNewIntent(waiting, ConnectToBankExternalActivity.createResponseHandlingIntent(waiting, waiting.connectToBankIntent.getData()));
        phone.callActivityOnResume(waiting);
        String done = program.current.getString(R.string.psd2_banks_updated_sub_pts, "North Bank");
        program.runUntil(p -> p.current instanceof PrivateActivityWithNavigation && p.shows("PSD2Conclusion") && p.textView(done) != null);
        tap(R.id.conclusion_enroll_button);
        program.runUntil(p -> p.shows("MyProductsFragment") && shows("Associated accounts", "(1)", "1-0", "300.72"));
    }

    /** Anne signs in on her personal contract, then switches to the business one from My profile; the private area restarts on its products. */
    @Test
    public void switchingProfileRestartsOnTheOtherContract() {
        openChangeProfileAsAnne();
        program.click("Johnson Design Ltd");
        String confirm = program.current.getString(R.string.change_profile_confirm_button);
        program.runUntil(p -> p.textView(confirm) != null);
        android.app.Activity before = program.current;
        program.click(confirm);
        program.runUntil(p -> p.current != before && p.current instanceof PrivateActivityWithNavigation && shows("€ 18,250.00"));
        assertTrue(!shows("€ 1,320.40"));
    }

    /** A tap on a profile that lands just as a query is typed (the list not laid out again yet) is ignored, not a crash. */
    @Test
    public void aTapOnAProfileAsTheQueryIsTypedIsIgnored() {
        openChangeProfileAsAnne();
        View row = (View) program.textView("Johnson Design Ltd").getParent();
        ((TextView) program.current.findViewById(R.id.search_input)).setText("design");
        row.performClick();
        String confirm = program.current.getString(R.string.change_profile_confirm_button);
        assertTrue(program.textView(confirm) == null);
        program.runUntil(p -> p.textView("Johnson Design Ltd") != null);
        program.click("Johnson Design Ltd");
        program.runUntil(p -> p.textView(confirm) != null);
    }
}
