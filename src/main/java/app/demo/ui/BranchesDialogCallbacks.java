/*
 * Adapts one target object to two survey-dialog callbacks: a debounced click forwards to the cart
 * step fragment's confirm handler, and a dismiss shows a short toast. Each callback casts the
 * shared target to its own type, so the stored object must match whichever callback fires.
 */
package app.demo.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartStep2Fragment;

import survey.callback.DismissListener;

public final class BranchesDialogCallbacks implements DismissListener, DebouncedClickListener.OnDebouncedClickListener {
    public final Object target;

    public BranchesDialogCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onDebouncedClick(View v) {
        TransactionsCartStep2Fragment.onConfirmClick((TransactionsCartStep2Fragment) this.target, v);
    }

    @Override
    public void onDismiss() {
        // getContext() returns null once the fragment is detached from its host.
        DemoFragment fg = (DemoFragment) this.target;
        Context ctx = fg.getContext();
        String msg = "Dismiss Called Action";
        int len = Toast.LENGTH_SHORT;
        Toast.makeText(ctx, msg, len).show();
    }
}
