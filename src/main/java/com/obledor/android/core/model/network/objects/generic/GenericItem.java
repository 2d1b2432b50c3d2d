package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericItem implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("EntityId")
    private String entityId;

    public GenericItem() {
    }

    /**
     * An item the screens add to a list themselves (the "single" entry of the scheduled orders'
     * periodicity filter).
     */
    public GenericItem(String entityId, String description) {
        this.entityId = entityId;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getEntityId() {
        return entityId;
    }

    @Override
    public String toString() {
        return "GenericItem{" +
                "description=" + description +
                ", entityId=" + entityId +
                '}';
    }

}
