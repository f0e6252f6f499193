/*
 * Provides the main Swing panel of a burial authorisation. It edits the authorisation date, the
 * date and time from which burial is possible, and the burial place, and it hosts four sub-parts
 * (drafting agent, deceased, applicant, recipients list) grouped in a CompositePart. setRegistrePv
 * adapts the register entry to FunAutorisationInhumer, fetches its PvVacationFuneraire, fills the
 * local fields and then loads the composite. onAction with action 2 writes the fields back into
 * those two objects before forwarding the action. A ModifyChecker tracks the four local inputs
 * while the composite covers the sub-parts, and hasChanged combines both.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationInhumer;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.CompositePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Part de la procedure SwingProcedureAutorisationInhumationMainPart
 */
public class SwingProcedureAutorisationInhumationMainPart
        extends JPanel
        implements ISwingProcedurePart
{
    private static final long serialVersionUID = 830377596552736317L;

    /**
     * Stored by setModuleUI and setRegistrePv, and the composite receives the same objects.
     */
    SwingProcedureUI moduleUI;
    IRegistrePv      registrePv;

    /**
     * Groups the four sub-parts so that each lifecycle call made here reaches all of them through
     * a single call.
     */
    CompositePart compositePart;
    boolean       isEditable;

    /**
     * Both are set only by setRegistrePv: the authorisation model and the funeral vacation record
     * obtained from it. onAction(2) writes into both, so it needs an earlier successful load.
     */
    FunAutorisationInhumer funAutorisationInhumer;
    PvVacationFuneraire    pvVacationFuneraire;
    /**
     * Watches the three date and time pickers and the place field; the sub-parts are not
     * registered here.
     */
    ModifyChecker          m_modifyChecker;

    /**
     * Constructeur par defaut
     */
    public SwingProcedureAutorisationInhumationMainPart()
    {
        // Must run before the sub-parts and pickers are used below, because it creates them.
        initComponents();

        // Sub-parts join the composite only after initComponents has created them. Loading,
        // validation, actions and edit state reach them only through the composite.
        compositePart = new CompositePart();
        compositePart.addPart( agentRedacteurPart1 );
        compositePart.addPart( identiteDefuntPart1 );
        compositePart.addPart( identiteDemandeurPart1 );
        compositePart.addPart( listeDestinatairesPart1 );

        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register( m_dtInhumation );
        m_modifyChecker.register( m_hrInhumation );
        m_modifyChecker.register( logipolDatePicker1 );
        m_modifyChecker.register( m_txtLieuInhumation );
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
    public void setEditable( boolean isEditable )
    {
        // The composite and the local inputs share the flag: the text field becomes read-only and
        // the pickers are disabled.
        this.isEditable = isEditable;
        compositePart.setEditable( isEditable );
        m_txtLieuInhumation.setEditable( isEditable );
        m_dtInhumation.setEnabled( isEditable );
        m_hrInhumation.setEnabled( isEditable );
        logipolDatePicker1.setEnabled( isEditable );
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setModuleUI(com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI)
     */
    public void setModuleUI( final SwingProcedureUI moduleUI ) throws PartException
    {
        this.moduleUI = moduleUI;
        compositePart.setModuleUI( moduleUI );
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setRegistrePv(com.telroren.logipol.model.adapter.IRegistrePv)
     */
    public void setRegistrePv( final IRegistrePv registrePv ) throws PartException
    {
        this.registrePv = registrePv;

        // A procedure of any other type yields null and is rejected before the vacation record is
        // looked up.
        funAutorisationInhumer = ( FunAutorisationInhumer ) registrePv.getAdapter( FunAutorisationInhumer.class );

        if ( funAutorisationInhumer == null )
            throw new PartException( "Procédure incompatible avec le type requis" );

        // Both failure kinds from the lookup are wrapped in the same PartException with the cause
        // kept, so callers only handle PartException. No field has been changed yet when this
        // throws.
        try
        {
            pvVacationFuneraire = funAutorisationInhumer.getPvVacationFuneraire();
        }
        catch ( DataAccessException e )
        {
            throw new PartException(
                                     "Erreur lors de la récupération des informations de la vacation funéraire",
                                     e );
        }
        catch ( UnauthorizedOperationException e )
        {
            throw new PartException(
                                     "Erreur lors de la récupération des informations de la vacation funéraire",
                                     e );
        }

        Date dateAutorisation = pvVacationFuneraire.getDateAutorisation();
        // A null authorisation date leaves logipolDatePicker1 showing its previous value.
        if ( dateAutorisation != null ) logipolDatePicker1.setDate( dateAutorisation );

        m_txtLieuInhumation.setText( UtilToolkit.toString( funAutorisationInhumer.getLieuInhumation() ) );
        Date dateInhumation = funAutorisationInhumer.getDateInhumation();
        // As with the authorisation date, a null burial date leaves both pickers as they were.
        if ( dateInhumation != null )
        {
            m_dtInhumation.setDate( dateInhumation );
            m_hrInhumation.setValue( dateInhumation );
        }

        // The composite is loaded after the local fields, so a PartException from a sub-part
        // leaves the local fields already filled.
        compositePart.setRegistrePv( registrePv );

        // Only the local checker is reset here. This class makes no reset call on the composite.
        m_modifyChecker.reset();
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#hasAction(int)
     */
    public boolean hasAction( int action )
    {
        // The sub-parts alone decide which actions are available; the local fields never block
        // one.
        return compositePart.hasAction( action );
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#hasChanged()
     */
    public boolean hasChanged()
    {
        // The composite is asked first, and the local checker is consulted only when it reports no
        // change. Example: if only the place was edited, this is false || true, which gives true.
        return compositePart.hasChanged() || m_modifyChecker.hasChanged();
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#resetChanged()
     */
    public void resetChanged()
    {
        // Clears the local tracker only, so hasChanged still reflects whatever the composite
        // reports afterwards.
        m_modifyChecker.reset();
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#isFormValid(com.telroren.logipol.core.util.IValidationResult)
     */
    public void isFormValid( IValidationResult result )
    {
        // The place is rejected before the sub-parts are validated. The dates are not checked
        // here.
        if ( UtilToolkit.isNullOrEmpty( m_txtLieuInhumation.getText() ) ) result.reject( "Le lieu d'inhumation" );
        compositePart.isFormValid( result );
    }


    /* (non-Javadoc)
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#onAction(int, com.telroren.logipol.core.util.IValidationResult)
     */
    public void onAction( int action, IValidationResult result )
    {
        // action 2 : report des saisies dans le modele
        if ( action == 2 )
        {
            // The authorisation date is written to the vacation record, not to the authorisation
            // model, and getDate's result is passed through unchanged.
            pvVacationFuneraire.setDateAutorisation( logipolDatePicker1.getDate() );
            funAutorisationInhumer.setLieuInhumation( m_txtLieuInhumation.getText() );
            // The stored burial moment is the result of UtilToolkit.combine applied to the day
            // picker's date and the time picker's value, which must be a Date for the cast.
            funAutorisationInhumer.setDateInhumation( UtilToolkit.combine( m_dtInhumation.getDate(), ( Date ) m_hrInhumation.getValue() ) );
        }

        // Every action, not only 2, reaches the sub-parts, and it does so after the local write.
        compositePart.onAction( action, result );
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        m_titreAutorisation = new com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre();
        logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dtInhumation = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_hrInhumation = new com.telroren.logipol.component.swing.LogipolTimePicker();
        logipolLabel8 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtLieuInhumation = new com.telroren.logipol.component.swing.LogipolTextField();
        agentRedacteurPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.AgentRedacteurPart();
        identiteDefuntPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDefuntPart();
        identiteDemandeurPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDemandeurPart();
        listeDestinatairesPart1 = new com.telroren.logipol.module.procedure.ui.impl.swing.part.ListeDestinatairesPart();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolDatePicker1 = new com.telroren.logipol.component.swing.LogipolDatePicker();

        // AbsoluteLayout fixes each child at pixel coordinates, with -1 keeping the preferred
        // size. Children are added in an order unrelated to their screen position.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_titreAutorisation.setTitle("Autorisation");
        add(m_titreAutorisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 148, -1, -1));

        logipolLabel6.setText("Inhumation possible à partir du :");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 232, -1, -1));
        add(m_dtInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 246, -1, -1));
        add(m_hrInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 248, -1, -1));

        logipolLabel8.setText("Lieu d'inhumation");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 272, -1, -1));
        add(m_txtLieuInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 286, 302, -1));
        add(agentRedacteurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
        add(identiteDefuntPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 78, -1, -1));
        add(identiteDemandeurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 174, -1, -1));
        // The recipients list sits at x 328, to the right of the date and place column.
        add(listeDestinatairesPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(328, 214, -1, -1));

        logipolLabel1.setText("Date d'autorisation");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 232, -1, -1));
        // The authorisation date picker shares row y 246 with the burial date picker at x 130.
        add(logipolDatePicker1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 246, -1, -1));
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.module.procedure.ui.impl.swing.part.AgentRedacteurPart agentRedacteurPart1;
    private com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDefuntPart identiteDefuntPart1;
    private com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDemandeurPart identiteDemandeurPart1;
    private com.telroren.logipol.module.procedure.ui.impl.swing.part.ListeDestinatairesPart listeDestinatairesPart1;
    private com.telroren.logipol.component.swing.LogipolDatePicker logipolDatePicker1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtInhumation;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_hrInhumation;
    private SwingProcedureTitre m_titreAutorisation;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtLieuInhumation;
    // End of variables declaration//GEN-END:variables

}
