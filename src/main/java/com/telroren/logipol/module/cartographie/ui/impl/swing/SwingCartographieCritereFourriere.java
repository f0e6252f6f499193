/*
 * Lets the user build a one-column table of infraction natures (NatureInfractions) with add and
 * remove buttons and a checkbox, and turns the result into a single criterion string. setList must
 * run first: it stores the caller's list, installs a fresh table model and fills it. The add and
 * remove handlers then change that same list in place and reload the model from it. Adding opens a
 * search dialog whose callback appends each chosen nature not already present by code. getValue
 * joins the natinf codes in list order and appends the checkbox state after a dot.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.JPopupRechercheNatinf;
import com.telroren.logipol.component.swing.JRechercheNatinf;
import com.telroren.logipol.component.swing.LabelProviderAdater;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Composant zone d'affichage : critere fourriere
 */
public class SwingCartographieCritereFourriere extends JPanel
{
	private static final long serialVersionUID = 1L;
	private LogipolTable   m_table;
	private LogipolButton  m_btAdd;
	private LogipolButton  m_btRemove;
	private LogipolCheckBox m_ckFourriere;
	/**
	 * Column definitions, rebuilt on each setList call; holds a single column.
	 */
	private List  m_columns;
	/**
	 * The list object passed to setList, not a copy; add and remove change it directly, so the
	 * caller sees those changes, and getValue reads it.
	 */
	private List  m_data;
	/**
	 * Owner UI, used by the add handler to reach the module's business-object manager and the
	 * parent frame of the search dialog.
	 */
	private SwingCartographieUI m_cartoUI;

	/**
	 * Constructeur
	 */
	public SwingCartographieCritereFourriere(SwingCartographieUI cartoUI)
	{
		m_cartoUI = cartoUI;
		initComponents();
	}

	/**
	 * Initialisation de la liste
	 */
	public void setList(List list)
	{
		m_data = list;

		// -- Initialiser la liste des colonnes
		DefaultColumn column1 = new DefaultColumn(new LabelProviderAdater()
		{
			// A null row is shown with an empty label instead of failing.
			public String getLabel(Object element)
			{
				NatureInfractions natinf = (NatureInfractions) element;
				if (natinf!=null)
				{
					return natinf.getQualifSimplifiee();
				}
				return "";
			}
		}
		, "Nature Infraction", new Comparator()
		{
			public int compare(Object a, Object b)
			{
				String sa = null, sb = null;
				NatureInfractions na  =(NatureInfractions)a;
				NatureInfractions nb  =(NatureInfractions)b;
				sa = na.getQualifSimplifiee();
				sb = nb.getQualifSimplifiee();
				// A null simplified qualification sorts as the empty string, so it comes before
				// any non-empty one.
				if (sa==null) sa = "";
				if (sb==null) sb = "";
				return sa.compareTo(sb);
			}
		}, 275);
		m_columns = new ArrayList();
		m_columns.add(column1);

		// -- Remplir la table
		m_table.setModel(new InternalTableModel(m_columns));
		((InternalTableModel)m_table.getModel()).chargeList(m_data);
		m_table.adjustColumnsSize();
	}

	/**
	 * Initialiser le selected de la checkbox fouriere
	 */
	public void setAvantMiseFourriere(boolean afficher)
	{
		m_ckFourriere.setSelected(afficher);
	}

	/**
	 * Chaine de caratere au format natinf1,natinf2,...natinfN.fourriere (0 ou 1)
	 */
	public String getValue()
	{
		String libelle = null;
		// Example: natures with codes 111 and 222 and the checkbox ticked give "111,222.1"; with
		// the box unticked they give "111,222.0".
		for (int i=0;i<m_data.size();i++)
		{
			NatureInfractions natinf = (NatureInfractions)m_data.get(i);
			if (i==0) libelle = natinf.getCodeNatinf();
			else
			{
				libelle = new StringBuffer().append(libelle)
					  .append(",")
					  .append(natinf.getCodeNatinf()).toString();
			}
		}
		if (m_ckFourriere.isSelected()) return new StringBuffer().append(libelle).append(".1").toString();
		else return new StringBuffer().append(libelle).append(".0").toString();
	}

