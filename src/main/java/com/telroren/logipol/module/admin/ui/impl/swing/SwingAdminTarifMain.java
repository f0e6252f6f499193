package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.MultiLineLabel;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.TaTarifListRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau de gestion des tarifs des amendes
 */
public class SwingAdminTarifMain extends JPanel implements ChangeListener {

   private static final long serialVersionUID = -1263028606199252006L;
   private SwingAdminUI m_adminUI;
   private TaTarif tarifCourant;
   private ModifyChecker m_modifChecker;

   private static final String explications = "<b>Important</b>\n" + "On ne peut pas modifier ou supprimer un tarif dont la date d'application est dépassée.\n" + "Par contre si le tarif n'est pas encore utilisé, c'est à dire dont la date d'application n'est pas encore dépassée, on peut modifier la date d'application et les montants.\n\n" + "Pour créer un nouveau tarif, cliquer sur le bouton 'Nouveau', préciser ensuite la date d'application, le cas, les montants puis cliquer sur 'Ajouter'\n\n" + "Les nouveaux tarifs sont disponibles aprés redémarrage des postes Logipol.";
   private LogipolLabel titleLabel;
   private LogipolHorizontalLine horizontalLine;
   private LogipolLabel historiqueLabel;
   private LogipolLabel casLabel;
   private LogipolLabel dateLabel;
   private LogipolLabel montantAfmLabel;
   private LogipolLabel montantAfLabel;
   private LogipolLabel libelleLabel;
   private LogipolLabel listeCasLabel;
   private LogipolVerticalLine verticalLine;
   private LogipolComboBox m_cbCas;
   private LogipolDatePicker m_dateTarif;
   private LogipolLabel m_lblWarning;
   private LogipolLabel m_lblWarningIcon;
   private LogipolList m_lstHistorique;
   private LogipolList m_lstTarif;
   private JPanel m_pannelExplications;
   private LogipolTextField m_txtLibelle;
   private LogipolTextField m_txtMontantAF;
   private LogipolTextField m_txtMontantAFmaj;

   public SwingAdminTarifMain(SwingAdminUI p_adminUI) {
      m_adminUI = p_adminUI;

      m_modifChecker = new ModifyChecker();
      m_modifChecker.addChangeListener(this);

      initComponents();
      initListTaTarif();
      addModifyChecks();

      new MultiLineLabel(m_pannelExplications, true).setText(explications);
   }

