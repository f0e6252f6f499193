/*
 * Edits a dangerous-dog declaration of either category in one panel. Each constructor keeps the
 * category object and its IChienDangereux view; init then builds the components, fills the combo
 * lists and copies the dog into the fields. Only after that does it set bEdit, so that change
 * listeners calling touch start counting edits. save checks the form, copies the fields back with
 * updateChien, saves the category object and reopens the record, while cancel and newFiche go
 * through confirmClose first. Certificate, insurance and behaviour dialogs receive the dog itself
 * and report back through touch and adjustMessage.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolButtonGroup;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.ChienCategorie1;
import com.telroren.logipol.model.ChienCategorie2;
import com.telroren.logipol.model.ChienCertificat;
import com.telroren.logipol.model.ChienIdentite;
import com.telroren.logipol.model.ChienPermis;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.model.Race;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.imageviewer.ImageViewer;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Fiche de déclaration d'un chien de catégorie 1 ou 2 : identification du chien, casier, permis de
 * détention, propriétaire et détenteur, certificats, études comportementales et documents. Les
 * boutons du panneau latéral (SwingAnimauxChienCatSide) appellent les méthodes publiques de cette
 * classe. Comme pour la fiche animal, toute modification d'un champ passe par touch(), qui ne
 * marque la fiche modifiée qu'une fois le chargement terminé.
 */
public class SwingAnimauxChienCatMain extends JPanel {
	private static final long serialVersionUID = -2270591833862414930L;

	/**
	 * Libellés des statuts du permis, indexés comme ChienPermis.getStatus() : 0 en cours, 1
	 * accordé, 2 refusé.
	 */
	private static final String[] STATUS_PERMIS = { "En cours", "Accordé", "Refusé" };

	/**
	 * Owning UI, used for the frame, logging, error display, sub-dialogs, printing and reopening
	 * the record after a save.
	 */
	SwingAnimauxUI m_animauxUI;

	/** Une seule des deux fiches est renseignée, selon la catégorie. */
	private ChienCategorie1 m_chienCat1;
	/**
	 * Non-null only when the category 2 constructor built the panel. init, initChien and
	 * updateChien test this field to handle the LOF fields, while save tests m_chienCat1 to choose
	 * which object to save.
	 */
	private ChienCategorie2 m_chienCat2;

	/** Vue commune aux deux catégories, sur laquelle la fiche lit et écrit. */
	private IChienDangereux m_chien;

	private boolean m_creation;
	/**
	 * Pending-edit flag read by confirmClose. It is set only through touch and cleared at the end
	 * of init and after a successful save.
	 */
	private boolean m_isModif = false;
	/**
	 * Stays false while init fills the fields, so listeners fired by those programmatic changes
	 * reach touch without marking the panel modified.
	 */
	private boolean bEdit = false;

	private LogipolTextField m_txtNom;
	private LogipolComboBox m_cbRace;
	private LogipolDatePicker m_dateNaissance;
	/**
	 * Male and female are two check boxes that init puts into one button group. initChien selects
	 * one of them, and updateChien reads only m_rbMale.
	 */
	private LogipolCheckBox m_rbMale;
	private LogipolCheckBox m_rbFemelle;
	private LogipolTextField m_txtTatouage;
	private LogipolCheckBox m_chkLof;
	private LogipolTextField m_txtLofCommentaire;
	private LogipolLabel m_lblLofCommentaire;
	private LogipolDatePicker m_dateSaisie;
	private LogipolDatePicker m_dateDemandeCasier;
	private LogipolDatePicker m_dateReceptionCasier;
	private LogipolComboBox m_cbStatusCasier;
	/**
	 * Filled by adjustMessage with the short-format validity date or Aucune, in red unless the
	 * date is in the future.
	 */
	private LogipolLabel m_lblValidite;
	private LogipolLabel m_lblProprietaire;
	private LogipolLabel m_lblDetenteur;
	private LogipolButton m_btDetenteur;
	private LogipolButton m_btTatouage;
	private LogipolButton m_btSterilisation;
	private LogipolButton m_btAptitude;
	private LogipolButton m_btComportement;
	private LogipolComboBox m_cbStatusPermis;
	private LogipolDatePicker m_datePermis;
	private LogipolCheckBox m_chkProvisoire;
	private LogipolDatePicker m_dateProvisoireDebut;
	private LogipolDatePicker m_dateProvisoireFin;
	private LogipolDatePicker m_dateSuspension;
	private LogipolCheckBox m_chkDossierClos;
	private LogipolComboBox m_cbRaisonCloture;
	private LogipolTextArea m_txtObservations;
	private ImageViewer m_imageViewer;
	/**
	 * Bottom status line giving completeness, rewritten on each adjustMessage call.
	 */
	private LogipolLabel m_message;

