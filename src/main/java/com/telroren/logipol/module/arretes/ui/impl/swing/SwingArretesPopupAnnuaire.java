/*
 * Lets a user browse a company directory in a dialog, edit one company's name, phone, fax, email
 * and address, and edit its contacts with one tab per contact. The constructor builds the widgets,
 * then init fills the table from the module and shows either the company of a preselected contact
 * or a blank form. Clicking a table row or pressing Nouveau goes through initEntreprise, which
 * sets entrepriseCourante, refills the fields, rebuilds the contact tabs and resets the shared
 * ModifyChecker. Enregistrer copies the fields back into entrepriseCourante and saves it, then
 * saves each tab's contact; the dialog's owner reads the chosen contact through
 * getContactSelectionne.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingAdresse;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Adresse;
import com.telroren.logipol.model.ArrAnnuaireContact;
import com.telroren.logipol.model.ArrAnnuaireEntreprise;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arretes.ArretesException;
import com.telroren.logipol.module.arretes.ModuleArretes;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Popup d'annuaire des entreprises et de leurs contacts
 *
 */
public class SwingArretesPopupAnnuaire extends JPanel implements LogipolTableListener,ChangeListener {

    private static final long serialVersionUID = -8907791997265270632L;
    /**
     * Key of the per-user setting that holds the table's layout; init reads it and onChangeTable
     * writes it, so the layout is restored the next time the panel is built.
     */
    private static final String TABLE_ID = "table.arretes.listeEntreprises";


    /**
     * Dialog hosting this panel; the Fermer and Valider handlers hide and dispose it.
     */
    private JDialog m_dialog;
    /**
     * Owning UI, used for the module, the logger, error display and per-user settings.
     */
    SwingArretesUI m_arretesUI;
    /**
     * Contact last returned by getContactSelectionne, and set back to null by both closing
     * handlers. It is still null while the constructor runs, so initEntreprise(null) on that path
     * builds a blank contact tab.
     */
    private ArrAnnuaireContact contactCourant;
    /**
     * Company shown in the form and written by save(); null until a table row, Nouveau or a
     * preselected contact supplies one, and save() writes nothing while it is null.
     */
    ArrAnnuaireEntreprise entrepriseCourante;
    /**
     * Change tracker shared by the company fields and every contact tab, and tied to the
     * Enregistrer button.
     */
    ModifyChecker m_modifChecker;

    /**
     * contactSelectionne may be null for a blank form; otherwise its company is selected in the
     * table and loaded into the form.
     */
    public SwingArretesPopupAnnuaire(JDialog dialog,SwingArretesUI arretesUI,ArrAnnuaireContact contactSelectionne) {
        super();
        m_dialog = dialog;
        m_arretesUI = arretesUI;
        // initComponents must run first, because init and programmeModifyChecks use the widgets it
        // creates.
        initComponents();
        init(contactSelectionne);
    }

    /** *
     * Initialise le composant
     */
    private void init(ArrAnnuaireContact contactSelectionne){
        // The checker is created and its fields registered before any company is loaded, so the
        // reset at the end of initEntreprise applies to fields it already watches.
        m_modifChecker = new ModifyChecker();
        m_modifChecker.addChangeListener(this);
        programmeModifyChecks();

        EntreprisesTableModel model = new EntreprisesTableModel(100);

        m_tblListeArretes.setModel(model);
        // Gives the table this panel as listener, so layout changes reach onChangeTable and get
        // stored.
        m_tblListeArretes.setTableListener(this);

        // An empty default is passed for a user with no saved layout.
        String userConfig = m_arretesUI.getParametreUser(TABLE_ID,"");
        m_tblListeArretes.setUserConfig(userConfig);

        ModuleArretes module = (ModuleArretes)m_arretesUI.getModule();
        try {
            // Same lookup as the Rechercher button, but with an empty keyword string; the prompt
            // text sitting in the search field is not used here.
            model.chargeList(module.getEntreprise(""));
            if (contactSelectionne!=null) {
                // The contact's company is both highlighted in the table and loaded into the form,
                // keeping the two in step.
                m_tblListeArretes.selectObject(contactSelectionne.getEntreprise());
                initEntreprise(contactSelectionne.getEntreprise());
            }
            else initEntreprise(null);
        }   catch (ArretesException e) {
            m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la lecture de l'annuaire.",e);
            m_arretesUI.displayError("Erreur lors de la lecture de l'annuaire.",e);
        } catch (DataAccessException e) {
            m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la lecture de l'annuaire.",e);
            m_arretesUI.displayError("Erreur lors de la lecture de l'annuaire.",e);
        }
        catch (UnauthorizedOperationException e) {
            m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la lecture de l'annuaire.",e);
            m_arretesUI.displayError("Erreur lors de la lecture de l'annuaire.",e);
        }
    }

