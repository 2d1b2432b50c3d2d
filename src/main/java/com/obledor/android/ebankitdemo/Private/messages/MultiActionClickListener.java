/*
 * Routes a view click by the index fixed at construction. Indexes 0 to 2 call static fragment
 * handlers, and any other index acts as the confirm button of an EditTextDialogFragment.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.CustomizeFavouritesEditFragment;
import com.obledor.android.ebankitdemo.Public.SettingsFragment;

import app.editdialog.EditTextDialogFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment target;

    public MultiActionClickListener(Fragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 needs a MessageDetailsFragment, index 1 a CustomizeFavouritesEditFragment and
        // index 2 a SettingsFragment. A mismatched target throws ClassCastException when the view
        // is clicked.
        switch (this.index) {
            case 0:
                MessageDetailsFragment.onReplyButtonClick((MessageDetailsFragment) this.target, view);
                return;
            case 1:
                CustomizeFavouritesEditFragment.saveClicked((CustomizeFavouritesEditFragment) this.target, view);
                return;
            case 2:
                SettingsFragment.onSendCrashReportClick((SettingsFragment) this.target, view);
                return;
            default:
                EditTextDialogFragment editTextDialogFragment = (EditTextDialogFragment) this.target;
                // Invalid input keeps the dialog open and calls no listener. Valid input goes to
                // the confirm listener when one is set, and then the dialog is dismissed, so
                // confirming without a listener just closes it.
                if (editTextDialogFragment.inputView.validateEditText()) {
                    EditTextDialogFragment.ConfirmListener confirmListener = editTextDialogFragment.listener;
                    if (confirmListener != null) {
                        confirmListener.onConfirm(editTextDialogFragment.inputView.getText());
                    }
                    editTextDialogFragment.dismiss();
                    return;
                }
                return;
        }
    }
}
