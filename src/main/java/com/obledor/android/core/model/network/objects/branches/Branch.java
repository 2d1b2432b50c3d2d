package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Branch implements Serializable {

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
    private Object branchType;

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

    public Object getBranchType() {
        return branchType;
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

    public static class Address implements Serializable {

        @SerializedName("Street")
        private String street;

        @SerializedName("City")
        private String city;

        @SerializedName("ZipCode")
        private Object zipCode;

        public Address() {
        }

        public String getStreet() {
            return street;
        }

        public String getCity() {
            return city;
        }

        public Object getZipCode() {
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
        private List<Object> phone;

        @SerializedName("Email")
        private String email;

        public Contacts() {
        }

        public List<Object> getPhone() {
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

    public static class Coordinates implements Serializable {

        @SerializedName("Latitude")
        private List<Object> latitude;

        @SerializedName("Longitude")
        private List<Object> longitude;

        public Coordinates() {
        }

        public List<Object> getLatitude() {
            return latitude;
        }

        public List<Object> getLongitude() {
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

    public static class BranchType implements Serializable {

        public static final String ATM = "ATM";

        public static final String BRANCH = "BRANCH";

        public BranchType() {
        }

    }

}
