/*
 * Carries the latest-update answer: a number, an Android download link, the release notes and a
 * mandatory flag. The base error, status, extended properties and headers come from the same
 * response.
 */
package com.obledor.android.core.model.output.releaseNotes;

import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class ReleaseNotesOutput extends BaseOutput implements Serializable {

    private String number;

    private String androidDownloadLink;

    private List<ReleaseNote> releaseNotes;

    /**
     * This is a boxed Boolean that stays null when there is no result. Unboxing it to a boolean
     * without a check would throw a NullPointerException.
     */
    private Boolean mandatory;

    public ReleaseNotesOutput() {
    }

    /**
     * The answer of the latest-update-notes service; without a result the fields stay null.
     */
    public ReleaseNotesOutput(ResponseLatestUpdateNotes response) {
        // Each argument is guarded on its own, so a null response gives an output whose base
        // fields are all null. The extended properties are taken from the result, not from the
        // response itself.
        super(response != null ? response.getError() : null, response != null ? response.getStatus() : null,
                response != null && response.getResult() != null ? response.getResult().getExtendedProperties() : null,
                response != null ? response.getHeaders() : null);
        if (response != null && response.getResult() != null) {
            this.number = response.getResult().getNumber();
            this.androidDownloadLink = response.getResult().getAndroidDownloadLink();
            this.releaseNotes = response.getResult().getReleaseNotes();
            this.mandatory = response.getResult().getMandatory();
        }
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
        return "ReleaseNotesOutput{" +
                "number=" + number +
                ", androidDownloadLink=" + androidDownloadLink +
                ", releaseNotes=" + releaseNotes +
                ", mandatory=" + mandatory +
                '}';
    }

}
