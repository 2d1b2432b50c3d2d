/*
 * Holds one customer product as display-ready values for a product chooser: name, number, balances
 * as strings, currency, type, visibility, ordering and status, plus optional shortcut items and a
 * details-access flag. Instances are filled field by field from one of several constructors or
 * copied from a CustomerProduct, and every field also has a setter. Sorting with compareTo looks
 * only at the order field, while equals and hashCode use all twenty fields, so two products with
 * the same order sort as ties yet stay unequal. isActive reads the string status back as an
 * integer and tests it against two core status values.
 */
package com.obledor.android.ebankitdemo.components.productChooser;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.components.bottomSheet.EbkBottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ProductInfo implements Serializable, Comparable<ProductInfo> {
    private String name;

    private String number;

    private String availableBalance;

    private String balance;

    /**
     * Set only by the short display constructor or setLogoResId; null otherwise.
     */
    private Integer logoResId;

    private boolean isDefault;

    private String currency;

    private Integer productType;

    private String externalNumber;

    private boolean isVisible;

    /**
     * Sole sort key used by compareTo, so it must be non-null before instances are sorted.
     */
    private Integer order;

    private String branchId;

    private String id;

    /**
     * Only the constructor that takes a relatedAccount argument, or the setter, fills this.
     */
    private String relatedAccount;

    /**
     * Starts as an empty list, but every constructor except the short display one overwrites it
     * with the passed list, which may be null.
     */
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();

    /**
     * Kept as text that isActive parses as a decimal integer; a value that is not a number counts
     * as inactive.
     */
    private String productStatus;

    private String entityId;

    private String customerName;

    /**
     * No constructor sets this, so it stays null until setShortcutsList is called.
     */
    private List<EbkBottomSheetDialog.BottomSheetItemObject> shortcutsList;

    /**
     * Defaults to true; only the two constructors taking hasOperationsAvailable replace it, and a
     * null argument there replaces the true with null.
     */
    private Boolean hasAccessToDetails = true;

    /**
     * Field-by-field form that also sets the details-access flag; customerName, relatedAccount,
     * logoResId and shortcutsList stay null.
     */
    public ProductInfo(String name, String number, String availableBalance, String balance, boolean isDefault, String currency, Integer productType, String externalNumber,
                       boolean isVisible, Integer order, String branchId, String id, List<ExtendedPropertie> extendedProperties, String productStatus, String entityId, Boolean hasOperationsAvailable) {
        this.name = name;
        this.number = number;
        this.availableBalance = availableBalance;
        this.balance = balance;
        this.isDefault = isDefault;
        this.currency = currency;
        this.productType = productType;
        this.externalNumber = externalNumber;
        this.isVisible = isVisible;
        this.order = order;
        this.branchId = branchId;
        this.id = id;
        this.extendedProperties = extendedProperties;
        this.productStatus = productStatus;
        this.entityId = entityId;
        this.hasAccessToDetails = hasOperationsAvailable;
    }

    /**
     * Copies each value from the product, including customerName, leaving logoResId,
     * relatedAccount and shortcutsList null.
     */
    public ProductInfo(CustomerProduct product, Boolean hasOperationsAvailable) {
        this.name = product.getName();
        this.number = product.getNumber();
        this.availableBalance = product.getAvaibleBalance();
        this.balance = product.getBalance();
        this.isDefault = product.getDefault();
        this.currency = product.getCurrency();
        this.productType = product.getType();
        this.externalNumber = product.getExternalNumber();
        this.isVisible = product.getVisible();
        this.order = product.getOrder();
        this.branchId = product.getBranchId();
        this.id = product.getId();
        this.extendedProperties = product.getExtendedProperties();
        // A missing status becomes "-1" rather than null, so isActive parses a number instead of
        // taking its NumberFormatException branch; a present status is stored as its toString
        // text.
        this.productStatus = product.getStatus() == null ? "-1" : product.getStatus().toString();
        this.entityId = product.getEntityId();
        this.hasAccessToDetails = hasOperationsAvailable;
        this.customerName = product.getCustomerName();
    }

    /**
     * Short display form: isDefault and isVisible stay false, order stays null, extendedProperties
     * keeps its empty list and hasAccessToDetails stays true, so sorting such instances needs
     * setOrder first.
     */
    public ProductInfo(String name, String number, String availableBalance, String currency, Integer productType, Integer logoResId, String productStatus) {
        this.name = name;
        this.number = number;
        this.availableBalance = availableBalance;
        this.currency = currency;
        this.productType = productType;
        this.logoResId = logoResId;
        this.productStatus = productStatus;
    }

    /**
     * Like the first constructor but without the access flag, which stays true; isVisible arrives
     * as Boolean and is unboxed on assignment, so a null argument throws NullPointerException.
     */
    public ProductInfo(String name,
                       String number,
                       String availableBalance,
                       String balance,
                       boolean isDefault,
                       String currency,
                       Integer productType,
                       String externalNumber,
                       Boolean isVisible,
                       Integer order,
                       String branchId,
                       String id,
                       List<ExtendedPropertie> extendedProperties,
                       String productStatus,
                       String entityId) {
        this.name = name;
        this.number = number;
        this.availableBalance = availableBalance;
        this.balance = balance;
        this.isDefault = isDefault;
        this.currency = currency;
        this.productType = productType;
        this.externalNumber = externalNumber;
        this.isVisible = isVisible;
        this.order = order;
        this.branchId = branchId;
        this.id = id;
        this.extendedProperties = extendedProperties;
        this.productStatus = productStatus;
        this.entityId = entityId;
    }

    /**
     * Same as the previous form plus customerName.
     */
    public ProductInfo(String name,
                       String number,
                       String availableBalance,
                       String balance,
                       boolean isDefault,
                       String currency,
                       Integer productType,
                       String externalNumber,
                       Boolean isVisible,
                       Integer order,
                       String branchId,
                       String id,
                       List<ExtendedPropertie> extendedProperties,
                       String productStatus,
                       String entityId,
                       String customerName) {
        this.name = name;
        this.number = number;
        this.availableBalance = availableBalance;
        this.balance = balance;
        this.isDefault = isDefault;
        this.currency = currency;
        this.productType = productType;
        this.externalNumber = externalNumber;
        this.isVisible = isVisible;
        this.order = order;
        this.branchId = branchId;
        this.id = id;
        this.extendedProperties = extendedProperties;
        this.productStatus = productStatus;
        this.entityId = entityId;
        this.customerName = customerName;
    }

    /**
     * Adds relatedAccount, placed between id and extendedProperties in the argument order; it is
     * the only constructor that sets it.
     */
    public ProductInfo(String name,
                       String number,
                       String availableBalance,
                       String balance,
                       boolean isDefault,
                       String currency,
                       Integer productType,
                       String externalNumber,
                       Boolean isVisible,
                       Integer order,
                       String branchId,
                       String id,
                       String relatedAccount,
                       List<ExtendedPropertie> extendedProperties,
                       String productStatus,
                       String entityId,
                       String customerName) {

        this.name = name;
        this.number = number;
        this.availableBalance = availableBalance;
        this.balance = balance;
        this.isDefault = isDefault;
        this.currency = currency;
        this.productType = productType;
        this.externalNumber = externalNumber;
        this.isVisible = isVisible;
        this.order = order;
        this.branchId = branchId;
        this.id = id;
        this.relatedAccount = relatedAccount;
        this.extendedProperties = extendedProperties;
        this.productStatus = productStatus;
        this.entityId = entityId;
        this.customerName = customerName;
    }

    /**
     * Orders ascending by order alone through Integer.compareTo; e.g. orders 2 and 5 give a
     * negative result, so the order-2 product comes first. A null order on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(ProductInfo o) {
        return this.order.compareTo(o.order);
    }

    /**
     * Compares all twenty fields, the two booleans with == and the rest with Objects.equals, so
     * nulls match nulls and lists are compared by their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductInfo)) return false;
        ProductInfo that = (ProductInfo) o;
        return isDefault() == that.isDefault() &&
                getVisible() == that.getVisible() &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getNumber(), that.getNumber()) &&
                Objects.equals(getAvailableBalance(), that.getAvailableBalance()) &&
                Objects.equals(getBalance(), that.getBalance()) &&
                Objects.equals(getLogoResId(), that.getLogoResId()) &&
                Objects.equals(getCurrency(), that.getCurrency()) &&
                Objects.equals(getProductType(), that.getProductType()) &&
                Objects.equals(getExternalNumber(), that.getExternalNumber()) &&
                Objects.equals(getOrder(), that.getOrder()) &&
                Objects.equals(getBranchId(), that.getBranchId()) &&
                Objects.equals(getId(), that.getId()) &&
                Objects.equals(getRelatedAccount(), that.getRelatedAccount()) &&
                Objects.equals(getExtendedProperties(), that.getExtendedProperties()) &&
                Objects.equals(getProductStatus(), that.getProductStatus()) &&
                Objects.equals(getEntityId(), that.getEntityId()) &&
                Objects.equals(getShortcutsList(), that.getShortcutsList()) &&
                Objects.equals(hasAccessToDetails(), that.hasAccessToDetails()) &&
                Objects.equals(getCustomerName(), that.getCustomerName());
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEntityId() {
        return entityId;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public String getExternalNumber() {
        return externalNumber;
    }

    public String getId() {
        return id;
    }

    public Integer getLogoResId() {
        return logoResId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Integer getOrder() {
        return order;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public Integer getProductType() {
        return productType;
    }

    public String getRelatedAccount() {
        return relatedAccount;
    }

    public List<EbkBottomSheetDialog.BottomSheetItemObject> getShortcutsList() {
        return shortcutsList;
    }

    public boolean getVisible() {
        return isVisible;
    }

    /**
     * Can return null when one of the flag-taking constructors received null.
     */
    public Boolean hasAccessToDetails() {
        return hasAccessToDetails;
    }

    /**
     * Hashes exactly the fields equals compares, keeping the two consistent; since every field has
     * a setter, changing one after the object is placed in a hash-based collection leaves it filed
     * under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getName(), getNumber(), getAvailableBalance(), getBalance(), getLogoResId(), isDefault(), getCurrency(), getProductType(), getExternalNumber(), getVisible(), getOrder(), getBranchId(), getId(), getRelatedAccount(), getExtendedProperties(), getProductStatus(), getEntityId(), getShortcutsList(), hasAccessToDetails(), getCustomerName());
    }

    /**
     * Parses productStatus, maps the number with CoreProductStatus.fromId and returns true only
     * when the result is ACTIVE or NEW. A null or non-numeric status makes parseInt throw
     * NumberFormatException, which yields false; e.g. "abc" gives false, while the "-1" stored for
     * a missing status is parsed and passed to fromId like any other number.
     */
    public boolean isActive() {
        try {
            List<CustomerProduct.CoreProductStatus> activeStatuses = Arrays.asList(CustomerProduct.CoreProductStatus.ACTIVE,
                    CustomerProduct.CoreProductStatus.NEW);
            Integer statusId = Integer.parseInt(productStatus);
            CustomerProduct.CoreProductStatus status = CustomerProduct.CoreProductStatus.fromId(statusId);

            return activeStatuses.contains(status);

        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public void setExternalNumber(String externalNumber) {
        this.externalNumber = externalNumber;
    }

    public void setHasAccessToDetails(Boolean hasAccessToDetails) {
        this.hasAccessToDetails = hasAccessToDetails;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoResId(Integer logoResId) {
        this.logoResId = logoResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setRelatedAccount(String relatedAccount) {
        this.relatedAccount = relatedAccount;
    }

    public void setShortcutsList(List<EbkBottomSheetDialog.BottomSheetItemObject> shortcutsList) {
        this.shortcutsList = shortcutsList;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Lists every field by name, quoting the string ones; StringBuilder.append prints null fields
     * as the text null, and lists print through their own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProductInfo{");
        sb.append("name='").append(name).append('\'');
        sb.append(", number='").append(number).append('\'');
        sb.append(", availableBalance='").append(availableBalance).append('\'');
        sb.append(", balance='").append(balance).append('\'');
        sb.append(", logoResId=").append(logoResId);
        sb.append(", isDefault=").append(isDefault);
        sb.append(", currency='").append(currency).append('\'');
        sb.append(", productType=").append(productType);
        sb.append(", externalNumber='").append(externalNumber).append('\'');
        sb.append(", isVisible=").append(isVisible);
        sb.append(", order=").append(order);
        sb.append(", branchId='").append(branchId).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", relatedAccount='").append(relatedAccount).append('\'');
        sb.append(", extendedProperties=").append(extendedProperties);
        sb.append(", productStatus='").append(productStatus).append('\'');
        sb.append(", entityId='").append(entityId).append('\'');
        sb.append(", shortcutsList=").append(shortcutsList);
        sb.append(", hasAccessToDetails=").append(hasAccessToDetails);
        sb.append(", customerName='").append(customerName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
