/*
 * Fills a print template for a funeral-vacation record by replacing named tags in a Document.
 * fillDocumentVacationFuneraire follows one path: it reads the linked PV record for the
 * authorization date, fills the applicant's identity tags under the "DEMANDEUR_" prefix, hands the
 * shared register tags to the inherited fillDocumentRegistrePV, and then fills the deceased's tags
 * under "DEFUNT_". Data or authorization errors in these steps are rethrown as ImpressionException
 * with a message naming the step that failed. Subclasses implement fillDocument and pass their own
 * record to this method.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.FunIdentiteSimple;
import com.telroren.logipol.model.IVacationFuneraire;
import com.telroren.logipol.model.PvVacationFuneraire;

import java.util.Date;

public abstract class PvVacationFuneraireDocumentProvider 
	extends RegistrePvDocumentProvider {

	/**
	 * Default date format, read from the context once in the constructor; formatDate depends on it
	 * for every non-null date.
	 */
	IDateFormat m_dateFormat;

	public PvVacationFuneraireDocumentProvider(IContext context, String templateKey) 
		throws DataAccessException, UnauthorizedOperationException {
		super(context, templateKey);
		m_dateFormat = (IDateFormat) getContext().get("dateformat.Default");
	}

	/**
	 * Redeclared abstract so each subclass supplies its own fill: the two-argument superclass
	 * constructor used here sets no register record, so the inherited fillDocument would hand null
	 * to fillDocumentRegistrePV.
	 */
	protected abstract void fillDocument(Document doc, IProgressMonitor progressMonitor)
		throws ImpressionException;

	protected void fillDocumentVacationFuneraire(IVacationFuneraire vacationFuneraire, Document doc, IProgressMonitor progressMonitor)
		throws ImpressionException {

		/*
		 * Récupération de la fiche pv_vac_funeraire.
		 */
		PvVacationFuneraire pv;
		try {
			// The PV record is read inside this try so that pv is definitely assigned for the
			// later steps; any failure here ends the method before they run.
			pv = vacationFuneraire.getPvVacationFuneraire();
			doc.replaceTag("DATE_AUTORISATION", formatDate(pv.getDateAutorisation()));
		} catch (DataAccessException e) {
			throw new ImpressionException("Erreur lors de la récupération de la fiche de vacation funéraire", e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException("Erreur lors de la récupération de la fiche de vacation funéraire", e);
		}

		/*
		 * Identité du demandeur.
		 */
		try {
			// Fills only the light identity tags, each with the prefix in front, so a light column
			// name X becomes the tag DEMANDEUR_X.
			fillDocumentIdentite("DEMANDEUR_", pv.getDemandeur(), doc, progressMonitor);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException("Erreur lors de la récupération de la fiche du demandeur", e);
		} catch (DataAccessException e) {
			throw new ImpressionException("Erreur lors de la récupération de la fiche du demandeur", e);
		}

		/*
		 * Fiche du registre PV.
		 */
		try {
			// fillDocumentRegistrePV rethrows its own data and authorization errors as
			// ImpressionException, so these handlers only see what reaches them from getRegistrePv
			// itself.
			fillDocumentRegistrePV(vacationFuneraire.getRegistrePv(), doc, progressMonitor);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException("Erreur lors de la génération des balises de procédures standards", e);
		} catch (DataAccessException e) {
			throw new ImpressionException("Erreur lors de la génération des balises de procédures standards", e);
		}

		/*
		 * Identité du défunt.
		 */
		try {
			fillDocumentDefunt(vacationFuneraire.getDefuntIdentite(), doc, progressMonitor);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException("Erreur lors de la récupération de la fiche du défunt", e);
		} catch (DataAccessException e) {
			throw new ImpressionException("Erreur lors de la récupération de la fiche du défunt", e);
		}
	}

	/**
	 * Returns an empty string for a null date, so a missing date blanks its tag instead of
	 * failing; otherwise uses the default context format.
	 */
	protected String formatDate(Date date) {
		String s = "";
		if (date != null) {
			s = m_dateFormat.formatDate(date);
		}
		return s;
	}

	/**
	 * Null-safe string helper for subclasses, delegating to DocumentProviderUtil.notNull.
	 */
	protected String formatString(String str) {
		return DocumentProviderUtil.notNull(str);
	}

	/**
	 * Replaces DEFUNT_-prefixed tags: the light identity columns followed by eleven
	 * deceased-specific fields. When defunt is null, every tag is still replaced, with an empty
	 * string, so the template keeps no raw tags.
	 */
	protected void fillDocumentDefunt(DefuntIdentite defunt, Document doc, IProgressMonitor progressMonitor) 
		throws ImpressionException {
		
		try {
			String[] values = null;
			if (defunt != null) {
				
				// Traitement des informations standard de l'identité.
				String[] defaultValues = DocumentProviderUtil.getIdentiteColumnValues(getContext(), defunt);
	
				int index;
	
				// Fusion des informations standards et des informations complémentaires.
				values = new String[defaultValues.length + 11];
				System.arraycopy(defaultValues, 0, values, 0, defaultValues.length);
	
				index = defaultValues.length;
				// The order of these eleven assignments must match the order of the tag names
				// below; moving one without the other puts a value under the wrong tag.
				values[index++] = DocumentProviderUtil.notNull(defunt.getNomPere());
				values[index++] = DocumentProviderUtil.notNull(defunt.getNomMere());
				values[index++] = DocumentProviderUtil.notNull(defunt.getPrenomPere());
				values[index++] = DocumentProviderUtil.notNull(defunt.getPrenomMere());
				values[index++] = formatDate(defunt.getDateInhumation());
				values[index++] = DocumentProviderUtil.notNull(defunt.getLieuInhumation());
				values[index++] = formatDate(defunt.getDateDeces());
				values[index++] = DocumentProviderUtil.notNull(defunt.getLieuDeces());
				values[index++] = DocumentProviderUtil.notNull(defunt.getNomMedecin());
				values[index++] = DocumentProviderUtil.notNull(defunt.getPrenomMedecin());
				values[index++] = DocumentProviderUtil.notNull(defunt.getNumeroActeDeDeces());
			}
			
			String[] tagNames;
			
			// Fusion des tags standards et des tags complémentaires.
			tagNames = DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES;
			String[] identiteAutresTagNames = new String[tagNames.length + 11];
			System.arraycopy(tagNames, 0, identiteAutresTagNames, 0, tagNames.length);

			int index = tagNames.length;
			identiteAutresTagNames[index++] = "NOM_PERE";
			identiteAutresTagNames[index++] = "NOM_MERE";
			identiteAutresTagNames[index++] = "PRENOM_PERE";
			identiteAutresTagNames[index++] = "PRENOM_MERE";
			identiteAutresTagNames[index++] = "DATE_INHUMATION";
			identiteAutresTagNames[index++] = "LIEU_INHUMATION";
			identiteAutresTagNames[index++] = "DATE_DECES";
			identiteAutresTagNames[index++] = "LIEU_DECES";
			identiteAutresTagNames[index++] = "NOM_MEDECIN";
			identiteAutresTagNames[index++] = "PRENOM_MEDECIN";
			identiteAutresTagNames[index++] = "ACTE_DECES";

			tagNames = identiteAutresTagNames;
			
			// A null defunt gets one blank value per tag, covering both the light and the extra
			// tags.
			if (values == null) {
				values = new String[tagNames.length];
				for (int i = 0; i < tagNames.length; i++) {
					values[i] = "";
				}
			}

			for (int i = 0; i < tagNames.length; i++) {
				doc.replaceTag("DEFUNT_" + tagNames[i], values[i]);
			}
		} catch (DataAccessException e) {
			throw new ImpressionException("Erreur lors de la récupération des informations du défunt", e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException("Erreur lors de la récupération des informations du défunt", e);
		}
	}

	/**
	 * Génère les balises d'une identité standard.
	 * @param prefix préfixe des balises à traiter.		
	 * @param funIdentite identite à traiter.
	 * @param doc document à compléter.
	 * @param progressMonitor gestionnaire de progression utilisateur.
	 */
	protected void fillDocumentIdentite(String prefix, FunIdentiteSimple funIdentite, Document doc, IProgressMonitor progressMonitor) 
		throws ImpressionException {

		// Used only in error messages: "DEMANDEUR_" yields "DEMANDEUR", with underscores turned
		// into spaces and outer spaces trimmed.
		String identiteLabel = prefix.replace('_', ' ').trim();

		try {

			String[] values = null;
			if (funIdentite != null) {
				// Traitement des informations standard de l'identité.
				values = DocumentProviderUtil.getIdentiteColumnValues(getContext(), funIdentite);
			}

			String[] tagNames = DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES;
			// A null identity still clears every light tag under this prefix with an empty string.
			if (values == null) {
				values = new String[tagNames.length];
				for (int i = 0; i < tagNames.length; i++) {
					values[i] = "";
				}
			}

			for (int i = 0; i < tagNames.length; i++) {
				doc.replaceTag(prefix + tagNames[i], values[i]);
			}
		} catch (DataAccessException e) {
			throw new ImpressionException("Erreur lors de la récupération des informations de l'identité '" + identiteLabel + "'", e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException("Erreur lors de la récupération des informations de l'identité '" + identiteLabel + "'", e);
		}
	}
}
