/*
 * A compile-time constant, copied into each use site because it is const.
 */
package home

/**
 * Marker spliced around the chosen type in the prompt text of a request (inside a JSON string, so
 * it holds no quote or backslash).
 */
object ImageName {
    const val REUSE_ARTIST = "@@"
}
