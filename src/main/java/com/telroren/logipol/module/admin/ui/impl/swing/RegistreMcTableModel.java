/*
 * Shows registres in three columns: an icon for the actif flag, the MC type as text, and the
 * libellé under Nature. Display order follows the addColumn calls (Actif, Type MC, Nature). The
 * IDs give 02 to Nature and 03 to Type MC, so the IDs do not match screen positions.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IconsHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.RegistreMc;

import java.util.Comparator;

import javax.swing.ImageIcon;

public class RegistreMcTableModel extends CustomTableModel
{


	private static final long serialVersionUID = -8968748592778382560L;

	/**
	 * Shared by every row; the actif flag only picks which of the two is returned.
	 */
	private ImageIcon iconOk =  IconsHelper.getIcon("ok12");;
	
	private ImageIcon iconCancel  =  IconsHelper.getIcon("cancel12");;

	
	public  RegistreMcTableModel(int sizeTotal)
	{
		
		int reste,size;
		
		reste = sizeTotal;
		
		
		
		// Col 1 Actif
		DefaultColumn col1 = new DefaultColumn(new LabelProviderAdapter()
				{
					public ImageIcon getIcon(Object o) 
					{
						RegistreMc m = (RegistreMc) o;

						// Null rows get no icon, and getActif is not called for them.
						if (m == null) return null;
	
						if (m.getActif())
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
					// Sorts on the actif flag, the same value the icon shows.
					public int compare(Object o1, Object o2)
					{
						RegistreMc m1 = (RegistreMc) o1;
						RegistreMc m2 = (RegistreMc) o2;
						return UtilToolkit.compare(m1.getActif(), m2.getActif());
					}
				},5);
		
		size=5;		
		reste -= size;
		

		// Col Type MC
		DefaultColumn col1c = new DefaultColumn(new LabelProviderAdapter(){
			public String getLabel(Object o) 
			{
				RegistreMc r = (RegistreMc) o;
				// Appending an empty string turns the type into text whatever getTypeMc returns.
				return r.getTypeMc()+"";
			}				
		},"Type MC",5);
		
		size=5;		
		reste -= size;

		// Col Nature (libellé)
		DefaultColumn col2 = new DefaultColumn(new LabelProviderAdapter(){
			public String getLabel(Object o) 
			{
				RegistreMc a = (RegistreMc) o;
				return a.getLibelle();
			}				
		},"Nature",75);
		
		size=75;		
		reste -= size;
		
		
		
		// The IDs are assigned by variable, not by display position; Type MC, shown second, gets
		// 03.
		col1.setColumnID("01");
		col2.setColumnID("02");
		col1c.setColumnID("03");
		
		
		addColumn(col1); // Col 1 Actif

		addColumn(col1c); // Col 2 Type MC

		
		addColumn(col2); // Col 3 Nature


		
		this.MINIMUM_SIZE = 5;

	}
	
	
	
}
