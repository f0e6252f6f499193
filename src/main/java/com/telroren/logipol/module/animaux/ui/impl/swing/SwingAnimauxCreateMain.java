/*
 * Swing form for creating or editing an Animal record: its date, place, type, race, colour, name,
 * identification, lost or found state, sex, notes and the table of concerned persons. The
 * constructor builds the absolute-layout controls, fills the combos from ModuleAnimaux, copies
 * m_animal into the controls when bEditer is false, and locks every input once the animal has a
 * restitution date. Control listeners call touch, which sets the dirty flag only after
 * construction ends, and some also refresh the picture or the identification fields. saveAnimal
 * validates the form, writes the controls back into m_animal and stores it through the module;
 * closeAnimal and newAnimal ask before dropping unsaved changes. Every loading or saving error
 * goes through quit, which shows the error and then throws an AnimauxException.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVerticalLine;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.AnimauxDeclarantTableModel;
import com.telroren.logipol.component.swing.renderer.TypeAnimauxCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeIdentAnimalCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.AnimalIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Race;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeAnimal;
import com.telroren.logipol.model.TypeIdentificationAnimal;
import com.telroren.logipol.model.TypeRestituantAnimal;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.oid.TypeAnimalOID;
import com.telroren.logipol.model.oid.TypeIdentificationAnimalOID;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel hosted by a SwingAnimauxUI. It relies on that UI for the module, the logger, the frame,
 * error display and panel navigation.
 */
public class SwingAnimauxCreateMain extends JPanel {
	private static final long serialVersionUID = 7731025286577330545L;

	/**
	 * Classpath folder holding one picture per animal type, named after the type id plus ".jpg",
	 * with NULL.jpg as the fallback used by setVignette.
	 */
	private static final String RESOURCES_PATH = "/com/telroren/logipol/module/animaux/ui/impl/swing/resources/";

	SwingAnimauxUI m_animauxUI;

	/**
	 * Record shown by the form. saveAnimal writes into it and adjustMessage reads its restitution
	 * data.
	 */
	protected Animal m_animal;

	/**
	 * Dirty flag. touch sets it, and the end of construction and a successful save clear it;
	 * closeAnimal and newAnimal check it before prompting.
	 */
	private boolean m_isModif;

	/**
	 * Stays false while the constructor fills the controls, so any touch calls fired by those
	 * programmatic changes do not mark the form as modified.
	 */
	private boolean bEdit = false;

	/**
	 * Last number typed while a non-default identification type was selected; setTatouage puts it
	 * back when such a type is selected again.
	 */
	private String sauveNumIdentification = "";

	/**
	 * Same as sauveNumIdentification, but for the location field of the identification.
	 */
	private String sauveEmplacementIdentification = "";
	
	private LogipolCadre logipolCadre1;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolVerticalLine logipolVerticalLine1;
	private LogipolComboBox m_cbIdentification;
	private LogipolComboBox m_cbRace;
	private LogipolComboBox m_cbRue;
	private LogipolComboBox m_cbType;
	private LogipolVilleComboBox m_cbVille;
	private LogipolDatePicker m_dateFaits;
	private LogipolLabel m_lblEmplacement;
	private LogipolLabel m_lblIdent;
	private LogipolLabel m_lblNumIdent;
	/**
	 * Status line at the bottom of the form, written by adjustMessage.
	 */
	private LogipolLabel m_message;
	/**
	 * The four check boxes are grouped in exclusive pairs by the constructor: male/female and
	 * lost/found.
	 */
	private LogipolCheckBox m_rbFemelle;
	private LogipolCheckBox m_rbMale;
	private LogipolCheckBox m_rbPerdu;
	private LogipolCheckBox m_rbTrouve;
	private LogipolTable m_tblDeclarant;
	private LogipolTextField m_txtCouleur;
	private LogipolTextField m_txtEmplacement;
	private LogipolTextField m_txtNom;
	private LogipolTextField m_txtNumIdent;
	private LogipolTextArea m_txtObservation;
	/**
	 * Picture of the selected animal type, set by setVignette.
	 */
	private LogipolLabel m_vignette;

