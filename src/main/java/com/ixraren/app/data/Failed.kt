package com.ixraren.app.data

/** A ride removal failed; the local row was NOT touched. */
data class Failed(val reason: String) : RemovalState
