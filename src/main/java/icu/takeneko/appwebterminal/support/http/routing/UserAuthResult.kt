/*
 * Serializable authentication result: a success flag and a nullable payload string.
 */
package icu.takeneko.appwebterminal.support.http.routing

import kotlinx.serialization.Serializable

@Serializable
data class UserAuthResult(
    val success: Boolean,
    val payload: String?
)
