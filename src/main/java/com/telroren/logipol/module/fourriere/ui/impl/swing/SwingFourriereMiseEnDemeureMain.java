/*
 * Builds a Swing form for recording a formal notice ("mise en demeure") against a pound register
 * entry: the user picks a pound in a combo box, whose address, phone, fax and approval details are
 * copied into read-only fields, and sets the sending date. The constructor lays out the widgets,
 * loads the pound list from the module, fills the form from the register entry, and then clears
 * the change tracker so the initial fill does not count as an edit. createMiseEnFourriere
 * validates the form and hands the entry, the selected pound and the date to the module. close
 * offers to save when the tracker reports changes. Data, access or empty-list errors are logged,
 * shown to the user and rethrown as FourriereException, which aborts construction or the save.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingFourriereMiseEnDemeureMain extends JPanel {

    private static final long serialVersionUID = 894403732726088625L;

    /**
     * Host UI; supplies the logger, the module, the frame, the product name and error display for
     * every method here.
     */
    SwingFourriereUI m_fourriereUI = null;

    /**
     * Register entry being edited; read to fill the form and passed as is to the module when
     * saving.
     */
    private RegistreFourriere m_registreFourriere = null;

    /**
     * Tracks unsaved edits; fed by the city field and the notice date picker, queried by close,
     * and cleared after construction and after each successful save.
     */
    private ModifyChecker m_modifyChecker = null;

    private LogipolHorizontalLine logipolHorizontalLine1;

    private LogipolHorizontalLine logipolHorizontalLine2;

    private LogipolHorizontalLine logipolHorizontalLine3;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel10;

    private LogipolLabel logipolLabel11;

    private LogipolLabel logipolLabel12;

    private LogipolLabel logipolLabel13;

    private LogipolLabel logipolLabel14;

    private LogipolLabel logipolLabel15;

    private LogipolLabel logipolLabel16;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel3;

    private LogipolLabel logipolLabel4;

    private LogipolLabel logipolLabel6;

    private LogipolLabel logipolLabel7;

    private LogipolLabel logipolLabel8;

    private LogipolLabel logipolLabel9;

    private LogipolComboBox m_cbListeFourriere;

    private LogipolDatePicker m_dateAgrementFourriere;

    private LogipolDatePicker m_dateAgrementGardien;

    private LogipolDatePicker m_dateMiseDemeure;

    private LogipolTextField m_txtCpFourriere;

    private LogipolTextField m_txtFax;

    private LogipolTextField m_txtNumAgrementFourriere;

    private LogipolTextField m_txtNumAgrementGardien;

    private LogipolTextField m_txtNumTa;

    private LogipolTextField m_txtNumVoieFourriere;

    private LogipolTextField m_txtRueFourriere;

    private LogipolTextField m_txtTel;

    private LogipolTextField m_txtVilleFourriere;

    /**
     * Throws FourriereException, after showing the error, if the pound list cannot be loaded, the
     * entry cannot be read, or no pound exists to preselect.
     */
    public SwingFourriereMiseEnDemeureMain(SwingFourriereUI fourriereUI,
            RegistreFourriere fourriere) throws FourriereException {

        m_fourriereUI = fourriereUI;
        m_registreFourriere = fourriere;
        m_modifyChecker = new ModifyChecker();
        // The order matters: widgets must exist before the combo model is set, and the model must
        // be filled before initMiseDemeure can select the entry's pound in it.
        initComponents();
        initListFourrieres();
        initMiseDemeure();
        // sans fourrière dans le registre, la première de la liste est
        // sélectionnée
        try {
            // For a new entry with no pound, index 0 is selected so the combo's change listener
            // fills the address fields and, when the entry has no date, sets today's date.
            if (m_registreFourriere.getFourrieres() == null) {
                // JComboBox.setSelectedIndex throws IllegalArgumentException when the model is
                // empty, which is why that case is caught below with a "no pound configured"
                // message.
                m_cbListeFourriere.setSelectedIndex(0);
            }
        } catch (UnauthorizedOperationException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'initialisation du module.", e);
            quit("Erreur lors de l'initialisation du module.", e);
        } catch (DataAccessException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'initialisation du module.", e);
            quit("Erreur lors de l'initialisation du module.", e);
        } catch (IllegalArgumentException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'initialisation du module.", e);
            quit("Erreur lors de l'initialisation du module.", e);
        }

        /*
         * Ajout détécteur de changement
         */
        m_modifyChecker.register(m_txtVilleFourriere);
        // Fires for any bound property of the date picker, not only its date, and every such event
        // marks the form as modified.
        m_dateMiseDemeure.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                m_modifyChecker.change();
            }

        });

        /*
         * Reset des changements, la création initiale ne compte pas comme
         * modifié.
         */
        resetChange();

    }

    /**
     * Each quit overload wraps its cause in a FourriereException with a user-facing French message
     * and delegates to the FourriereException version, which shows and rethrows it.
     */
    private void quit(String message, UnauthorizedOperationException e)
            throws FourriereException {
        quit(message, new FourriereException("Accès refusé", e));
    }

    private void quit(String message, DataAccessException e)
            throws FourriereException {
        quit(message, new FourriereException("Erreur de la base de données", e));
    }

    private void quit(String message, IllegalArgumentException e)
            throws FourriereException {
        quit(message,
                new FourriereException(
                        "Erreur : "
                                + "Aucune fourrière de renseignée, "
                                + "Veuillez consulter l'administration (Paramètres divers)",
                        e));
    }

    /**
     * Never returns normally: after displaying the error it rethrows, so callers such as the
     * constructor stop at this call.
     */
    private void quit(String message, FourriereException e)
            throws FourriereException {

        m_fourriereUI.displayError(message, e);
        /* Quitte le module */
        throw e;
    }

    /**
     * Public, so it can refill the form from the register entry again later; it only writes to
     * widgets and never changes the entry.
     */
    public void initMiseDemeure() throws FourriereException {
        // init des champs selon l'enregistrement
        try {
            Fourrieres fourriere = m_registreFourriere.getFourrieres();

            // With no pound on the entry only the TA number is shown, and only when present; the
            // address fields stay as set by the combo selection.
            if (fourriere == null) {
                if (m_registreFourriere.getNumeroTa() != null) {
                    m_txtNumTa.setText(m_registreFourriere.getNumeroTa());
                }
            } else {

                // JComboBox.setSelectedItem on a non-editable combo selects only an item already
                // in the model, which is why initListFourrieres appends a deleted pound first.
                m_cbListeFourriere.setSelectedItem(m_registreFourriere
                        .getFourrieres());
                m_txtNumTa.setText(m_registreFourriere.getNumeroTa());
                m_txtCpFourriere.setText(fourriere.getCodePostal());
                m_txtFax.setText(fourriere.getFax());
                m_txtNumVoieFourriere.setText(fourriere.getNumVoie());
                m_txtRueFourriere.setText(fourriere.getLibelleVoie());
                m_txtVilleFourriere.setText(fourriere.getLibelleVille());
                m_txtTel.setText(fourriere.getTelephone());
                m_txtNumAgrementFourriere.setText(fourriere
                        .getNumeroAgrement());
                m_txtNumAgrementGardien.setText(fourriere
                        .getNumeroAgrementGardien());
                m_dateAgrementFourriere.setDate(fourriere.getDateAgrement());
                m_dateAgrementGardien.setDate(fourriere
                        .getDateAgrementGardien());
                // The saved notice date overrides whatever the combo listener may have written.
                m_dateMiseDemeure.setDate(m_registreFourriere
                        .getDateMiseEnDemeure());
            }

        } catch (DataAccessException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'initialisation du module.", e);
            quit("Erreur lors de l'initialisation du module.", e);
        } catch (UnauthorizedOperationException e) {
            m_fourriereUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'initialisation du module.", e);
            quit("Erreur lors de l'initialisation du module.", e);
        }
    }

    /**
     * Fills the combo with the module's pound list; it must run before anything selects an item.
     */
    private void initListFourrieres() throws FourriereException {

        List<Fourrieres> listFourrieres = null;
        try {

            // On récupère la fourriere du registre
            Fourrieres fourrieres = m_registreFourriere.getFourrieres();

            // The list returned here is modified below, so the module must hand back a list that
            // accepts add.
            listFourrieres = ((ModuleFourriere) m_fourriereUI.getModule())
                    .getListFourrieres(false);

            // si la fourrière à été supprimé de la liste, est on la rajoute
            if (fourrieres != null) {
                // A pound marked deleted is appended so an entry already linked to it can still
                // show and keep it; a non-deleted pound is expected to be in the list already.
                if (fourrieres.isDeleted()) {
                    listFourrieres.add(fourrieres);
                }
            }

            // Mise en place du model pour le combolist
            DefaultComboBoxModel model = new DefaultComboBoxModel(listFourrieres
                    .toArray());
            // The model is built from an array copy, so later changes to listFourrieres do not
            // reach the combo.
            m_cbListeFourriere.setModel(model);

        } catch (FourriereException e) {
            m_fourriereUI.getLogger().log(
                    Level.SEVERE,
                    "Erreur lors de la récupération de "
                            + "la liste des fourrieres.", e);
            quit("Erreur lors de la récupération de la liste des fourrieres.",
                    e);
        } catch (DataAccessException e) {
            m_fourriereUI.getLogger().log(
                    Level.SEVERE,
                    "Erreur lors de la récupération de "
                            + "la liste des fourrieres.", e);
            quit("Erreur lors de la récupération de la liste des fourrieres.",
                    e);
        } catch (UnauthorizedOperationException e) {
            m_fourriereUI.getLogger().log(
                    Level.SEVERE,
                    "Erreur lors de la récupération de "
                            + "la liste des fourrieres.", e);
            quit("Erreur lors de la récupération de la liste des fourrieres.",
                    e);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // The section title label is never referenced again, so it is kept local rather than as a
        // field.
        LogipolLabel logipolLabel5 = new LogipolLabel();
        m_dateMiseDemeure = new LogipolDatePicker();
        logipolLabel1 = new LogipolLabel();
        m_txtNumTa = new LogipolTextField();
        logipolLabel2 = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        m_txtNumAgrementFourriere = new LogipolTextField();
        m_dateAgrementFourriere = new LogipolDatePicker();
        logipolLabel4 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_txtNumAgrementGardien = new LogipolTextField();
        m_dateAgrementGardien = new LogipolDatePicker();
        logipolLabel8 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        m_txtNumVoieFourriere = new LogipolTextField();
        m_txtCpFourriere = new LogipolTextField();
        logipolLabel10 = new LogipolLabel();
        logipolLabel11 = new LogipolLabel();
        logipolLabel12 = new LogipolLabel();
        logipolLabel13 = new LogipolLabel();
        m_cbListeFourriere = new LogipolComboBox();
        logipolLabel14 = new LogipolLabel();
        m_txtTel = new LogipolTextField();
        m_txtFax = new LogipolTextField();
        logipolLabel15 = new LogipolLabel();
        logipolLabel16 = new LogipolLabel();
        m_txtVilleFourriere = new LogipolTextField();
        m_txtRueFourriere = new LogipolTextField();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        // Absolute layout: each AbsoluteConstraints gives x, y, width, height in pixels, and -1
        // means the component's preferred size.
        setLayout(new AbsoluteLayout());
        setOpaque(false);
        logipolLabel5.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel5.setText("Mise en demeure");
        add(logipolLabel5, new AbsoluteConstraints(10, 5, -1, -1));
        add(m_dateMiseDemeure, new AbsoluteConstraints(10, 40, -1, -1));
        logipolLabel1.setText("Date d'envoi");
        add(logipolLabel1, new AbsoluteConstraints(10, 25, -1, -1));
        // Every pound detail field is read-only or disabled; only the combo and the notice date
        // picker accept input, since the rest mirrors the selected pound.
        m_txtNumTa.setEditable(false);
        add(m_txtNumTa, new AbsoluteConstraints(131, 40, 90, -1));
        logipolLabel2.setText("Numéro TA");
        add(logipolLabel2, new AbsoluteConstraints(130, 25, -1, -1));
        logipolLabel3.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel3.setText("Renseignements arrêtés préfectoraux");
        add(logipolLabel3, new AbsoluteConstraints(10, 235, -1, -1));
        m_txtNumAgrementFourriere.setEditable(false);
        add(m_txtNumAgrementFourriere, new AbsoluteConstraints(10, 290, 65,
                -1));
        m_dateAgrementFourriere.setEnabled(false);
        add(m_dateAgrementFourriere, new AbsoluteConstraints(85, 290, -1, -1));
        logipolLabel4.setText("Agrément des installations de fourrière");
        add(logipolLabel4, new AbsoluteConstraints(10, 255, -1, -1));
        logipolLabel6.setText("Numéro et date de l'arrêté");
        add(logipolLabel6, new AbsoluteConstraints(10, 275, -1, -1));
        logipolLabel7.setText("Agrément d'un gardien de fourrière");
        add(logipolLabel7, new AbsoluteConstraints(250, 255, -1, -1));
        m_txtNumAgrementGardien.setEditable(false);
        add(m_txtNumAgrementGardien, new AbsoluteConstraints(250, 290, 65, -1));
        m_dateAgrementGardien.setEnabled(false);
        add(m_dateAgrementGardien, new AbsoluteConstraints(325, 290, -1, -1));
        logipolLabel8.setText("Numéro et date de l'arrêté");
        add(logipolLabel8, new AbsoluteConstraints(250, 275, -1, -1));
        logipolLabel9.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel9.setText("Adresse de la fourrière");
        add(logipolLabel9, new AbsoluteConstraints(10, 85, -1, -1));
        m_txtNumVoieFourriere.setEditable(false);
        add(m_txtNumVoieFourriere, new AbsoluteConstraints(195, 160, 60, -1));
        m_txtCpFourriere.setEditable(false);
        add(m_txtCpFourriere, new AbsoluteConstraints(515, 160, 70, -1));
        logipolLabel10.setText("Ville");
        add(logipolLabel10, new AbsoluteConstraints(10, 145, -1, -1));
        logipolLabel11.setText("Numéro");
        add(logipolLabel11, new AbsoluteConstraints(195, 145, -1, -1));
        logipolLabel12.setText("Nom de la rue");
        add(logipolLabel12, new AbsoluteConstraints(270, 145, -1, -1));
        logipolLabel13.setText("Code Postal");
        add(logipolLabel13, new AbsoluteConstraints(515, 145, -1, -1));
        // The renderer decides how each Fourrieres item is displayed in the list.
        m_cbListeFourriere.setRenderer(new FourriereCbRenderer());
        // The listener is attached before any model is set, so setting the model or a selection
        // later in construction can already trigger field updates.
        m_cbListeFourriere.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                m_cbListeFourriereChanged(evt);
            }
        });

        add(m_cbListeFourriere, new AbsoluteConstraints(10, 120, 250, -1));
        logipolLabel14.setText("Nom de la fourrière");
        add(logipolLabel14, new AbsoluteConstraints(10, 105, -1, -1));
        m_txtTel.setEditable(false);
        add(m_txtTel, new AbsoluteConstraints(10, 200, 105, -1));
        m_txtFax.setEditable(false);
        add(m_txtFax, new AbsoluteConstraints(125, 200, 105, -1));
        logipolLabel15.setText("Téléphone");
        add(logipolLabel15, new AbsoluteConstraints(10, 185, -1, -1));
        logipolLabel16.setText("Fax");
        add(logipolLabel16, new AbsoluteConstraints(125, 185, -1, -1));
        m_txtVilleFourriere.setEditable(false);
        add(m_txtVilleFourriere, new AbsoluteConstraints(10, 160, 175, -1));
        m_txtRueFourriere.setEditable(false);
        add(m_txtRueFourriere, new AbsoluteConstraints(270, 160, 235, -1));
        add(logipolHorizontalLine3, new AbsoluteConstraints(5, 20, 375, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 100, 380, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(5, 250, 385, -1));
    }

    /**
     * Copies the selected pound's details into the read-only fields and sets the notice date; it
     * reads getSelectedItem without a null check, so it relies on an item being selected whenever
     * it fires.
     */
    private void m_cbListeFourriereChanged(ChangeEvent evt) {

        // The cast holds because the combo model is built only from Fourrieres objects in
        // initListFourrieres.
        Fourrieres fourriere = (Fourrieres) m_cbListeFourriere
                .getSelectedItem();

        m_txtCpFourriere.setText(fourriere.getCodePostal());
        m_txtFax.setText(fourriere.getFax());
        m_txtNumVoieFourriere.setText(fourriere.getNumVoie());
        m_txtRueFourriere.setText(fourriere.getLibelleVoie());
        m_txtVilleFourriere.setText(fourriere.getLibelleVille());

        m_txtTel.setText(fourriere.getTelephone());
        m_txtNumAgrementFourriere.setText(fourriere.getNumeroAgrement());
        m_txtNumAgrementGardien
                .setText(fourriere.getNumeroAgrementGardien());
        m_dateAgrementFourriere.setDate(fourriere.getDateAgrement());
        m_dateAgrementGardien.setDate(fourriere.getDateAgrementGardien());

        // An entry without a saved notice date gets today's date; one with a date keeps it. For
        // example, a new entry whose date is null shows the current day whatever pound is picked.
        if (m_registreFourriere.getDateMiseEnDemeure() == null) {
            m_dateMiseDemeure.setDate(new Date());
        } else {
            m_dateMiseDemeure.setDate(m_registreFourriere
                    .getDateMiseEnDemeure());
        }

    }

    /*******************************************************************
     * Valide le formulaire. Affiche un message d'erreur en cas d'invalidité.
     */
    private boolean isFormValid() {
        // The city field is filled only from a selected pound, so an empty city is read as "no
        // pound chosen" and rejected as "une fourrière".
        boolean formValid = true;
        MessagesValidationResult result = new MessagesValidationResult(
                "Veuillez indiquer :");

        if (m_txtVilleFourriere.getText().length() == 0) {
            result.reject("une fourrière");
            formValid = false;
        }

        // Rejections are shown in one dialog titled with the product name, each listed under the
        // "Veuillez indiquer :" heading.
        if (result.hasRejections()) {
            ValidationResultPane.showValidationResult(this, m_fourriereUI
                    .getProduct().getName(), result);
            formValid = false;
        }
        return formValid;
    }

    /**
     * Création de la mise en demeure.
     */

    public boolean createMiseEnFourriere() throws FourriereException {

        // Returns false only when validation fails; a failed save throws through quit instead of
        // returning.
        boolean done = false;
        if (isFormValid()) {

            ModuleFourriere moduleFourriere = (ModuleFourriere) m_fourriereUI
                    .getModule();

            try {

                // The pound saved is the one in the combo, which can differ from the entry's
                // current pound if the user changed the selection.
                moduleFourriere.createMiseDemeure(m_registreFourriere,
                        (Fourrieres) m_cbListeFourriere.getSelectedItem(),
                        m_dateMiseDemeure.getDate());
                JOptionPane.showConfirmDialog(m_fourriereUI.getFrame(),
                        "Enregistrement réussi", "Fourriere",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
                // Clearing the tracker after a save means close will not ask again for changes
                // already stored.
                resetChange();

            } catch (FourriereException e) {
                m_fourriereUI.getLogger().log(
                        Level.SEVERE,
                        "Erreur lors de la création de la mise en demeure.", e);
                quit("Erreur lors de la création de la mise en demeure.", e);
            }
            // Reached only when the save succeeded, because quit always throws.
            done = true;
        }
        return done;
    }

    /**
     * Only prompts when the tracker reports changes; it neither hides the panel nor releases
     * anything itself.
     */
    public void close() {

        if (m_modifyChecker.hasChanged()) {

            // The "Titre" title and YES_NO_OPTION give two buttons; closing the dialog returns
            // CLOSED_OPTION, which matches neither branch below and so saves nothing.
            int buttonChosen = JOptionPane
                    .showConfirmDialog(
                            this,
                            "Des modifications ont été effectuées. Voulez-vous les enregistrer ?",
                            "Titre", JOptionPane.YES_NO_OPTION);

            // Choosing NO discards the edits without any further action; only YES goes on to save.
            if (buttonChosen == JOptionPane.YES_OPTION || buttonChosen == JOptionPane.NO_OPTION) {
                if (buttonChosen == JOptionPane.YES_OPTION) {
                    try {
                        // The save runs its own validation, so with an empty pound it shows the
                        // validation dialog and saves nothing; its returned flag is not used here.
                        createMiseEnFourriere();
                    } catch (FourriereException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Clears the change tracker after the current events, so setup or saving does not leave the
     * form flagged as modified.
     */
    private void resetChange() {
        // invokeLater runs the reset after events already queued on the event dispatch thread; a
        // direct reset would not clear changes recorded by those later events.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_modifyChecker.reset();
            }
        });
    }
}
