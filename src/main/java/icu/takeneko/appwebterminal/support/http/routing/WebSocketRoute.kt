/*
 * Turns an authenticated WebSocket connection into a WebsocketSession tied to the principal's grid
 * and its accessor. If either lookup fails, the handler returns without starting a session.
 */
package icu.takeneko.appwebterminal.support.http.routing

import icu.takeneko.appwebterminal.support.AENetworkSupport
import icu.takeneko.appwebterminal.support.http.plugins.Principal
import icu.takeneko.appwebterminal.support.http.websocket.WebsocketSession

import io.ktor.server.auth.principal
import io.ktor.server.websocket.DefaultWebSocketServerSession

suspend fun DefaultWebSocketServerSession.webSocketRoute() {
    val principal = call.principal<Principal>()!!
    val grid = AENetworkSupport.getGrid(principal.uuid) ?: return
    val owner = AENetworkSupport.accessors[principal.uuid] ?: return
    WebsocketSession(this, grid, owner).accept()
}
