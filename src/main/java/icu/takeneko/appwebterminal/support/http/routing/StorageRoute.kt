/*
 * Serves the authenticated principal's ME grid contents as a paged, searchable, sortable listing.
 * Query parameters choose the page, page size, sort method, direction, search text and language.
 * Stored stacks are merged with craftable keys, and keys that are only craftable get amount 0. The
 * list is filtered by localized name, sorted by a SortMethod comparator and split into chunks of
 * the limit. The chosen chunk is returned with PageMeta.
 */
package icu.takeneko.appwebterminal.support.http.routing

import appeng.api.storage.AEKeyFilter

import icu.takeneko.appwebterminal.AppWebTerminal
import icu.takeneko.appwebterminal.support.AEKeyObject
import icu.takeneko.appwebterminal.support.AENetworkSupport
import icu.takeneko.appwebterminal.support.MEStack
import icu.takeneko.appwebterminal.support.PageMeta
import icu.takeneko.appwebterminal.support.http.plugins.Principal
import icu.takeneko.appwebterminal.util.myHash
import icu.takeneko.appwebterminal.util.toLocalizedString

import io.ktor.server.auth.principal
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import kotlinx.serialization.Serializable
import me.towdium.pinin.PinIn

import me.towdium.pinin.searchers.Searcher
import me.towdium.pinin.searchers.TreeSearcher

suspend fun RoutingContext.storageRoute() {
    val principal = call.principal<Principal>()!!
    // Missing or non-numeric values fall back to page 0 and limit 10.
    val page = call.queryParameters["page"]?.toIntOrNull() ?: 0
    val limit = call.queryParameters["limit"]?.toIntOrNull() ?: 10
    // An unknown sort name falls back to BY_NAME instead of failing the request.
    val method = try {
        SortMethod.valueOf(call.queryParameters["sort"] ?: "BY_NAME")
    } catch (e: IllegalArgumentException) {
        SortMethod.BY_NAME
    }
    val decrease = call.queryParameters["decrease"]?.toBoolean() ?: false
    val search = call.queryParameters["search"] ?: ""
    val lang = call.queryParameters["lang"] ?: "en_us"
    val grid = AENetworkSupport.getGrid(principal.uuid)
    if (grid == null) {
        // With no grid, the response is a bare empty list, not a StorageData wrapper.
        call.respond(emptyList<MEStack>())
        return
    }
    val craftables = grid.craftingService.getCraftables(AEKeyFilter.none())
    val cachedInventory = grid.storageService.cachedInventory
    val meStacks = MEStack.getMeStacks(cachedInventory).toMutableList()
    // The map holds the same MEStack objects as meStacks, so setting craftable through it updates
    // the listed stack.
    val storedByHash = meStacks.associateBy { it.what.myHash() }
    // Mark stored stacks as craftable, and add craftable-only keys with zero amount
    for (it in craftables) {
        val hash = it.myHash()
        if (storedByHash.containsKey(hash)) {
            storedByHash[hash]?.craftable = true
        } else {
            meStacks.add(MEStack(AEKeyObject.serializable(it), 0, true))
        }
    }

    val resultPreSort = if (search.isNotEmpty()) {
        val needPinInLanguage = AppWebTerminal.config.needPinInLanguage
        // Languages in the configured set use a PinIn tree search with CONTAIN logic; others use a
        // case-insensitive substring match.
        if (lang !in needPinInLanguage) {
            meStacks.filter {
                toLocalizedString(it.what.displayName, lang).contains(search, true)
            }
        } else {
            val treeSearcher = TreeSearcher<MEStack>(Searcher.Logic.CONTAIN, pinIn)
            for (it in meStacks) {
                treeSearcher.put(toLocalizedString(it.what.displayName, lang), it)
            }
            treeSearcher.search(search)
        }
    } else {
        meStacks
    }
    val postSort = method.sort(resultPreSort, decrease)
    // For example, 25 matches with limit 10 give chunks of 10, 10 and 5, so meta reports 25 items
    // and 3 pages, and page 3 returns empty data.
    val chunkedResult = postSort.chunked(limit)
    val meta = PageMeta(resultPreSort.size, page, limit, chunkedResult.size)
    if (page >= chunkedResult.size) {
        call.respond(StorageData(emptyList(), meta))
        return
    }
    call.respond(StorageData(chunkedResult[page], meta))
}

/**
 * One PinIn instance is shared by every search request.
 */
val pinIn = PinIn()

@Serializable
data class StorageData(val data: List<MEStack>, val meta: PageMeta)

enum class SortMethod(private val comparator: Comparator<MEStack>) {
    BY_NAME(compareBy { it.what.displayName.string }),
    BY_AMOUNT(compareBy { it.amount });

    // BY_NAME compares the raw display name string, not the localized one; decrease reverses
    // either comparator.
    fun sort(list: List<MEStack>, decrease: Boolean) = list.sortedWith(if (decrease) comparator.reversed() else comparator)
}
