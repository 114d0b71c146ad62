/*
 * Shows a modal dialog for choosing the current filter from the map returned by
 * CurrentSettings.getFilterAttributesSet(). Filter ids are listed in a combo box, and the selected
 * filter's text appears in a read-only area. The New, View/Edit and Delete handlers change the map
 * or CurrentSettings, then call updateCombo to rebuild the list, and then make the resulting
 * selection current. Save records the selected id as current and hides the dialog, which returns
 * control to whoever called showDialog. Every handler uses the combo's selected item as the map
 * key, so the ids shown must match the keys.
 */
package telvatix;

import cytoscape.Cytoscape;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class represents the dialog from which the filter dialogs are opened. It is
 * here where the user can create, edit, view and select a filter to be used
 * by the plugin
 *
 */
public class FilterChooserDialog extends JDialog{

    /**
     * All the listeners share this map: lookups use the selected id as the key, and the New and
     * View/Edit handlers put entries under fa.getId().
     */
    private Map<String, FilterAttributes> filterAttributesSet; //a Set of filterAttributes which gets fetched from our
                                                               //CurrentSettings class
    private JComboBox filtersComboBox; //contains all the titles of the different filters the user has
    final JTextArea filterArea; //displays the possible filter the user selects


    public FilterChooserDialog(JFrame f){
        // Modal, so the setVisible(true) in showDialog blocks until the dialog is hidden again.
        super(f,true);
        // The pack() at the end of the constructor resizes the dialog to its laid-out preferred
        // size, replacing this size.
        setSize(600,1200);
        setLocation(200, 200);

        // Together with the empty windowClosing handler, this makes the window's close button do
        // nothing; in this class only Save calls setVisible(false).
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent we ) {
            }
        } );

        filterAttributesSet = CurrentSettings.getFilterAttributesSet();



        Container container = getContentPane();
        Box c = new Box(BoxLayout.Y_AXIS);
        container.add(c);

        Box topBox = new Box(BoxLayout.X_AXIS);
        JLabel titleLabel = new JLabel("Current Filter: ");

        topBox.add(Box.createHorizontalStrut(10));
        topBox.add(titleLabel);
        filtersComboBox = new JComboBox();
        filterArea = new JTextArea();
        // An explicit preferred size means pack() lays the area out at 250 by 250 whatever the
        // length of the filter text.
        filterArea.setPreferredSize(new Dimension(250,250));
        filterArea.setLineWrap(true);
        filterArea.setWrapStyleWord(true);
        // The combo is filled before its listener is attached, so these additions do not touch the
        // text area.
        updateCombo();
        // Preselects the current filter when there is one; on this non-editable combo, an id that
        // is not in the list leaves the selection unchanged.
        if (CurrentSettings.getCurrentFilterAttributes() != null){
            filtersComboBox.setSelectedItem(CurrentSettings.getCurrentFilterAttributes().getId());
        }
        filtersComboBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // The selection is null while updateCombo empties the combo, or when no filters
                // remain.
                if (filtersComboBox.getSelectedItem() != null){
                    // pack() lets the dialog resize to fit the new text.
                    filterArea.setText(filterAttributesSet.get(filtersComboBox.getSelectedItem()).toString());
                    pack();
                }
                else{
                    filterArea.setText("");
                }
            }
        });
        topBox.add(filtersComboBox);

        // Shows the filter preselected above, since the listener did not see that selection; with
        // no filters there is none.
        if (filtersComboBox.getSelectedItem() != null)
            filterArea.setText(filterAttributesSet.get(filtersComboBox.getSelectedItem()).toString());
        filterArea.setEditable(false);
        filterArea.validate();

        JScrollPane filterTextAreaScrollPane = new JScrollPane(filterArea);

        topBox.add(Box.createGlue());

        c.add(Box.createVerticalStrut(10));
        c.add(topBox);
        c.add(Box.createVerticalStrut(10));
        c.add(filterTextAreaScrollPane);

        Box bottomBox = new Box(BoxLayout.X_AXIS);
        JButton deleteButton = new JButton("Delete");
        bottomBox.add(deleteButton);
        deleteButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               // With a null parent the confirm box is centred on the screen; only a Yes answer
               // continues, because OK_OPTION has the same value as YES_OPTION.
               int i = JOptionPane.showConfirmDialog(null, "Are you sure you want to delete this filter?");
               if (i == JOptionPane.OK_OPTION){
                   // Removal goes through CurrentSettings; a false result leaves the combo
                   // untouched and shows the error, and a true result is followed by a rebuild
                   // from filterAttributesSet.
                   if(CurrentSettings.removeFilterAttributes(filterAttributesSet.get(filtersComboBox.getSelectedItem()))){
                       updateCombo();
                       // updateCombo leaves the first remaining filter selected, so that one
                       // becomes current; with no filters left, null is passed.
                       CurrentSettings.setCurrentFilterAttributes((String)filtersComboBox.getSelectedItem());

                   }
                   else{
                       JOptionPane.showMessageDialog(null, "Cannot delete filter");
                   }
               }
            }
        });
        JButton editButton = new JButton("View/Edit");
        bottomBox.add(editButton);
        editButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // This is null when nothing is selected; that case and filters whose isEditable()
                // is false both get the error message.
                FilterAttributes faOld = filterAttributesSet.get(filtersComboBox.getSelectedItem());
                if(faOld != null && faOld.isEditable()){
                    JFilterDialog filterDialog = new JFilterDialog(Cytoscape.getDesktop(), true, faOld);
                    FilterAttributes fa = filterDialog.showDialog();
                    filterDialog.dispose(); //release resources
                    // The old entry is removed under its previous key before the edited filter is
                    // added under fa.getId(), so an edit that changes the id leaves no stale entry
                    // behind.
                    filterAttributesSet.remove(filtersComboBox.getSelectedItem()); //remove the old filter
                    filterAttributesSet.put(fa.getId(), fa); //add the new edit filter
                    updateCombo();
                    // Selecting the new id fires the combo listener, which shows the edited
                    // filter's text.
                    filtersComboBox.setSelectedItem(fa.getId());
                    CurrentSettings.setCurrentFilterAttributes(fa);

                }
                else{
                    JOptionPane.showMessageDialog(null, "Cannot edit filter");
                }

            }
        });
        JButton newButton = new JButton("New");
        bottomBox.add(newButton);
        newButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                JFilterDialog filterDialog = new JFilterDialog(Cytoscape.getDesktop(), false);
                FilterAttributes fa = filterDialog.showDialog();
                filterDialog.dispose(); //release resources
                // A null result means the dialog produced no filter: the map is left alone, but
                // the combo is still rebuilt.
                if(fa != null){
                    filterAttributesSet.put(fa.getId(), fa);
                }

                updateCombo();
                if(fa != null){
                    filtersComboBox.setSelectedItem(fa.getId());
                    CurrentSettings.setCurrentFilterAttributes(fa);
                }
            }
        });
        JButton saveButton = new JButton("Save");
        bottomBox.add(saveButton);
        saveButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Marks the selected id as current; with an empty combo this passes null.
                CurrentSettings.setCurrentFilterAttributes((String)filtersComboBox.getSelectedItem());
                setVisible(false);
            }
        });
        bottomBox.add(Box.createGlue());


        c.add(Box.createVerticalStrut(10));
        c.add(bottomBox);
        c.add(Box.createVerticalStrut(10));
        pack();

    }

    /**
     * Returns only after Save hides the dialog, because the dialog is modal.
     */
    public void showDialog(){
        setVisible(true);

    }

    private void updateCombo(){
        // The list is rebuilt from scratch each time, in the map's key iteration order, so the
        // order shown follows that map's ordering.
        filtersComboBox.removeAllItems();

        for(String s : this.filterAttributesSet.keySet()){
            FilterAttributes fa = this.filterAttributesSet.get(s);
            // The id is read from the stored filter, not from the key s.
            filtersComboBox.addItem(fa.getId());
        }
        pack();


    }



}
