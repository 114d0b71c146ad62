/* Stand-in for the Cytoscape 2 host: the base class of a plug-in, with the hook called on exit. */
package cytoscape.plugin;

public abstract class CytoscapePlugin {
	public void onCytoscapeExit() {
	}
}
