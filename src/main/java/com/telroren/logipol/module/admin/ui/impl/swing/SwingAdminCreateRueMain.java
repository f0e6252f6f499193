package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.SecteurCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureVoies;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.RueAccessor;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.module.admin.AdminChangeEvent;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.IAdminChangeListener;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.impression.setting.ListeConfig;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Formulaire de création / modification des rues.
 * <p>
 * <b>Classe: </b> SwingAdminCreateRueMain<br>
 * <b>Module: </b> ui.impl.swing<br>
 */
public class SwingAdminCreateRueMain extends JPanel implements IDisposable, IRefreshable {
    private static final long serialVersionUID = 6400981022040470468L;

    /** Formulaire UI dont ce panel fait partie */
    SwingAdminUI m_adminUI = null;
    /** La rue courante */
    Rue m_rue = null;
    /** Indique si la form est en mode Création */
    boolean m_bInCreationMode = false;
    /** Listener des événements lancés par le module d'admin */
    IAdminChangeListener m_adminChangeListener = null;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolComboBox m_cbNatVoie;
    private JComboBox m_cbSecteur;
    private LogipolVilleComboBox m_cbVille;
    private LogipolCheckBox m_chkActive;
    private LogipolCheckBox m_ckDisplayActive;
    private LogipolCheckBox m_ckDisplayInactive;
    private LogipolTable m_tblRues;
    private JTextField m_txtLibImpression;
    private JTextField m_txtLibRecherche;
    private JTextField m_txtNomVoie;
    private JTextArea m_txtObservation;

