/*
 * Fetches a customer's integrated position and turns it into per-currency groups of assets and
 * liabilities, with totals and percentages, for the view. getOverallIntegratedPosition and
 * getOverallIntegratedPositionCustom both start the request through NetworkService with a fresh
 * IntegratedPositionModel that calls this presenter back. The first clears the product type
 * filters so that default type sets apply, and the second takes the filters from the input. On
 * success getIntegratedPositionParsed rebuilds integratedPositionObject: each response group has
 * its values filtered by currency and type and bucketed by type with summed totals, and then group
 * totals and percentages are derived. The filter lists and componentTag are fields, so parsing
 * uses whatever the latest request set.
 */
package com.obledor.android.core.features.presenters.integratedPosition;

import app.network.callbacks.IntegratedPositionModel;
import app.network.callbacks.IntegratedPositionOrCustomersTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionGroupObject;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionObject;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;
import com.obledor.android.core.features.views.integratedPosition.IntegratedPositionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.integratedPosition.IntegratedPositionCustomInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.integratedPosition.GroupObj;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class IntegratedPositionPresenter<T extends IntegratedPositionView> extends BasePresenter<T> implements
        IntegratedPositionModel.IntegratedPositionCallback {

    private static final String TAG = IntegratedPositionPresenter.class.getSimpleName();
    private IntegratedPositionModel integratedPositionModel;
    /**
     * Result of the last parse; getIntegratedPositionParsed replaces it and
     * onGetIntegratedPositionSuccess hands it to the output.
     */
    private IntegratedPositionObject integratedPositionObject = new IntegratedPositionObject();
    /**
     * Asset type filter; null means the default types 1, 3 and 21 are kept, while an empty list
     * keeps no assets at all.
     */
    private List<Integer> assetsProductsTypeList = null;
    /**
     * Liability type filter with the same null and empty rules; its defaults are 2, 5, 6, 12, 22
     * and 23.
     */
    private List<Integer> liabilitiesProductsTypeList = null;
    private Integer componentTag;

    /**
     * Picks from the mixed values list those whose currency equals the given one and whose type is
     * an allowed asset type, and buckets them into one product object per type, in order of first
     * appearance. The first value of a type creates the product with its value as the total, and
     * later ones add to it. For example, EUR values of type 1 worth 100, type 3 worth 20 and type
     * 1 worth 50 give type 1 with total 150 and two items, and type 3 with total 20. Each value
     * must have a non-null currency.
     */
    private List<IntegratedPositionProductObject> createAssetsForGroup(List<Value> assets,
                                                                       String currency) {
        List<IntegratedPositionProductObject> finalItems = new ArrayList<>();

        for (Value asset : assets) {
            if (asset.getCurrency().equals(currency)) {

                if (assetsProductsTypeList == null) {
                    // Default asset product types when no custom list was given
                    if (!(asset.getType() == 1 || asset.getType() == 3 || asset.getType() == 21)) {
                        continue;
                    }

                    int positionOfAsset = getTypePositionOnArray(asset.getType(), finalItems);

                    if (positionOfAsset == -1) {
                        IntegratedPositionProductObject product = new IntegratedPositionProductObject();
                        product.setProductType(asset.getType());
                        product.setTotalValue(asset.getValue());
                        product.getItems().add(asset);
                        finalItems.add(product);
                    } else {
                        BigDecimal total = finalItems.get(positionOfAsset).getTotalValue().add(asset.getValue());
                        finalItems.get(positionOfAsset).setTotalValue(total);

                        finalItems.get(positionOfAsset).getItems().add(asset);
                    }
                } else {
                    // With a custom list, a value is kept when its type matches an entry in the
                    // list; a value whose type is not in the list is dropped.
                    for (int productType : assetsProductsTypeList) {
                        if (asset.getType() == productType) {
                            int positionOfAsset = getTypePositionOnArray(asset.getType(), finalItems);

                            if (positionOfAsset == -1) {
                                IntegratedPositionProductObject product = new IntegratedPositionProductObject();
                                product.setProductType(asset.getType());
                                product.setTotalValue(asset.getValue());
                                product.getItems().add(asset);
                                finalItems.add(product);
                            } else {
                                BigDecimal total = finalItems.get(positionOfAsset).getTotalValue().add(asset.getValue());
                                finalItems.get(positionOfAsset).setTotalValue(total);

                                finalItems.get(positionOfAsset).getItems().add(asset);
                            }
                        }
                    }
                }
            }
        }

        return finalItems;
    }

    /**
     * Same bucketing as createAssetsForGroup, applied to liabilities. Assets and liabilities come
     * from one list and are told apart only by type, so a type present in both filters ends up on
     * both sides.
     */
    private List<IntegratedPositionProductObject> createLiabilitiesForGroup(List<Value> liabilities,
                                                                            String currency) {
        List<IntegratedPositionProductObject> finalItems = new ArrayList<>();

        for (Value liability : liabilities) {
            if (liability.getCurrency().equals(currency)) {
                if (liabilitiesProductsTypeList == null) {
                    // Default liability product types when no custom list was given
                    if (!(liability.getType() == 2 || liability.getType() == 5 || liability.getType() == 6 ||
                            liability.getType() == 12 || liability.getType() == 23 || liability.getType() == 22)) {
                        continue;
                    }

                    int positionOfLiability = getTypePositionOnArray(liability.getType(), finalItems);

                    if (positionOfLiability == -1) {
                        IntegratedPositionProductObject product = new IntegratedPositionProductObject();
                        product.setProductType(liability.getType());
                        product.setTotalValue(liability.getValue());
                        product.getItems().add(liability);
                        finalItems.add(product);
                    } else {
                        BigDecimal total = finalItems.get(positionOfLiability).getTotalValue().add(liability.getValue());
                        finalItems.get(positionOfLiability).setTotalValue(total);

                        finalItems.get(positionOfLiability).getItems().add(liability);
                    }
                } else {
                    for (int productType : liabilitiesProductsTypeList) {
                        if (liability.getType() == productType) {
                            int positionOfAsset = getTypePositionOnArray(liability.getType(), finalItems);

                            if (positionOfAsset == -1) {
                                IntegratedPositionProductObject product = new IntegratedPositionProductObject();
                                product.setProductType(liability.getType());
                                product.setTotalValue(liability.getValue());
                                product.getItems().add(liability);
                                finalItems.add(product);
                            } else {
                                BigDecimal total = finalItems.get(positionOfAsset).getTotalValue().add(liability.getValue());
                                finalItems.get(positionOfAsset).setTotalValue(total);

                                finalItems.get(positionOfAsset).getItems().add(liability);
                            }
                        }
                    }
                }
            }
        }

        return finalItems;
    }

    /**
     * Builds a fresh integratedPositionObject from the response, with one currency group per
     * response group, in the same order. createAssetsForGroup and createLiabilitiesForGroup each
     * scan the whole values list for every group and keep only that group's currency.
     */
    private void getIntegratedPositionParsed(ResponseIntegratedPosition response) {

        List<Value> allAssetsAndLiabilities =  response.getResult().getValues();
        integratedPositionObject = new IntegratedPositionObject();
        integratedPositionObject.setFirstHolderName(response.getResult().getFirstHolderName());
        integratedPositionObject.setDefaultCurrency(response.getResult().getDefaultCurrency());

        for (GroupObj group : response.getResult().getGroups()) {
            IntegratedPositionGroupObject currencyGroup = new IntegratedPositionGroupObject();
            currencyGroup.setCurrency(group.getCurrency());

            // When the response reports both totals as zero, the product lists are still built,
            // but every group total and percentage is set to zero and product and item percentages
            // are left unset.
            boolean isAssetsAndLiabilitiesValueZero = group.getTotalLiabilities().compareTo(BigDecimal.ZERO) == 0 & group.getTotalAssets().compareTo(BigDecimal.ZERO) == 0;

            if (isAssetsAndLiabilitiesValueZero) {
                currencyGroup.setAssets(createAssetsForGroup(allAssetsAndLiabilities, group.getCurrency()));
                currencyGroup.setLiabilities(createLiabilitiesForGroup(allAssetsAndLiabilities, group.getCurrency()));

                currencyGroup.setTotalAssetsValue(BigDecimal.ZERO);
                currencyGroup.setTotalLiabilitiesValue(BigDecimal.ZERO);
                currencyGroup.setTotalValue(BigDecimal.ZERO);
                currencyGroup.setTotalLiabilitiesPercentage(BigDecimal.ZERO);
                currencyGroup.setTotalAssetsPercentage(BigDecimal.ZERO);

            } else {

                currencyGroup.setAssets(createAssetsForGroup(allAssetsAndLiabilities, group.getCurrency()));
                currencyGroup.setLiabilities(createLiabilitiesForGroup(allAssetsAndLiabilities, group.getCurrency()));

                // Otherwise the totals are recomputed from the filtered products rather than taken
                // from the response, so they reflect only the allowed types.
                currencyGroup.setTotalAssetsValue(getTotalByGroup(currencyGroup.getAssets()));
                currencyGroup.setTotalLiabilitiesValue(getTotalByGroup(currencyGroup.getLiabilities()));

                // The net value subtracts the magnitude of the liabilities, so the result is the
                // same whether liabilities arrive signed or not: assets 300 with liabilities -100
                // give 200.
                currencyGroup.setTotalValue(currencyGroup.getTotalAssetsValue().subtract(currencyGroup.getTotalLiabilitiesValue().abs()));

                // The percentage base is assets plus the magnitude of liabilities, which is 400 in
                // that example.
                BigDecimal currencyGroupTotalValue = currencyGroup.getTotalAssetsValue().add(currencyGroup.getTotalLiabilitiesValue().abs());
                // A zero base, for example when the filters keep no values, would make the
                // divisions throw. The group is instead added with zero percentages, and continue
                // skips the later add so the group is not added twice.
                if (currencyGroupTotalValue.compareTo(BigDecimal.ZERO) == 0) {
                    currencyGroup.setTotalAssetsPercentage(BigDecimal.ZERO);
                    currencyGroup.setTotalLiabilitiesPercentage(BigDecimal.ZERO);
                    integratedPositionObject.getCurrencyGroups().add(currencyGroup);
                    continue;
                }
                // Each share is divided to six decimal places with half-up rounding, made positive
                // and scaled to percent: 300 / 400 gives 75.000000 and -100 / 400 gives 25.000000.
                currencyGroup.setTotalAssetsPercentage(currencyGroup.getTotalAssetsValue().divide(currencyGroupTotalValue, 6, BigDecimal.ROUND_HALF_UP)
                        .abs().multiply(new BigDecimal(100)));

                currencyGroup.setTotalLiabilitiesPercentage(currencyGroup.getTotalLiabilitiesValue().divide(currencyGroupTotalValue, 6, BigDecimal.ROUND_HALF_UP).
                        abs().multiply(new BigDecimal(100)));

                // Product shares use the whole base, while the item shares inside them use the
                // product total and that side's own total.
                setPercentageValueForProduct(currencyGroup.getAssets(), currencyGroupTotalValue, currencyGroup.getTotalAssetsValue());
                setPercentageValueForProduct(currencyGroup.getLiabilities(), currencyGroupTotalValue, currencyGroup.getTotalLiabilitiesValue());
            }

            integratedPositionObject.getCurrencyGroups().add(currencyGroup);
        }

    }

    /**
     * Sums the signed product totals; an empty list gives zero.
     */
    private BigDecimal getTotalByGroup(List<IntegratedPositionProductObject> products){
        BigDecimal total = BigDecimal.ZERO;

        for (IntegratedPositionProductObject product: products){
            total = total.add(product.getTotalValue());
        }

        return total;
    }

    /**
     * Returns the index of the first product whose type matches, or -1 when none does, which tells
     * the callers to create a new product.
     */
    private int getTypePositionOnArray(Integer type, List<IntegratedPositionProductObject> products) {
        int positionOffAsset = -1;
        if (products == null && products.isEmpty()) return -1;
        for (IntegratedPositionProductObject product : products) {
            if (product.getProductType() == type) {
                positionOffAsset = products.indexOf(product);
                break;
            }
        }
        return positionOffAsset;
    }

    /**
     * Sets each item's percent share of its product total and of its side's total, both as
     * magnitudes to six decimals. A zero divisor makes divide throw ArithmeticException, which is
     * caught so that the share becomes 0. Example: an item of 50 in a product of 150, on an asset
     * side of 300, gets 33.333300 and 16.666700.
     */
    private void setPercentageValueForItem(List<Value> items, BigDecimal parentTotal, BigDecimal groupTotal) {
        for (Value item : items) {
            try {
                item.setTotalValuePercentageFromParent(item.getValue().divide(parentTotal, 6, BigDecimal.ROUND_HALF_UP).abs()
                        .multiply(new BigDecimal(100)));
            } catch (ArithmeticException exception) {
                item.setTotalValuePercentageFromParent(new BigDecimal(0));
            }

            try {
                item.setTotalValuePercentageFromGroup(item.getValue().divide(groupTotal, 6, BigDecimal.ROUND_HALF_UP).abs()
                        .multiply(new BigDecimal(100)));
            } catch (ArithmeticException exception) {
                item.setTotalValuePercentageFromGroup(new BigDecimal(0));
            }
        }
    }

    /**
     * Sets each product's percent share of the group base, for example 150 of 400 gives 37.500000.
     * This division has no catch, and the caller only reaches it with a non-zero base. Item shares
     * then use the product total and the side total as magnitudes.
     */
    private void setPercentageValueForProduct(List<IntegratedPositionProductObject> products, BigDecimal parentTotal, BigDecimal groupTotal) {
        for (IntegratedPositionProductObject product : products) {
            product.setTotalValuePercentage(product.getTotalValue()
                    .divide(parentTotal, 6, BigDecimal.ROUND_HALF_UP).abs()
                    .multiply(new BigDecimal(100))
            );
            setPercentageValueForItem(product.getItems(), product.getTotalValue().abs(), groupTotal.abs());
        }
    }

    /**
     * Removes the response cached under the overall integrated position path.
     */
    public void cleanCacheOverallIntegratedPosition() {
        NetworkService.cleanResponseFromCache("private/customer/overallIntegratedPosition");
    }

    public void getOverallIntegratedPosition(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetIntegratedPositionFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        // Clearing the filters here means a plain request made after a custom one falls back to
        // the default type sets.
        assetsProductsTypeList = null;
        liabilitiesProductsTypeList = null;

        integratedPositionModel = new IntegratedPositionModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) getViewState().showLoading();

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        HashMap extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, true,
                new IntegratedPositionOrCustomersTask(integratedPositionModel, requestEmpty, input, 0));
    }

    public void getOverallIntegratedPositionCustom(IntegratedPositionCustomInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetIntegratedPositionFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();

        integratedPositionModel = new IntegratedPositionModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) getViewState().showLoading();

        // Each side is filtered independently, so a custom asset list paired with a null liability
        // list still applies the default liability types.
        assetsProductsTypeList = input.getAssetsProductsTypeList();
        liabilitiesProductsTypeList = input.getLiabilitiesProductsTypeList();

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());
        HashMap extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, true,
                new IntegratedPositionOrCustomersTask(integratedPositionModel, requestEmpty, input, 0));
    }

    @Override
    public void onGetIntegratedPositionFailed(String errorMessage, ErrorObj error) {
        // Loading is hidden only when no tasks remain pending for the latest componentTag, and
        // then the error is forwarded.
        if (!BaseModel.existPendingTasks(componentTag)) getViewState().hideLoading();
        getViewState().onGetIntegratedPositionFailed(errorMessage, error);
    }

    @Override
    public void onGetIntegratedPositionSuccess(Response<ResponseIntegratedPosition> response) {
        if (!BaseModel.existPendingTasks(componentTag)) getViewState().hideLoading();

        // A missing response or body reaches the view as a null output rather than as a failure.
        if (response == null || response.body() == null) {
            getViewState().onGetIntegratedPositionSuccess(null);
            return;
        }

        // Parsing must run first, because the output is built from the integratedPositionObject
        // field that parsing replaces; the raw body is passed along as well.
        getIntegratedPositionParsed(response.body());

        IntegratedPositionOutput integratedPositionOutput = new IntegratedPositionOutput(
                response.body().getError(),
                response.body().getStatus(),
                response.body().getResult().getExtendedProperties(),
                response.body().getHeaders(),
                integratedPositionObject,
                response.body()
        );
        getViewState().onGetIntegratedPositionSuccess(integratedPositionOutput);
    }
}
