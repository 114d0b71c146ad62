/* Stand-in for the Cytoscape 2 host: how TaskManager shows a task. */
package cytoscape.task.ui;

import java.awt.Frame;

public class JTaskConfig {
	Frame owner;
	boolean closeButton, cancelButton, status, autoDispose;

	public void setOwner(Frame owner) {
		this.owner = owner;
	}

	/**
	 * Close, cancel and auto-dispose settings are only stored here, while Cytoscape's task window
	 * acts on them.
	 */
	public void displayCloseButton(boolean closeButton) {
		this.closeButton = closeButton;
	}

	public void displayCancelButton(boolean cancelButton) {
		this.cancelButton = cancelButton;
	}

	public void displayStatus(boolean status) {
		this.status = status;
	}

	public void setAutoDispose(boolean autoDispose) {
		this.autoDispose = autoDispose;
	}

	public Frame getOwner() {
		return owner;
	}

	public boolean isStatusDisplayed() {
		return status;
	}
}
