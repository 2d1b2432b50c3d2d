/*
 * Carries the paging figures of a list answer, as Gson reads them or as the three-argument
 * constructor sets them; the class itself does no paging arithmetic.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging information of a list answer ("MetaInfo").
 */
public class MetaInfoObj implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All three are boxed, so an answer without a key leaves null there and unboxing it throws a
     * NullPointerException; no range or order between the three is checked.
     */
    @SerializedName("TotalItems")
    private Integer totalItems;

    @SerializedName("PageSize")
    private Integer pageSize;

    @SerializedName("CurrentPage")
    private Integer currentPage;

    public MetaInfoObj() {
    }

    public MetaInfoObj(Integer totalItems, Integer pageSize, Integer currentPage) {
        this.totalItems = totalItems;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    @Override
    public String toString() {
        return "MetaInfoObj{" +
                "totalItems=" + totalItems +
                ", pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                '}';
    }
}
