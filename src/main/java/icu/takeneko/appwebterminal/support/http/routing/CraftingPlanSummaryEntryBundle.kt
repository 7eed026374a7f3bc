/*
 * Serializable data holder pairing one AEKeyObject with three mutable Long amounts: missing,
 * stored and craft.
 */
package icu.takeneko.appwebterminal.support.http.routing

import icu.takeneko.appwebterminal.support.AEKeyObject

import kotlinx.serialization.Serializable

@Serializable
data class CraftingPlanSummaryEntryBundle(
    val what: AEKeyObject,
    var missingAmount: Long,
    var storedAmount: Long,
    var craftAmount: Long
)
