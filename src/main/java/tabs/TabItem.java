/*
 * Describes one tab page: the fragment to show, optional Integer ids for title, icon and tab, and
 * a notification flag. Fields a constructor doesn't set stay null, and the flag stays false.
 */
package tabs;

import androidx.fragment.app.Fragment;

public class TabItem {
    private Fragment fragment;
    private Integer iconId;
    private Integer titleId;
    private Integer tabId;
    private boolean showNotification;

    public TabItem(Integer titleId, Fragment fragment) {
        this.titleId = titleId;
        this.fragment = fragment;
    }

    public TabItem(Integer titleId, Fragment fragment, Integer tabId) {
        this.titleId = titleId;
        this.fragment = fragment;
        this.tabId = tabId;
    }

    public TabItem(Integer iconId, Integer titleId, Fragment fragment, Integer tabId) {
        this.iconId = iconId;
        this.titleId = titleId;
        this.fragment = fragment;
        this.tabId = tabId;
    }

    public TabItem(Integer titleId, Fragment fragment, boolean showNotification, Integer tabId) {
        this.titleId = titleId;
        this.fragment = fragment;
        this.showNotification = showNotification;
        this.tabId = tabId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Autoboxes the primitive field, so the result is never null and is false unless the
     * constructor that takes a boolean set it.
     */
    public Boolean getShowNotification() {
        return showNotification;
    }

    /**
     * Null when the chosen constructor took no tabId; TabConfigurator then leaves the tab's id
     * unset.
     */
    public Integer getTabId() {
        return tabId;
    }

    /**
     * Null titleId makes TabConfigurator keep the plain tab instead of inflating a custom view.
     */
    public Integer getTitleId() {
        return titleId;
    }
}
