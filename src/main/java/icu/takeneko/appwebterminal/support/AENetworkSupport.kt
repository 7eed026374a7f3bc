/*
 * Concurrent map of loaded terminals by uuid; lookups give null for an unknown uuid or, in
 * getGrid, a terminal without a node.
 */
package icu.takeneko.appwebterminal.support

import icu.takeneko.appwebterminal.*
import java.util.concurrent.*

object AENetworkSupport {
    val accessors = ConcurrentHashMap<String, WebTerminalBlockEntity>()

    fun getGrid(uuid: String) = accessors[uuid]?.getGridNode(null)?.grid

    fun getLevel(uuid: String) = accessors[uuid]?.level

    fun getActionHost(uuid: String) = accessors[uuid]
}
