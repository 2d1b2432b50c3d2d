/*
 * Reports an entities fetch to a Moxy view: failure with a message and ErrorObj, or success with
 * an EntitiesOutput. Each is applied once to the attached view.
 */
package com.obledor.android.core.features.views.entities;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.entities.EntitiesOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of EntitiesView, as EntitiesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface EntitiesView extends BaseView {

    void onGetEntitiesFailed(String errorMessage, ErrorObj error);

    void onGetEntitiesSuccess(EntitiesOutput entitiesOutput);
}
