/*
 * Search panel, hosted in a dialog, that filters establishments by company name, type, street and
 * town, shows the matches in a table and hands the chosen row to a callback before closing the
 * dialog. The constructor builds the components, loads the town and type combos from the module,
 * switches to town-combo mode (which clears every selection), then runs a first search with those
 * cleared criteria. Picking a town reloads the street combo. The "Autre commune" checkbox swaps
 * both combos for free-text fields. A search takes street and town as strings, from the combo
 * selection when there is one and from the text fields otherwise. Module errors are shown through
 * ToolsUI; authorization failures propagate from the constructor and are reported by the event
 * handlers.
 */
package com.telroren.logipol.module.etablissement.ui.impl.swing;

import com.telroren.logipol.component.swing.renderer.RueCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeEtablissementCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.etablissement.EtablissementException;
import com.telroren.logipol.module.etablissement.ModuleEtablissement;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

/**
 * Owns no data of its own beyond its widgets: the module supplies every list, and the dialog
 * passed in is closed by this panel itself.
 */
public class SwingEtablissementRecherche extends javax.swing.JPanel {
    
    /**
     * Owning UI: source of the module used for every lookup and target of all error and info
     * messages.
     */
    private SwingEtablissementUI m_etatUI;
    /**
     * Hosting dialog; the close and select paths hide and then dispose it.
     */
    private JDialog m_dialog;
    /**
     * Must be set before the user selects a row, because selection calls it without a null check.
     */
    private ICallBack m_callBack;
    /**
     * Last applied state of the checkbox, so that layout changes happen only when the selection
     * really flips.
     */
    private boolean m_autreVille = false;

    /** Creates new form SwingEtablissementRecherche */
    public SwingEtablissementRecherche(JDialog p_dialog, SwingEtablissementUI p_etatUI) throws UnauthorizedOperationException {
        m_dialog = p_dialog;
        m_etatUI = p_etatUI;
        
        // Components must exist before the lists below are loaded into them.
        initComponents();
        
        // Initialisation de la liste des villes
        initListVilles();
        initTypeEtablissement();
        
        // Runs after the lists are loaded because it resets both combos to index -1, undoing the
        // first-item selection the new models make, so the first search is not limited to the
        // first town.
        setAutreVille(false);
        
        // Fills the table before the dialog is shown, using the empty name, null type and cleared
        // street and town.
        searchEtablissement();
    }

    /**
     * Initialise la liste des villes
     */
    private void initListVilles() throws UnauthorizedOperationException
    {
        // The owning UI's module must be a ModuleEtablissement or this cast fails.
        ModuleEtablissement module = (ModuleEtablissement)m_etatUI.getModule();
        try
        {
            List list = module.getVilles();
            // A DefaultComboBoxModel built from a non-empty array selects its first element; the
            // constructor clears that selection later through setAutreVille.
            ComboBoxModel md = new DefaultComboBoxModel(list.toArray());
            m_cbVille.setModel(md);
        }
        catch(EtablissementException ex){
            // On failure the combo keeps its previous model and the panel still opens.
            ToolsUI.showError(m_etatUI, "Erreur lors de l'affichage de la liste des villes.", ex);
        }
    }
    
    /**
     * Reloads streets for the selected town. With no town selected it changes nothing, so the
     * street combo keeps its current model.
     */
    private void UpdateListRues() throws UnauthorizedOperationException
    {
        ModuleEtablissement module = (ModuleEtablissement)m_etatUI.getModule();
        Ville ville = (Ville)m_cbVille.getSelectedItem();
        if (ville != null){
            try
            {
                List list = module.getRues(ville);
                ComboBoxModel md = new DefaultComboBoxModel(list.toArray());
                m_cbRue.setModel(md);
                // Cancels the automatic first-street selection so a search is not narrowed to a
                // street the user never picked.
                m_cbRue.setSelectedItem(null);
            }
            catch(EtablissementException ex){
                ToolsUI.showError(m_etatUI, "Erreur lors de l'affichage de la liste des rues.", ex);
            }
        }
    }
    
    /**
     * Fills the type combo with the module's types plus one null entry, which lets the user search
     * without a type filter because the null selection is passed straight to the search.
     */
    private void initTypeEtablissement() throws UnauthorizedOperationException
    {
        try{
            List list = ((ModuleEtablissement)m_etatUI.getModule()).getListTypeEtablissement();
            // Adds to the list returned by the module in place, so that list must accept
            // additions.
            list.add(null);
            // Orders types by label with String.compareTo, which is case-sensitive: "Zinc" sorts
            // before "atelier" because uppercase letters have lower code points.
            Collections.sort(list, new Comparator(){
                    //equals method
                    public boolean equals(Object obj)
                    {
                        // Collections.sort never calls the comparator's equals, so this has no
                        // effect on ordering.
                        return false;
                    }

                    //compare method
                    public int compare(Object o1, Object o2)
                    {
                        TypeEtablissement te1 = (TypeEtablissement)o1;
                        TypeEtablissement te2 = (TypeEtablissement)o2;
                        if (te1 == null || te2 == null){
                            return 1;// On renvoi null en dernier    
                        }
                        else{
                            // Every non-null type must have a non-null label, or this call throws.
                            return te1.getLibelle().compareTo(te2.getLibelle());
                        }
                    }
                                  });
            
            m_cbType.setListItems(list);
            // Starts with no type chosen, so the initial search is not filtered by type.
            m_cbType.setSelectedItem(null);
        }
        catch(EtablissementException ex){
            ToolsUI.showError(m_etatUI, "Erreur dans la récupération des types d'établissement", ex);
        }
    }
    
