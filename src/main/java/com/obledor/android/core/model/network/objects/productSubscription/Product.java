/*
 * Describes a subscribable product. Through the Products list it holds nested child products of
 * the same type, so a parsed response can form a tree of any depth. Gson fills every field, while
 * the six-argument constructor sets only the scalar fields and leaves products and totalElements
 * null.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("AllowMultiple")
    private Boolean allowMultiple;

    /**
     * PersistTempData, ProcessTypeId and RequireSession are typed Object, so Gson gives a Boolean,
     * Double, String, map or list depending on the JSON. Check the type before casting.
     */
    @SerializedName("PersistTempData")
    private Object persistTempData;

    @SerializedName("ProductTypeId")
    private Integer productTypeId;

    @SerializedName("ProcessTypeId")
    private Object processTypeId;

    @SerializedName("RequireSession")
    private Object requireSession;

    /**
     * Each child is again a Product, so toString prints the whole subtree recursively.
     */
    @SerializedName("Products")
    private List<Product> products;

    /**
     * Kept apart from products; nothing here keeps it equal to products.size().
     */
    @SerializedName("TotalElements")
    private Integer totalElements;

    public Product() {
    }

    /**
     * The parameter order differs from the field order: requireSession comes third and
     * persistTempData last. Three of the parameters are Object, so swapped arguments still
     * compile.
     */
    public Product(Integer id, Boolean allowMultiple, Object requireSession, Object processTypeId, Integer productTypeId, Object persistTempData) {
        this.id = id;
        this.allowMultiple = allowMultiple;
        this.requireSession = requireSession;
        this.processTypeId = processTypeId;
        this.productTypeId = productTypeId;
        this.persistTempData = persistTempData;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getAllowMultiple() {
        return allowMultiple;
    }

    public Object getPersistTempData() {
        return persistTempData;
    }

    public Integer getProductTypeId() {
        return productTypeId;
    }

    public Object getProcessTypeId() {
        return processTypeId;
    }

    public Object getRequireSession() {
        return requireSession;
    }

    public List<Product> getProducts() {
        return products;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", allowMultiple=" + allowMultiple +
                ", persistTempData=" + persistTempData +
                ", productTypeId=" + productTypeId +
                ", processTypeId=" + processTypeId +
                ", requireSession=" + requireSession +
                ", products=" + products +
                ", totalElements=" + totalElements +
                '}';
    }

}
