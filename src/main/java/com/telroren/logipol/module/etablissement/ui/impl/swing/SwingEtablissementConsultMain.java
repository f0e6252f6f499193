/*
 * Builds and drives a Swing form for viewing, creating, updating, deleting and printing one
 * establishment record, all through the module and host UI reached from m_etatUI. The constructor
 * builds the widgets, fills the city, type and surveillance lists from the module, then either
 * shows a given record or leaves the form blank in creation mode, and finally applies access
 * rights. The field m_etablissement is the shared state: null means creation mode, so save()
 * creates, while a loaded record makes save() update and lets delete() and printEtablissement()
 * act. The "Autre commune" check box switches the address between the city and street combos and
 * free-text fields placed at the same spot. The "Télésurveillance" check box gates the
 * surveillance combo, its address summary and its open button.
 */
package com.telroren.logipol.module.etablissement.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolVilleComboBox;
import com.telroren.logipol.component.swing.SwingUtil;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.RueCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeEtablissementCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.etablissement.EtablissementException;
import com.telroren.logipol.module.etablissement.ModuleEtablissement;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingEtablissementConsultMain extends JPanel {

    /**
     * Host UI shared with the side panel; every module call, access check, logging, error display
     * and print goes through it.
     */
    private SwingEtablissementUI m_etatUI;
    /**
     * Record shown in the form, or null in creation mode; save() picks create or update from it,
     * and delete() and printEtablissement() do nothing while it is null.
     */
    private Etablissement m_etablissement;

    /**
     * Construit le formulaire et affiche la fiche donnee, ou un formulaire vide si elle est nulle.
     * @param etatUI
     * @param fiche
     */
    public SwingEtablissementConsultMain(SwingEtablissementUI etatUI, Etablissement fiche) throws EtablissementException {
        // The host must be stored before initComponents and the list loaders, since they all read
        // the module and side panel from it.
        m_etatUI = etatUI;
        initComponents();

        // The listener is added here rather than in initComponents, so each click on the
        // surveillance check box re-applies its enabled state to the dependent widgets.
        m_chkSurveillance.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                adjustSurveillanceState();
            }
        });

       // Applies the check box's starting selection before any record is loaded;
       // displayEtablissement calls it again once the real selection is known.
       adjustSurveillanceState();

        // The three lists must be filled before displayEtablissement, because it selects the
        // record's city, type and surveillance establishment among their items.
        initListVilles();
        initTypeEtablissement();
        initEtablissementSurveillance();
        // A null record means the form opens blank for creation.
        boolean newFiche = fiche == null;

        if (!newFiche) {
            // Runs before setNewEtablissement and auth so that m_etablissement is already set when
            // access is checked; setNewEtablissement(false) then only informs the side panel and
            // keeps the displayed values.
            displayEtablissement(fiche);
        }
        setNewEtablissement(newFiche);
        // Must come last: it only disables and locks widgets, so a later display or reset would
        // not undo it, and the side panel has to be in its final mode.
        auth();
    }

    /**
     * Keeps the surveillance combo, address summary and open button enabled only while the
     * surveillance check box is ticked; the summary stays read-only because initComponents made it
     * non-editable.
     */
    private void adjustSurveillanceState() {
        boolean selected = m_chkSurveillance.isSelected();
        m_cbTelesurveillance.setEnabled(selected);
        m_txtAdresseSurveillance.setEnabled(selected);
        m_openEtablissementSurveillance.setEnabled(selected);
    }

    /**
     * Gere les autorisation de disable.
     */
    private void auth() {
        // Only the denied case changes anything: combos are disabled and text fields made
        // read-only, and nothing here ever turns them back on. For a new record m_etablissement is
        // null, so the host decides access from null.
        if (!m_etatUI.isAuthorized(m_etablissement)) {
            m_cbRue.setEnabled(false);
            m_cbTelesurveillance.setEnabled(false);
            m_cbType.setEnabled(false);
            m_cbVille.setEnabled(false);
            m_txtLibelleVoie.setEnabled(false);
            m_txtVille.setEnabled(false);
            m_txtAdressePrive.setEditable(false);
            m_txtCmplementAdresse.setEditable(false);
            m_txtCP.setEditable(false);
            m_txtDirecteur.setEditable(false);
            m_txtNum.setEditable(false);
            m_txtObs.setEditable(false);
            m_txtObs.setEditable(false);
            m_txtRaisonSociale.setEditable(false);
            m_txtTelDomicile.setEditable(false);
            m_txtTelFax.setEditable(false);
            m_txtTelMobile.setEditable(false);
            m_txtTelPro.setEditable(false);
            m_txtAdresseSurveillance.setEditable(false);
        }
        // The side panel is only told to apply its own rights when it is the consult side panel;
        // any other side panel is left alone.
        if (m_etatUI.getSidePanel() instanceof SwingEtablissementConsultSide) {
            ((SwingEtablissementConsultSide) m_etatUI.getSidePanel()).auth();
        }
    }

    /**
     * Initialise la liste déroulante des villes.
     */
    @SuppressWarnings("unchecked")
    private void initListVilles() throws EtablissementException {
        // The module is cast to ModuleEtablissement; the host is expected to hold that module
        // type.
        ModuleEtablissement module = (ModuleEtablissement) m_etatUI.getModule();
        try {
            List listVilles = module.getVilles();
            // The combo model is built over an array copy of the list, so later changes to the
            // returned list are not reflected in the combo.
            DefaultComboBoxModel model = new DefaultComboBoxModel(listVilles.toArray());
            m_cbVille.setModel(model);
            // Hands the street combo to the city combo; displayEtablissement relies on this
            // pairing by selecting the city before the street.
            m_cbVille.registerListRues(m_cbRue);
        }
        catch (EtablissementException e) {
            // Each of the three failure types is wrapped in an EtablissementException with the
            // same message, so the constructor only has to declare that one type.
            throw new EtablissementException("Erreur lors de l'affichage de la liste des villes.", e);
        }
        catch (DataAccessException e) {
            throw new EtablissementException("Erreur lors de l'affichage de la liste des villes.", e);
        }
        catch (UnauthorizedOperationException e) {
            throw new EtablissementException("Erreur lors de l'affichage de la liste des villes.", e);
        }
    }

    /**
     * Initialise la liste déroulante des types d'établissements.
     */
    @SuppressWarnings("unchecked")
    private void initTypeEtablissement() throws EtablissementException {
        try {
            List listType = ((ModuleEtablissement) m_etatUI.getModule()).getListTypeEtablissement();
            // Shows each type by its label, and a null item as an empty string, so sorting and
            // rendering never fail on a null entry.
            LabelProviderAdapter lpa = new LabelProviderAdapter() {
                public String getLabel(Object o) {
                    TypeEtablissement type = (TypeEtablissement) o;
                    if(type!=null){
                        return type.getLibelle();
                    }
                    return "";
                }
            };
            // Trie
            SwingUtil.sort(listType, lpa);
            m_cbType.setListItems(listType);
            m_cbType.setLabelProvider(lpa, true);

        }
        catch (EtablissementException e) {
            throw new EtablissementException("Erreur lors de l'affichage des types d'établissement", e);
        }
    }

    /**
     * Initialise la liste déroulante des établissemnt de surveillance.
     */
    private void initEtablissementSurveillance() throws EtablissementException {
        try {
            ModuleEtablissement module = (ModuleEtablissement) m_etatUI.getModule();

            // Labels non-establishment values, including null, as an empty string; establishments
            // show their company name, which is also the sort key.
            LabelProviderAdapter labelProvider = new LabelProviderAdapter() {
                public String getLabel(Object o) {

                    if (o instanceof Etablissement) {
                        Etablissement etablissement = (Etablissement) o;
                        if(etablissement != null){
                            return etablissement.getRaisonSociale();
                        }
                    }
                    return "";
                }
            };
            List listEtablissementSurveillance = module.getListEtablissementSurveillance();
            // Trie
            SwingUtil.sort(listEtablissementSurveillance, labelProvider);

            // This method is called again after each create or update, so the surveillance list is
            // rebuilt from the module every time a record is saved.
            m_cbTelesurveillance.setLabelProvider(labelProvider, true);
            m_cbTelesurveillance.setListItems(listEtablissementSurveillance);
        }
        catch (EtablissementException e) {
            throw new EtablissementException("Erreur lors de de l'affichage des établissement de surveillance", e);
        }
    }

    /**
     * Initialise les informations des fiches Etablissement.
     */
    @SuppressWarnings("unchecked")
    private void initEtablissement() {
        // Loads the first record of the module's list into the form, or switches to creation mode
        // when the list is empty; failures are shown to the user instead of thrown.
        try {

            List listEtablissement = ((ModuleEtablissement) m_etatUI.getModule()).getListEtablissement();

            // Example: an empty list gives a blank creation form; a list of three records shows
            // the one at index 0.
            if (listEtablissement.size() == 0) {
                setNewEtablissement(true);
            } else {
                setNewEtablissement(false);
                displayEtablissement((Etablissement) listEtablissement.get(0));
            }

        }
        catch (EtablissementException e) {
            ToolsUI.showError(m_etatUI, "Erreur lors de la récupération de la liste des établissements", e);
        }

    }

    /**
     * Remport le formulaire en mode Creation.
     */
    void setNewEtablissement(boolean newValue) {
        // The side panel is told about the mode change in both directions; only the true case
        // touches this panel's own widgets.
        if(m_etatUI.getSidePanel() instanceof SwingEtablissementConsultSide){
            ((SwingEtablissementConsultSide) m_etatUI.getSidePanel()).setNewEtablissement(newValue);
        }
        if (newValue) {
            // Clearing the record is what makes the next save() create rather than update.
            m_etablissement = null;
            // Selection index -1 empties each combo, so isFormValid will later report the type,
            // street and city as missing.
            m_cbRue.setSelectedIndex(-1);
            m_cbTelesurveillance.setSelectedIndex(-1);
            m_cbType.setSelectedIndex(-1);
            m_cbVille.setSelectedIndex(-1);
            m_txtLibelleVoie.setText("");
            m_txtVille.setText("");
            m_txtAdresseSurveillance.setText("");
            m_txtAdressePrive.setText("");
            m_txtCmplementAdresse.setText("");
            m_txtCP.setText("");
            m_txtDirecteur.setText("");
            m_txtNum.setText("");
            m_txtObs.setText("");
            m_txtRaisonSociale.setText("");
            m_txtTelDomicile.setText("");
            m_txtTelPro.setText("");
            m_txtTelMobile.setText("");
            m_txtTelFax.setText("");
            // Unticking "Autre commune" goes back to the city and street combos;
            // setAutreVille(false) also blanks the two free-text address fields again.
            m_ckCommune.setSelected(false);
            setAutreVille(false);
        }
    }

    /**
     * Affiche les informations du forumulaire.
     * @param etablissement
     */
    public void displayEtablissement(Etablissement etablissement) throws EtablissementException {
        // A null record is ignored and leaves the form as it was; data access and permission
        // failures while reading the record's linked data are rewrapped as EtablissementException.
        try {
            if (etablissement != null) {
                m_etablissement = etablissement;
                m_txtRaisonSociale.setText(m_etablissement.getRaisonSociale());
                // The type is selected by equality against the items loaded by
                // initTypeEtablissement, so it only shows if such a matching item exists.
                m_cbType.setSelectedItem(m_etablissement.getTypeEtablissement());

                m_txtNum.setText(m_etablissement.getNumVoie());
                Rue rue = m_etablissement.getRue();
                // A known street means a city from the list: both combos are used and the postal
                // code comes from the street's city. With no street, the free-text street, city
                // and postal code stored on the record are shown instead.
                if (rue != null) {
                    // The city is selected before the street, because the street combo is tied to
                    // the city combo by registerListRues.
                    m_cbVille.setSelectedItem(rue.getVille());
                    m_cbRue.setSelectedItem(rue);
                    m_ckCommune.setSelected(false);
                    m_txtCP.setText(rue.getVille().getCodePostal());
                    // Also clears the free-text street and city fields, so values from a previous
                    // record cannot linger behind the visible combos.
                    setAutreVille(false);
                }else{
                    m_txtLibelleVoie.setText(m_etablissement.getLibelleVoie());
                    m_txtVille.setText(m_etablissement.getVille());
                    m_txtCP.setText(m_etablissement.getCodePostal());
                    // Ticking the box also fires its change listener, which calls setAutreVille
                    // with the same value, so the explicit call below repeats that work.
                    m_ckCommune.setSelected(true);
                    // Empties the combo selections but keeps the free-text values just set, since
                    // the true branch of setAutreVille clears no text.
                    setAutreVille(true);
                }

                m_txtCmplementAdresse.setText(m_etablissement.getComplementAdresse());
                m_txtDirecteur.setText(m_etablissement.getNomDirecteur());
                m_txtAdressePrive.setText(m_etablissement.getAdresseDomicile());
                m_txtTelDomicile.setText(m_etablissement.getTelDomicile());
                m_txtTelPro.setText(m_etablissement.getTelPro());
                m_txtTelMobile.setText(m_etablissement.getTelMobile());
                m_txtTelFax.setText(m_etablissement.getTelFax());
                m_txtObs.setText(m_etablissement.getObservations());
                Etablissement etatSurveillance = m_etablissement.getEtablissementSurveillance();

                // Selecting in the combo can fire its action listener, but that handler skips
                // null, so the explicit call below is what clears the summary when there is no
                // surveillance establishment.
                m_cbTelesurveillance.setSelectedItem(etatSurveillance);

                displaySurveillance(etatSurveillance);

               // The check box follows the record: ticked exactly when a surveillance
               // establishment is linked.
               m_chkSurveillance.setSelected(etatSurveillance != null);

                // Re-applied because the check box state was changed by code, which does not go
                // through the action listener set in the constructor.
                adjustSurveillanceState();

            }
        }
        catch (DataAccessException e) {
            throw new EtablissementException("Erreur lors de la récupération des informations de la fiche", e);
        }
        catch (UnauthorizedOperationException e) {
            throw new EtablissementException("Erreur lors de la récupération des informations de la fiche", e);
        }
    }

    /**
     * Remplie les informations de la fialde d'adresse.
     * @param fiche
     */
    private void displaySurveillance(Etablissement fiche) {
        // Builds a multi-line summary of the given establishment, or an empty one for null, into
        // the read-only surveillance text area.
        String adresse = "";
        if (fiche != null) {
            StringBuffer sb = new StringBuffer();
            String s = fiche.getNumVoie();
            // A street number of "0" is treated like a missing one and left out.
            if (!UtilToolkit.isNullOrEmpty(s) && !s.equals("0")) {
                sb.append(s).append(" ");
            }

            try {

                String libelleRue = null;
                String libelleVille = null;

                Ville ville = null;
                Rue rue = fiche.getRue();
                // The street and city labels come from the linked street and its city when there
                // is one, otherwise from the free-text values stored on the record.
                if (rue != null) {
                    ville = rue.getVille();
                    libelleRue = rue.getLibelleClair();
                }
                else {
                    libelleRue = fiche.getLibelleVoie();
                }
                if (ville != null) {
                    libelleVille = ville.getVille();
                }
                else {
                    libelleVille = fiche.getVille();
                }
                // Example: number "12", street label "Rue Haute", postal code "75001" and city
                // "Paris" give the lines "12 Rue Haute" and "75001 Paris", followed by the phone
                // lines.
                if (libelleRue != null) {
                    sb.append(libelleRue);
                }
                sb.append("\n");
                s = fiche.getCodePostal();
                if (s != null) {
                    sb.append(s).append(" ");
                }
                if (libelleVille != null) {
                    sb.append(libelleVille);
                }
                sb.append("\n");

            }
            catch (DataAccessException e) {
                // A failure while reading the address is logged and shown, but the summary is
                // still completed with the phone lines and whatever address text was built before
                // the failure.
                m_etatUI.getLogger().log(Level.SEVERE,
                        "Erreur lors la récupération de l'adresse de l'établissement de surveillance", e);
                m_etatUI.displayError("Erreur lors la récupération de l'adresse de l'établissement de surveillance", e);
            }
            catch (UnauthorizedOperationException e) {
                m_etatUI.getLogger().log(Level.SEVERE,
                        "Erreur lors la récupération de l'adresse de l'établissement de surveillance", e);
                m_etatUI.displayError("Erreur lors la récupération de l'adresse de l'établissement de surveillance", e);
            }
            // Each phone label is always written, with an empty value when the number is null, so
            // the summary keeps the same four phone lines.
            s = fiche.getTelPro();
            sb.append("Tél. professionnel : ");
            if (s != null) {
                sb.append(s);
            }
            sb.append("\n");
            s = fiche.getTelMobile();
            sb.append("Tél. mobile : ");
            if (s != null) {
                sb.append(s);
            }
            sb.append("\n");
            s = fiche.getTelFax();
            sb.append("Fax : ");
            if (s != null) {
                sb.append(s);
            }
            sb.append("\n");

            s = fiche.getTelDomicile();
            sb.append("Tél. domicile : ");
            if (s != null) {
                sb.append(s);
            }

            // The last line, home phone, has no trailing newline.
            adresse = sb.toString();

        }
        m_txtAdresseSurveillance.setText(adresse);
        // Puts the caret at the very start with nothing selected after the text is replaced.
        m_txtAdresseSurveillance.select(0, 0);
    }

    /**
     * Gère la validation du mulaire. <br>
     * @return <code>false<.code/> si le formulaire n'est pas conforme.
     */
    private boolean isFormValid() {
        // Collects every missing field instead of stopping at the first, then shows them all in
        // one message headed by the given prefix.
        MessagesValidationResult msg = new MessagesValidationResult("Veuillez indiquer :");

        // Example: with no company name and no type chosen, the message lists "La raisons sociale"
        // and "Le type", and the method returns false.
        if (UtilToolkit.isNullOrEmpty(m_txtRaisonSociale.getText())) {
            msg.reject("La raisons sociale");
        }
        Object select = m_cbType.getSelectedItem();
        if (select == null) {
            msg.reject("Le type");
        }
        if (UtilToolkit.isNullOrEmpty(m_txtNum.getText())) {
            msg.reject("Le numéro de la rue");
        }
        // Which address fields are required depends on "Autre commune": unticked needs the street
        // and city combos, ticked needs the free-text street name and city. The postal code is not
        // checked in either case.
        if(!m_ckCommune.isSelected()){
            if (m_cbRue.getSelectedItem() == null) {
                msg.reject("La rue");
            }
            if (m_cbVille.getSelectedItem() == null) {
                msg.reject("La commune");
            }
        }else{
            if (UtilToolkit.isNullOrEmpty(m_txtLibelleVoie.getText())) {
                msg.reject("Le nom de la rue");
            }
            if (UtilToolkit.isNullOrEmpty(m_txtVille.getText())) {
                msg.reject("La commune");
            }
        }


        if (UtilToolkit.isNullOrEmpty(m_txtDirecteur.getText())) {
            msg.reject("Le nom du directeur");
        }
        // A surveillance company is only required while the surveillance check box is ticked.
        if (m_chkSurveillance.isSelected() && m_cbTelesurveillance.getSelectedItem() == null) {
            msg.reject("La société de télésurveillance");
        }
        // The validation dialog is titled with the product name; false tells the caller to save
        // nothing.
        if (msg.hasRejections()) {
            ValidationResultPane.showValidationResult(this, m_etatUI.getProduct().getName(), msg);
            return false;

        }
        return true;

    }

    /**
     * Ajouti une etablissement dans la base de données.
     */
    private void createEtablissement() throws EtablissementException {
        // When validation fails nothing is saved and the method returns normally, leaving the form
        // and m_etablissement unchanged.
        try {

            if (isFormValid()) {
                ModuleEtablissement module = (ModuleEtablissement) m_etatUI.getModule();
                String rue = null;
                String ville = null;

                // A selected street gives the street and city labels; otherwise the free-text
                // fields are used. isFormValid has already required one or the other, and
                // setAutreVille(true) empties the street combo, so this choice follows the "Autre
                // commune" box.
                Rue selectedRue = (Rue) m_cbRue.getSelectedItem();
                if (selectedRue != null) {
                    rue = selectedRue.getLibelleStandard();
                    ville = selectedRue.getVille().getLibelleVille();
                } else {
                    rue = m_txtLibelleVoie.getText();
                    ville = m_txtVille.getText();
                }
                Etablissement etabSurv = (Etablissement) m_cbTelesurveillance.getSelectedItem();
                // An unticked surveillance box always saves no surveillance establishment, even if
                // the combo still has a selection.
                if(!m_chkSurveillance.isSelected()){
                    etabSurv = null;
                }
                // The created record is stored in m_etablissement right away, so the next save()
                // will take the update path.
                m_etablissement = module.createEtablissement(m_txtRaisonSociale.getText(), (TypeEtablissement) m_cbType
                        .getSelectedItem(), m_txtNum.getText(), (Rue) m_cbRue.getSelectedItem(), rue, ville, m_txtCP
                        .getText(), m_txtCmplementAdresse.getText(), m_txtDirecteur.getText(),
                        m_txtAdressePrive.getText(), m_txtTelDomicile.getText(), m_txtTelPro.getText(), m_txtTelMobile
                                .getText(), m_txtTelFax.getText(), m_txtObs.getText(), etabSurv);
                // Creating and saving are two separate module calls; the record is only written by
                // saveEtablissement.
                module.saveEtablissement(m_etablissement);

                ToolsUI.showInfo(m_etatUI, new StringBuffer().append("L'établissement ").append(
                        m_etablissement.getRaisonSociale()).append(" est ajouté.").toString());

                // With false this only informs the side panel of edit mode; the entered values
                // stay in place.
                setNewEtablissement(false);

                // The surveillance list is rebuilt from the module after the save, then the record
                // is shown again so its selections are made against the rebuilt items.
                initEtablissementSurveillance();
                displayEtablissement(m_etablissement);

            }

        }
        catch (DataAccessException e) {
            // Data and permission failures are wrapped without an extra message, unlike the list
            // loaders.
            throw new EtablissementException(e);
        }
        catch (UnauthorizedOperationException e) {
            throw new EtablissementException(e);
        }
    }

    /**
     * Met à jour une établissement dans la base de données.
     */
    private void updateEtablissement() throws EtablissementException {
        // Same flow as createEtablissement, except that the existing record is passed to the
        // module together with the form values instead of creating a new one.
        try {

            if (isFormValid()) {

                String rue = null;
                String ville = null;

                // The street and city labels come from the selected street when there is one,
                // otherwise from the free-text fields, as in createEtablissement.
                Rue selectedRue = (Rue) m_cbRue.getSelectedItem();
                if (selectedRue != null) {
                    rue = selectedRue.getLibelleStandard();
                    ville = selectedRue.getVille().getLibelleVille();
                } else {
                    rue = m_txtLibelleVoie.getText();
                    ville = m_txtVille.getText();
                }
                Etablissement etabSurv = (Etablissement) m_cbTelesurveillance.getSelectedItem();
                if(!m_chkSurveillance.isSelected()){
                    etabSurv = null;
                }
                ModuleEtablissement module = (ModuleEtablissement) m_etatUI.getModule();

                // The record object itself is handed over with all the new values, then that same
                // object is saved below.
                module.updateEtablissement(m_etablissement, m_txtRaisonSociale.getText(), (TypeEtablissement) m_cbType.getSelectedItem(),
                        m_txtNum.getText(), (Rue) m_cbRue.getSelectedItem(), rue, ville,
                        m_txtCP.getText(), m_txtCmplementAdresse.getText(), m_txtDirecteur.getText(),
                        m_txtAdressePrive.getText(), m_txtTelDomicile.getText(), m_txtTelPro.getText(), m_txtTelMobile
                                .getText(), m_txtTelFax.getText(), m_txtObs.getText(), etabSurv);
                // The record is written to the store only by this save call.
                module.saveEtablissement(m_etablissement);

                ToolsUI.showInfo(m_etatUI, new StringBuffer().append("L'établissement ").append(
                        m_etablissement.getRaisonSociale()).append(" est modifié.").toString());

                setNewEtablissement(false);

                // Rebuilding the surveillance list and redisplaying the record keeps the combos
                // and the address summary in step with what was saved.
                initEtablissementSurveillance();
                displayEtablissement(m_etablissement);

            }

        }
        catch (DataAccessException e) {
            throw new EtablissementException(e);
        }
        catch (UnauthorizedOperationException e) {
            throw new EtablissementException(e);
        }
    }

    /**
     * Enregistre l'établissement dans la base de données.
     */
    public void save() throws EtablissementException {
        // The mode is decided solely by whether a record is loaded: null means a new record,
        // anything else an update.
        if (m_etablissement == null) {
            createEtablissement();
        } else {
            updateEtablissement();
        }

    }

    /**
     * Supprime une etablissement de la base de données.
     */
    public void delete() throws EtablissementException {
        // Deletion happens only when a record is loaded and the user answers yes to the
        // confirmation.
        if (m_etablissement != null) {
            if (ToolsUI.showYesNo(m_etatUI, "Voulez vous supprimer cet établissement?")) {

                ((ModuleEtablissement) m_etatUI.getModule()).deleteEtablissement(m_etablissement);
            }

        }
        // The form is put back in creation mode after this check, whatever the outcome of the
        // confirmation.
        setNewEtablissement(true);
    }

    /**
     * Faire apparaitre le champ autre ville.
     * @param selected
     */
    private void setAutreVille(boolean selected) {
        // Champ autre ville
        if (selected) {
            // Ticked: both combos are hidden and emptied, so a hidden street can never be picked
            // up on save, and the free-text fields take their place at the same position.
            m_cbVille.setVisible(false);
            m_cbVille.setSelectedIndex(-1);
            m_cbRue.setVisible(false);
            m_cbRue.setSelectedIndex(-1);
            m_txtLibelleVoie.setVisible(true);
            m_txtVille.setVisible(true);
        } else {
            // Unticked: the combos come back and the free-text fields are hidden and emptied; the
            // combo selections are kept.
            m_cbVille.setVisible(true);
            m_cbRue.setVisible(true);
            m_txtLibelleVoie.setVisible(false);
            m_txtVille.setVisible(false);
            m_txtVille.setText(""); // On efface le contenu des champs
            m_txtLibelleVoie.setText("");
        }
    }






    /**
     * Widgets built by initComponents; labels, lines and the frame are layout only, while the m_
     * fields hold the form's values.
     */
    private JLabel jLabel1;
    private LogipolCadre logipolCadre1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel11;
    private LogipolLabel logipolLabel13;
    private LogipolLabel logipolLabel14;
    private LogipolLabel logipolLabel15;
    private LogipolLabel logipolLabel16;
    private LogipolLabel logipolLabel17;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel20;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolComboBox m_cbRue;
    private LogipolComboBox m_cbTelesurveillance;
    private LogipolComboBox m_cbType;
    private LogipolVilleComboBox m_cbVille;
    private LogipolCheckBox m_chkSurveillance;
    private LogipolCheckBox m_ckCommune;
    private JButton m_openEtablissementSurveillance;
    private LogipolTextArea m_txtAdressePrive;
    private LogipolTextArea m_txtAdresseSurveillance;
    private LogipolTextField m_txtCP;
    private LogipolTextField m_txtCmplementAdresse;
    private LogipolTextField m_txtDirecteur;
    private LogipolTextField m_txtLibelleVoie;
    private LogipolTextField m_txtNum;
    private LogipolTextArea m_txtObs;
    private LogipolTextField m_txtRaisonSociale;
    private LogipolTextField m_txtTelDomicile;
    private LogipolTextField m_txtTelFax;
    private LogipolTextField m_txtTelMobile;
    private LogipolTextField m_txtTelPro;
    private LogipolTextField m_txtVille;
    
    /**
     * Every widget is created before any is placed, then each is added with fixed pixel bounds.
     */
    private void initComponents() {
        logipolLabel1 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel2 = new LogipolLabel();
        m_txtCP = new LogipolTextField();
        m_cbType = new LogipolComboBox();
        logipolLabel4 = new LogipolLabel();
        m_txtCmplementAdresse = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_cbTelesurveillance = new LogipolComboBox();
        logipolLabel8 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        logipolLabel10 = new LogipolLabel();
        m_txtAdressePrive = new LogipolTextArea();
        logipolLabel11 = new LogipolLabel();
        m_txtDirecteur = new LogipolTextField();
        logipolLabel13 = new LogipolLabel();
        logipolLabel14 = new LogipolLabel();
        m_txtTelDomicile = new LogipolTextField();
        m_txtTelPro = new LogipolTextField();
        m_txtTelFax = new LogipolTextField();
        logipolLabel15 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        logipolLabel16 = new LogipolLabel();
        m_txtRaisonSociale = new LogipolTextField();
        logipolLabel17 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        m_txtObs = new LogipolTextArea();
        m_cbRue = new LogipolComboBox();
        m_txtLibelleVoie = new LogipolTextField();
        m_txtNum = new LogipolTextField();
        jLabel1 = new JLabel();
        m_txtTelMobile = new LogipolTextField();
        logipolLabel19 = new LogipolLabel();
        logipolCadre1 = new LogipolCadre();
        m_cbVille = new LogipolVilleComboBox();
        m_ckCommune = new LogipolCheckBox();
        m_txtVille = new LogipolTextField();
        logipolLabel20 = new LogipolLabel();
        m_txtAdresseSurveillance = new LogipolTextArea();
        m_openEtablissementSurveillance = new JButton();
        m_chkSurveillance = new LogipolCheckBox();
        
        // AbsoluteLayout places each widget at the x, y, width and height of its
        // AbsoluteConstraints; -1 keeps the preferred size.
        setLayout(new AbsoluteLayout());
        
        setOpaque(false);
        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Observations événtuelles");
        add(logipolLabel1, new AbsoluteConstraints(0, 322, -1, -1));
        
        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 336, 375, -1));
        
        logipolLabel2.setText("Commune");
        add(logipolLabel2, new AbsoluteConstraints(0, 60, -1, -1));
        
        // The postal code accepts at most 5 characters.
        m_txtCP.setMaxLength(5);
        add(m_txtCP, new AbsoluteConstraints(224, 76, 60, -1));
        
        m_cbType.setRenderer(new TypeEtablissementCbRenderer());
        add(m_cbType, new AbsoluteConstraints(365, 35, 275, 20));
        
        logipolLabel4.setText("Type");
        add(logipolLabel4, new AbsoluteConstraints(365, 20, 25, -1));
        
        m_txtCmplementAdresse.setMaxLength(70);
        add(m_txtCmplementAdresse, new AbsoluteConstraints(0, 115, 640, -1));
        
        logipolLabel5.setText("Code postal");
        add(logipolLabel5, new AbsoluteConstraints(224, 60, -1, -1));
        
        logipolLabel6.setText("Adresse privée");
        add(logipolLabel6, new AbsoluteConstraints(0, 180, -1, -1));
        
        logipolLabel7.setText("Rue");
        add(logipolLabel7, new AbsoluteConstraints(365, 60, -1, -1));
        
        // Choosing a surveillance company refreshes the address summary beside it.
        m_cbTelesurveillance.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbTelesurveillanceActionPerformed(evt);
            }
        });
        
        add(m_cbTelesurveillance, new AbsoluteConstraints(0, 288, 215, 20));
        
        logipolLabel8.setText("Numéro");
        add(logipolLabel8, new AbsoluteConstraints(294, 60, -1, -1));
        
        logipolLabel9.setText("Complément d'adresse");
        add(logipolLabel9, new AbsoluteConstraints(0, 100, -1, -1));
        
        logipolLabel10.setText("Mobile");
        add(logipolLabel10, new AbsoluteConstraints(510, 155, -1, -1));
        
        add(m_txtAdressePrive, new AbsoluteConstraints(0, 195, 355, 45));
        
        logipolLabel11.setText("Directeur établissement");
        add(logipolLabel11, new AbsoluteConstraints(0, 140, -1, -1));
        
        m_txtDirecteur.setMaxLength(50);
        add(m_txtDirecteur, new AbsoluteConstraints(0, 155, 355, -1));
        
        logipolLabel13.setText("Professionnel");
        add(logipolLabel13, new AbsoluteConstraints(375, 155, -1, -1));
        
        logipolLabel14.setText("Domicile");
        add(logipolLabel14, new AbsoluteConstraints(510, 195, -1, -1));
        
        m_txtTelDomicile.setMaxLength(20);
        add(m_txtTelDomicile, new AbsoluteConstraints(510, 210, 120, -1));
        
        m_txtTelPro.setMaxLength(20);
        add(m_txtTelPro, new AbsoluteConstraints(375, 170, 125, -1));
        
        m_txtTelFax.setMaxLength(20);
        add(m_txtTelFax, new AbsoluteConstraints(375, 210, 125, -1));
        
        logipolLabel15.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel15.setText("Informations générales");
        add(logipolLabel15, new AbsoluteConstraints(0, 0, -1, -1));
        
        add(logipolHorizontalLine2, new AbsoluteConstraints(0, 15, 375, -1));
        
        logipolLabel16.setText("Raison sociale");
        add(logipolLabel16, new AbsoluteConstraints(0, 20, -1, -1));
        
        m_txtRaisonSociale.setMaxLength(50);
        add(m_txtRaisonSociale, new AbsoluteConstraints(0, 35, 355, -1));
        
        logipolLabel17.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        
        add(logipolLabel17, new AbsoluteConstraints(0, 245, -1, -1));
        
        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 268, 375, -1));
        
        add(m_txtObs, new AbsoluteConstraints(0, 342, 640, 50));
        
        m_cbRue.setRenderer(new RueCbRenderer());
        
        add(m_cbRue, new AbsoluteConstraints(365, 75, 275, 20));
        
        m_txtLibelleVoie.setMaxLength(70);
        
        // Same bounds as the street combo: setAutreVille shows only one of the two at a time.
        add(m_txtLibelleVoie, new AbsoluteConstraints(365, 75, 275, -1));
        
        add(m_txtNum, new AbsoluteConstraints(294, 76, 60, -1));
        
        // The background only shows because the label is made opaque below, covering the frame it
        // sits on.
        jLabel1.setBackground(new Color(255, 255, 255));
        jLabel1.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Numéros de téléphones");
        jLabel1.setOpaque(true);
        add(jLabel1, new AbsoluteConstraints(375, 135, 130, 20));
        
        m_txtTelMobile.setMaxLength(20);
        add(m_txtTelMobile, new AbsoluteConstraints(510, 170, 120, -1));
        
        logipolLabel19.setText("Fax");
        add(logipolLabel19, new AbsoluteConstraints(375, 195, -1, -1));
        
        // The frame goes around the phone fields at the same spot.
        add(logipolCadre1, new AbsoluteConstraints(365, 145, 275, 95));
        
        // The city combo and the free-text city field share the same bounds, and only one is
        // visible at a time.
        add(m_cbVille, new AbsoluteConstraints(0, 75, 216, 20));
        
        m_ckCommune.setText("Autre commune");
        // A change listener on a check box fires for any button model change, such as rollover or
        // press, not only selection, so setAutreVille runs again with the current state each time.
        m_ckCommune.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                ckCommuneStateChanged(evt);
            }
        });
        add(m_ckCommune, new AbsoluteConstraints(55, 55, 150, 20));
        
        m_txtVille.setMaxLength(50);
        add(m_txtVille, new AbsoluteConstraints(0, 75, 216, -1));
        
        logipolLabel20.setText("Nom de l'établissement");
        add(logipolLabel20, new AbsoluteConstraints(0, 274, -1, -1));
        
        // The summary is never editable; adjustSurveillanceState only toggles whether it is
        // enabled.
        m_txtAdresseSurveillance.setEditable(false);
        m_txtAdresseSurveillance.setEnabled(false);
        add(m_txtAdresseSurveillance, new AbsoluteConstraints(256, 274, 384, 50));
        
        // The icon is loaded from a classpath resource next to this class's package.
        m_openEtablissementSurveillance.setIcon(new ImageIcon(
        getClass().getResource("/com/telroren/logipol/module/etablissement/ui/impl/swing/resources/etablissement16.png")));
        m_openEtablissementSurveillance.setToolTipText("Ouvrir la fiche de l'établissement");
        m_openEtablissementSurveillance.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_openEtablissementSurveillanceActionPerformed(evt);
            }
        });
        // The button sits just right of the surveillance combo and opens the selected
        // establishment.
        add(m_openEtablissementSurveillance, new AbsoluteConstraints(220, 288, 32, 20));
        
        m_chkSurveillance.setToolTipText("Indique si l'établissement a une télésurveillance et la société de télésurveillance correspondante");
        m_chkSurveillance.setText("Télésurveillance");
        add(m_chkSurveillance, new AbsoluteConstraints(0, 248, -1, -1));
        
    }

    /**
     * Does nothing when no surveillance establishment is selected; otherwise asks the host to open
     * that record, then shows a notice telling the user to close it to come back.
     */
    private void m_openEtablissementSurveillanceActionPerformed(ActionEvent evt) {
        Etablissement surveillance = (Etablissement) m_cbTelesurveillance.getSelectedItem();
        if(surveillance!=null)
            try {
                m_etatUI.openEtablissement(surveillance);
                JOptionPane.showMessageDialog(m_etatUI.getFrame(), new StringBuffer("<html>Fiche de l'établissement de surveillance <br><b>").append(
                        surveillance.getRaisonSociale()).append("</b> chargée.<br>").append(
                        "Fermez la fiche pour revenir à la fiche de l'établissement").toString());
            }
            catch (EtablissementException e) {
                // Failures to open the record are logged and shown, not thrown.
                m_etatUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la fiche de l'établissement de surveillance.", e);
                m_etatUI.displayError("Erreur lors de l'ouverture de la fiche de l'établissement de surveillance.", e);

            }
        
    }
    /**
     * Only a non-null selection refreshes the summary, so clearing the combo leaves the previous
     * text; displayEtablissement clears it itself in that case.
     */
    private void cbTelesurveillanceActionPerformed(ActionEvent evt) {
        Etablissement surveillance = (Etablissement) m_cbTelesurveillance.getSelectedItem();
        if(surveillance!=null)
            displaySurveillance(surveillance);
    }
    
    
    /**
     * Keeps the address widgets in step with the current "Autre commune" state.
     */
    private void ckCommuneStateChanged(ChangeEvent evt) {
        setAutreVille(m_ckCommune.isSelected());
    }

    /**
     * Imprime la liste des établissement.
     */
    void printListEtablissement() {
        // Prints every establishment from the module, or shows an information message when there
        // are none; errors are logged and shown.
        try {
            ModuleEtablissement module = (ModuleEtablissement) m_etatUI.getModule();
            // The empty list built here is replaced at once by the module's list.
            List listEtablissement = new ArrayList();

            listEtablissement = module.getListEtablissement();

            // Example: zero records shows the "no establishment" message and nothing is printed.
            if(listEtablissement.size()>0){
                m_etatUI.printListEtablissement(listEtablissement);
            }else{
                ToolsUI.showInfo(m_etatUI, "Vous n'avez pas d'etablissement enregistré.");
            }
        }
        catch (EtablissementException e) {
            m_etatUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression.", e);
            m_etatUI.displayError("Erreur lors de l'impression.", e);

        }
    }

    /**
     * Imprime la fiche d'établissement.
     */
    void printEtablissement() {
        // Prints the loaded record only; in creation mode nothing happens and no message is shown.
        try {
            if (m_etablissement != null) {
                m_etatUI.printEtablissement(m_etablissement);
            }
        }
        catch (EtablissementException e) {
            // Print failures are logged as severe and shown to the user instead of being thrown.
            m_etatUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression de la fiche Etablissement", e);
            m_etatUI.displayError("Erreur lors de l'impression de la fiche Etablissement", e);
        }
    }


}
