/*
 * Holds a cart-process answer parsed by Gson: "Result" becomes a ResponseCartProcessResult whose
 * "Item" array fills a list of CartProcessItem, with nulls left wherever a key is absent.
 */
package com.obledor.android.core.model.network.response.cart;

import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCartProcess extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCartProcessResult result;

    public ResponseCartProcess() {
    }

    public ResponseCartProcessResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCartProcess{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCartProcessResult extends ResponseResultObject implements Serializable {

        /**
         * Despite the singular key and field name, the JSON value must be an array, since Gson
         * reads it into a List; a lone object here fails the parse.
         */
        @SerializedName("Item")
        private List<CartProcessItem> item;

        public ResponseCartProcessResult() {
        }

        public List<CartProcessItem> getItem() {
            return item;
        }

        @Override
        public String toString() {
            return "ResponseCartProcessResult{" +
                    "item=" + item +
                    '}';
        }

    }

}
