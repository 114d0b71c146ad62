package telvatix;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers shared by the filters, the model and the file reader and writer.
 */
public class BiogridUtilities {

	/**
	 * Interaction's properties in the column order of a BioGRID tab2 line, which is also the
	 * order of Interaction.getTab2String. BiogridFileReader stores each one as an edge attribute
	 * of the same name.
	 */
	public static final String[] TAB2_FIELDS = {"biogridId", "egIdA", "egIdB", "bgIdA", "bgIdB",
			"interactorA", "interactorB", "officialSymbolA", "officialSymbolB", "aliasesA",
			"aliasesB", "experimentalSystem", "interactionType", "source", "pmid", "organismA",
			"organismB", "throughPut", "score", "modification", "phenotypes", "qualifications",
			"tags", "sourceDatabase"};

	/**
	 * Joins the list with '|'; an empty list gives "".
	 */
	public static String pipedList(List list) {
		return String.join("|", list);
	}

	public static String newLineList(List list) {
		return String.join("\n", list);
	}

	/**
	 * Removes the empty strings in place.
	 */
	public static void removeEmptyStringList(ArrayList<String> list) {
		list.removeAll(Collections.singleton(""));
	}

	/**
	 * The property of Interaction named by one of TAB2_FIELDS.
	 */
	public static PropertyDescriptor property(String field) {
		try {
			return new PropertyDescriptor(field, Interaction.class);
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException(field, e);
		}
	}

	/**
	 * The network's edges rebuilt as Interactions from their attributes, or null when an edge
	 * lacks the tab2-only fields, as an edge read from a tab1 file does.
	 */
	public static List<Interaction> getTab2Interactions(CyNetwork cyNetwork) {
		CyAttributes edgeAttributes = Cytoscape.getEdgeAttributes();
		List<Interaction> interactions = new ArrayList<Interaction>();
		Iterator edges = cyNetwork.edgesIterator();
		while (edges.hasNext()) {
			String edgeId = ((CyEdge) edges.next()).getIdentifier();
			if (!edgeAttributes.hasAttribute(edgeId, "biogridId"))
				return null;
			Interaction interaction = new Interaction();
			for (String field : TAB2_FIELDS) {
				Object value = edgeAttributes.getAttribute(edgeId, field);
				try {
					if (value != null)
						property(field).getWriteMethod().invoke(interaction, value);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(field, e);
				}
			}
			interactions.add(interaction);
		}
		return interactions;
	}
}
