/*
 * Implements the admin module's screens on the Swing presentation layer. Most display and open
 * methods follow one pattern: open the module's area in the shared SwingPresentationUI, install a
 * side panel and a main panel built with this object, then set a title label. Where a side panel
 * takes the main panel as an argument, the main panel is built first so the side can act on it.
 * The print methods and displayAgents do no layout: they look up a named IAction in the registry,
 * attach a setting when there is one, execute it, and turn ActionException into AdminException.
 * The embedded-post methods pass their work as a progress runnable to execute and show the
 * collected messages in a ValidationResultPane.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintListeJournalSetting;
import com.telroren.logipol.common.setting.PrintListeMaterielDotationActionSetting;
import com.telroren.logipol.common.setting.PrintServiceAgentSetting;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IRunnableContextProvider;
import com.telroren.logipol.core.util.IRunnableWithProgress;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Dotation;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.model.auth.AdminRoles;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.admin.ui.AdminUI;
import com.telroren.logipol.module.admin.ui.impl.swing.handlers.ListeRefMarqueVehiculeHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.handlers.ListeRefOrigineMainCouranteHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.handlers.ListeRefRaceHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.handlers.ListeRefTypeEtablissementHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.handlers.ListeRefTypeVehiculeHandler;
import com.telroren.logipol.module.impression.setting.ListeConfig;
import com.telroren.logipol.module.impression.setting.ListeSetting;
import com.telroren.logipol.ui.impl.swing.DefaultMainPanel;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Swing variant of AdminUI. Every panel, dialog content and handler built here receives this
 * instance as a constructor argument, so all of them share this object's module, registry and
 * presentation accessors.
 */
public class SwingAdminUI extends AdminUI {

    /**
     * The configuration map is accepted but never read or stored, so calling this has no effect on
     * the other methods.
     */
    public void initialize(Map config) {
    }

    /**
     * Decides admin access from the current agent and the module's configuration mode, then either
     * lays out the admin menu or reports insufficient rights through displayError.
     */
    public void displayMainMenu() throws AdminException {
        Agent currentAgent = ((ModuleAdmin) getModule()).getCurrentAgent();
        // The && short-circuits, so isInRole is only consulted when an agent is logged in.
        boolean isAdmin = currentAgent != null && isInRole(AdminRoles.ACCES_ADMIN);
        // Without a logged-in agent, access is only granted in configuration mode
        if (currentAgent == null) {
            isAdmin = ((ModuleAdmin) getModule()).isConfigMode();
        }
        // Worked cases: an agent without ACCES_ADMIN gives false and only sees the error; no agent
        // with config mode on gives true. With rights, the area opens on the menu side panel and
        // an empty DefaultMainPanel.
        if (isAdmin) {
            final SwingPresentationUI ui = getSwingPresentationUI();
            ui.open(getModuleID());
            ui.setSide(getModuleID(), new SwingAdminMenuSide(this));
            ui.setMain(getModuleID(), new DefaultMainPanel());
            ui.setLabel(getModuleID(), "Module d'administration");
        }else{
            displayError("Vous n'avez pas les droits suffisants pour administrer l'application.", null);
        }
    }

    /**
     * Delegates the agent screen entirely to the registry action "act.Agent" instead of building
     * panels here.
     */
    public void displayAgents() throws AdminException {
        final ActionsRegistery registery = getRegistery();
        try {
            final IAction act = registery.getAction("act.Agent");
            // A missing registration raises AdminException inside the try. It is not an
            // ActionException, so it leaves the method as is and is not wrapped.
            if (act == null)
                throw new AdminException("Unknown action called in 'openAgent'");
            act.execute();
        } catch (ActionException e) {
            // Only failures raised by the action's own execution reach this wrapper, with the
            // original exception kept as the cause.
            throw new AdminException("Unable to execute the action 'openAgent'", e);
        }
    }

    public void displayCreateRue() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        // The main panel is created first because the side panel is given it as its second
        // argument.
        SwingAdminCreateRueMain main = new SwingAdminCreateRueMain(this);
        ui.setSide(getModuleID(), new SwingAdminCreateRueSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Les rues de la commune");
    }

