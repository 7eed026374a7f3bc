/*
 * Hashes a file's bytes with SHA-1 into lowercase hex, beside a JSON setup that ignores unknown
 * keys and indents output.
 */
package icu.takeneko.appwebterminal.resource

import java.io.File
import java.security.MessageDigest

import kotlinx.serialization.json.Json

import org.apache.commons.codec.binary.Hex

private val json = Json {
    ignoreUnknownKeys = true
    prettyPrint = true
    prettyPrintIndent = "  "
}

/**
 * Reads the whole file into memory before hashing.
 */
fun File.sha1() = MessageDigest.getInstance("SHA-1").let { messageDigest ->
    Hex.encodeHex(messageDigest.digest(readBytes())).concatToString()
}
