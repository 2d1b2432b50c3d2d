package bottomsheet;

import app.alert.ButtonClickListener;

/**
 * One button of a BottomSheetMenuDialogFragment: its label, icon and click listener. iconPosition and
 * contentDescription may be changed after the menu is made; the menu reads them when it draws.
 */
public class BottomSheetItem {
    /** Icon above the label (the default). */
    public static final int ICON_POSITION_TOP = 1;
    /** Icon left of the label. */
    public static final int ICON_POSITION_LEFT = 2;

    public String title;
    public ButtonClickListener clickListener;
    public int icon;
    public int iconPosition = ICON_POSITION_TOP;
    /** Spoken text of the button; the label when null. */
    public String contentDescription;

    public BottomSheetItem(String title, ButtonClickListener clickListener, int icon) {
        this.title = title;
        this.clickListener = clickListener;
        this.icon = icon;
    }
}
