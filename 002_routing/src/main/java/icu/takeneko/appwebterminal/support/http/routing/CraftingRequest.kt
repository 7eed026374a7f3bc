package icu.takeneko.appwebterminal.support.http.routing

import appeng.api.networking.crafting.CalculationStrategy
import icu.takeneko.appwebterminal.util.ResourceLocationSerializer
import kotlinx.serialization.Serializable
import net.minecraft.resources.ResourceLocation

/**
 * Both ResourceLocation fields go through ResourceLocationSerializer, and a request that omits
 * calculationStrategy decodes as REPORT_MISSING_ITEMS.
 */
@Serializable
data class CraftingRequest(
    @Serializable(with = ResourceLocationSerializer::class)
    val type: ResourceLocation,
    @Serializable(with = ResourceLocationSerializer::class)
    val id: ResourceLocation,
    val count: Long,
    val calculationStrategy: CalculationStrategy = CalculationStrategy.REPORT_MISSING_ITEMS
)
