/*
 * Swing panel that shows one Otv record as a form and lists its events in a table. The form fields
 * are the habitation type, building code, name, city, postal code, street number, street, and
 * departure and return dates. The constructor builds the widgets, fills the city and
 * habitation-type combos, copies the Otv's values into the fields, loads its events and restores
 * the table's saved column layout. It then disables controls the user's roles forbid and registers
 * the fields with the ModifyChecker, resetting it last. Edits are flagged by the registered
 * widgets or by explicit change() calls from the date listeners, event add/remove and the owner
 * dialog. editOtv validates the form, writes the field values back through the module, saves and
 * clears the flag; the other actions hand off to SwingOtvUI for dialogs and printing.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.TypeHabitationCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvEvenement;
import com.telroren.logipol.model.OtvIdentite;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Cet écran gère la fiche d'une Otv et la liste de ses évènements.
 */
public class SwingOtvFicheSurveillanceHabitationMain extends JPanel implements LogipolTableListener {

    /** key used to store current column configuration for OtvEvenement table. */
    private static final String TABLE_ID = "table.otv.eventsFiche";

    /** eviter warnings */
    private static final long serialVersionUID = 2413005951911474829L;
    /** l'UI OTV */
    SwingOtvUI m_otvUI;
    /** l'OTV à afficher */
    Otv m_otv;

    /** for detecting changes in the form. */
    ModifyChecker m_modifyChecker;

    /**
     * Widgets created and placed by initComponents; every field below stays null until that call
     * in the constructor.
     */
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolButton m_bAddIcon;
    private LogipolButton m_bPrintIcon;
    private LogipolButton m_bRemoveIcon1;
    /**
     * Street combo; initList hands it to the city combo through registerListRues, so its content
     * is tied to the selected city.
     */
    private LogipolComboBox m_cbRue;
    private LogipolComboBox m_cbTypeHabitation;
    /**
     * City combo; it also receives the postal-code field through registerCpField in initList.
     */
    private LogipolVilleComboBox m_cbVille;
    private LogipolDatePicker m_dateDepart;
    private LogipolDatePicker m_dateRetour;
    private LogipolTable m_tblEvenement;
    private LogipolTextField m_txtCP;
    private LogipolTextField m_txtCodeImmeuble;
    private LogipolTextField m_txtNom;
    private LogipolTextField m_txtNumVoie;

