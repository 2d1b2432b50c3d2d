/*
 * A Serializable type with no fields, so every instance carries no data.
 */
package com.obledor.android.core.model.network.objects.entities;


import java.io.Serializable;

public class Entity implements Serializable {

    public Entity() {
    }

}
