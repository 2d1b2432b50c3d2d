/*
 * Carries a customer's profile picture, already encoded as a string, for an image update request.
 * The constructor stores the encoded picture in both imageBase64 and encodedProfilePicture, and
 * keeps the tag in integer and through setComponentTag. getImageBase64 is the only getter.
 */
package com.obledor.android.core.model.input.customerImageManagement;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class UpdateCustomerImageInput extends BaseInput implements Serializable {

    private String imageBase64;

    private Integer integer;

    private Object objectValue;

    private String encodedProfilePicture;

    public UpdateCustomerImageInput() {
    }

    public UpdateCustomerImageInput(Integer integer, Object objectValue, String encodedProfilePicture) {
        this.integer = integer;
        setComponentTag(integer);
        this.objectValue = objectValue;
        this.encodedProfilePicture = encodedProfilePicture;
        this.imageBase64 = encodedProfilePicture;
    }

    /**
     * Returns the same string the constructor also stored in encodedProfilePicture, or null after
     * the no-argument constructor.
     */
    public String getImageBase64() {
        return imageBase64;
    }

    @Override
    public String toString() {
        return "UpdateCustomerImageInput{" +
                "imageBase64=" + imageBase64 +
                ", integer=" + integer +
                ", objectValue=" + objectValue +
                ", encodedProfilePicture=" + encodedProfilePicture +
                '}';
    }

}
