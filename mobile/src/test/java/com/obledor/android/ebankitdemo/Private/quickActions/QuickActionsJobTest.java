package com.obledor.android.ebankitdemo.Private.quickActions;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;
import com.obledor.android.core.features.views.quickActions.QuickActionsView;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerObject;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.ebankitdemo.utils.QuickActionsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Quick actions through the program's presenter (QuickActionsFragment is opened by nothing). */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class QuickActionsJobTest {

    private static final int TAG = 83;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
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
}
