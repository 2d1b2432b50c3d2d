/*
 * Carries a request input made of two integer product-type lists, one for assets and one for
 * liabilities, on top of the language id and extended properties held by BaseInput. Either
 * constructor hands the shared fields to the base class, the second also passing a device-info
 * map, and then stores both lists by reference. Later changes to a passed list therefore show
 * through the getters and toString.
 */
package com.obledor.android.core.model.input.integratedPosition;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class IntegratedPositionCustomInput extends BaseInput {

    /**
     * Stored without copying or checks, so a null or empty list is kept exactly as given.
     */
    private List<Integer> assetsProductsTypeList;
    private List<Integer> liabilitiesProductsTypeList;

    public IntegratedPositionCustomInput(Integer langId, List<ExtendedPropertie> extendedProperties, List<Integer> assetsProductsTypeList, List<Integer> liabilitiesProductsTypeList) {
        super(langId, extendedProperties);
        this.assetsProductsTypeList = assetsProductsTypeList;
        this.liabilitiesProductsTypeList = liabilitiesProductsTypeList;
    }

    public IntegratedPositionCustomInput(Integer langId, List<ExtendedPropertie> extendedPropertie, HashMap<String, String> uniqueDeviceInfo, List<Integer> assetsProductsTypeList, List<Integer> liabilitiesProductsTypeList) {
        super(langId, extendedPropertie, uniqueDeviceInfo);
        this.assetsProductsTypeList = assetsProductsTypeList;
        this.liabilitiesProductsTypeList = liabilitiesProductsTypeList;
    }

    public List<Integer> getAssetsProductsTypeList() {
        return assetsProductsTypeList;
    }

    public List<Integer> getLiabilitiesProductsTypeList() {
        return liabilitiesProductsTypeList;
    }

    public void setAssetsProductsTypeList(List<Integer> assetsProductsTypeList) {
        this.assetsProductsTypeList = assetsProductsTypeList;
    }

    public void setLiabilitiesProductsTypeList(List<Integer> liabilitiesProductsTypeList) {
        this.liabilitiesProductsTypeList = liabilitiesProductsTypeList;
    }

    /**
     * Prints only the two lists and none of the base-class fields. A null list appears as null,
     * and a list holding 1 and 2 appears as assetsProductsTypeList=[1, 2].
     */
    @Override
    public String toString() {
        return "IntegratedPositionCustomInput{" +
                "assetsProductsTypeList=" + assetsProductsTypeList +
                ", liabilitiesProductsTypeList=" + liabilitiesProductsTypeList +
                '}';
    }
}
