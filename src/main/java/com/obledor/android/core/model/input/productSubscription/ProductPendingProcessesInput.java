/*
 * Parameters for listing pending product processes: a list of states, the sort order and field,
 * paging values, product ids and an untyped value, plus the component tag set through BaseInput.
 * Paging and sorting values are kept as Object, so readers get them uncast.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductPendingProcessesInput extends BaseInput implements Serializable {

    private Object orderDescending;

    private Object orderBy;

    private Object pageNumber;

    private Object pageSize;

    private Object productIds;

    /**
     * statesList has no getter and is reached only through toString.
     */
    private ArrayList<Object> statesList;

    private Integer integer;

    private Object objectValue;

    public ProductPendingProcessesInput() {
    }

    /**
     * The arguments arrive in a different order from the fields (states first, then sorting,
     * paging, tag and product ids); each is stored without checks, and statesList is kept by
     * reference.
     */
    public ProductPendingProcessesInput(ArrayList<Object> statesList, Object orderDescending, Object orderBy, Object pageNumber, Object pageSize, Integer integer, Object productIds, Object objectValue) {
        this.statesList = statesList;
        this.orderDescending = orderDescending;
        this.orderBy = orderBy;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.integer = integer;
        // The tag is stored in the local integer field and also in BaseInput.
        setComponentTag(integer);
        this.productIds = productIds;
        this.objectValue = objectValue;
    }

    public Object getOrderDescending() {
        return orderDescending;
    }

    public Object getOrderBy() {
        return orderBy;
    }

    public Object getPageNumber() {
        return pageNumber;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public Object getProductIds() {
        return productIds;
    }

    @Override
    public String toString() {
        return "ProductPendingProcessesInput{" +
                "orderDescending=" + orderDescending +
                ", orderBy=" + orderBy +
                ", pageNumber=" + pageNumber +
                ", pageSize=" + pageSize +
                ", productIds=" + productIds +
                ", statesList=" + statesList +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                '}';
    }

}
