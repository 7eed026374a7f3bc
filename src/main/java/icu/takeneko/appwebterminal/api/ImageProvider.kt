/*
 * Annotation attaching a value string and a mod id to its target.
 */
package icu.takeneko.appwebterminal.api

annotation class ImageProvider(val value: String, val modid: String)