    public void displaySecteur() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminSecteurSide(this));
        ui.setMain(getModuleID(), new SwingAdminSecteurMain(this));
        ui.setLabel(getModuleID(), "Les secteurs de la commune");
    }

    public void displayNatFaits() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminNatFaitsSide(this));
        ui.setMain(getModuleID(), new SwingAdminNatFaitsMain(this));
        ui.setLabel(getModuleID(), "Référentiel Base Nature de Faits");
    }

    public void displayDotation() throws AdminException {
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        SwingAdminMaterielDotationMain main = new SwingAdminMaterielDotationMain(this);
        ui.setSide(getModuleID(), new SwingAdminMaterielDotationSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Paramètrage matériel");
    }

    public void displayService() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        // The shared context must hold a Boolean under "intercom", because unboxing a missing
        // entry throws. When it is true the service side and main panels are used; otherwise the
        // parameter-service pair is used. Both branches share the same label.
        if ((Boolean) m_context.get("intercom")) {
            ui.setSide(getModuleID(), new SwingAdminServiceSide(this));
            ui.setMain(getModuleID(), new SwingAdminServiceMain(this));
        } else {
            ui.setSide(getModuleID(), new SwingAdminParamServiceSide(this));
            ui.setMain(getModuleID(), new SwingAdminParamServiceMain(this));
        }
        ui.setLabel(getModuleID(), "Paramètrage du service");
    }

    public void displayCommune() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        SwingAdminCommuneMain main = new SwingAdminCommuneMain(this);
        ui.setSide(getModuleID(), new SwingAdminCommuneSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Paramètrage des villes");
    }

    public void displayPoste() throws AdminException {
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminPosteSide(this));
        ui.setMain(getModuleID(), new SwingAdminPosteMain(this));
        ui.setLabel(getModuleID(), "Paramètrage des postes");
    }

    /**
     * Shows the post's chief history in a modal dialog over the presentation frame. The content
     * panel receives the dialog itself, the post and this UI.
     */
    public void displayHistoriqueChefDePoste(Poste p) throws AdminException {
        ModalDialog dialog = null;
        try {
            dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Historique du chef de poste");
            dialog.setContentPane(new SwingAdminHistoriqueChefDePoste(dialog, this, p));
            dialog.show();
        } catch (AdminException e) {
            getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de l'historique du chef de poste.", e);
            displayError("Erreur lors de l'ouverture de l'historique du chef de poste.", e);
        }
    }

    public void displayDestinataire() throws AdminException {
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        SwingAdminDestinataireMain main = new SwingAdminDestinataireMain(this);
        ui.setSide(getModuleID(), new SwingAdminDestinataireSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Paramètrage des destinataires");
    }

    public void displayAccesReseau() throws AdminException {
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminAccesReseauSide(this));
        ui.setMain(getModuleID(), new SwingAdminAccesReseauMain(this));
        ui.setLabel(getModuleID(), "Accès base de données");
    }

    public void displayListNatInf() throws AdminException {
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminListNatinfSide(this));
        ui.setMain(getModuleID(), new SwingAdminListNatinfMain(this));
        ui.setLabel(getModuleID(), "Référentiel Base NATINF");

    }

    public void displayCreateNatInf() throws AdminException {
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        // Passes null in place of a record, while displayEditNatInf passes the one to edit. Both
        // use the same side/main panel pair and differ only in that argument and the label.
        SwingAdminEditNatinfMain main = new SwingAdminEditNatinfMain(this, null);
        ui.setSide(getModuleID(), new SwingAdminEditNatinfSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Création d'un natinf");

    }

    public void displayEditNatInf(NatureInfractions n) throws AdminException {
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        SwingAdminEditNatinfMain main = new SwingAdminEditNatinfMain(this, n);
        ui.setSide(getModuleID(), new SwingAdminEditNatinfSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Edition d'un natinf");

    }

    /**
     * Runs the registry's toolbar refresh action and wraps any ActionException with its cause
     * kept. No setting is attached before execution.
     */
    public void refreshToolbar() throws AdminException {
        try {
            getRegistery().getAction("system.refreshToolbar").execute();
        } catch (ActionException e) {
            throw new AdminException(e);
        }
    }

    public void displayGestionLicences() throws AdminException {
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        SwingAdminGestionLicenceMain main = new SwingAdminGestionLicenceMain(this);
        ui.setSide(getModuleID(), new SwingAdminGestionLicenceSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Gestion des Licenses");
    }

    /**
     * Installs only a side panel and a label. No main panel is set by this method.
     */
    public void displayParamDivers() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminParamDiversSide(this));
        ui.setLabel(getModuleID(), "Paramètrage divers");
    }

    /**
     * Like displayParamDivers, this sets a side panel and a label but no main panel.
     */
    public void displayReglementSide() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminReglementSide(this));
        ui.setLabel(getModuleID(), "Réglement");
    }

    public void displayGestionFourriere() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminGestionFourriereSide(this));
        ui.setMain(getModuleID(), new SwingAdminGestionFourriereMain(this));
        ui.setLabel(getModuleID(), "Gestion Fourrière");
    }
    
    public void displayTimbresAmende() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminTimbreAmendeSide(this));
        ui.setMain(getModuleID(), new SwingAdminTimbreAmendeMain(this));
        ui.setLabel(getModuleID(), "Timbre amende");
    }

    public void displayGestionRadar() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminGestionRadarSide(this));
        ui.setMain(getModuleID(), new SwingAdminGestionRadarMain(this));
        ui.setLabel(getModuleID(), "Gestion des radars");
    }

    public void displayJournal() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        SwingAdminJournalMain main = new SwingAdminJournalMain(this);
        ui.setSide(getModuleID(), new SwingAdminJournalSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Journal des évènements");
    }

    public void displayRegie() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        // The main panel is built before the side, but here the side panel is not given it. The
        // two are constructed independently.
        SwingAdminGestionRegieMain m = new SwingAdminGestionRegieMain(this);
        ui.setSide(getModuleID(), new SwingAdminGestionRegieSide(this));
        ui.setMain(getModuleID(), m);
        ui.setLabel(getModuleID(), "Gestion de la régie");
    }

    public void displayGestionExpert() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        SwingAdminGestionExpertMain m = new SwingAdminGestionExpertMain(this);
        ui.setSide(getModuleID(), new SwingAdminGestionExpertSide(this, m));
        ui.setMain(getModuleID(), m);
        ui.setLabel(getModuleID(), "Gestion Expert");
    }

    /**
     * The same profile object, which may be whatever the caller passes, is handed to both the side
     * and the main panel so they start from one selection.
     */
    public void displayGestionProfils(Profil p) throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminProfilSide(this, p));
        ui.setMain(getModuleID(), new SwingAdminProfilMain(this, p));
        ui.setLabel(getModuleID(), "Gestion Profil");
    }
    
    public void openSaisieTaTarif() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
		// Unlike most screens, the label is set right after open and before the panels are
		// installed.
		ui.open(getModuleID());
		ui.setLabel(getModuleID(),"Saisie/Consultation des tarifs des timbres amendes");
	    ui.setSide(getModuleID(), new SwingAdminTarifSide(this));
		SwingAdminTarifMain m = new SwingAdminTarifMain(this);
		ui.setMain(getModuleID(), m);
    }
    
    public void openGestionOmp() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
		ui.open(getModuleID());
		ui.setLabel(getModuleID(),"Saisie/Consultation des omp");
		SwingAdminGestionOmpMain m = new SwingAdminGestionOmpMain(this);
	    ui.setSide(getModuleID(), new SwingAdminGestionOmpSide(this));
		ui.setMain(getModuleID(), m);
    }
    
    public void openGestionBanque() throws AdminException {
    	final SwingPresentationUI ui = getSwingPresentationUI();
		ui.open(getModuleID());
		ui.setLabel(getModuleID(),"Gestion des banques");
		SwingAdminGestionBanqueMain m = new SwingAdminGestionBanqueMain(this);
	    ui.setSide(getModuleID(), new SwingAdminGestionBanqueSide(this));
		ui.setMain(getModuleID(), m);
    }
    
    /**
     * An UnauthorizedOperationException raised while opening or building the panels is logged at
     * SEVERE and displayed with the product name. It never reaches the caller.
     */
    public void displayGestionHoraires() throws AdminException {
        try {
            final SwingPresentationUI ui = getSwingPresentationUI();
            ui.open(getModuleID());
            ui.setSide(getModuleID(), new SwingAdminGestionHorairesSide(this));
            ui.setMain(getModuleID(), new SwingAdminGestionHorairesMain(this));
            ui.setLabel(getModuleID(), "Gestion des horaires");
        } catch (UnauthorizedOperationException e) {
            getLogger().log(Level.SEVERE, "Gestion des horaires", e);
            displayError("Gestion des horaires", getProduct().getName(), e);
        }
    }

    public void displayServiceWeb() throws AdminException {
        try {
            // A wait cursor is shown while the panels are built. The finally block restores the
            // default cursor whether building succeeds, is refused, or fails with another
            // exception.
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            final SwingPresentationUI ui = getSwingPresentationUI();
            ui.open(getModuleID());
            ui.setSide(getModuleID(), new SwingAdminServiceWebSide(this));
            ui.setMain(getModuleID(), new SwingAdminServiceWebMain(this));
            ui.setLabel(getModuleID(), "Gestion du service web");
        } catch (UnauthorizedOperationException e) {
            getLogger().log(Level.SEVERE, "Gestion du service web", e);
            displayError("Gestion du service web", getProduct().getName(), e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Same wait-cursor pattern as displayServiceWeb, but here it is AdminException that is caught,
     * logged at SEVERE and displayed instead of propagated.
     */
    public void displayConfigurationLogipol() throws AdminException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            final SwingPresentationUI ui = getSwingPresentationUI();
            ui.open(getModuleID());
            // Built before the side panel because the side receives it.
            final SwingAdminConfigurationLogipolMain m = new SwingAdminConfigurationLogipolMain(this);
            ui.setSide(getModuleID(), new SwingAdminConfigurationLogipolSide(this, m));
            ui.setMain(getModuleID(), m);
            ui.setLabel(getModuleID(), "Configuration d'utilisation");
        } catch (AdminException e) {
            getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la fenêtre de configuration", e);
            displayError("Erreur à l'ouverture de la fenêtre de configuration", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Prints the given event list through the "act.printListJournalEvenement" action. The list is
     * passed unchanged inside a PrintListeJournalSetting that is attached before execute.
     */
    public void printListJournal(List l) throws AdminException {
        final ActionsRegistery registery = getRegistery();
        try {
            final IAction act = registery.getAction("act.printListJournalEvenement");
            // A missing action is reported as AdminException from inside the try. Because it is
            // not an ActionException, it is not re-wrapped by the catch below.
            if (act == null)
                throw new AdminException("Aucun service enregistrer pour imprimer la liste des évènements");
            PrintListeJournalSetting setting = new PrintListeJournalSetting();
            setting.setListeJournal(l);
            // The setting has to be attached before execute so that the action receives the list
            // for this call.
            act.setSetting(setting);
            act.execute();
        } catch (ActionException e) {
            throw new AdminException("Erreur lors de l'impression de la liste des évènements", e);
        }
    }

    /**
     * Opens the embedded-post configuration screen. It follows the cursor and error handling of
     * displayConfigurationLogipol, and the side panel is given the main panel.
     */
    public void displayPosteEmbarque() throws AdminException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            final SwingPresentationUI ui = getSwingPresentationUI();
            ui.open(getModuleID());
            final SwingAdminPosteEmbarqueMain m = new SwingAdminPosteEmbarqueMain(this);
            ui.setSide(getModuleID(), new SwingAdminPosteEmbarqueSide(this, m));
            ui.setMain(getModuleID(), m);
            ui.setLabel(getModuleID(), "Configuration du poste embarqué");
        } catch (AdminException e) {
            getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la fenêtre de configuration", e);
            displayError("Erreur à l'ouverture de la fenêtre de configuration", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Looks up the runnable-context provider stored in the shared context under its class object
     * and runs the given runnable through that provider's context. Both boolean arguments are
     * passed as false. All embedded-post operations below go through here.
     */
    public void execute(final IRunnableWithProgress iRunnableWithProgress) {
        ((IRunnableContextProvider) m_context.get(IRunnableContextProvider.class)).getRunnableContext().run(false, false, iRunnableWithProgress);
    }

    /**
     * Same lookup-attach-execute sequence as printListJournal, using "act.printListeDotation" and
     * a PrintListeMaterielDotationActionSetting that carries the list.
     */
    public void printListMaterielDotation(List l) throws AdminException {
        final ActionsRegistery registery = getRegistery();
        try {
            final IAction act = registery.getAction("act.printListeDotation");
            if (act == null)
                throw new AdminException("Aucune action enregistrée pour l'impression de la liste des dotations");
            PrintListeMaterielDotationActionSetting setting = new PrintListeMaterielDotationActionSetting();
            setting.setListeMaterielDotation(l);
            act.setSetting(setting);
            act.execute();
        } catch (ActionException e) {
            throw new AdminException("Erreur lors de l'impression de la liste des dotation", e);
        }
    }

    /**
     * Same sequence with "act.printListeServiceAgent", passing the agent list in a
     * PrintServiceAgentSetting.
     */
    public void printListAgentService(List l) throws AdminException {
        final ActionsRegistery registery = getRegistery();
        try {
            final IAction act = registery.getAction("act.printListeServiceAgent");
            if (act == null)
                throw new AdminException("Aucune action enregistrée pour l'impression de la liste des agents");
            PrintServiceAgentSetting setting = new PrintServiceAgentSetting();
            setting.setListeAgent(l);
            act.setSetting(setting);
            act.execute();
        } catch (ActionException e) {
            throw new AdminException("Erreur lors de l'impression de la liste des dotation", e);
        }
    }

    /**
     * Opens a modal dialog over the presentation frame holding a dotation popup built from the
     * dialog, this UI, the quantity and the dotation. There is no catch here, so an AdminException
     * from building the popup propagates to the caller.
     */
    public void openPopUpDotation(Dotation d, int qte)throws AdminException{
        ModalDialog dialog = null;
            dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Historique du chef de poste");
            dialog.setContentPane(new SwingAdminMaterielDotationPopUp(dialog, this,qte,d));
            dialog.show();
    }

    /**
     * Opens the year-change screen with the same wait-cursor and AdminException handling as
     * displayConfigurationLogipol. The side panel receives the main panel.
     */
    public void displayChangementAnnee() throws AdminException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            final SwingPresentationUI ui = getSwingPresentationUI();
            ui.open(getModuleID());
            final SwingAdminChgtAnneeMain m = new SwingAdminChgtAnneeMain(this);
            ui.setSide(getModuleID(), new SwingAdminChgtAnneeSide(this, m));
            ui.setMain(getModuleID(), m);
            ui.setLabel(getModuleID(), "Changement d'année");
        } catch (AdminException e) {
            getLogger().log(Level.SEVERE, "Erreur à l'ouverture de la fenêtre de configuration", e);
            displayError("Erreur à l'ouverture de la fenêtre de configuration", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * There is no catch block: an AdminException from building the panels propagates, but the
     * finally still restores the default cursor.
     */
    public void displayAgentService()throws AdminException{
        try {
        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        final SwingAdminGestionServiceMain m = new SwingAdminGestionServiceMain(this);
        ui.setSide(getModuleID(), new SwingAdminGestionServiceSide(this));
        ui.setMain(getModuleID(), m);
        ui.setLabel(getModuleID(), "Service");
    }finally{
        getFrame().setCursor(Cursor.getDefaultCursor());
    }
}

    /**
     * Same structure as displayAgentService with the add-service panels. The side panel is not
     * given the main panel.
     */
    public void displayAjoutService()throws AdminException{
                try {
        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        final SwingAdminAjoutServiceMain m = new SwingAdminAjoutServiceMain(this);
        ui.setSide(getModuleID(), new SwingAdminAjoutServiceSide(this));
        ui.setMain(getModuleID(), m);
        ui.setLabel(getModuleID(), "Service");
    }finally{
        getFrame().setCursor(Cursor.getDefaultCursor());
    }
}

    /**
     * Two-way synchronization. Data is first pulled from the embedded post into the base, and the
     * base is pushed back to the post only if the pull recorded no rejections.
     */
    public void synchronizePosteEmbarque() throws AdminException{
        final ModuleAdmin moduleAdmin = (ModuleAdmin) getModule();
        // Created outside the runnable and shared by both transfers, so the pane shown after
        // execute can list the messages from both steps.
        final MessagesValidationResult result = new MessagesValidationResult("Récupération des données du poste embarqué");
        execute(new IRunnableWithProgress() {
			public void run(IProgressMonitor progressMonitor) throws InvocationTargetException, InterruptedException {
				try {
					moduleAdmin.posteEmbarqueToBase(progressMonitor, result);
					// Skipping the push on rejections keeps base data onto the post from being
					// written after a partial pull. The false flag is what separates this call
					// from configurePosteEmbarque, which passes true.
					if (!result.hasRejections()) {
						moduleAdmin.baseToPosteEmbarque(progressMonitor, false, result);
					}
				} catch (AdminException e) {
					// run may only throw InvocationTargetException or InterruptedException, so the
					// module's AdminException travels wrapped as the target.
					throw new InvocationTargetException(e);
				}
			}
        });
        // The pane is shown only when at least one message was recorded, so a transfer that
        // records nothing ends silently.
        if (result.hasRecords()) {
            ValidationResultPane.showValidationResult(getFrame(), "Synchronisation  du poste embarqué", result);
        }
    }

    /**
     * One-way push from the base to the embedded post with the boolean flag set to true. Its
     * result is local to the runnable and is shown from inside it.
     */
    public void configurePosteEmbarque() throws AdminException {
        final ModuleAdmin moduleAdmin = (ModuleAdmin) getModule();
        execute(new IRunnableWithProgress() {
			public void run(IProgressMonitor progressMonitor) throws InvocationTargetException, InterruptedException {
				try {
					MessagesValidationResult result = new MessagesValidationResult("Configuration du poste embarqué");
					// The true flag is the only difference from the push step in
					// synchronizePosteEmbarque.
					moduleAdmin.baseToPosteEmbarque(progressMonitor, true, result);
					// The message pane is opened inside the runnable, unlike
					// synchronizePosteEmbarque, which shows it after execute.
					if (result.hasRecords()) {
						ValidationResultPane.showValidationResult(getFrame(), "Configuration du poste embarqué", result);
					}
				} catch (AdminException e) {
					throw new InvocationTargetException(e);
				}
			}
        });
    }
    
    /**
     * One-way pull from the embedded post into the base with no push back. Messages are collected
     * and displayed inside the runnable under the title "Synchronisation".
     */
    public void transfertPosteEmbarque() throws AdminException {
        final ModuleAdmin moduleAdmin = (ModuleAdmin) getModule();
        execute(new IRunnableWithProgress() {
			public void run(IProgressMonitor progressMonitor) throws InvocationTargetException, InterruptedException {
				try {
					MessagesValidationResult result = new MessagesValidationResult("Récupération des données du poste embarqué");
					moduleAdmin.posteEmbarqueToBase(progressMonitor, result);
					if (result.hasRecords()) {
						ValidationResultPane.showValidationResult(getFrame(), "Synchronisation", result);
					}
				} catch (AdminException e) {
					// As in the other embedded-post runnables, the AdminException is wrapped so it
					// can leave run.
					throw new InvocationTargetException(e);
				}
			}
        });
    }
    
    /**
     * The module builds a diagnostic helper from the given context, and that helper is handed to
     * the main panel. If building the helper throws, the area has already been opened and the side
     * panel set, but no main panel or label follows.
     */
    public void openDiagnostic(IContext ctx) throws AdminException {
    	final ModuleAdmin moduleAdmin = (ModuleAdmin) getModule();
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setSide(getModuleID(), new SwingAdminDiagnosticSide(this));
        ui.setMain(getModuleID(), new SwingAdminDiagnosticMain(this, moduleAdmin.createDiagnosticHelper(ctx)));
        ui.setLabel(getModuleID(), "Outils de diagnostics");
    }
    
    /**
     * The side panel receives the main panel so both act on the same reference lists. The handlers
     * they use come from getListeReferentielleHandlerList.
     */
    public void openGestionListeReferentielle() throws AdminException {
        final SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        final SwingAdminGestionListesReferentiellesMain main = new SwingAdminGestionListesReferentiellesMain(this);
        ui.setSide(getModuleID(), new SwingAdminGestionListesReferentiellesSide(this, main));
        ui.setMain(getModuleID(), main);
        ui.setLabel(getModuleID(), "Outils de diagnostics");
    }
    
    /**
     * Returns a new raw list on each call with five handlers in a fixed order: race, vehicle
     * brand, main-courante origin, establishment type, vehicle type. Each handler receives this
     * UI, and callers that index into the list depend on this order.
     */
    public List getListeReferentielleHandlerList() {
    	List l = new ArrayList();
    	l.add(new ListeRefRaceHandler(this));
        l.add(new ListeRefMarqueVehiculeHandler(this));
        l.add(new ListeRefOrigineMainCouranteHandler(this));
        l.add(new ListeRefTypeEtablissementHandler(this));
        l.add(new ListeRefTypeVehiculeHandler(this));
        return l;
    }
    
    /**
     * Prints a configurable list through "act.printListe". The ListeConfig is wrapped in a
     * ListeSetting that is attached before execute.
     */
    public void imprimeListe(ListeConfig config) throws AdminException {
        try {
        	IAction action = getRegistery().getAction("act.printListe");
        	// A missing action is reported as AdminException directly and is not caught by the
        	// ActionException handler.
        	if (action == null) {
        		throw new AdminException("Service d'impression des listes est introuvable.");
        	}
        	ListeSetting setting = new ListeSetting();
        	setting.setConfig(config);
	        action.setSetting(setting);
        	action.execute();
        } catch (ActionException e) {
            // Failures from the action's execution are reported as AdminException with only a
            // message; the ActionException is not passed as the cause.
            throw new AdminException("Erreur lors de l'impression de la liste.");
        }
    }
}
