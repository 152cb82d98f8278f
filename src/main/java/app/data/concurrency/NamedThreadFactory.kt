/*
 * Creates threads that all share one fixed name and the configured daemon flag.
 */
package app.data.concurrency

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val name: String, val daemon: Boolean) : ThreadFactory {
    override fun newThread(target: Runnable): Thread {
        return Thread(target, name).apply {
            isDaemon = daemon
        }
    }
}
