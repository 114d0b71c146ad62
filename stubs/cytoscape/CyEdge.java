/* Stand-in for the Cytoscape 2 host: a directed edge between two nodes. */
package cytoscape;

public class CyEdge {
	private final String identifier;
	private final CyNode source, target;

	CyEdge(String identifier, CyNode source, CyNode target) {
		this.identifier = identifier;
		this.source = source;
		this.target = target;
	}

	public String getIdentifier() {
		return identifier;
	}

	public CyNode getSource() {
		return source;
	}

	public CyNode getTarget() {
		return target;
	}
}
