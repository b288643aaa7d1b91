/*
 * Checks the Schedulers factories: which thread each one runs work on, whether repeated calls
 * return the same instance, and how the virtual-time test scheduler fires. Every thread check goes
 * through threadOf, which runs one task on a fresh worker and returns the thread that task ran on.
 */
package rx.schedulers

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

import rx.Scheduler

class SchedulersTest {
    private fun threadOf(scheduler: Scheduler): Thread {
        val ran = ArrayBlockingQueue<Thread>(1)
        val worker = scheduler.createWorker()
        worker.schedule { ran.put(Thread.currentThread()) }
        // The wait is at most 5 s. If the task never ran, poll returns null and !! fails the test.
        // The worker is unsubscribed only once the thread is in hand.
        return ran.poll(5, TimeUnit.SECONDS)!!.also { worker.unsubscribe() }
    }

    @Test
    fun computationIoAndNewThreadRunElsewhereEachOneInstance() {
        // These are function references, so each call asks the factory again, and assertSame
        // checks that it returns one shared instance.
        for (scheduler in listOf(Schedulers::computation, Schedulers::io, Schedulers::newThread)) {
            assertSame(scheduler(), scheduler())
            assertNotSame(Thread.currentThread(), threadOf(scheduler()))
        }
    }

    @Test
    fun immediateAndTrampolineRunOnTheCaller() {
        assertSame(Thread.currentThread(), threadOf(Schedulers.immediate()))
        assertSame(Thread.currentThread(), threadOf(Schedulers.trampoline()))
    }

    @Test
    fun fromRunsOnTheExecutor() {
        val executor = Executors.newSingleThreadExecutor { Thread(it, "given") }
        assertEquals("given", threadOf(Schedulers.from(executor)).name)
        executor.shutdown()
    }

    @Test
    fun testGivesANewSchedulerThatRunsAsItsClockIsAdvanced() {
        val scheduler = Schedulers.test()
        var ran = false
        // The task is due one second of virtual time ahead, so it runs only when advanceTimeBy
        // moves the clock, not as wall time passes.
        scheduler.createWorker().schedule({ ran = true }, 1, TimeUnit.SECONDS)
        assertFalse(ran)
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        assertTrue(ran)
        assertNotSame(scheduler, Schedulers.test())
    }
}
