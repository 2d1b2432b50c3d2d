/*
 * Two callbacks: onDeleteButton gets a String message id, refreshLists gets nothing.
 */
package com.obledor.android.ebankitdemo.interfaces.messages;

public interface MessagesTabInterface {
    void onDeleteButton(String messageId);

    void refreshLists();
}
