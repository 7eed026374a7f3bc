/*
 * Serializable reply holding a success flag plus an optional uuid and expiry string.
 */
package icu.takeneko.appwebterminal.support.http.routing

import kotlinx.serialization.Serializable

@Serializable
data class ValidateResult(
    val success: Boolean,
    val uuid: String?,
    val expiresAt: String?
)
