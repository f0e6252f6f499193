/*
 * Builds the side panel of the passage-list screen, with a column of action buttons and a search
 * box that filters the list through a DatedItemProviderAdapter. The constructor builds the
 * widgets, then disables buttons the user's roles do not allow, then fills the search-type combo.
 * Picking a search type calls setCritere, which shows either the free-text field or a value combo
 * (towns, housing types, sectors) loaded from the module. "Executer" copies the chosen type,
 * pattern, value and period flag into the adapter and asks it to update. Unticking "Recherche"
 * clears those settings so the list is no longer filtered.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.component.swing.renderer.SecteurCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeHabitationCbRenderer;
import com.telroren.logipol.component.swing.renderer.VilleCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.otv.DatedItemProviderAdapter;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * A transparent Swing panel placed beside the consultation list; it holds no list data itself and
 * works only through the owning UI and the adapter.
 */
public class SwingOtvListeConsultationSide extends JPanel 
{

    
    
    private static final long serialVersionUID = -6229750348387008479L;
    
    
    
        /**
         * The owning OTV UI, used for role checks, the module that supplies lookup lists, the
         * logger, error dialogs, the passage popup and closing the panels.
         */
        SwingOtvUI m_OtvUI;
        /**
         * The adapter that receives every search setting from this panel; each change only takes
         * effect when update() is called on it.
         */
        DatedItemProviderAdapter m_datedItemProviderAdapter;
        DatedItemProviderAdapter datedItemProviderAdapter;
    
    /** Creates new form SwingOtvListeConsultationSide */
    public SwingOtvListeConsultationSide(SwingOtvUI it_OtvUI, DatedItemProviderAdapter datedItemProviderAdapter) 
    {
        m_OtvUI = it_OtvUI;
        m_datedItemProviderAdapter = datedItemProviderAdapter;
        // Components must exist before auth() and initListRech() touch them, so this call has to
        // come first.
        this.initComponents();
        
        auth();
        initListRech();
    }

