/*
 * Declares the outcomes of three PDF generation requests (transactions, operation and details
 * documents), each succeeding with a ResponseBase64 and failing with a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.pdf;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PDFDocumentsView, as PDFDocumentsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PDFDocumentsView extends BaseView {

    /**
     * All three successes share the ResponseBase64 type, so the implementation can tell them apart
     * only by which method is called, not by the type of the payload.
     */
    void onGenerateDocumentTransactionsPdfSuccess(ResponseBase64 response);

    void onGenerateDocumentTransactionsPdfFailed(String errorMessage, ErrorObj errorObj);

    void onGenerateDocumentOperationPdfSuccess(ResponseBase64 response);

    void onGenerateDocumentOperationPdfFailed(String errorMessage, ErrorObj errorObj);

    void onGenerateDocumentDetailsPdfSuccess(ResponseBase64 response);

    void onGenerateDocumentDetailsPdfFailed(String errorMessage, ErrorObj errorObj);
}
