/*
 * Stand-in for the Cytoscape 2 host: the desktop window, with a Plugins menu and an area where
 * network views open as inner windows.
 */
package cytoscape.view;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.event.SwingPropertyChangeSupport;

public class CytoscapeDesktop extends JFrame {
	public static final String NETWORK_VIEW_CREATED = "NETWORK_VIEW_CREATED";

	private final SwingPropertyChangeSupport propertyChangeSupport = new SwingPropertyChangeSupport(this);
	private final JDesktopPane networkViewArea = new JDesktopPane();
	private final CyMenus cyMenus;

	public CytoscapeDesktop() {
		super("Cytoscape (stand-in)");
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		cyMenus = new CyMenus(menuBar);
		add(networkViewArea);
		setSize(900, 650);
	}

	public CyMenus getCyMenus() {
		return cyMenus;
	}

	public SwingPropertyChangeSupport getSwingPropertyChangeSupport() {
		return propertyChangeSupport;
	}

	public void addNetworkView(CyNetworkView view) {
		int offset = 30 * (networkViewArea.getAllFrames().length % 8);
		view.setLocation(offset, offset);
		networkViewArea.add(view);
		try {
			view.setSelected(true);
		} catch (PropertyVetoException e) {
			// the view stays in the background
		}
	}
}