    /**
     * The text fields sit at the same bounds as the combos, so only one of each pair is visible at
     * a time.
     */
    private void setAutreVille(boolean p_autre){
        
        if (p_autre){
            m_cbVille.setVisible(false);
            // Hidden combos are cleared because searchEtablissement prefers a combo selection over
            // text; a stale hidden town would override the typed one.
            m_cbVille.setSelectedIndex(-1);
            m_cbRue.setVisible(false);
            m_cbRue.setSelectedIndex(-1);
            m_txtRue.setVisible(true);
            m_txtVille.setVisible(true);
        }
        else{
            m_cbVille.setVisible(true);
            m_cbRue.setVisible(true);
            // Clearing the town fires the combo's action listener, which reaches UpdateListRues
            // with no town and changes nothing.
            m_cbVille.setSelectedIndex(-1);
            m_cbRue.setSelectedIndex(-1);
            m_txtRue.setVisible(false);
            m_txtVille.setVisible(false);
            // Hidden text is emptied because searchEtablissement falls back to these fields when
            // the combos are empty; stale typed text would otherwise filter the search silently.
            m_txtVille.setText("");
            m_txtRue.setText("");
        }
        
    }
    
    /**
     * Lance la recherche des établissements
     */
    private void searchEtablissement() throws UnauthorizedOperationException
    {
        try{
            ModuleEtablissement module = (ModuleEtablissement)m_etatUI.getModule();

            // A combo selection wins over text. Example: town combo set to a Ville and street
            // combo empty gives ville = getLibelleVille() and rue = the empty text from the hidden
            // field.
            Rue r = (Rue)m_cbRue.getSelectedItem();
            Ville v = (Ville)m_cbVille.getSelectedItem();
            String rue = m_txtRue.getText();
            String ville = m_txtVille.getText();
            if (r != null){
                rue = r.getLibelleStandard();
            }
            if (v != null){
                ville = v.getLibelleVille();
            }
            
            // Street and town go to the module as label strings, not entities; the type may be
            // null.
            List list = module.getListEtablissementByCriteria(m_txtRaisonSociale.getText()
                                                       ,(TypeEtablissement)m_cbType.getSelectedItem()
                                                       ,rue
                                                       ,ville);
            EtablissementTableModel model = (EtablissementTableModel) m_tableEtablissement.getModel();
            // Single selection makes getSelectedRow the one row the select paths hand back.
            m_tableEtablissement.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
            model.chargeList(list);
            
        }
        catch(EtablissementException ex){
            ToolsUI.showError(m_etatUI, "Erreur dans la récupération des établissements.", ex);

        }
    }
    
    /**
     * Must be called before the dialog is shown so that a selection has a receiver.
     */
    public void setCallBack(ICallBack cb){
        m_callBack = cb;
    }
    
    /**
     * Called at most once per dialog, just before the dialog closes, with the establishment taken
     * from the table model.
     */
    public interface ICallBack{
        public void selectChanged(Etablissement p_etab);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        logipolLabel16 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtRaisonSociale = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbType = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel17 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtRue = new com.telroren.logipol.component.swing.LogipolTextField();
        m_btSearch = new com.telroren.logipol.component.swing.LogipolButton();
        m_tableEtablissement = new com.telroren.logipol.component.swing.LogipolTable();
        m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();
        m_btSelect = new com.telroren.logipol.component.swing.LogipolButton();
        m_txtVille = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel18 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_ckCommune = new com.telroren.logipol.component.swing.LogipolCheckBox();
        m_cbVille = new com.telroren.logipol.component.swing.LogipolVilleComboBox();
        m_cbRue = new com.telroren.logipol.component.swing.LogipolComboBox();

        // Absolute layout: every component below is placed at fixed x, y, width and height, with
        // -1 meaning preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        logipolLabel16.setText("Commune");
        add(logipolLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, -1, -1));

