package telvatix;

import cytoscape.util.CytoscapeAction;

import java.awt.event.ActionEvent;

/**
 * Action to colour each node as a pie of its physical and genetic interactions.
 */
public class AddPieColors extends CytoscapeAction {
    boolean active;
    // Joined by TelvaTix; enabled only while the colours are shown.
    RemovePieColors removePieColors;

    public AddPieColors(){
        super("Add Colors");
        putValue(SHORT_DESCRIPTION, "Colours nodes as pies of their physical and genetic interactions");
    }
    public void actionPerformed (ActionEvent ae){
        PieColorCreator.changeColors(true);
        setActive(true);
    }
    public void setActive(boolean active){
        this.active=active;
        removePieColors.setEnabled(active);
    }
}
