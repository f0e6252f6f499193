/*
 * Builds and drives a Swing form for one convocation notice: an agent combo, an identity name, an
 * optional control date and time, three check boxes that each unlock a text field (station
 * address, phone number, registration plate), a "before" date and a table of documents to bring.
 * The constructor either loads an existing ConvocationAvis or creates a new one with the current
 * date and the selected agent, then fills the widgets in a fixed order: initComponents,
 * initListAgent, initConvocation, getDocuments, registerOn, resetChange. getDocuments splits the
 * stored document list into the three reserved keys, which go to the text fields, and the
 * remaining rows, which are sorted into the table. save validates the form, rebuilds the document
 * XML from the table plus those reserved keys, copies the agent and dates back into the
 * convocation and persists it. A ModifyChecker shared by these methods tracks unsaved edits, and
 * hasChanged and setModifyChecker expose it.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.ConvocationIdentite;
import com.telroren.logipol.model.ConvocationTableDocument;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

/**
 * Panel de saisie d'une fiche de convocation.
 */
public class SwingCourrierConvotationMain extends JPanel {

    private static final long serialVersionUID = 8985438406039653651L;

    // interface du module courrier
    SwingCourrierUI m_courrierUI = null;
    // convocation en cours
    ConvocationAvis m_convocationAvis = null;

    /**
     * Records whether any component passed to register in registerOn has changed since the last
     * reset; hasChanged reads it and save clears it again after a successful write.
     */
    ModifyChecker m_modifyChecker;

    /**
     * Stays 0 for a new convocation; the constructor sets it to 1 when an existing one is passed
     * in, and nothing else writes it afterwards, so getMode reports how the panel was opened.
     */
    int m_mode = 0; // nouveau convocation



