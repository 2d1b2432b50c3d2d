/*
 * Single no-argument callback; deletedFromDetails carries no id of what was deleted.
 */
package com.obledor.android.ebankitdemo.interfaces.messages;

public interface MessagesInterface {
    void deletedFromDetails();
}
