/*
 * Stores two same-bank transfers dated tomorrow through the transfer presenter, so both wait for
 * approval, then drives the approvals page's filter through its views. find walks the fragment
 * tree to reach the filter fragment's view, and shows matches substrings of the screen's texts
 * because the operation count sits inside a longer label. The amount fields are set, the apply
 * button's inner button is clicked, and runUntil waits for the page's reaction. The session owns
 * the started program and is closed after the test.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.CURRENT;
import static org.junit.Assert.assertTrue;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.features.presenters.transfer.sameBank.SameBankTransferPresenter;
import com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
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

import java.util.Date;

/** The Approvals page's filter, on operations of the customer that wait for approval. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PendingOperationsFilterScreenTest {

    /**
     * Assigned when the test starts; tearDown closes it only if it was set.
     */
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** A transfer to Mary stored for tomorrow through the program's transfer presenter: it waits for approval. */
    private void storeForTomorrow(String amount) {
        SameBankTransferPresenter<SameBankTransferView> transfers = new SameBankTransferPresenter<>();
        ViewCalls<SameBankTransferView> view = session.attach(transfers, SameBankTransferView.class);
        // Debits the shared current account; the amount is a two-decimal string, as the presenter
        // receives it from its page.
        SameBankTransferInput stored = new SameBankTransferInput(CURRENT, "0001", "000200067890", amount, "EUR", "Books", "", false, null, null);
        stored.setComponentTag(5);
        // 24 * 3600 * 1000 = 86,400,000 ms, so the date is one day after now and the transfer is
        // stored rather than carried out.
        stored.setStoreAndForwardDate(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        transfers.addToStoreAndForward(stored);
        // Storing reports back through the same success callback as a plain transfer.
        session.expect(view, "onSameBankTransferSuccess", "onSameBankTransferFailed");
    }

    /**
     * Depth-first search: each fragment is tested before its child fragments, and the first match
     * wins; null means no fragment of that type is attached.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private boolean shows(String text) {
        // A substring match, so "1 operations to approve" is found inside any longer text that
        // contains it.
        return session.program.screenTexts().stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Of two operations awaiting approval, a minimum amount above the maximum is refused on the filter page; a
     * minimum of 50 leaves only the one of 75.
     */
    @Test
    public void theFilterKeepsTheOperationsInItsAmountRange() {
        session = SignedInSession.start();
        StartedProgram program = session.program;
        // The session is started unsigned and signs in through the screens, unlike the
        // presenter-only tests.
        program.signInToTheDashboard();
        storeForTomorrow("20.00");
        storeForTomorrow("75.00");
        ((BaseActivity) program.current).goToFragment(ApplicationPageTag.PENDING_OPERATIONS_MY_APPROVALS_BULK_PAGE_TAG);
        // Both stored transfers must be listed before the filter is tried.
        program.runUntil(p -> shows("2 operations to approve"));

        // The page's toolbar filter (its search action).
        program.tapToolbarAction(R.id.action_search);
        // Taken after the toolbar tap, from the activity shown at that moment, which hosts the
        // filter fragment.
        FragmentManager pages = ((FragmentActivity) program.current).getSupportFragmentManager();
        program.runUntil(p -> p.shows("PendingOperationsFilterFragment"));
        // Safe to dereference because runUntil has already waited for the filter fragment to show.
        View filter = find(pages, PendingOperationsFilterFragment.class).getView();
        ((EbkEditTextView) filter.findViewById(R.id.operationsAmountFrom)).setText("100");
        ((EbkEditTextView) filter.findViewById(R.id.operationsAmountTo)).setText("20");
        // The apply button wraps an inner button that takes the click.
        filter.findViewById(R.id.apply_filter_button).findViewById(R.id.add_item_button).performClick();
        program.runUntil(p -> shows("The minimum amount must not be above the maximum."));
        // With minimum 100 above maximum 20, the page stays open showing the message instead of
        // applying the filter.
        assertTrue(program.shows("PendingOperationsFilterFragment"));

        ((EbkEditTextView) filter.findViewById(R.id.operationsAmountFrom)).setText("50");
        ((EbkEditTextView) filter.findViewById(R.id.operationsAmountTo)).setText("");
        // Minimum 50 and an empty maximum: the operation of 20 is dropped and the one of 75 kept.
        filter.findViewById(R.id.apply_filter_button).findViewById(R.id.add_item_button).performClick();
        // Applying closes the filter page; the count label then drops from 2 to 1.
        program.runUntil(p -> !p.shows("PendingOperationsFilterFragment") && shows("1 operations to approve"));
    }
}
