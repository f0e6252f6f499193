/*
 * Provides a Swing panel for maintaining three dependent lists: transmission places (organismes),
 * the services of the selected organisme, and the persons of the selected service. The fields
 * m_organisme, m_service and m_personne hold the current item of each level. Changing the
 * organisme reloads the services, which in turn reload the persons, so the lower lists follow the
 * upper ones. Each level has a list mode (combo plus Add, Modify and Delete) and an edit mode
 * (text field plus Save and Cancel). A null current item while in edit mode tells Save to create a
 * new entry instead of updating an existing one.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.DoleancePersonneTransmission;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;

import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Panel hosted by a caller-supplied dialog. Widgets of list mode and edit mode are placed at
 * identical absolute coordinates, so the visibility toggles in the setModeList methods decide
 * which set the user sees. Business operations and data loading go through the ModuleDoleance
 * obtained from m_doleanceUI.
 */
public class SwingDoleanceGererListe extends JPanel {

  private static final long serialVersionUID = -7994327974939295336L;
  /**
   * Gives access to the module, the logger, the product name used as the title of validation
   * panes, and the parent for info and error dialogs.
   */
  SwingDoleanceUI m_doleanceUI;
  /**
   * Dialog that contains this panel; the Close handler hides and disposes it.
   */
  private JDialog m_dialog;
  /**
   * Current organisme; getListService loads services for it. Add sets it to null, which makes the
   * next Save create a new organisme.
   */
  private DoleanceLieuTransmission m_organisme;
  /**
   * Current service; getListPersonne loads persons for it. Add sets it to null, which makes the
   * next Save create a service under m_organisme.
   */
  private DoleanceServiceTransmission m_service;
  /**
   * Current person; null at Save time means a new person is created under m_service.
   */
  private DoleancePersonneTransmission m_personne;
  private LogipolLabel logipolLabel1;
  private LogipolLabel logipolLabel2;
  private LogipolLabel logipolLabel3;
  private LogipolLabel logipolLabel4;
  private LogipolLabel logipolLabel5;
  private LogipolLabel logipolLabel6;
  private JButton m_bAddAffaire;
  private JButton m_bAddPersonne;
  private JButton m_bAddService;
  private JButton m_bCancelAffaire;
  private JButton m_bCancelPersonne;
  private JButton m_bCancelService;
  private JButton m_bClose;
  private JButton m_bModifAffaire;
  private JButton m_bModifPersonne;
  private JButton m_bModifService;
  private JButton m_bSaveAffaire;
  private JButton m_bSavePersonne;
  private JButton m_bSaveService;
  private JButton m_bSuppAffaire;
  private JButton m_bSuppPersonne;
  private JButton m_bSuppService;
  /**
   * The three combos hold model objects; the constructor gives them label providers that turn
   * those objects into display text.
   */
  private LogipolComboBox m_cbOrganisme;
  private LogipolComboBox m_cbPersonne;
  private LogipolComboBox m_cbService;
  /**
   * Edit-mode text fields, each shown in place of the matching combo while its level is in edit
   * mode.
   */
  private LogipolTextField m_txtOrganise;
  private LogipolTextField m_txtPersonne;
  private LogipolTextField m_txtService;

  /** Creates new form SwingDoleanceGererListe */
  public SwingDoleanceGererListe(JDialog dialog, SwingDoleanceUI doleanceUI)
      throws UnauthorizedOperationException {
    m_dialog = dialog;
    m_doleanceUI = doleanceUI;
    initComponents();
    m_cbOrganisme.setLabelProvider(new LabelProviderAdapter() {
      @Override
      public String getLabel(Object element) {
        // Any element that is not a DoleanceLieuTransmission fails here with a ClassCastException.
        // A null element, such as an empty selection, gets a null label instead of an exception.
        DoleanceLieuTransmission tl = (DoleanceLieuTransmission) element;

        if (tl != null)
          return tl.getLibelle();
        else
          return null;
      }
    }, true);

    m_cbService.setLabelProvider(new LabelProviderAdapter() {
      @Override
      public String getLabel(Object element) {
        // Same rule as the organisme provider: the cast requires service objects, and null maps to
        // a null label.
        DoleanceServiceTransmission st = (DoleanceServiceTransmission) element;

        if (st != null)
          return st.getLibelle();
        else
          return null;
      }
    }, true);

    m_cbPersonne.setLabelProvider(new LabelProviderAdapter() {
      @Override
      public String getLabel(Object element) {
        // Persons are labelled by getNomPrenom rather than a libelle; null maps to a null label.
        DoleancePersonneTransmission pt = (DoleancePersonneTransmission) element;

        if (pt != null)
          return pt.getNomPrenom();
        else
          return null;
      }
    }, true);
    // Loads the lists and puts all three sections into list mode.
    initLists();
  }

