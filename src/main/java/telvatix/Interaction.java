/*
 * Holds the fields of one interaction between two interactors, A and B, as plain strings, string
 * lists and an optional numeric score, with a getter and setter for each. Three methods render a
 * record as a tab-separated line. toString and getTab1String write an eleven-column layout in
 * which aliases are joined by pipes or replaced by "N/A". getTab2String writes all twenty-four
 * fields and prints "-" for missing values. A nested comparator sorts records by their BioGRID id
 * read as an integer.
 */
package telvatix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * This class is the model of each interaction so your data maps directly to an instance of this class
 *
 */
public class Interaction {
    /**
     * Must hold an integer string for any record sorted with InteractionBgIdComparator.
     */
    private String biogridId; //BiogridIds
    private String uniqueIdA;
    private String uniqueIdB;
    private String egIdA; //EG Ids
    private String egIdB;
    private String bgIdA; //bg Ids
    private String bgIdB;
    private String interactorA;
    private String interactorB;
    private String officialSymbolA;
    private String officialSymbolB;
    /**
     * The lists default to empty so the renderers can call isEmpty() on records whose lists were
     * never set.
     */
    private List<String> aliasesA = new ArrayList<String>(); //defaults to empty
    private List<String> aliasesB = new ArrayList<String>();
    private String experimentalSystem;
    private String interactionType;
    private String source;
    private String pmid;
    private String organismA;
    private String organismB;
    private String throughPut;
    /**
     * Null means the record has no score; getTab2String prints that as "-".
     */
    private Double score;
    private String modification;
    private List<String> phenotypes = new ArrayList<String>();
    private List<String> qualifications = new ArrayList<String>();
    private List<String> tags = new ArrayList<String>();
    private String sourceDatabase;

    public Interaction(){
        //whenever there is no interaction score, score attribute is null
        score = null;
    }

    /**
     * Fills the eleven fields used by the short layout; the id fields, type, score and the other
     * list fields keep their defaults. The alias lists are stored by reference, so later changes
     * to the caller's lists show up in this record.
     */
    public Interaction(String interactorA, String interactorB,
                        String officialSymbolA, String officialSymbolB,
                        List aliasesA, List aliasesB, String experimentalSystem,
                        String source, String pmid, String organismA, String organismB){
        // Runs the no-argument constructor first, so score starts out null here too.
        this();
        this.interactorA = interactorA;
        this.interactorB = interactorB;
        this.officialSymbolA = officialSymbolA;
        this.officialSymbolB = officialSymbolB;
        this.aliasesA = aliasesA;
        this.aliasesB = aliasesB;
        this.experimentalSystem = experimentalSystem;
        this.source = source;
        this.pmid = pmid;
        this.organismA = organismA;
        this.organismB = organismB;
    }

    public String getUniqueIdA() {
        return uniqueIdA;
    }

    public void setUniqueIdA(String uniqueIdA) {
        this.uniqueIdA = uniqueIdA;
    }

    public String getUniqueIdB() {
        return uniqueIdB;
    }

    public void setUniqueIdB(String uniqueIdB) {
        this.uniqueIdB = uniqueIdB;
    }

    public String getOrganismA() {
        return organismA;
    }

    public void setOrganismA(String organismA) {
        this.organismA = organismA;
    }

    public String getOrganismB() {
        return organismB;
    }

