/*
 * Swing screens, pop-ups and prints for the TA module. Each panel opener runs the same sequence on
 * the shared presentation object: open the module's area, set its label, then install a side panel
 * and a main panel, all keyed by getModuleID(). Each pop-up builds a ModalDialog on the frame and
 * sets as its content a panel that receives both the dialog and this object, then shows it. Each
 * print looks up an action by ID in the actions registry, attaches a setting object holding the
 * data, and executes it; any ActionException is wrapped in TaException. Bordereau printing can
 * first fetch the payments from the module and sort them by cheque number.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OmpTransmissionRow;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.ReglementTa;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaIdentite;
import com.telroren.logipol.module.ta.LivreJournal;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.ReglementStats;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.module.ta.setting.PrintBalanceReglementSetting;
import com.telroren.logipol.module.ta.setting.PrintInfoTaCarnetSetting;
import com.telroren.logipol.module.ta.setting.PrintJournalReglementSetting;
import com.telroren.logipol.module.ta.setting.PrintListeReglementBordereauSetting;
import com.telroren.logipol.module.ta.setting.PrintListeTaCarnetSetting;
import com.telroren.logipol.module.ta.setting.PrintListeTaOmpSetting;
import com.telroren.logipol.module.ta.setting.PrintListeTaSetting;
import com.telroren.logipol.module.ta.setting.PrintTaSetting;
import com.telroren.logipol.module.ta.setting.PrintVentilationReglementsSeting;
import com.telroren.logipol.module.ta.ui.TaUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.Cursor;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

/**
 * Declares no fields; frame, module, registry, logger and presentation object are all reached
 * through inherited getters, so calls share no state kept in this class.
 */
public class SwingTaUI extends TaUI{
	
	public void openCarnet() throws TaException {
		try {
			// The finally block puts the default cursor back, so the wait cursor is cleared
			// whether the panels open, an UnauthorizedOperationException is handled, or a
			// TaException leaves the method.
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
			
			swingPresentationUI.open(getModuleID());

			swingPresentationUI.setLabel(getModuleID(),"Carnets des timbres amendes");
			
			SwingTACarnetMain swingTaCarnetMain = new SwingTACarnetMain(this);
			swingPresentationUI.setSide(getModuleID(),new SwingTACarnetSide(this));
			swingPresentationUI.setMain(getModuleID(),swingTaCarnetMain);
		} catch (UnauthorizedOperationException e) {
			// Authorization failures are logged at SEVERE and shown to the user, not rethrown,
			// while a TaException still propagates to the caller.
			getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture du panneau de de gestion des carnets.",e);
			ToolsUI.showError(this,"Erreur lors de l'ouverture du panneau de de gestion des carnets.",e);
		}finally{
			getFrame().setCursor(Cursor.getDefaultCursor());
		}
	}
	
	/**
	 * Unlike the other panel openers, a TaException raised while opening is caught here: the error
	 * is shown and the panels are closed, so the caller gets no exception from that part; only
	 * getSwingPresentationUI runs outside the try.
	 */
	public void openSaisieTa(Ta ta, int mode) throws TaException {
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		try{
			swingPresentationUI.open(getModuleID());

			swingPresentationUI.setLabel(getModuleID(),"Saisie des timbres amendes");
			
			// ta and mode go to the main panel unchanged, and the side panel is given that same
			// main panel instance, so it must be built first.
			SwingTaSaisieTaMain swingTaSaisieTaMain = new SwingTaSaisieTaMain(this,ta,mode);
			swingPresentationUI.setSide(getModuleID(),new SwingTaSaisieTaSide(this,swingTaSaisieTaMain));
			swingPresentationUI.setMain(getModuleID(),swingTaSaisieTaMain);
		}catch(TaException e){
			ToolsUI.showError(this,"Erreur à l'ouverture du panneau de saisie des timbres amendes",e);
			closePanels();	
		}
		
	}
	
