/*
 * Declares what a card-editing screen must offer: updating its shown card photo and its category
 * name. It also defines the four photo slots, each mapped to a side name, and a small result
 * holder saying whether a photo file was written.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards;

import android.graphics.Bitmap;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;

public interface BaseCardsManageFragment {
    void refreshCardPhoto(Bitmap bitmap);

    void setCategoryName(LoyaltyCardCategory loyaltyCardCategory);


    enum CardPhotoState {
        CARD_EMPTY_FRONT,
        CARD_EMPTY_BACK,
        CARD_FRONT,
        CARD_BACK;

        /**
         * The empty and filled states of one side give the same name, so CARD_EMPTY_FRONT and
         * CARD_FRONT both return "front". The default branch is never reached with these four
         * constants, but the compiler needs a return on every path.
         */
        public String getStateName() {
            switch (this) {
                case CARD_FRONT:
                    return "front";
                case CARD_BACK:
                    return "back";
                case CARD_EMPTY_FRONT:
                    return "front";
                case CARD_EMPTY_BACK:
                    return "back";
                default:
                    return "";
            }
        }
    }

    /**
     * A plain mutable holder: wasSaved stays false and fileName stays null until their setters are
     * called.
     */
    class SavePhotoStatus {
        String fileName;
        boolean wasSaved;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setWasSaved(boolean wasSaved) {
            this.wasSaved = wasSaved;
        }

        public boolean wasSaved() {
            return wasSaved;
        }
    }
}
