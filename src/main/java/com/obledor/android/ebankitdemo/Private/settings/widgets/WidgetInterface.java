package com.obledor.android.ebankitdemo.Private.settings.widgets;

/**
 * The widgets settings screen, told by the screens it opens that a widget changed: a favourite
 * widget updated or removed, a product widget updated.
 */
public interface WidgetInterface {

    void onUpdateFavourite();

    void onRemoveFavourite();

    void onUpdateProduct();
}
