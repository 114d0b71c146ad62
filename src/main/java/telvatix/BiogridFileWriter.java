/*
 * Writes a network's edges to a BioGRID tab2 file. run rebuilds Interactions from the edge
 * attributes with BiogridUtilities.getTab2Interactions, sorts them by BioGRID id, then writes the
 * header line followed by one getTab2String line per interaction. setTaskMonitor must be called
 * before run, since every outcome, good or bad, is reported only through the monitor. halt may be
 * called from another thread to stop the loop between two lines.
 */
package telvatix;

import cytoscape.CyNetwork;
import cytoscape.task.Task;
import cytoscape.task.TaskMonitor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Task that writes a network's interactions to a BioGRID tab2 file, in BioGRID id order.
 */
public class BiogridFileWriter implements Task {

	/**
	 * Column names in the order of BiogridUtilities.TAB2_FIELDS; the leading '#' is what
	 * BiogridFileReader skips when the file is read back.
	 */
	public static final String TAB2_HEADER = "#BioGRID Interaction ID\tEntrez Gene Interactor A\t"
			+ "Entrez Gene Interactor B\tBioGRID ID Interactor A\tBioGRID ID Interactor B\t"
			+ "Systematic Name Interactor A\tSystematic Name Interactor B\t"
			+ "Official Symbol Interactor A\tOfficial Symbol Interactor B\tSynonyms Interactor A\t"
			+ "Synonyms Interactor B\tExperimental System\tExperimental System Type\tAuthor\t"
			+ "Pubmed ID\tOrganism Interactor A\tOrganism Interactor B\tThroughput\tScore\t"
			+ "Modification\tPhenotypes\tQualifications\tTags\tSource Database";

	private CyNetwork cyNetwork;

	// Already ends in the extension that SaveTabAction chose.
	private File file;

	private String ext;

	private TaskMonitor taskMonitor;

	/**
	 * Volatile so that a halt from another thread is seen by the write loop in run.
	 */
	private volatile boolean halted = false;

	public BiogridFileWriter(CyNetwork cyNetwork, File file, SaveTabAction saveTabAction, String ext) {
		this.cyNetwork = cyNetwork;
		this.file = file;
		this.ext = ext;
	}

	public void run() {
		List<Interaction> interactions = BiogridUtilities.getTab2Interactions(cyNetwork);
		// Null means some edge lacks a biogridId attribute, as an edge read from a tab1 file does;
		// returning before the FileWriter is opened leaves any file at that path untouched.
		if (interactions == null) {
			taskMonitor.setException(new IllegalStateException(
					"The network's interactions lack the tab2 fields"), "No file was written");
			return;
		}
		Collections.sort(interactions, new Interaction.InteractionBgIdComparator());
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			try {
				writer.write(TAB2_HEADER);
				writer.newLine();
				for (int n = 0; n < interactions.size() && !halted; n++) {
					writer.write(interactions.get(n).getTab2String());
					writer.newLine();
				}
			} finally {
				writer.close();
			}
			taskMonitor.setStatus(interactions.size() + " interactions written to " + file.getName());
		} catch (IOException e) {
			taskMonitor.setException(e, "Unable to write " + file);
		}
	}

	public void halt() {
		halted = true;
	}

	public void setTaskMonitor(TaskMonitor taskMonitor) {
		this.taskMonitor = taskMonitor;
	}

	public String getTitle() {
		return "Saving network as " + ext;
	}
}
