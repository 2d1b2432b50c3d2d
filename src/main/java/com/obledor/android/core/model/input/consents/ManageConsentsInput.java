/*
 * Gathers a consents update: the list of consent inputs plus document data (content type, Base64
 * string, raw data and file name), with an Integer that also becomes the base component tag. The
 * constructor keeps the typed ArrayList as inputs and builds a second list from its elements as
 * the List<Object> consents that getConsents returns.
 */
package com.obledor.android.core.model.input.consents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManageConsentsInput extends BaseInput implements Serializable {

    private List<Object> consents;

    private Object contentType;

    private Object documentDataBase64String;

    private Object documentData;

    private Object fileName;

    private Integer integer;

    private ArrayList<ConsentInput> inputs;

    private Object objectValue;

    private Object objectValue2;

    public ManageConsentsInput() {
    }

    public ManageConsentsInput(Integer integer, Object contentType, Object documentDataBase64String, ArrayList<ConsentInput> inputs, Object documentData, Object fileName, Object objectValue, Object objectValue2) {
        this.integer = integer;
        setComponentTag(integer);
        this.contentType = contentType;
        this.documentDataBase64String = documentDataBase64String;
        this.inputs = inputs;
        // new ArrayList copies the element references into a separate list. Later adds or removes
        // on the caller's ArrayList therefore do not change consents, but changes made inside a
        // ConsentInput are seen through both lists. A null list leaves consents null rather than
        // empty. For example, an inputs list of two items gives consents of size two holding the
        // same two objects.
        this.consents = inputs == null ? null : new ArrayList<Object>(inputs);
        this.documentData = documentData;
        this.fileName = fileName;
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
    }

    public List<Object> getConsents() {
        return consents;
    }

    public Object getContentType() {
        return contentType;
    }

    public Object getDocumentDataBase64String() {
        return documentDataBase64String;
    }

    public Object getDocumentData() {
        return documentData;
    }

    public Object getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return "ManageConsentsInput{" +
                "consents=" + consents +
                ", contentType=" + contentType +
                ", documentDataBase64String=" + documentDataBase64String +
                ", documentData=" + documentData +
                ", fileName=" + fileName +
                ", integer=" + integer +
                ", inputs=" + inputs +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                '}';
    }

}
