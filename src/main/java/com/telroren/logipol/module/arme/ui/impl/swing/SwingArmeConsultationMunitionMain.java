/*
 * Shows the ammunition stock screen: a title, a date filter and a table of stock rows loaded from
 * the module's BO manager. The table is filled at construction and whenever updateList is called.
 * A double click on a row opens the ammunition popup for that row. The public openMouvement action
 * opens the movement popup for the selected row, or asks the user to pick a lot. Popup failures
 * are printed to standard error instead of being shown to the user.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDateFilter;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.ArmStockMunition;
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

public class SwingArmeConsultationMunitionMain extends JPanel
{
	private static final long serialVersionUID = 557753677439769861L;

	SwingArmeUI m_armeUI ;
	
	public SwingArmeConsultationMunitionMain( SwingArmeUI p_armeUI ) 
	{
		this.m_armeUI = p_armeUI ; 
		initComponents() ; 
		// updateList relies on the MunitionTableModel installed by initComponents, so it must run
		// second.
		updateList() ; 	
	}
	
	public void updateList()
	{
		try
		{
			ModuleArme module = (ModuleArme)this.m_armeUI.getModule() ; 
			MunitionTableModel model = (MunitionTableModel)this.m_tbl.getModel() ; 
			
			// Loads only the rows that the accessor returns for 0L, passed as-is. These replace
			// the table's contents once the query succeeds.
			model.chargeList( module.getBOManager().getArmStockMunitionAccessor().getByTypeMouvement( 0L ) ) ; 
		}
		catch (DataAccessException e) 
		{
			m_armeUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des munitions", e);
			m_armeUI.displayError(this, "Erreur pour récupérer la liste des munitions", e) ; 
		}
		catch (UnauthorizedOperationException e) 
		{
			m_armeUI.getLogger().log(Level.SEVERE, "Erreur pour récupérer la liste des munitions", e);
			m_armeUI.displayError(this, "Erreur pour récupérer la liste des munitions", e) ; 
		}
	}
	
    private void initComponents()
    {

        m_tbl = new LogipolTable();
        logipolLabel20 = new LogipolLabel();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        m_dtFilter = new LogipolDateFilter();
        logipolLabel19 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        // Unlike the weapon table's model, this model is given the UI reference when it is built.
        m_tbl.setModel( new MunitionTableModel( m_armeUI ) ) ; 
        m_tbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_tblMouseClicked(evt);
            }
        });
        add(m_tbl, new AbsoluteConstraints(0, 90, 630, 260));

        logipolLabel20.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel20.setText("Etat du stock de munition");
        add(logipolLabel20, new AbsoluteConstraints(0, 70, -1, -1));
        add(logipolHorizontalLine4, new AbsoluteConstraints(0, 85, 375, -1));
        add(m_dtFilter, new AbsoluteConstraints(0, 20, -1, -1));

        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Gestion des munitions");
        add(logipolLabel19, new AbsoluteConstraints(0, 0, -1, -1));
        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 15, 375, -1));

    }
    
    /**
     * Single clicks do nothing here. Only a count of 2 on a non-null row opens the popup, and the
     * side panel is never toggled.
     */
    private void m_tblMouseClicked(MouseEvent evt) 
    {
    	try 
    	{
	    	int selectRow = m_tbl.getSelectedRow() ; 
	    	MunitionTableModel model =  (MunitionTableModel)m_tbl.getModel() ; 
	    	
	    	ArmStockMunition armStockMunition = (ArmStockMunition)model.getRow( selectRow ) ; 
	    	    	    
			if( evt.getClickCount() == 2 && armStockMunition != null )
	    	{
	    		m_armeUI.openAjoutMunition( armStockMunition ) ; 
	    	}
    	}
    	catch (ArmeException e) 
    	{
			e.printStackTrace();
		}
	}

	/**
	 * Opens the movement popup for the selected stock row.
	 */
	public void openMouvement()
	{
		try 
		{
	    	int selectRow = m_tbl.getSelectedRow() ; 
	    	MunitionTableModel model =  (MunitionTableModel)m_tbl.getModel() ; 
	    	
	    	ArmStockMunition armStockMunition = (ArmStockMunition)model.getRow(selectRow) ; 
	    	
	    	if( armStockMunition != null )
	    	{
	    		this.m_armeUI.openAjoutMouvement( armStockMunition ) ; 
	    	}
	    	else 
	    	{
	    		// A null row means no lot is selected, so the user is asked to pick one.
	    		ToolsUI.showInfo(m_armeUI, "Veuillez sélectionner un lot dans la liste.");
	    	}
		}
		catch (ArmeException e) 
		{
			// As with the double-click handler, a failure is only printed to standard error.
			e.printStackTrace();
		}
	}
	
    private LogipolDateFilter m_dtFilter;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel20;
    /**
     * The table whose model is always the MunitionTableModel set in initComponents.
     */
    private LogipolTable m_tbl;

	
}
