/*
 * Supplies the presenter fields Moxy binds into a QuickActionsFragment. The first field creates a
 * new QuickActionsPresenter and stores it in the fragment's quickActionsPresenter field. Every
 * field the BaseFragment binder reports follows it, so presenters declared in the base class are
 * bound as well.
 */
package com.obledor.android.ebankitdemo.Private.quickActions;

import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class QuickActionsFragment$$PresentersBinder extends PresenterBinder<QuickActionsFragment> {

    @Override
    public List<PresenterField<? super QuickActionsFragment>> getPresenterFields() {
        // The capacity of 1 only sizes the first backing array; addAll below grows the list as
        // needed.
        List<PresenterField<? super QuickActionsFragment>> presenters = new ArrayList<>(1);
        
        presenters.add(new QuickActionsPresenterBinder());

        // The fragment's own field comes first and the base class's fields follow.
        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * This class is a generated PresenterField used to bind freshly created
     * QuickActionsPresenter to MvpDelegate from QuickActionsFragment.
     *
     */
    
    public class QuickActionsPresenterBinder extends PresenterField<QuickActionsFragment> {

        public QuickActionsPresenterBinder() {
            // The tag, a null presenter id and the presenter class describe this field to the
            // delegate.
            super("quickActionsPresenter", null, QuickActionsPresenter.class);
        }

        @Override
        public void bind(QuickActionsFragment target, MvpPresenter presenter) {
            // The cast matches the class given to the constructor.
            target.quickActionsPresenter = (QuickActionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(QuickActionsFragment delegated) {
            // The presenter takes no arguments, and the fragment is not used to build it.
            return new QuickActionsPresenter();
        }
    }
}
