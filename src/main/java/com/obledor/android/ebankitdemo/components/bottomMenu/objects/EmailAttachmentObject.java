/*
 * Serializable holder for the recipient, title and detail elements of a document to email.
 * PdfEmailUtils.sendEmailAttachment copies all three into an EmailDocumentAttachmentInput. The
 * constructor and setter store the list reference as given.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu.objects;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.ArrayList;

public class EmailAttachmentObject implements Serializable {
	private String emailTo;
	private String title;
	private ArrayList<ObjectDetailValue> elements;

	public EmailAttachmentObject(String emailTo, String title, ArrayList<ObjectDetailValue> elements) {
		this.emailTo = emailTo;
		this.title = title;
		this.elements = elements;
	}

	public ArrayList<ObjectDetailValue> getElements() {
		return elements;
	}

	public String getEmailTo() {
		return emailTo;
	}

	public String getTitle() {
		return title;
	}

	public void setElements(ArrayList<ObjectDetailValue> elements) {
		this.elements = elements;
	}

	public void setEmailTo(String emailTo) {
		this.emailTo = emailTo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Prints the recipient address and the list's own toString, so both appear wherever this
	 * object is logged.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("EmailAttachmentObject{");
		sb.append("emailTo='").append(emailTo).append('\'');
		sb.append(", title='").append(title).append('\'');
		sb.append(", elements=").append(elements);
		sb.append('}');
		return sb.toString();
	}
}
