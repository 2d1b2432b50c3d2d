package android.ebankit.com.uicomponents.button;

import java.io.Serializable;

/**
 * One entry of EbkMenuFloatingActionButton's menu: an icon, a label (also its content
 * description) and what a tap on it does.
 */
public class FloatingMenuItem implements Serializable {

    public interface OnMenuItemClickListener {
        void onMenuItemClicked();
    }

    public final int iconRes;
    public final int labelRes;
    public final OnMenuItemClickListener listener;

    public FloatingMenuItem(int iconRes, int labelRes, OnMenuItemClickListener listener) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.listener = listener;
    }
}
