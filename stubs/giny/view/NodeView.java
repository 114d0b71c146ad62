/* Stand-in for the Cytoscape 2 host: the view of one node. */
package giny.view;

import cytoscape.CyNode;

public interface NodeView {
	CyNode getNode();
}
