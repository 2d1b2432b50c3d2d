/*
 * Describes one quick action: an id, a name, an on/off state and the object it points to. It also
 * carries a label id, a label and a NavigationDrawerObject that only Gson fills. The four-argument
 * constructor sets id, name, state and object and leaves the other three null. Only the state can
 * change after creation, through setQuickActionState.
 */
package com.obledor.android.core.model.network.objects.quickActions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerObject;

import java.io.Serializable;

public class QuickAction implements Serializable {

    @SerializedName("QuickActionState")
    private Boolean quickActionState;

    /**
     * QuickActionId and QuickActionObject are typed Object. When read from JSON, Gson can only
     * produce strings, Doubles, Booleans, maps or lists for them, never a NavigationDrawerObject,
     * so typed objects reach these fields only through the constructor.
     */
    @SerializedName("QuickActionId")
    private Object quickActionId;

    @SerializedName("QuickActionObject")
    private Object quickActionObject;

    @SerializedName("QuickActionName")
    private String quickActionName;

    /**
     * LabelId, Label and NavigationDrawerObject have no getters; they show up only in toString and
     * in serialized output.
     */
    @SerializedName("LabelId")
    private Integer labelId;

    @SerializedName("Label")
    private String label;

    @SerializedName("NavigationDrawerObject")
    private NavigationDrawerObject navigationDrawerObject;

    public QuickAction() {
    }

    /**
     * quickActionObject is what the action opens: a NavigationDrawerObject (a menu page) or a
     * Favourite (a favourite operation); the adapters tell them apart with instanceof.
     */
    public QuickAction(Object quickActionId, String quickActionName, Boolean quickActionState, Object quickActionObject) {
        // The parameter order is id, name, state, object, unlike the field order.
        this.quickActionId = quickActionId;
        this.quickActionName = quickActionName;
        this.quickActionState = quickActionState;
        this.quickActionObject = quickActionObject;
    }

    public Boolean getQuickActionState() {
        return quickActionState;
    }

    public Object getQuickActionId() {
        return quickActionId;
    }

    public void setQuickActionState(Boolean quickActionState) {
        this.quickActionState = quickActionState;
    }

    public Object getQuickActionObject() {
        return quickActionObject;
    }

    public String getQuickActionName() {
        return quickActionName;
    }

    @Override
    public String toString() {
        return "QuickAction{" +
                "quickActionState=" + quickActionState +
                ", quickActionId=" + quickActionId +
                ", quickActionObject=" + quickActionObject +
                ", quickActionName=" + quickActionName +
                ", labelId=" + labelId +
                ", label=" + label +
                ", navigationDrawerObject=" + navigationDrawerObject +
                '}';
    }

}
