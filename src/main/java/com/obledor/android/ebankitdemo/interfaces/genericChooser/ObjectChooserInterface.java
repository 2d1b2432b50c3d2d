/*
 * One-method callback passing the selected object untyped, so implementers must cast it.
 */
package com.obledor.android.ebankitdemo.interfaces.genericChooser;

public interface ObjectChooserInterface {
    void onObjectChooserSelected(Object object);
}
