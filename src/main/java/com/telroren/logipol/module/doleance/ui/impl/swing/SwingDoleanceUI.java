/*
 * Swing side of the complaint module's UI: it builds entry and consultation screens by setting a
 * label and side and main panels under the module ID in the shared presentation view, and opens
 * modal dialogs for lists, files, mediations, identities, location and web complaints. Screen
 * methods and most dialog methods switch the frame to a wait cursor and restore the default one in
 * a finally block. Authorization failures are shown to the user rather than rethrown, most also
 * logged, and screen methods then close the panels. Printing and transfer run registry actions
 * looked up by key, each given a setting object that carries the data. Web complaints become
 * regular complaints through a callback from their validation dialog.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintDoleanceSetting;
import com.telroren.logipol.common.setting.PrintListeDoleanceSetting;
import com.telroren.logipol.common.setting.PrintListeDoleanceWebSetting;
import com.telroren.logipol.common.setting.TransfertDoleanceToMcSetting;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceDossier;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.DoleanceMediation;
import com.telroren.logipol.model.WebDoleances;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.doleance.DoleanceException;
import com.telroren.logipol.module.doleance.ModuleDoleance;
import com.telroren.logipol.module.doleance.ui.DoleanceUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.Conversion;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.Cursor;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Each method reaches the module's presentation, frame and business module through the inherited
 * DoleanceUI accessors; the class adds no fields, so every call works only on its arguments and
 * that inherited state.
 */
public class SwingDoleanceUI extends DoleanceUI {

    
    @Override
    public void openSaisieDoleance(Doleance doleance, boolean ro) throws DoleanceException {
        try {
            // The wait cursor covers panel construction, which may be slow; the finally block
            // below restores the default cursor even when construction throws.
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            SwingPresentationUI pUI = this
                    .getSwingPresentationUI();

            // open must run before setLabel, setSide and setMain, since those address the view by
            // the same module ID.
            pUI.open(this.getModuleID());
            
            // set label
            if (doleance != null) {
                String id = doleance.getIdentifiant();
                if (id == null) {
                    id = "en cr\u00e9ation";
                }
                pUI.setLabel(this.getModuleID(), "Dol\u00e9ance " + id);
            } else {
                pUI.setLabel(this.getModuleID(), "Dol\u00e9ance en cr\u00e9ation");
            }
            
            // set main
            SwingDoleanceSaisieMain main = new SwingDoleanceSaisieMain(this, doleance,ro);
            // The side panel is installed before the main panel, which is created just above but
            // set only after it.
            pUI.setSide(this.getModuleID(), new SwingDoleanceSaisieSide(this, doleance,ro));
            pUI.setMain(this.getModuleID(), main);
        } catch (UnauthorizedOperationException e) {
            // The authorization error is shown but not logged here, and closePanels removes
            // whatever panels were set before the failure.
            ToolsUI.showError(this, "Saisie d'une dol\u00e9ance", e);
            this.closePanels();
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Same labelling as openSaisieDoleance but installs the follow-up entry panels; it does not
     * call pUI.open first, it only relabels the module view and swaps its side and main panels.
     */
    public void displaySaisieSuiteDoleance(Doleance doleance, boolean ro)
            throws DoleanceException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            SwingPresentationUI pUI = this
                    .getSwingPresentationUI();

            // set label
            if (doleance != null) {
                String id = doleance.getIdentifiant();
                if (id == null) {
                    id = "en cr\u00e9ation";
                }
                pUI.setLabel(this.getModuleID(), "Dol\u00e9ance " + id);
            } else {
                pUI.setLabel(this.getModuleID(), "Dol\u00e9ance en cr\u00e9ation");
            }

            // set main
            SwingDoleanceSaisieSuiteMain main = new SwingDoleanceSaisieSuiteMain(this, doleance,ro);
            pUI.setSide(this.getModuleID(), new SwingDoleanceSaisieSuiteSide(this, doleance,ro));
            pUI.setMain(this.getModuleID(), main);
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showError(this, "Saisie d'une dol\u00e9ance", e);
            this.closePanels();
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Installs the same entry panels as openSaisieDoleance without calling pUI.open, so it only
     * replaces the label and panels of the module view; unlike openSaisieDoleance it also logs the
     * authorization failure.
     */
    public void displaySaisieDebutDoleance(Doleance doleance, boolean ro) throws DoleanceException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            SwingPresentationUI pUI = this
                    .getSwingPresentationUI();

            // set label
            if (doleance != null) {
                String id = doleance.getIdentifiant();
                if (id == null) {
                    id = "en cr\u00e9ation";
                }
                pUI.setLabel(this.getModuleID(), "Dol\u00e9ance " + id);
            } else {
                pUI.setLabel(this.getModuleID(), "Dol\u00e9ance en cr\u00e9ation");
            }
            
            // set main
            SwingDoleanceSaisieMain main = new SwingDoleanceSaisieMain(this, doleance, ro);
            pUI.setSide(this.getModuleID(), new SwingDoleanceSaisieSide(this, doleance, ro));
            pUI.setMain(this.getModuleID(), main);
        } catch (UnauthorizedOperationException e) {
            getLogger().log(Level.SEVERE,
                    "Saisie d'une dol\u00e9ance", e);
            ToolsUI.showError(this, "Saisie d'une dol\u00e9ance", e);
            this.closePanels();
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Opens the consultation screen; the side panel is built first because the main panel receives
     * it in its constructor, so the two panels share that one side instance.
     */
    public void displayConsultationDoleance() throws DoleanceException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            SwingPresentationUI pUI = this.getSwingPresentationUI();

            pUI.open(this.getModuleID());
            pUI.setLabel(this.getModuleID(),
                    "Consultation des dol\u00e9ances");

            SwingDoleanceConsultationSide side = new SwingDoleanceConsultationSide(
                    this);
            pUI.setSide(this.getModuleID(), side );
            SwingDoleanceConsultationMain main = new SwingDoleanceConsultationMain(this,side );
            pUI.setMain(this.getModuleID(), main);
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Consultation des dol\u00e9ances",
                    e);
            ToolsUI.showError(this, "Consultation des dol\u00e9ances", e);
            this.closePanels();
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }
    
