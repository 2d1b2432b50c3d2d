/*
 * Single click listener that forwards a click to one of several screens' handlers, picked by the
 * integer kind set at construction. The target is cast to the type that kind expects, so a
 * mismatched kind and target throw ClassCastException when clicked.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.SettingsFragment;
import com.obledor.android.ebankitdemo.Public.passwordRecovery.PasswordRecoveryStep2Fragment;
import com.obledor.android.ebankitdemo.adapters.savingConstitution.SavingConstitutionProductsListViewAdapter;

import app.editdialog.EditTextDialogFragment;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Values 0 to 3 select a static screen handler, and every other value takes the dialog-cancel
     * branch.
     */
    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    // Dispatches the click to the handler selected by kind
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CustomizeFavouritesEditFragment.loadPhotoClicked((CustomizeFavouritesEditFragment)this.target, view);
                break;
            }
            case 1: {
                SettingsFragment.onAccessibilityDemoClick((SettingsFragment)this.target, view);
                break;
            }
            case 2: {
                PasswordRecoveryStep2Fragment.onConfirmClick((PasswordRecoveryStep2Fragment) this.target, view);
                break;
            }
            case 3: {
                SavingConstitutionProductsListViewAdapter.ViewHolder.onViewDetailsClicked((SavingConstitutionProductsListViewAdapter.ViewHolder)this.target, view);
                break;
            }
            default: {
                // Reached for any kind outside 0 to 3, such as 4 or -1, so target must then be an
                // EditTextDialogFragment.
                EditTextDialogFragment editTextDialogFragment = (EditTextDialogFragment)this.target;
                EditTextDialogFragment.ConfirmListener confirmListener = editTextDialogFragment.listener;
                // The confirm listener may be unset, so cancel is reported only when it is
                // present, but the dialog is dismissed either way.
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
                editTextDialogFragment.dismiss();
            }
        }
    }
}
