package telvatix;

import static org.junit.Assert.fail;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.task.TaskMonitor;
import cytoscape.view.CyNetworkView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/** Test helper: the plug-in started as the host starts it, and a user's clicks and looks. */
class Gui {
	static final File TAB1 = resource("net.tab1.txt"), TAB2 = resource("net.tab2.txt");
	static final File HOME = temporaryFolder();
	static TelvaTix plugin;

	static File resource(String name) {
		return new File(Gui.class.getResource(name).getPath());
	}

	static File temporaryFolder() {
		try {
			return Files.createTempDirectory("telvatix").toFile();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The plug-in, started once with a settings folder of its own. */
	static synchronized TelvaTix plugin() throws Exception {
		if (plugin == null) {
			System.setProperty("user.home", HOME.getPath());
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					plugin = new TelvaTix();
					Cytoscape.getDesktop().setVisible(true);
				}
			});
		}
		CurrentSettings.setCurrentFilterAttributes("No filtering");
		return plugin;
	}

	/** Does it on the event thread, as a click does, and waits until it ends or opens a dialog. */
	static void click(Runnable action) throws Exception {
		SwingUtilities.invokeLater(action);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	static void click(final AbstractButton button) throws Exception {
		click(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		fail("waited in vain");
	}

	/** Every component of that type under the container whose text contains the text. */
	static <T extends Component> List<T> findAll(Container container, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			String shown = c instanceof AbstractButton ? ((AbstractButton) c).getText()
					: c instanceof JLabel ? ((JLabel) c).getText() : "";
			if (type.isInstance(c) && (text == null || String.valueOf(shown).contains(text)))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type, text));
		}
		if (container instanceof javax.swing.JMenu)
			found.addAll(findAll(((javax.swing.JMenu) container).getPopupMenu(), type, text));
		return found;
	}

	static <T extends Component> T find(Container container, Class<T> type, String text) {
		List<T> found = findAll(container, type, text);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Waits for the showing window that shows this text, or has it as its title. */
	static Window window(final String text) throws Exception {
		final Window[] window = new Window[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows())
					if (w.isShowing() && (find(w, Component.class, text) != null
							|| w instanceof Dialog && ((Dialog) w).getTitle().contains(text)))
						window[0] = w;
				return window[0] != null;
			}
		});
		return window[0];
	}

	/** Picks the file in the chooser of the window with this title, then approves or cancels. */
	static void choose(String title, final File file, final boolean approve) throws Exception {
		final JFileChooser chooser = find(window(title), JFileChooser.class, null);
		click(new Runnable() {
			public void run() {
				chooser.setSelectedFile(file);
				if (approve)
					chooser.approveSelection();
				else
					chooser.cancelSelection();
			}
		});
	}

	/** Presses the button in the window that shows this text. */
	static void press(String text, String button) throws Exception {
		click(find(window(text), AbstractButton.class, button));
	}

	/** The item of the node's right-click menu in the network view. */
	static JMenuItem contextMenuItem(CyNetworkView view, final int row, String item) throws Exception {
		final JList list = find(view, JList.class, null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				MenuSelectionManager.defaultManager().clearSelectedPath();
				java.awt.Point p = list.indexToLocation(row);
				list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0,
						MouseEvent.BUTTON3_DOWN_MASK, p.x + 2, p.y + 2, 1, true, MouseEvent.BUTTON3));
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MenuSelectionManager.defaultManager().getSelectedPath().length > 0;
			}
		});
		return find((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0],
				JMenuItem.class, item);
	}

	/** Reads the file into a new network as Create network does, after its confirmation. */
	static CyNetwork read(File file) {
		CyNetwork network = Cytoscape.createNetwork(file.getName(), false);
		new LoadTabAction(null).readFile(file, network);
		return network;
	}

	/** The network's edges by their BioGRID id, or by their experimental system for tab1 edges. */
	static Set<String> edges(CyNetwork network) {
		Set<String> ids = new TreeSet<String>();
		Iterator i = network.edgesIterator();
		while (i.hasNext()) {
			String id = ((CyEdge) i.next()).getIdentifier();
			Object biogridId = Cytoscape.getEdgeAttributes().getAttribute(id, "biogridId");
			ids.add(String.valueOf(biogridId != null ? biogridId
					: Cytoscape.getEdgeAttributes().getAttribute(id, "experimentalSystem")));
		}
		return ids;
	}

	/** Keeps what a task reports. */
	static class Monitor implements TaskMonitor {
		Throwable exception;
		String message;

		public void setPercentCompleted(int percent) {
		}

		public void setStatus(String status) {
		}

		public void setException(Throwable t, String userErrorMessage) {
			exception = t;
			message = userErrorMessage;
		}
	}
}
