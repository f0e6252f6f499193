/*
 * Swing panel that edits one service bulletin of the current service journalier together with its
 * consignes. Construction stores the UI and the cache, fills the combo lists from
 * ModuleRapportActivite and limits the four time pickers to the service range held in
 * CacheRapportActivite. It then shows the given bulletin, if there is one, and last removes
 * editing rights when the user lacks the creation role. The upper area edits the bulletin's
 * brigade, its équipage or agent list, and its hours. The lower area edits one consigne at a time,
 * either in new mode (m_consigne null) or in edit mode, with a type-specific sub-panel. Add,
 * update and delete go through the module and then reload the table from the bulletin, and the
 * owner calls hasChanged and isSaveBulletin to persist the bulletin itself.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.AgentSelectionPane;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.BrigadeCbRenderer;
import com.telroren.logipol.component.swing.renderer.EquipageCbRenderer;
import com.telroren.logipol.component.swing.renderer.SecteurCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypePatrouilleCbRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.model.BsConsignePointEcole;
import com.telroren.logipol.model.BsConsigneRepetitive;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.BulletinAgent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.IBsConsigneDelegate;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.ServiceJournalier;
import com.telroren.logipol.model.TypePatrouille;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.CacheRapportActivite;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.Tools;
import com.telroren.logipol.module.rapportactivite.TypeConsigne;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Widgets are placed at fixed coordinates by initComponents, and the edited state is read back
 * from them at save time rather than kept in a separate model.
 */
public class SwingRABulletinConsignesMain extends JPanel {

    private static final long serialVersionUID = 2617176304268995282L;

    /**
     * Gives access to the module (cast to ModuleRapportActivite on each use), the role check, the
     * logger, the frame and error display.
     */
    private RapportActiviteUI m_raUI;
    /**
     * Supplies the current service, poste and date, the service start and end that bound every
     * time picker, and the list of agents present.
     */
    private CacheRapportActivite m_cache;
    /**
     * Null while the bulletin is new; createBulletin assigns it, after which saves go through
     * updateBulletin and consignes are attached to it.
     */
    private Bulletin m_bulletin;
    /**
     * Consigne shown in the lower form, null in new mode; displayConsigne sets it,
     * setNewFormConsigne(true) clears it, and the type handler and overlap check compare against
     * it.
     */
    private BsConsigne m_consigne;
    /**
     * Created near the end of init, so hasChanged relies on init having reached that step.
     */
    private ModifyChecker m_modifyChecker;
    /**
     * Agent objects attached to the bulletin; cleared when an équipage is chosen and replaced as a
     * whole when the agent dialog is confirmed.
     */
    private List m_selectedAgentList;

    private javax.swing.JScrollPane jScrollPane1;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel10;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel11;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel12;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel13;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel14;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel15;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel7;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel9;
    /**
     * Read-only text of the selected agents, rebuilt by updateBulletinAgentList; the agent dialog
     * is the only way to change the list.
     */
    private javax.swing.JTextArea m_agents;
    private com.telroren.logipol.component.swing.LogipolButton m_btAddConsigne;
    private com.telroren.logipol.component.swing.LogipolButton m_btDeleteConsigne;
    private com.telroren.logipol.component.swing.LogipolButton m_btNewConsigne;
    private com.telroren.logipol.component.swing.LogipolButton m_btUpdateConsigne;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbBrigade;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbEquipage;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbSecteur;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbTypeConsigne;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbTypePatrouille;
    private com.telroren.logipol.component.swing.LogipolLabel m_lbBulletin;
    private com.telroren.logipol.component.swing.LogipolLabel m_lbConsigne;
    private javax.swing.JLabel m_lbMain;
    private javax.swing.JLabel m_lbMain1;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblBsHeureDebut;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblBsHeureFin;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblCgHeureDebut;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblCgHeureFin;
    private com.telroren.logipol.component.swing.LogipolButton m_modifyAgents;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_spBsHeureDebut;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_spBsHeureFin;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_spCgHeureDebut;
    private com.telroren.logipol.component.swing.LogipolTimePicker m_spCgHeureFin;
    /**
     * Its model is always the BulletinConsigneTableModel set in initComponents, which every method
     * casts back to reach the consigne rows.
     */
    private com.telroren.logipol.component.swing.LogipolTable m_tableConsignes;
    /**
     * Holds at most one type-specific sub-panel; other methods read it as component 0 after
     * checking the count.
     */
    private javax.swing.JPanel m_typeConsignePanel;

    /**
     * Creates new form SwingRABulletinConsignesMain
     * 
     * @throws UnauthorizedOperationException
     */
    public SwingRABulletinConsignesMain(RapportActiviteUI raUI,
	    CacheRapportActivite cache, Bulletin bulletin)
	    throws UnauthorizedOperationException {
	// The fields are stored first because init and its helpers read m_cache and m_raUI.
	m_raUI = raUI;
	m_cache = cache;
	m_bulletin = bulletin;

	// The widgets must exist before the text area settings and init touch them.
	initComponents();
	m_agents.setLineWrap(true);
	m_agents.setWrapStyleWord(true);
	init();
	// auth runs after init because init, through displayConsigne or setNewFormConsigne, enables
	// buttons that auth may then disable again.
	auth();
    }

    private void auth() {
	// The role needed to edit is the creation role of the rapport d'activité module; without it
	// every input, button and the table are disabled.
	IRole role = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE
		.getRole(BasicModeEnum.CREATION);
	boolean enable = m_raUI.isInRole(role);
	// Only disables; a user with the role keeps the enable states that init left.
	if (!enable) {
	    m_btAddConsigne.setEnabled(enable);
	    m_btDeleteConsigne.setEnabled(enable);
	    m_btNewConsigne.setEnabled(enable);
	    m_btUpdateConsigne.setEnabled(enable);
	    m_modifyAgents.setEnabled(enable);
	    m_cbBrigade.setEnabled(enable);
	    m_cbEquipage.setEnabled(enable);
	    m_cbSecteur.setEnabled(enable);
	    m_cbTypeConsigne.setEnabled(enable);
	    m_cbTypePatrouille.setEnabled(enable);
	    m_spBsHeureDebut.setEnabled(enable);
	    m_spBsHeureFin.setEnabled(enable);
	    m_spCgHeureDebut.setEnabled(enable);
	    m_spCgHeureFin.setEnabled(enable);
	    m_tableConsignes.setEnabled(enable);
	    m_typeConsignePanel.setEnabled(enable);
	}
    }

    /**
     * @return le bulletin en cour d'edition
     */
    public Bulletin getBulletin() {
	return m_bulletin;
    }

    /**
     * @return le service edité
     */
    public ServiceJournalier getServiceJournalier() {
	// Taken from the cache, not from the bulletin, so it is available even when the bulletin is
	// still null.
	return m_cache.getCurrentServiceJournalier();
    }

    /**
     * Initialise le formulaire.
     * 
     * @throws UnauthorizedOperationException
     */
    public void init() throws UnauthorizedOperationException {
	try {
	    // The title names the full service date and the poste label, replacing the placeholder
	    // text from initComponents.
	    m_lbMain.setText(new StringBuffer()
		    .append("Bulletin de service pour le service journalier du ")
		    .append(
			    Tools.formatDate(m_cache.getCurrentDateService(),
				    "full")).append(" du poste '").append(
			    m_cache.getCurrentPoste().getLibelle()).append("'")
		    .toString());
	    // Red overrides the blue foreground given to this label in initComponents.
	    m_lbMain.setForeground(Color.RED);
	    // Pickers get their limits and default values before displayBulletin, which overwrites the
	    // values with clamped bulletin hours.
	    initSpinnerDate();

	    // Clicking and deleting read a single selected row, so only one row may be selected.
	    m_tableConsignes
		    .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	    // Brigades are limited to those of the current poste; the other lists do not depend on the
	    // poste.
	    initListBrigade(m_cache.getCurrentPoste());
	    initListTypePatrouille();
	    initListTypeConsigne();
	    initListSecteur();
	    // No brigade is selected yet at this point, so updateListEquipage leaves the équipage list
	    // as it is.
	    updateListEquipage();
	    updateListAgent();

	    // An empty list is created before displayBulletin so a new bulletin still has a non-null
	    // list for validation, the agent text and the agent dialog; displayBulletin replaces it
	    // for an existing bulletin.
	    m_selectedAgentList = new ArrayList();
	    displayBulletin();
	    // Created and registered only after displayBulletin has filled the fields.
	    m_modifyChecker = new ModifyChecker();
	    registerOn();
	} catch (RapportActiviteException e) {
	    // Only RapportActiviteException is shown here; UnauthorizedOperationException from the
	    // list loaders propagates to the constructor's caller.
	    ToolsUI.showError(this, m_raUI,
		    "Erreur dans l'initialisation du bulletin.", e);
	}

    }

