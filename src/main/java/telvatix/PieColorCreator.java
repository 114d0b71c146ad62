/*
 * Each call recounts, over every edge of the current view's network, how many of each node's edges
 * map to the Physical and to the Genetic type. It then removes whatever pie this class drew on
 * each node view before and, when showing, draws one arc per non-empty slice. The static drawn map
 * is the only state kept between calls, so the next call finds its own pies again and leaves other
 * custom graphics on a node view alone.
 */
package telvatix;

import cytoscape.CyEdge;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.view.CyNetworkView;

import ding.view.DNodeView;

import java.awt.Color;
import java.awt.geom.Arc2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Draws on each node of the current network view a pie whose slices are the shares of the node's
 * edges by experimental system type, as CurrentSettings.experimentTypeMap gives it.
 */
public class PieColorCreator {
    /**
     * Parallel to SLICE_COLORS: slice s counts the edges whose mapped type equals SLICE_TYPES[s]
     * and is painted SLICE_COLORS[s]; edges of any other type count for no slice.
     */
    public static final String[] SLICE_TYPES = {"Physical", "Genetic"};
    public static final Color[] SLICE_COLORS = {new Color(51, 102, 204), new Color(51, 153, 51)};

    // What was drawn, so that only that is taken away.
    private static Map<DNodeView, List<DNodeView.CustomGraphic>> drawn =
        new HashMap<DNodeView, List<DNodeView.CustomGraphic>>();

    /**
     * With true, draws the pies anew; with false, takes them away.
     */
    public static void changeColors(boolean show){
        CyNetworkView view = Cytoscape.getCurrentNetworkView();
        if (view == null){
            return;
        }
        Map<CyNode, int[]> counts = new HashMap<CyNode, int[]>();
        Iterator edges = view.getNetwork().edgesIterator();
        while (edges.hasNext()){
            CyEdge edge = (CyEdge)edges.next();
            Object type = CurrentSettings.experimentTypeMap.get(Cytoscape.getEdgeAttributes()
                .getStringAttribute(edge.getIdentifier(), "experimentalSystem"));
            for (int s = 0; s < SLICE_TYPES.length; s++){
                if (SLICE_TYPES[s].equals(type)){
                    count(counts, edge.getSource(), s);
                    // A self-loop counts once for its node, not twice.
                    if (edge.getTarget() != edge.getSource()){
                        count(counts, edge.getTarget(), s);
                    }
                }
            }
        }
        Iterator nodeViews = view.getNodeViewsIterator();
        while (nodeViews.hasNext()){
            DNodeView nodeView = (DNodeView)nodeViews.next();
            // Removed whether show is true or false, so a second Add Colors replaces the pies
            // instead of stacking them.
            List<DNodeView.CustomGraphic> old = drawn.remove(nodeView);
            if (old != null){
                for (DNodeView.CustomGraphic customGraphic : old){
                    nodeView.removeCustomGraphic(customGraphic);
                }
            }
            int[] count = counts.get(nodeView.getNode());
            // A count array exists only once count has incremented one of its slices, so count[0]
            // + count[1] is at least one and the division below is never by zero; nodes with no
            // Physical or Genetic edge get no pie.
            if (show && count != null){
                List<DNodeView.CustomGraphic> slices = new ArrayList<DNodeView.CustomGraphic>();
                // Arc2D angles are degrees counter-clockwise from three o'clock, so 90 starts at
                // the top; for 1 physical and 2 genetic edges the slices run 90 to 210 (360 * 1 /
                // 3 = 120) and 210 to 450 (240).
                double start = 90;
                for (int s = 0; s < SLICE_TYPES.length; s++){
                    double extent = 360.0 * count[s] / (count[0] + count[1]);
                    if (extent > 0){
                        // A 20-by-20 box centred on the node's origin; a slice with zero extent is
                        // skipped so no empty arc is added.
                        slices.add(nodeView.addCustomGraphic(
                            new Arc2D.Double(-10, -10, 20, 20, start, extent, Arc2D.PIE), SLICE_COLORS[s]));
                    }
                    start += extent;
                }
                drawn.put(nodeView, slices);
            }
        }
        view.updateView();
    }

    private static void count(Map<CyNode, int[]> counts, CyNode node, int slice){
        if (!counts.containsKey(node)){
            counts.put(node, new int[SLICE_TYPES.length]);
        }
        counts.get(node)[slice]++;
    }
}