	public void openSaisieTaTarif() throws TaException{
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		// No try block in this opener, so a TaException from open or from a panel constructor goes
		// straight to the caller with no cleanup.
		swingPresentationUI.open(getModuleID());
		
		swingPresentationUI.setLabel(getModuleID(),"Saisie/Consultation des tarifs des timbres amendes");
		
		SwingTaTarifMain swingTaTarifMain = new SwingTaTarifMain(this);
		swingPresentationUI.setSide(getModuleID(),new SwingTaTarifSide(this));
		swingPresentationUI.setMain(getModuleID(),swingTaTarifMain);
	}
	
	public void openGestionOmp() throws TaException {
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());

		swingPresentationUI.setLabel(getModuleID(),"Saisie/Consultation des omp");
		
		SwingTaGestionOmpMain swingTaGestionOmpMain = new SwingTaGestionOmpMain(this);
		swingPresentationUI.setSide(getModuleID(),new SwingTaGestionOmpSide(this));
		swingPresentationUI.setMain(getModuleID(),swingTaGestionOmpMain);
	}	
	public void openReglementTa(Ta ta) throws TaException {
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		
		swingPresentationUI.setLabel(getModuleID(),"Réglement");

		// The main panel is built first because the side panel takes it as a constructor argument.
		SwingTaReglementMain swingTaReglementMain = new SwingTaReglementMain(this,ta);
		swingPresentationUI.setSide(getModuleID(),new SwingTaReglementSide(this,swingTaReglementMain));
		swingPresentationUI.setMain(getModuleID(),swingTaReglementMain);
	}
	
	
	public void openListConsultation() throws TaException{
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		
		
		swingPresentationUI.setLabel(getModuleID(),"Consultation des carnets de timbres amendes");

		// Here the dependency runs the other way: the side panel is built first and handed to the
		// main panel.
		SwingTaConsultationCarnetSide swingTaConsultationCarnetSide = new SwingTaConsultationCarnetSide(this);
		SwingTaConsultationCarnetMain swingTaConsultationCarnetMain = new SwingTaConsultationCarnetMain(this,swingTaConsultationCarnetSide);
		swingPresentationUI.setSide(getModuleID(),swingTaConsultationCarnetSide);
		swingPresentationUI.setMain(getModuleID(),swingTaConsultationCarnetMain);

	}
	
	public void openBordereau() throws TaException{
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		
		
		swingPresentationUI.setLabel(getModuleID(),"Edition des bordereaux");

		// A single provider instance is given to both the main and the side panel, so both hold
		// the same provider.
		ReglementBordereauDatedItemProvider datedItemProvider = new ReglementBordereauDatedItemProvider(this);
		
		SwingBordereauMain bordMain = new SwingBordereauMain(this, datedItemProvider);
		SwingBordereauSide bordSide = new SwingBordereauSide(this,datedItemProvider);
		
		
		// This opener installs the main panel before the side panel, the reverse of the order used
		// in openCarnet and openSaisieTa.
		swingPresentationUI.setMain(getModuleID(),bordMain);
		swingPresentationUI.setSide(getModuleID(),bordSide);
		
	}

	public void openHistoriqueBordereau() throws TaException{
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		
		
		swingPresentationUI.setLabel(getModuleID(),"Historique des bordereaux");

		// As in openListConsultation, the side panel is built first because the main panel takes
		// it as an argument.
		SwingHistoriqueBordereauSide bordSide = new SwingHistoriqueBordereauSide(this);
		SwingHistoriqueBordereauMain bordMain = new SwingHistoriqueBordereauMain(this, bordSide);
		
		
		
		swingPresentationUI.setMain(getModuleID(),bordMain);
		swingPresentationUI.setSide(getModuleID(),bordSide);
		
	}
	
	public void openListConsultationTa() throws TaException{
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		
		
		swingPresentationUI.setLabel(getModuleID(),"Consultation des timbres amendes");

		SwingTaConsultationTaSide swingTaConsultationTaSide = new SwingTaConsultationTaSide(this);
		SwingTaConsultationTaMain swingTaConsultationTaMain = new SwingTaConsultationTaMain(this,swingTaConsultationTaSide);
		swingPresentationUI.setMain(getModuleID(),swingTaConsultationTaMain);
		swingPresentationUI.setSide(getModuleID(),swingTaConsultationTaSide);

	}	
	
	public void openJournalTa() throws TaException{
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		swingPresentationUI.open(getModuleID());
		
		swingPresentationUI.setLabel(getModuleID(),"Journal des mouvements");

		// Main and side are built independently here; neither panel gets a reference to the other.
		SwingTaJournalPaiementSide journalPaiementSide = new SwingTaJournalPaiementSide(this);
		SwingTaJournalPaiementMain journalPaiementMain = new SwingTaJournalPaiementMain(this);
		swingPresentationUI.setMain(getModuleID(),journalPaiementMain);
		swingPresentationUI.setSide(getModuleID(),journalPaiementSide);

	}
	
	public void openAffecter(List candidatAffectation) throws TaException {
		// The content panel receives the dialog itself, this UI and the candidate list as passed
		// in.
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Affecter le/les carnets");
		modal.setContentPane(new SwingTaPopUpAffecCarnet(modal,this,candidatAffectation));
		modal.setVisible(true);
	}

	public void openAnnulerTa(Ta ta) throws TaException {
		// ta.getNumTa() is read for the title before the dialog exists, so ta must not be null.
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Annuler le ta numéro "+ta.getNumTa());
		modal.setContentPane(new SwingTaPopUpAnnulerTa(modal,this,ta));
		modal.setVisible(true);
	}	
	
	public void openHistoriqueOmp() throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Historique des envois à l'OMP ");
		modal.setContentPane(new SwingTaPopUpHistoriqueOmp(modal,this));
		modal.setVisible(true);
	}	
	
	public void openExonerationTa(Ta ta) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Requête d'exonération TA "+ta.getNumTa());
		modal.setContentPane(new SwingTaPopUpExoneration(modal,this,ta));
		modal.setVisible(true);
	}
	
	public void openInfoCarnet(TaCarnet carnet) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Information sur le carnet");
		modal.setContentPane(new SwingInfoTaCarnet(modal,this,carnet));
		modal.setVisible(true);
	}	
	
	/**
	 * mode and the three export flags go unchanged to SwingTaPopUpOmp; lastTransmission may be
	 * null, which is what the three-flag overload passes.
	 */
	public void openOmp(OmpTransmissionRow lastTransmission, int mode, boolean bExportExo, boolean bExportExoDateDepasse, boolean bExportExoAcceptee) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Envoi à l'omp");
		modal.setContentPane(new SwingTaPopUpOmp(modal,this,lastTransmission,mode,bExportExo,bExportExoDateDepasse,bExportExoAcceptee));
		modal.setVisible(true);
	}	
	

	/**
	 * Opens the OMP dialog with no previous transmission: null row and 0 as the mode (a send to the OMP).
	 */
	public void openOmp(boolean bExportExo, boolean bExportExoDateDepasse, boolean bExportExoAcceptee) throws TaException {
		openOmp(null,0,bExportExo,bExportExoDateDepasse,bExportExoAcceptee);
	}	
	
	public void openCia() throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Transfert vers le Commissariat");
		// The pop-up gets null and 0 as its last two arguments, the same pair the no-transmission
		// openOmp overload passes.
		modal.setContentPane(new SwingTaPopUpCia(modal,this,null,0));
		modal.setVisible(true);
	}	
	
	public void openRendu(List renduCarnetList) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Rendre le/les carnets");
		modal.setContentPane(new SwingTaPopUpRenduCarnet(modal,this,renduCarnetList));
		modal.setVisible(true);
	}
	
	public void openChoixTa() throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Choix du Ta");
		modal.setContentPane(new SwingTaPopUpChoixTa(modal,this));
		modal.setVisible(true);
	}
	
	public void openPopUpReglement(Ta ta,ReglementTa rt) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Réglement du Ta "+ta.getNumTa());
		modal.setContentPane(new SwingTaPopUpReglement(modal,this,ta,rt));
		modal.setVisible(true);
	}
	
	public void openPopUpReglementNum(Ta ta) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Réglement du Ta "+ta.getNumTa());
		modal.setContentPane(new SwingTaPopUpReglementNumeraire(modal,this,ta));
		modal.setVisible(true);
	}
	

	public void openPopUpChangeNumTa(Ta ta) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Changement du numéro du timbre amende "+ta.getNumTa());
		modal.setContentPane(new SwingTaPopUpChangeNumTa(modal,this,ta));
		modal.setVisible(true);
	}	
	
	public void openPopUpReglementTimbre(Ta ta) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Réglement du Ta "+ta.getNumTa());
		modal.setContentPane(new SwingTaPopUpReglementTimbre(modal,this,ta));
		modal.setVisible(true);
	}	
	public void openRecapBordereau(BordereauVersememt bv) throws TaException {
		ModalDialog modal = new ModalDialog(getSwingPresentationUI().getFrame(), "Récapitulatif");
		modal.setContentPane(new SwingTaPopUpRecapBordereau(modal,this,bv));
		modal.setVisible(true);
	}
	
	public void openIdentite(Ta ta, TaIdentite taIdent) throws TaException {
		try
		{
			// When no identity is given, one is created through the module, so the dialog always
			// has an object to edit.
			if(taIdent == null)
			{
				taIdent = ((ModuleTa)getModule()).createTaIdentite();
			}
			PermisConduire permis = taIdent.getPermisConduire();
			// A permit created here is not yet attached to taIdent; it is attached only after the
			// dialog is confirmed, further down.
			if(permis == null)
			{
				permis = ((ModuleTa)getModule()).createPermisConduire();
			}
			ModalDialog modal = new ModalDialog(getFrame(),"Identité sur le TA n°"+ta.getNumTa());
			modal.setDefaultCloseOperation(ModalDialog.DISPOSE_ON_CLOSE);
			SwingIdentite identite = new SwingIdentite(modal,taIdent,null,SwingListProvider.getQualitesTA());
			SwingTaIdentiteTiers identTiers = new SwingTaIdentiteTiers(this,permis);
			// The permit option starts selected only when the permit already carries a number;
			// otherwise it starts cleared.
			if(permis.getPermisNumero() != null)
			{
				identTiers.setPermisIsSelected(true);
			}
			else
			{		
				identTiers.setPermisIsSelected(false);
			}						
			identite.addIdentitePart(identTiers);
			modal.setContentPane(identite);
			modal.setResizable(false);
			modal.pack();
			// The status is read right after this call, so the code relies on setVisible returning
			// only after the modal dialog is closed.
			modal.setVisible(true);
			// status 1: the identity form was validated
			if(identite.getStatus()==SwingIdentite.OK && identTiers.permisSelected()){
				// The permit is attached only when the form was validated and the permit option
				// stayed selected; in every other case taIdent's permit is left unchanged.
				taIdent.setPermisConduire(permis);
			}
		}
		catch(DataAccessException e)
		{
			// Data-access and authorization failures are wrapped with the same message, so callers
			// deal with a single TaException type.
			throw new TaException("Impossible d'ajouter l'identité.", e);
		}
		catch(UnauthorizedOperationException e)
		{
			throw new TaException("Impossible d'ajouter l'identité.", e);
		}
	}
	
	public void printListReglementBordereau(BordereauVersememt bord, List list) throws TaException {
		// Prints the given list in its current order, without the cheque-number sort applied by
		// the one-argument overload.
		printBordereauVersememt(bord, list);
	}

	public void printBordereauVersememt(BordereauVersememt bord) throws TaException {
		// The list comes from the module and is sorted in place just before printing.
		List listReglement = ((ModuleTa)getModule()).getListReglementByBordereau(bord);
		
		// sort by cheque number, payments without cheque first
		Collections.sort(listReglement, new Comparator() {
	      public int compare(Object o1, Object o2)
	      {		    
	    	  // A payment without a cheque keeps the empty string, which orders before any
	    	  // non-empty number, and numbers compare as text: for cheques 45 and 120 plus one
	    	  // without a cheque, the order is none, 120, 45.
	    	  String e1="";
	    	  String e2="";
	    	  try {
		    	  Reglement r1 = (Reglement)o1;
		    	  Reglement r2 = (Reglement)o2;
				if(r1.getCheque()!=null){
				  e1 = r1.getCheque().getNumeroCheque();
				}
				if(r2.getCheque()!=null){
				  e2 = r2.getCheque().getNumeroCheque();
				}
	    	  } catch (DataAccessException e) {
	    		// On a read failure the trace is printed and any number not yet read stays empty,
	    		// so the sort keeps going instead of stopping.
	    		e.printStackTrace();
	    	  } catch (UnauthorizedOperationException e) {
		    	e.printStackTrace();
		      }
	    	return e1.compareTo(e2);	    
	      }
		});
		printBordereauVersememt(bord,listReglement);
	}
	
	public void printListeReglement(ReglementStats stats, List list) throws TaException {
		try {
			ActionsRegistery ar = getRegistery();
			// Uses the same action ID as printBordereauVersememt, but the bordereau is set to null
			// below, so only the list reaches the setting.
			IAction action = ar.getAction("act.printListeReglementBordereau");
			// A missing action is raised as an error here, while printListeTa, printTa and the
			// journal prints skip silently.
			if(action==null){
				throw new TaException("Service d'impression des bordereaux introuvable");
			}
			
			BordereauVersememt bord = null;
			PrintListeReglementBordereauSetting setting = new PrintListeReglementBordereauSetting();
			setting.setListeReglementBordereau(list);
			setting.setBordereauVersement(bord);
			action.setSetting(setting);
			action.execute();				
		} catch (ActionException e) {
			throw new TaException("Erreur lors de l'impression du bordereaux",e);
		}
	}

	
	public void printBordereauVersememt(BordereauVersememt bord, List list) throws TaException {
		try {
			ActionsRegistery ar = getRegistery();
			IAction action = ar.getAction("act.printListeReglementBordereau");
			if(action==null){
				throw new TaException("Service d'impression des bordereaux introuvable");
			}
			PrintListeReglementBordereauSetting setting = new PrintListeReglementBordereauSetting();
			setting.setListeReglementBordereau(list);
			setting.setBordereauVersement(bord);
			// The setting is attached before execute so the action runs with this bordereau and
			// list.
			action.setSetting(setting);
			action.execute();				
		} catch (ActionException e) {
			throw new TaException("Erreur lors de l'impression du bordereaux",e);
		}
	}
	
    public void printListeTa(List list) throws TaException{
    	ActionsRegistery ar = getRegistery();
		try {
			IAction action = ar.getAction("act.printListTa");
			// When no action is registered under this ID, nothing is printed and no error is
			// raised.
			if(action!=null){
				PrintListeTaSetting setting = new PrintListeTaSetting();
				setting.setListeTa(list);
				action.setSetting(setting);
				action.execute();
			}
		} catch (ActionException e) {
			// ActionException is wrapped without a message here, unlike in the bordereau and OMP
			// prints.
			throw new TaException(e);
		}
	}	
    
    public void printListeTaOmp(List list) throws TaException{
    	ActionsRegistery ar = getRegistery();
		try {
			IAction action = ar.getAction("act.printListTaOmp");
			// The OMP list print treats a missing action as an error, unlike the plain TA list
			// print above.
			if(action==null){
				throw new TaException("Service d'impression des listes de TA OMP introuvable");
			}
			PrintListeTaOmpSetting setting = new PrintListeTaOmpSetting();
			setting.setListeTa(list);
			action.setSetting(setting);
			action.execute();				
		} catch (ActionException e) {
			throw new TaException("Erreur d'impression",e);
		}
	}    
    
	public void printListeTaCarnet(List list) throws TaException {
		
		ActionsRegistery ar = getRegistery();
		try {
			IAction action = ar.getAction("act.printListTaCarnet");
			// Same optional lookup as printListeTa: with no registered action the call does
			// nothing.
			if(action!=null){
				PrintListeTaCarnetSetting setting = new PrintListeTaCarnetSetting();
				setting.setListeTaCarnet(list);
				action.setSetting(setting);
				action.execute();				
			}
		} catch (ActionException e) {
			throw new TaException(e);
		}
	}

	public void printInfoTaCarnet(List listeTa,List listeHisto) throws TaException {
		ActionsRegistery ar = getRegistery();
		try {
			IAction action = ar.getAction("act.printInfoTaCarnet");
			// Both lists go into one setting, so the TA list and the history are printed by a
			// single execute.
			if(action!=null){
				PrintInfoTaCarnetSetting setting = new PrintInfoTaCarnetSetting();
				setting.setListeTa(listeTa);
				setting.setListeHisto(listeHisto);
				action.setSetting(setting);
				action.execute();				
			}
		} catch (ActionException e) {
			throw new TaException(e);
		}
	}
	
	public void printTa(Ta ta) throws TaException {
		ActionsRegistery ar = getRegistery();
		try {
			IAction action = ar.getAction("act.printTa");
			// The whole Ta object is handed to the setting; with no registered action the call
			// does nothing.
			if(action!=null){
				PrintTaSetting setting = new PrintTaSetting();
				setting.setTa(ta);
				action.setSetting(setting);
				action.execute();				
			}
		} catch (ActionException e) {
			throw new TaException(e);
		}
	}

	public void printLivreJournal(LivreJournal livreJournal) throws TaException {
		ActionsRegistery ar = getRegistery();
		try {
			IAction action = ar.getAction("act.printListJournal");
			if(action!=null){
				PrintJournalReglementSetting setting = new PrintJournalReglementSetting();
				// The same LivreJournal type feeds both the journal and the balance print; only
				// the action ID and the setting class differ.
				setting.setLivreJournal(livreJournal);
				action.setSetting(setting);
				action.execute();				
			}
		} catch (ActionException e) {
			throw new TaException(e);
		}
	}
	
	public void printBalance(LivreJournal livreJournal) throws TaException {
		ActionsRegistery ar = getRegistery();
		try {
			IAction action = ar.getAction("act.printBalance");
			if(action!=null){
				PrintBalanceReglementSetting setting = new PrintBalanceReglementSetting();
				// The balance setting stores the journal through setListeJournal rather than a
				// setLivreJournal method.
				setting.setListeJournal(livreJournal);
				action.setSetting(setting);
				action.execute();				
			}
		} catch (ActionException e) {
			throw new TaException(e);
		}
	}
	
	
	public void openWinaf()  throws TaException{
		SwingPresentationUI swingPresentationUI = getSwingPresentationUI();
		// Same open, label, side, main sequence as the other panel openers, with no local error
		// handling.
		swingPresentationUI.open(getModuleID());
		
		swingPresentationUI.setLabel(getModuleID(),"Liaison WINAF");

		SwingTAWinafMain taWinafMain = new SwingTAWinafMain(this);
		swingPresentationUI.setSide(getModuleID(),new SwingTAWinafSide(this));
		swingPresentationUI.setMain(getModuleID(),taWinafMain);
	}
	
	public void printVentilation(int jour, int mois, List list) throws TaException {
		ActionsRegistery ar = getRegistery();
		try {
			IAction action = ar.getAction("act.printEtatReglement");
			if(action!=null){
				PrintVentilationReglementsSeting setting = new PrintVentilationReglementsSeting();
				// Day, month and list are passed together in one setData call before the setting
				// is attached.
				setting.setData(jour,mois,list);
				action.setSetting(setting);
				action.execute();				
			}
		} catch (ActionException e) {
			throw new TaException(e);
		}
	}
}
