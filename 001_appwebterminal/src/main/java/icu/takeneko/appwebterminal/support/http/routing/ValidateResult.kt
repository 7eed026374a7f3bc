package icu.takeneko.appwebterminal.support.http.routing

import kotlinx.serialization.Serializable

@Serializable
private data class ValidateResult(
    val success: Boolean,
    val uuid: String?,
    val expiresAt: String?
)