	/**
	 * Fiche d'un chien de catégorie 1.
	 */
	public SwingAnimauxChienCatMain(SwingAnimauxUI animauxUI, ChienCategorie1 chien,
			boolean creation) throws AnimauxException {
		m_animauxUI = animauxUI;
		m_chienCat1 = chien;
		m_creation = creation;
		try {
			// m_chien must be set before init, since initChien, initImages and adjustMessage all
			// read it.
			m_chien = chien.getInfos();
			init(chien.getListRace());
		} catch (DataAccessException e) {
			// quit logs and throws AnimauxException, so a load failure leaves the constructor as
			// an exception instead of producing a half-filled panel.
			quit("Erreur lors de l'ouverture de la fiche", e);
		} catch (UnauthorizedOperationException e) {
			quit("Erreur lors de l'ouverture de la fiche", e);
		}
	}

	/**
	 * Fiche d'un chien de catégorie 2.
	 */
	public SwingAnimauxChienCatMain(SwingAnimauxUI animauxUI, ChienCategorie2 chien,
			boolean creation) throws AnimauxException {
		m_animauxUI = animauxUI;
		// Setting m_chienCat2 is what makes init show the LOF fields and hide the sterilisation
		// button.
		m_chienCat2 = chien;
		m_creation = creation;
		try {
			m_chien = chien.getInfos();
			init(chien.getListRace());
		} catch (DataAccessException e) {
			quit("Erreur lors de l'ouverture de la fiche", e);
		} catch (UnauthorizedOperationException e) {
			quit("Erreur lors de l'ouverture de la fiche", e);
		}
	}

