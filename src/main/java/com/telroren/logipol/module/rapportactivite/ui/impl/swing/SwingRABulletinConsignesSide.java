/*
 * Side panel of action buttons for the bulletin being edited in the main panel that the activity
 * report UI currently shows. The constructor stores the UI and the callback, builds the buttons,
 * then enables them according to the user's roles. Most handlers first fetch the main panel from
 * m_raUI and act only when it is a SwingRABulletinConsignesMain; otherwise the click does nothing.
 * Checked exceptions are reported through ToolsUI dialogs, and closing ends by asking the UI to
 * close its panels.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.ICallbackBulletin;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Pane lateral pour la gestion d'un bulletin.
 * 
 * @see SwingRABulletinConsignesMain
 * 
 */
public class SwingRABulletinConsignesSide extends JPanel
{
    /**
     * ID version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * UI entry point used for role checks, locating the main panel, opening dialogs, reaching the
     * module and frame, and closing panels.
     */
    private RapportActiviteUI m_raUI;

    /**
     * Notified with changeBulletin after a bulletin is kept, or with rollback when the user
     * declines to save on close.
     */
    private ICallbackBulletin m_callbackBulletin;

    /**
     * Creates new form SwingRABulletinConsignesSide
     */
    public SwingRABulletinConsignesSide(RapportActiviteUI raUI,
            ICallbackBulletin callbackBulletin)
            throws UnauthorizedOperationException
    {
        // Both fields must be set before auth(), which reads m_raUI.
        m_raUI = raUI;
        m_callbackBulletin = callbackBulletin;
        // Must run before auth(), because auth() calls setEnabled on the buttons created here.
        initComponents();
        auth();
    }

    /**
     * Creation rights govern the catalogue, repetitive, save and crew buttons, and printing rights
     * govern the print button; Fermer is never disabled. Rights are read once, at construction, so
     * a later role change is not reflected.
     */
    private void auth()
    {
        IRole role = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE
                .getRole(BasicModeEnum.CREATION);
        boolean inRoleCreation = m_raUI.isInRole(role);
        m_btConsigneCatalogue.setEnabled(inRoleCreation);
        m_btConsigneRepetitive.setEnabled(inRoleCreation);
        m_btEnregistrer.setEnabled(inRoleCreation);
        m_btEquipage.setEnabled(inRoleCreation);

        IRole role2 = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE
                .getRole(BasicModeEnum.IMPRESSION);
        boolean inRoleImpression = m_raUI.isInRole(role2);
        m_btPrint.setEnabled(inRoleImpression);
    }

