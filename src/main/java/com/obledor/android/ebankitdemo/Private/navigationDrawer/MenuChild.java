/*
 * Holds one submenu entry of the navigation drawer: the text shown for it and the action string
 * handed to the adapter's click callback when the entry is tapped.
 */
package com.obledor.android.ebankitdemo.Private.navigationDrawer;

public class MenuChild {
    private String label ;
    private String gotoAction;

    public MenuChild(String label, String gotoAction){
        this.label = label;
        this.gotoAction = gotoAction;
    }

    public String getGotoAction() { return gotoAction; }

    public String getLabel() { return label; }

    public void setGotoAction(String gotoAction) { this.gotoAction = gotoAction; }

    public void setLabel(String label) { this.label = label; }

    @Override
    public String toString() {
        return "MenuChild{" +
                "label='" + label + '\'' +
                ", gotoAction='" + gotoAction + '\'' +
                '}';
    }
}
