/*
 * Swing implementation of the animals module screens, dialogs, printing and help documents. Each
 * screen method opens the module's area on the presentation UI, sets its label and then installs a
 * side panel and a main panel that are wired together, either by passing the main to the side or
 * by sharing one provider between them. If building a screen fails, most methods log and display
 * the error, then close the module panels. Print and PDF methods look up a named action in the
 * actions registry, attach a setting object holding the target, execute it, and wrap any
 * ActionException in AnimauxException. The owner and holder dialogs and the image document helper
 * edit a dangerous dog's related records through the module's factory methods.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.common.setting.OpenPdfActionSetting;
import com.telroren.logipol.common.setting.PrintChienDangereuxSetting;
import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.ChienCategorie1;
import com.telroren.logipol.model.ChienCategorie2;
import com.telroren.logipol.model.ChienIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Documents;
import com.telroren.logipol.model.DocumentsChiens;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.model.IDocumentProvider;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.DatedItemProviderAdapter;
import com.telroren.logipol.module.animaux.ModuleAnimaux;
import com.telroren.logipol.module.animaux.print.PrintAnimauxSetting;
import com.telroren.logipol.module.animaux.print.PrintChienDangereuxPermisSetting;
import com.telroren.logipol.module.animaux.print.PrintListeAnimauxSetting;
import com.telroren.logipol.module.animaux.print.PrintListeChienDangereuxSetting;
import com.telroren.logipol.module.animaux.ui.AnimauxUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class SwingAnimauxUI extends AnimauxUI {

    /**
     * Creates a fresh Animal through the module and shows it in a creation form (flag true) with a
     * creation side panel. An AnimauxException from the module or from panel construction is
     * displayed and the module panels are closed, so a half-built screen is not left open.
     */
    public void creerAnimaux() {

        SwingPresentationUI pui = getSwingPresentationUI();

        // The label, side and main below are all set against the module ID, so the module area is
        // opened before any of them.
        pui.open(getModuleID());

        ModuleAnimaux module = (ModuleAnimaux) getModule();

        try {
            Animal animal = module.createAnimal();
            pui.setLabel(getModuleID(), "Ajout d'un Animal");

            // The main panel is built first because the side panel's constructor takes it, so side
            // actions work on this same form.
            SwingAnimauxCreateMain main =
                new SwingAnimauxCreateMain(this, animal, true);

            pui.setSide(
                getModuleID(),
                new SwingAnimauxCreateSide(this, animal, main));
            pui.setMain(getModuleID(), main);

        } catch (AnimauxException e) {
            displayError("Erreur lors de l'ouverture du panneau de création", e);
            closePanels();
        }

    }

    /**
     * Shows the lost/found register. A single DatedItemProviderAdapter is handed to both the side
     * and the main panel, so both work on the same provider. This method and
     * displayListNonRestitue differ only in the label and in the adapter's third flag (true here,
     * false there).
     */
    public void listAnimaux() {

        SwingPresentationUI pui = getSwingPresentationUI();

        pui.open(getModuleID());

        DatedItemProviderAdapter adapter =
            new DatedItemProviderAdapter(this, true, true);

        pui.setLabel(
            getModuleID(),
            "<html>Consultation du registre des <br>animaux perdus/trouvés</html>");

        pui.setSide(getModuleID(), new SwingAnimauxListSide(this, adapter));
        pui.setMain(getModuleID(), new SwingAnimauxListMain(this, adapter));

    }

    /**
     * Opens an existing animal in the same form class as creation, but with the flag false and an
     * edit side panel. The label carries the animal's identifiant. The module area is opened
     * before the null check, and a null animal is reported to the caller by throwing rather than
     * through displayError.
     */
    public void editAnimaux(Animal animal) throws AnimauxException {

        SwingPresentationUI pui = getSwingPresentationUI();

        pui.open(getModuleID());

        if (animal == null) {
            throw new AnimauxException("L'animal est invalide.");
        }
        try {
            SwingAnimauxCreateMain main =
                new SwingAnimauxCreateMain(this, animal, false);

            pui.setLabel(
                getModuleID(),
                "Fiche animal : " + animal.getIdentifiant());

            pui.setSide(
                getModuleID(),
                new SwingAnimauxEditSide(this, animal, main));
            pui.setMain(getModuleID(), main);

        } catch (AnimauxException e) {
            displayError("Erreur lors de l'ouverture du panneau de consultation", e);
            closePanels();
        }

    }

    /**
     * Opens a new category 1 declaration. The dog is created by the module before the try block,
     * so only panel setup is covered by the log, display and close handling below.
     */
    public void createChienCat1() {
        ChienCategorie1 chien =
            ((ModuleAnimaux) getModule()).createChienCategorie1();
        try {

            SwingPresentationUI pui = getSwingPresentationUI();
            pui.open(getModuleID());

            pui.setLabel(
                getModuleID(),
                "Déclaration chien de catégorie 1");

            // The same creation flag (true) goes to both the main form and its side panel so that
            // they run in the same mode.
            SwingAnimauxChienCatMain main =
                new SwingAnimauxChienCatMain(this, chien, true);
            pui.setSide(
                getModuleID(),
                new SwingAnimauxChienCatSide(this, main, true));
            pui.setMain(getModuleID(), main);

        } catch (AnimauxException e) {
            // Errors are logged at SEVERE with the same text that is displayed to the user, and
            // then the panels are closed.
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 1",
                e);
            displayError("Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 1", e);
            closePanels();
        }
    }

    /**
     * Same flow as createChienCat1 for a category 2 dog. Only the created type, the label and the
     * error text differ.
     */
    public void createChienCat2() {
        ChienCategorie2 chien =
            ((ModuleAnimaux) getModule()).createChienCategorie2();
        try {

            SwingPresentationUI pui = getSwingPresentationUI();
            pui.open(getModuleID());

            pui.setLabel(
                getModuleID(),
                "Déclaration chien de catégorie 2");

            SwingAnimauxChienCatMain main =
                new SwingAnimauxChienCatMain(this, chien, true);
            pui.setSide(
                getModuleID(),
                new SwingAnimauxChienCatSide(this, main, true));
            pui.setMain(getModuleID(), main);

        } catch (AnimauxException e) {
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 2",
                e);
            displayError("Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 2", e);
            closePanels();
        }
    }

    /**
     * Lists category 1 and 2 declarations. Unlike listAnimaux, the side panel owns the dated item
     * provider and the main panel is given it.
     */
    public void listChienDangereux() {
        SwingPresentationUI pui = getSwingPresentationUI();

        pui.open(getModuleID());

        pui.setLabel(
            getModuleID(),
            "<html>Consulation des déclarations<br> de chien de catégorie 1 et 2</html>");

        try {
            // The side must be constructed first because the main panel reads its provider from
            // it.
            SwingAnimauxChienCatListSide side =
                new SwingAnimauxChienCatListSide(this);
            SwingAnimauxChienCatListMain main = new SwingAnimauxChienCatListMain(this);
            // Binds the main list to the side's provider before either panel is installed, so both
            // show the same items.
            main.setDatedItemProvider(side.getDatedItemProvider());
            pui.setSide(getModuleID(), side);
            pui.setMain(getModuleID(), main);
        } catch (AnimauxException e) {
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la liste des déclarations",
                e);
            displayError("Erreur à l'ouverture de la liste des déclarations", e);
            closePanels();
        }
    }

    /**
     * Opens an existing category 1 declaration in edit mode (flag false). The label is HTML that
     * embeds the record number from chien.getInfos().getIdentifiant().
     */
    public void editChien(ChienCategorie1 chien) {
        try {

            SwingPresentationUI pui = getSwingPresentationUI();
            pui.open(getModuleID());

            pui.setLabel(
                getModuleID(),
                "<html>Déclaration de chien de catégorie 1<br>Fiche n°<b>"
                    + chien.getInfos().getIdentifiant()
                    + "</b></html>");

            SwingAnimauxChienCatMain main =
                new SwingAnimauxChienCatMain(this, chien, false);
            pui.setSide(
                getModuleID(),
                new SwingAnimauxChienCatSide(this, main, false));
            pui.setMain(getModuleID(), main);

        } catch (DataAccessException e) {
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 1",
                e);
            displayError("Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 1", e);
            closePanels();
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 1",
                e);
            displayError("Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 1", e);
            closePanels();
        } catch (AnimauxException e) {
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 1",
                e);
            displayError("Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 1", e);
            closePanels();
        }
    }

    /**
     * Category 2 counterpart of the method above. It uses the same edit-mode panels with a
     * category 2 label and messages.
     */
    public void editChien(ChienCategorie2 chien) {
        try {

            SwingPresentationUI pui = getSwingPresentationUI();
            pui.open(getModuleID());

            pui.setLabel(
                getModuleID(),
                "<html>Déclaration de chien de catégorie 2<br>Fiche n°<b>"
                    + chien.getInfos().getIdentifiant()
                    + "</b></html>");

            SwingAnimauxChienCatMain main =
                new SwingAnimauxChienCatMain(this, chien, false);
            pui.setSide(
                getModuleID(),
                new SwingAnimauxChienCatSide(this, main, false));
            pui.setMain(getModuleID(), main);

        } catch (DataAccessException e) {
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 2",
                e);
            displayError("Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 2", e);
            closePanels();
        } catch (UnauthorizedOperationException e) {
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 2",
                e);
            displayError("Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 2", e);
            closePanels();
        } catch (AnimauxException e) {
            getLogger().log(
                Level.SEVERE,
                "Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 2",
                e);
            displayError("Erreur à l'ouverture de la fiche de déclaration d'animaux de catégorie 2", e);
            closePanels();
        }
    }
    /**
     * Same layout as listAnimaux, but the adapter's third flag is false and the label names the
     * unreturned-animals register.
     */
    public void displayListNonRestitue() throws AnimauxException {

        SwingPresentationUI pui = getSwingPresentationUI();

        pui.open(getModuleID());

        pui.setLabel(
            getModuleID(),
            "<html>Consultation du registre des<br> animaux non restitués</html>");

        DatedItemProviderAdapter adapter =
            new DatedItemProviderAdapter(this, true, false);

        pui.setSide(getModuleID(), new SwingAnimauxListSide(this, adapter));
        pui.setMain(getModuleID(), new SwingAnimauxListMain(this, adapter));

    }

    /**
     * Shows the restitution form in a dialog on the presentation frame. A null animal is ignored,
     * with no dialog and no error.
     */
    public void openRestitution(Animal animal) throws AnimauxException {
        if (animal != null) {
            ModalDialog dialog =
                new ModalDialog(
                    getSwingPresentationUI().getFrame(),
                    "Restitution d'un animal");
            // The form receives the dialog itself, as well as this UI and the animal.
            dialog.setContentPane(new SwingAnimauxRestitution(dialog, this, animal));
            dialog.show();
        }
    }

    /**
     * Runs the "act.printAnimaux" action for one animal. If the action is not registered, an
     * AnimauxException is thrown. Any ActionException raised during execution is wrapped in
     * AnimauxException.
     */
    public void printAnimaux(Animal animal) throws AnimauxException {
        ActionsRegistery registery = getRegistery();

        try {
            IAction action = registery.getAction("act.printAnimaux");
            if (action == null) {
                throw new AnimauxException("Unknown action called in 'printAnimaux'");
            }
            PrintAnimauxSetting setting = new PrintAnimauxSetting();
            setting.setAnimal(animal);
            // The setting is attached before execute() so that the action runs against this
            // animal.
            action.setSetting(setting);
            action.execute();
        } catch (ActionException e) {
            throw new AnimauxException(e);
        }
    }

    /**
     * Prints a list of animals through "act.printListAnimaux". Unlike the other print methods, a
     * missing action is skipped silently. An ActionException has its stack trace printed and is
     * then rethrown wrapped.
     */
    public void printListeAnimaux(List listeAnimaux) throws AnimauxException {
        ActionsRegistery registery = getRegistery();

        try {
            IAction action = registery.getAction("act.printListAnimaux");
            if (action != null) {
                PrintListeAnimauxSetting setting = new PrintListeAnimauxSetting();
                setting.setListeAnimaux(listeAnimaux);
                action.setSetting(setting);
                action.execute();
            }
        } catch (ActionException e) {
            e.printStackTrace();
            throw new AnimauxException(e);
        }

    }

    /**
     * Accepts the values map and does nothing with it.
     */
    public void initialize(Map values) { }

    /**
     * Edits the owner of a dangerous dog in a dialog. An existing owner is edited in place and
     * returned whatever the dialog's outcome. When there is no owner, a new ChienIdentite is
     * created and attached to the dog only if the form status is OK. Example: a dog with no owner
     * whose dialog is cancelled gets null back and still has no owner.
     */
    public ChienIdentite openProprietaireChienDangereux(final IChienDangereux chienDangereux) throws AnimauxException
    {
        try {
            // Reading the owner may raise a data access or authorization exception. Both are
            // wrapped below into one AnimauxException.
            ChienIdentite identite = chienDangereux.getProprietaire();
            boolean creation = false;
            if (identite == null) {
                creation = true;
                identite = ((ModuleAnimaux) getModule()).createChienIdentite();
            }
            // The dialog is disposed when closed, and it is parented to this UI's frame.
            ModalDialog dialog = new ModalDialog(getFrame(), "Propriétaire");
            dialog.setDefaultCloseOperation(ModalDialog.DISPOSE_ON_CLOSE);
            // The identity form receives the dialog, the identity being edited, null, and the list
            // of qualities used for animals.
            SwingIdentite si = new SwingIdentite(dialog, identite, null,
                SwingListProvider.getQualitesAnimaux());
            dialog.setContentPane(si);
            dialog.setResizable(false);
            // Layout is fixed to the form's preferred size, since resizing was turned off just
            // above.
            dialog.pack();
            dialog.show();

            // For an existing record, changes are made directly on the object already held by the
            // dog, so no status check is needed.
            if (!creation) {
                return identite;
            } else {
                // status 1: the form was validated
                if (si.getStatus() == SwingIdentite.OK) {
                    chienDangereux.setProprietaire(identite);
                    return identite;
                }
                return null;
            }
        } catch (DataAccessException e) {
            throw new AnimauxException("Erreur lors de l'accès à la fiche propriétaire", e);
        } catch (UnauthorizedOperationException e) {
            throw new AnimauxException("Erreur lors de l'accès à la fiche propriétaire", e);
        }
    }

    /**
     * Holder counterpart of openProprietaireChienDangereux. A new holder is set on the dog with
     * setDetenteur only when the form status is OK, and otherwise null is returned.
     */
    public ChienIdentite openDetenteurChienDangereux(final IChienDangereux chienDangereux) throws AnimauxException
    {
        try {
            ChienIdentite identite = chienDangereux.getDetenteur();
            boolean creation = false;
            if (identite == null) {
                creation = true;
                identite = ((ModuleAnimaux) getModule()).createChienIdentite();
            }
            ModalDialog dialog = new ModalDialog(getFrame(), "Détenteur");
            dialog.setDefaultCloseOperation(ModalDialog.DISPOSE_ON_CLOSE);
            SwingIdentite si = new SwingIdentite(dialog, identite, null,
                SwingListProvider
                    .getQualitesAnimaux());
            dialog.setContentPane(si);
            dialog.setResizable(false);
            dialog.pack();
            dialog.show();

            if (!creation) {
                return identite;
            } else {
                // status 1: the form was validated
                if (si.getStatus() == SwingIdentite.OK) {
                    chienDangereux.setDetenteur(identite);
                    return identite;
                }
                return null;
            }
        } catch (DataAccessException e) {
            throw new AnimauxException("Erreur lors de l'accès à la fiche propriétaire", e);
        } catch (UnauthorizedOperationException e) {
            throw new AnimauxException("Erreur lors de l'accès à la fiche propriétaire", e);
        }
    }


    /**
     * Routes to the matching editChien overload. Any dog for which isCategory1() is false is
     * treated as category 2 and adapted with getAdapter before the cast.
     */
    public void displayChienDangereux(IChienDangereux chien) throws AnimauxException {
        if (chien.isCategory1()) {
            editChien((ChienCategorie1) chien.getAdapter(ChienCategorie1.class));
        } else {
            editChien((ChienCategorie2) chien.getAdapter(ChienCategorie2.class));
        }
    }

    /**
     * Prints a list of dangerous dogs through "act.printListeChienDangereux". A missing action
     * throws, and an ActionException is wrapped in AnimauxException.
     */
    public void printListChienDangereux(List liste) throws AnimauxException {
        ActionsRegistery registery = getRegistery();

        try {
            IAction action = registery.getAction("act.printListeChienDangereux");
            if (action == null) {
                throw new AnimauxException("Service d'impression des chiens dangereux non disponible");
            }
            PrintListeChienDangereuxSetting setting = new PrintListeChienDangereuxSetting();
            setting.setListChienDangereux(liste);
            action.setSetting(setting);
            action.execute();
        } catch (ActionException e) {
            throw new AnimauxException(e);
        }
    }

    /**
     * Prints a single dangerous dog's record through "act.printChienDangereux", using the same
     * lookup, setting and execute sequence.
     */
    public void printChienDangereux(IChienDangereux chien) throws AnimauxException {
        ActionsRegistery registery = getRegistery();

        try {
            IAction action = registery.getAction("act.printChienDangereux");
            if (action == null) {
                throw new AnimauxException("Service d'impression des chiens dangereux non disponible");
            }
            PrintChienDangereuxSetting setting = new PrintChienDangereuxSetting();
            setting.setChienDangereux(chien);
            action.setSetting(setting);
            action.execute();
        } catch (ActionException e) {
            throw new AnimauxException(e);
        }
    }

    /**
     * Prints the permit for a dangerous dog through "act.printChienDangereuxPermis". It has the
     * same error handling as the other print methods.
     */
    public void impressionPermisChienDangereux(IChienDangereux chien) throws AnimauxException {
        ActionsRegistery registery = getRegistery();

        try {
            IAction action = registery.getAction("act.printChienDangereuxPermis");
            if (action == null) {
                throw new AnimauxException("Service d'impression des chiens dangereux non disponible");
            }
            PrintChienDangereuxPermisSetting setting = new PrintChienDangereuxPermisSetting();
            setting.setChienDangereux(chien);
            action.setSetting(setting);
            action.execute();
        } catch (ActionException e) {
            throw new AnimauxException(e);
        }
    }

    /**
     * Each role check asks isInRole for the animals module descriptor's role in one mode:
     * modification, printing, creation or consultation.
     */
    public boolean isInRoleModification() {
        return isInRole(ModuleDescriptorConstants.MDESC_ANIMAUX.getRole(BasicModeEnum.MODIFICATION));
    }

    public boolean isInRoleImpression() {
        return isInRole(ModuleDescriptorConstants.MDESC_ANIMAUX.getRole(BasicModeEnum.IMPRESSION));
    }

    public boolean isInRoleCreation() {
        return isInRole(ModuleDescriptorConstants.MDESC_ANIMAUX.getRole(BasicModeEnum.CREATION));
    }

    public boolean isInRoleConsultation() {
        return isInRole(ModuleDescriptorConstants.MDESC_ANIMAUX.getRole(BasicModeEnum.CONSULTATION));
    }

    /**
     * Builds an image document helper bound to one dangerous dog. It lists that dog's documents,
     * creates new ones from an image URL, and removes deleted ones from the dog.
     */
    public ImageDocumentHelper createImageDocumentHelper(final IChienDangereux ch) throws AnimauxException {
        final ImageDocumentHelper helper = new ImageDocumentHelper() {
            protected List listDocumentProvider() throws DataAccessException, UnauthorizedOperationException {
                return ch.getListDocumentsChiens();
            }

            // Creates a DocumentsChiens through the module and fills its Documents from the URL.
            // Only if handleImage accepts the image is the name set and the entry added to the
            // dog. On rejection or on any of the three exceptions, the error (if any) is displayed
            // and null is returned.
            protected IDocumentProvider onDocumentCreation(URL url, String nom) {
                try {
                    DocumentsChiens dv = ((ModuleAnimaux) SwingAnimauxUI.this.getModule()).createDocumentsChiens();
                    Documents doc = dv.getDocument();
                    // handleImage has already shown any errors or validation messages, so a false
                    // result here simply discards the new entry.
                    if (SwingAnimauxUI.this.handleImage(doc, url)) {
                        doc.setNom(nom);
                        ch.addDocumentsChiens(dv);
                        return dv;
                    } else {
                        return null;
                    }
                } catch (UnauthorizedOperationException e) {
                    SwingAnimauxUI.this.displayError("Erreur", e);
                } catch (DataAccessException e) {
                    SwingAnimauxUI.this.displayError("Erreur", e);
                } catch (AnimauxException e) {
                    SwingAnimauxUI.this.displayError("Erreur", e);
                }
                return null;
            }

            protected void onDocumentDeleted(IDocumentProvider document) {
                try {
                    // The cast relies on the helper only handing back providers of the
                    // DocumentsChiens type, which is what onDocumentCreation returns.
                    ch.removeDocumentsChiens((DocumentsChiens) document);
                } catch (DataAccessException e) {
                    SwingAnimauxUI.this.displayError("Erreur", e);
                } catch (UnauthorizedOperationException e) {
                    SwingAnimauxUI.this.displayError("Erreur", e);
                }
            }
        };
        return helper;
    }

    /**
     * Returns true unless the validation result holds a rejection. If the handler throws, the
     * error is shown and this returns false.
     */
    private boolean handleImage(Documents document, URL url){
		// Collects the handler's messages under a title, so they can be shown together after the
		// call.
		MessagesValidationResult result = new MessagesValidationResult("Récupération de l'image");
		try {
			((ModuleAnimaux) getModule()).createDocumentsHandler().handleImage(url, document, result);
		} catch (DocumentsHandlerException e) {
			displayError("Erreur lors de l'ajout de l'image", e);
			return false;
		} catch (AnimauxException e) {
			displayError("Erreur lors de l'ajout de l'image", e);
			return false;
		}
		// The pane appears only when there are records, and acceptance depends only on rejections.
		// Example: a result with one record that is not a rejection shows the pane and still
		// returns true.
		if (result.hasRecords()) ValidationResultPane.showValidationResult(getFrame(),"Ajout de l'image", result);
		return !result.hasRejections();
	}

    /**
     * Opens the notice PDF for the dog's category. The first file name is the default and is
     * replaced by the second when isCategory2() is true.
     */
    public void openNotice(IChienDangereux chien) throws AnimauxException {
        String pdfFile = "notice-50684-03.pdf";
        if (chien.isCategory2()) {
            pdfFile = "notice-50685-03.pdf";
        }
        openPdf(pdfFile);
    }

    /**
     * Opens the fixed PDF of the text that governs category 1 and 2 dogs.
     */
    public void openTexte() throws AnimauxException {
        openPdf("arreteChienCategorie1&2.pdf");
    }

    /**
     * Runs the "act.openpdf" action with the given file name. A missing action throws
     * AnimauxException, and an ActionException is wrapped.
     */
    private void openPdf(String pdfFile) throws AnimauxException {
        ActionsRegistery registery = getRegistery();

        try {
            IAction action = registery.getAction("act.openpdf");
            if (action == null) {
                throw new AnimauxException("Service d'aide n'est pas disponible");
            }
            OpenPdfActionSetting setting = new OpenPdfActionSetting();
            setting.setPdfFile(pdfFile);
            action.setSetting(setting);
            action.execute();
        } catch (ActionException e) {
            throw new AnimauxException(e);
        }
    }


}