   /**
    * Initialise la liste comprenant les différents cas, puis sélectionne le premier cas
    */
   public void initListTaTarif() {
      // Initialise la liste deroulante des cas possibles
      DefaultComboBoxModel lm_cbCasModel = new DefaultComboBoxModel(TaTarif.LISTE_CAS);
      m_cbCas.setModel(lm_cbCasModel);
      // Construction de la liste des cas
      String[] lv_liste_cas = TaTarif.LISTE_CAS;
      DefaultListModel lm_listModel = new DefaultListModel();
      for (int i = 0; i < lv_liste_cas.length; i++) {
         lm_listModel.addElement(lv_liste_cas[i]);
      }
      // Ajout de la liste dans le panneau des tarifs
      m_lstTarif.setListModel(lm_listModel);
      // Sélection par défaut du premier cas
      m_lstTarif.setSelectedIndex(0);

      // Personnalisation du rendu de l'historique
      m_lstHistorique.setListCellRenderer(new HistoTaTarifRenderer());

      // Affiche la liste des tarifs (et l'historique) du premier cas par défaut
      afficheTarif(1);

      // Listener rechargeant le tarif et l'historique du cas sélectionné
      ListSelectionListener listenerTarif = new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent evt) {
            afficheTarif(1);
         }
      };

      // Listener affichant les détails du tarif sélectionné dans l'historique
      ListSelectionListener listenerHisto = new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent evt) {
            afficheTarif(2);
         }
      };

      // Ajout des deux listeners
      m_lstHistorique.addListSelectionListener(listenerHisto);
      m_lstTarif.addListSelectionListener(listenerTarif);
   }

   /**
    * Le modifierChecker controle si une donnée de l'IHM est modifiée.<br>
    * Enregistre dans le modifierChecker tous les composants à surveille.
    */
   private void addModifyChecks() {
      m_modifChecker.register(m_txtLibelle);
      m_modifChecker.register(m_txtMontantAF);
      m_modifChecker.register(m_txtMontantAFmaj);
      m_modifChecker.register(m_dateTarif);
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   private void initComponents() {

      titleLabel = new LogipolLabel();
      horizontalLine = new LogipolHorizontalLine();
      m_lstTarif = new LogipolList();
      historiqueLabel = new LogipolLabel();
      casLabel = new LogipolLabel();
      montantAfmLabel = new LogipolLabel();
      montantAfLabel = new LogipolLabel();
      libelleLabel = new LogipolLabel();
      listeCasLabel = new LogipolLabel();
      verticalLine = new LogipolVerticalLine();
      m_txtLibelle = new LogipolTextField();
      m_txtMontantAF = new LogipolTextField();
      m_txtMontantAFmaj = new LogipolTextField();
      m_dateTarif = new LogipolDatePicker();
      m_cbCas = new LogipolComboBox();
      m_lstHistorique = new LogipolList();
      dateLabel = new LogipolLabel();
      m_lblWarningIcon = new LogipolLabel();
      m_lblWarning = new LogipolLabel();
      m_pannelExplications = new JPanel();

      setBackground(new java.awt.Color(255, 255, 255));
      setLayout(new AbsoluteLayout());

      titleLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
      titleLabel.setText("Tarification des amendes");
      add(titleLabel, new AbsoluteConstraints(10, 4, -1, -1));
      add(horizontalLine, new AbsoluteConstraints(5, 20, 375, 1));

      m_lstTarif.setListCellRenderer(new TaTarifListRenderer());
      m_lstTarif.setName("cas"); // NOI18N
      add(m_lstTarif, new AbsoluteConstraints(10, 40, 150, 330));

      historiqueLabel.setText("Historique");
      add(historiqueLabel, new AbsoluteConstraints(180, 25, 100, -1));

      casLabel.setText("Cas");
      add(casLabel, new AbsoluteConstraints(370, 115, 30, -1));

      montantAfmLabel.setText("Montant AFM");
      add(montantAfmLabel, new AbsoluteConstraints(510, 155, -1, -1));

      montantAfLabel.setText("Montant AF");
      add(montantAfLabel, new AbsoluteConstraints(370, 155, -1, -1));

      libelleLabel.setText("Libelle");
      add(libelleLabel, new AbsoluteConstraints(370, 72, -1, 20));

      listeCasLabel.setText("Liste des cas");
      add(listeCasLabel, new AbsoluteConstraints(10, 25, -1, -1));
      add(verticalLine, new AbsoluteConstraints(170, 20, -1, 350));
      add(m_txtLibelle, new AbsoluteConstraints(370, 90, 260, -1));

      add(m_txtMontantAF, new AbsoluteConstraints(370, 170, 120, -1));
      add(m_txtMontantAFmaj, new AbsoluteConstraints(510, 170, 120, -1));
      add(m_dateTarif, new AbsoluteConstraints(370, 40, 110, -1));
      add(m_cbCas, new AbsoluteConstraints(370, 130, 260, -1));

      m_lstHistorique.setName("historique"); // NOI18N
      add(m_lstHistorique, new AbsoluteConstraints(180, 40, 180, 150));

      dateLabel.setText("Date d'application");
      add(dateLabel, new AbsoluteConstraints(370, 25, 120, -1));

      m_lblWarningIcon.setForeground(new java.awt.Color(255, 0, 51));
      m_lblWarningIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/admin/ui/impl/swing/resources/licLockInvalid16.png"))); // NOI18N
      m_lblWarningIcon.setIconTextGap(5);
      m_lblWarningIcon.setVerticalAlignment(javax.swing.SwingConstants.TOP);
      m_lblWarningIcon.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
      m_lblWarningIcon.setWrap(true);
      add(m_lblWarningIcon, new AbsoluteConstraints(490, 40, 20, 20));

      m_lblWarning.setForeground(new java.awt.Color(255, 0, 51));
      m_lblWarning.setIconTextGap(5);
      m_lblWarning.setText("La date et les montants ne peuvent pas être modifiés car ce tarif est en cours.");
      m_lblWarning.setVerticalAlignment(javax.swing.SwingConstants.TOP);
      m_lblWarning.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
      m_lblWarning.setWrap(true);
      add(m_lblWarning, new AbsoluteConstraints(510, 40, 130, 40));

      m_pannelExplications.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
      add(m_pannelExplications, new AbsoluteConstraints(180, 200, 450, 170));
   }

   /**
    * Affiche la liste de l'historique et les tarifs de chaque instant
    *
    * @param p_switch
    *           panneau sur lequel l'utilisateur a selectionne l'action
    */
   private void afficheTarif(int p_switch) {
      // p_switch 1 reloads the history of the case selected on the left and shows its current
      // tariff; any other value shows the entry selected in the history list without querying the
      // module.
      String lv_cas = (String) m_lstTarif.getSelectedValue();

      try {
         ModuleAdmin l_module = (ModuleAdmin) m_adminUI.getModule();
         // Reset first so that a failed lookup or an empty history selection falls through to
         // clear() instead of showing the previous tariff.
         tarifCourant = null;
         if (p_switch == 1) {
            // Récupération des tarifs
            tarifCourant = l_module.getTarif(lv_cas);
            List<TaTarif> lv_tarifs = l_module.getTarifs(lv_cas);

            // Ajout des tarifs du cas dans la liste de l'historique
            DefaultListModel lm_listModel = new DefaultListModel();
            for (int i = 0; i < lv_tarifs.size(); i++) {
               lm_listModel.addElement(lv_tarifs.get(i));
            }
            m_lstHistorique.setListModel(lm_listModel);
         } else
            tarifCourant = (TaTarif) m_lstHistorique.getSelectedValue();

         if (tarifCourant != null) {
            m_txtLibelle.setText(tarifCourant.getLibelle());
            m_txtMontantAF.setText(String.valueOf(tarifCourant.getMontantAfE()));
            m_txtMontantAFmaj.setText(String.valueOf(tarifCourant.getMontantAfmE()));
            m_dateTarif.setDate(tarifCourant.getDateTarif());
            // Selecting the value in the history fires listenerHisto, which re-enters with
            // p_switch 2 and redraws the same tariff; it also keeps the history selection in step
            // when the tariff came from getTarif.
            m_lstHistorique.setSelectedValue(tarifCourant, true);
            m_cbCas.setSelectedItem(lv_cas);

            // Le cas n'est pas modifiable, la date et les montants seulement si le tarif n'est pas encore en cours
            m_cbCas.setEnabled(false);
            // A tariff whose application date is already past is locked: only the label stays
            // editable. A date equal to now or later still counts as not yet in force.
            boolean lb_enabled = !tarifCourant.getDateTarif().before(new Date());
            m_dateTarif.setEnabled(lb_enabled);
            m_txtMontantAF.setEnabled(lb_enabled);
            m_txtMontantAFmaj.setEnabled(lb_enabled);

            // Message d'avertissement associe
            m_lblWarningIcon.setVisible(!lb_enabled);
            m_lblWarning.setVisible(!lb_enabled);
         } else
            clear();

         // Met à jour les boutons du panneau de droite
         SwingAdminTarifSide lp_side = (SwingAdminTarifSide) m_adminUI.getSidePanel();
         // Loading a tariff always starts with nothing to save; MODIFIER is turned back on by
         // stateChanged as soon as a watched field changes. Disabling it re-enables Nouveau and
         // Supprimer, so Supprimer is set afterwards to follow the lock.
         lp_side.setEnableBouton(SwingAdminTarifSide.MODIFIER, false);
         lp_side.setEnableBouton(SwingAdminTarifSide.SUPPRIMER, tarifCourant != null && m_dateTarif.isEnabled());
         // Leaves "Ajouter" mode if the user was creating a tariff and then picked another one.
         lp_side.setBoutonModifier();

         // Must come after every field has been filled, otherwise the setText/setDate calls above
         // would count as user edits and re-enable the save button.
         m_modifChecker.reset();

      } catch (AdminException lr_e) {
         m_adminUI.getLogger().log(Level.SEVERE, "", lr_e);
         ToolsUI.showError(m_adminUI, "Erreur lors de la recuperation du tarif", lr_e);
      }
   }

   /**
    * Vide tous les champs du panneau sur lequel on a lancé l'action
    */
   public void clear() {
      m_txtLibelle.setText("");
      m_txtMontantAF.setText("");
      m_txtMontantAFmaj.setText("");
      // An empty form defaults to today, which passes the "not before now" test, so the date stays
      // editable.
      m_dateTarif.setDate(new Date());

      // Champs modifiables
      m_cbCas.setEnabled(true);
      m_dateTarif.setEnabled(true);
      m_txtMontantAF.setEnabled(true);
      m_txtMontantAFmaj.setEnabled(true);

      // Message d'avertissement
      m_lblWarningIcon.setVisible(false);
      m_lblWarning.setVisible(false);
   }

   /**
    * Vérifie que le libellé et les montants sont renseignés, sinon affiche les champs manquants
    */
   public boolean isFormValid() {
      MessagesValidationResult lmvr_result = new MessagesValidationResult("Veuillez indiquer :");
      // Only emptiness is checked here; a non-numeric amount is caught later as
      // NumberFormatException in editTarif.
      if (m_txtLibelle.getText().length() == 0) {
         lmvr_result.reject("un libellé");
      }
      if (m_txtMontantAF.getText().length() == 0) {
         lmvr_result.reject("un montant AF");
      }
      if (m_txtMontantAFmaj.getText().length() == 0) {
         lmvr_result.reject("un montant AFM");
      }

      if (lmvr_result.hasRejections()) {
         ValidationResultPane.showValidationResult(this, m_adminUI.getProduct().getName(), lmvr_result);
         return false;
      } else
         return true;
   }

   /**
    * Définit le comportement de l'application après un clic sur le "nouveau tarif" :
    * <ul>
    * <li>Nouveau tarif vide</li>
    * <li>Définition de la date par défaut : demain</li>
    * <li>Le bouton modifier est maintenant l'ajout de nouveau tarif</li>
    * </ul>
    */
   public void nouveauTarif() {
      clear();
      // The fresh object has no case yet; clear() left m_cbCas enabled, so editTarif will set the
      // case from the combo box.
      tarifCourant = ((ModuleAdmin) m_adminUI.getModule()).createTaTarif();
      Calendar lc_tomorrow = Calendar.getInstance();
      // Tomorrow keeps the default date out of the past, so saving a new tariff does not trigger
      // the confirmation dialog.
      lc_tomorrow.add(Calendar.DATE, 1);
      m_dateTarif.setDate(lc_tomorrow.getTime());
      // JList ignores index -1, so the history selection is kept and listenerHisto does not run.
      m_lstHistorique.setSelectedIndex(-1);

      // Le bouton Modifier s'appelle desormais Ajouter
      SwingAdminTarifSide lp_side = (SwingAdminTarifSide) m_adminUI.getSidePanel();
      lp_side.setBoutonAjouter();
   }

   /**
    * Enregistre en base le tarif courant apres validation du formulaire, puis reaffiche les tarifs
    */
   public void editTarif() {
      try {
         if (isFormValid()) {
            // Demande de confirmation si la date d'application est dans le passé
            int lv_switch = 0;
            // A past date is only asked about while the field is editable, because once saved it
            // will be locked by afficheTarif.
            if (m_dateTarif.isEnabled() && m_dateTarif.getDate().before(new Date())) {
               String message = "<html>Attention, une date d'application du tarif avant aujourd'hui<br>"
                     + "ne pourra plus être modifiée.</html>";
               lv_switch = JOptionPane.showConfirmDialog(this, message, m_adminUI.getProduct().getName(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            }

            if (lv_switch == JOptionPane.YES_OPTION) { // Enregistrement du tarif
               // Both amounts are parsed before anything is written, so a non-numeric field stops
               // the save and leaves the date, case and label unchanged. The amounts are set even
               // when their fields are disabled, where they still hold the loaded values.
               tarifCourant.setMontantAfE(Double.parseDouble(m_txtMontantAF.getText()));
               tarifCourant.setMontantAfmE(Double.parseDouble(m_txtMontantAFmaj.getText()));
               // On ne modifie la date et le cas que si les champs sont modifiables
               if (m_dateTarif.isEnabled())
                  tarifCourant.setDateTarif(m_dateTarif.getDate());
               if (m_cbCas.isEnabled())
                  tarifCourant.setCas((String) m_cbCas.getSelectedItem());
               tarifCourant.setLibelle(m_txtLibelle.getText());
               tarifCourant.save();

               // An enabled case box means a new tariff, so the module's cached list is reloaded
               // and the whole case is redisplayed. Otherwise only the edited history entry is
               // shown again.
               if (m_cbCas.isEnabled()) {
                  // Recharge la liste des tarifs
                  ((ModuleAdmin) m_adminUI.getModule()).reloadListeTarifs();
                  afficheTarif(1);
               } else {
                  afficheTarif(2);
               }
            }
         }
      } catch (NumberFormatException lnfe_e) {
         erreur(lnfe_e);
      } catch (DataAccessException lda_e) {
         erreur(lda_e);
      } catch (UnauthorizedOperationException luoe_e) {
         erreur(luoe_e);
      } catch (AdminException lae_e) {
         erreur(lae_e);
      }
   }

   public void deleteTarif() {
      try {
         // Deletion relies on the Supprimer button having been enabled only for a tariff that is
         // not yet in force.
         tarifCourant.delete();

         // Recharge la liste des tarifs
         ((ModuleAdmin) m_adminUI.getModule()).reloadListeTarifs();
         afficheTarif(1);
      } catch (DataAccessException lda_e) {
         erreur(lda_e);
      } catch (UnauthorizedOperationException luoe_e) {
         erreur(luoe_e);
      } catch (AdminException lae_e) {
         erreur(lae_e);
      }
   }

   private void erreur(Exception pe_exception) {
      m_adminUI.getLogger().log(Level.SEVERE, "", pe_exception);
      ToolsUI.showError(m_adminUI, "Erreur lors de la l'enregistrement du tarif", pe_exception);
   }

   /**
    * Called by ModifyChecker for any change in a registered field. Enabling MODIFIER also disables
    * Nouveau and Supprimer until the tariff is saved or reloaded.
    */
   public void stateChanged(ChangeEvent e) {
      ((SwingAdminTarifSide) m_adminUI.getSidePanel()).setEnableBouton(SwingAdminTarifSide.MODIFIER, true);
   }

}
