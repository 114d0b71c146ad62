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
	private static final String[] TAB2_FIELDS = {"biogridId", "egIdA", "egIdB", "bgIdA", "bgIdB",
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
	 * Interaction's properties named by TAB2_FIELDS, in the same order; looked up once, since
	 * every interaction read or saved goes through them.
	 */
	public static final PropertyDescriptor[] TAB2_PROPERTIES = properties();

	private static PropertyDescriptor[] properties() {
		PropertyDescriptor[] properties = new PropertyDescriptor[TAB2_FIELDS.length];
		try {
			for (int f = 0; f < TAB2_FIELDS.length; f++)
				properties[f] = new PropertyDescriptor(TAB2_FIELDS[f], Interaction.class);
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		}
		return properties;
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
			for (PropertyDescriptor property : TAB2_PROPERTIES) {
				Object value = edgeAttributes.getAttribute(edgeId, property.getName());
				try {
					if (value != null)
						property.getWriteMethod().invoke(interaction, value);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(property.getName(), e);
				}
			}
			interactions.add(interaction);
		}
		return interactions;
	}
}
