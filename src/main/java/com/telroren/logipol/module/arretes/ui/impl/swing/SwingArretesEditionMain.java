/*
 * Edits one municipal arrêté (ArrArrete) in a fixed 640 by 380 panel. The constructor builds the
 * controls, fills the type and city lists, and copies the arrêté's fields into the controls, or
 * defaults for a new one. It then registers the controls with a ModifyChecker, whose change events
 * set bTouch and enable the side panel's save button. Selecting a type rebuilds the tab pane: a
 * "_TRAVAUX_" type adds company and project-manager tabs, then one tab per article follows. save
 * validates the dates, optionally asks for confirmation, copies the control values back into the
 * arrêté, collects articles and contacts from the tabs, then persists and journals the result.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.model.ArrAnnuaireContact;
import com.telroren.logipol.model.ArrArrete;
import com.telroren.logipol.model.ArrArticle;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeArrete;
import com.telroren.logipol.model.oid.TypeArreteOID;
import com.telroren.logipol.module.arretes.ArretesException;
import com.telroren.logipol.module.arretes.ModuleArretes;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements ChangeListener so the ModifyChecker built in the constructor can report edits to
 * stateChanged, and IRefreshable for the surrounding module UI.
 */
public class SwingArretesEditionMain extends JPanel implements IRefreshable,
        ChangeListener {

    private static final long serialVersionUID = 639684529194593257L;

    /** Interface utilisateur */
    protected SwingArretesUI m_arretesUI;

    /** Ecran de gauche */
    private SwingArretesEditionSide side;

    /** Arrêté courant */
    private ArrArrete arreteCourant = null;

    /** Vérifecateur de modification */
    private ModifyChecker m_modifChecker;

    /** Indique si des modifications ont été effectuées */
    private boolean bTouch;

    // Controles
    private JTabbedPane jTabbedPane1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolVerticalLine logipolVerticalLine1;
    /**
     * Street list fed from the selected city through registerListRues; it is enabled only while
     * m_chkRue is ticked.
     */
    private LogipolComboBox m_cbRue;
    private LogipolComboBox m_cbType;
    private LogipolVilleComboBox m_cbVille;
    /**
     * Ticking this box enables m_dateValidation; unticking it clears that date through
     * updateDisplay.
     */
    private LogipolCheckBox m_chkDateValidation;
    /**
     * Ticking this box enables m_dateRetrait; unticking it clears that date through updateDisplay.
     */
    private LogipolCheckBox m_chkRetrait;
    private LogipolCheckBox m_chkRue;
    private LogipolDatePicker m_dateApplication;
    private LogipolDatePicker m_dateCreation;
    private LogipolDatePicker m_dateRetrait;
    private LogipolDatePicker m_dateValidation;
    /**
     * Shows the arrêté identifier, or the "en cour de création" text while the arrêté has none.
     */
    private JLabel m_lblTitleArrete;
    /**
     * Content of the placeholder tab added in initComponents; initArticle removes it along with
     * every other tab.
     */
    private JPanel m_panelArticles;
    private LogipolTextArea m_txtTexteArrete;

    /**
     * Main arrete constructor
     * @param arretesUI
     * @param e
     */
    public SwingArretesEditionMain(SwingArretesUI arretesUI, ArrArrete e) {

        // The arrêté may be null, which means a new one; save creates it through the module on
        // first save.
        this.m_arretesUI = arretesUI;
        this.arreteCourant = e;
        // The UI's side panel must be a SwingArretesEditionSide, because this panel drives its
        // save button.
        this.side = (SwingArretesEditionSide) arretesUI.getSidePanel();

        // The listener is attached here, but controls are registered only later in
        // addModifyChecks, so filling the form does not count as an edit.
        m_modifChecker = new ModifyChecker();
        m_modifChecker.addChangeListener(this);
        this.bTouch = false;

        // Controls must exist before the lists are filled and values shown; afficheArrete needs
        // the type list loaded so initArticle can read the selected type.
        initComponents();
        initList();
        try {
            // An ArretesException is only printed and construction continues; data-access and
            // authorization errors are reported in a dialog inside initListVille.
            initListVille();
        } catch (ArretesException e1) {
            e1.printStackTrace();
        }
        auth();

        afficheArrete();

        addModifyChecks();

        // On reinitialise les changements
        resetChange();
    }

    /**
     * Initilaise la liste 
     */
    private void initList() {

        // The module is expected to be a ModuleArretes; the cast throws otherwise.
        ModuleArretes module = (ModuleArretes) m_arretesUI.getModule();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        try {
            // The types are copied into a new ArrayList, so sorting does not reorder the module's
            // own list.
            List list = new ArrayList(module.getListTypeArretes());
            // tri par ordre alphabetique
            Collections.sort(list, new Comparator() {
                public int compare(Object o1, Object o2) {
                    TypeArrete myObject1 = (TypeArrete) o1;
                    TypeArrete myObject2 = (TypeArrete) o2;
                    // Plain String.compareTo is case-sensitive: "Travaux" sorts before
                    // "manifestation" because uppercase letters come first.
                    return myObject1.getLibelle().compareTo(
                            myObject2.getLibelle());
                }
            });
            model = new DefaultComboBoxModel(list.toArray());
        } catch (ArretesException e) {
            // When the module cannot supply types, the combo gets these four fixed labels instead.
            model.addElement("Maire temporaire");
            model.addElement("Travaux");
            model.addElement("GIC-GIG");
            model.addElement("Manifestation");
            e.printStackTrace();
        }
        // The combo's model is replaced in both branches, so any earlier entries are discarded.
        m_cbType.setModel(model);
    }

    /**
     * Initilaise la liste des villes
     * @throws ArretesException
     */
    private void initListVille() throws ArretesException {
        System.out.println("SwingArretesEditionMain.initListVille()");
        try {
            // registerListRues ties m_cbRue to this combo, so the street list follows the city
            // chosen.
            m_cbVille.setListItems(SwingListProvider.getVilles());
            m_cbVille.registerListRues(m_cbRue);

        } catch (DataAccessException e) {
            // Both failures show the same dialog and are otherwise swallowed, leaving the city
            // list empty.
            JOptionPane.showMessageDialog(this,
                    "Erreur lors de l'affichage de la liste des villes.",
                    "Adresse", JOptionPane.ERROR_MESSAGE);
        } catch (UnauthorizedOperationException e) {
            JOptionPane.showMessageDialog(this,
                    "Erreur lors de l'affichage de la liste des villes.",
                    "Adresse", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Affichage de l'arrêté
     */
    private void afficheArrete() {
        try {
            if (arreteCourant != null) {
                // With a DefaultComboBoxModel on a non-editable combo, the selection changes only
                // if an equal TypeArrete is in the list.
                m_cbType.setSelectedItem(arreteCourant.getTypeArrete());
                m_txtTexteArrete.setText(arreteCourant.getTexte());
                // Each check box mirrors whether its date is present, so updateDisplay below
                // clears nothing that was stored.
                m_chkRetrait.setSelected(arreteCourant.getDateRetrait() != null);
                m_chkDateValidation.setSelected(arreteCourant
                        .getDateValidation() != null);
                m_dateApplication.setDate(arreteCourant.getDateApplication());
                m_dateRetrait.setDate(arreteCourant.getDateRetrait());
                m_dateCreation.setDate(arreteCourant.getDateCreation());
                m_dateValidation.setDate(arreteCourant.getDateValidation());
                // A copy has no number until it is saved.
                m_lblTitleArrete.setText(arreteCourant.getIdentifiant() == null ? "Arrété municipal en cour de création"
                        : "Arrété municipal n°" + arreteCourant.getIdentifiant());

                // The street check box is ticked only when the arrêté has a street, which also
                // enables the city and street combos.
                m_cbRue.setSelectedItem(arreteCourant.getRue());
                m_chkRue.setSelected(arreteCourant.getRue() != null);

                updateDisplay();
            } else {
                // New arrêté: only the creation date is filled, with the current date and time.
                m_chkRetrait.setSelected(false);
                m_chkDateValidation.setSelected(false);
                m_dateApplication.setDate(null);
                m_dateRetrait.setDate(null);
                m_dateCreation.setDate(new Date());
                m_dateValidation.setDate(null);
                m_lblTitleArrete.setText("Arrété municipal en cour de création");

                m_cbRue.setSelectedItem(null);
                m_chkRue.setSelected(false);

                updateDisplay();
            }

            // Runs after the type is selected because the tabs depend on that type.
            initArticle();
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }
    }

    /** Refresh le controles apres avoir effectuer une modification */
    private void updateDisplay() {
        // Each date picker is editable only while its check box is ticked.
        m_dateRetrait.setEnabled(m_chkRetrait.isSelected());
        m_dateValidation.setEnabled(m_chkDateValidation.isSelected());

        // Unticking a box discards the date already entered, so ticking it again starts from an
        // empty date.
        if (!m_chkRetrait.isSelected())
            m_dateRetrait.setDate(null);

        if (!m_chkDateValidation.isSelected())
            m_dateValidation.setDate(null);

        updateRue();
    }

    /** Initalisation des articles */
    private void initArticle() throws DataAccessException,
            UnauthorizedOperationException {
        // Clears every tab, including the placeholder and any tabs from a previous type, before
        // rebuilding.
        jTabbedPane1.removeAll();
        List articles = null;
        if (arreteCourant != null) {
            articles = arreteCourant.getArticles();
        } else {
            // A new arrêté starts with an empty list, which leads to the single blank article
            // below.
            articles = new SmartList();
        }
        // Company and project-manager tabs come first for the "_TRAVAUX_" type only; any other
        // type shows articles alone.
        if (getSelectedTypeArrete().equals("_TRAVAUX_")) {

            ArrAnnuaireContact contactEntreprise = null;
            if (arreteCourant == null) {
                // For a new arrêté both contact tabs open with a null contact.
                contactEntreprise = null;
            } else {
                contactEntreprise = arreteCourant
                        .getContactEntreprise();
            }

            SwingEntreprise swingEntreprise = new SwingEntreprise(
                    jTabbedPane1, contactEntreprise);
            jTabbedPane1.addTab("Entreprise", null, swingEntreprise,
                    "Entreprise intervennante");

            ArrAnnuaireContact contactMaitreOeuvre = null;
            if (arreteCourant == null) {
                contactMaitreOeuvre = null;
            } else {
                contactMaitreOeuvre = arreteCourant
                        .getContactMaitreOeuvre();
            }

            SwingMaitreOeuvre swingMOeuvre = new SwingMaitreOeuvre(
                    jTabbedPane1, contactMaitreOeuvre);
            jTabbedPane1.addTab("MO", null, swingMOeuvre, "Maitre d'oeuvre");

        }
        // With no stored articles, one fresh article from the module is shown as "Article 1", with
        // no icon.
        if (articles.size() == 0) {
            ArrArticle article = ((ModuleArretes) m_arretesUI.getModule())
                    .createArticle();
            String titreComp = "Article 1";
            SwingArticle swingArticle = new SwingArticle(jTabbedPane1, article);
            jTabbedPane1.addTab(titreComp, null, swingArticle);
        } else {
            // Tabs are numbered from 1 in list order; three stored articles give "Article 1",
            // "Article 2" and "Article 3".
            for (int i = 0; i < articles.size(); i++) {
                ArrArticle article = (ArrArticle) articles.get(i);
                String titreComp = "Article " + (i + 1);
                SwingArticle swingArticle = new SwingArticle(jTabbedPane1,
                        article);
                jTabbedPane1.addTab(titreComp, swingArticle.getIcon(),
                        swingArticle);
            }
        }
    }

    /** Retourne le type de l'arrêté selectionné */
    private String getSelectedTypeArrete() {
        // Expects a TypeArrete to be selected; its OID supplies the identifier string that
        // initArticle compares and save stores.
        return ((TypeArreteOID) ((TypeArrete) m_cbType.getSelectedItem())
                .getOID()).getIdTypeArrete();
    }

    private void auth() {

    }

    // GUI BUILDER

    /*
     * Construction et placement des controles du formulaire.
     */
    private void initComponents() {
        m_lblTitleArrete = new JLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolVerticalLine1 = new LogipolVerticalLine();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        m_txtTexteArrete = new LogipolTextArea();
        jTabbedPane1 = new JTabbedPane();
        m_panelArticles = new JPanel();
        m_chkDateValidation = new LogipolCheckBox();
        m_cbType = new LogipolComboBox();
        m_dateCreation = new LogipolDatePicker();
        m_dateApplication = new LogipolDatePicker();
        m_dateRetrait = new LogipolDatePicker();
        m_dateValidation = new LogipolDatePicker();
        m_chkRetrait = new LogipolCheckBox();
        m_cbVille = new LogipolVilleComboBox();
        m_cbRue = new LogipolComboBox();
        m_chkRue = new LogipolCheckBox();

        // Minimum, maximum and preferred sizes are equal, which pins the panel at 640 by 380 in
        // layouts that honour them.
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        setMaximumSize(new Dimension(640, 380));
        setMinimumSize(new Dimension(640, 380));
        setOpaque(false);
        setPreferredSize(new Dimension(640, 380));
        setLayout(new AbsoluteLayout());

        m_lblTitleArrete.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_lblTitleArrete.setForeground(new Color(0, 0, 192));
        m_lblTitleArrete.setText("Arrété municipal n°XXXXXXXXX");
        // A width or height of -1 in AbsoluteConstraints uses the component's preferred size.
        add(m_lblTitleArrete, new AbsoluteConstraints(10, 3, 330, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(10, 20, 335, -1));
        add(logipolVerticalLine1, new AbsoluteConstraints(215, 30, -1, 100));

        logipolLabel2.setText("Date de création");
        add(logipolLabel2, new AbsoluteConstraints(10, 50, 100, 20));

        logipolLabel3.setText("Date d'application");
        add(logipolLabel3, new AbsoluteConstraints(10, 70, 100, 20));
        add(m_txtTexteArrete, new AbsoluteConstraints(220, 30, 420, 66));

        // 2 is the Swing LEFT constant, so the tabs run down the left edge.
        jTabbedPane1.setTabPlacement(2);

        // Placeholder tab only; initArticle replaces it during construction.
        jTabbedPane1.addTab("Article 2", new ImageIcon(
                getClass()
                        .getResource("/com/telroren/logipol/component/swing/resources/icons/plus16.png")),
                m_panelArticles); // NOI18N

        add(jTabbedPane1, new AbsoluteConstraints(0, 140, 640, 250));

        jTabbedPane1.getAccessibleContext().setAccessibleName("Article 1");

        m_chkDateValidation.setText("Validé le");
        // Routes check-box changes to updateDisplay to enable or clear the validation date.
        m_chkDateValidation.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_chkDateValidationStateChanged(evt);
            }
        });
        add(m_chkDateValidation, new AbsoluteConstraints(10, 110, 100, 20));

        m_cbType.setRenderer(new TypeArreteCbRenderer());
        // Every type change rebuilds the tabs, so contact tabs appear or vanish as the type enters
        // or leaves "_TRAVAUX_".
        m_cbType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cbTypeActionPerformed(evt);
            }
        });
        add(m_cbType, new AbsoluteConstraints(10, 25, 200, -1));
        add(m_dateCreation, new AbsoluteConstraints(110, 50, -1, -1));
        add(m_dateApplication, new AbsoluteConstraints(110, 70, -1, -1));
        add(m_dateRetrait, new AbsoluteConstraints(110, 90, -1, -1));
        add(m_dateValidation, new AbsoluteConstraints(110, 110, -1, -1));

        m_chkRetrait.setText("Date de retrait");
        m_chkRetrait.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_chkRetraitStateChanged(evt);
            }
        });
        add(m_chkRetrait, new AbsoluteConstraints(10, 90, 100, 20));

        // Component names identify the city and street combos; the code shown does not read them.
        m_cbVille.setName("ville"); // NOI18N
        add(m_cbVille, new AbsoluteConstraints(250, 110, 130, -1));

        m_cbRue.setName("rue"); // NOI18N
        add(m_cbRue, new AbsoluteConstraints(380, 110, 250, -1));

        // Routes street check-box changes to updateRue.
        m_chkRue.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_chkRueStateChanged(evt);
            }
        });
        add(m_chkRue, new AbsoluteConstraints(220, 110, -1, -1));
    }

    /**
     * gestion evenement
     * @param evt
     */
    private void m_cbTypeActionPerformed(ActionEvent evt) {
        // Failures are only printed, and the tab pane keeps whatever tabs were added before the
        // error.
        try {
            initArticle();
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * gestion evenement
     * @param evt
     */
    private void m_chkRetraitStateChanged(ChangeEvent evt) {
        // Same handling as the validation box: updateDisplay re-syncs both dates.
        updateDisplay();
    }

    /**
     * gestion evenement
     * @param evt
     */
    private void m_chkDateValidationStateChanged(ChangeEvent evt) {
        updateDisplay();
    }

    /**
     * gestion evenement
     * @param evt
     */
    private void m_chkRueStateChanged(ChangeEvent evt) {
        updateRue();
    }

    /**
     * Met à jour l'interface de la rue
     */
    private void updateRue() {
        // City and street are enabled together, both following the street check box.
        m_cbRue.setEnabled(m_chkRue.isSelected());
        m_cbVille.setEnabled(m_chkRue.isSelected());
    }

    // Implements IRefreshable

    public void refresh() {

    }

    public void print() {

    }

    public void openCatalogue() {
        // Delegates to the module UI with the fixed value 124.
        m_arretesUI.openCatalogue(124);
    }

    public void openLogipedia() {
        // Same fixed value as openCatalogue; an ArretesException is only printed.
        try {
            m_arretesUI.openLogipedia(124);
        } catch (ArretesException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fermeture de l'arrêté
     * @return true si fermeture ok
     */
    public boolean close() {
        // Without recorded edits the panel closes with no prompt.
        boolean confirmed = true;
        if (bTouch) {
            String product = m_arretesUI.getProduct().getName();

            // Only YES confirms; NO or dismissing the dialog keeps the arrêté open.
            confirmed = JOptionPane
                    .showConfirmDialog(
                            this,
                            "<html>Ceci va fermer l'arrété, les données saisies seront perdues."
                                    + "<br>Etes-vous sur de vouloir continuer ?</html>",
                            product, JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
        }

        return confirmed;
    }

    /**
     * Enregistere l'arrete
     * @param noPopup
     */
    public void save(boolean noPopup) {
        // Set only after a successful write, so that resetChange runs only in that case.
        boolean saved = false;

        // Nothing is written if validation fails, but the title refresh at the end of this
        // method still runs.
        if (isFormValid()) {
            // Defaults to YES so that noPopup saves without asking.
            int choix = JOptionPane.YES_OPTION;

            if (!noPopup) {
                choix = JOptionPane
                        .showConfirmDialog(
                                this,
                                "Voulez-vous enregistrer les modifications effectuées?",
                                m_arretesUI.getProduct().getName(),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE);
            }

            if (choix == JOptionPane.YES_OPTION) {

                ModuleArretes mod = (ModuleArretes) m_arretesUI.getModule();

                // Creation si l'arrêtés n'existe pas
                if (arreteCourant == null) {
                    // A new arrêté is created only at its first save; later saves reuse the same
                    // object.
                    arreteCourant = mod.createArrete();
                }

                // Enregistrement
                if (arreteCourant != null) {
                    try {
                        arreteCourant.setTexte(m_txtTexteArrete.getText());
                        arreteCourant.setIdType(getSelectedTypeArrete());

                        // A date is stored only when its box is ticked; otherwise null is written,
                        // even if the picker holds a date.
                        if (!m_chkRetrait.isSelected()) {
                            arreteCourant.setDateRetrait(null);
                        } else {
                            arreteCourant.setDateRetrait(m_dateRetrait.getDate());
                        }
                        if (!m_chkDateValidation.isSelected()) {
                            arreteCourant.setDateValidation(null);
                        } else {
                            arreteCourant.setDateValidation(m_dateValidation
                                    .getDate());
                        }

                        // The application date is always written, since isFormValid has already
                        // required it.
                        arreteCourant.setDateApplication(m_dateApplication
                                .getDate());

                        // The street is stored only when the box is ticked and a street is
                        // selected; otherwise null clears it.
                        Rue r = null;
                        if (m_cbRue.getSelectedItem() != null
                                && m_chkRue.isSelected()) {
                            r = (Rue) m_cbRue.getSelectedItem();
                        }

                        arreteCourant.setRue(r);

                        // Tabs are walked in display order, and nbArt counts article tabs only;
                        // with Entreprise, MO, Article 1 and Article 2 the articles get order
                        // numbers 1 and 2.
                        int nbTabs = jTabbedPane1.getTabCount();
                        int nbArt = 0;

                        for (int i = 0; i < nbTabs; i++) {
                            Component c = jTabbedPane1.getComponentAt(i);

                            // Exact class comparison: a subclass of these panels falls to the
                            // final branch and is only printed.
                            if (c.getClass() == SwingArticle.class) {
                                nbArt++;

                                ArrArticle a = ((SwingArticle) c).getArticle();
                                a.setNumOrdre(nbArt);
                                arreteCourant.addArticle(a);

                            } else if (c.getClass() == SwingMaitreOeuvre.class) {
                                ArrAnnuaireContact contact = ((SwingMaitreOeuvre) c)
                                        .getContact();
                                arreteCourant.addContactMaitreOeuvre(contact);
                            } else if (c.getClass() == SwingEntreprise.class) {
                                ArrAnnuaireContact contact = ((SwingEntreprise) c)
                                        .getContact();
                                arreteCourant.addContactEntreprise(contact);
                            } else {
                                System.out.println("SwingArretesEditionMain.save()");
                                System.out.println(c.getClass());
                            }

                        }

                        // saved is set before journaling, so a LoggerException still counts as a
                        // completed save.
                        arreteCourant.save();
                        saved = true;
                        // The journal call uses the fixed code 402 and the identifier assigned by
                        // save.
                        mod.journalize(
                                402L,
                                "Arrété '" + arreteCourant.getIdentifiant()
                                        + "' enregistrée");

                        JOptionPane.showMessageDialog(this,
                                "L'arrété n° " + arreteCourant.getIdentifiant()
                                        + " a été enregistrée");

                    } catch (DataAccessException e) {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(this,
                                "Erreur lors de l'enregistrement de l'arrété.",
                                m_arretesUI.getProduct().getName(),
                                JOptionPane.ERROR_MESSAGE);
                    } catch (UnauthorizedOperationException e) {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(this,
                                "Erreur lors de l'enregistrement de l'arrété.",
                                m_arretesUI.getProduct().getName(),
                                JOptionPane.ERROR_MESSAGE);
                    } catch (LoggerException e) {
                        e.printStackTrace();
                    }
                }

                // Disables the side panel's save button once the user chooses YES, whatever the
                // outcome.
                side.setEnabledSaveBouton(false);
            }
        }
        // The title switches to the number once one exists, for example after a first save.
        if (arreteCourant != null && arreteCourant.getIdentifiant() != null) {
            m_lblTitleArrete.setText("Arrété municipal n°"
                    + arreteCourant.getIdentifiant());
        }
        updateDisplay();
        // The change flag is cleared only after the arrêté has been written.
        if (saved)
            resetChange();
        // The save button is enabled again at the end of every call, whether or not anything was
        // saved.
        side.setEnabledSaveBouton(true);
    }

    /** Teste la validité du formulaire */
    private boolean isFormValid() {
        // Rejections collect under this heading and are shown together in one pane.
        MessagesValidationResult rslt = new MessagesValidationResult(
                "Veuillez indiquer :");

        // The application date is mandatory; the withdrawal date is checked only when its box is
        // ticked and a date is set.
        if (m_dateApplication.getDate() != null) {
            if (m_dateRetrait.getDate() != null && m_chkRetrait.isSelected()) {
                // Date.before is strict, so a withdrawal on the same instant as the application
                // passes, while one a day earlier is rejected.
                if (m_dateRetrait.getDate()
                        .before(m_dateApplication.getDate())) {
                    rslt.reject("La date de retrait doit être postérieure a la date d'application.");
                }
            }
        } else {
            rslt.reject("La date d'application n'est pas définie.");
        }

        if (rslt.hasRejections()) {
            ValidationResultPane
                    .showValidationResult(this, "Informations manquantes", rslt);
        }

        // Valid when nothing was rejected; the pane has already been shown otherwise.
        return !rslt.hasRejections();
    }

    /**
     * Affiche le pdf de l'arrêté
     */
    public void printArrete() {

        try {
            // Passes the current arrêté as is, which may be null for one not yet saved.
            m_arretesUI.printArrete(arreteCourant);
        } catch (ArretesException e) {
            // Failures go only to the module logger at SEVERE level; no dialog is shown.
            m_arretesUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'impression de l'arréte", e);
        }
    }

    // Gestion des modifications

    /** Ajoute les controles pour la gestion des modifications */
    private void addModifyChecks() {
        // Every editable control, including the tab pane, is registered, so any of them can report
        // an edit to stateChanged.
        m_modifChecker.register(m_chkRue);
        m_modifChecker.register(m_chkDateValidation);
        m_modifChecker.register(m_dateApplication);
        m_modifChecker.register(m_dateCreation);
        m_modifChecker.register(m_chkRetrait);
        m_modifChecker.register(m_dateRetrait);
        m_modifChecker.register(m_dateValidation);
        m_modifChecker.register(m_txtTexteArrete);
        m_modifChecker.register(m_cbRue);
        m_modifChecker.register(m_cbType);
        m_modifChecker.register(m_cbVille);
        m_modifChecker.register(jTabbedPane1);
    }

    /** Reseter changements */
    public void resetChange() {
        // Only clears the flag; the side panel's save button is left as it is.
        this.bTouch = false;
    }

    /**
     * Changement d'état
     * @param e
     */
    public void stateChanged(ChangeEvent e) {
        // The save button is enabled only on the first change after a reset; later events just
        // keep bTouch set.
        if (!bTouch)
            side.setEnabledSaveBouton(true);
        bTouch = true;
    }
}
