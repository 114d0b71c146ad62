/*
 * Describes one named filter set passed to BiogridFileReader. It holds switches for excluding
 * inter-species and self interactions, a threshold, excluded evidence codes, a gene list, which
 * name kinds to match, a paper list with an exclude switch, and whether users may edit it.
 * Instances come from three constructors (defaults, all fields, copy). They are saved and restored
 * as one tab-separated line of key=value pairs, with list values joined by
 * BiogridUtilities.pipedList and split on '|'. CurrentSettings keeps them in a map keyed by id,
 * and ExpandUtil works on copies.
 */
package telvatix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterAttributes implements Saveable {

	/**
	 * Serves as the key in the CurrentSettings map, and addFilterAttributes rejects a second set
	 * with the same id.
	 */
	private String id;

	private boolean interSpeciesExcluded;

	private boolean selfInteractionsExcluded;

	/**
	 * Starts at MAX_INTS_PER_PAPER in the default constructor and is read back from a save string
	 * with Integer.parseInt.
	 */
	private int htpThreshold;

	/**
	 * Codes listed here are excluded, and hasEvidence and addEvidence read and add to this list.
	 */
	private ArrayList<String> excludedEvidenceCodes;

	private ArrayList<String> includedGenes;

	private boolean orfNamesSelected;

	private boolean officialSymbolsSelected;

	private boolean aliasesSelected;

	private boolean excludeProteins;

	private boolean includeInteractors;

	private ArrayList<String> paperList;

	private boolean excludePapers;

	// if editable == true, allow user to change parameters; if not, disable
	private boolean editable;

	/**
	 * Default htpThreshold for a new filter. It is public and not final, so code elsewhere can
	 * change the default for later instances.
	 */
	public static int MAX_INTS_PER_PAPER = 999999999;

	/**
	 * Defaults are an empty id and empty lists, all switches off, the threshold at
	 * MAX_INTS_PER_PAPER, and editable, whereas the all-fields constructor makes a non-editable
	 * set.
	 */
	public FilterAttributes() {
		this.id = "";
		interSpeciesExcluded = false;
		selfInteractionsExcluded = false;
		htpThreshold = MAX_INTS_PER_PAPER;
		excludedEvidenceCodes = new ArrayList<String>();
		includedGenes = new ArrayList<String>();
		orfNamesSelected = false;
		officialSymbolsSelected = false;
		aliasesSelected = false;
		excludeProteins = false;
		includeInteractors = false;
		paperList = new ArrayList<String>();
		excludePapers = false;
		editable = true;
	}

	public FilterAttributes(String id, boolean interSpeciesExcluded,
			boolean selfInteractionsExcluded, int htpThreshold,
			ArrayList<String> excludedEvidenceCodes,
			ArrayList<String> includedGenes, boolean orfNamesSelected,
			boolean officialSymbolsSelected, boolean aliasesSelected,
			boolean excludeProteins, boolean includeInteractors,
			ArrayList<String> paperList, boolean excludePapers) {
		// The given lists are stored themselves, not copied, so later changes by the caller show
		// up in this filter.
		this.id = id;
		this.interSpeciesExcluded = interSpeciesExcluded;
		this.selfInteractionsExcluded = selfInteractionsExcluded;
		this.htpThreshold = htpThreshold;
		this.excludedEvidenceCodes = excludedEvidenceCodes;
		this.includedGenes = includedGenes;
		this.orfNamesSelected = orfNamesSelected;
		this.officialSymbolsSelected = officialSymbolsSelected;
		this.aliasesSelected = aliasesSelected;
		this.excludeProteins = excludeProteins;
		this.includeInteractors = includeInteractors;
		this.paperList = paperList;
		this.excludePapers = excludePapers;
		// Sets built from explicit fields are fixed: removeFilterAttributes refuses to delete them
		// until setEditable(true) is called.
		this.editable = false;
	}

	/**
	 * The id and editable flag are copied too, so the copy has the same map key as its source.
	 * ArrayList.clone copies each list but not its strings, which is enough because strings cannot
	 * change.
	 */
	public FilterAttributes(FilterAttributes fa) {
		this.id = fa.getId();
		this.interSpeciesExcluded = fa.isInterSpeciesExcluded();
		this.selfInteractionsExcluded = fa.isSelfInteractionsExcluded();
		this.htpThreshold = fa.getHtpThreshold();
		this.excludedEvidenceCodes = (ArrayList<String>) fa.getExcludedEvidenceCodes()
				.clone();
		this.includedGenes = (ArrayList<String>) fa.getIncludedGenes().clone();
		this.orfNamesSelected = fa.isOrfNamesSelected();
		this.officialSymbolsSelected = fa.isOfficialSymbolsSelected();
		this.aliasesSelected = fa.isAliasesSelected();
		this.excludeProteins = fa.isExcludeProteins();
		this.includeInteractors = fa.isIncludeInteractors();
		this.paperList = (ArrayList<String>) fa.getPaperList().clone();
		this.excludePapers = fa.isExcludePapers();
		this.editable = fa.isEditable();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getHtpThreshold() {
		return htpThreshold;
	}

	public void setHtpThreshold(int htpThreshold) {
		this.htpThreshold = htpThreshold;
	}

	public boolean isInterSpeciesExcluded() {
		return interSpeciesExcluded;
	}

	public void setInterSpeciesExcluded(boolean interSpeciesExcluded) {
		this.interSpeciesExcluded = interSpeciesExcluded;
	}

	public boolean isSelfInteractionsExcluded() {
		return selfInteractionsExcluded;
	}

	public void setSelfInteractionsExcluded(boolean selfInteractionsExcluded) {
		this.selfInteractionsExcluded = selfInteractionsExcluded;
	}

	public boolean isAliasesSelected() {
		return aliasesSelected;
	}

	public void setAliasesSelected(boolean aliasesSelected) {
		this.aliasesSelected = aliasesSelected;
	}

	public void setExcludedEvidenceCodes(ArrayList<String> excludedEvidenceCodes) {
		this.excludedEvidenceCodes = excludedEvidenceCodes;
	}

	public ArrayList<String> getExcludedEvidenceCodes() {
		return excludedEvidenceCodes;
	}

	public ArrayList<String> getIncludedGenes() {
		return includedGenes;
	}

	public ArrayList<String> getPaperList() {
		return paperList;
	}

	public void setIncludedGenes(ArrayList<String> includedGenes) {
		this.includedGenes = includedGenes;
	}

	public boolean isOfficialSymbolsSelected() {
		return officialSymbolsSelected;
	}

	public void setOfficialSymbolsSelected(boolean officialSymbolsSelected) {
		this.officialSymbolsSelected = officialSymbolsSelected;
	}

	public boolean isOrfNamesSelected() {
		return orfNamesSelected;
	}

	public void setOrfNamesSelected(boolean orfNamesSelected) {
		this.orfNamesSelected = orfNamesSelected;
	}

	public void addEvidence(String evidence) {
		excludedEvidenceCodes.add(evidence);
	}

	/**
	 * Returns true when the code is in the excluded list, not when it is allowed.
	 */
	public boolean hasEvidence(String evidence) {
		return excludedEvidenceCodes.contains(evidence);
	}

	/**
	 * Does an exact, case-sensitive match against paperList and does not consult excludePapers.
	 */
	public boolean hasPaper(String paper) {
		return paperList.contains(paper);
	}

	public boolean isExcludeProteins() {
		return excludeProteins;
	}

	public void setExcludeProteins(boolean excludeProteins) {
		this.excludeProteins = excludeProteins;
	}

	public boolean isIncludeInteractors() {
		return includeInteractors;
	}

	public void setIncludeInteractors(boolean includeInteractors) {
		this.includeInteractors = includeInteractors;
	}

	public boolean isExcludePapers() {
		return excludePapers;
	}

	public void setExcludePapers(boolean excludePapers) {
		this.excludePapers = excludePapers;
	}

	public void setPaperList(ArrayList<String> paperList) {
		this.paperList = paperList;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Empties the list in place, working from the end so no element shifts, and anyone holding the
	 * list from getIncludedGenes sees it empty.
	 */
	public void removeAllGenes() {
		for (int i = includedGenes.size() - 1; i >= 0; i--) {
			includedGenes.remove(i);
		}
	}

	@Override
	public String toString() {
		// Prints one field per line. Its key for the id is "name", which setFieldsFromSaveString
		// does not read, so this text cannot be fed back as a save string.
		return "name=" + id + "\n" + "interSpeciesExcluded="
				+ interSpeciesExcluded + "\n" + "selfInteractionsExcluded="
				+ selfInteractionsExcluded + "\n" + "htpThreshold="
				+ htpThreshold + "\n" + "excludedEvidenceCodes="
				+ BiogridUtilities.pipedList(excludedEvidenceCodes) + "\n"
				+ "includedGenes=" + BiogridUtilities.pipedList(includedGenes)
				+ "\n" + "orfNamesSelected=" + orfNamesSelected + "\n"
				+ "officialSymbolsSelected=" + officialSymbolsSelected + "\n"
				+ "aliasesSelected=" + aliasesSelected + "\n"
				+ "excludeProteins=" + excludeProteins + "\n"
				+ "includeInteractors=" + includeInteractors + "\n"
				+ "paperList=" + BiogridUtilities.pipedList(paperList) + "\n"
				+ "excludePapers=" + excludePapers + "\n" + "editable="
				+ editable;
	}

	public String getSaveString() {
		// Has the same fields as toString but tab-separated and with "id" as the key, which is the
		// format setFieldsFromSaveString parses.
		return "id=" + id + "\t" + "interSpeciesExcluded="
				+ interSpeciesExcluded + "\t" + "selfInteractionsExcluded="
				+ selfInteractionsExcluded + "\t" + "htpThreshold="
				+ htpThreshold + "\t" + "excludedEvidenceCodes="
				+ BiogridUtilities.pipedList(excludedEvidenceCodes) + "\t"
				+ "includedGenes=" + BiogridUtilities.pipedList(includedGenes)
				+ "\t" + "orfNamesSelected=" + orfNamesSelected + "\t"
				+ "officialSymbolsSelected=" + officialSymbolsSelected + "\t"
				+ "aliasesSelected=" + aliasesSelected + "\t"
				+ "excludeProteins=" + excludeProteins + "\t"
				+ "includeInteractors=" + includeInteractors + "\t"
				+ "paperList=" + BiogridUtilities.pipedList(paperList) + "\t"
				+ "excludePapers=" + excludePapers + "\t" + "editable="
				+ editable;
	}

	/**
	 * Matches each tab-separated piece by its key, so keys absent from the string leave their
	 * fields unchanged and unknown keys are skipped. Boolean.parseBoolean turns anything other
	 * than "true" (in any case) into false, while a bad htpThreshold throws NumberFormatException
	 * and stops the remaining pieces from being read. As in CurrentSettings, a value ends at its
	 * next '='.
	 */
	public void setFieldsFromSaveString(String saveString) {
		List<String> attributeList = Arrays.asList(saveString.split("\t"));
		Iterator iterator = attributeList.iterator();
		while (iterator.hasNext()) {
			String attribute = (String) iterator.next();
			Pattern myPattern = Pattern.compile("([^=]*)=([^=]*)");
			Matcher myMatcher = myPattern.matcher(attribute);
			if (myMatcher.find()) {
				String fieldString = myMatcher.group(1);
				String valueString = myMatcher.group(2);
				if (fieldString.equals("id")) {
					id = valueString;
				} else if (fieldString.equals("interSpeciesExcluded")) {
					this.interSpeciesExcluded = Boolean
							.parseBoolean(valueString);
				} else if (fieldString.equals("selfInteractionsExcluded")) {
					this.selfInteractionsExcluded = Boolean
							.parseBoolean(valueString);
				} else if (fieldString.equals("htpThreshold")) {
					this.htpThreshold = Integer.parseInt(valueString);
				} else if (fieldString.equals("excludedEvidenceCodes")) {
					// Splitting an empty value gives one empty string, as main shows, so each list
					// goes through removeEmptyStringList after its split.
					this.excludedEvidenceCodes = new ArrayList<String>(Arrays
							.asList(valueString.split("\\|")));
					BiogridUtilities.removeEmptyStringList(this.excludedEvidenceCodes);
				} else if (fieldString.equals("includedGenes")) {
					this.includedGenes = new ArrayList<String>(Arrays
							.asList(valueString.split("\\|")));
					BiogridUtilities.removeEmptyStringList(includedGenes);
				} else if (fieldString.equals("orfNamesSelected")) {
					this.orfNamesSelected = Boolean.parseBoolean(valueString);
				} else if (fieldString.equals("officialSymbolsSelected")) {
					this.officialSymbolsSelected = Boolean
							.parseBoolean(valueString);
				} else if (fieldString.equals("aliasesSelected")) {
					this.aliasesSelected = Boolean.parseBoolean(valueString);
				} else if (fieldString.equals("excludeProteins")) {
					this.excludeProteins = Boolean.parseBoolean(valueString);
				} else if (fieldString.equals("includeInteractors")) {
					this.includeInteractors = Boolean.parseBoolean(valueString);
				} else if (fieldString.equals("paperList")) {
					this.paperList = new ArrayList<String>(Arrays.asList(valueString
							.split("\\|")));
					BiogridUtilities.removeEmptyStringList(paperList);
				} else if (fieldString.equals("excludePapers")) {
					this.excludePapers = Boolean.parseBoolean(valueString);
				} else if (fieldString.equals("editable")) {
					this.editable = Boolean.parseBoolean(valueString);
				}
			}
		}
	}

	/**
	 * Checks the split behaviour: an empty value split on '|' yields one element, so this prints
	 * 1.
	 */
	public static void main(String[] args) {
		FilterAttributes fa = new FilterAttributes();
		String valueString = "";
		fa.setPaperList(new ArrayList<String>(Arrays.asList(valueString.split("\\|"))));

		System.out.println(fa.getPaperList().size());
	}
}
