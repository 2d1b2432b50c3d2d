/*
 * Supplies Moxy with the presenter fields of the credentials onboarding step: the
 * alias-availability presenter first, then those of the base fragment binder. bind stores the
 * presenter into the fragment's aliasAvailablePresenter field, and providePresenter creates a new
 * instance when Moxy needs one.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import com.obledor.android.core.features.presenters.onBoarding.AliasAvailablePresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingStepCredentialsFragment$$PresentersBinder extends PresenterBinder<OnBoardingStepCredentialsFragment> {
    @Override
    public List<PresenterField<? super OnBoardingStepCredentialsFragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList<>(1);
        presenters.add(new AliasAvailablePresenterBinder());
        presenters.addAll((new BaseFragment$$PresentersBinder()).getPresenterFields());
        return presenters;
    }

    public class AliasAvailablePresenterBinder extends PresenterField<OnBoardingStepCredentialsFragment> {
        public AliasAvailablePresenterBinder() {
            super("aliasAvailablePresenter", null, AliasAvailablePresenter.class);
        }

        @Override
        public void bind(OnBoardingStepCredentialsFragment target, MvpPresenter presenter) {
            // The cast relies on Moxy passing the instance produced by providePresenter for this
            // field.
            target.aliasAvailablePresenter = (AliasAvailablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OnBoardingStepCredentialsFragment delegated) {
            return new AliasAvailablePresenter<>();
        }
    }
}
