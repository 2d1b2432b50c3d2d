/*
 * Serializable description of one account opening document: its server id, type, upload state, up
 * to three file names and resource ids for icon, title and description. Equality and hashing both
 * use only the type's value. Two instances with the same type therefore compare equal regardless
 * of id or file names, and sets or maps keep only one per type.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening.documents;

import java.io.Serializable;

public class AccountOpeningDocument implements Serializable {
    private boolean alreadyUploaded;
    private String fileName;
    private String fileName2;
    private String fileName3;
    private int iconId;
    private int numericalId;
    /**
     * Title and description hold Android resource ids, not text; DocumentMapper stores -1 when a
     * type has none.
     */
    private int title;
    private int description;
    private AccountOpeningDocumentType type;

    public AccountOpeningDocument(int numericalId, AccountOpeningDocumentType type, boolean alreadyUploaded, String fileName, int iconId, int title, int description) {
        this.numericalId = numericalId;
        this.type = type;
        this.alreadyUploaded = alreadyUploaded;
        this.fileName = fileName;
        this.fileName2 = this.fileName2;
        this.fileName3 = this.fileName3;
        this.iconId = iconId;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        // Exact class comparison means a subclass instance never equals a base instance, even with
        // the same type.
        if (getClass() != obj.getClass()) {
            return false;
        }
        return getType().getValue().equals(((AccountOpeningDocument) obj).getType().getValue());
    }

    @Override
    public int hashCode() {
        return getType().getValue().hashCode();
    }

    public int getDescription() {
        return this.description;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileName2() {
        return this.fileName2;
    }

    public String getFileName3() {
        return this.fileName3;
    }

    public int getIconId() {
        return this.iconId;
    }

    public int getNumericalId() {
        return this.numericalId;
    }

    public int getTitle() {
        return this.title;
    }

    public AccountOpeningDocumentType getType() {
        return this.type;
    }

    public void setFileName2(String fileName2) {
        this.fileName2 = fileName2;
    }

    public void setFileName3(String fileName3) {
        this.fileName3 = fileName3;
    }

    public boolean wasAlreadyUploaded() {
        return this.alreadyUploaded;
    }
}
