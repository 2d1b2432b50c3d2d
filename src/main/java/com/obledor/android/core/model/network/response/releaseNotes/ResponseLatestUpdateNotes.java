package com.obledor.android.core.model.network.response.releaseNotes;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseLatestUpdateNotes extends ResponseObject implements Serializable {

    public ResponseLatestUpdateNotes() {
    }

}
