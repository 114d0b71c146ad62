/* Stand-in for the Cytoscape 2 host: a menu action that names the menu it belongs in. */
package cytoscape.util;

import javax.swing.AbstractAction;

public abstract class CytoscapeAction extends AbstractAction {
	private String preferredMenu = "Plugins";

	public CytoscapeAction(String name) {
		super(name);
	}

	/** A dotted menu path, such as Plugins.Mine for the submenu Mine of Plugins. */
	public void setPreferredMenu(String preferredMenu) {
		this.preferredMenu = preferredMenu;
	}

	public String getPreferredMenu() {
		return preferredMenu;
	}
}