	/**
	 * Order matters here. The controls must exist before the lists fill them, and the type and
	 * identification combos must have a selection before setVignette and setTatouage read their
	 * OIDs. Any AnimauxException raised by quit while loading aborts the construction.
	 */
	public SwingAnimauxCreateMain(SwingAnimauxUI animauxUI, Animal animaux,
			boolean bEditer) throws AnimauxException {
		m_animauxUI = animauxUI;
		m_animal = animaux;
		initComponents();
		initList();
		updateListDeclarant();
		initListRaceType();
		m_cbRace.setSelectedIndex(0);

		// Button groups make each pair exclusive, so saveAnimal can store the found and sex values
		// from one box of each pair.
		LogipolButtonGroup filier = new LogipolButtonGroup();
		filier.add(m_rbPerdu);
		filier.add(m_rbTrouve);

		LogipolButtonGroup sexe = new LogipolButtonGroup();
		sexe.add(m_rbMale);
		sexe.add(m_rbFemelle);

		// Defaults for a new record; initAnimal overwrites them from the stored values when it
		// runs.
		m_rbTrouve.setSelected(true);
		m_rbMale.setSelected(true);

		// Double-clicking a row opens that person's identity in a dialog. Clicks that leave no row
		// selected (index -1) are ignored.
		m_tblDeclarant.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					int iSelected = m_tblDeclarant.getSelectedRow();
					if (iSelected >= 0) {
						AnimauxDeclarantTableModel model = (AnimauxDeclarantTableModel) m_tblDeclarant
								.getModel();
						AnimalIdentite ident = (AnimalIdentite) model
								.getRow(iSelected);
						if (ident != null)
							showIdentite(ident);
					}
				}
			}
		});

		// Races are shown by their libellé, and a null entry is shown as an empty string.
		m_cbRace.setLabelProvider(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				Race race = (Race) element;
				if (race != null)
					return race.getLibelle();
				else
					return "";
			}
		}, true);

		// With bEditer false, the stored values are copied into the controls; with true, the
		// controls keep their defaults.
		if (bEditer == false) {
			initAnimal(m_animal);
		}

		setVignette();
		setTatouage();

		adjustMessage();

		// The dirty tracking is armed only here, after every programmatic change, so a freshly
		// opened form is not reported as modified.
		m_isModif = false;
		bEdit = true;

		// An animal with a restitution date is shown read-only; newAnimal also skips the save
		// prompt for such a record.
		if (m_animal.getDateRestitution() != null) {
			setReadOnly();
		}

	}

	/**
	 * Disables every input control. The status line, the picture and the declarant table's
	 * double-click dialog are not affected.
	 */
	private void setReadOnly() {
		m_cbVille.setEnabled(false);
		m_cbRue.setEnabled(false);
		m_cbType.setEnabled(false);
		m_dateFaits.setEnabled(false);
		m_txtObservation.setEnabled(false);
		m_tblDeclarant.setEnabled(false);
		m_rbMale.setEnabled(false);
		m_rbTrouve.setEnabled(false);
		m_rbFemelle.setEnabled(false);
		m_rbPerdu.setEnabled(false);
		m_cbRace.setEnabled(false);
		m_txtCouleur.setEnabled(false);
		m_txtNom.setEnabled(false);
		m_cbIdentification.setEnabled(false);
		m_txtNumIdent.setEnabled(false);
		m_txtEmplacement.setEnabled(false);
	}

	/**
	 * Loads the towns, sorted by libellé, into the town combo and links the street combo to it. On
	 * any of the three errors it logs, then quit shows the message and throws, so the constructor
	 * stops.
	 */
	private void initList() throws AnimauxException {
		ModuleAnimaux module = (ModuleAnimaux) m_animauxUI.getModule();

		try {
			// Sorting a new ArrayList leaves the module's own list in its order.
			List villes = new ArrayList(module.getListVilles());
			Collections.sort(villes, new Comparator() {
				public int compare(Object arg0, Object arg1) {
					Ville v0 = (Ville) arg0;
					Ville v1 = (Ville) arg1;

					return v0.getLibelleVille().compareTo(v1.getLibelleVille());
				}
			});
			m_cbVille.setListItems(villes);
			// Links the street combo to the town combo so streets can follow the selected town.
			m_cbVille.registerListRues(m_cbRue);
			// Only a non-empty list gets a first selection; with no towns, both combos stay empty
			// and isFormValid will reject the missing street.
			if (villes.size() > 0) {
				m_cbVille.setSelectedIndex(0);

			}
		} catch (AnimauxException e) {
			m_animauxUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'affichage de la liste des villes.", e);
			quit("Erreur lors de l'affichage de la liste des villes.", e);
		} catch (DataAccessException e) {
			m_animauxUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'affichage de la liste des villes.", e);
			quit("Erreur lors de l'affichage de la liste des villes.", e);
		} catch (UnauthorizedOperationException e) {
			m_animauxUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'affichage de la liste des villes.", e);
			quit("Erreur lors de l'affichage de la liste des villes.", e);
		}
	}

	/**
	 * Wraps an access-denied error into an AnimauxException, then delegates to the overload that
	 * shows it and throws it.
	 */
	private void quit(String message, UnauthorizedOperationException cause)
			throws AnimauxException {
		quit(message, new AnimauxException("Accès refusé", cause));
	}

	/**
	 * Wraps a database error into an AnimauxException, then delegates to the overload that shows
	 * it and throws it.
	 */
	private void quit(String message, DataAccessException cause)
			throws AnimauxException {
		quit(message, new AnimauxException("Erreur de la base de données",
				cause));
	}

	/**
	 * Shows the message in the host UI, then rethrows. No quit call returns normally, so code
	 * after a quit call in a catch block is never reached.
	 */
	private void quit(String message, AnimauxException cause)
			throws AnimauxException {
		m_animauxUI.displayError(message, cause);
		throw cause;
	}

	/**
	 * Fills the race, type and identification-type combos in that order. Each has its own try
	 * block, but a failure throws through quit, so the later lists are not loaded.
	 */
	private void initListRaceType() throws AnimauxException {
		ModuleAnimaux module = (ModuleAnimaux) m_animauxUI.getModule();

		try {
			// Races are copied and sorted by libellé. Types and identification types keep the
			// order returned by the module.
			List listRaces = new ArrayList(module.getListRace());
			Collections.sort(listRaces, new Comparator() {
				public int compare(Object arg0, Object arg1) {
					Race v0 = (Race) arg0;
					Race v1 = (Race) arg1;

					return v0.getLibelle().compareTo(v1.getLibelle());
				}
			});

			DefaultComboBoxModel model = new DefaultComboBoxModel(listRaces
					.toArray());
			m_cbRace.setModel(model);
		} catch (AnimauxException e) {
			m_animauxUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la r\u00E9cup\u00E9ration de la liste des races.",
					e);
			quit("Erreur lors de la r\u00E9cup\u00E9ration de la liste des races.",
					e);
		}

		try {
			List listTypes = module.getListTypes();

			DefaultComboBoxModel model = new DefaultComboBoxModel(listTypes
					.toArray());
			m_cbType.setModel(model);
		} catch (AnimauxException e) {
			m_animauxUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de la r\u00E9cup\u00E9ration de la liste des types d'animaux.",
							e);
			quit(
					"Erreur lors de la r\u00E9cup\u00E9ration de la liste des types d'animaux.",
					e);
		}

		try {
			List listTypesIdent = module.getListTypesIdent();

			DefaultComboBoxModel model = new DefaultComboBoxModel(listTypesIdent
					.toArray());
			m_cbIdentification.setModel(model);
		} catch (AnimauxException e) {
			m_animauxUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de la r\u00E9cup\u00E9ration de la liste des types identifiants animaux.",
							e);
			quit(
					"Erreur lors de la r\u00E9cup\u00E9ration de la liste des types identifiants animaux.",
					e);
		}
	}

	/**
	 * Creates and places every control. In each AbsoluteConstraints the values are x, y, width and
	 * height, and -1 keeps the control's preferred size. Each input's listener forwards to a
	 * handler that marks the form dirty.
	 */
	private void initComponents() {
		m_cbVille = new LogipolVilleComboBox();
		m_cbRue = new LogipolComboBox();
		m_cbType = new LogipolComboBox();
		m_lblNumIdent = new LogipolLabel();
		m_dateFaits = new LogipolDatePicker();
		m_txtObservation = new LogipolTextArea();
		LogipolLabel logipolLabel9 = new LogipolLabel();
		m_tblDeclarant = new LogipolTable();
		m_rbMale = new LogipolCheckBox();
		m_rbTrouve = new LogipolCheckBox();
		m_rbFemelle = new LogipolCheckBox();
		m_rbPerdu = new LogipolCheckBox();
		m_cbRace = new LogipolComboBox();
		m_txtCouleur = new LogipolTextField();
		m_txtNom = new LogipolTextField();
		m_txtNumIdent = new LogipolTextField();
		m_txtEmplacement = new LogipolTextField();
		m_cbIdentification = new LogipolComboBox();
		LogipolLabel logipolLabel16 = new LogipolLabel();
		m_lblEmplacement = new LogipolLabel();
		LogipolLabel logipolLabel8 = new LogipolLabel();
		LogipolLabel logipolLabel2 = new LogipolLabel();
		LogipolLabel logipolLabel1 = new LogipolLabel();
		LogipolLabel logipolLabel4 = new LogipolLabel();
		LogipolLabel logipolLabel3 = new LogipolLabel();
		LogipolLabel logipolLabel10 = new LogipolLabel();
		LogipolLabel logipolLabel11 = new LogipolLabel();
		LogipolLabel logipolLabel12 = new LogipolLabel();
		LogipolLabel logipolLabel13 = new LogipolLabel();
		m_lblIdent = new LogipolLabel();
		logipolVerticalLine1 = new LogipolVerticalLine();
		m_vignette = new LogipolLabel();
		logipolCadre1 = new LogipolCadre();
		m_message = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolHorizontalLine2 = new LogipolHorizontalLine();

		setOpaque(false);
		setLayout(new AbsoluteLayout());

		m_cbVille.setToolTipText("Commune des faits");
		m_cbVille.setMaximumSize(new Dimension(26, 21));
		m_cbVille.setMinimumSize(new Dimension(26, 21));
		m_cbVille.setName("");
		m_cbVille.setPreferredSize(new Dimension(26, 21));
		m_cbVille.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_cbVilleStateChanged(evt);
			}
		});
		add(m_cbVille, new AbsoluteConstraints(130, 40, 195, -1));

		m_cbRue.setToolTipText("Nom de la rue");
		m_cbRue.setMaximumSize(new Dimension(26, 21));
		m_cbRue.setMinimumSize(new Dimension(26, 21));
		m_cbRue.setPreferredSize(new Dimension(26, 21));
		m_cbRue.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_cbRueStateChanged(evt);
			}
		});
		add(m_cbRue, new AbsoluteConstraints(340, 40, 175, -1));

		m_cbType.setToolTipText("Type d'animal");
		m_cbType.setMaximumSize(new Dimension(26, 21));
		m_cbType.setMinimumSize(new Dimension(26, 21));
		m_cbType.setName("");
		m_cbType.setPreferredSize(new Dimension(26, 21));
		m_cbType.setRenderer(new TypeAnimauxCbRenderer());
		m_cbType.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_cbTypeStateChanged(evt);
			}
		});
		add(m_cbType, new AbsoluteConstraints(10, 80, 315, -1));

		m_lblNumIdent.setText("Num\u00E9ro");
		add(m_lblNumIdent, new AbsoluteConstraints(280, 150, -1, -1));

		m_dateFaits.setToolTipText("Date des faits");
		m_dateFaits.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				m_dateFaitsPropertyChange(evt);
			}
		});
		add(m_dateFaits, new AbsoluteConstraints(10, 40, -1, -1));

		m_txtObservation.setToolTipText("Observations");
		m_txtObservation.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_txtObservationStateChanged(evt);
			}
		});
		add(m_txtObservation, new AbsoluteConstraints(320, 270, 310, 100));

		logipolLabel9.setText("Personnes concern\u00E9es");
		add(logipolLabel9, new AbsoluteConstraints(10, 255, -1, -1));

		m_tblDeclarant.setToolTipText("Liste des personnes concern\u00E9es");
		m_tblDeclarant.setModel(new AnimauxDeclarantTableModel());
		m_tblDeclarant.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_tblDeclarantStateChanged(evt);
			}
		});
		add(m_tblDeclarant, new AbsoluteConstraints(10, 270, 295, 100));

		m_rbMale.setToolTipText("m\u00E2le");
		m_rbMale.setText("M\u00E2le");
		m_rbMale.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_rbMaleStateChanged(evt);
			}
		});
		add(m_rbMale, new AbsoluteConstraints(535, 170, -1, -1));

		m_rbTrouve.setToolTipText("Trouv\u00E9");
		m_rbTrouve.setText("Trouv\u00E9");
		m_rbTrouve.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_rbTrouveStateChanged(evt);
			}
		});
		add(m_rbTrouve, new AbsoluteConstraints(420, 80, -1, -1));

		m_rbFemelle.setToolTipText("Femelle");
		m_rbFemelle.setText("Femelle");
		m_rbFemelle.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_rbFemelleStateChanged(evt);
			}
		});
		add(m_rbFemelle, new AbsoluteConstraints(535, 195, -1, -1));

		m_rbPerdu.setToolTipText("Perdu");
		m_rbPerdu.setText("Perdu");
		m_rbPerdu.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_rbPerduStateChanged(evt);
			}
		});
		add(m_rbPerdu, new AbsoluteConstraints(350, 80, -1, -1));

		m_cbRace.setToolTipText("Race de l'animal");
		m_cbRace.setMaximumSize(new Dimension(26, 21));
		m_cbRace.setMinimumSize(new Dimension(26, 21));
		m_cbRace.setName("");
		m_cbRace.setPreferredSize(new Dimension(26, 21));
		m_cbRace.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_cbRaceStateChanged(evt);
			}
		});
		add(m_cbRace, new AbsoluteConstraints(10, 205, 235, 20));

		m_txtCouleur.setToolTipText("Couleur de l'animal");
		m_txtCouleur.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_txtCouleurStateChanged(evt);
			}
		});
		add(m_txtCouleur, new AbsoluteConstraints(10, 165, 235, -1));

		m_txtNom.setToolTipText("Nom de l'animal");
		m_txtNom.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_txtNomStateChanged(evt);
			}
		});
		add(m_txtNom, new AbsoluteConstraints(10, 125, 235, -1));

		m_txtNumIdent.setToolTipText("Num\u00E9ro de l'identifiant");
		m_txtNumIdent.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_txtNumIdentStateChanged(evt);
			}
		});
		add(m_txtNumIdent, new AbsoluteConstraints(280, 165, 210, -1));

		m_txtEmplacement.setToolTipText("Emplacement de l'identifiant");
		m_txtEmplacement.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_txtEmplacementStateChanged(evt);
			}
		});
		add(m_txtEmplacement, new AbsoluteConstraints(280, 205, 210, -1));

		m_cbIdentification.setToolTipText("Identification de l'animal");
		m_cbIdentification.setMaximumSize(new Dimension(26, 21));
		m_cbIdentification.setMinimumSize(new Dimension(26, 21));
		m_cbIdentification.setName("");
		m_cbIdentification.setPreferredSize(new Dimension(26, 21));
		m_cbIdentification.setRenderer(new TypeIdentAnimalCbRenderer());
		m_cbIdentification.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				m_cbIdentificationStateChanged(evt);
			}
		});
		add(m_cbIdentification, new AbsoluteConstraints(280, 125, 210, 20));

		logipolLabel16.setText("Observations \u00E9ventuelles");
		add(logipolLabel16, new AbsoluteConstraints(320, 255, -1, -1));

		m_lblEmplacement.setText("Emplacement");
		add(m_lblEmplacement, new AbsoluteConstraints(280, 190, -1, -1));

		logipolLabel8.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel8.setText("Description de l'animal");
		add(logipolLabel8, new AbsoluteConstraints(10, 5, -1, -1));

		logipolLabel2.setText("Date des faits");
		add(logipolLabel2, new AbsoluteConstraints(10, 25, -1, -1));

		logipolLabel1.setText("Ville");
		add(logipolLabel1, new AbsoluteConstraints(130, 25, -1, -1));

		logipolLabel4.setText("Lieu (nom de la rue)");
		add(logipolLabel4, new AbsoluteConstraints(340, 25, -1, -1));

		logipolLabel3.setText("Type d'animal");
		add(logipolLabel3, new AbsoluteConstraints(10, 65, -1, -1));

		logipolLabel10.setText("Race");
		add(logipolLabel10, new AbsoluteConstraints(10, 190, 40, -1));

		logipolLabel11.setText("Couleur dominante");
		add(logipolLabel11, new AbsoluteConstraints(10, 150, -1, -1));

		logipolLabel12.setText("Nom de l'animal");
		add(logipolLabel12, new AbsoluteConstraints(10, 110, -1, -1));

		logipolLabel13.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel13.setText("Informations compl\u00E9mentaires");
		add(logipolLabel13, new AbsoluteConstraints(10, 235, -1, -1));

		m_lblIdent.setBackground(new Color(255, 255, 255));
		m_lblIdent.setText("Identification de l'animal");
		add(m_lblIdent, new AbsoluteConstraints(280, 110, 120, 15));
		add(logipolVerticalLine1, new AbsoluteConstraints(260, 115, -1, 135));

		m_vignette.setBorder(BorderFactory.createEtchedBorder());
		m_vignette.setInheritsPopupMenu(true);
		add(m_vignette, new AbsoluteConstraints(520, 40, 110, 110));
		add(logipolCadre1, new AbsoluteConstraints(520, 160, 110, 70));

		m_message.setText("Message ici .......");
		add(m_message, new AbsoluteConstraints(10, 375, 605, 15));
		add(logipolHorizontalLine1, new AbsoluteConstraints(10, 250, 615, -1));
		add(logipolHorizontalLine2, new AbsoluteConstraints(10, 20, 315, -1));
	}

	/**
	 * This handler is empty, so changing the date does not set the dirty flag.
	 */
	private void m_dateFaitsPropertyChange(PropertyChangeEvent evt) {
	}

	/**
	 * Marks the form dirty and stores the typed number, so it can be restored after switching away
	 * from the default type and back. A combo selection is required, since its OID is read without
	 * a null check.
	 */
	private void m_txtNumIdentStateChanged(ChangeEvent evt) {
		touch();
		TypeIdentificationAnimalOID typeAnimalOID = (TypeIdentificationAnimalOID) ((TypeIdentificationAnimal) m_cbIdentification
				.getSelectedItem()).getOID();

		// With the default type, setTatouage blanks this field. Skipping the save here keeps that
		// blanking from erasing the stored number.
		if (!typeAnimalOID.getIdTypeIdent().equals("_DEFAULT_")) {
			sauveNumIdentification = m_txtNumIdent.getText();
		}
	}

	private void m_rbPerduStateChanged(ChangeEvent evt) {
		touch();
	}

	private void m_rbMaleStateChanged(ChangeEvent evt) {
		touch();
	}

	private void m_rbTrouveStateChanged(ChangeEvent evt) {
		touch();
	}

	private void m_rbFemelleStateChanged(ChangeEvent evt) {
		touch();
	}

	/**
	 * Same rule as the number field: the location is stored only while a non-default
	 * identification type is selected.
	 */
	private void m_txtEmplacementStateChanged(ChangeEvent evt) {
		touch();
		TypeIdentificationAnimalOID typeAnimalOID = (TypeIdentificationAnimalOID) ((TypeIdentificationAnimal) m_cbIdentification
				.getSelectedItem()).getOID();

		if (!typeAnimalOID.getIdTypeIdent().equals("_DEFAULT_")) {
			sauveEmplacementIdentification = m_txtEmplacement.getText();
		}
	}

	/**
	 * A race change marks the form dirty and redraws the picture, which depends on the selected
	 * type.
	 */
	private void m_cbRaceStateChanged(ChangeEvent evt) {
		touch();
		setVignette();
	}

	private void m_cbRueStateChanged(ChangeEvent evt) {
		touch();
	}

	private void m_cbVilleStateChanged(ChangeEvent evt) {
		touch();
	}

	/**
	 * Reacts to a type change by updating the race combo, the dirty flag and the picture.
	 */
	private void m_cbTypeStateChanged(ChangeEvent evt) {

		TypeAnimalOID typeAnimalOID = (TypeAnimalOID) ((TypeAnimal) m_cbType
				.getSelectedItem()).getOID();
		// Only types with id "A0" or "A1" let the user choose a race.
		if (typeAnimalOID.getIdTypeAnimal().equals("A0")
				|| typeAnimalOID.getIdTypeAnimal().equals("A1")) {
			m_cbRace.setEnabled(true);
		} else {
			// Any other type forces the module's default race and locks the combo, so saveAnimal
			// stores that default race.
			ModuleAnimaux module = (ModuleAnimaux) m_animauxUI.getModule();
			Race defaultRace = module.getDefaultRace();
			m_cbRace.setSelectedItem(defaultRace);
			m_cbRace.setEnabled(false);
		}

		touch();
		setVignette();
	}

	private void m_txtObservationStateChanged(ChangeEvent evt) {
		touch();
	}

	private void m_tblDeclarantStateChanged(ChangeEvent evt) {
		touch();
	}

	private void m_txtNomStateChanged(ChangeEvent evt) {
		touch();
	}

	private void m_txtCouleurStateChanged(ChangeEvent evt) {
		touch();
	}

	private void m_cbIdentificationStateChanged(ChangeEvent evt) {
		touch();
		setTatouage();
	}

	/**
	 * Sets the dirty flag, but only once bEdit is true at the end of the constructor.
	 */
	void touch() {
		if (bEdit == true) {
			m_isModif = true;
		}
	}

	/**
	 * Picks the picture from the selected type's id. For id "A0", the looked-up resource is
	 * RESOURCES_PATH followed by "A0.jpg".
	 */
	private void setVignette() {
		TypeAnimalOID typeAnimalOID = (TypeAnimalOID) ((TypeAnimal) m_cbType
				.getSelectedItem()).getOID();

		ImageIcon ii = null;
		URL url = getClass().getResource(
				new StringBuffer().append(RESOURCES_PATH).append(
						typeAnimalOID.getIdTypeAnimal()).append(".jpg")
						.toString());

		// A type with no picture of its own falls back to NULL.jpg.
		if (url == null) {
			ii = new ImageIcon(getClass().getResource(
					RESOURCES_PATH + "NULL.jpg"));
		} else {
			ii = new ImageIcon(url);
		}
		m_vignette.setIcon(ii);
	}

	/**
	 * Enables the number and location fields only for a non-default identification type.
	 */
	private void setTatouage() {
		TypeIdentificationAnimalOID typeAnimalOID = (TypeIdentificationAnimalOID) ((TypeIdentificationAnimal) m_cbIdentification
				.getSelectedItem()).getOID();

		// The default type empties and disables both fields, so saveAnimal stores empty strings
		// for them.
		if (typeAnimalOID.getIdTypeIdent().equals("_DEFAULT_")) {
			m_txtNumIdent.setEnabled(false);
			m_txtEmplacement.setEnabled(false);
			m_txtNumIdent.setText("");
			m_txtEmplacement.setText("");
		} else {
			m_txtNumIdent.setEnabled(true);
			m_txtEmplacement.setEnabled(true);
			m_txtNumIdent.setText(sauveNumIdentification);
			m_txtEmplacement.setText(sauveEmplacementIdentification);
		}
	}

	/**
	 * Collects every missing item into one message and shows them together, returning false if any
	 * is missing. Race, date and identification are not checked.
	 */
	private boolean isFormValid() {
		MessagesValidationResult messages = new MessagesValidationResult(
				"Veuillez indiquer :");
		Rue rue = (Rue) m_cbRue.getSelectedItem();

		// No selected street covers both a missing town and a missing street, hence the joined
		// wording.
		if (rue == null) {
			messages.reject("La ville et la rue");
		}
		TypeAnimal type = (TypeAnimal) m_cbType.getSelectedItem();
		if (type == null) {
			messages.reject("Le type d'animal");
		}
		// Only the exact empty string is rejected; a value made only of spaces passes.
		if (m_txtCouleur.getText().equals("")) {
			messages.reject("La couleur de l'animal");
		}
		if (m_txtNom.getText().equals("")) {
			messages.reject("Le nom de l'animal");
		}

		if (messages.hasRejections()) {
			ValidationResultPane.showValidationResult(this,
					"Informations manquantes", messages);
			return false;
		}

		return true;
	}

	/**
	 * Resets the text fields and selects the first race, town and street. The type, identification
	 * type, check boxes, date and declarant table keep their values.
	 */
	public void clear() {
		m_txtCouleur.setText("");
		m_txtObservation.setText("");
		m_txtNom.setText("");
		m_cbRace.setSelectedIndex(0);
		m_txtNumIdent.setText("");
		m_txtEmplacement.setText("");

		m_cbVille.setSelectedIndex(0);
		m_cbRue.setSelectedIndex(0);
	}

	/**
	 * Returns false without touching m_animal when validation fails. Otherwise it copies every
	 * control into m_animal, stores it, confirms, and reopens the record through the host UI. A
	 * storage error is shown and thrown by quit.
	 */
	public boolean saveAnimal() throws AnimauxException {
		if (this.isFormValid()) {
			ModuleAnimaux module = (ModuleAnimaux) m_animauxUI.getModule();

			try {
				module.getVille();
				Ville ville = (Ville) m_cbVille.getSelectedItem();
				Rue rue = (Rue) m_cbRue.getSelectedItem();
				m_animal.setDateFait(m_dateFaits.getDate());
				m_animal.setRue(rue);
				// The address complement comes from the selected town, not from the street.
				m_animal.setComplementAdresse(ville.getComplementAdresse());

				m_animal.setTypeAnimal(((TypeAnimal) m_cbType.getSelectedItem()));
				m_animal.setRace(((Race) m_cbRace.getSelectedItem()));
				m_animal.setCouleur(m_txtCouleur.getText());
				m_animal.setNom(m_txtNom.getText());
				m_animal
						.setTypeIdentification(((TypeIdentificationAnimal) m_cbIdentification
								.getSelectedItem()));
				m_animal.setNumeroIdentification(m_txtNumIdent.getText());
				m_animal.setEmplacementIdentification(m_txtEmplacement
						.getText());
				m_animal.setObservations(m_txtObservation.getText());
				// Each exclusive pair is stored as one boolean: found true means the "Trouvé" box,
				// and sex true means the male box.
				m_animal.setTrouve(m_rbTrouve.isSelected());
				m_animal.setSexe(m_rbMale.isSelected());

				module.saveAnimal(m_animal);

				// The identifier is read after module.saveAnimal returns, so the message shows the
				// value held after saving.
				JOptionPane.showConfirmDialog(m_animauxUI.getFrame(),
						new StringBuffer().append("Fiche animal ").append(
								m_animal.getIdentifiant()).append(
								" enregistr\u00E9e").toString(), "Animal",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.INFORMATION_MESSAGE);

				// Closes the panels and opens the saved record again in edit mode through the host
				// UI.
				m_animauxUI.closePanels();
				m_animauxUI.editAnimaux(m_animal);
			} catch (AnimauxException e) {
				m_animauxUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la cr\u00E9ation de l'animal.", e);
				quit("Erreur lors de la cr\u00E9ation de l'animal.", e);
			}

			// Reached only on success, because quit always throws. A failed save keeps the form
			// marked as modified.
			m_isModif = false;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reloads the concerned persons of m_animal into the table. A database or access error is
	 * shown and thrown by quit.
	 */
	void updateListDeclarant() throws AnimauxException {
		try {
			List identites = m_animal.getAnimalIdentite();
			changeListDeclarant(identites);
		} catch (DataAccessException e) {
			m_animauxUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de la mise \u00E0 jour des d\u00E9clarants.",
							e);
			quit(
					"Erreur lors de la mise \u00E0 jour des d\u00E9clarants.",
					e);
		} catch (UnauthorizedOperationException e) {
			m_animauxUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur lors de la mise \u00E0 jour des d\u00E9clarants.",
							e);
			quit(
					"Erreur lors de la mise \u00E0 jour des d\u00E9clarants.",
					e);
		}
	}

	/**
	 * Replaces the table content with the given identities, in list order.
	 */
	public void changeListDeclarant(List lstIdentites) {
		AnimauxDeclarantTableModel model = (AnimauxDeclarantTableModel) m_tblDeclarant
				.getModel();
		// The model is emptied first, so calling this again never adds duplicate rows.
		model.empty();
		for (int i = 0; i < lstIdentites.size(); i++) {
			model.addRow((AnimalIdentite) lstIdentites.get(i));
		}
	}

	/**
	 * Shows the given identity in a non-resizable dialog owned by the host frame, using the
	 * animal-related qualities list. The dialog is disposed when closed.
	 */
	protected void showIdentite(AnimalIdentite identite) {
		try {
			String title = "Ajout d'une identit\u00E9";
			ModalDialog dialog = new ModalDialog(m_animauxUI.getFrame(), title);
			dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			SwingLightIdentite pane = new SwingLightIdentite(dialog, identite,
					null, SwingListProvider.getQualitesAnimaux());

			dialog.setContentPane(pane);
			dialog.setResizable(false);
			dialog.pack();
			dialog.setVisible(true);
		} catch (DataAccessException e1) {
			e1.printStackTrace();
		} catch (UnauthorizedOperationException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Closes the panels directly when there are no unsaved changes; otherwise it asks yes, no or
	 * cancel first.
	 */
	public void closeAnimal() throws AnimauxException {
		try {
			if (m_isModif) {
				int n = JOptionPane.showConfirmDialog(this,
						"Voulez vous enregistrer la fiche avant de fermer",
						"Logipol+", JOptionPane.YES_NO_CANCEL_OPTION);

				// OK_OPTION and YES_OPTION share the same value in JOptionPane, so this is the yes
				// answer. The panels close only if the save passes validation.
				if (n == JOptionPane.OK_OPTION) {
					if (saveAnimal()) {
						m_animauxUI.closePanels();
					}
				} else if (n == JOptionPane.NO_OPTION) {
					m_animauxUI.closePanels();
				}

			} else {
				m_animauxUI.closePanels();
			}
		} catch (AnimauxException e) {
			m_animauxUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la cr\u00E9ation de l'animal.", e);
			quit("Erreur lors de la cr\u00E9ation de l'animal.", e);
		}
	}

	/**
	 * Copies a stored animal into the controls; a null animal leaves the defaults. Loading errors
	 * are shown and thrown by quit.
	 */
	private void initAnimal(Animal animal) throws AnimauxException {
		if (animal == null)
			return;
		try {
			m_txtNom.setText(animal.getNom());
			m_txtCouleur.setText(animal.getCouleur());
			m_cbIdentification.setSelectedItem(animal.getTypeIdentification());
			m_txtEmplacement.setText(animal.getEmplacementIdentification());
			m_txtNumIdent.setText(animal.getNumeroIdentification());
			m_txtObservation.setText(animal.getObservations());
			m_dateFaits.setDate(animal.getDateFait());
			// The type is selected both before and after the race. Selecting a type can replace
			// the race through m_cbTypeStateChanged when the type id is not "A0" or "A1".
			m_cbType.setSelectedItem(animal.getTypeAnimal());
			m_cbRace.setSelectedItem(animal.getRace());
			m_cbType.setSelectedItem(animal.getTypeAnimal());

			// Here the race combo is enabled by the type libellé ("chien" or "chat", any case),
			// not by the type ids used in m_cbTypeStateChanged.
			m_cbRace.setEnabled(animal.getTypeAnimal().getLibelle()
					.equalsIgnoreCase("chien")
					|| animal.getTypeAnimal().getLibelle().equalsIgnoreCase(
							"chat"));

			// The town is selected before the street so the street combo, linked through
			// registerListRues, can follow that town.
			m_cbVille.setSelectedItem(animal.getRue().getVille());
			m_cbRue.setSelectedItem(animal.getRue());
			// Both boxes of each pair are set explicitly from one stored boolean.
			m_rbTrouve.setSelected(animal.getTrouve());
			m_rbPerdu.setSelected(!animal.getTrouve());
			m_rbMale.setSelected(animal.getSexe());
			m_rbFemelle.setSelected(!animal.getSexe());
			m_isModif = false;
		} catch (DataAccessException e) {
			m_animauxUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la r\u00E9cup\u00E9ration de l'animal.", e);
			quit("Erreur lors de la r\u00E9cup\u00E9ration de l'animal.", e);
		} catch (UnauthorizedOperationException e) {
			m_animauxUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la r\u00E9cup\u00E9ration de l'animal.", e);
			quit("Erreur lors de la r\u00E9cup\u00E9ration de l'animal.", e);
		}

	}

	/**
	 * Rebuilds the status line from m_animal. Only a record with an OID gets a message; otherwise
	 * the text is emptied, and the icon and tooltip keep their previous values.
	 */
	private void adjustMessage() {

		m_message.setText("");

		if (m_animal != null) {
			String shortMessage = "";
			String message = "";
			URL iconURL = null;


			// A null OID means the animal has not been stored yet, so it has no restitution status
			// to show.
			if (m_animal.getOID() != null) {
				Date date = m_animal.getDateRestitution();
				if (date != null) {
					// Full day and month names in the default locale; the long form goes to the
					// tooltip and the short form to the label.
					DateFormat formatter = new SimpleDateFormat(
							"EEEEE dd MMMMM yyyy");
					iconURL = getClass()
							.getResource(
									"/com/telroren/logipol/component/swing/resources/icons/ok16.png");
					message = "L'animal a \u00E9t\u00E9 restitu\u00E9 le "
							+ formatter.format(date);
					shortMessage = "Restitu\u00E9 le : "
							+ formatter.format(date);
					try {
						TypeRestituantAnimal type = m_animal
								.getTypeRestituantAnimal();
						// The restituting type's libellé is appended only when it is known. If
						// reading it fails, the error is shown but the date message is still
						// written.
						if (type != null) {
							shortMessage += " \u00E0 "
									+ type.getLibelle();
						}
					} catch (DataAccessException e) {
						m_animauxUI
								.getLogger()
								.log(
										Level.SEVERE,
										"Erreur lors de la r\u00E9cup\u00E9ration du type de restituant",
										e);
						m_animauxUI
								.displayError(
										"Erreur lors de la r\u00E9cup\u00E9ration du type de restituant",
										e);
					} catch (UnauthorizedOperationException e) {
						m_animauxUI
								.getLogger()
								.log(
										Level.SEVERE,
										"Erreur lors de la r\u00E9cup\u00E9ration du type de restituant",
										e);
						m_animauxUI
								.displayError(
										"Erreur lors de la r\u00E9cup\u00E9ration du type de restituant",
										e);
					}
				} else {
					iconURL = getClass()
							.getResource(
									"/com/telroren/logipol/component/swing/resources/icons/cancel12.png");
					message = "L'animal n'a pas \u00E9t\u00E9 restitu\u00E9";
					shortMessage = "L'animal n'a pas \u00E9t\u00E9 restitu\u00E9";
				}

				// A missing icon resource leaves the label without an icon instead of failing.
				if (iconURL != null) {
					m_message.setIcon(new ImageIcon(iconURL));
				} else {
					m_message.setIcon(null);
				}
				m_message.setText(shortMessage);
				m_message.setToolTipText(message);
			}
		}
	}

	/**
	 * Starts a new animal form through the host UI, asking first when there are unsaved changes.
	 * Errors are shown and thrown by quit.
	 */
	public void newAnimal() throws AnimauxException {
		try {

			// A restituted record is read-only and has nothing to save, so the panels are closed
			// and a new form opens without a prompt.
			if (m_animal.getDateRestitution() != null) {
				m_animauxUI.closePanels();
				m_animauxUI.creerAnimaux();

			} else if (m_isModif) {
				int n = JOptionPane
						.showConfirmDialog(
								this,
								"Voulez vous enregistrer les modifications avant de creer un nouvel animal",
								"Logipol+", JOptionPane.YES_NO_CANCEL_OPTION);
				// "Yes" opens the new form only if the save passes validation. saveAnimal itself
				// has already closed the panels and reopened the saved record by that point.
				if (n == JOptionPane.OK_OPTION) {
					if (saveAnimal()) {
						m_animauxUI.creerAnimaux();
					}
				} else if (n == JOptionPane.NO_OPTION) {
					m_animauxUI.creerAnimaux();
				}

			} else {
				m_animauxUI.creerAnimaux();
			}
		} catch (AnimauxException e) {
			m_animauxUI.getLogger().log(Level.SEVERE,
					"Erreur lors de la remise a z\u00E9ro du panneau.", e);
			quit("Erreur lors de la remise a z\u00E9ro du panneau.", e);

		}
	}

	/**
	 * Only the status line is refreshed from m_animal; the input controls are not reloaded.
	 */
	public void update() {
		adjustMessage();
	}

}
