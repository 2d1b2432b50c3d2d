package bottomsheetlisteners;

import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;
import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;

/**
 * Dismiss listener of the associated-account sheet after a consent was deleted: the products are
 * loaded again so the removed account is gone.
 */
public final class BottomSheetDismissListener implements EbkBottomSheetDialog.BottomSheetOnDismissInterface {
    public final MyProductsFragment fragment;

    public BottomSheetDismissListener(MyProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        MyProductsFragment.reloadProducts(fragment);
    }
}
