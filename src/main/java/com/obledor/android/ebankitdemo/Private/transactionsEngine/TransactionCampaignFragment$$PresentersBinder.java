/*
 * Lets Moxy fill TransactionCampaignFragment's contentPresenter field. The nested field binder
 * creates a ContentPresenter on request and writes the presenter Moxy hands it into the fragment's
 * package-private field. getPresenterFields lists this binder first and then appends the fields
 * from the BaseFragment binder, so the base class's presenters are bound too.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionCampaignFragment$$PresentersBinder extends PresenterBinder<TransactionCampaignFragment> {
    @Override
    public List<PresenterField<? super TransactionCampaignFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new ContentPresenterBinder());
        arrayList.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return arrayList;
    }

    /**
     * Describes the single presenter field: its field name, presenter class and how to create and
     * assign it.
     */
    public class ContentPresenterBinder extends PresenterField<TransactionCampaignFragment> {
        public ContentPresenterBinder() {
            super("contentPresenter", (String)null, ContentPresenter.class);
        }

        @Override
        public void bind(TransactionCampaignFragment fragment, MvpPresenter presenter) {
            // The cast relies on Moxy passing a presenter of the class this field declares, which
            // is the type providePresenter creates.
            fragment.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionCampaignFragment fragment) {
            // Every call builds a new ContentPresenter.
            return new ContentPresenter();
        }
    }
}
