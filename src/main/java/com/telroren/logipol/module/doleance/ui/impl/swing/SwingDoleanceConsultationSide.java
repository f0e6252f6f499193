/*
 * Side panel holding the search criteria for the doléance list plus Close and Print buttons. Its
 * InternalDatedItemProvider is shared with the main panel's date filter: getByDate reads the
 * current state of the checkboxes, criteria type and criteria field and queries the module's
 * accessor, while notifyChanged tells listeners to reload. Criteria controls start disabled and
 * follow the "Recherche" checkbox; while it is unchecked, getByDate ignores them and only the
 * période decides what is passed. Choosing a criteria type switches the input between a free-text
 * field and an origin combo placed at the same spot.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.renderer.OrigineDoleanceCbRenderer;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OrigineDoleance;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * 
 * Panneau des critères de recherche des doléances
 * 
 */
public class SwingDoleanceConsultationSide extends JPanel {

    private static final long serialVersionUID = -7255130424960368013L;

    /**
     * Package-private so the inner provider can reach the module and logger through it.
     */
    SwingDoleanceUI m_doleanceUI;

    /**
     * Single provider for this panel; the main panel gets it through getDatedItemProvider.
     */
    InternalDatedItemProvider m_datedItemProvider;

    private JPanel jPanel1;

    private JPanel jPanel2;

    private JButton m_bClose;
    private JButton m_bExecute;
    private JButton m_bPrint;
    /**
     * Origin picker shown only for criteria type index 2; m_txtCritere is used for the other
     * types.
     */
    private LogipolComboBox m_cbCritere;
    private JComboBox m_cbRechType;
    private JCheckBox m_ckPeriode;
    private JCheckBox m_ckRecherche;
    private JLabel m_lblCritere;
    private JLabel m_lblDans;
    private JTextField m_txtCritere;

    /**
     * Creates new form SwingDoleanceConsultationSide
     */
    public SwingDoleanceConsultationSide(SwingDoleanceUI doleanceUI) {
        super();
        m_doleanceUI = doleanceUI;

        m_datedItemProvider = new InternalDatedItemProvider();

        // Components must exist before initListRech fills m_cbRechType and before auth touches
        // m_bPrint.
        initComponents();

        initListRech();
        
        auth();

    }

    
    private void auth() {
        // Without the printing role the Print button is disabled; otherwise it keeps the enabled
        // state it got in initComponents.
        if (!m_doleanceUI.isInRoleImpression())
            m_bPrint.setEnabled(false);
    }




    /**
     * Rafraichissement
     */
    public void refresh() {
        // Listeners re-query getByDate, so the list reflects the current criteria widgets.
        m_datedItemProvider.notifyChanged();
    }

    /**
     * Initalisation de l'acces au donnée de type de recherche
     */
    private void initListRech() {
        // The index of each criterion equals its position in the combo, which is the selected
        // index that setCritere and getByDate switch on; the order must stay in step with those
        // switches.
        SearchCriteria obj1 = new SearchCriteria(
                0,
                "Plaignant (Nom)");
        SearchCriteria obj2 = new SearchCriteria(
                1,
                "Nature d'affaire");
        SearchCriteria obj3 = new SearchCriteria(
                2,
                "Origine");
        SearchCriteria obj4 = new SearchCriteria(
                3,
                "Résumé");
        SearchCriteria obj5 = new SearchCriteria(
                4,
                "Observation");
        SearchCriteria obj6 = new SearchCriteria(
                5,
                "Médiateur (Nom)");
        
        // Adding the first item selects it, and Swing then fires the combo's action listener, so
        // setCritere already runs for index 0 during construction.
        m_cbRechType.addItem(obj1);
        m_cbRechType.addItem(obj2);
        m_cbRechType.addItem(obj3);
        m_cbRechType.addItem(obj4);
        m_cbRechType.addItem(obj5);
        m_cbRechType.addItem(obj6);
        
    }

