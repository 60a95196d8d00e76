package app.crypto

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A thread pool whose idle threads above [core] end after [keepAlive]; a null handler aborts
 * rejected tasks.
 */
class TimedExecutor(
    core: Int,
    max: Int,
    keepAlive: Long,
    unit: TimeUnit,
    queue: BlockingQueue<Runnable>,
    factory: ThreadFactory,
    handler: RejectedExecutionHandler?,
) : ThreadPoolExecutor(core, max, keepAlive, unit, queue, factory, handler ?: AbortPolicy())
