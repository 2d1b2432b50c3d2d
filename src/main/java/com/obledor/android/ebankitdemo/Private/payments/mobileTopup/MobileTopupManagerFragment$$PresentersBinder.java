package com.obledor.android.ebankitdemo.Private.payments.mobileTopup;

import com.obledor.android.core.features.presenters.payments.mobileTopup.MobileTopupPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * DO NOT EDIT.
 * Generated code. Changes to the file might be overwritten.
 */
public class MobileTopupManagerFragment$$PresentersBinder extends PresenterBinder<MobileTopupManagerFragment> {

    
    public MobileTopupManagerFragment$$PresentersBinder() {
        super();
    }

    public class TopupPresenterBinder extends PresenterField<MobileTopupManagerFragment> {
        
        public TopupPresenterBinder() {
            super("topupPresenter", null, MobileTopupPresenter.class);
        }

        @Override
        public void bind(MobileTopupManagerFragment target, MvpPresenter presenter) {
            target.topupPresenter = (MobileTopupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MobileTopupManagerFragment target) {
            return new MobileTopupPresenter();
        }
        
    }

    @Override
    public List<PresenterField<? super MobileTopupManagerFragment>> getPresenterFields() {
        
        List<PresenterField<? super MobileTopupManagerFragment>> _presenterFields = new ArrayList<PresenterField<? super MobileTopupManagerFragment>>(1);
        _presenterFields.add(new TopupPresenterBinder());
        _presenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return _presenterFields;
    }
}
