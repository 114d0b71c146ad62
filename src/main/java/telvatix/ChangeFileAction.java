/*
 * Menu action that shows the current BioGRID data source held in CurrentSettings and, after a
 * yes/no confirmation, lets the user pick a new file. The chosen file is stored as static state in
 * CurrentSettings, where the expand actions read it. Only actionPerformed does any work, and its
 * dialogs are parented to the Cytoscape desktop.
 */
package telvatix;

import cytoscape.Cytoscape;
import cytoscape.util.CytoscapeAction;
import cytoscape.util.FileUtil;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ChangeFileAction extends CytoscapeAction {

	JProgressBar progressBar;

	JFrame frame;

	JLabel label;

	int linesInCurrFile = 0;

	FileReader fileReader;

	BufferedReader bufferedReader;

	Timer progressBarUpdater;

	File currentFile;

	public ChangeFileAction(TelvaTix myPlugin) {
		super("View/change current data source");
		this
				.putValue(SHORT_DESCRIPTION,
						"Change BioGRID datasource for import");
	}

	public void actionPerformed(ActionEvent ae) {
		String fileName = " not set ";
		if (CurrentSettings.getCurrentFile() != null)
			fileName = CurrentSettings.getCurrentFile().toString();
		int option = JOptionPane.showConfirmDialog(Cytoscape.getDesktop(),
				"Current BioGRID data source is " + fileName
						+ ". Do you want to change it?", null,
				JOptionPane.YES_NO_OPTION);

		if (option == JOptionPane.YES_OPTION) {
			File myFile = FileUtil.getFile("Choose Biogrid Tabfile",
					FileUtil.LOAD);
			// Cancelling the file chooser returns null, which leaves the old file in place, so the
			// message below then reports the unchanged source.
			if (myFile != null)
				CurrentSettings.setCurrentFile(myFile);
			JOptionPane.showMessageDialog(Cytoscape.getDesktop(),
					"Current BioGRID data source is now "
							+ CurrentSettings.getCurrentFile(), null,
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
