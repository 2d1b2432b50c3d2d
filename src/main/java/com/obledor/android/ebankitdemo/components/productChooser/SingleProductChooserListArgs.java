/*
 * Bundles what a single-product chooser list is opened with: the candidate ProductInfo list and
 * preselected index, a title and selected number, corporate group data, two callback interfaces,
 * and further values such as an account number, status ids, a transaction id, currencies and a
 * visibility flag. The class only stores and returns these values, with no validation, copying or
 * combining. Being Serializable lets it pass through Java serialization, but that succeeds only if
 * every non-null referenced object, including both callback implementations and all list elements,
 * is itself Serializable.
 */
package com.obledor.android.ebankitdemo.components.productChooser;

import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupAccountClickInterface;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleProductChooserListArgs implements Serializable  {
    /**
     * Held by reference, so later changes the caller makes to the same list show through
     * getListProducts.
     */
    private ArrayList<ProductInfo> listProducts;
    /**
     * Not checked against the size of listProducts; any int is accepted, including negatives.
     */
    private int productIndex;
    /**
     * Callback references are part of the serialized state, so an implementation that is not
     * Serializable makes serialization throw NotSerializableException.
     */
    private ProductListItemPositionInterface productListItemPositionInterface;
    private String title;
    private String selectedNumber;
    /**
     * Boxed, so it can be null, unlike productIndex.
     */
    private Integer selectedCorporateGroupId;
    private ArrayList<CorporateCustomGroup> corporateCustomGroupsList;
    private CorporateGroupAccountClickInterface corporateGroupAccountClickInterface;
    private String accountNumberToRemoveFromList;
    /**
     * Holds integer ids, while ProductInfo keeps its status as a decimal string, as its isActive
     * parsing shows, so matching the two needs a conversion.
     */
    private ArrayList<Integer> productStatus;
    private Integer transactionId;
    private ArrayList<String> currencies;
    private boolean isProductVisible;

    /**
     * Assigns all thirteen arguments directly; lists are kept by reference rather than copied, and
     * nulls are stored as given.
     */
    public SingleProductChooserListArgs(ArrayList<ProductInfo> listProducts, int productIndex,
                                        ProductListItemPositionInterface productListItemPositionInterface,
                                        String title,
                                        String selectedNumber,
                                        Integer selectedCorporateGroupId,
                                        ArrayList<CorporateCustomGroup> corporateCustomGroupsList,
                                        CorporateGroupAccountClickInterface corporateGroupAccountClickInterface,
                                        String accountNumberToRemoveFromList,
                                        ArrayList<Integer> productStatus,
                                        Integer transactionId,
                                        ArrayList<String> currencies,
                                        boolean isProductVisible) {
        this.listProducts = listProducts;
        this.productIndex = productIndex;
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.title = title;
        this.selectedNumber = selectedNumber;
        this.selectedCorporateGroupId = selectedCorporateGroupId;
        this.corporateCustomGroupsList = corporateCustomGroupsList;
        this.corporateGroupAccountClickInterface = corporateGroupAccountClickInterface;
        this.accountNumberToRemoveFromList = accountNumberToRemoveFromList;
        this.productStatus = productStatus;
        this.transactionId = transactionId;
        this.currencies = currencies;
        this.isProductVisible = isProductVisible;
    }

    public String getAccountNumberToRemoveFromList() {
        return accountNumberToRemoveFromList;
    }

    public ArrayList<CorporateCustomGroup> getCorporateCustomGroupsList() {
        return corporateCustomGroupsList;
    }

    public CorporateGroupAccountClickInterface getCorporateGroupAccountClickInterface() {
        return corporateGroupAccountClickInterface;
    }

    public ArrayList<String> getCurrencies() {
        return currencies;
    }

    public ArrayList<ProductInfo> getListProducts() {
        return listProducts;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public ProductListItemPositionInterface getProductListItemPositionInterface() {
        return productListItemPositionInterface;
    }

    public ArrayList<Integer> getProductStatus() {
        return productStatus;
    }

    public Integer getSelectedCorporateGroupId() {
        return selectedCorporateGroupId;
    }

    public String getSelectedNumber() {
        return selectedNumber;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public boolean isProductVisible() {
        return isProductVisible;
    }

    public void setAccountNumberToRemoveFromList(String accountNumberToRemoveFromList) {
        this.accountNumberToRemoveFromList = accountNumberToRemoveFromList;
    }

    public void setCorporateCustomGroupsList(ArrayList<CorporateCustomGroup> corporateCustomGroupsList) {
        this.corporateCustomGroupsList = corporateCustomGroupsList;
    }

    public void setCorporateGroupAccountClickInterface(CorporateGroupAccountClickInterface corporateGroupAccountClickInterface) {
        this.corporateGroupAccountClickInterface = corporateGroupAccountClickInterface;
    }

    public void setCurrencies(ArrayList<String> currencies) {
        this.currencies = currencies;
    }

    public void setListProducts(ArrayList<ProductInfo> listProducts) {
        this.listProducts = listProducts;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }

    public void setProductListItemPositionInterface(ProductListItemPositionInterface productListItemPositionInterface) {
        this.productListItemPositionInterface = productListItemPositionInterface;
    }

    public void setProductStatus(ArrayList<Integer> productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductVisible(boolean productVisible) {
        isProductVisible = productVisible;
    }

    public void setSelectedCorporateGroupId(Integer selectedCorporateGroupId) {
        this.selectedCorporateGroupId = selectedCorporateGroupId;
    }

    public void setSelectedNumber(String selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Prints each field by name; listProducts expands through ProductInfo.toString for every
     * element, and the two callback fields print whatever their own toString returns.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SingleProductChooserListArgs{");
        sb.append("listProducts=").append(listProducts);
        sb.append(", productIndex=").append(productIndex);
        sb.append(", productListItemPositionInterface=").append(productListItemPositionInterface);
        sb.append(", title='").append(title).append('\'');
        sb.append(", selectedNumber='").append(selectedNumber).append('\'');
        sb.append(", selectedCorporateGroupId=").append(selectedCorporateGroupId);
        sb.append(", corporateCustomGroupsList=").append(corporateCustomGroupsList);
        sb.append(", corporateGroupAccountClickInterface=").append(corporateGroupAccountClickInterface);
        sb.append(", accountNumberToRemoveFromList='").append(accountNumberToRemoveFromList).append('\'');
        sb.append(", productStatus=").append(productStatus);
        sb.append(", transactionId=").append(transactionId);
        sb.append(", currencies=").append(currencies);
        sb.append(", isProductVisible=").append(isProductVisible);
        sb.append('}');
        return sb.toString();
    }
}
