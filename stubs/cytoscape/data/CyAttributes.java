/* Stand-in for the Cytoscape 2 host: named attribute values kept per node or edge identifier. */
package cytoscape.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyAttributes {
	private final Map<String, Map<String, Object>> values = new HashMap<String, Map<String, Object>>();

	private synchronized void put(String id, String name, Object value) {
		Map<String, Object> attributes = values.get(id);
		if (attributes == null) {
			attributes = new HashMap<String, Object>();
			values.put(id, attributes);
		}
		attributes.put(name, value);
	}

	/**
	 * Any value is stored whatever type the name held before; Cytoscape's CyAttributes throws
	 * IllegalArgumentException when the name already has another type.
	 */
	public void setAttribute(String id, String name, String value) {
		put(id, name, value);
	}

	public void setAttribute(String id, String name, Double value) {
		put(id, name, value);
	}

	public void setListAttribute(String id, String name, List value) {
		put(id, name, new ArrayList(value));
	}

	public synchronized Object getAttribute(String id, String name) {
		Map<String, Object> attributes = values.get(id);
		return attributes == null ? null : attributes.get(name);
	}

	public String getStringAttribute(String id, String name) {
		return (String) getAttribute(id, name);
	}

	public boolean hasAttribute(String id, String name) {
		return getAttribute(id, name) != null;
	}
}
