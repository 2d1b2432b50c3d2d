/*
 * Reports the insertion of a favorite to a Moxy view: failure with a message and ErrorObj, or
 * success with a ResponseGeneric. Each is applied once to the attached view.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of InsertFavoriteView, as InsertFavoriteView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface InsertFavoriteView extends BaseView {

    void onInsertFavoriteFailed(String message, ErrorObj errorObj);

    void onInsertFavoriteSuccess(ResponseGeneric response);
}
