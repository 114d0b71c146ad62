/*
 * Stand-in for the Cytoscape 2 host: runs a task to its end in the caller's thread, showing its
 * title, status and progress in a small window, then shows the error that the task reported.
 */
package cytoscape.task.util;

import cytoscape.task.Task;
import cytoscape.task.TaskMonitor;
import cytoscape.task.ui.JTaskConfig;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class TaskManager {

	/** Returns false when the task reported an error. */
	public static boolean executeTask(Task task, JTaskConfig config) {
		final JDialog window = new JDialog(config.getOwner(), task.getTitle(), false);
		final JLabel status = new JLabel(" ");
		window.add(status);
		window.setSize(420, 80);
		window.setVisible(config.isStatusDisplayed());
		final String[] error = new String[1];
		task.setTaskMonitor(new TaskMonitor() {
			public void setPercentCompleted(int percent) {
				status.setText(percent + "%");
				status.paintImmediately(status.getVisibleRect());
			}

			public void setStatus(String message) {
				status.setText(message);
				status.paintImmediately(status.getVisibleRect());
			}

			public void setException(Throwable t, String userErrorMessage) {
				error[0] = userErrorMessage + (t.getMessage() == null ? "" : "\n" + t.getMessage());
			}
		});
		task.run();
		window.dispose();
		if (error[0] != null)
			JOptionPane.showMessageDialog(config.getOwner(), error[0], task.getTitle(),
					JOptionPane.ERROR_MESSAGE);
		return error[0] == null;
	}
}
