package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class ProductGetDocumentOutput extends BaseOutput implements Serializable {

    private List<AccessCodeTypeDeliveryChannel> result;

    public ProductGetDocumentOutput() {
    }

    public List<AccessCodeTypeDeliveryChannel> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ProductGetDocumentOutput{" +
                "result=" + result +
                '}';
    }

}
