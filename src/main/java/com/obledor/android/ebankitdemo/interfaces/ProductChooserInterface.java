/*
 * One-method callback passing the product as Object, so implementers must cast.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface ProductChooserInterface {
    void onProductSelected(Object product);
}
