package com.obledor.android.ebankitdemo.utils;

import android.net.Uri;

import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

/**
 * Reads the page a deep link asks for. The link names it in its query, as the page tag value
 * ("obledorScheme://obledorHost?page=loginPage"); the page opens after login.
 */
public final class DeepLinkUtils {

    public static final String PAGE_PARAMETER = "page";

    private DeepLinkUtils() {
    }

    /**
     * The page tag named by the link, or null when the link names none or a page the app does not
     * know.
     */
    public static ApplicationPageTag getDeepLinkApplicationPageTag(DeepLinkObj deepLinkObj) {
        if (deepLinkObj == null || deepLinkObj.getQueryString() == null) {
            return null;
        }
        String pageValue = Uri.parse("?" + deepLinkObj.getQueryString()).getQueryParameter(PAGE_PARAMETER);
        if (pageValue == null || ApplicationPageTag.isUnknown(pageValue)) {
            return null;
        }
        return ApplicationPageTag.fromString(pageValue);
    }
}
