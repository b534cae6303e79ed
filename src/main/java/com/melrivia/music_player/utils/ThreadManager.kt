/*
 * Provides one shared ThreadPoolProxy through the lazy singleton instance, and the proxy creates
 * its executor on the first execute call.
 */
package com.melrivia.music_player.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadManager private constructor() {
    private var poolProxy: ThreadPoolProxy? = null

    @Synchronized
    fun createShortPool(): ThreadPoolProxy? {
        if (poolProxy == null) {
            // The keep-alive is 7,200,000 ms, two hours, for threads above the two core threads.
            poolProxy = ThreadPoolProxy(2, 5, 60 * 60 * 2000L)
        }
        return poolProxy
    }

    inner class ThreadPoolProxy(
        private val corePoolSize: Int,
        private val maximumPoolSize: Int,
        private val keepAliveTime: Long
    ) {
        private var pool: ThreadPoolExecutor? = null

        fun execute(runnable: Runnable?) {
           if (pool ==null){
               // With 2 core threads, a queue of 10 and at most 5 threads, 15 tasks can be held at
               // once, and the next is rejected by the executor's default policy.
               val workQueue =
                   LinkedBlockingQueue<Runnable>(10)
               pool = ThreadPoolExecutor(
                   corePoolSize,
                   maximumPoolSize,
                   keepAliveTime,
                   TimeUnit.MILLISECONDS,
                   workQueue
               )
           }
            pool?.execute(runnable)
        }



        fun cancel(runnable: Runnable?) {
            if (pool != null) {
                // Only tasks still waiting in the queue can be removed; running tasks continue.
                pool?.remove(runnable)
            }
        }
    }

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ThreadManager()
        }
    }
}
