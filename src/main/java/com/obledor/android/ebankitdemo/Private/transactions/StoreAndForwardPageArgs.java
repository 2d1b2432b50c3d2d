/*
 * Carries the store-and-forward screen's arguments: the step-4 fragment that answers allowSchedule
 * and performs addToStoreAndForward, and the toolbar title. StoreAndForwardFragment reads both
 * after casting its page arguments to this type.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import java.io.Serializable;

public class StoreAndForwardPageArgs implements Serializable {

    /**
     * May be null; StoreAndForwardFragment then keeps both options and its continue button does
     * nothing.
     */
    private BaseTransactionStep4Fragment baseTransactionStep4Fragment;
    private String title;

    public StoreAndForwardPageArgs(BaseTransactionStep4Fragment baseTransactionStep4Fragment,
                                   String title) {
        this.baseTransactionStep4Fragment = baseTransactionStep4Fragment;
        this.title = title;
    }

    public BaseTransactionStep4Fragment getBaseTransactionStep4Fragment() {
        return baseTransactionStep4Fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setBaseTransactionStep4Fragment(BaseTransactionStep4Fragment baseTransactionStep4Fragment) {
        this.baseTransactionStep4Fragment = baseTransactionStep4Fragment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "StoreAndForwardPageArgs{" +
                "baseTransactionStep4Fragment=" + baseTransactionStep4Fragment +
                ", title='" + title + '\'' +
                '}';
    }
}
