/*
 * Holds a country list parsed from JSON by Gson. The top-level "Result" array fills result, and
 * each element becomes a CoreCountry whose "TranslationList" array becomes CountryTranslation
 * objects. Gson creates each object through its no-argument constructor and then sets the
 * annotated fields, so a key missing from the JSON leaves its field null; no code here fills
 * defaults. The getters hand out the stored references as they are, and toString reports the
 * nested data by calling toString at each level.
 */
package com.obledor.android.core.model.network.response.accountOpening;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCountriesList extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private List<CoreCountry> result;

    public ResponseCountriesList() {
    }

    public List<CoreCountry> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCountriesList{" +
                "result=" + result +
                '}';
    }

    /**
     * Mixes public fields with getters, so direct field access and the getters read the same
     * values; translationList is private, so classes outside this file reach it only through
     * getTranslationList.
     */
    public static class CoreCountry extends ResponseResultObject implements Serializable {

        @SerializedName("InternationalCode")
        public String internationalCode;

        @SerializedName("Abbreviation")
        public String abbreviation;

        @SerializedName("TranslationList")
        private List<CountryTranslation> translationList;

        @SerializedName("DefaultName")
        public String defaultName;

        public CoreCountry() {
        }

        public String getInternationalCode() {
            return internationalCode;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public List<CountryTranslation> getTranslationList() {
            return translationList;
        }

        public String getDefaultName() {
            return defaultName;
        }

        @Override
        public String toString() {
            return "CoreCountry{" +
                    "internationalCode=" + internationalCode +
                    ", abbreviation=" + abbreviation +
                    ", translationList=" + translationList +
                    ", defaultName=" + defaultName +
                    '}';
        }

    }

    public static class CountryTranslation extends ResponseResultObject implements Serializable {

        @SerializedName("TranslatedName")
        public String translatedName;

        public CountryTranslation() {
        }

        public String getTranslatedName() {
            return translatedName;
        }

        @Override
        public String toString() {
            return "CountryTranslation{" +
                    "translatedName=" + translatedName +
                    '}';
        }

    }

}
