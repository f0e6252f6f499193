/*
 * Side button panel that drives the repetitive catalogue main panel. The New, Add, Update, Delete
 * and Search handlers each fetch the UI's current main panel and call the matching method only
 * when it is a SwingRAConsigneCatalogueRepetitiveMain, while Close asks the UI to close the
 * panels. Exceptions from those calls are shown in error dialogs rather than passed on.
 * setNewCatalogue switches between add mode and edit mode for the Add, Update and Delete buttons,
 * then reapplies the role check, so a user without the creation role keeps every button but Close
 * disabled.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BsConsigneCatalogue;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau latéral de gestion des consignes répétitives :<br>
 * - Ajout<br>
 * - modification<br>
 * - suppression<br>
 * - Recherche
 */
public class SwingRAConsigneCatalogueRepetitiveSide
    extends JPanel
{
    private static final long serialVersionUID = -4733780839155455740L;

    /** l'interface graphique principale */
    private RapportActiviteUI m_raUI;

    private LogipolButton m_btAdd;
    private LogipolButton m_btDelete;
    private LogipolButton m_btFermer;
    private LogipolButton m_btNew;
    private LogipolButton m_btRecherche;
    private LogipolButton m_btUpdate;

    /**
     * Constructeur
     */
    public SwingRAConsigneCatalogueRepetitiveSide(final RapportActiviteUI raUI)
    {
        // initComponents must run before auth, because auth dereferences the button fields.
        m_raUI = raUI;
        initComponents();
        auth();
    }

    /**
     * Close is left out of the role check and stays usable for every user.
     */
    private void auth()
    {
        IRole role = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE
            .getRole( BasicModeEnum.CREATION );
        boolean inRole = m_raUI.isInRole( role );
        if (!inRole)
        {
            m_btAdd.setEnabled( inRole );
            m_btDelete.setEnabled( inRole );
            m_btNew.setEnabled( inRole );
            m_btRecherche.setEnabled( inRole );
            m_btUpdate.setEnabled( inRole );
        }
    }

    /**
     * Initialise les boutons selon l'état du mode d'ajout des catalogues.
     */
    public void setNewCatalogue(boolean newCatalogue)
    {
        // Add mode enables only Add. Edit mode enables Update and Delete and disables Add, because
        // a displayed catalogue already exists.
        if (newCatalogue)
        {
            m_btAdd.setEnabled( true );
            m_btUpdate.setEnabled( false );
            m_btDelete.setEnabled( false );
        }
        else
        {
            m_btAdd.setEnabled( false );
            m_btUpdate.setEnabled( true );
            m_btDelete.setEnabled( true );
        }
        // The role check has to run after the mode switch, otherwise the mode switch would
        // re-enable Add, Update or Delete for a user without the creation role.
        auth();
    }

    /**
     * Buttons are stacked at fixed vertical offsets in one 110-pixel column: Close 0, New 25, Add
     * 95, Update 120, Delete 145, Search 205. A height of -1 keeps the preferred height.
     */
    private void initComponents()
    {
        m_btFermer = new LogipolButton();
        m_btNew = new LogipolButton();
        m_btRecherche = new LogipolButton();
        m_btDelete = new LogipolButton();
        m_btAdd = new LogipolButton();
        m_btUpdate = new LogipolButton();

        setLayout( new AbsoluteLayout() );

        setOpaque( false );
        m_btFermer.setToolTipText( "Fermeture du panneau" );
        m_btFermer.setText( "Fermer" );
        m_btFermer.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btFermerActionPerformed( evt );
            }
        } );

        add( m_btFermer, new AbsoluteConstraints( 0, 0, 110, -1 ) );

        m_btNew.setToolTipText( "Nouvelle consigne répétitive" );
        m_btNew.setText( "Nouveau" );
        m_btNew.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btNewActionPerformed( evt );
            }
        } );

        add( m_btNew, new AbsoluteConstraints( 0, 25, 110, -1 ) );

        m_btRecherche.setToolTipText( "Recherche une consigne répétitive" );
        m_btRecherche.setText( "Rechercher" );
        m_btRecherche.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btRechercheActionPerformed( evt );
            }
        } );

        add( m_btRecherche, new AbsoluteConstraints( 0, 205, 110, -1 ) );

        m_btDelete.setToolTipText( "Supprime une consigne répétitive" );
        m_btDelete.setText( "Supprimer" );
        m_btDelete.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btDeleteActionPerformed( evt );
            }
        } );

        add( m_btDelete, new AbsoluteConstraints( 0, 145, 110, -1 ) );
        m_btAdd.setToolTipText( "Ajoute une consigne répétitive" );
        m_btAdd.setText( "Ajouter" );
        m_btAdd.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btAddActionPerformed( evt );
            }
        } );

        add( m_btAdd, new AbsoluteConstraints( 0, 95, 110, -1 ) );

        m_btUpdate.setToolTipText( "Modifie une consigne répétitive" );
        m_btUpdate.setText( "Modifier" );
        m_btUpdate.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btUpdateActionPerformed( evt );
            }
        } );

        add( m_btUpdate, new AbsoluteConstraints( 0, 120, 110, -1 ) );
    }

    /**
     * The main panel clears its form and calls back into this panel's setNewCatalogue(true), which
     * puts the buttons in add mode.
     */
    private void btNewActionPerformed(ActionEvent evt)
    {
        if (m_raUI.getMainPanel() instanceof SwingRAConsigneCatalogueRepetitiveMain)
        {
            ((SwingRAConsigneCatalogueRepetitiveMain) m_raUI.getMainPanel())
                .setNewCatalogue( true );
        }
    }

    /**
     * Both exception types show the same message and pass the exception to the error dialog.
     */
    private void btDeleteActionPerformed(ActionEvent evt)
    {
        try
        {
            if (m_raUI.getMainPanel() instanceof SwingRAConsigneCatalogueRepetitiveMain)
            {
                ((SwingRAConsigneCatalogueRepetitiveMain) m_raUI.getMainPanel())
                    .deleteCatalogue();
            }
        }
        catch (RapportActiviteException e)
        {
            ToolsUI.showError( this,
                               m_raUI,
                               "Erreur dans la suppression d'un catalogue.",
                               e );
        }
        catch (UnauthorizedOperationException e)
        {
            ToolsUI.showError( this,
                               m_raUI,
                               "Erreur dans la suppression d'un catalogue.",
                               e );
        }
    }

    /**
     * Validation and the confirmation dialog happen inside the main panel, and only module or
     * authorisation failures reach these handlers.
     */
    private void btUpdateActionPerformed(ActionEvent evt)
    {
        try
        {
            if (m_raUI.getMainPanel() instanceof SwingRAConsigneCatalogueRepetitiveMain)
            {
                ((SwingRAConsigneCatalogueRepetitiveMain) m_raUI.getMainPanel())
                    .updateCatalogue();
            }
        }
        catch (RapportActiviteException e)
        {
            ToolsUI.showError( this,
                               m_raUI,
                               "Erreur dans la mise à jour d'un catalogue.",
                               e );
        }
        catch (UnauthorizedOperationException e)
        {
            ToolsUI.showError( this,
                               m_raUI,
                               "Erreur dans la mise à jour d'un catalogue.",
                               e );
        }
    }

    /**
     * A successful creation makes the main panel switch this panel to edit mode through
     * setNewCatalogue(false).
     */
    private void btAddActionPerformed(ActionEvent evt)
    {
        try
        {
            if (m_raUI.getMainPanel() instanceof SwingRAConsigneCatalogueRepetitiveMain)
            {
                ((SwingRAConsigneCatalogueRepetitiveMain) m_raUI.getMainPanel())
                    .createCatalogue();
            }
        }
        catch (RapportActiviteException e)
        {
            ToolsUI.showError( this,
                               m_raUI,
                               "Erreur dans la création d'un catalogue.",
                               e );
        }
        catch (UnauthorizedOperationException e)
        {
            ToolsUI.showError( this,
                               m_raUI,
                               "Erreur dans la création d'un catalogue.",
                               e );
        }
    }

    private void btRechercheActionPerformed(ActionEvent evt)
    {
        try
        {
            // The search dialog is opened with three null arguments and returns the chosen
            // catalogue, or null when nothing is chosen.
            BsConsigneCatalogue catalogue = m_raUI.openRechercheConsigneCatalogueRepetitive( null,
                                                                                             null,
                                                                                             null );
            if (catalogue != null)
            {
                // displayCatalogue fills the form and sets the current catalogue, and
                // setSelectedCatalogue then highlights its row. When equals finds no matching row,
                // the form still shows the result but the table selection stays where it was.
                if (m_raUI.getMainPanel() instanceof SwingRAConsigneCatalogueRepetitiveMain)
                {
                    // on sélectionne la ligne dans le tableau
                    ((SwingRAConsigneCatalogueRepetitiveMain) m_raUI.getMainPanel())
                        .displayCatalogue( catalogue );
                    ((SwingRAConsigneCatalogueRepetitiveMain) m_raUI.getMainPanel())
                        .setSelectedCatalogue( catalogue );
                }
            }
        }
        catch (RapportActiviteException e)
        {
            // Unlike the other handlers, this error dialog is shown without the exception.
            ToolsUI.showError( this,
                               m_raUI,
                               "Erreur dans l'ouverture de la recherche des catalogues de consignes." );
        }
    }

    /**
     * The UI closes the panels, and this class makes no other change.
     */
    private void btFermerActionPerformed(ActionEvent evt)
    {
        m_raUI.closePanels();
    }
}
