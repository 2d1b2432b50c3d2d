package com.obledor.android.ebankitdemo.objects.accountOpening;

import com.google.gson.annotations.SerializedName;

/**
 * The personal information step of account opening, as the server's step body gives it and as it is sent back.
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

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getNationality() {
        return nationality;
    }
}
