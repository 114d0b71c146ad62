package telvatix;

import ding.view.NodeContextMenuListener;

import giny.view.NodeView;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Adds a "Biogrid Operations" submenu each time a node's context menu is built.
 */
public class MyNodeContextMenuListener implements NodeContextMenuListener {
    /**
     * Called prior to display of the menu.  Note that the popup menu item can
     * be null if no menu is currently being displayed.  Therefore, plugin
     * writers must create the JPopupMenu on the fly if it is null.
     *
     * @param nodeView the currently selected node.
     * @param menu The menu to modify.
     */
    public void addNodeContextMenuItems (NodeView nodeView, JPopupMenu menu){
        // if the menu is null, this means that no menu is being displayed.
        // therefore, create a new JPopupMenu.
        
        if (menu == null) {
            // A menu created here is only a local object; this method does not show it.
            menu = new JPopupMenu();
        }
        JMenu subMenu = new JMenu("Biogrid Operations");
        menu.add(subMenu);
        
        JMenuItem mi1 = new JMenuItem("Expand");
        subMenu.add(mi1);
        // Both actions get the node view that was right-clicked.
        mi1.addActionListener(new ExpandAction(nodeView));
        JMenuItem mi2 = new JMenuItem("Expand All Selected");
        subMenu.add(mi2);
        mi2.addActionListener(new ExpandSelectedAction(nodeView));
    }
}
