/*
 * Holds the presenter for background image management and declares the callbacks that report a
 * stored background image path and whether setting a new one succeeded.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;

public final class BackgroundImageModel extends BaseModel {

    public final BackgroundImageManagementPresenter backgroundImagePresenter;


    public BackgroundImageModel(BackgroundImageManagementPresenter backgroundImagePresenter) {
        this.backgroundImagePresenter = backgroundImagePresenter;
    }


    public interface BackgroundImageListener {

        void onGetBackgroundImagePathResult(String backgroundImagePath);

        /**
         * Boxed Boolean, so an implementation may receive null as well as true or false.
         */
        void onSetBackgroundImagePathResult(Boolean success);
    }
}