    /**
     * Indique si les données ont changées. Pour déclancher une sauvegarde à la
     * sortie des cet écran ou non.
     * 
     * @return true si les données on changées, false sinon
     */
    public boolean hasChanged() {
	// True when a registered widget changed or when change() was called explicitly after agent or
	// consigne edits.
	return m_modifyChecker.hasChanged();
    }

    /**
     * Only the brigade, équipage, bulletin hours and table are watched; consigne field edits and
     * agent list changes are reported by explicit change() calls in the handlers.
     */
    void registerOn() {
	m_modifyChecker.register(m_cbBrigade);
	m_modifyChecker.register(m_cbEquipage);
	m_modifyChecker.register(m_spBsHeureDebut);
	m_modifyChecker.register(m_spBsHeureFin);
	m_modifyChecker.register(m_tableConsignes);

    }

    /**
     * Initialise les 4 spinners date/heure avec la date/heure du debut et de la
     * fin du service. Adapte la date affichée dans le label.
     */
    private void initSpinnerDate() {
	// Both bulletin pickers and both consigne pickers share the same limits and the same day-label
	// listener.
	LogipolTimePicker[] spinners = { m_spBsHeureDebut, m_spCgHeureDebut,
		m_spBsHeureFin, m_spCgHeureFin };

	// Any property change on a picker refreshes all four day labels, not only the one beside it.
	PropertyChangeListener l = new PropertyChangeListener() {
	    @Override
	    public void propertyChange(PropertyChangeEvent e) {
		adjustTimePickerDayHint();
	    }
	};

	for (int i = 0; i < spinners.length; i++) {
	    LogipolTimePicker item = spinners[i];
	    // Limiting to the service start and end keeps every chosen hour inside the service range
	    // that the validations later check against.
	    item.setMinimum(m_cache.getDebutService());
	    item.setMaximum(m_cache.getFinService());
	    item.addPropertyChangeListener(l);
	}

	// Start pickers default to the service start and end pickers to the service end, so a new
	// bulletin and consigne cover the whole service.
	m_spBsHeureDebut.setValue(m_cache.getDebutService());
	m_spCgHeureDebut.setValue(m_cache.getDebutService());
	m_spBsHeureFin.setValue(m_cache.getFinService());
	m_spCgHeureFin.setValue(m_cache.getFinService());

	// Called once directly so the labels show the right day even if setting the values fired no
	// property change.
	adjustTimePickerDayHint();
    }

    private void adjustTimePickerDayHint() {
	// Picker and label alternate in this array; the loop relies on that order, four pairs in all.
	Object[] txt = { m_spBsHeureDebut, m_lblBsHeureDebut, m_spBsHeureFin,
		m_lblBsHeureFin, m_spCgHeureDebut, m_lblCgHeureDebut,
		m_spCgHeureFin, m_lblCgHeureFin };

	// "EEEE" formats the full weekday name in the default locale, so for a service running from
	// 20:00 one day to 06:00 the next, the start label shows the first day and the end label the
	// second.
	SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
	// Paires picker/label : le label affiche le jour de la valeur du picker.
	for (int i = 0; i < txt.length; i++) {
	    LogipolTimePicker spinner = (LogipolTimePicker) txt[i];
	    // The second increment steps onto the label, so each pass of the loop consumes one
	    // picker/label pair.
	    i++;
	    LogipolLabel lb = (LogipolLabel) txt[i];
	    // The picker value must be a Date; each label shows the weekday of its own picker.
	    lb.setText(sdf.format((Date) spinner.getValue()));
	}
    }

    /**
     * Init the list of brigade concerned by this service.
     * 
     * @param currentPoste
     * @throws UnauthorizedOperationException
     */
    private void initListBrigade(Poste currentPoste)
	    throws UnauthorizedOperationException {
	try {
	    // The module is fetched from the UI on each call rather than kept in a field.
	    ModuleRapportActivite m = (ModuleRapportActivite) m_raUI
		    .getModule();
	    List data = m.getListBrigades(currentPoste);
	    m_cbBrigade.setListItems(data);
	    // Index -1 leaves no brigade selected, so isFormValid rejects the bulletin until one is
	    // chosen or displayBulletin selects one.
	    m_cbBrigade.setSelectedIndex(-1);
	} catch (RapportActiviteException e) {
	    ToolsUI
		    .showError(this, m_raUI,
			    "Erreur dans la récupération de la liste des brigades",
			    e);
	}
    }

    /**
     * Init the list of patrol types.
     * 
     * @throws UnauthorizedOperationException
     */
    private void initListTypePatrouille() throws UnauthorizedOperationException {
	try {
	    ModuleRapportActivite m = (ModuleRapportActivite) m_raUI
		    .getModule();
	    // Patrol types are global, not tied to the poste or brigade.
	    List data = m.getListTypePatrouille();
	    m_cbTypePatrouille.setListItems(data);
	    m_cbTypePatrouille.setSelectedIndex(-1);
	} catch (RapportActiviteException e) {
	    ToolsUI
		    .showError(
			    this,
			    m_raUI,
			    "Erreur dans la récupération de la liste des type de patrouille.",
			    e);
	}
    }

    /**
     * Init the list of consigne types.
     * 
     * @throws UnauthorizedOperationException
     */
    private void initListTypeConsigne() throws UnauthorizedOperationException {
	try {
	    ModuleRapportActivite m = (ModuleRapportActivite) m_raUI
		    .getModule();
	    // Items are TypeConsigne objects; cbTypeConsigneActionPerformed uses their getNum to pick
	    // the sub-panel.
	    List data = m.getListTypeConsignes();
	    m_cbTypeConsigne.setListItems(data);
	    m_cbTypeConsigne.setSelectedIndex(-1);
	} catch (RapportActiviteException e) {
	    ToolsUI
		    .showError(
			    this,
			    m_raUI,
			    "Erreur dans la récupération de la liste des type de patrouille.",
			    e);
	}
    }

    /**
     * Init the list of secteurs.
     * 
     * @throws UnauthorizedOperationException
     */
    private void initListSecteur() throws UnauthorizedOperationException {
	try {
	    ModuleRapportActivite m = (ModuleRapportActivite) m_raUI
		    .getModule();
	    // Sectors are loaded once and never filtered by brigade.
	    List data = m.getListSecteurs();
	    m_cbSecteur.setListItems(data);
	    m_cbSecteur.setSelectedIndex(-1);
	} catch (RapportActiviteException e) {
	    ToolsUI
		    .showError(
			    this,
			    m_raUI,
			    "Erreur dans la récupération de la liste des type de patrouille.",
			    e);
	}
    }

    /**
     * Met à jour la liste des equipages à partir de la brigade sélectionné.
     * 
     * @throws UnauthorizedOperationException
     */
    private void updateListEquipage() throws UnauthorizedOperationException {
	// With no brigade selected the équipage list is left unchanged; otherwise it is replaced by
	// the brigade's équipages and left unselected.
	Brigade b = (Brigade) m_cbBrigade.getSelectedItem();
	if (b != null) {
	    try {
		ModuleRapportActivite m = (ModuleRapportActivite) m_raUI
			.getModule();
		List data = m.getListEquipages(b);
		m_cbEquipage.setListItems(data);
		m_cbEquipage.setSelectedIndex(-1);
	    } catch (RapportActiviteException e) {
		ToolsUI
			.showError(
				this,
				m_raUI,
				"Erreur dans la récupération de la liste des équipages",
				e);
	    }
	}
    }

    /**
     * Patch la date passé en paramètre. Si la date est nulle, renvoie la
     * limite. Pour une date de début antérieure à la limite, ou une date de fin
     * postérieure à la limite, renvoie la limite.
     * 
     * @param spinnerTime
     * @param limit
     * @param dateDebut
     * @return la date corrigée
     */
    private Date patchDate(Date spinnerTime, Date limit, boolean dateDebut) {
	// The clamp is one-sided: with a service from 06:00 to 14:00, a null start gives 06:00, a
	// start of 05:00 gives 06:00, an end of 15:00 gives 14:00 and an end of 12:00 stays 12:00; a
	// start later than the end is not corrected here.
	if (spinnerTime == null) {
	    return limit;
	}
	if (dateDebut) {
	    if (spinnerTime.before(limit)) {
		return limit;
	    }
	} else {
	    if (spinnerTime.after(limit))
		return limit;
	}
	return spinnerTime;
    }