    /**
     * Crée un nouveau objet <code>SwingAdminCreateRueMain</code>.
     */
    public SwingAdminCreateRueMain(SwingAdminUI adminUI) {
        // Mémorise la fenêtre d'admin parente
        m_adminUI = adminUI;

        // Construit les composants du formulaire
        initComponents();

        // Initialise la table des rues
        m_tblRues.setModel(new RuesTableModel(620));
        // Single selection is required because clicks display only one rue, taken from the
        // selected row.
        m_tblRues.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Charge la liste des villes
        initListVille();

        // Charge la liste des secteurs
        initListSecteur();

        // Ajout un listener d'événement lancé par le module
        m_adminChangeListener = new IAdminChangeListener() {
            public void adminChange(AdminChangeEvent e) {
                // Only event type 1 triggers a reload of the table; other admin events are ignored
                // here.
                if (e.getEventType() == AdminChangeEvent.EVENT_VILLE_CHANGED) {
                    updateListRues();
                }
            }
        };

        ((ModuleAdmin) adminUI.getModule()).addAppelChangeListener(m_adminChangeListener);

        // Ajout un listener sur la liste des natures de voies
        m_cbNatVoie.addItemListener(new ItemListener() {
            // Only in creation mode are the labels rebuilt from the nature of the voie; when an
            // existing rue is shown, changing the combo keeps the labels the user saved.
            public void itemStateChanged(ItemEvent e) {
                if (!m_bInCreationMode) {
                    return;
                }

                // Met à jour les libellés
                NatureVoies natVoie = (NatureVoies) m_cbNatVoie.getSelectedItem();
                String sNom = m_txtNomVoie.getText();

                // An empty denomination leaves both labels untouched, so choosing a nature before
                // typing a name does not produce a label like " (Rue)".
                if (!sNom.equals("")) {
                    // With denomination "Victor Hugo" and nature "Avenue", the search label
                    // becomes "Victor Hugo (Avenue)" and the print label "Avenue Victor Hugo".
                    m_txtLibRecherche.setText(sNom + " (" + natVoie.getLibelle() + ")");
                    m_txtLibImpression.setText(natVoie.getLibelle() + " " + sNom);
                }
            }
        });

        // Et un label provider sur cette liste
        m_cbNatVoie.setLabelProvider(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                return ((NatureVoies) element).getLibelle();
            }
        }, true);

        // Starts in consultation mode with an empty form; displayRue also resets the creation flag
        // and, through updateStatus, freezes the fields because no rue is selected yet.
        displayRue(null);

        // Ajout d'un listener sur les checkbox pour changer l'affichage de la liste
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateListRues();
            }
        };

        // Ajout des listeners
        m_ckDisplayActive.addActionListener(listener);
        m_ckDisplayInactive.addActionListener(listener);

        // Par défaut, tous les rues (actives et inactives) sont affichées
        m_ckDisplayActive.setSelected(true);
        m_ckDisplayInactive.setSelected(true);

        // The two checkboxes are set before the first load so the initial search returns both
        // active and inactive rues; setSelected does not fire their action listeners, so this
        // explicit call is the only load at construction.
        updateListRues();
    }

    /*
     * (non-Javadoc)
     * @see com.telroren.logipol.core.util.IDisposable#dispose()
     */
    public void dispose() {
        ((ModuleAdmin) m_adminUI.getModule()).removeAppelChangeListener(m_adminChangeListener);
    }

    /**
     * Méthode: initListVille <br>
     * Description : Charge la liste des villes dans le combo-box <br>
     */
    public void initListVille() {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

        try {
            List villes = new ArrayList(module.getListVilles());

            // Villes are sorted by label on a copy, so the module's list is not reordered.
            Collections.sort(villes, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        Ville ville1 = (Ville) o1;
                        Ville ville2 = (Ville) o2;

                        return ville1.getLibelleVille().compareTo(ville2.getLibelleVille());
                    }
                });

            m_cbVille.setListItems(villes);

            // Sélectionne la première ville
            if (villes.size() > 0) {
                // The first ville is selected so the rue table has a ville to search on at
                // startup.
                m_cbVille.setSelectedIndex(0);
            }
        } catch (AdminException e) {
            m_adminUI.getLogger()
                     .log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", e);
            m_adminUI.displayError("Erreur lors de l'affichage de la liste des villes.", e);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.telroren.logipol.ui.impl.swing.IRefreshable#refresh()
     */
    public void refresh() {
        // Refresh reloads secteurs and natures of voie but not villes; previous selections in
        // those combos are lost because new models replace them.
        initListSecteur();
    }

    /**
     * Charge la liste des secteurs et des natures de voies dans les JComboBox
     */
    private void initListSecteur() {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

        // Récupére la liste des secteurs
        List secteurs;

        try {
            // On failure the combo keeps its previous model, possibly empty from construction.
            secteurs = module.getSecteurs();

            // Charge la liste dans le combo
            DefaultComboBoxModel model = new DefaultComboBoxModel(secteurs.toArray());
            m_cbSecteur.setModel(model);
        } catch (AdminException e) {
            m_adminUI.getLogger()
                     .log(
                 Level.SEVERE, "Erreur lors de la récupération de la liste des secteurs.",
                 e);
            m_adminUI.displayError(
                "Erreur lors de la récupération de la liste des secteurs.", e);
        }

        // Récupére la liste des natures de voies
        List natureVoies;

        try {
            natureVoies = module.getNatureVoies();

            // Charge la liste dans le combo
            DefaultComboBoxModel cbModel = new DefaultComboBoxModel(natureVoies.toArray());
            m_cbNatVoie.setModel(cbModel);
        } catch (AdminException e) {
            m_adminUI.getLogger()
                     .log(
                 Level.SEVERE,
                 "Erreur lors de la récupération de la liste des natures de voies.", e);
            m_adminUI.displayError(
                "Erreur lors de la récupération de la liste des natures de voies.", e);
        }
    }

    /**
     * Ouvre la boîte de dialogue d'import de rues pour la ville sélectionnée
     */
    public void importRues() {
        // The selected ville may be null when no ville exists; it is passed on as is.
        final Ville ville = (Ville) m_cbVille.getSelectedItem();

        SwingAdminImportRue importRue = new SwingAdminImportRue(m_adminUI, ville, this);
        m_adminUI.openDialog(importRue, "Import de rues dans Logipol");
    }

    /**
     * Construit les composants du formulaire
     */
    private void initComponents() {
        jLabel7 = new JLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_cbNatVoie = new LogipolComboBox();
        m_txtNomVoie = new JTextField();
        m_txtLibRecherche = new JTextField();
        m_txtLibImpression = new JTextField();
        jScrollPane1 = new JScrollPane();
        m_txtObservation = new JTextArea();
        m_cbSecteur = new JComboBox();

        JLabel jLabel2 = new JLabel();
        JLabel jLabel3 = new JLabel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JLabel jLabel8 = new JLabel();
        JLabel jLabel11 = new JLabel();
        m_chkActive = new LogipolCheckBox();
        m_cbVille = new LogipolVilleComboBox();
        logipolLabel1 = new LogipolLabel();
        m_tblRues = new LogipolTable();
        m_ckDisplayActive = new LogipolCheckBox();
        m_ckDisplayInactive = new LogipolCheckBox();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();

        setMaximumSize(new Dimension(640, 380));
        setMinimumSize(new Dimension(640, 380));
        setOpaque(false);
        setPreferredSize(new Dimension(640, 380));
        setLayout(new AbsoluteLayout());

        jLabel7.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        jLabel7.setForeground(new Color(0, 0, 192));
        jLabel7.setText("Enregistrement des rues");
        add(jLabel7, new AbsoluteConstraints(10, 5, 315, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 350, -1));

        add(m_cbNatVoie, new AbsoluteConstraints(10, 40, 110, -1));

        m_txtNomVoie.setForeground(new Color(0, 0, 192));
        m_txtNomVoie.setToolTipText("Dénomination de la voie");
        m_txtNomVoie.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent evt) {
                    m_txtNomVoie(evt);
                }
            });
        add(m_txtNomVoie, new AbsoluteConstraints(125, 40, 210, -1));

        m_txtLibRecherche.setForeground(new Color(0, 0, 192));
        m_txtLibRecherche.setToolTipText("Libellé de recherche");
        add(m_txtLibRecherche, new AbsoluteConstraints(10, 85, 325, -1));

        m_txtLibImpression.setForeground(new Color(0, 0, 192));
        m_txtLibImpression.setToolTipText("Libellé d'impression");
        add(m_txtLibImpression, new AbsoluteConstraints(10, 125, 325, -1));

        jScrollPane1.setToolTipText("");

        m_txtObservation.setForeground(new Color(0, 0, 192));
        m_txtObservation.setToolTipText("");
        jScrollPane1.setViewportView(m_txtObservation);

        add(jScrollPane1, new AbsoluteConstraints(344, 85, 285, 100));

        m_cbSecteur.setForeground(new Color(0, 0, 192));
        m_cbSecteur.setRenderer(new SecteurCbRenderer());
        add(m_cbSecteur, new AbsoluteConstraints(10, 165, 325, -1));

        jLabel2.setForeground(new Color(0, 0, 192));
        jLabel2.setText("Nature de voie");
        add(jLabel2, new AbsoluteConstraints(10, 25, -1, -1));

        jLabel3.setForeground(new Color(0, 0, 192));
        jLabel3.setText("Dénomination de la voie");
        add(jLabel3, new AbsoluteConstraints(125, 25, -1, -1));

        jLabel4.setForeground(new Color(0, 0, 192));
        jLabel4.setText("Libellé de recherche");
        add(jLabel4, new AbsoluteConstraints(10, 70, -1, -1));

        jLabel5.setForeground(new Color(0, 0, 192));
        jLabel5.setText("Libellé d'impression");
        add(jLabel5, new AbsoluteConstraints(10, 110, -1, 15));

        jLabel8.setForeground(new Color(0, 0, 192));
        jLabel8.setText("Secteur");
        add(jLabel8, new AbsoluteConstraints(10, 150, -1, -1));

        jLabel11.setForeground(new Color(0, 0, 192));
        jLabel11.setText("Observation sur la voie");
        add(jLabel11, new AbsoluteConstraints(345, 70, -1, -1));

        m_chkActive.setToolTipText(
            "Indique si la rue est active ou non. Si elle est active, la rue apparaitra dans les listes de choix de rue.");
        m_chkActive.setText("Active");
        add(m_chkActive, new AbsoluteConstraints(10, 194, -1, -1));

        m_cbVille.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    m_cbVilleActionPerformed(evt);
                }
            });

        add(m_cbVille, new AbsoluteConstraints(345, 40, 280, -1));

        logipolLabel1.setText("Ville");
        add(logipolLabel1, new AbsoluteConstraints(345, 25, -1, -1));

        m_tblRues.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent evt) {
                    m_tblRuesClicked(evt);
                }
            });

        add(m_tblRues, new AbsoluteConstraints(10, 225, 620, 145));

        m_ckDisplayActive.setText("Actives");
        add(m_ckDisplayActive, new AbsoluteConstraints(94, 372, -1, -1));

        m_ckDisplayInactive.setText("Inactives");
        add(m_ckDisplayInactive, new AbsoluteConstraints(168, 372, -1, -1));

        logipolLabel2.setText("Afficher les rues");
        add(logipolLabel2, new AbsoluteConstraints(10, 376, -1, -1));

        logipolLabel3.setText(
            "<html><i>Pour ne plus utilisez une rue, rendez la inactive.</i></html>");
        add(logipolLabel3, new AbsoluteConstraints(390, 375, 240, -1));
    }

    private void m_tblRuesClicked(MouseEvent evt) {
        // With no selected row getSelectedRow returns -1; the row lookup then receives that index.
        displayRue((Rue) ((RuesTableModel) m_tblRues.getModel()).getRow(m_tblRues
                .getSelectedRow()));
    }

    /**
     * Changing ville reloads the table; outside creation mode the form is emptied because the
     * displayed rue belongs to the previous ville, while a rue being created keeps its typed
     * fields.
     */
    private void m_cbVilleActionPerformed(ActionEvent evt) {
        if (m_cbVille.getSelectedItem() != null) {
            updateListRues();

            if (!m_bInCreationMode) {
                displayRue(null);
            }
        }
    }

    private void m_txtNomVoie(KeyEvent evt) {
        if (!m_bInCreationMode) {
            return;
        }

        NatureVoies natureVoies = (NatureVoies) m_cbNatVoie.getSelectedItem();
        String nomVoie = m_txtNomVoie.getText();

        if (!nomVoie.equals("")) {
            m_txtLibRecherche.setText(
                nomVoie + " (" + natureVoies.getLibelle() + ")");
            m_txtLibImpression.setText(natureVoies.getLibelle() + " " + nomVoie);
        }
    }

    /**
     * Recharge la liste des rues
     */
    void updateListRues() {
        // Recherche
        List rues = searchRues();

        // Chargement de la liste
        ((RuesTableModel) m_tblRues.getModel()).chargeList(rues);
    }

    /**
     * Méthode: searchRues <br>
     * Description : Recherche des rues selon des critères prédéfinis <br>
     */
    private List searchRues() {
        // Stays empty when no ville is selected or when the search fails, so the table is cleared
        // rather than left with rues of another ville.
        List rues = Collections.EMPTY_LIST;
        Ville ville = (Ville) m_cbVille.getSelectedItem();

        if (ville != null) {
            ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

            // Créé le template de recherche
            RueAccessor.RueTemplate template = module.createRueTemplate();

            // Ajoute la ville courante au template
            template.setVilleOID((VilleOID) ville.getOID());

            // Ajoute toutes les informations de recherche
            SwingAdminCreateRueSide createRueSide = (SwingAdminCreateRueSide) m_adminUI.getSidePanel();

            // The side panel may be absent, in which case only the ville and the actif filter
            // restrict the search.
            if (createRueSide != null) {
                // Ajoute les critères de recherche
                createRueSide.adjustTemplate(template);
            }

            // Ajoute le critère de recherche d'actif/inactif
            if (m_ckDisplayActive.isSelected()) {
                // Both checkboxes ticked means no actif criterion (null); only one ticked filters
                // on that status; none ticked returns an empty list without querying the module.
                if (!m_ckDisplayInactive.isSelected()) {
                    // Recherche uniquement les rues actives
                    template.setActif(Boolean.TRUE);
                } else {
                    // Recherche toutes les rues quelque soit leur statut
                    template.setActif(null);
                }
            } else if (m_ckDisplayInactive.isSelected()) {
                // Recherche uniquement les rues inactives
                template.setActif(Boolean.FALSE);
            } else {
                // Aucun filtre, aucune rue affichée
                return Collections.EMPTY_LIST;
            }

            // Recherche toutes les rues correspondant à au template informé
            try {
                rues = module.getRuesByTemplate(template);
            } catch (AdminException e) {
                m_adminUI.getLogger()
                         .log(Level.SEVERE, "Erreur lors de la recherche des rues.", e);
                m_adminUI.displayError("Erreur lors de la recherche des rues.", e);
            }
        }

        return rues;
    }

    /**
     * Méthode: isFormValid <br>
     * Description : Vérifie si la forme est valide. Dans le cas contraire, la méthode affiche une boîte de dialogue <br>
     */
    private boolean isFormValid() {
        // Each empty field adds a rejection; all missing fields are listed in one dialog instead
        // of stopping at the first.
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

        if (m_txtLibRecherche.getText().length() == 0) {
            result.reject("Le Libellé de recherche");
        }

        if (m_txtLibImpression.getText().length() == 0) {
            result.reject("Le Libellé d'impression");
        }

        if (m_txtNomVoie.getText().length() == 0) {
            result.reject("La dénomination de la voie");
        }

        if (result.hasRejections()) {
            ValidationResultPane.showValidationResult(
                this, m_adminUI.getProduct().getName(), result);

            return false;
        }

        return true;
    }

    /**
     * Méthode: saveRue <br>
     * Description : Sauvegarde de la rue <br>
     */
    public void saveRue() {
        if (isFormValid()) {
            ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

            try {
                // Vérifie que la rue est active, si ce n'est pas le cas, informe l'utilisateur
                if (!m_chkActive.isSelected()) {
                    // Asked only for an inactive rue, since the checkbox defaults to active after
                    // clear.
                    int choice = JOptionPane.showConfirmDialog(
                            m_adminUI.getFrame(),
                            "La nouvelle rue est inactive. Voulez-vous la rendre active ?",
                            "Nouvelle rue inactive", JOptionPane.YES_NO_CANCEL_OPTION);

                    // choice = 0 -> oui
                    // choice = 1 -> non
                    // choice = 2 -> annuler
                    if (choice == JOptionPane.CANCEL_OPTION) {
                        return;
                    }

                    // "Yes" activates the rue, "No" keeps it inactive; in both cases creation
                    // continues, only "Cancel" aborts.
                    m_chkActive.setSelected(choice == JOptionPane.YES_OPTION);
                }

                // Création de la rue
                Rue rue = module.createRue(
                        (Ville) m_cbVille.getSelectedItem(), m_txtNomVoie.getText(),
                        m_txtLibRecherche.getText(), m_txtLibImpression.getText(),
                        m_txtObservation.getText(), (Secteur) m_cbSecteur.getSelectedItem(),
                        (NatureVoies) m_cbNatVoie.getSelectedItem(),
                        m_chkActive.isSelected());

                // Mise à jour de la liste des rues
                updateListRues();

                // Affiche la rue créée
                displayRue(rue);

                // Sélection de la rue dans la liste
                m_tblRues.selectObject(rue, true);
            } catch (AdminException e) {
                m_adminUI.getLogger()
                         .log(Level.SEVERE, "Erreur lors de la création de la rue.", e);
                m_adminUI.displayError("Erreur lors de la création de la rue.", e);
            }
        }
    }

    /**
     * Méthode: modifyRue <br>
     * Description : Sauvegarde de la rue existante<br>
     */
    public void modifyRue() {
        // Without a current rue there is nothing to edit, so the call does nothing and no
        // validation dialog is shown.
        if ((m_rue != null) && isFormValid()) {
            ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

            try {
                module.editRue(
                    (Ville) m_cbVille.getSelectedItem(), m_rue, m_txtNomVoie.getText(),
                    m_txtLibRecherche.getText(), m_txtLibImpression.getText(),
                    m_txtObservation.getText(), (Secteur) m_cbSecteur.getSelectedItem(),
                    (NatureVoies) m_cbNatVoie.getSelectedItem(),
                    m_chkActive.isSelected());

                // Mise à jour de la liste des rues
                updateListRues();

                // Affiche la rue modifiée
                displayRue(m_rue);

                // Sélection de la rue dans la liste
                m_tblRues.selectObject(m_rue, true);
            } catch (AdminException e) {
                m_adminUI.getLogger()
                         .log(Level.SEVERE, "Erreur lors de la mise à jour de la rue.", e);
                m_adminUI.displayError("Erreur lors de la mise à jour de la rue.", e);
            }
        }
    }

    /**
     * Méthode: newRue <br>
     * Description : Création d'une nouvelle rue <br>
     */
    public void newRue() {
        // Creation mode is set before clear and updateStatus so the form is enabled even though no
        // rue is current.
        m_bInCreationMode = true;
        m_rue = null;

        clear();
        updateStatus();
    }

    /**
     * Méthode: invalidateForm <br>
     * Description : Gel les composants du formulaire <br>
     */
    public void invalidateForm() {
        m_txtLibRecherche.setEditable(false);
        m_txtLibImpression.setEditable(false);
        m_txtObservation.setEditable(false);
        m_txtNomVoie.setEditable(false);
        m_cbSecteur.setEnabled(false);
        m_cbNatVoie.setEnabled(false);
        m_chkActive.setEnabled(false);
    }

    /**
     * Méthode: validateForm <br>
     * Description : Active les composants du formulaire <br>
     */
    public void validateForm() {
        m_txtLibRecherche.setEditable(true);
        m_txtLibImpression.setEditable(true);
        m_txtObservation.setEditable(true);
        m_txtNomVoie.setEditable(true);
        m_cbSecteur.setEnabled(true);
        m_cbNatVoie.setEnabled(true);
        m_chkActive.setEnabled(true);
    }

    /**
     * Méthode: clear <br>
     * Description : Efface tous les champs du formulaire <br>
     */
    public void clear() {
        m_txtLibRecherche.setText("");
        m_txtLibImpression.setText("");
        m_txtObservation.setText("");
        m_txtNomVoie.setText("");
        // An emptied form defaults to an active rue.
        m_chkActive.setSelected(true);
    }

    /**
     * Retourne la rue en cours de modification ou null
     */
    Rue getCurrentRue() {
        return m_rue;
    }

    /**
     * Retourne la ville courante
     * cette méthode retourne null si aucune ville n'est sélection
     */
    Ville getCurrentVille() {
        // A negative index means no ville is selected; any other index, the first one included,
        // is a ville.
        if (m_cbVille.getSelectedIndex() >= 0) {
            return (Ville) m_cbVille.getSelectedItem();
        }

        return null;
    }

    /**
     * Méthode: isInCreationMode <br>
     * Description :indique si le module est en mode création<br>
     */
    boolean isInCreationMode() {
        return m_bInCreationMode;
    }

    /**
     * Méthode: updateStatus <br>
     * Description : Met à jour l'état du formulaire <br>
     */
    void updateStatus() {
        // Fields are editable only while creating or when a rue is displayed; otherwise they are
        // frozen to prevent editing nothing.
        if (isInCreationMode() || (getCurrentRue() != null)) {
            validateForm();
        } else {
            invalidateForm();
        }

        JComponent sidePanel = m_adminUI.getSidePanel();

        // The side panel is refreshed only when it is the rue side panel, since other admin
        // screens can install a different one.
        if ((sidePanel != null) && (sidePanel instanceof SwingAdminCreateRueSide)) {
            ((SwingAdminCreateRueSide) sidePanel).updateStatus();
        }
    }

    /**
     * Méthode: displayRue <br>
     * Description : Affiche une rue donnée<br>
     */
    void displayRue(Rue rue) {
        // Showing any rue, or none, always leaves creation mode, so a later save through modifyRue
        // targets this rue.
        m_bInCreationMode = false;

        if (rue != null) {
            m_chkActive.setSelected(rue.getActif());
            m_txtObservation.setText(rue.getObservations());
            m_txtLibRecherche.setText(rue.getLibelleStandard());
            m_txtLibImpression.setText(rue.getLibelleClair());
            m_txtNomVoie.setText(rue.getDenomination());

            try {
                m_cbSecteur.setSelectedItem(rue.getSecteur());

                // A rue without a nature of voie falls back to the first entry of the combo, which
                // requires the combo to be non-empty.
                if (rue.getNatureVoies() != null) {
                    m_cbNatVoie.setSelectedItem(rue.getNatureVoies());
                } else {
                    m_cbNatVoie.setSelectedIndex(0);
                }
            } catch (DataAccessException dae) {
                // If reading the secteur or nature fails, the secteur combo falls back to its
                // first entry; the nature combo keeps whatever it held.
                m_cbSecteur.setSelectedIndex(0);
            } catch (UnauthorizedOperationException e) {
                m_cbSecteur.setSelectedIndex(0);
            }

            m_tblRues.selectObject(rue);
        } else {
            // A null rue empties the fields; the combos keep their current selections.
            clear();
        }

        // The current rue is assigned after the fields are filled, so updateStatus sees the new
        // value and enables or freezes the form accordingly.
        m_rue = rue;

        updateStatus();
    }

    /**
     * Retourne la ville sélectionnée
     * @return Ville
     */
    public Ville getVille() {
        return (Ville) m_cbVille.getSelectedItem();
    }

    /**
     * Envoi à l'impression la liste des rues affiché dans le tableaud des rues
     */
    public void imprimeListeRue() {
        try {
            // Récupére la liste des rues
            List list = ((RuesTableModel) m_tblRues.getModel()).getList();

            // Contstruit la configuration de l'impression
            ListeConfig listeConfig = new ListeConfig();
            listeConfig.setTitre("Liste des Rues Logipol");
            String[] entetes = new String[] {
                    "N°", "Dénomination", "Libellé", "Secteur", "Observation"
                };
            String[] formats = new String[] { "center", "", "", "center", "" };
            // Column widths 5+20+20+10+45 add up to 100, matching the five headers in order.
            listeConfig.setColonnes(entetes, new int[] { 5, 20, 20, 10, 45 });
            listeConfig.setFormats(formats);
            listeConfig.setDonnees(list.size());

            // Construit la liste
            for (int i = 0; i < list.size(); i++) {
                Rue rue = (Rue) list.get(i);
                // Numbering starts at 1 and follows the order of the table, not a rue identifier.
                listeConfig.setValeur(i, 0, i + 1);
                listeConfig.setValeur(i, 1, rue.getDenomination());
                listeConfig.setValeur(i, 2, rue.getLibelleClair());
                listeConfig.setValeur(i, 4, rue.getObservations());

                // A dash is written first so the secteur column is never empty when the rue has no
                // secteur or it cannot be read.
                listeConfig.setValeur(i, 3, "-");

                // Failures reading the secteur are swallowed so one rue does not stop the whole
                // printout; the dash stays.
                try {
                    if (rue.getSecteur() != null) {
                        listeConfig.setValeur(
                            i, 3, rue.getSecteur().getSecteur());
                    }
                } catch (DataAccessException dae) {
                } catch (UnauthorizedOperationException e) {
                }
            }

            // Lance l'impression
            m_adminUI.imprimeListe(listeConfig);
        } catch (AdminException e) {
            m_adminUI.getLogger()
                     .log(
                 Level.SEVERE, "Erreur lors de l'impression de la liste des rues.",
                 e);
            // Print errors are shown with a plain message dialog rather than displayError, so the
            // exception detail is only in the log.
            JOptionPane.showMessageDialog(
                this, "Erreur lors de l'impression de la liste des rues.",
                m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
