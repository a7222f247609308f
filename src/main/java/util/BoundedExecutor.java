/*
 * Each task is queued first, and startNext then starts daemon threads while fewer than maxRunning
 * are running; finished lowers the count and starts the next queued task in submission order. All
 * methods lock the executor, which keeps running and waiting consistent across threads; a
 * maxRunning of zero or less starts nothing.
 */
package util;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/** An Executor that runs at most a given number of tasks at once, each on a thread of its own; the rest wait in order. */
public class BoundedExecutor implements Executor {

    private final int maxRunning;
    private final Queue<Runnable> waiting = new ArrayDeque<>();
    private int running;

    public BoundedExecutor(int maxRunning) {
        this.maxRunning = maxRunning;
    }

    @Override
    public synchronized void execute(Runnable task) {
        waiting.add(task);
        startNext();
    }

    private synchronized void startNext() {
        while (running < maxRunning && !waiting.isEmpty()) {
            Runnable task = waiting.poll();
            running++;
            Thread thread = new Thread(() -> {
                try {
                    task.run();
                } finally {
                    // Inside finally, so a task that throws still frees its slot and lets the
                    // queue move on.
                    finished();
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
    }

    private synchronized void finished() {
        running--;
        startNext();
    }
}
