/*
 * Holds two required strings, release and snapshot, serialized under those property names.
 */
package icu.takeneko.appwebterminal.resource

import kotlinx.serialization.Serializable

@Serializable
data class LatestData(val release: String, val snapshot: String)
