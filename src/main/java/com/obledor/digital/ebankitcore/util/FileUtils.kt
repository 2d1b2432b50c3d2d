package com.obledor.digital.ebankitcore.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.HashMap

/**
 * Opens, shares and converts files through Base64, reads JSON assets and reports file sizes. The
 * open and share helpers expose a file through a FileProvider content URI and launch a chooser.
 * They return false only when no activity can handle the intent. convertBase64ToFile writes into a
 * "cache" subfolder of cacheDir, while convertInternalFileToBase64 reads straight from cacheDir.
 * readJsonAndParseResponse builds on getJsonDataFromAsset and wraps the result in a DataResponse.
 */
fun Context.openDocumentChooserIntent(
	file: File,
	contentType: String,
	chooserTitle: String = "Open PDF"
): Boolean {
	try {
		// The authority is the app package name plus ".provider", so a provider must be declared
		// under that name.
		val photoURI = FileProvider.getUriForFile(
			this,
			this.packageName + ".provider",
			file
		)
		val intent = Intent(Intent.ACTION_VIEW)
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
		// Lets the app that receives the intent read the content URI without having storage
		// access.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		intent.setDataAndType(photoURI, contentType)
		val createIntent = Intent.createChooser(intent, chooserTitle)
		// The chooser is started from a plain Context, which may not be an Activity, so it needs
		// NEW_TASK.
		createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		startActivity(createIntent)
		return true
	} catch (e: ActivityNotFoundException) {
		return false
	}
}

fun Context.startFileShareIntent(
	file: File,
	contentType: String = "application/pdf",
	chooserTitle: String = "Share PDF"
): Boolean {
	try {
		val photoURI =
			FileProvider.getUriForFile(
				this,
				this.packageName + ".provider",
				file
			)
		val shareIntent: Intent = Intent().apply {
			action = Intent.ACTION_SEND
			type = contentType
			putExtra(Intent.EXTRA_STREAM, photoURI)
			addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		}
		val createIntent = Intent.createChooser(shareIntent, chooserTitle)
		createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		startActivity(createIntent)
		return true
	} catch (e: ActivityNotFoundException) {
		return false
	}
}

fun Context.convertBase64ToFile(
	base64String: String,
	filename: String,
	extension: String
): File? {
	// The files go into a "cache" folder inside cacheDir, which is created on first use.
	val cacheDirectory = File(this.cacheDir, "cache")

	if (!cacheDirectory.exists()) {
		cacheDirectory.mkdirs()
	}

	val file = File(cacheDirectory, String.format("%s.%s", filename, extension))

	// Any file with the same name and extension is removed first, so a call always replaces it.
	if (file.exists()) {
		file.delete()
	}

	return try {
		FileOutputStream(file).use { fos ->
			fos.write(Base64.decode(base64String, Base64.NO_WRAP))
			fos.flush()
		}
		file
	} catch (e: Exception) {
		null
	}
}

fun Context.convertFileToBase64(file: File): String {
	return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
}

fun Context.convertInternalFileToBase64(fileName: String): String {
	// The name is resolved directly under cacheDir, not under the "cache" subfolder used by
	// convertBase64ToFile.
	val filePath = String.format("%s/%s", this.cacheDir.absolutePath, fileName)

	return Base64.encodeToString(File(filePath).readBytes(), Base64.NO_WRAP)
}

fun String.getExtensionFromMimeType(): String {
	return MimeTypeMap.getSingleton().getExtensionFromMimeType(this) ?: ""
}

/**
 * Keeps the text before the first dot, so "report.v2.pdf" gives "report", and a name without a dot
 * comes back whole.
 */
fun String?.getFileNameWithoutExtension(): String? = this?.split(".")?.first()

fun getJsonDataFromAsset(context: Context, fileName: String): String? {
	return try {
		context.assets.open(fileName).bufferedReader().use { it.readText() }
	} catch (ioException: IOException) {
		Logger.error("getJsonDataFromAsset", ioException.toString())
		null
	}
}

fun File.getSize(): Double {
	return when {
		// A missing file counts as 0.0 bytes and does not throw.
		!this.exists() -> 0.0
		else -> this.length().toDouble()
	}
}

fun File.getSizeInKb(): Double {
	// Each larger unit divides by 1024, so 2048 bytes give 2.0 KB.
	return this.getSize() / 1024
}

fun File.getSizeInMb(): Double {
	return this.getSizeInKb() / 1024
}

fun File.getSizeInGb(): Double {
	return this.getSizeInMb() / 1024
}

fun File.getSizeInTb(): Double {
	return this.getSizeInGb() / 1024
}

fun <T> readJsonAndParseResponse(filename: String, type: Type, context: Context): DataResponse<T, ServiceError> {
	return when (val json = getJsonDataFromAsset(context, filename)) {
		null -> {
			// A missing or unreadable asset becomes a NoResult error with an empty map.
			val errorResult: ServiceError = ServiceError.NoResult(HashMap())
			DataResponse.Error(errorResult)
		}
		else -> {
			val parsed: T = Gson().fromJson(json, type)
			DataResponse.Success(parsed)
		}
	}
}