  /**
   * Fills the three lists top-down and selects the first entry of each. The order is required
   * because getListService reads m_organisme and getListPersonne reads m_service, both set just
   * above. For example, organismes [O1, O2] with O1 having services [S1] gives m_organisme=O1,
   * m_service=S1, and the persons of S1. When a list is empty, the matching field keeps whatever
   * value it already had.
   */
  private void initLists() throws UnauthorizedOperationException {
    try {
      List organisme = getListOrganisme();
      // Only a non-empty list changes the current item and the combo selection.
      if (organisme.size() > 0) {
        m_organisme = (DoleanceLieuTransmission) organisme.get(0);
        m_cbOrganisme.setSelectedItem(m_organisme);
      }

      List service = getListService();
      if (service.size() > 0) {
        m_service = (DoleanceServiceTransmission) service.get(0);
        m_cbService.setSelectedItem(m_service);
      }

      List personne = getListPersonne();
      if (personne.size() > 0) {
        m_personne = (DoleancePersonneTransmission) personne.get(0);
        m_cbPersonne.setSelectedItem(m_personne);
      }
      // All three sections return to list mode, even if one was being edited.
      setModeListAffaire(true);
      setModeListService(true);
      setModeListPersonne(true);
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans l'initialisation des listes de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans l'initialisation des listes de transmission", e);
    }
  }

  /**
   * Fetches all organismes from the module and pushes them into the combo. It returns the same
   * list so callers can pick its first entry.
   */
  private List getListOrganisme() throws UnauthorizedOperationException,
      DoleanceException {
    List organismes = ((ModuleDoleance) m_doleanceUI.getModule())
        .getListLieuTransmission();
    m_cbOrganisme.setListItems(organismes);
    return organismes;
  }

  /**
   * Loads the services of m_organisme, so callers must set m_organisme first. The value passed may
   * be null when no organisme exists or after Add.
   */
  private List getListService() throws UnauthorizedOperationException,
      DoleanceException {
    List services = ((ModuleDoleance) m_doleanceUI.getModule())
        .getListServiceTransmission(m_organisme);
    m_cbService.setListItems(services);
    return services;
  }

  /**
   * Loads the persons of m_service, so callers must set m_service first. The value passed may be
   * null when the service level is empty.
   */
  private List getListPersonne() throws UnauthorizedOperationException,
      DoleanceException {
    List pers = ((ModuleDoleance) m_doleanceUI.getModule())
        .getListPersonneTransmission(m_service);
    m_cbPersonne.setListItems(pers);
    return pers;
  }

  /**
   * A true argument shows the combo with Add and Modify and hides the text field with Save and
   * Cancel; false does the reverse. The Delete button is only enabled or disabled rather than
   * hidden, so it stays on screen in both modes.
   */
  private void setModeListAffaire(boolean mode) {
    m_cbOrganisme.setVisible(mode);
    m_bAddAffaire.setVisible(mode);
    m_bModifAffaire.setVisible(mode);
    m_bSuppAffaire.setEnabled(mode);

    m_txtOrganise.setVisible(!mode);
    m_bCancelAffaire.setVisible(!mode);
    m_bSaveAffaire.setVisible(!mode);
  }

  /**
   * Same toggle for the service level, with the same enable-only treatment of its Delete button.
   */
  private void setModeListService(boolean mode) {
    m_cbService.setVisible(mode);
    m_bAddService.setVisible(mode);
    m_bModifService.setVisible(mode);
    m_bSuppService.setEnabled(mode);

    m_txtService.setVisible(!mode);
    m_bCancelService.setVisible(!mode);
    m_bSaveService.setVisible(!mode);
  }

