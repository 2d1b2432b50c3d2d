package com.obledor.android.ebankitdemo.utils;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers over the customer's menus (SessionInformation.getMenus, a tree whose items name their page
 * tag in the url).
 */
public final class MenuUtils {

    private MenuUtils() {
    }

    /**
     * The submenus of the menu that opens pageTag whose pages the customer may open (general access in
     * the page manager). An unknown page tag, or none in the session's menus, gives an empty list.
     * When sorted, they are in menu order (MobileMenuComparator).
     */
    @SuppressWarnings("unchecked")
    public static List<MobileMenu> getMobileMenuListWithAccessForApplicationPageTag(ApplicationPageTag pageTag, ApplicationPageManager pageManager, boolean sorted) {
        List<MobileMenu> result = new ArrayList<>();
        MobileMenu parent = findMenu(SessionInformation.getSingleton().getMenus(), pageTag.value());
        if (parent == null || parent.getSubMenus() == null) {
            return result;
        }
        for (MobileMenu menu : parent.getSubMenus()) {
            ApplicationPageTag tag = ApplicationPageTag.fromString(menu.getUrl());
            if (tag != ApplicationPageTag.UNKNOWN && pageManager != null && pageManager.hasGeneralAccess(tag)) {
                result.add(menu);
            }
        }
        if (sorted) {
            Collections.sort(result, new MobileMenuComparator());
        }
        return result;
    }

    /**
     * Menu order: by numeric id where both ids are numbers, else by id text; a null id goes last.
     */
    public static int compareMobileMenus(MobileMenu first, MobileMenu second) {
        String firstId = first.getId();
        String secondId = second.getId();
        if (firstId == null || secondId == null) {
            return firstId == null ? (secondId == null ? 0 : 1) : -1;
        }
        try {
            return Long.compare(Long.parseLong(firstId.trim()), Long.parseLong(secondId.trim()));
        } catch (NumberFormatException e) {
            return firstId.compareTo(secondId);
        }
    }

    private static MobileMenu findMenu(List<MobileMenu> menus, String url) {
        if (menus == null) {
            return null;
        }
        for (MobileMenu menu : menus) {
            if (url.equals(menu.getUrl())) {
                return menu;
            }
            MobileMenu found = findMenu(menu.getSubMenus(), url);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
