/*
 * Shows the weapon management screen: a title, a date filter and a table of weapons loaded from
 * the module's BO manager. The table is filled at construction and again whenever updateList is
 * called. Clicks on the table switch the side panel's buttons on or off, and a double click opens
 * the history of the clicked weapon. The public actions abandonnerArme and affecterArme read the
 * current table selection and check the weapon's state before asking the UI to open a popup. With
 * no usable selection, they show an information message instead.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.ArmArme;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.arme.ArmeException;
import com.telroren.logipol.module.arme.ModuleArme;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingArmeConsultationMain extends JPanel
{
	private static final long serialVersionUID = -8982349554338532773L;
	
	/**
	 * Shared UI controller that supplies the module, logger, side panel, popups and error display.
	 */
	SwingArmeUI m_armeUI ; 
	
	public SwingArmeConsultationMain( SwingArmeUI p_armeUI ) 
	{
		this.m_armeUI = p_armeUI ; 
		initComponents() ; 
		// updateList casts the table's model to ArmesTableModel, so it must run after
		// initComponents has installed that model.
		updateList() ; 	
	}
	
	public void updateList()
	{
		try
		{
			// The cast assumes the UI was built for a ModuleArme; any other module type throws
			// ClassCastException.
			ModuleArme module = (ModuleArme)this.m_armeUI.getModule() ; 
			ArmesTableModel model = (ArmesTableModel)this.m_tbl.getModel() ; 
			
			// The accessor call runs before chargeList, so the table's contents are replaced only
			// when loading succeeds. The table receives every row that get() returns.
			model.chargeList( module.getBOManager().getArmArmeAccessor().get() ) ; 
		}
		catch (DataAccessException e) 
		{
			m_armeUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des armes", e);
			m_armeUI.displayError(this, "Erreur pour récupérer la liste des armes", e) ; 
		}
		catch (UnauthorizedOperationException e) 
		{
			m_armeUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des armes", e);
			m_armeUI.displayError(this, "Erreur pour récupérer la liste des armes", e) ; 
		}
	}
	
    private void initComponents()
    {

        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel19 = new LogipolLabel();
        m_tbl = new LogipolTable();
        logipolLabel20 = new LogipolLabel();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        m_dtFilter = new LogipolDateFilter();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Gestion des armes");
        add(logipolLabel19, new AbsoluteConstraints(0, 0, -1, -1));


        // The model is installed before the listener and before any call to updateList, because
        // both rely on it being an ArmesTableModel.
        m_tbl.setModel( new ArmesTableModel() ) ; 
        m_tbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_tblMouseClicked(evt);
            }
        });
        
        add(m_tbl, new AbsoluteConstraints(0, 90, 630, 260));

        logipolLabel20.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel20.setText("Liste des armes");
        add(logipolLabel20, new AbsoluteConstraints(0, 70, -1, -1));
        add(logipolHorizontalLine4, new AbsoluteConstraints(0, 85, 375, -1));
        add(m_dtFilter, new AbsoluteConstraints(0, 20, -1, -1));

	}
    
    /**
     * AWT sends a double click as two mouseClicked events, with counts 1 and then 2. The first
     * event enables the side buttons. The second opens the history and then disables the buttons,
     * because its count is not 1.
     */
    private void m_tblMouseClicked(MouseEvent evt) 
    {
    	int selectRow = m_tbl.getSelectedRow() ; 
    	ArmesTableModel model =  (ArmesTableModel)m_tbl.getModel() ; 
    	
    	// The row may be null, and the code treats null as no usable selection, guarding each
    	// later use.
    	ArmArme armArme = (ArmArme)model.getRow( selectRow ) ; 
    	
    	if( evt.getClickCount() == 2 )
    	{
    		try 
    		{
    			if( armArme != null ) { m_armeUI.openHistorique( armArme ) ; }
    		}
    		catch (ArmeException e) 
    		{
    			// A failure to open the history is shown as an information message rather than
    			// through displayError.
    			ToolsUI.showInfo( m_armeUI  , "Erreur lors de l'ouverture de l'historique" ) ; }
    		}
    	
    	
    	// The buttons are enabled only for a single click on a row; a null row or any other click
    	// count disables them. The cast requires the side panel to be a SwingArmeConsultationSide.
    	if( evt.getClickCount() == 1 && armArme != null )
    	{
    		((SwingArmeConsultationSide)m_armeUI.getSidePanel()).enabledButton( true );
    	}
    	else 
    	{
    		((SwingArmeConsultationSide)m_armeUI.getSidePanel()).enabledButton( false );
    	}
    	
	}
    
	/**
	 * Opens the abandon popup for the selected weapon, unless no row is selected or the weapon is
	 * currently assigned.
	 */
	public void abandonnerArme() 
	{
		try 
		{
	    	int selectRow = m_tbl.getSelectedRow() ; 
	    	ArmesTableModel model =  (ArmesTableModel)m_tbl.getModel() ; 
	    	
	    	ArmArme armArme = (ArmArme)model.getRow( selectRow ) ; 
	    	
	    	if( armArme != null )
	    	{
	    		// The state id is compared with the literal "_AFFECTER_"; only that value blocks
	    		// the abandon.
	    		if( armArme.getIdEtatArme().equals("_AFFECTER_") )
	    		{
	    			ToolsUI.showInfo(m_armeUI, "L'arme est actuellement affectée, impossible de l'abandonner.");
	    		}
	    		else { m_armeUI.openAbandonnerArme( 1 , armArme ) ; }
	    	}
	    	else 
	    	{
	    		ToolsUI.showInfo(m_armeUI, "Veuillez sélectionner une arme dans la liste.");
	    	}
		}
		catch (ArmeException e) 
		{
			m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de l'abandon", e);
			m_armeUI.displayError(this, "Erreur lors de l'ouverture de l'abandon", e) ; 
		}
	}
	
	/**
	 * Opens the assignment popup only for a selected weapon with no abandon date.
	 */
	public void affecterArme() 
	{
		try 
		{
	    	int selectRow = m_tbl.getSelectedRow() ; 
	    	ArmesTableModel model =  (ArmesTableModel)m_tbl.getModel() ; 
	    	
	    	ArmArme armArme = (ArmArme)model.getRow( selectRow ) ; 
	    	
	    	if( armArme != null && armArme.getDateABandon() == null )
	    	{
    			m_armeUI.openAffecterArme( 2 ,armArme , null ) ; 
	    	}
	    	else 
	    	{
	    		// One message covers both cases: no row is selected, or the selected weapon has
	    		// been abandoned.
	    		ToolsUI.showInfo(m_armeUI, "Veuillez sélectionner une arme dans la liste qui n'a pas de date d'abandon.");
	    	}
		}
		catch (ArmeException e) 
		{
			// An ArmeException from opening the popup is logged at SEVERE and shown through the
			// UI's error display.
			m_armeUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de l'affectation", e);
			m_armeUI.displayError(this, "Erreur lors de l'ouverture de l'affectation", e) ; 
		}
	}
	
	public void rendreArme() 
	{
		
	}
	
	
    private LogipolDateFilter m_dtFilter;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel20;
    /**
     * The table whose model is always the ArmesTableModel set in initComponents; every method here
     * reads its selection.
     */
    private LogipolTable m_tbl;

	
}
