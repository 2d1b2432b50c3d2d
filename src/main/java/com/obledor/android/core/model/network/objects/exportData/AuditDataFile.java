/*
 * Maps one exported audit data file: its content, type, name, id, creation date and size, all
 * filled by Gson and read-only.
 */
package com.obledor.android.core.model.network.objects.exportData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuditDataFile implements Serializable {

    /**
     * The whole file body travels inside this String, so toString prints it in full, and a large
     * file makes the printed line just as large.
     */
    @SerializedName("FileContent")
    private String fileContent;

    @SerializedName("FileType")
    private String fileType;

    @SerializedName("FileName")
    private String fileName;

    @SerializedName("FileId")
    private Integer fileId;

    @SerializedName("CreationDate")
    private String creationDate;

    /**
     * Object-typed: a JSON number becomes a Double, so 2048 arrives as 2048.0, while a JSON string
     * stays a String.
     */
    @SerializedName("FileSize")
    private Object fileSize;

    public AuditDataFile() {
    }

    public String getFileContent() {
        return fileContent;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getFileId() {
        return fileId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public Object getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        return "AuditDataFile{" +
                "fileContent=" + fileContent +
                ", fileType=" + fileType +
                ", fileName=" + fileName +
                ", fileId=" + fileId +
                ", creationDate=" + creationDate +
                ", fileSize=" + fileSize +
                '}';
    }

}
