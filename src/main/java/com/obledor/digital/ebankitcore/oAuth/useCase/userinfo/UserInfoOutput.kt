/*
 * Holds the user-info claims handed to callers, copied field by field from the server response;
 * sub and contactId are non-null UUIDs, authTime an Int, the rest nullable strings.
 */
package com.obledor.digital.ebankitcore.oAuth.useCase.userinfo

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import java.util.UUID

class UserInfoOutput (
    var clientUserType: String?,
    var clientChannel: String?,
    var sub: UUID,
    var authTime: Int,
    var idp: String?,
    var alias: String?,
    var name: String?,
    var email: String?,
    var authType: String?,
    var contactId: UUID,
    var corpId: String?,
    var extraClaims: String?,
    var amr: String?
) : BaseOutput() {
    /**
     * Null fields print as the text null; most strings are quoted, but authType and corpId are
     * not.
     */
    override fun toString(): String {
        return "UserInfoOutput(clientUserType='$clientUserType', clientChannel='$clientChannel', sub=$sub, authTime=$authTime, idp='$idp', alias='$alias', name='$name', email='$email', authType=$authType, contactId=$contactId, corpId=$corpId, extraClaims='$extraClaims', amr='$amr')"
    }
}
