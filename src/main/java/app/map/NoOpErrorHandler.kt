/*
 * A throwable handler that ignores every error it is given.
 */
package app.map

object NoOpErrorHandler : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {}
}
