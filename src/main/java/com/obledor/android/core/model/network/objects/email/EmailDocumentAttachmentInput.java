/*
 * Request for e-mailing a proof as an attachment, built through its full constructor: the
 * component tag and extended properties go to BaseInput, and the other four values are stored
 * here. These fields carry no @SerializedName, so their JSON keys follow the field naming policy
 * of the Gson instance in use.
 */
package com.obledor.android.core.model.network.objects.email;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A proof sent by e-mail as an attachment: the detail lines it lists, the address it goes to, the
 * print id of the proof's template and its title.
 */
public class EmailDocumentAttachmentInput extends BaseInput implements Serializable {

    /**
     * Stored by reference in the constructor, not copied, so later changes the caller makes to
     * this list also show up in this input.
     */
    private ArrayList<ObjectDetailValue> elements;

    private String emailTo;

    private String printId;

    private String title;

    /**
     * Leaves all four fields of this class null.
     */
    public EmailDocumentAttachmentInput() {
    }

    public EmailDocumentAttachmentInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, ArrayList<ObjectDetailValue> elements, String emailTo, String printId, String title) {
        super(componentTag, extendedProperties);
        this.elements = elements;
        this.emailTo = emailTo;
        this.printId = printId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getPrintId() {
        return printId;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public ArrayList<ObjectDetailValue> getElements() {
        return elements;
    }

    @Override
    public String toString() {
        return "EmailDocumentAttachmentInput{" +
                "elements=" + elements +
                ", emailTo=" + emailTo +
                ", printId=" + printId +
                ", title=" + title +
                '}';
    }

}
