/*
 * Returns null for any type other than 4 or 5 and an empty list for those two; ProductsFilterUtils
 * returns its input unfiltered when given an empty list.
 */
package com.obledor.android.ebankitdemo.utils.products;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;

public class ProductsExtendedPropertiesFilterUtils {
    public static ArrayList<ExtendedPropertie> getFilteredCustomerProductList(int type) {
        ArrayList<ExtendedPropertie> extendedPropertiesList = new ArrayList<>();
        if (type != 4 && type != 5) {
            return null;
        }
        return extendedPropertiesList;
    }
}
