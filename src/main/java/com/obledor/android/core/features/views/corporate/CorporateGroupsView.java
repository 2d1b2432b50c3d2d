/*
 * Declares the Moxy view callbacks for corporate groups: loading custom groups and loading a
 * group's accounts, each a failure/success pair with its own output model.
 */
package com.obledor.android.core.features.views.corporate;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CorporateGroupsView, as CorporateGroupsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CorporateGroupsView extends BaseView {

    void onGetCorporateCustomGroupsFailed(String errorMessage, ErrorObj errorObj);

    void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput output);

    void onGetCorporateGroupAccountsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Accounts arrive in a separate callback from the groups, and nothing here ties the order of
     * one delivery to the other.
     */
    void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput output);
}
