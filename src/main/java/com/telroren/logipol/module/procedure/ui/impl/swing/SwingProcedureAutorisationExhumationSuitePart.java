/*
 * Provides the Swing panel for the second part of an exhumation authorisation: the commissioner's
 * surname and first name, the date, time and place of the burial before exhumation, and the same
 * three values for the reburial. It also embeds an IdentiteRemplacantPart. setRegistrePv adapts
 * the register entry to FunAutorisationExhumer, fills the fields from it and clears change
 * tracking. onAction with action 2 writes the fields back into that same object. A ModifyChecker
 * watches the eight local inputs, and the editable state, module UI, register, change tracking,
 * validation and actions are all forwarded to the embedded part as well.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.FunAutorisationExhumer;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

/**
 * Part de la procedure SwingProcedureAutorisationExhumationSuitePart
 */
public class SwingProcedureAutorisationExhumationSuitePart
        extends JPanel
        implements ISwingProcedurePart
{

    private static final long serialVersionUID = -6581685457678797421L;

    /**
     * Stored by setModuleUI, which hands the same object to the embedded replacement part.
     */
    SwingProcedureUI moduleUI;
    /**
     * Both are set only by setRegistrePv, and exhumation is the FunAutorisationExhumer view of
     * registrePv. It is read on load and written by onAction(2), so it stays null until
     * setRegistrePv succeeds.
     */
    IRegistrePv      registrePv;
    FunAutorisationExhumer exhumation;

    /**
     * Tracks edits to the eight inputs registered in the constructor. It is reset after each load
     * so that values filled in by setRegistrePv do not count as user changes.
     */
    ModifyChecker    modifyChecker;
    DocumentListener documentListener;

    /**
     * Constructeur par defaut
     */
    public SwingProcedureAutorisationExhumationSuitePart()
    {
        // initComponents must run first because it creates the fields registered just below;
        // registering them earlier would pass null references to the checker.
        initComponents();

        modifyChecker = new ModifyChecker();

        // Only these inputs feed modifyChecker. The replacement part tracks its own changes, and
        // hasChanged merges the two.
        modifyChecker.register( m_txtNomCommissaire );
        modifyChecker.register( m_txtPrenomCommissaire );

        modifyChecker.register( m_dtInhumation );
        modifyChecker.register( m_hrInhumation );
        modifyChecker.register( m_txtLieuInhumation );

        modifyChecker.register( m_dtReinhumation );
        modifyChecker.register( m_hrReinhumation );
        modifyChecker.register( m_txtLieuReinhumation );
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#getComponent()
     */
    public JComponent getComponent()
    {
        return this;
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setEditable(boolean)
     */
    public void setEditable( final boolean isEditable )
    {
        // Text fields become read-only through setEditable, while the date and time pickers are
        // disabled through setEnabled. The replacement part receives the same flag, so the whole
        // panel locks or unlocks together.
        m_identiteRemplacantPart.setEditable( isEditable );
        m_txtNomCommissaire.setEditable( isEditable );
        m_txtPrenomCommissaire.setEditable( isEditable );
        m_txtLieuInhumation.setEditable( isEditable );
        m_txtLieuReinhumation.setEditable( isEditable );
        m_dtInhumation.setEnabled( isEditable );
        m_hrInhumation.setEnabled( isEditable );
        m_dtReinhumation.setEnabled( isEditable );
        m_hrReinhumation.setEnabled( isEditable );
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setModuleUI(com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI)
     */
    public void setModuleUI( final SwingProcedureUI moduleUI ) throws PartException
    {
        this.moduleUI = moduleUI;
        m_identiteRemplacantPart.setModuleUI( moduleUI );

    }

    private String nullToEmpty( String str )
    {
        // Keeps setText from receiving null, so a model value that is missing shows as an empty
        // field; for example, a null commissioner name displays as blank.
        return str == null ? "" : str;
    }



    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setRegistrePv(com.telroren.logipol.model.adapter.IRegistrePv)
     */
    public void setRegistrePv( final IRegistrePv registrePv ) throws PartException
    {
        this.registrePv = registrePv;
        // Asks the register entry for its exhumation view. Any other kind of procedure yields null
        // and is rejected just below with a PartException, before any field is touched.
        this.exhumation = ( FunAutorisationExhumer ) registrePv.getAdapter( FunAutorisationExhumer.class );

        if ( exhumation == null )
            throw new PartException( "Procédure incompatible avec le type requis" );

        // The replacement part is loaded before the local fields, and both are reset together at
        // the end.
        m_identiteRemplacantPart.setRegistrePv( registrePv );

        m_txtNomCommissaire.setText( nullToEmpty( exhumation.getNomCommissaire() ) );
        m_txtPrenomCommissaire.setText( nullToEmpty( exhumation.getPrenomCommissaire() ) );

        m_txtLieuInhumation.setText( nullToEmpty( exhumation.getLieuInhumation() ) );
        m_txtLieuReinhumation.setText( nullToEmpty( exhumation.getLieuReinhumation() ) );

        // A null date leaves both pickers untouched, so they keep whatever they showed before this
        // call. When a date is present, the same Date is given to the day picker and to the time
        // picker.
        Date dateInhumation = exhumation.getDateInhumation();
        if ( dateInhumation != null )
        {
            m_dtInhumation.setDate( dateInhumation );
            m_hrInhumation.setValue( dateInhumation );
        }

        Date dateReinhumation = exhumation.getDateReinhumation();
        if ( dateReinhumation != null )
        {
            m_dtReinhumation.setDate( dateReinhumation );
            m_hrReinhumation.setValue( dateReinhumation );
        }

        // Clears change tracking after every value is filled, so hasChanged reports false right
        // after a load even though the fields were just written.
        resetChanged();
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#hasAction(int)
     */
    public boolean hasAction( int action )
    {
        // Tout est possible
        return true;
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#hasChanged()
     */
    public boolean hasChanged()
    {
        // Local edits are checked first, and if any of the eight inputs changed the replacement
        // part is not asked. Example: if only the replacement identity was edited, this is false
        // || true, which gives true.
        return modifyChecker.hasChanged() || m_identiteRemplacantPart.hasChanged();
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#resetChanged()
     */
    public void resetChanged()
    {
        // Both trackers must be cleared, otherwise hasChanged would keep reporting the embedded
        // part's earlier edits.
        modifyChecker.reset();
        m_identiteRemplacantPart.resetChanged();
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#isFormValid(com.telroren.logipol.core.util.IValidationResult)
     */
    public void isFormValid( final IValidationResult result )
    {
        // The replacement part adds its rejections first. Each blank required text field then adds
        // one message naming that field, and nothing here stops early. The dates and times are not
        // checked in this method.
        m_identiteRemplacantPart.isFormValid( result );

        if ( UtilToolkit.isNullOrEmpty( m_txtNomCommissaire.getText() ) ) result.reject( "Le nom du commissaire" );
        if ( UtilToolkit.isNullOrEmpty( m_txtPrenomCommissaire.getText() ) )
            result.reject( "Le prénom du commissaire" );

        if ( UtilToolkit.isNullOrEmpty( m_txtLieuInhumation.getText() ) )
            result.reject( "Le lieu d'inhumation (avant exhumation)" );

        if ( UtilToolkit.isNullOrEmpty( m_txtLieuReinhumation.getText() ) ) result.reject( "Le lieu de ré-inhumatione" );
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#onAction(int, com.telroren.logipol.core.util.IValidationResult)
     */
    public void onAction( final int action, final IValidationResult result )
    {
        // The replacement part always receives the action first, whatever its value, before the
        // local fields are written.
        m_identiteRemplacantPart.onAction( action, result );

        // action 2 : report des saisies dans le modele
        if ( action == 2 )
        {
            // This requires an earlier successful setRegistrePv, since exhumation is assigned only
            // there. Text is stored exactly as getText returns it.
            exhumation.setNomCommissaire( m_txtNomCommissaire.getText() );
            exhumation.setPrenomCommissaire( m_txtPrenomCommissaire.getText() );

            exhumation.setLieuInhumation( m_txtLieuInhumation.getText() );
            exhumation.setLieuReinhumation( m_txtLieuReinhumation.getText() );

            // Each stored date is the result of UtilToolkit.combine applied to the day picker's
            // date and the time picker's value. The cast requires the time picker to hold a Date.
            exhumation.setDateInhumation( UtilToolkit.combine( m_dtInhumation.getDate(), ( Date ) m_hrInhumation
                    .getValue() ) );
            exhumation.setDateReinhumation( UtilToolkit.combine( m_dtReinhumation.getDate(), ( Date ) m_hrReinhumation
                    .getValue() ) );
        }
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Creates every child component. The fields registered with modifyChecker and the
        // replacement part must exist before the constructor continues.
        m_titreAbsent = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre();
        m_identiteRemplacantPart = new com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteRemplacantPart();
        m_titreCommissaire = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre();
        logipolLabel12 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtNomCommissaire = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel13 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtPrenomCommissaire = new com.telroren.logipol.component.swing.LogipolTextField();
        swingProcedureTitre1 = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre();
        logipolLabel7 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dtInhumation = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_hrInhumation = new com.telroren.logipol.component.swing.LogipolTimePicker();
        logipolLabel8 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtLieuInhumation = new com.telroren.logipol.component.swing.LogipolTextField();
        logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dtReinhumation = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_hrReinhumation = new com.telroren.logipol.component.swing.LogipolTimePicker();
        logipolLabel9 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtLieuReinhumation = new com.telroren.logipol.component.swing.LogipolTextField();

        // AbsoluteLayout places each child at fixed pixel coordinates, and a width or height of -1
        // keeps the child's preferred size. Moving a field therefore means editing its x and y
        // values here.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Non-opaque, so the background of the host container shows through.
        setOpaque(false);
        m_titreAbsent.setTitle("En cas d'absence");
        add(m_titreAbsent, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
        // The replacement identity sits under the absence title at y 25, and the commissioner
        // block starts at y 82.
        add(m_identiteRemplacantPart, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, -1, -1));

        m_titreCommissaire.setTitle("Commissaire ou garde-champêtre");
        add(m_titreCommissaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 82, -1, -1));

        logipolLabel12.setText("Nom");
        add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, -1));
        add(m_txtNomCommissaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 124, 160, -1));

        logipolLabel13.setText("Prénom");
        add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 110, -1, -1));
        add(m_txtPrenomCommissaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 124, 160, -1));

        swingProcedureTitre1.setTitle("Ré-inhumation");
        add(swingProcedureTitre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 162, -1, -1));

        logipolLabel7.setText("Date et heure d'inhumation :");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 194, -1, -1));
        add(m_dtInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, -1, -1));
        add(m_hrInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 210, -1, -1));

        logipolLabel8.setText("Lieu d'inhumation (avant exhumation)");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 194, -1, -1));
        // Both place fields are 302 pixels wide and start at x 186, to the right of their date and
        // time pickers.
        add(m_txtLieuInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 210, 302, -1));

        logipolLabel6.setText("Date et heure de ré-inhumation :");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 244, -1, -1));
        add(m_dtReinhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 260, -1, -1));
        add(m_hrReinhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(122, 260, -1, -1));

        logipolLabel9.setText("Lieu de ré-inhumation");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 244, -1, -1));
        add(m_txtLieuReinhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 260, 302, -1));
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel12;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel13;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel7;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel9;
    /**
     * Date and time pickers come in one pair per event, and onAction merges each pair into a
     * single Date.
     */
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtInhumation;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtReinhumation;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_hrInhumation;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_hrReinhumation;
    private com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteRemplacantPart m_identiteRemplacantPart;
    private SwingProcedureTitre m_titreAbsent;
    private SwingProcedureTitre m_titreCommissaire;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtLieuInhumation;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtLieuReinhumation;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtNomCommissaire;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtPrenomCommissaire;
    private SwingProcedureTitre swingProcedureTitre1;

    // End of variables declaration//GEN-END:variables


}