    /**
     * Opens the web-complaint consultation screen; unlike the regular consultation, its main panel
     * is built without a reference to the side panel.
     */
    public void displayConsultationWebDoleance() throws DoleanceException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            SwingPresentationUI pUI = this
                    .getSwingPresentationUI();

            pUI.open(this.getModuleID());
            pUI.setLabel(this.getModuleID(),
                    "Consultation des web-dol\u00e9ances");

            pUI.setSide(this.getModuleID(), new SwingDoleanceConsultationWebSide(
                    this));
            pUI.setMain(this.getModuleID(),
                    new SwingDoleanceConsultationWebMain(this));
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Consultation des web-dol\u00e9ances",
                    e);
            ToolsUI.showError(this, "Consultation des web-dol\u00e9ances", e);
            this.closePanels();
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Shows the modal dialog for managing complaint transmission lists; nothing is returned, the
     * dialog component does its own work.
     */
    public void openGererListe() throws DoleanceException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Creation de la boite de dialogue
            ModalDialog dialog = new ModalDialog(this.getSwingPresentationUI()
                    .getFrame(),
                    "Gestion des listes de transmission de dol\u00e9ance");

            // on affecte les composants
            dialog.setContentPane(new SwingDoleanceGererListe(dialog, this));
            // The cursor is reset before show() because a modal dialog blocks here until closed,
            // and the busy cursor would otherwise stay on the frame meanwhile.
            getFrame().setCursor(Cursor.getDefaultCursor());
            dialog.show();
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Gestion des listes de transmission",
                    e);
            ToolsUI.showError(this, "Gestion des listes de transmission", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Shows a dialog titled with the file's creation date formatted dd/MM/yyyy and returns whether
     * the user confirmed it. This method has no try block, so an exception leaves the wait cursor
     * as it is and propagates to the caller.
     */
    public boolean openAjoutDossier(DoleanceDossier newDossier)
            throws DoleanceException {
        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Creation de la boite de dialogue
        ModalDialog dialog = new ModalDialog(this.getSwingPresentationUI()
                .getFrame(), "Dossier ouvert le "
                + Conversion.timestampToString(newDossier.getDateCreation(),
                        "dd/MM/yyyy"));

        // on affecte les composants
        SwingDoleanceAjoutDossier comp = new SwingDoleanceAjoutDossier(dialog,
                this, newDossier);
        dialog.setContentPane(comp);
        getFrame().setCursor(Cursor.getDefaultCursor());
        dialog.show();
        // isOk is read after show() returns, that is after the modal dialog has closed, so it
        // reflects the user's final choice.
        return comp.isOk();
    }

    /**
     * Returns true only when the mediation dialog reports confirmation; an authorization failure
     * is logged, shown and turned into false.
     */
    public boolean openAjoutMediation(DoleanceMediation newMediation)
            throws DoleanceException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Creation de la boite de dialogue
            ModalDialog dialog = new ModalDialog(this.getSwingPresentationUI()
                    .getFrame(), "Ajout d'une nouvelle m\u00e9diation");

            // on affecte les composants
            SwingDoleanceAjoutMediation comp = new SwingDoleanceAjoutMediation(
                    dialog, this, newMediation);
            dialog.setContentPane(comp);
            getFrame().setCursor(Cursor.getDefaultCursor());
            dialog.show();
            return comp.isOk();
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Ajout d'une m\u00e9diation",
                    e);
            ToolsUI.showError(this, "Ajout d'une m\u00e9diation", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
        return false;
    }

    /**
     * Edits the complainant's identity: if the complaint already has one it is edited in place,
     * otherwise a new identity is created and attached to the complaint only when the user
     * validates.
     */
    public void openIdentitePlaignant(Doleance doleance,
            DoleanceIdentite identite) throws DoleanceException {
        boolean isCreation = false;
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // A DataAccessException from this lookup is caught below and shown, so the caller
            // never sees it.
            DoleanceIdentite ident = ((ModuleDoleance) getModule())
                    .getIdentitePlaignant(doleance);
            if (ident == null) {
                isCreation = true;
                ident = ((ModuleDoleance) getModule()).createIdentitePlaignant();
            }

            // Creation de la boite de dialogue
            ModalDialog dialog = null;

            if (isCreation) {
                dialog = new ModalDialog(this.getFrame(),
                            "Ajout d'un plaignant");
            } else {
                dialog = new ModalDialog(this.getFrame(),
                    "Modification d'un plaignant");
            }

            // DISPOSE_ON_CLOSE frees the dialog when it is closed with the window button, so each
            // call builds a fresh dialog.
            dialog.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);

            // on affecte les composants
            SwingLightIdentite comp = new SwingLightIdentite(dialog,ident,
                    null, SwingListProvider.getQualitesDoléance());
            // The quality field is locked for a complainant, whereas the implicated-person dialog
            // below leaves it editable.
            comp.setQualiteEditable(false);
            dialog.setContentPane(comp);

            dialog.setResizable(false);
            dialog.pack();
            dialog.show();
            // status 1: saisie validee
            if (comp.getStatus() == SwingLightIdentite.OK) {
                if (isCreation) {
                    doleance.addIdentite(ident);
                }
            }
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Identit\u00e9 d'un plaignant",
                    e);
            ToolsUI.showError(this, "Identit\u00e9 d'un plaignant", e);
        } catch (DataAccessException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Identit\u00e9 d'un plaignant",
                    e);
            ToolsUI.showError(this, "Identit\u00e9 d'un plaignant", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Edits the given implicated identity or, when mec is null, creates one. The return value is
     * non-null only for a newly created identity that the user validated with OK; editing an
     * existing one, cancelling, or any caught error yields null.
     */
    public DoleanceIdentite openAjoutIdentiteMiseEnCause(DoleanceIdentite mec)
            throws DoleanceException {
        boolean isCreation = false;
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            DoleanceIdentite ident = mec;
            if (mec == null) {
                isCreation = true;
                ident = ((ModuleDoleance) getModule()).createIdentite();
            }

            // Creation de la boite de dialogue
            ModalDialog dialog = null;

            if (isCreation) {
                dialog = new ModalDialog(this.getFrame(),
                            "Ajout d'une identit\u00e9 mise en cause");
            } else {
                dialog = new ModalDialog(this.getFrame(),
                    "Modification d'une identit\u00e9 mise en cause");
            }

            dialog.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);

            // on affecte les composants
            SwingLightIdentite comp = new SwingLightIdentite(dialog, ident,
                    null, SwingListProvider.getQualitesDoléance());
            comp.setQualiteEditable(true);
            dialog.setContentPane(comp);

            dialog.setResizable(false);
            dialog.pack();
            dialog.show();
            // status 1: saisie validee
            if (comp.getStatus() == SwingLightIdentite.OK) {
                if (isCreation) {
                    // The caller is expected to attach this new identity itself; this method does
                    // not add it to any complaint.
                    return ident;
                }
            }
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Identit\u00e9 mise en cause",
                    e);
            ToolsUI.showError(this, "Identit\u00e9 mise en cause", e);
        } catch (DataAccessException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Identit\u00e9 mise en cause",
                    e);
            ToolsUI.showError(this, "Identit\u00e9 mise en cause", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
        return null;
    }

    /**
     * Shows the modal dialog for managing complaint mediation lists, resetting the cursor before
     * the blocking show() as openGererListe does.
     */
    public void openGererListeMediation() throws DoleanceException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Creation de la boite de dialogue
            ModalDialog dialog = new ModalDialog(this.getSwingPresentationUI()
                    .getFrame(), "Gestion des listes de m\u00e9diation de dol\u00e9ance");

            // on affecte les composants
            dialog.setContentPane(new SwingDoleanceGererListeMediation(dialog,
                    this));
            getFrame().setCursor(Cursor.getDefaultCursor());
            dialog.show();
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Gestion des listes de m\u00e9diation",
                    e);
            ToolsUI.showError(this, "Gestion des listes de m\u00e9diation", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Returns true when the location dialog was confirmed and false when it was cancelled or an
     * authorization failure was shown.
     */
    public boolean openLocalisationDoleance(Doleance doleance)
            throws DoleanceException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Creation de la boite de dialogue
            ModalDialog dialog = new ModalDialog(this.getSwingPresentationUI()
                    .getFrame(), "Localisation de la dol\u00e9ance");

            // on affecte les composants
            SwingDoleanceLocalisation comp = new SwingDoleanceLocalisation(
                    dialog, this, doleance);
            dialog.setContentPane(comp);
            getFrame().setCursor(Cursor.getDefaultCursor());
            dialog.show();
            return comp.isOk();
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Localisation de la dol\u00e9ance",
                    e);
            ToolsUI.showError(this, "Localisation de la dol\u00e9ance", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
        return false;
    }

    /**
     * Runs the registered action under the key act.printDoleance with a setting holding the
     * complaint; if no action is registered under that key, nothing happens and no error is
     * raised.
     */
    public void printDoleance(Doleance doleance) throws DoleanceException {
        ActionsRegistery reg = getRegistery();
        IAction action;
        try {
            action = reg.getAction("act.printDoleance");
            if (action != null) {
                PrintDoleanceSetting setting = new PrintDoleanceSetting();
                setting.setDoleance(doleance);
                // The setting must be set before execute, since the action reads its input from
                // it.
                action.setSetting(setting);
                action.execute();
            }
        } catch (ActionException e1) {
            e1.printStackTrace();
            // The ActionException is wrapped so callers handle a single DoleanceException type,
            // after its stack trace is printed.
            throw new DoleanceException(e1);
        }
    }

    /**
     * Same lookup-setting-execute pattern as printDoleance, using key act.printListeDoleance and
     * passing the raw list through unchanged.
     */
    public void printListeDoleance(List listDoleance) throws DoleanceException {
        ActionsRegistery reg = getRegistery();
        IAction action;
        try {
            action = reg.getAction("act.printListeDoleance");
            if (action != null) {
                PrintListeDoleanceSetting setting = new PrintListeDoleanceSetting();
                setting.setListDoleance(listDoleance);
                action.setSetting(setting);
                action.execute();
            }
        } catch (ActionException e1) {
            e1.printStackTrace();
            throw new DoleanceException(e1);        
        }
    }

    /**
     * Prints a list of web complaints through the action under key act.printListeDoleanceWeb; a
     * missing action is silently skipped.
     */
    public void printListeDoleanceWeb(List lstDoleance) throws DoleanceException {
        ActionsRegistery reg = getRegistery();
        IAction action;
        try {
            action = reg.getAction("act.printListeDoleanceWeb");
            if (action != null) {
                PrintListeDoleanceWebSetting setting = new PrintListeDoleanceWebSetting();
                setting.setListDoleanceWeb(lstDoleance);
                action.setSetting(setting);
                action.execute();
            }
        } catch (ActionException e1) {
            e1.printStackTrace();
            throw new DoleanceException(e1);
        }
    }

    /**
     * Hands the complaint to the action registered as act.trsDoleanceToMc; like the print methods
     * it does nothing when that key has no action.
     */
    public void transfertMc(Doleance doleance) throws DoleanceException {
        ActionsRegistery reg = getRegistery();
        IAction action;
        try {
            action = reg.getAction("act.trsDoleanceToMc");
            if (action != null) {
                TransfertDoleanceToMcSetting setting = new TransfertDoleanceToMcSetting();
                setting.setDoleance(doleance);
                action.setSetting(setting);
                action.execute();
            }
        } catch (ActionException e) {
            e.printStackTrace();
            throw new DoleanceException(e);
        }

    }
    
    /**
     * Shows the validation dialog for one web complaint; its transfer and delete buttons reach
     * this class only through the callback set below.
     */
    public Doleance openDoleancesWeb(WebDoleances webDoleances)
    		throws DoleanceException {

    	Doleance doleance[] = new Doleance[1];
    	
    	try {
    		getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    		
    		ModalDialog dialog = new ModalDialog(this.getSwingPresentationUI().getFrame(), "Gestion de la dol\u00e9ance Web");
            SwingDoleanceValidWebDoleance comp = new SwingDoleanceValidWebDoleance(dialog,this,webDoleances);
            // The callback routes the dialog's two actions to the protected methods of this class;
            // both catch their own exceptions, so nothing propagates back into the dialog.
            comp.setCallBack(new SwingDoleanceValidWebDoleance.ICallBack() {
				public void transfertDoleance(WebDoleances doleances) {
					transfertWebDoleanceToDoleance(doleances);
				}
				public void delete(WebDoleances doleances) {
					deleteWebDoleance(doleances);
				}
            });
            dialog.setContentPane(comp);
            getFrame().setCursor(Cursor.getDefaultCursor());
            dialog.show();
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                    Level.SEVERE,
                    "Gestion des listes de transmission",
                    e);
            ToolsUI.showError(this, "Gestion des listes de transmission", e);
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }		

        // Nothing in this method writes to the one-element array, so this reads its initial
        // element.
        return doleance[0];
    }
    
    /**
     * Deletes the web complaint through the module; both failure types are logged and shown to the
     * user and the method then returns normally.
     */
    protected void deleteWebDoleance(WebDoleances doleances) {
    	try {
			((ModuleDoleance) getModule()).deleteWebDoleance(doleances);
    	} catch (DoleanceException e) {
            getLogger().log(Level.SEVERE,"Erreur dans la suppression de la web Doleance", e);
            ToolsUI.showError(this,"Erreur dans la suppression de la web Doleance", e);    			
		} catch (UnauthorizedOperationException e) {
            getLogger().log(Level.SEVERE,"Erreur dans la suppression de la web Doleance", e);
            ToolsUI.showError(this,"Erreur dans la suppression de la web Doleance", e);
		}            	
    }
    
    /**
     * Builds a new complaint from a web form: the origin is set to the module's web origin, the
     * form's date, subject, description and email are copied over, and a complainant identity is
     * made from the sender's name, phone and address.
     */
    protected void transfertWebDoleanceToDoleance(WebDoleances doleances) {
    	try {
    		ModuleDoleance module = (ModuleDoleance) getModule();
    		Doleance dol = module.createDoleance();
    		dol.setOrigineDoleance(module.getWebOrigine());
    		dol.setDateFait(doleances.getDateFait());
    		dol.setNatureAffaire(doleances.getObjet());
    		dol.setResumeDoleance(doleances.getDescription());
    		// The observation stores the web entry date formatted dd/MM/yyyy, then on separate
    		// lines the sender's IP in square brackets and the web agent string.
    		dol.setObservation("Date de saisie : " + Conversion.timestampToString(doleances.getDateSaisie(),"dd/MM/yyyy") + "\nAdresse IP ["+doleances.getIp() + "]\n" + doleances.getAgentWeb());
    		dol.setCourriel(doleances.getEmailInternaute());
    		
    		DoleanceIdentite identite = module.createIdentitePlaignant();
    		// The identity is flagged with an unknown address and a non-local street even though
    		// the address fields from the form are filled in just below.
    		identite.setAdresseInconnue(true);
    		identite.setRueIsLocal(false);
    		identite.setNom(doleances.getNomInternaute());
    		identite.setPrenom(doleances.getPrenomInternaute());
    		identite.setTelephone(doleances.getTelephoneInternaute());

    		identite.setComplementAdresse(doleances.getAdrCpmt());
    		identite.setLibelleVoie(doleances.getAdrVoie());
    		identite.setNumVoie(doleances.getAdrNumero());
    		identite.setCodePostal(doleances.getAdrCp());
    		identite.setVille(doleances.getAdrVille());
    		
    		// The identity is attached before the web record is linked and marked active, so the
    		// complaint shown next already carries its complainant.
    		dol.addIdentite(identite);
    		doleances.setDoleance(dol);
    		doleances.setActif(true);
    		
    		// Opened editable since the complaint has just been built from the web form; it has no
    		// identifier yet, so the label shows the creation text.
    		openSaisieDoleance(dol,true);
    		
    		
    	} catch (DoleanceException e) {
            // Failures from creation, authorization or data access are all logged and shown with
            // the same message, and nothing is rethrown to the dialog callback.
            getLogger().log(Level.SEVERE,"Erreur dans le transfert de la web dol\u00e9ance en dol\u00e9ance.", e);
            ToolsUI.showError(this,"Erreur dans le transfert de la web dol\u00e9ance en dol\u00e9ance.", e);    			
		} catch (UnauthorizedOperationException e) {
            getLogger().log(Level.SEVERE,"Erreur dans le transfert de la web dol\u00e9ance en dol\u00e9ance.", e);
            ToolsUI.showError(this,"Erreur dans le transfert de la web dol\u00e9ance en dol\u00e9ance.", e);
		} catch (DataAccessException e) {
            getLogger().log(Level.SEVERE,"Erreur dans le transfert de la web dol\u00e9ance en dol\u00e9ance.", e);
            ToolsUI.showError(this,"Erreur dans le transfert de la web dol\u00e9ance en dol\u00e9ance.", e);
		}    	
    }
    
    /**
     * Each isInRole method asks the inherited role check for the role that the complaint module
     * descriptor defines for one BasicModeEnum mode.
     */
    public boolean isInRoleModification() {
        return isInRole(ModuleDescriptorConstants.MDESC_DOLEANCES.getRole(BasicModeEnum.MODIFICATION));
    }
    
    public boolean isInRoleImpression() {
        return isInRole(ModuleDescriptorConstants.MDESC_DOLEANCES.getRole(BasicModeEnum.IMPRESSION));
    }
    
    public boolean isInRoleCreation() {
        return isInRole(ModuleDescriptorConstants.MDESC_DOLEANCES.getRole(BasicModeEnum.CREATION));
    }
    
    
    public boolean isInRoleConsultation() {
        return isInRole(ModuleDescriptorConstants.MDESC_DOLEANCES.getRole(BasicModeEnum.CONSULTATION));
    }
    
    /**
     * A complaint is new when it is null or has no OID; a new one needs the creation role, an
     * existing one the modification role. For example, a complaint with an OID checked by a user
     * who has creation but not modification rights gives false.
     */
    public boolean isAuthorized(Doleance doleance) {
    	boolean r = true;
    	boolean roleCreate = isInRoleCreation();
    	boolean roleModify = isInRoleModification();
    	boolean isCreate = false;
    	if (doleance == null) {
    		isCreate = true;
    	} else if(doleance.getOID() == null) {
    		isCreate = true;
    	}
    	
    	if (isCreate) {
    		if (!roleCreate) {
    			r = false;
    		}
    	} else {
    		if (!roleModify) {
    			r = false;
    		}
    	}
    	return r;
    }

	/**
	 * Required by the parent type; this implementation ignores the parameters and does nothing.
	 */
	@Override
	public void initialize(Map params) {
	}    

}
