/*
 * Serializable request naming a target by two ResourceLocation values, type and id, together with
 * a Long count and an AE2 calculation strategy.
 */
package icu.takeneko.appwebterminal.support.http.routing

import appeng.api.networking.crafting.CalculationStrategy

import icu.takeneko.appwebterminal.util.ResourceLocationSerializer

import kotlinx.serialization.Serializable

import net.minecraft.resources.ResourceLocation

/**
 * When encoded input leaves out calculationStrategy, kotlinx.serialization falls back to
 * REPORT_MISSING_ITEMS; both ResourceLocation fields are encoded and decoded through
 * ResourceLocationSerializer.
 */
@Serializable
data class CraftingRequest(
    @Serializable(ResourceLocationSerializer::class)
    val type: ResourceLocation,
    @Serializable(ResourceLocationSerializer::class)
    val id: ResourceLocation,
    val count: Long,
    val calculationStrategy: CalculationStrategy = CalculationStrategy.REPORT_MISSING_ITEMS
)
