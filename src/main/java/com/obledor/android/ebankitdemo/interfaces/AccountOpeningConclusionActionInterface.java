/*
 * One-method callback; the caller passes an int position to openDocument.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface AccountOpeningConclusionActionInterface {
    void openDocument(int position);
}