    /**
     * Affiche le bulletin s'il est défini.
     */
    private void displayBulletin() {
	// An existing bulletin fills the header, the agent list and the consigne table; a null
	// bulletin only puts the consigne form into new mode.
	if (m_bulletin != null) {
	    // Display info bulletin
	    m_lbBulletin.setText(m_bulletin.getIdentifiant());
	    // verifie si he debut du bulletin est dans l'intervalle
	    // debut/fin du service
	    m_spBsHeureDebut.setValue(patchDate(m_bulletin.getHeureDebut(),
		    m_cache.getDebutService(), true));
	    // Stored hours outside the service range are pulled back to its limits before being shown,
	    // because the pickers only accept values in that range.
	    m_spBsHeureFin.setValue(patchDate(m_bulletin.getHeureFin(), m_cache
		    .getFinService(), false));

	    try {
		Brigade b = null;
		Equipage e = null;

		// The brigade comes from the bulletin's agent if set, else from its équipage, else from
		// the first attached agent whose brigade is non-null.
		Agent a = m_bulletin.getAgent();

		if (a != null) {
		    b = a.getBrigade();
		} else {
		    // The équipage is read only when the bulletin has no agent, so a bulletin with an
		    // agent shows no équipage.
		    e = m_bulletin.getEquipage();
		    if (e != null)
			b = e.getBrigade();
		}

		List listAgents = m_bulletin.getListBulletinAgent();
		m_selectedAgentList = new ArrayList();

		// Each attached agent is copied into the working list; the first one with a brigade also
		// supplies b when the agent and équipage gave none.
		for (int i = 0; i < listAgents.size(); i++) {
		    Agent agent = ((BulletinAgent) listAgents.get(i))
			    .getAgent();
		    if (b == null) {
			b = agent.getBrigade();
		    }
		    m_selectedAgentList.add(agent);
		}

		// The bulletin's own agent is appended if not already among the attached agents; contains
		// compares with equals, so no duplicate is added.
		if (a != null) {
		    if (!m_selectedAgentList.contains(a)) {
			m_selectedAgentList.add(a);
		    }
		}

		// définition de la brigade et de l'equipage
		m_cbBrigade.setSelectedItem(b);

		m_cbEquipage.setSelectedItem(e);

		// Refreshes the read-only agent text from the list just built.
		updateBulletinAgentList();

	    } catch (DataAccessException e) {
		ToolsUI.showError(this, m_raUI,
			"Erreur dans la défintion du responsable.", e);
	    } catch (UnauthorizedOperationException e) {
		ToolsUI.showError(this, m_raUI,
			"Erreur dans la défintion du responsable.", e);
	    }

	    try {
		// The table is loaded from the bulletin's own consigne list, the same source every later
		// reload uses.
		List listConsignes = m_bulletin.getListBsConsigne();
		BulletinConsigneTableModel tm = (BulletinConsigneTableModel) m_tableConsignes
			.getModel();
		tm.chargeList(listConsignes);
		// With at least one consigne the first row is selected and shown in edit mode; with none
		// the form keeps its defaults.
		if (listConsignes.size() > 0) {
		    m_tableConsignes.setRowSelectionInterval(0, 0);
		    displayConsigne((BsConsigne) listConsignes.get(0));
		}
	    } catch (DataAccessException e) {
		ToolsUI
			.showError(this, m_raUI,
				"Erreur dans la récupération des consignes.", e);
	    } catch (UnauthorizedOperationException e) {
		ToolsUI
			.showError(this, m_raUI,
				"Erreur dans la récupération des consignes.", e);
	    }
	} else {
	    // For a new bulletin the consigne form starts empty with the consigne pickers copied from
	    // the bulletin pickers.
	    setNewFormConsigne(true);
	}

    }

    private String textOrEmpty(String t) {
	// Null becomes an empty string and anything else is trimmed, so the joined names never show
	// "null".
	return t == null ? "" : t.trim();
    }

