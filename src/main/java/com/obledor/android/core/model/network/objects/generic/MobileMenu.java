/*
 * Represents one menu entry as a node of a tree: Gson fills the url, icon, description and id, and
 * nests child entries of the same type under SubMenus to any depth. Values come only from parsing,
 * since there are no setters or argument constructors.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MobileMenu implements Serializable {

    @SerializedName("Url")
    private String url;

    @SerializedName("Icon")
    private String icon;

    @SerializedName("Description")
    private String description;

    @SerializedName("Id")
    private String id;

    /**
     * Typed Object, so with Gson's defaults a numeric parent id arrives as a Double and a text id
     * as a String.
     */
    @SerializedName("ParentId")
    private Object parentId;

    /**
     * Null, not empty, when the answer has no SubMenus key, so walking the tree needs a null check
     * at each level.
     */
    @SerializedName("SubMenus")
    private List<MobileMenu> subMenus;

    public MobileMenu() {
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Object getParentId() {
        return parentId;
    }

    public List<MobileMenu> getSubMenus() {
        return subMenus;
    }

    /**
     * Submenus are printed through the list's own toString, which calls this method for each
     * child, so the output nests as deep as the tree.
     */
    @Override
    public String toString() {
        return "MobileMenu{" +
                "url=" + url +
                ", icon=" + icon +
                ", description=" + description +
                ", id=" + id +
                ", parentId=" + parentId +
                ", subMenus=" + subMenus +
                '}';
    }

}
