/*
 * Tells the Moxy framework how to fill the activity's presenter field. getPresenterFields returns
 * a one-element list whose entry creates a ConnectToBankPresenter through providePresenter and
 * assigns it to connectToBankPresenter through bind.
 */
package com.obledor.android.core.utils.openBanking.manageRequests;

import com.obledor.android.core.features.presenters.openBanking.ConnectToBankPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ConnectBankManagerActivity$$PresentersBinder extends PresenterBinder<ConnectBankManagerActivity> {
    @Override
    public List<PresenterField<? super ConnectBankManagerActivity>> getPresenterFields() {
        List<PresenterField<? super ConnectBankManagerActivity>> list = new ArrayList<>(1);

        PresenterField presenterField;

        presenterField = new ConnectToBankPresenterBinder();
        list.add(presenterField);

        return list;
    }

    public class ConnectToBankPresenterBinder extends PresenterField<ConnectBankManagerActivity> {
        public ConnectToBankPresenterBinder() {
            // The first argument matches the field name, the second is null and the third names
            // the presenter class.
            super("connectToBankPresenter", null, ConnectToBankPresenter.class);
        }

        @Override
        public void bind(ConnectBankManagerActivity target, MvpPresenter presenter) {
            // Assigns directly to the field, which works because the activity declares it without
            // private access in this same package.
            target.connectToBankPresenter = (ConnectToBankPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ConnectBankManagerActivity delegate) {
            return new ConnectToBankPresenter();
        }
    }

}
