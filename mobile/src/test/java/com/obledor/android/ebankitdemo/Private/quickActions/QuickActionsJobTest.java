package com.obledor.android.ebankitdemo.Private.quickActions;

import static org.junit.Assert.assertEquals;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;
import com.obledor.android.core.features.views.quickActions.QuickActionsView;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerObject;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.adapters.quickActions.QuickActionListAdapter;
import com.obledor.android.ebankitdemo.utils.QuickActionsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Quick actions through the program's presenter, and on their page (QuickActionsFragment is opened by nothing: hosted on
 * the signed-in shell).
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class QuickActionsJobTest {

    private static final int TAG = 83;
    private SignedInSession session;
    private StartedProgram program;

    @After
    public void tearDown() {
        if (session != null) session.close();
        if (program != null) program.close();
    }

    /** jsmith signed in to the dashboard, with a selection stored (none chosen yet); then the page, its list loaded. */
    private QuickActionsFragment openThePage() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
        DataCacheData.saveList("dataCacheQuickActionsList", new ArrayList<>());
        return host();
    }

    /** The page hosted on the shell, its list loaded. */
    private QuickActionsFragment host() {
        QuickActionsFragment page = new QuickActionsFragment();
        ((FragmentActivity) program.current).getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        program.runUntil(p -> rows(page).getAdapter() != null);
        return page;
    }

    /**
     * The page's list: the last view of its column (the strip's placeholder holds views with the list's ids, and takes
     * the screen's height: the list lays out no rows, so tap reports a row as the list does).
     */
    private static RecyclerView rows(QuickActionsFragment page) {
        ViewGroup column = (ViewGroup) page.getView().findViewById(R.id.quickActionsEnabledLL).getParent();
        return ((SuperRecyclerView) column.getChildAt(column.getChildCount() - 1)).getRecyclerView();
    }

    /** Taps the list's row of this action, as the list reports it: its position and the state asked for. */
    private static void tap(QuickActionsFragment page, String name) {
        List<QuickAction> actions = ((QuickActionListAdapter) rows(page).getAdapter()).getQuickActionsList();
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).getQuickActionName().equals(name)) {
                page.onItemClick(i, !actions.get(i).getQuickActionState());
                return;
            }
        }
        throw new AssertionError("No row " + name);
    }

    /** The names on the page's strip of chosen actions (its placeholder has none). */
    private static List<String> strip(QuickActionsFragment page) {
        LinearLayout strip = page.getView().findViewById(R.id.quickActionsEnabledLL);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            CharSequence name = ((TextView) strip.getChildAt(i).findViewById(R.id.quickActionName)).getText();
            if (name.length() > 0) names.add(name.toString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(ViewCalls<QuickActionsView> view, String method) {
        return ((ArrayList<QuickAction>) view.last(method)[0]).stream().map(QuickAction::getQuickActionName).collect(Collectors.toList());
    }

    /** A favourite chosen as a quick action is among the selected ones when the quick actions are read again. */
    @Test
    public void aFavouriteChosenAsQuickActionStaysSelected() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        QuickActionsPresenter<QuickActionsView> presenter = new QuickActionsPresenter<>();
        ViewCalls<QuickActionsView> view = session.attach(presenter, QuickActionsView.class);
        // A selection stored (none chosen yet), as the cache holds it once the list was saved.
        presenter.setSelectedQuickActions(new ArrayList<>());
        session.await(view, "onSetQuickActionsListResult");
        presenter.getQuickActions(TAG);
        session.await(view, "onGetSelectedQuickActions");
        assertEquals(List.of("Electricity"), names(view, "onGetAllQuickActions"));

        QuickAction electricity = ((ArrayList<QuickAction>) view.last("onGetAllQuickActions")[0]).get(0);
        electricity.setQuickActionState(true);
        int from = view.count();
        presenter.updateQuickAction(electricity);
        assertEquals("Quick action add.", view.last("onUpdateQuickActionResult")[1]);
        session.await(view, from, "onSetQuickActionsListResult");

        QuickActionsPresenter<QuickActionsView> again = new QuickActionsPresenter<>();
        ViewCalls<QuickActionsView> read = session.attach(again, QuickActionsView.class);
        again.getQuickActions(TAG);
        session.await(read, "onGetSelectedQuickActions");
        assertEquals(List.of("Electricity"), names(read, "onGetSelectedQuickActions"));
    }

    /** A quick action for no page is the default one, leading to no page ("-"). */
    @Test
    public void aQuickActionForNoPageIsTheDefaultOne() {
        session = SignedInSession.start();
        QuickAction none = QuickActionsHelper.getQuickAction(null, session.program.current);
        assertEquals("-", ((NavigationDrawerObject) none.getQuickActionObject()).getGotoAction());
    }

    /** An action tapped on the page is chosen: the strip shows it. */
    @Test
    public void anActionTappedOnThePageIsChosen() {
        QuickActionsFragment page = openThePage();
        tap(page, "Between my accounts");
        program.runUntil(p -> strip(page).equals(List.of("Between my accounts")));
    }

    /** A favourite tapped on the page is chosen: the strip shows it by its name. */
    @Test
    public void aFavouriteTappedOnThePageIsChosen() {
        QuickActionsFragment page = openThePage();
        tap(page, "Electricity");
        program.runUntil(p -> strip(page).equals(List.of("Electricity")));
    }

    /** The page opened again shows the favourite chosen there before on its strip. */
    @Test
    public void thePageOpenedAgainShowsTheChosenFavourite() {
        QuickActionsFragment first = openThePage();
        tap(first, "Electricity");
        program.runUntil(p -> String.valueOf(DataCacheData.getObjectFromKey("dataCacheQuickActionsList")).contains("Electricity"));
        ((FragmentActivity) program.current).getSupportFragmentManager().beginTransaction().remove(first).commitNow();
        QuickActionsFragment again = host();
        program.runUntil(p -> strip(again).equals(List.of("Electricity")));
    }
}
