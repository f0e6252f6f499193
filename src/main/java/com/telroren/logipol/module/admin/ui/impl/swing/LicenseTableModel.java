/*
 * Builds the licence table, one row per LicenseAdapter.Bucket. It shows the product with a valid
 * or invalid lock icon, the serial, the key and an editable comment. The three fixed columns take
 * 350 of the reference width and the comment column gets the rest; for a refWidth of 600 it is 250
 * wide.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.StringEditor;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.module.admin.LicenseAdapter;

import java.util.List;

import javax.swing.ImageIcon;

public class LicenseTableModel extends CustomTableModel
{
	private static final long serialVersionUID = 6668579276366816381L;

	public LicenseTableModel(int refWidth)
	{
		// Loaded once per model and captured as final locals by the product column's provider, so
		// every row shares the two icons.
		final ImageIcon iconValid =
			new ImageIcon(this.getClass().getResource("resources/licLockValid16.png"));
		
		final ImageIcon iconInvalid =
			new ImageIcon(this.getClass().getResource("resources/licLockInvalid16.png"));
		
		DefaultColumn colProduct =
		new DefaultColumn(
		new LabelProviderAdapter()
		{
			public String getLabel(Object value)
			{
				LicenseAdapter.Bucket b = (LicenseAdapter.Bucket) value;
				return b.getProduct();
			}
			
			public ImageIcon getIcon(Object value)
			{
				LicenseAdapter.Bucket b = (LicenseAdapter.Bucket) value;
				// A true isValid gives the valid lock; any other result gives the invalid one.
				if (b.isValid() == true)
					return iconValid;
				else
					return iconInvalid;
			}
		},"Produit", 100);
		addColumn(colProduct);
		
		refWidth-=100;
		
		DefaultColumn colSerial =
		new DefaultColumn(
		new LabelProviderAdapter()
		{
			public String getLabel(Object value)
			{
				LicenseAdapter.Bucket b = (LicenseAdapter.Bucket) value;
				return b.getSerial();
			}
		},"Identifiant poste", 100);
		addColumn(colSerial);
		
		refWidth-=100;
		
		DefaultColumn colKey =
		new DefaultColumn(
		new LabelProviderAdapter()
		{
			public String getLabel(Object value)
			{
				LicenseAdapter.Bucket b = (LicenseAdapter.Bucket) value;
				return b.getKey();
			}
		},"Clé", 150);
		addColumn(colKey);
		
		refWidth-=150;
		
		DefaultColumn colComment =
		new DefaultColumn(
		new LabelProviderAdapter()
		{
			public String getLabel(Object value)
			{
				LicenseAdapter.Bucket b = (LicenseAdapter.Bucket) value;
				return b.getComment();
			}
		},"Commentaire", refWidth);
		addColumn(colComment);
		
		// The editor is built on the comment column and not stored. Every row's comment is
		// editable, and setValue writes the edited String straight into the Bucket.
		new StringEditor(colComment)
		{
			public Object getValue(Object row)
			{
				LicenseAdapter.Bucket b = (LicenseAdapter.Bucket) row;
				return b.getComment();
			}
			
			public boolean isEditable(Object row)
			{
				return true;
			}
			
			public void setValue(Object row, Object value)
			{
				LicenseAdapter.Bucket b = (LicenseAdapter.Bucket) row;
				b.setComment((String) value);
			}
		};
	}
	
	/**
	 * Each of these three overrides passes straight to the inherited method.
	 */
	public void addRow(Object row)
	{
		super.addRow(row);
	}
	
	public void removeRow(Object row)
	{
		super.removeRow(row);
	}
	
	public void chargeList(List list)
	{
		super.chargeList(list);
	}
}
