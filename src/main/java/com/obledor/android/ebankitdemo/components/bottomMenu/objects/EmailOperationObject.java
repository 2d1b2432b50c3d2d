/*
 * Serializable pair of recipient address and operation ID, which PdfEmailUtils.sendEmailOperation
 * passes unchanged into an EmailDocumentOperationInput.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu.objects;

import java.io.Serializable;

public class EmailOperationObject implements Serializable {
	private String emailTo;
	private String operationID;

	public EmailOperationObject(String emailTo, String operationID) {
		this.emailTo = emailTo;
		this.operationID = operationID;
	}

	public String getEmailTo() {
		return emailTo;
	}

	public String getOperationID() {
		return operationID;
	}

	public void setEmailTo(String emailTo) {
		this.emailTo = emailTo;
	}

	public void setOperationID(String operationID) {
		this.operationID = operationID;
	}

	/**
	 * Includes the recipient address as plain text, so it appears wherever this object is logged.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("EmailOperationObject{");
		sb.append("emailTo='").append(emailTo).append('\'');
		sb.append(", operationID='").append(operationID).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
