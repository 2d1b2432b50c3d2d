/*
 * Reports deleting and updating a favorite to a Moxy view. Each action has its own failure
 * callback and ResponseGeneric success callback, and every call runs once.
 */
package com.obledor.android.core.features.views.favouritesManagement;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of FavoritesManagementView, as FavoritesManagementView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface FavoritesManagementView extends BaseView {

    void onDeleteFavoriteFailed(String message, ErrorObj errorObj);

    /**
     * Delete and update both succeed with ResponseGeneric, so only the method name tells the view
     * which action finished.
     */
    void onDeleteFavoriteSuccess(ResponseGeneric response);

    void onUpdateFavoriteFailed(String message, ErrorObj errorObj);

    void onUpdateFavoriteSuccess(ResponseGeneric response);
}
