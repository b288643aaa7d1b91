package rx.schedulers;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.internal.schedulers.EventLoopsScheduler;
import rx.plugins.RxJavaPlugins;

/**
 * Static factory methods for obtaining Schedulers.
 */
public final class Schedulers {
    public final EventLoopsScheduler computationScheduler;
    public final rx.Scheduler ioScheduler;
    public final NewThreadScheduler newThreadScheduler;

    /**
     * Built once when the class loads. computation(), io() and newThread() return its fields, so
     * repeated calls share one scheduler.
     */
    public static final Schedulers INSTANCE = new Schedulers();

    private Schedulers() {
        RxJavaPlugins plugins = RxJavaPlugins.getInstance();
        // The getClass() result is discarded, but the call throws NullPointerException if
        // getSchedulersHook() returns null.
        plugins.getSchedulersHook().getClass();
        computationScheduler = new EventLoopsScheduler();
        plugins.getSchedulersHook().getClass();
        ioScheduler = new CachedThreadScheduler();
        plugins.getSchedulersHook().getClass();
        // Reuses an existing instance instead of constructing one.
        newThreadScheduler = NewThreadScheduler.instance();
    }

    public static rx.Scheduler computation() {
        return INSTANCE.computationScheduler;
    }

    /**
     * Creates a new {@link ExecutorScheduler} that runs its actions on the given executor.
     */
    public static rx.Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor);
    }

    public static rx.Scheduler immediate() {
        return ImmediateScheduler.instance();
    }

    public static rx.Scheduler io() {
        return INSTANCE.ioScheduler;
    }

    public static rx.Scheduler newThread() {
        return INSTANCE.newThreadScheduler;
    }

    /**
     * Creates and returns a new {@link rx.schedulers.TestScheduler TestScheduler} instance.
     */
    public static TestScheduler test() {
        return new TestScheduler();
    }

    public static rx.Scheduler trampoline() {
        return TrampolineScheduler.instance();
    }
}
