package com.obledor.android.core.model.output.integratedPosition;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionObject;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class IntegratedPositionOutput extends BaseOutput implements Serializable {

    private IntegratedPositionObject integratedPositionObject;

    public IntegratedPositionOutput() {
    }

    public IntegratedPositionObject getIntegratedPositionObject() {
        return integratedPositionObject;
    }

    @Override
    public String toString() {
        return "IntegratedPositionOutput{" +
                "integratedPositionObject=" + integratedPositionObject +
                '}';
    }

}
