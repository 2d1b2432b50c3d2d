/*
 * Read-only navigation target holding a page tag string and two int identifiers, a page name id
 * and an icon resource, all set once in the constructor.
 */
package com.obledor.android.ebankitdemo.objects;

public class NavigationDestination {
    private int pageNameId;
    private String pageTag;
    private int iconRes;

    public NavigationDestination(int pageNameId, String pageTag, int iconRes) {
        this.pageNameId = pageNameId;
        this.pageTag = pageTag;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getPageNameId() {
        return pageNameId;
    }

    public String getPageTag() {
        return pageTag;
    }
}
