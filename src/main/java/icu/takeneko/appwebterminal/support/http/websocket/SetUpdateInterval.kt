/*
 * Websocket message that sets how often the session updates.
 */
package icu.takeneko.appwebterminal.support.http.websocket

import kotlinx.serialization.Serializable

@Serializable
data class SetUpdateInterval(
    val value: Int
): Protocol {
    override fun type() = "update_interval"

    override fun accept(session: WebsocketSession) {
        session.updateInterval = value
        // Resets the countdown so that any count left from the old interval does not carry over.
        session.updateCountdown = 0
    }
}
