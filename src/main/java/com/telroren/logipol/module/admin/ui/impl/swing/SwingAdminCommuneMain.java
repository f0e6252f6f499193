/*
 * Swing form panel that shows, edits, creates and deletes one Ville record through the ModuleAdmin
 * reached from the SwingAdminUI given to the constructor. The constructor builds the
 * fixed-position fields, then shows an empty form. displayVille fills the fields from a Ville, and
 * newCommune switches to creation mode. createVille, editVille and removeVille send the field
 * texts to ModuleAdmin once isFormValid accepts them. Two values are shared: the current Ville and
 * the creation-mode flag. updateStatus uses them to decide whether the fields are editable, then
 * refreshes the side panel when it is a SwingAdminCommuneSide; module failures are logged and
 * shown in a dialog.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.IAdminChangeListener;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Onglet principal de la branche "ville" de l'arbre. Permet d'afficher les
 * informations d'une ville.
 *
 */
public class SwingAdminCommuneMain extends JPanel implements IDisposable {

    /** Association avec le panel principal */
    SwingAdminUI m_adminUI;
    /** Ville courante */
    Ville m_ville = null;
    /** indique si on affiche les informations de la veille afficher ou si on est en creation. */
    boolean m_bInCreationMode = false;
    /** Listener du m_module qui ecoute les changements de donneees */
    IAdminChangeListener m_adminChangeListener;

    /**
     * Constuit un nouveau panel principal.
     *
     * @param _adminUI
     *            panel principal
     */
    public SwingAdminCommuneMain(final SwingAdminUI _adminUI) {
        // The admin UI must be stored first, because init ends in updateStatus, which calls
        // m_adminUI.getSidePanel().
        this.m_adminUI = _adminUI;
        // Components are built before init because displayVille(null) calls clear, which writes
        // into every text field.
        initComponents();
        init();
    }

    /**
     * @see com.telroren.logipol.core.util.IDisposable#dispose()
     */
    public void dispose() {
        ((ModuleAdmin) m_adminUI.getModule())
                .removeAppelChangeListener(m_adminChangeListener);
    }

