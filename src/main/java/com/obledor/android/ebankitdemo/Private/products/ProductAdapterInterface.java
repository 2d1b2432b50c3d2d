package com.obledor.android.ebankitdemo.Private.products;

import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

/**
 * What the product lists of My Products hand back to the screen: the other-options button of a
 * product, and the add-product button of a product type.
 */
public interface ProductAdapterInterface {

    void onOtherOptionsClick(ProductInfo productInfo);

    void onAddNewProductClick(Integer productType);
}