    /***
     * Initialise une entreprise
     * @param entreprise
     */
    private void initEntreprise(ArrAnnuaireEntreprise entreprise) throws DataAccessException, UnauthorizedOperationException {
        // Set first, so save() and getContactSelectionne target the newly shown company even if
        // filling the form fails further down.
        entrepriseCourante = entreprise;
        // Drops every existing tab, including the designer's initial 'Contact 1' tab on the first
        // call, before new ones are built.
        m_tabContacts.removeAll();
        if (entreprise==null) {
            m_txtNomEntreprise.setText("");
            m_txtFaxEntreprise.setText("");
            m_txtMailEntreprise.setText("");
            m_txtTelEntreprise.setText("");
            m_adresse.setAdresse(null);
            // The created panel is not kept here; it receives the tab pane and the shared checker.
            new SwingArretesContact(m_arretesUI,m_tabContacts,contactCourant,m_modifChecker);
        }
        else {
            m_txtNomEntreprise.setText(entreprise.getNom());
            m_txtFaxEntreprise.setText(entreprise.getFax());
            m_txtMailEntreprise.setText(entreprise.getEmail());
            m_txtTelEntreprise.setText(entreprise.getTelephone());
            Adresse adr = entreprise.getAdresse();
            m_adresse.setAdresse(adr);
            List listeContacts =entreprise.getContacts();
            // A company with no contacts still gets one blank tab, so the form always offers a
            // contact to fill; a company with three contacts gets three tabs in list order.
            if (listeContacts.size()==0) {
                new SwingArretesContact(m_arretesUI,m_tabContacts,null,m_modifChecker);
            }
            else {
                for (int i=0;i<listeContacts.size();i++) { // -- On genere un onglet par contact
                    ArrAnnuaireContact contact= (ArrAnnuaireContact)listeContacts.get(i);
                    new SwingArretesContact(m_arretesUI,m_tabContacts,contact,m_modifChecker);
                }
            }
        }
        // Run only after every field and contact tab holds the loaded company, so the reset covers
        // the values just loaded rather than an earlier state.
        m_modifChecker.reset();
    }




