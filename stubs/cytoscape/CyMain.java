/*
 * Stand-in for the Cytoscape 2 host's start: shows the desktop, creates the plug-in class named
 * on the command line, and calls its exit hook when the desktop window closes.
 */
package cytoscape;

import cytoscape.plugin.CytoscapePlugin;
import cytoscape.view.CytoscapeDesktop;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class CyMain {
	public static void main(final String[] args) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				CytoscapeDesktop desktop = Cytoscape.getDesktop();
				final CytoscapePlugin plugin;
				try {
					plugin = (CytoscapePlugin) Class.forName(args[0]).newInstance();
				} catch (Exception e) {
					throw new RuntimeException("Cannot load plug-in " + args[0], e);
				}
				desktop.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				desktop.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						plugin.onCytoscapeExit();
					}
				});
				desktop.setVisible(true);
			}
		});
	}
}
