package com.obledor.android.ebankitdemo;

import android.content.Context;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.mobile.Watch;

/**
 * Play services' Wearable on this host (robolectric.properties names it for the whole suite): the node and message
 * clients it hands the program are the watch stand-in's, as the Play services app that serves them on a phone is
 * not here.
 */
@Implements(Wearable.class)
public class WearableClients {

    @Implementation
    protected static NodeClient getNodeClient(Context context) {
        return Watch.nodeClient(context);
    }

    @Implementation
    protected static MessageClient getMessageClient(Context context) {
        return Watch.messageClient(context);
    }
}
