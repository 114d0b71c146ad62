/*
 * Stand-in for the Cytoscape 2 host: a network holds each node and edge once, in the order added,
 * and tells its listeners (the network's view) when it grows.
 */
package cytoscape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CyNetwork {
	private final String title;
	private final Set<CyNode> nodes = new LinkedHashSet<CyNode>();
	private final Set<CyEdge> edges = new LinkedHashSet<CyEdge>();
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	CyNetwork(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public synchronized Iterator nodesIterator() {
		return new ArrayList<CyNode>(nodes).iterator();
	}

	public synchronized Iterator edgesIterator() {
		return new ArrayList<CyEdge>(edges).iterator();
	}

	public synchronized int getNodeCount() {
		return nodes.size();
	}

	public synchronized int getEdgeCount() {
		return edges.size();
	}

	/** Adds the edge and its two nodes; an edge already here is not added again. */
	public CyEdge addEdge(CyEdge edge) {
		boolean added;
		synchronized (this) {
			nodes.add(edge.getSource());
			nodes.add(edge.getTarget());
			added = edges.add(edge);
		}
		if (added)
			fireChanged();
		return edge;
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	private void fireChanged() {
		for (ChangeListener listener : listeners)
			listener.stateChanged(new ChangeEvent(this));
	}
}
