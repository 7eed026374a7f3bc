/*
 * Websocket payload that carries the status of each CPU and an optional crafting status, which can
 * be replaced after construction, serialized with kotlinx.
 */
package icu.takeneko.appwebterminal.support.http.websocket

import icu.takeneko.appwebterminal.support.MECpuStatusBundle
import icu.takeneko.appwebterminal.support.MECraftingStatusBundle
import kotlinx.serialization.Serializable

@Serializable
data class MECraftingServiceStatusBundle(
    val cpus: List<MECpuStatusBundle>,
    var craftingStatus: MECraftingStatusBundle?,
) : Protocol {
    override fun type(): String = "status"
}
