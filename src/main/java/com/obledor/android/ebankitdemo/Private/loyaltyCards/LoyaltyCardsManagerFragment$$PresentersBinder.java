/*
 * Tells the Moxy presenter machinery which presenter fields LoyaltyCardsManagerFragment has. It
 * reports one entry for the fragment's own loyaltyCardsPresenter, followed by whatever the
 * BaseFragment binder reports, so presenters declared higher up the class chain are bound as well.
 * The entry creates a new LoyaltyCardsPresenter when asked and writes the presenter it is given
 * into the fragment's field.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoyaltyCardsManagerFragment$$PresentersBinder extends PresenterBinder<LoyaltyCardsManagerFragment> {
  @Override public List<PresenterField<? super LoyaltyCardsManagerFragment>> getPresenterFields() {
    // The capacity of 1 is only a starting size; the list grows when the base binder's fields are
    // appended below.
    List<PresenterField<? super LoyaltyCardsManagerFragment>> presenters = new ArrayList<PresenterField<? super LoyaltyCardsManagerFragment>>(1);
    presenters.add(new LoyaltyCardsPresenterBinder());
    // The fragment's own field goes first, then the inherited fields, so the base-class presenters
    // are not lost.
    presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());
    return presenters;
  }

  public class LoyaltyCardsPresenterBinder extends PresenterField<LoyaltyCardsManagerFragment> {
    public LoyaltyCardsPresenterBinder() {
      super("loyaltyCardsPresenter", null, LoyaltyCardsPresenter.class);
    }

    @Override
    public void bind(LoyaltyCardsManagerFragment target, MvpPresenter presenter) {
      // The cast holds only when the presenter passed in is the LoyaltyCardsPresenter built by
      // providePresenter for this tag.
      target.loyaltyCardsPresenter = (LoyaltyCardsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LoyaltyCardsManagerFragment target) {
      return new LoyaltyCardsPresenter<>();
    }
  }
}
