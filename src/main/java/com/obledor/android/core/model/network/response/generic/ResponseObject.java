/*
 * Base class holding the fields shared by every answer, read by Gson through the no-argument
 * constructor or set through the telescoping constructors, each of which delegates to the one with
 * fewer arguments before adding its own fields. The error can be replaced and the headers set
 * after parsing; the other values have only getters.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Envelope of every service answer; each ResponseX adds its own "Result". A successful answer has
 * status "Ok" and no error. The headers are not part of the JSON: the network layer copies the
 * HTTP response headers in.
 */
public class ResponseObject implements Serializable {

    /**
     * Explicit serial version keeps Java serialization from rejecting saved instances after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("Error")
    private ErrorObj error;

    @SerializedName("Messages")
    private List<ApiMessages> messages;

    /**
     * Boxed, so a missing "Success" key gives null, which differs from an explicit false.
     */
    @SerializedName("Success")
    private Boolean success;

    @SerializedName("MetaInfo")
    private MetaInfoObj metaInfo;

    @SerializedName("Status")
    private String status;

    @SerializedName("OperationId")
    private String operationId;

    @SerializedName("Progress")
    private ProgressObj progress;

    @SerializedName("Token")
    private String token;

    /**
     * Has no constructor parameter or setter; only deserialization fills it.
     */
    @SerializedName("RefreshAccounts")
    private Boolean refreshAccounts;

    /**
     * Being transient keeps it out of Java serialization and, under Gson's default rules, out of
     * JSON parsing, so it stays null until setHeaders is called.
     */
    private transient HashMap<String, List<String>> headers;

    public ResponseObject() {
    }

    public ResponseObject(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String status) {
        this.error = error;
        this.messages = messages;
        this.success = success;
        this.metaInfo = metaInfo;
        this.status = status;
    }

    public ResponseObject(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String status, ProgressObj progress) {
        this(error, messages, success, metaInfo, status);
        this.progress = progress;
    }

    /**
     * Its parameter order differs from the shorter constructors: metaInfo and status come before
     * success, and success comes after progress. Delegates to the six-argument constructor, then
     * adds operation id and token.
     */
    public ResponseObject(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String status, String operationId, ProgressObj progress, Boolean success, String token) {
        this(error, messages, success, metaInfo, status, progress);
        this.operationId = operationId;
        this.token = token;
    }

    /**
     * Stores the map reference itself, so later changes to the caller's map show through
     * getHeaders.
     */
    public ResponseObject(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String status, String operationId, ProgressObj progress, Boolean success, String token, HashMap<String, List<String>> headers) {
        this(error, messages, metaInfo, status, operationId, progress, success, token);
        this.headers = headers;
    }

    public ErrorObj getError() {
        return error;
    }

    public void setError(ErrorObj error) {
        this.error = error;
    }

    public List<ApiMessages> getMessages() {
        return messages;
    }

    public Boolean getSuccess() {
        return success;
    }

    public MetaInfoObj getMetaInfo() {
        return metaInfo;
    }

    public String getStatus() {
        return status;
    }

    public String getOperationId() {
        return operationId;
    }

    public ProgressObj getProgress() {
        return progress;
    }

    public String getToken() {
        return token;
    }

    public Boolean getRefreshAccounts() {
        return refreshAccounts;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }

    /**
     * Leaves out token and headers, and subclasses that override it without calling super print
     * only their own result.
     */
    @Override
    public String toString() {
        return "ResponseObject{" +
                "error=" + error +
                ", messages=" + messages +
                ", success=" + success +
                ", metaInfo=" + metaInfo +
                ", status='" + status + '\'' +
                ", operationId='" + operationId + '\'' +
                ", progress=" + progress +
                ", refreshAccounts=" + refreshAccounts +
                '}';
    }
}
