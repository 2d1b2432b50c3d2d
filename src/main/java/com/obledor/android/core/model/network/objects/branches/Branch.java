/*
 * Models a bank location as it arrives in JSON: a name, a nested address, coordinates and
 * contacts, a working-period string, and whether it is an ATM or a branch. The nested static
 * classes are plain holders that Gson fills through their no-argument constructors, and it matches
 * BranchType constants to JSON strings by their names. Comparable gives branches a
 * case-insensitive name order, so sorting a list needs no separate comparator.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Branch implements Serializable, Comparable<Branch> {

    @SerializedName("Name")
    private String name;

    @SerializedName("Address")
    private Address address;

    @SerializedName("Coordinates")
    private Coordinates coordinates;

    @SerializedName("Contacts")
    private Contacts contacts;

    @SerializedName("WorkingPeriod")
    private String workingPeriod;

    @SerializedName("BranchType")
    private BranchType branchType;

    public Branch() {
    }

    public String getName() {
        return name;
    }

    public Address getAddress() {
        return address;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public Contacts getContacts() {
        return contacts;
    }

    public String getWorkingPeriod() {
        return workingPeriod;
    }

    public BranchType getBranchType() {
        return branchType;
    }

    /**
     * Branch lists are shown in name order (BranchesFragment sorts with this natural order).
     */
    @Override
    public int compareTo(Branch other) {
        // A null name counts as the empty string, so unnamed branches sort before all named ones
        // instead of throwing. The other branch itself must not be null.
        String thisName = name != null ? name : "";
        String otherName = other.name != null ? other.name : "";
        // Case is ignored, so "atm North" and "ATM north" compare as 0, and "bank" sorts before
        // "Central". A result of 0 does not mean equals holds, because equals is the identity
        // check inherited from Object.
        return thisName.compareToIgnoreCase(otherName);
    }

    @Override
    public String toString() {
        return "Branch{" +
                "name=" + name +
                ", address=" + address +
                ", coordinates=" + coordinates +
                ", contacts=" + contacts +
                ", workingPeriod=" + workingPeriod +
                ", branchType=" + branchType +
                '}';
    }

    /**
     * Street, city and zip code nested under the branch's "Address" key.
     */
    public static class Address implements Serializable {

        @SerializedName("Street")
        private String street;

        @SerializedName("City")
        private String city;

        @SerializedName("ZipCode")
        private String zipCode;

        public Address() {
        }

        public String getStreet() {
            return street;
        }

        public String getCity() {
            return city;
        }

        public String getZipCode() {
            return zipCode;
        }

        @Override
        public String toString() {
            return "Address{" +
                    "street=" + street +
                    ", city=" + city +
                    ", zipCode=" + zipCode +
                    '}';
        }

    }

    public static class Contacts implements Serializable {

        @SerializedName("Phone")
        private String phone;

        @SerializedName("Email")
        private String email;

        public Contacts() {
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        @Override
        public String toString() {
            return "Contacts{" +
                    "phone=" + phone +
                    ", email=" + email +
                    '}';
        }

    }

    /**
     * Latitude and longitude stay strings as sent, so callers must parse them before any
     * arithmetic, and a malformed value fails only at that point.
     */
    public static class Coordinates implements Serializable {

        @SerializedName("Latitude")
        private String latitude;

        @SerializedName("Longitude")
        private String longitude;

        public Coordinates() {
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        @Override
        public String toString() {
            return "Coordinates{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    '}';
        }

    }

    /**
     * Gson matches the JSON text to these constant names exactly, and a value that matches neither
     * leaves branchType null.
     */
    public enum BranchType {
        ATM,
        BRANCH
    }

}
