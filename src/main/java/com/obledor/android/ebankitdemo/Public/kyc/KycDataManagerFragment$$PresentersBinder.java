/*
 * Moxy binder that declares the presenters KycDataManagerFragment holds. Each nested field names
 * one annotated fragment field, creates a fresh presenter for it and assigns that presenter into
 * the fragment. getPresenterFields lists the fragment's three own fields, then appends the
 * inherited ones from the base transaction manager's binder, so both sets are listed together.
 */
package com.obledor.android.ebankitdemo.Public.kyc;

import com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter;
import com.obledor.android.core.features.presenters.internationalCodes.InternationalCodesPresenter;
import com.obledor.android.core.features.presenters.kyc.KycDataPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class KycDataManagerFragment$$PresentersBinder extends PresenterBinder<KycDataManagerFragment> {

	@Override
	public List<PresenterField<? super KycDataManagerFragment>> getPresenterFields() {
		// The capacity of 3 covers only the own fields, and the list grows when the base fields
		// are appended.
		ArrayList<PresenterField<? super KycDataManagerFragment>> presenterBinders = new ArrayList<>(3);

		presenterBinders.add(new KycDataPresenterBinder());
presenterBinders.add(new CountriesListPresenterBinder());
presenterBinders.add(new InternationalCodesPresenterBinder());
presenterBinders.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
return presenterBinders;
	}

	public class KycDataPresenterBinder extends PresenterField<KycDataManagerFragment> {
    public KycDataPresenterBinder() {
      // The first argument is a tag equal to the fragment field name, and the presenter class is
      // passed last.
      super("kycDataPresenter", null, KycDataPresenter.class);
    }

    @Override
    public void bind(KycDataManagerFragment target, MvpPresenter presenter) {
      // The cast is unchecked, so the presenter handed in must be a KycDataPresenter.
      target.kycDataPresenter = (KycDataPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(KycDataManagerFragment target) {
      // Ignores the target and returns a new instance on each call.
      return new KycDataPresenter();
    }
  }
/**
 * Same pattern as the binder above, for countriesListPresenter; the next binder does the same for
 * internationalCodesPresenter.
 */
public class CountriesListPresenterBinder extends PresenterField<KycDataManagerFragment> {
    public CountriesListPresenterBinder() {
      super("countriesListPresenter", null, CountriesListPresenter.class);
    }

    @Override
    public void bind(KycDataManagerFragment target, MvpPresenter presenter) {
      target.countriesListPresenter = (CountriesListPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(KycDataManagerFragment target) {
      return new CountriesListPresenter();
    }
  }
public class InternationalCodesPresenterBinder extends PresenterField<KycDataManagerFragment> {
    public InternationalCodesPresenterBinder() {
      super("internationalCodesPresenter", null, InternationalCodesPresenter.class);
    }

    @Override
    public void bind(KycDataManagerFragment target, MvpPresenter presenter) {
      target.internationalCodesPresenter = (InternationalCodesPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(KycDataManagerFragment target) {
      return new InternationalCodesPresenter();
    }
  }
}
