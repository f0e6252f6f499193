/*
 * Loads a service's settings (département, EPCI name, INSEE code, officials' names, postal
 * address, phone and fax) from a ParametreSystemeAccessor into editable text fields, and Save
 * writes them back under the same keys. Construction runs initComponents to build the fields, then
 * init to obtain the accessor and fill them, then countPop to show how many cities the admin
 * module returns and the sum of their inhabitants. A hierarchy listener runs countPop again
 * whenever the panel's component hierarchy changes, so the two counters are refetched. Save only
 * writes when isFormValid passes. Failures are logged through the admin UI's logger and reported
 * in a modal error dialog instead of being rethrown.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Laid out with absolute pixel coordinates and left non-opaque, so the container's background
 * shows through between the fields.
 */
public class SwingAdminServiceMain extends JPanel {

    /**
     * Source of the module and the logger; init, countPop, Save and the hierarchy listener all go
     * through it, so it must be set before any of them runs.
     */
    SwingAdminUI m_adminUI;
    /**
     * Obtained in init and kept so Save writes back through the same accessor that supplied the
     * values.
     */
    ParametreSystemeAccessor m_psa;

    /** Creates new form SwingAdminServiceMain */
    public SwingAdminServiceMain(SwingAdminUI system) {
        // Assigned before anything else because init and countPop dereference it immediately.
        m_adminUI = system;
        // The text fields must exist before init writes into them, or each setText call would hit
        // a null field.
        initComponents();

        // A load failure does not abort construction: the panel is still built, with the fields
        // filled before the failure and the rest left empty.
        try {
            init();
        } catch (AdminException e) {
            m_adminUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la mise à jour des paramètres service.", e);
            // Modal, so construction blocks until the user dismisses the message.
            JOptionPane.showMessageDialog(this,
                    "Erreur lors de la mise à jour des paramètres service.",
                    "Logipol+",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    private void init() throws AdminException {
        // Assumes the UI's module is a ModuleAdmin; any other module type makes this cast throw
        // ClassCastException, which is not caught here.
        m_psa = ((ModuleAdmin)m_adminUI.getModule()).getParametreSystemeAccessor();
        try {
            // Each key is read separately, so if one read throws, the fields before it keep their
            // loaded values and the later ones stay empty. The key-to-field pairs here must match
            // those in Save, even though the two methods visit the keys in a different order.
            m_txtDepartement.setText(m_psa.getValue("pm.departement"));
            m_txtNomEPCI.setText(m_psa.getValue("pm.denomination"));
            m_txtCodeInsee.setText(m_psa.getValue("pm.codeINSEE"));
            m_txtNomPresident.setText(m_psa.getValue("pm.nomDuPresident.nom"));
            m_txtPrenomPresident.setText(m_psa.getValue("pm.nomDuPresident.prenom"));
            m_txtNomResponsableSecurite.setText(m_psa.getValue("pm.nomResponsableSecurite.nom"));
            m_txtPrenomResponsableSecurite.setText(m_psa.getValue("pm.nomResponsableSecurite.prenom"));
            m_txtNumVoie.setText(m_psa.getValue("pm.numDansVoie"));
            m_txtAdresse.setText(m_psa.getValue("pm.adresse"));
            m_txtComplementAdresse.setText(m_psa.getValue("pm.adresseComplement"));
            m_txtCommune.setText(m_psa.getValue("pm.ville"));
            m_txtCodePostal.setText(m_psa.getValue("pm.codePostal"));
            m_txtBoitePostale.setText(m_psa.getValue("pm.boitePostale"));
            m_txtTelephone.setText(m_psa.getValue("pm.telephone"));
            m_txtTelecopie.setText(m_psa.getValue("pm.fax"));
            m_txtNomChefService.setText(m_psa.getValue("pm.chefDePoste.nom"));
            m_prenomChefService.setText(m_psa.getValue("pm.chefDePoste.prenom"));
            m_NomAdjointChefService.setText(m_psa.getValue("pm.adjointChefDePoste.nom"));
            m_PrenomAdjointChefService.setText(m_psa.getValue("pm.adjointChefDePoste.prenom"));
            // countPop handles its own AdminException, so a failure while counting cities does not
            // turn into a load failure.
            countPop();
        } catch (DataAccessException e) {
            // Data-access and authorization failures are both wrapped in AdminException so the
            // constructor can handle them in one catch.
            throw new AdminException(e);
        } catch (UnauthorizedOperationException e) {
            throw new AdminException(e);
        }
    }

    /**
     * Cette methode compte la popluation totale des villes.
     */
    private void countPop() {
        // Fetches the module on each call rather than caching it, because this method also runs
        // from the hierarchy listener.
        ModuleAdmin module = (ModuleAdmin)m_adminUI.getModule();
        try  {
            // Raw list: each element is cast to Ville, so any other element type throws
            // ClassCastException, which the catch below does not handle.
            List villes = module.getVilles();
            // Summed in a long. Example: three cities with 1200, 3400 and 560 inhabitants give
            // labels "3" and "5160"; an empty list gives "0" and "0".
            long allpop = 0;
            for (int i = 0; i < villes.size(); i++) {
                Ville tmpVille = (Ville)villes.get(i);
                allpop = allpop + tmpVille.getNombreHabitants();
            }
            // Both labels are set only after the whole loop succeeds, so on an error they keep
            // their previous text, "0" before the first successful count.
            m_lblNbrCommune.setText(String.valueOf(villes.size()));
            m_lblPopulationTotale.setText(String.valueOf(allpop));
        } catch (AdminException e) {
            // Because this method also runs on each hierarchy change, a persistent failure logs
            // and shows this dialog again every time the panel is added, removed, shown or hidden.
            m_adminUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la mise à jour des paramètres service.", e);
            JOptionPane.showMessageDialog(this,
                    "Erreur lors de la mise à jour des paramètres service.",
                    "Logipol+",
                    JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Writes every field's current text under its key, one setValue call at a time. The calls stop
     * at the first exception, so keys before the failing one have already been passed to the
     * accessor and the keys after it have not. No status is returned, so callers cannot tell
     * whether the save succeeded.
     */
    public void Save() {
        // When validation fails, isFormValid has already shown its own message, and nothing is
        // written.
        if (isFormValid()){
            try {
                // Write order differs from the read order in init; only the pairing of key to
                // field matters, and it matches init's.
                m_psa.setValue("pm.departement",m_txtDepartement.getText());
                m_psa.setValue("pm.codeINSEE",m_txtCodeInsee.getText());
                m_psa.setValue("pm.nomDuPresident.nom",m_txtNomPresident.getText());
                m_psa.setValue("pm.nomDuPresident.prenom",m_txtPrenomPresident.getText());
                m_psa.setValue("pm.nomResponsableSecurite.nom",m_txtNomResponsableSecurite.getText());
                m_psa.setValue("pm.nomResponsableSecurite.prenom",m_txtPrenomResponsableSecurite.getText());
                m_psa.setValue("pm.numDansVoie",m_txtNumVoie.getText());
                m_psa.setValue("pm.denomination",m_txtNomEPCI.getText());
                m_psa.setValue("pm.adresse",m_txtAdresse.getText());
                m_psa.setValue("pm.adresseComplement",m_txtComplementAdresse.getText());
                m_psa.setValue("pm.ville",m_txtCommune.getText());
                m_psa.setValue("pm.codePostal",m_txtCodePostal.getText());
                m_psa.setValue("pm.boitePostale",m_txtBoitePostale.getText());
                m_psa.setValue("pm.telephone",m_txtTelephone.getText());
                m_psa.setValue("pm.fax",m_txtTelecopie.getText());
                m_psa.setValue("pm.chefDePoste.nom",m_txtNomChefService.getText());
                m_psa.setValue("pm.chefDePoste.prenom",m_prenomChefService.getText());
                m_psa.setValue("pm.adjointChefDePoste.nom",m_NomAdjointChefService.getText());
                m_psa.setValue("pm.adjointChefDePoste.prenom",m_PrenomAdjointChefService.getText());
            } catch (DataAccessException e) {
                // Handled the same way as the authorization failure below: logged, reported in a
                // dialog and not rethrown.
                m_adminUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la mise à jour des paramètres service.", e);
                JOptionPane.showMessageDialog(this,
                        "Erreur lors de la mise à jour des paramètres service.",
                        "Logipol+",
                        JOptionPane.ERROR_MESSAGE);
            } catch (UnauthorizedOperationException e) {
                m_adminUI.getLogger().log(Level.SEVERE,
                        "Erreur lors de la mise à jour des paramètres service.", e);
                JOptionPane.showMessageDialog(this,
                        "Erreur lors de la mise à jour des paramètres service.",
                        "Logipol+",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public void clear() {

    }

    public void validateForm() {
    }

    public void inValidateForm() {
    }

    /**
     * Builds one message that starts with "Veuillez indiquer " and gains a phrase for each missing
     * value, then reports them in a single dialog. The only check is the EPCI name, so an empty
     * name produces "Veuillez indiquer le nom EPCI."
     */
    public boolean isFormValid() {
        StringBuffer errorTxt = new StringBuffer();
        boolean formValid = true;

        errorTxt.append("Veuillez indiquer ");

        // Exact comparison with the empty string, so a name made only of spaces passes validation.
        if (m_txtNomEPCI.getText().equals("")) {
            errorTxt.append("le nom EPCI.");
            formValid = false;
        }

        // The dialog is shown here, so by the time a caller sees false, the user has already been
        // told why.
        if (formValid == false) {
            JOptionPane.showMessageDialog(this,
                    errorTxt.toString(),
                    "Logipol+",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        } else
            return true;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds eighteen caption labels, nineteen input fields, two red counter labels and a
        // separator line. Each component gets pixel x, y, width and height; -1 for a size means
        // the component's preferred size is used.
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        JLabel jLabel3 = new JLabel();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        JLabel jLabel6 = new JLabel();
        JLabel jLabel7 = new JLabel();
        JLabel jLabel8 = new JLabel();
        JLabel jLabel9 = new JLabel();
        JLabel jLabel10 = new JLabel();
        JLabel jLabel11 = new JLabel();
        JLabel jLabel12 = new JLabel();
        JLabel jLabel13 = new JLabel();
        JLabel jLabel14 = new JLabel();
        JLabel jLabel15 = new JLabel();
        JLabel jLabel16 = new JLabel();
        JLabel jLabel17 = new JLabel();
        JLabel jLabel18 = new JLabel();
        m_txtDepartement = new JTextField();
        m_txtNomEPCI = new JTextField();
        m_txtCodeInsee = new JTextField();
        m_txtNomPresident = new JTextField();
        m_txtPrenomPresident = new JTextField();
        m_txtNomResponsableSecurite = new JTextField();
        m_txtPrenomResponsableSecurite = new JTextField();
        m_txtNumVoie = new JTextField();
        m_txtAdresse = new JTextField();
        m_txtComplementAdresse = new JTextField();
        m_txtCommune = new JTextField();
        m_txtCodePostal = new JTextField();
        m_txtBoitePostale = new JTextField();
        m_txtTelephone = new JTextField();
        m_txtTelecopie = new JTextField();
        m_lblNbrCommune = new JLabel();
        m_lblPopulationTotale = new JLabel();
        m_txtNomChefService = new JTextField();
        m_prenomChefService = new JTextField();
        m_NomAdjointChefService = new JTextField();
        m_PrenomAdjointChefService = new JTextField();
        logipolHorizontalLine1 = new LogipolHorizontalLine();

        // AbsoluteLayout places each child at its fixed coordinates, so nothing reflows when the
        // panel is resized.
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        // Fires on hierarchy changes such as being added to a parent or being shown, and each time
        // triggers a fresh city count.
        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent evt) {
                formHierarchyChanged(evt);
            }
        });

        jLabel1.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
        jLabel1.setForeground(new Color(0, 0, 192));
        jLabel1.setText("Paramètres du service");
        // The title sits at the top left and the separator line added at the end is drawn just
        // below it, at y = 20.
        add(jLabel1, new AbsoluteConstraints(5, 5, -1, -1));

        jLabel2.setForeground(new Color(0, 0, 192));
        jLabel2.setText("Département");
        add(jLabel2, new AbsoluteConstraints(10, 30, -1, -1));

        jLabel3.setForeground(new Color(0, 0, 192));
        jLabel3.setText("Nom EPCI");
        add(jLabel3, new AbsoluteConstraints(330, 30, -1, -1));

        jLabel4.setForeground(new Color(0, 0, 192));
        jLabel4.setText("Code INSEE");
        // Unlike its neighbours, this caption has a fixed height of 15 pixels instead of its
        // preferred height.
        add(jLabel4, new AbsoluteConstraints(230, 30, -1, 15));

        jLabel5.setForeground(new Color(0, 0, 192));
        jLabel5.setText("Nom et prénom président de l\'intercommunalité");
        add(jLabel5, new AbsoluteConstraints(10, 80, -1, -1));

        jLabel6.setForeground(new Color(0, 0, 192));
        jLabel6.setText("Nom et prénom du responsable du conseil de sécurité");
        add(jLabel6, new AbsoluteConstraints(330, 80, -1, 15));

        jLabel7.setForeground(new Color(0, 0, 192));
        jLabel7.setText("N°");
        add(jLabel7, new AbsoluteConstraints(10, 130, -1, -1));

        jLabel8.setForeground(new Color(0, 0, 192));
        jLabel8.setText("Adresse");
        add(jLabel8, new AbsoluteConstraints(70, 130, -1, -1));

        jLabel9.setForeground(new Color(0, 0, 192));
        jLabel9.setText("Complément adresse");
        add(jLabel9, new AbsoluteConstraints(330, 130, -1, -1));

        jLabel10.setForeground(new Color(0, 0, 192));
        jLabel10.setText("Ville");
        add(jLabel10, new AbsoluteConstraints(10, 180, -1, -1));

        jLabel11.setForeground(new Color(0, 0, 192));
        jLabel11.setText("Code postal");
        add(jLabel11, new AbsoluteConstraints(230, 180, -1, -1));

        jLabel12.setForeground(new Color(0, 0, 192));
        jLabel12.setText("Boîte postale");
        add(jLabel12, new AbsoluteConstraints(330, 180, -1, -1));

        jLabel13.setForeground(new Color(0, 0, 192));
        jLabel13.setText("Téléphone");
        add(jLabel13, new AbsoluteConstraints(430, 180, -1, -1));

        jLabel14.setForeground(new Color(0, 0, 192));
        jLabel14.setText("Télécopie");
        add(jLabel14, new AbsoluteConstraints(530, 180, -1, -1));

        jLabel15.setForeground(new Color(0, 0, 192));
        jLabel15.setText("Nom et prénom du chef de service de police");
        add(jLabel15, new AbsoluteConstraints(10, 230, -1, -1));

        jLabel16.setForeground(new Color(0, 0, 192));
        jLabel16.setText("Population totale");
        add(jLabel16, new AbsoluteConstraints(155, 280, -1, -1));

        jLabel17.setForeground(new Color(0, 0, 192));
        jLabel17.setText("Nom et prénom de l\'adjoint au chef de service");
        add(jLabel17, new AbsoluteConstraints(330, 230, -1, -1));

        jLabel18.setForeground(new Color(0, 0, 192));
        jLabel18.setText("Nombre de communes");
        add(jLabel18, new AbsoluteConstraints(10, 280, -1, -1));

        m_txtDepartement.setForeground(new Color(0, 0, 192));
        m_txtDepartement.setToolTipText("Département");
        // Fields are arranged in rows about 50 pixels apart (y = 45, 95, 145, 195, 245), each
        // under the caption placed 15 pixels above it.
        add(m_txtDepartement, new AbsoluteConstraints(10, 45, 200, -1));

        m_txtNomEPCI.setForeground(new Color(0, 0, 192));
        m_txtNomEPCI.setToolTipText("Nom EPCI");
        add(m_txtNomEPCI, new AbsoluteConstraints(330, 45, 295, -1));

        m_txtCodeInsee.setForeground(new Color(0, 0, 192));
        m_txtCodeInsee.setToolTipText("Code INSEE");
        add(m_txtCodeInsee, new AbsoluteConstraints(230, 45, 80, -1));

        m_txtNomPresident.setForeground(new Color(0, 0, 192));
        m_txtNomPresident.setToolTipText("Nom du président de l\'intercommunalité");
        add(m_txtNomPresident, new AbsoluteConstraints(10, 95, 145, -1));

        m_txtPrenomPresident.setForeground(new Color(0, 0, 192));
        m_txtPrenomPresident.setToolTipText("Prénom du président de l\'intercommunalité");
        add(m_txtPrenomPresident, new AbsoluteConstraints(170, 95, 145, -1));

        m_txtNomResponsableSecurite.setForeground(new Color(0, 0, 192));
        m_txtNomResponsableSecurite.setToolTipText("Nom du responsable du conseil de sécurité");
        add(m_txtNomResponsableSecurite, new AbsoluteConstraints(330, 95, 140, -1));

        m_txtPrenomResponsableSecurite.setForeground(new Color(0, 0, 192));
        m_txtPrenomResponsableSecurite.setToolTipText("Prénom du responsable du conseil de sécurité");
        add(m_txtPrenomResponsableSecurite, new AbsoluteConstraints(485, 95, 140, -1));

        m_txtNumVoie.setForeground(new Color(0, 0, 192));
        m_txtNumVoie.setToolTipText("Numéro de rue");
        add(m_txtNumVoie, new AbsoluteConstraints(10, 145, 45, -1));

        m_txtAdresse.setForeground(new Color(0, 0, 192));
        m_txtAdresse.setToolTipText("Adresse");
        add(m_txtAdresse, new AbsoluteConstraints(70, 145, 245, -1));

        m_txtComplementAdresse.setForeground(new Color(0, 0, 192));
        m_txtComplementAdresse.setToolTipText("complément d\'adresse");
        add(m_txtComplementAdresse, new AbsoluteConstraints(330, 145, 295, -1));

        m_txtCommune.setForeground(new Color(0, 0, 192));
        m_txtCommune.setToolTipText("Commune");
        add(m_txtCommune, new AbsoluteConstraints(10, 195, 205, -1));

        m_txtCodePostal.setForeground(new Color(0, 0, 192));
        m_txtCodePostal.setToolTipText("Code postal");
        add(m_txtCodePostal, new AbsoluteConstraints(230, 195, 85, -1));

        m_txtBoitePostale.setForeground(new Color(0, 0, 192));
        m_txtBoitePostale.setToolTipText("Boîte postale");
        add(m_txtBoitePostale, new AbsoluteConstraints(330, 195, 85, -1));

        m_txtTelephone.setForeground(new Color(0, 0, 192));
        m_txtTelephone.setToolTipText("Le numéro de téléphone");
        // This field alone has a fixed height of 20; the other fields use their preferred height.
        add(m_txtTelephone, new AbsoluteConstraints(430, 195, 90, 20));

        m_txtTelecopie.setForeground(new Color(0, 0, 192));
        m_txtTelecopie.setToolTipText("Numéro de télécopie");
        add(m_txtTelecopie, new AbsoluteConstraints(535, 195, 90, -1));

        // The counters start at "0" and change only when countPop completes without error.
        m_lblNbrCommune.setForeground(new Color(255, 0, 0));
        m_lblNbrCommune.setHorizontalAlignment(SwingConstants.CENTER);
        m_lblNbrCommune.setText("0");
        m_lblNbrCommune.setToolTipText("Nombre de commune de l\'intercommunalité");
        m_lblNbrCommune.setHorizontalTextPosition(SwingConstants.CENTER);
        // Placed under the "Nombre de communes" caption at y = 280; the population counter sits
        // beside it under its own caption at x = 155.
        add(m_lblNbrCommune, new AbsoluteConstraints(10, 295, 100, -1));

        m_lblPopulationTotale.setForeground(new Color(255, 0, 0));
        m_lblPopulationTotale.setHorizontalAlignment(SwingConstants.CENTER);
        m_lblPopulationTotale.setText("0");
        m_lblPopulationTotale.setToolTipText("Population totale de l\'intercommunalité");
        m_lblPopulationTotale.setHorizontalTextPosition(SwingConstants.CENTER);
        add(m_lblPopulationTotale, new AbsoluteConstraints(155, 295, 80, -1));

        m_txtNomChefService.setForeground(new Color(0, 0, 192));
        m_txtNomChefService.setToolTipText("Nom du chef de service de police");
        add(m_txtNomChefService, new AbsoluteConstraints(10, 245, 145, -1));

        m_prenomChefService.setForeground(new Color(0, 0, 192));
        m_prenomChefService.setToolTipText("Prénom du chef de service de police");
        add(m_prenomChefService, new AbsoluteConstraints(170, 245, 145, -1));

        m_NomAdjointChefService.setForeground(new Color(0, 0, 192));
        m_NomAdjointChefService.setToolTipText("Nom de l\'adjoint du chef de service");
        add(m_NomAdjointChefService, new AbsoluteConstraints(330, 245, 140, -1));

        m_PrenomAdjointChefService.setForeground(new Color(0, 0, 192));
        m_PrenomAdjointChefService.setToolTipText("Prénom de l\'adjoint du chef de service");
        add(m_PrenomAdjointChefService, new AbsoluteConstraints(485, 245, 140, -1));

        // Spans 375 pixels, about the left half of the 625-pixel-wide field area.
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, -1));

    }//GEN-END:initComponents

    /**
     * Reacts to every hierarchy event, so each one asks the module for the city list again and
     * recomputes both counters.
     */
    private void formHierarchyChanged(HierarchyEvent evt) {//GEN-FIRST:event_formHierarchyChanged
        countPop();
    }//GEN-LAST:event_formHierarchyChanged

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolHorizontalLine logipolHorizontalLine1;
    private JTextField m_NomAdjointChefService;
    private JTextField m_PrenomAdjointChefService;
    /**
     * Shows the number of cities; written only by countPop.
     */
    private JLabel m_lblNbrCommune;
    /**
     * Shows the summed inhabitants; written only by countPop.
     */
    private JLabel m_lblPopulationTotale;
    private JTextField m_prenomChefService;
    private JTextField m_txtAdresse;
    private JTextField m_txtBoitePostale;
    private JTextField m_txtCodeInsee;
    private JTextField m_txtCodePostal;
    private JTextField m_txtCommune;
    private JTextField m_txtComplementAdresse;
    private JTextField m_txtDepartement;
    private JTextField m_txtNomChefService;
    /**
     * The only field that isFormValid checks before Save writes anything.
     */
    private JTextField m_txtNomEPCI;
    private JTextField m_txtNomPresident;
    private JTextField m_txtNomResponsableSecurite;
    private JTextField m_txtNumVoie;
    private JTextField m_txtPrenomPresident;
    private JTextField m_txtPrenomResponsableSecurite;
    private JTextField m_txtTelecopie;
    private JTextField m_txtTelephone;
    // End of variables declarationGEN-END:variables

}
