/*
 * Carries the data needed to show a favourite's detail: the transaction object, a page title and
 * two display flags, each readable and replaceable through getters and setters. The three-argument
 * constructor turns the floating action buttons on by default, while the four-argument one lets
 * the caller choose. The class is Serializable but holds the transaction as a plain Object, so
 * serializing an instance succeeds only when that object is null or itself serializable.
 */
package com.obledor.android.ebankitdemo.Private.genericDetails.objects;

import java.io.Serializable;

public class GenericFavouriteDetailObject implements Serializable {

    private Object receivedTransaction;
    private String pageTitle;
    private boolean color;
    private boolean showFloatingActionButtons;

    public GenericFavouriteDetailObject(Object receivedTransaction, String pageTitle, boolean color) {
        this.receivedTransaction = receivedTransaction;
        this.pageTitle = pageTitle;
        this.color = color;
        // Defaults to true, so callers of the shorter constructor get the buttons shown; to hide
        // them, pass false through the four-argument constructor.
        showFloatingActionButtons = true;
    }

    public GenericFavouriteDetailObject(Object receivedTransaction, String pageTitle, boolean color, boolean showFloatingActionButtons) {
        this.receivedTransaction = receivedTransaction;
        this.pageTitle = pageTitle;
        this.color = color;
        this.showFloatingActionButtons = showFloatingActionButtons;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public Object getReceivedTransaction() {
        return receivedTransaction;
    }

    public boolean isColor() {
        return color;
    }

    public boolean isShowFloatingActionButtons() {
        return showFloatingActionButtons;
    }

    public void setColor(boolean color) {
        this.color = color;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setReceivedTransaction(Object receivedTransaction) {
        this.receivedTransaction = receivedTransaction;
    }

    public void setShowFloatingActionButtons(boolean showFloatingActionButtons) {
        this.showFloatingActionButtons = showFloatingActionButtons;
    }

    @Override
    public String toString() {
        return "GenericFavouriteDetailObject{" +
                "receivedTransaction=" + receivedTransaction +
                ", pageTitle='" + pageTitle + '\'' +
                ", color=" + color +
                ", showFloatingActionButtons=" + showFloatingActionButtons +
                '}';
    }
}
