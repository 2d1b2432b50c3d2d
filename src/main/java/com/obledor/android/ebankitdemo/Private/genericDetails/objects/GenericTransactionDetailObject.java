/*
 * Groups what a generic transaction-detail screen needs into one Serializable value: the
 * transaction as a plain Object, a title, a list of contact detail values, two display flags, a
 * fragment class and up to one of two callback interfaces. The three constructors differ only in
 * which callback they set. The first leaves both callbacks null, the second fills only the cancel
 * callback and the third only the cart callback. Both callbacks can still be set later through
 * setters, so a reader of the getters must be ready for either, both or neither to be null.
 */
package com.obledor.android.ebankitdemo.Private.genericDetails.objects;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;
import com.obledor.android.ebankitdemo.interfaces.TransactionCartDetailInterface;

import java.io.Serializable;
import java.util.List;

public class GenericTransactionDetailObject implements Serializable {

    private Object receivedTransaction;
    private String pageTitle;
    /**
     * Kept by reference, not copied, so later changes to the caller's list show up here too.
     */
    private List<ContactDetailValue> contactDetailValueList;
    private boolean color;
    private boolean withBottomBar;
    /**
     * Raw Class reference; this object only stores it, and any code creating a fragment from it
     * must check the type itself.
     */
    private Class fragmentClass;
    /**
     * Callback objects travel with this value when it is serialized, so an instance serializes
     * only if each non-null callback implementation is itself Serializable.
     */
    private CancelOperationInterface cancelOperationInterface;
    private TransactionCartDetailInterface transactionCartDetailInterface;

    public GenericTransactionDetailObject(Object receivedTransaction, String pageTitle,
                                          List<ContactDetailValue> contactDetailValueList, boolean color,
                                          boolean withBottomBar, Class fragmentClass) {
        this.receivedTransaction = receivedTransaction;
        this.pageTitle = pageTitle;
        this.contactDetailValueList = contactDetailValueList;
        this.color = color;
        this.withBottomBar = withBottomBar;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Same as the first constructor but also stores a cancel callback; the cart callback stays
     * null.
     */
    public GenericTransactionDetailObject(Object receivedTransaction, String pageTitle,
                                          List<ContactDetailValue> contactDetailValueList, boolean color,
                                          boolean withBottomBar, Class fragmentClass,
                                          CancelOperationInterface cancelOperationInterface) {
        this.receivedTransaction = receivedTransaction;
        this.pageTitle = pageTitle;
        this.contactDetailValueList = contactDetailValueList;
        this.color = color;
        this.withBottomBar = withBottomBar;
        this.fragmentClass = fragmentClass;
        this.cancelOperationInterface = cancelOperationInterface;
    }

    /**
     * Same as the first constructor plus a cart callback; the cancel callback stays null, since no
     * constructor takes both.
     */
    public GenericTransactionDetailObject(Object receivedTransaction, String pageTitle,
                                          List<ContactDetailValue> contactDetailValueList, boolean color,
                                          boolean withBottomBar, Class fragmentClass,
                                          TransactionCartDetailInterface transactionCartDetailInterface) {
        this.receivedTransaction = receivedTransaction;
        this.pageTitle = pageTitle;
        this.contactDetailValueList = contactDetailValueList;
        this.color = color;
        this.withBottomBar = withBottomBar;
        this.fragmentClass = fragmentClass;
        this.transactionCartDetailInterface = transactionCartDetailInterface;
    }

    /**
     * Null when the object was built with the first or third constructor and no setter has filled
     * it.
     */
    public CancelOperationInterface getCancelOperationInterface() {
        return cancelOperationInterface;
    }

    public List<ContactDetailValue> getContactDetailValueList() {
        return contactDetailValueList;
    }

    public Class getFragmentClass() {
        return fragmentClass;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public Object getReceivedTransaction() {
        return receivedTransaction;
    }

    /**
     * Null unless the object was built with the third constructor or the callback was set
     * afterwards.
     */
    public TransactionCartDetailInterface getTransactionCartDetailInterface() {
        return transactionCartDetailInterface;
    }

    public boolean isColor() {
        return color;
    }

    public boolean isWithBottomBar() {
        return withBottomBar;
    }

    public void setCancelOperationInterface(CancelOperationInterface cancelOperationInterface) {
        this.cancelOperationInterface = cancelOperationInterface;
    }

    public void setColor(boolean color) {
        this.color = color;
    }

    public void setContactDetailValueList(List<ContactDetailValue> contactDetailValueList) {
        this.contactDetailValueList = contactDetailValueList;
    }

    public void setFragmentClass(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setReceivedTransaction(Object receivedTransaction) {
        this.receivedTransaction = receivedTransaction;
    }

    public void setTransactionCartDetailInterface(TransactionCartDetailInterface transactionCartDetailInterface) {
        this.transactionCartDetailInterface = transactionCartDetailInterface;
    }

    public void setWithBottomBar(boolean withBottomBar) {
        this.withBottomBar = withBottomBar;
    }

    @Override
    public String toString() {
        // Prints the callbacks and fragment class through their own toString, so null ones appear
        // as null.
        return "GenericTransactionDetailObject{" +
                "receivedTransaction=" + receivedTransaction +
                ", pageTitle='" + pageTitle + '\'' +
                ", contactDetailValueList=" + contactDetailValueList +
                ", color=" + color +
                ", withBottomBar=" + withBottomBar +
                ", fragmentClass=" + fragmentClass +
                ", cancelOperationInterface=" + cancelOperationInterface +
                ", transactionCartDetailInterface=" + transactionCartDetailInterface +
                '}';
    }
}