  /**
   * Same toggle for the person level.
   */
  private void setModeListPersonne(boolean mode) {
    m_cbPersonne.setVisible(mode);
    m_bAddPersonne.setVisible(mode);
    m_bModifPersonne.setVisible(mode);
    m_bSuppPersonne.setEnabled(mode);

    m_txtPersonne.setVisible(!mode);
    m_bCancelPersonne.setVisible(!mode);
    m_bSavePersonne.setVisible(!mode);
  }

  /**
   * Collects every missing input under the "Veuillez indiquer :" header and shows them in one pane
   * titled with the product name. For example, an empty field adds "Lieu de transmission", shows
   * the pane and returns false. Only null and "" are rejected, so a name made only of spaces
   * passes.
   */
  private boolean isOrganismeValid() {
    MessagesValidationResult errors = new MessagesValidationResult(
        "Veuillez indiquer :");

    if ((m_txtOrganise.getText() == null) || (m_txtOrganise.getText().equals("")))
      errors.reject("Lieu de transmission");

    if (errors.hasRejections()) {
      ValidationResultPane.showValidationResult(this, m_doleanceUI.getProduct()
          .getName(), errors);
      return false;
    } else
      return true;
  }

  /**
   * Also requires an organisme selected in the combo. For example, no organisme and an empty field
   * give two rejections in a single pane and a false result.
   */
  private boolean isServiceValid() {
    MessagesValidationResult errors = new MessagesValidationResult(
        "Veuillez indiquer :");

    if (m_cbOrganisme.getSelectedItem() == null)
      errors.reject("Lieu de transmission");

    if ((m_txtService.getText() == null) || (m_txtService.getText().equals("")))
      errors.reject("Service de transmission");

    if (errors.hasRejections()) {
      ValidationResultPane.showValidationResult(this, m_doleanceUI.getProduct()
          .getName(), errors);
      return false;
    } else
      return true;
  }

