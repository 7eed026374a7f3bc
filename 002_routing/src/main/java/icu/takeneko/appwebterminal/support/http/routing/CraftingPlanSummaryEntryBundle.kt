package icu.takeneko.appwebterminal.support.http.routing

import icu.takeneko.appwebterminal.support.AEKeyObject
import kotlinx.serialization.Serializable

/**
 * Amounts are var, so an entry can still be adjusted after it is built.
 */
@Serializable
data class CraftingPlanSummaryEntryBundle(
    val what: AEKeyObject,
    var missingAmount: Long,
    var storedAmount: Long,
    var craftAmount: Long
)
