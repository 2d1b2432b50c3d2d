package callbacks;

import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.Private.products.MyProductsFragment;
import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;

/**
 * Credit card shortcut of the products bottom sheet ("international use"): opens the card's
 * details, where its international settings are.
 */
public final class InternationalCodesCallback implements EbkBottomSheetDialog.BottomSheetClickInterface {
    public final MyProductsFragment fragment;
    public final ProductInfo product;

    public InternationalCodesCallback(MyProductsFragment fragment, ProductInfo product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onItemClick(int position) {
        MyProductsFragment.openCreditCardDetails(fragment, product, position);
    }
}
