/*
 * Runs each user job end to end against a started host. Menu clicks, dialog presses and file
 * choices go through the Gui helpers, and each test then checks the resulting network, saved file,
 * settings or node graphics. All tests share one plug-in and the static CurrentSettings, so a test
 * that relies on the current file or filter set puts it in place itself first.
 */
package telvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static telvatix.Gui.*;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.view.CyNetworkView;

import ding.view.DNodeView;

import java.awt.geom.Arc2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** One test a job, run as the host runs the plug-in. */
public class JobsTest {

	@Before
	public void start() throws Exception {
		// Starts the host only on the first call but resets the current filter to No filtering
		// every time, so a filter chosen in one test does not reach the next.
		plugin();
	}

	/**
	 * Finds items anywhere in the submenu, since findAll also descends into a JMenu's popup.
	 */
	static JMenuItem menuItem(String name) {
		JMenu submenu = find(Cytoscape.getDesktop().getJMenuBar(), JMenu.class, "TelvaTix");
		return find(submenu, JMenuItem.class, name);
	}

	@Test
	public void startPutsTheActionsInOneSubmenuAndTheOperationsInEveryNodeMenu() throws Exception {
		List<String> names = new ArrayList<String>();
		for (JMenuItem item : findAll(find(Cytoscape.getDesktop().getJMenuBar(), JMenu.class,
				"TelvaTix"), JMenuItem.class, null))
			names.add(item.getText());
		// The order in which the TelvaTix constructor registers its actions.
		assertEquals(Arrays.asList("Create network", "View/change current data source", "Filters",
				"Save network to file", "Add Colors", "Remove Colors"), names);
		read(TAB1);
		// Right-clicking row 0 of the view's JList opens the node menu, which exists because
		// TelvaTix adds a listener to every new view.
		assertTrue(contextMenuItem(Cytoscape.getCurrentNetworkView(), 0, "Biogrid Operations") instanceof JMenu);
	}

