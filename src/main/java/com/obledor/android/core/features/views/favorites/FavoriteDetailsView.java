/*
 * Reports a favorite-details fetch to a Moxy view: success with a ResponseFavoriteDetail, failure
 * with a message and ErrorObj. Each is delivered once to an attached view.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of FavoriteDetailsView, as FavoriteDetailsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface FavoriteDetailsView extends BaseView {

    void onGetFavoriteDetailsSuccess(ResponseFavoriteDetail response);

    void onGetFavoriteDetailsFailed(String errorMessage, ErrorObj errorObj);
}
