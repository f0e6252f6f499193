/*
 * Shows a one-column table of infraction natures held in a list supplied by the caller, and lets
 * the user add entries through a search popup and remove the selected row. setList must run before
 * the buttons or getValue are used, because it installs the table model and stores the list
 * reference that every other method reads. The add callback and the remove handler both change
 * that same list in place and then reload it into the model, so the caller's list follows what the
 * panel shows. getValue turns the list into a comma-separated string of codes.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.JPopupRechercheNatinf;
import com.telroren.logipol.component.swing.LabelProviderAdater;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SwingCartographieCritereProcesVerbaux extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	private SwingCartographieUI m_cartoUI;
	/**
	 * This is the caller's list itself, not a copy, so adds and removes change it directly.
	 */
	private List m_data;//List des donnees
	private LogipolTable m_table;//Nature des infractions
	private List m_columns;//List des colonnes
	
	/** Creates new form SwingCartographieCritereProcesVerbaux */
	public SwingCartographieCritereProcesVerbaux(SwingCartographieUI cartoUI) 
	{
		this.m_cartoUI=cartoUI;
		initComponents();
	}
	
	/**
	 * Builds a new single-column model on each call, then loads data into it. The column is 275
	 * wide and labelled from getQualifSimplifiee, with an empty label for a null entry.
	 */
	public void setList(List data)
	{
		this.m_data = data;
		
		DefaultColumn col1 = new DefaultColumn(new LabelProviderAdater() {
			public String getLabel(Object o) {
				NatureInfractions ni = (NatureInfractions)o;
				if(ni != null)
					return ni.getQualifSimplifiee();
				else
					return "";
			}
		},"Nature Infraction", new Comparator() {
			// Sorts by the simplified qualification text. A null text counts as the empty string,
			// so entries with no text sort before any entry with text.
			public int compare(Object o1, Object o2) {
				Object name1 = null, name2 = null;
				NatureInfractions ni1 = (NatureInfractions)o1;
				NatureInfractions ni2 = (NatureInfractions)o2;
				name1 = ni1.getQualifSimplifiee();
				name2 = ni2.getQualifSimplifiee();
				if(name1 == null) name1 = "";
				if(name2 == null) name2 = "";
				return ((String)name1).compareTo(((String)name2));
			}
        },275);
		
        m_columns = new ArrayList();
        m_columns.add(col1);

		// The model must be installed here because the next statement casts the table's model back
		// to InternalTableModel.
		m_table.setModel(new InternalTableModel(m_columns));
		
		//charge la list
        ((InternalTableModel)(m_table.getModel())).chargeList(this.m_data);
        
        m_table.adjustColumnsSize();
	}
	
	/**
	 * Joins the codes in list order with commas and no spaces; for example, codes X then Y give
	 * "X,Y". An empty list gives null, not an empty string.
	 */
	public String getValue()
	{
		String value = null;
        for (int i = 0; i<m_data.size(); i++) 
        {
        	NatureInfractions ni = (NatureInfractions)(m_data.get(i));
        	if(i == 0)
        		value = ni.getCodeNatinf();
        	else
        		value = value+","+ni.getCodeNatinf();
        }
		return value;
	}
	
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        m_table = new LogipolTable();
        m_btRemove = new LogipolButton();
        m_btAdd = new LogipolButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        add(m_table, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 600, 120));

        m_btRemove.setIcon(SwingConstants.REMOVE_ICON);
        m_btRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btRemoveActionPerformed(evt);
            }
        });

        add(m_btRemove, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 75, 25, 25));

        m_btAdd.setIcon(SwingConstants.ADD_ICON);
        m_btAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btAddActionPerformed(evt);
            }
        });

        add(m_btAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 30, 25, 25));

    }

    /**
     * Opens a modal search popup in multi-selection mode on the nature accessor from the module's
     * BO manager. Each chosen nature is added unless its code is already in the list.
     */
    private void btAddActionPerformed(java.awt.event.ActionEvent evt)
    {
    	ModuleCartographie module = ((ModuleCartographie)m_cartoUI.getModule());
    	NatureInfractionsAccessor accessor = module.getBOManager().getNatureInfractionsAccessor();
		
		final ModalDialog mDialog = new ModalDialog(m_cartoUI.getFrame(), " ");
		mDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		final JPopupRechercheNatinf cpinf = 
			new JPopupRechercheNatinf(mDialog,accessor);
		cpinf.setMultiSelection();
		cpinf.setCallback(new JPopupRechercheNatinf.ICallback() {
			public void natinfChanged(NatureInfractions ni) {
				// A null selection is ignored.
				if(ni == null) return;
				boolean contain = false;
				for(int i=0; i < m_data.size(); i++) {
					NatureInfractions nida = (NatureInfractions)(m_data.get(i));
					// Duplicates are judged by code alone, and two null codes count as equal.
					if(Objects.equals(nida.getCodeNatinf(), ni.getCodeNatinf())){ contain = true; break;}
				}
				// The model is reloaded after the add so that the new row appears.
				if(!contain) {
					m_data.add(ni);
					((InternalTableModel)(m_table.getModel())).chargeList(m_data);
				}
			}
		});
		cpinf.getJRechercheNatinf();
		mDialog.setContentPane(cpinf);
		cpinf.setCkActifVisible(true);
		mDialog.setResizable(false);
		mDialog.pack();
		mDialog.show();
    }

    //***BOUTON SUPPRESSION***
    private void btRemoveActionPerformed(java.awt.event.ActionEvent evt)
    {
    	InternalTableModel model = null;
        int index = -1;
        // The table's selected row index is used directly as the position to remove from m_data.
        index = m_table.getSelectedRow();
        
        model = (InternalTableModel)m_table.getModel();
        NatureInfractions ni = (NatureInfractions)model.getRow(index);
        // The entry is removed only when the model returns one for that row.
        if(ni != null) {
        	m_data.remove(index);
        	model.chargeList(m_data);
        }
    }
    
    /**
     * Table model bound to the columns built in setList.
     */
    class InternalTableModel extends CustomTableModel
    {
    	InternalTableModel(List columns)
    	{
    		setColumns(columns);
    		MINIMUM_SIZE = 18;
    	}
    }
    
	// Declaration des variables
    private LogipolButton m_btAdd;
    private LogipolButton m_btRemove;
}
