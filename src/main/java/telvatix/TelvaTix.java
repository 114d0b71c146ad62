package telvatix;

import cytoscape.Cytoscape;
import cytoscape.plugin.CytoscapePlugin;
import cytoscape.util.CytoscapeAction;
import cytoscape.view.CyNetworkView;
import cytoscape.view.CytoscapeDesktop;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The plug-in: restores the saved settings, puts its actions in one submenu of Plugins, gives
 * every new network view the node context menu, and saves the settings on exit.
 */
public class TelvaTix extends CytoscapePlugin implements PropertyChangeListener {

	public TelvaTix() {
		// The static maps of CurrentSettings exist only after getInstance.
		CurrentSettings.getInstance();
		readSettings();
		AddPieColors addPieColors = new AddPieColors();
		RemovePieColors removePieColors = new RemovePieColors(addPieColors);
		addPieColors.removePieColors = removePieColors;
		CytoscapeAction[] actions = {new LoadTabAction(this), new ChangeFileAction(this),
				new FiltersAction(this), new SaveTabAction(this), addPieColors, removePieColors};
		for (CytoscapeAction action : actions) {
			action.setPreferredMenu("Plugins.TelvaTix");
			Cytoscape.getDesktop().getCyMenus().addAction(action);
		}
		Cytoscape.getDesktop().getSwingPropertyChangeSupport().addPropertyChangeListener(
				CytoscapeDesktop.NETWORK_VIEW_CREATED, this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		((CyNetworkView) e.getNewValue()).addNodeContextMenuListener(new MyNodeContextMenuListener());
	}

	/**
	 * One line per Saveable: its class name, a tab, its save string.
	 */
	static File getSettingsFile() {
		return new File(System.getProperty("user.home"), ".telvatix");
	}

	/**
	 * No file means a first run.
	 */
	void readSettings() {
		if (!getSettingsFile().exists())
			return;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(getSettingsFile()));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] classAndFields = line.split("\t", 2);
					for (Class propClass : CurrentSettings.getPropClasses()) {
						if (!propClass.getName().equals(classAndFields[0]))
							continue;
						// addAttributes keeps FilterAttributes; CurrentSettings sets its own fields.
						Saveable saveable = propClass == CurrentSettings.class
								? CurrentSettings.getInstance() : (Saveable) propClass.newInstance();
						saveable.setFieldsFromSaveString(classAndFields[1]);
						CurrentSettings.addAttributes(saveable);
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			System.out.println("Settings not restored from " + getSettingsFile());
			e.printStackTrace();
		}
	}

	public void onCytoscapeExit() {
		try {
			PrintWriter writer = new PrintWriter(getSettingsFile());
			for (Saveable saveable : CurrentSettings.getInstance().getAttributesSet())
				writer.println(saveable.getClass().getName() + "\t" + saveable.getSaveString());
			writer.close();
		} catch (IOException e) {
			System.out.println("Settings not saved to " + getSettingsFile());
			e.printStackTrace();
		}
	}
}