    /** Creates new form SwingCourrierConvotationMain */
    public SwingCourrierConvotationMain(SwingCourrierUI courrierUI, ConvocationAvis convocationAvis) {

        this.m_courrierUI = courrierUI;
        this.m_convocationAvis = convocationAvis;
        this.m_modifyChecker = new ModifyChecker();

        // The module supplies the agent list, the current agent, new convocation objects,
        // identities and system parameters, so most methods below cast getModule the same way.
        ModuleCourrier moduleCourrier = (ModuleCourrier) this.m_courrierUI.getModule();

        // Every widget field is null until initComponents runs, so it has to come before
        // initListAgent installs the combo model and before anything else touches a widget.
        initComponents();

        // init la liste des agent
        this.initListAgent();
        // Preselects the module's current agent; for an existing convocation, initConvocation then
        // replaces this choice with the agent stored on the record.
        this.m_cbAgent.setSelectedItem(moduleCourrier.getAgent());

        // nouveau mode de saisie
        if (this.m_convocationAvis == null) {

            // creation d'une nouvelle convocation
            this.m_convocationAvis = moduleCourrier.createConvocationAvis();

            // date de la convocation sur maintenant
            this.m_convocationAvis.setDateConvocation(new Date());
            try {
                // This uses the agent selected just above in the combo.
                // initConvocation then selects this agent in the combo, so that selection
                // is kept. If the list could not be loaded, the failure is ignored here and
                // the agent stays unset.
                this.m_convocationAvis.setAgent((Agent) this.m_cbAgent.getSelectedItem());
            } catch (DataAccessException ex) {
            } catch (UnauthorizedOperationException ex) {
            }
            // init les composants de la convocation
            initConvocation();
        } else {
            // remplir les compposantes en fonction de la convocation en cours
            initConvocation();
            // initConvocation runs in both branches; in the new branch it comes after the default
            // date and agent are set, so the form shows those defaults.
            this.m_mode = 1;    // modif
        }

        // action sur la checkbox "se présenter au poste"
        this.m_ckPresenter.addActionListener(new ActionListener() {

            // Checking the box enables the address field and fills it from the system parameter
            // "pm.adresse", replacing any text already typed; if the lookup fails an error is
            // shown but the field stays enabled and keeps its old text.
            public void actionPerformed(ActionEvent arg0) {
                if (m_ckPresenter.isSelected()) {
                    try {

                        m_txtInfoPoliceMunicipale.setEditable(true);
                        m_txtInfoPoliceMunicipale.setEnabled(true);

                        ParametreSystemeAccessor paramAccessor = ((ModuleCourrier) m_courrierUI.getModule()).getParametreSystemeAccessor();
                        m_txtInfoPoliceMunicipale.setText(paramAccessor.getValue("pm.adresse"));
                    } catch (DataAccessException ex) {
                        ToolsUI.showError(m_courrierUI, "Erreur pour récupérer un paramétre système.");
                    } catch (UnauthorizedOperationException ex) {
                        ToolsUI.showError(m_courrierUI, "Erreur pour récupérer un paramétre système.");
                    }
                } else {
                    // The text is cleared on uncheck because getDocuments and save both treat an
                    // empty field as "not requested".
                    m_txtInfoPoliceMunicipale.setEditable(false);
                    m_txtInfoPoliceMunicipale.setEnabled(false);
                    m_txtInfoPoliceMunicipale.setText("");
                }
            }
        });

        // Same enable and clear pattern as the station box, except that checking gives an empty
        // field to type into and nothing is prefilled.
        this.m_ckTelephoner.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                if (m_ckTelephoner.isSelected()) {
                    m_txtTelephone.setEditable(true);
                    m_txtTelephone.setEnabled(true);
                } else {
                    m_txtTelephone.setEditable(false);
                    m_txtTelephone.setEnabled(false);
                    m_txtTelephone.setText("");


                }
            }
        });

        // Same pattern for the registration plate: the field is editable only while the box is
        // checked and is emptied when the box is cleared.
        m_ckImmat.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                if (m_ckImmat.isSelected()) {
                    m_txtImmatriculation.setEditable(true);
                    m_txtImmatriculation.setEnabled(true);
                } else {
                    m_txtImmatriculation.setEditable(false);
                    m_txtImmatriculation.setEnabled(false);
                    m_txtImmatriculation.setText("");

                }
            }
        });

        // récupérer le document de base à l'impression
        this.getDocuments();

        // Registration happens only after every field has been loaded, so the loaded values become
        // the baseline and do not count as edits.
        this.registerOn();
        // A second reset is queued on the event thread so that it runs after any events already
        // waiting from the setup above, leaving a freshly opened form unchanged.
        this.resetChange();
    }

    /**
     * Registers twelve widgets; m_ckDateControle and m_bIdentite are not among them, while the
     * date and time pickers that m_ckDateControle drives are.
     */
    private void registerOn() {

        m_modifyChecker.register(m_cbAgent);
        m_modifyChecker.register(m_ckImmat);
        m_modifyChecker.register(m_ckPresenter);
        m_modifyChecker.register(m_ckTelephoner);
        m_modifyChecker.register(m_dateAvantLe);
        m_modifyChecker.register(m_dateControle);
        m_modifyChecker.register(m_heureControle);
        m_modifyChecker.register(m_tbl);
        m_modifyChecker.register(m_txtImmatriculation);
        m_modifyChecker.register(m_txtInfoPoliceMunicipale);
        m_modifyChecker.register(m_txtNomPrenom);
        m_modifyChecker.register(m_txtTelephone);

        // Clears any change flag raised while the components were being registered.
        m_modifyChecker.reset();
    }

    /**
     * Uses invokeLater rather than a direct reset, so events already on the queue are handled
     * before the flag is cleared; save calls it for the same reason after writing.
     */
    private void resetChange() {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                m_modifyChecker.reset();
            }
        });
    }

    /**
     * true forces the "changed" state and false clears it, so a caller can mark the form dirty or
     * clean regardless of what the widgets did.
     */
    public void setModifyChecker(boolean hasChange) {
        if (hasChange) {
            m_modifyChecker.change();
        } else {
            m_modifyChecker.reset();
        }
    }

    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

    /**
     * Initialise la liste des agents verbalisateur.
     */
    public void initListAgent() {

        // init la liste des agents
        ModuleCourrier moduleCourrier = (ModuleCourrier) this.m_courrierUI.getModule();
        // On a CourrierException the error is logged and shown in a dialog, the combo keeps
        // whatever model it already had, and the constructor carries on.
        try {
            java.util.List listAgent = moduleCourrier.getListAgent();
            // The combo model is built from an array of the list, so later changes to the list
            // returned by the module are not reflected in the combo.
            DefaultComboBoxModel cbAgentModel = new DefaultComboBoxModel(listAgent.toArray());
            this.m_cbAgent.setModel(cbAgentModel);

        } catch (CourrierException e) {
            m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des agents.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des agents.", this.m_courrierUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * recuperer la liste des documents.
     */
    private void getDocuments() {

        // Reads the documents stored on the current convocation; for a new one this is the object
        // just created by the constructor.
        ConvocationTableDocument doc = new ConvocationTableDocument(m_convocationAvis);
        java.util.List list = doc.getDocuments();

        // recupere les docs et les trient
        java.util.List docToSort = new ArrayList();
        for (int i = 0; i < list.size(); i++) {

            ConvocationTableDocument.Document d = (ConvocationTableDocument.Document) list.get(i);

            // Three reserved keys, "_tel.key_", "_pm.key_" and "_immatriculation_", are moved into
            // their text fields instead of the table; save writes the same three keys back, so the
            // pair must stay in step.
            if (d.getKey().equals("_tel.key_")) {
                this.m_txtTelephone.setText(d.getData());
            } else {
                if (d.getKey().equals("_pm.key_")) {
                    this.m_txtInfoPoliceMunicipale.setText(d.getData());
                } else {
                    if (d.getKey().equals("_immatriculation_")) {
                        this.m_txtImmatriculation.setText(d.getData());
                    } else {
                        // ajout dans la sous-liste
                        docToSort.add(d);
                    }
                }
            }
        }
        // Rows marked as used always sort before unused ones; within the same used state they are
        // ordered by their label from getBaliseLibelle, ignoring case. For example, an unused row
        // labelled "Carte" and a used row labelled "Permis" give a label comparison below zero,
        // which is then forced to 1, so "Permis" is listed first.
        java.util.Collections.sort(docToSort, new Comparator() {

            public int compare(Object o1, Object o2) {

                ConvocationTableDocument.Document doc1 = (ConvocationTableDocument.Document) o1;
                ConvocationTableDocument.Document doc2 = (ConvocationTableDocument.Document) o2;

                int comp = ConvocationTableDocument.getBaliseLibelle(doc1.getKey()).compareToIgnoreCase(ConvocationTableDocument.getBaliseLibelle(doc2.getKey()));

                // les balises utilisées passent avant les autres
                if (doc1.isUse() == false && doc2.isUse() == true) {
                    comp = 1;
                }
                if (doc1.isUse() == true && doc2.isUse() == false) {
                    comp = -1;
                }

                return comp;
            }
        });

        // charger la table
        DocumentConvocationTableModel docModel = new DocumentConvocationTableModel();
        // Replaces the empty placeholder model set in initComponents with the sorted rows.
        docModel.chargeList(docToSort);
        this.m_tbl.setModel(docModel);

        // setSelected on a standard Swing check box fires no ActionListener, so the enabled state
        // the listeners would set is applied here directly: non-empty loaded text checks the box
        // and unlocks the field.
        if (this.m_txtInfoPoliceMunicipale.getText().length() == 0) {
            this.m_ckPresenter.setSelected(false);
            this.m_txtInfoPoliceMunicipale.setEditable(false);
            this.m_txtInfoPoliceMunicipale.setEnabled(false);
        } else {
            this.m_ckPresenter.setSelected(true);
            this.m_txtInfoPoliceMunicipale.setEditable(true);
            this.m_txtInfoPoliceMunicipale.setEnabled(true);
        }

        // Same rule for the phone number: a loaded number checks the box and unlocks the field, an
        // empty one leaves both off.
        if (this.m_txtTelephone.getText().length() == 0) {
            this.m_ckTelephoner.setSelected(false);
            this.m_txtTelephone.setEditable(false);
            this.m_txtTelephone.setEnabled(false);
        } else {
            this.m_ckTelephoner.setSelected(true);
            this.m_txtTelephone.setEditable(true);
            this.m_txtTelephone.setEnabled(true);
        }
        
        // Same rule for the registration plate.
        if (this.m_txtImmatriculation.getText().length() == 0) {
            this.m_ckImmat.setSelected(false);
            this.m_txtImmatriculation.setEditable(false);
            this.m_txtImmatriculation.setEnabled(false);
        } else {
            this.m_ckImmat.setSelected(true);
            this.m_txtImmatriculation.setEditable(true);
            this.m_txtImmatriculation.setEnabled(true);
        }
    }

    public void initConvocation() {

        // Any DataAccessException or UnauthorizedOperationException from the getters below stops
        // the filling at that point, shows an error, and leaves the fields already set with their
        // new values.
        try {
            ConvocationIdentite convocationIdentite = this.m_convocationAvis.getIdentite();
            String name = "";
            if (convocationIdentite != null) {
                // trim removes the joining space when the first or last name is empty, so a lone
                // last name shows with no trailing blank.
                name = (convocationIdentite.getNom() + " " + convocationIdentite.getPrenom()).trim();
            }
            m_txtNomPrenom.setText(name);
            m_dateAvantLe.setDate(m_convocationAvis.getDateConvocation());
            // For an existing record this overrides the module agent chosen in the constructor.
            m_cbAgent.setSelectedItem(m_convocationAvis.getAgent());

            // conrôle as etait programme ?
            m_ckDateControle.setSelected(m_convocationAvis.getDateControle() != null);
            // A button model fires no change when setSelected gets the state it already has, so
            // for a convocation without a control date the handler would not run; calling it
            // directly puts the pickers into the right state either way.
            m_ckDateControleStateChanged(null);

        } catch (DataAccessException ex) {
            ToolsUI.showError(m_courrierUI, "Erreur pour récupérer les informations.");
        } catch (UnauthorizedOperationException ex) {
            ToolsUI.showError(m_courrierUI, "Erreur pour récupérer les informations.");
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        // Widgets are placed with NetBeans AbsoluteLayout at fixed pixel positions; in each
        // AbsoluteConstraints the values are x, y, width and height, and -1 means preferred size.
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbAgent = new LogipolComboBox();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtNomPrenom = new LogipolTextField();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_bIdentite = new LogipolButton();
        m_ckDateControle = new LogipolCheckBox();
        m_dateControle = new LogipolDatePicker();
        m_heureControle = new LogipolTimePicker();
        m_txtImmatriculation = new LogipolTextField();
        m_ckPresenter = new LogipolCheckBox();
        m_txtInfoPoliceMunicipale = new LogipolTextField();
        m_ckTelephoner = new LogipolCheckBox();
        m_txtTelephone = new LogipolTextField();
        m_tbl = new LogipolTable();
        logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolVerticalLine3 = new LogipolVerticalLine();
        logipolHorizontalLine5 = new LogipolHorizontalLine();
        logipolLabel7 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel8 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dateAvantLe = new LogipolDatePicker();
        logipolVerticalLine4 = new LogipolVerticalLine();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        m_ckImmat = new LogipolCheckBox();

        setOpaque(false);
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 600, -1));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Convocation");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        // AgentCbRenderer draws each item of the combo, which holds the Agent objects loaded by
        // initListAgent.
        m_cbAgent.setRenderer(new AgentCbRenderer());
        add(m_cbAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, 150, -1));

        logipolLabel2.setText("Agent");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, -1, -1));

        // The name field is read-only; it is only filled by initConvocation and setIdentite, which
        // isFormValid relies on to tell whether an identity is set.
        m_txtNomPrenom.setEditable(false);
        m_txtNomPrenom.setEnabled(false);
        add(m_txtNomPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(75, 80, 145, -1));

        logipolLabel3.setText("Nom, Prénom");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(75, 65, -1, -1));

        m_bIdentite.setText("Identité");
        m_bIdentite.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bIdentiteActionPerformed(evt);
            }
        });
        add(m_bIdentite, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 78, -1, -1));

        m_ckDateControle.setText("Date et heure du contrôle");
        // A ChangeListener on a button is told about every model change, such as press or
        // rollover, not only selection, so the handler can run several times during a single
        // click.
        m_ckDateControle.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_ckDateControleStateChanged(evt);
            }
        });
        add(m_ckDateControle, new org.netbeans.lib.awtextra.AbsoluteConstraints(156, 19, -1, 15));
        add(m_dateControle, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 35, -1, -1));
        add(m_heureControle, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 35, -1, -1));

        // The three optional text fields start disabled; getDocuments unlocks the ones that hold
        // loaded text.
        m_txtImmatriculation.setEditable(false);
        m_txtImmatriculation.setEnabled(false);
        add(m_txtImmatriculation, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 80, 95, -1));

        m_ckPresenter.setText("Se présenter au poste de Police Municipale");
        add(m_ckPresenter, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 25, -1, 15));

        m_txtInfoPoliceMunicipale.setEditable(false);
        m_txtInfoPoliceMunicipale.setEnabled(false);
        add(m_txtInfoPoliceMunicipale, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 45, 260, -1));

        m_ckTelephoner.setText("Téléphoner au numéro");
        add(m_ckTelephoner, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 78, 135, 15));

        m_txtTelephone.setEditable(false);
        m_txtTelephone.setEnabled(false);
        add(m_txtTelephone, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 95, 130, -1));

        // Temporary empty model; getDocuments replaces it with the rows read from the convocation.
        m_tbl.setModel(new DocumentConvocationTableModel());
        add(m_tbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 135, 640, 240));

        logipolLabel6.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel6.setText("Est prié(e) de");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 0, -1, -1));
        add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 55, 20, -1));
        add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 25, -1, 30));
        add(logipolVerticalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 80, -1, 25));
        add(logipolHorizontalLine5, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 105, 20, -1));

        logipolLabel7.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel7.setText("Muni(e) des documents suivants");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 115, -1, -1));

        logipolLabel8.setText("Avant le");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 80, -1, -1));
        add(m_dateAvantLe, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 95, -1, -1));
        add(logipolVerticalLine4, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 15, -1, 90));
        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 130, 375, -1));

        m_ckImmat.setText("Immatriculation");
        add(m_ckImmat, new org.netbeans.lib.awtextra.AbsoluteConstraints(226, 64, -1, 15));
    }
    // </editor-fold>//GEN-END:initComponents

    private void m_ckDateControleStateChanged(ChangeEvent evt) {// GEN-FIRST:event_m_ckDateControleStateChanged

        // When checked, the pickers show the saved control date, or the current time if none is
        // saved yet, taken again from the model on each call.
        if (m_ckDateControle.isSelected()) {
            Date dateControle = m_convocationAvis.getDateControle();
            if (dateControle == null) {
                dateControle = new Date();
            }
            m_dateControle.setDate(dateControle);
            m_heureControle.setValue(dateControle);
        } else {
            // When unchecked, the date picker is emptied and the time picker is set to a fixed
            // instant given in epoch milliseconds, so it never shows a stale time.
            m_dateControle.setDate(null);
            m_heureControle.setValue(new Date(1298606400000L));
        }
        // Both pickers are enabled exactly when the box is checked, which save relies on to decide
        // whether to store a control date.
        m_heureControle.setEnabled(m_ckDateControle.isSelected());
        m_dateControle.setEnabled(m_ckDateControle.isSelected());
    }// GEN-LAST:event_m_ckDateControleStateChanged

    /**
     * Asks the module for the identity attached to the convocation; if there is none, a new
     * identity is created and edited in an "add" dialog, otherwise the existing one is shown for
     * viewing or editing. In both cases the dialog status is read after show returns, and the name
     * field changes only if that status is OK.
     */
    private void m_bIdentiteActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_bIdentiteActionPerformed
        ModuleCourrier moduleCourrier = (ModuleCourrier) m_courrierUI.getModule();
        try {
            ConvocationIdentite convocationIdentite = moduleCourrier.getIdentiteConvocation(m_convocationAvis);
            if (convocationIdentite == null) {
                ConvocationIdentite identite = moduleCourrier.createConvocationIdentite();

                ModalDialog dlg = new ModalDialog(m_courrierUI.getFrame(), "Ajout d'une identité");
                dlg.setDefaultCloseOperation(ModalDialog.DISPOSE_ON_CLOSE);
                SwingLightIdentite lightIdentite = new SwingLightIdentite(dlg, identite, null, null);
                lightIdentite.setQualiteEditable(true);
                dlg.setContentPane(lightIdentite);
                dlg.setResizable(false);
                dlg.pack();
                dlg.show();

                // identité validée
                if (lightIdentite.getStatus() == SwingLightIdentite.OK) {
                    try {
                        // The identity is attached before the name is shown, so if attaching fails
                        // the name field keeps its previous text.
                        m_convocationAvis.addIdentite(identite);
                        setIdentite(identite);
                    } catch (DataAccessException e) {
                        m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'identitée.", e);
                        ToolsUI.showError(m_courrierUI, "Erreur lors de la mise à jour de l'identitée.", e);
                    } catch (UnauthorizedOperationException e) {
                        m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour de l'identitée.", e);
                        ToolsUI.showError(m_courrierUI, "Erreur lors de la mise à jour de l'identitée.", e);
                    }
                }
            } else {
                ModalDialog dlg = new ModalDialog(m_courrierUI.getFrame(), "Consultation du Propriétaire");
                dlg.setDefaultCloseOperation(ModalDialog.DISPOSE_ON_CLOSE);
                SwingLightIdentite lightIdentite = new SwingLightIdentite(dlg, convocationIdentite, null, null);
                lightIdentite.setQualiteEditable(true);
                dlg.setContentPane(lightIdentite);
                dlg.setResizable(false);
                dlg.pack();
                dlg.show();

                // identité validée
                if (lightIdentite.getStatus() == SwingLightIdentite.OK) {
                    // Only the displayed name is refreshed here; the identity is already attached
                    // to the convocation.
                    setIdentite(convocationIdentite);
                }

            }
        } catch (CourrierException e) {
            m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de l'identités.", e);
            ToolsUI.showError(m_courrierUI, "Erreur lors de l'ouverture de la popup de l'identités.", e);
        } catch (UnauthorizedOperationException e) {
            m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup de l'identités.", e);
            ToolsUI.showError(m_courrierUI, "Erreur lors de l'ouverture de la popup de l'identités.", e);
        }

    }// GEN-LAST:event_m_bIdentiteActionPerformed

    /**
     * Mettre à jour l'identité de la convocation.
     *
     * @param  identite  identité de la convocation.
     */
    protected void setIdentite(ConvocationIdentite identite) {
        //FIXME: duplication de code
        if (identite != null) {
            // Unlike initConvocation this joins the two parts without trim, so an empty first name
            // leaves a trailing space in the field.
            this.m_txtNomPrenom.setText(identite.getNom() + " " + identite.getPrenom());
        } else {
            this.m_txtNomPrenom.setText("");
        }
    }

    /**
     * Informe si le formulaire est vallide par rapport aux règles métier.
     * S'il n'est pas valide, un panneau de d'information est affiché avec les
     * raisons de la non validité.
     *
     * @return  vrai si le formulaire est valide
     */
    private boolean isFormValid() {

        // The result collects every rejected item under the heading "Veuillez indiquer :"; at
        // present the only rule is that an identity name has been filled in.
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

        if (this.m_txtNomPrenom.getText().length() == 0) {
            result.reject("une identité");
        }

        if (result.hasRejections()) {
            // Shows all collected reasons in one pane and reports the form as invalid, so save
            // writes nothing.
            ValidationResultPane.showValidationResult(this, this.m_courrierUI.getProduct().getName(), result);
            return false;
        }
        return true;
    }

    /**
     * Enregistrer la convocation.
     */
    public boolean save() {

        // Editing is ended before the model list is read below, so that a cell still being edited
        // is handled first.
        if (this.m_tbl.isEditing()) {
            this.m_tbl.stopEditing();
        }

        boolean bok = false;

        // formulaire valide ?
        if (this.isFormValid()) {

            try {

                // construire la liste des documents sous forme d'XML
                ConvocationTableDocument doc = new ConvocationTableDocument();

                // Rows are read back in their sorted table order, and each keeps its key, checked
                // flag and data in the rebuilt document.
                java.util.List list = ((DocumentConvocationTableModel) this.m_tbl.getModel()).getList();
                for (int i = 0; i < list.size(); i++) {

                    ConvocationTableDocument.Document d = (ConvocationTableDocument.Document) list.get(i);
                    doc.addDocument(d.getKey(), d.isChecked(), d.getData());
                }
                //ajout du tel et de la poste de police pour l'impression.
                if (!this.m_txtTelephone.getText().equals("") && this.m_ckTelephoner.isSelected() == true) {
                    // A reserved key is written only when its box is checked and its field is not
                    // empty, so unchecking a box, which also clears the field, drops the key from
                    // the saved data.
                    doc.addDocument("_tel.key_", true, this.m_txtTelephone.getText());
                }

                if (!this.m_txtInfoPoliceMunicipale.getText().equals("") && this.m_ckPresenter.isSelected() == true) {
                    doc.addDocument("_pm.key_", true, this.m_txtInfoPoliceMunicipale.getText());
                }
                
                if (!this.m_txtImmatriculation.getText().equals("") && this.m_ckImmat.isSelected() == true) {
                    doc.addDocument("_immatriculation_", true, this.m_txtImmatriculation.getText());
                }
                
                // The XML rebuilt above replaces the convocation's previous document data as a
                // whole.
                this.m_convocationAvis.setDonnees(doc.getXml());
                this.m_convocationAvis.setAgent((Agent) this.m_cbAgent.getSelectedItem());
                // The "Avant le" picker sets the convocation date, which printConvocation later
                // checks before printing.
                this.m_convocationAvis.setDateConvocation(this.m_dateAvantLe.getDate());
                
                if (m_ckDateControle.isSelected()) {
                    // Date and time come from two separate pickers and are merged with
                    // UtilToolkit.combine, the date picker value first and the time value second.
                    Date tDateControle = (Date) m_heureControle.getValue();
                    Date dDateControle = m_dateControle.getDate();

                    this.m_convocationAvis.setDateControle(UtilToolkit.combine(dDateControle, tDateControle));
                } else {
                    // Clearing the box removes any control date stored earlier.
                    this.m_convocationAvis.setDateControle(null);
                }

                // If this call or any setter above throws, bok stays false and the change flag is
                // left as it was, so hasChanged still reports unsaved edits.
                m_convocationAvis.save();
                bok = true;
                ToolsUI.showInfo(this, m_courrierUI, "La fiche de convocation " + m_convocationAvis.getIdentifiant() + " est enregistrée");

                // Clears the change flag only after a successful save, deferred in the same way as
                // in the constructor.
                resetChange();
            } catch (DataAccessException e) {
                m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement.", e);
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement.", this.m_courrierUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
            } catch (UnauthorizedOperationException e) {
                m_courrierUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement.", e);
                JOptionPane.showMessageDialog(this, "Erreur lors de l'enregistrement.", this.m_courrierUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
            }
        }
        return bok;
    }

    /**
     * impression du courrier Convocation.
     */
    public void printConvocation() {

        // The check reads the date held on the convocation, which save copies from the "Avant le"
        // picker; a new convocation already has the current date set by the constructor.
        if (this.m_convocationAvis.getDateConvocation() != null) {
            this.m_courrierUI.printConvocation(this.m_convocationAvis);
        } else {
            ToolsUI.showInfo(this, this.m_courrierUI, "Veuillez enregistrer la convocation avant de l'imprimer.");
        }
    }

    /**
     * mode de saisie.
     * 
     * @return mode.
     */
    public int getMode() {
        // 0 means the panel was opened for a new convocation, 1 means it was opened for an
        // existing one.
        return this.m_mode;
    }
    /**
     * Widget fields are assigned only in initComponents and are null until the constructor has
     * called it.
     */
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine5;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel7;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;
    private LogipolVerticalLine logipolVerticalLine1;
    private LogipolVerticalLine logipolVerticalLine3;
    private LogipolVerticalLine logipolVerticalLine4;
    private LogipolButton m_bIdentite;
    private LogipolComboBox m_cbAgent;
    private LogipolCheckBox m_ckDateControle;
    private LogipolCheckBox m_ckImmat;
    private LogipolCheckBox m_ckPresenter;
    private LogipolCheckBox m_ckTelephoner;
    private LogipolDatePicker m_dateAvantLe;
    private LogipolDatePicker m_dateControle;
    private LogipolTimePicker m_heureControle;
    /**
     * Its model is a DocumentConvocationTableModel, which save casts back to read the rows.
     */
    private LogipolTable m_tbl;
    private LogipolTextField m_txtImmatriculation;
    private LogipolTextField m_txtInfoPoliceMunicipale;
    private LogipolTextField m_txtNomPrenom;
    private LogipolTextField m_txtTelephone;
    // End of variables declaration//GEN-END:variables
}
