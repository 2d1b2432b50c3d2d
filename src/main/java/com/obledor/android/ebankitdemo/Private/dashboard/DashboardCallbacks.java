package com.obledor.android.ebankitdemo.Private.dashboard;

import app.alert.ButtonClickListener;

import campaigns.CampaignCallback;

import contacts.ContactNameComparator;

import offers.OfferSelectionHandler;

public final class DashboardCallbacks
    implements ButtonClickListener, OfferSelectionHandler.ContactSelectionListener, CampaignCallback.ContactSelectionListener
{

    public DashboardCallbacks()
    {
    }

    /**
     * Appends the boolean as text, then the char. For example, "x", true and ';' return "xtrue;".
     */
    public static String appendFlag(StringBuilder stringbuilder, boolean flag1, char c)
    {
        stringbuilder.append(flag1);
        stringbuilder.append(c);
        return stringbuilder.toString();
    }

    // Accepts "COMM"/"MLLT" tags, or their three-letter forms when the first argument is 2
    @Override
    public boolean matchesTagHeader(int i, int j, int k, int l, int i1)
    {
        // The second to fourth arguments must match one of two fixed triples. The last argument
        // must also match, unless the first argument is 2.
        return j == 67 && k == 79 && l == 77 && (i1 == 77 || i == 2) || j == 77 && k == 76 && l == 76 && (i1 == 84 || i == 2);
    }

    @Override
    public void buttonClicked()
    {
        DashboardFragment.resetFirstLoginFlag();
    }

    @Override
    public void requireType(Object obj) {
        ((ContactNameComparator) obj).getClass();
    }
}
