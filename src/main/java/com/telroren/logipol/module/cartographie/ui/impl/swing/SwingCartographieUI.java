/*
 * Opens the cartography screens and dialogs on the Swing presentation layer and runs their print
 * actions. Full screens are installed in the module's slot by calling open, setLabel, setMain and
 * setSide in that order. One-off tasks run in a ModalDialog whose content panel receives this UI
 * for its callbacks. The wait cursor shows while panels are built and is reset before a dialog is
 * shown. Results from the localisation and selection dialogs come back through callbacks that
 * write into a one-slot array, which is read after show returns.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.common.setting.PrintCartographieSetting;
import com.telroren.logipol.common.setting.print.PrintDocumentSetting;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ui.CartographieUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.util.List;

import javax.swing.JDialog;

public class SwingCartographieUI extends CartographieUI {

    /**
     * Ouverture de l'écran de consultation cartographique
     * @throws CartographieException
     */
    public void openConsultCartographie() throws CartographieException {

        // If opening is refused with UnauthorizedOperationException, an error naming the screen is
        // shown and the remaining steps are skipped. The finally block restores the cursor on
        // every path.
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            SwingPresentationUI ui = getSwingPresentationUI();
            ui.open(getModuleID());
            ui.setLabel(getModuleID(), "Consultation cartographique");
            ui.setMain(getModuleID(), new SwingCartographieConsultMain(this));
            ui.setSide(getModuleID(), new SwingCartographieConsultSide(this));
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showError(getFrame(), this, "Module de consultation cartographique");
            return;
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Ouverture de l'écran de parametres cartographique
     * @throws CartographieException
     */
    public void openParametersCartographie() throws CartographieException {
        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        SwingPresentationUI ui = getSwingPresentationUI();
        ui.open(getModuleID());
        ui.setLabel(getModuleID(), "Paramètres cartographique");
        ui.setMain(getModuleID(), new SwingCartographieParametreMain(this));
        ui.setSide(getModuleID(), new SwingCartographieParametreSide(this));
        getFrame().setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Ouverture de l'écran de localisation
     */
    public Point2D openLocalizeCartographie() throws CartographieException {

        // A one-element array is used because the anonymous callback can only capture final
        // locals; it stays null unless a point is reported.
        final Point2D[] pointReturn = new Point2D[1];

        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Localisation par commune et rue");
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        SwingCartographieLocalisation localize = new SwingCartographieLocalisation(dialog, this);
        localize.setCallback(new SwingCartographieLocalisation.ICallback() {
            /**
             * Point selectionnée.
             *
             * @param pointSelection
             */
            @Override
            public void localize(Point2D pointSelection) {
                pointReturn[0] = pointSelection;

            }
        });
        dialog.setContentPane(localize);
        dialog.setResizable(false);
        dialog.pack();
        getFrame().setCursor(Cursor.getDefaultCursor());
        // The point is read once show returns. For a modal dialog that happens after it has
        // closed, so null means the dialog was closed without a localisation.
        dialog.show();

        return pointReturn[0];
    }

    public void openPrintCartographie(String title, String piedDePage, int nbrLigne, int nbrCopie) throws CartographieException {

        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Impression de la cartographie");
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Title, footer text, line count and copy count are passed unchanged to the print panel;
        // nothing is returned to the caller.
        SwingCartographiePrint print = new SwingCartographiePrint(dialog,this, title, piedDePage, nbrLigne, nbrCopie);
        dialog.setContentPane(print);
        dialog.setResizable(false);
        dialog.pack();
        getFrame().setCursor(Cursor.getDefaultCursor());
        dialog.show();

    }

    public void executePrintCartographie(String title, Image image, String piedDePage) throws CartographieException {

        ActionsRegistery registery = getRegistery();

        try {
            // When no action is registered under this key, the method returns without printing and
            // without an error.
            IAction action = registery.getAction("act.printCartographie");
            if (action != null) {
                // The title becomes the setting's observation and the footer text its model.
                PrintCartographieSetting setting = new PrintCartographieSetting();
                setting.setObservation(title);
                setting.setImage(image);
                setting.setModele(piedDePage);
                action.setSetting(setting);
                action.execute();
            }

        } catch (ActionException e) {
            e.printStackTrace();
            throw new CartographieException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CartographieException(e);
        }

    }

    public void openGrandFormatCartographie(String title, String objet, String sousTitre, List vSelection, String baseLegende) throws CartographieException {
        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            final ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Cartographie Grand Format");
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            SwingCartographieGrandFormat grandFormat = new SwingCartographieGrandFormat(dialog,this, title,objet, sousTitre, vSelection, baseLegende);
            dialog.setContentPane(grandFormat);
            dialog.setResizable(false);
            dialog.pack();
            getFrame().setCursor(Cursor.getDefaultCursor());
            dialog.show();
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showError(this.getFrame(), this, "Grand format.");
        }

    }

    public List openSelectionCartographie(List vElementSelected) throws CartographieException {

        getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Filled by the callback only when the user confirms a node; Fermer or closing the window
        // leaves it null.
        final List[] vSelectionReturn = new List[1];

        final ModalDialog dialog = new ModalDialog(getSwingPresentationUI().getFrame(), "Liste des elements sélectionnés");
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        SwingCartographieSelection select = new SwingCartographieSelection(dialog,this);

        // The tree is filled before the callback is set and the dialog shown, so the list is
        // complete when it appears. Each entry must be a SelectionElements.
        select.setSelection(vElementSelected);
        select.setCallback(new SwingCartographieSelection.ICallback() {
            @Override
            public void selectedChanged(List vElement) {

                vSelectionReturn[0] = vElement;

            }
        });

        dialog.setContentPane(select);
        dialog.setResizable(false);
        dialog.pack();
        getFrame().setCursor(Cursor.getDefaultCursor());
        dialog.show();

        // Either a list holding one business object, map element or external attribute, or null
        // when nothing was chosen.
        return vSelectionReturn[0];
    }

    public void openEditionFiltreCartographie() throws CartographieException {

        try {
            getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            SwingPresentationUI ui = getSwingPresentationUI();
            ui.open(getModuleID());
            ui.setLabel(getModuleID(), "Cartographie");
            ui.setMain(getModuleID(), new SwingCartographieEdFiltreMain(this));
            ui.setSide(getModuleID(), new SwingCartographieEdFiltreSide(this));
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showError(getFrame(), this, "Filtre de la cartographie.");
            return;
        } finally {
            getFrame().setCursor(Cursor.getDefaultCursor());
        }
    }

    public void print(PrintDocumentSetting printSetting) throws CartographieException {

        IAction action = null;
        try {

            action = getRegistery().getAction("act.printDocumentAction");
            // Unlike executePrintCartographie, a missing print action is an error here rather than
            // a silent no-op.
            if (action == null) {
                throw new CartographieException("Service d'impression des documents introuvables");
            }

            action.setSetting(printSetting);
            action.execute();

        } catch (ActionException e) {
            throw new CartographieException(e);
        }

    }
}
