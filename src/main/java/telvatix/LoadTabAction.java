package telvatix;

import cytoscape.CyNetwork;
import cytoscape.CyNode;
import cytoscape.Cytoscape;
import cytoscape.task.ui.JTaskConfig;
import cytoscape.task.util.TaskManager;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class LoadTabAction extends CytoscapeAction {
 
    int linesInCurrFile =0;
    FileReader fis;
    BufferedReader bis;
    TelvaTix plugin;
    
    public LoadTabAction(TelvaTix myPlugin){
        super("Create network");
        putValue (SHORT_DESCRIPTION,
                  "Create network");
        plugin=myPlugin;
    }
     

    /**
     * The file is taken only when the chooser is approved. Cancelling leaves it null, and
     * readFile then confirms the filter but builds nothing.
     */
    public void actionPerformed(ActionEvent ae) {
        /*Code executed after clicking on BioGRID plugin menu option*/
        File myFile =null;
        
        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Choose file for network creation");
        if (fileChooser.showOpenDialog (Cytoscape.getDesktop()) == JFileChooser.APPROVE_OPTION)
            myFile = fileChooser.getSelectedFile();
        readFile(myFile);

    }
    /**
     * Method to test whether input file is specified. Confirms choice with user
     * by alerting to choice of filter id
     * @param myFile File to be read in
     */
    public void readFile(File myFile){
        // Shows the current filter's id so the user can back out before a network is created.
        String message = "Using filter "+CurrentSettings.getCurrentFilterAttributes().getId();
        int choice =JOptionPane.showConfirmDialog(null, message, "",
                JOptionPane.OK_CANCEL_OPTION);
        if (choice==JOptionPane.OK_OPTION){
            if (myFile!=null){
                /*Code to make a CyNetwork, based on selected file name*/
                CyNetwork cyNetwork = Cytoscape.createNetwork(myFile.getName(),false);
                System.out.println("NETWORK NODES");
                Iterator i = cyNetwork.nodesIterator();
                while(i.hasNext()){
                    CyNode cn = (CyNode)i.next();
                    System.out.print("Node="+cn.getIdentifier());
                }
                // Hands the new, still-empty network to the two-argument overload, which fills it.
                readFile(myFile, cyNetwork);
            }
        }
    }
    /**
     * Method to begin the process of building the network. Passes the FilterAttributes
     * object to network building class, alerts user to progress with some progress bar
     * details and sets the building class running
     * @param myFile Selected file to be read
     * @param cyNetwork Cynetwork to be built
     */
    public void readFile(File myFile, CyNetwork cyNetwork){
        // The current filter is read again here, not passed from the confirmation step.
        FilterAttributes filterAttributes = CurrentSettings.getCurrentFilterAttributes();
        BiogridFileReader biogridFileReader =
            new BiogridFileReader(filterAttributes, cyNetwork, myFile);
        // The reader runs as a Cytoscape task with a progress dialog owned by the desktop. The
        // user can cancel or close it, and it is disposed when the task finishes.
        JTaskConfig jTaskConfig = new JTaskConfig();
        jTaskConfig.setOwner(Cytoscape.getDesktop());
        jTaskConfig.displayCloseButton(true);
        jTaskConfig.displayCancelButton(true);
        jTaskConfig.displayStatus(true);
        jTaskConfig.setAutoDispose(true);
        TaskManager.executeTask (biogridFileReader, jTaskConfig);        
    }
}