    public void setOrganismB(String organismB) {
        this.organismB = organismB;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this record.
     */
    public List getAliasesA() {
        return aliasesA;
    }

    public void setAliasesA(List aliasesA) {
        this.aliasesA = aliasesA;
    }

    public List getAliasesB() {
        return aliasesB;
    }

    public void setAliasesB(List aliasesB) {
        this.aliasesB = aliasesB;
    }

    public String getExperimentalSystem() {
        return experimentalSystem;
    }

    public void setExperimentalSystem(String experimentalSystem) {
        this.experimentalSystem = experimentalSystem;
    }

    public String getInteractorA() {
        return interactorA;
    }

    public void setInteractorA(String interactorA) {
        this.interactorA = interactorA;
    }

    public String getInteractorB() {
        return interactorB;
    }

    public void setInteractorB(String interactorB) {
        this.interactorB = interactorB;
    }

    public String getOfficialSymbolA() {
        return officialSymbolA;
    }

    public void setOfficialSymbolA(String officialSymbolA) {
        this.officialSymbolA = officialSymbolA;
    }

    public String getOfficialSymbolB() {
        return officialSymbolB;
    }

    public void setOfficialSymbolB(String officialSymbolB) {
        this.officialSymbolB = officialSymbolB;
    }

    public String getPmid() {
        return pmid;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBgIdA() {
        return bgIdA;
    }

    public void setBgIdA(String bgIdA) {
        this.bgIdA = bgIdA;
    }

    public String getBgIdB() {
        return bgIdB;
    }

    public void setBgIdB(String bgIdB) {
        this.bgIdB = bgIdB;
    }

    public String getBiogridId() {
        return biogridId;
    }

    public void setBiogridId(String biogridId) {
        this.biogridId = biogridId;
    }

    public String getEgIdA() {
        return egIdA;
    }

    public void setEgIdA(String egIdA) {
        this.egIdA = egIdA;
    }

    public String getEgIdB() {
        return egIdB;
    }

    public void setEgIdB(String egIdB) {
        this.egIdB = egIdB;
    }

    public String getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(String interactionType) {
        this.interactionType = interactionType;
    }

    public String getModification() {
        return modification;
    }

    public void setModification(String modification) {
        this.modification = modification;
    }

    public List<String> getPhenotypes() {
        return phenotypes;
    }

    public void setPhenotypes(List<String> phenotypes) {
        this.phenotypes = phenotypes;
    }

    public List<String> getQualifications() {
        return qualifications;
    }

    public void setQualifications(List<String> qualifications) {
        this.qualifications = qualifications;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getSourceDatabase() {
        return sourceDatabase;
    }

    public void setSourceDatabase(String sourceDatabase) {
        this.sourceDatabase = sourceDatabase;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getThroughPut() {
        return throughPut;
    }

    public void setThroughPut(String throughPut) {
        this.throughPut = throughPut;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Unset string fields are printed as the word "null" by string concatenation.
        sb.append(interactorA+"\t"+interactorB+"\t"+officialSymbolA+"\t"+officialSymbolB+"\t");
        if (!aliasesA.isEmpty()){
            // For aliases ["X","Y"] this builds "X|Y|", and the trailing pipe is removed next,
            // leaving "X|Y" before the tab.
            for (String alias : aliasesA){
                sb.append(alias+"|");
            }
            if(sb.length() > 0){
                sb.deleteCharAt(sb.length()-1);
            }
            sb.append("\t");
        }
        else{
            // An empty list is written as N/A so the line keeps all eleven columns.
            sb.append("N/A\t");
        }
        if (!aliasesB.isEmpty()){
            for (String alias : aliasesB){
                sb.append(alias+"|");
            }
            // The list is non-empty here, so at least one pipe was appended, and deleting the last
            // character removes the trailing one.
            sb.deleteCharAt(sb.length()-1);
            sb.append("\t");
        }
        else{
            sb.append("N/A\t");
        }
        sb.append(experimentalSystem+"\t"+source+"\t"+pmid+"\t"+organismA+"\t"+organismB);
        return sb.toString();
    }

    /**
     * Same columns as toString, but the alias lists are joined by BiogridUtilities.pipedList.
     */
    public String getTab1String() {
        StringBuilder sb = new StringBuilder();
        sb.append(interactorA+"\t"+interactorB+"\t"+officialSymbolA+"\t"+officialSymbolB+"\t");
        if (!aliasesA.isEmpty()){
            sb.append(BiogridUtilities.pipedList(aliasesA));
            sb.append("\t");
        }
        else{
            sb.append("N/A\t");
        }
        if (!aliasesB.isEmpty()){
            sb.append(BiogridUtilities.pipedList(aliasesB));
            sb.append("\t");
        }
        else{
            sb.append("N/A\t");
        }
        sb.append(experimentalSystem+"\t"+source+"\t"+pmid+"\t"+organismA+"\t"+organismB);
        return sb.toString();
    }

    public String getTab2String() { //this includes the modification string
        // This array fixes the column order of the output; reordering it changes the layout of
        // every line.
        Object[] varArray = {biogridId, egIdA, egIdB, bgIdA, bgIdB, interactorA, interactorB,
                officialSymbolA, officialSymbolB,
                aliasesA, aliasesB, experimentalSystem,
                interactionType, source, pmid, organismA, organismB,
                throughPut, score, modification, phenotypes, qualifications, tags, sourceDatabase};

        // Arrays.asList wraps the array without copying, so the loop visits the fields in the
        // order above.
        List variables = Arrays.asList(varArray);

        StringBuilder sb = new StringBuilder();
        for (Object obj : variables){
            // Null fields and empty lists both print "-", so a missing value never leaves an empty
            // column.
            if (obj == null){
                sb.append("-\t");
            }
            else{
                if (obj instanceof List){
                    List list = (List)obj;
                    if (list.isEmpty()){
                        sb.append("-\t");
                    }
                    else{
                        sb.append(BiogridUtilities.pipedList(list)+"\t");
                    }
                }
                else{
                    // Other values use toString(); a score of 0.5, for example, prints as "0.5".
                    sb.append(obj.toString()+"\t");
                }
            }
        }
        // Every value, including the last, is followed by a tab, so the line ends with a trailing
        // tab.
        return sb.toString();
    }

    public static class InteractionBgIdComparator implements Comparator{ //orders interactions by numeric BioGRID id
        public int compare(Object int1, Object int2){
            // parseInt throws NumberFormatException when an id is null or not an integer, and the
            // cast throws ClassCastException for anything that is not an Interaction. Comparing
            // numbers puts "9" before "12", where string order would put "12" first.
            int int1num = Integer.parseInt(((Interaction) int1).getBiogridId());
            int int2num = Integer.parseInt(((Interaction) int2).getBiogridId());
            if (int1num > int2num) {
                return 1;
            } else if (int1num < int2num) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
