/*
 * Lists agents in three columns: an icon showing whether the agent passes the test of the current
 * registre, the agent's name and first name, and the matricule. The icon provider reads the
 * registreMc field on every call. So setRegistreMC must run before any icon is requested, and a
 * new registre takes effect the next time cells are drawn. Columns get the IDs 01, 02 and 03 and
 * are added in that same order.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IconsHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreMc;

import java.util.Comparator;

import javax.swing.ImageIcon;

public class RegistreMcAgentTableModel extends CustomTableModel
{


	private static final long serialVersionUID = -8968748592778382560L;




	/**
	 * Loaded once per model and returned for every row, so all cells share the same two icon
	 * instances.
	 */
	private ImageIcon iconOk =  IconsHelper.getIcon("ok12");

	
	
	private ImageIcon iconCancel  =  IconsHelper.getIcon("cancel12");





	
	private RegistreMc  registreMc;
	
	/**
	 * Package-private; it only replaces the reference, and the columns built in the constructor
	 * stay as they are.
	 */
	void setRegistreMC(RegistreMc  registreMc)
	{
		this.registreMc = registreMc;
	}
	
	
	/**
	 * Column widths are fixed at 5, 75 and 75 whatever sizeTotal is.
	 */
	public  RegistreMcAgentTableModel(int sizeTotal)
	{
		
		int reste,size;
		
		reste = sizeTotal;
		
		
		
		// Col 1 Accès
		DefaultColumn col1 = new DefaultColumn(new LabelProviderAdapter()
				{
					public ImageIcon getIcon(Object o) 
					{
						Agent m = (Agent) o;

						// A null row yields no icon, and the registre is not called for it.
						if (m == null) return null;
	
						try
						{
							if (registreMc.testAgent(m))
							{
								return iconOk;
							}
							else
							{
								return iconCancel;
							}
						}
						catch (DataAccessException e)
						{
							// A data or authorization failure while testing is printed and leaves
							// the cell without an icon instead of reaching the table.
							e.printStackTrace();
							return null;
						}
						catch (UnauthorizedOperationException e)
						{
							e.printStackTrace();
							return null;
						}

					}				
				},"Accés", 
				new Comparator()
				{
					// Sorting this column orders agents by their actif flag through
					// UtilToolkit.compare, not by the testAgent result drawn in the cell.
					public int compare(Object o1, Object o2)
					{
						Agent m1 = (Agent) o1;
						Agent m2 = (Agent) o2;
						return UtilToolkit.compare(m1.getActif(), m2.getActif());
					}
				},5);
		
		size=5;		
		reste -= size;
		
		
		
		// Col 2 Agent
		DefaultColumn col2 = new DefaultColumn(new LabelProviderAdapter(){
			public String getLabel(Object o) 
			{
				Agent a = (Agent) o;
				return a.getNom()+" "+a.getPrenom();
			}				
		},"Agent",75);
		
		size=75;		
		reste -= size;
		

		// Col 3 Matricule
		DefaultColumn col3 = new DefaultColumn(new LabelProviderAdapter()
				{
					public String getLabel(Object o) 
					{
		
						Agent a = (Agent) o;
						
						return  a.getMatricule();
					}				
				},"Matricule",75);
		
		size=75;		
		reste -= size;
	
	
		
		
		col1.setColumnID("01");
		col2.setColumnID("02");
		col3.setColumnID("03");
		
		
		addColumn(col1); // Col 1 Accès

		addColumn(col2); // Col 2 Agent

		addColumn(col3); // Col 3 Matricule


		
		this.MINIMUM_SIZE = 5;

	}
	
	
	
}
