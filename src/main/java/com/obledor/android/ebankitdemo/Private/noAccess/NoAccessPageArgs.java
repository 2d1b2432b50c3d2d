/*
 * Carries what NoAccessFragment needs to pick its content: a toolbar title, an access-denied type
 * and, for CUSTOM_TYPE only, a NoAccessCustom. A caller can pass one as page args; otherwise the
 * fragment builds one from page data, always with null custom content.
 */
package com.obledor.android.ebankitdemo.Private.noAccess;

import java.io.Serializable;

public class NoAccessPageArgs implements Serializable {
    private String pageTitle;
    private NoAccessFragment.AccessDeniedType accessDeniedType;
    /**
     * Ignored unless the type is CUSTOM_TYPE; if it is null under that type, the screen's layout
     * stays unfilled.
     */
    private NoAccessCustom noAccessCustom;

    public NoAccessPageArgs(String pageTitle, NoAccessFragment.AccessDeniedType accessDeniedType, NoAccessCustom noAccessCustom) {
        this.pageTitle = pageTitle;
        this.accessDeniedType = accessDeniedType;
        this.noAccessCustom = noAccessCustom;
    }

    public NoAccessFragment.AccessDeniedType getAccessDeniedType() {
        return accessDeniedType;
    }

    public NoAccessCustom getNoAccessCustom() {
        return noAccessCustom;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setAccessDeniedType(NoAccessFragment.AccessDeniedType accessDeniedType) {
        this.accessDeniedType = accessDeniedType;
    }

    public void setNoAccessCustom(NoAccessCustom noAccessCustom) {
        this.noAccessCustom = noAccessCustom;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        return "NoAccessPageArgs{" +
                "pageTitle='" + pageTitle + '\'' +
                ", accessDeniedType=" + accessDeniedType +
                ", noAccessCustom=" + noAccessCustom +
                '}';
    }
}
