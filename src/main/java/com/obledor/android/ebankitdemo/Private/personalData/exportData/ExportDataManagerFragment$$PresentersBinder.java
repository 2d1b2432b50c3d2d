/*
 * Fills ExportDataManagerFragment's presenter field for the presenter library. getPresenterFields
 * returns one binder for this class and then adds the binders of BaseTransactionManagerFragment,
 * so the presenters declared on both levels get bound. The inner binder names the field, creates a
 * new ExportDataManagementPresenter when one is needed, and writes the presenter straight into the
 * fragment's field.
 */
package com.obledor.android.ebankitdemo.Private.personalData.exportData;

import com.obledor.android.core.features.presenters.exportData.ExportDataManagementPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code.
public class ExportDataManagerFragment$$PresentersBinder extends PresenterBinder<ExportDataManagerFragment> {

    @Override
    public List<PresenterField<? super ExportDataManagerFragment>> getPresenterFields() {
        List<PresenterField<? super ExportDataManagerFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ExportDataManagementPresenterBinder());
        // Adding the base class's fields keeps the presenters declared in
        // BaseTransactionManagerFragment bound as well. The initial capacity of 1 is only a
        // starting size, and the list grows to hold them.
        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ExportDataManagementPresenterBinder extends PresenterField<ExportDataManagerFragment> {
        public ExportDataManagementPresenterBinder() {
            super("exportDataManagementPresenter", null, ExportDataManagementPresenter.class);
        }

        @Override
        public void bind(ExportDataManagerFragment target, MvpPresenter presenter) {
            // The field is written directly, so it must stay non-private and in this package.
            target.exportDataManagementPresenter = (ExportDataManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExportDataManagerFragment target) {
            return new ExportDataManagementPresenter();
        }
    }
}
