/*
 * Request body for an open banking transaction query. Callers build it with all eight values
 * through the long constructor, and Gson sends it under generic keys such as StringValue,
 * ObjectValue and PageIndex. The class has no getters, so its values are set once at construction
 * and leave only through serialisation or toString.
 */
package com.obledor.android.core.model.network.objects.openBanking.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountTransactionParameters implements Serializable {

    /**
     * The caller decides what each generic slot holds, and nothing here checks or names its
     * meaning.
     */
    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("StringValue2")
    private String stringValue2;

    @SerializedName("ObjectValue")
    private Object objectValue;

    @SerializedName("ObjectValue2")
    private Object objectValue2;

    @SerializedName("BooleanValue")
    private Boolean booleanValue;

    @SerializedName("BooleanValue2")
    private Boolean booleanValue2;

    /**
     * Page number of the query, boxed so it may be null; by default Gson omits null fields when
     * writing.
     */
    @SerializedName("PageIndex")
    private Integer pageIndex;

    @SerializedName("ObjectValue3")
    private Object objectValue3;

    public AccountTransactionParameters() {
    }

    /**
     * Arguments follow the field order, so swapping two values of the same type, such as the two
     * strings, still compiles but fills the wrong slot.
     */
    public AccountTransactionParameters(String stringValue, String stringValue2, Object objectValue, Object objectValue2, Boolean booleanValue, Boolean booleanValue2, Integer pageIndex, Object objectValue3) {
        this.stringValue = stringValue;
        this.stringValue2 = stringValue2;
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.booleanValue = booleanValue;
        this.booleanValue2 = booleanValue2;
        this.pageIndex = pageIndex;
        this.objectValue3 = objectValue3;
    }

    @Override
    public String toString() {
        return "AccountTransactionParameters{" +
                "stringValue=" + stringValue +
                ", stringValue2=" + stringValue2 +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", booleanValue=" + booleanValue +
                ", booleanValue2=" + booleanValue2 +
                ", pageIndex=" + pageIndex +
                ", objectValue3=" + objectValue3 +
                '}';
    }

}
