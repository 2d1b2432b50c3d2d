/*
 * Tells Moxy how to create and assign the presenters of a ForgetDataManagerFragment: a
 * SendToWorkflowPresenter and a GetReasonsPresenter for its two fields, followed by the fields
 * BaseTransactionManagerFragment's binder returns. Each nested binder names its field as the tag,
 * builds a new presenter in providePresenter and writes it into the package-visible field in bind.
 */
package com.obledor.android.ebankitdemo.Private.personalData.deleteData;

import com.obledor.android.core.features.presenters.forgetData.GetReasonsPresenter;
import com.obledor.android.core.features.presenters.forgetData.SendToWorkflowPresenter;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ForgetDataManagerFragment$$PresentersBinder extends PresenterBinder<ForgetDataManagerFragment> {
    @Override
    public List<PresenterField<? super ForgetDataManagerFragment>> getPresenterFields() {
        // Capacity 2 covers only this class's own fields; the list grows when the base fields are
        // added.
        List<PresenterField<? super ForgetDataManagerFragment>> presenterFields = new ArrayList<>(
                2);

        presenterFields.add(new SendToWorkflowPresenterBinder());
        presenterFields.add(new GetReasonsPresenterBinder());
        // Without this, the presenters declared on the base transaction manager would not be bound
        // to this subclass.
        presenterFields.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenterFields;
    }

    /**
     * @see ForgetDataManagerFragment#sendToWorkflowPresenter
     */
    public class SendToWorkflowPresenterBinder extends PresenterField<ForgetDataManagerFragment> {
        public SendToWorkflowPresenterBinder() {
            super("sendToWorkflowPresenter", null, SendToWorkflowPresenter.class);
        }

        @Override
        public void bind(ForgetDataManagerFragment target, MvpPresenter presenter) {
            // Assumes the presenter passed in is the SendToWorkflowPresenter that providePresenter
            // returned for this tag.
            target.sendToWorkflowPresenter = (SendToWorkflowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForgetDataManagerFragment target) {
            return new SendToWorkflowPresenter<>();
        }
    }

    /**
     * @see ForgetDataManagerFragment#getReasonsPresenter
     */
    public class GetReasonsPresenterBinder extends PresenterField<ForgetDataManagerFragment> {
        public GetReasonsPresenterBinder() {
            super("getReasonsPresenter", null, GetReasonsPresenter.class);
        }

        @Override
        public void bind(ForgetDataManagerFragment target, MvpPresenter presenter) {
            // Same pattern for the reasons presenter; a mismatched presenter type here throws
            // ClassCastException.
            target.getReasonsPresenter = (GetReasonsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForgetDataManagerFragment target) {
            return new GetReasonsPresenter<>();
        }
    }
}
