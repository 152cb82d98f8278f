package app.lambda

import kotlin.jvm.internal.Lambda

/**
 * Holds the lambda passed in by the caller.
 */
class LambdaHolder(lambda: () -> Unit) {
    /**
     * Throws ClassCastException here unless the passed function is a Lambda instance.
     */
    val cachedLambda = lambda as Lambda<*>
}
