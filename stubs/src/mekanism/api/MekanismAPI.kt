// Stand-in for Mekanism: one chemical of each kind.
package mekanism.api

import mekanism.api.chemical.Chemical

object MekanismAPI {
    fun gasRegistry() = listOf(Chemical<Any>("mekanism:gas"))
    fun infuseTypeRegistry() = listOf(Chemical<Any>("mekanism:infuse"))
    fun pigmentRegistry() = listOf(Chemical<Any>("mekanism:pigment"))
    fun slurryRegistry() = listOf(Chemical<Any>("mekanism:slurry"))
}
