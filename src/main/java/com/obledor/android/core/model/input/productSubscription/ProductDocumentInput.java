package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ProductDocumentInput extends BaseInput implements Serializable {

    private Object documentData;

    private String filename;

    private Object contentType;

    private Integer id;

    private Integer instanceId;

    private String encodedImage;

    private String stringValue;

    private Integer integer;

    public ProductDocumentInput() {
    }

    public ProductDocumentInput(String encodedImage, Integer instanceId, Integer id, String stringValue, String filename, Integer integer, Object documentData, Object contentType) {
        this.encodedImage = encodedImage;
        this.instanceId = instanceId;
        this.id = id;
        this.stringValue = stringValue;
        this.filename = filename;
        this.integer = integer;
        setComponentTag(integer);
        this.documentData = documentData;
        this.contentType = contentType;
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
                ", encodedImage=" + encodedImage +
                ", stringValue=" + stringValue +
                ", integer=" + integer +
                '}';
    }

}
