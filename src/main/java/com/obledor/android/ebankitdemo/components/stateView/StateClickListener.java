package com.obledor.android.ebankitdemo.components.stateView;

import java.io.Serializable;

/**
 * The button (or, without a button, the whole view) of a state view: try again, go back, ...
 * StateViewInfo writes it to a Parcel as Serializable.
 */
public interface StateClickListener extends Serializable {
    void onButtonClick();
}
