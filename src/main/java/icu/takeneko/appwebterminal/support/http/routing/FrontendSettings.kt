/*
 * Holds a title and WebSocket URL as a kotlinx-serializable settings record.
 */
package icu.takeneko.appwebterminal.support.http.routing

import kotlinx.serialization.Serializable

@Serializable
data class FrontendSettings(val title: String, val webSocketUrl: String)
