/*
 * Action that expands every node selected in the current network view, reading interactions from
 * the current BioGRID file through ExpandUtil.
 */
package telvatix;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.util.CytoscapeAction;

import ding.view.DNodeView;

import giny.view.NodeView;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExpandSelectedAction extends CytoscapeAction {

	NodeView nodeView;

	List<CyNode> selectedNodes;

	public ExpandSelectedAction(NodeView nodeView) {
		super("Expand Selected");
		this.putValue(SHORT_DESCRIPTION, "Expands all selected nodes");
		this.nodeView = nodeView;
		// The selection is captured here, when the action is built, so nodes selected or cleared
		// afterwards do not change what actionPerformed expands.
		List<DNodeView> nodeViews = Cytoscape.getCurrentNetworkView()
				.getSelectedNodes();
		selectedNodes = new ArrayList<CyNode>();
		for (DNodeView selectedView : nodeViews) {
			selectedNodes.add((CyNode) selectedView.getNode());
		}
	}

	public void actionPerformed(ActionEvent ae) {
		File myFile = CurrentSettings.getCurrentFile();
		CyNetwork cyNetwork = Cytoscape.getCurrentNetworkView().getNetwork();
		ExpandUtil.expand(selectedNodes, myFile, cyNetwork);
	}
}