    /**
     * Initialisation du champs du critère de recherche en fonction du type de
     * recherche
     */
    private void setCritere() {
        try {
            // Index -1 (nothing selected) matches no case and leaves both fields as they are.
            int type = (m_cbRechType.getSelectedIndex());
            // The module is fetched for every type, although only case 2 uses it.
            ModuleDoleance moduleDoleance = (ModuleDoleance) m_doleanceUI
            .getModule();
            switch (type) {
            // Cases 0, 1, 3, 4 and 5 all show the text field, hide the origin combo and clear the
            // text, so switching type discards any typed criterion.
            case 1: {
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            }
            case 0: {
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            }
            case 2: {
                m_txtCritere.setVisible(false);
                m_cbCritere.setVisible(true);
                // A new renderer is installed on each switch to type 2 so origins display
                // properly.
                m_cbCritere.setRenderer(new OrigineDoleanceCbRenderer());
                List listOrigine = moduleDoleance.getListOrigine();
                m_cbCritere.setListItems(listOrigine);
                // With an empty origin list nothing is selected, and getByDate then passes a null
                // origin.
                if (listOrigine.size() > 0) {
                    m_cbCritere
                            .setSelectedItem((OrigineDoleance) listOrigine
                                    .get(0));
                }

                break;
            }
            case 5: {
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            }
            case 4: {
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            }
            case 3: {
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            }
            }

        } catch (DoleanceException e) {
            // Loading the origin list may fail or be refused; the error is logged and shown, and
            // the field visibility set before the failure stays in place.
            m_doleanceUI.getLogger()
                    .log(Level.SEVERE,
                            "Erreur de la définition des critére.", e);
            ToolsUI.showError(m_doleanceUI,
                    "Erreur de la définition des critére.", e);
        } catch (UnauthorizedOperationException e) {
            m_doleanceUI.getLogger()
                    .log(Level.SEVERE,
                            "Erreur de la définition des critére.", e);
            ToolsUI.showError(m_doleanceUI,
                    "Erreur de la définition des critére.", e);
        }

    }

