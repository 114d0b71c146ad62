/* Stand-in for the Cytoscape 2 host: a node view that keeps the shapes drawn on it, centred on the node. */
package ding.view;

import cytoscape.CyNode;

import giny.view.NodeView;

import java.awt.Paint;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DNodeView implements NodeView {
	private final CyNode node;
	private final List<CustomGraphic> customGraphics = new ArrayList<CustomGraphic>();

	public DNodeView(CyNode node) {
		this.node = node;
	}

	public CyNode getNode() {
		return node;
	}

	/**
	 * The shape and paint are only stored; nothing here draws them, unlike Cytoscape 2, which
	 * renders custom graphics on the node.
	 */
	public synchronized CustomGraphic addCustomGraphic(Shape shape, Paint paint) {
		CustomGraphic customGraphic = new CustomGraphic(shape, paint);
		customGraphics.add(customGraphic);
		return customGraphic;
	}

	public synchronized boolean removeCustomGraphic(CustomGraphic customGraphic) {
		return customGraphics.remove(customGraphic);
	}

	public synchronized Iterator<CustomGraphic> customGraphicIterator() {
		return new ArrayList<CustomGraphic>(customGraphics).iterator();
	}

	public static class CustomGraphic {
		public final Shape shape;
		public final Paint paint;

		CustomGraphic(Shape shape, Paint paint) {
			this.shape = shape;
			this.paint = paint;
		}
	}
}
