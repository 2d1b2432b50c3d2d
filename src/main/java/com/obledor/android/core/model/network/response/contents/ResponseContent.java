/*
 * Gson model for a single piece of managed content. The text fields sit directly under Result, and
 * the image sits one level further down at Result.ContentImage.Url. Each of these three objects is
 * null on its own when its key is missing. Both the HTML and the plain-text form of the value are
 * kept, and toString prints every field in full, including the HTML body.
 */
package com.obledor.android.core.model.network.response.contents;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ContentImageUrl;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseContent extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseContentResult result;

    public ResponseContent() {
    }

    public ResponseContentResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseContent{" +
                "result=" + result +
                '}';
    }

    public static class ResponseContentResult extends ResponseResultObject implements Serializable {

        @SerializedName("ContentId")
        private String contentId;

        @SerializedName("Link")
        private String link;

        @SerializedName("ValueAsHtml")
        private String valueAsHtml;

        @SerializedName("ValueAsText")
        private String valueAsText;

        @SerializedName("Title")
        private String title;

        @SerializedName("Description")
        private String description;

        /**
         * A nested object rather than a flat URL: a payload such as {"ContentImage":{"Url":{...}}}
         * yields a ContentImage whose url field holds the parsed ContentImageUrl. With
         * {"ContentImage":null}, both getContentImage() and any chained getUrl() call must be
         * guarded.
         */
        @SerializedName("ContentImage")
        private ContentImage contentImage;

        public ResponseContentResult() {
        }

        public String getContentId() {
            return contentId;
        }

        public String getLink() {
            return link;
        }

        public String getValueAsHtml() {
            return valueAsHtml;
        }

        public String getValueAsText() {
            return valueAsText;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public ContentImage getContentImage() {
            return contentImage;
        }

        @Override
        public String toString() {
            return "ResponseContentResult{" +
                    "contentId=" + contentId +
                    ", link=" + link +
                    ", valueAsHtml=" + valueAsHtml +
                    ", valueAsText=" + valueAsText +
                    ", title=" + title +
                    ", description=" + description +
                    ", contentImage=" + contentImage +
                    '}';
        }

    }

    /**
     * Static, so it can be built through its no-argument constructor without an enclosing
     * ResponseContent instance; ResponseContentGroup reads its images through this same type.
     */
    public static class ContentImage implements Serializable {

        @SerializedName("Url")
        private ContentImageUrl url;

        public ContentImage() {
        }

        public ContentImageUrl getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "ContentImage{" +
                    "url=" + url +
                    '}';
        }

    }

}
