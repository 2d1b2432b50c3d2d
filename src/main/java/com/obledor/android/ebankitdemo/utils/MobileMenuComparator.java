/*
 * Orders MobileMenu objects by delegating every comparison to MenuUtils.compareMobileMenus after
 * casting both raw-typed arguments.
 */
package com.obledor.android.ebankitdemo.utils;

import com.obledor.android.core.model.network.objects.generic.MobileMenu;

import java.util.Comparator;

public final class MobileMenuComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return MenuUtils.compareMobileMenus((MobileMenu) first, (MobileMenu) second);
    }
}
