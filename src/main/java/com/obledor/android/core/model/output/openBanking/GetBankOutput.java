/*
 * Carries only the base data of a get-bank response: error, status and headers. Extended
 * properties are always passed as null, and no result field is read.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class GetBankOutput extends BaseOutput implements Serializable {

    public GetBankOutput() {
    }

    public GetBankOutput(ResponseGetBank response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
    }

}
