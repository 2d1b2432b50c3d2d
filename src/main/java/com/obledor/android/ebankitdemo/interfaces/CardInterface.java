package com.obledor.android.ebankitdemo.interfaces;

import java.io.Serializable;

/**
 * Passed in a fragment's arguments, so it is Serializable.
 */
public interface CardInterface extends Serializable {
    void onGetCardId(String cardId);
}
