package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ProductAbortOutput extends BaseOutput implements Serializable {

    public ProductAbortOutput() {
    }

}
