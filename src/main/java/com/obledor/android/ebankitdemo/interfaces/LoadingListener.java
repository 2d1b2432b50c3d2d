/*
 * Two no-argument callbacks, onShowLoading and onHideLoading, carrying no state themselves.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface LoadingListener {
    void onShowLoading();

    void onHideLoading();
}
