/*
 * A Serializable type with no fields: Gson writes {} and drops any keys it reads.
 */
package com.obledor.android.core.model.network.objects.notifications;


import java.io.Serializable;

public class AlertGroup implements Serializable {

    public AlertGroup() {
    }

}
