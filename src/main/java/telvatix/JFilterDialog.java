package telvatix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Class that produces a JDialog with components to obtain the required filter attributes.
 *  @see telvatix.FilterAttributes 
 *  @see telvatix.CurrentSettings.experimentTypeMap
 * 
 */
public class JFilterDialog extends JDialog{
    /**
     * fa is what showDialog returns: it stays null until OK builds a new object or Cancel copies
     * oldFa into it. oldFa is only set by the editing constructor, so Cancel on a dialog opened
     * for creating returns null.
     */
    private FilterAttributes fa, oldFa;
    private Container container;
    /*Generic format pattern: main Box c containing box sections arranged vertically
     *Each section has an appropriate title and internal box containing labels and formatting boxes */
    private Box c,titleBox,middleBox,evidenceBox,physicalBox,geneticBox,geneListBox,genesLabelBox,
                geneTypeCheckBoxes,includeGenesBox,primaryInteractorsBox,papersBox,exclusionsBox,
                papersLabelBox,excludePapersBox,htpBox,okBox;
    private JLabel titleLabel, geneListLabel, geneTypeLabel, incGenesLabel, papersListLabel, 
                    papersEndLabel,htpLabel,exclusionsEndLabel,htpEndLabel,exclusionsLabel;
    private JButton cancelButton,okButton;
    private TitledBorder evidenceBorder,geneListBorder,papersBorder;
    private TreeMap<String,JCheckBox> physicalList;
    private TreeMap<String,JCheckBox> geneticList;
    private JCheckBox orfBox,officialSymbolBox,aliasesBox, interspeciesBox,primaryIntsBox,selfBox;
    private JTextField nameField,htpField;
    private JComboBox includeGenesComboBox,paperExcludeComboBox;
    private JTextArea geneListArea,papersListArea;
    private boolean edit;
    private JToggleButton physicalCheckBox,geneticCheckBox;
    private JScrollPane geneScrollPane,papersScrollPane;
    
    /**
     * Constructor
     * @param f
     * @param forEditing Whether dialog is being used for editing or creating.
     */
    public JFilterDialog (JFrame f, boolean forEditing){
        // The dialog is modal, so setVisible(true) in showDialog blocks until OK or Cancel hides
        // it.
        super(f,true);
        initialize();
        // Set after initialize(); the OK listener only reads it when clicked.
        edit=forEditing;
    }
    
    /**
     * Constructor for editing a current FilterAttributes object
     * @param f
     * @param forEditing
     * @param fa FilterAttributes to edit
     */
    public JFilterDialog(JFrame f, boolean forEditing, FilterAttributes fa){
        // The parameter fa shadows the field, so the field is left null here. Only the GUI is
        // filled from the argument.
        this(f, forEditing);
        /*Maintain a reference to unedited object in case cancelled*/
        setComponents(fa);
        // Taken after the GUI is filled. Cancel hands back this copy, never the argument itself.
        oldFa=new FilterAttributes(fa);
    }
    
    /**
     * Set components in view with current parameters in fa 
     * @param fa Current FilterAttributes to edit
     */
    private void setComponents(FilterAttributes fa){
        /*Set GUI components with fields from fa*/
        nameField.setText(fa.getId());
        interspeciesBox.setSelected(fa.isInterSpeciesExcluded());
        selfBox.setSelected(fa.isSelfInteractionsExcluded());
        // MAX_INTS_PER_PAPER means "no threshold" and is shown as an empty field. On OK an empty
        // field leaves the threshold unset on the new object.
        if (fa.getHtpThreshold()==FilterAttributes.MAX_INTS_PER_PAPER)
            htpField.setText("");
        else
            htpField.setText(Integer.toString(fa.getHtpThreshold()));
        
        List<String> exps = fa.getExcludedEvidenceCodes();
        // The stored list holds excluded codes, so a box is checked when its code is absent from
        // it. Stored codes that have no checkbox are ignored.
        for (TreeMap<String,JCheckBox> tm : new TreeMap[]{physicalList,geneticList}){
            for (String exp : tm.keySet()){
                if (exps.contains(exp))
                    tm.get(exp).setSelected(false);
                else
                    tm.get(exp).setSelected(true);
            }
        }
        geneListArea.setText(BiogridUtilities.newLineList(fa.getIncludedGenes()));
        orfBox.setSelected(fa.isOrfNamesSelected());
        officialSymbolBox.setSelected(fa.isOfficialSymbolsSelected());
        aliasesBox.setSelected(fa.isAliasesSelected());
        
        // These strings must match the combo items exactly, or the selection does not change.
        String excProtItem = fa.isExcludeProteins()?"Exclude" : "Include only";
        // setSelectedItem fires the combo's listener; "Exclude" hides and clears primaryIntsBox.
        // The next line runs afterwards, so the stored value wins.
        includeGenesComboBox.setSelectedItem(excProtItem);
        primaryIntsBox.setSelected(fa.isIncludeInteractors());
        papersListArea.setText(BiogridUtilities.newLineList(fa.getPaperList()));
        String excPaperItem = fa.isExcludePapers()? "Exclude all":"Include only";
        // This also fires the listener that greys or enables the threshold field, and empties it
        // for "Include only", where the threshold does not apply.
        paperExcludeComboBox.setSelectedItem(excPaperItem);
    }
    
