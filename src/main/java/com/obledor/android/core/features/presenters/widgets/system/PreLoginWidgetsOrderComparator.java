package com.obledor.android.core.features.presenters.widgets.system;

import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.util.Comparator;

/**
 * Raw Comparator; it casts both arguments to PreLoginWidgets, so other element types throw
 * ClassCastException.
 */
public final /* synthetic */ class PreLoginWidgetsOrderComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return SystemWidgetsObservable.compareWidgetsByOrder((PreLoginWidgets) obj, (PreLoginWidgets) obj2);
    }
}