	/**
	 * NEVER EDIT THIS LINE - START OF GERATED SECTION
	 */
	private void initComponents()
	{
		m_table        = new LogipolTable();
		m_btRemove     = new LogipolButton();
		m_btAdd        = new LogipolButton();
		m_ckFourriere  = new LogipolCheckBox();

		setLayout(new AbsoluteLayout());
		setBackground(new Color(255,255,255));
		this.add(m_table, new AbsoluteConstraints(5, 5, 600, 105));

		m_btRemove.setIcon(SwingConstants.REMOVE_ICON);
		m_btRemove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btRemoveActionPerformed(e);
			}
		});
		this.add(m_btRemove, new AbsoluteConstraints(610, 75, 25, 25));
		m_btAdd.setIcon(SwingConstants.ADD_ICON);
		m_btAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btAddActionPerformed(e);
			}
		});
		this.add(m_btAdd, new AbsoluteConstraints(610, 30, 25, 25));
		m_ckFourriere.setText("Afficher les véhicules constatés avant la mise en fourrière");
		this.add(m_ckFourriere, new AbsoluteConstraints(5, 110, 435, 20));
	}

	private void btAddActionPerformed(ActionEvent e)
	{
		// Recuperer l'accesseur des natures d'infraction
		NatureInfractionsAccessor acc   = ((ModuleCartographie)m_cartoUI.getModule()).getBOManager().getNatureInfractionsAccessor();

		// Widget de recherche
		ModalDialog moth = new ModalDialog(m_cartoUI.getFrame(), " ");
		moth.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		JPopupRechercheNatinf comp = new JPopupRechercheNatinf(moth, acc);
		comp.setMultiSelection();
		// Multi-selection is enabled, so this callback can run several times for one dialog; each
		// call handles one nature.
		comp.setCallback(new JPopupRechercheNatinf.ICallback()
		{
			public void natinfChanged(NatureInfractions natinf)
			{
				// pour savoir s'il exsite deja
				boolean exist = false;

				if (natinf!=null)
				{
					for (int i=0;i<m_data.size();i++)
					{
						NatureInfractions n2 = (NatureInfractions)m_data.get(i);
						// Duplicates are found by natinf code, with Objects.equals so two null
						// codes also match; null entries already in the list are skipped.
						if (n2!=null && Objects.equals(n2.getCodeNatinf(), natinf.getCodeNatinf()))
						{
							exist = true;
							break;
						}
					}

					if (!exist)
					{
						// The table is reloaded from the whole list after each addition, so its
						// rows stay in list order.
						m_data.add(natinf);
						((InternalTableModel)m_table.getModel()).chargeList(m_data);
					}
				}
			}
		});
		// The search widget is pre-filled with a search text and a preselected code before the
		// dialog opens.
		JRechercheNatinf rNatinf = comp.getJRechercheNatinf();
		rNatinf.setSearchText("Stationnement");
		rNatinf.selectCodeNatinf("C.ROUTE");

		// The dialog is packed only after the content is set and the active checkbox made visible,
		// so its size fits the final content.
		moth.setContentPane(comp);
		comp.setCkActifVisible(true);
		moth.setResizable(false);
		moth.pack();
		moth.show();
	}

	private void btRemoveActionPerformed(ActionEvent e)
	{
		// The selected row index is used both to read the model and to remove from m_data, so the
		// table rows must be in the same order as m_data.
		int row = m_table.getSelectedRow();
		InternalTableModel tm = (InternalTableModel)m_table.getModel();
		NatureInfractions  na = (NatureInfractions)tm.getRow(row);
		// Nothing is removed when the model returns no nature for that index.
		if (na!=null)
		{
			m_data.remove(row);
			tm.chargeList(m_data);
		}
	}

	class InternalTableModel extends CustomTableModel
	{
		InternalTableModel(List columns)
		{
			setColumns(columns);
			MINIMUM_SIZE = 18;
		}
	}
}
