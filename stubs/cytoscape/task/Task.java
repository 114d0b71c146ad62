/* Stand-in for the Cytoscape 2 host: work that TaskManager runs, reporting to a TaskMonitor. */
package cytoscape.task;

public interface Task {
	void run();

	void halt();

	void setTaskMonitor(TaskMonitor taskMonitor);

	String getTitle();
}
