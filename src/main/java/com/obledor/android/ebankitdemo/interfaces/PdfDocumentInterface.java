/*
 * One-method callback passing an int position to setDocument, returning nothing.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface PdfDocumentInterface {
    void setDocument(int position);
}
