/*
 * Declares the results a quick-actions screen receives: all available actions, the selected ones,
 * and the outcome of updating or saving them.
 */
package com.obledor.android.core.features.views.quickActions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import java.util.ArrayList;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of QuickActionsView, as QuickActionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface QuickActionsView extends BaseView {

    /**
     * Update and list-save outcomes carry only a boolean flag and a message, with no ErrorObj,
     * unlike most other views here.
     */
    void onUpdateQuickActionResult(boolean result, String message);

    void onSetQuickActionsListResult(boolean result, String message);

    /**
     * Both the full list and the selected list arrive as an ArrayList of QuickAction.
     */
    void onGetAllQuickActions(ArrayList<QuickAction> allQuickActionArrayList);

    void onGetSelectedQuickActions(ArrayList<QuickAction> selectedQuickActionArrayList);
}
