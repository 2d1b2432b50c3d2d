package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartStep4Fragment;

/**
 * The index-to-screen mapping differs from the dialog listener: index 2 is the cart step and
 * KycFragment moves to 3. A wrong host type fails only at click time, with ClassCastException.
 */
public final class MultiFragmentCartClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment host;

    public MultiFragmentCartClickListener(Fragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Only index 2 has a screen that builds this listener (the cart's last step); the other
        // screens set lambdas of their own.
        switch (index) {
            case 2:
                TransactionsCartStep4Fragment.onNavigateBackClick((TransactionsCartStep4Fragment) host, view);
                break;
            default:
                break;
        }
    }
}
