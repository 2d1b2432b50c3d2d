/*
 * Runs Retrofit calls asynchronously and reports each result to a BaseModelInterface listener as
 * either a success or a failure with a message and an optional ErrorObj. Before a call is
 * enqueued, executeTask records it in a static map. The key is the task id followed by a random
 * number padded to ten digits, and the completion callbacks remove that entry again, so
 * existPendingTasks can tell whether any call for a task id is still in flight. onResponse treats
 * a missing body as an HTTP error, checks ResponseObject bodies by status, error code and "Result"
 * member, and passes any other body straight to success. onFailure turns connection and timeout
 * errors into error codes, and session-expiry cases send a local broadcast through
 * showNoSessionError.
 */
package com.obledor.android.core.features.models;

import app.network.callbacks.LoggerModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import okhttp3.Headers;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.ErrorCodeConstants;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.core.utils.LogUtils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import com.google.gson.JsonParser;

/**
 * Extends Activity. Broadcasts are sent through the application context. The
 * pending-task map and id list are static and shared by every model instance.
 */
public class BaseModel<T> extends Activity {
    /**
     * Maps each pending key to its Call. It is created lazily by addTaskToPendingHash, so it stays
     * null until the first call is registered.
     */
    public static HashMap<String, Object> pendingTasks;
    /**
     * Random numbers currently in use in pending keys, checked so that each new number is unique.
     * It is created lazily on first registration.
     */
    public static ArrayList<Integer> pendingTaskIds;
    /**
     * Number from this instance's most recent registration. The deprecated executeTask reads it
     * when its callback fires, while the three-argument executeTask captures its own copy.
     */
    public Integer pendingTaskId;

    // A key belongs to the prefix when it is the prefix followed by a 10 digit number
    public static synchronized boolean existPendingTasks(Integer prefix) {
        // Scans every key without stopping early, keeping a flag. For example, prefix 42 and key
        // "420000001234" (12 chars): dropping the last 10 leaves "42", which matches.
        boolean existTaskWithPrefix = false;
        if (pendingTasks != null && prefix != null) {
            String prefixString = String.valueOf(prefix);
            for (String key : pendingTasks.keySet()) {
                // Keys of 10 chars or fewer cannot hold both a prefix and the 10-digit suffix, so
                // they are skipped.
                if (key.length() > 10) {
                    if (key.substring(0, key.length() - 10).equals(prefixString)) {
                        existTaskWithPrefix = true;
                    }
                }
            }
        }

        return existTaskWithPrefix;
    }

    /**
     * Removes every entry whose value equals object, unlike removeTaskToPendingHash, which drops
     * only the first. pendingTaskIds is not touched, and pendingTasks must already exist.
     */
    public static void removeAllTaskToPendingHash(Object object) {

        pendingTasks.values().removeAll(Collections.singleton(object));
    }

    /**
     * When only one map is given, that same map is returned rather than a copy. Two nulls give
     * null.
     */
    public static HashMap mergeMaps(HashMap map1, HashMap map2) {

        if (map1 == null && null != map2) {
            return map2;
        } else if (null != map1 && map2 == null) {
            return map1;
        } else if (map1 == null) {
            return null;
        }

        HashMap<String, Object> finalMap = null;
        // A new map keeps both inputs unchanged, and putAll lets map2 values override map1 on
        // shared keys.
        finalMap = new HashMap<>(map1);
        finalMap.putAll(map2);

        return finalMap;
    }

    // Task id followed by the number, left-padded with zeros to 10 digits
    public static String buildPendingKey(Integer taskId, Integer number) {

        // Example: taskId 7 and number 345 give "7" + seven zeros + "345" = "70000000345". The
        // number comes from addTaskToPendingHash and has at most 10 digits, so the suffix is
        // always exactly 10 chars.
        String order = String.valueOf(taskId);
        String p = String.valueOf(number);

        if (p.length() < 10) {
            for (int i = 0; i < 10 - p.length(); i++) {
                order = order.concat("0");
            }
        }

        order = order.concat(p);

        return order;
    }

