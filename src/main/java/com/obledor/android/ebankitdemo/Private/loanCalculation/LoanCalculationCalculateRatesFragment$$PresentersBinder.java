/*
 * Lists, for the Moxy presenter machinery, the presenter fields of the calculate-rates fragment.
 * It holds one entry that owns the fragment's loanSimulationPresenter field, followed by every
 * entry the BaseFragment binder reports for inherited fields. That entry creates a new
 * LoanSimulationPresenter in providePresenter and, in bind, casts the given MvpPresenter and
 * assigns it to the field.
 */
package com.obledor.android.ebankitdemo.Private.loanCalculation;

import com.obledor.android.core.features.presenters.loanSimulation.LoanSimulationPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoanCalculationCalculateRatesFragment$$PresentersBinder extends PresenterBinder<LoanCalculationCalculateRatesFragment> {
	@Override
	public List<PresenterField<? super LoanCalculationCalculateRatesFragment>> getPresenterFields() {
		List<PresenterField<? super LoanCalculationCalculateRatesFragment>> list = new ArrayList<>(1);
		list.add(new LoanSimulationPresenterBinder());
		// The base binder's fields are appended after this class's own, so the returned list
		// covers the fragment's whole class chain.
		list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
		return list;
	}

	public class LoanSimulationPresenterBinder extends PresenterField<LoanCalculationCalculateRatesFragment> {
		public LoanSimulationPresenterBinder() {
			super("loanSimulationPresenter", null, LoanSimulationPresenter.class);
		}

		@Override
		public void bind(LoanCalculationCalculateRatesFragment target, MvpPresenter presenter) {
			target.loanSimulationPresenter = (LoanSimulationPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(LoanCalculationCalculateRatesFragment target) {
			return new LoanSimulationPresenter();
		}
	}
}
