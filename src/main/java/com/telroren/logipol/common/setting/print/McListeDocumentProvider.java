/*
 * Prints a list of Mc records as a single table, one "listmc" row per record in list order. Each
 * row flattens the record's follow-ups, identities and intervenants into text cells, with dates
 * formatted through the context's IDateFormat. Data-access and authorization exceptions from any
 * record stop the fill and are rethrown as ImpressionException. The template is selected by the
 * "ListeMc" key.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Grade;
import com.telroren.logipol.model.IntervenantMc;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.McIdentite;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.SuiteMainCourante;

import java.util.Iterator;
import java.util.List;

public class McListeDocumentProvider extends AbstractDocumentProvider {

	/**
	 * Records to print; each element is cast to Mc, so any other type fails with
	 * ClassCastException.
	 */
	private List m_lstMc;

	public McListeDocumentProvider(IContext pContext, List pLstMC) {
		super(pContext);

		m_lstMc = pLstMC;
	}

	protected void fillDocument(Document pDocument,
			IProgressMonitor pMonitor) throws ImpressionException {
		IDateFormat format = (IDateFormat) getContext().get(
				IDateFormat.class);

		// Fifteen column names, in the same order as the listMcValues array built for each record;
		// both must change together.
		String[] listMcColumnNames = { "NUMERO_FICHE", "NATURE_FAITS",
				"DATE_FAITS", "HEURE_FAITS", "LIEU", "EXPOSE",
				"SUITE_COMPLEMENTAIRE", "IDENTITE", "AGENT_REDACTEUR",
				"LISTE_INTERVENANTS", "REFERENCE_PROCEDURE", "OBSERVATIONS",
				"PLAINTE", "ORIGINE", "SECTEUR" };

		try {
			Iterator iter = m_lstMc.iterator();

			while (iter.hasNext()) {
				Mc mc = (Mc) iter.next();

				String numFiche = mc.getIdentifiant();
				String natureFait = mc.getNatureFaits().getLibelle();
				String dateFait = format.formatDate(mc.getDateFait());
				String heureFait = format.formatTime(mc.getDateFait());

				// The street label stays null until a Rue object supplies one; the free-text
				// street label is the fallback.
				String _rue = null;
				String _sSecteur = "";
				
				System.out.println("McListeDocumentProvider.fillDocument()");
				
				Rue rue = mc.getRue();
				if (rue != null ){
				
					System.out.println("rue............="+rue);
					if (rue != null){
						_rue = rue.getLibelleClair();
						
						Secteur _oSecteur = rue.getSecteur();
						System.out.println("secteur........="+_oSecteur);
						if (_oSecteur != null) {
							_sSecteur = _oSecteur.getSecteur();
						}
						System.out.println("sSecteur.......="+_sSecteur);
						
					} // end if
				
				}
				// Used when there is no Rue or its clear label is null; notNull keeps the value
				// from being null.
				if (_rue == null) {
					_rue = DocumentProviderUtil.notNull(mc.getLibelleVoie());
				}

				// Example: number null and street "X" gives " X", since both parts are
				// null-guarded.
				String lieu = emptyIfNull(mc.getNumVoie()) + " " + emptyIfNull(_rue);

				String expose = emptyIfNull(mc.getExposeFait());

				String suiteComplementaire = "";

				String identite = "";

				String observation = mc.getObservations();

				Agent redacteur = mc.getAgent();
				String nomRedacteur = redacteur.getNom() + " "
						+ redacteur.getPrenom();

				String origine = mc.getOrigineMainCourante().getLibelle();

				// Shorter labels than the single-record document; Gendarmerie wins when both flags
				// are set.
				String plainte = "";
				if (mc.isPlainteGendarmerie()) {
					plainte = "Gendarmerie";

				} else if (mc.isPlaintePolice()) {
					plainte = "Police";
				}

				// Boucle pour remplir le texte de suiteComplementaire
				Iterator i = mc.getListSuiteMainCourante().iterator();
				while (i.hasNext()) {
					SuiteMainCourante smc = (SuiteMainCourante) i.next();
					// A newline goes before every entry except the first. Two follow-ups become
					// two lines, each shaped as "Suite donnée : …  Exposé des faits : …".
					if (!suiteComplementaire.equals("")) // ajout d'un retour a
						// la ligne
						suiteComplementaire += "\n";
					suiteComplementaire += "Suite donnée : "
							+ emptyIfNull(smc.getSuiteDonnee())
							+ "  Exposé des faits : "
							+ emptyIfNull(smc.getExposeFait());
				}

				// Boucle pour remplir le texte de identite
				i = mc.getListIdentite().iterator();
				while (i.hasNext()) {
					McIdentite mcIdentite = (McIdentite) i.next();
					// Same newline joining for identities; each identity's quality object must be
					// non-null.
					if (!identite.equals("")) // ajout d'un retour a la ligne
						identite += "\n";
					identite += "Nom : " + mcIdentite.getNom()
							+ "  Qualité : "
							+ mcIdentite.getQualiteMc().getLibelle();
				}

				// Les donnees des intervenants vont etre contenu dans une seul
				// colonne de la table
				// Liste de tous les noms d'intervenant separé par une virgule
				StringBuffer intervenant = new StringBuffer();
				// Each intervenant becomes "Nom Prenom(Grade)", comma-separated. A null grade
				// label gives "()", but the grade object itself must exist.
				for (int j = 0; j < mc.getIntervenantCount(); j++) {
					IntervenantMc intervMc = mc.getIntervenant(j);
					Agent intervenantAgent = intervMc.getAgent();

					if (j > 0) {
						intervenant.append(", ");
					}
					intervenant.append(intervenantAgent.getNom());
					intervenant.append(" ");
					intervenant.append(intervenantAgent.getPrenom());
					
					Grade grade = intervenantAgent.getGrade();
					intervenant.append('(').append(emptyIfNull(grade.getLibelle())).append(')');
				}

				String referenceProcedure = DocumentProviderUtil.notNull(mc.getReferenceProcedure());

				// On remplit la table en utilisant les variables remplies au
				// dessus
				String[] listMcValues = new String[] { numFiche, natureFait, dateFait, heureFait, lieu, expose, suiteComplementaire, identite, nomRedacteur, intervenant.toString(), referenceProcedure, observation, plainte, origine, _sSecteur
				};
				// One row per record, added in the order the list iterates.
				pDocument.addRow("listmc", listMcColumnNames, listMcValues);

			}

		} catch (DataAccessException e) {
			// Any record failing aborts the loop; rows added for earlier records were already sent
			// to the document.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}

	/**
	 * Turns null into an empty string for concatenated cell text.
	 */
	private String emptyIfNull(String string) {
		return (string == null) ? "" : string;
	}

	// ---------------------------------------------------------

	protected String getDocumentTemplateKey() {
		// Key that selects the "ListeMc" template.
		return "ListeMc"; // NOI18N
	}

}
