/*
 * Table model listing establishments in four columns: raison sociale, type, street label and town.
 * Each column pairs a label provider, which turns a row object into its cell text, with a
 * comparator used to sort on that column. Both cast rows to Etablissement, so a row of any other
 * type raises ClassCastException. Only the raison sociale column is kept in a field, so callers
 * can still reach it after construction.
 */
package com.telroren.logipol.module.etablissement.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;

import java.util.Comparator;

public class EtablissementTableModel extends CustomTableModel
{
	private static final long serialVersionUID = 1L;


	private DefaultColumn m_raisonSocialColumn;
	
	/**
	 * Constructeur.
	 * @param selectionMode valeur affectée à MINIMUM_SIZE
	 */
	public EtablissementTableModel(int selectionMode)
	{
		super();
		// The parameter named selectionMode is stored in the inherited MINIMUM_SIZE field, not in
		// any selection setting.
		super.MINIMUM_SIZE = selectionMode;
		
		m_raisonSocialColumn = new DefaultColumn(new LabelProviderAdapter()
				{
					public String getLabel(Object element)
					{
						return ((Etablissement) element).getRaisonSociale();
					}
				}, "Raison sociale", new Comparator()
				{
					public int compare(Object obj1, Object obj2)
					{
						Etablissement etablissement1 = (Etablissement) obj1;
						Etablissement etablissement2 = (Etablissement) obj2;
						
						// Plain String.compareTo, so the order is case-sensitive: uppercase
						// letters sort before all lowercase ones.
						return etablissement1.getRaisonSociale().compareTo(etablissement2.getRaisonSociale());
					}
				});		
		// Reading the type label goes through data access that can fail. On DataAccessException or
		// UnauthorizedOperationException the stack trace is printed and the cell shows "???".
		DefaultColumn m_typeEtabColumn = new DefaultColumn(new LabelProviderAdapter()
				{
					public String getLabel(Object element)
					{
						Etablissement etablissement = (Etablissement) element;
						try
						{
							return etablissement.getTypeEtablissement().getLibelle();
						}
						catch (DataAccessException e)
						{
							e.printStackTrace();
						} catch (UnauthorizedOperationException e)
						{
							e.printStackTrace();
						}
						return "???";
					}
				}, "Type", new Comparator()
				{
					// A label that cannot be read keeps its empty start value and sorts before any
					// non-empty label. If the first lookup fails, the second is never tried, so
					// both stay empty and compare as equal (0).
					public int compare(Object obj1, Object obj2)
					{
						String typeEtab1 = "";
						String typeEtab2 = "";

						try
						{
							Etablissement etablissement1 = (Etablissement) obj1;
							Etablissement etablissement2 = (Etablissement) obj2;

							typeEtab1 = etablissement1.getTypeEtablissement().getLibelle();
							typeEtab2 = etablissement2.getTypeEtablissement().getLibelle();
						
						}
						catch (DataAccessException e)
						{
							e.printStackTrace();
						}
						catch (UnauthorizedOperationException e)
						{
							e.printStackTrace();
						}
						return typeEtab1.compareTo(typeEtab2);
						
					}
				});
		// The Rue column shows the free-text libelleVoie, not the linked Rue object set through
		// setRue.
		DefaultColumn m_adrColumn = new DefaultColumn(new LabelProviderAdapter()
				{
					public String getLabel(Object element)
					{
						return ((Etablissement) element).getLibelleVoie();
					}
				}, "Rue", new Comparator()
				{
					public int compare(Object obj1, Object obj2)
					{
						Etablissement etablissement1 = (Etablissement) obj1;
						Etablissement etablissement2 = (Etablissement) obj2;
						
						return etablissement1.getLibelleVoie().compareTo(etablissement2.getLibelleVoie());
					}
				});
		DefaultColumn m_communeColumn = new DefaultColumn(new LabelProviderAdapter()
				{
					public String getLabel(Object element)
					{
						return ((Etablissement) element).getVille();
					}
				}, "Commune", new Comparator()
				{
					public int compare(Object obj1, Object obj2)
					{
						Etablissement etablissement1 = (Etablissement) obj1;
						Etablissement etablissement2 = (Etablissement) obj2;
						
						return etablissement1.getVille().compareTo(etablissement2.getVille());
					}
				});
		
		// The street column gets the largest width (200), twice that of raison sociale and commune
		// and four times that of type.
		m_raisonSocialColumn.setColumnWidth(100);
		m_typeEtabColumn.setColumnWidth(50);
		m_adrColumn.setColumnWidth(200);
		m_communeColumn.setColumnWidth(100);
		
		addColumn(m_raisonSocialColumn);
		addColumn(m_typeEtabColumn);
		addColumn(m_adrColumn);
		addColumn(m_communeColumn);
	}
	/**
	 * Returns the only column kept as a field; the other three exist only inside the model after
	 * construction.
	 */
	public DefaultColumn getRaisonSocialColumn()
	{
		return m_raisonSocialColumn;
	}
	
}
