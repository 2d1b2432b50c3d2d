/*
 * Gson maps "Result" onto PendingProcessesResult, which holds the ProductPendingProcess list and
 * the "TotalElements" count. Callers reach both through getPendingProcessesResult(), which is null
 * when "Result" is absent.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.productSubscription.ProductPendingProcess;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the product subscriptions the customer started and did not finish.
 */
public class ResponseProductPendingProcess extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private PendingProcessesResult pendingProcessesResult;

    public ResponseProductPendingProcess() {
    }

    public PendingProcessesResult getPendingProcessesResult() {
        return pendingProcessesResult;
    }

    @Override
    public String toString() {
        return "ResponseProductPendingProcess{" +
                "pendingProcessesResult=" + pendingProcessesResult +
                '}';
    }

    /**
     * Declares no constructor, so Java supplies the public no-argument one that Gson can use.
     */
    public static class PendingProcessesResult extends ResponseResultObject implements Serializable {

        /**
         * Null when the key is absent and empty for []; the getter returns this same list rather
         * than a copy.
         */
        @SerializedName("ProductPendingProcessList")
        private List<ProductPendingProcess> productPendingProcessList;

        /**
         * A primitive int, so a missing "TotalElements" key or a JSON null here leaves 0, which
         * cannot be told apart from a real count of zero.
         */
        @SerializedName("TotalElements")
        private int totalElements;

        public List<ProductPendingProcess> getProductPendingProcessList() {
            return productPendingProcessList;
        }

        public int getTotalElements() {
            return totalElements;
        }

        @Override
        public String toString() {
            return "PendingProcessesResult{" +
                    "productPendingProcessList=" + productPendingProcessList +
                    ", totalElements=" + totalElements +
                    '}';
        }
    }
}
