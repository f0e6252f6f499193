/*
 * Builds a Swing form for choosing search criteria for main-courante entries and copies the
 * checked criteria into a McAccessor.McTemplate. The constructor lays out the widgets, fills the
 * pick lists from the ModuleMainCourante reached through the module UI, then wires each check box
 * to enable its input, leaving every shown criterion unchecked. The caller hands over the hosting
 * JDialog through setDialog. The Chercher and Fermer buttons record a status and hide that dialog,
 * after which the caller reads getStatus and, for a search, calls adjustTemplate. setRegistreMC
 * swaps the register and reloads the lists, which refreshes the natures of facts that depend on
 * it.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureFaits;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.McAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.NatureFaitsOID;
import com.telroren.logipol.model.oid.OrigineMainCouranteOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panneau de recherche des main-courantes.
 * 
 */
public class SwingMcSearchPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = -7766452833025033529L;

	// Variables declaration - do not modify
	private javax.swing.JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private javax.swing.JPanel jPanel1;
	private JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private LogipolLabel logipolLabel1;
	private LogipolCheckBox m_chkExposesFaits;
	private LogipolCheckBox m_chkNom;
	private LogipolCheckBox m_ckAgent;
	private LogipolCheckBox m_ckBrigade;
	private LogipolCheckBox m_ckIntervenants;
	private LogipolCheckBox m_ckNatFaits;
	private LogipolCheckBox m_ckObservations;
	private LogipolCheckBox m_ckOrigine;
	private LogipolCheckBox m_ckRue;
	private LogipolCheckBox m_ckSecteur;
	private LogipolCheckBox m_ckVille;
	private LogipolButton m_close;
	private LogipolButton m_search;
	/**
	 * Each switch offers either free text or a pick from a list; adjustTemplate asks isTextUsed to
	 * decide whether a typed name or an element's OID goes into the template.
	 */
	private SwingTextComboSwitch m_switchAgent;
	private SwingTextComboSwitch m_switchBrigade;
	private SwingTextComboSwitch m_switchIntervenants;
	private SwingTextComboSwitch m_switchNatFaits;
	private SwingTextComboSwitch m_switchOrigine;
	private SwingTextComboSwitch m_switchRue;
	private SwingTextComboSwitch m_switchSecteur;
	private SwingTextComboSwitch m_switchVille;
	/**
	 * These three inputs are plain text with no list mode, and adjustTemplate copies their text as
	 * it stands.
	 */
	private LogipolTextField m_txtExposesFaits;
	private LogipolTextField m_txtNoms;
	private LogipolTextField m_txtObservations;
	// End of variables declaration

	private RegistreMc registre;

	/**
	 * Indique que l'utilisateur a clique sur Fermer.
	 */
	public static final int S_CLOSE = 1;

	/**
	 * Indique que l'utilisateur a clique sur Chercher.
	 */
	public static final int S_SEARCH = 2;

	/**
	 * Indique qu'aucun bouton n'a ete clique.
	 */
	public static final int S_NONE = 4;

	/**
	 * Source of the module whose lists fill the switches, and of the logger and error display used
	 * when a list fails to load.
	 */
	SwingMainCouranteUI m_moduleUI;

	/**
	 * Holds S_CLOSE or S_SEARCH once a button is clicked. Until then it keeps the int default 0,
	 * which matches none of the constants, unless setStatus was called.
	 */
	int m_iStatus;
	/**
	 * Dialog closed by the buttons; it stays null until setDialog is called.
	 */
	JDialog m_dialog;

	/**
	 * Constructeur du panneau de recherche.
	 * 
	 * @param moduleUI
	 *            l'interface utilisateur du module interroge.
	 */
	public SwingMcSearchPanel(SwingMainCouranteUI moduleUI,
			RegistreMc registre) {
		// Both fields are stored before the init steps because initValues reads m_moduleUI and
		// registre.
		m_moduleUI = moduleUI;
		this.registre = registre;
		// initComponents must run first because initValues and initCheckStates dereference the
		// widgets it creates.
		initComponents();
		initValues();
		initCheckStates();
	}

	/**
	 * Recupere le statut de la boite de dialogue quand l'utilisateur quitte.
	 * 
	 * @return le statut de la boite de dialogue
	 */
	public int getStatus() {
		return m_iStatus;
	}

	/**
	 * Definit le statut de la boite de dialogue.
	 * 
	 * @param iStatus
	 *            le statut de la boite de dialogue
	 */
	public void setStatus(int iStatus) {
		m_iStatus = iStatus;
	}

	/**
	 * Set actual dialog box.
	 */
	public void setDialog(JDialog dialog) {
		// Must be called before the buttons are used, otherwise hideDialog has no window to close.
		m_dialog = dialog;
	}

	/**
	 * Force le masquage de la boite de dialogue.
	 */
	public void hideDialog() {
		// Without a dialog the call does nothing, so a click still records the status but no
		// window is hidden.
		if (m_dialog != null) {
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
	}

	/**
	 * Links ten criterion check boxes to their inputs, each ending unchecked with its input
	 * disabled.
	 */
	private void initCheckStates() {
		link(m_chkExposesFaits, m_txtExposesFaits);
		link(m_chkNom, m_txtNoms);
		link(this.m_ckAgent, this.m_switchAgent);
		// The brigade row is hidden and left unlinked, and adjustTemplate never reads it, so
		// brigade takes no part in the template even though its list is loaded.
		this.m_ckBrigade.setVisible(false);
		this.m_switchBrigade.setVisible(false);
		link(this.m_ckIntervenants, this.m_switchIntervenants);
		link(this.m_ckNatFaits, this.m_switchNatFaits);
		link(m_ckObservations, m_txtObservations);
		link(m_ckOrigine, m_switchOrigine);
		link(m_ckRue, m_switchRue);
		link(m_ckSecteur, m_switchSecteur);
		link(m_ckVille, m_switchVille);
	}

	/**
	 * Lie un element a afficher suivant l'etat selectionne de la check-box.
	 */
	private void link(final LogipolCheckBox chk, final LogipolTextField field) {
		// The listener both disables the field and makes it read-only, so an unchecked criterion's
		// text cannot be edited.
		chk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				field.setEnabled(chk.isSelected());
				field.setEditable(chk.isSelected());
			}
		});
		// setSelected(true) followed by doClick toggles the box to unchecked and fires the
		// listener just added: the box ends false and setEnabled(false) and setEditable(false)
		// run, whatever the starting state.
		chk.setSelected(true);
		chk.doClick();
	}

	/**
	 * Active ou desactive une combo selon l'etat de la check
	 * 
	 * @param chk
	 * @param cSwitch
	 */
	@SuppressWarnings({ "unchecked" })
	private void link(final LogipolCheckBox chk,
			final SwingTextComboSwitch cSwitch) {
		// Only setEnabled is forwarded to the switch, unlike the text-field variant, which also
		// calls setEditable.
		chk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cSwitch.setEnabled(chk.isSelected());
			}
		});
		// Same toggle as the text-field variant: the box ends unchecked and the listener disables
		// the switch.
		chk.setSelected(true);
		chk.doClick();
	}

	/**
	 * Each list is loaded in its own try block. A failure for one kind of value is logged and
	 * shown to the user, but the remaining lists are still filled.
	 */
	private void initValues() {
		// The cast requires the module behind this UI to be a ModuleMainCourante; any other type
		// throws ClassCastException here, during construction.
		ModuleMainCourante module = (ModuleMainCourante) m_moduleUI.getModule();
		List<Agent> listAgents;
		LabelProviderAdapter lp;
		// agents
		try {
			listAgents = module.getListAgents();
			// Labels read as name, then a space, then first name, and a null agent gets an empty
			// label rather than null.
			lp = new LabelProviderAdapter() {
				@Override
				public String getLabel(Object arg) {
					Agent a = (Agent) arg;
					if (a != null) {
						return a.getNom() + " " + a.getPrenom();
					}
					return "";
				}
			};
			// Sorting with the same label provider orders agents by their displayed text. The
			// sorted list and the provider are then shared by the agent and intervenant switches.
			SwingUtil.sort(listAgents, lp);
			m_switchAgent.init(listAgents, lp);
			m_switchIntervenants.init(listAgents, lp);
		} catch (MainCouranteException e1) {
			m_moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la r\u00e9cup\u00e9ration de la liste des agents", e1);
			m_moduleUI
					.displayError(
							"Erreur lors de la r\u00e9cup\u00e9ration de la liste des agents",
							e1);
		}

		List<Brigade> listBrigades;
		// brigades
		try {
			// Brigades are loaded and labelled even though initCheckStates hides the brigade row.
			listBrigades = module.getListBrigades();
			lp = new LabelProviderAdapter() {
				@Override
				public String getLabel(Object arg) {
					Brigade b = (Brigade) arg;
					if (b != null) {
						return b.getNom();
					}
					return "";
				}
			};
			m_switchBrigade.init(listBrigades, lp);
		} catch (MainCouranteException e1) {
			m_moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la r\u00e9cup\u00e9ration de la liste des brigades",
					e1);
			m_moduleUI
					.displayError(
							"Erreur lors de la r\u00e9cup\u00e9ration de la liste des brigades",
							e1);
		}

		List<NatureFaits> listNatFaits;
		// natures de faits
		try {
			// Only this list depends on registre, which is why setRegistreMC reruns initValues
			// after a register change.
			listNatFaits = module.getListNatFaits(registre);
			lp = new LabelProviderAdapter() {
				@Override
				public String getLabel(Object arg) {
					NatureFaits nf = (NatureFaits) arg;
					if (nf != null) {
						return nf.getLibelle();
					}
					return "";
				}
			};
			// Natures of facts and origins keep the order the module returns; only agents and
			// sectors are sorted here.
			m_switchNatFaits.init(listNatFaits, lp);
		} catch (MainCouranteException e1) {
			m_moduleUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de la r\u00e9cup\u00e9ration de la liste des natures de faits",
							e1);
			m_moduleUI
					.displayError(
							"Erreur lors de la r\u00e9cup\u00e9ration de la liste des natures de faits",
							e1);
		}

		List<OrigineMainCourante> listOrigines;
		// origines
		try {
			listOrigines = module.getListOrigines();
			lp = new LabelProviderAdapter() {
				@Override
				public String getLabel(Object arg) {
					OrigineMainCourante o = (OrigineMainCourante) arg;
					if (o != null) {
						return o.getLibelle();
					}
					return "";
				}
			};
			m_switchOrigine.init(listOrigines, lp);
		} catch (MainCouranteException e1) {
			m_moduleUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de la r\u00e9cup\u00e9ration de la liste des origines de mains courantes",
							e1);
			m_moduleUI
					.displayError(
							"Erreur lors de la r\u00e9cup\u00e9ration de la liste des origines de mains courantes",
							e1);
		}

		List<Ville> listVilles;
		// villes
		try {
			// Three exception types can end this block, and each is logged and displayed with the
			// same message.
			listVilles = module.getListVilles();
			// The cast holds because getVilleSwitch builds this switch with a
			// createAlternateComponents override that returns a LogipolVilleComboBox; replacing
			// that override would make this cast fail.
			LogipolVilleComboBox vCombo = (LogipolVilleComboBox) m_switchVille
					.getAlternateComponents();
			vCombo.setListItems(listVilles);
			// Registers the street switch's list component with the town combo, tying the two
			// lists together.
			vCombo.registerListRues(m_switchRue.getAlternateComponents());
			// On a checkBox property change, when the street switch reports an element in use, the
			// town check box is turned on if needed and the street switch is set to element mode.
			// doClick is guarded because it toggles, so calling it on a checked box would uncheck
			// the town.
			m_switchRue.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent arg0) {
					if ("checkBox".equals(arg0.getPropertyName())) {
						if (m_switchRue.isElementUsed()) {
							if (!m_ckVille.isSelected()) {
								// selection automatique de la checkbox ville
								// si necessaire
								m_ckVille.doClick();
							}
							m_switchRue.useElement();
						}
					}
				}
			});
		} catch (DataAccessException e1) {
			m_moduleUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de la gestion des villes et des rues",
							e1);
			m_moduleUI.displayError(
					"Erreur lors de la gestion des villes et des rues", e1);
		} catch (UnauthorizedOperationException e1) {
			m_moduleUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de la gestion des villes et des rues",
							e1);
			m_moduleUI.displayError(
					"Erreur lors de la gestion des villes et des rues", e1);
		} catch (MainCouranteException e1) {
			m_moduleUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de la gestion des villes et des rues",
							e1);
			m_moduleUI.displayError(
					"Erreur lors de la gestion des villes et des rues", e1);
		}

		List<Secteur> listSecteurs;
		// secteurs
		try {
			listSecteurs = module.getListSecteurs();
			lp = new LabelProviderAdapter() {
				@Override
				public String getLabel(Object arg) {
					Secteur s = (Secteur) arg;
					if (s != null) {
						return s.getSecteur();
					}
					return "";
				}
			};
			// Sectors are sorted by their displayed label before the switch is filled.
			SwingUtil.sort(listSecteurs, lp);
			m_switchSecteur.init(listSecteurs, lp);
		} catch (MainCouranteException e1) {
			m_moduleUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de la r\u00e9cup\u00e9ration de la liste des secteurs",
							e1);
			m_moduleUI
					.displayError(
							"Erreur lors de la r\u00e9cup\u00e9ration de la liste des secteurs",
							e1);
		}
	}

	/**
	 * Modifie le modele de recherche en fonction des parametres actives dans la
	 * vue de recherche.
	 * 
	 * @param template
	 */
	void adjustTemplate(McAccessor.McTemplate template) {
		// agent
		if (m_ckAgent.isSelected()) {
			// Every criterion follows the same pattern. It is ignored when its box is unchecked;
			// otherwise the free text is used when the switch is in text mode, or else the OID of
			// the selected element. With no selection nothing is set, so the template keeps
			// whatever value it already had. For example, with agent checked in list mode and no
			// agent chosen, the template's agent fields are left untouched.
			if (m_switchAgent.isTextUsed()) {
				template.setAgentName(m_switchAgent.getText());
			} else {
				Agent a = (Agent) m_switchAgent.getSelectedElement();
				if (a != null) {
					template.setAgentOID((AgentOID) a.getOID());
				}
			}
		}

		// intervenant
		if (m_ckIntervenants.isSelected()) {
			// Intervenants use the same agent list as the agent criterion but fill separate
			// template fields, one for text and one for the OID.
			if (m_switchIntervenants.isTextUsed()) {
				template.setIntervenants(m_switchIntervenants.getText());
			} else {
				Agent a = (Agent) m_switchIntervenants.getSelectedElement();
				if (a != null) {
					template.setIntervenantOID((AgentOID) a.getOID());
				}
			}
		}

		// ville
		if (m_ckVille.isSelected()) {
			// Town and street are written independently here; the coupling between them lives only
			// in the property listener set up in initValues.
			if (m_switchVille.isTextUsed()) {
				template.setVille(m_switchVille.getText());
			} else {
				Ville v = (Ville) m_switchVille.getSelectedElement();
				if (v != null) {
					template.setVilleOID((VilleOID) v.getOID());
				}
			}
		}

		// rue
		if (m_ckRue.isSelected()) {
			if (m_switchRue.isTextUsed()) {
				template.setNomRue(m_switchRue.getText());
			} else {
				Rue r = (Rue) m_switchRue.getSelectedElement();
				if (r != null) {
					template.setRueOID((RueOID) r.getOID());
				}
			}
		}

		// secteur
		if (m_ckSecteur.isSelected()) {
			if (m_switchSecteur.isTextUsed()) {
				template.setSecteur(m_switchSecteur.getText());
			} else {
				Secteur s = (Secteur) m_switchSecteur.getSelectedElement();
				if (s != null) {
					template.setSecteurOID((SecteurOID) s.getOID());
				}
			}
		}

		// nature de faits
		if (m_ckNatFaits.isSelected()) {
			if (m_switchNatFaits.isTextUsed()) {
				template.setNatureFaits(m_switchNatFaits.getText());
			} else {
				NatureFaits n = (NatureFaits) m_switchNatFaits
						.getSelectedElement();
				if (n != null) {
					template.setNatureFaitsOID((NatureFaitsOID) n.getOID());
				}
			}
		}

		// origine
		if (m_ckOrigine.isSelected()) {
			if (m_switchOrigine.isTextUsed()) {
				template.setOrigine(m_switchOrigine.getText());
			} else {
				OrigineMainCourante o = (OrigineMainCourante) m_switchOrigine
						.getSelectedElement();
				if (o != null) {
					template.setOrigineOID((OrigineMainCouranteOID) o.getOID());
				}
			}
		}

		// observations
		if (m_ckObservations.isSelected()) {
			// The text is copied as typed, so a checked box over a blank field sets an empty
			// string.
			template.setObservation(m_txtObservations.getText());
		}

		// expose des faits
		if (m_chkExposesFaits.isSelected()) {
			template.setExposeFaits(m_txtExposesFaits.getText());
		}

		// nom personnes concernees
		if (m_chkNom.isSelected()) {
			template.setNomIdentite(m_txtNoms.getText());
		}
	}

	@SuppressWarnings({ "unchecked" })
	protected SwingTextComboSwitch getRueSwitch() {
		// Created lazily so that initComponents obtains the switch through this overridable
		// method, which lets a subclass supply its own switch.
		if (m_switchRue == null) {
			m_switchRue = new SwingTextComboSwitch();
		}
		return m_switchRue;
	}

	@SuppressWarnings({ "unchecked" })
	protected SwingTextComboSwitch getVilleSwitch() {
		if (m_switchVille == null) {
			// The anonymous subclass makes the list side a LogipolVilleComboBox, the type
			// initValues casts to when filling the towns.
			m_switchVille = new SwingTextComboSwitch() {

				private static final long serialVersionUID = 195427927051090473L;

				@SuppressWarnings({ "unchecked", "deprecation" })
				@Override
				protected LogipolComboBox createAlternateComponents() {
					return new LogipolVilleComboBox();
				}

			};
		}
		return m_switchVille;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		jLabel2 = new JLabel();
		jPanel2 = new JPanel();
		logipolLabel1 = new LogipolLabel();
		jPanel1 = new javax.swing.JPanel();
		m_ckAgent = new LogipolCheckBox();
		m_switchAgent = new SwingTextComboSwitch();
		m_ckBrigade = new LogipolCheckBox();
		m_switchBrigade = new SwingTextComboSwitch();
		m_ckIntervenants = new LogipolCheckBox();
		m_switchIntervenants = new SwingTextComboSwitch();
		m_ckRue = new LogipolCheckBox();
		// The street and town switches come from the protected getters rather than from new, so
		// overrides of those getters take effect here.
		m_switchRue = getRueSwitch();
		m_ckVille = new LogipolCheckBox();
		m_switchVille = getVilleSwitch();
		m_ckSecteur = new LogipolCheckBox();
		m_switchSecteur = new SwingTextComboSwitch();
		m_ckNatFaits = new LogipolCheckBox();
		m_switchNatFaits = new SwingTextComboSwitch();
		m_ckOrigine = new LogipolCheckBox();
		m_switchOrigine = new SwingTextComboSwitch();
		m_ckObservations = new LogipolCheckBox();
		m_txtObservations = new LogipolTextField();
		m_chkExposesFaits = new LogipolCheckBox();
		m_txtExposesFaits = new LogipolTextField();
		m_chkNom = new LogipolCheckBox();
		m_txtNoms = new LogipolTextField();
		jPanel3 = new javax.swing.JPanel();
		jLabel3 = new JLabel();
		jLabel1 = new javax.swing.JLabel();
		jPanel4 = new javax.swing.JPanel();
		jPanel5 = new javax.swing.JPanel();
		m_search = new LogipolButton();
		m_close = new LogipolButton();
		jLabel2.setText("jLabel2");

		setLayout(new java.awt.BorderLayout(10, 5));

		setBackground(new Color(255, 255, 255));
		jPanel2.setLayout(new java.awt.BorderLayout(0, 10));

		jPanel2.setBackground(new Color(255, 255, 255));
		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1
				.setText("Configuration de la recherche avanc\u00e9e des main-courantes");
		jPanel2.add(logipolLabel1, java.awt.BorderLayout.NORTH);

		// AbsoluteLayout places each row by pixel coordinates: check boxes at x 4, inputs at x 110
		// and 240 wide, so inputs end at x 350. Most rows step down by 22 pixels.
		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jPanel1.setBackground(new Color(255, 255, 255));
		m_ckAgent.setText("Agent");
		jPanel1.add(m_ckAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				4, 4, -1, -1));
		jPanel1.add(m_switchAgent,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 4, 240,
						-1));

		m_ckBrigade.setText("Brigade");
		jPanel1.add(m_ckBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				4, 26, -1, -1));
		jPanel1.add(m_switchBrigade,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 26, 240,
						-1));

		m_ckIntervenants.setText("Intervenants");
		jPanel1.add(m_ckIntervenants,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 48, -1, -1));
		jPanel1.add(m_switchIntervenants,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 48, 240,
						-1));

		m_ckRue.setText("Nom de la rue");
		jPanel1.add(m_ckRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(4,
				106, -1, -1));
		jPanel1.add(m_switchRue,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 106, 240, -1));

		// The town row sits at y 84, above the street row at y 106, even though it is added after
		// it; with absolute constraints, add order does not set position.
		m_ckVille.setText("Ville");
		jPanel1.add(m_ckVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(4,
				84, -1, -1));
		jPanel1.add(m_switchVille,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 84, 240, -1));

		m_ckSecteur.setText("Secteur");
		jPanel1.add(m_ckSecteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				4, 128, -1, -1));
		jPanel1.add(m_switchSecteur,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 128, 240,
						-1));

		m_ckNatFaits.setText("Nature des faits");
		jPanel1.add(m_ckNatFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				4, 164, -1, -1));
		jPanel1.add(m_switchNatFaits,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 164, 240,
						-1));

		m_ckOrigine.setText("Origine");
		jPanel1.add(m_ckOrigine, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				4, 186, -1, -1));
		jPanel1.add(m_switchOrigine,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 186, 240,
						-1));

		m_ckObservations.setText("Observations");
		jPanel1.add(m_ckObservations, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				4, 208, -1, -1));
		jPanel1.add(m_txtObservations,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 208, 240,
						-1));

		m_chkExposesFaits.setText("Exposé des faits");
		jPanel1.add(m_chkExposesFaits,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 230, -1, -1));
		jPanel1.add(m_txtExposesFaits,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 230, 240,
						-1));

		m_chkNom.setText("Nom (personnes concernées)");
		jPanel1.add(m_chkNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(4,
				266, -1, -1));
		// This field starts at x 172 to clear the longer label and is 178 wide, so it also ends at
		// x 350 like the other inputs, with its height fixed at 20.
		jPanel1.add(m_txtNoms, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				172, 268, 178, 20));

		jPanel2.add(jPanel1, java.awt.BorderLayout.CENTER);

		add(jPanel2, java.awt.BorderLayout.CENTER);

		jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

		jPanel3.setBackground(new Color(255, 255, 255));
		jLabel3.setText(" ");
		jPanel3.add(jLabel3);

		// If the image is absent from the classpath, getResource returns null and the ImageIcon
		// constructor throws, aborting construction of the panel.
		jLabel1.setIcon(new ImageIcon(getClass().getResource(
				"/com/telroren/logipol/module/maincourante/ui/impl/"
						+ "swing/resources/search48.png"))); // NOI18N
		jLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
		jPanel3.add(jLabel1);

		add(jPanel3, java.awt.BorderLayout.WEST);

		jPanel4.setLayout(new java.awt.BorderLayout());

		jPanel4.setBackground(new Color(255, 255, 255));
		// One row with any number of columns gives both buttons the same width, with a 5 pixel gap
		// between them.
		jPanel5.setLayout(new java.awt.GridLayout(1, 0, 5, 0));

		jPanel5.setBackground(new Color(255, 255, 255));
		m_search.setText("Chercher");
		m_search.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_searchActionPerformed(evt);
			}
		});

		jPanel5.add(m_search);

		m_close.setText("Fermer");
		m_close.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_closeActionPerformed(evt);
			}
		});

		jPanel5.add(m_close);

		jPanel4.add(jPanel5, java.awt.BorderLayout.EAST);

		add(jPanel4, java.awt.BorderLayout.SOUTH);

	}// </editor-fold>//GEN-END:initComponents

	private void m_closeActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_m_closeActionPerformed
		// The status is set before the dialog is hidden, so a caller that reads getStatus after the
		// modal dialog returns sees Fermer.
		m_iStatus = S_CLOSE;
		hideDialog();
	}// GEN-LAST:event_m_closeActionPerformed

	private void m_searchActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_m_searchActionPerformed
		// A caller that sees S_SEARCH can then read the criteria through adjustTemplate, since
		// hiding and disposing the dialog leaves the widget values in place.
		m_iStatus = S_SEARCH;
		hideDialog();
	}// GEN-LAST:event_m_searchActionPerformed

	public void setRegistreMC(RegistreMc registre) {
		// Every list is reloaded, not only the natures of facts that depend on the register, so a
		// load failure for any list is reported again. Check box states are not reset.
		this.registre = registre;
		initValues();
	}
}
