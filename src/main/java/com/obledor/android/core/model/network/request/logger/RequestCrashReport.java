/*
 * Carries a crash report as two values, a logger context and a free-form data string, which Gson
 * writes under the JSON keys Context and DataBlob; both are set by the constructor and either can
 * be replaced later through its setter.
 */
package com.obledor.android.core.model.network.request.logger;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.logger.LoggerContext;

import java.io.Serializable;

public class RequestCrashReport implements Serializable {

    @SerializedName("Context")
    private LoggerContext context;

    @SerializedName("DataBlob")
    private String dataBlob;

    public RequestCrashReport(LoggerContext context, String dataBlob) {
        this.context = context;
        this.dataBlob = dataBlob;
    }

    public LoggerContext getContext() {
        return context;
    }

    public String getDataBlob() {
        return dataBlob;
    }

    public void setContext(LoggerContext context) {
        this.context = context;
    }

    public void setDataBlob(String dataBlob) {
        this.dataBlob = dataBlob;
    }

    @Override
    public String toString() {
        // Only dataBlob is wrapped in single quotes, so a null blob prints as 'null' while the
        // context prints bare through its own toString.
        StringBuilder builder = new StringBuilder("RequestCrashReport{");
        builder.append("context=").append(context);
        builder.append(", dataBlob='").append(dataBlob).append("'");
        builder.append("}");
        return builder.toString();
    }
}
