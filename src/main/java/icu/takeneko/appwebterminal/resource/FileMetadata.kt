/*
 * Serializable record pairing a file's name and download URL with its size and hash.
 */
package icu.takeneko.appwebterminal.resource

import kotlinx.serialization.Serializable

@Serializable
data class FileMetadata(
    val fileName: String,
    val downloadUrl: String,
    val fileSize: Long,
    val fileHash: String
)
