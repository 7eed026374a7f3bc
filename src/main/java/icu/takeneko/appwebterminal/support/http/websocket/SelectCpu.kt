/*
 * Websocket message that names a CPU by its id and, when accepted, passes that id to the session's
 * crafting service view.
 */
package icu.takeneko.appwebterminal.support.http.websocket

import kotlinx.serialization.Serializable

@Serializable
data class SelectCpu(
    val cpuId: Int
) : Protocol {
    override fun type() = "select_cpu"

    override fun accept(session: WebsocketSession) {
        session.craftingServiceView.selectCpu(cpuId)
    }
}
