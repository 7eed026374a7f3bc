/*
 * Serializable credential made of a uuid string and a password string, neither nullable.
 */
package icu.takeneko.appwebterminal.support.http.routing

import kotlinx.serialization.Serializable

@Serializable
data class UserCredential(
    val uuid: String,
    val password: String
)
