/*
 * Hands out the calling thread's ThreadLocalRandom rather than one shared Random instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandomSource : RandomSource {

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