    /**
     * Initialise le composant : aucune ville n'est affichee.
     *
     */
    protected void init() {
        // Passing null turns the creation flag off and clears the fields; with no current Ville
        // yet, updateStatus then makes them read-only.
        displayVille(null);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents(){
        // Labels stay local because their text never changes; only the text fields and the two
        // lines are kept in fields for later reads and writes.
        JLabel lblTitre = new JLabel();
        JLabel lblVille = new JLabel();
        JLabel lblDepartement = new JLabel();
        JLabel lblCodeInsee = new JLabel();
        JLabel lblNomMaire = new JLabel();
        JLabel lblPrenomMaire = new JLabel();
        JLabel lblNombreHabitants = new JLabel();
        JLabel lblNomAdjoint = new JLabel();
        JLabel lblPrenomAdjoint = new JLabel();
        JLabel lblMairie = new JLabel();
        JLabel lblNumero = new JLabel();
        JLabel lblAdresse = new JLabel();
        JLabel lblBoitePostale = new JLabel();
        JLabel lblCodePostal = new JLabel();
        JLabel lblTelephone = new JLabel();
        JLabel lblTelecopie = new JLabel();
        m_txtCommune = new JTextField();
        m_txtDepartement = new JTextField();
        m_txtCodeInsee = new JTextField();
        m_txtNomMaire = new JTextField();
        m_txtPrenomMaire = new JTextField();
        m_txtNomAdjoint = new JTextField();
        m_txtPrenomAdjoint = new JTextField();
        m_txtNumVoie = new JTextField();
        m_txtAdresse = new JTextField();
        m_txtComplementAdresse = new JTextField();
        m_txtBoitePostale = new JTextField();
        m_txtCodePostal = new JTextField();
        m_txtTelephone = new JTextField();
        JLabel lblComplementAdresse = new JLabel();
        m_txtTelecopie = new JTextField();
        m_txtNombreHabitant = new JTextField();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolHorizontalLine2 = new LogipolHorizontalLine();

        // AbsoluteConstraints take x, y, width and height in pixels, where -1 keeps the
        // component's preferred size. The grid uses columns at x 10, 195 and 380, puts each label
        // 15 pixels above its field, and spaces rows 50 pixels apart (30, 80, 130).
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        // Style 1 is Font.BOLD and is used by both section titles, while the population field uses
        // style 0, plain.
        lblTitre.setFont(new Font("MS Sans Serif", 1, 12));
        lblTitre.setForeground(new Color(0, 0, 192));
        lblTitre.setText("Paramètres d'une ville");
        add(lblTitre, new AbsoluteConstraints(5, 5, -1, -1));

        lblVille.setForeground(new Color(0, 0, 192));
        lblVille.setText("Ville");
        add(lblVille, new AbsoluteConstraints(10, 30, -1, -1));

        lblDepartement.setForeground(new Color(0, 0, 192));
        lblDepartement.setText("Département");
        add(lblDepartement, new AbsoluteConstraints(195, 30, -1, -1));

        lblCodeInsee.setForeground(new Color(0, 0, 192));
        lblCodeInsee.setText("Code INSEE");
        add(lblCodeInsee, new AbsoluteConstraints(380, 30, -1, -1));

        lblNomMaire.setForeground(new Color(0, 0, 192));
        lblNomMaire.setText("Nom du maire");
        add(lblNomMaire, new AbsoluteConstraints(10, 80, -1, -1));

        lblPrenomMaire.setForeground(new Color(0, 0, 192));
        lblPrenomMaire.setText("Prénom du maire");
        add(lblPrenomMaire, new AbsoluteConstraints(195, 80, -1, -1));

        lblNombreHabitants.setForeground(new Color(0, 0, 192));
        lblNombreHabitants.setText("Nombre d'habitants");
        add(lblNombreHabitants, new AbsoluteConstraints(380, 80, -1, -1));

        lblNomAdjoint.setForeground(new Color(0, 0, 192));
        lblNomAdjoint.setText("Nom Adjoint chargé de la sécurité");
        add(lblNomAdjoint, new AbsoluteConstraints(10, 130, -1, -1));

        lblPrenomAdjoint.setForeground(new Color(0, 0, 192));
        lblPrenomAdjoint.setText("Prénom adjoint chargé de la sécurité");
        add(lblPrenomAdjoint, new AbsoluteConstraints(195, 130, -1, -1));

        lblMairie.setFont(new Font("MS Sans Serif", 1, 12));
        lblMairie.setForeground(new Color(0, 0, 192));
        lblMairie.setText("Mairie");
        // The town-hall section starts lower at y 185, with its own rows at 210/225 and 260/275,
        // so these positions must move together if a row is added above.
        add(lblMairie, new AbsoluteConstraints(5, 185, -1, -1));

        lblNumero.setForeground(new Color(0, 0, 192));
        lblNumero.setText("N°");
        add(lblNumero, new AbsoluteConstraints(10, 210, -1, -1));

        lblAdresse.setForeground(new Color(0, 0, 192));
        lblAdresse.setText("Adresse");
        add(lblAdresse, new AbsoluteConstraints(75, 210, -1, -1));

        lblBoitePostale.setForeground(new Color(0, 0, 192));
        lblBoitePostale.setText("Boîte postale");
        add(lblBoitePostale, new AbsoluteConstraints(10, 260, -1, -1));

        lblCodePostal.setForeground(new Color(0, 0, 192));
        lblCodePostal.setText("Code postal");
        add(lblCodePostal, new AbsoluteConstraints(115, 260, -1, -1));

        lblTelephone.setForeground(new Color(0, 0, 192));
        lblTelephone.setText("Téléphone");
        add(lblTelephone, new AbsoluteConstraints(220, 260, -1, -1));

        lblTelecopie.setForeground(new Color(0, 0, 192));
        lblTelecopie.setText("Télécopie");
        add(lblTelecopie, new AbsoluteConstraints(355, 260, -1, -1));

        m_txtCommune.setForeground(new Color(0, 0, 192));
        m_txtCommune.setToolTipText("Nom de la ville");
        // Width 165 fills the 185-pixel step between columns less a 20-pixel gap; the third column
        // is narrower at 95.
        add(m_txtCommune, new AbsoluteConstraints(10, 45, 165, -1));

        m_txtDepartement.setForeground(new Color(0, 0, 192));
        m_txtDepartement.setToolTipText("Département de la ville");
        add(m_txtDepartement, new AbsoluteConstraints(195, 45, 165, -1));

        m_txtCodeInsee.setForeground(new Color(0, 0, 192));
        m_txtCodeInsee.setToolTipText("Code INSSE de la ville");
        add(m_txtCodeInsee, new AbsoluteConstraints(380, 45, 95, -1));

        m_txtNomMaire.setForeground(new Color(0, 0, 192));
        m_txtNomMaire.setToolTipText("Nom du maire de la ville");
        add(m_txtNomMaire, new AbsoluteConstraints(10, 95, 165, -1));

        m_txtPrenomMaire.setForeground(new Color(0, 0, 192));
        m_txtPrenomMaire.setToolTipText("Prénom du maire de la ville");
        add(m_txtPrenomMaire, new AbsoluteConstraints(195, 95, 165, -1));

        m_txtNomAdjoint.setForeground(new Color(0, 0, 192));
        m_txtNomAdjoint.setToolTipText("Nom de l'adjoint au maire chargé de la sécurité de la ville");
        add(m_txtNomAdjoint, new AbsoluteConstraints(10, 145, 165, -1));

        m_txtPrenomAdjoint.setForeground(new Color(0, 0, 192));
        m_txtPrenomAdjoint.setToolTipText("Prénom de l'adjoint au maire chargé de la sécurité de la ville");
        add(m_txtPrenomAdjoint, new AbsoluteConstraints(195, 145, 165, -1));

        m_txtNumVoie.setForeground(new Color(0, 0, 192));
        m_txtNumVoie.setToolTipText("Numéro de rue de la mairie");
        add(m_txtNumVoie, new AbsoluteConstraints(10, 225, 45, -1));

        m_txtAdresse.setForeground(new Color(0, 0, 192));
        m_txtAdresse.setToolTipText("Adresse de la mairie");
        add(m_txtAdresse, new AbsoluteConstraints(75, 225, 190, -1));

        m_txtComplementAdresse.setForeground(new Color(0, 0, 192));
        m_txtComplementAdresse.setToolTipText("Complément d'adresse");
        add(m_txtComplementAdresse, new AbsoluteConstraints(285, 225, 190, -1));

        m_txtBoitePostale.setForeground(new Color(0, 0, 192));
        m_txtBoitePostale.setToolTipText("Boîte postale");
        add(m_txtBoitePostale, new AbsoluteConstraints(10, 275, 85, -1));

        m_txtCodePostal.setForeground(new Color(0, 0, 192));
        m_txtCodePostal.setToolTipText("Code postal");
        add(m_txtCodePostal, new AbsoluteConstraints(115, 275, 85, -1));

        m_txtTelephone.setForeground(new Color(0, 0, 192));
        m_txtTelephone.setToolTipText("Numéro de téléphone de la mairie");
        add(m_txtTelephone, new AbsoluteConstraints(220, 275, 115, -1));

        lblComplementAdresse.setForeground(new Color(0, 0, 192));
        lblComplementAdresse.setText("Complément d'adresse");
        add(lblComplementAdresse, new AbsoluteConstraints(285, 210, -1, -1));

        m_txtTelecopie.setForeground(new Color(0, 0, 192));
        m_txtTelecopie.setToolTipText("Numéro de télécopie de la mairie");
        add(m_txtTelecopie, new AbsoluteConstraints(355, 275, 120, -1));

        m_txtNombreHabitant.setFont(new Font("Times New Roman", 0, 11));
        m_txtNombreHabitant.setForeground(new Color(0, 0, 192));
        // Starting at "0" rather than empty keeps Long.parseLong in createVille and editVille from
        // failing on an untouched form.
        m_txtNombreHabitant.setText("0");
        m_txtNombreHabitant.setToolTipText("Nombre d'habitant de la ville");
        add(m_txtNombreHabitant, new AbsoluteConstraints(380, 95, 95, -1));

        // The two lines sit under the title (y 20) and under the town-hall heading (y 200), each
        // 375 pixels wide.
        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, -1));

