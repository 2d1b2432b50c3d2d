/*
 * Serializable callback that reports which product type id was selected.
 */
package com.obledor.android.ebankitdemo.interfaces;

import java.io.Serializable;

public interface ProductTypeInterface extends Serializable {
    void onProductTypeSelected(Integer productTypeId);
}
