package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.IconsHelper;
import com.telroren.logipol.component.swing.JNatinf;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.MarqueVehiculeCbRenderer;
import com.telroren.logipol.component.swing.renderer.PaysCbRenderer;
import com.telroren.logipol.component.swing.renderer.TaTarifLibelleCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeVehiculeCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.ServiceAgent;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaHistoriqueAffections;
import com.telroren.logipol.model.TaIdentite;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.TypeVehiculeOID;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.ui.impl.swing.LogipolFocusTraversalPolicy;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Cette classe est le panneau principal de l'interface ta.<br>
 * Dans ce panneau, on met en place les fonctions d'ajout des informations des personnes concernées par le ta.
 * On gère aussi les diverses possibilités sur le ta (paiement, impression, édition du ta, etc).<br>
 * Il est possible d'entrer un numéro de ta. Suivant les cas rencontrés,
 * une action est effectuée (le ta est nouveau, le ta n'a pas été affecté à cette date, le ta est deja enregistré, etc).
 */
public class SwingTaSaisieTaMain extends JPanel implements IRefreshable, KeyListener {

	/**
	 * Mode 0 is entry of a new ticket (the ticket number can be typed). Mode 1 is editing an
	 * existing one (the number is locked).
	 */
	private static final long serialVersionUID = -775983800127395512L;

	// la référence sur l'ui qui possède ce panneau.
	SwingTaUI m_taUI;

	// le ta à mettre à jour
	Ta m_ta;

	// le mode - édition ou saisie
	int m_mode;

	// la vérification des modifications
	private ModifyChecker m_modifyChecker;

	// le numéro de ta actuel
	private long currentTA;

	// la nature d'infraction actuelle
	NatureInfractions m_currentNatinf;

	// objet utilisé pour sauvegarder un ta en RAZ
	Ta m_taRAZ;

	// le nombre de jours qu'à un TA pour être payé
	int m_iDelaiPaiement;

	// plusieurs objets bien pratique
	private Pays france = null;

	private TypeVehicule typeParticulier = null;

	private KeyEventDispatcher keyEventDispatcher;

	private Border btBorder;

	private Agent m_agent = null;

	private Service m_service = null;

	// attributs statiques
	private static boolean useCtrlS = false;

	// des formats bien pratiques
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	/** Creates new form SwingTaSaisieTaMain */
	public SwingTaSaisieTaMain(SwingTaUI taUI, Ta ta, int mode) throws TaException {
		// The mode must be set before the rest of the constructor runs, because it decides both
		// the focus order and whether initTa is called.
		m_taUI = taUI;
		m_mode = mode;
		m_ta = ta;

		m_modifyChecker = new ModifyChecker();

		initComponents();

		addKeyListener(this);

		// Tab order of the entry fields. The ticket number comes first only in entry mode, because
		// in edit mode the number field is disabled and cannot take focus.
		Vector v = new Vector();

		if (m_mode == 0) {
			v.addElement(m_txtNumeroTA);
		}
		v.addElement(m_dateInfraction);
		v.addElement(m_heureInfraction);
		v.addElement(m_jNatinf);
		v.addElement(m_cbVille);
		v.addElement(m_txtNumRue);
		v.addElement(m_cbRue);
		v.addElement(m_txtCp);
		v.addElement(m_txtComplAdresse);
		v.addElement(m_cbLibelleTarif);
		v.addElement(m_txtImmatriculation);
		v.addElement(m_cbPays);
		v.addElement(m_cbMarque);
		v.addElement(m_cbType);
		v.addElement(m_bAddTiers);
		v.addElement(m_bEnregistre);
		LogipolFocusTraversalPolicy policy = new LogipolFocusTraversalPolicy(v);
		// The panel is its own focus cycle root, so Tab loops through the list above instead of
		// leaving the panel.
		setFocusCycleRoot(true);
		setFocusTraversalPolicy(policy);

		// assure le suivi des informations modifiées
		m_modifyChecker.register(m_chkPasRetraitPoint);
		// Every field registered here marks the form as modified when changed. close() relies on
		// this to decide whether to ask for a save.
		m_modifyChecker.register(m_dateInfraction);
		m_modifyChecker.register(m_heureInfraction);
		m_modifyChecker.register(m_txtCp);
		m_modifyChecker.register(m_txtMontant);
		m_modifyChecker.register(m_txtMontantMajore);
		m_modifyChecker.register(m_cbVille);
		m_modifyChecker.register(m_txtNumRue);
		m_modifyChecker.register(m_cbRue);
		m_modifyChecker.register(m_txtVitesseLimite);
		m_modifyChecker.register(m_txtVitesseRetenue);
		m_modifyChecker.register(m_txtImmatriculation);
		m_modifyChecker.register(m_cbLibelleTarif);
		m_modifyChecker.register(m_cbMarque);
		m_modifyChecker.register(m_cbPays);
		m_modifyChecker.register(m_cbType);

		m_lblErrorDateInfraction.setVisible(false);
		// The point-removal warning stays hidden and its checkbox disabled until a nature of
		// infraction that removes points is shown.
		displayRetraitDePoint(false);

		// on récupere le module
		ModuleTa module = (ModuleTa) m_taUI.getModule();

		// initialise quelques composants graphiques
		m_tblPersonnesConcernees.setFocusable(false);

		// The lists must be loaded before a ticket is displayed, because initTa selects items in
		// these combos by object.
		try {
			// chargement des combo box ( on ne charge pas tout, juste la liste des villes, pas toutes les rues... )
			initListTypeMarque();
			initListVille();

			// Choosing a town copies its postal code into the postal code field, replacing any
			// typed value. A null selection leaves the field unchanged.
			m_cbVille.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Ville v = (Ville) m_cbVille.getSelectedItem();
					if (v != null) {
						m_txtCp.setText(v.getCodePostal());
					}
				}
			});

			// initListTypeMarque leaves the case combo with no selection. Selecting the first case
			// here fires its action listener, which loads the amounts for that case.
			m_cbLibelleTarif.setSelectedIndex(0);

			// In edit mode the existing ticket is shown, and the change tracker is cleared
			// afterwards so that filling the fields does not count as a user modification.
			if (m_mode == 1) {
				// affichage des informations si le ta existe
				initTa(m_ta);
				refreshIdentite();
				resetChange();
			} else {
				if (useCtrlS) {
					setInfo("tip12", "Utilisez ctrl+S pour sauvegarder le TA à l'aide du clavier");
				}
				// une page donnée se charge comme son numéro tapé dans une saisie vierge
				if (ta != null) {
					m_ta = null;
					chargeNouveauTa(ta);
				}
			}
		} catch (TaException e) {
			throw e;
		}

		// on initialise le composant graphique d'amende forfaitaire
		m_jNatinf.setNatureInfractionsAccessor(module.getNatureInfractionsAccessor());
		m_jNatinf.setFrame(m_taUI.getFrame());
		m_jNatinf.setTitle("Amende forfaitaire");
		m_jNatinf.setSearchText("stationnement");

		// on récupère le nombre de jours pour paiement
		String delai;
		try {
			// The payment delay is a system parameter in days. A missing or non-numeric value
			// makes construction fail with TaException, so the panel is never built without a
			// usable delay.
			delai = module.getParametreSystemeAccessor().getValue("ta.delai.paiement");
			// Reset before parsing, so the field holds 0 rather than a stale value if parsing
			// throws.
			m_iDelaiPaiement = 0;
			try {
				if (delai == null) {
					throw new TaException("Délai de paiement introuvable.");
				}
				m_iDelaiPaiement = Integer.parseInt(delai);
			} catch (NumberFormatException e) {
				throw new TaException("Format de délai de paiement invalide");
			}
		} catch (DataAccessException e) {
			throw new TaException("Erreur lors de la récupération du délai de paiement", e);
		} catch (UnauthorizedOperationException e) {
			throw new TaException("Erreur lors de la récupération du délai de paiement", e);
		}

		// bloque ou débloque la possibilité d'entrer le num de ta ( suivant le mode actuel )
		numTaEnabled(m_mode == 0);

		// petit bidouillage pour appliquer le bon focus !!!!
		try {
			// A synthetic Tab key press moves the focus onto the first field of the traversal
			// policy. If no Robot can be created (AWTException), the error is printed and
			// construction goes on without it.
			Robot robot = new Robot();
			robot.keyPress(KeyEvent.VK_TAB);
			robot.keyRelease(KeyEvent.VK_TAB);
		} catch (AWTException e) {
			e.printStackTrace();
		}

		// initialise l'attraper de clé ctrl+s à partir du clavier, bien pratique
		if (useCtrlS) {
			KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
			keyEventDispatcher = new KeyEventDispatcher() {
				public boolean dispatchKeyEvent(KeyEvent e) {
					boolean consumed = false;
					// Ctrl+S arrives as a KEY_TYPED event carrying the control character 19. The
					// event is consumed so that no component also receives it.
					if (e.getID() == KeyEvent.KEY_TYPED && e.getKeyChar() == 19) {
						saveTa();
						consumed = true;
					}
					return consumed;
				}
			};
			manager.addKeyEventDispatcher(keyEventDispatcher);
		}
		
		// Alt+S triggers the save button through its mnemonic. It works even though the button
		// itself is not focusable.
		m_bEnregistre.setMnemonic(KeyEvent.VK_S);
		m_lblInfo.setText("<html>Un appuis sur <b>Alt+s</b> sauvegardera le TA<html>");
	}

	/**
	 * Affiche une information.<br>
	 * 
	 * @param icon
	 *            le nom de l'icon qui appuis le message ( null si pas d'icone )
	 * @param text
	 *            le texte à afficher
	 */
	private void setInfo(String icon, String text) {
		// on met à jour le pannel
		m_lblInfo.setText(text);
		if (icon != null) {
			m_lblInfo.setIcon(IconsHelper.getIcon(icon));
		} else {
			m_lblInfo.setIcon(null);
		}
	}

	/**
	 * Efface l'information.<br>
	 * 
	 */
	private void clearInfo() {
		m_lblInfo.setText("");
		m_lblInfo.setIcon(null);
	}

	/**
	 * Positionne le champs de num de ta en modification ou non ( suivant le mode en cours )
	 * 
	 * @param b
	 *            true pour editable.
	 */
	public void numTaEnabled(boolean b) {
		m_txtNumeroTA.setEditable(b);
		m_txtNumeroTA.setEnabled(b);
	}

	/**
	 * retourne le mode courant.<br>
	 * 
	 * @return le mode courant - 0 : saisie ou 1 : edition.
	 */
	public int getMode() {
		return m_mode;
	}

	/**
	 * réinitialise la vérification des modifications
	 * 
	 * utilise un invokeLater
	 */
	private void resetChange() {
		// il faut attendre un peu car certains events arrive apres
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_modifyChecker.reset();
			}
		});
	}

	/**
	 * initialise les listes des marques, des types de véhicule, des pays et des cas
	 * 
	 */
	private void initListTypeMarque() throws TaException {
		ModuleTa module = (ModuleTa) m_taUI.getModule();

		// on récupère les marques de véhicule
		try {
			// The module list is copied into a new ArrayList, and only that copy is sorted.
			List listMarque = new ArrayList(module.getListMarqueVehicule());
			Collections.sort(listMarque, new Comparator() {
				public int compare(Object o1, Object o2) {
					MarqueVehicule customer1 = (MarqueVehicule) o1;
					MarqueVehicule customer2 = (MarqueVehicule) o2;
					return customer1.getLibelle().compareTo(customer2.getLibelle());
				}
			});
			DefaultComboBoxModel cb = new DefaultComboBoxModel(listMarque.toArray());
			m_cbMarque.setModel(cb);
			// No brand is preselected, so the form validation forces the user to choose one.
			m_cbMarque.setSelectedIndex(-1);
			m_cbMarque.setLabelProvider(new LabelProviderAdapter() {
				public String getLabel(Object element) {
					MarqueVehicule m = (MarqueVehicule) element;
					if (m != null) {
						return m.getLibelle();
					} else {
						return "";
					}
				}
			}, true);
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des marque de véhicule.", e);
			ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des marque de véhicule.");
		}

		// on récupere les type de vehicule
		try {
			List listType = new ArrayList(module.getListTypevehicule());
			for (int i = 0; i < listType.size(); i++) {
				TypeVehicule v = (TypeVehicule) listType.get(i);
				// The type with this identifier is kept as the default vehicle type that
				// chargeNouveauTa applies to a new ticket. If no type matches, the default stays
				// null.
				if (((TypeVehiculeOID) v.getOID()).getIdTypeVehicule().equals("GENRE-0001")) {
					typeParticulier = v;
				}
			}
			Collections.sort(listType, new Comparator() {
				public int compare(Object o1, Object o2) {
					TypeVehicule customer1 = (TypeVehicule) o1;
					TypeVehicule customer2 = (TypeVehicule) o2;
					return customer1.getLibelle().compareTo(customer2.getLibelle());
				}
			});
			DefaultComboBoxModel cb = new DefaultComboBoxModel(listType.toArray());
			m_cbType.setModel(cb);
			m_cbType.setSelectedIndex(-1);
			m_cbType.setLabelProvider(new LabelProviderAdapter() {
				public String getLabel(Object element) {
					TypeVehicule m = (TypeVehicule) element;
					if (m != null) {
						return m.getLibelle();
					} else {
						return "";
					}
				}
			}, true);
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des types de véhicule.", e);
			ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des types de véhicule.");
		}

		// on recupere les pays
		try {
			List listPays = new ArrayList(module.getListPays());
			for (int i = 0; i < listPays.size(); i++) {
				Pays p = (Pays) listPays.get(i);
				// The country with code "fr" is kept as the default country for new tickets. If no
				// country matches, the default stays null.
				if (((PaysOID) p.getOID()).getCodePays().equals("fr")) {
					france = p;
				}
			}
			Collections.sort(listPays, new Comparator() {
				public int compare(Object o1, Object o2) {
					Pays customer1 = (Pays) o1;
					Pays customer2 = (Pays) o2;
					return customer1.getNom().compareTo(customer2.getNom());
				}
			});
			DefaultComboBoxModel cb = new DefaultComboBoxModel(listPays.toArray());
			m_cbPays.setModel(cb);
			m_cbPays.setSelectedIndex(-1);
			m_cbPays.setLabelProvider(new LabelProviderAdapter() {
				public String getLabel(Object element) {
					Pays m = (Pays) element;
					if (m != null) {
						return m.getNom();
					} else {
						return "";
					}
				}
			}, true);
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des pays.", e);
			ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des pays.");
		}

		// les cas possible pour les tarifs
		DefaultComboBoxModel cb = new DefaultComboBoxModel(TaTarif.LISTE_CAS);
		m_cbLibelleTarif.setModel(cb);
		m_cbLibelleTarif.setSelectedIndex(-1);
	}

	/**
	 * initialise les villes et rues
	 * 
	 */
	private void initListVille() throws TaException {
		ModuleTa module = (ModuleTa) m_taUI.getModule();

		try {
			ArrayList listVilles = new ArrayList(module.getListVilles());
			Collections.sort(listVilles, new Comparator() {
				public int compare(Object o1, Object o2) {
					Ville customer1 = (Ville) o1;
					Ville customer2 = (Ville) o2;
					return customer1.getLibelleVille().compareTo(customer2.getLibelleVille());
				}
			});
			m_cbVille.setListItems(listVilles);

		} catch (TaException e) {
			throw new TaException("Erreur lors de l'affichage de la liste des villes.", e);
		}

		// positionne la valeur par defaut de la ville du component
		try {
			m_cbVille.setSelectedItem(module.getVille());
			// The street combo is registered after the default town is selected, so the streets
			// follow the town selection.
			m_cbVille.registerListRues(m_cbRue);
		} catch (DataAccessException e) {
			throw new TaException("Erreur lors de l'affichage de la liste des villes.", e);
		} catch (UnauthorizedOperationException e) {
			throw new TaException("Erreur lors de l'affichage de la liste des villes.", e);
		}
	}

	/**
	 * initialise et affiche un ta.<br>
	 * Les champs ne restent modifiables que si le ta n'est ni annulé, ni transmis, ni dans certains états.
	 * 
	 * @param ta
	 *            le ta à initialiser
	 */
	public void initTa(Ta ta) {

		try {
			clear();
			m_ta = ta;

			if (m_ta != null) {
				// le numero de ta
				m_txtNumeroTA.setText(m_ta.getNumTa());

				// le numéro n'est modifiable qu'en saisie
				if (m_mode == 1) {
					m_txtNumeroTA.setForeground(Color.BLACK);
					numTaEnabled(false);
				} else {
					m_txtNumeroTA.setForeground(Color.RED);
					numTaEnabled(true);
				}

				// le service
				m_service = m_ta.getService();
				if (m_service != null) {
					m_txtServiceVerba.setText(m_service.getLibelle());
				} else {
					m_txtServiceVerba.setText("");
				}
				// l'agent et son matricule
				m_agent = m_ta.getAgent();
				if (m_agent != null) {
					m_txtAgent.setText(m_agent.getNom() + " " + m_agent.getPrenom());
					m_txtMatricule.setText(m_agent.getMatricule());
				} else {
					m_txtAgent.setText("");
					m_txtMatricule.setText("");
				}

				// la date et l'heure de l'infraction
				if (m_ta.getDateInfraction() != null) {
					// The date picker is disabled while its date and the time picker are set from
					// the ticket, then enabled again.
					m_dateInfraction.setEnabled(false);
					m_dateInfraction.setDate(m_ta.getDateInfraction());
					m_heureInfraction.setValue(m_ta.getDateInfraction());
					m_dateInfraction.setEnabled(true);
				}

				// la nature d'infraction
				NatureInfractions ni = m_ta.getNatureInfractions();
				// Kept even when null, so the current nature of infraction always matches the
				// displayed ticket.
				m_currentNatinf = ni;
				if (ni != null) {
					m_jNatinf.displayNatinf(ni);
					displayRetraitDePoint(ni.getRetraitPoints());
				}

				// immatriculation etrangere ou pas
				m_ckImmatEtrangere.setSelected(m_ta.getImmatriculationEtrangere());

				// le type de vehicule
				m_cbType.setSelectedItem(m_ta.getTypeVehicule());

				// marque du véhicule
				m_cbMarque.setSelectedItem(m_ta.getMarqueVehicule());

				// la rue
				if (m_ta.getRue() != null) {
					// The town is selected before the street, because the street combo is filled
					// from the selected town.
					m_cbVille.setSelectedItem(m_ta.getRue().getVille());
					m_cbRue.setSelectedItem(m_ta.getRue());
				}

				// complément d'adresse
				m_txtComplAdresse.setText(m_ta.getComplementAdresse());

				// le pays
				m_cbPays.setSelectedItem(m_ta.getPays());

				// les numeros d'immat
				if (m_ta.getImmatriculation() != null) {
					String imm = m_ta.getImmatriculation().trim();
					m_txtImmatriculation.setText(imm);
				}
				// Speeds are stored as numbers, so a ticket without a speed shows "0" here, not an
				// empty field.
				m_txtVitesseLimite.setText(Long.toString(m_ta.getVitesseAutorisee()));
				m_txtVitesseRetenue.setText(Long.toString(m_ta.getVitesseRetenue()));

				m_txtNumRue.setText(m_ta.getNumVoie());
				m_txtCp.setText(m_ta.getCodePostal());

				m_chkPasRetraitPoint.setSelected(m_ta.getPasRetraitPoint());

				// modifiable si le ta n'est ni annulé, ni transmis à l'OMP, ni dans l'un de ces états
				if (m_ta.getDateAnnulation() == null && m_ta.getDateTransmitionOmp() == null
					&& !m_ta.getCodeEtat().getCodeEtat().equals("31")
					&& !m_ta.getCodeEtat().getCodeEtat().equals("5")
					&& !m_ta.getCodeEtat().getCodeEtat().equals("6")
					&& !m_ta.getCodeEtat().getCodeEtat().equals("21")) {
					edition();
				} else {
					// vue uniquement
					justConsult();
				}
				// Both edition() and justConsult() already queue a reset, and this one clears the
				// tracker again after all the fields above have been filled.
				resetChange();
				// The case is selected after the edit/read-only switch. Its action listener then
				// reloads the amounts from the tarif service. A page not yet used holds the
				// unknown tariff.
				afficheTarif(m_ta.getTarif());

				// s'il existe un num de ta, on met à jour le composant graphique
				setInfoTa(m_ta);
			} else {
				ToolsUI.showInfo(m_taUI, "Le timbre amende suivant n'existe pas.");
			}
		} catch (DataAccessException e2) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données", e2);
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
		} catch (UnauthorizedOperationException e2) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", e2);
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
		}

	}

	// sélectionne le cas correspondant au tarif
	private void afficheTarif(TaTarif tarif) {
		// The case label taken from the tarif is selected by equality against the fixed case list.
		// A label that is not in the list leaves the selection unchanged.
		String libelle = tarif.getCas();

		m_cbLibelleTarif.setSelectedItem(libelle);
	}

	/**
	 * Retourne le ta pris en charge.
	 * 
	 * @return l'objet TA en cours d'utilisation
	 */
	public Ta getTa() {
		return m_ta;
	}

	/**
	 * initialize les composants graphiques
	 * 
	 */
	private void initComponents() {
		logipolHorizontalLine3 = new LogipolHorizontalLine();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		logipolHorizontalLine4 = new LogipolHorizontalLine();
		logipolVerticalLine1 = new LogipolVerticalLine();
		logipolLabel19 = new LogipolLabel();
		logipolLabel1 = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel8 = new LogipolLabel();
		logipolLabel9 = new LogipolLabel();
		logipolLabel10 = new LogipolLabel();
		logipolLabel20 = new LogipolLabel();
		logipolLabel11 = new LogipolLabel();
		logipolLabel18 = new LogipolLabel();
		logipolLabel21 = new LogipolLabel();
		logipolLabel12 = new LogipolLabel();
		logipolLabel16 = new LogipolLabel();
		logipolLabel17 = new LogipolLabel();
		m_heureInfraction = new LogipolTimePicker();
		m_dateInfraction = new LogipolDatePicker();
		m_lblErrorDateInfraction = new JLabel();
		m_cbVille = new LogipolVilleComboBox();
		m_cbRue = new LogipolComboBox();
		m_txtNumRue = new LogipolTextField();
		m_txtCp = new LogipolTextField();
		m_txtImmatriculation = new LogipolTextField();
		m_cbType = new LogipolComboBox();
		m_cbMarque = new LogipolComboBox();
		m_ckImmatEtrangere = new LogipolCheckBox();
		m_cbPays = new LogipolComboBox();
		m_txtVitesseRetenue = new LogipolTextField();
		m_txtVitesseLimite = new LogipolTextField();
		m_txtMontantMajore = new LogipolTextField();
		m_txtMontant = new LogipolTextField();
		m_txtNumeroTA = new LogipolTextField();
		m_tblPersonnesConcernees = new LogipolTable();
		m_bRemoveTiers = new JButton();
		m_bAddTiers = new JButton();
		logipolLabel13 = new LogipolLabel();
		logipolLabel14 = new LogipolLabel();
		m_lblPersonnesConcernees = new JLabel();
		logipolLabel22 = new LogipolLabel();
		m_cbLibelleTarif = new LogipolComboBox();
		m_lblInfo = new JLabel();
		m_lblIcon = new LogipolLabel();
		m_jNatinf = new JNatinf();
		m_lblTransfertOmp = new LogipolLabel();
		m_txtMatricule = new LogipolTextField();
		m_txtComplAdresse = new LogipolTextField();
		logipolLabel4 = new LogipolLabel();
		m_txtServiceVerba = new LogipolTextField();
		m_lblRetraitPoint = new LogipolLabel();
		m_bEnregistre = new JButton();
		m_chkPasRetraitPoint = new LogipolCheckBox();
		m_txtAgent = new LogipolTextField();

		// The panel provides the focus traversal policy set in the constructor.
		setToolTipText("");
		setFocusTraversalPolicyProvider(true);
		setOpaque(false);
		setLayout(new AbsoluteLayout());

		add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 375, -1));

		add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 635, -1));

		add(logipolHorizontalLine4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 275, 635, -1));

		add(logipolVerticalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 275, -1, 100));

		logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel19.setText("timbre amende");
		add(logipolLabel19, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

		logipolLabel1.setText("Numéro du TA");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, -1, -1));

		logipolLabel3.setText("Matricule / Agent / Service Verbalisateur");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 20, -1, -1));

		logipolLabel7.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel7.setText("Infraction");
		add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 65, -1, -1));

		logipolLabel2.setText("Date et heure de l'infraction");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, -1, -1));

		logipolLabel6.setText("Ville");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 170, -1, -1));

		logipolLabel8.setText("Numéro");
		add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(245, 170, -1, -1));

		logipolLabel9.setText("Nom de la rue");
		add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 170, -1, -1));

		logipolLabel10.setText("Code Postal");
		add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(565, 170, -1, -1));

		logipolLabel20.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel20.setText("Informations sur le véhicule");
		add(logipolLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 260, -1, -1));

		logipolLabel11.setText("Immatriculation");
		add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 280, -1, -1));

		logipolLabel18.setText("Type");
		add(logipolLabel18, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 335, -1, -1));

		logipolLabel21.setText("Marque");
		add(logipolLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 335, -1, -1));

		logipolLabel12.setText("Pays");
		add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 280, -1, -1));

		logipolLabel16.setText("V limitée ");
		add(logipolLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 210, -1, -1));

		logipolLabel17.setText("V retenue ");
		add(logipolLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 210, -1, -1));

		m_heureInfraction.setName("heureInfraction"); // NOI18N
		m_heureInfraction.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				m_heureInfractionPropertyChange(evt);
			}
		});
		add(m_heureInfraction, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 35, 50, -1));

		m_dateInfraction.setName("dateInfraction"); // NOI18N
		m_dateInfraction.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				m_dateInfractionPropertyChange(evt);
			}
		});
		add(m_dateInfraction, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 35, -1, -1));

		m_lblErrorDateInfraction.setFont(SwingConstants.LOGIPOL_FONT);
		m_lblErrorDateInfraction.setForeground(new java.awt.Color(204, 0, 0));
		m_lblErrorDateInfraction.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/ta/ui/impl/swing/resources/warning16.png"))); // NOI18N
		m_lblErrorDateInfraction.setText("Le TA n'est pas affecté à cette date");
		add(m_lblErrorDateInfraction, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 56, 234, -1));

		m_cbVille.setName("ville"); // NOI18N
		add(m_cbVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 185, 230, -1));

		m_cbRue.setName("rue"); // NOI18N
		add(m_cbRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 185, 210, -1));

		m_txtNumRue.setName("numDansRue"); // NOI18N
		add(m_txtNumRue, new org.netbeans.lib.awtextra.AbsoluteConstraints(245, 185, 75, -1));

		m_txtCp.setName("codePostal"); // NOI18N
		add(m_txtCp, new org.netbeans.lib.awtextra.AbsoluteConstraints(565, 185, 75, -1));

		m_txtImmatriculation.setName("immatriculation"); // NOI18N
		add(m_txtImmatriculation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 295, 160, -1));

		m_cbType.setName("type"); // NOI18N
		m_cbType.setRenderer(new TypeVehiculeCbRenderer());
		m_cbType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_cbTypeActionPerformed(evt);
			}
		});
		add(m_cbType, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 350, 130, -1));

		m_cbMarque.setName("marque"); // NOI18N
		m_cbMarque.setRenderer(new MarqueVehiculeCbRenderer());
		add(m_cbMarque, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 350, 160, -1));

		m_ckImmatEtrangere.setText("Immatriculation étrangère");
		add(m_ckImmatEtrangere, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 315, -1, -1));

		m_cbPays.setName("pays"); // NOI18N
		m_cbPays.setRenderer(new PaysCbRenderer());
		add(m_cbPays, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 295, 130, -1));

		m_txtVitesseRetenue.setName("vitesseRetenue"); // NOI18N
		add(m_txtVitesseRetenue, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 225, 50, -1));

		m_txtVitesseLimite.setName("vitesseLimite"); // NOI18N
		add(m_txtVitesseLimite, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 225, 50, -1));

		// Amounts are never typed. They are filled only from the tarif in updateTarif, so both
		// fields stay disabled even in edit mode.
		m_txtMontantMajore.setEnabled(false);
		add(m_txtMontantMajore, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 225, 65, -1));

		m_txtMontant.setEnabled(false);
		add(m_txtMontant, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 225, 60, -1));

		m_txtNumeroTA.setName("numTA"); // NOI18N
		m_txtNumeroTA.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				m_txtNumeroTAFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				m_txtNumeroTAFocusLost(evt);
			}
		});
		add(m_txtNumeroTA, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, 95, -1));

		// The table is kept out of keyboard focus so Tab never stops in it. Identities are opened
		// by double-click only.
		m_tblPersonnesConcernees.setFocusable(false);
		m_tblPersonnesConcernees.setModel(new TaTiersTableModel());
		m_tblPersonnesConcernees.setRequestFocusEnabled(false);
		m_tblPersonnesConcernees.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				m_tblPersonnesConcerneesMouseClicked(evt);
			}
		});
		add(m_tblPersonnesConcernees, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 300, 300, 70));

		m_bRemoveTiers.setIcon(SwingConstants.REMOVE_ICON);
		// The add and remove buttons are not focusable. The add button is still listed in the
		// traversal policy, which skips components that cannot take focus.
		m_bRemoveTiers.setFocusable(false);
		m_bRemoveTiers.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bRemoveTiersActionPerformed(evt);
			}
		});
		add(m_bRemoveTiers, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 310, 20, 20));

		m_bAddTiers.setIcon(SwingConstants.ADD_ICON);
		m_bAddTiers.setFocusable(false);
		m_bAddTiers.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bAddTiersActionPerformed(evt);
			}
		});
		add(m_bAddTiers, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 290, 20, 20));

		logipolLabel13.setText("Montant majoré");
		add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 210, -1, -1));

		logipolLabel14.setText("Cas");
		add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(245, 210, -1, -1));

		m_lblPersonnesConcernees.setForeground(new java.awt.Color(0, 0, 192));
		m_lblPersonnesConcernees.setText("Personnes concernées");
		add(m_lblPersonnesConcernees, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 280, -1, -1));

		logipolLabel22.setText("Montant");
		add(logipolLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 210, -1, -1));

		m_cbLibelleTarif.setName("cas"); // NOI18N
		m_cbLibelleTarif.setRenderer(new TaTarifLibelleCbRenderer());
		m_cbLibelleTarif.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_cbLibelleTarifActionPerformed(evt);
			}
		});
		add(m_cbLibelleTarif, new org.netbeans.lib.awtextra.AbsoluteConstraints(245, 225, 76, -1));

		m_lblInfo.setForeground(new java.awt.Color(0, 0, 192));
		m_lblInfo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		add(m_lblInfo, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 380, 610, 15));

		m_lblIcon.setBackground(new java.awt.Color(255, 51, 51));
		add(m_lblIcon, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 5, -1, -1));

		m_jNatinf.setName("natinf"); // NOI18N
		m_jNatinf.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				m_jNatinfPropertyChange(evt);
			}
		});
		add(m_jNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 85, -1, -1));

		add(m_lblTransfertOmp, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 380, 80, -1));

		// Agent, registration number and service are read-only. They are filled only from the
		// ticket or from the assignment found for the date and time.
		m_txtMatricule.setEditable(false);
		m_txtMatricule.setEnabled(false);
		add(m_txtMatricule, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 35, 105, -1));

		m_txtComplAdresse.setName("complementAdresse"); // NOI18N
		add(m_txtComplAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 225, 230, -1));

		logipolLabel4.setText("Complément adresse");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 210, -1, -1));

		m_txtServiceVerba.setEditable(false);
		m_txtServiceVerba.setEnabled(false);
		add(m_txtServiceVerba, new org.netbeans.lib.awtextra.AbsoluteConstraints(105, 55, 280, -1));

		m_lblRetraitPoint.setForeground(new java.awt.Color(255, 0, 0));
		m_lblRetraitPoint.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/warning12.png"))); // NOI18N
		m_lblRetraitPoint.setText("L'infraction entraine un retrait de point");
		add(m_lblRetraitPoint, new org.netbeans.lib.awtextra.AbsoluteConstraints(443, 250, 200, -1));

		m_bEnregistre.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/icons/record16.png"))); // NOI18N
        m_bEnregistre.setToolTipText("<html>Enregistre le TA<br>Un appuis sur <b>Alt+s</b> sauvegarde aussi le TA<html>");
		// The save button cannot take focus from a click or Tab. The red border in its focus
		// handlers shows only if focus reaches it by other means.
		m_bEnregistre.setFocusable(false);
		m_bEnregistre.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bEnregistreActionPerformed(evt);
			}
		});
		m_bEnregistre.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				m_bEnregistreFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				m_bEnregistreFocusLost(evt);
			}
		});
		add(m_bEnregistre, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 380, 20, 20));

		m_chkPasRetraitPoint.setText("Ne pas appliquer le retrait de point");
		m_chkPasRetraitPoint.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_chkPasRetraitPointStateChanged(evt);
			}
		});
		add(m_chkPasRetraitPoint, new org.netbeans.lib.awtextra.AbsoluteConstraints(243, 245, 190, -1));

		m_txtAgent.setEditable(false);
		m_txtAgent.setEnabled(false);
		add(m_txtAgent, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 35, 175, -1));
	}

	// on prévient que l'une des parties s'est modifiée
	private void m_heureInfractionPropertyChange(PropertyChangeEvent evt) {// GEN-FIRST:event_m_heureInfractionPropertyChange
		// Date changes are ignored while no ticket is loaded, for example during construction and
		// clear().
		if (m_ta != null) {
			// Only the "date" property counts. The pickers also fire other property changes that
			// must not trigger an agent lookup.
			if (evt.getPropertyName().equals("date")) {
				dateInfractionChange();
			}
		}
	}// GEN-LAST:event_m_heureInfractionPropertyChange

	// on prévient que l'une des parties s'est modifiée
	private void m_dateInfractionPropertyChange(PropertyChangeEvent evt) {// GEN-FIRST:event_m_dateInfractionPropertyChange
		if (m_ta != null) {
			if (evt.getPropertyName().equals("date")) {
				dateInfractionChange();
			}
		}
	}// GEN-LAST:event_m_dateInfractionPropertyChange

	/**
	 * Any change of date or time counts as a modification, looks up again which agent held the
	 * booklet at that moment, and reloads the amounts, because the tarif depends on the date. The
	 * warning label is shown when no agent matches.
	 */
	private void dateInfractionChange() {
		m_modifyChecker.change();
		try {
			rechercheAgentDuTa(m_ta);
			if (m_agent == null) {
				m_lblErrorDateInfraction.setVisible(true);
			} else {
				m_lblErrorDateInfraction.setVisible(false);
			}
			updateTarif();
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès au données", e);
			ToolsUI.showError(m_taUI, "Erreur d'accès au données");
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'autorisation", e);
			ToolsUI.showError(m_taUI, "Erreur d'autorisation");
		}
	}

	/**
	 * Changing the case reloads the amounts. This also fires when the code selects a case, for
	 * example during initTa or ajusteTarif.
	 */
	private void m_cbLibelleTarifActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_cbLibelleTarifActionPerformed
		updateTarif();
	}// GEN-LAST:event_m_cbLibelleTarifActionPerformed

	private void m_jNatinfPropertyChange(PropertyChangeEvent evt) {// GEN-FIRST:event_m_jNatinfPropertyChange
		// Only a change of the "natinf" property adjusts the case. Other property changes of the
		// component are ignored.
		if (evt.getPropertyName().equals("natinf")) {
			ajusteTarif();
		}
	}// GEN-LAST:event_m_jNatinfPropertyChange

	/**
	 * ajuste le libelle du tarif ( si la natinf change )
	 * 
	 */
	private void ajusteTarif() {
		// on ajuste le tarif
		NatureInfractions ni = m_jNatinf.getCurrentNatinf();
		if (ni != null) {
			String libelleTarif = TaTarif.getCasFromClasse(ni.getClasse());

			m_cbLibelleTarif.setSelectedItem(libelleTarif);
			displayRetraitDePoint(ni.getRetraitPoints());
		}
	}

	/**
	 * affiche ou pas le retrait de point.
	 * 
	 * @param b
	 *            true si on affiche
	 */
	private void displayRetraitDePoint(boolean b) {
		m_lblRetraitPoint.setVisible(b);
		m_chkPasRetraitPoint.setEnabled(b);
		if (b) {
			m_chkPasRetraitPoint.setSelected(false);
		}
	}

	private void m_tblPersonnesConcerneesMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_m_tblPersonnesConcerneesMouseClicked
		// Only a double-click opens the identity. A single click just selects the row.
		if (evt.getClickCount() == 2) {
			int row = m_tblPersonnesConcernees.getSelectedRow();
			// on récupere la bonne identité
			TaIdentite identite = (TaIdentite) ((TaTiersTableModel) m_tblPersonnesConcernees.getModel()).getRow(row);
			if (identite != null) {
				try {
					m_taUI.openIdentite(m_ta, identite);
				} catch (TaException e) {
					m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de l'identité", e);
					m_taUI.displayError("Erreur lors de l'ouverture de l'identité", e);
				}
			}
		}
	}// GEN-LAST:event_m_tblPersonnesConcerneesMouseClicked

	private void m_txtNumeroTAFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_m_txtNumeroTAFocusLost
		// le numero de ta si on est en saisie de ta
		if (m_mode == 0) {
			if (m_txtNumeroTA != null) {
				String s = m_txtNumeroTA.getText().trim();
				// An empty field is ignored, so tabbing through an empty number does nothing.
				if (!s.equals("")) {
					try {
						long numTa = Long.parseLong(s);
						// si le nv numéro est différent de celui actuel, on charge le numéro de ta
						if (numTa != currentTA) {
							chargeNouveauTa(numTa);
						} else {
							m_txtNumeroTA.setText(m_ta.getNumTa());
						}
						// Without a selected town, the first town is selected so the street list
						// can be filled.
						if (m_cbVille.getSelectedIndex() == -1)
							m_cbVille.setSelectedIndex(0);
					} catch (NumberFormatException e) {
						ToolsUI.showError(m_taUI, "La valeur du timbre amende doit être numérique.");
						m_txtNumeroTA.setText("");
						m_txtNumeroTA.grabFocus();
					}
				}
			}
		} else {
			m_txtNumeroTA.setText(m_ta.getNumTa());
		}

	}// GEN-LAST:event_m_txtNumeroTAFocusLost

	private void m_txtNumeroTAFocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_m_txtNumeroTAFocusGained
	}// GEN-LAST:event_m_txtNumeroTAFocusGained

	private void m_bRemoveTiersActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_bRemoveTiersActionPerformed
		// Uses the selected row. If no tiers is selected, the user is asked to pick one and
		// nothing is removed.
		int row = m_tblPersonnesConcernees.getSelectedRow();
		TaIdentite identite = (TaIdentite) ((TaTiersTableModel) m_tblPersonnesConcernees.getModel()).getRow(row);
		if (identite != null) {
			deleteIdent(identite);
		} else {
			ToolsUI.showInfo(m_taUI, "Veuillez sélectionner un tiers");
		}
	}// GEN-LAST:event_m_bRemoveTiersActionPerformed

	private void m_bAddTiersActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_bAddTiersActionPerformed
		addIdent();
	}// GEN-LAST:event_m_bAddTiersActionPerformed

	private void m_cbTypeActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_cbTypeActionPerformed
	}// GEN-LAST:event_m_cbTypeActionPerformed

	private void m_chkPasRetraitPointStateChanged(ChangeEvent evt) {// GEN-FIRST:event_m_chkPasRetraitPointStateChanged

	}// GEN-LAST:event_m_chkPasRetraitPointStateChanged

	private void m_bEnregistreActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_bEnregistreActionPerformed
		saveTa();
	}// GEN-LAST:event_m_bEnregistreActionPerformed

	private void m_bEnregistreFocusGained(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_m_bEnregistreFocusGained
		// The original border is saved when focus arrives, and put back when focus leaves.
		btBorder = m_bEnregistre.getBorder();
		Border blackline = new LineBorder(Color.red, 2);
		m_bEnregistre.setBorder(blackline);
	}// GEN-LAST:event_m_bEnregistreFocusGained

	private void m_bEnregistreFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_m_bEnregistreFocusLost
		m_bEnregistre.setBorder(btBorder);
	}// GEN-LAST:event_m_bEnregistreFocusLost

	/**
	 * Ajoute une identité.<br>
	 * Une boite de dialogue est créé et affichée.
	 */
	public void addIdent() {

		try {
			if (m_ta != null) {
				ModuleTa module = (ModuleTa) m_taUI.getModule();
				TaIdentite identite = module.createTaIdentite();
				PermisConduire permis = module.createPermisConduire();

				ModalDialog modalDialog = new ModalDialog(m_taUI.getFrame(), "Ajout d'une identité sur le TA n°" + m_ta.getNumTa());
				modalDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

				SwingIdentite view = new SwingIdentite(modalDialog, identite, null, SwingListProvider.getQualitesTA());
				SwingTaIdentiteTiers consult = new SwingTaIdentiteTiers(m_taUI, permis);
				view.addIdentitePart(consult);

				modalDialog.setContentPane(view);
				modalDialog.setResizable(false);
				modalDialog.pack();
				// show() blocks until the modal dialog closes, so the status read below is final.
				modalDialog.show();
				if (view.getStatus() == 1) {
					// The licence is attached only if the user selected it in the tiers part of
					// the dialog.
					if (consult.permisSelected()) {
						identite.setPermisConduire(permis);
					}
					m_ta.addIdentite(identite);

					// rafraichi la liste des tiers
					refreshIdentite();

					// The change flag is raised here, and the queued reset clears it on a later
					// event-queue turn.
					m_modifyChecker.change();
					resetChange();
				}
			}
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données", e);
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", e);
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "", e);
			ToolsUI.showError(m_taUI, "");
		}
	}

	/**
	 * Removes the identity from the ticket in memory. The removal is persisted only when the
	 * ticket is saved.
	 */
	private void deleteIdent(TaIdentite identite) {
		try {
			m_ta.removeIdentite(identite);
			// rafraichi la liste de tiers
			refreshIdentite();

			m_modifyChecker.change();
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données", e);
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données", e);
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", e);
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès", e);
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "", e);
			ToolsUI.showError(m_taUI, "Erreur lors de la suppression du tiers", e);
		}
	}

	/**
	 * Looks up the tarif from the selected case and the infraction date. If no tarif matches, for
	 * example when no case is selected, both amount fields are emptied.
	 */
	public void updateTarif() {
		try {
			// on recupere le tarif a partir du cas et de la date, ce qui nous permet d'afficher les montants
			TaTarif t = ((ModuleTa) m_taUI.getModule()).getTarif((String) m_cbLibelleTarif.getSelectedItem(), m_dateInfraction.getDate());

			if (t != null) {

				// on indique les montants au près du champ de saisie
				m_txtMontant.setText(CurrencyUtil.format(t.getMontantAfE()));
				m_txtMontantMajore.setText(CurrencyUtil.format(t.getMontantAfmE()));
			} else {
				m_txtMontant.setText("");
				m_txtMontantMajore.setText("");
			}
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "", e);
			ToolsUI.showError(m_taUI, "Erreur lors de la recuperation du tarif", e);
		}
	}

	/**
	 * retourne le premier ta utilisable du carnet du ta donné.
	 * 
	 * @param currentTa
	 *            le Ta actuel.
	 * @return le Ta suivant, ou null s'il n'y en a pas.
	 */
	private Ta taSuivantDansLeCarnet(Ta currentTa) {

		Ta ta = null;

		try {
			// on récupere la liste des Ta comprisent dans le carnet actuel
			List listTa = currentTa.getCarnet().getListTa();
			// on recherche le Ta utilisable
			for (int f = 0; f < listTa.size(); f++) {
				Ta candidat = (Ta) listTa.get(f);
				// The ticket just saved already has an agent, so it is never returned again.
				if (candidat.getAgent() == null && candidat.getDateAnnulation() == null) {
					return candidat;
				}
			}
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement du Ta", e);
			ToolsUI.showError(m_taUI, "Erreur lors du chargement du Ta");
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement du Ta", e);
			ToolsUI.showError(m_taUI, "Erreur lors du chargement du Ta");
		}

		return ta;
	}

	/**
	 * charge le numero de timbre amende saisi
	 */
	private void chargeNouveauTa(long numTa) {

		try {
			Ta newTA = ((ModuleTa) m_taUI.getModule()).getTa(numTa);

			// si le ta existe
			if (newTA != null) {
				chargeNouveauTa(newTA);
			} else {
				ToolsUI.showInfo(m_taUI, "Le numéro de Ta saisi n'existe pas");

				// fermer les panels de saisies du ta et ouvrir un nouveau
				m_taUI.closePanels();
				m_taUI.openSaisieTa(null, 0);
			}

		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement du Ta", e);
			ToolsUI.showError(m_taUI, "Erreur lors du chargement du Ta");
		}
	}

	/**
	 * charge un nouveau ta
	 * 
	 * @param newTA
	 */
	private void chargeNouveauTa(Ta newTA) {

		// on ferme d'abord l'ancien ta ( s'il y à des changements )
		close();

		// The ticket is loaded only if its booklet has at least one assignment, no agent is
		// recorded on it and it is not cancelled. In the other cases a message is shown and the
		// form keeps its previous content.
		try {
			// on verifie qu'il est dans un carnet affecté
			Date meilleurDate = getMeilleurDate(newTA);
			// aucune date, il n'appartient à aucune plage...
			if (meilleurDate != null) {
				if (newTA.getAgent() != null) {
					// le num de ta est deja enregistré
					ToolsUI.showInfo(m_taUI, "Le numéro de Ta saisi est déjà enregistré, voir la consultation.");
				} else if (newTA.getDateAnnulation() != null) {
					// le ta a été annulé
					ToolsUI.showInfo(m_taUI, "Le numéro de Ta saisi à été annulé le " + sdf.format(newTA.getDateAnnulation()) + ".");
				} else {
					// on charge le nouveau Ta
					chargeTa(newTA);
					// on recupère le nouveau ta
					currentTA = Long.parseLong(newTA.getNumTa());

					// date
					m_dateInfraction.setDate(meilleurDate);

					// num Ta
					m_txtNumeroTA.setText(m_ta.getNumTa());
					m_txtNumeroTA.setForeground(Color.RED);

					// nature d'infraction
					m_jNatinf.clearComponent();

					// on recherche l'agent
					rechercheAgentDuTa(m_ta);
					// on peut avoir un pays par defaut
					if (m_ta.getPays() == null) {
						// Defaults apply only when the ticket has no value of its own. A null
						// default leaves the combo empty.
						m_cbPays.setSelectedItem(france);
					}
					// on peut avoir un type de vehicule par defaut
					if (m_ta.getTypeVehicule() == null) {
						m_cbType.setSelectedItem(typeParticulier);
					}
				}
			} else {
				ToolsUI.showInfo(m_taUI, "Le numéro de Ta saisi ne fait pas parti des carnets affectés");
			}
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement du Ta", e);
			ToolsUI.showError(m_taUI, "Erreur lors du chargement du Ta");
		} catch (UnauthorizedOperationException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors du chargement du Ta", e);
			ToolsUI.showError(m_taUI, "Erreur lors du chargement du Ta");
		} catch (NumberFormatException e) {
			ToolsUI.showError(m_taUI, "La valeur du timbre amende doit être numérique.");
		}

	}

	/**
	 * charge un ta.<br>
	 */
	public void chargeTa(Ta ta) {

		try {
			m_ta = ta;
			if (m_ta.getAgent() != null) {
				// on le charge, qqlq soit le mode
				initTa(m_ta);
				m_mode = 1;
				resetChange();

			} else {
				clear();
				m_mode = 0;
				resetChange();
			}
		} catch (DataAccessException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la base de données", e);
			ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
		} catch (UnauthorizedOperationException e1) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", e1);
			ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
		}
	}

	/**
	 * Valide le formulaire, en vérifiant tous les champs.<br>
	 * 
	 * @return true si la saisie est correcte
	 */
	private boolean isFormValid() {
		MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

		// si pas d'imatriculation
		if (m_txtImmatriculation.getText().length() == 0)
			result.reject("un numéro d'immatriculation");

		// etc..
		if (m_txtCp.getText().length() == 0)
			result.reject("un code postal");
		if (m_jNatinf.getCurrentNatinf() == null)
			result.reject("une nature d'infraction");
		if (m_cbLibelleTarif.getSelectedItem() == null)
			result.reject("un cas");

		String speed = m_txtVitesseLimite.getText();
		if (speed.length() == 0) {
			// An empty speed is replaced by "0" instead of being rejected, so the later
			// Long.parseLong in infoTa succeeds.
			m_txtVitesseLimite.setText("0");
		} else {
			try {
				// Parsed as int here but as long in infoTa, so any value accepted here also fits
				// there.
				Integer.parseInt(speed);
			} catch (NumberFormatException e) {
				result.reject("La valeur de la vitesse limite doit être numérique");
			}
		}

		speed = m_txtVitesseRetenue.getText();
		if (speed.length() == 0) {
			m_txtVitesseRetenue.setText("0");
		} else {
			try {
				Integer.parseInt(speed);
			} catch (NumberFormatException e) {
				result.reject("La valeur de la vitesse retenue doit être numérique");
			}
		}

		if (m_cbVille.getSelectedItem() == null)
			result.reject("une ville");

		if (m_cbRue.getSelectedItem() == null)
			result.reject("une rue");

		if (m_cbPays.getSelectedItem() == null)
			result.reject("un pays");

		if (m_cbMarque.getSelectedItem() == null)
			result.reject("une marque de véhicule");

		if (m_cbType.getSelectedItem() == null)
			result.reject("un type de véhicule");

		// si le Ta n'a pas d'agent, la date ne correspond pas à l'intervalle d'un des carnets du Ta
		if (m_agent == null)
			result.reject("un agent");

		// si la date d'infraction est supérieur à la date du jour
		if (UtilToolkit.compareDate(m_dateInfraction.getDate(), new Date()) == 1) {
			result.reject("la date d'infraction ne peut être supérieur à la date du jour.");
		}

		if (result.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_taUI.getProduct().getName(), result);
			return false;
		}
		return true;
	}

	/**
	 * enregistre le ta et son carnet
	 * 
	 */
	public void saveTa() {
		if (isFormValid()) {

			ModuleTa module = (ModuleTa) m_taUI.getModule();
			try {
				// on récupère les informations du ta
				m_ta = infoTa();

				// le carnet associé
				TaCarnet carnet = m_ta.getCarnet();

				// en saisie, un ta de plus est utilisé dans le carnet
				if (m_mode != 1) {
					// The count is increased in memory before the ticket is saved. It is persisted
					// only by saveCarnet below.
					carnet.setNbTaUtilises(carnet.getNbTaUtilises() + 1);
				}

				// The save order is: the ticket, then the RAZ ticket if one was set, then the
				// booklet. A failure stops the sequence, so the booklet count is not saved.
				module.saveTa(m_ta);
				if (m_taRAZ != null) {
					module.saveTa(m_taRAZ);
				}
				module.saveCarnet(carnet);
				resetChange();

				// on renseigne l'utilisateur
				setInfoTa(m_ta);
				ToolsUI.showInfo(m_taUI, "Timbre amende " + m_ta.getNumTa() + " saisi");

				// si en saisie, on cherche le prochain ta
				if (getMode() != 1) {
					// nextTa may throw TaException. It is caught and shown below with the save
					// error message, although the ticket itself was already saved.
					nextTa();
				}
				
			} catch (DataAccessException e) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement du Ta", e);
				ToolsUI.showError(m_taUI, "Erreur lors de l'enregistrement du Ta", e);
			} catch (UnauthorizedOperationException e) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement du Ta", e);
				ToolsUI.showError(m_taUI, "Erreur lors de l'enregistrement du Ta", e);
			} catch (TaException e) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement du Ta", e);
				ToolsUI.showError(m_taUI, "Erreur lors de l'enregistrement du Ta", e);
			}

		}
	}

	/**
	 * affiche les informations du ta dans une zone prevue à cet effet.<br>
	 * 
	 * @param ta
	 *            le ta correspondant.
	 */
	private void setInfoTa(Ta ta) {
		// The status text comes from the module and is shown in the info line.
		ModuleTa module = (ModuleTa) m_taUI.getModule();
		String status = module.getTaStatus(ta);
		String message = "Ta " + status;
		setInfo(null, message);
	}

	/**
	 * met à jour la liste des infos avec le ta suivant et rend le focus à la saisie du numero de ta.
	 * 
	 */
	public void nextTa() throws TaException {
		// When the booklet has no free ticket left, the entry panels are replaced by a blank one.
		Ta ta = taSuivantDansLeCarnet(m_ta);
		if (ta == null) {
			ToolsUI.showInfo(m_taUI, "Le carnet est entierement traité.");

			// fermer les panels de saisies du ta et ouvrir un nouveau
			m_taUI.closePanels();
			m_taUI.openSaisieTa(null, 0);
		} else {
			chargeNouveauTa(ta);

			// on repositionne le focus
			KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
			m_txtNumeroTA.requestFocusInWindow();
		}
	}

	/**
	 * Positionne le ta RAZ, enregistré en même temps que le ta courant.<br>
	 * 
	 * @param ta
	 *            le ta RAZ
	 */
	public void setTaRAZ(Ta ta) {
		m_taRAZ = ta;
	}

	/**
	 * remise à zero
	 * 
	 */
	public void clear() {
		m_cbMarque.setSelectedIndex(-1);
		m_cbPays.setSelectedIndex(-1);
		m_cbType.setSelectedIndex(-1);

		m_ckImmatEtrangere.setSelected(false);

		// These updates fire date change events, which are ignored while no ticket is loaded.
		m_dateInfraction.setDate(new Date());
		m_heureInfraction.setValue(new Date());

		m_txtImmatriculation.setText("");
		m_txtMontant.setText("");
		m_txtMontantMajore.setText("");
		m_txtNumRue.setText("");
		m_txtVitesseLimite.setText("");
		m_txtVitesseRetenue.setText("");
		m_txtComplAdresse.setText("");

		clearInfo();

		m_jNatinf.clearComponent();
		m_cbLibelleTarif.setSelectedIndex(-1);
		try {
			refreshIdentite();
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des identités.", e);
			ToolsUI.showError(m_taUI, "Erreur lors de l'affichage de la liste des identités.");
		}
	}

	/**
	 * Does nothing when no ticket is loaded, so the table keeps its previous rows.
	 */
	private void refreshIdentite() throws TaException {
		if (m_ta != null) {
			try {
				List list = m_ta.getListIdentites();
				((TaTiersTableModel) m_tblPersonnesConcernees.getModel()).chargeList(list);
			} catch (DataAccessException e) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des identités.", e);
				ToolsUI.showError(m_taUI, "Erreur lors de l'affichage de la liste des identités.");
			} catch (UnauthorizedOperationException e1) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des identités.", e1);
				ToolsUI.showError(m_taUI, "Erreur lors de l'affichage de la liste des identités.");
			}
		}
	}

	/**
	 * Asks to save only if a registered field changed and a ticket is loaded. Answering No
	 * discards nothing in memory and just returns.
	 */
	public void close() {
		// si rien n'a été modifié on ne sauvegarde pas
		if (!m_modifyChecker.hasChanged()) {
			return;
		}
		if (m_ta != null) {
			int res = JOptionPane.showConfirmDialog(this, "Des modifications ont été effectuées sur le Ta numéro " + m_ta.getNumTa() + ". Voulez-vous les enregistrer ?",
				"Sauvegarde TA", JOptionPane.YES_NO_OPTION);
			if (res == JOptionPane.YES_OPTION || res == JOptionPane.NO_OPTION) {
				if (res == JOptionPane.YES_OPTION) {
					saveTa();
					resetChange();
					// si on utilise le ctrl+s, on supprime le key dispatcher
					if (keyEventDispatcher != null) {
						KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
						manager.removeKeyEventDispatcher(keyEventDispatcher);
					}
				}
			}
		}
	}

	/**
	 * désactive les différents composants, afin d'assurer la consultation exclusive.<br>
	 * 
	 */
	public void justConsult() {
		m_bAddTiers.setEnabled(false);
		m_bRemoveTiers.setEnabled(false);
		m_cbMarque.setEnabled(false);
		m_cbPays.setEnabled(false);
		m_cbType.setEnabled(false);

		m_cbVille.setEnabled(false);
		m_cbRue.setEnabled(false);

		m_ckImmatEtrangere.setEnabled(false);

		m_dateInfraction.setEnabled(false);
		m_heureInfraction.setEnabled(false);

		m_txtCp.setEnabled(false);
		m_txtImmatriculation.setEnabled(false);
		m_txtMontant.setEnabled(false);
		m_txtMontantMajore.setEnabled(false);
		m_txtNumRue.setEnabled(false);
		m_txtVitesseLimite.setEnabled(false);
		m_txtVitesseRetenue.setEnabled(false);

		m_cbLibelleTarif.setEnabled(false);

		m_jNatinf.setEditable(false);

		m_txtComplAdresse.setEditable(false);
		m_txtComplAdresse.setEnabled(false);

		resetChange();
	}

	/**
	 * active les différents composants, afin de permettre la modification.<br>
	 * 
	 */
	public void edition() {
		m_bAddTiers.setEnabled(true);
		m_bRemoveTiers.setEnabled(true);
		m_cbMarque.setEnabled(true);
		m_cbPays.setEnabled(true);
		m_cbType.setEnabled(true);

		m_cbVille.setEnabled(true);
		m_cbRue.setEnabled(true);

		m_ckImmatEtrangere.setEnabled(true);

		m_dateInfraction.setEnabled(true);
		m_heureInfraction.setEnabled(true);

		m_txtCp.setEnabled(true);
		m_txtImmatriculation.setEnabled(true);
		m_txtMontant.setEnabled(false);
		m_txtMontantMajore.setEnabled(false);
		m_txtNumRue.setEnabled(true);
		m_txtVitesseLimite.setEnabled(true);
		m_txtVitesseRetenue.setEnabled(true);

		m_cbLibelleTarif.setEnabled(true);

		m_jNatinf.setEditable(true);

		m_txtComplAdresse.setEditable(true);
		m_txtComplAdresse.setEnabled(true);

		resetChange();
	}

	/**
	 * Payment opens only for a loaded ticket that has an infraction date. Otherwise the ticket is
	 * treated as blank.
	 */
	public void openPaiement() {

		try {
			if (m_ta != null) {
				if (m_ta.getDateInfraction() != null) {
					m_taUI.openReglementTa(m_ta);
				} else {
					ToolsUI.showInfo(m_taUI, "Vous ne pouvez pas vous rendre au panneau de paiement avec un Ta vierge.");
				}
			} else {
				ToolsUI.showInfo(m_taUI, "Vous ne pouvez pas vous rendre au panneau de paiement avec un Ta vierge.");
			}
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur de l'ouverture du panneau de réglement", e);
			ToolsUI.showError(m_taUI, "Erreur de l'ouverture du panneau de réglement");
		}
	}

	/**
	 * imprime le ta.<br>
	 * 
	 */
	public void printTa() {
		try {
			m_taUI.printTa(m_ta);
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression du timbre amende", e);
			ToolsUI.showError(m_taUI, "Erreur lors de l'impression du timbre amende");
		}

	}

	/**
	 * on utilise la date et l'heure pour voir quel agent est en charge.<br>
	 * On vérifie avec les affectation.
	 * 
	 * @param ta
	 * 
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	private void rechercheAgentDuTa(Ta ta) throws DataAccessException, UnauthorizedOperationException {
		ModuleTa module = (ModuleTa) m_taUI.getModule();

		Date date = m_dateInfraction.getDate();
		// A missing date is treated as today.
		if (date == null) {
			date = new Date();
		}
		Date heure = (Date) m_heureInfraction.getValue();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar calendarHeure = Calendar.getInstance();
		calendarHeure.setTime(heure);
		// Combines the date from the date picker with the hours and minutes from the time picker.
		// Seconds and milliseconds are zeroed, so 12/03 plus 14:37:52 becomes 12/03 14:37:00.
		calendar.set(Calendar.HOUR_OF_DAY, calendarHeure.get(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendarHeure.get(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// l'affectation en question
		TaHistoriqueAffections hist = module.getAffectation(ta, calendar.getTime());
		if (hist != null) {
			// The agent shown comes from the assignment, not from the ticket. infoTa copies it
			// onto the ticket only if the ticket has no agent yet.
			m_agent = hist.getAgent();
			m_txtAgent.setText(m_agent.getNom() + " " + m_agent.getPrenom());
			m_txtMatricule.setText(m_agent.getMatricule());

			try {
				// le service
				ServiceAgent sa = m_agent.getServiceAgent();
				if (sa != null) {
					m_service = sa.getService();
					if (m_service != null) {
						m_txtServiceVerba.setText(m_service.getLibelle());
					} else {
						m_txtServiceVerba.setText("");
					}
				} else {
					m_service = null;
					m_txtServiceVerba.setText("");
				}
			} catch (DataAccessException ex) {
				m_taUI.getLogger().log(Level.SEVERE, "Erreur pour récuperer le service de l'agent.", ex);
				ToolsUI.showError(m_taUI, "Erreur pour récuperer le service de l'agent.");
			} catch (UnauthorizedOperationException ex) {
				// This error is shown without being logged, unlike the data access error above.
				ToolsUI.showError(m_taUI, "Erreur pour récuperer le service de l'agent.");
			}
		} else {
			m_agent = null;
			m_service = null;
			m_txtAgent.setText("");
			m_txtMatricule.setText("");
			m_txtServiceVerba.setText("");
		}
	}

	// retourne la date d'affectation ou de rendu la plus récente du carnet, sans dépasser la date du jour ;
	// null si le carnet n'a aucune affectation
	private Date getMeilleurDate(Ta newTA) throws DataAccessException, UnauthorizedOperationException {

		// Returns null only for a booklet without any assignment. chargeNouveauTa then refuses the
		// ticket.
		List listH = newTA.getCarnet().getListHistoriqueAffectations();
		// il n'existe pas encore d'affectation, donc pas de date
		if (listH.size() == 0) {
			return null;
		}

		Date now = new Date();
		// on recupere la date la plus récente (sauf date du jour si plus proche )
		Date meilleureDate = new Date(Long.MIN_VALUE);

		for (int i = 0; i < listH.size(); i++) {
			TaHistoriqueAffections h = (TaHistoriqueAffections) listH.get(i);
			Date datefin = h.getDateRendu();
			if (datefin == null) {
				// An assignment that has not been returned counts as ending now. A booklet still
				// assigned therefore always yields today.
				datefin = new Date();
			}
			// Both the assignment and the return dates compete. For example, an assignment from
			// 02/03 returned 10/03 and a second one from 15/03 not returned, checked on 20/03,
			// gives 20/03.
			if (meilleureDate.before(h.getDateAffectation())) {
				meilleureDate = h.getDateAffectation();
			}
			if (meilleureDate.before(datefin)) {
				meilleureDate = datefin;
			}
		}
		// Caps the result at now, so a return date set in the future never proposes a future
		// infraction date.
		if (meilleureDate.after(now)) {
			meilleureDate = now;
		}
		return meilleureDate;
	}

	/**
	 * Reloads the ticket from storage by its number and shows it again. chargeTa then picks edit
	 * or entry mode from whether an agent is recorded.
	 */
	public void refresh() {
		ModuleTa module = (ModuleTa) m_taUI.getModule();
		try {
			resetChange();
			if (m_ta != null) {
				Ta ta = module.getTa(m_ta.getNumTa());
				chargeTa(ta);
			}
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la mise à jour du panneau", e);
			ToolsUI.showError(m_taUI, "Erreur lors de la mise à jour du panneau");
		}
	}

	/**
	 * récupère les informations nécessaires au traitement du TA
	 * 
	 * @return le ta mis à jour avec les valeurs saisies
	 */
	Ta infoTa() throws TaException {

		try {

			ModuleTa module = (ModuleTa) m_taUI.getModule();
			// la date de l'infraction
			Date heure = (Date) m_heureInfraction.getValue();
			Date date = m_dateInfraction.getDate();
			Calendar calendarDate = Calendar.getInstance();
			calendarDate.setTime(date);
			Calendar totalCalendar = Calendar.getInstance();
			totalCalendar.setTime(heure);
			// The time picker's value supplies the time, and its day, month and year are replaced
			// by those of the date picker. Its seconds are kept, unlike the agent lookup, which
			// zeroes them.
			totalCalendar.set(Calendar.DATE, calendarDate.get(Calendar.DATE));
			totalCalendar.set(Calendar.MONTH, calendarDate.get(Calendar.MONTH));
			totalCalendar.set(Calendar.YEAR, calendarDate.get(Calendar.YEAR));

			// calcul de la date d'echeance pour paiement
			Calendar calEcheance = Calendar.getInstance();
			calEcheance.setTime(date);
			// The due date is the infraction day plus the payment delay in days, counted from the
			// date picker. For example, 15/03 with a 45-day delay gives 29/04, at the date
			// picker's time of day.
			calEcheance.add(Calendar.DATE, m_iDelaiPaiement);
			Date dateEcheance = calEcheance.getTime();

			// la date d'échéance
			m_ta.setDateEcheance(dateEcheance);

			m_ta.setDateInfraction(totalCalendar.getTime());
			// la rue
			Rue rue = (Rue) m_cbRue.getSelectedItem();
			m_ta.setRue(rue);
			// la ville
			Ville ville = (Ville) m_cbVille.getSelectedItem();
			m_ta.setLibelleVille(ville.getLibelleVille());
			// le numero
			if (m_txtNumRue.getText() != null) {
				m_ta.setNumVoie(m_txtNumRue.getText());
			}
			// complément d'adresse
			m_ta.setComplementAdresse(m_txtComplAdresse.getText());

			// le code postal
			m_ta.setCodePostal(m_txtCp.getText());
			// le numero d'immat letters Upper
			m_txtImmatriculation.setText(m_txtImmatriculation.getText().toUpperCase());
			m_ta.setImmatriculation(m_txtImmatriculation.getText());
			// le type de vehicule
			m_ta.setTypeVehicule((TypeVehicule) m_cbType.getSelectedItem());
			// la marque de vehicule
			m_ta.setIdMarqueVehicule((MarqueVehicule) m_cbMarque.getSelectedItem());

			// l'agent et le service
			if (m_ta.getAgent() == null) {
				m_ta.setAgent(m_agent);
				m_ta.setService(m_service);
			}

			// si immat etrangere
			m_ta.setImmatriculationEtrangere(m_ckImmatEtrangere.isSelected());
			// le pays
			m_ta.setPays((Pays) m_cbPays.getSelectedItem());
			// la natinf
			m_ta.setCodeNatinf(m_jNatinf.getCurrentNatinf());

			m_currentNatinf = m_jNatinf.getCurrentNatinf();

			long vitesseLimitee = Long.parseLong(m_txtVitesseLimite.getText());
			long vitesseRetenue = Long.parseLong(m_txtVitesseRetenue.getText());

			m_ta.setVitesseAutorisee(vitesseLimitee);
			m_ta.setVitesseRetenue(vitesseRetenue);

			// le tarif
			TaTarif tarif = module.getTarif((String) m_cbLibelleTarif.getSelectedItem(), m_dateInfraction.getDate());

			// le montant total et le tarif...
			m_ta.setTarif(tarif);

			// The state code is recomputed after the tarif is set.
			m_ta.updateCodeEtat();

			// est-ce que l'amende entraine un retrait de point...
			boolean retraitPoint = false;

			m_ta.setRetraitPoint(m_jNatinf.getCurrentNatinf().getRetraitPoints());

			if (m_jNatinf.getCurrentNatinf().getRetraitPoints()) {
				// The "do not apply point removal" choice is kept only when the nature of
				// infraction removes points. Otherwise it is stored as false, whatever the
				// checkbox shows.
				retraitPoint = m_chkPasRetraitPoint.isSelected();
			}

			m_ta.setPasRetraitPoint(retraitPoint);

		} catch (DataAccessException e) {
			throw new TaException("Erreur lors de l'enregistrement du Ta", e);
		} catch (UnauthorizedOperationException e) {
			throw new TaException("Erreur lors de l'enregistrement du Ta", e);
		}

		return m_ta;
	}

	/**
	 * The panel is registered as its own key listener. These handlers only print to standard
	 * output.
	 */
	public void keyTyped(KeyEvent e) {
		System.out.println("SwingTaSaisieTaMain.keyTyped()");
	}

	public void keyPressed(KeyEvent e) {
		System.out.println("SwingTaSaisieTaMain.keyPressed()");
	}

	public void keyReleased(KeyEvent e) {
		System.out.println("SwingTaSaisieTaMain.keyReleased()");
	}

	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolHorizontalLine logipolHorizontalLine3;
	private LogipolHorizontalLine logipolHorizontalLine4;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel10;
	private LogipolLabel logipolLabel11;
	private LogipolLabel logipolLabel12;
	private LogipolLabel logipolLabel13;
	private LogipolLabel logipolLabel14;
	private LogipolLabel logipolLabel16;
	private LogipolLabel logipolLabel17;
	private LogipolLabel logipolLabel18;
	private LogipolLabel logipolLabel19;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel20;
	private LogipolLabel logipolLabel21;
	private LogipolLabel logipolLabel22;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	private LogipolLabel logipolLabel8;
	private LogipolLabel logipolLabel9;
	private LogipolVerticalLine logipolVerticalLine1;
	private JButton m_bAddTiers;
	private JButton m_bEnregistre;
	private JButton m_bRemoveTiers;
	private LogipolComboBox m_cbLibelleTarif;
	private LogipolComboBox m_cbMarque;
	private LogipolComboBox m_cbPays;
	private LogipolComboBox m_cbRue;
	private LogipolComboBox m_cbType;
	private LogipolVilleComboBox m_cbVille;
	private LogipolCheckBox m_chkPasRetraitPoint;
	private LogipolCheckBox m_ckImmatEtrangere;
	private LogipolDatePicker m_dateInfraction;
	private LogipolTimePicker m_heureInfraction;
	private JNatinf m_jNatinf;
	private JLabel m_lblErrorDateInfraction;
	private LogipolLabel m_lblIcon;
	private JLabel m_lblInfo;
	private JLabel m_lblPersonnesConcernees;
	private LogipolLabel m_lblRetraitPoint;
	private LogipolLabel m_lblTransfertOmp;
	private LogipolTable m_tblPersonnesConcernees;
	private LogipolTextField m_txtAgent;
	private LogipolTextField m_txtComplAdresse;
	private LogipolTextField m_txtCp;
	private LogipolTextField m_txtImmatriculation;
	private LogipolTextField m_txtMatricule;
	private LogipolTextField m_txtMontant;
	private LogipolTextField m_txtMontantMajore;
	private LogipolTextField m_txtNumRue;
	private LogipolTextField m_txtNumeroTA;
	private LogipolTextField m_txtServiceVerba;
	private LogipolTextField m_txtVitesseLimite;
	private LogipolTextField m_txtVitesseRetenue;

}
