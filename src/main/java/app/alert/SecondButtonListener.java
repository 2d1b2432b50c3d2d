package app.alert;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningBeforeStartFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideSimpleTargetBitmapListener;

import app.ui.helpers.DebouncedClickListener;

/**
 * Implements three callback interfaces, each casting fragment to a different subclass. An instance
 * therefore works only through the interfaces that match its fragment.
 */
public final class SecondButtonListener implements ButtonClickListener, EbkGlideSimpleTargetBitmapListener, DebouncedClickListener.OnDebouncedClickListener {
    public final int listenerType;
    public final Fragment fragment;

    public SecondButtonListener(Fragment fragment, int listenerType) {
        this.listenerType = listenerType;
        this.fragment = fragment;
    }

    @Override // app.alert.ButtonClickListener
    public void buttonClicked() {
        // Type 0 is the alert demo. Any other type reloads the account opening flow.
        switch (this.listenerType) {
            case 0:
                Toast.makeText(((AlertDemoFragment) this.fragment).getActivity(), "second button", Toast.LENGTH_LONG).show();
                break;
            default:
                AccountOpeningBeforeStartFragment.reloadFlowDefinition((AccountOpeningBeforeStartFragment) this.fragment);
                break;
        }
    }

    @Override // app.ui.helpers.DebouncedClickListener.OnDebouncedClickListener
    public void onDebouncedClick(View view) {
        // listenerType is ignored here, so fragment must be a BaseTransactionStep2Fragment.
        BaseTransactionStep2Fragment.onPreviousPageClicked((BaseTransactionStep2Fragment) this.fragment, view);
    }

    @Override // com.obledor.android.ebankitdemo.utils.glide.EbkGlideSimpleTargetBitmapListener
    public void onResourceReady(Bitmap bitmap) {
        // listenerType is ignored here, so fragment must be a LoyaltyCardsAddEditCardFragment.
        LoyaltyCardsAddEditCardFragment.setFrontImageBitmap((LoyaltyCardsAddEditCardFragment) this.fragment, bitmap);
    }
}
