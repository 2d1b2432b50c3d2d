/*
 * Narrows customer products or product-chooser entries to those whose extended properties contain
 * every required ID/value pair. Both public methods route through small predicates into the shared
 * matchExtendedProperties check. Each builds a fresh list from the result of
 * CollectionUtils.filter.
 */
package com.obledor.android.ebankitdemo.utils.products;

import android.text.TextUtils;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductsFilterUtils {

    public static ArrayList<CustomerProduct> getFilteredCustomerProductList(ArrayList<CustomerProduct> customerProductArrayList, ArrayList<ExtendedPropertie> extendedPropertieList){
        // When CollectionUtils.isEmpty reports either list as empty, the method returns the input
        // list itself, unfiltered and not copied.
        if (CollectionUtils.isEmpty(customerProductArrayList) || CollectionUtils.isEmpty(extendedPropertieList)) return customerProductArrayList;
        Collection<CustomerProduct> filteredCustomerProductListCollection =
                CollectionUtils.filter(customerProductArrayList, customerProduct -> isCustomerProductMatch(extendedPropertieList, customerProduct));
        return new ArrayList<>(filteredCustomerProductListCollection);
    }

    public static ArrayList<ProductInfo> getFilteredProductInfoList(ArrayList<ProductInfo> productInfoList, ArrayList<ExtendedPropertie> extendedPropertieList){
        if (CollectionUtils.isEmpty(productInfoList) || CollectionUtils.isEmpty(extendedPropertieList)) return productInfoList;
        Collection<ProductInfo> filteredProductListCollection =
                CollectionUtils.filter(productInfoList, productInfo -> isProductInfoMatch(extendedPropertieList, productInfo));
        return new ArrayList<>(filteredProductListCollection);
    }

    private static boolean isCustomerProductMatch(ArrayList<ExtendedPropertie> extendedPropertieList, CustomerProduct customerProduct) {
        return matchExtendedProperties(customerProduct.getExtendedProperties(), extendedPropertieList);
    }

    private static boolean isProductInfoMatch(ArrayList<ExtendedPropertie> extendedPropertieList, ProductInfo productInfo) {
        return matchExtendedProperties(productInfo.getExtendedProperties(), extendedPropertieList);
    }

    /**
     * Every entry of extendedPropertieList must equal some product property in both ID and value;
     * extra product properties are ignored. Example: required [(a,1),(b,2)] against a product with
     * [(a,1),(b,3)] matches a but fails on b. A product with no properties never matches.
     */
    private static boolean matchExtendedProperties(List<ExtendedPropertie> productExtendedPropertie, ArrayList<ExtendedPropertie> extendedPropertieList) {
        if (productExtendedPropertie == null || productExtendedPropertie.isEmpty()) return false;
        boolean match = false;
        for (ExtendedPropertie extraPropertie : extendedPropertieList) {
            // Reset for each required property, so a match found for an earlier one cannot satisfy
            // a later one.
            match = false;
            for (ExtendedPropertie extendedPropertie : productExtendedPropertie) {
                if (!TextUtils.isEmpty(extraPropertie.getiD()) && !TextUtils.isEmpty(extraPropertie.getValue()) && !TextUtils.isEmpty(extendedPropertie.getiD()) && !TextUtils.isEmpty(extendedPropertie.getValue())) {
                    if (extraPropertie.getiD().equals(extendedPropertie.getiD()) && extraPropertie.getValue().equals(extendedPropertie.getValue())) {
                        match = true;
                    }
                } else {
                    // An empty ID or value on either side rejects the whole product at once, even
                    // if a matching pair appears elsewhere in its list.
                    return false;
                }
            }
            if (!match) {
                return false;
            }
        }
        // Reaching here means every required property matched. With an empty required list this
        // would return false, but both public callers return early in that case.
        return match;
    }

}