    /**
     * Fills the search-type combo in a fixed order, so each item's position becomes the index that
     * setCritere switches on: 0 name, 1 address, 2 town, 3 housing type, 4 sector, 5 owner.
     * Reordering these lines without changing setCritere would pair the wrong input with a
     * criterion.
     */
    private void initListRech()
    {
        m_cbRechType.addItem(ModuleOtv.CRITERIA_NOM);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_ADRESSE);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_VILLE);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_TYPE_HABITATION);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_SECTEUR);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_PROPRIETAIRE);
    }
    
    /**
     * Role-based restriction. Without the modification role the passages button is greyed out;
     * without the print role the three print-related buttons are greyed out. Buttons are only ever
     * disabled here, never re-enabled.
     */
    private void auth()
    {
        if (! m_OtvUI.isInRoleModification())
            m_bPassage.setEnabled(false);
        
        if (! m_OtvUI.isInRoleImpression())
        {
            m_bAvisPassage.setEnabled(false);
            m_bEvenementJour.setEnabled(false);
            m_bPrintFichePatrouille.setEnabled(false);
        }
    }
    
    /**
     * Switches the input shown under "Critère" to match the selected search type. Both inputs sit
     * at the same place in the search box, so only one is visible at a time. Text criteria clear
     * the field. List criteria reload the combo from the module each time, with a matching
     * renderer. A selected index with no matching case, such as -1 on an empty combo, changes
     * nothing.
     */
    private void setCritere()
    {
        try
        {
            // The selected position, not the item itself, picks the case, so this relies on the
            // order set up in initListRech.
            int id = m_cbRechType.getSelectedIndex();
            ModuleOtv module = (ModuleOtv)m_OtvUI.getModule();
            List l = new ArrayList();
            switch (id)
            {
                case 0 :
                    m_txtCritere.setVisible(true);
                    m_cbCritere.setVisible(false);
                    m_txtCritere.setText("");
                break;
                    
                case 1 :
                    m_txtCritere.setVisible(true);
                    m_cbCritere.setVisible(false);
                    m_txtCritere.setText("");
                break;
                    
                // Town search: for example, if the module returns three towns, the combo shows
                // them and the first is preselected, so "Executer" always has a value to send.
                case 2 :
                    m_txtCritere.setVisible(false);
                    m_cbCritere.setVisible(true);
                    m_cbCritere.setRenderer(new VilleCbRenderer());
                    l =module.getListVilles();
                    m_cbCritere.setListItems(l);
                    // The size check avoids calling get(0) on an empty list; in that case the
                    // combo is left with no preselection.
                    if (l.size() > 0)
                        m_cbCritere.setSelectedItem((Ville)l.get(0));
                break;
                    
                
                case 3 :
                    m_txtCritere.setVisible(false);
                    m_cbCritere.setVisible(true);
                    m_cbCritere.setRenderer(new TypeHabitationCbRenderer());
                    l =  module.getListTypeHabitation();
                    m_cbCritere.setListItems(l);
                    if (l.size() > 0)
                        m_cbCritere.setSelectedItem((TypeHabitation)l.get(0));
                break;
                
                case 4 :
                    m_txtCritere.setVisible(false);
                    m_cbCritere.setVisible(true);
                    m_cbCritere.setRenderer(new SecteurCbRenderer());
                    l =  module.getListSecteur();
                    m_cbCritere.setListItems(l);
                    if (l.size() > 0)
                        m_cbCritere.setSelectedItem((Secteur)l.get(0));
                break;
                
                
                case 5 :
                    m_txtCritere.setVisible(true);
                    m_cbCritere.setVisible(false);
                    m_txtCritere.setText("");
                break;
                    
                case 6 :
                    m_txtCritere.setVisible(true);
                    m_cbCritere.setVisible(false);
                    m_txtCritere.setText("");
                break;
            }
        }
        catch (OtvException ex) 
        {
            m_OtvUI.getLogger().log(Level.SEVERE, "Erreur de la définition des critére.", ex);
            ToolsUI.showError(m_OtvUI, "Erreur de la définition des critére.", ex);
        }
        catch (UnauthorizedOperationException ex) 
        {
            m_OtvUI.getLogger().log(Level.SEVERE, "Erreur de la définition des critére.", ex);
            ToolsUI.showError(m_OtvUI, "Erreur de la définition des critére.", ex);
        }
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        m_bClose = new JButton();
        m_bPrintFichePatrouille = new JButton();
        m_bPassage = new JButton();
        m_bEvenementJour = new JButton();
        m_bAvisPassage = new JButton();
        m_ckRecherche = new JCheckBox();
        jPanel2 = new JPanel();
        m_lblDans = new JLabel();
        m_cbRechType = new JComboBox<SearchCriteria>();
        m_lblCritere = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();
        m_cbCritere = new LogipolComboBox();

        // Absolute positioning: each constraint is x, y, width, height, and -1 means the
        // component's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            @Override
        public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        // The action buttons stack at x=0 with fixed 110x25 sizes; their y positions are 0, 40,
        // 65, 90 and 130, so vertical order does not follow the order they are added in.
        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        m_bPrintFichePatrouille.setText("Fiche patrouille");
        m_bPrintFichePatrouille.setMaximumSize(new Dimension(110, 25));
        m_bPrintFichePatrouille.setMinimumSize(new Dimension(110, 25));
        m_bPrintFichePatrouille.setPreferredSize(new Dimension(110, 25));
        m_bPrintFichePatrouille.addActionListener(new ActionListener() {
            @Override
        public void actionPerformed(ActionEvent evt) {
                m_bPrintFichePatrouilleActionPerformed(evt);
            }
        });

        add(m_bPrintFichePatrouille, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, -1, -1));

        m_bPassage.setText("Passages");
        m_bPassage.setMaximumSize(new Dimension(110, 25));
        m_bPassage.setMinimumSize(new Dimension(110, 25));
        m_bPassage.setPreferredSize(new Dimension(110, 25));
        m_bPassage.addActionListener(new ActionListener() {
            @Override
        public void actionPerformed(ActionEvent evt) {
                m_bPassageActionPerformed(evt);
            }
        });

        add(m_bPassage, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 65, -1, -1));

        m_bEvenementJour.setText("Evénement du jour");
        // Created disabled; auth() can only keep it disabled, and nothing here enables it.
        m_bEvenementJour.setEnabled(false);
        // The narrow side margins let the longer label fit inside the fixed 110-pixel width.
        m_bEvenementJour.setMargin(new Insets(2, 1, 2, 1));
        m_bEvenementJour.setMaximumSize(new Dimension(110, 25));
        m_bEvenementJour.setMinimumSize(new Dimension(110, 25));
        m_bEvenementJour.setPreferredSize(new Dimension(110, 25));
        m_bEvenementJour.addActionListener(new ActionListener() {
            @Override
        public void actionPerformed(ActionEvent evt) {
                m_bEvenementJourActionPerformed(evt);
            }
        });

        add(m_bEvenementJour, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 130, -1, -1));

        m_bAvisPassage.setText("Avis de passage");
        m_bAvisPassage.setEnabled(false);
        m_bAvisPassage.setMargin(new Insets(2, 1, 2, 1));
        m_bAvisPassage.setMaximumSize(new Dimension(110, 25));
        m_bAvisPassage.setMinimumSize(new Dimension(110, 25));
        m_bAvisPassage.setPreferredSize(new Dimension(110, 25));
        m_bAvisPassage.addActionListener(new ActionListener() {
            @Override
        public void actionPerformed(ActionEvent evt) {
                m_bAvisPassageActionPerformed(evt);
            }
        });

        add(m_bAvisPassage, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 90, -1, -1));

        // This checkbox turns search mode on and off; its handler enables or disables the whole
        // search box.
        m_ckRecherche.setForeground(new java.awt.Color(255, 255, 255));
        m_ckRecherche.setText("Recherche");
        m_ckRecherche.setOpaque(false);
        m_ckRecherche.addActionListener(new ActionListener() {
            @Override
        public void actionPerformed(ActionEvent evt) {
                m_ckRechercheActionPerformed(evt);
            }
        });

        add(m_ckRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 160, -1, -1));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(new LineBorder(new java.awt.Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        m_lblDans.setForeground(new java.awt.Color(255, 255, 255));
        m_lblDans.setText("Dans");
        jPanel2.add(m_lblDans, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, -1));

        m_cbRechType.setForeground(new java.awt.Color(0, 0, 192));
        // The search controls start disabled and are only enabled when "Recherche" is ticked.
        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        m_cbRechType.addActionListener(new ActionListener() {
            @Override
        public void actionPerformed(ActionEvent evt) {
                m_cbRechTypeActionPerformed(evt);
            }
        });

        jPanel2.add(m_cbRechType, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 90, -1));

        m_lblCritere.setForeground(new java.awt.Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        jPanel2.add(m_lblCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 50, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setFont(SwingConstants.LOGIPOL_FONT);
        m_txtCritere.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 90, -1));

        m_ckPeriode.setForeground(new java.awt.Color(255, 255, 255));
        // Ticked by default, so a search stays limited to the current period unless the user
        // unticks it; the execute handler sends the opposite value as the ignore-date flag.
        m_ckPeriode.setSelected(true);
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new ActionListener() {
            @Override
        public void actionPerformed(ActionEvent evt) {
                m_bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

        // Same bounds as m_txtCritere (5, 65, width 90), so the two overlap and setCritere decides
        // which one is visible.
        jPanel2.add(m_cbCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 90, -1));

        // The search box sits below the buttons at (5, 180) with a fixed 100x180 size.
        add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 180, 100, 180));

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Any change of search type swaps the input shown under "Critère" and resets it.
     */
    private void m_cbRechTypeActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_cbRechTypeActionPerformed
    {//GEN-HEADEREND:event_m_cbRechTypeActionPerformed
        
        setCritere();
        
    }//GEN-LAST:event_m_cbRechTypeActionPerformed

    /**
     * Pushes the current search into the adapter and refreshes. The criterion is the selected
     * combo item, and the ignore-date flag is the opposite of the period checkbox. The text
     * pattern is always sent, even when a list criterion is shown. The value object is only sent
     * when the value combo is visible.
     */
    private void m_bExecuteActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bExecuteActionPerformed
    {//GEN-HEADEREND:event_m_bExecuteActionPerformed
        
        this.m_datedItemProviderAdapter.setCriteria((SearchCriteria)this.m_cbRechType.getSelectedItem());
        this.m_datedItemProviderAdapter.setIgnoreDate(! m_ckPeriode.isSelected());
        this.m_datedItemProviderAdapter.setPattern(m_txtCritere.getText());
        if (this.m_cbCritere.isVisible())
        {
            this.m_datedItemProviderAdapter.setPatternObject(this.m_cbCritere.getSelectedItem()); 
        }        
        // All setters run before update(), so the refresh sees the whole new search at once.
        this.m_datedItemProviderAdapter.update();
        
    }//GEN-LAST:event_m_bExecuteActionPerformed

    /**
     * Keeps every search control's enabled state tied to the checkbox, then resets the criterion
     * input. When the box is unticked, the adapter's criterion and pattern are set to null and the
     * date filter is restored, and then it updates.
     */
    private void m_ckRechercheActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_ckRechercheActionPerformed
    {//GEN-HEADEREND:event_m_ckRechercheActionPerformed
        
        m_bExecute.setEnabled(m_ckRecherche.isSelected());
        m_cbRechType.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEditable(m_ckRecherche.isSelected());
        m_ckPeriode.setEnabled(m_ckRecherche.isSelected());
        this.m_lblCritere.setEnabled(m_ckRecherche.isSelected());
        this.m_lblDans.setEnabled(m_ckRecherche.isSelected());
        
        // Initialise le critere
        setCritere();
        
        if (! m_ckRecherche.isSelected())
        {
            this.m_datedItemProviderAdapter.setCriteria(null);
            // Resetting ignoreDate to false brings back the period filter along with the cleared
            // criterion.
            this.m_datedItemProviderAdapter.setIgnoreDate(false);
            this.m_datedItemProviderAdapter.setPattern(null);
            this.m_datedItemProviderAdapter.update();
        }
        
    }//GEN-LAST:event_m_ckRechercheActionPerformed

    private void m_bEvenementJourActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bEvenementJourActionPerformed
    {//GEN-HEADEREND:event_m_bEvenementJourActionPerformed
        
    }//GEN-LAST:event_m_bEvenementJourActionPerformed

    private void m_bAvisPassageActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bAvisPassageActionPerformed
    {//GEN-HEADEREND:event_m_bAvisPassageActionPerformed
        
    }//GEN-LAST:event_m_bAvisPassageActionPerformed

    /**
     * Opens the passage popup through the owning UI; if that fails, the error is logged at SEVERE
     * and shown in a dialog instead of being passed on.
     */
    private void m_bPassageActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bPassageActionPerformed
    {//GEN-HEADEREND:event_m_bPassageActionPerformed
        
        try
        {
            m_OtvUI.openRas();
        }
        catch (OtvException ex) 
        {
            m_OtvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popUp de passage.", ex);
            ToolsUI.showError(m_OtvUI, "Erreur lors de l'ouverture de la popUp de passage.", ex);
        }
        
    }//GEN-LAST:event_m_bPassageActionPerformed

    /**
     * Prints patrol sheets for the list shown in the main panel. It requires the UI's main panel
     * to be a SwingOtvListeConsultationMain, because any other type makes the cast throw a
     * ClassCastException.
     */
    private void m_bPrintFichePatrouilleActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bPrintFichePatrouilleActionPerformed
    {//GEN-HEADEREND:event_m_bPrintFichePatrouilleActionPerformed
        
        ((SwingOtvListeConsultationMain)m_OtvUI.getMainPanel()).printListFichePatrouille();

        
    }//GEN-LAST:event_m_bPrintFichePatrouilleActionPerformed

    /**
     * Hands closing to the owning UI, which closes its panels, this one included.
     */
    private void m_bCloseActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bCloseActionPerformed
    {//GEN-HEADEREND:event_m_bCloseActionPerformed
        
        m_OtvUI.closePanels();
        
    }//GEN-LAST:event_m_bCloseActionPerformed
    
    
    
 // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel2;
    private JButton m_bAvisPassage;
    private JButton m_bClose;
    private JButton m_bEvenementJour;
    private JButton m_bExecute;
    private JButton m_bPassage;
    private JButton m_bPrintFichePatrouille;
    /**
     * The value combo for list-based criteria; its items and renderer are replaced on each switch
     * in setCritere.
     */
    private LogipolComboBox m_cbCritere;
    /**
     * Holds the SearchCriteria items added by initListRech; the item's position drives setCritere,
     * and the item itself is passed to the adapter.
     */
    private JComboBox m_cbRechType;
    /**
     * When ticked, the search respects the current period; it is sent inverted as the ignore-date
     * flag.
     */
    private JCheckBox m_ckPeriode;
    private JCheckBox m_ckRecherche;
    private JLabel m_lblCritere;
    private JLabel m_lblDans;
    /**
     * Free-text pattern input for name, address and owner searches; it is read as the pattern on
     * every execute.
     */
    private JTextField m_txtCritere;
    // End of variables declaration//GEN-END:variables

}
