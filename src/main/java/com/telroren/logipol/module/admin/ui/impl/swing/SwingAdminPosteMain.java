/*
 * Swing panel that shows and edits the main details of a poste: its name, head agent, street,
 * number, address complement, city, postal code, post box, phone and fax. On construction it
 * builds the widgets, fills the city, agent and street combos from the ModuleAdmin, then shows the
 * first poste the module returns and hands the whole list to the side panel. The street list
 * depends on the selected city and is reloaded when the city combo fires an action or the module
 * reports EVENT_VILLE_CHANGED. displayPoste records the shown poste and its current head-of-poste
 * history in m_poste and m_histoCDP, and editPoste later compares against that history.
 * createPoste and editPoste first check the form with isFormValid, then write through the module
 * and call savePoste, logging and showing a dialog on failure.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.component.swing.renderer.RueCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.HistoriqueChefDePoste;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.admin.AdminChangeEvent;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.IAdminChangeListener;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Bandeau des informations principales d'un poste
 */
public class SwingAdminPosteMain extends JPanel {
    /**
     * Owning admin UI, used for the module, the logger, the product name shown as dialog title,
     * and the side panel.
     */
    SwingAdminUI m_adminUI;
    /**
     * Poste currently shown or last created or edited; null until one is displayed and again after
     * clear().
     */
    Poste m_poste;
    /**
     * Head-of-poste history record found for the shown poste when it was displayed, or the one
     * most recently created; editPoste compares the selected agent against it to decide whether a
     * new record is needed.
     */
    HistoriqueChefDePoste m_histoCDP;
    /**
     * Kept in a field so finalize can unregister the same instance that init added to the module.
     */
    IAdminChangeListener m_adminChangeListener;

    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private JComboBox m_cbAdresse;
    private JComboBox m_cbChefDePoste;
    private LogipolVilleComboBox m_cbVille;
    private JTextField m_txtBoitePostale;
    private JTextField m_txtCodePostal;
    private JTextField m_txtComplementAdresse;
    private JTextField m_txtLibellePoste;
    private JTextField m_txtNumVoie;
    private JTextField m_txtTelecopie;
    private JTextField m_txtTelephone;

    /*
    * Constructor
    */
    public SwingAdminPosteMain(SwingAdminUI adminUI) {
        super();
        m_adminUI = adminUI;
        initComponents();

        // Init combo lists
        initLists();

        // Init poste
        init();
    }

    /**
     * Clean the object before auto destruction.
     *
     * @exception Throwable if an error occurs
     */
    protected void finalize() throws Throwable {
        // Remove the listener
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        // Unregisters the listener added in init so the module stops calling back into this panel.
        module.removeAppelChangeListener(m_adminChangeListener);

        super.finalize();
    }

    /**
     * Display the informations for the first poste in list.
     */
    protected void init() {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        try {
            // With an empty list nothing is displayed and m_poste stays null, but the empty list
            // is still passed to the side panel below.
            List listPoste = module.getPostes();
            if (listPoste.size() > 0) {
                m_poste = (Poste) listPoste.get(0);
                displayPoste(m_poste);
            }
            // The side panel is only filled when it is a SwingAdminPosteSide; with any other side
            // panel only this form shows the first poste.
            if (m_adminUI.getSidePanel() instanceof SwingAdminPosteSide) {
                SwingAdminPosteSide side = (SwingAdminPosteSide) m_adminUI.getSidePanel();
                side.initListPoste(listPoste);
                if (listPoste.size() > 0) {
                    side.setSelectedPoste(m_poste);
                }
            }
        } catch (AdminException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des destinataires.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des destinataires.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }

        // Création de l'écouteur de changement des rues, ajout au module
        m_adminChangeListener = new IAdminChangeListener() {
            public void adminChange(AdminChangeEvent event) {
                // type 1 : modification des rues
                if (event.getEventType() == AdminChangeEvent.EVENT_VILLE_CHANGED)
                    UpdateListRues();
            }
        };
        module.addAppelChangeListener(m_adminChangeListener);
    }

