package com.obledor.android.core.features.presenters.pdf;

import com.obledor.android.core.features.views.pdf.PDFDocumentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PDFDocumentsView state, which records view commands and replays them when
 * the view is reattached.
 */
public class PDFDocumentsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PDFDocumentsView$$State();
    }
}