	/**
	 * Les composants sont créés avant le remplissage des listes, et la fiche n'est suivie qu'après
	 * le chargement du chien : les valeurs chargées ne comptent pas comme une modification.
	 */
	private void init(List races) throws DataAccessException, UnauthorizedOperationException {
		// The components, and the listeners attached to them, must exist before the lists and
		// values below are set on them. bEdit is still false, so those listeners do not mark the
		// panel.
		initComponents();

		// Sorting a new list leaves the list returned by getListRace in its own order.
		List listRaces = new ArrayList(races);
		Collections.sort(listRaces, new Comparator() {
			public int compare(Object arg0, Object arg1) {
				// Races are ordered by label with String.compareTo, so the order is
				// case-sensitive.
				return ((Race) arg0).getLibelle().compareTo(((Race) arg1).getLibelle());
			}
		});
		m_cbRace.setListItems(listRaces);
		m_cbRace.setLabelProvider(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				return element != null ? ((Race) element).getLibelle() : "";
			}
		}, true);

		m_cbStatusCasier.setListItems(Arrays.asList(IChienDangereux.SC_ALL));
		m_cbStatusCasier.setRenderer(new LabelRenderer(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				return element != null ? ((IChienDangereux.StatusCasier) element).getLibelle() : "";
			}
		}));

		m_cbRaisonCloture.setListItems(Arrays.asList(IChienDangereux.RC_ALL));
		m_cbRaisonCloture.setRenderer(new LabelRenderer(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				return element != null ? ((IChienDangereux.RaisonCloture) element).getLibelle() : "";
			}
		}));

		// The position in STATUS_PERMIS is the permit status itself. initChien selects index
		// getStatus() and updateChien stores getSelectedIndex(), so reordering the array would
		// change the stored statuses.
		m_cbStatusPermis.setListItems(Arrays.asList(STATUS_PERMIS));

		LogipolButtonGroup sexe = new LogipolButtonGroup();
		sexe.add(m_rbMale);
		sexe.add(m_rbFemelle);

		// Le LOF n'existe que pour la catégorie 2, la stérilisation n'est demandée qu'en catégorie 1.
		boolean cat2 = m_chienCat2 != null;
		m_chkLof.setVisible(cat2);
		m_txtLofCommentaire.setVisible(cat2);
		m_lblLofCommentaire.setVisible(cat2);
		m_btSterilisation.setVisible(!cat2);

		// initChien runs first so that adjustMessage recalculates validity and completeness from
		// the loaded dog.
		initChien();
		initImages();
		adjustMessage();

		// Clearing m_isModif before setting bEdit leaves the panel unmodified after loading; from
		// here, every change listener that fires counts as an edit.
		m_isModif = false;
		bEdit = true;
	}

	/**
	 * Recopie le chien dans les champs. Une fiche neuve prend la date du jour comme date de
	 * saisie.
	 */
	private void initChien() throws DataAccessException, UnauthorizedOperationException {
		m_txtNom.setText(format(m_chien.getNomChien()));
		Race race = m_chien.getRace();
		// With no stored race, the first race in label order is preselected; for example, a new
		// dog shows the alphabetically first race. bEdit is false, so this does not mark the
		// panel, but a later save stores that race.
		if (race != null) {
			m_cbRace.setSelectedItem(race);
		} else if (m_cbRace.getItemCount() > 0) {
			m_cbRace.setSelectedIndex(0);
		}
		m_dateNaissance.setDate(m_chien.getDateDeNaissance());
		m_rbMale.setSelected(m_chien.isMale());
		// Female is derived as the opposite of isMale, so exactly one box ends up set.
		m_rbFemelle.setSelected(!m_chien.isMale());
		m_txtTatouage.setText(format(m_chien.getTatouage()));
		// Only category 2 carries LOF data, so the hidden fields stay empty for category 1.
		if (m_chienCat2 != null) {
			m_chkLof.setSelected(m_chienCat2.isInLof());
			m_txtLofCommentaire.setText(format(m_chienCat2.getLofCommentaire()));
		}

		Date dateSaisie = m_chien.getDateSaisie();
		// A dog without an entry date, such as a new declaration, shows today's date, and a save
		// then stores it.
		m_dateSaisie.setDate(dateSaisie != null ? dateSaisie : new Date());
		m_dateDemandeCasier.setDate(m_chien.getDateDemandeCasier());
		m_dateReceptionCasier.setDate(m_chien.getDateReceptionCasier());
		m_cbStatusCasier.setSelectedItem(m_chien.getStatusCasier());

		ChienPermis permis = m_chien.getPermis();
		// The permit status is used directly as the combo index; for example, status 1 selects
		// Accordé.
		m_cbStatusPermis.setSelectedIndex(permis.getStatus());
		m_datePermis.setDate(permis.getDatePermis());
		m_chkProvisoire.setSelected(permis.isProvisoire());
		m_dateProvisoireDebut.setDate(permis.getDatePermisProvisoireDebut());
		m_dateProvisoireFin.setDate(permis.getDatePermisProvisoireFin());
		m_dateSuspension.setDate(permis.getDateSuspension());

		m_chkDossierClos.setSelected(m_chien.isDossierClos());
		m_cbRaisonCloture.setSelectedItem(m_chien.getRaisonCloture());
		m_txtObservations.setText(format(m_chien.getObservations()));

		// adjustEnabled runs after the check boxes are set, so the provisional dates and the
		// closure reason start enabled to match the loaded dog.
		updateIdentites();
		adjustEnabled();
	}

	/**
	 * Visionneuse des documents du chien ; une modification des images marque la fiche modifiée.
	 */
	private void initImages() {
		try {
			// The helper is built for this dog, and each property change it fires is treated as an
			// edit of the record.
			ImageDocumentHelper helper = m_animauxUI.createImageDocumentHelper(m_chien);
			m_imageViewer.setProvider(helper.createImageListProvider(true));
			helper.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					touch();
				}
			});
		} catch (AnimauxException e) {
			// An image failure is logged and shown but not rethrown, so the panel still opens
			// without documents.
			m_animauxUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation des images", e);
			m_animauxUI.displayError("Erreur lors de l'initialisation des images", e);
		}
	}

	public boolean isCategory1() {
		// Asks the dog itself rather than testing which constructor field is set.
		return m_chien.isCategory1();
	}

	// *********************************************************************************
	//  Actions du panneau latéral
	// *********************************************************************************

	/**
	 * Ouvre la fiche du propriétaire ; une fiche créée n'est gardée que si elle est validée.
	 */
	public void openProprietaire() {
		try {
			// A non-null result from the owner dialog counts as an edit. The identity labels are
			// refreshed whatever the dialog returns.
			if (m_animauxUI.openProprietaireChienDangereux(m_chien) != null) {
				touch();
			}
			updateIdentites();
		} catch (AnimauxException e) {
			error("Erreur lors de l'accès à la fiche propriétaire", e);
		}
	}

	public void openDetenteur() {
		try {
			// Same rule as openProprietaire, applied to the holder.
			if (m_animauxUI.openDetenteurChienDangereux(m_chien) != null) {
				touch();
			}
			updateIdentites();
		} catch (AnimauxException e) {
			error("Erreur lors de l'accès à la fiche détenteur", e);
		}
	}

	public void openResponsabiliteCivile() {
		try {
			ModalDialog dialog = createDialog("Assurance responsabilité civile");
			SwingAnimauxResponsabiliteCivilPane pane =
				new SwingAnimauxResponsabiliteCivilPane(dialog, m_animauxUI, m_chien);
			pane.setTitle("Attestations d'assurance");
			showDialog(dialog, pane);
			// Le panneau ajoute et modifie les assurances du chien sans rien dire : on considère
			// la fiche modifiée.
			touch();
			// The validity tooltip covers insurance, so the status line is recalculated once the
			// dialog has returned.
			adjustMessage();
		} catch (AnimauxException e) {
			error("Erreur lors de l'ouverture des attestations d'assurance", e);
		}
	}

	public void openVaccinationRabique() {
		// Only the rabies vaccination uses the list form, with multiple set to true; the other
		// three certificates are single.
		openCertificat("Vaccination antirabique", ChienCertificat.VACCINATION_RABIQUE, true);
	}

	/**
	 * Package-private, like the three wrappers below; they are reached from the certificate
	 * buttons built in initComponents.
	 */
	void openTatouage() {
		openCertificat("Certificat de tatouage", ChienCertificat.TATOUAGE, false);
	}

	void openSterilisation() {
		openCertificat("Certificat de stérilisation", ChienCertificat.STERILISATION, false);
	}

	void openAptitude() {
		openCertificat("Attestation d'aptitude", ChienCertificat.ATTESTATION_APTITUDE, false);
	}

	/**
	 * Un certificat « multiple » est listé (vaccinations successives), les autres sont uniques et
	 * édités directement.
	 */
	private void openCertificat(String title, ChienCertificat.Type type, boolean multiple) {
		try {
			ModalDialog dialog = createDialog(title);
			SwingAnimauxCertificatInfoPane pane = new SwingAnimauxCertificatInfoPane(dialog,
				m_animauxUI, m_chien, type, multiple, true);
			pane.setTitle(title);
			showDialog(dialog, pane);
			// hasChanged is read after showDialog returns, and only a reported change marks the
			// panel.
			if (pane.hasChanged()) {
				touch();
			}
			// Refreshed even without a change, since certificates feed both the validity date and
			// the completeness message.
			adjustMessage();
		} catch (AnimauxException e) {
			error("Erreur lors de l'ouverture du certificat", e);
		}
	}

	void openEtudesComportementales() {
		try {
			ModalDialog dialog = createDialog("Etudes comportementales");
			SwingAnimauxEtudesComportementalesInfoPane pane =
				new SwingAnimauxEtudesComportementalesInfoPane(dialog, m_animauxUI, m_chien, true);
			showDialog(dialog, pane);
			// Unlike the certificate dialogs, this one is not followed by adjustMessage, so the
			// status line is left as it was.
			if (pane.hasChanged()) {
				touch();
			}
		} catch (AnimauxException e) {
			error("Erreur lors de l'ouverture des études comportementales", e);
		}
	}

	public void openNotice() {
		try {
			m_animauxUI.openNotice(m_chien);
		} catch (AnimauxException e) {
			error("Erreur lors de l'ouverture de la notice", e);
		}
	}

	public void openTexteLegal() {
		try {
			m_animauxUI.openTexte();
		} catch (AnimauxException e) {
			error("Erreur lors de l'ouverture de l'arrêté", e);
		}
	}

	public void print() {
		try {
			// Prints from m_chien, which receives the field values only in updateChien during
			// save, so edits typed into the fields but not yet saved are not on it.
			m_animauxUI.printChienDangereux(m_chien);
		} catch (AnimauxException e) {
			error("Erreur à l'impression de la déclaration", e);
		}
	}

	public void impressionPermis() {
		try {
			m_animauxUI.impressionPermisChienDangereux(m_chien);
		} catch (AnimauxException e) {
			error("Erreur à l'impression du permis", e);
		}
	}

	/**
	 * Enregistre la fiche puis la rouvre en consultation. Renvoie false sans rien écrire si la
	 * saisie est incomplète ou si l'enregistrement échoue.
	 */
	public boolean save() {
		// Validation comes first, so an incomplete form leaves m_chien untouched.
		if (!isFormValid()) {
			return false;
		}
		try {
			// The fields are copied into the shared view before the category object is saved. If
			// the save then fails, the copied values stay on m_chien.
			updateChien();
			if (m_chienCat1 != null) {
				m_chienCat1.save();
			} else {
				m_chienCat2.save();
			}
		} catch (DataAccessException e) {
			error("Erreur lors de l'enregistrement de la déclaration", e);
			return false;
		} catch (UnauthorizedOperationException e) {
			error("Erreur lors de l'enregistrement de la déclaration", e);
			return false;
		}
		// Cleared once the save succeeds, so this panel no longer reports unsaved edits.
		m_isModif = false;

		// Information box naming the saved identifier, which is an empty string when the dog has
		// none.
		JOptionPane.showConfirmDialog(m_animauxUI.getFrame(),
			"Déclaration " + format(m_chien.getIdentifiant()) + " enregistrée", "Chien dangereux",
			JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

		// The record is reopened through editChien, so the saved dog is shown in fresh panels.
		m_animauxUI.closePanels();
		if (m_chienCat1 != null) {
			m_animauxUI.editChien(m_chienCat1);
		} else {
			m_animauxUI.editChien(m_chienCat2);
		}
		return true;
	}

	/**
	 * Avec des modifications en cours, demande s'il faut enregistrer (Oui/Non/Annuler) avant de
	 * fermer.
	 */
	public void cancel() {
		// Closes only when confirmClose allows it: with no edits, on No, or on Yes followed by a
		// successful save.
		if (confirmClose("Voulez vous enregistrer la fiche avant de fermer")) {
			m_animauxUI.closePanels();
		}
	}

	/**
	 * Même règle que cancel() avant d'ouvrir une déclaration vierge de la même catégorie.
	 */
	public void newFiche() {
		if (confirmClose("Voulez vous enregistrer les modifications avant de créer une nouvelle fiche")) {
			m_animauxUI.closePanels();
			// The new blank declaration keeps the category of the current one.
			if (isCategory1()) {
				m_animauxUI.createChienCat1();
			} else {
				m_animauxUI.createChienCat2();
			}
		}
	}

	/**
	 * Renvoie true si le panneau peut être quitté. Oui enregistre : save() rouvre alors la fiche,
	 * et ne renvoie true que si l'enregistrement a réussi.
	 */
	private boolean confirmClose(String question) {
		// With no pending edits, the panel closes without asking.
		if (!m_isModif) {
			return true;
		}
		int n = JOptionPane.showConfirmDialog(this, question, "Logipol+",
			JOptionPane.YES_NO_CANCEL_OPTION);
		if (n == JOptionPane.YES_OPTION) {
			// Yes goes through save, which reopens the record. For example, with an empty name
			// isFormValid fails, save returns false, and the panel stays open.
			return save();
		}
		// No discards the edits and returns true; Cancel, or closing the question box, returns
		// false.
		return n == JOptionPane.NO_OPTION;
	}

	// *********************************************************************************
	//  Méthodes internes
	// *********************************************************************************

	/**
	 * Regroupe toutes les informations manquantes dans un seul message.
	 */
	private boolean isFormValid() {
		MessagesValidationResult messages = new MessagesValidationResult("Veuillez indiquer :");
		// Because of trim, a name made only of spaces counts as missing; the tattoo check below
		// works the same way.
		if (m_txtNom.getText().trim().equals("")) {
			messages.reject("Le nom du chien");
		}
		if (m_cbRace.getSelectedItem() == null) {
			messages.reject("La race du chien");
		}
		if (m_txtTatouage.getText().trim().equals("")) {
			messages.reject("Le numéro de tatouage");
		}
		// A failure while reading the owner is reported as a missing owner, which blocks the save.
		try {
			if (m_chien.getProprietaire() == null) {
				messages.reject("Le propriétaire");
			}
		} catch (DataAccessException e) {
			messages.reject("Le propriétaire");
		} catch (UnauthorizedOperationException e) {
			messages.reject("Le propriétaire");
		}
		// A closure reason is required only when the closed box is ticked.
		if (m_chkDossierClos.isSelected() && m_cbRaisonCloture.getSelectedItem() == null) {
			messages.reject("La raison de la clôture du dossier");
		}

		// All missing items are shown together in one box, and nothing is saved.
		if (messages.hasRejections()) {
			ValidationResultPane.showValidationResult(this, "Informations manquantes", messages);
			return false;
		}
		return true;
	}

	/**
	 * Recopie les champs dans le chien et son permis.
	 */
	private void updateChien() throws DataAccessException, UnauthorizedOperationException {
		m_chien.setNomChien(m_txtNom.getText());
		m_chien.setRace((Race) m_cbRace.getSelectedItem());
		m_chien.setDateDeNaissance(m_dateNaissance.getDate());
		m_chien.setMale(m_rbMale.isSelected());
		m_chien.setTatouage(m_txtTatouage.getText());
		if (m_chienCat2 != null) {
			m_chienCat2.setInLof(m_chkLof.isSelected());
			m_chienCat2.setLofCommentaire(m_txtLofCommentaire.getText());
		}
		m_chien.setDateSaisie(m_dateSaisie.getDate());
		m_chien.setDateDemandeCasier(m_dateDemandeCasier.getDate());
		m_chien.setDateReceptionCasier(m_dateReceptionCasier.getDate());
		IChienDangereux.StatusCasier status = (IChienDangereux.StatusCasier) m_cbStatusCasier.getSelectedItem();
		// An empty selection is stored as SC_UNKNOWN rather than null.
		m_chien.setStatusCasier(status != null ? status : IChienDangereux.SC_UNKNOWN);

		ChienPermis permis = m_chien.getPermis();
		int statusPermis = m_cbStatusPermis.getSelectedIndex();
		// The combo index becomes the permit status, mirroring initChien.
		permis.setStatus(statusPermis);
		// Le refus se lit sur un motif non nul : on en pose un si aucun n'est connu.
		if (statusPermis == 2) {
			// For example, status 2 with no stored reason gets reason 1, while an existing reason
			// is kept; any other status resets the reason to 0.
			if (permis.getRaisonRefus() == 0) {
				permis.setRaisonRefus(1);
			}
		} else {
			permis.setRaisonRefus(0);
		}
		permis.setDatePermis(m_datePermis.getDate());
		permis.setPermisProvisoire(m_chkProvisoire.isSelected(), m_dateProvisoireDebut.getDate(),
			m_dateProvisoireFin.getDate());
		// Only the suspension date comes from the form; the suspension motif already on the permit
		// is passed back unchanged.
		permis.setSuspension(m_dateSuspension.getDate(), permis.getMotifSuspension());

		m_chien.setDossierClos(m_chkDossierClos.isSelected());
		// Unticking the closed box does not clear a closure reason stored earlier. The reason is
		// overwritten only while the box is ticked.
		if (m_chkDossierClos.isSelected()) {
			m_chien.setRaisonCloture((IChienDangereux.RaisonCloture) m_cbRaisonCloture.getSelectedItem());
		}
		m_chien.setObservation(m_txtObservations.getText());
	}

	private void updateIdentites() {
		try {
			// On a read failure the error is shown, and any label not yet set keeps its previous
			// text.
			m_lblProprietaire.setText(identite(m_chien.getProprietaire()));
			m_lblDetenteur.setText(identite(m_chien.getDetenteur()));
		} catch (DataAccessException e) {
			error("Erreur lors de la récupération des identités", e);
		} catch (UnauthorizedOperationException e) {
			error("Erreur lors de la récupération des identités", e);
		}
	}

	private String identite(ChienIdentite identite) {
		if (identite == null) {
			return "(non renseigné)";
		}
		// Null name parts become empty strings; for example, nom X with no first name gives X
		// followed by a space.
		return format(identite.getNom()) + " " + format(identite.getPrenom());
	}

	/**
	 * Les dates du permis provisoire et la raison de clôture ne se saisissent que lorsque la case
	 * correspondante est cochée.
	 */
	private void adjustEnabled() {
		// Called after loading and again from the two check-box listeners.
		m_dateProvisoireDebut.setEnabled(m_chkProvisoire.isSelected());
		m_dateProvisoireFin.setEnabled(m_chkProvisoire.isSelected());
		m_cbRaisonCloture.setEnabled(m_chkDossierClos.isSelected());
	}

	/**
	 * Ligne d'état : date de validité du dossier (assurance et vaccination) et complétude, telles
	 * que le chien les recalcule.
	 */
	private void adjustMessage() {
		// calculValidite must run before getDateValidite so that the date read next is the
		// recalculated one.
		m_chien.calculValidite();
		Date validite = m_chien.getDateValidite();
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		// A null date, or one whose getTime() is 1 or less, shows Aucune.
		if (validite == null || validite.getTime() <= 1) {
			m_lblValidite.setText("Aucune");
		} else {
			m_lblValidite.setText(df.format(validite));
		}
		// The date is black only when it is strictly after now; a past, current or missing date is
		// shown in red.
		m_lblValidite.setForeground(validite != null && validite.after(new Date()) ? Color.BLACK : Color.RED);
		// For category 1, the sterilisation certificate is named too, for example: Dossier
		// incomplet : certificat de tatouage ou de stérilisation manquant.
		m_message.setText(m_chien.dossierComplet() ? "Dossier complet"
			: "Dossier incomplet : certificat de tatouage"
				+ (isCategory1() ? " ou de stérilisation" : "") + " manquant");
	}

	void touch() {
		// Edits count only once init has set bEdit.
		if (bEdit) {
			m_isModif = true;
		}
	}

	private ModalDialog createDialog(String title) {
		ModalDialog dialog = new ModalDialog(m_animauxUI.getFrame(), title);
		// Closing the window disposes the dialog, so each call builds a fresh one.
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		return dialog;
	}

	private void showDialog(ModalDialog dialog, JPanel pane) {
		dialog.setContentPane(pane);
		dialog.setResizable(false);
		// pack sizes the dialog to the pane before it is shown, and the user cannot resize it
		// afterwards.
		dialog.pack();
		dialog.setVisible(true);
	}

	/**
	 * Reports the error without rethrowing it, so the calling action simply ends.
	 */
	private void error(String message, Exception cause) {
		m_animauxUI.getLogger().log(Level.SEVERE, message, cause);
		m_animauxUI.displayError(message, cause);
	}

	/**
	 * Unlike error, this logs without displaying anything and then throws, which ends the
	 * constructor that called it.
	 */
	private void quit(String message, Exception cause) throws AnimauxException {
		AnimauxException e = new AnimauxException(message, cause);
		m_animauxUI.getLogger().log(Level.SEVERE, message, cause);
		throw e;
	}

	/**
	 * Turns null into an empty string for every text field and label fed from the dog.
	 */
	private static String format(String s) {
		return s == null ? "" : s;
	}

	// *********************************************************************************
	//  SWING UI
	// *********************************************************************************

	private void initComponents() {
		// One shared listener makes any change in a plain field count as an edit.
		ChangeListener touchListener = new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				touch();
			}
		};

		setOpaque(false);
		// AbsoluteLayout places each component at a fixed x, y, width and height, and -1 keeps the
		// preferred size.
		setLayout(new AbsoluteLayout());

		// Identification du chien
		addTitle("Identification du chien", 5);

		addLabel("Nom du chien", 10, 25);
		m_txtNom = new LogipolTextField();
		m_txtNom.setToolTipText("Nom du chien");
		m_txtNom.addChangeListener(touchListener);
		add(m_txtNom, new AbsoluteConstraints(10, 40, 235, -1));

		addLabel("Race", 260, 25);
		m_cbRace = new LogipolComboBox();
		m_cbRace.setToolTipText("Race du chien");
		m_cbRace.addChangeListener(touchListener);
		add(m_cbRace, new AbsoluteConstraints(260, 40, 235, 20));

		addLabel("Date de naissance", 10, 65);
		m_dateNaissance = new LogipolDatePicker();
		m_dateNaissance.addChangeListener(touchListener);
		add(m_dateNaissance, new AbsoluteConstraints(10, 80, -1, -1));

		m_rbMale = new LogipolCheckBox();
		m_rbMale.setText("Mâle");
		m_rbMale.addChangeListener(touchListener);
		add(m_rbMale, new AbsoluteConstraints(125, 80, -1, -1));

		m_rbFemelle = new LogipolCheckBox();
		m_rbFemelle.setText("Femelle");
		m_rbFemelle.addChangeListener(touchListener);
		add(m_rbFemelle, new AbsoluteConstraints(185, 80, -1, -1));

		addLabel("Numéro de tatouage", 260, 65);
		m_txtTatouage = new LogipolTextField();
		m_txtTatouage.setToolTipText("Numéro de tatouage ou d'identification");
		m_txtTatouage.addChangeListener(touchListener);
		add(m_txtTatouage, new AbsoluteConstraints(260, 80, 235, -1));

		// The LOF check box and comment form a column at x 510, which init hides for category 1.
		m_chkLof = new LogipolCheckBox();
		m_chkLof.setText("Inscrit au LOF");
		m_chkLof.addChangeListener(touchListener);
		add(m_chkLof, new AbsoluteConstraints(510, 40, -1, -1));

		m_lblLofCommentaire = addLabel("Commentaire LOF", 510, 65);
		m_txtLofCommentaire = new LogipolTextField();
		m_txtLofCommentaire.addChangeListener(touchListener);
		add(m_txtLofCommentaire, new AbsoluteConstraints(510, 80, 120, -1));

		// Dossier
		addTitle("Dossier", 110);

		addLabel("Date de saisie", 10, 130);
		m_dateSaisie = new LogipolDatePicker();
		m_dateSaisie.addChangeListener(touchListener);
		add(m_dateSaisie, new AbsoluteConstraints(10, 145, -1, -1));

		addLabel("Demande du casier", 130, 130);
		m_dateDemandeCasier = new LogipolDatePicker();
		m_dateDemandeCasier.addChangeListener(touchListener);
		add(m_dateDemandeCasier, new AbsoluteConstraints(130, 145, -1, -1));

		addLabel("Réception du casier", 250, 130);
		m_dateReceptionCasier = new LogipolDatePicker();
		m_dateReceptionCasier.addChangeListener(touchListener);
		add(m_dateReceptionCasier, new AbsoluteConstraints(250, 145, -1, -1));

		addLabel("Statut du casier", 370, 130);
		m_cbStatusCasier = new LogipolComboBox();
		m_cbStatusCasier.addChangeListener(touchListener);
		add(m_cbStatusCasier, new AbsoluteConstraints(370, 145, 125, 20));

		addLabel("Validité", 510, 130);
		// Display only: the label has no listener, so changes to it never mark the panel.
		m_lblValidite = new LogipolLabel();
		m_lblValidite.setToolTipText("Date de validité du dossier (assurance et vaccination)");
		add(m_lblValidite, new AbsoluteConstraints(510, 148, 120, -1));

		addLabel("Propriétaire", 10, 175);
		m_lblProprietaire = new LogipolLabel();
		m_lblProprietaire.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		add(m_lblProprietaire, new AbsoluteConstraints(10, 192, 235, -1));

		// Opens the holder dialog through openDetenteur, which also refreshes both identity
		// labels.
		m_btDetenteur = new LogipolButton();
		m_btDetenteur.setText("Détenteur");
		m_btDetenteur.setToolTipText("Voir/Modifier la fiche du détenteur");
		m_btDetenteur.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openDetenteur();
			}
		});
		add(m_btDetenteur, new AbsoluteConstraints(260, 188, 110, -1));

		m_lblDetenteur = new LogipolLabel();
		m_lblDetenteur.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		add(m_lblDetenteur, new AbsoluteConstraints(380, 192, 250, -1));

		// Certificats et permis
		addTitle("Certificats et permis de détention", 215);

		// The certificate buttons share one row, 115 px apart, and init hides the sterilisation
		// button for category 2.
		m_btTatouage = addButton("Tatouage", "Certificat de tatouage", 10);
		m_btTatouage.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openTatouage();
			}
		});
		m_btSterilisation = addButton("Stérilisation", "Certificat de stérilisation", 125);
		m_btSterilisation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openSterilisation();
			}
		});
		m_btAptitude = addButton("Aptitude", "Attestation d'aptitude du détenteur", 240);
		m_btAptitude.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openAptitude();
			}
		});
		m_btComportement = addButton("Comportement", "Etudes comportementales", 355);
		m_btComportement.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openEtudesComportementales();
			}
		});

		addLabel("Statut du permis", 10, 265);
		m_cbStatusPermis = new LogipolComboBox();
		m_cbStatusPermis.addChangeListener(touchListener);
		add(m_cbStatusPermis, new AbsoluteConstraints(10, 280, 110, 20));

		addLabel("Date du permis", 130, 265);
		m_datePermis = new LogipolDatePicker();
		m_datePermis.addChangeListener(touchListener);
		add(m_datePermis, new AbsoluteConstraints(130, 280, -1, -1));

		m_chkProvisoire = new LogipolCheckBox();
		m_chkProvisoire.setText("Provisoire");
		// Besides calling touch, toggling Provisoire enables or disables both date pickers
		// together.
		m_chkProvisoire.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				touch();
				adjustEnabled();
			}
		});
		add(m_chkProvisoire, new AbsoluteConstraints(250, 280, -1, -1));

		addLabel("Du", 340, 265);
		m_dateProvisoireDebut = new LogipolDatePicker();
		m_dateProvisoireDebut.addChangeListener(touchListener);
		add(m_dateProvisoireDebut, new AbsoluteConstraints(340, 280, -1, -1));

		addLabel("Au", 450, 265);
		m_dateProvisoireFin = new LogipolDatePicker();
		m_dateProvisoireFin.addChangeListener(touchListener);
		add(m_dateProvisoireFin, new AbsoluteConstraints(450, 280, -1, -1));

		addLabel("Suspension", 10, 305);
		m_dateSuspension = new LogipolDatePicker();
		m_dateSuspension.addChangeListener(touchListener);
		add(m_dateSuspension, new AbsoluteConstraints(10, 320, -1, -1));

		m_chkDossierClos = new LogipolCheckBox();
		m_chkDossierClos.setText("Dossier clos");
		// Same pattern, applied to the closure reason combo.
		m_chkDossierClos.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				touch();
				adjustEnabled();
			}
		});
		add(m_chkDossierClos, new AbsoluteConstraints(130, 320, -1, -1));

		addLabel("Raison de la clôture", 250, 305);
		m_cbRaisonCloture = new LogipolComboBox();
		m_cbRaisonCloture.addChangeListener(touchListener);
		add(m_cbRaisonCloture, new AbsoluteConstraints(250, 320, 245, 20));

		addLabel("Observations", 10, 350);
		m_txtObservations = new LogipolTextArea();
		m_txtObservations.setToolTipText("Observations");
		m_txtObservations.addChangeListener(touchListener);
		add(m_txtObservations, new AbsoluteConstraints(10, 365, 485, 70));

		m_imageViewer = new ImageViewer(2, 252);
		m_imageViewer.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		// The image viewer sits beside the permit fields at x 510, below the LOF column.
		add(m_imageViewer, new AbsoluteConstraints(510, 235, 120, 200));

		m_message = new LogipolLabel();
		add(m_message, new AbsoluteConstraints(10, 445, 620, 15));
	}

	private LogipolLabel addLabel(String text, int x, int y) {
		LogipolLabel label = new LogipolLabel();
		label.setText(text);
		add(label, new AbsoluteConstraints(x, y, -1, -1));
		// Returned so that callers can keep the label, as init does to hide the LOF one.
		return label;
	}

	private void addTitle(String text, int y) {
		LogipolLabel label = addLabel(text, 10, y);
		label.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		// Each title gets a rule 15 px below it, across the full 620 px width.
		add(new LogipolHorizontalLine(), new AbsoluteConstraints(10, y + 15, 620, -1));
	}

	private LogipolButton addButton(String text, String toolTip, int x) {
		LogipolButton button = new LogipolButton();
		button.setText(text);
		button.setToolTipText(toolTip);
		// Every button goes on the same row at y 235, 110 px wide; only x varies.
		add(button, new AbsoluteConstraints(x, 235, 110, -1));
		return button;
	}
}
