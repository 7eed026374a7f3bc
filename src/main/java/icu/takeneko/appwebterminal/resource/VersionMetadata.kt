/*
 * Describes version metadata for kotlinx.serialization, keeping only its asset index id and url.
 */
package icu.takeneko.appwebterminal.resource

import kotlinx.serialization.Serializable

@Serializable
data class VersionMetadata(
    val assetIndex: AssetIndexMetadata
)

@Serializable
data class AssetIndexMetadata(val id: String, val url: String)
