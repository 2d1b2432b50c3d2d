/*
 * Reads and writes the stored customer background image path for a view and shows a loading
 * indicator around each request. Each request records the caller's component tag and builds a
 * BackgroundImageModel bound to this presenter. It then calls ConfigData directly and passes the
 * result to the listener held in the model's backgroundImagePresenter field. The listener
 * callbacks on this class hide loading and forward the value to the view. componentTag is shared
 * between a request and its callbacks, so a request method must set it before any callback runs.
 */
package com.obledor.android.core.features.presenters.backgroundImageManagement;

import app.network.callbacks.BackgroundImageModel;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.backgroundImageManagement.BackgroundImageManagementView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.backgroundImageManagement.BackgroundImageSetPathInput;

import moxy.InjectViewState;

@InjectViewState
public class BackgroundImageManagementPresenter<T extends BackgroundImageManagementView>
  extends BasePresenter<T> implements BackgroundImageModel.BackgroundImageListener {
  private static final String TAG = BackgroundImageManagementPresenter.class.getSimpleName();
  private BackgroundImageModel backgroundImageManagementModel;
  private Integer componentTag;
  
  public BackgroundImageManagementPresenter() {}
  
  /**
   * A null input skips the read and reports false through the view's set-result method, not the
   * get-result one, and no loading is shown.
   */
  public void getBackgroundImagePath(BaseInput baseInput) {
    if (baseInput == null) {
      ((BackgroundImageManagementView)getViewState()).onSetBackgroundImagePathResult(Boolean.valueOf(false));
    } else {
      componentTag = baseInput.getComponentTag();
      backgroundImageManagementModel = new BackgroundImageModel(this);
      
      // Loading is shown only when existPendingTasks returns false for this tag, the same test the
      // callbacks use before hiding it.
      if (!BaseModel.existPendingTasks(componentTag)) {
        ((BackgroundImageManagementView)getViewState()).showLoading();
      }
      // The stored path is read right away and reported through the model's listener
      backgroundImageManagementModel.backgroundImagePresenter.onGetBackgroundImagePathResult(ConfigData.getCustomerBackgroundPath());
    }
  }
  
  @Override
  public void onGetBackgroundImagePathResult(String backgroundImagePath)
  {
    if (!BaseModel.existPendingTasks(componentTag)) {
      ((BackgroundImageManagementView)getViewState()).hideLoading();
    }
    ((BackgroundImageManagementView)getViewState()).onGetBackgroundImagePathResult(backgroundImagePath);
  }
  
  @Override
  public void onSetBackgroundImagePathResult(Boolean value)
  {
    if (!BaseModel.existPendingTasks(componentTag)) {
      ((BackgroundImageManagementView)getViewState()).hideLoading();
    }
    ((BackgroundImageManagementView)getViewState()).onSetBackgroundImagePathResult(value);
  }
  
  /**
   * The input must be non-null, because getComponentTag is called on it without a check.
   */
  public void setBackgroundImagePath(BackgroundImageSetPathInput backgroundImageSetPathInput)
  {
    componentTag = backgroundImageSetPathInput.getComponentTag();
    backgroundImageManagementModel = new BackgroundImageModel(this);
    
    if (!BaseModel.existPendingTasks(componentTag)) {
      ((BackgroundImageManagementView)getViewState()).showLoading();
    }
    // The path is stored right away and the outcome reported through the model's listener
    BackgroundImageModel.BackgroundImageListener listener = backgroundImageManagementModel.backgroundImagePresenter;
    // If storing the path throws, the view gets false instead of the exception, and a successful
    // store reports true.
    try {
      ConfigData.setCustomerBackgroundPath(backgroundImageSetPathInput.getBackgroundImagePath());
      listener.onSetBackgroundImagePathResult(Boolean.TRUE);
    }
    catch (Exception e) {
      listener.onSetBackgroundImagePathResult(Boolean.FALSE);
    }
  }
}
