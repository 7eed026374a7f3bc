/*
 * Holds serializable pagination figures: item total, current page, page size and page count.
 */
package icu.takeneko.appwebterminal.support

import kotlinx.serialization.Serializable

@Serializable
data class PageMeta(
    val total: Int,
    val page: Int,
    val limit: Int,
    val totalPages: Int,
)
