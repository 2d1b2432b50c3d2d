/*
 * A Moxy presenter binder for PSD2ManagerFragment. It declares how the fragment's getBankPresenter
 * field is filled, then appends the fields listed by BaseFragment's binder, so the fragment gets
 * both its own presenter and the inherited ones. providePresenter builds a new GetBankPresenter
 * and bind assigns it straight into the field, so that field must stay non-private for this class
 * to compile.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2;

import com.obledor.android.core.features.presenters.openBanking.GetBankPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PSD2ManagerFragment$$PresentersBinder extends PresenterBinder<PSD2ManagerFragment> {

    public class GetBankPresenterBinder extends PresenterField<PSD2ManagerFragment> {
        public GetBankPresenterBinder() {
            super("getBankPresenter", null, GetBankPresenter.class);
        }

        @Override
        public void bind(PSD2ManagerFragment target, MvpPresenter presenter) {
            target.getBankPresenter = (GetBankPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PSD2ManagerFragment target) {
            return new GetBankPresenter();
        }
    }

    @Override
    public List<PresenterField<? super PSD2ManagerFragment>> getPresenterFields() {
        // Capacity 1 covers only this class's field; addAll grows the list for the inherited ones.
        ArrayList<PresenterField<? super PSD2ManagerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new GetBankPresenterBinder());
        presenterFields.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }
}