    /**
     * Method to render all graphical components.
     * Formatting is simplified by collecting Components into cohesive Boxes
     * Nested rectangular boxes in each section of the window help formatting
     */
    private void initialize(){
        /*Force use of cancel or OK buttons to close*/
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // Together with DO_NOTHING_ON_CLOSE this makes the window's close button do nothing.
        this.addWindowListener (new WindowAdapter() {
            public void windowClosing(WindowEvent we) {}
        });
        container = getContentPane();
        /*Centre of the dialog and main container, with labelled boxes vertically aligned*/
        c = new Box(BoxLayout.Y_AXIS);
        container.add(c);
        /*First box of container*/
        titleBox = new Box(BoxLayout.X_AXIS);
        titleLabel = new JLabel("Set filter: name"); 
        // Base size for the larger bold fonts below and for the threshold labels restyled in the
        // listener.
        int fontSize=titleLabel.getFont().getSize();
        titleLabel.setFont(new Font(titleLabel.getFont().getFontName(), Font.BOLD, fontSize+2));
        titleBox.add(titleLabel);
        /*Users enters a name for the filter here*/
        nameField=new JTextField();
        nameField.setColumns(7);
        nameField.setText("");
        // Keeps BoxLayout from stretching the field across the whole row.
        nameField.setMaximumSize(new Dimension(100,20));
        titleBox.add(nameField);
        titleBox.add(Box.createGlue());
        c.add(titleBox);
        c.add(Box.createVerticalStrut(10));

        c.add(Box.createVerticalStrut(10));
        /*Middle section of container*/
        middleBox = new Box(BoxLayout.X_AXIS);
        /*Left*/
        /*Guidance text. Basic instructions*/
        geneListBox=new Box(BoxLayout.Y_AXIS);
        geneListBorder=BorderFactory.createTitledBorder("Filter by gene");
        geneListBox.setBorder(geneListBorder);
        geneListBorder.setTitleFont(new Font(geneListBorder.getTitleFont().getFontName(),Font.BOLD, fontSize+1));
        genesLabelBox=new Box(BoxLayout.X_AXIS);
        geneListLabel = new JLabel("Enter or paste a list of genes (one per line)");
        genesLabelBox.add(geneListLabel);
        genesLabelBox.setOpaque(true);
        genesLabelBox.add(Box.createGlue());
        geneListBox.add(genesLabelBox);
        /*Search order options*/
        geneTypeCheckBoxes = new Box(BoxLayout.X_AXIS);
        geneTypeLabel = new JLabel("Search in: ");
        geneTypeCheckBoxes.add(geneTypeLabel);
        orfBox=new JCheckBox("ORF name/Entrez Gene ID");
        orfBox.setSelected(true);
        geneTypeCheckBoxes.add(orfBox);
        officialSymbolBox=new JCheckBox("Official Symbol");
        officialSymbolBox.setSelected(true);
        geneTypeCheckBoxes.add(officialSymbolBox);
        aliasesBox=new JCheckBox("Aliases");
        geneTypeCheckBoxes.add(aliasesBox);
        geneTypeCheckBoxes.add(Box.createGlue());
        geneListBox.add(geneTypeCheckBoxes);
        /*Protein exclude/include option*/
        includeGenesBox=new Box(BoxLayout.X_AXIS);
        includeGenesComboBox=new JComboBox(new String[]{"Include only","Exclude"});
        includeGenesBox.add(includeGenesComboBox);
        incGenesLabel=new JLabel("interactions between these genes:");
        
        includeGenesBox.add(incGenesLabel);
        includeGenesBox.add(Box.createGlue());
        geneListBox.add(includeGenesBox);
        /*Primary interactors option*/
        primaryInteractorsBox=new Box(BoxLayout.X_AXIS);
        primaryIntsBox=new JCheckBox("and their primary interactors");
        // A component has only one parent, so adding it to primaryInteractorsBox below moves it out
        // of this row.
        includeGenesBox.add(primaryIntsBox);
        /*Primary interactors only apply when including genes*/
        includeGenesComboBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                if (includeGenesComboBox.getSelectedItem().equals("Include only")){
                    primaryIntsBox.setVisible(true);
                    pack();
                }
                else{
                    primaryIntsBox.setVisible(false);
                    primaryIntsBox.setSelected(false);
                    pack();
                }
            }
        });
        primaryInteractorsBox.add(primaryIntsBox);
        primaryInteractorsBox.add(Box.createGlue());
        geneListBox.add(primaryInteractorsBox);
        /*List of genes user has entered*/
        geneListArea = new JTextArea();
        geneScrollPane=new JScrollPane(geneListArea);
        geneScrollPane.setPreferredSize(new Dimension(300,300));
        geneListBox.add(geneScrollPane);

        geneListBox.setAlignmentY(Component.TOP_ALIGNMENT);
        /*BIOGRID evidence codes and filter checkboxes - second part of middle section of container*/
        evidenceBox = new Box(BoxLayout.X_AXIS);
        evidenceBorder=BorderFactory.createTitledBorder("Filter by evidence code (include checked)");
        evidenceBox.setBorder(evidenceBorder);
        evidenceBorder.setTitleFont(new Font(evidenceBorder.getTitleFont().getFontName(),Font.BOLD, fontSize+1));
        /*Physical and genetic options (toggles to choose all/none, plus a checkbox for each option)*/
        physicalBox = new Box(BoxLayout.Y_AXIS);
        geneticBox = new Box(BoxLayout.Y_AXIS);
        evidenceBox.add(physicalBox);
        evidenceBox.add(geneticBox);
        evidenceBox.add(Box.createGlue());
        physicalList= new TreeMap<String,JCheckBox>();
        geneticList = new TreeMap<String,JCheckBox>();
        /*Toggles to choose to/not to include all options of type*/
        physicalCheckBox=new JToggleButton("Physical");
        // Pushes the toggle's own state onto every checkbox in the column. Ticking boxes one by
        // one never changes the toggle.
        physicalCheckBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                for (String exp : physicalList.keySet()){
                    JCheckBox cb = physicalList.get(exp);
                    cb.setSelected(physicalCheckBox.isSelected());
                }
            }
        });
        geneticCheckBox=new JToggleButton("Genetic");
        geneticCheckBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                for (String exp : geneticList.keySet()){
                    JCheckBox cb = geneticList.get(exp);
                    cb.setSelected(geneticCheckBox.isSelected());
                }
            }
        });
        physicalCheckBox.setSelected(true);
        geneticCheckBox.setSelected(true);
        physicalCheckBox.setFont(new Font(physicalCheckBox.getFont().getFontName(),Font.BOLD, fontSize+1));
        geneticCheckBox.setFont(new Font(geneticCheckBox.getFont().getFontName(),Font.BOLD, fontSize+1));
        physicalBox.add(physicalCheckBox);
        geneticBox.add(geneticCheckBox);
        geneticBox.setAlignmentY(Component.TOP_ALIGNMENT);
        physicalBox.setAlignmentY(Component.TOP_ALIGNMENT);
        /*Build physical and genetic checkbox options using the experimentTypeMap for text and type*/
        HashMap map = CurrentSettings.experimentTypeMap;
        Iterator i = map.keySet().iterator();
        // Boxes are added in the HashMap's iteration order; the TreeMaps only give sorted order
        // when iterated.
        while (i.hasNext()){
            String key = (String)i.next();
            if (map.get(key).equals("Physical")){
                JCheckBox cb = new JCheckBox(key);
                physicalList.put(key, cb);
                physicalBox.add(cb);
                cb.setSelected(true);
            }
            else{
                JCheckBox cb = new JCheckBox(key);
                geneticList.put(key,cb);
                geneticBox.add(cb);
                cb.setSelected(true);
            }
        }
        evidenceBox.setAlignmentY(Component.TOP_ALIGNMENT);
        c.add(Box.createVerticalStrut(10));
        
        /*Third part of middle box - set of papers, exclude them option and htp options*/
        papersBox = new Box(BoxLayout.Y_AXIS);
        papersBorder=BorderFactory.createTitledBorder("Filter by pubmed");
        papersBox.setBorder(papersBorder);
        papersBorder.setTitleFont(new Font(papersBorder.getTitleFont().getFontName(),Font.BOLD, fontSize+1));        
        papersLabelBox=new Box(BoxLayout.X_AXIS);
        papersListLabel = new JLabel("Enter or paste a list of pubmed ids (one per line)");
        papersListLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        papersLabelBox.add(papersListLabel);
        papersLabelBox.add(Box.createGlue());
        papersBox.add(papersLabelBox);
        /*'include only/exclude' option for papers in papersList*/
        excludePapersBox=new Box(BoxLayout.X_AXIS);
        paperExcludeComboBox=new JComboBox(new String[]{"Include only","Exclude all"});
        excludePapersBox.add(paperExcludeComboBox);
        papersEndLabel=new JLabel(" interaction evidence from ");
        excludePapersBox.add(papersEndLabel);
        excludePapersBox.add(Box.createGlue());
        papersBox.add(excludePapersBox);
        /*List of papers entered/pasted*/
        papersListArea = new JTextArea();
        papersListArea.setColumns(10);
        papersScrollPane = new JScrollPane(papersListArea);
        papersScrollPane.setPreferredSize(new Dimension(300, 300));
        papersBox.add(papersScrollPane);
        /*High-throughput threshold option*/
        htpBox=new Box(BoxLayout.X_AXIS);
        htpLabel=new JLabel(" and from publications with more than ");
        htpBox.add(htpLabel);
        htpField=new JTextField();
        htpField.setColumns(7);
        htpField.setText("");
        htpField.setMaximumSize(new Dimension(100,20));
        htpBox.add(htpField);
        htpEndLabel=new JLabel(" interactions");
        htpBox.add(htpEndLabel);
        htpBox.add(Box.createHorizontalGlue());
        /*Option inactive, so faded labels with empty uneditable field*/
        htpLabel.setFont(new Font(htpLabel.getFont().getFontName(),Font.ITALIC,fontSize));
        htpLabel.setForeground(Color.lightGray);
        htpEndLabel.setFont(new Font(htpLabel.getFont().getFontName(), Font.ITALIC, fontSize));
        htpEndLabel.setForeground(Color.lightGray);
        htpField.setText("");
        htpField.setEditable(false);
        papersBox.add(htpBox);
        papersBox.add(Box.createGlue());
        /*Toggled from above choice, adjust htp option fields accordingly*/
        paperExcludeComboBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                if (paperExcludeComboBox.getSelectedItem().equals("Exclude all")){
                    htpLabel.setFont(new Font(htpLabel.getFont().getFontName(),Font.PLAIN,fontSize));
                    htpLabel.setForeground(Color.BLACK);
                    htpEndLabel.setFont(new Font(htpLabel.getFont().getFontName(), Font.PLAIN, fontSize));
                    htpEndLabel.setFont(new Font(htpLabel.getFont().getFontName(), Font.PLAIN, fontSize));
                    htpEndLabel.setForeground(Color.BLACK);
                    htpField.setEditable(true);
                    pack();
                }
                else{
                    htpLabel.setFont(new Font(htpLabel.getFont().getFontName(),Font.ITALIC,fontSize));
                    htpLabel.setForeground(Color.lightGray);
                    htpEndLabel.setFont(new Font(htpLabel.getFont().getFontName(), Font.ITALIC, fontSize));
                    htpEndLabel.setForeground(Color.lightGray);
                    htpField.setText("");
                    htpField.setEditable(false);
                    pack();
                }
            }
        });
        
        /*All three parts of the middle section - top aligned*/
        evidenceBox.setAlignmentY(Component.TOP_ALIGNMENT);
        geneListBox.setAlignmentY(Component.TOP_ALIGNMENT);
        papersBox.setAlignmentY(Component.TOP_ALIGNMENT);
        middleBox.add(geneListBox);
        middleBox.add(evidenceBox);
        middleBox.add(papersBox);
        c.add(middleBox);
        
        /*Fourth section of container - set of interspecies and self interaction options*/
        exclusionsBox=new Box(BoxLayout.X_AXIS);
        exclusionsLabel=new JLabel("Exclude ");
        exclusionsLabel.setFont(new Font(titleLabel.getFont().getFontName(), Font.BOLD, fontSize+1));
        interspeciesBox=new JCheckBox("interspecies");
        selfBox=new JCheckBox("self");
        exclusionsBox.add(exclusionsLabel);
        exclusionsBox.add(interspeciesBox);
        exclusionsBox.add(selfBox);
        exclusionsEndLabel=new JLabel(" interactions");
        exclusionsEndLabel.setFont(new Font(titleLabel.getFont().getFontName(), Font.BOLD, fontSize+1));
        exclusionsBox.add(exclusionsEndLabel);
        exclusionsBox.add(Box.createGlue());
        c.add(exclusionsBox);
        
        /*Fifth section of container - ok or cancel to end filter editing*/
        okBox=new Box(BoxLayout.X_AXIS);
        okBox.add(Box.createGlue());
        /*Cancel option - value to be returned set to be pre-editing version of object*/
        cancelButton=new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               fa=oldFa;
               setVisible(false);
            }
        });
        okBox.add(cancelButton);
        /*Ok button - test input is appropriate*/
        okButton=new JButton("OK");
        okButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                String htpInput=htpField.getText();
                String nameInput=nameField.getText();
                // Checks run in order (name, threshold, duplicate name), and only the first
                // failure is reported. The dialog stays open until all pass.
                if (nameInput.length()<1)
                    JOptionPane.showMessageDialog(JFilterDialog.this, "Please choose a name for this filter");
                else if (htpInput.length()!=0 && (htpInput.length()>10||!Pattern.matches("[1-9]\\d*", htpInput)||Long.parseLong(htpInput)>Integer.MAX_VALUE)){
                    JOptionPane.showMessageDialog(JFilterDialog.this, "Exclude publications... must be an integer >0");
                }
                else if ((!edit || !nameInput.equals(oldFa.getId())) &&(CurrentSettings.getFilterAttributesSet().keySet().contains(nameField.getText()))){
                    JOptionPane.showMessageDialog(JFilterDialog.this, "Name already exists in fiters list");
                }
                else{
                    /*Collect all user input into a filter, set as return variable and close dialog*/
                    fa = new FilterAttributes();
                    fa.setId(nameField.getText());
                    if (htpInput.length()!=0){
                        fa.setHtpThreshold(Integer.parseInt(htpInput));
                    }
                    System.out.println("htp "+fa.getHtpThreshold());
                    /*Get array of physical AND genetic evidence codes*/
                    for (TreeMap<String,JCheckBox> tm : new TreeMap[]{physicalList,geneticList}){
                        for (String key : tm.keySet()){
                            JCheckBox cb = tm.get(key);
                            if (!cb.isSelected())
                                fa.addEvidence(cb.getText());
                        }
                    }
                    fa.setInterSpeciesExcluded(interspeciesBox.isSelected());
                    fa.setSelfInteractionsExcluded(selfBox.isSelected());
                    fa.setOrfNamesSelected(orfBox.isSelected());
                    fa.setOfficialSymbolsSelected(officialSymbolBox.isSelected());
                    fa.setAliasesSelected(aliasesBox.isSelected());
                    fa.setExcludeProteins(includeGenesComboBox.getSelectedItem().equals("Exclude"));

                    fa.setIncludeInteractors(primaryIntsBox.isSelected());

                    // Splits on "\n" or "\r\n"; a lone "\r" is not a separator. Lines are not
                    // trimmed. "A\n\nB\n" gives ["A","","B"], and the loop below leaves ["A","B"].
                    // An empty area gives [""], which becomes an empty list.
                    String geneLines[]=geneListArea.getText().split("\\n|\\r\\n");
                    ArrayList<String> geneList = new ArrayList<String>();
                    geneList.addAll(Arrays.asList(geneLines));
                    Iterator gi = geneList.iterator();
                    while(gi.hasNext()){
                        if (gi.next().equals("")){
                            gi.remove();
                        }
                    }
                    fa.setIncludedGenes(geneList);
                    
                    
                    // Same splitting and blank-line removal as the gene list.
                    String paperLines[]=papersListArea.getText().split("\\n|\\r\\n");
                    ArrayList<String> paperList=new ArrayList <String>();
                    paperList.addAll(Arrays.asList(paperLines));
                    Iterator pi = paperList.iterator();
                    while (pi.hasNext()){
                        if (pi.next().equals("")){
                            pi.remove();
                        }
                    }
                    fa.setPaperList(paperList);
                    
                    fa.setExcludePapers(paperExcludeComboBox.getSelectedItem().equals("Exclude all"));

                    // Hiding the dialog ends the blocking setVisible(true) in showDialog, which
                    // then returns fa.
                    setVisible(false);
                }
            }
        });
        okBox.add(okButton);
        
        c.add(okBox);
        c.add(Box.createVerticalGlue());
        
        c.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        
        // Sizes the dialog to its components' preferred sizes; the listeners call pack() again
        // after layout changes.
        pack();
        
    }
        
    /**
     * Shows the modal dialog and returns the FilterAttributes created.
     */
    public FilterAttributes showDialog(){
        // Returns only after OK or Cancel, since the close button is disabled.
        setVisible(true);
        return fa;
    }
}
