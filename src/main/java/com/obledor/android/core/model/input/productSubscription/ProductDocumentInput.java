/*
 * Parameters for uploading one document of a product subscription: the document content, its file
 * name and content type, the document id and the subscription instance id, together with the tag,
 * extended properties and headers passed to BaseInput. The getters return each stored value
 * unchanged.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductDocumentInput extends BaseInput implements Serializable {

    /**
     * Declared as Object, but the constructor stores a String here, so code reading
     * getDocumentData must cast it back; contentType is stored the same way.
     */
    private Object documentData;

    private String filename;

    private Object contentType;

    private Integer id;

    private Integer instanceId;

    public ProductDocumentInput() {
    }

    /**
     * As the documents page builds it: the image as Base64 text, the subscription and document ids, its content type and
     * file name, then the component tag, extended properties and extra headers every input carries.
     */
    public ProductDocumentInput(String documentData, Integer instanceId, Integer id, String contentType, String filename, Integer componentTag,
                                List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.documentData = documentData;
        // The argument order differs from the field order, with instanceId second and id third, so
        // swapping them at a call site still compiles because both are Integer.
        this.instanceId = instanceId;
        this.id = id;
        this.contentType = contentType;
        this.filename = filename;
    }

    public Object getDocumentData() {
        return documentData;
    }

    public String getFilename() {
        return filename;
    }

    public Object getContentType() {
        return contentType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    @Override
    public String toString() {
        return "ProductDocumentInput{" +
                "documentData=" + documentData +
                ", filename=" + filename +
                ", contentType=" + contentType +
                ", id=" + id +
                ", instanceId=" + instanceId +
                '}';
    }

}
