/*
 * Saves the current network as a BioGRID tab2 file. The user picks a target file, whose name gets
 * the filter's extension. The action stops if the network has no tab2 interaction data or the user
 * declines to overwrite an existing file. Otherwise a BiogridFileWriter is built from the network,
 * the file, this action and the extension, and run as a Cytoscape task with a progress dialog.
 */
package telvatix;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.task.ui.JTaskConfig;
import cytoscape.task.util.TaskManager;
import cytoscape.util.CyFileFilter;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Action for outputting a network's interactions with all appropriate attributes
 */
public class SaveTabAction extends CytoscapeAction {
    public static HashMap experimentTypeMap;

    private final String evidenceMappingsFile = "/telvatix/EvidenceMappings";
    
    int linesInCurrFile = 0;
    
    FileWriter fis;

    BufferedWriter bis;

    /**
     * Constructor
     */
    public SaveTabAction(TelvaTix myPlugin) {
        super("Save network to file");
        putValue(SHORT_DESCRIPTION,
                "Saves interactions with the appropriateattributes to a BioGRID .tab file");

        // The static map is replaced on every construction, so building a second action drops
        // whatever the first one held; it starts with capacity 50 and load factor 0.75.
        experimentTypeMap = new HashMap(50, /* load factor */
                (float) .75);

    }
    public void actionPerformed(ActionEvent ae) {
        File myFile = null; // Define the file object
        
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Save Biogrid Tab File");

        CyFileFilter f2 = new CyFileFilter("tab2.txt");
        
        fileChooser.addChoosableFileFilter(f2);

        // With the accept-all filter off, f2 is the only choosable filter, so the CyFileFilter
        // cast on the selected filter below holds.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileFilter(f2);

        // Stays empty when the dialog is cancelled, but then myFile stays null and no writer is
        // created.
        String ext = "";
        if (fileChooser.showSaveDialog(Cytoscape.getDesktop())
                == JFileChooser.APPROVE_OPTION) {
            myFile = fileChooser.getSelectedFile();
            CyFileFilter ff = (CyFileFilter) fileChooser.getFileFilter();
            // The filter's first extension is appended unless the name already ends in it, so a
            // typed name "net" or "net.tab2.txt" is saved as "net.tab2.txt".
            ext = (String) ff.getExtensionSet().iterator().next();
            if (!myFile.getName().endsWith("." + ext))
                myFile =
                    new File(myFile.getParent(), myFile.getName() + "." + ext);

            
            // A null result means the network lacks the expanded tab2 interaction attributes, so
            // the action stops before any overwrite prompt or file write.
            if (BiogridUtilities.getTab2Interactions(Cytoscape.getCurrentNetworkView().getNetwork()) == null) {
            	JOptionPane
                .showMessageDialog(fileChooser, "Unable to write network to file-expanded attributes for interactions not present; try importing a network from a tab2 file");	
            	return;
            }
            if (myFile.exists()) {
                int answer =
                    JOptionPane.showConfirmDialog(fileChooser,
                        "The file '" + myFile.getName()
                        + "' already exists, are "
                        + "you sure you want to overwrite it?", "File exists",
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                // Only an explicit Yes overwrites; No or closing the dialog aborts.
                if (answer != JOptionPane.YES_OPTION) {
                    return;
                }
            }

        }

        // Null here only when the save dialog was not approved; the early returns above have
        // already left the method.
        if (myFile != null) {

            CyNetwork cyNetwork = Cytoscape.getCurrentNetworkView().getNetwork();
            
            BiogridFileWriter biogridFileWriter = new BiogridFileWriter(cyNetwork,myFile, this, ext);
            
            JTaskConfig jTaskConfig = new JTaskConfig();
            jTaskConfig.setOwner(Cytoscape.getDesktop());
            jTaskConfig.displayCloseButton(true);
            jTaskConfig.displayCancelButton(true);
            jTaskConfig.displayStatus(true);
            // The dialog is owned by the desktop, shows status with Cancel and Close buttons, and
            // closes itself when the task ends.
            jTaskConfig.setAutoDispose(true);
            
            TaskManager.executeTask(biogridFileWriter, jTaskConfig);

        }

    }

}