    /** Constructeur */
    public SwingOtvFicheSurveillanceHabitationMain(SwingOtvUI otvUI, Otv otv) {
        super();
        this.m_otv = otv;
        this.m_otvUI = otvUI;
        // The checker is created before initMain runs. If setDate on a picker fires a "date"
        // property change, the date listeners call change() on it, so it must already exist;
        // registerOn's reset() later clears any such flag.
        this.m_modifyChecker = new ModifyChecker();
        // Must run first, because every later step dereferences the widget fields it creates.
        initComponents();
        try {
            // Cities are loaded and the street combo is wired to the city combo before initMain
            // selects the Otv's city and then its street.
            initList();
            // The habitation types are loaded before initMain tries to select the Otv's type in
            // this combo.
            initListTypeHab();
            initMain();
            // With this panel as table listener, column layout changes reach onChangeTable, which
            // stores them under TABLE_ID.
            m_tblEvenement.setTableListener(this);
            // An empty string is the default when the user has no saved layout for this table yet.
            String userConfig = m_otvUI.getParametreUser(TABLE_ID, ""); //$NON-NLS-1$
            m_tblEvenement.setUserConfig(userConfig);
            // Fills the event table from the Otv; this method catches its own data errors.
            updateListOtvEvenement(m_otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'initialisation des données", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur, lors de l'initialisation des données", e); //$NON-NLS-1$
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'initialisation des données", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur, lors de l'initialisation des données", e); //$NON-NLS-1$
        }
        // Role restrictions are applied after loading, and registration comes last so the reset
        // inside registerOn discards any flags raised while the fields were being filled.
        auth();
        registerOn();
    }

    /**
     * The date pickers are not registered here; their edits are tracked by
     * dateRetourPropertyChange and dateDepartPropertyChange instead. The final reset() makes the
     * current field contents the baseline against which later changes are measured.
     */
    public void registerOn() {
        m_modifyChecker.register(m_cbRue);
        m_modifyChecker.register(m_cbTypeHabitation);
        m_modifyChecker.register(m_cbVille);
        m_modifyChecker.register(m_txtCodeImmeuble);
        m_modifyChecker.register(m_txtCP);
        m_modifyChecker.register(m_txtNom);
        m_modifyChecker.register(m_txtNumVoie);
        m_modifyChecker.register(m_tblEvenement);
        m_modifyChecker.reset();
    }

    /** permet de rajouter mainuellement le flag de changement */
    public void setModifyChecker(boolean change) {
        // Passing false does nothing; it never clears an existing flag, so clearing must go
        // through resetChanged.
        if (change) {
            m_modifyChecker.change();
        }
    }

    /**
     * return whether or not this panel has changed in any of its registered components
     * @see #hasChanged()
     * @see #resetChanged()
     * @return <code>true</code> if a component has changed, <code>false</code> otherwise
     */
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

    /**
     * Called by editOtv after a successful save so the panel no longer reports pending changes.
     */
    public void resetChanged() {
        m_modifyChecker.reset();
    }

    private void auth() {
        // Without the modification role the add/remove buttons, combos and date pickers are
        // disabled. The text fields are only made non-editable, so their contents can still be
        // selected.
        if (!m_otvUI.isInRoleModification()) {
            m_bAddIcon.setEnabled(false);
            m_bRemoveIcon1.setEnabled(false);
            m_cbRue.setEnabled(false);
            m_cbTypeHabitation.setEnabled(false);
            m_cbVille.setEnabled(false);
            m_dateDepart.setEnabled(false);
            m_dateRetour.setEnabled(false);
            m_txtCodeImmeuble.setEditable(false);
            m_txtCP.setEditable(false);
            m_txtNom.setEditable(false);
            m_txtNumVoie.setEditable(false);
        }
        // The print role only gates the event-list print button; printOtv and printOtvEvenement
        // themselves do no role check.
        if (!m_otvUI.isInRoleImpression()) {
            m_bPrintIcon.setEnabled(false);
        }
    }

    /** initialise les données principales de la fiche. */
    public void initMain() {
        // With a null Otv every field keeps its empty initial state.
        if (m_otv != null) {
            m_txtNumVoie.setText(m_otv.getNumVoie());
            m_dateDepart.setDate(m_otv.getDateDepart());
            m_dateRetour.setDate(m_otv.getDateRetour());
            try {
                // The city is selected before the street so that the street combo, driven by the
                // city combo, can hold the Otv's street. If getRue throws, the street and
                // habitation type stay unselected.
                m_cbVille.setSelectedItem(m_otv.getRue().getVille());
                m_cbRue.setSelectedItem(m_otv.getRue());
                m_cbTypeHabitation.setSelectedItem(m_otv.getTypeHabitation());
            } catch (DataAccessException e) {
                m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'initialisation des données", e); //$NON-NLS-1$
                ToolsUI.showError(m_otvUI, "Erreur, lors de l'initialisation des données", e); //$NON-NLS-1$
            } catch (UnauthorizedOperationException e) {
                m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'initialisation des données", e); //$NON-NLS-1$
                ToolsUI.showError(m_otvUI, "Erreur, lors de l'initialisation des données", e); //$NON-NLS-1$
            }

            // These text fields sit outside the try block, so they are filled even when the combo
            // selection above failed.
            m_txtCodeImmeuble.setText(m_otv.getCodeImmeuble());
            m_txtNom.setText(m_otv.getNom());
            m_txtCP.setText(m_otv.getCodePostal());
        }
    }

    /** initialise la liste des types d'habitation. */
    private void initListTypeHab() {
        // The module list is copied before sorting so that Collections.sort reorders only this
        // local copy.
        ModuleOtv module = (ModuleOtv) m_otvUI.getModule();
        try {
            final List listtypeHab = new ArrayList(module.getListTypeHabitation());
            // Types are ordered by libelle with String.compareTo, which compares character codes.
            // For example "Maison" sorts before "appartement" because uppercase letters come
            // before lowercase ones.
            Collections.sort(listtypeHab, new Comparator() {
                public int compare(Object arg0, Object arg1) {
                    TypeHabitation p1 = (TypeHabitation) arg0;
                    TypeHabitation p2 = (TypeHabitation) arg1;
                    return (p1.getLibelle().compareTo(p2.getLibelle()));
                }
            });
            // The new model replaces whatever the combo held; if the module call fails, the
            // combo's model is left untouched.
            DefaultComboBoxModel retourModel = new DefaultComboBoxModel(listtypeHab.toArray());
            m_cbTypeHabitation.setModel(retourModel);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des types d'habitations.", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de la récupération de la liste des types d'habitations.", e); //$NON-NLS-1$
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des types d'habitations.", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de la récupération de la liste des types d'habitations.", e); //$NON-NLS-1$
        }
    }

    /** initialise les listes de l'écran. */
    private void initList() throws OtvException, UnauthorizedOperationException {
        // Two independent try blocks are used, so a failure while loading the city list still lets
        // the default city be selected and the street and postal-code wiring take place.
        ModuleOtv module = (ModuleOtv) m_otvUI.getModule();

        // Init de la liste des villes.
        try {
            // Copied into a new list so that sorting by libelleVille, using the same
            // case-sensitive String.compareTo order, does not reorder the module's list.
            final ArrayList listVilles = new ArrayList(module.getListVilles());
            Collections.sort(listVilles, new Comparator() {
                public int compare(Object arg0, Object arg1) {
                    Ville p1 = (Ville) arg0;
                    Ville p2 = (Ville) arg1;
                    return (p1.getLibelleVille().compareTo(p2.getLibelleVille()));
                }
            });
            m_cbVille.setListItems(listVilles);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de l'affichage de la liste des villes.", e); //$NON-NLS-1$
        }

        // Sélection de la ville principale, rajout des écouteurs.
        try {
            // The module's own city is preselected; if this call throws, neither registerListRues
            // nor registerCpField runs, and the street combo and postal-code field are left
            // unconnected.
            m_cbVille.setSelectedItem(module.getVille());
            m_cbVille.registerListRues(m_cbRue);
            m_cbVille.registerCpField(m_txtCP);
        } catch (DataAccessException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de l'affichage de la liste des villes.", e); //$NON-NLS-1$
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de l'affichage de la liste des villes.", e); //$NON-NLS-1$
        }
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    private void initComponents() {// GEN-BEGIN:initComponents
        m_dateRetour = new LogipolDatePicker();
        m_dateDepart = new LogipolDatePicker();
        logipolLabel1 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_cbTypeHabitation = new LogipolComboBox();
        m_txtCodeImmeuble = new LogipolTextField();
        m_txtNom = new LogipolTextField();
        m_cbVille = new LogipolVilleComboBox();
        m_txtCP = new LogipolTextField();
        m_cbRue = new LogipolComboBox();
        m_txtNumVoie = new LogipolTextField();
        logipolLabel10 = new LogipolLabel();
        logipolLabel11 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_tblEvenement = new LogipolTable();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolLabel6 = new LogipolLabel();
        m_bPrintIcon = new LogipolButton();
        m_bAddIcon = new LogipolButton();
        m_bRemoveIcon1 = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        // The listener forwards every property change of the return picker; the handler ignores
        // all but "date".
        m_dateRetour.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                dateRetourPropertyChange(evt);
            }
        });

