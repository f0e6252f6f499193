/*
 * A non-editable combo box of Ville items that sends the selected town's street list to registered
 * LogipolComboBox instances and its postal code to registered text fields. Every constructor calls
 * init, which creates both lists and installs an item listener. After that, each selection event
 * refreshes every registered component, and registering a component fills it at once from the
 * current selection. Data-access and authorization errors during a selection change are shown in
 * an error dialog. dispose empties both lists and removes the listener.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Une combo box permettant de lister le contenu d'une commune <br>
 *
 */
public class VilleComboBox extends JComboBox implements IDisposable
{

    /**
     * La liste des combos box des rues
     */
    protected List m_ruesCb;
    
    /**
     * La liste des zones de saisie des codes postaux
     */
    protected List m_cpFields;    

    /**
     * Écouteur du changement de la ville sélectionnée.
     */
    protected ItemListener m_itemChangeListener;
    
    public VilleComboBox(){
        super();
        init();
    }

    public VilleComboBox(ComboBoxModel aModel)
    {
        super(aModel);
        init();
    }

    public VilleComboBox(Object[] items)
    {
        super(items);
        init();
    }

    public VilleComboBox(Vector items)
    {
        super(items);
        init();
    }

    protected void init()
    {
        m_ruesCb = new ArrayList();
        m_cpFields = new ArrayList();
        setForeground(SwingConstants.LOGIPOL_BLUE);
        setFont(SwingConstants.LOGIPOL_FONT);
        setEditable(false);
        // The listener ignores the event's state, so deselection events trigger the same refresh
        // as selection events.
        m_itemChangeListener = new ItemListener(){

            public void itemStateChanged(ItemEvent e)
            {
                processItemStateChanged();
            }
            
        };
        addItemListener(m_itemChangeListener);
    }

    private void processItemStateChanged()
    {
        try
        {
            // If the street refresh throws, the postal code refresh is skipped for that event.
            changeListRues();
            changeCpFields();
        }
        catch(DataAccessException ex)
        {
            JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(),
                    "Erreur", JOptionPane.ERROR_MESSAGE);
        }
        catch(UnauthorizedOperationException ex)
        {
            JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(),
                    "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Unlike the listener path, errors from the immediate fill reach the caller here. Registering
     * the same combo twice adds it twice.
     */
    public void registerListRues(LogipolComboBox listeRues) throws DataAccessException, UnauthorizedOperationException{
        m_ruesCb.add(listeRues);
        changeListRues();
    }

    public void registerCpField(JTextField cpTextField){
        m_cpFields.add(cpTextField);
        changeCpFields();    
    }
    
    protected void changeListRues() throws DataAccessException, UnauthorizedOperationException{
        Ville cdt = (Ville)this.getSelectedItem();
        // With no selection, registered combos keep their current items. Otherwise every combo
        // receives the same street list object.
        if(cdt != null){
            // On charge la liste des rues
            List rues = cdt.getRue();          
            for(int i=0; i < m_ruesCb.size(); i++){
                LogipolComboBox currentCb = (LogipolComboBox)m_ruesCb.get(i);
                currentCb.setListItems(rues);           
            }            
        }            
    }
    
    protected void changeCpFields(){
        Ville cdt = (Ville)this.getSelectedItem();
        // With no selection, the fields are left as they are. Otherwise every field gets the same
        // postal code.
        if(cdt != null){
            for(int i=0; i < m_cpFields.size(); i++){
                JTextField currentCpField = (JTextField)m_cpFields.get(i);
                currentCpField.setText(cdt.getCodePostal());
            }
        }
    }    
    
    public void unregisterListRues(LogipolComboBox rues){
        m_ruesCb.remove(rues);
    }
    
    /**
     * Despite its name, this overload removes a postal code field, not a street combo.
     */
    public void unregisterListRues(JTextField cp){
        m_cpFields.remove(cp);
    }    

    public void dispose()
    {
        // Removing index 0 until the list is empty clears it. Components that were registered keep
        // the last content they were given.
        while(m_ruesCb.size() > 0){
            m_ruesCb.remove(0);
        }
        while(m_cpFields.size() > 0){
            m_cpFields.remove(0);
        }
        this.removeItemListener(m_itemChangeListener);
    }
    
    public void setListItems(List items){
        // A DefaultComboBoxModel built from a non-empty array selects its first element; an empty
        // list leaves no selection.
        this.setModel(new DefaultComboBoxModel(items.toArray()));
    }
}
