/*
 * Fetches a single GET endpoint through the shared NetworkService and reports the outcome to the
 * listener given at construction. getCustom wraps that listener in a BaseModel callback adapter,
 * has NetworkService build a MobileApiInterface client from the url, headers and mock flag, then
 * runs its one call through executeTask.
 */
package com.obledor.android.ebankitdemo.customNetwork;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CustomModel extends BaseModel{

    /**
     * The Class object's identity hash, so all instances share one tag within a process, but it
     * can differ between app runs.
     */
    private static final Integer COMPONENT_TAG = CustomModel.class.hashCode();

    public interface CustomModelListener {
        void onCustomFailed(String message, ErrorObj errorObj);

        void onCustomSuccess(Response<Object> response);
    }

    private CustomModelListener customModelListener;

    public CustomModel(CustomModelListener listener) {
        customModelListener = listener;
    }

    public void getCustom(boolean useMock, HashMap<String, String> headers, String url) {

        final BaseModelInterface bmi = new BaseModel.BaseModelInterface<Object>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                customModelListener.onCustomFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<Object> call, Response<Object> response) {
                // Only the response reaches the listener; the Call is dropped here.
                customModelListener.onCustomSuccess(response);
            }
        };


                // The client arrives in this lambda, so the call is built and executed only once
                // NetworkService invokes it.
                NetworkService.getInstance().createCustomServiceWithCallback(headers, useMock, MobileApiInterface.class, url, mai -> {
        Call<Object> call = mai.getCustomService();
        executeTask(COMPONENT_TAG, call, bmi);
        });

    }

}
