/*
 * Declares the Moxy view callbacks for loading a content group: success carries
 * ResponseContentGroup, and failure a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ContentGroupView, as ContentGroupView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ContentGroupView extends BaseView {

    void onGetContentGroupSuccess(ResponseContentGroup response);

    /**
     * The ErrorObj parameter is named error here rather than errorObj; the type is the same.
     */
    void onGetContentGroupFailed(String message, ErrorObj error);
}
