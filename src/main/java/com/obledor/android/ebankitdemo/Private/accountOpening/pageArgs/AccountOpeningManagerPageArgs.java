package com.obledor.android.ebankitdemo.Private.accountOpening.pageArgs;

import java.io.Serializable;

/**
 * Page arguments for resuming a pending account opening process from its process id.
 */
public class AccountOpeningManagerPageArgs implements Serializable {
    private Double processId;

    public AccountOpeningManagerPageArgs(Double processId) {
        this.processId = processId;
    }

    public Double getProcessId() {
        return processId;
    }
}
