/*
 * Declares the Moxy view callbacks for loading contacts; success passes a ResponseContentGroup,
 * the same payload type that ContentGroupView uses.
 */
package com.obledor.android.core.features.views.contacts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ContactsView, as ContactsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ContactsView extends BaseView {

    /**
     * Delivered once; a view attached later does not receive this error again.
     */
    void onGetContactsFailed(String errorMessage, ErrorObj errorObj);

    void onGetContactsSuccess(ResponseContentGroup responseContentGroup);
}
