/*
 * Moxy presenter binding for the contact step fragment, with one presenter field for
 * countriesListPresenter. getPresenterFields hands Moxy that field followed by every field the
 * base fragment's binder reports. Moxy then uses providePresenter to build a new
 * CountriesListPresenter and bind to store it in the fragment.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

// Generated code. Do not modify!
public class OnBoardingStepPersonalDataContactFragment$$PresentersBinder extends moxy.PresenterBinder<com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepPersonalDataContactFragment> {
  /**
   * Names the fragment field it fills; bind assigns that field directly, so the fragment's field
   * must stay non-private and the fragment must stay in this package.
   */
  public class CountriesListPresenterBinder extends moxy.presenter.PresenterField<com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepPersonalDataContactFragment> {
    public CountriesListPresenterBinder() {
      super("countriesListPresenter", null, com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter.class);
    }

    @Override
    public void bind(com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepPersonalDataContactFragment target, moxy.MvpPresenter presenter) {
      target.countriesListPresenter = (com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter) presenter;
    }

    @Override
    public moxy.MvpPresenter<?> providePresenter(com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepPersonalDataContactFragment target) {
      // Each call creates a new presenter instance; nothing here reuses an existing one.
      return new com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter();
    }
  }

  @Override
  public java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepPersonalDataContactFragment>> getPresenterFields() {
    java.util.List<moxy.presenter.PresenterField<? super com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepPersonalDataContactFragment>> presenters = new java.util.ArrayList<>(1);
    presenters.add(new CountriesListPresenterBinder());
    // The base fragment's fields are appended after this class's own field, so the list holds one
    // entry from here plus whatever the parent binder returns.
    presenters.addAll(new com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }
}
