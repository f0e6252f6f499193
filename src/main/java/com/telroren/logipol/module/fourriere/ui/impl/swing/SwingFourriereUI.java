/*
 * Swing implementation of the fourrière module's user interface. Each display method opens the
 * module's area in the shared SwingPresentationUI and sets a title, a side panel and a main panel,
 * all built around one RegistreFourriere (or, for the list view, one shared provider); a
 * FourriereException raised while the panels are built is shown to the user and followed by
 * closePanels(). The open methods show a dialog over the main frame, and only for a non-null
 * register. The print methods look up an action by key in the actions registry, give it a setting
 * that carries the register or list, and run it, wrapping any ActionException in a
 * FourriereException. createImageDocumentHelper binds an image helper to one register's documents
 * and loads pictures through handleImage. The class has no fields, so all state lives in the
 * registers, the module and the presentation UI.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintListeRegistreFourriereSetting;
import com.telroren.logipol.common.setting.PrintRegistreFourriereSetting;
import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Documents;
import com.telroren.logipol.model.DocumentsFourriere;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.IDocumentProvider;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.DatedItemProviderAdapter;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.module.fourriere.ui.FourriereUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Interface d'interaction avec l'utilisateur pour le module fourrière.
 */
public class SwingFourriereUI extends FourriereUI {

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displayCreerFourriere()
     */
    @Override
    public void displayCreerFourriere() throws FourriereException {
        // The area is opened first, then the module creates a fresh register, then the area is
        // filled; every presentation call uses the same getModuleID() key, so the label, side and
        // main panels all go into one area.
        SwingPresentationUI presentationUI = getSwingPresentationUI();
        presentationUI.open(getModuleID());

        // Création du nouveau registre.
        RegistreFourriere registreFourriere = ((ModuleFourriere) getModule()).createMiseEnFourriere();

        // createMiseEnFourriere above is outside the try, so a FourriereException from it reaches
        // the caller after the area is already open and before any label or panel has been set.
        presentationUI.setLabel(getModuleID(), "Saisie initiale d'un véhicule :");

        // The side panel and the main panel are built with the same RegistreFourriere instance.
        // The main panel is constructed before either panel is installed, so if its constructor
        // throws, neither panel is installed.
        try {
            // Création du panneau de saisie.
            SwingFourriereCreateMain creerFichefApc = new SwingFourriereCreateMain(this, registreFourriere);
            presentationUI.setSide(getModuleID(), new SwingFourriereCreateSide(this, registreFourriere));
            presentationUI.setMain(getModuleID(), creerFichefApc);
        } catch (FourriereException fE) {
            // The exception is shown and closePanels() is called, but it is not rethrown, so the
            // caller sees a normal return.
            displayError("Erreur lors de l'ouverture du panneau de création", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displayEditFourriere(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void displayEditFourriere(RegistreFourriere registreFourriere) throws FourriereException {
        // The area is opened before the null check, so a null register throws FourriereException
        // with the area already open.
        SwingPresentationUI presentationUI = getSwingPresentationUI();
        presentationUI.open(getModuleID());

        if (registreFourriere == null) {
            throw new FourriereException("Le registre en fourrière est invalide.");
        }

        // Recalage des propriétés du registre.
        ModuleFourriere moduleFourriere = (ModuleFourriere) getModule();
        // adjustMiseEnFourriere runs on the existing register before any panel reads it, and it is
        // outside the try, so its exceptions go straight to the caller.
        moduleFourriere.adjustMiseEnFourriere(registreFourriere);

        // Affichage des données.
        try {
            // The main panel is built first because SwingFourriereEditSide takes it as a
            // constructor argument. This is the same SwingFourriereCreateMain used for creation,
            // paired here with the edit side panel instead of the create side panel.
            SwingFourriereCreateMain creerFichefApc = new SwingFourriereCreateMain(this, registreFourriere);

            presentationUI.setLabel(getModuleID(), "Consultation du véhicule");
            presentationUI.setSide(getModuleID(), new SwingFourriereEditSide(this, registreFourriere, creerFichefApc));
            presentationUI.setMain(getModuleID(), creerFichefApc);
        } catch (FourriereException fE) {
            // Same handling as creation: the error is shown, the panels are closed and the method
            // returns normally.
            displayError("Erreur lors de l'ouverture du panneau de consultation", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displayListeFourriere()
     */
    @Override
    public void displayListeFourriere() throws FourriereException {
        // Here getSwingPresentationUI and open are inside the try as well, so any
        // FourriereException from the block is shown and the panels are closed, instead of the
        // exception reaching the caller.
        try {
            // Extraction des IHM Swing
            SwingPresentationUI presentationUI = getSwingPresentationUI();
            presentationUI.open(getModuleID());

            // Affichage des panneaux.
            presentationUI.setLabel(getModuleID(), "Consultation des véhicules");
            // One provider instance is handed to both list panels, so the side panel and the main
            // panel work from the same source of dated items.
            DatedItemProviderAdapter provider = new DatedItemProviderAdapter(this, true);
            presentationUI.setSide(getModuleID(), new SwingFourriereListeSide(this, provider));
            presentationUI.setMain(getModuleID(), new SwingFourriereListeMain(this, provider));

        } catch (FourriereException fE) {
            displayError("Erreur lors de l'ouverture du panneau de recherche", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displayTableauDeBord(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void displayTableauDeBord(RegistreFourriere fourriere) throws FourriereException {
        // The main panel is built and installed before the side panel, because
        // SwingFourriereTableauBordSide is constructed with that main panel; the label is set last
        // in this method.
        try {
            SwingPresentationUI presentationUI = getSwingPresentationUI();
            presentationUI.open(getModuleID());
            SwingFourriereTableauBordMain tBordMain = new SwingFourriereTableauBordMain(this, fourriere);
            presentationUI.setMain(getModuleID(), tBordMain);

            presentationUI.setSide(getModuleID(), new SwingFourriereTableauBordSide(this, tBordMain));
            presentationUI.setLabel(getModuleID(), "Tableau de bord du véhicule");
        } catch (FourriereException fE) {
            // On failure the stack trace goes to standard error, and the same dialog and
            // closePanels() follow as in the other display methods.
            fE.printStackTrace();
            displayError("Erreur lors de l'ouverture du panneau du tableau de bord", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displayRenseignementComp(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void displayRenseignementComp(RegistreFourriere registreFourriere) throws FourriereException {
        // Side and main each receive the same register; the label is set before either panel is
        // built, so a constructor failure leaves the new label in place until closePanels() runs.
        try {
            // Extraction des IHM Swing
            SwingPresentationUI presentationUI = getSwingPresentationUI();
            presentationUI.open(getModuleID());

            // Affichage des panneaux.
            presentationUI.setLabel(getModuleID(), "Renseignements complémentaires");
            // The side panel is installed before the main panel is constructed, so a failure in
            // the main constructor leaves this side panel set when closePanels() is called.
            presentationUI.setSide(getModuleID(), new SwingFourriereRenseignementCompSide(this, registreFourriere));
            presentationUI.setMain(getModuleID(), new SwingFourriereRenseignementCompMain(this, registreFourriere));
        } catch (FourriereException fE) {
            displayError("Erreur lors de l'ouverture du panneau sur les renseignements complémentaires", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displayMiseEnDemeure(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void displayMiseEnDemeure(RegistreFourriere registreFourriere) throws FourriereException {
        // Same sequence as the other display methods: open, label, side, then main, all keyed by
        // getModuleID() and all built on the one register passed in.
        try {
            // Extraction des IHM Swing
            SwingPresentationUI presentationUI = getSwingPresentationUI();
            presentationUI.open(getModuleID());

            // Affichage des panneaux.
            presentationUI.setLabel(getModuleID(), "Mise en demeure");
            presentationUI.setSide(getModuleID(), new SwingFourriereMiseEnDemeureSide(this, registreFourriere));
            presentationUI.setMain(getModuleID(), new SwingFourriereMiseEnDemeureMain(this, registreFourriere));
        } catch (FourriereException fE) {
            displayError("Erreur lors de l'ouverture du panneau de la mise en demeure", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displayPVmiseEnFourriere(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void displayPVmiseEnFourriere(RegistreFourriere registreFourriere) throws FourriereException {
        // Building these two panels can also throw DataAccessException or
        // UnauthorizedOperationException; all three exception types below get the same message and
        // are followed by closePanels().
        try {
            // Extraction des IHM Swing
            SwingPresentationUI presentationUI = getSwingPresentationUI();
            presentationUI.open(getModuleID());

            // Affichage des panneaux.
            presentationUI.setLabel(getModuleID(), "Procès-verbal de mise en fourrière");
            presentationUI.setSide(getModuleID(), new SwingFourrierePVmiseEnDemeureSide(this, registreFourriere));
            presentationUI.setMain(getModuleID(), new SwingFourrierePVmiseEnDemeureMain(this, registreFourriere));
        } catch (FourriereException fE) {
            // Each catch shows the error and closes the panels; none of the three is rethrown, so
            // the caller sees a normal return.
            displayError("Erreur lors de l'ouverture du panneau de PV de mise en fourrière", fE);
            closePanels();
        } catch (DataAccessException dE) {
            displayError("Erreur lors de l'ouverture du panneau de PV de mise en fourrière", dE);
            closePanels();
        } catch (UnauthorizedOperationException uE) {
            displayError("Erreur lors de l'ouverture du panneau de PV de mise en fourrière", uE);
            closePanels();
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displayReqExpert(com.telroren.logipol.model.RegistreFourriere)
     */

    @Override
    public void displayReqExpert(RegistreFourriere registreFourriere) throws FourriereException {
        // Same open, label, side, main sequence, built on the given register; only
        // FourriereException is caught here.
        try {
            // Extraction des IHM Swing
            SwingPresentationUI presentationUI = getSwingPresentationUI();
            presentationUI.open(getModuleID());

            // Affichage des panneaux.
            presentationUI.setLabel(getModuleID(), "Réquisition expert");
            presentationUI.setSide(getModuleID(), new SwingFourriereReqExpertSide(this, registreFourriere));
            presentationUI.setMain(getModuleID(), new SwingFourriereReqExpertMain(this, registreFourriere));
        } catch (FourriereException fE) {
            displayError("Erreur lors de l'ouverture du panneau de la réquisition expert", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displaySortieProv(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void displaySortieProv(RegistreFourriere registreFourriere) throws FourriereException {
        // Same open, label, side, main sequence for the provisional exit panels; a
        // FourriereException is shown and the panels are closed.
        try {
            // Extraction des IHM Swing
            SwingPresentationUI presentationUI = getSwingPresentationUI();
            presentationUI.open(getModuleID());

            // Affichage des panneaux.
            presentationUI.setLabel(getModuleID(), "Sortie provisoire");
            presentationUI.setSide(getModuleID(), new SwingFourriereSortieProvSide(this, registreFourriere));
            presentationUI.setMain(getModuleID(), new SwingFourriereSortieProvMain(this, registreFourriere));
        } catch (FourriereException fE) {
            displayError("Erreur lors de l'ouverture du panneau de sortie provisoire", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#displaySortieDef(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void displaySortieDef(RegistreFourriere registreFourriere) throws FourriereException {
        // Same open, label, side, main sequence for the final restitution panels, with the same
        // error handling.
        try {
            // Extraction des IHM Swing
            SwingPresentationUI presentationUI = getSwingPresentationUI();
            presentationUI.open(getModuleID());

            // Affichage des panneaux.
            presentationUI.setLabel(getModuleID(), "Restitution du véhicule");
            presentationUI.setSide(getModuleID(), new SwingFourriereSortieDefSide(this, registreFourriere));
            presentationUI.setMain(getModuleID(), new SwingFourriereSortieDefMain(this, registreFourriere));
        } catch (FourriereException fE) {
            displayError("Erreur lors de l'ouverture du panneau de restitution du véhicule", fE);
            closePanels();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#openSortie(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void openSortie(RegistreFourriere registreFourriere) throws FourriereException {
        // On ne peut sortir un registre null.
        if (registreFourriere != null) {
            // Création de la popup.
            ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Véhicule déplacé");
            // The popup receives its own dialog, this UI and the register. The last argument, 1,
            // is the only thing that sets this use of SwingFourrierePopupSortie apart from the
            // three other dialogs built on it, which pass 2, 3 and 0.
            dialog.setContentPane(new SwingFourrierePopupSortie(dialog, this, registreFourriere, 1));
            // Reached only for a non-null register; with null the method returns without a dialog
            // and without an exception.
            dialog.show();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#openValveCompteur(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void openValveCompteur(RegistreFourriere registreFourriere) throws FourriereException {
        // On ne peut sortir un registre null.
        if (registreFourriere != null) {
            // Création de la popup.
            ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(),
                    "Position valve et kilométrage");
            // The valve and odometer popup receives the dialog, this UI and the register; it is
            // not built when the register is null.
            dialog.setContentPane(new SwingFourrierePopupValveCompteur(dialog, this, registreFourriere));
            dialog.show();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#openSortieAlienation(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void openSortieAlienation(RegistreFourriere registreFourriere) throws FourriereException {
        // On ne peut sortir un registre null.
        if (registreFourriere != null) {
            // Création de la popup.
            ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(),
                    "Aliénation du véhicule");
            // Same popup class as openSortie with 2 as its last argument; nothing is shown when
            // the register is null.
            dialog.setContentPane(new SwingFourrierePopupSortie(dialog, this, registreFourriere, 2));
            dialog.show();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#openAnnulationRestitution(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void openAnnulationRestitution(RegistreFourriere registreFourriere) throws FourriereException {
        // On ne peut sortir un registre null.
        if (registreFourriere != null) {
            // Création de la popup.
            ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(),
                    "Annulation de la restitution");
            // Same popup class with 3 as its last argument; as in the other open methods, a null
            // register means no dialog.
            dialog.setContentPane(new SwingFourrierePopupSortie(dialog, this, registreFourriere, 3));
            dialog.show();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#openSortieDestruction(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void openSortieDestruction(RegistreFourriere registreFourriere) throws FourriereException {
        // On ne peut sortir un registre null.
        if (registreFourriere != null) {
            // Création de la popup.
            ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Destruction du véhicule");
            // Same popup class with 0 as its last argument; a null register skips the dialog
            // silently.
            dialog.setContentPane(new SwingFourrierePopupSortie(dialog, this, registreFourriere, 0));
            dialog.show();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#openChoixFourriere(com.telroren.logipol.model.RegistreFourriere,java.lang.Runnable)
     */
    @Override
    public void openChoixFourriere(RegistreFourriere registreFourriere, Runnable closeAction)
            throws FourriereException {
        // On ne peut sortir un registre null.
        if (registreFourriere != null) {
            // Création de la popup.
            ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Choix de la fourrière");
            // closeAction is passed through to the popup unchanged; this method never runs it, so
            // whether and when it runs is up to SwingFourrierePopupChoixFourriere.
            dialog.setContentPane(new SwingFourrierePopupChoixFourriere(dialog, this, registreFourriere,
                    closeAction));
            dialog.show();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printRegistreFourriere(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void printRegistreFourriere(RegistreFourriere fichefourriere) throws FourriereException {
        // Only ActionException is caught; any other exception thrown by the registry or the action
        // leaves the method unchanged.
        try {
            // The action is looked up under a fixed key. If the registry has nothing under that
            // key, the method returns without printing and without an error.
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printRegistreFourriere");

            // The setting is built and the action is run only when the key resolves to an action.
            if (actionsRegistery.getAction("act.printRegistreFourriere") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                // The setting carries the register the caller passed in, with no null check here.
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                // setSetting comes before execute so that the action runs against this register
                // rather than an earlier setting.
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            // The ActionException is kept as the cause, and every print method uses this same
            // message.
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printMiseEnDemeure(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void printMiseEnDemeure(RegistreFourriere fichefourriere) throws FourriereException {
        // Same lookup, setting and execute sequence as printRegistreFourriere, under the key
        // act.printMiseEnDemeure and with the same PrintRegistreFourriereSetting type.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printMiseEnDemeure");

            // Printing happens only when act.printMiseEnDemeure is registered; otherwise the
            // method returns quietly.
            if (actionsRegistery.getAction("act.printMiseEnDemeure") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printAlienation(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void printAlienation(RegistreFourriere fichefourriere) throws FourriereException {
        // Same sequence under the key act.printAlienation, with the register passed in a
        // PrintRegistreFourriereSetting.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery.getAction("act.printAlienation");

            if (actionsRegistery.getAction("act.printAlienation") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printDestruction(com.telroren.logipol.model.RegistreFourriere)
     */
    @Override
    public void printDestruction(RegistreFourriere fichefourriere) throws FourriereException {
        // Same sequence under the key act.printDestruction; an unregistered key means nothing is
        // printed.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery.getAction("act.printDestruction");

            if (actionsRegistery.getAction("act.printDestruction") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printPvMiseFourriere(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printPvMiseFourriere(RegistreFourriere fichefourriere) throws FourriereException {
        // Has no @Override marker, but follows the same lookup, setting and execute sequence under
        // act.printPvMiseFourriere.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printPvMiseFourriere");

            if (actionsRegistery.getAction("act.printPvMiseFourriere") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printReqExpert(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printReqExpert(RegistreFourriere fichefourriere) throws FourriereException {
        // Same sequence under act.printReqExpert; an ActionException becomes a FourriereException
        // with the shared message.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery.getAction("act.printReqExpert");

            if (actionsRegistery.getAction("act.printReqExpert") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printRestitutionVehicule(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printRestitutionVehicule(RegistreFourriere fichefourriere) throws FourriereException {
        // Same sequence under act.printRestitutionVehicule, with the register as the only data
        // given to the action.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printRestitutionVehicule");

            if (actionsRegistery.getAction("act.printRestitutionVehicule") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printSortieProv(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printSortieProv(RegistreFourriere fichefourriere) throws FourriereException {
        // Same sequence under act.printSortieProv.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery.getAction("act.printSortieProv");

            if (actionsRegistery.getAction("act.printSortieProv") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printVehiculeDeplace(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printVehiculeDeplace(RegistreFourriere fichefourriere) throws FourriereException {
        // Same sequence under act.printVehiculeDeplace; when the key is absent, nothing is
        // printed.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printVehiculeDeplace");

            if (actionsRegistery.getAction("act.printVehiculeDeplace") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printReqMiseFourriere(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printReqMiseFourriere(RegistreFourriere fichefourriere) throws FourriereException {
        // The registry key act.printReqMiseEnFourriere differs in spelling from the method name,
        // so a search for the method name will not find the key.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printReqMiseEnFourriere");

            if (actionsRegistery.getAction("act.printReqMiseEnFourriere") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printFicheDescriptive(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printFicheDescriptive(RegistreFourriere fichefourriere) throws FourriereException {
        // Same sequence under act.printFicheDescriptive.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printFicheDescriptive");

            if (actionsRegistery.getAction("act.printFicheDescriptive") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printMiseDemSansRep(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printMiseDemSansRep(RegistreFourriere fichefourriere) throws FourriereException {
        // The key used is act.printMiseDemeureSansRep, which is longer than the method name.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printMiseDemeureSansRep");

            if (actionsRegistery.getAction("act.printMiseDemeureSansRep") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printNotifFourriere(com.telroren.logipol.model.RegistreFourriere)
     */

    public void printNotifFourriere(RegistreFourriere fichefourriere) throws FourriereException {
        // The key used is act.printNotifMiseEnFourriere; the sequence and the error wrapping match
        // the other print methods.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printNotifMiseEnFourriere");

            if (actionsRegistery.getAction("act.printNotifMiseEnFourriere") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printNotifCreancier(com.telroren.logipol.model.RegistreFourriere)
     */
    public void printNotifCreancier(RegistreFourriere fichefourriere) throws FourriereException {
        // Same sequence under act.printNotifCreancier.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printNotifCreancier");

            if (actionsRegistery.getAction("act.printNotifCreancier") != null) {
                // Création du setting: fiche de fourrière.
                PrintRegistreFourriereSetting settings = new PrintRegistreFourriereSetting();
                settings.setRegistreFourriere(fichefourriere);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.module.fourriere.ui.FourriereUI#printListRegistreFourriere(java.util.List)
     */

    public void printListRegistreFourriere(List list) throws FourriereException {
        // Unlike the other print methods, this one gives the action a list of registers in a
        // PrintListeRegistreFourriereSetting. The raw List is passed to the setting without any
        // check for null or empty.
        try {
            ActionsRegistery actionsRegistery = getRegistery();
            // Extraction de l'action.
            IAction printFichefourriere = actionsRegistery
                    .getAction("act.printListeRegistreFourriere");

            if (actionsRegistery.getAction("act.printListeRegistreFourriere") != null) {
                // Création du setting: liste des registres de fourrière.
                PrintListeRegistreFourriereSetting settings = new PrintListeRegistreFourriereSetting();
                settings.setListeRegistreFourriere(list);

                // Execution de l'action.
                printFichefourriere.setSetting(settings);
                printFichefourriere.execute();
            }

        } catch (ActionException aE) {
            // Failures reuse the single-sheet error message, even though the action prints a list.
            throw new FourriereException("Erreur lors de l'impression de la fiche", aE);
        }
    }

    /**
     * The properties map is not read; the class has no fields to configure.
     */
    @Override
    public void initialize(Map properties) {

    }

    /**
     * Each call returns a new helper bound to one register. The parameter is declared final so the
     * anonymous class can capture it.
     */
    @Override
    public ImageDocumentHelper createImageDocumentHelper(final RegistreFourriere registreFourriere)
            throws FourriereException {
        return new ImageDocumentHelper() {

            // The helper's document list is whatever the register returns at the moment of the
            // call; data-access and authorization errors propagate to the helper.
            protected List listDocumentProvider() throws DataAccessException, UnauthorizedOperationException {
                return (registreFourriere.getListDocumentsFourriere());
            }

            // The module creates a new vehicle document, handleImage fills its Documents from the
            // image URL, and the document is attached to the register only if that load succeeds;
            // every other path returns null.
            protected IDocumentProvider onDocumentCreation(URL path, String nomImage) {
                try {
                    // Création d'un documents pour le véhicule
                    DocumentsFourriere documentsFourriere = ((ModuleFourriere) SwingFourriereUI.this.getModule())
                            .createDocumentFourriere();
                    // The image is written into this inner Documents object, not into the
                    // DocumentsFourriere wrapper itself.
                    Documents documents = documentsFourriere.getDocument();

                    // Enregistre la photo dans le document du véhicule
                    if (SwingFourriereUI.this.handleImage(documents, path)) {
                        // The name is set and the document is added to the register only after a
                        // successful load, so the register does not receive a document whose image
                        // was rejected.
                        documents.setNom(nomImage);
                        registreFourriere.addDocumentsFourriere(documentsFourriere);
                        return (documentsFourriere);
                    } else {
                        // A failed load, whether an exception or a recorded rejection, returns
                        // null; handleImage has already shown the messages for it.
                        return (null);
                    }
                } catch (UnauthorizedOperationException uE) {
                    // Each of the three exceptions is shown under the title "Erreur" and then
                    // falls through to the null return below.
                    SwingFourriereUI.this.displayError("Erreur", uE);
                } catch (DataAccessException daE) {
                    SwingFourriereUI.this.displayError("Erreur", daE);
                } catch (FourriereException fE) {
                    SwingFourriereUI.this.displayError("Erreur", fE);
                }
                return (null);
            }

            // The provider is cast to DocumentsFourriere, so only documents of that type, such as
            // those from the register's list or from onDocumentCreation, can be removed here.
            protected void onDocumentDeleted(IDocumentProvider documentProvider) {
                try {
                    registreFourriere.removeDocumentsFourriere((DocumentsFourriere) documentProvider);
                } catch (DataAccessException daE) {
                    // Removal errors are shown to the user and not rethrown, so the helper
                    // receives no signal that the deletion failed.
                    SwingFourriereUI.this.displayError("Erreur", daE);
                } catch (UnauthorizedOperationException uaE) {
                    SwingFourriereUI.this.displayError("Erreur", uaE);
                }
            }
        };
    }

    /**
     * Appelle le transfert d'image.
     * @param documents
     * @param path
     * @return True si chargement ok.
     */
    private boolean handleImage(Documents documents, URL path) {

        // A fresh result object is made for each call, so messages from earlier images never mix
        // into this one.
        MessagesValidationResult localValidationResult = new MessagesValidationResult("Récupération de l'image");
        // Starts as true and becomes false only when the handler throws; recorded rejections are
        // checked separately at the return.
        boolean handlerSucceeded = true;
        // The module creates a new documents handler for each image. The handler writes the image
        // into documents and records its messages in localValidationResult.
        try {
            ((ModuleFourriere) getModule()).createDocumentsHandler().handleImage(path, documents,
                    localValidationResult);
        } catch (DocumentsHandlerException dPE) {
            // A handler exception is shown and makes the method return false, as do the
            // rejections recorded in the validation result.
            displayError("Erreur lors de l'ajout de l'image", dPE);
            handlerSucceeded = false;
        } catch (FourriereException fE) {
            displayError("Erreur lors de l'ajout de l'image", fE);
            // Same outcome as a handler exception: an error dialog, then a false return.
            handlerSucceeded = false;
        }

        // Affiche la fenetre de validation si des messages ont été enregistrés.
        if (localValidationResult.hasRecords()) {
            // The pane is shown whenever any message was recorded, even on success, so warnings
            // still reach the user. For example, one warning and no exception shows the pane and
            // returns true; one rejection shows the pane and returns false; an exception with no
            // records shows only the error dialog and returns false.
            ValidationResultPane.showValidationResult(getFrame(), "Ajout de l'image", localValidationResult);
        }

        // Success means no rejections were recorded and the handler did not throw. Warnings alone
        // still count as a success.
        return (handlerSucceeded && !localValidationResult.hasRejections());
    }

}
