/*
 * Describes one document of a subscription flow step: a numeric id, an external reference id,
 * download and upload flags, an already-uploaded flag and a file name. Gson fills the fields from
 * JSON, and afterwards only the filename and alreadyUploaded fields can be changed, through their
 * setters.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetaDocument implements Serializable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("ExternalReferenceId")
    private String externalReferenceId;

    /**
     * The three Boolean flags are boxed and null when their key is missing, so a test such as if
     * (getUpload()) throws NullPointerException; Boolean.TRUE.equals(getUpload()) treats null as
     * false.
     */
    @SerializedName("Download")
    private Boolean download;

    @SerializedName("Upload")
    private Boolean upload;

    @SerializedName("AlreadyUploaded")
    private Boolean alreadyUploaded;

    @SerializedName("Filename")
    private String filename;

    public MetaDocument() {
    }

    public Integer getId() {
        return id;
    }

    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    public Boolean getDownload() {
        return download;
    }

    public Boolean getUpload() {
        return upload;
    }

    public Boolean getAlreadyUploaded() {
        return alreadyUploaded;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setAlreadyUploaded(Boolean alreadyUploaded) {
        this.alreadyUploaded = alreadyUploaded;
    }

    @Override
    public String toString() {
        return "MetaDocument{" +
                "id=" + id +
                ", externalReferenceId=" + externalReferenceId +
                ", download=" + download +
                ", upload=" + upload +
                ", alreadyUploaded=" + alreadyUploaded +
                ", filename=" + filename +
                '}';
    }

}
