/*
 * Fills the print template for one Mc record, given at construction and read by fillDocument.
 * fillDocument replaces single-value tags with the record's fields, formatting dates through the
 * IDateFormat taken from the context. It then adds rows to the IDENTITES, INTERVENANTS and
 * SUITE_COMPLEMENTAIRES tables. Data-access and authorization exceptions are rethrown as
 * ImpressionException. The exception is the identity section, where they fall back to a default
 * row. getDocumentTemplateKey returns "Mc" to pick the matching template.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.Grade;
import com.telroren.logipol.model.IntervenantMc;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.SuiteMainCourante;
import com.telroren.logipol.model.type.IIdentite;

import java.util.Iterator;
import java.util.List;

public class McDocumentProvider extends AbstractDocumentProvider {

	/**
	 * Record to print, set by the constructor; fillDocument dereferences it without a null check,
	 * so a non-null Mc must be passed in.
	 */
	private Mc m_mc = null;

	/**
	 * PHOTOS_NOTIFICATION text used when the Mc has at least one associated document.
	 */
	private final String PHOTO = "Des documents sont associés à cette MC sur la fiche logipol.";

	/**
	 * PHOTOS_NOTIFICATION text used when the Mc's document list is empty.
	 */
	private final String NO_PHOTO = "Il n'y a pas de document associé à cette MC sur la fiche logipol.";

	public McDocumentProvider(IContext pContext, Mc pMc) {
		super(pContext);
		m_mc = pMc;
	}

	protected void fillDocument(Document pDocument,
			IProgressMonitor pMonitor) throws ImpressionException {
		IDateFormat format = (IDateFormat) getContext().get(
				IDateFormat.class);

		try {

			// The redacting agent and its grade are used without null checks, so every Mc printed
			// here needs both.
			Agent agent = m_mc.getAgent();
			Grade grade = agent.getGrade();

			pDocument.replaceTag("AGENT_REDACTEUR", agent.getNom() + " "
					+ agent.getPrenom());
			pDocument.replaceTag("AGENT_GRADE", grade.getLibelle());
			pDocument.replaceTag("NUMERO_FICHE", m_mc.getIdentifiant());
			pDocument.replaceTag("NATURE_FAITS", m_mc.getNatureFaits()
					.getLibelle());
			// The one creation timestamp feeds both DATE_SAISIE and HEURE_SAISIE, split by the
			// formatter.
			pDocument.replaceTag("DATE_SAISIE", format.formatDate(m_mc
					.getHoroDateCreation()));
			pDocument.replaceTag("HEURE_SAISIE", format.formatTime(m_mc
					.getHoroDateCreation()));
			pDocument.replaceTag("DATE_FAITS", format.formatDate(m_mc
					.getDateFait()));
			pDocument.replaceTag("HEURE_FAITS", format.formatTime(m_mc
					.getDateFait()));
			pDocument.replaceTag("ORIGINE", m_mc.getOrigineMainCourante()
					.getLibelle());

			// An MC without a street gives an empty street name after the number.
			String complement = " " +(m_mc.getRue() != null ? m_mc.getRue().getLibelleClair() : "");
			// Example: number "12" with no street gives "12 " (the separating space is always
			// added).
			pDocument.replaceTag("LIEU", m_mc.getNumVoie() + complement);
			
			
			pDocument.replaceTag("EXPOSE", m_mc.getExposeFait());
			pDocument.replaceTag("REFERENCE_PROCEDURE", DocumentProviderUtil.notNull(m_mc.getReferenceProcedure()));
			
			// Secteur récupéré à partir de la rue
			Rue rue = m_mc.getRue();
			
			// Every branch replaces SECTEUR, with an empty string when the street or its sector is
			// missing.
			if (rue != null) {
				Secteur secteur = rue.getSecteur();
				if (secteur != null) {
					String sSecteur = DocumentProviderUtil.notNull(secteur.getSecteur());
					pDocument.replaceTag("SECTEUR", sSecteur);
				}
				else{
					pDocument.replaceTag("SECTEUR", "");					
				}
			}
			else {   
				pDocument.replaceTag("SECTEUR", "");
			}
			
			
			// Remplace les balises de rue et de ville des faits
			DocumentProviderUtil.replaceVilleRueFaitsInfo(pDocument, rue != null ? rue.getVille() : null, rue);

			// Gendarmerie is tested first, so a record flagged for both services prints
			// "Gendarmerie Nationale".
			if (m_mc.isPlainteGendarmerie()) {
				pDocument.replaceTag("PLAINTE", "Gendarmerie Nationale");

			} else if (m_mc.isPlaintePolice()) {
				pDocument.replaceTag("PLAINTE", "Police Nationale");

			} else {
				pDocument.replaceTag("PLAINTE", "");
			}

			pDocument.replaceTag("OBSERVATION", m_mc.getObservations());

			// Only the document count matters here; the list itself must be non-null.
			if (m_mc.getListDocumentsMc().size() == 0) {
				pDocument.replaceTag("PHOTOS_NOTIFICATION", NO_PHOTO);
			} else {
				pDocument.replaceTag("PHOTOS_NOTIFICATION", PHOTO);

			}

			// ---- Partie Identité ----//
			addMcIdentite(pDocument, m_mc.getListIdentite());
			// --------------------

			// ---- Partie Intervenant ----//
			String[] intervenantColumnNames = { "EQUIPAGE", "NOM", "PRENOM" };

			// With no intervenants, one blank row is still added to the table and the
			// comma-separated list is emptied.
			if (m_mc.getIntervenantCount() == 0) {
				String[] row = { "", "", "" };
				pDocument.addRow("INTERVENANTS", intervenantColumnNames, row);
				pDocument.replaceTag("LISTE_INTERVENANTS", "");
			} else {
				// Collects "Nom Prenom" for every intervenant, e.g. two gives "Nom1 Prenom1, Nom2
				// Prenom2".
				StringBuffer listeInterv = new StringBuffer();
				// Donnee pour chaque intervenant
				for (int i = 0; i < m_mc.getIntervenantCount(); i++) {
					IntervenantMc intervMc = m_mc.getIntervenant(i);
					Agent intervenant = intervMc.getAgent();
					Equipage equipage = intervMc.getEquipage();

					// The separator goes before every entry except the first, so no trailing comma
					// is left.
					if (i > 0) {
						listeInterv.append(", ");
					}
					listeInterv.append(intervenant.getNom());
					listeInterv.append(" ");
					listeInterv.append(intervenant.getPrenom());

					String equipageName = null;

					// An intervenant without a crew shows "Aucun" in the EQUIPAGE column.
					if (equipage == null){
						equipageName ="Aucun";
					}
					else{
						equipageName = equipage.getNom();
					}
				
				// Information d'un intervenant
				String[] row = {equipageName, intervenant.getNom(), intervenant.getPrenom() };
				// One row per intervenant, in index order, with values in the same order as
				// intervenantColumnNames.
				pDocument.addRow("INTERVENANTS", intervenantColumnNames, row);
				}
				pDocument.replaceTag("LISTE_INTERVENANTS", listeInterv
						.toString());
			}

			// Les suites complémentaires
			// ------------------------

			if (m_mc.getListSuiteMainCourante().size() == 0) {
				// With no suites, no row is added; the six column tags are instead replaced by
				// empty strings directly.
				pDocument.replaceTag("SUITE_COMPLEMENTAIRE_INTERVENANTS", "");
				pDocument.replaceTag("SUITE_COMPLEMENTAIRE_DATE_SAISIE","");
				pDocument.replaceTag("SUITE_COMPLEMENTAIRE_DATE_FAITS",	"");
				pDocument.replaceTag("SUITE_COMPLEMENTAIRE_HEURE_FAITS","");
				pDocument.replaceTag("SUITE_COMPLEMENTAIRE_EXPOSE_FAITS","");
				pDocument.replaceTag("SUITE_COMPLEMENTAIRE_SUITE_DONNEE","");
			} else {
				String[] suiteComplementaireColumnNames = {
						"SUITE_COMPLEMENTAIRE_INTERVENANTS",
						"SUITE_COMPLEMENTAIRE_DATE_SAISIE",
						"SUITE_COMPLEMENTAIRE_DATE_FAITS",
						"SUITE_COMPLEMENTAIRE_HEURE_FAITS",
						"SUITE_COMPLEMENTAIRE_EXPOSE_FAITS",
						"SUITE_COMPLEMENTAIRE_SUITE_DONNEE" };

				Iterator iter = m_mc.getListSuiteMainCourante().iterator();
				while (iter.hasNext()) {
					SuiteMainCourante suite = (SuiteMainCourante) iter.next();

					// Only the suite agent's surname is printed, and the agent must be non-null.
					String nomAgent = suite.getAgent().getNom();

					// The entry date comes from the modification timestamp and is empty when that
					// is null; the fact date has no such guard.
					String dateSaisie ="";
					if(suite.getHoroDateModification()!=null){
						dateSaisie = format.formatDate(suite.getHoroDateModification());
					}

					String dateFait = format.formatDate(suite.getDateFait());
					String heureFait = format.formatTime(suite.getDateFait());
					String exposeFait = suite.getExposeFait();
					String sationDonnee = suite.getSuiteDonnee();

					String[] row = { nomAgent, dateSaisie, dateFait,
							heureFait, exposeFait, sationDonnee };
					pDocument.addRow("SUITE_COMPLEMENTAIRES",
							suiteComplementaireColumnNames, row);
				}

			}
		} catch (DataAccessException e) {
			// Both checked exceptions are wrapped so callers only deal with ImpressionException.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}

	// ---------------------------------------------------------

	public void addMcIdentite(Document pDocument, List pListIdentite)
			throws ImpressionException {

		// An empty list starts as an error, so it yields one default row. If an exception occurs
		// partway, rows already added stay and the default row is appended after them. For
		// example, 3 identities failing on the second give 1 real row plus 1 default row.
		boolean hasError = pListIdentite.size() == 0;
		try {
			if (!hasError) {
				int len = pListIdentite.size();
				for (int i = 0; i < len; i++) {
					IIdentite identite = (IIdentite) pListIdentite.get(i);
					// The helper builds the values from the context and the identity, in the order
					// of IDENTITE_COLUMN_NAMES.
					String[] idetiteRow = DocumentProviderUtil
							.getIdentiteColumnValues(getContext(), identite);
					pDocument.addRow("IDENTITES",
							DocumentProviderUtil.IDENTITE_COLUMN_NAMES,
							idetiteRow);
				}
			}
		} catch (DataAccessException e) {
			hasError = true;
		} catch (UnauthorizedOperationException e) {
			hasError = true;
		}

		if (hasError) {
			pDocument.addRow("IDENTITES",
					DocumentProviderUtil.IDENTITE_COLUMN_NAMES,
					DocumentProviderUtil.IDENTITE_COLUMN_DEFAULTS);
		} // end if
	}

	// ---------------------------------------------------------

	protected String getDocumentTemplateKey() {
		// Key used by the base provider to select the "Mc" template.
		return "Mc"; // NOI18N
	}
}
