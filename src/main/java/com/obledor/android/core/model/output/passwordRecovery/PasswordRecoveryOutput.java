/*
 * Wraps a password recovery response, reducing its result to a single success flag on top of what
 * BaseTransactionOutput keeps.
 */
package com.obledor.android.core.model.output.passwordRecovery;

import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

public class PasswordRecoveryOutput extends BaseTransactionOutput {

	private Boolean operationResult;

	public PasswordRecoveryOutput(ResponsePasswordRecovery responsePasswordRecovery) {
		super(responsePasswordRecovery);
		// A missing result counts as failure, so the flag becomes false rather than null;
		// otherwise it takes the result's isOk value.
		if(responsePasswordRecovery.getResult() != null)
			this.operationResult = responsePasswordRecovery.getResult().isOk();
		else operationResult = false;
	}

	public Boolean isOk() {
		return operationResult;
	}

	public void setOperationResult(Boolean operationResult) {
		this.operationResult = operationResult;
	}
}
