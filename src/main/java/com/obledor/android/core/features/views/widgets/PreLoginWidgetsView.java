/*
 * Feeds the pre-login widget screen the widgets and favourite widgets fetched before sign-in, the
 * stored favourite widget IDs, and the results of saving favourite and product IDs to the
 * database. It also reports denied mandatory permissions. Lists arrive as concrete ArrayLists and
 * database results as boxed Booleans, which may be null.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import java.util.ArrayList;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PreLoginWidgetsView, as PreLoginWidgetsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PreLoginWidgetsView extends BaseView {

    void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> response);

    void onGetPreLoginWidgetsFailed(String errorMessage, ErrorObj errorObj);

    void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> response);

    void onGetPreLoginFavouritesWidgetsFailed(String errorMessage, ErrorObj errorObj);

    void onGetFavouritesIdWidgetsSuccess(ArrayList<String> response);

    void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result);

    /**
     * Shares its signature with ManageWidgetsView, so a class implementing both interfaces needs
     * only one method for it.
     */
    void onStoredProductsIdWidgetsInDatabaseResult(Boolean result);

    /**
     * Identical to SocialBankingTransferView's declaration; the denied permissions come as a list
     * of strings next to the usual message and ErrorObj.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);
}
