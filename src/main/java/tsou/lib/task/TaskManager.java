package tsou.lib.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs Tasks one after another on a background thread, the highest priority first.
 */
public class TaskManager {
	private static TaskManager instance;
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0,
			TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	public void submit(Task task) {
		executor.execute(task);
	}
}