    /**
     * Créé la liste des agents sous forme de texte.
     */
    private void updateBulletinAgentList() {
	// Builds "Nom Prénom" entries joined by ", " with no trailing separator; two agents give "A B,
	// C D", and an empty list gives an empty text.
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < m_selectedAgentList.size(); i++) {
	    Agent a = (Agent) m_selectedAgentList.get(i);
	    String txt = new StringBuffer().append(textOrEmpty(a.getNom()))
		    .append(" ").append(textOrEmpty(a.getPrenom())).toString();
	    buf.append(txt);
	    if (i < m_selectedAgentList.size() - 1) {
		buf.append(", ");
	    }
	}
	m_agents.setText(buf.toString());
    }

    private void createBulletin() throws RapportActiviteException,
	    UnauthorizedOperationException {
	// The result replaces m_bulletin, so any later save or consigne creation takes the update
	// path; the équipage may be null when agents are used instead.
	ModuleRapportActivite m = (ModuleRapportActivite) m_raUI.getModule();
	m_bulletin = m.createBulletin(m_cache.getCurrentServiceJournalier(),
		(Equipage) m_cbEquipage.getSelectedItem(), m_selectedAgentList,
		(Date) m_spBsHeureDebut.getValue(), (Date) m_spBsHeureFin
			.getValue());
    }

    /**
     * Met à jour le bulletin des paramètres du formulaire.
     * 
     * @throws UnauthorizedOperationException
     */
    private void updateBulletin() throws RapportActiviteException,
	    UnauthorizedOperationException {
	// Sends the current équipage, agent list and bulletin pickers; the consignes are saved
	// separately by their own buttons.
	ModuleRapportActivite m = (ModuleRapportActivite) m_raUI.getModule();
	m.updateBulletin(m_bulletin, (Equipage) m_cbEquipage.getSelectedItem(),
		m_selectedAgentList, (Date) m_spBsHeureDebut.getValue(),
		(Date) m_spBsHeureFin.getValue());
    }

    public boolean isSaveBulletin() throws RapportActiviteException,
	    UnauthorizedOperationException {
	// The full check, consignes included, must pass before anything is written; on failure the
	// validation dialog has already been shown and false is returned.
	if (isFormValid(true)) {
	    if (m_bulletin == null) {
		createBulletin();
	    } else {
		updateBulletin();
	    }
	    // The modify state is reset only after a successful create or update, so a failed save
	    // still reports changes.
	    m_modifyChecker.reset();
	    return true;
	}

	return false;
    }

    /**
     * Valide les données du bulletin pour le sauvegarder
     * @param validateConsignes
     * @return true si valide, false sinon
     */
    public boolean isFormValid(boolean validateConsignes) {
	try {
	    // Both hours are normalised by Tools.getDateSpinnerTime against the service start and end
	    // before they are compared.
	    Date debBul = (Date) m_spBsHeureDebut.getValue();
	    Date finBul = (Date) m_spBsHeureFin.getValue();
	    debBul = Tools.getDateSpinnerTime(debBul, m_cache.getDebutService(),
		    true);
	    finBul = Tools.getDateSpinnerTime(finBul, m_cache.getFinService(),
		    false);
	    // The info line always states the service range; the dialog is shown only when at least
	    // one rejection was added.
	    MessagesValidationResult result = new MessagesValidationResult(
		    "Ce bulletin n'est pas valide :");
	    result
		    .info(new StringBuffer()
			    .append(
				    "Le service du bulletin  doit être dans l'intervalle du ")
			    .append(
				    Tools.formatDate(m_cache.getDebutService(),
					    "full")).append(" ").append(
				    Tools.formatTime(m_cache.getDebutService(),
					    "short")).append(" à ").append(
				    Tools.formatDate(m_cache.getFinService(),
					    "full")).append(" ").append(
				    Tools.formatTime(m_cache.getFinService(),
					    "short")).append(".").toString());

	    // Each failed rule adds its own rejection, so several problems can be reported in one
	    // dialog.
	    if (m_cbBrigade.getSelectedItem() == null)
		result.reject("La brigade n'est pas définie");
	    if (debBul.equals(finBul))
		result
			.reject("L'heure de début et l'heure de fin du bulletin sont égales");
	    // When start is after end the normalised range is also shown, e.g. a start of 22:00 and an
	    // end of 21:00 on the same day reports both hours.
	    if (debBul.after(finBul)) {
		result
			.reject("L'heure de début du bulletin est aprés l'heure de fin");
		result
			.info(new StringBuffer()
				.append(
					"    Le bulletin  est défini dans l'intervalle du ")
				.append(Tools.formatDate(debBul, "full"))
				.append(" ").append(
					Tools.formatTime(debBul, "short"))
				.append(" à ").append(
					Tools.formatDate(finBul, "full"))
				.append(" ").append(
					Tools.formatTime(finBul, "short"))
				.append(".").toString());
	    }

	    // A bulletin needs either an équipage or at least one agent; the two are kept exclusive by
	    // the équipage and agent handlers.
	    if (m_cbEquipage.getSelectedItem() == null
		    && m_selectedAgentList.size() == 0) {
		result.reject("Aucun équipage ou agent n'est défini");
	    }

	    // Consigne checks are skipped when called from consigne creation or update, where the
	    // bulletin may not have consignes yet.
	    if (validateConsignes) {
		BulletinConsigneTableModel tm = (BulletinConsigneTableModel) m_tableConsignes
			.getModel();
		// An empty table rejects the save, so a bulletin is saved only with at least one consigne.
		if (tm.getList().size() == 0) {
		    result.reject("Aucune consigne n'est définie");
		}

		// valide les consignes.
		List listConsignes = tm.getContentData();
		for (int i = 0; i < listConsignes.size(); i++) {
		    BsConsigne consigne = (BsConsigne) listConsignes.get(i);
		    Date bsHourStart = consigne.getHeureDebut();
		    Date bsHourEnd = consigne.getHeureFin();
		    bsHourStart = Tools.getDateSpinnerTime(bsHourStart, m_cache
			    .getDebutService(), true);
		    bsHourEnd = Tools.getDateSpinnerTime(bsHourEnd, m_cache
			    .getFinService(), false);

		    // Every consigne of the table is checked, the edited one included. The loop stops at
		    // the first consigne outside the bulletin range, so only one message is shown.
		    if (bsHourStart.before(debBul) || bsHourEnd
				    .after(finBul)) {
			result
				.reject("Une ou plusieurs consignes ne sont pas dans l'intervalle du bulletin");
			break;
		    }
		}
	    }

	    // Shows the collected messages under the product name and reports invalid; otherwise the
	    // form is valid.
	    if (result.hasRejections()) {
		ValidationResultPane.showValidationResult(this, m_raUI
			.getProduct().getName(), result);
		return false;
	    } else {
		return true;
	    }
	} catch (RapportActiviteException e) {
	    ToolsUI.showError(this, m_raUI,
		    "Erreur dans le formattage des dates.", e);
	    return true;
	}

    }

    /**
     * Met à jour la liste des agents à partir de la brigade sélectionné.
     */
    private void updateListAgent() {
	Brigade b = (Brigade) m_cbBrigade.getSelectedItem();
	if (b != null) {
	}
    }

    /**
     * Retourne la liste des agents de la brigade en paramètre.
     */
    private List getBrigadeAgentList() {
	// Returns the agents present in the cache whose brigade equals the selected one; with no
	// brigade it returns an empty list.
	List result = new ArrayList();
	Brigade b = (Brigade) m_cbBrigade.getSelectedItem();
	if (b != null) {
	    List agents = m_cache.getListAgentPresent();
	    try {
		for (int i = 0; i < agents.size(); i++) {
		    Agent a = (Agent) agents.get(i);
		    // b.equals is used because an agent's brigade may be null.
		    if (b.equals(a.getBrigade())) {
			result.add(a);
		    }
		}
	    } catch (DataAccessException e) {
		// A read failure stops the scan, so the agents found before the failure are still returned
		// after the error is logged and shown.
		m_raUI
			.getLogger()
			.log(
				Level.SEVERE,
				"Erreur lors de la lecture de la brigade de l'agent",
				e);
		m_raUI.displayError(
			"Erreur lors de la lecture de la brigade de l'agent", e);
	    } catch (UnauthorizedOperationException e) {
		m_raUI
			.getLogger()
			.log(
				Level.SEVERE,
				"Erreur lors de la lecture de la brigade de l'agent",
				e);
		m_raUI.displayError(
			"Erreur lors de la lecture de la brigade de l'agent", e);
	    }
	}
	return result;
    }

    /**
     * Affiche les données de la consigne.
     * 
     * @param consigne
     */
    private void displayConsigne(BsConsigne consigne) {
	// A null consigne switches to new mode instead.
	if (consigne != null) {
	    // m_consigne is set first so the type combo handler and later updates see this consigne as
	    // the one being edited.
	    m_consigne = consigne;
	    // Edit mode enables update and delete and disables add.
	    setNewFormConsigne(false);
	    m_lbConsigne.setText(consigne.getIdentifiant());

	    // vérifie si l'heure de début de la consigne est dans l'intervalle
	    // début/fin du service
	    m_spCgHeureDebut.setValue(patchDate(consigne.getHeureDebut(),
		    m_cache.getDebutService(), true));
	    m_spCgHeureFin.setValue(patchDate(consigne.getHeureFin(), m_cache
		    .getFinService(), false));

	    try {
		// Each lookup has its own try so a failure on the patrol type still lets the sector and
		// type be shown.
		m_cbTypePatrouille.setSelectedItem(consigne.getTypePatrouille());
	    } catch (DataAccessException e) {
		m_raUI
			.getLogger()
			.log(
				Level.SEVERE,
				"Erreur dans la récupération du type de patrouille de la consigne.",
				e);
		m_raUI
			.displayError(
				"Erreur dans la récupération du type de patrouille de la consigne.",
				e);
	    } catch (UnauthorizedOperationException e) {
		m_raUI
			.getLogger()
			.log(
				Level.SEVERE,
				"Erreur dans la récupération du type de patrouille de la consigne.",
				e);
		m_raUI
			.displayError(
				"Erreur dans la récupération du type de patrouille de la consigne.",
				e);
	    }
	    try {
		m_cbSecteur.setSelectedItem(consigne.getSecteur());
	    } catch (DataAccessException e) {
		m_raUI
			.getLogger()
			.log(
				Level.SEVERE,
				"Erreur dans la récupération du secteur de la consigne.",
				e);
		m_raUI
			.displayError(
				"Erreur dans la récupération du secteur de la consigne.",
				e);
	    } catch (UnauthorizedOperationException e) {
		m_raUI
			.getLogger()
			.log(
				Level.SEVERE,
				"Erreur dans la récupération du secteur de la consigne.",
				e);
		m_raUI
			.displayError(
				"Erreur dans la récupération du secteur de la consigne.",
				e);
	    }

	    // The consigne stores its type as a number; the map keyed by Long gives the matching
	    // TypeConsigne for the combo.
	    Map listTypeConsignes = Tools.getListTypeConsigne();
	    TypeConsigne tc = (TypeConsigne) listTypeConsignes.get(new Long(
		    consigne.getTypeConsigne()));
	    m_cbTypeConsigne.setSelectedItem(tc);
	} else {
	    setNewFormConsigne(true);
	}
    }

    /**
     * Affiche le panel var pour éditer la consigne.
     * 
     * @param typeConsigne
     * @param consigne
     */
    private void displayTypeConsigne(long typeConsigne, BsConsigne consigne) {
	// Clearing first keeps the panel to a single child, which other methods read as component 0.
	m_typeConsignePanel.removeAll();
	JPanel p = null;
	try {
	    // Type 0 gives the free-text panel, 2 the repetitive panel, 1 the school-point panel; any
	    // other number leaves the panel empty.
	    if (0L == typeConsigne) {
		p = new SwingRATypeConsigneLibre(m_raUI);
		if (consigne != null) {
		    ((SwingRATypeConsigneLibre) p).setTextConsigne(consigne
			    .getConsigne());
		}
	    } else if (2L == typeConsigne) {
		// The repetitive panel is given the service date before any catalogue entry is set.
		p = new SwingRATypeConsigneRepetitive(m_raUI);

		// Setting the service date.
		((SwingRATypeConsigneRepetitive) p).setDate(getServiceJournalier().getDateService());
		
		if (consigne != null) {
		    // The delegate is cast to the class matching the type, so a consigne's type and
		    // delegate class must agree.
		    BsConsigneRepetitive cr = (BsConsigneRepetitive) consigne
			    .getDelegateConsigne();
		    // A null delegate leaves the panel without a catalogue entry.
		    if (cr != null) {
			((SwingRATypeConsigneRepetitive) p).setConsigneCatalogue(cr
			       .getConsigneCatalogue());
		    }
		}

	    } else if (1L == typeConsigne) {
		p = new SwingRATypeConsignePointEcole(m_raUI);
		if (consigne != null) {
		    ((SwingRATypeConsignePointEcole) p).setTextConsigne(consigne
			    .getConsigne());
		    BsConsignePointEcole ce = (BsConsignePointEcole) consigne
			    .getDelegateConsigne();
		    // The school-point text is set from the consigne even when its delegate, and so the
		    // établissement, is missing.
		    if (ce != null) {
			((SwingRATypeConsignePointEcole) p)
				.setEtablissement(ce.getEtablissement());
		    }
		}
	    }
	} catch (DataAccessException e) {
	    // The panel is assigned before the calls that can throw, so after an error it is still
	    // added with whatever was set.
	    m_raUI.getLogger().log(Level.SEVERE,
		    "Erreur dans la définition du type de consigne.", e);
	    m_raUI.displayError("Erreur dans la définition du type de consigne.",
		    e);
	} catch (UnauthorizedOperationException e) {
	    m_raUI.getLogger().log(Level.SEVERE,
		    "Erreur dans la définition du type de consigne.", e);
	    m_raUI.displayError("Erreur dans la définition du type de consigne.",
		    e);
	}
	// Adding happens outside the try so it also runs after a logged error.
	if (p != null) {
	    m_typeConsignePanel.add(p);
	}
    }

    /**
     * Créé la conignes du type sélectionnée. Les informations sont prises des
     * différents champs.
     * 
     * @throws UnauthorizedOperationException
     */
    private void createConsigne() throws UnauthorizedOperationException {
	ModuleRapportActivite module = (ModuleRapportActivite) m_raUI
		.getModule();
	try {
	    // Bulletin fields are checked without consignes together with the consigne fields; nothing
	    // is created unless both pass.
	    if (isFormValid(false) && isConsigneFormValid()) {
		// A consigne needs a parent bulletin, so adding the first consigne of a new bulletin
		// creates the bulletin from the header fields first.
		if (m_bulletin == null) {
		    createBulletin();
		}
		String consigne = null;
		IBsConsigneDelegate delegate = null;
		// The type panel is read as component 0, which the validation has ensured exists by
		// requiring a consigne type.
		JPanel p = (JPanel) m_typeConsignePanel.getComponent(0);
		if (p instanceof SwingRATypeConsigneLibre) {
		    // Free-text consignes have no delegate; only their text is stored.
		    consigne = ((SwingRATypeConsigneLibre) p).getTextConsigne();
		} else if (p instanceof SwingRATypeConsigneRepetitive) {
		    // A repetitive consigne gets a delegate built from the chosen catalogue entry and
		    // takes its text from that entry.
		    BsConsigneRepetitive dc = module
			    .createConsigneRepetitive(((SwingRATypeConsigneRepetitive) p)
				    .getConsigneCatalogue());
		    delegate = dc;
		    consigne = ((SwingRATypeConsigneRepetitive) p)
			    .getConsigneCatalogue().getConsigne();
		} else if (p instanceof SwingRATypeConsignePointEcole) {
		    // A school-point consigne gets a delegate from the chosen établissement and takes its
		    // text from the panel.
		    BsConsignePointEcole dc = module
			    .createConsignePointEcole(((SwingRATypeConsignePointEcole) p)
				    .getEtablissement());
		    delegate = dc;
		    consigne = ((SwingRATypeConsignePointEcole) p)
			    .getTextConsigne();
		}
		// The new consigne becomes m_consigne; btAddConsigneActionPerformed relies on this to
		// switch to edit mode.
		m_consigne = module.createConsigne(m_bulletin,
			(Date) m_spCgHeureDebut.getValue(),
			(Date) m_spCgHeureFin.getValue(),
			(TypePatrouille) m_cbTypePatrouille.getSelectedItem(),
			(Secteur) m_cbSecteur.getSelectedItem(), delegate,
			consigne);
	    }
	} catch (RapportActiviteException e) {
	    m_raUI.getLogger().log(Level.SEVERE,
		    "Erreur dans la création de la consigne.", e);
	    m_raUI.displayError("Erreur dans la création de la consigne.", e);
	}
    }

    /**
     * Mise à jour de la consigne.
     * 
     * @throws UnauthorizedOperationException
     */
    private void updateConsigne() throws UnauthorizedOperationException {
	ModuleRapportActivite module = (ModuleRapportActivite) m_raUI
		.getModule();
	try {
	    if (isFormValid(false) && isConsigneFormValid()) {
		String consigne = null;
		// The existing delegate is kept and updated in place, so a consigne's delegate object
		// never changes here.
		IBsConsigneDelegate delegate = m_consigne.getDelegateConsigne();
		JPanel p = (JPanel) m_typeConsignePanel.getComponent(0);
		if (p instanceof SwingRATypeConsigneLibre) {
		    consigne = ((SwingRATypeConsigneLibre) p).getTextConsigne();
		} else if (p instanceof SwingRATypeConsigneRepetitive) {
		    // The catalogue entry chosen in the panel is written into the existing repetitive
		    // delegate.
		    module
			    .updateConsigneRepetitive(
				    ((SwingRATypeConsigneRepetitive) p)
					    .getConsigneCatalogue(),
				    (BsConsigneRepetitive) delegate);
		    consigne = ((SwingRATypeConsigneRepetitive) p)
			    .getConsigneCatalogue().getConsigne();
		} else if (p instanceof SwingRATypeConsignePointEcole) {
		    module
			    .updateConsignePointEcole(
				    ((SwingRATypeConsignePointEcole) p)
					    .getEtablissement(),
				    (BsConsignePointEcole) delegate);
		    consigne = ((SwingRATypeConsignePointEcole) p)
			    .getTextConsigne();
		}
		// Hours, patrol type, sector, delegate and text are all rewritten from the form.
		module.updateConsigne(m_consigne, (Date) m_spCgHeureDebut
			.getValue(), (Date) m_spCgHeureFin.getValue(),
			(TypePatrouille) m_cbTypePatrouille.getSelectedItem(),
			(Secteur) m_cbSecteur.getSelectedItem(), delegate,
			consigne);
	    }
	} catch (RapportActiviteException e) {
	    // Both module and data errors are shown; UnauthorizedOperationException propagates to the
	    // button handler.
	    ToolsUI.showError(this, m_raUI,
		    "Erreur dans la mise à jour de la consigne.", e);
	} catch (DataAccessException e) {
	    ToolsUI.showError(this, m_raUI,
		    "Erreur dans la mise à jour de la consigne.", e);
	}
    }

    /**
     * Vérifie que les informations entrées dans le formulaire sont valides pour
     * créer la consigne. Dans le cas d'un bulletin nouveau doit vérifier que
     * les champs relatifs au bulletin sont valides.
     * 
     * @return true si valide, false sinon.
     */
    private boolean isConsigneFormValid() {
	try {
	    // The consigne and bulletin hours are each normalised by Tools.getDateSpinnerTime against
	    // the service start and end.
	    Date dvdLb = (Date) m_spCgHeureDebut.getValue();
	    Date fvdLb = (Date) m_spCgHeureFin.getValue();
	    Date dvdHb = (Date) m_spBsHeureDebut.getValue();
	    Date fvdHb = (Date) m_spBsHeureFin.getValue();
	    Date debCg = Tools.getDateSpinnerTime(dvdLb, m_cache
		    .getDebutService(), true);
	    Date finCg = Tools.getDateSpinnerTime(fvdLb, m_cache.getFinService(),
		    false);
	    Date debBs = Tools.getDateSpinnerTime(dvdHb, m_cache
		    .getDebutService(), true);
	    Date finBs = Tools.getDateSpinnerTime(fvdHb, m_cache.getFinService(),
		    false);
	    MessagesValidationResult result = new MessagesValidationResult(
		    "Cette consigne n'est pas valide :");
	    // The info line gives the bulletin range, the range the consigne must fit in.
	    result
		    .info(new StringBuffer()
			    .append("La consigne doit être dans l'intervalle du ")
			    .append(Tools.formatDate(debBs, "full"))
			    .append(" ").append(
				    Tools.formatTime(debBs, "short"))
			    .append(" à ").append(
				    Tools.formatDate(finBs, "full")).append(
				    " ").append(
				    Tools.formatTime(finBs, "short"))
			    .append(".").toString());

	    // Without a type no sub-panel exists, so creating or updating a consigne needs one.
	    if (m_cbTypeConsigne.getSelectedItem() == null) {
		result.reject("Le type de consigne n'est définie");
	    }

	    if (debCg.equals(finCg))
		result
			.reject("L'heure de début et l'heure de fin de la consigne sont égales");
	    // After start/end order, the consigne start must not be before the bulletin start and its
	    // end not after the bulletin end; each breach gets its own message with the offending
	    // hour.
	    if (debCg.after(finCg)) {
		result
			.reject("L'heure de début de la consigne est aprés l'heure de fin");
		result
			.info(new StringBuffer()
				.append(
					"    La consigne est définie dans l'intervalle : ")
				.append(Tools.formatDate(debCg, "full"))
				.append(" ").append(
					Tools.formatTime(debCg, "short"))
				.append(" à ").append(
					Tools.formatDate(finCg, "full"))
				.append(" ").append(
					Tools.formatTime(finCg, "short"))
				.append(".").toString());
	    }

	    // vérifie si l'heure de début de la consigne est dans l'intervalle du
	    // bulletin.
	    if (debCg.before(debBs)) {
		// heure de la consigne pas dans l'intervalle du bulletin.
		result
			.reject(new StringBuffer()
				.append("L'heure de début de la consigne ")
				.append(Tools.formatDate(debCg, "full"))
				.append(" ").append(
					Tools.formatTime(debCg, "short"))
				.append(
					" n'est pas dans l'intervalle de l'heure du bulletin")
				.toString());
	    }
	    // vérifie si l'heure de fin de la consigne est dans l'intervalle du
	    // bulletin.
	    if (finCg.after(finBs)) {
		// heure de la consigne pas dans l'intervalle du bulletin.
		result
			.reject(new StringBuffer()
				.append("L'heure de fin de la consigne ")
				.append(Tools.formatDate(finCg, "full"))
				.append(" ").append(
					Tools.formatTime(finCg, "short"))
				.append(
					" n'est pas dans l'intervalle de l'heure du bulletin")
				.toString());
	    }

	    // verifie si la consigne n'existe pas déjà dans le bulletin.
	    BulletinConsigneTableModel tm = (BulletinConsigneTableModel) m_tableConsignes
		    .getModel();
	    // Every other consigne of the table is checked for overlap with the edited hours;
	    // m_consigne is skipped so an edited consigne does not clash with itself, and in new mode
	    // it is null so all rows are compared.
	    List listConsignes = tm.getContentData();
	    for (int i = 0; i < listConsignes.size(); i++) {
		BsConsigne consigne = (BsConsigne) listConsignes.get(i);
		Date bsHourStart = consigne.getHeureDebut();
		Date bsHourEnd = consigne.getHeureFin();
		bsHourStart = Tools.getDateSpinnerTime(bsHourStart, m_cache
			.getDebutService(), true);
		bsHourEnd = Tools.getDateSpinnerTime(bsHourEnd, m_cache
			.getFinService(), false);

		if (!consigne.equals(m_consigne)) {
		    // Against an existing 08:00–10:00, a new 09:00–11:00 is rejected because 10:00 lies
		    // inside it, and a same-start or same-end range is rejected; 10:00–12:00 passes
		    // because only touching ends are allowed.
		    if ((bsHourStart.after(debCg) && bsHourStart.before(finCg))
			    || (bsHourEnd.after(debCg) && bsHourEnd
				    .before(finCg))
			    || (bsHourStart.before(debCg) && bsHourEnd
				    .after(finCg))
			    || (bsHourStart.equals(debCg))
			    || (bsHourEnd.equals(finCg))) {
			result
				.reject("La consigne existe déjà dans cet intervalle");
			// One overlap message is enough, so the scan stops at the first clash.
			break;
		    }
		}
	    }

	    // validation du form du type de consigne
	    if (m_typeConsignePanel.getComponentCount() > 0) {
		// The sub-panel adds its own rejections to the same result, so all messages appear in one
		// dialog.
		JPanel p = (JPanel) m_typeConsignePanel.getComponent(0);
		if (p instanceof SwingRATypeConsigneLibre) {
		    ((SwingRATypeConsigneLibre) p).isFormValid(result);
		} else if (p instanceof SwingRATypeConsigneRepetitive) {
		    ((SwingRATypeConsigneRepetitive) p).isFormValid(result);
		} else if (p instanceof SwingRATypeConsignePointEcole) {
		    ((SwingRATypeConsignePointEcole) p).isFormValid(result);
		}
	    }
	    // Shows the dialog under the product name and returns false when any rule failed.
	    if (result.hasRejections()) {
		ValidationResultPane.showValidationResult(this, m_raUI
			.getProduct().getName(), result);
		return false;
	    } else {
		return true;
	    }
	} catch (RapportActiviteException e) {
	    ToolsUI.showError(this, m_raUI,
		    "Erreur dans la verification de la consigne.", e);
	    return true;
	}

    }

    /**
     * Mode création/ edition d'une consigne.
     * 
     * @param n
     */
    private void setNewFormConsigne(boolean n) {
	if (n) {
	    // Clearing m_consigne before resetting the type combo means the type handler sees no
	    // existing consigne to protect.
	    m_consigne = null;
	    // affichage des bons bouton
	    m_btNewConsigne.setEnabled(true);
	    m_btAddConsigne.setEnabled(true);
	    m_btUpdateConsigne.setEnabled(false);
	    m_btDeleteConsigne.setEnabled(false);
	    // Clean des champs.
	    m_lbConsigne.setText("");
	    // A new consigne defaults to the bulletin's current hours.
	    m_spCgHeureDebut.setValue(m_spBsHeureDebut.getValue());
	    m_spCgHeureFin.setValue(m_spBsHeureFin.getValue());
	    m_cbTypePatrouille.setSelectedIndex(-1);
	    m_cbTypeConsigne.setSelectedIndex(-1);
	    m_cbSecteur.setSelectedIndex(-1);
	    // Clearing the selection keeps the table from pointing at a consigne the form no longer
	    // shows.
	    m_tableConsignes.clearSelection();

	    // The sub-panel is reset and then removed, so the type must be chosen again before a
	    // consigne can be added.
	    if (m_typeConsignePanel.getComponentCount() > 0) {
		JPanel p = (JPanel) m_typeConsignePanel.getComponent(0);
		if (p instanceof SwingRATypeConsigneLibre) {
		    ((SwingRATypeConsigneLibre) p).setTextConsigne(null);
		} else if (p instanceof SwingRATypeConsigneRepetitive) {
		    ((SwingRATypeConsigneRepetitive) p).setConsigneCatalogue(null);
		    ((SwingRATypeConsigneRepetitive) p).setDate(getServiceJournalier().getDateService());
		} else if (p instanceof SwingRATypeConsignePointEcole) {
		    ((SwingRATypeConsignePointEcole) p).setEtablissement(null);
		    ((SwingRATypeConsignePointEcole) p).setTextConsigne(null);
		}
		// Removing the panel leaves it empty until the type combo creates a new one.
		m_typeConsignePanel.remove(p);
		m_typeConsignePanel.repaint();
	    }

	} else {
	    // affichage des bons bouton
	    m_btNewConsigne.setEnabled(true);
	    // Edit mode disables add, so a shown consigne can only be updated, deleted or left through
	    // the new button.
	    m_btAddConsigne.setEnabled(false);
	    m_btUpdateConsigne.setEnabled(true);
	    m_btDeleteConsigne.setEnabled(true);
	}
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        m_lbMain = new javax.swing.JLabel();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        logipolLabel9 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_lbBulletin = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbBrigade = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel10 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel11 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbEquipage = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_lbMain1 = new javax.swing.JLabel();
        logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_tableConsignes = new com.telroren.logipol.component.swing.LogipolTable();
        logipolLabel14 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_lbConsigne = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel13 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel6 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel8 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel12 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbTypeConsigne = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_cbTypePatrouille = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_btNewConsigne = new com.telroren.logipol.component.swing.LogipolButton();
        m_btAddConsigne = new com.telroren.logipol.component.swing.LogipolButton();
        m_btUpdateConsigne = new com.telroren.logipol.component.swing.LogipolButton();
        m_btDeleteConsigne = new com.telroren.logipol.component.swing.LogipolButton();
        m_typeConsignePanel = new javax.swing.JPanel();
        logipolLabel15 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbSecteur = new com.telroren.logipol.component.swing.LogipolComboBox();
        logipolLabel7 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_spBsHeureDebut = new com.telroren.logipol.component.swing.LogipolTimePicker();
        m_lblBsHeureDebut = new com.telroren.logipol.component.swing.LogipolLabel();
        m_spBsHeureFin = new com.telroren.logipol.component.swing.LogipolTimePicker();
        m_lblBsHeureFin = new com.telroren.logipol.component.swing.LogipolLabel();
        m_spCgHeureDebut = new com.telroren.logipol.component.swing.LogipolTimePicker();
        m_lblCgHeureDebut = new com.telroren.logipol.component.swing.LogipolLabel();
        m_spCgHeureFin = new com.telroren.logipol.component.swing.LogipolTimePicker();
        m_lblCgHeureFin = new com.telroren.logipol.component.swing.LogipolLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        m_agents = new javax.swing.JTextArea();
        m_modifyAgents = new com.telroren.logipol.component.swing.LogipolButton();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();

        // Absolute layout: every widget is placed by the pixel coordinates given with it below.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_lbMain.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_lbMain.setForeground(new java.awt.Color(0, 0, 192));
        m_lbMain.setText("Bulletin de service ..........");
        // Placeholder text; init replaces it with the service date and poste.
        add(m_lbMain, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 5, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375, 1));

        logipolLabel9.setText("Bulletin n°");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 50, 20));

        m_lbBulletin.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192)));
        m_lbBulletin.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
        add(m_lbBulletin, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 30, 80, 20));

        logipolLabel4.setText("Brigade");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(148, 30, 40, 20));

        m_cbBrigade.setRenderer(new BrigadeCbRenderer());
        // Changing the brigade reloads the équipage list through cbBrigadeActionPerformed.
        m_cbBrigade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbBrigadeActionPerformed(evt);
            }
        });

        add(m_cbBrigade, new org.netbeans.lib.awtextra.AbsoluteConstraints(192, 30, 244, 20));

        logipolLabel10.setText("Vacation de");
        add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(445, 30, 65, 20));

        logipolLabel11.setText("à");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 30, 15, 20));

        logipolLabel1.setText("Agent(s)");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 54, 42, 20));

        m_cbEquipage.setRenderer(new EquipageCbRenderer());
        // Choosing an équipage clears the agent list through cbEquipageActionPerformed.
        m_cbEquipage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbEquipageActionPerformed(evt);
            }
        });

        add(m_cbEquipage, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 55, 174, 20));

        m_lbMain1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_lbMain1.setForeground(new java.awt.Color(0, 0, 192));
        m_lbMain1.setText("Consignes");
        add(m_lbMain1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 104, -1, -1));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 120, 375, 1));

        // This model is the one every method casts to BulletinConsigneTableModel.
        m_tableConsignes.setModel(new BulletinConsigneTableModel());
        // A click shows the clicked consigne in the form.
        m_tableConsignes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableConsignesMouseClicked(evt);
            }
        });

        add(m_tableConsignes, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 312, 640, 88));

        logipolLabel14.setText("Consigne n°");
        add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 130, 60, 20));

        m_lbConsigne.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192)));
        m_lbConsigne.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
        add(m_lbConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 130, 80, 20));

        logipolLabel13.setText("Vacation de");
        add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(444, 130, 65, 20));

        logipolLabel6.setText("à");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 130, 15, 20));

        logipolLabel8.setText("Type de patrouille");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(148, 130, 90, 20));

        logipolLabel12.setText("Secteur");
        add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(146, 154, -1, 20));

        m_cbTypeConsigne.setAutoscrolls(true);
        m_cbTypeConsigne.setRenderer(new TypeConsigneCbRenderer());
        // The type handler builds the type sub-panel and protects the type of an existing
        // consigne.
        m_cbTypeConsigne.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbTypeConsigneActionPerformed(evt);
            }
        });

        add(m_cbTypeConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 154, 90, 20));

        m_cbTypePatrouille.setRenderer(new TypePatrouilleCbRenderer());
        add(m_cbTypePatrouille, new org.netbeans.lib.awtextra.AbsoluteConstraints(238, 130, 198, 20));

        m_btNewConsigne.setToolTipText("Nouvelle consigne");
        m_btNewConsigne.setText("Nouveau");
        m_btNewConsigne.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btNewConsigneActionPerformed(evt);
            }
        });

        add(m_btNewConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(326, 154, 80, -1));

        m_btAddConsigne.setToolTipText("Ajoute la consigne dans la liste des consignes");
        m_btAddConsigne.setText("Ajouter");
        m_btAddConsigne.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btAddConsigneActionPerformed(evt);
            }
        });

        add(m_btAddConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(408, 154, 72, -1));

        m_btUpdateConsigne.setToolTipText("Modifie la consigne sélectionnée");
        m_btUpdateConsigne.setText("Modifier");
        m_btUpdateConsigne.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btUpdateConsigneActionPerformed(evt);
            }
        });

        add(m_btUpdateConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(482, 154, 72, -1));

        m_btDeleteConsigne.setToolTipText("Supprime la consigne sélectionnée");
        m_btDeleteConsigne.setText("Supprimer");
        m_btDeleteConsigne.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btDeleteConsigneActionPerformed(evt);
            }
        });

        add(m_btDeleteConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(556, 154, 85, -1));

        // Container for the type-specific sub-panel, filled by displayTypeConsigne.
        m_typeConsignePanel.setBackground(new java.awt.Color(255, 255, 255));
        m_typeConsignePanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192)));
        add(m_typeConsignePanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 180, 640, 128));

        logipolLabel15.setText("Consigne");
        add(logipolLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 154, -1, 20));

        m_cbSecteur.setRenderer(new SecteurCbRenderer());
        add(m_cbSecteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 154, 130, 20));

        logipolLabel7.setText("Equipage");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 54, -1, 20));

        // Each picker has its day label placed just above it, matching the pairs used by
        // adjustTimePickerDayHint.
        add(m_spBsHeureDebut, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 30, 50, 20));

        m_lblBsHeureDebut.setText("Jour 1");
        add(m_lblBsHeureDebut, new org.netbeans.lib.awtextra.AbsoluteConstraints(512, 16, -1, -1));

        add(m_spBsHeureFin, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 30, 50, 20));

        m_lblBsHeureFin.setText("Jour 2");
        add(m_lblBsHeureFin, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 16, -1, -1));

        add(m_spCgHeureDebut, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 130, 50, 20));

        m_lblCgHeureDebut.setText("Jour 1");
        add(m_lblCgHeureDebut, new org.netbeans.lib.awtextra.AbsoluteConstraints(512, 116, -1, -1));

        add(m_spCgHeureFin, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 130, 50, 20));

        m_lblCgHeureFin.setText("Jour 2");
        add(m_lblCgHeureFin, new org.netbeans.lib.awtextra.AbsoluteConstraints(592, 116, -1, -1));

        // Not editable: agents are changed only through the dialog behind the modify button.
        m_agents.setEditable(false);
        m_agents.setFont(SwingConstants.LOGIPOL_FONT);
        m_agents.setForeground(SwingConstants.LOGIPOL_BLUE);
        jScrollPane1.setViewportView(m_agents);

        add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(318, 56, 240, 54));

        m_modifyAgents.setText("Modifier");
        m_modifyAgents.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_modifyAgentsActionPerformed(evt);
            }
        });

        add(m_modifyAgents, new org.netbeans.lib.awtextra.AbsoluteConstraints(564, 58, 76, -1));

        // The "ou" label sits between the équipage combo and the agent list, which are used one or
        // the other.
        logipolLabel2.setText("ou");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(242, 54, 18, 20));

    }
    
    // </editor-fold>//GEN-END:initComponents

    private void m_modifyAgentsActionPerformed(java.awt.event.ActionEvent evt) {
	// After the dialog, a non-empty agent list clears any selected équipage, keeping équipage and
	// agents exclusive.
	modifyAgents();
	if (m_selectedAgentList.size() > 0 && m_cbEquipage.getSelectedItem() != null) {
	    m_cbEquipage.setSelectedIndex(-1);	    
	}
	// The change is recorded even when the dialog was cancelled.
	m_modifyChecker.change();
    }

    private void tableConsignesMouseClicked(java.awt.event.MouseEvent evt) {
	// Single selection mode makes the selected row the clicked one; only a non-null consigne is
	// shown.
	int selectedRow = m_tableConsignes.getSelectedRow();
	BulletinConsigneTableModel tm = (BulletinConsigneTableModel) m_tableConsignes
		.getModel();
	BsConsigne consigne = (BsConsigne) tm.getRow(selectedRow);
	if (consigne != null) {
	    displayConsigne(consigne);
	}
    }

    private void btDeleteConsigneActionPerformed(java.awt.event.ActionEvent evt) {
	// Deletion acts on the selected row; with no consigne there, an info message asks for a
	// selection.
	int selectedRow = m_tableConsignes.getSelectedRow();
	BulletinConsigneTableModel tm = (BulletinConsigneTableModel) m_tableConsignes
		.getModel();
	BsConsigne consigne = (BsConsigne) tm.getRow(selectedRow);
	if (consigne != null) {
	    String id = consigne.getIdentifiant();
	    if (id == null) {
		id = "";
	    }
	    // Nothing is deleted unless the user confirms, and nothing happens for a bulletin not yet
	    // created.
	    if (ToolsUI.showYesNo(this, m_raUI,
		    "Voulez-vous supprimer la consigne sélectionnée ?")) {
		if (m_bulletin != null) {
		    try {
			// The table is emptied, the consigne deleted through the module, and the table
			// reloaded from the bulletin's updated list.
			tm.empty();
			ModuleRapportActivite mod = (ModuleRapportActivite) m_raUI
				.getModule();
			mod.deleteConsigne(m_bulletin, consigne);
			tm.chargeList(m_bulletin.getListBsConsigne());
			m_modifyChecker.change();
			
			List listConsignes = m_bulletin.getListBsConsigne();
			// After deletion the first remaining consigne is shown in edit mode; with none left
			// the form goes to new mode.
			if (listConsignes.size() > 0) {
			    m_tableConsignes.setRowSelectionInterval(0, 0);
			    displayConsigne((BsConsigne) listConsignes.get(0));
			    setNewFormConsigne(false);
			} else {
			    setNewFormConsigne(true);
			}
			
		    } catch (RapportActiviteException e) {
			ToolsUI
				.showError(this, m_raUI,
					"Erreur dans la suppression de la consigne.",
					e);
		    } catch (DataAccessException e) {
			ToolsUI
				.showError(this, m_raUI,
					"Erreur dans la suppression de la consigne.",
					e);
		    } catch (UnauthorizedOperationException e) {
			ToolsUI
				.showError(this, m_raUI,
					"Erreur dans la suppression de la consigne.",
					e);
		    }
		}
	    }
	} else {
	    ToolsUI
		    .showInfo(this, m_raUI,
			    "Selectionnez une consigne pour la supprimer.");
	}

    }

    private void btUpdateConsigneActionPerformed(java.awt.event.ActionEvent evt) {
	// The consigne fields are checked here, and updateConsigne checks them again together with the
	// bulletin fields before writing.
	if (isConsigneFormValid()) {
	    try {
		updateConsigne();
		BulletinConsigneTableModel tm = (BulletinConsigneTableModel) m_tableConsignes
			.getModel();
		// The table is reloaded from the bulletin so it shows the stored values.
		tm.empty();
		if (m_bulletin != null) {
		    tm.chargeList(m_bulletin.getListBsConsigne());
		    // The updated consigne stays shown in edit mode.
		    setNewFormConsigne(false);
		    m_modifyChecker.change();
		}
	    } catch (DataAccessException e) {
		ToolsUI.showError(this, m_raUI,
			"Erreur dans l'ajout de la consigne.", e);
	    } catch (UnauthorizedOperationException e) {
		ToolsUI.showError(this, m_raUI,
			"Erreur dans l'ajout de la consigne.", e);
	    }
	}
    }

    private void btAddConsigneActionPerformed(java.awt.event.ActionEvent evt) {
	// The consigne fields are checked here, and createConsigne checks them again together with the
	// bulletin fields, creating the bulletin if needed.
	if (isConsigneFormValid()) {
	    try {
		createConsigne();
		BulletinConsigneTableModel tm = (BulletinConsigneTableModel) m_tableConsignes
			.getModel();
		tm.empty();
		// After createConsigne the bulletin exists unless its creation failed, so the table is
		// reloaded only then.
		if (m_bulletin != null) {
		    tm.chargeList(m_bulletin.getListBsConsigne());
		    // Edit mode on the new consigne, only when it was created.
		    if (m_consigne != null) {
			setNewFormConsigne(false);
		    }
		    m_modifyChecker.change();
		}

	    } catch (DataAccessException e) {
		ToolsUI.showError(this, m_raUI,
			"Erreur dans l'ajout de la consigne.", e);
	    } catch (UnauthorizedOperationException e) {
		ToolsUI.showError(this, m_raUI,
			"Erreur dans l'ajout de la consigne.", e);
	    }
	}
    }

    private void btNewConsigneActionPerformed(java.awt.event.ActionEvent evt) {
	// Clears the form for a new consigne without touching the table data.
	setNewFormConsigne(true);
    }

    private void cbTypeConsigneActionPerformed(java.awt.event.ActionEvent evt) {
	TypeConsigne tc = (TypeConsigne) m_cbTypeConsigne.getSelectedItem();
	// A null type, as after a reset to index -1, is ignored.
	if (tc != null) {
	    // An existing consigne keeps its type: picking type 0 for a type 1 consigne shows a
	    // message and puts the combo back on type 1.
	    if (m_consigne != null
		    && m_consigne.getTypeConsigne() != tc.getNum()) {
		ToolsUI
			.showInfo(
				this,
				m_raUI,
				"Vous ne pouvez pas modifier le type de consigne d'une consigne existante.\nSupprimez la consigne pour cela.");
		Map<Long, TypeConsigne> listTypeConsignes = Tools
			.getListTypeConsigne();
		tc = listTypeConsignes.get(new Long(m_consigne
			.getTypeConsigne()));
		m_cbTypeConsigne.setSelectedItem(tc);
	    } else {
		// Otherwise the sub-panel for the chosen type is built and filled from m_consigne when one
		// is shown.
		displayTypeConsigne(tc.getNum(), m_consigne);
	    }
	}
    }

    private void cbEquipageActionPerformed(java.awt.event.ActionEvent evt) {
	// Only a real selection clears the agents; resetting the équipage to none leaves them.
	if (m_cbEquipage.getSelectedItem() != null) {
	    // Un équipage sélectionné remplace la liste des agents.
	    m_selectedAgentList.clear();
	    updateBulletinAgentList();
	}
    }

    private void cbBrigadeActionPerformed(java.awt.event.ActionEvent evt) {

	try {
	    // The équipage list follows the newly selected brigade.
	    updateListEquipage();
	    updateListAgent();
	} catch (UnauthorizedOperationException e) {
	    // A missing right is reported as an access error for brigade management.
	    ToolsUI.showAcces(m_raUI, "Gestion des brigade", e);
	}
    }

    private void modifyAgents() {
	Brigade b = (Brigade) m_cbBrigade.getSelectedItem();
	// The candidate agents depend on the brigade, so the dialog needs a brigade first.
	if (b == null) {
	    JOptionPane.showMessageDialog(m_raUI.getFrame(),
		    "Aucune brigade sélectionnée", "Brigade manquante",
		    JOptionPane.WARNING_MESSAGE);
	    return;
	}

	try {

	    ModalDialog d = new ModalDialog(m_raUI.getFrame(),
		    "Agents du bulletin");
	    Agent a = ((ModuleRapportActivite) m_raUI.getModule())
		    .getCurrentAgent();
	    // Candidates are the present agents of the selected brigade, with the current agent and
	    // the current selection passed in.
	    List agentList = getBrigadeAgentList();
	    List brigadeList = new ArrayList();
	    brigadeList.add(b);

	    AgentSelectionPane asp = new AgentSelectionPane(d, agentList,
		    brigadeList, m_cache.getCurrentDateService(), a,
		    m_selectedAgentList);

	    asp.setAgentTitle("Agent courant");
	    asp.setSelectionTitle("Concerné par le bulletin ");
	    d.setContentPane(asp);
	    // The dialog is shown before its status is read, and the selection is taken only when it
	    // reports OK.
	    d.show();
	    // 1 : sélection validée
	    if (asp.getStatus() == AgentSelectionPane.OK) {
		// The list returned by the dialog replaces m_selectedAgentList, and the text is rebuilt
		// from it.
		m_selectedAgentList = asp.getSelectedAgentList();
		m_modifyChecker.change();
		updateBulletinAgentList();
	    }
	} catch (DataAccessException e) {
	    // Data and authorisation errors are both logged and shown, and the selection stays
	    // unchanged.
	    m_raUI
		    .getLogger()
		    .log(
			    Level.SEVERE,
			    "Erreur lors de l'édition de la liste des agents concernés",
			    e);
	    m_raUI.displayError(
		    "Erreur lors de l'édition de la liste des agents concernés",
		    e);
	} catch (UnauthorizedOperationException e) {
	    m_raUI
		    .getLogger()
		    .log(
			    Level.SEVERE,
			    "Erreur lors de l'édition de la liste des agents concernés",
			    e);
	    m_raUI.displayError(
		    "Erreur lors de l'édition de la liste des agents concernés",
		    e);
	}
    }
}
