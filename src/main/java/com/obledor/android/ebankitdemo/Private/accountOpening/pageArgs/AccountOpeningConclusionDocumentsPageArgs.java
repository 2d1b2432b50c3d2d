/*
 * Serializable arguments for the conclusion documents page: the document list and an optional
 * manager instance id, both fixed at construction.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening.pageArgs;

import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocument;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountOpeningConclusionDocumentsPageArgs implements Serializable {
    /**
     * Declared as ArrayList, a Serializable type, and its elements are Serializable too, so the
     * whole object can go through serialization.
     */
    private ArrayList<AccountOpeningDocument> documentsList;
    private Integer managerInstanceId;

    public AccountOpeningConclusionDocumentsPageArgs(ArrayList<AccountOpeningDocument> documentsList, Integer managerInstanceId) {
        this.documentsList = documentsList;
        this.managerInstanceId = managerInstanceId;
    }

    public ArrayList<AccountOpeningDocument> getDocumentsList() {
        return this.documentsList;
    }

    /**
     * Boxed, so it may be null; toString then prints null for it.
     */
    public Integer getManagerInstanceId() {
        return this.managerInstanceId;
    }

    @Override
    public String toString() {
        return "AccountOpeningConclusionDocumentsPageArgs{documentsList=" + this.documentsList + ", managerFragment=" + this.managerInstanceId + '}';
    }
}
