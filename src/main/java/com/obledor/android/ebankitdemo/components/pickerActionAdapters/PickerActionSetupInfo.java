package com.obledor.android.ebankitdemo.components.pickerActionAdapters;

/**
 * One row of an action picker (PickerActionAdapter): icon, label, whether it is disabled, and what
 * a tap on it does.
 */
public class PickerActionSetupInfo {

    /**
     * What a tap on an enabled row does; it gets the row's position.
     */
    public interface ListAction {
        void onClickItem(int position);
    }

    private final int iconId;
    private final String label;
    private final boolean disabled;
    private final ListAction listAction;

    public PickerActionSetupInfo(int iconId, String label, boolean disabled, ListAction listAction) {
        this.iconId = iconId;
        this.label = label;
        this.disabled = disabled;
        this.listAction = listAction;
    }

    public PickerActionSetupInfo(int iconId, String label, ListAction listAction) {
        this(iconId, label, false, listAction);
    }

    public int getIconId() {
        return iconId;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public ListAction getListAction() {
        return listAction;
    }
}
