// Stand-in for Minecraft.
package net.minecraft.world.item

open class Item(properties: Properties) { class Properties }
/**
 * The block argument is dropped, while Minecraft's BlockItem keeps it for getBlock().
 */
class BlockItem(block: Any, properties: Properties) : Item(properties)
