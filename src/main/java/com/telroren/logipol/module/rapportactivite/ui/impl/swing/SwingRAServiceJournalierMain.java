/*
 * Builds and drives a Swing panel for one daily service of a post, showing its chef de poste,
 * presence counts, three agent tables (planton, radio, accueil) and a table of service bulletins.
 * The constructor lays out the components, then loads or creates today's service for the first
 * post returned by the module. setServiceJournalier is the single entry point that replaces the
 * current service: it updates the shared cache, refills every table and the field lists, then
 * enables or disables the form. Add and delete handlers keep three things in step (the field list,
 * the table model and the in-memory ServiceJournalier), while save() hands the service to the
 * module to persist. auth() always runs last so role checks can override whatever the loading step
 * enabled.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.common.setting.AgentPresentAbsentSetting;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.renderer.AgentServiceJournalierTableModel;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentServiceJournalier;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.ServiceJournalier;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.CacheRapportActivite;
import com.telroren.logipol.module.rapportactivite.ICallbackBulletin;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.Tools;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel placed with absolute coordinates; every component is created in initComponents, so no
 * other method may touch a component before that call has run.
 */
public class SwingRAServiceJournalierMain extends JPanel {

	private static final long serialVersionUID = -7220477421099667983L;

	/**
	 * Owning UI used for module access, dialogs, role checks and the side panel; it is never
	 * reassigned after construction.
	 */
	private RapportActiviteUI m_raUI;
	/**
	 * Cache shared with the bulletin and agent dialogs; it holds the current service, the present
	 * and absent lists, and the day-change offset.
	 */
	private CacheRapportActivite m_cache;
	/**
	 * Agent rows shown in the planton table; setServiceJournalier swaps in the list returned by
	 * the module, and the same object is passed to the table model.
	 */
	private List m_listPlanton;
	/**
	 * Agent rows of the radio table, kept as the same object that was loaded into its model.
	 */
	private List m_listRadio;
	/**
	 * Agent rows of the accueil table; handlers change this list, then reload the model from it.
	 */
	private List m_listAcceuil;
	/**
	 * Null until setServiceJournalier succeeds; every add and delete handler dereferences it
	 * directly.
	 */
	private ServiceJournalier m_serviceJournalier;

	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private LogipolLabel logipolLabel3;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel5;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	private LogipolButton m_btAddAcceuil;
	private LogipolButton m_btAddBulletin;
	private LogipolButton m_btAddPlanton;
	private LogipolButton m_btAddRadio;
	private LogipolButton m_btDeleteAcceuil;
	private LogipolButton m_btDeleteAllAcceuil;
	private LogipolButton m_btDeleteAllPlanton;
	private LogipolButton m_btDeleteAllRadio;
	private LogipolButton m_btDeleteBulletin;
	private LogipolButton m_btDeletePlanton;
	private LogipolButton m_btDeleteRadio;
	private LogipolButton m_btPrintBulletin;
	private LogipolLabel m_lbAbsent;
	private LogipolLabel m_lbChefPoste;
	private LogipolLabel m_lbEffectifTotal;
	private JLabel m_lbMain;
	private LogipolLabel m_lbPresent;
	private JLabel m_lblError;
	private LogipolTable m_tableAcceuil;
	private LogipolTable m_tableBsConsigne;
	private LogipolTable m_tablePlanton;
	private LogipolTable m_tableRadio;