    /**
     * Initialisation des composants
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Layout code using NetBeans AbsoluteLayout: each widget sits at a fixed x, y, width and
        // height, and a -1 keeps the preferred size.
        m_tblListeArretes = new LogipolTable();
        logipolCadre = new LogipolCadre();
        m_btRecherche = new LogipolButton();
        m_txtRecherche = new LogipolTextField();
        m_btClose = new LogipolButton();
        m_btValider = new LogipolButton();
        m_nouveau = new LogipolButton();
        m_btEnregistrer = new LogipolButton();
        logipolLabel1 = new LogipolLabel();
        m_txtNomEntreprise = new LogipolTextField();
        m_txtTelEntreprise = new LogipolTextField();
        logipolLabel2 = new LogipolLabel();
        m_txtFaxEntreprise = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtMailEntreprise = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        m_adresse = new SwingAdresse();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_btAddContact = new LogipolButton();
        m_btDelContact = new LogipolButton();
        m_tabContacts = new JTabbedPane();
        // Content of the initial 'Contact 1' tab, shown until initEntreprise clears the tab pane.
        swingArretesContact1 = new SwingArretesContact();

        setBackground(new Color(255, 255, 255));
        setLayout(new AbsoluteLayout());

        // Any click on the table, even on the row already shown, reloads that company and
        // overwrites the form, dropping unsaved edits.
        m_tblListeArretes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_tblListeArretesMouseClicked(evt);
            }
        });

        add(m_tblListeArretes, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, -1, 170));

        add(logipolCadre, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 470, 40));

        m_btRecherche.setText("Rechercher");
        m_btRecherche.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btRechercheActionPerformed(evt);
            }
        });

        add(m_btRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 10, 110, 20));

        // The prompt is real field content, so Rechercher sends it as keywords unless the user
        // replaces it.
        m_txtRecherche.setText("Entrez ici vos mots cl\u00e9s ......");
        m_txtRecherche.setToolTipText("Zone de saisie pour les mots \u00e0 rechercher pour trouver une entreprise");
        add(m_txtRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 330, -1));

        m_btClose.setText("Ferner");
        m_btClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btCloseActionPerformed(evt);
            }
        });

        add(m_btClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 625, 100, 20));

        m_btValider.setToolTipText("Choisi le mod\u00e8le s\u00e9lectionn\u00e9 comme arr\u00e9t\u00e9");
        m_btValider.setText("Valider");
        m_btValider.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btValiderActionPerformed(evt);
            }
        });

        add(m_btValider, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 625, 120, 20));

        m_nouveau.setToolTipText("Cr\u00e9e une nouvelle fiche");
        m_nouveau.setText("Nouveau");
        m_nouveau.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_nouveauActionPerformed(evt);
            }
        });

        add(m_nouveau, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 625, 80, 20));

        m_btEnregistrer.setToolTipText("Enregistre la fiche courrante");
        m_btEnregistrer.setText("Enregistrer");
        m_btEnregistrer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btEnregistrerActionPerformed(evt);
            }
        });

        add(m_btEnregistrer, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 625, 90, 20));

        logipolLabel1.setText("Tel :");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(75, 270, 30, 20));

        m_txtNomEntreprise.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_txtNomEntrepriseFocusLost(evt);
            }
        });

        add(m_txtNomEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 240, 360, -1));

        add(m_txtTelEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 270, 160, -1));

        logipolLabel2.setText("Nom de l'entreprise :");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 240, 100, 20));

        add(m_txtFaxEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 270, 130, -1));

        logipolLabel3.setText("Fax :");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(305, 270, 30, 20));

        // Checks the email format each time the field loses focus.
        m_txtMailEntreprise.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_txtMailEntrepriseFocusLost(evt);
            }
        });

        add(m_txtMailEntreprise, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 300, 360, -1));

        logipolLabel4.setText("Mel :");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(75, 300, 30, 20));

        add(m_adresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 320, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 230, 470, -1));

        m_btAddContact.setToolTipText("Ajoute un nouveau contact");
        m_btAddContact.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/addition16.gif")));
        m_btAddContact.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btAddContactActionPerformed(evt);
            }
        });

        add(m_btAddContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 475, 20, 20));

        m_btDelContact.setToolTipText("Supprime le contact");
        m_btDelContact.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/cancel12.png")));
        m_btDelContact.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btDelContactActionPerformed(evt);
            }
        });

        add(m_btDelContact, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 475, 20, 20));

        // Initial tab; it stays only if loading the list in init fails before initEntreprise runs
        // its removeAll.
        m_tabContacts.addTab("Contact 1", swingArretesContact1);

        add(m_tabContacts, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 475, 470, 140));

        m_tabContacts.getAccessibleContext().setAccessibleName("Contact 1");
    }//GEN-END:initComponents

    /**
     * Reloads only the table rows from the keywords; the form and entrepriseCourante keep showing
     * the company chosen before.
     */
    private void m_btRechercheActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btRechercheActionPerformed
        ModuleArretes module = (ModuleArretes)m_arretesUI.getModule();
        EntreprisesTableModel model= (EntreprisesTableModel)m_tblListeArretes.getModel();
        try {
            model.chargeList(module.getEntreprise(m_txtRecherche.getText()));
        }   catch (ArretesException e) {
            m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la lecture de l'annuaire.",e);
            m_arretesUI.displayError("Erreur lors de la lecture de l'annuaire.",e);
        }
    }//GEN-LAST:event_m_btRechercheActionPerformed

    /**
     * Clears contactCourant and closes the dialog without saving; unsaved edits are lost.
     */
    private void m_btCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btCloseActionPerformed
        contactCourant = null;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_m_btCloseActionPerformed

    /**
     * Same steps as Fermer; getContactSelectionne reads the selected tab itself, so it does not
     * depend on contactCourant being set here.
     */
    private void m_btValiderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btValiderActionPerformed
        contactCourant = null;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_m_btValiderActionPerformed

    private void m_nouveauActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_nouveauActionPerformed
        try {
            // The module supplies the new company object, which becomes entrepriseCourante; it is
            // not added to the table, and its fields reach storage only through save().
            ArrAnnuaireEntreprise entreprise = ((ModuleArretes)m_arretesUI.getModule()).createEntreprise();

            initEntreprise(entreprise);
        }   catch (DataAccessException e) {
            m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la création d'une nouvelle entreprise.",e);
            m_arretesUI.displayError("Erreur lors de la création d'une nouvelle entreprise.",e);

        }
        catch (UnauthorizedOperationException e) {
            m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la création d'une nouvelle entreprise.",e);
            m_arretesUI.displayError("Erreur lors de la création d'une nouvelle entreprise.",e);

        }
    }//GEN-LAST:event_m_nouveauActionPerformed

    private void m_btEnregistrerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btEnregistrerActionPerformed
        save();

    }//GEN-LAST:event_m_btEnregistrerActionPerformed

    private void m_txtNomEntrepriseFocusLost(FocusEvent evt) {//GEN-FIRST:event_m_txtNomEntrepriseFocusLost
    }//GEN-LAST:event_m_txtNomEntrepriseFocusLost

    /**
     * Flags an address only when it is non-empty and lacks '@': 'a@b' and '' leave the field white
     * with no tooltip, while 'abc' turns it pink with a warning. save() does not check this flag.
     */
    private void m_txtMailEntrepriseFocusLost(FocusEvent evt) {//GEN-FIRST:event_m_txtMailEntrepriseFocusLost
        String mail = m_txtMailEntreprise.getText();
        // A null text is treated as empty, so the checks below cannot fail on it.
        if(mail==null) mail="";
        // -- Signale une adresse non vide sans '@'
        if(mail.equals("")||mail.indexOf("@")!=-1) {
             m_txtMailEntreprise.setBackground(Color.white);
             m_txtMailEntreprise.setToolTipText("");
        }
        else {
             m_txtMailEntreprise.setBackground(Color.pink);
             m_txtMailEntreprise.setToolTipText("L'adresse email n'est pas valide");
        }
    }//GEN-LAST:event_m_txtMailEntrepriseFocusLost

    private void m_btAddContactActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btAddContactActionPerformed
        System.out.println("SwingArretesPopupAnnuaire.m_btAddContactActionPerformed()");

        // Appends a blank contact tab tied to the shared checker; its contact is stored only when
        // save() runs.
        new SwingArretesContact(m_arretesUI,m_tabContacts,null,m_modifChecker);
    }//GEN-LAST:event_m_btAddContactActionPerformed

    private void m_btDelContactActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btDelContactActionPerformed
        // Acts on the tab that is currently selected; save() later asks each tab contactIsDelete()
        // and calls delete() on the contact of any tab that answers true.
        SwingArretesContact contactUI = (SwingArretesContact)m_tabContacts.getSelectedComponent();
        contactUI.efface();

    }//GEN-LAST:event_m_btDelContactActionPerformed

    private void m_tblListeArretesMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_tblListeArretesMouseClicked
          try {
              int rowNumber  =m_tblListeArretes.getSelectedRow();
              EntreprisesTableModel model= (EntreprisesTableModel)m_tblListeArretes.getModel();
              // The selected row index is turned into a company through the same model that init
              // and the search fill.
              ArrAnnuaireEntreprise entreprise = (ArrAnnuaireEntreprise)model.getRow(rowNumber);

              initEntreprise(entreprise);
          }   catch (DataAccessException e) {
              m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la lecture de l'annuaire.",e);
              m_arretesUI.displayError("Erreur lors de la lecture de l'annuaire.",e);
          }   catch (UnauthorizedOperationException e) {
              m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la lecture de l'annuaire.",e);
              m_arretesUI.displayError("Erreur lors de la lecture de l'annuaire.",e);
        }


    }//GEN-LAST:event_m_tblListeArretesMouseClicked

    // Contact selectionne
    public ArrAnnuaireContact getContactSelectionne() {
        // Takes the contact from the selected tab, links it to entrepriseCourante so the caller
        // also gets its company, and keeps it in contactCourant.
        SwingArretesContact contactUI = (SwingArretesContact)m_tabContacts.getSelectedComponent();


        contactCourant = contactUI.getContact();
        contactCourant.setEntreprise(entrepriseCourante);

        return contactCourant;
    }

     /**
      * Enregistrer les modifications
      */
     private void save(){
         System.out.println("SwingArretesPopupAnnuaire.m_btEnregistrerActionPerformed()");
         System.out.println("  ---- Sauvegarde");
          // Nothing is written while no company is current, for example on the blank form opened
          // without a preselected contact.
          if (entrepriseCourante!=null) {
              try { // -- save des infos entreprise
                  // The company is copied from the form and saved before its contacts, so each
                  // contact is linked to a company that has already gone through save().
                  entrepriseCourante.setNom(m_txtNomEntreprise.getText());
                  entrepriseCourante.setTelephone(m_txtTelEntreprise.getText());
                  entrepriseCourante.setFax(m_txtFaxEntreprise.getText());
                  entrepriseCourante.setEmail(m_txtMailEntreprise.getText());
                  entrepriseCourante.setAdresse(m_adresse.getAdresse());
                  entrepriseCourante.save();

                  // -- Save de tous les contacts
                  int nbTabs = m_tabContacts.getTabCount();
                  SwingArretesContact contactUI;
                  ArrAnnuaireContact contact;
                  // Each tab component is cast to SwingArretesContact, so every tab added to
                  // m_tabContacts must be one.
                  for (int i=0;i<nbTabs;i++) {
                      contactUI = (SwingArretesContact)m_tabContacts.getComponentAt(i);
                      System.out.println(contactUI);
                      contact = contactUI.getContact();
                      if (contactUI.contactIsDelete()) contact.delete();
                      // Every contact, including ones from blank tabs, is bound to the current
                      // company right before its own save.
                      contact.setEntreprise(entrepriseCourante);
                      contact.save();
                  }
                  // Reached only after the company and every contact are saved; if any save
                  // throws, the catch below runs and the reset is skipped.
                  m_modifChecker.reset();
              }   catch (DataAccessException e) {
                  m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la sauvegarde de l'annuaire.",e);
                  m_arretesUI.displayError("Erreur lors de la sauvegarde de l'annuaire.",e);
              }   catch (UnauthorizedOperationException e) {
                  m_arretesUI.getLogger().log(Level.SEVERE,"Erreur lors de la sauvegarde de l'annuaire.",e);
                  m_arretesUI.displayError("Erreur lors de la sauvegarde de l'annuaire.",e);
              }
          }
     }

    /**
     * Required by ChangeListener and registered on the checker in init; the body is empty.
     */
    public void stateChanged(ChangeEvent e) {
    }

    /**
     * Called through LogipolTableListener when the table layout changes; storing it under TABLE_ID
     * lets init restore it next time.
     */
    public void onChangeTable(LogipolTable table) {
        String userConfig = table.getUserConfig();
        m_arretesUI.setParametreUser(TABLE_ID,userConfig);
    }


    /**
     * Enregistre les champs surveillés par le ModifyChecker
     */
    private void programmeModifyChecks(){
        // Only the company widgets are registered here; contact tabs join the same checker through
        // their constructor argument.
        m_modifChecker.register(m_txtFaxEntreprise);
        m_modifChecker.register(m_txtMailEntreprise);
        m_modifChecker.register(m_txtNomEntreprise);
        m_modifChecker.register(m_txtTelEntreprise);
        m_modifChecker.register(m_adresse);
        // Links the checker to the Enregistrer button.
        m_modifChecker.setRecordButton(m_btEnregistrer);
    }
    /**
     * Package-private hook that marks the form as changed through the shared checker.
     */
    void notifyChange(){
        m_modifChecker.change();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private SwingArretesContact swingArretesContact1;
    /**
     * Holds one SwingArretesContact per tab; save() and the delete button cast tab components to
     * that type.
     */
    private JTabbedPane m_tabContacts;
    private LogipolButton m_btAddContact;
    private LogipolButton m_btDelContact;
    private SwingAdresse m_adresse;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel4;
    private LogipolTextField m_txtMailEntreprise;
    private LogipolLabel logipolLabel3;
    private LogipolTextField m_txtFaxEntreprise;
    private LogipolLabel logipolLabel2;
    private LogipolTextField m_txtTelEntreprise;
    private LogipolLabel logipolLabel1;
    private LogipolTextField m_txtNomEntreprise;
    private LogipolButton m_btEnregistrer;
    private LogipolButton m_nouveau;
    private LogipolButton m_btClose;
    private LogipolButton m_btValider;
    private LogipolButton m_btRecherche;
    private LogipolTextField m_txtRecherche;
    /**
     * Company table backed by an EntreprisesTableModel, which init sets up.
     */
    private LogipolTable m_tblListeArretes;
    private LogipolCadre logipolCadre;
    // End of variables declaration//GEN-END:variables



}