    /**
     * Initialisation des composants
     */
    private void initComponents() {

        // Declare UI's components
        m_bClose = new JButton();
        m_bPrint = new JButton();
        jPanel1 = new JPanel();
        m_ckRecherche = new JCheckBox();
        jPanel2 = new JPanel();
        m_lblDans = new JLabel();    
        m_cbRechType = new javax.swing.JComboBox();
        m_lblCritere = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();
        m_cbCritere = new LogipolComboBox();
        
        // The buttons and the criteria block stack vertically; the 110x25 fixed sizes keep the
        // buttons the same width as the criteria block.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);

        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Imprime le et les doléances sélectionnées");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

        jPanel1.setLayout(new AbsoluteLayout());
        jPanel1.setOpaque(false);

        m_ckRecherche.setForeground(new java.awt.Color(255, 255, 255));
        m_ckRecherche.setText("Recherche");
        m_ckRecherche.setOpaque(false);
        m_ckRecherche.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ckRechercheActionPerformed(evt);
            }
        });

        jPanel1.add(m_ckRecherche, new AbsoluteConstraints(0, 10, -1, -1));

        jPanel2.setLayout(new AbsoluteLayout());
        jPanel2.setBorder(new LineBorder(new java.awt.Color(255, 255, 255)));
        jPanel2.setOpaque(false);

        m_lblDans.setForeground(new java.awt.Color(255, 255, 255));
        m_lblDans.setText("Dans");
        jPanel2.add(m_lblDans, new AbsoluteConstraints(5, 10, -1, -1));

        
        m_cbRechType.setForeground(new java.awt.Color(0, 0, 192));
        // This and the other criteria controls start disabled and are toggled together by
        // ckRechercheActionPerformed.
        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        m_cbRechType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbRechTypeActionPerformed(evt);
            }
        });

        jPanel2.add(m_cbRechType, new AbsoluteConstraints(5, 25, 100, -1));

        m_lblCritere.setForeground(new java.awt.Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        jPanel2.add(m_lblCritere, new AbsoluteConstraints(5, 50, -1, -1));

        // Read-only until Recherche is checked; getByDate still reads its text regardless.
        m_txtCritere.setEditable(false);
        m_txtCritere.setFont(SwingConstants.LOGIPOL_FONT);
        m_txtCritere.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new AbsoluteConstraints(5, 65, 100, -1));

        m_ckPeriode.setForeground(new java.awt.Color(255, 255, 255));
        // Checked by default, so the date range is applied unless the user opts out.
        m_ckPeriode.setSelected(true);
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new AbsoluteConstraints(5, 95, 100, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setToolTipText("Exécute les critères");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new AbsoluteConstraints(5, 150, 100, -1));

        // Same constraints as m_txtCritere (5, 65, 100): the two overlap and setCritere keeps only
        // one visible.
        jPanel2.add(m_cbCritere, new AbsoluteConstraints(5, 65, 100, -1));

        jPanel1.add(jPanel2, new AbsoluteConstraints(0, 30, 110, 180));

        add(jPanel1);

    }

    private void cbRechTypeActionPerformed(ActionEvent evt) {
        setCritere();
    }

    private void bExecuteActionPerformed(ActionEvent evt) {
        // The button is only enabled while Recherche is checked, so this guard normally holds; a
        // reload uses whatever criteria are on screen.
        if (m_ckRecherche.isSelected())
            m_datedItemProvider.notifyChanged();
    }

    private void ckRechercheActionPerformed(ActionEvent evt) {
        // Every criteria control follows the checkbox, so enabling search unlocks all of them at
        // once.
        m_bExecute.setEnabled(m_ckRecherche.isSelected());
        m_cbRechType.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEditable(m_ckRecherche.isSelected());
        m_cbCritere.setEnabled(m_ckRecherche.isSelected());
        m_ckPeriode.setEnabled(m_ckRecherche.isSelected());
        // Resets the criteria input for the current type, clearing any earlier text.
        setCritere();
        // Unchecking reloads right away with no criteria; checking waits for Execute so the user
        // can enter a criterion first.
        if (!m_ckRecherche.isSelected())
            m_datedItemProvider.notifyChanged();
    }

    /**
     * Assumes the UI's main panel is a SwingDoleanceConsultationMain; any other panel type would
     * fail the cast.
     */
    private void m_bPrintActionPerformed(ActionEvent evt) {
        ((SwingDoleanceConsultationMain) m_doleanceUI.getMainPanel())
                .printList();
    }

    private void m_bCloseActionPerformed(ActionEvent evt) {
        // Closing is delegated to the owning UI.
        m_doleanceUI.closePanels();
    }

    /**
     * @return le fournisseur des éléments datés
     */
    IDatedItemProvider getDatedItemProvider() {
        // Handed to the main panel's date filter in its constructor.
        return m_datedItemProvider;
    }

    /**
     * Inner (non-static) class so getByDate can read the outer panel's widgets at call time;
     * results always reflect the on-screen state.
     */
    class InternalDatedItemProvider implements IDatedItemProvider {
        /**
         * Listeners are only ever added, never removed; one added twice is notified twice.
         */
        List listeners = new ArrayList();

        public void addListChangeListener(IListChangeListener listener) {
            listeners.add(listener);
        }

        public void notifyChanged() {
            // Notifies synchronously in registration order on the caller's thread.
            for (int i = 0; i < listeners.size(); i++) {
                ((IListChangeListener) listeners.get(i)).listChanged();
            }
        }

        public List getByDate(Date dateDeb, Date dateFin) {
            // Returned unchanged when the search fails or the index matches no case; it is the
            // shared immutable empty list, so callers must not modify it.
            List l = Collections.EMPTY_LIST;

            ModuleDoleance mod = (ModuleDoleance) m_doleanceUI.getModule();

            String text = m_txtCritere.getText();

            // Unchecking période drops both bounds, e.g. range 01-01 to 31-01 becomes (null, null)
            // before being passed to the accessor.
            if (!m_ckPeriode.isSelected()) {
                dateDeb = null;
                dateFin = null;
            }

            // The criteria type and text count only while Recherche is checked; otherwise the else
            // branch passes only the dates.
            if (m_ckRecherche.isSelected()) {

                try {
                    switch (m_cbRechType.getSelectedIndex()) {
                    // The text lands in a different argument of getSearchByCriteria per type:
                    // index 1 first, index 2 the origin in second, index 3 third, index 4 fourth.
                    // For example, Recherche checked, index 3, text "abc" and période unchecked
                    // give getSearchByCriteria(null, null, "abc", null, null, null).
                    case 1: {
                        l = mod.getAccessor().getSearchByCriteria(text, null,
                                null, null, dateDeb, dateFin);
                        break;
                    }
                    case 2: {
                        OrigineDoleance origine = (OrigineDoleance) m_cbCritere
                                .getSelectedItem();
                        l = mod.getAccessor().getSearchByCriteria(null, origine,
                                null, null, dateDeb, dateFin);
                        break;
                    }
                    case 4: {
                        l = mod.getAccessor().getSearchByCriteria(null, null,
                                null, text, dateDeb, dateFin);
                        break;
                    }
                    case 3: {
                        l = mod.getAccessor().getSearchByCriteria(null, null,
                                text, null, dateDeb, dateFin);
                        break;
                    }
                    // Plaignant name search: the text is matched through getSearchByNomIdentite
                    // together with the plaignant qualité taken from the BO manager.
                    case 0: {
                        l = mod
                                .getAccessor()
                                .getSearchByNomIdentite(text,
                                        mod.getBOManager().getQualiteDoleanceAccessor().getQualitePlaignant(),
                                        dateDeb, dateFin);
                        break;
                    }
                    // Médiateur name search has its own accessor method, taking the text and the
                    // dates.
                    case 5: {
                        l = mod.getAccessor()
                                .getSearchByNomMediateur(text, dateDeb, dateFin);
                        break;
                    }
                    }
                } catch (DataAccessException e) {
                    // Search errors are logged and shown, and the empty list is returned, so the
                    // table shows no rows rather than stale ones.
                    m_doleanceUI.getLogger()
                            .log(Level.SEVERE,
                                    "Erreur lors de la recherche.",
                                    e);
                    ToolsUI.showError(m_doleanceUI,
                            "Erreur lors de la recherche.", e);
                } catch (UnauthorizedOperationException e) {
                    m_doleanceUI.getLogger()
                            .log(Level.SEVERE,
                                    "Erreur lors de la recherche.",
                                    e);
                    ToolsUI.showError(m_doleanceUI,
                            "Erreur lors de la recherche.", e);
                }
            } else {
                // Without Recherche every criterion is null and only the dates, possibly null too,
                // are passed.
                try {
                    l = mod.getAccessor().getSearchByCriteria(null, null, null,
                            null, dateDeb, dateFin);
                } catch (DataAccessException e) {
                    m_doleanceUI.getLogger()
                            .log(Level.SEVERE,
                                    "Erreur lors de la recherche.",
                                    e);
                    ToolsUI.showError(m_doleanceUI,
                            "Erreur lors de la recherche.", e);
                } catch (UnauthorizedOperationException e) {
                    m_doleanceUI.getLogger()
                            .log(Level.SEVERE,
                                    "Erreur lors de la recherche.",
                                    e);
                    ToolsUI.showError(m_doleanceUI,
                            "Erreur lors de la recherche.", e);
                }
            }

            // Either the accessor's result or the empty fallback; the error branches never return
            // null.
            return l;
        }
    }

}
