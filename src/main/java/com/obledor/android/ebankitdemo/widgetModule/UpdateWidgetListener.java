package com.obledor.android.ebankitdemo.widgetModule;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.util.List;

/**
 * What the home screen widget hears when its favourites or its products have been loaded (from the
 * service or the cache).
 */
public interface UpdateWidgetListener {

    void onFavouritesLoaded(List<Favourite> favourites);

    void onProductsLoaded(List<PreLoginWidgets> products);
}
