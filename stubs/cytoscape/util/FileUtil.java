/* Stand-in for the Cytoscape 2 host: asks the user for a file. */
package cytoscape.util;

import cytoscape.Cytoscape;

import java.io.File;

import javax.swing.JFileChooser;

public class FileUtil {
	public static final int LOAD = 0;

	/** Returns the chosen file, or null when the user cancels. */
	public static File getFile(String title, int loadOrSave) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(title);
		if (chooser.showOpenDialog(Cytoscape.getDesktop()) != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile();
	}
}
