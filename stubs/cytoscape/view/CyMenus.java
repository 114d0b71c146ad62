/* Stand-in for the Cytoscape 2 host: puts each action in the menu named by its preferred menu path. */
package cytoscape.view;

import cytoscape.util.CytoscapeAction;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class CyMenus {
	private final JMenuBar menuBar;

	CyMenus(JMenuBar menuBar) {
		this.menuBar = menuBar;
		// Only a Plugins menu is created here, unlike Cytoscape 2, whose menu bar starts with
		// File, Edit, View and other menus.
		menuBar.add(new JMenu("Plugins"));
	}

	public void addAction(CytoscapeAction action) {
		String[] path = action.getPreferredMenu().split("\\.");
		JMenu menu = null;
		for (int i = 0; i < menuBar.getMenuCount() && menu == null; i++)
			if (menuBar.getMenu(i).getText().equals(path[0]))
				menu = menuBar.getMenu(i);
		if (menu == null)
			menu = (JMenu) menuBar.add(new JMenu(path[0]));
		for (int p = 1; p < path.length; p++) {
			JMenu subMenu = null;
			for (Component item : menu.getMenuComponents())
				if (item instanceof JMenu && ((JMenu) item).getText().equals(path[p]))
					subMenu = (JMenu) item;
			menu = subMenu != null ? subMenu : (JMenu) menu.add(new JMenu(path[p]));
		}
		menu.add(new JMenuItem(action));
	}
}
