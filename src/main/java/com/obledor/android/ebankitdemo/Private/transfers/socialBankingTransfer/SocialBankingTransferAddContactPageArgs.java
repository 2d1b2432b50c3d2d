/*
 * Serializable holder for the title and the AddContactInterface that the add-contact fragment
 * reads from its pageArgs. The fragment takes the interface in setupInitialData to request country
 * codes and to return the finished contact.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.interfaces.AddContactInterface;

import java.io.Serializable;

public class SocialBankingTransferAddContactPageArgs implements Serializable {
    private String title;
    private AddContactInterface addContactInterface;

    public SocialBankingTransferAddContactPageArgs(String title, AddContactInterface addContactInterface) {
        this.title = title;
        this.addContactInterface = addContactInterface;
    }

    public AddContactInterface getAddContactInterface() {
        return addContactInterface;
    }

    public String getTitle() {
        return title;
    }

    public void setAddContactInterface(AddContactInterface addContactInterface) {
        this.addContactInterface = addContactInterface;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists both fields, printing the interface through its own toString.
     */
    @Override
    public String toString() {
        return "SocialBankingTransferAddContactPageArgs{" +
                "title='" + title + '\'' +
                ", addContactInterface=" + addContactInterface +
                '}';
    }
}
