/*
 * Groups an approval flag with nested address, product offer and personal information objects, and
 * Gson annotations map each field to a JSON key. The three nested classes are inner (non-static)
 * classes, so code that creates one with new needs an enclosing Conclusion, as in conclusion.new
 * Address(...). Only getters are exposed, so after construction the values change only when Gson
 * fills them.
 */
package com.obledor.android.ebankitdemo.objects.accountOpening;

import com.google.gson.annotations.SerializedName;

public class Conclusion {

    /**
     * The constructor does not set this, so it stays false unless Gson fills it in when reading
     * JSON into this object.
     */
    @SerializedName("AutomaticApproval")
    private boolean automaticApproval;

    @SerializedName("Address")
    private Address address;

    @SerializedName("ProductOffer")
    private ProductOffer productOffer;

    @SerializedName("PersonalInformation")
    private PersonalInformation personalInformation;

    /**
     * Any of the three parts may be passed as null; nothing here checks them.
     */
    public Conclusion(Address address, ProductOffer productOffer, PersonalInformation personalInformation) {
        this.address = address;
        this.productOffer = productOffer;
        this.personalInformation = personalInformation;
    }

    public Address getAddress() {
        return address;
    }

    public PersonalInformation getPersonalInformation() {
        return personalInformation;
    }

    public ProductOffer getProductOffer() {
        return productOffer;
    }

    public boolean isAutomaticApproval() {
        return automaticApproval;
    }

    /**
     * country is not a constructor argument, so an Address built in code has a null country, and
     * Gson's default serialization leaves that field out of the JSON.
     */
    public class Address {
        @SerializedName("Country")
        private String country;

        @SerializedName("PostCode")
        private String postCode;

        @SerializedName("StreetAddress")
        private String streetAddress;

        @SerializedName("TownCity")
        private String townCity;

        public Address(String postCode, String streetAddress, String townCity) {
            this.postCode = postCode;
            this.streetAddress = streetAddress;
            this.townCity = townCity;
        }

        public String getCountry() {
            return country;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public String getTownCity() {
            return townCity;
        }
    }

    /**
     * Carries only the custom product name.
     */
    public class ProductOffer {
        @SerializedName("CustomName")
        private String customName;

        public ProductOffer(String customName) {
            this.customName = customName;
        }

        public String getCustomName() {
            return customName;
        }
    }

    /**
     * birthDate is kept as a plain string; no format is parsed or checked here.
     */
    public class PersonalInformation {
        @SerializedName("FirstName")
        private String firstName;

        @SerializedName("LastName")
        private String lastName;

        @SerializedName("BirthDate")
        private String birthDate;

        @SerializedName("Nationality")
        private String nationality;

        public PersonalInformation(String firstName, String lastName, String birthDate, String nationality) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.birthDate = birthDate;
            this.nationality = nationality;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getNationality() {
            return nationality;
        }
    }
}
