// Stand-in for Minecraft's CompoundTag, of strings only.
package net.minecraft.nbt

class CompoundTag : HashMap<String, String>() {
    fun putString(key: String, value: String) = put(key, value)
    fun getString(key: String) = get(key) ?: ""
}
