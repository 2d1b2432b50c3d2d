/*
 * Empty Serializable type: Gson reads any JSON object into it and keeps no data.
 */
package com.obledor.android.core.model.network.objects.productSubscription;


import java.io.Serializable;

public class ProductDocument implements Serializable {

    public ProductDocument() {
    }

}
