/*
 * Tells the Moxy presenter machinery which presenters SocialBankingSettingsManagerFragment needs
 * and how to create and inject them. getPresenterFields returns one PresenterField for each of
 * this fragment's annotated fields, followed by the fields that the BaseFragment binder reports.
 * Each nested binder pairs a providePresenter factory with a bind step that writes the instance
 * into the fragment's package-visible field. The field name passed to each constructor matches the
 * fragment field that its bind method assigns.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.presenters.socialBanking.SocialBankingManageSubscriptionPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SocialBankingSettingsManagerFragment$$PresentersBinder extends PresenterBinder<SocialBankingSettingsManagerFragment> {
    @Override
    public List<PresenterField<? super SocialBankingSettingsManagerFragment>> getPresenterFields() {
        // The initial capacity of 3 covers only this class's own binders; the base binders
        // appended below grow the list as needed.
        List<PresenterField<? super SocialBankingSettingsManagerFragment>> presenters = new ArrayList<>(3);
        presenters.add(new ManageSubscriptionPresenterBinder());
        presenters.add(new ProductsPresenterBinder());
        presenters.add(new ContentPresenterBinder());
        // Base fragment presenters are appended after this class's three, so the list holds the
        // subclass fields first.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ManageSubscriptionPresenterBinder extends PresenterField<SocialBankingSettingsManagerFragment> {
        public ManageSubscriptionPresenterBinder() {
            // Registers the field name, a null tag and SocialBankingManageSubscriptionPresenter as
            // the presenter type for this field.
            super("manageSubscriptionPresenter", null, SocialBankingManageSubscriptionPresenter.class);
        }

        @Override
        public void bind(SocialBankingSettingsManagerFragment target, MvpPresenter presenter) {
            // The raw MvpPresenter is cast to the field's type, so providePresenter must return
            // this class or a subclass.
            target.manageSubscriptionPresenter = (SocialBankingManageSubscriptionPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialBankingSettingsManagerFragment target) {
            // Creates a fresh presenter with no arguments; the target fragment is not consulted.
            return new SocialBankingManageSubscriptionPresenter<>();
        }
    }

    public class ProductsPresenterBinder extends PresenterField<SocialBankingSettingsManagerFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(SocialBankingSettingsManagerFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialBankingSettingsManagerFragment target) {
            return new ProductsPresenter<>();
        }
    }

    public class ContentPresenterBinder extends PresenterField<SocialBankingSettingsManagerFragment> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(SocialBankingSettingsManagerFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialBankingSettingsManagerFragment target) {
            return new ContentPresenter<>();
        }
    }
}
