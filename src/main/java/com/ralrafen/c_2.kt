package com.ralrafen

/** A media type that b_2's set is made of. */
enum class c_2 {
    JPEG, PNG, GIF, MP4
}