	@Test
	public void newFilterRefusesBadInputThenSaveMakesItCurrent() throws Exception {
		click(menuItem("Filters"));
		press("Current Filter", "New");
		final JTextField name = find(window("Set filter: name"), JTextField.class, null);
		JTextField threshold = findAll(window("Set filter: name"), JTextField.class, null).get(1);
		// Each row holds a name, a threshold and the start of the message expected to refuse them:
		// zero, letters and a number past int range are all refused, and the dialog must stay open
		// afterwards.
		String[][] refusals = {{"", "", "Please choose a name"}, {"Mine", "0", "must be an integer"},
				{"Mine", "abc", "must be an integer"}, {"Mine", "99999999999", "must be an integer"},
				{"No filtering", "", "Name already exists"}};
		for (String[] refusal : refusals) {
			name.setText(refusal[0]);
			threshold.setText(refusal[1]);
			press("Set filter: name", "OK");
			press(refusal[2], "OK");
			assertTrue(window("Set filter: name").isShowing());
		}
		name.setText("Mine");
		final JComboBox papers = findAll(window("Set filter: name"), JComboBox.class, null).get(1);
		// A threshold typed while Exclude all is chosen and then left by switching to Include only
		// is expected not to be kept, as the MAX_INTS_PER_PAPER assertion below checks.
		papers.setSelectedItem("Exclude all");
		threshold.setText("5");
		papers.setSelectedItem("Include only");
		// Ticking Two-hybrid marks it as excluded evidence, as getExcludedEvidenceCodes is
		// expected to show.
		click(find(window("Set filter: name"), JCheckBox.class, "Two-hybrid"));
		press("Set filter: name", "OK");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !name.isShowing();
			}
		});
		// Renaming an existing filter to a name already taken is refused as well, and Cancel
		// leaves Mine unchanged.
		press("Current Filter", "View/Edit");
		find(window("Set filter: name"), JTextField.class, null).setText("No filtering");
		press("Set filter: name", "OK");
		press("Name already exists", "OK");
		press("Set filter: name", "Cancel");
		JComboBox filters = find(window("Current Filter"), JComboBox.class, null);
		filters.setSelectedItem("Mine");
		// Save is what makes the selected filter current; the wait polls until the current id has
		// changed.
		press("Current Filter", "Save");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Mine".equals(CurrentSettings.getFilterAttributesId());
			}
		});
		assertEquals(Arrays.asList("Two-hybrid"),
				CurrentSettings.getCurrentFilterAttributes().getExcludedEvidenceCodes());
		assertEquals(FilterAttributes.MAX_INTS_PER_PAPER, CurrentSettings.getCurrentFilterAttributes().getHtpThreshold());
		assertFalse(CurrentSettings.getFilterAttributesSet().get("No filtering").isEditable());
	}

	@Test
	public void builtInFilterCannotBeEditedOrDeleted() throws Exception {
		click(menuItem("Filters"));
		find(window("Current Filter"), JComboBox.class, null).setSelectedItem("No filtering");
		press("Current Filter", "View/Edit");
		press("Cannot edit filter", "OK");
		press("Current Filter", "Delete");
		// Deleting asks for confirmation first and only then refuses for the built-in filter.
		press("Are you sure", "Yes");
		press("Cannot delete filter", "OK");
		press("Current Filter", "Save");
		assertTrue(CurrentSettings.getFilterAttributesSet().containsKey("No filtering"));
		HashMap<String, FilterAttributes> filters = CurrentSettings.getFilterAttributesSet();
		// With an empty filter set, View/Edit must still refuse and Save still close the dialog;
		// the finally puts the shared set back for the other tests.
		CurrentSettings.setFilterAttributesSet(new HashMap<String, FilterAttributes>());
		try {
			click(menuItem("Filters"));
			press("Current Filter", "View/Edit");
			press("Cannot edit filter", "OK");
			press("Current Filter", "Save");
		} finally {
			CurrentSettings.setFilterAttributesSet(filters);
		}
	}

	@Test
	public void dataSourceShowsNotSetThenTheChosenFile() throws Exception {
		// With no current file the dialog first asks whether to change the source.
		CurrentSettings.setCurrentFile(null);
		click(menuItem("View/change current data source"));
		press("is  not set . Do you want to change it?", "Yes");
		choose("Choose Biogrid Tabfile", TAB2, true);
		press("Current BioGRID data source is now " + TAB2, "OK");
		assertEquals(TAB2, CurrentSettings.getCurrentFile());
	}

	@Test
	public void createNetworkBuildsEveryInteractorAndInteraction() throws Exception {
		// The tab2 file holds five interactions among five distinct nodes.
		CyNetwork network = read(TAB2);
		assertEquals(5, network.getNodeCount());
		// TreeSet sorts the ids as strings, so 103 comes before 12 and 9 comes last.
		assertEquals("[103, 12, 40, 41, 9]", edges(network).toString());
		assertEquals(network, Cytoscape.getCurrentNetworkView().getNetwork());
		// After the chooser is cancelled and the Using filter message is closed, no new network
		// has replaced the current one.
		click(menuItem("Create network"));
		choose("Choose file for network creation", TAB1, false);
		press("Using filter", "OK");
		assertEquals(network, Cytoscape.getCurrentNetworkView().getNetwork());
	}

	@Test
	public void expandAddsTheNodesInteractorsOnce() throws Exception {
		// Expand reads its interactors from the current data source, here the tab2 file, into a
		// network built from tab1.
		CurrentSettings.setCurrentFile(TAB2);
		final CyNetwork network = read(TAB1);
		CyNetworkView view = Cytoscape.getCurrentNetworkView();
		// Both rounds must end at five edges: a tab2 edge is keyed by its BioGRID id, so reading
		// the same interaction again finds the existing edge instead of adding one.
		for (int twice = 0; twice < 2; twice++) {
			click(contextMenuItem(view, 0, "Expand"));
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return network.getEdgeCount() == 5;
				}
			});
		}
		// Tab1 edges have no biogridId, so edges lists them by experimental system.
		assertEquals("[103, 9, PCA, Synthetic Rescue, Two-hybrid]", edges(network).toString());
		assertEquals(7, network.getNodeCount());
	}

	@Test
	public void expandAllSelectedAddsEachSelectedNodesInteractors() throws Exception {
		CurrentSettings.setCurrentFile(TAB2);
		final CyNetwork network = read(TAB1);
		CyNetworkView view = Cytoscape.getCurrentNetworkView();
		// Rows 0 and 3 are selected and the menu is opened on row 3, so both of those nodes are
		// expanded.
		find(view, javax.swing.JList.class, null).setSelectedIndices(new int[] {0, 3});
		click(contextMenuItem(view, 3, "Expand All Selected"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return network.getEdgeCount() == 6;
			}
		});
		assertEquals("[103, 41, 9, PCA, Synthetic Rescue, Two-hybrid]", edges(network).toString());
	}

	@Test
	public void saveWritesTheNetworkAsTab2InBiogridIdOrder() throws Exception {
		read(TAB2);
		final File saved = new File(temporaryFolder(), "saved.tab2.txt");
		click(menuItem("Save network to file"));
		// The name is given without an extension, and the file checked is saved.tab2.txt, the
		// extension that the save action adds.
		choose("Save Biogrid Tab File", new File(saved.getParent(), "saved"), true);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return saved.length() > 0;
			}
		});
		List<String> source = Files.readAllLines(TAB2.toPath());
		List<String> lines = Files.readAllLines(saved.toPath());
		assertEquals(BiogridFileWriter.TAB2_HEADER, lines.get(0));
		int[] order = {3, 2, 4, 5, 1};
		for (int n = 0; n < order.length; n++)
			assertEquals(source.get(order[n]) + "\t", lines.get(n + 1));
		// One header line plus five interactions.
		assertEquals(6, lines.size());
		// Saving over an existing file must prompt, and closing that prompt must leave the file's
		// content as it was.
		Files.write(saved.toPath(), Arrays.asList("kept"));
		click(menuItem("Save network to file"));
		choose("Save Biogrid Tab File", saved, true);
		final Window exists = window("already exists");
		click(new Runnable() {
			public void run() {
				exists.dispatchEvent(new WindowEvent(exists, WindowEvent.WINDOW_CLOSING));
			}
		});
		assertEquals(Arrays.asList("kept"), Files.readAllLines(saved.toPath()));
		read(TAB1);
		click(menuItem("Save network to file"));
		// A network read from tab1 lacks the tab2 fields, so the save is reported as Unable to
		// write network and the writer's own message is not left showing.
		choose("Save Biogrid Tab File", new File(saved.getParent(), "tab1"), true);
		press("Unable to write network", "OK");
		for (Window w : Window.getWindows())
			assertFalse(w.isShowing() && find(w, JLabel.class, "No file was written") != null);
	}

	@Test
	public void addColorsDrawsPhysicalAndGeneticSharesAndRemoveColorsTakesThemAway() throws Exception {
		read(TAB2);
		final CyNetworkView view = Cytoscape.getCurrentNetworkView();
		final JMenuItem remove = menuItem("Remove Colors");
		// Remove Colors is enabled only while colours are shown, through AddPieColors.setActive.
		assertFalse(remove.isEnabled());
		click(menuItem("Add Colors"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return remove.isEnabled();
			}
		});
		// YAL001C: 2 physical; YAL002W: 1 and 1; YAL003W: 1 physical, 2 genetic; 854: 1 genetic
		String[] slices = {"P360", "P180 G180", "P120 G240", "G360", "P360"};
		// Node views are expected in the order of slices; each slice is read back as P or G by its
		// colour plus its rounded extent, e.g. 1 physical edge of 3 gives 360 * 1 / 3 = 120.
		Iterator nodeViews = view.getNodeViewsIterator();
		for (int n = 0; nodeViews.hasNext(); n++) {
			StringBuilder shown = new StringBuilder();
			Iterator<DNodeView.CustomGraphic> i = ((DNodeView) nodeViews.next()).customGraphicIterator();
			while (i.hasNext()) {
				DNodeView.CustomGraphic slice = i.next();
				shown.append(shown.length() > 0 ? " " : "")
						.append(slice.paint == PieColorCreator.SLICE_COLORS[0] ? "P" : "G")
						.append(Math.round(((Arc2D) slice.shape).getAngleExtent()));
			}
			assertEquals(slices[n], shown.toString());
		}
		// After Remove Colors no node view has any custom graphic left.
		click(remove);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !remove.isEnabled();
			}
		});
		Iterator removed = view.getNodeViewsIterator();
		while (removed.hasNext())
			assertFalse(((DNodeView) removed.next()).customGraphicIterator().hasNext());
	}

	@Test
	public void settingsComeBackAtTheNextStart() throws Exception {
		FilterAttributes kept = new FilterAttributes();
		kept.setId("Kept");
		kept.addEvidence("PCA");
		CurrentSettings.addFilterAttributes(kept);
		CurrentSettings.setCurrentFilterAttributes(kept);
		CurrentSettings.setCurrentFile(TAB1);
		// Writes the settings file into the temporary home that plugin set; the in-memory settings
		// are then undone so that readSettings alone has to bring them back.
		plugin.onCytoscapeExit();
		CurrentSettings.removeFilterAttributes(kept);
		CurrentSettings.setCurrentFile(null);
		plugin.readSettings();
		assertEquals("Kept", CurrentSettings.getFilterAttributesId());
		assertEquals(Arrays.asList("PCA"), CurrentSettings.getCurrentFilterAttributes().getExcludedEvidenceCodes());
		assertEquals(TAB1, CurrentSettings.getCurrentFile());
	}

	@Test
	public void filterAttributesMainPrintsTheSizeOfAnEmptyStringSplitOnBar() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer only around the call and put back at once, so later
		// output reaches the console again; trim drops the line separator.
		System.setOut(new PrintStream(printed));
		FilterAttributes.main(new String[0]);
		System.setOut(out);
		assertEquals("1", printed.toString().trim());
	}
}