    public final void showNoSessionError(Call<T> call) {
        LoggerModel.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url() + "|ERROR:No Session", LoggerPresenter.LoggerType.INFO);
        LogUtils.v("BaseModel", "showErrorMessageServiceNoSession || showErrorMessageServiceNoSession");
        // A failure to get the context or send the broadcast is logged and swallowed, so the
        // caller's response handling goes on.
        try {
            Intent intent = new Intent("showErrorMessageServiceNoSession");
            LocalBroadcastManager.getInstance(CoreApplicationClass.getInstance().getContext()).sendBroadcast(intent);
        } catch (Exception exception) {
            LogUtils.e("BaseModel", exception.getMessage());
        }
    }

    /**
     * Ignores typeClass and focusable. The three-argument version decides from the listener's own
     * type whether the call is tracked.
     */
    @Deprecated
    public void executeTask(final int taskId, Call<T> call, final BaseModelInterface<T> listener, final Class typeClass, final boolean focusable) {
        this.executeTask(taskId, call, listener);
    }

    @Deprecated
    public void executeTask(final int taskId, Call<T> call, final BaseModelInterface<T> listener, final Class typeClass) {

        // Decides whether to skip widget calls by comparing simple class names of typeClass. With
        // a null typeClass the call is always registered.
        LoggerModel.writeDailyLog("SERVICES|REQUEST|" + call.request().url(), LoggerPresenter.LoggerType.INFO);

        if (null != typeClass) {
            if (!typeClass.getSimpleName().equals(ResponsePreLoginWidgets.class.getSimpleName())) {//Widget calls are not added to the pending tasks
                pendingTaskId = addTaskToPendingHash(taskId, call);
            }
        } else {
            pendingTaskId = addTaskToPendingHash(taskId, call);
        }

        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> tCall, Throwable t) {
                // Reads the field at completion time, not a captured value.
                // removeTaskOfPendingHash also drops that number from pendingTaskIds.
                if (null != pendingTaskId) {
                    removeTaskOfPendingHash(buildPendingKey(taskId, pendingTaskId));
                }
                BaseModel.this.onFailure(tCall, t, listener);
            }

            @Override
            public void onResponse(Call<T> tCall, Response<T> tResponse) {
                if (null != pendingTaskId) {
                    removeTaskOfPendingHash(buildPendingKey(taskId, pendingTaskId));
                }
                BaseModel.this.onResponse(tCall, tResponse, listener);
            }
        });
    }

    public void executeTask(final int taskId, Call<T> call, final BaseModelInterface<T> listener) {

        LoggerModel.writeDailyLog("SERVICES|REQUEST|" + call.request().url(), LoggerPresenter.LoggerType.INFO);

        // Finds the listener's type argument by reflection from the first generic interface of its
        // class, for example new BaseModelInterface<Foo>(){} gives Foo's name. If the class has no
        // parameterized first interface, tClass stays empty and the call is registered.
        String tClass = "";
        if (null != listener) {
            if (listener.getClass().getGenericInterfaces().length > 0 && listener.getClass().getGenericInterfaces()[0] instanceof ParameterizedType) {
                tClass = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0].getTypeName();
            }
        }

        Integer number = null;
        // Widget calls are left out of the pending map, so existPendingTasks never counts them.
        if (!tClass.equals(ResponsePreLoginWidgets.class.getName())) {//Widget calls are not added to the pending tasks
            pendingTaskId = addTaskToPendingHash(taskId, call);
            number = pendingTaskId;
        }
        // A final local copy lets each callback remove its own entry, even if a later executeTask
        // on this instance overwrites pendingTaskId.
        final Integer taskNumber = number;

        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> tCall, Throwable t) {
                if (null != taskNumber) {
                    // Removes the same key that addTaskToPendingHash built from this task id and
                    // number.
                    pendingTasks.remove(buildPendingKey(taskId, taskNumber));
                    // taskNumber is an Integer, so List.remove(Object) removes that value rather
                    // than the element at that index.
                    pendingTaskIds.remove(taskNumber);
                }

                BaseModel.this.onFailure(tCall, t, listener);
            }

            @Override
            public void onResponse(Call<T> tCall, Response<T> tResponse) {
                if (null != taskNumber) {
                    pendingTasks.remove(buildPendingKey(taskId, taskNumber));
                    pendingTaskIds.remove(taskNumber);
                }

                BaseModel.this.onResponse(tCall, tResponse, listener);
            }
        });
    }

    /**
     * Ignores typeClass and focusable and forwards to the three-argument executeTask.
     */
    @Deprecated
    public void executeTaskWithType(final int taskId, Call<T> call, final BaseModelInterface<T> listener, final Type typeClass, final boolean focusable) {
        this.executeTask(taskId, call, listener);
    }

    /**
     * Every failure reaches the listener with the generic server error message. The ErrorObj code
     * is "1009" for connect or unknown-host errors, "1001" for socket timeouts and null otherwise.
     */
    public void onFailure(Call<T> call, Throwable t, BaseModelInterface<T> listener) {
        LogUtils.e("BaseModel", "onFailure : " + call.request().url() + " \n Throwable: " + t.toString());

        String errorMessage;
        ErrorObj errorObj = null;
        try {

            // Every failure is logged at ERROR; connection errors are also written to the crash
            // log below.
            LoggerModel.writeDailyLog("SERVICES|RESPONSE ERROR|" + call.request().url() + "|ERROR|" + Log.getStackTraceString(t).trim(), LoggerPresenter.LoggerType.ERROR);

            if (t instanceof ConnectException || t instanceof UnknownHostException) {
                String msg = "SERVICES|RESPONSE ERROR|" + call.request().url() + "|ERROR|" + Log.getStackTraceString(t).trim();
                LoggerModel.writeDailyLog(msg, LoggerPresenter.LoggerType.CRASH);
                LoggerModel.writeCrashLog(msg, LoggerPresenter.LoggerType.CRASH);
                errorObj = new ErrorObj("1009", null, null, null, false);

                try {
                    // Sends the no-connection broadcast in its own try so a broadcast failure
                    // still lets the listener be told.
                    Intent intent = new Intent("no_internet_connection");
                    LocalBroadcastManager.getInstance(CoreApplicationClass.getInstance().getContext()).sendBroadcast(intent);
                } catch (Exception exception) {
                    LogUtils.e("BaseModel", exception.getMessage());
                }

            } else if (t instanceof SocketTimeoutException) {
                errorObj = new ErrorObj("1001", null, null, null, false);
            }

            errorMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message);
            listener.onTaskFailed(errorMessage, errorObj);

        } catch (NullPointerException exception) {
            LogUtils.e("BaseModel", exception.getMessage());
        }
    }

    public void onResponse(Call<T> call, Response<T> response, BaseModelInterface<T> listener) {
        ErrorObj errorType = null;

        // Re-serializes the parsed body, so the "Result" check below sees the model's serialized
        // fields, not the raw server JSON. Default Gson leaves out null fields, so a null field
        // serialized under the name Result yields no "Result" member and counts as no result.
        String responseString = new Gson().toJson(response.body());

        okhttp3.Response responseGeneric = response.raw();
        Headers headers = responseGeneric.headers();

        // Retrofit leaves body null when it has no parsed body, for example on an unsuccessful
        // HTTP status. The HTTP status code becomes the ErrorObj code, and session-expiry codes
        // send the no-session broadcast first.
        if (null == response.body()) {
            if (ErrorCodeConstants.WebServerSessionExpiredCodes.contains(responseGeneric.code())) {
                showNoSessionError(call);
            }

            errorType = new ErrorObj(String.valueOf(responseGeneric.code()), null, null, null, false);
            // Copies the response headers into the error so the listener can read them.
            HashMap mp = new HashMap<>(headers.toMultimap());
            errorType.setHeaders(mp);

            LoggerModel.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url() + "|ERROR:No Response Body", LoggerPresenter.LoggerType.INFO);

            // This branch alone checks for a null listener; the later branches rely on it being
            // non-null or catch the resulting NullPointerException.
            if (listener != null) {
                listener.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorType);
            }
            return;

        } else if (response.body() instanceof ResponseObject) {
            ResponseObject resultType = (ResponseObject) response.body();
            HashMap h = new HashMap<>(headers.toMultimap());
            resultType.setHeaders(h);

            if (resultType.getStatus() != null) {

                // Only an exact, case-sensitive "Ok" status counts as success; any other non-null
                // status goes to the error branch.
                if (resultType.getStatus().equals("Ok")) {

                    // Parses the serialized string the way Gson's strict parsing does: content
                    // after the first value is rejected unless that value is JsonNull. Reader
                    // exceptions become Gson's unchecked exceptions, which propagate out of
                    // onResponse.
                    JsonReader reader = new JsonReader(new StringReader(responseString));
                    boolean hasResult = false;
                    boolean resultIsNull = false;
                    JsonElement jsonElement;
                    try {
                        jsonElement = JsonParser.parseReader(reader);
                        if (!(jsonElement instanceof JsonNull) && reader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("Did not consume the entire document.");
                        }
                    } catch (MalformedJsonException exception) {
                        throw new JsonSyntaxException(exception);
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    } catch (NumberFormatException exception) {
                        throw new JsonSyntaxException(exception);
                    }
                    Iterator iterator = jsonElement.getAsJsonObject().entrySet().iterator();

                    // The response only counts as a result when it has a non-null "Result" member
                    while (iterator.hasNext()) {
                        Map.Entry<String, JsonElement> entry = (Map.Entry) iterator.next();
                        if (entry.getKey().equals("Result")) {
                            hasResult = true;
                            if (entry.getValue() == null) {
                                resultIsNull = true;
                            }
                        }
                    }

                    // Success needs a "Result" member that is present and non-null.
                    if (hasResult && !resultIsNull) {

                        // A refresh-accounts flag clears the network cache and may broadcast
                        // "refreshAccounts", in both branches, before the listener is told.
                        if (resultType.getRefreshAccounts()) {
                            LogUtils.d("getRefreshAccounts()", resultType.getRefreshAccounts().toString());
                            NetworkService.cleanCache();

                            if (ConfigData.getReceiveRefreshAccountsNotification()) {
                                Intent refreshIntent = new Intent("refreshAccounts");
                                LocalBroadcastManager.getInstance(CoreApplicationClass.getInstance().getContext()).sendBroadcast(refreshIntent);
                            }
                        }

                        LogUtils.e("BaseModel", responseString);
                        // A NullPointerException thrown inside onTaskSuccess is turned into a
                        // failure with the HTTP status message and a null ErrorObj. The success
                        // log is written only if onTaskSuccess returns normally.
                        try {
                            listener.onTaskSuccess(call, response);
                            LoggerModel.writeDailyLog("SERVICES|RESPONSE SUCCESS|" + call.request().url(), LoggerPresenter.LoggerType.INFO);
                        } catch (NullPointerException exception) {
                            LogUtils.e("BaseModel", exception.getMessage());
                            LoggerModel.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url() + "|ERROR:" + exception.getMessage(), LoggerPresenter.LoggerType.INFO);
                            listener.onTaskFailed(responseGeneric.message(), null);
                        }


                    } else {

                        if (resultType.getRefreshAccounts()) {
                            LogUtils.d("getRefreshAccounts()", resultType.getRefreshAccounts().toString());
                            NetworkService.cleanCache();

                            if (ConfigData.getReceiveRefreshAccountsNotification()) {
                                Intent refreshIntent = new Intent("refreshAccounts");
                                LocalBroadcastManager.getInstance(CoreApplicationClass.getInstance().getContext()).sendBroadcast(refreshIntent);
                            }
                        }

                        try {
                            errorType = new ErrorObj("8", null, null, null, false);
                            HashMap m = new HashMap<>(headers.toMultimap());
                            errorType.setHeaders(m);
                            LoggerModel.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url() + "|ERROR:No Result", LoggerPresenter.LoggerType.INFO);
                            listener.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorType);
                        } catch (NullPointerException exception) {
                            LogUtils.e("BaseModel", exception.getMessage());
                        }
                    }
                } else {
                    if (null != resultType.getError()) {

                        // These server error codes count as an expired session, so the no-session
                        // broadcast is sent before the listener is told.
                        if (resultType.getError().getCode().equals("COR:0002") || resultType.getError().getCode().equals("APP:128") || resultType.getError().getCode().equals("APP:43") || resultType.getError().getCode().equals("-2") || resultType.getError().getCode().equals("SC:-2")) {
                            showNoSessionError(call);
                        }

                        HashMap m = new HashMap<>(headers.toMultimap());
                        resultType.getError().setHeaders(m);

                        // Errors not flagged visible to humans get the generic message; visible
                        // ones pass the server's own message through.
                        if (!resultType.getError().isVisibleToHuman()) {
                            LogUtils.e("BaseModel", responseString);
                            try {
                                listener.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), resultType.getError());
                            } catch (NullPointerException exception) {
                                LogUtils.e("BaseModel", exception.getMessage());
                            }
                        } else {
                            LogUtils.e("BaseModel", responseString);
                            try {
                                listener.onTaskFailed(resultType.getError().getMessage(), resultType.getError());
                            } catch (NullPointerException exception) {
                                LogUtils.e("BaseModel", exception.getMessage());
                            }
                        }

                        if (resultType.getError().getMessage() != null)
                            LoggerModel.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url() + "|ERROR:" + resultType.getError().getMessage(), LoggerPresenter.LoggerType.INFO);


                    } else {
                        // A non-Ok status with no error object still fails, with the generic
                        // message and a null ErrorObj.
                        try {
                            listener.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null);
                        } catch (NullPointerException exception) {
                            LogUtils.e("BaseModel", exception.getMessage());
                        }
                    }
                }

            } else {
                // No try here, so a null listener in this path throws out of onResponse.
                errorType = new ErrorObj("8", null, null, null, false);
                HashMap m = new HashMap<>(headers.toMultimap());
                errorType.setHeaders(m);
                LoggerModel.writeDailyLog("SERVICES|RESPONSE ERROR NOK|" + call.request().url() + "|ERROR:No Result", LoggerPresenter.LoggerType.INFO);
                listener.onTaskFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorType);
            }
        } else {
            // Bodies that are not ResponseObject skip all status and Result checks and go straight
            // to success.
            listener.onTaskSuccess(call, response);
            LoggerModel.writeDailyLog("SERVICES|RESPONSE SUCCESS|" + call.request().url(), LoggerPresenter.LoggerType.INFO);
        }
    }

    /**
     * Returns the random number; callers must keep it, with the task id, to rebuild the key for
     * removal.
     */
    public Integer addTaskToPendingHash(Integer id, Object o) {
        Integer number;

        Random rand = new SecureRandom();

        if (pendingTaskIds == null) {
            pendingTaskIds = new ArrayList<>();
        }

        do {
            // The value is between 0 and Integer.MAX_VALUE - 1, so at most 10 digits, which keeps
            // the padded suffix at exactly 10 chars. Each retry scans the whole list until the
            // number is unused.
            number = rand.nextInt(Integer.MAX_VALUE);
        } while (pendingTaskIds.contains(number));

        pendingTaskIds.add(number);


        String key = buildPendingKey(id, number);

        if (pendingTasks == null) {
            pendingTasks = new HashMap<>();
            pendingTasks.put(key, o);
        } else {
            pendingTasks.put(key, o);
        }


        return number;
    }

    /**
     * Removes the given key, but drops the number in the pendingTaskId field from pendingTaskIds
     * rather than one taken from the key. The key and the field must therefore refer to the same
     * task.
     */
    public void removeTaskOfPendingHash(String key) {
        pendingTasks.remove(key);
        if (null != pendingTaskId)
            pendingTaskIds.remove(pendingTaskId);
    }

    /**
     * Removes only the first entry whose value equals object and leaves pendingTaskIds unchanged.
     */
    public void removeTaskToPendingHash(Object object) {
        pendingTasks.values().remove(object);
    }

    /**
     * Receives the results of onResponse and onFailure. onTaskFailed gets a display message and an
     * ErrorObj that may be null. A NullPointerException thrown from onTaskSuccess is followed by
     * an onTaskFailed call.
     */
    public interface BaseModelInterface<T> {
        void onTaskSuccess(Call<T> call, Response<T> response);

        void onTaskFailed(String errorMessage, ErrorObj errorObj);
    }
}
