/*
 * Reports a customer favorites fetch to a Moxy view: success with ResponseCustomerFavorites,
 * failure with a message and ErrorObj. Each is applied once and never replayed on reattach.
 */
package com.obledor.android.core.features.views.favorites;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of FavoritesView, as FavoritesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface FavoritesView extends BaseView {

    void onFavoritesSuccess(ResponseCustomerFavorites response);

    void onFavoritesFailed(String errorMessage, ErrorObj errorObj);
}
