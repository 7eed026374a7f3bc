// Stand-in for Minecraft's Language, with no entries: a key names itself.
package net.minecraft.locale

object Language {
    fun getInstance() = this
    fun getOrDefault(key: String) = key
}
