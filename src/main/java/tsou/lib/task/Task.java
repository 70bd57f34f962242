package tsou.lib.task;

/**
 * Work that TaskManager runs off the UI thread; higher priorities run first.
 */
public abstract class Task implements Comparable<Task>, Runnable {
	public static int TASK_PRIORITY_NORMAL = 0;
	public static int TASK_PRIORITY_HEIGHT = 1;
	private final int priority;

	public Task(int priority) {
		this.priority = priority;
	}

	protected abstract void doTask();

	@Override
	public void run() {
		doTask();
	}

	@Override
	public int compareTo(Task other) {
		return other.priority - priority;
	}
}
