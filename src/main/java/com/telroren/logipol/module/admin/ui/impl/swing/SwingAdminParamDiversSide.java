/*
 * Builds a side column of buttons in the admin UI that open the other settings screens. Each
 * screen button calls one display or open method on the shared SwingAdminUI. If that call throws
 * AdminException, the handler logs it at SEVERE level with the exception attached and then passes
 * the same French message and exception to displayError. The panel keeps no state of its own
 * beyond the UI reference and its components. The buttons sit in an inner vertical box pinned to
 * the top of the panel, with two empty labels used as spacers.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.module.admin.AdminException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.logging.Level;

import javax.swing.BoxLayout;

public class SwingAdminParamDiversSide extends javax.swing.JPanel
{

    private static final long serialVersionUID = -4672645440255580322L;

    /**
     * Shared admin UI. It is the target of every button handler here and also supplies the logger
     * used when a handler fails.
     */
    SwingAdminUI m_adminUI;

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton m_bClose;
    private javax.swing.JButton m_bGestionExpert;
    private javax.swing.JButton m_bGestionFourriere;
    /**
     * The four LogipolButton entries get only text, plus a tooltip for Référentielles, in
     * initComponents. The JButton entries have their 110x25 size and centered alignment set
     * explicitly.
     */
    private com.telroren.logipol.component.swing.LogipolButton m_bGestionReglement;
    private com.telroren.logipol.component.swing.LogipolButton m_bListeReferentielles;
    private javax.swing.JButton m_bRadar;
    private com.telroren.logipol.component.swing.LogipolButton m_bTa;
    private com.telroren.logipol.component.swing.LogipolButton m_btHoraires;

    public SwingAdminParamDiversSide(SwingAdminUI adminUI)
    {
        m_adminUI = adminUI;

        initComponents();
    }

    private void initComponents()
    {
        jPanel1 = new javax.swing.JPanel();
        m_bClose = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        m_bGestionFourriere = new javax.swing.JButton();
        m_bGestionExpert = new javax.swing.JButton();
        m_bRadar = new javax.swing.JButton();
        m_btHoraires = new com.telroren.logipol.component.swing.LogipolButton();
        m_bTa = new com.telroren.logipol.component.swing.LogipolButton();
        m_bGestionReglement = new com.telroren.logipol.component.swing.LogipolButton();
        jLabel2 = new javax.swing.JLabel();
        m_bListeReferentielles = new com.telroren.logipol.component.swing.LogipolButton();

        // BorderLayout with jPanel1 placed at NORTH keeps the button box at its preferred height
        // at the top instead of stretching to fill the panel.
        setLayout(new BorderLayout());

        setOpaque(false);

        // In a vertical BoxLayout, add order is screen order: Fermer, spacer, Gestion Fourrière,
        // Gestion Expert, Radar, Horaires, Timbre amende, Réglement, spacer, Référentielles.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

        jPanel1.setOpaque(false);
        m_bClose.setText("Fermer");
        // Alignment 0.5 centers the button in the box column. BoxLayout honours the 110x25
        // maximum, so the button keeps that width instead of filling the column.
        m_bClose.setAlignmentX(0.5F);
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bCloseActionPerformed(evt);
                }
            });

        jPanel1.add(m_bClose);

        // Empty 10x10 label used as a fixed gap between Fermer and the management buttons.
        jLabel1.setMaximumSize(new Dimension(10, 10));
        jLabel1.setMinimumSize(new Dimension(10, 10));
        jLabel1.setPreferredSize(new Dimension(10, 10));
        jPanel1.add(jLabel1);

        m_bGestionFourriere.setText("Gestion Fourrière");
        m_bGestionFourriere.setAlignmentX(0.5F);
        // A 1-pixel side margin leaves more of the 110-pixel width for the longer "Gestion
        // Fourrière" text.
        m_bGestionFourriere.setMargin(new Insets(2, 1, 2, 1));
        m_bGestionFourriere.setMaximumSize(new Dimension(110, 25));
        m_bGestionFourriere.setMinimumSize(new Dimension(110, 25));
        m_bGestionFourriere.setPreferredSize(new Dimension(110, 25));
        m_bGestionFourriere
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bGestionFourriereActionPerformed(evt);
                }
            });

        jPanel1.add(m_bGestionFourriere);

        m_bGestionExpert.setText("Gestion Expert");
        m_bGestionExpert.setAlignmentX(0.5F);
        m_bGestionExpert.setMaximumSize(new Dimension(110, 25));
        m_bGestionExpert.setMinimumSize(new Dimension(110, 25));
        m_bGestionExpert.setPreferredSize(new Dimension(110, 25));
        m_bGestionExpert
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bGestionExpertActionPerformed(evt);
                }
            });

        jPanel1.add(m_bGestionExpert);

        m_bRadar.setText("Radar");
        m_bRadar.setAlignmentX(0.5F);
        m_bRadar.setMaximumSize(new Dimension(110, 25));
        m_bRadar.setMinimumSize(new Dimension(110, 25));
        m_bRadar.setPreferredSize(new Dimension(110, 25));
        m_bRadar
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bRadarActionPerformed(evt);
                }
            });

        jPanel1.add(m_bRadar);

        m_btHoraires.setText("Horaires");
        m_btHoraires
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    btHorairesActionPerformed(evt);
                }
            });

        jPanel1.add(m_btHoraires);

        m_bTa.setText("Timbre amende");
        m_bTa
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bTaActionPerformed(evt);
                }
            });

        jPanel1.add(m_bTa);

        m_bGestionReglement.setText("Réglement");
        m_bGestionReglement
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bGestionReglementActionPerformed(evt);
                }
            });

        jPanel1.add(m_bGestionReglement);

        // Second 10x10 spacer, which sets Référentielles apart from the buttons above it.
        jLabel2.setMaximumSize(new java.awt.Dimension(10, 10));
        jLabel2.setMinimumSize(new java.awt.Dimension(10, 10));
        jLabel2.setPreferredSize(new java.awt.Dimension(10, 10));
        jPanel1.add(jLabel2);

        m_bListeReferentielles.setToolTipText("Gestion des listes référentielles (Marque de véhicule, Race d'animaux, ...)");
        m_bListeReferentielles.setText("Référentielles");
        m_bListeReferentielles
            .addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    m_bListeReferentiellesActionPerformed(evt);
                }
            });

        jPanel1.add(m_bListeReferentielles);

        add(jPanel1, BorderLayout.NORTH);

    }

    /**
     * This is the pattern every screen handler here follows. It calls one SwingAdminUI method and
     * catches only AdminException. It logs first at SEVERE with the exception, then shows the same
     * message to the user through displayError. Any other exception is not caught and leaves the
     * handler.
     */
    private void m_bListeReferentiellesActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            m_adminUI.openGestionListeReferentielle();
        }
        catch (AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                                      "Erreur lors de l'ouverture de la gestion des listes référentielles",
                                      e);
            m_adminUI.displayError("Erreur lors de l'ouverture de la gestion des listes référentielles", e);
        }
    }

    /**
     * Opens the Réglement side panel through displayReglementSide. Failures are handled with the
     * shared log-then-display pattern.
     */
    private void m_bGestionReglementActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            m_adminUI.displayReglementSide();
        }
        catch (AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                                      "Erreur lors de l'ouverture de la gestion des réglements",
                                      e);
            m_adminUI.displayError("Erreur lors de l'ouverture de la gestion des réglements", e);
        }
    }

    /**
     * Opens the timbre amende screen through displayTimbresAmende. An AdminException is logged and
     * shown with its own message.
     */
    private void m_bTaActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            m_adminUI.displayTimbresAmende();
        }
        catch (AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                                      "Erreur lors de l'ouverture de la gestion des timbres amendes",
                                      e);
            m_adminUI.displayError("Erreur lors de l'ouverture de la gestion des timbres amendes", e);
        }
    }

    /**
     * Opens the radar screen through displayGestionRadar, using the same AdminException handling
     * as the other buttons.
     */
    private void m_bRadarActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            m_adminUI.displayGestionRadar();
        }
        catch (AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                                      "Erreur lors de l'ouverture de la gestion des radars",
                                      e);
            m_adminUI.displayError("Erreur lors de l'ouverture de la gestion des radars", e);
        }
    }

    /**
     * Handler for the Horaires button. It calls displayGestionHoraires and reports an
     * AdminException with the horaires message.
     */
    private void btHorairesActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            m_adminUI.displayGestionHoraires();
        }
        catch (AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                                      "Erreur lors de l'ouverture de la gestion des horaires",
                                      e);
            m_adminUI.displayError("Erreur lors de l'ouverture de la gestion des horaires", e);
        }
    }

    /**
     * Fermer has no try block: it only calls closePanels and reports nothing itself.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
        m_adminUI.closePanels();
    }

    /**
     * Opens expert management through displayGestionExpert. An AdminException is logged at SEVERE
     * and then shown to the user.
     */
    private void m_bGestionExpertActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            m_adminUI.displayGestionExpert();
        }
        catch (AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                                      "Erreur lors de l'ouverture de la gestion des experts",
                                      e);
            m_adminUI.displayError("Erreur lors de l'ouverture de la gestion des experts", e);
        }
    }

    /**
     * Opens fourrière management through displayGestionFourriere. Failures go to the log first and
     * then to displayError with the same message.
     */
    private void m_bGestionFourriereActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            m_adminUI.displayGestionFourriere();
        }
        catch (AdminException e)
        {
            m_adminUI.getLogger().log(Level.SEVERE,
                                      "Erreur lors de l'ouverture de la gestion des fourrière",
                                      e);
            m_adminUI.displayError("Erreur lors de l'ouverture de la gestion des fourrière", e);
        }
    }
}
