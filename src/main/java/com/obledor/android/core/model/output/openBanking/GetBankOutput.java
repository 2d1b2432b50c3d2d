package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class GetBankOutput extends BaseOutput implements Serializable {

    public GetBankOutput() {
    }

}
