/*
 * Request body for authenticating a transaction: a TransactionLevel flag, a string value and a map
 * of string pairs, with extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RequestTransactionAuthenticationService extends RequestObject implements Serializable {

    /**
     * A Boolean object, so null is possible; default Gson omits it rather than sending false.
     */
    @SerializedName("TransactionLevel")
    private Boolean transactionLevel;

    @SerializedName("StringValue")
    private String stringValue;

    /**
     * The declared type requires a HashMap. Gson writes it as a JSON object of string pairs; an
     * empty map gives {} and a null map is omitted by default.
     */
    @SerializedName("HashMapForTransactionAuthentication")
    private HashMap<String,String> hashMapForTransactionAuthentication;

    public RequestTransactionAuthenticationService() {
    }

    /**
     * The map is stored by reference, not copied, so changes the caller makes before serialization
     * show up in the body.
     */
    public RequestTransactionAuthenticationService(List<ExtendedPropertie> extendedProperties, Boolean transactionLevel, String stringValue, HashMap<String,String> hashMapForTransactionAuthentication) {
        super(extendedProperties);
        this.transactionLevel = transactionLevel;
        this.stringValue = stringValue;
        this.hashMapForTransactionAuthentication = hashMapForTransactionAuthentication;
    }

    @Override
    public String toString() {
        return "RequestTransactionAuthenticationService{" +
                "transactionLevel=" + transactionLevel +
                ", stringValue=" + stringValue +
                ", hashMapForTransactionAuthentication=" + hashMapForTransactionAuthentication +
                '}';
    }

}
