package telvatix;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.task.Task;
import cytoscape.task.TaskMonitor;

import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Task that reads a BioGRID tab1 (11 columns) or tab2 (24 columns) file, keeps the interactions
 * that pass the filter and adds them to the network, a node per interactor and an edge per
 * interaction, with the interaction's fields as edge attributes.
 */
public class BiogridFileReader implements Task {

	private FilterAttributes filterAttributes;

	private CyNetwork cyNetwork;

	private File file;

	// null when a new network is created, else the nodes being expanded
	private List<CyNode> expandNodes;

	private TaskMonitor taskMonitor;

	private volatile boolean halted = false;

	public BiogridFileReader(FilterAttributes filterAttributes, CyNetwork cyNetwork, File file) {
		this(filterAttributes, cyNetwork, file, null);
	}

	public BiogridFileReader(FilterAttributes filterAttributes, CyNetwork cyNetwork, File file,
			List<CyNode> expandNodes) {
		this.filterAttributes = filterAttributes;
		this.cyNetwork = cyNetwork;
		this.file = file;
		this.expandNodes = expandNodes;
	}

	public void run() {
		if (file == null) {
			taskMonitor.setException(new FileNotFoundException(
					"Choose one with View/change current data source"), "No BioGRID data source is set");
			return;
		}
		try {
			taskMonitor.setStatus("Reading " + file.getName());
			List<Interaction> interactions = readInteractions();
			// The high-throughput threshold counts each paper's interactions in the whole file.
			Map<String, Integer> perPaper = new HashMap<String, Integer>();
			for (Interaction interaction : interactions) {
				Integer count = perPaper.get(interaction.getPmid());
				perPaper.put(interaction.getPmid(), count == null ? 1 : count + 1);
			}
			for (int n = 0; n < interactions.size() && !halted; n++) {
				if (isKept(interactions.get(n), perPaper))
					addInteraction(interactions.get(n));
				if (n % 1000 == 0)
					taskMonitor.setPercentCompleted(100 * n / interactions.size());
			}
			if (expandNodes == null)
				Cytoscape.createNetworkView(cyNetwork);
			taskMonitor.setStatus("Network has " + cyNetwork.getNodeCount() + " nodes and "
					+ cyNetwork.getEdgeCount() + " edges");
		} catch (Exception e) {
			taskMonitor.setException(e, "Unable to read " + file);
		}
	}

