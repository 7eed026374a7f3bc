// Stand-in for PinIn, without pinyin.
package me.towdium.pinin.searchers

interface Searcher { enum class Logic { CONTAIN } }

/**
 * The logic and pinIn arguments are ignored; search always does plain substring matching.
 */
class TreeSearcher<T>(logic: Searcher.Logic, pinIn: me.towdium.pinin.PinIn) {
    private val entries = mutableListOf<Pair<String, T>>()
    fun put(name: String, identifier: T) = entries.add(name to identifier)
    fun search(s: String) = entries.filter { s.lowercase() in it.first.lowercase() }.map { it.second }
}
