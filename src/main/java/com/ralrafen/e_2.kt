package com.ralrafen

/** The creator that b_2.a / b_2.b hand back: the builder, the media types and whether they exclude each other. */
class e_2 internal constructor(val selector: b_2, val mimeTypes: Set<c_2>, val mediaTypeExclusive: Boolean)
