/*
 * Context-menu action for one node view: when run, it expands that node's interactions from the
 * current BioGRID file into the network of the current view, through ExpandUtil.
 */
package telvatix;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.util.CytoscapeAction;

import giny.view.NodeView;

import java.awt.event.ActionEvent;
import java.io.File;

public class ExpandAction extends CytoscapeAction {

	NodeView nodeView;

	public ExpandAction(NodeView nodeView) {
		super("Expand");
		this.putValue(SHORT_DESCRIPTION, "Expand node");
		this.nodeView = nodeView;
	}

	public void actionPerformed(ActionEvent ae) {
	    File myFile = CurrentSettings.getCurrentFile();
	    CyNetwork cyNetwork = Cytoscape.getCurrentNetworkView().getNetwork();
	    ExpandUtil.expand(myFile, cyNetwork, nodeView);
	}
}
