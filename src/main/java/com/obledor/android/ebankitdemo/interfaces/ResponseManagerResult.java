package com.obledor.android.ebankitdemo.interfaces;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * The answer of a manager fragment to the page that asked it for work: the result, or the message and error.
 */
public interface ResponseManagerResult<T> {
    void onInterfaceResultSuccess(T result);

    void onInterfaceResultFailed(String message, ErrorObj errorObj);
}
