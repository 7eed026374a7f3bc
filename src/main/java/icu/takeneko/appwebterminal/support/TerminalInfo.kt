/*
 * Serializable record pairing a name with a UUID held as a plain string.
 */
package icu.takeneko.appwebterminal.support

import kotlinx.serialization.Serializable

@Serializable
data class TerminalInfo(
    val name: String,
    val uuid: String,
)
