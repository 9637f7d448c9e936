/*
 * Four media formats, JPEG, PNG, GIF and MP4, that a selection can include.
 */
package com.ralrafen

/** A media type that MediaSelector's set is made of. */
enum class MimeType {
    JPEG, PNG, GIF, MP4
}
