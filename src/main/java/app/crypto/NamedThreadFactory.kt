/*
 * Creates threads named after the given name and a counter, numbered from 1 in creation order.
 */
package app.crypto

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes threads named "[name]-1", "[name]-2"...
 */
class NamedThreadFactory(private val name: String) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(task: Runnable): Thread = Thread(task, name + "-" + count.incrementAndGet())
}
