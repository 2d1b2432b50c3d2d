/*
 * Maps a culture-settings API reply from JSON with Gson. The "Result" object becomes an inner
 * result that holds the "Cultures" array as a list of CultureSettings, and the common reply fields
 * go to ResponseObject. Callers reach the data through getResult().getCultureSettingsList(), and
 * either call can return null when the JSON left that part out.
 */
package com.obledor.android.core.model.network.response.globalization;


import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.globalization.CultureSettings;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCultureSettings extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCultureSettingsResult result;

    /**
     * Passes the eight common reply values to the eight-argument superclass constructor in the
     * same order, and stores result as given, so a null result stays null.
     */
    public ResponseCultureSettings(ErrorObj errors, List<ApiMessages> messages, MetaInfoObj metaInfo, String authKey, String message, ProgressObj progress, Boolean response, String responseMessage, ResponseCultureSettingsResult result) {
        super(errors, messages, metaInfo, authKey, message, progress, response, responseMessage);
        this.result = result;
    }

    public ResponseCultureSettingsResult getResult() {
        return result;
    }

    public void setResult(ResponseCultureSettingsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only result, using the inner toString, and leaves out the superclass fields such
        // as errors and messages.
        return "ResponseCultureSettings{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * ResponseCultureSettings, and Java serialization writes that outer object along with it.
     */
    public class ResponseCultureSettingsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Cultures")
        private ArrayList<CultureSettings> cultureSettingsList;

        public ResponseCultureSettingsResult(List<ExtendedPropertie> extendedProperties, ArrayList<CultureSettings> cultureSettingsList) {
            super(extendedProperties);
            this.cultureSettingsList = cultureSettingsList;
        }

        /**
         * Returns the stored list itself, not a copy, so a change made by one caller is seen by
         * every holder of this result.
         */
        public ArrayList<CultureSettings> getCultureSettingsList() {
            return cultureSettingsList;
        }

        public void setCultureSettingsList(ArrayList<CultureSettings> cultureSettingsList) {
            this.cultureSettingsList = cultureSettingsList;
        }

        @Override
        public String toString() {
            // A null list prints as null, and a list of two prints as [a, b], using each
            // CultureSettings toString.
            return new StringBuilder("ResponseCultureSettingsResult{cultureSettingsList=").append(cultureSettingsList).append('}').toString();
        }
    }

}
