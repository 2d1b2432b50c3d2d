/*
 * Moxy presenter binder for FinancialOverviewFragment. It describes the fragment's
 * integratedPositionPresenter field so that Moxy can build a presenter through providePresenter
 * and then store it through bind. getPresenterFields returns that description followed by the ones
 * from BaseFragment's binder, so base-class presenters are handled in the same pass.
 */
package com.obledor.android.ebankitdemo.Private.financialOverview;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.integratedPosition.IntegratedPositionPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

@SuppressWarnings({"NullableProblems", "SimplifiableIfStatement", "StatementWithEmptyBody", "unused"})
public class FinancialOverviewFragment$$PresentersBinder extends PresenterBinder<FinancialOverviewFragment> {
    public class IntegratedPositionPresenterBinder extends PresenterField<FinancialOverviewFragment> {
        public IntegratedPositionPresenterBinder() {
            super("integratedPositionPresenter", null, IntegratedPositionPresenter.class);
        }

        @Override
        public void bind(@NonNull FinancialOverviewFragment target, @NonNull MvpPresenter presenter) {
            // This works only because the target field is not private and this class shares its
            // package; the cast holds because providePresenter here only builds
            // IntegratedPositionPresenter instances.
            target.integratedPositionPresenter = (IntegratedPositionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(@NonNull FinancialOverviewFragment target) {
            // Each call builds a new presenter with no arguments; the fragment adds no data of its
            // own.
            return new IntegratedPositionPresenter<>();

        }
    }


    @NonNull
    @Override
    public List<PresenterField<? super FinancialOverviewFragment>> getPresenterFields() {
        List<PresenterField<? super FinancialOverviewFragment>> presenters = new ArrayList<>(1);
            presenters.add(new IntegratedPositionPresenterBinder());

        // Base-class fields are appended after this class's own, so this fragment's field comes
        // first; the initial capacity of 1 is only a hint and the list grows to fit.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }
}
