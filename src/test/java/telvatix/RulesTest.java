/*
 * Checks the plug-in's BioGRID filter rules, tab1 and tab2 reading, tab2 writing and saved
 * settings, running each reader and writer in the test thread through run() with a Monitor that
 * keeps the last message. Cytoscape keeps one edge per identifier and a single edge attribute
 * store for the whole run, and CurrentSettings is static, so every test sees what earlier tests
 * read or set.
 */
package telvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static telvatix.Gui.*;

import cytoscape.CyEdge;
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest {

	@BeforeClass
	public static void start() throws Exception {
		plugin();
	}

	/**
	 * Reads TAB2 into a new network with no view under filter fa and returns what Gui's edges
	 * lists for it; the expected values list edge ids in text order, so 103 comes before 12 and 9
	 * comes last.
	 */
	static Set<String> kept(FilterAttributes fa) {
		CyNetwork network = Cytoscape.createNetwork("rules", false);
		BiogridFileReader reader = new BiogridFileReader(fa, network, TAB2);
		reader.setTaskMonitor(new Monitor());
		reader.run();
		return edges(network);
	}

	static FilterAttributes genes(String... genes) {
		FilterAttributes fa = new FilterAttributes();
		fa.setIncludedGenes(new ArrayList<String>(Arrays.asList(genes)));
		return fa;
	}

	@Test
	public void evidenceSpeciesAndSelfRules() {
		FilterAttributes fa = new FilterAttributes();
		fa.addEvidence("Two-hybrid");
		assertEquals("[12, 40, 9]", kept(fa).toString());
		fa = new FilterAttributes();
		fa.setInterSpeciesExcluded(true);
		assertEquals("[103, 12, 41, 9]", kept(fa).toString());
		fa = new FilterAttributes();
		fa.setSelfInteractionsExcluded(true);
		assertEquals("[103, 12, 40, 9]", kept(fa).toString());
	}

	/**
	 * Each setter changes the same fa, so each expected value rests on all the settings above it:
	 * for tfc3 and VPS8, official symbols keep 103, interactors add 12 and 9, and excluding
	 * proteins then leaves 40 and 41.
	 */
	@Test
	public void geneRules() {
		FilterAttributes fa = genes("tfc3", "VPS8");
		assertEquals("[]", kept(fa).toString());
		fa.setOfficialSymbolsSelected(true);
		assertEquals("[103]", kept(fa).toString());
		fa.setIncludeInteractors(true);
		assertEquals("[103, 12, 9]", kept(fa).toString());
		fa.setExcludeProteins(true);
		assertEquals("[40, 41]", kept(fa).toString());
		fa = genes("854", "yal003w");
		fa.setOrfNamesSelected(true);
		assertEquals("[40]", kept(fa).toString());
		fa = genes("tsv115");
		fa.setIncludeInteractors(true);
		assertEquals("[]", kept(fa).toString());
		fa.setAliasesSelected(true);
		assertEquals("[103, 9]", kept(fa).toString());
	}

	/**
	 * Paper 1002 keeps 12, 40 and 9, and excludePapers keeps the other two. With the list cleared
	 * and papers still excluded, threshold 2 keeps 103 and 41 while 3 keeps all five; with papers
	 * not excluded, 2 keeps all five too.
	 */
	@Test
	public void paperAndThresholdRules() {
		FilterAttributes fa = new FilterAttributes();
		fa.getPaperList().add("1002");
		assertEquals("[12, 40, 9]", kept(fa).toString());
		fa.setExcludePapers(true);
		assertEquals("[103, 41]", kept(fa).toString());
		fa.getPaperList().clear();
		fa.setHtpThreshold(2);
		assertEquals("[103, 41]", kept(fa).toString());
		fa.setHtpThreshold(3);
		assertEquals("[103, 12, 40, 41, 9]", kept(fa).toString());
		fa.setExcludePapers(false);
		fa.setHtpThreshold(2);
		assertEquals("[103, 12, 40, 41, 9]", kept(fa).toString());
	}

	/**
	 * Edge ids follow Cytoscape.getCyEdge as source (value) target, and one attribute store serves
	 * all networks, so values from TAB1 are still found after TAB2 is read.
	 */
	@Test
	public void tab1AndTab2Parsing() {
		CyAttributes attributes = Cytoscape.getEdgeAttributes();
		CyNetwork tab1 = read(TAB1);
		assertEquals("[PCA, Synthetic Rescue, Two-hybrid]", edges(tab1).toString());
		String edge = ((CyEdge) tab1.edgesIterator().next()).getIdentifier();
		assertEquals(Arrays.asList("FUN24", "TSV115"), attributes.getAttribute(edge, "aliasesA"));
		assertEquals("Lee B", attributes.getAttribute(edge, "source"));
		edge = "YBR061C (Synthetic Rescue 1004) YAL001C";
		// An interactor with no aliases gets an empty list, not a missing attribute.
		assertEquals(new ArrayList<String>(), attributes.getAttribute(edge, "aliasesA"));
		assertEquals("559292", attributes.getAttribute(edge, "organismB"));
		assertNull(BiogridUtilities.getTab2Interactions(tab1));
		read(TAB2);
		edge = "YAL002W (12) YAL003W";
		assertEquals(0.5, attributes.getAttribute(edge, "score"));
		assertEquals(Arrays.asList("inviable", "slow growth"), attributes.getAttribute(edge, "phenotypes"));
		assertEquals("genetic", attributes.getAttribute(edge, "interactionType"));
		assertFalse(attributes.hasAttribute(edge, "modification"));
		assertTrue(attributes.hasAttribute("YAL003W (40) 854", "egIdB"));
		assertFalse(attributes.hasAttribute("YAL003W (40) 854", "interactorB"));
	}

	/**
	 * Both failures end as the monitor's message rather than an exception; the Monitor is reused,
	 * so the second assert sees the newer message.
	 */
	@Test
	public void readerReportsAnUnreadableFileAndAMissingDataSource() {
		Monitor monitor = new Monitor();
		BiogridFileReader reader = new BiogridFileReader(new FilterAttributes(),
				Cytoscape.createNetwork("x", false), new File("/no/such/file"));
		reader.setTaskMonitor(monitor);
		reader.run();
		assertEquals("Unable to read /no/such/file", monitor.message);
		reader = new BiogridFileReader(new FilterAttributes(), Cytoscape.createNetwork("x", false),
				null, new ArrayList<cytoscape.CyNode>());
		reader.setTaskMonitor(monitor);
		reader.run();
		assertEquals("No BioGRID data source is set", monitor.message);
	}

	@Test
	public void writerWritesNoFileForTab1NetworksAndReportsIoErrors() {
		File file = new File(temporaryFolder(), "out.tab2.txt");
		Monitor monitor = new Monitor();
		BiogridFileWriter writer = new BiogridFileWriter(read(TAB1), file, null, "tab2.txt");
		writer.setTaskMonitor(monitor);
		writer.run();
		assertEquals("No file was written", monitor.message);
		assertFalse(file.exists());
		// This target lies under out.tab2.txt, which the first step left uncreated, so its folders
		// are missing and the write fails.
		writer = new BiogridFileWriter(read(TAB2), new File(file, "in/a/file"), null, "tab2.txt");
		writer.setTaskMonitor(monitor);
		writer.run();
		assertTrue(monitor.message.startsWith("Unable to write"));
	}

	@Test
	public void savedFileReadsBackIntoTheSameNetwork() {
		File file = new File(temporaryFolder(), "again.tab2.txt");
		CyNetwork network = read(TAB2);
		BiogridFileWriter writer = new BiogridFileWriter(network, file, null, "tab2.txt");
		writer.setTaskMonitor(new Monitor());
		writer.run();
		// Tab2 lines are compared as sets, so their order and any repeats do not count.
		Set<String> first = new TreeSet<String>(), again = new TreeSet<String>();
		for (Interaction interaction : BiogridUtilities.getTab2Interactions(network))
			first.add(interaction.getTab2String());
		for (Interaction interaction : BiogridUtilities.getTab2Interactions(read(file)))
			again.add(interaction.getTab2String());
		assertEquals(first, again);
	}

	@Test
	public void filterListRules() {
		// Adding the built-in No filtering set again and removing the current set are both
		// refused, while a user set that is current can be removed, leaving no current id; No
		// filtering is made current again at the end because CurrentSettings is static.
		assertFalse(CurrentSettings.addFilterAttributes(CurrentSettings.getFilterAttributesSet().get("No filtering")));
		assertFalse(CurrentSettings.removeFilterAttributes(CurrentSettings.getCurrentFilterAttributes()));
		FilterAttributes mine = genes("A", "B");
		mine.setId("Gone");
		CurrentSettings.addFilterAttributes(mine);
		CurrentSettings.setCurrentFilterAttributes(mine);
		assertTrue(CurrentSettings.removeFilterAttributes(mine));
		assertNull(CurrentSettings.getFilterAttributesId());
		CurrentSettings.setCurrentFilterAttributes("No filtering");
	}

	@Test
	public void saveStringsRoundTrip() {
		FilterAttributes fa = genes("A", "B");
		fa.setId("Mine");
		fa.setHtpThreshold(7);
		fa.setAliasesSelected(true);
		FilterAttributes back = new FilterAttributes();
		back.setFieldsFromSaveString(fa.getSaveString());
		assertEquals(fa.getSaveString(), back.getSaveString());
		assertEquals(Arrays.asList("A", "B"), back.getIncludedGenes());
		assertTrue(back.getPaperList().isEmpty());
		// The current file goes through the save string too: one taken while no file was set
		// clears TAB1 when it is restored.
		CurrentSettings.setCurrentFile(null);
		String none = CurrentSettings.getInstance().getSaveString();
		CurrentSettings.setCurrentFile(TAB1);
		CurrentSettings.getInstance().setFieldsFromSaveString(none);
		assertNull(CurrentSettings.getCurrentFile());
	}
}