    /**
     * Init all lists.
     */
    protected void initLists() {
        // Cities are loaded before streets because UpdateListRues reads the selected city; a
        // DefaultComboBoxModel built from a non-empty array selects its first element, so with
        // cities [A, B] city A is selected and its streets are loaded.
        initListVilles();
        initListAgent();
        // Called explicitly because setModel on the city combo does not fire the action listener
        // that would otherwise reload the streets.
        UpdateListRues();
        // Copies the selected city's postal code into the text field on every item event; a
        // cleared selection (null) leaves the field as it is. It is added after the initial model
        // is set, so the first city's code is not copied at startup.
        m_cbVille.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                Ville ville = (Ville) m_cbVille.getSelectedItem();
                if (ville != null) {
                    String codePostal = ville.getCodePostal();
                    m_txtCodePostal.setText(codePostal);
                }
            }
        });
    }

    protected void initListVilles() {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        try {
            // Replaces the whole model; on failure the combo keeps its previous model, which is
            // empty at startup.
            DefaultComboBoxModel cbModel = new DefaultComboBoxModel(module.getListVilles().toArray());
            m_cbVille.setModel(cbModel);
        } catch (AdminException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des villes.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de l'affichage de la liste des villes.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Return the Poste
     * @return {@link Poste}
     */
    public Poste getPoste() {
        return m_poste;
    }

    /**
     * Update the Rues list
     */
    protected void UpdateListRues() {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        // With no city selected the street combo is left untouched and keeps whatever streets it
        // already holds.
        Ville ville =  (Ville) m_cbVille.getSelectedItem();

        if (ville != null) {
            try {
                List listRues = module.getRues(ville);
                // The new model selects its first street automatically when the list is non-empty.
                DefaultComboBoxModel cbModel = new DefaultComboBoxModel(listRues.toArray());
                m_cbAdresse.setModel(cbModel);
            } catch (AdminException e) {
                m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des rues.", e);
                JOptionPane.showMessageDialog(this, "Erreur lors de l'affichage de la liste des rues.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Init the agents list
     */
    protected void initListAgent() {
        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        try {
            List listAgents = module.getListAgents();
            // As with the other lists, the first agent becomes the initial selection when the list
            // is non-empty.
            DefaultComboBoxModel cbModel = new DefaultComboBoxModel(listAgents.toArray());
            m_cbChefDePoste.setModel(cbModel);
        } catch (AdminException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des agents", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de l'affichage de la liste des agents.", m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        JLabel jLabel3 = new JLabel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JLabel jLabel6 = new JLabel();
        JLabel jLabel8 = new JLabel();
        JLabel jLabel9 = new JLabel();
        JLabel jLabel10 = new JLabel();
        JLabel jLabel11 = new JLabel();
        JLabel jLabel12 = new JLabel();
        JLabel jLabel13 = new JLabel();
        JLabel jLabel14 = new JLabel();

        m_txtLibellePoste = new JTextField();

        m_cbChefDePoste = new JComboBox();
        m_cbAdresse = new JComboBox();
        m_txtNumVoie = new JTextField();
        m_txtComplementAdresse = new JTextField();
        m_txtCodePostal = new JTextField();
        m_txtBoitePostale = new JTextField();
        m_txtTelephone = new JTextField();
        m_txtTelecopie = new JTextField();

        m_cbVille = new LogipolVilleComboBox();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();

        // AbsoluteLayout places every widget at the fixed x, y, width, height given in its
        // constraints; -1 keeps the preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        jLabel12.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
        jLabel12.setForeground(new java.awt.Color(0, 0, 192));
        jLabel12.setText("Paramètres d'un poste");
        add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        jLabel5.setForeground(new java.awt.Color(0, 0, 192));
        jLabel5.setText("Nom du poste");
        add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 70, -1));

        jLabel10.setForeground(new java.awt.Color(0, 0, 192));
        jLabel10.setText("Chef de poste");
        add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 30, -1, -1));

        jLabel11.setForeground(new java.awt.Color(0, 0, 192));
        jLabel11.setText("N°");
        add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, -1, -1));

        jLabel13.setForeground(new java.awt.Color(0, 0, 192));
        jLabel13.setText("Adresse");
        add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(65, 75, 125, -1));

        jLabel14.setForeground(new java.awt.Color(0, 0, 192));
        jLabel14.setText("Complément d'adresse");
        add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, -1, -1));

        jLabel6.setForeground(new java.awt.Color(0, 0, 192));
        jLabel6.setText("Code postal");
        add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 165, -1, -1));

        jLabel8.setForeground(new java.awt.Color(0, 0, 192));
        jLabel8.setText("Boîte postale");
        add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 165, 65, -1));

        jLabel9.setForeground(new java.awt.Color(0, 0, 192));
        jLabel9.setText("Téléphone");
        add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 165, 55, -1));

        jLabel4.setForeground(new java.awt.Color(0, 0, 192));
        jLabel4.setText("Télécopie");
        add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 165, 60, -1));

        m_txtLibellePoste.setForeground(new Color(0, 0, 192));
        m_txtLibellePoste.setToolTipText("Nom du poste de police");
        add(m_txtLibellePoste, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, 155, -1));

        m_cbChefDePoste.setForeground(new java.awt.Color(0, 0, 192));
        m_cbChefDePoste.setToolTipText("Chef de poste");
        // The renderers control how Agent and Rue objects are drawn in the combos, since the
        // models hold the domain objects themselves.
        m_cbChefDePoste.setRenderer(new AgentCbRenderer());
        add(m_cbChefDePoste, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 45, 205, 20));

        m_cbAdresse.setForeground(new java.awt.Color(0, 0, 192));
        m_cbAdresse.setToolTipText("Adresse du poste");
        m_cbAdresse.setRenderer(new RueCbRenderer());
        add(m_cbAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(65, 90, 575, 20));

        m_txtNumVoie.setForeground(new java.awt.Color(0, 0, 192));
        m_txtNumVoie.setToolTipText("Numéro de rue du poste");
        add(m_txtNumVoie, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 35, -1));

        m_txtComplementAdresse.setForeground(new java.awt.Color(0, 0, 192));
        m_txtComplementAdresse.setToolTipText("Complément d'adresse");
        add(m_txtComplementAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 135, 630, -1));

        m_txtCodePostal.setForeground(new java.awt.Color(0, 0, 192));
        m_txtCodePostal.setToolTipText("Code postal");
        add(m_txtCodePostal, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, 110, -1));

        m_txtBoitePostale.setForeground(new java.awt.Color(0, 0, 192));
        m_txtBoitePostale.setToolTipText("Boîte postale");
        add(m_txtBoitePostale, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 180, 110, -1));

        m_txtTelephone.setForeground(new java.awt.Color(0, 0, 192));
        m_txtTelephone.setToolTipText("Numéro de téléphone");
        add(m_txtTelephone, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 180, 120, -1));

        m_txtTelecopie.setForeground(new java.awt.Color(0, 0, 192));
        m_txtTelecopie.setToolTipText("Numéro de télécopie");
        add(m_txtTelecopie, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 180, 120, -1));

        jLabel3.setForeground(new java.awt.Color(0, 0, 192));
        jLabel3.setText("Ville");
        add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 30, -1, -1));

        // Selecting a city, by the user or through setSelectedItem in displayPoste, fires this
        // listener and reloads the street list for that city.
        m_cbVille.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbVilleActionPerformed(evt);
            }
        });

        add(m_cbVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 45, 225, 20));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, -1));

    }

    private void cbVilleActionPerformed(ActionEvent evt) {
        UpdateListRues();
    }

    public void clear() {
        m_txtLibellePoste.setText("");
        m_txtNumVoie.setText("");
        m_txtComplementAdresse.setText("");
        m_txtCodePostal.setText("");
        m_txtBoitePostale.setText("");
        m_txtTelephone.setText("");
        m_txtTelecopie.setText("");

        // Clearing the city selection fires the action listener, but with no city selected the
        // street list is not reloaded.
        m_cbVille.setSelectedIndex(-1);
        m_cbChefDePoste.setSelectedIndex(-1);
        m_cbAdresse.setSelectedIndex(-1);

        // With no city selected after the reset above, this call leaves the street model as it is.
        UpdateListRues();

        // getPoste returns null from here until another poste is displayed or created.
        m_poste = null;
    }

    public void validateForm() {
        // Enables all ten inputs (seven text fields, three combos); inValidateForm below disables
        // the same ten.
        m_txtLibellePoste.setEnabled(true);
        m_txtNumVoie.setEnabled(true);
        m_txtComplementAdresse.setEnabled(true);
        m_txtCodePostal.setEnabled(true);
        m_txtBoitePostale.setEnabled(true);
        m_txtTelephone.setEnabled(true);
        m_txtTelecopie.setEnabled(true);

        m_cbVille.setEnabled(true);
        m_cbAdresse.setEnabled(true);
        m_cbChefDePoste.setEnabled(true);
    }

    public void inValidateForm() {
        m_txtLibellePoste.setEnabled(false);
        m_txtNumVoie.setEnabled(false);
        m_txtComplementAdresse.setEnabled(false);
        m_txtCodePostal.setEnabled(false);
        m_txtBoitePostale.setEnabled(false);
        m_txtTelephone.setEnabled(false);
        m_txtTelecopie.setEnabled(false);

        m_cbVille.setEnabled(false);
        m_cbAdresse.setEnabled(false);
        m_cbChefDePoste.setEnabled(false);
    }

    public boolean isFormValid() {

        // Every missing item is collected first, so a single dialog lists all of them; with no
        // name and no city it lists both.
        MessagesValidationResult validationResult = new MessagesValidationResult("Veuillez indiquer");

        // Only an exactly empty name is rejected; a name made of spaces passes. Number,
        // complement, postal code, post box, phone and fax are not checked at all.
        if (m_txtLibellePoste.getText().equals("")) {
            validationResult.reject("Le nom de poste");
        }
        
        Ville ville = (Ville) m_cbVille.getSelectedItem();
        if (ville == null) {
            validationResult.reject("La ville");
        }
        
        Rue rue = (Rue) m_cbAdresse.getSelectedItem();
        if (rue == null) {
            validationResult.reject("La rue");
        }

        Agent agent = (Agent) m_cbChefDePoste.getSelectedItem();
        if (agent == null) {
            validationResult.reject("Le chef de poste.");
        }

        // Shows the collected rejections and returns false; callers then skip any module call.
        if (validationResult.hasRejections()) {
            ValidationResultPane.showValidationResult(this, "Informations du poste", validationResult);
            return false;
        }

        return true;
    }

    /**
     * Affiche les informations du poste dans le formulaire.
     *
     * @param poste
     */
    public void displayPoste(Poste poste) {
        // A null poste leaves the form and m_poste unchanged.
        if (poste == null)
            return;

        ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();

        m_poste = poste;
        m_txtLibellePoste.setText(m_poste.getLibelle());
        m_txtNumVoie.setText(m_poste.getNumVoie());
        m_txtComplementAdresse.setText(m_poste.getLibelleVoie());
        m_txtBoitePostale.setText(m_poste.getBoitePostale());
        m_txtTelephone.setText(m_poste.getTelephone());
        m_txtTelecopie.setText(m_poste.getFax());

        try {
            // The city is looked up through the module from the value stored on the poste;
            // selecting it fires the city action listener, which reloads the street list before
            // the street is selected below.
            Ville ville = module.getVille(m_poste.getVille());
            if (ville != null) {
                m_cbVille.setSelectedItem(ville);
            } else {
                // An unknown city clears the selection, so the street list is not reloaded and
                // keeps its previous content.
                m_cbVille.setSelectedIndex(-1);
            }
        } catch (AdminException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la ville.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la ville.", "Logipol+", JOptionPane.ERROR_MESSAGE);
        }

        // Set after the city selection because the city item listener overwrites this field with
        // the city's own code; writing it afterwards keeps the poste's stored postal code.
        m_txtCodePostal.setText(m_poste.getCodePostal());

        try {
            // The combo is non-editable, so the street is selected only if it is in the list just
            // loaded for the city; otherwise the current selection stays.
            m_cbAdresse.setSelectedItem(poste.getRue());
        } catch (DataAccessException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la rue.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la rue.", "Logipol+", JOptionPane.ERROR_MESSAGE);
        } catch (UnauthorizedOperationException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la rue.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la rue.", "Logipol+", JOptionPane.ERROR_MESSAGE);
        }

        try {
            // Asks for the history entry valid at the current time; when none is returned the
            // agent combo keeps its current selection and m_histoCDP is null, so a later editPoste
            // creates a new record.
            m_histoCDP = module.getHistoriqueChefDePoste(m_poste, new Date());
            if (m_histoCDP != null) {
                m_cbChefDePoste.setSelectedItem(m_histoCDP.getAgent());
            }
        } catch (AdminException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du chef de poste.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération du chef de poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
        } catch (DataAccessException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du chef de poste.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération du chef de poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
        } catch (UnauthorizedOperationException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération du chef de poste.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération du chef de poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void removePoste(Poste poste) {
        if (poste != null) {
            ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
            try {
                // Only asks the module to delete; this method neither clears the form nor updates
                // the side panel.
                module.deletePoste(poste);
            } catch (AdminException e) {
                m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la suppression du poste.", e);
                JOptionPane.showMessageDialog(this, "Erreur lors de la suppression du poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public void editPoste(Poste poste) {
        // Validation runs first; when the form is valid but poste is null nothing is written and
        // no message is shown.
        if (isFormValid()) {
            if (poste != null) {
                m_poste = poste;

                ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
                try {
                    // The city cast and getLibelleVille call rely on isFormValid having rejected a
                    // null city.
                    module.editPoste(m_poste,
                                     m_txtBoitePostale.getText(),
                                     m_txtCodePostal.getText(),
                                     m_txtTelecopie.getText(),
                                     m_txtLibellePoste.getText(),
                                     m_txtComplementAdresse.getText(),
                                     m_txtNumVoie.getText(),
                                     (Rue)m_cbAdresse.getSelectedItem(),
                                     m_txtTelephone.getText(),
                                     ((Ville) m_cbVille.getSelectedItem()).getLibelleVille());

                    // Nouvel historique seulement si le chef de poste a changé
                    Agent chefDePoste = (Agent) m_cbChefDePoste.getSelectedItem();
                    // Agents are compared by label: if the recorded agent's label is X and the
                    // selected agent's label is also X, no record is created; a different label,
                    // or no recorded history, creates a new record starting now and stores it in
                    // m_histoCDP. The selected agent is non-null because isFormValid rejects a
                    // missing one.
                    if (m_histoCDP == null || 
                            !chefDePoste.getLabel().equals(m_histoCDP.getAgent().getLabel())) {
                        Date debut = new Date();
                        m_histoCDP = module.createHistoriqueChefDePoste(m_poste, (Agent) m_cbChefDePoste.getSelectedItem(), debut);
                    }

                    // Saved after the history step, so a failure while creating the history skips
                    // the save.
                    module.savePoste(m_poste);

                    showInfo(this, "Le poste "+ m_poste.getLibelle() +" est modifié.");
                } catch (AdminException e) {
                    // AdminException, DataAccessException and UnauthorizedOperationException are
                    // each logged and shown with the same message.
                    m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du poste.", e);
                    JOptionPane.showMessageDialog(this, "Erreur lors de la sauvegarde du poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
                } catch (DataAccessException e) {
                    m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du poste.", e);
                    JOptionPane.showMessageDialog(this, "Erreur lors de la sauvegarde du poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
                } catch (UnauthorizedOperationException e) {
                    m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du poste.", e);
                    JOptionPane.showMessageDialog(this, "Erreur lors de la sauvegarde du poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Returns true only when the poste, its history and the save all completed; false on invalid
     * form or AdminException.
     */
    public boolean createPoste() {
        boolean created = false;
        if (isFormValid()) {
            ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
            try {
                m_poste = module.createPoste(m_txtBoitePostale.getText(),
                                             m_txtCodePostal.getText(),
                                             m_txtTelecopie.getText(),
                                             m_txtLibellePoste.getText(),
                                             m_txtComplementAdresse.getText(),
                                             m_txtNumVoie.getText(),
                                             (Rue)m_cbAdresse.getSelectedItem(),
                                             m_txtTelephone.getText(),
                                             ((Ville)m_cbVille.getSelectedItem()).getLibelleVille());

                Date debut = new Date();
                // A new poste always gets a head-of-poste history record starting now with the
                // selected agent.
                m_histoCDP = module.createHistoriqueChefDePoste(m_poste, (Agent) m_cbChefDePoste.getSelectedItem(), debut);

                // created is set only after the save returns, so a failure anywhere above leaves
                // it false.
                module.savePoste(m_poste);
                created = true;

                showInfo(this, "Le poste "+ m_poste.getLibelle() +" est ajouté.");
            } catch (AdminException e) {
                // Only AdminException is caught here; the history record already stored in
                // m_histoCDP stays if the save then fails.
                m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la creation d'un nouveau poste.", e);
                JOptionPane.showMessageDialog(this, "Erreur lors de la creation d'un nouveau poste.", "Logipol+", JOptionPane.ERROR_MESSAGE);
            }
        }
        return created;
    }

    private void showInfo(Component parent, String msg) {
        // Uses the product name as the dialog title, like the error dialogs built from
        // getProduct().
        JOptionPane.showMessageDialog(parent, msg, m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
    }

    private boolean showYesNo(Component parent, String msg) {
        // True only for the Yes button; No or closing the dialog returns false.
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(parent,
                                                        msg,
                                                        m_adminUI.getProduct().getName(),
                                                        JOptionPane.YES_NO_OPTION)) {
            return true;
        }
        return false;
    }

}
