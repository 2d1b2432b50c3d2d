/*
 * Describes a top-level drawer entry, which the expandable list library reads as a parent row with
 * its MenuChild list as children, and builds the whole menu from the session.
 * generateDynamicMenuOptions turns the session's MobileMenu list into these objects and keeps only
 * entries whose url names an existing application page. It also resolves icon names to drawable
 * ids and stores the result in MobileSessionInformation before returning it.
 */
package com.obledor.android.ebankitdemo.Private.navigationDrawer;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import android.content.Context;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerObject implements ParentListItem, Serializable {
    private int icon;
    private String label;
    private String gotoAction;
    /**
     * Null for a leaf entry; for a group built by generateDynamicMenuOptions it holds at least one
     * child.
     */
    private List<MenuChild> childs;

    public NavigationDrawerObject(int icon, String label, String gotoAction, List<MenuChild> childs){
        this.icon = icon;
        this.label = label;
        this.gotoAction = gotoAction;
        this.childs = childs;
    }

    @Override
    public List<?> getChildItemList() {
        return childs;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every group starts collapsed.
        return false;
    }

    public List<MenuChild> getChilds() {
        return childs;
    }

    public String getGotoAction() {
        return gotoAction;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public void setChilds(List<MenuChild> childs) {
        this.childs = childs;
    }

    public void setGotoAction(String gotoAction) {
        this.gotoAction = gotoAction;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public static ArrayList<NavigationDrawerObject> generateDynamicMenuOptions(Context context) {
        String tempGotoActionString;

        ArrayList<MobileMenu> mobileMenu;
        // A missing menu list is treated as empty, which gives an empty drawer rather than a
        // failure.
        if (SessionInformation.getSingleton().getMenus() == null) {
            mobileMenu = new ArrayList<>();
        } else {
            mobileMenu = SessionInformation.getSingleton().getMenus();
        }

        ArrayList<NavigationDrawerObject> navigationDrawerObjects = new ArrayList<>();

        for (int x = 0; x < mobileMenu.size(); x++) {
            // Entries without an icon name fall back to the drawable named menu_default.
            String icon = mobileMenu.get(x).getIcon() == null ? "menu_default" : mobileMenu.get(x).getIcon();


            String label = mobileMenu.get(x).getDescription();

            tempGotoActionString = mobileMenu.get(x).getUrl();

            // An entry with submenus becomes a group: its own url is ignored, its gotoAction is an
            // empty string, and only children whose url maps to a known page are kept. For
            // example, three submenus of which one maps yield a group with one child, and if none
            // map, the group is dropped.
            if (mobileMenu.get(x).getSubMenus() != null && !mobileMenu.get(x).getSubMenus().isEmpty()) {
                ArrayList<MenuChild> childArrayList = new ArrayList<>();
                List<MobileMenu> submenu = mobileMenu.get(x).getSubMenus();
                for (MobileMenu mobileMenu2 : submenu) {
                    if (ApplicationPageManager.existApplicationPage(ApplicationPageTag.fromString(mobileMenu2.getUrl()))) {
                        childArrayList.add(new MenuChild(mobileMenu2.getDescription(), mobileMenu2.getUrl()));
                    }
                }
                if (childArrayList.size() != 0) {
                    navigationDrawerObjects.add(new NavigationDrawerObject(getDrawableResource(icon), label, "", childArrayList));
                }
            } else {
                // A plain entry is kept only if its url maps to a known page, and it has no
                // children.
                if (ApplicationPageManager.existApplicationPage(ApplicationPageTag.fromString(tempGotoActionString))) {
                    navigationDrawerObjects.add(new NavigationDrawerObject(getDrawableResource(icon), label, tempGotoActionString, null));
                }
            }
        }
        MobileSessionInformation.getSingleton().setMenuConstructionArrayList(navigationDrawerObjects);
        return navigationDrawerObjects;
    }

    private static int getDrawableResource(String drawableName) {
        Context context = MobileApplicationClass.getInstance().getContext();
        if (context != null) {
            // getIdentifier returns 0 when no drawable has that name, which is the same value
            // returned when no application context is available.
            return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        }
        return 0;
    }
}
