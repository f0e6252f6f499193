/*
 * Swing panel that lists the repetitive instruction catalogues in a single-selection table and
 * edits one of them through a name field, start and end date pickers and an instruction text area.
 * Construction builds the widgets, loads every catalogue from the module into the table, then
 * either selects and shows the first row or clears the form when the list is empty, and finally
 * disables input for users without the creation role. The field m_catalogue holds the catalogue
 * being edited: displayCatalogue sets it, a new-catalogue reset clears it, and the update and
 * delete methods act on it. The side panel's buttons call the create, update and delete methods,
 * and setNewCatalogue passes the add or edit mode back to that side panel.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.BsConsigneCatalogue;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau principal de gestion des consignes répétitives :<br>
 * - Ajout<br>
 * - modification<br>
 * - suppression<br>
 */
public class SwingRAConsigneCatalogueRepetitiveMain
    extends JPanel
{
    private static final long serialVersionUID = -8015434927968139941L;

    /** l'interface graphique principale */
    private RapportActiviteUI m_raUI;

    /** objet BsConsigneCatalogue */
    private BsConsigneCatalogue m_catalogue;

    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    /**
     * Start and end pickers are validated as a pair in isFormValid, where the end must fall
     * strictly after the start.
     */
    private LogipolDatePicker m_spDateDebut;
    private LogipolDatePicker m_spDateFin;
    /**
     * Its model is the ConsigneRepetitiveTableModel installed in initComponents, and every method
     * below casts getModel() to that type.
     */
    private LogipolTable m_tableConsigneRepetitive;
    private LogipolTextArea m_txtConsigne;
    private LogipolTextField m_txtNom;

    /**
     * Constructeur
     */
    public SwingRAConsigneCatalogueRepetitiveMain(final RapportActiviteUI raUI)
        throws UnauthorizedOperationException
    {
        m_raUI = raUI;
        // initComponents must run first because init and auth dereference the widget fields, which
        // stay null until then.
        initComponents();
        init();
        auth();
    }

    private void auth()
    {
        // The creation-mode role of the activity report module decides whether this user may edit
        // catalogues.
        IRole role = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE
            .getRole( BasicModeEnum.CREATION );
        boolean inRole = m_raUI.isInRole( role );
        // Only disables: when the user holds the role, the enabled states set elsewhere are left
        // untouched.
        if (!inRole)
        {
            m_spDateDebut.setEnabled( inRole );
            m_spDateFin.setEnabled( inRole );
            m_tableConsigneRepetitive.setEnabled( inRole );
            m_txtConsigne.setEditable( inRole );
            m_txtNom.setEditable( inRole );
        }
    }

    /**
     * Initialisation du panneau
     */
    private void init()
        throws UnauthorizedOperationException
    {
        try
        {
            // récupération des catalogues
            List listConsigneCatalogues = ((ModuleRapportActivite) m_raUI.getModule())
                .getListConsigneCatalogues();
            // on charge tout dans le tableau
            ConsigneRepetitiveTableModel model = (ConsigneRepetitiveTableModel) m_tableConsigneRepetitive
                .getModel();
            // Table rows come from the module's full list, in the order the module returns it.
            model.chargeList( listConsigneCatalogues );
            // Single selection makes getSelectedRow point to exactly one catalogue for the click
            // handler.
            m_tableConsigneRepetitive.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

            // si on a rien
            if (listConsigneCatalogues.size() == 0)
            {
                // An empty list puts the form in add mode: blank fields, today's dates and no
                // current catalogue.
                setNewCatalogue( true );
            }
            else
            {
                setNewCatalogue( false );
                // Selecting row 0 and displaying it keeps the highlighted row, the form fields and
                // m_catalogue in agreement.
                m_tableConsigneRepetitive.setRowSelectionInterval( 0, 0 );
                displayCatalogue( (BsConsigneCatalogue) model.getRow( 0 ) );
            }
        }
        catch (RapportActiviteException e)
        {
            // The error is shown but not rethrown, so the constructor still goes on to auth.
            ToolsUI.showError( this,
                               m_raUI,
                               "Erreur dans la récupération des catalogues de consignes répétitives." );
        }
    }

    /**
     * Active ou non la possibilité d'ajout d'objet BsConsigneCatalogue.
     */
    public void setNewCatalogue(boolean newCatalogue)
    {
        // The side panel's buttons are switched only when the UI's current side panel is the
        // repetitive side panel; otherwise only the form is affected.
        if (m_raUI.getSidePanel() instanceof SwingRAConsigneCatalogueRepetitiveSide)
        {
            ((SwingRAConsigneCatalogueRepetitiveSide) m_raUI.getSidePanel())
                .setNewCatalogue( newCatalogue );
        }

        // par défaut : date du jour
        if (newCatalogue)
        {
            // With false nothing is reset, and callers then call displayCatalogue to fill the form
            // themselves.
            m_txtNom.setText( "" );
            m_spDateDebut.setDate( new Date() );
            m_spDateFin.setDate( new Date() );
            m_txtConsigne.setText( "" );
            // Clearing the reference means the form no longer points to any stored catalogue until
            // one is displayed or created.
            m_catalogue = null;
        }
    }

    /**
     * Affiche un catalogue de consignes.
     */
    public void displayCatalogue(final BsConsigneCatalogue catalogue)
    {
        // A null catalogue is ignored, so the form and m_catalogue keep their previous values.
        if (catalogue != null)
        {
            // pour retrouver
            m_catalogue = catalogue;

            // Each form field is overwritten from the catalogue, which replaces any unsaved edits.
            m_txtNom.setText( m_catalogue.getNom() );
            m_spDateDebut.setDate( m_catalogue.getDateDebut() );
            m_spDateFin.setDate( m_catalogue.getDateFin() );
            m_txtConsigne.setText( m_catalogue.getConsigne() );
        }
    }

    /**
     * Selectionne une ligne dans le tableau.
     */
    public void setSelectedCatalogue(final BsConsigneCatalogue catalogue)
    {
        // The catalogue must not be null, because equals is called on it.
        ConsigneRepetitiveTableModel model = (ConsigneRepetitiveTableModel) m_tableConsigneRepetitive
            .getModel();

        // recherche le catalogue demandé
        for (int i = 0; i < model.getRowCount(); ++i)
        {
            // Rows are matched with equals. Only the first match is selected, and when there is no
            // match the selection is left unchanged.
            if (catalogue.equals( (BsConsigneCatalogue) model.getRow( i ) ))
            {
                m_tableConsigneRepetitive.setRowSelectionInterval( i, i );
                break;
            }
        }
    }

    /**
     * Validation du fomulaire en cours.<br>
     * Si l'un des champs n'est pas correct alors affichage d'un message d'erreurs.
     * 
     * @return true si le formulaire est valide
     */
    private boolean isFormValid()
    {
        // Every failed check adds a message under this heading, so all problems appear together in
        // one dialog.
        MessagesValidationResult result = new MessagesValidationResult( "Veuillez indiquer :" );

        // An empty name is rejected.
        if ((m_txtNom.getText() == null) || m_txtNom.getText().equals( "" ))
        {
            result.reject( "Le nom" );
        }
        // The before and equality checks together require the end to be strictly after the start:
        // start day 10 with end day 9 fails the first, and end day 10 fails the second. Both
        // pickers must return a non-null date.
        if (m_spDateFin.getDate().before( m_spDateDebut.getDate() ))
        {
            result.reject( "La date de fin est avant la date de début" );
        }
        if (m_spDateFin.getDate().equals( m_spDateDebut.getDate() ))
        {
            result.reject( " - La date de fin est égale à la date de début" );
        }
        if ((m_txtConsigne.getText() == null) || m_txtConsigne.getText().equals( "" ))
        {
            result.reject( "La consigne particulière" );
        }

        // affichage des erreurs
        if (result.hasRejections())
        {
            // The dialog is titled with the product name, and false tells the caller to skip the
            // module call.
            ValidationResultPane.showValidationResult( this,
                                                       m_raUI.getProduct().getName(),
                                                       result );
            return false;
        }
        return true;
    }

    /**
     * Creation d'un catalogue avec tous les paramètres nécessaires.
     */
    public void createCatalogue()
        throws RapportActiviteException, UnauthorizedOperationException
    {
        // An invalid form does nothing beyond the error dialog.
        if (isFormValid())
        {
            // création de la consigne
            m_catalogue = ((ModuleRapportActivite) m_raUI.getModule())
                .createConsigneCatalogue( m_txtNom.getText(),
                                          m_spDateDebut.getDate(),
                                          m_spDateFin.getDate(),
                                          m_txtConsigne.getText() );
            // on l'ajoute
            ((ConsigneRepetitiveTableModel) m_tableConsigneRepetitive.getModel())
                .addRow( m_catalogue );
            // on repasse en mode Update et on sélectionne la ligne courante
            setNewCatalogue( false );
            // Switching to edit mode enables Update and Delete on the side panel, and the new row
            // is found through equals and highlighted.
            setSelectedCatalogue( m_catalogue );

            // dilog box
            ToolsUI.showInfo( this,
                              m_raUI,
                              "Le catalogue " + m_catalogue.getNom() + " est ajouté." );
        }
    }

    /**
     * Modification du catalogue courant.
     */
    public void updateCatalogue()
        throws RapportActiviteException, UnauthorizedOperationException
    {
        // The module receives the current catalogue together with the edited values.
        if (isFormValid())
        {
            ((ModuleRapportActivite) m_raUI.getModule())
                .updateConsigneCatalogue( m_catalogue,
                                          m_txtNom.getText(),
                                          m_spDateDebut.getDate(),
                                          m_spDateFin.getDate(),
                                          m_txtConsigne.getText() );

            // on rafraichit le tableau
            m_tableConsigneRepetitive.repaint();

            // dilog box
            ToolsUI.showInfo( this,
                              m_raUI,
                              "Le catalogue " + m_catalogue.getNom() + " est modifié." );

            // on reste en mode modification
            setNewCatalogue( false );
        }
    }

    /**
     * Suppression du catalogue.
     */
    @SuppressWarnings("unchecked")
    public void deleteCatalogue()
        throws RapportActiviteException, UnauthorizedOperationException
    {
        // Nothing is deleted unless the user answers yes.
        if (ToolsUI.showYesNo( this,
                               m_raUI,
                               "Voulez vous supprimer le catalogue sélectionné?" ))
        {
            ((ModuleRapportActivite) m_raUI.getModule()).deleteConsigneCatalogue( m_catalogue );

            // dilog box
            ToolsUI.showInfo( this,
                              m_raUI,
                              "Le catalogue " + m_catalogue.getNom() + " est suprimé." );

            ConsigneRepetitiveTableModel model = (ConsigneRepetitiveTableModel) m_tableConsigneRepetitive
                .getModel();
            // The remaining rows are copied out before the model is emptied, so the reload works
            // from a list independent of the model. The deleted catalogue is then removed from
            // that copy through equals.
            List list = new ArrayList( model.getList() );
            list.remove( m_catalogue );

            // on re-charge la nouvelle liste
            model.empty();
            model.chargeList( list );

            // Same choice as in init: an empty table switches to add mode, and otherwise the first
            // row becomes current.
            if (list.size() == 0)
            {
                setNewCatalogue( true );
            }
            else
            {
                // on passe au premier
                setNewCatalogue( false );
                m_tableConsigneRepetitive.setRowSelectionInterval( 0, 0 );
                displayCatalogue( (BsConsigneCatalogue) model.getRow( 0 ) );
            }
        }
    }

    /**
     * AbsoluteLayout places each widget at fixed pixel coordinates (x, y, width, height), and a -1
     * size means the widget's preferred size.
     */
    private void initComponents()
    {
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_txtNom = new LogipolTextField();
        m_spDateFin = new LogipolDatePicker();
        logipolLabel3 = new LogipolLabel();
        m_spDateDebut = new LogipolDatePicker();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        m_txtConsigne = new LogipolTextArea();
        logipolLabel6 = new LogipolLabel();
        m_tableConsigneRepetitive = new LogipolTable();
        logipolLabel7 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();

        setLayout( new AbsoluteLayout() );

        setOpaque( false );
        add( logipolHorizontalLine1, new AbsoluteConstraints( 5, 25, 375, 1 ) );
        add( m_txtNom, new AbsoluteConstraints( 5, 265, 265, -1 ) );
        add( m_spDateFin, new AbsoluteConstraints( 415, 265, 115, 20 ) );

        logipolLabel3.setText( "Date de début" );
        add( logipolLabel3, new AbsoluteConstraints( 280, 250, -1, -1 ) );
        add( m_spDateDebut, new AbsoluteConstraints( 280, 265, 115, 20 ) );

        logipolLabel4.setText( "à" );
        add( logipolLabel4, new AbsoluteConstraints( 400, 265, 15, 20 ) );

        logipolLabel5.setText( "Nom" );
        add( logipolLabel5, new AbsoluteConstraints( 5, 250, -1, -1 ) );
        add( m_txtConsigne, new AbsoluteConstraints( 5, 305, 635, 70 ) );

        logipolLabel6.setText( "Consignes particulières" );
        add( logipolLabel6, new AbsoluteConstraints( 5, 290, -1, -1 ) );

        // The model must be set here, because init and every other method cast the table model to
        // this type.
        m_tableConsigneRepetitive.setModel( new ConsigneRepetitiveTableModel() );
        m_tableConsigneRepetitive.addMouseListener( new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                tableConsigneRepetitiveMouseClicked( evt );
            }
        } );

        add( m_tableConsigneRepetitive, new AbsoluteConstraints( 5, 30, 635, 217 ) );

        logipolLabel7.setFont( SwingConstants.LOGIPOL_FONT_GRAS );
        logipolLabel7.setText( "Catalogue de consignes répétitives" );
        add( logipolLabel7, new AbsoluteConstraints( 0, 5, -1, -1 ) );

        logipolLabel8.setText( "Date de fin" );
        add( logipolLabel8, new AbsoluteConstraints( 415, 250, -1, -1 ) );
    }

    /**
     * Clicking a row shows its catalogue. The selection index is -1 when no row is selected, and
     * the click is then ignored.
     */
    private void tableConsigneRepetitiveMouseClicked(MouseEvent evt)
    {
        int index = m_tableConsigneRepetitive.getSelectedRow();
        if (index >= 0)
        {
            ConsigneRepetitiveTableModel model = (ConsigneRepetitiveTableModel) m_tableConsigneRepetitive
                .getModel();
            displayCatalogue( (BsConsigneCatalogue) model.getRow( index ) );
        }
    }
}
