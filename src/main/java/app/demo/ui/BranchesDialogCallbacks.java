package app.demo.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import offers.OfferSelectionHandler;

import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartStep2Fragment;
import com.obledor.android.ebankitdemo.Public.preLogin.branches.BranchesFragment;

import entries.Entry;

import items.ItemsAdapter;

import async.CompletionEvent;
import async.CompletionListener;

import survey.callback.DismissListener;

/**
 * Each method casts target to a different type, so only the callback that matches the object
 * supplied at construction can be invoked.
 */
public final class BranchesDialogCallbacks implements DismissListener, DebouncedClickListener.OnDebouncedClickListener, CompletionListener, OfferSelectionHandler.Callback {
    public final Object target;

    public BranchesDialogCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void notifyResult(Object arg) {
        ItemsAdapter.ItemHolder pg = (ItemsAdapter.ItemHolder) arg;
        // Here the target itself is the entry bound into the holder.
        Entry menu = (Entry) this.target;
        pg.bindEntry(menu);
    }

    @Override
    public void onDebouncedClick(View v) {
        TransactionsCartStep2Fragment.onConfirmClick((TransactionsCartStep2Fragment) this.target, v);
    }

    @Override
    public void onComplete(CompletionEvent e) {
        BranchesFragment.onDeviceLocationResult((BranchesFragment) this.target, e);
    }

    @Override
    public void onDismiss() {
        // ShareNameClickListener supplies a DemoFragment, so dismissing its dialog shows a short
        // toast.
        DemoFragment fg = (DemoFragment) this.target;
        Context ctx = fg.getContext();
        String msg = "Dismiss Called Action";
        int len = Toast.LENGTH_SHORT;
        Toast.makeText(ctx, msg, len).show();
    }
}
