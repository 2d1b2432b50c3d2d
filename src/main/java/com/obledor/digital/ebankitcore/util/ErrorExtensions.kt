/*
 * Turns an HTTP service error into an ErrorObj, either a fixed 401 object or one parsed from the
 * message JSON.
 */
package com.obledor.digital.ebankitcore.util

import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

fun ServiceError.HttpError.toErrorObject(): ErrorObj? {

	 return if (this.code == 401) {
		 ErrorObj("401", "401")
	 } else {
		 // A null message makes the whole result null.
		 this.message?.let { message ->
			 val errorObjDataType: Type = object : TypeToken<ErrorObj>() {}.type
			 if (message.isNotBlank() || message != "null") Gson().fromJson(
				 message,
				 errorObjDataType
			 ) else null
		 }
	 }
}
