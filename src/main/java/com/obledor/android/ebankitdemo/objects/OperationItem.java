/*
 * Describes one selectable operation as an int icon, an int title and a gotoAction string, each
 * replaceable through its setter; it is Serializable so it can be passed whole.
 */
package com.obledor.android.ebankitdemo.objects;

import java.io.Serializable;

public class OperationItem implements Serializable {
    private int icon;
    private int title;
    private String gotoAction;

    public OperationItem(int icon, int title, String gotoAction) {
        this.icon = icon;
        this.title = title;
        this.gotoAction = gotoAction;
    }

    public String getGotoAction() {
        return gotoAction;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public void setGotoAction(String gotoAction) {
        this.gotoAction = gotoAction;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * Prints all three fields with gotoAction left unquoted, so a null action and an empty one
     * show as gotoAction=null and gotoAction= respectively.
     */
    @Override
    public String toString() {
        return "OperationItem{" +
                "icon=" + icon +
                ", title=" + title +
                ", gotoAction=" + gotoAction +
                '}';
    }
}
