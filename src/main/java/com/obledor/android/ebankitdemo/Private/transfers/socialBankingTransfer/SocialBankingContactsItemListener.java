package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import events.EventInfo;
import events.EventData;

import handlers.OfferSelectionHandler;

import eventlisteners.EventListener;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import java.io.IOException;

public final class SocialBankingContactsItemListener implements ItemClickListener, OfferSelectionHandler.Callback {
    /**
     * Holds the list fragment or the event data, depending on the constructor used.
     */
    public final Object target;

    public SocialBankingContactsItemListener(SocialBankingContactsListFragment socialBankingContactsListFragment) {
        target = socialBankingContactsListFragment;
    }

    @Override
    public void onItemClicked(int i) {
        // Valid only for instances built from a list fragment.
        SocialBankingContactsListFragment.onContactSelected((SocialBankingContactsListFragment) target, i);
    }

    @Override
    public void attach(Object obj) {
        ((EventListener) obj).onEventData((EventData) target);
    }

    /**
     * Only eventData is kept; the other arguments are ignored.
     */
    public SocialBankingContactsItemListener(EventListener.EventContext eventContext, EventInfo eventInfo, EventData eventData, IOException exception, boolean flag) {
        target = eventData;
    }
}
