/*
 * Maps a currency-settings API reply from JSON with Gson. The "Result" object becomes an inner
 * result whose "Settings" JSON object is read into a map from string keys to CurrencySpec, and the
 * common reply fields go to ResponseObject. Callers look up a spec with
 * getResult().getCurrencySettingsHashMap().get(key), and either call can return null when the JSON
 * left that part out.
 */
package com.obledor.android.core.model.network.response.globalization;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.globalization.CurrencySpec;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ResponseCurrencySettings extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCurrencySettingsResult result;

    /**
     * Uses the eight-argument superclass constructor with the same argument order as the
     * culture-settings reply, and stores result unchanged.
     */
    public ResponseCurrencySettings(ErrorObj errors, List<ApiMessages> messages, MetaInfoObj metaInfo, String authKey, String message, ProgressObj progress, Boolean response, String responseMessage, ResponseCurrencySettingsResult result) {
        super(errors, messages, metaInfo, authKey, message, progress, response, responseMessage);
        this.result = result;
    }

    public ResponseCurrencySettingsResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrencySettingsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows only result, so the superclass fields do not appear in log output built from this
        // text.
        return "ResponseCurrencySettings{" +
                "result=" + result +
                '}';
    }

    /**
     * This is an inner class, so an instance can only be built through an enclosing
     * ResponseCurrencySettings, for example outer.new ResponseCurrencySettingsResult(props, map).
     */
    public class ResponseCurrencySettingsResult extends ResponseResultObject implements Serializable {

        /**
         * Gson fills this from a JSON object, with each member name as a key, and rejects the
         * reply with a JsonSyntaxException when the same key appears twice.
         */
        @SerializedName("Settings")
        private HashMap<String, CurrencySpec> currencySettingsHashMap;

        public ResponseCurrencySettingsResult(List<ExtendedPropertie> extendedProperties, HashMap<String, CurrencySpec> currencySettingsHashMap) {
            super(extendedProperties);
            this.currencySettingsHashMap = currencySettingsHashMap;
        }

        /**
         * Hands out the live map, so a put or remove by a caller changes the settings that every
         * other reader sees.
         */
        public HashMap<String, CurrencySpec> getCurrencySettingsHashMap() {
            return currencySettingsHashMap;
        }

        public void setCurrencySettingsHashMap(HashMap<String, CurrencySpec> currencySettingsHashMap) {
            this.currencySettingsHashMap = currencySettingsHashMap;
        }


        @Override
        public String toString() {
            // Relies on HashMap toString, so the order of the entries follows the map's hashing,
            // not the order in the reply.
            return "ResponseCurrencySettingsResult{" +
                    "currencySettingsHashMap=" + currencySettingsHashMap +
                    '}';
        }
    }

}