	public SwingRAServiceJournalierMain(RapportActiviteUI raUI,
			CacheRapportActivite cache) throws UnauthorizedOperationException {
		m_raUI = raUI;
		m_cache = cache;
		m_listPlanton = new ArrayList();
		m_listRadio = new ArrayList();
		m_listAcceuil = new ArrayList();
		// Must run before anything else, because the error label, the tables and the buttons used
		// by the following steps are created there.
		initComponents();

		// Masquage du message d'erreur
		m_lblError.setText("");
		m_lblError.setVisible(false);

		// Initialisation
		init();

		// AUTOCHARGEMENT DU SERVICE JOURNALIER
		try {
			// The list of posts decides whether anything is loaded at all; with no post, the panel
			// stays empty and only an information dialog is shown.
			List listPoste = ((ModuleRapportActivite) m_raUI.getModule())
					.getListPoste();
			if (listPoste != null && listPoste.size() != 0) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date()); // Date du jour
				// Truncates to midnight: HOUR and AM_PM both set to 0 select 12 AM, so
				// 14:35:12.250 becomes 00:00:00.000 of the same day, which is the date key of the
				// daily service.
				cal.set(Calendar.HOUR, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				cal.set(Calendar.AM_PM, 0);
				// Only the first post is used for the automatic load; other posts have to be
				// chosen through a later setServiceJournalier call.
				setServiceJournalier(cal.getTime(), (Poste) listPoste.get(0));
			} else {
				ToolsUI
						.showInfo(
								this,
								m_raUI,
								"Aucun poste n'est défini. Il faut en définir au moins un pour utiliser ce module.");
			}
		} catch (RapportActiviteException e) {
			// Failure to read the posts only shows an error; the panel keeps the state set by
			// initComponents and init.
			ToolsUI.showError(this, m_raUI, "Erreur dans la lecture des postes",
					e);
		}
	}

	/*
	 * Masque l'erreur
	 */
	void hideError() {
		// Only hides the label; the previous message text is kept until markError replaces it.
		m_lblError.setVisible(false);
	}

	/*
	 * Montre l'erreur
	 */
	void markError(String msg) {
		// Text is set before the label is made visible, so the new message is never shown with
		// stale text.
		m_lblError.setText(msg);
		m_lblError.setVisible(true);
	}

	/*
	 * Initialisation de l'interface
	 */
	private void init() {
		// Elargit la colonne des agents
		for (int i = 0; i < m_tablePlanton.getColumnModel()
				.getColumnCount(); i++) {
			// Each column identifier is cast to IColumn, so a table whose model supplies any other
			// identifier type throws ClassCastException here.
			TableColumn colonne = m_tablePlanton.getColumnModel().getColumn(i);
			if ( ( (IColumn) colonne.getIdentifier() ).getColumnName().equals("Agents")) {
				// Only the column named exactly "Agents" is widened, to a 120 pixel minimum; other
				// columns keep the widths given by the model.
				colonne.setMinWidth(120);
			}
		}
		for (int i = 0; i < m_tableRadio.getColumnModel().getColumnCount(); i++) {
			TableColumn colonne = m_tableRadio.getColumnModel().getColumn(i);
			if ( ( (IColumn) colonne.getIdentifier() ).getColumnName().equals(
					"Agents")) {
				colonne.setMinWidth(120);
			}
		}
		for (int i = 0; i < m_tableAcceuil.getColumnModel()
				.getColumnCount(); i++) {
			TableColumn colonne = m_tableAcceuil.getColumnModel().getColumn(i);
			if ( ( (IColumn) colonne.getIdentifier() ).getColumnName().equals("Agents")) {
				colonne.setMinWidth(120);
			}
		}

		// Autorise la sélection d'une ligne uniquement
		m_tablePlanton.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_tableRadio.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_tableAcceuil.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/*
	 * Permet de définir quel service journalier est en cours d'utilisation
	 */
	public void setServiceJournalier(Date dateService, Poste poste)
			throws UnauthorizedOperationException {
		// Both data failures caught below clear the form and disable it;
		// UnauthorizedOperationException is not caught here and reaches the caller.
		try {
			ModuleRapportActivite module = (ModuleRapportActivite) m_raUI
					.getModule();

			// Permet de charger ou de le créer
			m_serviceJournalier = module.getServiceJournalier(dateService,
					poste);
			// A null result means no service exists yet for this date and post, so one is created
			// instead of loaded.
			if (m_serviceJournalier == null) {
				// Il faut le créer
				m_serviceJournalier = module.createServiceJournalier(
						dateService, poste);
			}
			// Assigner le service journalier au cache
			m_cache.setCurrentServiceJournalier(m_serviceJournalier);

			// Chargement de la liste des agents présents pour la date du
			// service et
			// le poste
			AgentPresentAbsentSetting paPresents = m_raUI
					.getAgentAbsentPresent(m_cache.getCurrentDateService(), m_cache
							.getCurrentPoste());
			// Assigner la liste des absents et présents
			m_cache.setListAgentAbsent(paPresents.getListAbsent());
			// Present and absent lists come from one AgentPresentAbsentSetting, so both counts
			// below are taken from the same lookup.
			m_cache.setListAgentPresent(paPresents.getListPresent());

			// Green header confirms which service is loaded even when the missing chef de poste
			// branch disables the form below.
			m_lbMain.setText("Bulletin de service pour le service journalier du "
					+ Tools.formatDate(m_cache.getCurrentDateService(), "full")
					+ " du poste '" + m_cache.getCurrentPoste().getLibelle()
					+ "'");

			m_lbMain.setForeground(Color.GREEN);

			// Vérification de l'existence du chef de poste pour cette date et
			// ce poste
			Agent agent = module.getAgentChefPoste(dateService, poste);
			// Without a chef de poste the tables are emptied, the form is disabled, auth() is
			// applied and the method returns early, so no agent list, bulletin list or day-change
			// offset is loaded for this service.
			if (agent == null) {
				markError("Le chef de poste n'est pas défini pour le poste "
						+ poste.getLibelle() + " à cette date");
				clear();
				setActifForm(false);
				auth();
				return;
			}
			// Reached only when a chef de poste exists, so any message left by an earlier load is
			// hidden.
			hideError();
			m_lbChefPoste.setText(agent.getNom() + " " + agent.getPrenom());
			// Total staff is present plus absent, e.g. 12 present and 3 absent show 15, with 12
			// and 3 in the two labels that follow.
			m_lbEffectifTotal.setText(Integer.toString(m_cache
					.getListAgentPresent().size()
					+ m_cache.getListAgentAbsent().size()));
			m_lbPresent.setText(Integer.toString(m_cache.getListAgentPresent()
					.size()));
			m_lbAbsent.setText(Integer.toString(m_cache.getListAgentAbsent()
					.size()));

			// Récupérer la liste des agents pour ce service journalier
			// préalablement défini dans le service journalier
			// (planton, radio, accueil)
			List[] lists = module.getListTypeAgentServiceJournalier(m_serviceJournalier);

			// Chargement de la liste
			( (AgentServiceJournalierTableModel) m_tablePlanton.getModel() )
					.chargeList(lists[0]);
			// Index 0 is the planton list, 1 radio and 2 accueil; the field and the model share
			// the same list object, so later changes to the field affect the object the model was
			// given.
			m_listPlanton = lists[0];
			( (AgentServiceJournalierTableModel) m_tableRadio.getModel() )
					.chargeList(lists[1]);
			m_listRadio = lists[1];
			( (AgentServiceJournalierTableModel) m_tableAcceuil.getModel() )
					.chargeList(lists[2]);
			m_listAcceuil = lists[2];

			// Récupérer la liste des bulletins
			List buls = module.getListBulletins(m_serviceJournalier);
			( (BulletinTableModel) m_tableBsConsigne.getModel() )
					.chargeList(buls);

			// Activer le formulaire
			setActifForm(true);

			// Récupération de l'heure de changement de jour du planning
			int decalage = Integer.parseInt(module.getBOManager()
					.getParametreSystemeAccessor().getValue(
							"planning.heureChangementJour"));
			// The value is parsed with Integer.parseInt, so a setting that is not an integer
			// throws NumberFormatException, which neither catch block below handles.
			m_cache.setDecalageDateOfService(decalage);
		} catch (RapportActiviteException e) {
			// On a read failure the tables and labels are emptied and every button is disabled,
			// which also turns off the side panel's save action.
			ToolsUI.showError(this, m_raUI,
					"Erreur dans la définition du service journalier", e);
			clear();
			setActifForm(false);
		} catch (DataAccessException e) {
			ToolsUI.showError(this, m_raUI,
					"Erreur dans la définition du service journalier", e);
			clear();
			setActifForm(false);
		}
		// Autorisation sur les fonctionnalités
		auth();
	}

	/**
	 * Without the creation role every button is disabled but the print button keeps its earlier
	 * state; without the print role the print button is disabled. Neither check ever enables a
	 * button.
	 */
	private void auth() {
		// Autorisation sur la modification
		IRole crtRole = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE
				.getRole(BasicModeEnum.CREATION);
		boolean actif = m_raUI.isInRole(crtRole);
		if (!actif) {
			// Saved before setActifForm(false) disables everything, so a user who may print but
			// not edit keeps the print button.
			boolean print = m_btPrintBulletin.isEnabled();
			setActifForm(actif);
			m_btPrintBulletin.setEnabled(print);
		}
		// Autorisation sur l'impression
		IRole impRole = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE
				.getRole(BasicModeEnum.IMPRESSION);
		actif = m_raUI.isInRole(impRole);
		if (!actif) {
			// Only disables; if the form was already disabled, the print button stays off even
			// when the role is granted.
			m_btPrintBulletin.setEnabled(actif);
		}
	}

	/**
	 * Toggles all twelve buttons of the panel together and, when the side panel is the daily
	 * service side panel, its save action as well.
	 */
	private void setActifForm(boolean b) {
		m_btAddAcceuil.setEnabled(b);
		m_btDeleteAcceuil.setEnabled(b);
		m_btDeleteAllAcceuil.setEnabled(b);
		m_btAddRadio.setEnabled(b);
		m_btDeleteRadio.setEnabled(b);
		m_btDeleteAllRadio.setEnabled(b);
		m_btAddPlanton.setEnabled(b);
		m_btDeletePlanton.setEnabled(b);
		m_btDeleteAllPlanton.setEnabled(b);
		m_btAddBulletin.setEnabled(b);
		m_btDeleteBulletin.setEnabled(b);
		m_btPrintBulletin.setEnabled(b);
		// Autorise l'enregistrement
		if (m_raUI.getSidePanel() instanceof SwingRAServiceJournalierSide) {
			( (SwingRAServiceJournalierSide) m_raUI.getSidePanel() )
					.setEnableEnregistrer(b);
		}
	}

	/**
	 * Empties the field lists in place and reloads each model from them; the bulletin table
	 * receives a new empty list instead, since no field holds the bulletin list.
	 */
	private void clear() {
		// On met les tables à zero
		AgentServiceJournalierTableModel modelPlanton = (AgentServiceJournalierTableModel) m_tablePlanton
				.getModel();
		m_listPlanton.clear();
		modelPlanton.chargeList(m_listPlanton);
		AgentServiceJournalierTableModel modelRadio = (AgentServiceJournalierTableModel) m_tableRadio
				.getModel();
		m_listRadio.clear();
		modelRadio.chargeList(m_listRadio);
		AgentServiceJournalierTableModel modelAcceuil = (AgentServiceJournalierTableModel) m_tableAcceuil
				.getModel();
		m_listAcceuil.clear();
		modelAcceuil.chargeList(m_listAcceuil);
		BulletinTableModel modelBul = (BulletinTableModel) m_tableBsConsigne
				.getModel();
		modelBul.chargeList(new ArrayList());
		// Labels are blanked rather than reset to the "0" shown before the first load.
		m_lbChefPoste.setText("");
		m_lbAbsent.setText("");
		m_lbEffectifTotal.setText("");
		m_lbPresent.setText("");
	}

	private boolean isFormValid() {
		return true;
	}

	/**
	 * Persists the in-memory service through the module; the add and delete handlers only change
	 * that object and their changes reach storage only through this call.
	 */
	public void save() throws UnauthorizedOperationException {
		if (isFormValid()) {
			try {
				ModuleRapportActivite module = (ModuleRapportActivite) m_raUI
						.getModule();
				// Enregistrer
				module.saveServiceJournalier(m_serviceJournalier);
				// The confirmation text uses the saved service's date but the post from the cache,
				// which setServiceJournalier keeps pointing at the same service.
				ToolsUI.showInfo(this, m_raUI, "Le service journalier du "
						+ Tools.formatDate(m_serviceJournalier.getDateService(),
								"full") + " du poste '"
						+ m_cache.getCurrentPoste().getLibelle()
						+ "' est enregistré.");
			} catch (RapportActiviteException e) {
				ToolsUI.showError(this, m_raUI,
						"Erreur dans la sauvegarde du service journalier", e);
			}
		}
	}

	/**
	 * Creates every component, then places each one at fixed pixel coordinates; the three agent
	 * tables are 210 wide and sit side by side at x 0, 215 and 430.
	 */
	private void initComponents() {
		m_lbMain = new JLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		logipolLabel3 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		m_tableRadio = new LogipolTable();
		m_tablePlanton = new LogipolTable();
		m_tableAcceuil = new LogipolTable();
		logipolLabel5 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel7 = new LogipolLabel();
		m_btPrintBulletin = new LogipolButton();
		m_btAddBulletin = new LogipolButton();
		m_btDeleteBulletin = new LogipolButton();
		JLabel bulletinLabel = new JLabel();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		m_tableBsConsigne = new LogipolTable();
		m_btAddAcceuil = new LogipolButton();
		m_btDeleteAcceuil = new LogipolButton();
		m_btDeleteAllAcceuil = new LogipolButton();
		m_btAddPlanton = new LogipolButton();
		m_btDeletePlanton = new LogipolButton();
		m_btDeleteAllPlanton = new LogipolButton();
		m_btAddRadio = new LogipolButton();
		m_btDeleteRadio = new LogipolButton();
		m_btDeleteAllRadio = new LogipolButton();
		m_lbChefPoste = new LogipolLabel();
		m_lbAbsent = new LogipolLabel();
		m_lbEffectifTotal = new LogipolLabel();
		m_lbPresent = new LogipolLabel();
		m_lblError = new JLabel();

		// AbsoluteLayout places each component by x, y, width and height; a width or height of -1
		// keeps the component's preferred size.
		setLayout(new AbsoluteLayout());

		setOpaque(false);
		m_lbMain.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lbMain.setForeground(new Color(0, 0, 192));
		m_lbMain.setText("Service journalier");
		add(m_lbMain, new AbsoluteConstraints(0, 5, -1, -1));
		add(logipolHorizontalLine1, new AbsoluteConstraints(5, 25, 375, 1));

		logipolLabel1.setText("Absents");
		add(logipolLabel1, new AbsoluteConstraints(555, 30, 40, 20));

		logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel2.setText("Accueil");
		add(logipolLabel2, new AbsoluteConstraints(430, 60, 70, 15));

		logipolLabel3.setText("Effectif total");
		add(logipolLabel3, new AbsoluteConstraints(360, 30, 60, 20));

		logipolLabel4.setText("Présents");
		add(logipolLabel4, new AbsoluteConstraints(465, 30, 45, 20));

		m_tableRadio.setBackground(new Color(255, 255, 255));
		// Each agent table gets its own AgentServiceJournalierTableModel, which the rest of the
		// class casts back to that type.
		m_tableRadio.setModel(new AgentServiceJournalierTableModel());
		add(m_tableRadio, new AbsoluteConstraints(215, 75, 210, 88));

		m_tablePlanton.setBackground(new Color(255, 255, 255));
		m_tablePlanton.setModel(new AgentServiceJournalierTableModel());
		m_tablePlanton.setOpaque(true);
		add(m_tablePlanton, new AbsoluteConstraints(0, 75, 210, 88));

		m_tableAcceuil.setBackground(new Color(255, 255, 255));
		m_tableAcceuil.setModel(new AgentServiceJournalierTableModel());
		add(m_tableAcceuil, new AbsoluteConstraints(430, 75, 210, 88));

		logipolLabel5.setText("Chef de poste");
		add(logipolLabel5, new AbsoluteConstraints(0, 30, 70, 20));

		logipolLabel6.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel6.setText("Planton");
		add(logipolLabel6, new AbsoluteConstraints(0, 60, 70, 15));

		logipolLabel7.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel7.setText("Radio");
		add(logipolLabel7, new AbsoluteConstraints(215, 60, 70, 15));

		m_btPrintBulletin.setToolTipText("Imprime le ou les bulletins sélectionnés");
		m_btPrintBulletin.setIcon(SwingConstants.PRINT_ICON);
		// Each button only forwards to a private handler, so the behavior lives in those methods
		// below.
		m_btPrintBulletin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btPrintBulletinActionPerformed(evt);
			}
		});
		add(m_btPrintBulletin, new AbsoluteConstraints(615, 175, 20, 20));

		m_btAddBulletin.setToolTipText("Ajoute un nouveau bulletin");
		m_btAddBulletin.setIcon(SwingConstants.ADD_ICON);
		m_btAddBulletin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btAddBulletinActionPerformed(evt);
			}
		});
		add(m_btAddBulletin, new AbsoluteConstraints(575, 175, 20, 20));

		m_btDeleteBulletin.setToolTipText("Supprime le bulletin sélectionné");
		m_btDeleteBulletin.setIcon(SwingConstants.REMOVE_ICON);
		m_btDeleteBulletin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btDeleteBulletinActionPerformed(evt);
			}
		});
		add(m_btDeleteBulletin, new AbsoluteConstraints(595, 175, 20, 20));

		bulletinLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		bulletinLabel.setForeground(new Color(0, 0, 192));
		bulletinLabel.setText("Bulletins de services");
		add(bulletinLabel, new AbsoluteConstraints(0, 170, -1, -1));
		add(logipolHorizontalLine2, new AbsoluteConstraints(5, 190, 375, 1));

		// The bulletin table must use BulletinTableModel, because the print, delete and
		// double-click handlers all cast its model to that type.
		m_tableBsConsigne.setModel(new BulletinTableModel(10));
		// Mouse clicks are received here so that tableBsConsigneMouseClicked can react to double
		// clicks.
		m_tableBsConsigne.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tableBsConsigneMouseClicked(evt);
			}
		});
		add(m_tableBsConsigne, new AbsoluteConstraints(0, 195, 640, 184));

		m_btAddAcceuil.setToolTipText("Ajoute un agent");
		m_btAddAcceuil.setIcon(SwingConstants.ADD_ICON);
		m_btAddAcceuil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btAddAcceuilActionPerformed(evt);
			}
		});
		add(m_btAddAcceuil, new AbsoluteConstraints(575, 55, 20, 20));

		m_btDeleteAcceuil.setToolTipText("Supprime l'agent sélectionné");
		m_btDeleteAcceuil.setIcon(SwingConstants.REMOVE_ICON);
		m_btDeleteAcceuil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btDeleteAcceuilActionPerformed(evt);
			}
		});
		add(m_btDeleteAcceuil, new AbsoluteConstraints(595, 55, 20, 20));

		m_btDeleteAllAcceuil.setToolTipText("Supprime tous les agents");
		m_btDeleteAllAcceuil.setIcon(SwingConstants.REMOVE_ALL_ICON);
		m_btDeleteAllAcceuil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btDeleteAllAcceuilActionPerformed(evt);
			}
		});
		add(m_btDeleteAllAcceuil, new AbsoluteConstraints(615, 55, 20, 20));

		m_btAddPlanton.setToolTipText("Ajoute un agent");
		m_btAddPlanton.setIcon(SwingConstants.ADD_ICON);
		m_btAddPlanton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btAddPlantonActionPerformed(evt);
			}
		});
		add(m_btAddPlanton, new AbsoluteConstraints(145, 55, 20, 20));

		m_btDeletePlanton.setToolTipText("Supprime l'agent sélectionné");
		m_btDeletePlanton.setIcon(SwingConstants.REMOVE_ICON);
		m_btDeletePlanton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btDeletePlantonActionPerformed(evt);
			}
		});
		add(m_btDeletePlanton, new AbsoluteConstraints(165, 55, 20, 20));

		m_btDeleteAllPlanton.setToolTipText("Supprime tous les agents");
		m_btDeleteAllPlanton.setIcon(SwingConstants.REMOVE_ALL_ICON);
		m_btDeleteAllPlanton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btDeleteAllPlantonActionPerformed(evt);
			}
		});
		add(m_btDeleteAllPlanton, new AbsoluteConstraints(185, 55, 20, 20));

		m_btAddRadio.setToolTipText("Ajoute un agent");
		m_btAddRadio.setIcon(SwingConstants.ADD_ICON);
		m_btAddRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btAddRadioActionPerformed(evt);
			}
		});
		add(m_btAddRadio, new AbsoluteConstraints(360, 55, 20, 20));

		m_btDeleteRadio.setToolTipText("Supprime l'agent sélectionné");
		m_btDeleteRadio.setIcon(SwingConstants.REMOVE_ICON);
		m_btDeleteRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btDeleteRadioActionPerformed(evt);
			}
		});
		add(m_btDeleteRadio, new AbsoluteConstraints(380, 55, 20, 20));

		m_btDeleteAllRadio.setToolTipText("Supprime tous les agents");
		m_btDeleteAllRadio.setIcon(SwingConstants.REMOVE_ALL_ICON);
		m_btDeleteAllRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btDeleteAllRadioActionPerformed(evt);
			}
		});
		add(m_btDeleteAllRadio, new AbsoluteConstraints(400, 55, 20, 20));

		m_lbChefPoste.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		add(m_lbChefPoste, new AbsoluteConstraints(70, 30, 285, 20));

		m_lbAbsent.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lbAbsent.setText("0");
		add(m_lbAbsent, new AbsoluteConstraints(600, 30, 35, 20));

		m_lbEffectifTotal.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lbEffectifTotal.setText("0");
		add(m_lbEffectifTotal, new AbsoluteConstraints(425, 30, 35, 20));

		m_lbPresent.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lbPresent.setText("0");
		add(m_lbPresent, new AbsoluteConstraints(510, 30, 35, 20));

		m_lblError.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lblError.setForeground(new Color(153, 51, 0));
		// The warning icon is loaded from the class path relative to the application root when the
		// panel is built.
		m_lblError.setIcon(new ImageIcon(
				getClass().getResource(
						"/com/telroren/logipol/module/rapportactivite/ui/impl/swing/resources/warning16.png")));
		add(m_lblError,	new AbsoluteConstraints(2, 382, 456, -1));
	}

	private void tableBsConsigneMouseClicked(MouseEvent evt) {
		// Only a double click opens a bulletin; single clicks just change the selection.
		if (evt.getClickCount() == 2 && isFormValid()) {
			int rowIndex = m_tableBsConsigne.getSelectedRow();
			BulletinTableModel model = (BulletinTableModel) m_tableBsConsigne
					.getModel();
			// With no selected row the index is -1; a null row from the model skips opening
			// anything.
			Bulletin b = (Bulletin) model.getRow(rowIndex);
			if (b != null) {
				try {
					// The callback ties the bulletin editor back to this panel: rollback reloads
					// the whole service from the cache's date and post, while changeBulletin only
					// rebuilds the bulletin table.
					m_raUI.openBulletin(m_cache, b, new ICallbackBulletin() {
						public void rollback() {
							try {
								setServiceJournalier(m_cache
										.getCurrentDateService(), m_cache
										.getCurrentPoste());
							} catch (UnauthorizedOperationException n) {
								n.printStackTrace();
							} catch (RapportActiviteException e) {
								e.printStackTrace();
							}
						}

						public void changeBulletin(Bulletin bulletin) {
							if (bulletin != null) {
								try {
									BulletinTableModel model = (BulletinTableModel) m_tableBsConsigne
											.getModel();
									// The model is emptied before reloading so that rows are not
									// appended on top of the old ones.
									model.empty();
									model.chargeList(m_serviceJournalier
											.getListBulletin());
								} catch (DataAccessException e) {
								} catch (UnauthorizedOperationException e) {
								}
							}
						}
					});
				} catch (RapportActiviteException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans l'ouverture du bulletin", e);
				}
			}
		}
	}

	private void btPrintBulletinActionPerformed(ActionEvent evt) {
		// Imprime les bulletins
		int[] selected = m_tableBsConsigne.getSelectedRows();
		BulletinTableModel model = (BulletinTableModel) m_tableBsConsigne.getModel();
		// Rows print in selection order; the loop sits inside the try, so the first
		// RapportActiviteException stops printing the remaining bulletins.
		if (selected.length > 0) {
			try {
				for (int i = 0; i < selected.length; i++) {
					Bulletin b = (Bulletin) model.getRow(selected[i]);
					m_raUI.executePrintBulletin(b);
				}
			} catch (RapportActiviteException e) {
				ToolsUI.showError(this, m_raUI,
						"Erreur dans l'impression des bulletins", e);
			}
		} else {
			// Reached when no row is selected.
			ToolsUI.showInfo(this, m_raUI,
					"Sélectionner le ou les bulletins à imprimer.");
		}
	}

	private void btDeleteBulletinActionPerformed(ActionEvent evt) {
		// Confirmation comes first; only then is the selected row read, so the question is asked
		// even when nothing is selected.
		if (ToolsUI.showYesNo(this, m_raUI,
				"Voulez vous supprimer un bulletin?")) {
			// Bulletin
			if (isFormValid()) {
				int rowIndex = m_tableBsConsigne.getSelectedRow();
				BulletinTableModel model = (BulletinTableModel) m_tableBsConsigne
						.getModel();
				Bulletin b = (Bulletin) model.getRow(rowIndex);
				if (b != null) {
					try {
						// The table is rebuilt from the service's own bulletin list after removal,
						// so it shows exactly what the service now holds.
						model.empty();
						m_serviceJournalier.removeBulletin(b);
						model.chargeList(m_serviceJournalier.getListBulletin());
					} catch (DataAccessException e) {
						ToolsUI
								.showError(this, m_raUI,
										"Erreur dans l'effacement du bulletin.",
										e);
					} catch (UnauthorizedOperationException e) {
						ToolsUI.showAcces(m_raUI,
								"Erreur dans l'effacement du bulletin.", e);
					}
				}
			}
		}
	}

	private void btAddBulletinActionPerformed(ActionEvent evt) {
		// Delegates to addBulletin, which the same package can also call without a button event.
		addBulletin();
	}

	private void btDeleteAllAcceuilActionPerformed(ActionEvent evt) {
		if (ToolsUI
				.showYesNo(this, m_raUI,
						"Voulez vous supprimer tous les agents de l'accueil?")) {
			AgentServiceJournalierTableModel model = (AgentServiceJournalierTableModel) m_tableAcceuil
					.getModel();
			// Each agent is removed from the service separately; a failure shows an error for that
			// agent and the loop moves on to the next one.
			for (int i = 0; i < m_listAcceuil.size(); i++) {
				AgentServiceJournalier agent = (AgentServiceJournalier) m_listAcceuil
						.get(i);
				try {
					m_serviceJournalier.removeAgentServiceJournalier(agent);
				} catch (DataAccessException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans la supression de la l'agent au service journalier",
									e);
				} catch (UnauthorizedOperationException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans la supression de la l'agent au service journalier",
									e);
				}
			}
			// The list and table are emptied once the loop ends, whatever the outcome of each
			// removal.
			m_listAcceuil.clear();
			model.chargeList(m_listAcceuil);
		}
	}

	private void btDeleteAcceuilActionPerformed(ActionEvent evt) {
		if (ToolsUI
				.showYesNo(this, m_raUI,
						"Voulez vous supprimer tous les agents de l'accueil")) {
			AgentServiceJournalierTableModel model = (AgentServiceJournalierTableModel) m_tableAcceuil
					.getModel();
			// A selected row of -1 is passed to getRow; a null result leads to the "select an
			// agent" message.
			AgentServiceJournalier agent = (AgentServiceJournalier) model
					.getRow(m_tableAcceuil.getSelectedRow());

			if (agent != null) {
				try {
					if (ToolsUI.showYesNo(this, m_raUI,
							"Voulez vous supprimer l'agent " + agent.getAgent()
									.getNom()
									+ " " + agent.getAgent().getPrenom()
									+ " de l'accueil?")) {
						// The list is reloaded into the model after removal, so the table no
						// longer shows the agent before the service is updated.
						m_listAcceuil.remove(agent);
						model.chargeList(m_listAcceuil);
						m_serviceJournalier
								.removeAgentServiceJournalier(agent);
					}
				} catch (DataAccessException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans la supression de la l'agent au service journalier",
									e);
				} catch (UnauthorizedOperationException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans la supression de la l'agent au service journalier",
									e);
				}
			} else {
				ToolsUI.showInfo(this, m_raUI,
						"Séletionner un agent pour le supprimer.");
			}
		}
	}

	private void btAddAcceuilActionPerformed(ActionEvent evt) {
		try {
			// The dialog receives the cache and a type code; a null result means no agent was
			// returned and nothing changes.
			AgentServiceJournalier agent = m_raUI.addAgentServiceJournalier(
					"Ajout d'un agent à l'acceuil", m_cache, "_ACCEUIL_");
			if (agent != null) {
				( (AgentServiceJournalierTableModel) m_tableAcceuil.getModel() )
						.addRow(agent);
				// The row goes into the table and the field list before the service, so an error
				// from the service still leaves the row shown.
				m_listAcceuil.add(agent);
				try {
					m_serviceJournalier.addAgentServiceJournalier(agent);
				} catch (DataAccessException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans l'ajout de la l'agent au service journalier",
									e);
				} catch (UnauthorizedOperationException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans l'ajout de la l'agent au service journalier",
									e);
				}
			}
		} catch (RapportActiviteException e) {
			ToolsUI.showError(this, m_raUI,
					"Erreur dans l'ouverture de l'ajout d'un agent à l'accueil.", 
					e);
		}
	}

	private void btDeleteAllRadioActionPerformed(ActionEvent evt) {
		if (ToolsUI.showYesNo(this, m_raUI,
				"Voulez vous supprimer tous les agents de la radio?")) {
			AgentServiceJournalierTableModel model = (AgentServiceJournalierTableModel) m_tableRadio
					.getModel();
			// Same flow as the accueil bulk delete: each removal is tried separately, then the
			// list and table are emptied.
			for (int i = 0; i < m_listRadio.size(); i++) {
				AgentServiceJournalier agent = (AgentServiceJournalier) m_listRadio
						.get(i);
				try {
					m_serviceJournalier.removeAgentServiceJournalier(agent);
				} catch (DataAccessException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans la supression de la l'agent au service journalier",
									e);
				} catch (UnauthorizedOperationException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans la supression de la l'agent au service journalier",
									e);
				}
			}
			m_listRadio.clear();
			model.chargeList(m_listRadio);
		}
	}

	private void btDeleteRadioActionPerformed(ActionEvent evt) {
		AgentServiceJournalierTableModel model = (AgentServiceJournalierTableModel) m_tableRadio
				.getModel();
		// Unlike the accueil handler, a single confirmation naming the agent is asked only after a
		// row is found.
		AgentServiceJournalier agent = (AgentServiceJournalier) model
				.getRow(m_tableRadio.getSelectedRow());

		if (agent != null) {
			try {
				if (ToolsUI.showYesNo(this, m_raUI, "Voulez vous supprimer l'agent "+ agent.getAgent().getNom()+ " "
									+ agent.getAgent().getPrenom()
									+ " de la radio?")) {
					// The list is reloaded into the model before the service removal, as in the
					// other single-agent deletes.
					m_listRadio.remove(agent);
					model.chargeList(m_listRadio);
					m_serviceJournalier.removeAgentServiceJournalier(agent);
				}
			} catch (DataAccessException e) {
				ToolsUI
						.showError(this, m_raUI,
								"Erreur dans la supression de la l'agent au service journalier",
								e);
			} catch (UnauthorizedOperationException e) {
				ToolsUI
						.showError(this, m_raUI,
								"Erreur dans la supression de la l'agent au service journalier",
								e);
			}
		} else {
			ToolsUI.showInfo(this, m_raUI,
					"Séletionner un agent pour le supprimer.");
		}
	}

	private void btAddRadioActionPerformed(ActionEvent evt) {
		try {
			// Type code for the radio table; the returned agent is added to the table, the list
			// and the service in that order.
			AgentServiceJournalier agent = m_raUI.addAgentServiceJournalier(
					"Ajout d'un agent à la radio", m_cache, "_RADIO_");
			if (agent != null) {
				( (AgentServiceJournalierTableModel) m_tableRadio.getModel() )
						.addRow(agent);
				m_listRadio.add(agent);
				try {
					m_serviceJournalier.addAgentServiceJournalier(agent);
				} catch (DataAccessException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans l'ajout de la l'agent au service journalier",
									e);
				} catch (UnauthorizedOperationException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans l'ajout de la l'agent au service journalier",
									e);
				}
			}
		} catch (RapportActiviteException e) {
			ToolsUI.showError(this, m_raUI,
					"Erreur dans l'ouverture de l'ajout d'un agent à la radio.", 
					e);
		}
	}

	private void btDeleteAllPlantonActionPerformed(ActionEvent evt) {
		if (ToolsUI.showYesNo(this, m_raUI,
				"Voulez vous supprimer tous les agents du planton?")) {
			AgentServiceJournalierTableModel model = (AgentServiceJournalierTableModel) m_tablePlanton
					.getModel();
			// Planton bulk delete follows the same per-agent removal with errors shown one at a
			// time, then clears everything.
			for (int i = 0; i < m_listPlanton.size(); i++) {
				AgentServiceJournalier agent = (AgentServiceJournalier) m_listPlanton
						.get(i);
				try {
					m_serviceJournalier.removeAgentServiceJournalier(agent);
				} catch (DataAccessException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans la supression de la l'agent au service journalier",
									e);
				} catch (UnauthorizedOperationException e) {
					ToolsUI
							.showError(this, m_raUI,
									"Erreur dans la supression de la l'agent au service journalier",
									e);
				}
			}
			m_listPlanton.clear();
			model.chargeList(m_listPlanton);
		}
	}

	private void btDeletePlantonActionPerformed(ActionEvent evt) {
		AgentServiceJournalierTableModel model = (AgentServiceJournalierTableModel) m_tablePlanton
				.getModel();
		// Reads the one selected planton row; with single selection there is at most one.
		AgentServiceJournalier agent = (AgentServiceJournalier) model
				.getRow(m_tablePlanton.getSelectedRow());

		if (agent != null) {
			try {
				if (ToolsUI
						.showYesNo(this, m_raUI, "Voulez vous supprimer l'agent "
												+ agent.getAgent().getNom()
												+ " "
												+ agent.getAgent().getPrenom()
												+ " du planton?")) {
					// The field list and the model change before the service, matching the radio
					// and accueil deletes.
					m_listPlanton.remove(agent);
					model.chargeList(m_listPlanton);
					m_serviceJournalier.removeAgentServiceJournalier(agent);
				}
			} catch (DataAccessException e) {
				ToolsUI
						.showError(this, m_raUI,
								"Erreur dans la supression de la l'agent au service journalier",
								e);
			} catch (UnauthorizedOperationException e) {
				ToolsUI
						.showError(this, m_raUI,
								"Erreur dans la supression de la l'agent au service journalier",
								e);
			}
		} else {
			ToolsUI.showInfo(this, m_raUI,
					"Séletionner un agent pour le supprimer.");
		}
	}

	private void btAddPlantonActionPerformed(ActionEvent evt) {
		try {
			// Type code for the planton table; a null agent leaves the table and the service
			// untouched.
			AgentServiceJournalier agent = m_raUI.addAgentServiceJournalier(
					"Ajout d'un agent au Planton", m_cache, "_PLANTON_");
			if (agent != null) {
				( (AgentServiceJournalierTableModel) m_tablePlanton.getModel() ).addRow(agent);
				m_listPlanton.add(agent);
				try {
					m_serviceJournalier.addAgentServiceJournalier(agent);
				} catch (DataAccessException e) {
					ToolsUI.showError(this, m_raUI,
							"Erreur dans l'ajout de la l'agent au service journalier",
							e);
				} catch (UnauthorizedOperationException e) {
					ToolsUI.showError(this, m_raUI,
							"Erreur dans l'ajout de la l'agent au service journalier",
							e);
				}
			}
		} catch (RapportActiviteException e) {
			ToolsUI.showError(this, m_raUI,
					"Erreur dans l'ouverture de l'ajout d'un agent dans le planton.", 
					e);
		}
	}

	/**
	 * Package-visible so other panels of the module can start a new bulletin; it passes null in
	 * place of an existing bulletin, unlike the double-click path.
	 */
	void addBulletin() {
		try {
			if (isFormValid()) {
				// Same callback pair as in the double-click path: rollback reloads the full
				// service, and changeBulletin refreshes only the bulletin table when a non-null
				// bulletin is returned.
				m_raUI.openBulletin(m_cache, null, new ICallbackBulletin() {
					public void rollback() {
						try {
							setServiceJournalier(m_cache.getCurrentDateService(),
									m_cache.getCurrentPoste());
						} catch (UnauthorizedOperationException n) {
							n.printStackTrace();
						} catch (RapportActiviteException e) {
							e.printStackTrace();
						}
					}

					public void changeBulletin(Bulletin bulletin) {
						if (bulletin != null) {
							try {
								BulletinTableModel model = (BulletinTableModel) m_tableBsConsigne
										.getModel();
								model.empty();
								model.chargeList(m_serviceJournalier
										.getListBulletin());
							} catch (DataAccessException e) {
							} catch (UnauthorizedOperationException e) {
							}
						}
					}
				});
			}
		} catch (RapportActiviteException e) {
			// Only a failure to open the editor is reported here; errors raised inside the
			// callbacks are handled within them.
			ToolsUI.showError(this, m_raUI,
					"Erreur dans l'ouverture des bulletins de service.", e);
		}
	}

}
