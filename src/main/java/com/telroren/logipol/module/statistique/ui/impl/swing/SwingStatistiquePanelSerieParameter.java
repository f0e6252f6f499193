/*
 * Builds the editing panel for one analysis parameter, with a checkbox bound to the parameter's
 * active flag on top and, below it, either a multi-select list or a label. The constructor picks
 * the list contents from the parameter's type string, mostly by fetching entities from
 * ModuleStatistique and turning each into a key/label item. makeList stores the JList in the list
 * field. The checkbox listener and the two extract methods then read that field. The extract
 * methods give the selected keys or labels, or null when the parameter is inactive or no list was
 * built.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.FourrieresOID;
import com.telroren.logipol.model.oid.NatureFaitsOID;
import com.telroren.logipol.model.oid.OrigineMainCouranteOID;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.logipol.model.oid.TaCouleurOID;
import com.telroren.logipol.model.oid.TaTarifOID;
import com.telroren.logipol.model.oid.TypeHabitationOID;
import com.telroren.logipol.module.statistique.AnalyseParameterApplication;
import com.telroren.logipol.module.statistique.ModuleStatistique;
import com.telroren.logipol.module.statistique.StatistiqueException;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

//TODO: lors de la mise à jour, il faut vérifier que l'on a bien une valeur (ou toutes) de sélectionnée...

public class SwingStatistiquePanelSerieParameter extends javax.swing.JPanel {

	private static final long	serialVersionUID	= 4273912785776643560L;

	/**
	 * Pairs the key that ends up in the parameter's values (cle) with the text shown to the user
	 * (valeur); JList renders each item through toString, so only valeur is visible.
	 */
	private class InternalItem {

		String	valeur;
		String	cle;

		public String toString() {
			return valeur;
		}
	}

	/**
	 * The same object the caller holds: the checkbox listener writes its active flag here, and the
	 * extract methods read it.
	 */
	private AnalyseParameterApplication	parametersApplication;

	/**
	 * Assigned only by makeList, so it stays null when the type is unknown or a lookup threw; the
	 * listener and both extract methods check for that.
	 */
	javax.swing.JList					list;

	SwingStatistiquePanelSerieParameter(ModuleStatistique statistique, AnalyseParameterApplication parametersApplication) {

		this.parametersApplication = parametersApplication;

		setLayout(new java.awt.BorderLayout());

		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING, 0, 0));
		LogipolCheckBox legend = new LogipolCheckBox();
		legend.setText(parametersApplication.parameter.legend);
		// The checkbox starts from the parameter's current active state rather than a fixed
		// default.
		legend.setSelected(parametersApplication.active);
		legend.setOpaque(false);
		panel.add(legend);
		legend.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				legendActionPerformed(evt);
			}
		});
		add(panel, java.awt.BorderLayout.NORTH);

		/* Generating the component */
		JComponent comp = null;

		// Dispatch is by exact string equality on the type, so the type must be non-null. Every
		// recognised type ends in makeList, and any other value falls through to a label reading
		// "Type " plus the type.
		if (parametersApplication.parameter.type.equals("annee"))
			comp = makeList(initAnneeList());

		else if (parametersApplication.parameter.type.equals("boolean")) {
			// Fixed two-item list: choosing "Oui" contributes the key "true", and "Non"
			// contributes "false".
			InternalItem[] values = { new InternalItem(), new InternalItem() };
			values[0].cle = "true";
			values[0].valeur = "Oui";
			values[1].cle = "false";
			values[1].valeur = "Non";
			comp = makeList(values);

		} else if (parametersApplication.parameter.type.equals("mc.origine")) {
			// Each lookup branch follows the same pattern. It sizes the item array to the returned
			// list, takes the key from the entity's OID and the label from a display field, and
			// keeps the list's order. A StatistiqueException replaces the list with a label
			// showing its message, leaving the list field null.
			try {
				List result = statistique.getOrigineMC();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					OrigineMainCourante origine = (OrigineMainCourante) result.get(cpt);
					values[cpt].cle = ((OrigineMainCouranteOID) origine.getOID()).getIdOrigineMc();
					values[cpt].valeur = origine.getLibelle();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("mc.nature")) {
			try {
				List result = statistique.getNatureMC();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					NatureFaits nature = (NatureFaits) result.get(cpt);
					values[cpt].cle = ((NatureFaitsOID) nature.getOID()).getCodeFait();
					values[cpt].valeur = nature.getLibelle();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("mc.registre")) {
			try {
				List result = statistique.getRegistreMC();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					RegistreMc registre = (RegistreMc) result.get(cpt);
					values[cpt].cle = ((RegistreMcOID) registre.getOID()).getIdRegistreMc();
					values[cpt].valeur = registre.getLibelle();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("mc.nature.groupe")) {
			try {
				List result = statistique.getNatureMCCategorie();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					// Category entries are plain strings, so the same string is both key and
					// label.
					String groupe = (String) result.get(cpt);
					values[cpt].cle = groupe;
					values[cpt].valeur = groupe;
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("agent")) {
			try {
				// The lookup is called with a null argument.
				List result = statistique.getAgents(null);
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					Agent agent = (Agent) result.get(cpt);
					values[cpt].cle = ((AgentOID) agent.getOID()).getIdAgent();
					// The label is the agent's nom, a space, then the prénom, while the key stays
					// the agent id.
					values[cpt].valeur = new StringBuffer().append(agent.getNom()).append(" ").append(agent.getPrenom()).toString();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("rue")) {
			try {
				List result = statistique.getRue();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					Rue rue = (Rue) result.get(cpt);
					values[cpt].cle = ((RueOID) rue.getOID()).getIdRue();
					values[cpt].valeur = rue.getDenomination();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("rue.secteur")) {
			try {
				List result = statistique.getSecteurs();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					Secteur secteur = (Secteur) result.get(cpt);
					values[cpt].cle = ((SecteurOID) secteur.getOID()).getIdSecteur();
					// Sectors are labelled by their getSecteur text and keyed by the sector id.
					values[cpt].valeur = secteur.getSecteur();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("otv.immeuble")) {
			try {
				List result = statistique.getTypeHabitation();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					TypeHabitation habitation = (TypeHabitation) result.get(cpt);
					values[cpt].cle = ((TypeHabitationOID) habitation.getOID()).getIdTypeHabitation();
					values[cpt].valeur = habitation.getLibelle();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("natinf")) {
			try {
				List result = statistique.getNatinf();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					NatureInfractions natinf = (NatureInfractions) result.get(cpt);
					// No OID is used here: the natinf code serves as both key and label.
					values[cpt].cle = natinf.getCodeNatinf();
					values[cpt].valeur = natinf.getCodeNatinf();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("pv.type")) {
			try {
				List result = statistique.getTypePV();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					// Results of getTypePV are cast to NatureInfractions and mapped exactly like
					// the natinf branch, code as key and label.
					NatureInfractions natinf = (NatureInfractions) result.get(cpt);
					values[cpt].cle = natinf.getCodeNatinf();
					values[cpt].valeur = natinf.getCodeNatinf();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("fou.fourriere")) {
			try {
				List result = statistique.getFourrieres();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					Fourrieres fourriere = (Fourrieres) result.get(cpt);
					values[cpt].cle = ((FourrieresOID) fourriere.getOID()).getIdFourriere();
					values[cpt].valeur = fourriere.getNom();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("ta.couleur")) {
			try {
				List result = statistique.getTaCouleurs();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					TaCouleur couleur = (TaCouleur) result.get(cpt);
					values[cpt].cle = ((TaCouleurOID) couleur.getOID()).getIdCouleurCarnet();
					values[cpt].valeur = couleur.getLibelle();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("ta.service")) {
			try {
				List result = statistique.getTaServices();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					Service service = (Service) result.get(cpt);
					values[cpt].cle = ((ServiceOID) service.getOID()).getIdService();
					values[cpt].valeur = service.getLibelle();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else if (parametersApplication.parameter.type.equals("ta.cas")) {
			try {
				List result = statistique.getTaCas();
				InternalItem[] values = new InternalItem[result.size()];
				for (int cpt = 0; cpt < values.length; cpt++) {
					values[cpt] = new InternalItem();
					TaTarif tarif = (TaTarif) result.get(cpt);
					values[cpt].cle = ((TaTarifOID) tarif.getOID()).getIdTarif();
					// Tariffs are shown by their getCas value and keyed by tariff id.
					values[cpt].valeur = tarif.getCas();
				}
				comp = makeList(values);
			} catch (StatistiqueException e) {
				comp = new JLabel(e.getLocalizedMessage());
			}

		} else
			comp = new JLabel(new StringBuffer().append("Type ").append(parametersApplication.parameter.type).toString());

		/* Final affectation to the container */
		if (comp != null)
			add(comp, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Keeps the shared active flag and the list's enabled state in step with the checkbox. The
	 * extract methods consult the flag, so unticking makes them return null whatever is selected.
	 */
	private void legendActionPerformed(java.awt.event.ActionEvent evt) {
		javax.swing.JCheckBox check = (javax.swing.JCheckBox) evt.getSource();
		parametersApplication.active = check.isSelected();
		// no list when the panel only shows an error or unknown-type label
		if (list != null)
			list.setEnabled(parametersApplication.active);
	}

	/**
	 * Called at most once per constructor path, so the list field ends up holding the only list
	 * this panel shows. Multiple-interval selection lets users pick any set of items, including
	 * non-adjacent ones. The scroll pane keeps long entity lists usable.
	 */
	private JComponent makeList(InternalItem[] ary) {
		list = new javax.swing.JList(ary);
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.setLayoutOrientation(JList.VERTICAL);
		list.setVisibleRowCount(-1);
		return new JScrollPane(list);
	}

	/**
	 * Returns null, not an empty array, when the parameter is inactive or there is no list. An
	 * active list with nothing selected gives an empty array. getSelectedValues returns items in
	 * ascending index order, so ticking "Non" then "Oui" in the boolean list still yields {"true",
	 * "false"}.
	 */
	String[] extractValeursFromSelection() {
		if (!parametersApplication.active || list == null)
			return null;

		Object[] obj = list.getSelectedValues();
		String[] valeurs = new String[obj.length];
		for (int cpt = 0; cpt < obj.length; cpt++) {
			valeurs[cpt] = ((InternalItem) obj[cpt]).cle;
		}
		return valeurs;
	}
	
	/**
	 * Same walk as extractValeursFromSelection but collecting labels. If the selection does not
	 * change between the two calls, position i here labels key i there; the boolean example gives
	 * {"Oui", "Non"}.
	 */
	String[] extractLegendesFromSelection() {
		if (!parametersApplication.active || list == null)
			return null;

		Object[] obj = list.getSelectedValues();
		String[] valeurs = new String[obj.length];
		for (int cpt = 0; cpt < obj.length; cpt++) {
			valeurs[cpt] = ((InternalItem) obj[cpt]).valeur;
		}
		return valeurs;
	}

	/**
	 * Ten fixed years starting at 2000, with the key and label both the year text: cpt 0 gives
	 * "2000" and cpt 9 gives "2009".
	 */
	private InternalItem[] initAnneeList() {
		InternalItem[] array = new InternalItem[10];
		for (int cpt = 0; cpt < array.length; cpt++) {
			array[cpt] = new InternalItem();
			array[cpt].cle = Integer.toString(2000 + cpt);
			array[cpt].valeur = array[cpt].cle;
		}
		return array;
	}
}
