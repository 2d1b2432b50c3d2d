/*
 * Holds the arguments for a products list page in one serializable object: a page mode, a
 * ProductInfo list with an index and a position callback, a title, corporate group data with its
 * click callback, an account number string, status codes, a visibility flag, a transaction id and
 * a currency list. The constructor takes every value at once, and each field has a plain getter
 * and setter, so the object stays mutable after it is built. Nothing here checks or copies its
 * input: lists and callbacks are kept as the very references passed in.
 */
package com.obledor.android.ebankitdemo.Private.products;

import strings.StringJoiner;

import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupAccountClickInterface;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyProductsPageArgs implements Serializable {

    /**
     * Chooses which kind of page the arguments are for. Nothing here supplies a default, so
     * pageType stays null unless the constructor or setPageType gives it a value.
     */
    public enum PageType {
        ProductChooser, BeneficiaryProductChooser, MyProducts, Unknown
    }

    private PageType pageType;

    private List<ProductInfo> listProducts;
    /**
     * This is a primitive int, so it is never null. Nothing here checks it against the size of
     * listProducts, so an index of 5 with a 3-item list is stored as is.
     */
    private int productIndex;
    /**
     * This is held as an ordinary field, so writing this object with Java serialization needs the
     * callback instance to be serializable as well.
     */
    private ProductListItemPositionInterface productListItemPositionInterface;
    private String title;

    /**
     * This is a boxed Integer, so unlike productIndex it may be null; the same holds for
     * transactionId.
     */
    private Integer selectedCorporateGroupId;
    private ArrayList<CorporateCustomGroup> corporateCustomGroupsList;
    /**
     * Java serialization writes every non-transient field. The interface extends Serializable, but
     * the instance behind it and whatever it holds must also serialize, or writing fails with
     * NotSerializableException.
     */
    private CorporateGroupAccountClickInterface corporateGroupAccountClickInterface;
    private String accountNumberToRemoveFromList;
    private ArrayList<Integer> productStatus;
    private boolean isProductVisible;
    private Integer transactionId;
    private ArrayList<String> currencies;

    /**
     * Takes all thirteen values by position and stores each as given. title and
     * accountNumberToRemoveFromList are both String, and selectedCorporateGroupId and
     * transactionId are both Integer, so swapping either pair still compiles.
     */
    public MyProductsPageArgs(PageType pageType, List<ProductInfo> listProducts, int productIndex, ProductListItemPositionInterface productListItemPositionInterface, String title, Integer selectedCorporateGroupId, ArrayList<CorporateCustomGroup> corporateCustomGroupsList, CorporateGroupAccountClickInterface corporateGroupAccountClickInterface, String accountNumberToRemoveFromList, ArrayList<Integer> productStatus, boolean isProductVisible, Integer transactionId, ArrayList<String> currencies) {
        this.pageType = pageType;
        this.listProducts = listProducts;
        this.productIndex = productIndex;
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.title = title;
        this.selectedCorporateGroupId = selectedCorporateGroupId;
        this.corporateCustomGroupsList = corporateCustomGroupsList;
        this.corporateGroupAccountClickInterface = corporateGroupAccountClickInterface;
        this.accountNumberToRemoveFromList = accountNumberToRemoveFromList;
        this.productStatus = productStatus;
        this.isProductVisible = isProductVisible;
        this.transactionId = transactionId;
        this.currencies = currencies;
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

    public List<ProductInfo> getListProducts() {
        return listProducts;
    }

    public PageType getPageType() {
        return pageType;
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

    public String getTitle() {
        return title;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    /**
     * The two accessors handle the 'is' prefix differently: the value is read with
     * isProductVisible() and written with setProductVisible().
     */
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

    public void setListProducts(List<ProductInfo> listProducts) {
        this.listProducts = listProducts;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string. title and accountNumberToRemoveFromList are wrapped in
        // single quotes, and null fields print as the text null through StringBuilder.append.
        // Lists print through their own toString, giving output such as pageType=MyProducts,
        // title='Accounts'.
        StringBuilder productsSB = new StringBuilder()
                .append("MyProductsPageArgs{")
                .append("pageType=").append(pageType).append(", ")
                .append("listProducts=").append(listProducts).append(", ")
                .append("productIndex=").append(productIndex).append(", ")
                .append("productListItemPositionInterface=").append(productListItemPositionInterface).append(", ")
                .append("title='").append(title).append("', ")
                .append("selectedCorporateGroupId=").append(selectedCorporateGroupId).append(", ")
                .append("corporateCustomGroupsList=").append(corporateCustomGroupsList).append(", ")
                .append("corporateGroupAccountClickInterface=").append(corporateGroupAccountClickInterface).append(", ")
                .append("accountNumberToRemoveFromList='").append(accountNumberToRemoveFromList).append("', ")
                .append("productStatus=").append(productStatus).append(", ")
                .append("isProductVisible=").append(isProductVisible).append(", ")
                .append("transactionId=").append(transactionId).append(", ")
                .append("currencies=");
        // The currencies list and the closing '}' are written by the joiner, so nothing may be
        // appended after this call.
        return StringJoiner.join(productsSB, currencies, '}');
    }
}
