package com.obledor.android.ebankitdemo.Private.accountOpening.documents;

import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns server document metadata into display documents, picking icon, title and description by
 * type.
 */
public class DocumentMapper {
    /**
     * Only ID cards and proofs of address get a description, and it equals their title value. -1
     * marks none.
     */
    private static int mapDescription(AccountOpeningDocumentType type) {
        switch (type) {
            case ID_CARD:
                return 2131951724;
            case PROOF_OF_ADDRESS:
                return 2131951720;
            default:
                return -1;
        }
    }

    /**
     * The four contract-style documents share one icon. Any other type gets the fallback icon.
     */
    private static int mapIcon(AccountOpeningDocumentType type) {
        switch (type) {
            case ID_CARD:
                return 2131231181;
            case PROOF_OF_ADDRESS:
                return 2131231180;
            case PRICE_LIST:
            case TERMS_AND_CONDITIONS:
            case CONTRACT:
            case ACCOUNT_OPENING_PROOF:
                return 2131231309;
            default:
                return 2131231346;
        }
    }

    /**
     * -1 means the type has no title.
     */
    private static int mapTitle(AccountOpeningDocumentType type) {
        switch (type) {
            case ID_CARD:
                return 2131951724;
            case PROOF_OF_ADDRESS:
                return 2131951720;
            case PRICE_LIST:
                return 2131951790;
            case TERMS_AND_CONDITIONS:
                return 2131951791;
            case CONTRACT:
                return 2131951717;
            case ACCOUNT_OPENING_PROOF:
                return 2131951718;
            default:
                return -1;
        }
    }

    /**
     * Unboxes id and alreadyUploaded, so a null in either throws NullPointerException.
     */
    public AccountOpeningDocument mapDocument(MetaDocument document) {
        AccountOpeningDocumentType type = AccountOpeningDocumentType.findByValue(document.getExternalReferenceId());
        return new AccountOpeningDocument(document.getId().intValue(), type, document.getAlreadyUploaded().booleanValue(), document.getFilename(), mapIcon(type), mapTitle(type), mapDescription(type));
    }

    /**
     * Keeps input order. An empty list gives an empty result, and a null list throws.
     */
    public List<AccountOpeningDocument> mapDocuments(List<MetaDocument> metaDocumentList) {
        ArrayList<AccountOpeningDocument> result = new ArrayList<>();
        for (MetaDocument metaDocument : metaDocumentList) {
            result.add(mapDocument(metaDocument));
        }
        return result;
    }
}
