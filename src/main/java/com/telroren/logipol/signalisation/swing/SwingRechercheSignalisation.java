/*
 * Shows a search panel, hosted in a dialog, that finds signalisation records by number, famille,
 * type, domanialite, the "à changer" and "à déplacer" flags, and a date de pose with a comparator.
 * The constructor looks up the "SIGNALISATION" external, builds the widgets, then seeds the combos
 * and runs a first search. Rechercher turns the widget state into arguments for
 * Signalisation.getListSignalisation and reloads the table. The chosen record lives in
 * m_signalisation: a single click on a row sets it, Fermer clears it, and the caller reads it
 * through getSelectedSignalisation once the dialog is disposed. Change listeners keep each flag
 * pair and the five comparator boxes mutually exclusive.
 */
package com.telroren.logipol.signalisation.swing;

import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.util.IProperty;
import com.telroren.logipol.model.External;
import com.telroren.logipol.signalisation.LogipolFrameSignalisation;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Cursor;
import java.awt.HeadlessException;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;

public class SwingRechercheSignalisation extends javax.swing.JPanel {

	private static final long serialVersionUID = -453127210183790246L;

	/**
	 * Dialog that hosts this panel. Sélectionner and Fermer dispose it, and Rechercher sets its
	 * cursor while the search runs.
	 */
	private javax.swing.JDialog m_dialog;

	/**
	 * Frame that supplies the external table in the constructor and the print service used by
	 * Imprimer.
	 */
	private LogipolFrameSignalisation m_logipolFrame;

	/**
	 * Non-null once the constructor returns. It is the source of the blank instance built in
	 * initValues and the table queried by every search.
	 */
	private External m_external;

	/**
	 * Current selection. It starts as the blank instance from initValues, is replaced on each
	 * single click in the table, and is set to null by Fermer.
	 */
	private Signalisation m_signalisation;

	/**
	 * The frames, lines and labels declared from here are only created and placed in
	 * initComponents and are not read anywhere else.
	 */
	private LogipolCadre logipolCadre1;

	private LogipolCadre logipolCadre2;

	private LogipolCadre logipolCadre3;

	private LogipolCadre logipolCadre4;

	private LogipolHorizontalLine logipolHorizontalLine1;

	private LogipolHorizontalLine logipolHorizontalLine2;

	private LogipolLabel logipolLabel1;

	private LogipolLabel logipolLabel2;

	private LogipolLabel logipolLabel3;

	private LogipolButton m_btFermer;

	private LogipolButton m_btImprimer;

	private LogipolButton m_btRecherche;

	private LogipolButton m_btSelect;

	private LogipolComboBox m_cbDomanialite;

	private LogipolComboBox m_cbFamille;

	private LogipolComboBox m_cbType;

	/**
	 * Paired with m_ckAChangerOui, and the listeners keep at most one of the two ticked. If
	 * neither is ticked, the search gets -1 for this flag.
	 */
	private LogipolCheckBox m_ckAChangerNon;

	private LogipolCheckBox m_ckAChangerOui;

	private LogipolCheckBox m_ckADeplacerNon;

	private LogipolCheckBox m_ckADeplacerOui;

	/**
	 * One of five comparator boxes applied to the date de pose. Each listener unticks the other
	 * four when its own box becomes selected.
	 */
	private LogipolCheckBox m_ckEgal;

	private LogipolCheckBox m_ckInf;

	private LogipolCheckBox m_ckInfEgal;

	private LogipolCheckBox m_ckSup;

	private LogipolCheckBox m_ckSupEgal;

	/**
	 * Its date goes to the search together with the comparator chosen through the five boxes.
	 */
	private LogipolDatePicker m_dtDatePose;

	private javax.swing.JLabel m_labelType;

	private javax.swing.JLabel m_lbAChanger;

	private javax.swing.JLabel m_lbADeplacer;

	/**
	 * Shows the size of the list returned by the last search, starting from "0".
	 */
	private LogipolLabel m_lbCountElem;

	private javax.swing.JLabel m_lbDatePose;

	private LogipolLabel m_lbDomanialite;

	private LogipolLabel m_lbNumero;

	/**
	 * Its model is the SignalisationTableModel set in initComponents. Every handler casts
	 * getModel() back to that class.
	 */
	private LogipolTable m_tableSignalisation;

