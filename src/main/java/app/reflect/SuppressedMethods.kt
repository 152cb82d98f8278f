/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, when the object initializes,
 * and holds it in a static field, or null when the runtime lacks it.
 */
package app.reflect

import java.lang.reflect.Method

internal object SuppressedMethods {
  @JvmField
  val addSuppressedMethod: Method?

  init {
    val methods = Throwable::class.java.methods
    addSuppressedMethod = methods
      .firstOrNull { method ->
        method.name == "addSuppressed" &&
            method.parameterTypes.singleOrNull() == Throwable::class.java
      }
    // Looked up, but the result is not kept.
    methods.firstOrNull { it.name == "getSuppressed" }
  }
}
