package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Button column beside SwingAdminTarifMain. Each button forwards its action to the main panel held
 * by the shared SwingAdminUI.
 */
public class SwingAdminTarifSide extends JPanel {

   private static final long serialVersionUID = 4421974456592644304L;
   /**
    * Codes for setEnableBouton. NOUVEAU has a branch of its own and is also set from inside the
    * MODIFIER branch.
    */
   public static final int MODIFIER = 1;
   public static final int NOUVEAU = 2;
   public static final int SUPPRIMER = 3;
   SwingAdminUI m_adminUI;
   private LogipolButton m_bFermer;
   private LogipolButton m_bModifier;
   private LogipolButton m_bNew;
   private LogipolButton m_bSupprimer;

   /** Creates new form SwingAdminTarifSide */
   public SwingAdminTarifSide(SwingAdminUI p_adminUI) {
      m_adminUI = p_adminUI;
      initComponents();
   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   private void initComponents() {

      m_bModifier = new LogipolButton();
      m_bSupprimer = new LogipolButton();
      m_bFermer = new LogipolButton();
      m_bNew = new LogipolButton();

      setOpaque(false);
      setLayout(new AbsoluteLayout());

      m_bModifier.setText("Modifier");
      m_bModifier.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            m_bModifierActionPerformed(evt);
         }
      });
      add(m_bModifier, new AbsoluteConstraints(0, 50, 110, 25));

      m_bSupprimer.setText("Supprimer");
      m_bSupprimer.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            m_bSupprimerActionPerformed(evt);
         }
      });
      add(m_bSupprimer, new AbsoluteConstraints(0, 75, 110, 25));

      m_bFermer.setMinimumSize(new Dimension(110, 23));
      m_bFermer.setText("Fermer");
      m_bFermer.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            m_bFermerActionPerformed(evt);
         }
      });
      add(m_bFermer, new AbsoluteConstraints(0, 0, 110, 25));

      m_bNew.setText("Nouveau");
      m_bNew.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            m_bNewActionPerformed(evt);
         }
      });
      add(m_bNew, new AbsoluteConstraints(0, 25, 110, -1));
   }

   /**
    * Bouton de création d'un tarif.
    * On efface les valeurs actuelles puis on réinitialise les valeurs par défaut :
    * <ul>
    * <li>Initialisation de la nouvelle date par défaut (demain)</li>
    * <li>Date modifiable</li>
    * </ul>
    *
    * @param evt
    *           évènement du clic
    */
   private void m_bNewActionPerformed(ActionEvent evt) {
      SwingAdminTarifMain lp_panel = (SwingAdminTarifMain) m_adminUI.getMainPanel();
      // nouveauTarif() already calls clear(), so this first clear only repeats it.
      lp_panel.clear();
      lp_panel.nouveauTarif();
      // Enables saving straight away although no field has changed yet. As a side effect Nouveau
      // and Supprimer are disabled until the new tariff is saved or another tariff is chosen.
      setEnableBouton(SwingAdminTarifSide.MODIFIER, true); // Active le bouton d'enregistrement du nouveau tarif
   }

   private void m_bFermerActionPerformed(ActionEvent evt) {
      m_adminUI.closePanels();
   }

   private void m_bModifierActionPerformed(ActionEvent evt) {
      ((SwingAdminTarifMain) m_adminUI.getMainPanel()).editTarif();
   }

   private void m_bSupprimerActionPerformed(ActionEvent evt) {
      ((SwingAdminTarifMain) m_adminUI.getMainPanel()).deleteTarif();
   }

   /**
    * The button keeps the same action, and editTarif decides between insert and update based on
    * the tariff object.
    */
   public void setBoutonAjouter() {
      m_bModifier.setText("Ajouter");
   }

   public void setBoutonModifier() {
      m_bModifier.setText("Modifier");
   }

   /**
    * MODIFIER and the other two buttons are kept mutually exclusive: enabling save disables
    * Nouveau and Supprimer, and disabling it enables Supprimer. Callers that want Supprimer in a
    * particular state must set it after MODIFIER, as afficheTarif does.
    */
   public void setEnableBouton(int p_code, boolean p_enable) {
      if (p_code == MODIFIER) {
         m_bModifier.setEnabled(p_enable);
         setEnableBouton(NOUVEAU, !p_enable);
         setEnableBouton(SUPPRIMER, !p_enable);
      } else if (p_code == NOUVEAU) {
         m_bNew.setEnabled(p_enable);
      } else if (p_code == SUPPRIMER) {
         m_bSupprimer.setEnabled(p_enable);
      }
   }

}