	/**
	 * Read as an int by initListSignalisation. Text that does not parse counts as 0.
	 */
	private LogipolTextField m_txtNumero;

	/**
	 * Creates new form SwingRechercheSignalisation
	 *
	 * @throws SignalisationException
	 */
	public SwingRechercheSignalisation(final JDialog dialog,
			final LogipolFrameSignalisation frame)
			throws SignalisationException {
		super();

		m_dialog = dialog;
		m_logipolFrame = frame;
		// The external must exist before initValues runs, because the blank instance and the first
		// search both use it. When it is missing, the constructor throws before any widget is
		// built.
		m_external = m_logipolFrame
				.getExternal("SIGNALISATION");
		if (m_external == null) {
			throw new SignalisationException(
					"La table SIGNALISATION n'existe pas.");
		}

		// initComponents has to come first: initValues writes into the widgets it creates and then
		// runs the initial search over them.
		initComponents();
		initValues();
	}

	/**
	 * Returns the held record only when it is non-null and its identifier is non-null and not "".
	 * A record taken from an empty row, or the null left by Fermer, therefore gives null to the
	 * caller. This is the same test btSelectActionPerformed applies before disposing the dialog.
	 */
	public Signalisation getSelectedSignalisation()
			throws SignalisationException {

		if ((m_signalisation != null)
				&& (m_signalisation.getIdentifiant() != null)
				&& (!m_signalisation.getIdentifiant().equals(""))) {
			return m_signalisation;
		}

		return null;
	}

	private void initValues() throws SignalisationException {

		// The blank instance supplies the labels, tooltips and lookup lists below. It also stays
		// in m_signalisation until a row is clicked.
		m_signalisation = new Signalisation(m_external.newInstance());

		m_lbNumero.setText(m_signalisation.getLabelNumero());
		m_txtNumero.setToolTipText(m_signalisation.getDescriptionNumero());
		// A number of 0 is shown as an empty field, not as "0". An empty field parses back to 0
		// when the search runs, so both give the same criterion.
		String tmp = Integer.toString(m_signalisation.getNumero());
		if (tmp.equals("0")) {
			tmp = "";
		}
		m_txtNumero.setText(tmp);

		// famille
		m_cbFamille.setListItems(Collections.EMPTY_LIST);
		TypeFamilleSignalisation famille;
		final List listIndirectType = m_signalisation.getListIndirectType();
		for (int i = 0; i < listIndirectType.size(); i++) {
			// Each entry of the indirect type list is cast to TypeFamilleSignalisation, so the
			// list must hold only that class or the cast throws.
			famille = (TypeFamilleSignalisation) listIndirectType.get(i);
			m_cbFamille.addItem(famille);
		}

		// type
		m_labelType.setText(m_signalisation.getLabelType());
		m_labelType.setToolTipText(m_signalisation.getDescriptionType());

		// A blank famille with a one-space label is added after the real ones and selected. This
		// way the famille combo has a selection, which initListSignalisation needs for its cast
		// and getCode call.
		famille = new TypeFamilleSignalisation("", " ");
		m_cbFamille.addItem(famille);
		m_labelType.setToolTipText(m_signalisation.getDescriptionType());
		m_cbFamille.setSelectedItem(famille);

		// domanialite
		DomanialiteSignalisation domanialite;
		final List listIndirectDomanialite = m_signalisation
				.getListIndirectDomanialite();
		for (int i = 0; i < listIndirectDomanialite.size(); i++) {
			final IProperty property = (IProperty) listIndirectDomanialite.get(i);
			// Domanialite keys arrive as Strings and are parsed to int. A non-numeric key would
			// raise NumberFormatException out of initValues and the constructor.
			domanialite = new DomanialiteSignalisation(Integer.parseInt((String) property
					.getKey()), (String) property.getValue());
			m_cbDomanialite.addItem(domanialite);
		}
		// The blank domanialite uses -1 as its code, the same value initListSignalisation sends
		// for an unset type or flag. Selecting it gives the first search a non-null item to cast.
		domanialite = new DomanialiteSignalisation(-1, " ");
		m_cbDomanialite.addItem(domanialite);

		m_lbDomanialite.setText(m_signalisation.getLabelDomanialite());
		m_cbDomanialite
				.setToolTipText(m_signalisation.getDescriptionDomanialite());
		m_cbDomanialite.setSelectedItem(domanialite);

		m_lbAChanger.setText(m_signalisation.getLabelAChanger());

		m_lbADeplacer.setText(m_signalisation.getLabelADeplacer());

		m_lbDatePose.setText(m_signalisation.getLabelDatePose());

		// liste de résultats
		initListSignalisation();

		final SignalisationTableModel model = (SignalisationTableModel) m_tableSignalisation
				.getModel();

		m_tableSignalisation.setSelectionMode(0);
		m_tableSignalisation.setStyle(4);

		// After loading, the table is sorted ascending on its first column.
		final IColumn column = model.getColumn(0);
		column.setAscendingOrder(true);
		m_tableSignalisation.setSortColumn(column);
	}

