/*
 * Moxy presenter binder for CampaignFragment: it declares the contentPresenter field, creates a
 * ContentPresenter for it and assigns it into the fragment. The field list also takes in every
 * field from the BaseFragment binder, so base-class presenters are bound too.
 */
package com.obledor.android.ebankitdemo.components.campaigns;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CampaignFragment$$PresentersBinder extends PresenterBinder<CampaignFragment> {
    @NonNull
    @Override
    public List<PresenterField<? super CampaignFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super CampaignFragment>> presenters = new ArrayList<>(1);

        presenters.add(new ContentPresenterBinder());

        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ContentPresenterBinder extends PresenterField<CampaignFragment> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(@NonNull CampaignFragment target, @NonNull MvpPresenter presenter) {
            // Writes straight into the fragment's field, so that field cannot be private.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull CampaignFragment target) {
            // Each call yields a new presenter built with no arguments.
            return new ContentPresenter<>();
        }
    }
}
