/*
 * Side panel for the impound record creation screen, holding cancel, save, dashboard and print
 * buttons stacked vertically at a fixed 110 by 25 size. Save is enabled by the creation role.
 * Dashboard and print stay disabled until a save through the main panel succeeds, after which
 * print follows the print role. Every action goes through the owning SwingFourriereUI, and
 * failures are logged there at SEVERE and shown through its error display.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.fourriere.FourriereException;

import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingFourriereCreateSide extends JPanel {

  private static final long serialVersionUID = 1678162175726093231L;

  /**
   * Owning UI, used for role checks, panel switching, logging and error display; it must be
   * non-null because the constructor queries it.
   */
  SwingFourriereUI m_fourriereUI;

  private JButton jButton1;
  private JButton jButton2;
  private JButton m_bPrint;
  private JButton m_bTblBord;

  /**
   * The record given at construction, passed unchanged to the dashboard and print actions; this
   * panel never replaces it.
   */
  private RegistreFourriere m_registreFourriere = null;

  /**
   * Constructor
   */
  public SwingFourriereCreateSide(SwingFourriereUI fourriereUI, RegistreFourriere fourriere) {

    this.m_fourriereUI = fourriereUI;
    this.m_registreFourriere = fourriere;

    // Must run before the role check below, because that check enables a button created here.
    initComponents();

    IRole role_c = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.CREATION);
    boolean enabled_c = m_fourriereUI.isInRole(role_c);
    jButton2.setEnabled(enabled_c);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {

    jButton1 = new JButton();
    jButton2 = new JButton();
    m_bTblBord = new JButton();
    m_bPrint = new JButton();

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    setOpaque(false);
    jButton1.setText("Annuler");
    jButton1.setMaximumSize(new java.awt.Dimension(110, 25));
    jButton1.setMinimumSize(new java.awt.Dimension(110, 25));
    jButton1.setPreferredSize(new java.awt.Dimension(110, 25));
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    add(jButton1);

    jButton2.setText("Enregistrer");
    jButton2.setMaximumSize(new java.awt.Dimension(110, 25));
    jButton2.setMinimumSize(new java.awt.Dimension(110, 25));
    jButton2.setPreferredSize(new java.awt.Dimension(110, 25));
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton2ActionPerformed(evt);
      }
    });

    add(jButton2);

    m_bTblBord.setText("Tableau de bord");
    // Stays disabled until a successful save; see jButton2ActionPerformed.
    m_bTblBord.setEnabled(false);
    m_bTblBord.setMargin(new java.awt.Insets(2, 1, 2, 1));
    m_bTblBord.setMaximumSize(new java.awt.Dimension(110, 25));
    m_bTblBord.setMinimumSize(new java.awt.Dimension(110, 25));
    m_bTblBord.setPreferredSize(new java.awt.Dimension(110, 25));
    m_bTblBord.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bTblBordActionPerformed(evt);
      }
    });


    add(m_bTblBord);
    m_bPrint.setText("Imprimer");
    m_bPrint.setEnabled(false);
    m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
    m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
    m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
    m_bPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_bPrintActionPerformed(evt);
      }
    });


    add(m_bPrint);

  }

  private void m_bTblBordActionPerformed(java.awt.event.ActionEvent evt) {
    // Panels are closed before the dashboard is displayed, so if displaying fails, the error is
    // reported after the panels are already gone.
    m_fourriereUI.closePanels();
    try {
      m_fourriereUI.displayTableauDeBord(m_registreFourriere);
    } catch (FourriereException e) {
      m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des données.", e);
      quit("Erreur lors de l'enregistrement des données.", e);
    }
  }

  private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
    try {
      m_fourriereUI.printRegistreFourriere(m_registreFourriere);
    } catch (FourriereException e) {
      m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression.", e);
      quit("Erreur lors de l'impression.", e);
    }
  }

  private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
    // The main panel must be a SwingFourriereCreateMain, or the cast throws ClassCastException
    // before any save is tried.
    SwingFourriereCreateMain mainPanel = (SwingFourriereCreateMain)(m_fourriereUI.getMainPanel());
    try {
      // Buttons change only when saveFourriere returns true. A false result leaves print and
      // dashboard as they were, and an exception is logged and reported without enabling them.
      if(mainPanel.saveFourriere()) {
    	IRole role_c = ModuleDescriptorConstants.MDESC_FOURRIERE.getRole(BasicModeEnum.IMPRESSION);
        boolean enabled_c = m_fourriereUI.isInRole(role_c);
        m_bPrint.setEnabled(enabled_c);
        m_bTblBord.setEnabled(true);
      }
    } catch (FourriereException e) {
      m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des données.", e);
      quit("Erreur lors de l'enregistrement des données.", e);
    }
  }

  /**
   * Cancel closes the panels without saving anything.
   */
  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
    m_fourriereUI.closePanels();
  }

  /**
   * Only displays the error through the owning UI; the panel itself is not closed.
   */
  private void quit(String msg, FourriereException e) {
    m_fourriereUI.displayError(msg,e);
  }
}