        // Absolute placement in pixels as (x, y, width, height); a width or height of -1 lets the
        // component use its preferred size.
        add(m_dateRetour, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 125, -1, 20));

        m_dateDepart.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                dateDepartPropertyChange(evt);
            }
        });

        add(m_dateDepart, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 125, -1, 20));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Liste des \u00e9v\u00e9nements de la fiche");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 155, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 170, 375, 1));

        m_cbTypeHabitation.setRenderer(new TypeHabitationCbRenderer());
        add(m_cbTypeHabitation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 170, 20));

        // Input caps: the building code takes 10 characters, the name 30, the postal code 5 and
        // the street number 10.
        m_txtCodeImmeuble.setMaxLength(10);
        add(m_txtCodeImmeuble, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 40, 85, -1));

        m_txtNom.setMaxLength(30);
        add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 240, -1));
        add(m_cbVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 80, 300, 20));

        m_txtCP.setMaxLength(5);
        add(m_txtCP, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 80, 75, -1));
        add(m_cbRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(75, 125, 330, 20));

        m_txtNumVoie.setMaxLength(10);
        add(m_txtNumVoie, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 125, 65, -1));

        logipolLabel10.setText("N\u00b0 voie");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 110, -1, -1));

        logipolLabel11.setText("Nom de la rue");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(75, 110, -1, -1));

        logipolLabel9.setText("Code postal");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 65, -1, -1));

        logipolLabel8.setText("Ville");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 65, -1, -1));

        logipolLabel5.setText("Nom");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 65, -1, -1));

        logipolLabel7.setText("Type d'habitation");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

        logipolLabel4.setText("Code immeuble");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 25, -1, -1));

        logipolLabel3.setText("Date de retour");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 110, -1, -1));

        logipolLabel2.setText("Date de d\u00e9part");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 110, -1, -1));

        // The table gets an OtvEvenementTableModel here, and the remove, double-click and refresh
        // code all cast getModel() back to that type.
        m_tblEvenement.setModel(new OtvEvenementTableModel());
        m_tblEvenement.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_tblEvenementClicked(evt);
            }
        });

        add(m_tblEvenement, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 180, 635, 195));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375, 1));

        logipolLabel6.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel6.setText("Fiche de surveillance des habitations");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 5, -1, -1));

        m_bPrintIcon.setToolTipText("Imprime la liste des \u00e9v\u00e9nements");
        // The printer icon is loaded from a classpath resource next to this package; the add and
        // remove buttons use shared icons from SwingConstants instead.
        m_bPrintIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/otv/ui/impl/swing/resources/icone_imprimante.gif")));
        m_bPrintIcon.setMaximumSize(new java.awt.Dimension(20, 20));
        m_bPrintIcon.setMinimumSize(new java.awt.Dimension(20, 20));
        m_bPrintIcon.setPreferredSize(new java.awt.Dimension(20, 20));
        m_bPrintIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintIconActionPerformed(evt);
            }
        });

        add(m_bPrintIcon, new org.netbeans.lib.awtextra.AbsoluteConstraints(615, 160, 20, 20));

        m_bAddIcon.setToolTipText("Ajoute un \u00e9v\u00e9nement");
        m_bAddIcon.setIcon(SwingConstants.ADD_ICON);
        m_bAddIcon.setMaximumSize(new java.awt.Dimension(20, 20));
        m_bAddIcon.setMinimumSize(new java.awt.Dimension(20, 20));
        m_bAddIcon.setPreferredSize(new java.awt.Dimension(20, 20));
        m_bAddIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddIconActionPerformed(evt);
            }
        });

        add(m_bAddIcon, new org.netbeans.lib.awtextra.AbsoluteConstraints(575, 160, 20, 20));

        m_bRemoveIcon1.setToolTipText("Supprime l'\u00e9v\u00e9nement s\u00e9lectionn\u00e9e");
        m_bRemoveIcon1.setIcon(SwingConstants.REMOVE_ICON);
        m_bRemoveIcon1.setMaximumSize(new java.awt.Dimension(20, 20));
        m_bRemoveIcon1.setMinimumSize(new java.awt.Dimension(20, 20));
        m_bRemoveIcon1.setPreferredSize(new java.awt.Dimension(20, 20));
        m_bRemoveIcon1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bRemoveIcon1ActionPerformed(evt);
            }
        });

        add(m_bRemoveIcon1, new org.netbeans.lib.awtextra.AbsoluteConstraints(595, 160, 20, 20));

    }// GEN-END:initComponents

    private void dateRetourPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_dateRetourPropertyChange
        // Only the "date" property counts. A change is flagged only when the picked return date
        // differs from the one stored in the Otv, so picking back the stored date raises no flag.
        if (evt.getPropertyName().equals("date")) {
            if (!m_dateRetour.getDate().equals(m_otv.getDateRetour())) {
                m_modifyChecker.change();
            }
        }
    }//GEN-LAST:event_dateRetourPropertyChange

    private void dateDepartPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_dateDepartPropertyChange
        // Same rule as for the return date, compared against the Otv's stored departure date.
        if (evt.getPropertyName().equals("date")) {
            if (!m_dateDepart.getDate().equals(m_otv.getDateDepart())) {
                m_modifyChecker.change();
            }
        }
    }//GEN-LAST:event_dateDepartPropertyChange

    /** Lors de la suppression d'un évènement. */
    private void m_bRemoveIcon1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bRemoveIcon1ActionPerformed
        try {
            // getSelectedRow gives -1 when no row is selected; the null check on the fetched row
            // is what stops the removal in that case.
            int ligne = m_tblEvenement.getSelectedRow();
            OtvEvenementTableModel tModel = (OtvEvenementTableModel) m_tblEvenement.getModel();
            OtvEvenement evenement = (OtvEvenement) tModel.getRow(ligne);
            if (evenement != null) {
                // Nothing changes unless the user confirms the deletion in the yes/no prompt.
                if (ToolsUI.showYesNo(m_otvUI, "Voulez vous supprimez l'\u00e9v\u00e9nement s\u00e9l\u00e9ctionn\u00e9?")) { //$NON-NLS-1$
                    // The event is removed from the in-memory Otv, then the table is reloaded from
                    // it and the panel is flagged as changed.
                    m_otv.removeEvenement(evenement);
                    updateListOtvEvenement(m_otv);
                    m_modifyChecker.change();
                }
            }
        } catch (DataAccessException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de la suppression de l'\u00e9v\u00e9nement", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur, lors de la suppression de l'\u00e9v\u00e9nement", e); //$NON-NLS-1$
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de la suppression de l'\u00e9v\u00e9nement", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur, lors de la suppression de l'\u00e9v\u00e9nement", e); //$NON-NLS-1$
        }
    }//GEN-LAST:event_m_bRemoveIcon1ActionPerformed

    private void m_bPrintIconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bPrintIconActionPerformed
        printOtvEvenement();
    }//GEN-LAST:event_m_bPrintIconActionPerformed

    /** Lors de l'ajout d'un évènement. */
    private void m_bAddIconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bAddIconActionPerformed
        try {
            // A null event asks the event editor for a new event attached to this Otv. The change
            // flag is raised once the call returns without an error, whatever the user did in the
            // editor, and the table is not reloaded here.
            m_otvUI.openEvenement(null, m_otv);
            m_modifyChecker.change();
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'ouverture de l'\u00e9v\u00e9nement", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur, lors de l'ouverture de l'\u00e9v\u00e9nement", e); //$NON-NLS-1$
        }
    }//GEN-LAST:event_m_bAddIconActionPerformed

    private void m_tblEvenementClicked(MouseEvent evt) {//GEN-FIRST:event_m_tblEvenementClicked
        // Only double-clicks open an event; the selected row's event is opened for editing without
        // flagging the panel as changed.
        if (evt.getClickCount() == 2) {
            try {
                int ligne = m_tblEvenement.getSelectedRow();
                OtvEvenementTableModel tModel = (OtvEvenementTableModel) m_tblEvenement.getModel();
                OtvEvenement evenement = (OtvEvenement) tModel.getRow(ligne);
                if (evenement != null) {
                    m_otvUI.openEvenement(evenement, m_otv);
                }
            } catch (OtvException e) {
                m_otvUI.getLogger().log(Level.SEVERE, "Erreur, vous n'avez pas accès à la consultation", e); //$NON-NLS-1$
                ToolsUI.showError(m_otvUI, "Erreur, vous n'avez pas accès à la consultation ", e); //$NON-NLS-1$
            }
        }
    }//GEN-LAST:event_m_tblEvenementClicked

    /** Lors du clique sur le bouton propriétaire. */
    public void proprioClicked() {
        // The module instance is needed only to create a new owner identity; the owner lookup
        // itself uses the static ModuleOtv.getProprietaire.
        ModuleOtv module = (ModuleOtv) m_otvUI.getModule();
        try {
            // on récupère le propriétaire
            OtvIdentite proprio = ModuleOtv.getProprietaire(m_otv);
            // on en trouve pas
            if (proprio == null) {
                // création d'une nouvelle identité
                OtvIdentite newProprio = module.createIndentiteProprietaire();
                // When the Otv has no owner, a fresh identity is edited in a modal dialog and is
                // attached to the Otv only when the panel reports OK; cancelling leaves the Otv as
                // it was.
                ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(), "Ajout d'une identité");
                dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                // Both branches build the panel with the OTV quality list and lock the quality
                // field, and they make the panel read-only when the user lacks the modification
                // role.
                SwingLightIdentite identitePanel = new SwingLightIdentite(dialog, newProprio, null,
                        SwingListProvider.getQualitesOTV());
                if (!m_otvUI.isInRoleModification()) {
                    identitePanel.setEditable(false);
                }
                // fige la qualité
                identitePanel.setQualiteEditable(false);
                dialog.setContentPane(identitePanel);
                dialog.setResizable(false);
                dialog.pack();
                dialog.show();
                // The status is read after show() returns, once the user has closed the dialog.
                if (identitePanel.getStatus() == SwingLightIdentite.OK) {
                    try {
                        // The flag is raised before addIdentite, so it stays set even if attaching
                        // the identity then fails.
                        setModifyChecker(true);
                        m_otv.addIdentite(newProprio);
                    } catch (DataAccessException e) {
                        m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'identitée propriétaire.", e);
                        ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour de l'identitée propriétaire.", e);
                    } catch (UnauthorizedOperationException e) {
                        m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'identitée propriétaire.", e);
                        ToolsUI.showError(m_otvUI, "Erreur lors de la mise à jour de l'identitée propriétaire.", e);
                    }
                }
            } else {
                // le proprio existe
                ModalDialog dialog = new ModalDialog(m_otvUI.getFrame(), "Consultation du Propriétaire");
                dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                SwingLightIdentite identitePanel = new SwingLightIdentite(dialog, proprio, null,
                        SwingListProvider.getQualitesOTV());
                identitePanel.setQualiteEditable(false);
                if (!m_otvUI.isInRoleModification()) {
                    identitePanel.setEditable(false);
                }
                dialog.setContentPane(identitePanel);
                dialog.setResizable(false);
                dialog.pack();
                dialog.show();
                if (identitePanel.getStatus() == SwingLightIdentite.OK) {
                    // The panel is flagged only when the identity panel reports edits; a false
                    // value here never clears a flag set earlier.
                    setModifyChecker(identitePanel.hasChanged());
                }
            }
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de l'identités propriétaire.",
                    e);
            ToolsUI.showError(m_otvUI,
                    "Erreur lors de l'ouverture de la popup de l'identités propriétaire.", e);
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de l'identités propriétaire.",
                    e);
            ToolsUI.showError(m_otvUI,
                    "Erreur lors de l'ouverture de la popup de l'identités propriétaire.", e);
        } catch (DataAccessException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de l'identités propriétaire.",
                    e);
            ToolsUI.showError(m_otvUI,
                    "Erreur lors de l'ouverture de la popup de l'identités propriétaire.", e);
        }
    }

    /** Lors du clique sur le bouton des personnes autorisées à accéder au domicile. */
    public void personneAutoriseCliked() {
        // The remaining button handlers hand the Otv to SwingOtvUI, which opens the matching
        // dialog. None of them raises the change flag, and each reports an OtvException through
        // the log and an error popup.
        try {
            m_otvUI.openPersonneAutorisee(m_otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture de la popup de l'identités personne autorisée.", e);
            ToolsUI.showError(m_otvUI,
                    "Erreur lors de l'ouverture de la popup de l'identités personne autorisée.", e);
        }
    }

    /** Lors du clique sur le bouton du lieu pendant l'absence. */
    public void lieuContactClicked() {
        try {
            m_otvUI.openLieuAbsence(m_otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.", e);
            ToolsUI.showError(m_otvUI,
                    "Erreur lors de l'ouverture de la popup de l'identités du lieu de contact.", e);
        }
    }

    /** Lors du clique sur le bouton des personnes à prévenir. */
    public void personnePrevenirClicked() {
        try {
            m_otvUI.openPersonnePrevenir(m_otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la fenêtre des personnes à prévenir.",
                    e);
            ToolsUI.showError(m_otvUI, "Erreur lors de l'ouverture de la fenêtre des personnes à prévenir.", e);
        }
    }

    /** Lors du clique sur le bouton des informations complémentaires. */
    public void infoComplClicked() {
        try {
            m_otvUI.openInfoComp(m_otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur, lors de l'affichage des informations complémentaires", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur, lors de l'affichage des informations complémentaires", e); //$NON-NLS-1$
        }
    }

    /** Lors du clique sur le bouton des sociétés de surveillance. */
    public void societeCliked() {
        try {
            m_otvUI.openSociete(m_otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE,
                    "Erreur, lors de l'affichage des informations sur le société de télésurveillance", e); //$NON-NLS-1$
            ToolsUI
                    .showError(m_otvUI,
                            "Erreur, lors de l'affichage des informations sur la société de télésurveillance", e); //$NON-NLS-1$
        }
    }

    /** Vérifie la validité du formulaire. */
    private boolean isFormValid() {
        // Only one rule is checked: a departure later than the return is rejected. Equal dates
        // pass because Date.after is strict, so a departure one day after the return fails while
        // the same day for both is accepted.
        MessagesValidationResult validationResult = new MessagesValidationResult("Veuillez indiquer :");
        if (m_dateDepart.getDate().after(m_dateRetour.getDate())) {
            validationResult.reject("La date de d\u00e9part est apr\u00e9s la date de retour");
        }
        if (validationResult.hasRejections()) {
            // Rejections are shown in a validation pane titled with the product name, and the save
            // is aborted.
            ValidationResultPane.showValidationResult(this, m_otvUI.getProduct().getName(), validationResult);
            return false;
        }
        return true;
    }

    /**
     * Returns true only after validation, the field update and the save all succeed. An invalid
     * form returns false before anything is written to the Otv.
     */
    public boolean editOtv() {
        ModuleOtv module = (ModuleOtv) m_otvUI.getModule();
        try {
            if (!isFormValid()) {
                return false;
            }
            // The dates go straight onto the Otv, while the other fields go through
            // module.editOtv. If a later step throws, these two dates stay set on m_otv.
            m_otv.setDateDepart(m_dateDepart.getDate());
            m_otv.setDateRetour(m_dateRetour.getDate());

            // The selected items are cast to Rue and TypeHabitation, matching the item types the
            // combos are filled with.
            module.editOtv(m_otv, (Rue) m_cbRue.getSelectedItem(), m_txtNumVoie.getText(), m_txtCodeImmeuble.getText(),
                    (TypeHabitation) m_cbTypeHabitation.getSelectedItem(), m_txtNom.getText(), m_txtCP.getText());

            // Saved only after editOtv has copied the field values, so the stored record reflects
            // the form.
            module.saveOtv(m_otv);
            ToolsUI.showInfo(this, m_otvUI, "La Fiche de tranquilité vacances " + m_otv.getIdentifiant()
                    + " a bien été modifiée.");
            // Clearing the flag after the save makes the saved values the new baseline for
            // hasChanged.
            resetChanged();
            return true;
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la modification de la fiche Otv", e);
            ToolsUI.showError(m_otvUI, "Erreur lors de la modification de la fiche Otv", e);
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la modification de la fiche Otv", e);
            ToolsUI.showError(m_otvUI, "Erreur lors de la modification de la fiche Otv", e);
        }
        return false;
    }

    /** Met à jour la liste des évènements. */
    public void updateListOtvEvenement(Otv otv) {
        try {
            // The Otv comes from the caller, so the table can be refreshed from any Otv instance,
            // not only m_otv.
            List listEvenement = otv.getListEvenements();
            OtvEvenementTableModel model = (OtvEvenementTableModel) m_tblEvenement.getModel();
            // Emptying first keeps rows from an earlier load from piling up with the new ones.
            model.empty();
            model.chargeList(listEvenement);
            // repaint and revalidate make the table redraw and re-layout with the new row count.
            m_tblEvenement.repaint();
            m_tblEvenement.revalidate();
        } catch (DataAccessException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche des \u00e9v\u00e9nement.", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de la recherche des \u00e9v\u00e9nement.", e); //$NON-NLS-1$
        } catch (UnauthorizedOperationException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche des \u00e9v\u00e9nement.", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de la recherche des \u00e9v\u00e9nement.", e); //$NON-NLS-1$
        }
    }

    public Otv getOtv() {
        return m_otv;
    }

    /**
     * Prints the whole Otv record through SwingOtvUI; errors are logged and shown rather than
     * thrown.
     */
    public void printOtv() {
        try {
            m_otvUI.printFicheOtv(m_otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de l'impression.", e); //$NON-NLS-1$
        }
    }

    /**
     * Prints the event list of the Otv; this is also the action behind the printer button.
     */
    public void printOtvEvenement() {
        try {
            m_otvUI.printEditionEvenement(m_otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors de l'impression.", e); //$NON-NLS-1$
        }
    }

    /** Poppe une nouvelle fiche. */
    public void nouvelleFiche() {
        try {
            ModuleOtv module = (ModuleOtv) m_otvUI.getModule();
            // The module duplicates the currently held Otv. The user is told that the copy is only
            // stored when 'Modifier' is clicked, then the open panels are closed and the copy is
            // displayed in their place.
            Otv otv = module.duplicateOtv(m_otv);
            ToolsUI
                    .showInfo(
                            this,
                            m_otvUI,
                            "<html>Vous êtes sur le point de créer une nouvelle fiche<br>à partir des informations contenues dans celle-ci."
                                    + "<br>Veuillez effectuer les modifications sur la fiche"
                                    + "<br>puis cliquez sur 'Modifier' pour enregistrer la nouvelle fiche.</html>");
            m_otvUI.closePanels();
            m_otvUI.displayFicheOtv(otv);
        } catch (OtvException e) {
            m_otvUI.getLogger().log(Level.SEVERE, "Erreur lors pour afficher la nouvelle fiche", e); //$NON-NLS-1$
            ToolsUI.showError(m_otvUI, "Erreur lors pour afficher la nouvelle fiche", e); //$NON-NLS-1$
        }
    }

    /**
     * @see com.telroren.logipol.component.swing.LogipolTableListener#onChangeTable(com.telroren.logipol.component.swing.LogipolTable)
     */
    public void onChangeTable(LogipolTable lTable) {
        // Persists the table's current column layout under TABLE_ID, which the constructor reads
        // back through getParametreUser the next time the panel is built.
        String userConfig = lTable.getUserConfig();
        m_otvUI.setParametreUser(TABLE_ID, userConfig);
    }
}
