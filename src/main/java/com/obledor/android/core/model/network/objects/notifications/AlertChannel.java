/*
 * An empty Serializable type: Gson writes it as {} and ignores every key it reads.
 */
package com.obledor.android.core.model.network.objects.notifications;


import java.io.Serializable;

public class AlertChannel implements Serializable {

    public AlertChannel() {
    }

}
