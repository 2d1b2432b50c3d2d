/*
 * Converts server document metadata into AccountOpeningDocument objects, choosing display
 * resources from the document type. mapDocuments maps each item in list order through mapDocument.
 * mapDocument resolves the type from the external reference id and then looks up icon, title and
 * description in three switch tables.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening.documents;

import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.List;

public class DocumentMapper {
    /**
     * Only ID card and proof-of-address documents have a description; every other type gets -1 as
     * a marker for no description, so callers must check before using it.
     */
    private static int mapDescription(AccountOpeningDocumentType type) {
        switch (type) {
            case ID_CARD:
                return R.string.document_id_card;
            case PROOF_OF_ADDRESS:
                return R.string.document_proof_of_address;
            default:
                return -1;
        }
    }

    /**
     * The four types other than ID card and proof of address share one icon; unlisted types fall
     * back to a default operation icon.
     */
    private static int mapIcon(AccountOpeningDocumentType type) {
        switch (type) {
            case ID_CARD:
                return R.drawable.ic_document_id_card;
            case PROOF_OF_ADDRESS:
                return R.drawable.ic_document_proof_of_address;
            case PRICE_LIST:
            case TERMS_AND_CONDITIONS:
            case CONTRACT:
            case ACCOUNT_OPENING_PROOF:
                return R.drawable.ic_document_price_list;
            default:
                return R.drawable.ic_operation_default;
        }
    }

    private static int mapTitle(AccountOpeningDocumentType type) {
        switch (type) {
            case ID_CARD:
                return R.string.document_id_card;
            case PROOF_OF_ADDRESS:
                return R.string.document_proof_of_address;
            case PRICE_LIST:
                return R.string.document_price_list;
            case TERMS_AND_CONDITIONS:
                return R.string.document_terms_and_conditions;
            case CONTRACT:
                return R.string.document_contract;
            case ACCOUNT_OPENING_PROOF:
                return R.string.document_account_opening_proof;
            default:
                return -1;
        }
    }

    public AccountOpeningDocument mapDocument(MetaDocument document) {
        AccountOpeningDocumentType type = AccountOpeningDocumentType.findByValue(document.getExternalReferenceId());
        // Example: a PRICE_LIST document gets the price list icon and title but description -1. Id
        // and alreadyUploaded are unboxed here, so null values there throw NullPointerException.
        return new AccountOpeningDocument(document.getId().intValue(), type, document.getAlreadyUploaded().booleanValue(), document.getFilename(), mapIcon(type), mapTitle(type), mapDescription(type));
    }

    public List<AccountOpeningDocument> mapDocuments(List<MetaDocument> metaDocumentList) {
        ArrayList<AccountOpeningDocument> result = new ArrayList<>();
        for (MetaDocument metaDocument : metaDocumentList) {
            result.add(mapDocument(metaDocument));
        }
        return result;
    }
}
