/*
 * Lists version kinds, and each SerialName maps an entry to its serialized string, such as
 * old_alpha for OLD_ALPHA.
 */
package icu.takeneko.appwebterminal.resource

import kotlinx.serialization.SerialName

enum class VersionType {
    @SerialName("snapshot")
    SNAPSHOT,

    @SerialName("release")
    RELEASE,

    @SerialName("old_alpha")
    OLD_ALPHA,

    @SerialName("old_beta")
    OLD_BETA,
}
