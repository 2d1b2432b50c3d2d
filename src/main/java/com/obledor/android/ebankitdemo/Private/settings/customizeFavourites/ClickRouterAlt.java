/*
 * Second click dispatcher of the same shape: the integer kind chosen at construction picks which
 * handler receives the click. The target is cast to that handler's type, so kind and target must
 * match.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.Public.SettingsFragment;
import com.obledor.android.ebankitdemo.Public.passwordRecovery.PasswordRecoveryStep2Fragment;
import com.obledor.android.ebankitdemo.adapters.savingConstitution.SavingConstitutionProductsListViewAdapter;

public final class ClickRouterAlt implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouterAlt(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    // Dispatches the click to the handler selected by kind
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CustomizeFavouritesEditFragment.takePhotoClicked((CustomizeFavouritesEditFragment)this.target, view);
                break;
            }
            // Unlike the other branches, this one calls an instance method on the target and does
            // not pass the clicked view.
            case 1: {
                ((BaseTransactionStep3Fragment)this.target).getSecurityTokenValue();
                break;
            }
            case 2: {
                SettingsFragment.onComponentsSampleClick((SettingsFragment)this.target, view);
                break;
            }
            case 3: {
                PasswordRecoveryStep2Fragment.onCancelClick((PasswordRecoveryStep2Fragment) this.target, view);
                break;
            }
            // Any kind other than 0 to 3 lands here, so target must then be a products list
            // ViewHolder.
            default: {
                SavingConstitutionProductsListViewAdapter.ViewHolder.onSubscribeClicked((SavingConstitutionProductsListViewAdapter.ViewHolder)this.target, view);
            }
        }
    }
}
