/*
 * Models the answer about the latest app version. Gson maps "Result" onto the nested result, whose
 * fields hold the version number, the Android download link, the release notes and the mandatory
 * flag. Each field is null when its key is missing, so callers check the result and each field
 * before use.
 */
package com.obledor.android.core.model.network.response.releaseNotes;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLatestUpdateNotes extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseLatestUpdateNotesResult result;

    public ResponseLatestUpdateNotes() {
    }

    public ResponseLatestUpdateNotesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseLatestUpdateNotes{" +
                "result=" + result +
                '}';
    }

    /**
     * The latest published version of the app: its number, where to download it, what changed,
     * and whether updating to it is mandatory.
     */
    public static class ResponseLatestUpdateNotesResult extends ResponseResultObject implements Serializable {

        /**
         * A plain string, so versions must be parsed before they are compared: String.compareTo
         * puts "1.10" before "1.9".
         */
        @SerializedName("Number")
        private String number;

        @SerializedName("AndroidDownloadLink")
        private String androidDownloadLink;

        /**
         * Null when "ReleaseNotes" is missing and empty for []; the getter returns this list
         * itself.
         */
        @SerializedName("ReleaseNotes")
        private List<ReleaseNote> releaseNotes;

        /**
         * A boxed Boolean that is null when "Mandatory" is missing. Using it directly in an if
         * unboxes it and throws NullPointerException, while Boolean.TRUE.equals(getMandatory())
         * treats null as not mandatory.
         */
        @SerializedName("Mandatory")
        private Boolean mandatory;

        public ResponseLatestUpdateNotesResult() {
        }

        public String getNumber() {
            return number;
        }

        public String getAndroidDownloadLink() {
            return androidDownloadLink;
        }

        public List<ReleaseNote> getReleaseNotes() {
            return releaseNotes;
        }

        public Boolean getMandatory() {
            return mandatory;
        }

        @Override
        public String toString() {
            return "ResponseLatestUpdateNotesResult{" +
                    "number=" + number +
                    ", androidDownloadLink=" + androidDownloadLink +
                    ", releaseNotes=" + releaseNotes +
                    ", mandatory=" + mandatory +
                    '}';
        }
    }
}
