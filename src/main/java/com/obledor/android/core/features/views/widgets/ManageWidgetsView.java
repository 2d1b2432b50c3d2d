/*
 * Lets the widget-management screen hear back about inserting, modifying, deleting and loading
 * widgets, and about storing widget and product IDs in the local database. It also reports whether
 * favourite widgets, product widgets and widgets in general are enabled, each as a plain boolean.
 * Successful widget changes carry a ResponsePreLoginWidgets; failures carry a message and an
 * ErrorObj.
 */
package com.obledor.android.core.features.views.widgets;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ManageWidgetsView, as ManageWidgetsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ManageWidgetsView extends BaseView {

    void areFavouritesWidgetsEnabled(boolean nsEnabled);

    void areProductsWidgetsEnabled(boolean nsEnabled);

    void onDeleteWidgetFailed(String errorMessage, ErrorObj errorObj);

    void onDeleteWidgetSuccess(ResponsePreLoginWidgets response);

    void onGetWidgetsFailed(String errorMessage, ErrorObj errorObj);

    void onInsertWidgetFailed(String errorMessage, ErrorObj errorObj);

    void onInsertWidgetSuccess(ResponsePreLoginWidgets response);

    void onModifyWidgetFailed(String errorMessage, ErrorObj errorObj);

    void onModifyWidgetSuccess(ResponsePreLoginWidgets response);

    /**
     * Same signature as PreLoginWidgetsView's method, so one body serves both in a class
     * implementing the two interfaces. The parameter is a boxed Boolean: if null is passed,
     * unboxing it throws NullPointerException.
     */
    void onStoredProductsIdWidgetsInDatabaseResult(Boolean result);

    void onStoredWidgetsInDatabaseResult(Boolean result);

    void setWidgetsEnabledResult(boolean nsEnabled);
}
