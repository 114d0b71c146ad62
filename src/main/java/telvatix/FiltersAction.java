/*
 * Registers a "Filters" Cytoscape action whose handler opens the modal filter chooser over the
 * Cytoscape desktop and disposes it once the user closes it with Save.
 */
package telvatix;

import cytoscape.Cytoscape;
import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * This class contains the action that opens the filter dialog
 */


public class FiltersAction extends CytoscapeAction {
    JProgressBar jp;
    JFrame jf;
    JLabel jl;
    int linesInCurrFile = 0;
    FileReader fis;
    BufferedReader bis;
    Timer progressBarUpdater;
    File currentFile;
    TelvaTix telvaTix;

    public FiltersAction(TelvaTix myPlugin) {
		super("Filters");
		putValue(SHORT_DESCRIPTION, "Edit filters");
        telvaTix = myPlugin;
	}

    public void actionPerformed(ActionEvent ae) {
        //Call FilterChooserDialog to display the filter dialog
        FilterChooserDialog filterChooserDialog = new FilterChooserDialog(Cytoscape.getDesktop());
        // showDialog blocks while the modal dialog is shown, so dispose runs only after Save; each
        // use builds a fresh dialog that rereads the filter settings.
        filterChooserDialog.showDialog();
        filterChooserDialog.dispose(); //release resources
    }

}
