/*
 * Serves three separate digital-document requests to a Moxy view: loading document types, loading
 * documents, and printing one. Each is reported through its own success/failure pair. All six
 * methods declared here follow the interface-level strategy, so a result arriving while no view is
 * attached is delivered once on attach and then dropped.
 */
package com.obledor.android.core.features.views.digitalDocuments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of DigitalDocumentsView, as DigitalDocumentsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface DigitalDocumentsView extends BaseView {

    void onDigitalDocumentTypesSuccess(ResponseDigitalDocumentTypes response);

    void onDigitalDocumentTypesFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    void onGetDigitalDocumentsSuccess(ResponseDigitalDocuments response);

    void onGetDigitalDocumentsFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    /**
     * Print success receives a ResponseDocumentPrint, a type separate from the two listing
     * responses.
     */
    void onPrintDigitalDocumentSuccess(ResponseDocumentPrint response);

    void onPrintDigitalDocumentFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);
}
