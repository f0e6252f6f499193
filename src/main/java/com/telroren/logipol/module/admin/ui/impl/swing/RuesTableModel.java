/*
 * Lists streets in six columns: actif icon, nature of the road, denomination, search label,
 * observation and sector. The constructor subtracts the fixed widths 16, 75, 75 and 75 from
 * sizeTotal and splits what is left evenly between the two label columns. Display order comes from
 * the addColumn calls, not from the order in which the columns are built. Nature and sector
 * lookups that throw data or authorization errors show an empty cell.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureVoies;
import com.telroren.logipol.model.Rue;

import java.util.Comparator;

import javax.swing.ImageIcon;

public class RuesTableModel extends CustomTableModel
{

	private static final long serialVersionUID = -5633610348990069670L;

	
	/**
	 * Images are resolved relative to this class's package, under resources.
	 */
	private ImageIcon iconOk =  new ImageIcon(RuesTableModel.class.getResource("resources/ok14.png"));
	
	private ImageIcon iconCancel  =  new ImageIcon(RuesTableModel.class.getResource("resources/cancel14.png"));

	
	public  RuesTableModel(int sizeTotal)
	{
		
		int reste,size;
		
		reste = sizeTotal;
		
		
		
		// Col 1 Actif
		DefaultColumn col1 = new DefaultColumn(new LabelProviderAdapter()
				{
					public ImageIcon getIcon(Object o) 
					{
						Rue r = (Rue) o;

						if (r == null) return null;
	
						// Reached only after the null test, so a null row never reaches getActif.
						if (r.getActif())
						{
							return iconOk;
						}
						else
						{
							return iconCancel;
						}

					}				
				},"Actif", 
				new Comparator()
				{
					public int compare(Object o1, Object o2)
					{
						Rue r1 = (Rue) o1;
						Rue r2 = (Rue) o2;
						return UtilToolkit.compare(r1.getActif(), r2.getActif());
					}
				},16);
		
		size=16;		
		reste -= size;
		
		
		// Col 3 NatureVoies
		DefaultColumn col3 = new DefaultColumn(new LabelProviderAdapter(){
			public String getLabel(Object o) 
			{
				Rue p = (Rue) o;
				String s="";
				
				// A missing nature and a failed lookup both leave the cell as an empty string.
				try
				{
					NatureVoies n = p.getNatureVoies();
					
					if (n!=null)
					{
						s = n.getLibelle();
					}
				}
				catch (DataAccessException e)
				{
					s="";
				}
				catch (UnauthorizedOperationException e)
				{
					s="";
				}
				
				return s;
			}				
		},"Nature",75);
		
		size=75;		
		reste -= size;
		
		
		
		// Col 4 Observation
		DefaultColumn col4 = new DefaultColumn(new LabelProviderAdapter(){
			public String getLabel(Object o) 
			{
				Rue p = (Rue) o;
				return p.getObservations();
			}				
		},"Observation",75);
		
		size=75;		
		reste -= size;

		// Col 8 Secteur
		DefaultColumn col8S = new DefaultColumn(new LabelProviderAdapter()
			{
				public String getLabel(Object o) 
				{
					Rue a = (Rue) o;
					
					String s;
					
					try
					{

						// A row with no sector gives an empty cell; otherwise the cell shows the
						// sector's own secteur text, and lookup errors also give an empty cell.
						if(a.getSecteur()==null){
							s = "";
						}
						else
						{
							s = a.getSecteur().getSecteur();
						}

					}
					catch (DataAccessException e)
					{
						s="";
					}
					catch (UnauthorizedOperationException e)
					{
						s="";
					}
					
					return s;						
				}				
			},"Secteur",75);
			
			size=75;		
			reste -= size;
			
		
		
		// Col 6 LIBELLE : the remaining width is shared between the two label columns
		int colsize = reste/2;
		
		// reste is sizeTotal minus 241. With sizeTotal 800, reste is 559 and colsize is 279 for
		// each label column, because integer division drops the odd pixel. A sizeTotal below 241
		// makes both widths negative.
		DefaultColumn col6 = new DefaultColumn(new LabelProviderAdapter(){
			public String getLabel(Object o) 
			{
				Rue a = (Rue) o;
				return a.getDenomination();						
			}				
		},"Dénomination",colsize);
		
		

		// Col 7 LIBELLE recherche
		DefaultColumn col7 = new DefaultColumn(new LabelProviderAdapter()
				{
					public String getLabel(Object o) 
					{
		
						Rue a = (Rue) o;
						
						
						return a.getLibelleStandard();
					}				
				},"Libellé recherche",colsize);
		
		
		
		// The add order sets the screen order: Actif, Nature, Dénomination, Libellé recherche,
		// Observation, Secteur. No column IDs are set in this model.
		addColumn(col1); // Col 1 Actif

		addColumn(col3); // Col 3 NatureVoies
		addColumn(col6); // Col 6 LIBELLE 
		addColumn(col7); // Col 7 LIBELLE recherche

		addColumn(col4); // Col 4 Observation
		addColumn(col8S); // Col 8 Secteur
		
		
		// The minimum is set to 10 here, against 5 in the registre models.
		this.MINIMUM_SIZE = 10;

	}
	
	
	
}
