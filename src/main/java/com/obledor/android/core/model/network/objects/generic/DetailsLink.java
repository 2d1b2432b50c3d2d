/*
 * A Serializable type with no fields, so its instances carry no data.
 */
package com.obledor.android.core.model.network.objects.generic;


import java.io.Serializable;

public class DetailsLink implements Serializable {

    public DetailsLink() {
    }

}
