/*
 * Reports two kinds of e-mail send to a Moxy view: a plain operation e-mail and one with an
 * attachment. Each has its own failure callback and ResponseGeneric success callback, and every
 * call runs once.
 */
package com.obledor.android.core.features.views.email;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of EmailDocumentsView, as EmailDocumentsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface EmailDocumentsView extends BaseView {

    void onSendEmailOperationFailed(String errorMessage, ErrorObj error);

    void onSendEmailOperationSuccess(ResponseGeneric response);

    /**
     * The attachment send has its own callbacks, so a view can tell the two sends apart even
     * though their payload types match.
     */
    void onSendEmailWithAttachmentFailed(String errorMessage, ErrorObj error);

    void onSendEmailWithAttachmentSuccess(ResponseGeneric response);
}
