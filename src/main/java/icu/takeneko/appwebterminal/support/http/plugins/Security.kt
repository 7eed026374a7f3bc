/*
 * Issues random bearer tokens tied to a terminal uuid for 24 hours. It also installs Ktor bearer
 * auth, which takes a token from the Authorization header or, failing that, a token query
 * parameter. A valid token yields a Principal holding the uuid.
 */
package icu.takeneko.appwebterminal.support.http.plugins

import io.ktor.http.auth.*
import io.ktor.server.application.*
import io.ktor.server.auth.*
import java.time.*
import java.util.*
import java.util.concurrent.*

data class Principal(val uuid: String)

object TokenStore {
    private val tokens = ConcurrentHashMap<String, Pair<String, Instant>>()

    fun issue(uuid: String) = UUID.randomUUID().toString().also { tokens[it] = uuid to Instant.now() + Duration.ofHours(24) }

    // An expired token gives null but stays in the map.
    fun find(token: String) = tokens[token]?.takeIf { it.second > Instant.now() }
}

fun Application.configureSecurity() = install(Authentication) {
    bearer {
        authHeader { it.request.parseAuthorizationHeader() ?: it.request.queryParameters["token"]?.let { token -> HttpAuthHeader.Single("Bearer", token) } }
        authenticate { credential -> TokenStore.find(credential.token)?.let { Principal(it.first) } }
    }
}