	/**
	 * Every data line, told apart by its number of columns; the tab2 column-name line starts
	 * with '#' and the tab1 one with INTERACTOR_A.
	 */
	private List<Interaction> readInteractions() throws IOException, ReflectiveOperationException {
		List<Interaction> interactions = new ArrayList<Interaction>();
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			String line;
			while ((line = reader.readLine()) != null && !halted) {
				String[] columns = line.split("\t");
				if (line.startsWith("#") || columns[0].equals("INTERACTOR_A"))
					continue;
				if (columns.length == 11) {
					interactions.add(new Interaction(columns[0], columns[1], columns[2],
							columns[3], aliases(columns[4]), aliases(columns[5]), columns[6],
							columns[7], columns[8], columns[9], columns[10]));
				} else if (columns.length == BiogridUtilities.TAB2_PROPERTIES.length) {
					interactions.add(tab2Interaction(columns));
				}
			}
		} finally {
			reader.close();
		}
		return interactions;
	}

	private static List<String> aliases(String column) {
		if (column.equals("N/A"))
			return new ArrayList<String>();
		return new ArrayList<String>(Arrays.asList(column.split("\\|")));
	}

	/**
	 * '-' leaves a field empty; list fields are '|'-separated and the score is a number.
	 */
	private static Interaction tab2Interaction(String[] columns) throws ReflectiveOperationException {
		Interaction interaction = new Interaction();
		for (int c = 0; c < columns.length; c++) {
			PropertyDescriptor property = BiogridUtilities.TAB2_PROPERTIES[c];
			Object value = columns[c];
			if (columns[c].equals("-"))
				continue;
			if (property.getPropertyType() == List.class)
				value = new ArrayList<String>(Arrays.asList(columns[c].split("\\|")));
			else if (property.getPropertyType() == Double.class)
				value = Double.valueOf(columns[c]);
			property.getWriteMethod().invoke(interaction, value);
		}
		return interaction;
	}

	/**
	 * A node is named by its ORF/systematic name, or by its Entrez Gene ID where that is empty.
	 */
	private static String nodeId(String interactor, String egId) {
		return interactor != null ? interactor : egId;
	}

	private boolean isKept(Interaction i, Map<String, Integer> perPaper) {
		FilterAttributes fa = filterAttributes;
		if (fa.hasEvidence(i.getExperimentalSystem()))
			return false;
		if (fa.isInterSpeciesExcluded() && !Objects.equals(i.getOrganismA(), i.getOrganismB()))
			return false;
		if (fa.isSelfInteractionsExcluded()
				&& nodeId(i.getInteractorA(), i.getEgIdA()).equals(nodeId(i.getInteractorB(), i.getEgIdB())))
			return false;
		if (!fa.getIncludedGenes().isEmpty()) {
			boolean a = matches(i.getInteractorA(), i.getEgIdA(), i.getOfficialSymbolA(), i.getAliasesA());
			boolean b = matches(i.getInteractorB(), i.getEgIdB(), i.getOfficialSymbolB(), i.getAliasesB());
			if (fa.isExcludeProteins() ? a || b : !(a && b || fa.isIncludeInteractors() && (a || b)))
				return false;
		}
		// With excludePapers a listed paper is dropped; without it only listed papers are kept.
		if (!fa.getPaperList().isEmpty() && fa.hasPaper(i.getPmid()) == fa.isExcludePapers())
			return false;
		return !(fa.isExcludePapers() && fa.getHtpThreshold() != FilterAttributes.MAX_INTS_PER_PAPER
				&& perPaper.get(i.getPmid()) > fa.getHtpThreshold());
	}

	private boolean matches(String orf, String egId, String officialSymbol, List aliases) {
		FilterAttributes fa = filterAttributes;
		for (String gene : fa.getIncludedGenes()) {
			if (fa.isOrfNamesSelected() && (gene.equalsIgnoreCase(orf) || gene.equalsIgnoreCase(egId)))
				return true;
			if (fa.isOfficialSymbolsSelected() && gene.equalsIgnoreCase(officialSymbol))
				return true;
			if (fa.isAliasesSelected())
				for (Object alias : aliases)
					if (gene.equalsIgnoreCase((String) alias))
						return true;
		}
		return false;
	}

	/**
	 * The same interaction read again finds its edge, so no second edge is added.
	 */
	private void addInteraction(Interaction i) throws ReflectiveOperationException {
		CyNode nodeA = Cytoscape.getCyNode(nodeId(i.getInteractorA(), i.getEgIdA()), true);
		CyNode nodeB = Cytoscape.getCyNode(nodeId(i.getInteractorB(), i.getEgIdB()), true);
		String key = i.getBiogridId() != null ? i.getBiogridId()
				: i.getExperimentalSystem() + " " + i.getPmid();
		CyEdge edge = Cytoscape.getCyEdge(nodeA, nodeB, "interaction", key, true);
		cyNetwork.addEdge(edge);
		CyAttributes edgeAttributes = Cytoscape.getEdgeAttributes();
		for (PropertyDescriptor property : BiogridUtilities.TAB2_PROPERTIES) {
			String field = property.getName();
			Object value = property.getReadMethod().invoke(i);
			if (value instanceof List)
				edgeAttributes.setListAttribute(edge.getIdentifier(), field, (List) value);
			else if (value instanceof Double)
				edgeAttributes.setAttribute(edge.getIdentifier(), field, (Double) value);
			else if (value != null)
				edgeAttributes.setAttribute(edge.getIdentifier(), field, (String) value);
		}
	}

	public void halt() {
		halted = true;
	}

	public void setTaskMonitor(TaskMonitor taskMonitor) {
		this.taskMonitor = taskMonitor;
	}

	public String getTitle() {
		return expandNodes == null ? "Creating network" : "Expanding " + expandNodes;
	}
}
