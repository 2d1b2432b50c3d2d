package com.obledor.android.core.features.presenters.exportData;

import com.obledor.android.core.features.views.exportData.ExportDataManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ExportDataManagementView state, which records view commands and replays them when
 * the view is reattached.
 */
public class ExportDataManagementPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExportDataManagementView$$State();
    }
}
