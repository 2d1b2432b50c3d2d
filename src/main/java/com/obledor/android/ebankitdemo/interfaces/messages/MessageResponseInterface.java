/*
 * One-method callback reporting a single boolean success flag, with no error details.
 */
package com.obledor.android.ebankitdemo.interfaces.messages;

public interface MessageResponseInterface {
    void onMessageResponse(boolean success);
}
