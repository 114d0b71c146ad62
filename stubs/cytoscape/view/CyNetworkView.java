/*
 * Stand-in for the Cytoscape 2 host: a network view is a plain inner window listing the network's
 * node views (with what is drawn on each) and its edges. The selected rows are the selected nodes;
 * a right-click on a row shows the menu that the registered NodeContextMenuListeners build.
 */
package cytoscape.view;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;

import ding.view.DNodeView;
import ding.view.NodeContextMenuListener;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Here a view is a Swing inner window of node and edge rows, with each node's custom graphics
 * drawn as a 24-pixel icon in its row; in Cytoscape 2, CyNetworkView is an interface and its view
 * draws the network as a graph.
 */
public class CyNetworkView extends JInternalFrame {
	private final CyNetwork network;
	private final Map<CyNode, DNodeView> nodeViews = new LinkedHashMap<CyNode, DNodeView>();
	private final DefaultListModel<DNodeView> nodeRows = new DefaultListModel<DNodeView>();
	private final DefaultListModel<String> edgeRows = new DefaultListModel<String>();
	private final JList<DNodeView> nodeList = new JList<DNodeView>(nodeRows);
	private final List<NodeContextMenuListener> menuListeners = new ArrayList<NodeContextMenuListener>();

	public CyNetworkView(CyNetwork network) {
		super(network.getTitle(), true, true, true, true);
		this.network = network;
		nodeList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean selected, boolean focused) {
				final DNodeView nodeView = (DNodeView) value;
				super.getListCellRendererComponent(list, nodeView.getNode().getIdentifier(), index,
						selected, focused);
				setIcon(new Icon() {
					public void paintIcon(Component c, Graphics g, int x, int y) {
						Graphics2D g2 = (Graphics2D) g.create();
						g2.translate(x + 12, y + 12);
						Iterator<DNodeView.CustomGraphic> i = nodeView.customGraphicIterator();
						while (i.hasNext()) {
							DNodeView.CustomGraphic customGraphic = i.next();
							g2.setPaint(customGraphic.paint);
							g2.fill(customGraphic.shape);
						}
						g2.dispose();
					}

					public int getIconWidth() {
						return 24;
					}

					public int getIconHeight() {
						return 24;
					}
				});
				return this;
			}
		});
		nodeList.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int row = nodeList.locationToIndex(e.getPoint());
				if (!SwingUtilities.isRightMouseButton(e) || row < 0)
					return;
				JPopupMenu menu = new JPopupMenu();
				for (NodeContextMenuListener listener : menuListeners)
					listener.addNodeContextMenuItems(nodeRows.get(row), menu);
				menu.show(nodeList, e.getX(), e.getY());
			}
		});
		network.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (SwingUtilities.isEventDispatchThread())
					showNetwork();
				else
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							showNetwork();
						}
					});
			}
		});
		showNetwork();
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(nodeList),
				new JScrollPane(new JList<String>(edgeRows))));
		setSize(560, 400);
		setVisible(true);
	}

	/** Adds rows for the nodes and edges that the network gained since the last call. */
	private void showNetwork() {
		Iterator nodes = network.nodesIterator();
		while (nodes.hasNext()) {
			CyNode node = (CyNode) nodes.next();
			if (!nodeViews.containsKey(node)) {
				nodeViews.put(node, new DNodeView(node));
				nodeRows.addElement(nodeViews.get(node));
			}
		}
		Iterator edges = network.edgesIterator();
		for (int i = 0; edges.hasNext(); i++) {
			CyEdge edge = (CyEdge) edges.next();
			if (i >= edgeRows.size())
				edgeRows.addElement(edge.getIdentifier());
		}
	}

	public CyNetwork getNetwork() {
		return network;
	}

	public List getSelectedNodes() {
		return nodeList.getSelectedValuesList();
	}

	public Iterator getNodeViewsIterator() {
		return new ArrayList<DNodeView>(nodeViews.values()).iterator();
	}

	public void addNodeContextMenuListener(NodeContextMenuListener listener) {
		menuListeners.add(listener);
	}

	/** Draws again what is drawn on the node views. */
	public void updateView() {
		nodeList.repaint();
	}
}