	private void initListSignalisation() throws SignalisationException {

		// Collects every criterion from the widgets, queries the external, then replaces the table
		// contents and the count label with the result.
		final SignalisationTableModel model = (SignalisationTableModel) m_tableSignalisation
				.getModel();

		// -1 : critère ignoré
		int achanger = -1;
		// Non is tested first, so if both boxes were ever ticked the flag would be 0. With only
		// Oui ticked the value is 1, and with neither it stays -1.
		if (m_ckAChangerNon.isSelected()) {
			achanger = 0;
		} else if (m_ckAChangerOui.isSelected()) {
			achanger = 1;
		}

		int adeplacer = -1;
		if (m_ckADeplacerNon.isSelected()) {
			adeplacer = 0;
		} else if (m_ckADeplacerOui.isSelected()) {
			adeplacer = 1;
		}

		// The "<", "<=" and "=" group is tested after the ">" and ">=" group and overwrites it.
		// With only ">=" ticked the result is ">=". With no box ticked the comparator stays null.
		String comparator = null;
		if (m_ckSup.isSelected()) {
			comparator = ">";
		} else if (m_ckSupEgal.isSelected()) {
			comparator = ">=";
		}

		if (m_ckInf.isSelected()) {
			comparator = "<";
		} else if (m_ckInfEgal.isSelected()) {
			comparator = "<=";
		} else if (m_ckEgal.isSelected()) {
			comparator = "=";
		}

		int numero = 0;
		try {
			// For example "12" gives 12. An empty field or text like "12a" leaves numero at 0.
			numero = Integer.parseInt(m_txtNumero.getText());
		} catch (final NumberFormatException e1) {
			// numero reste à 0
		}

		// The type combo is empty when no famille is selected, and then the search gets -1 for the
		// type. Otherwise it gets the selected item's code, which is -1 for the blank entry.
		final TypeSignalisation selectedType = (TypeSignalisation) m_cbType
				.getSelectedItem();
		int type = -1;
		if (selectedType != null) {
			type = selectedType.getCode();
		}

		// The famille and domanialite casts expect a selected item. initValues selects the blank
		// entries before the first call so both exist.
		final List listSignalisation = Signalisation.getListSignalisation(
				m_external, numero,
				((TypeFamilleSignalisation) m_cbFamille.getSelectedItem())
						.getCode(), type,
				((DomanialiteSignalisation) m_cbDomanialite.getSelectedItem())
						.getCode(), achanger, adeplacer, m_dtDatePose
						.getDate(), comparator);

		// The model is emptied before the new list is loaded so no earlier rows remain. The count
		// comes from the returned list, so three records show "3".
		model.empty();
		model.chargeList(listSignalisation);
		m_lbCountElem.setText(Integer.toString(listSignalisation.size()));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		// Creates every widget, places it with fixed coordinates and wires its listener to the
		// matching handler below. It sets placeholder texts that initValues later replaces.
		m_btSelect = new LogipolButton();
		m_btFermer = new LogipolButton();
		m_btRecherche = new LogipolButton();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolLabel2 = new LogipolLabel();
		m_tableSignalisation = new LogipolTable();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		logipolLabel1 = new LogipolLabel();
		m_lbNumero = new LogipolLabel();
		m_txtNumero = new LogipolTextField();
		m_cbDomanialite = new LogipolComboBox();
		m_lbDomanialite = new LogipolLabel();
		m_ckADeplacerOui = new LogipolCheckBox();
		m_lbAChanger = new javax.swing.JLabel();
		m_lbADeplacer = new javax.swing.JLabel();
		m_ckADeplacerNon = new LogipolCheckBox();
		m_ckInf = new LogipolCheckBox();
		m_ckEgal = new LogipolCheckBox();
		m_lbDatePose = new javax.swing.JLabel();
		m_ckSup = new LogipolCheckBox();
		m_dtDatePose = new LogipolDatePicker();
		m_ckInfEgal = new LogipolCheckBox();
		m_ckSupEgal = new LogipolCheckBox();
		m_ckAChangerNon = new LogipolCheckBox();
		m_ckAChangerOui = new LogipolCheckBox();
		logipolCadre1 = new LogipolCadre();
		logipolCadre2 = new LogipolCadre();
		logipolCadre3 = new LogipolCadre();
		logipolLabel3 = new LogipolLabel();
		m_lbCountElem = new LogipolLabel();
		m_btImprimer = new LogipolButton();
		m_cbFamille = new LogipolComboBox();
		m_labelType = new javax.swing.JLabel();
		m_cbType = new LogipolComboBox();
		logipolCadre4 = new LogipolCadre();

		// With AbsoluteLayout each add call gives x, y, width and height. A width or height of -1
		// lets the component take its preferred size.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		m_btSelect
				.setToolTipText("Sélectionne l'événement en surbrillance dans le tableau");
		m_btSelect.setText("Sélectionner");
		m_btSelect.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				btSelectActionPerformed(e);
			}
		});

		add(m_btSelect, new org.netbeans.lib.awtextra.AbsoluteConstraints(105,
				405, -1, -1));

		m_btFermer.setToolTipText("Fermeture de la fenêtre");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				btFermerActionPerformed(e);
			}
		});

		add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(295,
				405, -1, -1));

		m_btRecherche
				.setToolTipText("Lancement de la recherche en fonction des critères saisis");
		m_btRecherche.setText("Rechercher");
		m_btRecherche.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				btRechercheActionPerformed(e);
			}
		});

		add(m_btRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				200, 145, -1, -1));

		add(logipolHorizontalLine1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 170, 470,
						-1));

		logipolLabel2.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
		logipolLabel2.setText("Liste des signalisations");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				175, -1, -1));

		// This model instance is the one every handler casts back to SignalisationTableModel.
		m_tableSignalisation
				.setModel(new SignalisationTableModel(12));
		// Clicks on the table go to tableSignalisationMouseClicked, which updates the held
		// selection.
		m_tableSignalisation
				.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mouseClicked(final java.awt.event.MouseEvent e) {
						tableSignalisationMouseClicked(e);
					}
				});

		add(m_tableSignalisation,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 190, 470,
						210));

		add(logipolHorizontalLine2,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 15, 165,
						-1));

		logipolLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
		logipolLabel1.setText("Critères de recherche");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				0, -1, -1));

		// Placeholder text. initValues overwrites it with the label provided by Signalisation, as
		// it does for the domanialite and type labels.
		m_lbNumero.setText("N");
		add(m_lbNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20,
				-1, -1));

		m_txtNumero.setMaxLength(250);
		add(m_txtNumero,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, 90, -1));

		m_cbDomanialite
				.setRenderer(new DomanialiteSignalisationCbRenderer());
		add(m_cbDomanialite,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 80, 245,
						20));

		m_lbDomanialite.setText("Domanialite");
		add(m_lbDomanialite,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 65, -1,
						-1));

		m_ckADeplacerOui.setText("Oui");
		// A ChangeListener fires on any button-model change, such as rollover or press, not only
		// on a toggle. For that reason each handler checks isSelected before unticking the partner
		// box.
		m_ckADeplacerOui.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckADeplacerOuiStateChanged(e);
			}
		});

		add(m_ckADeplacerOui,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 80, -1,
						15));

		m_lbAChanger.setBackground(new java.awt.Color(255, 255, 255));
		m_lbAChanger.setFont(SwingConstants.LOGIPOL_FONT);
		m_lbAChanger.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lbAChanger.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		m_lbAChanger.setText("A changer");
		m_lbAChanger.setOpaque(true);
		add(m_lbAChanger, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,
				60, -1, -1));

		m_lbADeplacer.setBackground(new java.awt.Color(255, 255, 255));
		m_lbADeplacer.setFont(SwingConstants.LOGIPOL_FONT);
		m_lbADeplacer.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lbADeplacer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		m_lbADeplacer.setText("A déplacer");
		m_lbADeplacer.setOpaque(true);
		add(m_lbADeplacer, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				120, 60, -1, -1));

		m_ckADeplacerNon.setText("Non");
		m_ckADeplacerNon.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckADeplacerNonStateChanged(e);
			}
		});

		add(m_ckADeplacerNon,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 80, -1,
						15));

		m_ckInf.setText("<");
		m_ckInf.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckInfStateChanged(e);
			}
		});

		add(m_ckInf, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 115,
				-1, 20));

		m_ckEgal.setText("=");
		m_ckEgal.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckEgalStateChanged(e);
			}
		});

		add(m_ckEgal, new org.netbeans.lib.awtextra.AbsoluteConstraints(155,
				115, -1, 20));

		m_lbDatePose.setBackground(new java.awt.Color(255, 255, 255));
		m_lbDatePose.setFont(SwingConstants.LOGIPOL_FONT);
		m_lbDatePose.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lbDatePose.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		m_lbDatePose.setText("Date de pose");
		m_lbDatePose.setOpaque(true);
		add(m_lbDatePose, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,
				100, -1, -1));

		m_ckSup.setText(">");
		m_ckSup.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckSupStateChanged(e);
			}
		});

		add(m_ckSup,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 115, -1,
						20));

		add(m_dtDatePose, new org.netbeans.lib.awtextra.AbsoluteConstraints(200,
				115, -1, -1));

		m_ckInfEgal.setText("<=");
		m_ckInfEgal.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckInfEgalStateChanged(e);
			}
		});

		add(m_ckInfEgal,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 115, -1,
						20));

		m_ckSupEgal.setText(">=");
		m_ckSupEgal.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckSupEgalStateChanged(e);
			}
		});

		add(m_ckSupEgal,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 115, -1,
						20));

		m_ckAChangerNon.setText("Non");
		m_ckAChangerNon.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckAChangerNonStateChanged(e);
			}
		});

		add(m_ckAChangerNon,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 80, -1,
						15));

		m_ckAChangerOui.setText("Oui");
		m_ckAChangerOui.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				ckAChangerOuiStateChanged(e);
			}
		});

		add(m_ckAChangerOui,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 80, -1, 15));

		add(logipolCadre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				70, 100, 30));

		add(logipolCadre2, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				110, 70, 100, 30));

		add(logipolCadre3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				110, 315, 30));

		logipolLabel3.setText("Nombres d'éléments trouvés :");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				180, 175, -1, -1));

		m_lbCountElem.setText("0");
		add(m_lbCountElem,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(325, 175, -1,
						-1));

		m_btImprimer
				.setToolTipText("Impression de la liste des signalisations");
		m_btImprimer.setText("Imprimer");
		m_btImprimer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				btImprimerActionPerformed(e);
			}
		});

		add(m_btImprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(210,
				405, -1, -1));

		m_cbFamille.setForeground(new java.awt.Color(0, 0, 192));
		m_cbFamille.setRenderer(new TypeFamilleSignalisationCbRenderer());
		// Every change of the famille combo rebuilds the type combo through
		// m_cbFamilleStateChanged.
		m_cbFamille.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(final javax.swing.event.ChangeEvent e) {
				m_cbFamilleStateChanged(e);
			}
		});

		add(m_cbFamille, new org.netbeans.lib.awtextra.AbsoluteConstraints(100,
				35, 180, 20));

		m_labelType.setBackground(new java.awt.Color(255, 255, 255));
		m_labelType.setFont(SwingConstants.LOGIPOL_FONT);
		m_labelType.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_labelType
				.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		m_labelType.setText("Typ");
		m_labelType.setOpaque(true);
		add(m_labelType, new org.netbeans.lib.awtextra.AbsoluteConstraints(100,
				20, -1, -1));

		// Filled only by m_cbFamilleStateChanged. It holds the types of the selected famille plus
		// a blank entry.
		m_cbType.setForeground(new java.awt.Color(0, 0, 192));
		m_cbType.setRenderer(new TypeSignalisationCbRenderer());
		add(m_cbType, new org.netbeans.lib.awtextra.AbsoluteConstraints(285,
				35, 180, 20));

		add(logipolCadre4, new org.netbeans.lib.awtextra.AbsoluteConstraints(95,
				30, 375, 30));

	}// GEN-END:initComponents

	private void m_cbFamilleStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_m_cbFamilleStateChanged
		// Empties the type combo, then, if a famille is selected, lists that famille's types
		// followed by a selected blank type with code -1. With no famille selected, the combo
		// stays empty and the search uses -1 for the type.
		final TypeFamilleSignalisation selectedFamille = (TypeFamilleSignalisation) m_cbFamille
				.getSelectedItem();
		m_cbType.setListItems(Collections.EMPTY_LIST);

		if (selectedFamille != null) {
			TypeSignalisation typeSignalisation;
			final List listTypeSignalisation = selectedFamille.getListTypeSignalisation();
			for (int i = 0; i < listTypeSignalisation.size(); i++) {
				typeSignalisation = (TypeSignalisation) listTypeSignalisation.get(i);
				m_cbType.addItem(typeSignalisation);
			}

			typeSignalisation = new TypeSignalisation(-1, " ");
			m_cbType.addItem(typeSignalisation);
			m_cbType.setSelectedItem(typeSignalisation);
		}
	}// GEN-LAST:event_m_cbFamilleStateChanged

	private void btImprimerActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btImprimerActionPerformed
		// Prints the rows currently held by the table model, so it reflects the last search. If
		// the frame has no print service nothing happens. A print failure is shown in an error
		// dialog and its stack trace is printed.
		try {
			if (m_logipolFrame.getLogipolPrint() != null) {
				final SignalisationTableModel model = (SignalisationTableModel) m_tableSignalisation
						.getModel();
				m_logipolFrame.getLogipolPrint().print(
						SignalisationUtil.createListSignalisationsPrint(model
								.getList()));
			}
		} catch (final ImpressionException ex) {
			javax.swing.JOptionPane
					.showMessageDialog(
							this,
							"Erreur dans l'impression des événements :" + ex,
							"Logipol",
							javax.swing.JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
	}// GEN-LAST:event_btImprimerActionPerformed

	private void tableSignalisationMouseClicked(
			final java.awt.event.MouseEvent evt) {// GEN-FIRST:event_tableSignalisationMouseClicked
		// Only single clicks take the row at the table's selected index as the new selection. A
		// double click also delivers a first event with a count of 1, so it selects the row as
		// well.
		if (evt.getClickCount() == 1) {
			m_signalisation = (Signalisation) ((SignalisationTableModel) m_tableSignalisation
					.getModel()).getRow(m_tableSignalisation.getSelectedRow());
		}
	}// GEN-LAST:event_tableSignalisationMouseClicked

	private void btFermerActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btFermerActionPerformed
		// The selection is cleared before the dialog is disposed so that getSelectedSignalisation
		// returns null after closing.
		m_signalisation = null;
		m_dialog.dispose();
	}// GEN-LAST:event_btFermerActionPerformed

	private void btSelectActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btSelectActionPerformed
		// Disposes the dialog only when the held record has a non-empty identifier, the same test
		// getSelectedSignalisation applies. The caller therefore receives this record afterwards.
		// Otherwise the user is asked to pick a row and the dialog stays open.
		try {
			if ((m_signalisation.getIdentifiant() != null)
					&& !m_signalisation.getIdentifiant().equals("")) {
				m_dialog.dispose();
			} else {
				javax.swing.JOptionPane
						.showMessageDialog(
								this,
								"Sélectionnez une signalisation dans le tableau",
								"Logipol",
								javax.swing.JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (final HeadlessException ex) {
			javax.swing.JOptionPane
					.showMessageDialog(
							this,
							"Erreur dans la sélection d'une signalisation :"
									+ ex, "Logipol",
							javax.swing.JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();

		} catch (final SignalisationException ex) {
			javax.swing.JOptionPane
					.showMessageDialog(
							this,
							"Erreur dans la sélection d'une signalisation :"
									+ ex, "Logipol",
							javax.swing.JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
	}// GEN-LAST:event_btSelectActionPerformed

	private void btRechercheActionPerformed(final java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btRechercheActionPerformed
		// Shows a wait cursor, empties the table and runs the search. The finally block restores
		// the default cursor on every path, including the return inside the catch. A search error
		// is reported in a dialog and the table stays empty.
		try {
			m_dialog.setCursor(Cursor
					.getPredefinedCursor(Cursor.WAIT_CURSOR));

			((SignalisationTableModel) m_tableSignalisation.getModel())
					.empty();

			initListSignalisation();
		} catch (final SignalisationException ex) {
			javax.swing.JOptionPane
					.showMessageDialog(
							this,
							"Erreur dans la recherche des signalisation :"
									+ ex, "Logipol",
							javax.swing.JOptionPane.ERROR_MESSAGE);
			return;
		} finally {
			m_dialog.setCursor(Cursor.getDefaultCursor());
		}
	}// GEN-LAST:event_btRechercheActionPerformed

	private void ckEgalStateChanged(final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckEgalStateChanged
		// Ticking "=" unticks the four other comparator boxes. Unticking it changes nothing, so
		// all five can end up clear and the search then gets a null comparator.
		if (m_ckEgal.isSelected()) {
			m_ckSup.setSelected(false);
			m_ckInf.setSelected(false);
			m_ckSupEgal.setSelected(false);
			m_ckInfEgal.setSelected(false);
		}
	}// GEN-LAST:event_ckEgalStateChanged

	private void ckInfEgalStateChanged(final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckInfEgalStateChanged
		// Ticking "<=" unticks the four other comparator boxes, leaving "<=" as the only
		// comparator.
		if (m_ckInfEgal.isSelected()) {
			m_ckSup.setSelected(false);
			m_ckEgal.setSelected(false);
			m_ckSupEgal.setSelected(false);
			m_ckInf.setSelected(false);
		}
	}// GEN-LAST:event_ckInfEgalStateChanged

	private void ckInfStateChanged(final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckInfStateChanged
		// Ticking "<" unticks the four other comparator boxes. For the comparator,
		// initListSignalisation then reads "<".
		if (m_ckInf.isSelected()) {
			m_ckSup.setSelected(false);
			m_ckEgal.setSelected(false);
			m_ckSupEgal.setSelected(false);
			m_ckInfEgal.setSelected(false);
		}
	}// GEN-LAST:event_ckInfStateChanged

	private void ckSupEgalStateChanged(final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckSupEgalStateChanged
		// Ticking ">=" unticks the four other comparator boxes. This is what lets ">=" reach the
		// search, because the later "<" group would otherwise overwrite it.
		if (m_ckSupEgal.isSelected()) {
			m_ckSup.setSelected(false);
			m_ckEgal.setSelected(false);
			m_ckInf.setSelected(false);
			m_ckInfEgal.setSelected(false);
		}
	}// GEN-LAST:event_ckSupEgalStateChanged

	private void ckSupStateChanged(final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckSupStateChanged
		// Ticking ">" unticks the four other comparator boxes, so the "<" group cannot overwrite
		// it in initListSignalisation.
		if (m_ckSup.isSelected()) {
			m_ckSupEgal.setSelected(false);
			m_ckEgal.setSelected(false);
			m_ckInf.setSelected(false);
			m_ckInfEgal.setSelected(false);
		}
	}// GEN-LAST:event_ckSupStateChanged

	private void ckADeplacerNonStateChanged(
			final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckADeplacerNonStateChanged
		// Ticking Non unticks Oui for "à déplacer". Both may be clear, which sends -1 to the
		// search.
		if (m_ckADeplacerNon.isSelected()) {
			m_ckADeplacerOui.setSelected(false);
		}
	}// GEN-LAST:event_ckADeplacerNonStateChanged

	private void ckADeplacerOuiStateChanged(
			final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckADeplacerOuiStateChanged
		// Ticking Oui unticks Non for "à déplacer", so the search gets 1.
		if (m_ckADeplacerOui.isSelected()) {
			m_ckADeplacerNon.setSelected(false);
		}
	}// GEN-LAST:event_ckADeplacerOuiStateChanged

	private void ckAChangerNonStateChanged(
			final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckAChangerNonStateChanged
		// Ticking Non unticks Oui for "à changer", so the search gets 0.
		if (m_ckAChangerNon.isSelected()) {
			m_ckAChangerOui.setSelected(false);
		}
	}// GEN-LAST:event_ckAChangerNonStateChanged

	private void ckAChangerOuiStateChanged(
			final javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_ckAChangerOuiStateChanged
		// Ticking Oui unticks Non for "à changer". Both may be clear, which sends -1 to the
		// search.
		if (m_ckAChangerOui.isSelected()) {
			m_ckAChangerNon.setSelected(false);
		}
	}// GEN-LAST:event_ckAChangerOuiStateChanged
}
