/*
 * Tells the Moxy presenter machinery how to fill BranchesFragment's branchesPresenter field. The
 * nested field descriptor creates a new BranchesPresenter on request and stores the presenter it
 * receives by casting it into the field. getPresenterFields hands out that descriptor together
 * with the fields supplied by BaseFragment's binder, so the fragment's inherited presenter fields
 * are bound as well.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.branches;

import com.obledor.android.core.features.presenters.branches.BranchesPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BranchesFragment$$PresentersBinder extends PresenterBinder<BranchesFragment> {
    @Override
    public List<PresenterField<? super BranchesFragment>> getPresenterFields() {
        List<PresenterField<? super BranchesFragment>> list = new ArrayList<>(1);
        list.add(new BranchesPresenterBinder());
        // The fragment's own field comes first, followed by the base fragment's fields; the
        // initial capacity of 1 only sizes the backing array, which grows as needed.
        list.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    /**
     * Bind presenter BranchesPresenter
     */
    public class BranchesPresenterBinder extends PresenterField<BranchesFragment> {
        public BranchesPresenterBinder() {
            super("branchesPresenter", null, BranchesPresenter.class);
        }

        @Override
        public void bind(BranchesFragment target, MvpPresenter presenter) {
            target.branchesPresenter = (BranchesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BranchesFragment target) {
            return new BranchesPresenter();
        }
    }
}
