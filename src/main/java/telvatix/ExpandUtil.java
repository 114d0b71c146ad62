/*
 * Builds a one-off filter for expanding nodes and runs the BioGRID file reader on it as a
 * background Cytoscape task. Both expand overloads copy the current filter set, force ORF-name
 * matching and interactor inclusion, and replace the gene list with the identifiers of the nodes
 * to expand. They then pass everything to executeExpand. A current filter set must exist, since
 * the copy constructor reads its fields.
 */
package telvatix;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.task.ui.JTaskConfig;
import cytoscape.task.util.TaskManager;

import giny.view.NodeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpandUtil {

	/*
	 * executeExpand is the main method for expanding nodes
	 */

	public static void expand(List<CyNode> selectedNodes, File myFile, CyNetwork cyNetwork) {
		// The copy clones the lists, so clearing genes below leaves the stored filter set
		// unchanged.
		FilterAttributes fa = new FilterAttributes(CurrentSettings.getCurrentFilterAttributes());
		fa.setOrfNamesSelected(true);
		fa.setIncludeInteractors(true);
		fa.removeAllGenes();

		System.out.println(selectedNodes);
		Iterator iterator = selectedNodes.iterator();
		while (iterator.hasNext()) {
			CyNode cyNode = (CyNode) iterator.next();
			fa.getIncludedGenes().add(cyNode.getIdentifier());
		}

		executeExpand(fa, cyNetwork, myFile, selectedNodes);
	}

	public static void expand(File myFile, CyNetwork cyNetwork, NodeView nodeView) {
		// call executeExpand()
		List<CyNode> expandNodes = new ArrayList<CyNode>();
		FilterAttributes fa = new FilterAttributes(CurrentSettings.getCurrentFilterAttributes());
		fa.setOrfNamesSelected(true);
		fa.setIncludeInteractors(true);
		fa.removeAllGenes();
		CyNode node = (CyNode) nodeView.getNode();
		expandNodes.add(node);
		fa.getIncludedGenes().add(node.getIdentifier());
		executeExpand(fa, cyNetwork, myFile, expandNodes);
	}

	private static void executeExpand(FilterAttributes fa, CyNetwork cyNetwork, File myFile,
			List<CyNode> expandNodes) {
		System.out.println(fa);
		BiogridFileReader biogridFileReader = new BiogridFileReader(fa, cyNetwork, myFile,
				expandNodes);
		// The task dialog is owned by the Cytoscape desktop, offers close and cancel buttons,
		// shows status and disposes itself when the task ends.
		JTaskConfig jTaskConfig = new JTaskConfig();
		jTaskConfig.setOwner(Cytoscape.getDesktop());
		jTaskConfig.displayCloseButton(true);
		jTaskConfig.displayCancelButton(true);
		jTaskConfig.displayStatus(true);
		jTaskConfig.setAutoDispose(true);
		// Execute Task in New Thread; pops open control panel
		TaskManager.executeTask(biogridFileReader, jTaskConfig);
	}
}
