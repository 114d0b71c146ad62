/* Stand-in for the Cytoscape 2 host: where a running Task reports its progress and its failure. */
package cytoscape.task;

public interface TaskMonitor {
	void setPercentCompleted(int percent);

	void setStatus(String message);

	void setException(Throwable t, String userErrorMessage);
}
