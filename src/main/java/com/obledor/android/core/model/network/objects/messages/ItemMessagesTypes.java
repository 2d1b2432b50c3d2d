/*
 * One message type entry read by Gson: its id, its parent's id and a description. The class keeps
 * ParentId as a plain number and builds no link to the parent entry. Check each Integer for null
 * before unboxing.
 */
package com.obledor.android.core.model.network.objects.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemMessagesTypes implements Serializable {

    @SerializedName("ParentId")
    private Integer parentId;

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Description")
    private String description;

    public ItemMessagesTypes() {
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ItemMessagesTypes{" +
                "parentId=" + parentId +
                ", id=" + id +
                ", description=" + description +
                '}';
    }

}
