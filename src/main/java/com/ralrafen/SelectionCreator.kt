package com.ralrafen

/** The creator that MediaSelector.choose hands back: the builder, the media types and whether they exclude each other. */
class SelectionCreator internal constructor(val selector: MediaSelector, val mimeTypes: Set<MimeType>, val mediaTypeExclusive: Boolean)
