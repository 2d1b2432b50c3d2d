package com.obledor.android.core.model.output.releaseNotes;

import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class ReleaseNotesOutput extends BaseOutput implements Serializable {

    private String number;

    private String androidDownloadLink;

    private List<ReleaseNote> releaseNotes;

    private Boolean mandatory;

    public ReleaseNotesOutput() {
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
