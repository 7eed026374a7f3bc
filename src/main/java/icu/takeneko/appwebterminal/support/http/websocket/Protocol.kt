/*
 * Websocket message contract: a type name and a session handler that does nothing by default.
 */
package icu.takeneko.appwebterminal.support.http.websocket

interface Protocol {
    fun type(): String

    fun accept(session: WebsocketSession) {
        //no-op
    }
}
