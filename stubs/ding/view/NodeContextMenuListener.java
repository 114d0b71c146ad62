/* Stand-in for the Cytoscape 2 host: adds items to a node's right-click menu before it shows. */
package ding.view;

import giny.view.NodeView;

import javax.swing.JPopupMenu;

public interface NodeContextMenuListener {
	void addNodeContextMenuItems(NodeView nodeView, JPopupMenu menu);
}
