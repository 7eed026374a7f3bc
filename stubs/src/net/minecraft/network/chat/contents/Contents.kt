// Stand-in for Minecraft.
package net.minecraft.network.chat.contents

import net.minecraft.network.chat.ComponentContents

class LiteralContents(private val text: String) : ComponentContents { fun text() = text }
class TranslatableContents(val key: String, val args: Array<Any>) : ComponentContents
