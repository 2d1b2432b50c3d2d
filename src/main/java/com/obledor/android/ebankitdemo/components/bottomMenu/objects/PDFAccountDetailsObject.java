/*
 * Serializable holder of the detail elements, operation number and title that
 * PdfEmailUtils.generateDocumentDetailsPDF copies into a PDFDocumentDetailsInput. The list is
 * stored by reference, so changes made to it after construction are seen by that request.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu.objects;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.ArrayList;

public class PDFAccountDetailsObject implements Serializable {
	/**
	 * Passed to the details PDF request without any check, so an empty or null list goes through
	 * as is.
	 */
	private ArrayList<ObjectDetailValue> elements;
	/**
	 * Sent as the operation number of the details request; the saved file is named by time, not by
	 * this value.
	 */
	private String operationNumber;
	private String title;

	public PDFAccountDetailsObject(ArrayList<ObjectDetailValue> elements, String operationNumber, String title) {
		this.elements = elements;
		this.operationNumber = operationNumber;
		this.title = title;
	}

	public ArrayList<ObjectDetailValue> getElements() {
		return elements;
	}

	public String getOperationNumber() {
		return operationNumber;
	}

	public String getTitle() {
		return title;
	}

	public void setElements(ArrayList<ObjectDetailValue> elements) {
		this.elements = elements;
	}

	public void setOperationNumber(String operationNumber) {
		this.operationNumber = operationNumber;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PDFAccountDetailsObject{");
		sb.append("elements=").append(elements);
		sb.append(", operationNumber='").append(operationNumber).append('\'');
		sb.append(", title='").append(title).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
