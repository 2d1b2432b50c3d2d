/*
 * Holds the old and new password of the step body. Gson accepts either the capitalised or the
 * camel-case key when reading, and writes the capitalised key.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.inputForm

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class ChangePasswordInputFormBody(
    @SerializedName(
        value = "CurrentAccessCode",
        alternate = ["currentAccessCode"]
    ) var oldPassword: String?,
    @SerializedName(
        value = "NewAccessCode",
        alternate = ["newAccessCode"]
    ) var newPassword: String?
) : BaseBody