        m_txtRaisonSociale.setMaxLength(50);
        add(m_txtRaisonSociale, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 355, -1));

        logipolLabel4.setText("Type");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 0, 25, -1));

        m_cbType.setRenderer(new TypeEtablissementCbRenderer());
        add(m_cbType, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 15, 275, 20));

        logipolLabel17.setText("Raison sociale");
        add(logipolLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 85, -1));

        m_txtRue.setMaxLength(50);
        // Same bounds as m_cbRue below; setAutreVille keeps only one of them visible.
        add(m_txtRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 55, 390, -1));

        m_btSearch.setToolTipText("Lancement de la recherche des  établissements");
        m_btSearch.setText("Recherche");
        m_btSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSearchActionPerformed(evt);
            }
        });

        add(m_btSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 80, -1, -1));

        m_tableEtablissement.setModel(new EtablissementTableModel(14));
        m_tableEtablissement.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableEtablissementMouseClicked(evt);
            }
        });

        add(m_tableEtablissement, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 110, 640, 248));

        m_btFermer.setToolTipText("Fermeture de la recherche des établissement");
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btFermerActionPerformed(evt);
            }
        });

        add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 360, -1, -1));

        m_btSelect.setToolTipText("Sélectionne l'établissement ");
        m_btSelect.setText("Sélectionner");
        m_btSelect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btSelectActionPerformed(evt);
            }
        });

        add(m_btSelect, new org.netbeans.lib.awtextra.AbsoluteConstraints(465, 360, -1, -1));

        // Same bounds as m_cbVille; the two swap visibility in setAutreVille.
        add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 55, 235, -1));

        logipolLabel18.setText("Rue");
        add(logipolLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 40, 20, -1));

        m_ckCommune.setText("Autre commune");
        // A ChangeListener on a checkbox also fires on rollover and press, which is why the
        // handler compares against m_autreVille.
        m_ckCommune.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                ckCommuneStateChanged(evt);
            }
        });

        add(m_ckCommune, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 35, 150, 20));

        m_cbVille.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbVilleActionPerformed(evt);
            }
        });

        add(m_cbVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 55, 235, 20));

        m_cbRue.setRenderer(new RueCbRenderer());
        add(m_cbRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 55, 390, 20));

    }
    // </editor-fold>
    
    private void cbVilleActionPerformed(java.awt.event.ActionEvent evt) {
        // The UnauthorizedOperationException thrown by UpdateListRues is reported here because an
        // action listener cannot throw it.
        try{
            UpdateListRues();
        }
        catch(UnauthorizedOperationException ex){
            ToolsUI.showError(m_etatUI, "Erreur dans la mise à jour des rue d'une ville", ex);
        }
    }
    
    private void ckCommuneStateChanged(javax.swing.event.ChangeEvent evt) {
        
        boolean autre = m_ckCommune.isSelected();
        // Ignores change events that do not alter the selected state, so rollover or press does
        // not reset the criteria.
        if (autre != m_autreVille){
            m_autreVille = autre;
            setAutreVille(autre);
        }
    }
    
    private void tableEtablissementMouseClicked(java.awt.event.MouseEvent evt) {
        // A double-click acts like the select button; a single click only moves the selection.
        if(evt.getClickCount() == 2){
            int row = m_tableEtablissement.getSelectedRow();
            // getSelectedRow returns -1 when no row is selected.
            if (row >= 0){
                EtablissementTableModel tm = (EtablissementTableModel) m_tableEtablissement.getModel();
                Etablissement etab = (Etablissement)tm.getRow(row);
                m_callBack.selectChanged(etab);
                // Hiding the dialog lets the caller that opened it read the value the callback
                // stored.
                m_dialog.hide();
                m_dialog.dispose();
            }
            else{
                ToolsUI.showInfo(m_etatUI, "Sélectionner un élement dans le tableau.");
            }
        }
    }
    
    private void btSearchActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            // Uses the current widget state; the checkbox mode decides whether combos or text
            // fields supply street and town.
            searchEtablissement();
        }
        catch(UnauthorizedOperationException ex){
            ToolsUI.showError(m_etatUI, "Erreur dans la récupération des établissements.", ex);

        }
    }
    
    private void btFermerActionPerformed(java.awt.event.ActionEvent evt) {
        // Closes without calling the callback, so the caller's result stays null.
        m_dialog.hide();
        m_dialog.dispose();
    }
    
    private void btSelectActionPerformed(java.awt.event.ActionEvent evt) {
        // Same steps as the double-click path, but works from any current selection.
        int row = m_tableEtablissement.getSelectedRow();
        if (row >= 0){
            EtablissementTableModel tm = (EtablissementTableModel) m_tableEtablissement.getModel();
            Etablissement etab = (Etablissement)tm.getRow(row);
            m_callBack.selectChanged(etab);
            m_dialog.hide();
            m_dialog.dispose();
        }
        else{
            ToolsUI.showInfo(m_etatUI, "Sélectionner un élement dans le tableau.");
        }
    }

    
    // Variables declaration - do not modify
    private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbRue;
    private com.telroren.logipol.component.swing.LogipolVilleComboBox m_cbVille;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbType;
    private com.telroren.logipol.component.swing.LogipolButton m_btSelect;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel18;
    private com.telroren.logipol.component.swing.LogipolCheckBox m_ckCommune;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel16;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtRaisonSociale;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
    private com.telroren.logipol.component.swing.LogipolButton m_btSearch;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel17;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtRue;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtVille;
    private com.telroren.logipol.component.swing.LogipolTable m_tableEtablissement;
    // End of variables declaration
    
}