        add(logipolHorizontalLine2, new AbsoluteConstraints(5, 200, 375, -1));
    }

    /**
     * Methode pour cree une nouvelle commune.
     * Le formulaire est efface et on passe en mode edition de
     * nouvelle ville.
     * @return
     */
    public boolean newCommune()
    {
        // Fields are emptied and unlocked first, then the flag is set and the Ville forgotten, so
        // editVille, which needs m_ville, cannot overwrite the Ville shown before.
        clear();
        validateForm();
        m_bInCreationMode = true;
        m_ville = null;

        // Because the flag is now true, updateStatus keeps the fields editable and lets the side
        // panel reflect creation mode; the method always returns true.
        updateStatus();
        return true;
    }


    /**
     * Efface le contenu des champs.
     */
    public void clear()
    {
        m_txtCommune.setText("");
        m_txtDepartement.setText("");
        m_txtCodeInsee.setText("");

        m_txtNomMaire.setText("");
        m_txtPrenomMaire.setText("");

        m_txtNomAdjoint.setText("");
        m_txtPrenomAdjoint.setText("");

        m_txtNumVoie.setText("");
        m_txtAdresse.setText("");
        m_txtComplementAdresse.setText("");
        m_txtBoitePostale.setText("");
        m_txtCodePostal.setText("");
        m_txtTelephone.setText("");
        m_txtTelecopie.setText("");
        // Population goes back to "0", not empty, matching initComponents, so a later parse has a
        // number to read.
        m_txtNombreHabitant.setText("0");
    }

    /**
     * Rends editable tous les champs du formulaire
     */
    public void validateForm()
    {
        // Counterpart of inValidateForm; both list the same fifteen fields, and a field added to
        // only one of them would stay in the wrong state.
        m_txtCommune.setEditable(true);
        m_txtDepartement.setEditable(true);

        m_txtCodeInsee.setEditable(true);

        m_txtNomMaire.setEditable(true);
        m_txtPrenomMaire.setEditable(true);
        m_txtNomAdjoint.setEditable(true);
        m_txtPrenomAdjoint.setEditable(true);

        m_txtNumVoie.setEditable(true);
        m_txtAdresse.setEditable(true);
        m_txtComplementAdresse.setEditable(true);

        m_txtBoitePostale.setEditable(true);
        m_txtCodePostal.setEditable(true);
        m_txtTelephone.setEditable(true);
        m_txtTelecopie.setEditable(true);
        m_txtNombreHabitant.setEditable(true);
    }

    /**
     * Rends non editable tous les champs du formulaire
     */
    public void inValidateForm()
    {
        // Reached through updateStatus when there is neither a current Ville nor creation mode, so
        // the panel stays read-only until something is shown or created.
        m_txtCommune.setEditable(false);
        m_txtDepartement.setEditable(false);

        m_txtCodeInsee.setEditable(false);

        m_txtNomMaire.setEditable(false);
        m_txtPrenomMaire.setEditable(false);
        m_txtNomAdjoint.setEditable(false);
        m_txtPrenomAdjoint.setEditable(false);

        m_txtNumVoie.setEditable(false);
        m_txtAdresse.setEditable(false);
        m_txtComplementAdresse.setEditable(false);

        m_txtBoitePostale.setEditable(false);
        m_txtCodePostal.setEditable(false);
        m_txtTelephone.setEditable(false);
        m_txtTelecopie.setEditable(false);
        m_txtNombreHabitant.setEditable(false);
    }

    /**
     * Retourne true si le formulaire est complet
     * @return
     */
    public boolean isFormValid()
    {
        // Each reject adds one line under the given heading; all problems are gathered before
        // anything is shown, so the user sees them in a single pane.
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

        String communeText = m_txtCommune.getText();
        // Only the town name, department and INSEE code are mandatory; the other fields may be
        // left empty.
        if (communeText==null || communeText.length()==0)
            result.reject("Le nom de la ville");

        	
        String departementText = m_txtDepartement.getText();
        if (departementText==null || departementText.length()==0)
            result.reject("Le département");

 
        String codeInseeText = m_txtCodeInsee.getText();
        if (codeInseeText==null || codeInseeText.length()==0)
            result.reject("Le code INSEE de la ville");

        	
        String nomMaireText = m_txtNomMaire.getText();
        String prenomMaireText = m_txtPrenomMaire.getText();

        String nombreHabitantText = m_txtNombreHabitant.getText();
        try
        {
            // Empty text skips the parse, so it passes this check but then reaches Long.parseLong
            // in createVille or editVille and ends in their NumberFormatException branch. Example:
            // "12a" is rejected here and "-5" is accepted. A value above Long.MAX_VALUE also
            // throws NumberFormatException and is rejected.
            if (nombreHabitantText.length() > 0)
            {
                Long.parseLong(nombreHabitantText);
            }
        }
        catch (NumberFormatException e)
        {
            result.reject("Une valeur numérique pour le nombre d'habitant");
        }

        String nomAdjointText = m_txtNomAdjoint.getText();
        String prenomAdjointText = m_txtPrenomAdjoint.getText();

        String sNumVoie = m_txtNumVoie.getText();
        String sLibelleVoie = m_txtAdresse.getText();
        String complementAdresseText = m_txtComplementAdresse.getText();
        
        String codePostalText = m_txtCodePostal.getText();
        String boitePostaleText = m_txtBoitePostale.getText();
        String faxText = m_txtTelecopie.getText();
        String telephoneText = m_txtTelephone.getText();

        // Example: an empty town name and population "12a" give two rejections, so the pane titled
        // "Information ville" opens. The method returns false and the callers do not reach the
        // module.
        if (result.hasRejections())
        {
            ValidationResultPane.showValidationResult(this, "Information ville", result);
            return false;
        }
        else
            return true;
    }

    /**
     * Affiche les informations de la ville donnee en parametre.
     * @param _ville
     */
    public void displayVille(Ville _ville)
    {
    	// Showing any Ville, or none, always leaves creation mode.
    	this.m_bInCreationMode = false;
        if (_ville!=null)
        {

            // Each getter's text goes straight into its field, so the fields mirror the stored
            // Ville; createVille and editVille read these fields back.
            this.m_ville = _ville;
            m_txtCommune.setText(m_ville.getLibelleVille());
            m_txtDepartement.setText(m_ville.getDepartement());
            m_txtCodeInsee.setText(m_ville.getCodeInsee());

            m_txtNomMaire.setText(m_ville.getNomMaire());
            m_txtPrenomMaire.setText(m_ville.getPrenomMaire());

            m_txtNomAdjoint.setText(m_ville.getNomAdjoint());
            m_txtPrenomAdjoint.setText(m_ville.getPrenomAdjoint());

            m_txtNumVoie.setText(m_ville.getNumVoie());
            m_txtAdresse.setText(m_ville.getLibelleVoie());
            m_txtComplementAdresse.setText(m_ville.getComplementAdresse());
            m_txtBoitePostale.setText(m_ville.getBoitePostale());
            m_txtCodePostal.setText(m_ville.getCodePostal());
            m_txtTelephone.setText(m_ville.getTelephone());
            m_txtTelecopie.setText(m_ville.getFax());
            // The population is turned into text so isFormValid and Long.parseLong can read it
            // back.
            m_txtNombreHabitant.setText(String.valueOf(m_ville.getNombreHabitants()));
        }
        else
        {
            // With null only the fields are cleared and m_ville keeps any earlier value, so
            // updateStatus still unlocks the fields if a Ville was shown before.
            clear();
        }

        // Editable state and the side panel are refreshed after the fields change.
        updateStatus();
    }

    /**
     * Supprime la ville correspondant a aux informations affichees
     * dans le formulaie.
     * 
     * @return
     */
    public boolean removeVille()
    {
        // Short-circuit: with no current Ville no dialog opens and the result is false. Otherwise
        // only the OK button continues, and Cancel or closing the dialog gives false.
        if ( m_ville != null &&
             JOptionPane.showConfirmDialog(this,
                     "Etes-vous sûr de vouloir effacer cette ville ?",
                     "Logipol+",
                     JOptionPane.OK_CANCEL_OPTION,
                     JOptionPane.ERROR_MESSAGE) == JOptionPane.OK_OPTION )
        {
            ModuleAdmin module = ((ModuleAdmin)m_adminUI.getModule());
            try
            {
				// m_ville is cleared only after deleteVille returns, so if the module throws
				// AdminException the form keeps showing the Ville that was not removed.
				module.deleteVille(m_ville);
                m_ville = null;
                // With no Ville and no creation flag, init clears the fields and locks them; the
                // side panel is notified both here and by the following updateStatus.
                init();
                updateStatus();
            }
            catch (AdminException e)
            {
                m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la suppression de la ville.", e);
                JOptionPane.showMessageDialog(this,
                        "Erreur lors de la suppression de la ville.",
                        "Logipol+",
                        JOptionPane.ERROR_MESSAGE);
            }
            // True means the user confirmed, not that the deletion succeeded; the error branch
            // also reaches here.
            return true;
        }
        else
            return false;
    }

    /**
     * Enregistre dans la base l'ensemble des informations editees dans le formulaire.
     * @return
     */
    public boolean editVille()
    {
        // isFormValid runs first and may open its pane even when there is no current Ville; with
        // m_ville null nothing is saved and false is returned.
        if ( isFormValid() && m_ville!=null )
        {
            ModuleAdmin module = ((ModuleAdmin)m_adminUI.getModule());
            try
            {
                // Arguments follow the order of ModuleAdmin.editVille, not the layout of the form,
                // and the literal null is passed where no field of this form is read. Creation
                // mode and editable state are left unchanged on success.
                module.editVille(
                        m_ville,
                        m_txtCodeInsee.getText(),
                        m_txtCodePostal.getText(),
                        m_txtBoitePostale.getText(),
                        m_txtComplementAdresse.getText(),
                        m_txtDepartement.getText(),
                        m_txtTelecopie.getText(),
                        m_txtAdresse.getText(),
                        null,
                        m_txtNomAdjoint.getText(),
                        m_txtNomMaire.getText(),
                        Long.parseLong(m_txtNombreHabitant.getText()),
                        m_txtNumVoie.getText(),
                        m_txtPrenomAdjoint.getText(),
                        m_txtPrenomMaire.getText(),
                        m_txtTelephone.getText(),
                        m_txtCommune.getText()
                );
                return true;                
            }
            catch (NumberFormatException e)
            {
            	// Reached when the population text is empty, since isFormValid skips the parse for
            	// empty text. The module is not called, because the argument is evaluated before
            	// the call.
            	m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la sauvegarde de la ville.", e);
                JOptionPane.showMessageDialog(this,
                        "Erreur lors de la sauvegarde de la ville.",
                        "Logipol+",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            catch (AdminException e)
            {
                // The module refused the change; the form keeps the edited text so the user can
                // try again.
                m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la sauvegarde de la ville.", e);
                JOptionPane.showMessageDialog(this,
                        "Erreur lors de la sauvegarde de la ville.",
                        "Logipol+",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
        }
        return false;
    }

    /**
     * Cree une nouvelle ville.
     * @return
     */
    public boolean createVille()
    {
        // Creation mode is not checked here, so callers decide when creation applies; invalid
        // input returns false after isFormValid shows its pane.
        if ( isFormValid())
        {
            ModuleAdmin module = ((ModuleAdmin)m_adminUI.getModule());
            try
            {
                // Field values go in the order ModuleAdmin.createVille expects: the town name is
                // passed for both of the last two values, and null where no field is read. m_ville
                // is assigned only if the call returns, so on failure the previous value stays.
                m_ville =  module.createVille(
                        m_txtCodeInsee.getText(),
                        m_txtCodePostal.getText(),
                        m_txtBoitePostale.getText(),
                        m_txtComplementAdresse.getText(),
                        m_txtDepartement.getText(),
                        m_txtTelecopie.getText(),
                        m_txtAdresse.getText(),
                        null,
                        m_txtNomAdjoint.getText(),
                        m_txtNomMaire.getText(),
                        Long.parseLong(m_txtNombreHabitant.getText()),
                        m_txtNumVoie.getText(),
                        m_txtPrenomAdjoint.getText(),
                        m_txtPrenomMaire.getText(),
                        m_txtTelephone.getText(),
                        m_txtCommune.getText(),
                        m_txtCommune.getText()
                );
                // Leaving creation mode after the new Ville is set lets updateStatus keep the
                // fields editable as an ordinary edit of that Ville.
                m_bInCreationMode = false;
                updateStatus();
                return true;
            }
            catch (NumberFormatException e)
            {
                // As in editVille, an empty population text fails in Long.parseLong before the
                // module is called, and creation mode stays on.
                m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la creation de la ville.", e);
                JOptionPane.showMessageDialog(this,
                        "Erreur lors de la creation de la ville.",
                        "Logipol+",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            catch (AdminException e)
            {
                // Module errors leave creation mode on and m_ville unchanged, so the user can
                // correct the form and try again.
                m_adminUI.getLogger().log(Level.SEVERE,"Erreur lors de la sauvegarde de la ville.", e);
                JOptionPane.showMessageDialog(this,
                        "Erreur lors de la sauvegarde de la ville.",
                        "Logipol+",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return false;
    }

    /**
     * Retourne la ville courante.
     * @return
     */
    Ville getCurrentVille() {
        // Null after construction, after a successful delete and during creation; set by
        // displayVille with a non-null Ville and by a successful createVille.
        return m_ville;
    }

    /**
     * Indique si le formulaire est en mode creation d'une nouvelle ville.
     * @return
     */
    boolean isInCreationMode() {
        // True only between newCommune and either a successful createVille or the next
        // displayVille.
        return m_bInCreationMode;
    }

    /**
     * Mets a jour le status menu suivant.
     */
    void updateStatus()
    {
        // Fields are editable exactly when creating or when a Ville is loaded. For example, after
        // construction both conditions are false, so the fields are read-only.
        if ( isInCreationMode() || getCurrentVille()!=null )
            validateForm();
        else
            inValidateForm();

        // Si le panel est de type
        //  SwingAdminCommuneSide, alors on notifie
        //  le mis a jour du status.
        JComponent sidePanel = m_adminUI.getSidePanel();
        // Only a SwingAdminCommuneSide is refreshed; any other side panel is left alone.
        if (sidePanel!=null && sidePanel instanceof SwingAdminCommuneSide)
            ((SwingAdminCommuneSide)sidePanel).updateStatus();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    /**
     * Text fields are created once in initComponents. They are then read or written by clear,
     * displayVille, the two editable toggles, isFormValid and the save methods.
     */
    private JTextField m_txtAdresse;
    private JTextField m_txtBoitePostale;
    private JTextField m_txtCodeInsee;
    private JTextField m_txtCodePostal;
    private JTextField m_txtCommune;
    private JTextField m_txtComplementAdresse;
    private JTextField m_txtDepartement;
    private JTextField m_txtNomAdjoint;
    private JTextField m_txtNomMaire;
    private JTextField m_txtNombreHabitant;
    private JTextField m_txtNumVoie;
    private JTextField m_txtPrenomAdjoint;
    private JTextField m_txtPrenomMaire;
    private JTextField m_txtTelecopie;
    private JTextField m_txtTelephone;
    // End of variables declaration//GEN-END:variables
}
