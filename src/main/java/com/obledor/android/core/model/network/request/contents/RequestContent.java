/*
 * Request body for a piece of content, looked up by channel, content module, content key, language
 * and page title, all Strings that Gson writes as given under the annotated keys.
 */
package com.obledor.android.core.model.network.request.contents;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestContent extends RequestObject implements Serializable {

    @SerializedName("Channel")
    private String channel;

    @SerializedName("ContentModule")
    private String contentModule;

    @SerializedName("ContentKey")
    private String contentKey;

    @SerializedName("Language")
    private String language;

    @SerializedName("PageTitle")
    private String pageTitle;

    public RequestContent() {
    }

    /**
     * Five String parameters come in a row, so passing them in the wrong order still compiles;
     * callers must keep the order channel, module, key, language, title. The extended properties
     * go to RequestObject first.
     */
    public RequestContent(List<ExtendedPropertie> extendedProperties, String channel, String contentModule, String contentKey, String language, String pageTitle) {
        super(extendedProperties);
        this.channel = channel;
        this.contentModule = contentModule;
        this.contentKey = contentKey;
        this.language = language;
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        return "RequestContent{" +
                "channel=" + channel +
                ", contentModule=" + contentModule +
                ", contentKey=" + contentKey +
                ", language=" + language +
                ", pageTitle=" + pageTitle +
                '}';
    }

}