    /**
     * Places every widget with AbsoluteLayout at x = 0; in AbsoluteConstraints a width or height
     * of -1 means the preferred size. From top to bottom: Fermer at 0, Enregistrer at 25, Imprimer
     * at 50, Equipages at 115, the label at 170, Catalogue at 185, Répétitive at 210.
     */
    private void initComponents()
    {
        m_bFermer = new JButton();
        m_btEnregistrer = new JButton();
        logipolLabel1 = new LogipolLabel();
        m_btConsigneCatalogue = new LogipolButton();
        m_btConsigneRepetitive = new LogipolButton();
        m_btEquipage = new LogipolButton();
        m_btPrint = new LogipolButton();

        setLayout(new AbsoluteLayout());

        // Not opaque, so whatever lies behind the panel shows through it.
        setOpaque(false);
        m_bFermer.setText("Fermer");
        m_bFermer.setToolTipText("Fermeture du panneau");
        // Fixed at 110 by 25, matching the 110 width given to the LogipolButtons and the 25-pixel
        // step between rows.
        m_bFermer.setMaximumSize(new Dimension(110, 25));
        m_bFermer.setMinimumSize(new Dimension(110, 25));
        m_bFermer.setPreferredSize(new Dimension(110, 25));
        // A mouse click on this button does not request keyboard focus.
        m_bFermer.setRequestFocusEnabled(false);
        m_bFermer.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                bFermerActionPerformed(evt);
            }
        });

        // Width and height of -1 mean the 110 by 25 preferred size set above.
        add(m_bFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
                0, -1, -1));

        m_btEnregistrer.setText("Enregistrer");
        m_btEnregistrer.setToolTipText("Enregistre le service journalier courant");
        m_btEnregistrer.setMaximumSize(new Dimension(110, 25));
        m_btEnregistrer.setMinimumSize(new Dimension(110, 25));
        m_btEnregistrer.setPreferredSize(new Dimension(110, 25));
        m_btEnregistrer.setRequestFocusEnabled(false);
        m_btEnregistrer.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btEnregistrerActionPerformed(evt);
            }
        });
        add(m_btEnregistrer, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                0, 25, -1, -1));

        // White text; the label heads the consigne buttons placed below it.
        logipolLabel1.setForeground(new java.awt.Color(255, 255, 255));
        logipolLabel1.setText("Gestion des consignes");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
                170, -1, -1));

        m_btConsigneCatalogue.setToolTipText("Gestion des textes de catalogues");
        m_btConsigneCatalogue.setText("Catalogue");
        m_btConsigneCatalogue.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_btConsigneCatalogueActionPerformed(evt);
            }
        });
        add(m_btConsigneCatalogue,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 185, 110,
                        -1));

        m_btConsigneRepetitive.setToolTipText("Gestion des consignes répétitives");
        m_btConsigneRepetitive.setText("Répétitive");
        m_btConsigneRepetitive.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_btConsigneRepetitiveActionPerformed(evt);
            }
        });
        add(m_btConsigneRepetitive,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 210, 110,
                        -1));

        m_btEquipage.setToolTipText("Gestion de l'equipage");
        m_btEquipage.setText("Equipages");
        m_btEquipage.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_btEquipageActionPerformed(evt);
            }
        });
        add(m_btEquipage, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
                115, 110, -1));

        m_btPrint.setToolTipText("Imprime le bulletin");
        m_btPrint.setText("Imprimer");
        m_btPrint.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btPrintActionPerformed(evt);
            }
        });
        add(m_btPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50,
                110, -1));

    }

    /**
     * Prints only when the main panel reports its form as valid; when it is invalid, nothing is
     * printed from here.
     */
    private void btPrintActionPerformed(ActionEvent evt)
    {
        try
        {
            if (m_raUI.getMainPanel() instanceof SwingRABulletinConsignesMain)
            {
                SwingRABulletinConsignesMain main = (SwingRABulletinConsignesMain) m_raUI.getMainPanel();
                if (main.isFormValid(true))
                {
                    m_raUI.executePrintBulletin(main.getBulletin());
                }
            }
        }
        catch (RapportActiviteException e)
        {
            ToolsUI.showError(this, m_raUI, "Erreur lors de l'impression du bulletin.", e);
        }
    }

    /**
     * Unlike the bulletin actions, this one does not depend on the main panel.
     */
    private void m_btConsigneRepetitiveActionPerformed(ActionEvent evt)
    {
        try
        {
            m_raUI.openConsigneCatalogueRepetitive();
        }
        catch (RapportActiviteException e)
        {
            ToolsUI.showError(this, m_raUI, "Erreur lors de l'ouverture du catalogue des textes de consignes.", e);
        }
    }

    private void m_btConsigneCatalogueActionPerformed(ActionEvent evt)
    {
        try
        {
            m_raUI.openConsigneTexteCatalogue();
        }
        catch (RapportActiviteException e)
        {
            ToolsUI.showError(this, m_raUI, "Erreur lors de l'ouverture des textes catalogues.", e);
        }
    }

    /**
     * Opens the crew dialog for the date of the service journalier shown in the main panel.
     */
    private void m_btEquipageActionPerformed(ActionEvent evt)
    {
        try
        {
            if (m_raUI.getMainPanel() instanceof SwingRABulletinConsignesMain)
            {
                SwingRABulletinConsignesMain main = (SwingRABulletinConsignesMain) m_raUI.getMainPanel();
                m_raUI.openEquipage(main.getServiceJournalier().getDateService());
            }
        }
        catch (RapportActiviteException e)
        {
            ToolsUI.showError(this, m_raUI, "Gestion des équipages.", e);
        }
    }

    /**
     * Saving is gated by isSaveBulletin(). When it returns false, nothing is saved and no message
     * is shown from here.
     */
    private void btEnregistrerActionPerformed(ActionEvent evt)
    {
        try
        {
            if (m_raUI.getMainPanel() instanceof SwingRABulletinConsignesMain)
            {
                SwingRABulletinConsignesMain main = (SwingRABulletinConsignesMain) m_raUI.getMainPanel();
                if (main.isSaveBulletin())
                {
                    // The module is cast to ModuleRapportActivite so the whole service journalier,
                    // not just the bulletin, can be saved.
                    ModuleRapportActivite module = (ModuleRapportActivite) m_raUI.getModule();
                    module.saveServiceJournalier(main.getServiceJournalier());
                    // Reinitialises the main panel after the save. The callback below therefore
                    // receives the bulletin as it stands after init().
                    main.init();
                    ToolsUI.showInfo(this, m_raUI, "Le service journalier et le bulletin sont enregistrés.");
                    m_callbackBulletin.changeBulletin(main.getBulletin());
                }
            }
        }
        catch (RapportActiviteException e)
        {
            // Errors here are reported against the frame, whereas the other handlers report
            // against this panel.
            ToolsUI.showError(m_raUI.getFrame(), m_raUI, "Erreur dans l'enregistrement du service journalier.", e);
        }
        catch (UnauthorizedOperationException e)
        {
            // Missing rights are shown as an access message rather than an error.
            ToolsUI.showAcces(m_raUI, "Sauvegarde du service journalier", e);
        }
    }

    /**
     * Only an edited bulletin triggers a question. On yes, the callback gets the bulletin if
     * isSaveBulletin() allows it, otherwise an info message explains it is not counted. On no, the
     * callback rolls back. Unlike Enregistrer, no module save is called here.
     */
    private void bFermerActionPerformed(ActionEvent evt)
    {
        try
        {
            if (m_raUI.getMainPanel() instanceof SwingRABulletinConsignesMain)
            {
                SwingRABulletinConsignesMain panel = (SwingRABulletinConsignesMain) m_raUI.getMainPanel();
                if (panel.hasChanged())
                {
                    boolean save = ToolsUI.showYesNo(m_raUI.getFrame(), m_raUI,
                            "Le bulletin a été modifié. Voulez-vous enregistrer le bulletin ?");
                    if (save)
                    {
                        if (panel.isSaveBulletin())
                        {
                            m_callbackBulletin.changeBulletin(panel.getBulletin());
                        }
                        else
                        {
                            ToolsUI.showInfo(m_raUI.getFrame(), m_raUI,
                                    "Ce bulletin n'est pas pris en compte dans le service journalier.");
                        }
                    }
                    else
                    {
                        m_callbackBulletin.rollback();
                    }
                }
            }
        }
        catch (RapportActiviteException e)
        {
            // Unlike the other handlers, this message is shown without the exception.
            ToolsUI.showError(m_raUI.getFrame(), m_raUI, "Erreur dans la définition du bulletin de service.");
        }
        catch (UnauthorizedOperationException e)
        {
            ToolsUI.showAcces(m_raUI, "Sauvegarde du bulletin", e);
        }

        // Outside the try, so the panels close after every caught outcome, including a declined
        // save or an error dialog.
        m_raUI.closePanels();
    }

    /**
     * Widget fields below are null until initComponents() creates them.
     */
    private javax.swing.JButton m_bFermer;

    private javax.swing.JButton m_btEnregistrer;

    /**
     * Caption placed above the consigne buttons.
     */
    private LogipolLabel logipolLabel1;

    /**
     * Enabled only with creation rights; opens the catalogue texts.
     */
    private LogipolButton m_btConsigneCatalogue;

    private LogipolButton m_btConsigneRepetitive;

    /**
     * Enabled only with creation rights; placed between Imprimer and the consigne section.
     */
    private LogipolButton m_btEquipage;

    /**
     * The only button governed by the printing role instead of the creation role.
     */
    private LogipolButton m_btPrint;

    // End of variables declaration//GEN-END:variables

}