  /**
   * Checks all three levels. With an organisme and a service selected but an empty name, only
   * "Personne de transmission" is listed and the result is false.
   */
  private boolean isPersonneValid() {
    MessagesValidationResult errors = new MessagesValidationResult(
        "Veuillez indiquer :");

    if (m_cbOrganisme.getSelectedItem() == null)
      errors.reject("Lieu de transmission");

    if (m_cbService.getSelectedItem() == null)
      errors.reject("Service de transmission");

    if ((m_txtPersonne.getText() == null) || (m_txtPersonne.getText().equals("")))
      errors.reject("Personne de transmission");

    if (errors.hasRejections()) {
      ValidationResultPane.showValidationResult(this, m_doleanceUI.getProduct()
          .getName(), errors);
      return false;
    } else
      return true;
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Creates every widget first; the remaining statements set texts, tooltips and listeners, then
    // place each widget.
    logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
    logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
    logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_cbOrganisme = new com.telroren.logipol.component.swing.LogipolComboBox();
    logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_bAddAffaire = new javax.swing.JButton();
    m_bModifAffaire = new javax.swing.JButton();
    m_bSuppAffaire = new javax.swing.JButton();
    logipolLabel5 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_cbService = new com.telroren.logipol.component.swing.LogipolComboBox();
    m_bAddService = new javax.swing.JButton();
    m_bModifService = new javax.swing.JButton();
    m_bSuppService = new javax.swing.JButton();
    logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
    m_cbPersonne = new com.telroren.logipol.component.swing.LogipolComboBox();
    m_bAddPersonne = new javax.swing.JButton();
    m_bModifPersonne = new javax.swing.JButton();
    m_bSuppPersonne = new javax.swing.JButton();
    m_bClose = new javax.swing.JButton();
    m_txtOrganise = new com.telroren.logipol.component.swing.LogipolTextField();
    m_txtService = new com.telroren.logipol.component.swing.LogipolTextField();
    m_txtPersonne = new com.telroren.logipol.component.swing.LogipolTextField();
    m_bSaveAffaire = new javax.swing.JButton();
    m_bCancelAffaire = new javax.swing.JButton();
    m_bSaveService = new javax.swing.JButton();
    m_bCancelService = new javax.swing.JButton();
    m_bSavePersonne = new javax.swing.JButton();
    m_bCancelPersonne = new javax.swing.JButton();

    // AbsoluteConstraints take x, y, width and height, where -1 means the preferred size.
    // Overlapping coordinates are what let list and edit widgets swap places.
    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    setBackground(new java.awt.Color(255, 255, 255));
    logipolLabel1.setText("Vous avez la possibilit\u00e9 d\'ajouter un organisme.");
    add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

    logipolLabel2.setText("Le service d\u00e9pend de l\'organisme et la personne suivant l\'affaire");
    add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 24, -1, -1));

    logipolLabel3.setText("d\u00e9pend du service.");
    add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 38, -1, -1));

    // Selecting an organisme triggers the cascading reload of services and persons.
    m_cbOrganisme.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cbOrganismeActionPerformed(evt);
      }
    }
    );

    // Occupies (10, 80, 300 wide), the same spot later given to m_txtOrganise.
    add(m_cbOrganisme, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 300, 20));

    logipolLabel4.setText("Affaire transmise \u00e0 l\'organisme (ex Maire)");
    add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 65, -1, -1));

    m_bAddAffaire.setText("Ajouter");
    m_bAddAffaire.setToolTipText("Ajoute un lieu de transmission");
    m_bAddAffaire.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bAddAffaireActionPerformed(evt);
      }
    }
    );

    add(m_bAddAffaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 85, 25));

    m_bModifAffaire.setText("Modifier");
    m_bModifAffaire.setToolTipText("Modifie le lieu de transmission");
    m_bModifAffaire.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bModifAffaireActionPerformed(evt);
      }
    }
    );

    add(m_bModifAffaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 110, 90, -1));

    m_bSuppAffaire.setText("Supprimer");
    m_bSuppAffaire.setToolTipText("Supprime le lieu de transmission");
    m_bSuppAffaire.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bSuppAffaireActionPerformed(evt);
      }
    }
    );

    add(m_bSuppAffaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 110, 85, -1));

    logipolLabel5.setText("Service appartenant \u00e0 cet organisme");
    add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 155, -1, -1));

    // Selecting a service reloads the person list.
    m_cbService.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cbServiceActionPerformed(evt);
      }
    }
    );

    add(m_cbService, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 300, -1));

    m_bAddService.setText("Ajouter");
    m_bAddService.setToolTipText("Ajoute un service au lieu de transmission");
    m_bAddService.setName("Ajoute une service de transmission");
    m_bAddService.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bAddServiceActionPerformed(evt);
      }
    }
    );

    add(m_bAddService, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 85, 25));

    m_bModifService.setText("Modifier");
    m_bModifService.setToolTipText("Modifie un service au lieu de transmision");
    m_bModifService.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bModifServiceActionPerformed(evt);
      }
    }
    );

    add(m_bModifService, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 200, 90, -1));

    m_bSuppService.setText("Supprimer");
    m_bSuppService.setToolTipText("Supprime un service au lieu de transmission");
    m_bSuppService.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bSuppServiceActionPerformed(evt);
      }
    }
    );

    add(m_bSuppService, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 200, 85, -1));

    logipolLabel6.setText("Personne appartenant \u00e0 ce service");
    add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 245, -1, -1));

    // Unlike the two upper combos, no listener is attached here, so choosing a person reloads
    // nothing.
    add(m_cbPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 300, -1));

    m_bAddPersonne.setText("Ajouter");
    m_bAddPersonne.setToolTipText("Ajoute une personn au service de transmission");
    m_bAddPersonne.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bAddPersonneActionPerformed(evt);
      }
    }
    );

    add(m_bAddPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 290, 85, -1));

    m_bModifPersonne.setText("Modifier");
    m_bModifPersonne.setToolTipText("Modifie une personne du service de transmission");
    m_bModifPersonne.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bModifPersonneActionPerformed(evt);
      }
    }
    );

    add(m_bModifPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 290, 90, -1));

    m_bSuppPersonne.setText("Supprimer");
    m_bSuppPersonne.setToolTipText("Supprime une personne du service de transmission");
    m_bSuppPersonne.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bSuppPersonneActionPerformed(evt);
      }
    }
    );

    add(m_bSuppPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 290, 85, -1));

    m_bClose.setText("Fermer");
    m_bClose.setToolTipText("Fermeture de la fen\u00eatre");
    m_bClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bCloseActionPerformed(evt);
      }
    }
    );

    // Closes the whole dialog, not just this panel.
    add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 335, -1, -1));

    // These three fields reuse the x and y of their combos, so the setModeList methods show
    // exactly one of each pair.
    add(m_txtOrganise, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 300, -1));

    add(m_txtService, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 300, -1));

    add(m_txtPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, 300, -1));

    m_bSaveAffaire.setText("Enregister");
    m_bSaveAffaire.setToolTipText("Enregistre un lieu de transmission");
    m_bSaveAffaire.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bSaveAffaireActionPerformed(evt);
      }
    }
    );

    // Save and Cancel sit where Add and Modify sit in list mode.
    add(m_bSaveAffaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 85, 25));

    m_bCancelAffaire.setText("Annuler");
    m_bCancelAffaire.setToolTipText("Annule le mode modfication");
    m_bCancelAffaire.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bCancelAffaireActionPerformed(evt);
      }
    }
    );

    add(m_bCancelAffaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 110, 90, -1));

    m_bSaveService.setText("Enregistrer");
    m_bSaveService.setToolTipText("Enregistre un service au lieu de transmission");
    m_bSaveService.setName("Ajoute une service de transmission");
    m_bSaveService.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bSaveServiceActionPerformed(evt);
      }
    }
    );

    add(m_bSaveService, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 85, 25));

    m_bCancelService.setText("Annuler");
    m_bCancelService.setToolTipText("Annule les modifictions d\'un service au lieu de transmision");
    m_bCancelService.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bCancelServiceActionPerformed(evt);
      }
    }
    );

    add(m_bCancelService, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 200, 90, -1));

    m_bSavePersonne.setText("Enregistrer");
    m_bSavePersonne.setToolTipText("Enregistre une personn au service de transmission");
    m_bSavePersonne.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bSavePersonneActionPerformed(evt);
      }
    }
    );

    add(m_bSavePersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 290, 85, -1));

    m_bCancelPersonne.setText("Annuler");
    m_bCancelPersonne.setToolTipText("Annule les modifications  d\'une personne du service de transmission");
    m_bCancelPersonne.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bCancelPersonneActionPerformed(evt);
      }
    }
    );

    add(m_bCancelPersonne, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 290, 90, -1));

  }//GEN-END:initComponents

  /**
   * Makes the combo's service current and refreshes the persons under it, selecting the first one
   * or clearing m_personne when there are none. If the selection is null, m_service becomes null
   * but the person list is left as it was. Both exception types are logged at SEVERE and shown to
   * the user.
   */
  private void cbServiceActionPerformed(
      java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbServiceActionPerformed
    try {
      m_service = (DoleanceServiceTransmission) m_cbService.getSelectedItem();
      if (m_service != null) {
        List personne = getListPersonne();
        if (personne.size() > 0) {
          m_personne = (DoleancePersonneTransmission) personne.get(0);
          m_cbPersonne.setSelectedItem(m_personne);
        } else
          m_personne = null;
      }
    } catch (UnauthorizedOperationException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la récupération de la liste des personnes", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la récupération de la liste des personnes", e);
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la récupération de la liste des personnes", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la récupération de la liste des personnes", e);
    }
  }//GEN-LAST:event_cbServiceActionPerformed

  /**
   * Makes the combo's organisme current, then reloads services and persons in that order. For
   * example, an organisme with services [A, B] gives m_service=A and the persons of A. An
   * organisme with no services gives m_service=null, and the persons are then loaded for null.
   */
  private void cbOrganismeActionPerformed(
      java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbOrganismeActionPerformed
    try {
      m_organisme = (DoleanceLieuTransmission) m_cbOrganisme.getSelectedItem();
      if (m_organisme != null) {
        List service = getListService();
        if (service.size() > 0) {
          m_service = (DoleanceServiceTransmission) service.get(0);
          m_cbService.setSelectedItem(m_service);
        } else
          m_service = null;
        // Must follow the service step, because getListPersonne reads the m_service value set just
        // above.
        List personne = getListPersonne();
        if (personne.size() > 0) {
          m_personne = (DoleancePersonneTransmission) personne.get(0);
          m_cbPersonne.setSelectedItem(m_personne);
        } else
          m_personne = null;
      }
    } catch (UnauthorizedOperationException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la récupération des liste de service et de personne", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la récupération des liste de service et de personne", e);
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la récupération des liste de service et de personne", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la récupération des liste de service et de personne", e);
    }
  }//GEN-LAST:event_cbOrganismeActionPerformed

  /**
   * Returns to list mode without calling the module. m_personne is left as is, and the Modify and
   * Delete handlers read the combo again before using it.
   */
  private void bCancelPersonneActionPerformed(
      java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bCancelPersonneActionPerformed
    setModeListPersonne(true);
  }//GEN-LAST:event_bCancelPersonneActionPerformed

  /**
   * Runs only when validation passes; otherwise the pane is shown and edit mode stays open. A null
   * m_personne creates a person under m_service with the typed name, and the returned object
   * becomes current; otherwise the existing person is renamed. On any exception the code never
   * reaches the mode switch, so the user stays in edit mode with the text kept.
   */
  private void bSavePersonneActionPerformed(
      java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bSavePersonneActionPerformed
    try {
      if (isPersonneValid()) {
        ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();
        if (m_personne == null) {
          m_personne = module.createPersonneTransmission(m_service,
              m_txtPersonne.getText());
        } else
          module.updatePersonneTransmission(m_personne, m_txtPersonne.getText());

        // Reloads the list so the combo shows the new entry or the new name; the returned list is
        // not needed here.
        getListPersonne();
        // Selection works only if the reloaded list contains an element matching m_personne.
        m_cbPersonne.setSelectedItem(m_personne);
        ToolsUI.showInfo(this, m_doleanceUI, "Personne " + m_txtPersonne.getText() + " enregistré.");

        setModeListPersonne(true);
      }
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans l'enregistrement de la personne de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans l'enregistrement de la personne de transmission", e);
    } catch (UnauthorizedOperationException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans l'enregistrement de la personne de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans l'enregistrement de la personne de transmission", e);
    }
  }//GEN-LAST:event_bSavePersonneActionPerformed

  /**
   * Leaves service edit mode without calling the module; the typed text stays in the hidden field.
   */
  private void bCancelServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bCancelServiceActionPerformed
    // After Add, m_service is null: the service shown in the combo is current again.
    m_service = (DoleanceServiceTransmission) m_cbService.getSelectedItem();
    setModeListService(true);
  }//GEN-LAST:event_bCancelServiceActionPerformed

  /**
   * Creates a service under m_organisme when m_service is null, otherwise renames m_service. It
   * then reloads the service combo, reselects the saved service, confirms to the user and returns
   * to list mode. Failed validation or an exception keeps edit mode open.
   */
  private void bSaveServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bSaveServiceActionPerformed
    try {
      if (isServiceValid()) {
        ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();

        if (m_service == null) {
          m_service = module.createServiceTransmission(m_organisme, m_txtService.getText());
        } else
          module.updateServiceTransmission(m_service, m_txtService.getText());

        // The return value is ignored; the call refreshes the combo items so the new or renamed
        // service can be selected.
        getListService();
        m_cbService.setSelectedItem(m_service);
        ToolsUI.showInfo(this, m_doleanceUI, "Service " + m_txtService.getText() + " enregistré.");

        setModeListService(true);
      }
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans l'enregistrement du service de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans l'enregistrement du service de transmission", e);
    } catch (UnauthorizedOperationException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans l'enregistrement du service de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans l'enregistrement du service de transmission", e);
    }
  }//GEN-LAST:event_bSaveServiceActionPerformed

  /**
   * Leaves organisme edit mode without calling the module.
   */
  private void bCancelAffaireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bCancelAffaireActionPerformed
    // After Add, m_organisme is null: the organisme shown in the combo is current again.
    m_organisme = (DoleanceLieuTransmission) m_cbOrganisme.getSelectedItem();
    setModeListAffaire(true);
  }//GEN-LAST:event_bCancelAffaireActionPerformed

  /**
   * Creates a new organisme from the text when m_organisme is null, otherwise renames it. It then
   * refreshes the organisme combo and reselects the saved entry. The service and person lists are
   * not reloaded here.
   */
  private void bSaveAffaireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bSaveAffaireActionPerformed
    try {
      if (isOrganismeValid()) {
        ModuleDoleance module = (ModuleDoleance) m_doleanceUI.getModule();

        if (m_organisme == null) {
          m_organisme = module.createLieuTransmission(m_txtOrganise.getText());
        } else
          module.updateLieuTransmission(m_organisme, m_txtOrganise.getText());

        getListOrganisme();
        m_cbOrganisme.setSelectedItem(m_organisme);
        ToolsUI.showInfo(this, m_doleanceUI, "Organisme " + m_txtOrganise.getText() + " enregistré.");

        setModeListAffaire(true);
      }
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans l'enregistrement du lieu de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans l'enregistrement du lieu de transmission", e);
    } catch (UnauthorizedOperationException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans l'enregistrement du lieu de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans l'enregistrement du lieu de transmission", e);
    }
  }//GEN-LAST:event_bSaveAffaireActionPerformed

  /**
   * The dialog is disposed after hiding, so this panel cannot be shown again through it.
   */
  private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCloseActionPerformed
    m_dialog.setVisible(false);
    m_dialog.dispose();
  }//GEN-LAST:event_m_bCloseActionPerformed

  /**
   * Takes the person selected in the combo, asks for confirmation, deletes it, then reloads the
   * persons of m_service and selects the first remaining one. Answering no, or having no
   * selection, changes nothing in the module.
   */
  private void m_bSuppPersonneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSuppPersonneActionPerformed
    try {
      m_personne = (DoleancePersonneTransmission) m_cbPersonne.getSelectedItem();
      if (m_personne != null) {
        if (ToolsUI.showYesNo(m_doleanceUI, "Voulez vous effacer la personne "
            + m_personne.getNomPrenom() + "?")) {
          ((ModuleDoleance) m_doleanceUI.getModule()).deletePersonneTransmission(m_personne);
          // Cleared before reloading, so if getListPersonne throws, m_personne does not keep the
          // deleted person.
          m_personne = null;
          List personne = getListPersonne();
          if (personne.size() > 0) {
            m_personne = (DoleancePersonneTransmission) personne.get(0);
            m_cbPersonne.setSelectedItem(m_personne);
          } else
            m_personne = null;
        }
      }
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la suppression du service de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la suppression du service de transmission", e);
    } catch (UnauthorizedOperationException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la suppression du service de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la suppression du service de transmission", e);
    }
  }//GEN-LAST:event_m_bSuppPersonneActionPerformed

  /**
   * With nothing selected, m_personne becomes null and the field is blanked, so a following Save
   * creates a person instead of updating one.
   */
  private void m_bModifPersonneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bModifPersonneActionPerformed
    // the person combo has no listener, so read the current selection here
    m_personne = (DoleancePersonneTransmission) m_cbPersonne.getSelectedItem();
    if (m_personne != null)
      m_txtPersonne.setText(m_personne.getNomPrenom());
    else
      m_txtPersonne.setText("");
    setModeListPersonne(false);
  }//GEN-LAST:event_m_bModifPersonneActionPerformed

  /**
   * A null m_personne marks the next Save as a creation under the current m_service.
   */
  private void m_bAddPersonneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bAddPersonneActionPerformed
    m_personne = null;
    m_txtPersonne.setText("");
    setModeListPersonne(false);
  }//GEN-LAST:event_m_bAddPersonneActionPerformed

  /**
   * Takes the service selected in the combo and deletes it after a confirmation that warns its
   * persons are deleted too. It then reloads services and persons. For example, deleting A from
   * [A, B] makes B current and loads the persons of B. Deleting the last service sets m_service to
   * null and loads persons for null.
   */
  private void m_bSuppServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSuppServiceActionPerformed
    try {
      m_service = (DoleanceServiceTransmission) m_cbService.getSelectedItem();
      if (m_service != null) {
        if (ToolsUI.showYesNo(m_doleanceUI, "Voulez vous effacer le service "
            + m_service.getLibelle() + "?\n"
            + "Attention personnes associées à ce service seront aussi éffacées.")) {
          ((ModuleDoleance) m_doleanceUI.getModule()).deleteServiceTransmission(m_service);
          m_service = null;
          List service = getListService();
          if (service.size() > 0) {
            m_service = (DoleanceServiceTransmission) service.get(0);
            m_cbService.setSelectedItem(m_service);
          } else
            m_service = null;
          // Persons are reloaded after the service step because they depend on the m_service
          // chosen there.
          List personne = getListPersonne();
          if (personne.size() > 0) {
            m_personne = (DoleancePersonneTransmission) personne.get(0);
            m_cbPersonne.setSelectedItem(m_personne);
          } else
            m_personne = null;
        }
      }
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la suppression du service de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la suppression du service de transmission", e);
    } catch (UnauthorizedOperationException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la suppression du service de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la suppression du service de transmission", e);
    }
  }//GEN-LAST:event_m_bSuppServiceActionPerformed

  /**
   * Uses m_service as last set by the combo listener, initLists, a save, a delete or Cancel, not a
   * fresh read of the combo. A null value opens edit mode with an empty field, and a following
   * Save then creates a service.
   */
  private void m_bModifServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bModifServiceActionPerformed
    if (m_service != null)
      m_txtService.setText(m_service.getLibelle());
    else
      m_txtService.setText("");
    setModeListService(false);
  }//GEN-LAST:event_m_bModifServiceActionPerformed

  /**
   * A null m_service marks the next Save as a creation under m_organisme.
   */
  private void m_bAddServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bAddServiceActionPerformed
    m_service = null;
    m_txtService.setText("");
    setModeListService(false);
  }//GEN-LAST:event_m_bAddServiceActionPerformed

  /**
   * Deletes the organisme selected in the combo after a confirmation that warns its services and
   * persons go too, then rebuilds all three lists through initLists. Because m_organisme is nulled
   * first, an empty organisme list leaves it null, and services are then loaded for null.
   * initLists handles its own DoleanceException; an UnauthorizedOperationException from it is
   * caught here.
   */
  private void m_bSuppAffaireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bSuppAffaireActionPerformed
    try {
      m_organisme = (DoleanceLieuTransmission) m_cbOrganisme.getSelectedItem();
      if (m_organisme != null) {
        if (ToolsUI.showYesNo(m_doleanceUI, "Voulez vous effacer l'organisme "
            + m_organisme.getLibelle() + "?\n"
            + "Attention les services et personnes associés à cette organisme seront aussi éffacés.")) {
          ((ModuleDoleance) m_doleanceUI.getModule()).deleteLieuTransmission(m_organisme);

          m_organisme = null;
          initLists();
        }
      }
    } catch (DoleanceException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la suppression du lieu de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la suppression du lieu de transmission", e);
    } catch (UnauthorizedOperationException e) {
      m_doleanceUI.getLogger().log(Level.SEVERE,
          "Erreur dans la suppression du lieu de transmission", e);
      ToolsUI.showError(m_doleanceUI,
          "Erreur dans la suppression du lieu de transmission", e);
    }
  }//GEN-LAST:event_m_bSuppAffaireActionPerformed

  /**
   * Prefills the field from m_organisme, which the organisme combo listener, initLists, saves and
   * Cancel keep in step. A null value gives an empty field, and a following Save creates an
   * organisme.
   */
  private void m_bModifAffaireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bModifAffaireActionPerformed
    if (m_organisme != null)
      m_txtOrganise.setText(m_organisme.getLibelle());
    else
      m_txtOrganise.setText("");
    setModeListAffaire(false);
  }//GEN-LAST:event_m_bModifAffaireActionPerformed

  /**
   * A null m_organisme marks the next Save as a creation of a new organisme.
   */
  private void m_bAddAffaireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bAddAffaireActionPerformed
    m_organisme = null;
    m_txtOrganise.setText("");
    setModeListAffaire(false);
  }//GEN-LAST:event_m_bAddAffaireActionPerformed
}
