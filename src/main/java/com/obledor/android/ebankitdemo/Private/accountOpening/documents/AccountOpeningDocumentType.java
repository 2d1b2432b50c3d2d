package com.obledor.android.ebankitdemo.Private.accountOpening.documents;

/**
 * The kinds of account opening document, by the external reference the server gives each document.
 * A reference this app does not know is OTHER (drawn with the fallback icon and no title).
 */
public enum AccountOpeningDocumentType {
    ID_CARD("IdCard"),
    PROOF_OF_ADDRESS("ProofOfAddress"),
    PRICE_LIST("PriceList"),
    TERMS_AND_CONDITIONS("TermsAndConditions"),
    CONTRACT("Contract"),
    ACCOUNT_OPENING_PROOF("AccountOpeningProof"),
    OTHER(null);

    private final String value;

    AccountOpeningDocumentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type with this external reference (case ignored), or OTHER. */
    public static AccountOpeningDocumentType findByValue(String value) {
        for (AccountOpeningDocumentType type : values()) {
            if (type.value != null && type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return OTHER;
    }
}
