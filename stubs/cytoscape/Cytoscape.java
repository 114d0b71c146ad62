/*
 * Stand-in for the Cytoscape 2 host, which no registry serves: only the members that the plug-in
 * calls. It keeps one node and one edge per identifier, their attributes, the desktop and the
 * current network view.
 */
package cytoscape;

import cytoscape.data.CyAttributes;
import cytoscape.view.CyNetworkView;
import cytoscape.view.CytoscapeDesktop;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class Cytoscape {
	private static final Map<String, CyNode> nodes = new HashMap<String, CyNode>();
	private static final Map<String, CyEdge> edges = new HashMap<String, CyEdge>();
	private static final CyAttributes edgeAttributes = new CyAttributes();
	private static CytoscapeDesktop desktop;
	private static CyNetworkView currentNetworkView;

	public static synchronized CytoscapeDesktop getDesktop() {
		if (desktop == null)
			desktop = new CytoscapeDesktop();
		return desktop;
	}

	public static CyNetworkView getCurrentNetworkView() {
		return currentNetworkView;
	}

	public static CyNetwork createNetwork(String title, boolean createView) {
		CyNetwork network = new CyNetwork(title);
		if (createView)
			createNetworkView(network);
		return network;
	}

	/** Shows the view in the desktop, makes it current and tells the NETWORK_VIEW_CREATED listeners. */
	public static CyNetworkView createNetworkView(CyNetwork network) {
		final CyNetworkView view = new CyNetworkView(network);
		view.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameActivated(InternalFrameEvent e) {
				currentNetworkView = view;
			}
		});
		currentNetworkView = view;
		getDesktop().addNetworkView(view);
		getDesktop().getSwingPropertyChangeSupport().firePropertyChange(
				CytoscapeDesktop.NETWORK_VIEW_CREATED, null, view);
		return view;
	}

	public static synchronized CyNode getCyNode(String identifier, boolean create) {
		CyNode node = nodes.get(identifier);
		if (node == null && create) {
			node = new CyNode(identifier);
			nodes.put(identifier, node);
		}
		return node;
	}

	/** The edge from source to target whose attribute attrName is attrValue; its id is "source (attrValue) target". */
	public static synchronized CyEdge getCyEdge(CyNode source, CyNode target, String attrName,
			String attrValue, boolean create) {
		String identifier = source.getIdentifier() + " (" + attrValue + ") " + target.getIdentifier();
		CyEdge edge = edges.get(identifier);
		if (edge == null && create) {
			edge = new CyEdge(identifier, source, target);
			edges.put(identifier, edge);
			edgeAttributes.setAttribute(identifier, attrName, attrValue);
		}
		return edge;
	}

	public static CyAttributes getEdgeAttributes() {
		return edgeAttributes;
	}
}
