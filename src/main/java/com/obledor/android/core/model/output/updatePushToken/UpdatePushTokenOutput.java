package com.obledor.android.core.model.output.updatePushToken;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class UpdatePushTokenOutput extends BaseOutput implements Serializable {

    public UpdatePushTokenOutput() {
    }

}
