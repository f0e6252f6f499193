/*
 * A Swing panel lists every agent with one professional card record, and below the table is a form
 * for editing the selected card. The constructor builds the widgets, loads the agents sorted by
 * name, pairs each agent with the first record the module returns for them, and hands these pairs
 * to the table model. Selecting a row clears the form, fills it from that pair and sets the
 * buttons on a side panel. saveCarte writes the form back into the record and saves it.
 * nouvelleCarte asks the module for a fresh record. setSide must run before any row is selected,
 * because afficheCarte calls the side panel without a null check.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentInvalidStateException;
import com.telroren.logipol.model.AgentRegistreCartePro;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.agent.AgentException;
import com.telroren.logipol.module.agent.ModuleAgent;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.telroren.logipol.util.swing.imageviewer.ImageViewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements LogipolTableListener so the table can report layout changes, which onChangeTable then
 * stores as a user parameter.
 */
public class SwingAgentCartesProMain extends JPanel implements IRefreshable,
	LogipolTableListener
{

    /** Serial Version */
    private static final long serialVersionUID = -3991371948131702572L;

    /**
     * The owning UI. It supplies the agent module, user parameters, the logger, error dialogs,
     * printing and the image helper.
     */
    protected SwingAgentUI m_agentUI;

    /** cote droite */
    private SwingAgentCartesProSide side;

    /** Clé pour stocker le paramétrage de la table */
    private static final String TABLE_ID = "table.agentCartPro.liste";

    /** Carte sélectionnée */
    private CartesPro carte;

    /**
     * Shown only when the card has neither a restitution date nor a loss date and isValid()
     * returns false, because infoCarte checks this case last.
     */
    private static String INFO_CARTE_NON_VALID = "La carte n'est plus valide car elle à plus de 10 ans. Il faut la renouveller.";

    private String INFO_CARTE_PERDU = "La carte à été perdue.";

    private String INFO_CARTE_RENDU = "La carte à été rendue par l'agent.";

    private ImageViewer imageViewer1;

    private LogipolHorizontalLine logipolHorizontalLine1;

    private LogipolHorizontalLine logipolHorizontalLine2;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel3;

    private LogipolLabel logipolLabel4;

    private LogipolLabel logipolLabel6;

    private LogipolLabel logipolLabel7;

    private LogipolLabel logipolLabel8;

    private LogipolComboBox m_cbRenduCarte;

    private LogipolDatePicker m_dtDelivrance;

    private LogipolDatePicker m_dtRendu;

    private LogipolLabel m_lblInformation;

    private JLabel m_lblTitle;

    private LogipolTable m_tblRegistresCartesPro;

    private LogipolTextField m_txtAgent;

    private LogipolTextField m_txtMatricule;

    private LogipolTextField m_txtNumeroCarte;

    /**
     * One table row: an agent and at most one card record. carte stays null when the module
     * returned no card for the agent.
     */
    class CartesPro
    {

	Agent agent;

	AgentRegistreCartePro carte;

    }

    /** Creates new form  */
    public SwingAgentCartesProMain(SwingAgentUI agentUI)
	    throws AgentException
    {
	// Must be assigned before getParametreUser and initAgentsList below, because both go through
	// the owning UI.
	m_agentUI = agentUI;
	initComponents();

	m_lblInformation.setVerticalAlignment(SwingConstants.TOP);
	// Préparation du modèle de la liste
	RegistreCartesProTableModel model = new RegistreCartesProTableModel();

	m_tblRegistresCartesPro.setStyle(4);

	// Paramètrage de la sélection
	m_tblRegistresCartesPro.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	// Paramètrage du modèle
	m_tblRegistresCartesPro.setModel(model);
	// After this, layout changes reach onChangeTable, which saves them under TABLE_ID.
	m_tblRegistresCartesPro.setTableListener(this);

	// Chargement de la préférence utilisateur
	String utc = m_agentUI.getParametreUser(TABLE_ID, "");
	// Restores the saved table layout, with "" as the default when the user has none yet.
	m_tblRegistresCartesPro.setUserConfig(utc);

	// Remplissage des données
	initAgentsList();

	// Initiatlistation combo-box
	m_cbRenduCarte.addItem("");
	// The item order is relied on elsewhere: index 0 means still held, 1 means returned, and 2
	// means lost or stolen. saveCarte and afficheCarte test these indexes.
	m_cbRenduCarte.addItem("Carte rendue");
	m_cbRenduCarte.addItem("Carte perdue/volée");

	// side is still null here, so only the form fields are reset. setSide later disables the print
	// button itself.
	clearCarte();
    }

    public void setSide(SwingAgentCartesProSide side)
    {
	this.side = side;
	// Only the print button is disabled here; the other buttons keep their current state until a
	// row is selected.
	side.enableBoutonPrintCarte(false);
    }

    /**
     * Resets the form to a no-selection state. The agent and matricule fields are read-only, while
     * the card number and delivery date stay editable.
     */
    private void clearCarte()
    {
	m_dtRendu.setEnabled(false);
	m_txtAgent.setText("");
	m_txtAgent.setEnabled(false);
	m_txtMatricule.setText("");
	m_txtMatricule.setEnabled(false);
	m_txtNumeroCarte.setText("");
	m_cbRenduCarte.setSelectedIndex(0);
	m_dtDelivrance.setDate(null);
	m_dtRendu.setDate(null);
	if (side != null)
	{
	    side.enableBoutonPrintCarte(false);
	    side.enableBoutonHistorique(false);
	    side.enableBoutonNouvelleCarte(false);
	    side.enableBoutonEnregistrer(false);
	}
	infoCarte(null);
    }

    /**
     * Picks one message with a fixed priority: returned, then lost, then invalid. For example, a
     * card with both a restitution date and a loss date shows the returned message, and a null
     * card leaves the label empty.
     */
    private void infoCarte(AgentRegistreCartePro carteRecu)
    {
	// Initalisation info.
	m_lblInformation.setText("");
	if (carteRecu != null)
	{
	    if (carteRecu.getDateRestitution() != null)
	    {
		m_lblInformation.setText(INFO_CARTE_RENDU);
	    } else if (carteRecu.getDatePerteVol() != null)
	    {
		m_lblInformation.setText(INFO_CARTE_PERDU);
	    } else if (!carteRecu.isValid())
	    {
		m_lblInformation.setText(INFO_CARTE_NON_VALID);
	    }
	}
    }

    public void refresh()
    {

    }

    private void initAgentsList() throws AgentException
    {
	try
	{
	    ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
	    List agents = module.getAgents();
	    // Sorts by the label "nom prenom", so a row's position follows the surname first. A null
	    // entry sorts with an empty label.
	    SwingUtil.sort(agents, new LabelProviderAdapter()
	    {
		public String getLabel(Object o)
		{
		    if (o == null) { return ""; }
		    Agent agent = (Agent) o;
		    return new StringBuffer().append(agent.getNom()).append(" ")
			    .append(agent.getPrenom()).toString();
		}
	    });
	    List appel = new ArrayList();
	    for (int i = 0; i < agents.size(); i++)
	    {
		Agent agent = (Agent) agents.get(i);

		SwingAgentCartesProMain.CartesPro cp = new SwingAgentCartesProMain.CartesPro();
		cp.agent = agent;
		// The module is called once per agent, and only the first element of the returned list is
		// kept for the row.
		List lCarte = module.getCartesPro(agent);
		// With an empty list the pair keeps carte null; the agent is still listed and can later
		// receive a card through nouvelleCarte.
		if (lCarte.size() != 0)
		{
		    cp.carte = (AgentRegistreCartePro) lCarte.get(0);
		}
		appel.add(cp);
	    }
	    ((RegistreCartesProTableModel) m_tblRegistresCartesPro
		    .getModel()).chargeList(appel);
	} catch (AgentException eA)
	{
	    // On failure the error is logged and shown, and the table keeps no data. The exception is
	    // not passed on, so the constructor still completes.
	    m_agentUI.getLogger().log(
		    Level.SEVERE,
		    "Erreur lors de la récupération de la liste des agents.",
		    eA);
	    m_agentUI.displayError(
		    "Erreur lors de la récupération de la liste des agents.",
		    eA);
	}
    }

    private void initComponents()
    {
	// GEN-BEGIN:initComponents
	m_lblTitle = new JLabel();

	logipolHorizontalLine2 = new LogipolHorizontalLine();

	m_tblRegistresCartesPro = new LogipolTable();

	imageViewer1 = new ImageViewer();
	logipolHorizontalLine1 = new LogipolHorizontalLine();

	logipolLabel1 = new LogipolLabel();

	m_txtMatricule = new LogipolTextField();

	logipolLabel2 = new LogipolLabel();

	m_txtAgent = new LogipolTextField();

	logipolLabel3 = new LogipolLabel();

	m_txtNumeroCarte = new LogipolTextField();

	logipolLabel4 = new LogipolLabel();

	m_dtRendu = new LogipolDatePicker();

	m_dtDelivrance = new LogipolDatePicker();

	m_cbRenduCarte = new LogipolComboBox();

	logipolLabel6 = new LogipolLabel();

	m_lblInformation = new LogipolLabel();

	logipolLabel7 = new LogipolLabel();

	logipolLabel8 = new LogipolLabel();

	// The panel has a fixed 640×380 size with absolute pixel positions, so every component below
	// is placed by hand and will not reflow.
	setMaximumSize(new Dimension(640, 380));
	setMinimumSize(new Dimension(640, 380));
	setOpaque(false);
	setPreferredSize(new Dimension(640, 380));
	setLayout(new AbsoluteLayout());

	m_lblTitle.setFont(new Font("MS Sans Serif", 1, 12));
	m_lblTitle.setForeground(new Color(0, 0, 192));
	m_lblTitle.setText("Registre des Cartes Professionnelles");
	add(m_lblTitle, new AbsoluteConstraints(10, 3, 250, -1));

	add(logipolHorizontalLine2, new AbsoluteConstraints(5, 20, 325, -1));

	// A mouse click also reloads the form, even on the row that is already selected. This throws
	// away any values typed in but not yet saved.
	m_tblRegistresCartesPro.addMouseListener(new MouseAdapter()
	{
	    public void mouseClicked(MouseEvent evt)
	    {
		m_tblRegistresCartesProMouseClicked(evt);
	    }
	});

	// Selection changes from the keyboard reach the same reload path as clicks.
	m_tblRegistresCartesPro.addListSelectionListener(new ListSelectionListener()
	{
	    public void valueChanged(ListSelectionEvent evt)
	    {
		m_tblRegistresCartesProValueChanged(evt);
	    }
	});

	add(m_tblRegistresCartesPro, new AbsoluteConstraints(10, 30, 450,
		250));

	imageViewer1.setBorder(BorderFactory.createLineBorder(new Color(0,
		0, 0)));
	add(imageViewer1, new AbsoluteConstraints(525, 290, 110, 110));

	add(logipolHorizontalLine1, new AbsoluteConstraints(5, 284, 630, -1));

	logipolLabel1.setBorder(BorderFactory.createLineBorder(new Color(0,
		0, 0)));
	logipolLabel1.setIcon(new ImageIcon(getClass().getResource(
		"/com/telroren/logipol/module/agent/ui/impl/swing/resources/cartePoliceRecto.gif")));
	add(logipolLabel1, new AbsoluteConstraints(465, 30, 170, 250));

	// The placeholder text is replaced when clearCarte runs at the end of the constructor.
	m_txtMatricule.setText("logipolTextField1");
	add(m_txtMatricule, new AbsoluteConstraints(15, 305, 105, -1));

	logipolLabel2.setFocusable(false);
	logipolLabel2.setText("Matricule");
	add(logipolLabel2, new AbsoluteConstraints(15, 295, 60, 10));

	m_txtAgent.setText("logipolTextField1");
	add(m_txtAgent, new AbsoluteConstraints(130, 305, 175, -1));

	logipolLabel3.setFocusable(false);
	logipolLabel3.setText("Agent");
	add(logipolLabel3, new AbsoluteConstraints(130, 295, 110, 10));

	m_txtNumeroCarte.setText("logipolTextField1");
	add(m_txtNumeroCarte, new AbsoluteConstraints(15, 340, 175, -1));

	logipolLabel4.setFocusable(false);
	logipolLabel4.setText("Rendue/Perdue");
	add(logipolLabel4, new AbsoluteConstraints(320, 295, 110, 10));

	add(m_dtRendu, new AbsoluteConstraints(320, 340, -1, -1));

	add(m_dtDelivrance, new AbsoluteConstraints(200, 340, -1, -1));

	// Keeps the return/loss date picker in step with the combo choice.
	m_cbRenduCarte.addChangeListener(new ChangeListener()
	{
	    public void stateChanged(ChangeEvent evt)
	    {
		m_cbRenduCarteStateChanged(evt);
	    }
	});

	add(m_cbRenduCarte, new AbsoluteConstraints(320, 305, 190, -1));

	logipolLabel6.setFocusable(false);
	logipolLabel6.setText("Le");
	add(logipolLabel6, new AbsoluteConstraints(320, 330, 15, 10));

	m_lblInformation.setVerticalTextPosition(1);
	add(m_lblInformation, new AbsoluteConstraints(15, 370, 505, 30));

	logipolLabel7.setFocusable(false);
	logipolLabel7.setText("Numéro de carte");
	add(logipolLabel7, new AbsoluteConstraints(15, 330, 110, 10));

	logipolLabel8.setFocusable(false);
	logipolLabel8.setText("Date de délivrance");
	add(logipolLabel8, new AbsoluteConstraints(200, 330, 110, 10));

	// GEN-END:initComponents
    }

    private void m_tblRegistresCartesProMouseClicked(MouseEvent evt)
    {
	// GEN-FIRST:event_m_tblRegistresCartesProMouseClicked
	changeSelectedItemDansListe();
    }// GEN-LAST:event_m_tblRegistresCartesProMouseClicked

    /**
     * Index 0 disables the date picker and clears its date. Choosing 1 or 2 enables the picker and
     * keeps any date already entered.
     */
    private void m_cbRenduCarteStateChanged(ChangeEvent evt)
    {
	// GEN-FIRST:event_m_cbRenduCarteStateChanged
	if (m_cbRenduCarte.getSelectedIndex() == 0)
	{
	    // Bloque la date
	    m_dtRendu.setEnabled(false);
	    m_dtRendu.setDate(null);
	} else
	{
	    // Débloque la date
	    m_dtRendu.setEnabled(true);
	}
    }// GEN-LAST:event_m_cbRenduCarteStateChanged

    private void m_tblRegistresCartesProValueChanged(ListSelectionEvent evt)
    {
	// GEN-FIRST:event_m_tblRegistresCartesProValueChanged
	changeSelectedItemDansListe();
    }// GEN-LAST:event_m_tblRegistresCartesProValueChanged

    private void changeSelectedItemDansListe()
    {
	int rowSelection = m_tblRegistresCartesPro.getSelectedRow();
	// Clearing first ensures that a row without a card shows no number or dates left over from the
	// previous row.
	clearCarte();
	carte = (CartesPro) ((RegistreCartesProTableModel) m_tblRegistresCartesPro
		.getModel()).getRow(rowSelection);
	afficheCarte();
    }

    public void invalidateForm()
    {

    }

    public void validateForm()
    {

    }

    public void clear()
    {

    }

    public void ouvreDecret()
    {
	try
	{
	    // A failure is only printed to the error stream; the user gets no dialog here.
	    m_agentUI.openDecret();
	} catch (AgentException e)
	{
	    e.printStackTrace();
	}
    }

    public void ouvreSiteImprimerie()
    {
	try
	{
	    m_agentUI.openSite();
	} catch (AgentException e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * Called by the table after a layout change; the stored string is read back in the
     * constructor.
     */
    public void onChangeTable(LogipolTable table)
    {
	String utc = table.getUserConfig();
	// Enregistrement du paramétrage de la table
	m_agentUI.setParametreUser(TABLE_ID, utc);
    }

    private void afficheCarte()
    {
	if (carte != null)
	{
	    // Affiche le nom de l'agent et la matricule.
	    m_txtAgent.setText(new StringBuffer().append(carte.agent.getNom())
		    .append(" ").append(carte.agent.getPrenom()).toString());
	    m_txtMatricule.setText(carte.agent.getMatricule());
	    // The flag is true when the agent has no card, or when the card was returned or lost. It
	    // enables "new card" and disables "save". For example, an open card gives save on and new
	    // off, and a card with a restitution date gives save off and new on.
	    boolean nouvelleCarte = carte.carte == null;
	    if (carte.carte != null)
	    {
		m_txtNumeroCarte.setText(carte.carte.getNumeroCarte());
		m_dtDelivrance.setDate(carte.carte.getDateDelivrance());
		// The single picker shows the restitution date, or the loss date if there is no
		// restitution date.
		Date date = carte.carte.getDateRestitution();
		if (date == null)
		{
		    date = carte.carte.getDatePerteVol();
		}
		m_dtRendu.setDate(date);
		if (carte.carte.getDateRestitution() != null)
		{
		    m_cbRenduCarte.setSelectedIndex(1);
		}
		// When both dates are set, index 2 wins because it is applied last, while the picker keeps
		// showing the restitution date.
		if (carte.carte.getDatePerteVol() != null)
		{
		    m_cbRenduCarte.setSelectedIndex(2);
		}
		if (date != null)
		{
		    nouvelleCarte = true;
		}
		// Re-enables the picker that clearCarte disabled, but only when the card is marked
		// returned or lost.
		if (m_cbRenduCarte.getSelectedIndex() != 0)
		{
		    m_dtRendu.setEnabled(true);
		}
	    }
	    // Printing needs an existing record. side must already be set.
	    side.enableBoutonPrintCarte(carte.carte != null);
	    side.enableBoutonNouvelleCarte(nouvelleCarte);
	    side.enableBoutonEnregistrer(!nouvelleCarte);
	    // Affiche l'information sur l'état de la carte.
	    infoCarte(carte.carte);
	    try
	    {
		// If the image setup fails, the viewer is hidden and the stack trace is printed, but the
		// rest of the form stays filled.
		initImageViewer();
		imageViewer1.setVisible(true);
	    } catch (AgentException e)
	    {
		imageViewer1.setVisible(false);
		e.printStackTrace();
	    }
	}
    }

    /**
     * Function pour enregistrer la carte.
     */
    void saveCarte()
    {
	// Enregistre info
	if (carte.carte != null)
	{
	    // Runs only when the selected pair has a record. The number and delivery date are always
	    // overwritten. The picker date goes to the restitution date for index 1 or to the loss
	    // date for index 2. Index 0 writes neither date, so dates already stored are left as they
	    // are.
	    AgentRegistreCartePro ag = carte.carte;
	    ag.setNumeroCarte(m_txtNumeroCarte.getText());
	    ag.setDateDelivrance(m_dtDelivrance.getDate());
	    if (m_cbRenduCarte.getSelectedIndex() != 0)
	    {
		Date date = m_dtRendu.getDate();
		if (m_cbRenduCarte.getSelectedIndex() == 1)
		{
		    ag.setDateRestitution(date);
		} else
		{
		    ag.setDatePerteVol(date);
		}
	    }
	    try
	    {
		// Any of the three save failures is logged and shown, and the method returns before the
		// table model is told to refresh. A pair without a record skips saving but still refreshes
		// the table.
		ag.save();
	    } catch (AgentInvalidStateException e)
	    {
		afficheErreurEnregistrement(e);
		return;
	    } catch (DataAccessException e)
	    {
		afficheErreurEnregistrement(e);
		return;
	    } catch (UnauthorizedOperationException e)
	    {
		afficheErreurEnregistrement(e);
		return;
	    }
	}
	((RegistreCartesProTableModel) m_tblRegistresCartesPro
		.getModel()).fireTableDataChanged();
    }

    /**
     * Shared by the save failure paths: the error is logged at SEVERE level and also shown to the
     * user.
     */
    private void afficheErreurEnregistrement(Exception e)
    {
	m_agentUI.getLogger().log(Level.SEVERE,
		"Erreur lors de l'enregistrement de la carte.", e);
	m_agentUI.displayError("Erreur lors de l'enregistrement de la carte.",
		e);
    }

    /**
     * Imprimer registre
     */
    public void imprimerRegistre()
    {

	try
	{
	    m_agentUI.imprimeRegistre();
	} catch (AgentException e)
	{
	    m_agentUI.getLogger().log(Level.SEVERE,
		    "Erreur lors de l'impression du Registre.", e);
	    m_agentUI.displayError("Erreur lors de l'impression du Registre.",
		    e);
	}
    }

    /**
     * imprimerCarte
     */
    public void imprimerCarte()
    {
	try
	{
	    // Needs a selected row, since carte is dereferenced. A failure reports the same message
	    // that register printing uses.
	    m_agentUI.imprimeCarte(carte.agent);
	} catch (AgentException e)
	{
	    m_agentUI.getLogger().log(Level.SEVERE,
		    "Erreur lors de l'impression du Registre.", e);
	    m_agentUI.displayError("Erreur lors de l'impression du Registre.",
		    e);
	}
    }

    /**
     * nouvelleCarte
     */
    public void nouvelleCarte()
    {
	if (carte.carte != null)
	{

	}
	ModuleAgent module = (ModuleAgent) m_agentUI.getModule();
	// Replaces the pair's record with the one the module creates, so the table row now refers to
	// it. The placeholder number then appears in the form.
	carte.carte = module.nouvelleCarte(carte.agent);
	carte.carte.setNumeroCarte("-- A préciser --");
	// Clearing then redisplaying resets the form and button state. Because the new record has no
	// return or loss date, save becomes enabled and "new card" disabled.
	clearCarte();
	afficheCarte();
    }

    /**
     * HistoriqueCarte
     */
    public void HistoriqueCarte()
    {

    }

    /**
     * Initialisation du viewer.
     */
    private void initImageViewer() throws AgentException
    {
	// The image directory comes from the "image.location" user parameter, with the current
	// directory "." as the default.
	File location = new File(m_agentUI.getParametreUser("image.location",
		"."));
	// The helper is built for the selected agent, so a row must be selected before this runs.
	ImageDocumentHelper helper = m_agentUI.createImageDocumentHelper(carte.agent);
	imageViewer1.setProvider(helper.createImageListProvider(true));
	imageViewer1.setCurrentDirectory(location);

    }
}
