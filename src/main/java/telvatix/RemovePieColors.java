/*
 * Menu action that clears node pie colouring through PieColorCreator.changeColors(false), then
 * marks the shared AddPieColors inactive; it starts disabled.
 */
package telvatix;

import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;

/**
 * Action to remove pie coloring from nodes.
 *
 */
public class RemovePieColors extends CytoscapeAction {
    AddPieColors addPieColors;
    
    public RemovePieColors(AddPieColors apc){
        super("Remove Colors");
        putValue(SHORT_DESCRIPTION, "Removes any pie coloring from nodes");
        addPieColors=apc;
        setEnabled(false);
    }
    public void actionPerformed (ActionEvent ae){
        PieColorCreator.changeColors(false);
        // Keeps the AddPieColors passed to the constructor in step with the nodes just uncoloured.
        addPieColors.setActive(false);
    }
}
