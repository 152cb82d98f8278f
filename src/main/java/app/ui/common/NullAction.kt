package app.ui.common

/** An action that always returns null. */
object NullAction : () -> Any? { override fun invoke(): Any? = null }
