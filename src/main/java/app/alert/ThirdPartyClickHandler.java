package app.alert;

import android.view.View;

import com.obledor.android.ebankitdemo.adapters.pendingOperations.ThirdPartyListViewAdapter;

/**
 * Two-way listener. clickType 0 expects an AlertDialogFragment, and any other value expects a list
 * view holder.
 */
public final class ThirdPartyClickHandler implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    public ThirdPartyClickHandler(int i, Object obj) {
        this.clickType = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment) this.target;
                // Second button: its callback runs first, then the dialog is dismissed.
                alertDialogFragment.secondListener.ebkAlertButtonClickInterface.buttonClicked();
                alertDialogFragment.dismiss();
                return;
            default:
                ThirdPartyListViewAdapter.ViewHolder.handleItemClick((ThirdPartyListViewAdapter.ViewHolder) this.target, view);
                return;
        }
    }
}
