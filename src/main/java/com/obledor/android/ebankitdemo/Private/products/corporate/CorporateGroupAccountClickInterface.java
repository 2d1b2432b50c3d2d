/*
 * A single-method callback that takes a group name, an Integer code, a ProductInfo list and a
 * position; extending Serializable lets MyProductsPageArgs hold it as a field.
 */
package com.obledor.android.ebankitdemo.Private.products.corporate;

import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

import java.io.Serializable;
import java.util.ArrayList;

public interface CorporateGroupAccountClickInterface extends Serializable {
    void onCorporateGroupAccountClick(String groupName, Integer codeGroup, ArrayList<ProductInfo> accountsList, int position);
}
