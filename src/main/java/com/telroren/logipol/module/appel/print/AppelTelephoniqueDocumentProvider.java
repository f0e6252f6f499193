/*
 * Fills a print document for one telephone call. The constructor stores the call and the context.
 * `fillDocument` replaces each named tag of the document with a value read from that call, and
 * dates and times are rendered by the `IDateFormat` taken from the context. Data access and
 * authorization failures raised while reading the call are rethrown as `ImpressionException`, so
 * callers handle a single exception type.
 */
package com.telroren.logipol.module.appel.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.model.DataAccessException;

/**
 * Provider pour un AppelTelephonique unique.
 */
public class AppelTelephoniqueDocumentProvider extends AbstractDocumentProvider {

	/**
	 * Appel téléphonique utilisé comme source de donnée dans la méthode
	 * {@link #fillDocument(Document, IProgressMonitor)}.
	 * 
	 * @see {@link #fillDocument(Document, IProgressMonitor)}.
	 */
	private AppelTelephonique m_appelTelephonique;

	/**
	 * Constructeur par défaut.
	 * 
	 * @param context
	 *            Contexte à utiliser pour la génration du document,
	 */
	public AppelTelephoniqueDocumentProvider(IContext context,
			AppelTelephonique appelTelephonique) {
		super(context);
		// The call is only stored here and is read later, when `fillDocument` runs.
		m_appelTelephonique = appelTelephonique;

	}

	/**
	 * Remplit le document passé en paramètre avec les données de l'appel
	 * téléphonique.
	 * 
	 * @param progressMonitor
	 *            Moniteur de progression, peut valoire <code>null</code>.
	 */
	protected void fillDocument(Document document,
			IProgressMonitor progressMonitor) throws ImpressionException {

		// Chargement du formatteur de date
		IDateFormat format = (IDateFormat) getContext().get(
				IDateFormat.class);

		try {
			// fill document

			document.replaceTag("NUMERO_FICHE", m_appelTelephonique
					.getIdentifiant());

			// The saisie tags both use the last modification timestamp: one call formats its date
			// part and the other its time part.
			document.replaceTag("DATE_SAISIE", format
					.formatDate(m_appelTelephonique.getHoroDateModification()));
			document.replaceTag("HEURE_SAISIE", format
					.formatTime(m_appelTelephonique.getHoroDateModification()));

			document.replaceTag("AGENT_REDACTEUR", m_appelTelephonique
					.getAgent().getNom());

			// The call's own date feeds `DATE_APPEL` and `HEURE_APPEL` in the same two-step way.
			document.replaceTag("DATE_APPEL", format
					.formatDate(m_appelTelephonique.getDateAppel()));
			document.replaceTag("HEURE_APPEL", format
					.formatTime(m_appelTelephonique.getDateAppel()));

			document.replaceTag("OBJET", m_appelTelephonique.getObjetAppel());
			document.replaceTag("MOTIF", m_appelTelephonique.getDescription());
			document.replaceTag("SUITE_DONNEE", m_appelTelephonique
					.getSuiteDonnee());

			// `LIEU` and `PM_COMMUNE` both start from the call's street: `LIEU` takes the street's
			// label, while `PM_COMMUNE` goes one level further to the street's city.
			document.replaceTag("LIEU", m_appelTelephonique.getRue()
					.getLibelleClair());

			document.replaceTag("INTERLOCUTEUR_NOM", m_appelTelephonique
					.getNom());

			document.replaceTag("INTERLOCUTEUR_PRENOM",
					m_appelTelephonique.getPrenom());

			// The interlocutor address is built from the way number and the street label joined by
			// a single space.
			document.replaceTag("INTERLOCUTEUR_ADRESSE",
					new StringBuffer().append(
							m_appelTelephonique.getNumVoie()).append(" ")
							.append(m_appelTelephonique.getLibelleRue())
							.toString());
			document.replaceTag("INTERLOCUTEUR_VILLE", m_appelTelephonique
					.getCommune());
			document.replaceTag("INTERLOCUTEUR_CODE_POSTAL", m_appelTelephonique
					.getCodePostal());
			document.replaceTag("INTERLOCUTEUR_TELEPHONE", m_appelTelephonique
					.getTelephone());
			
			document.replaceTag("PM_COMMUNE", m_appelTelephonique
					.getRue().getVille().getLibelleVille());
			// A street may have no sector, and in that case `SECTEUR` is replaced with an empty
			// string so the tag still receives a value.
			if(m_appelTelephonique.getRue().getSecteur()!= null){
				document.replaceTag("SECTEUR", m_appelTelephonique
						.getRue().getSecteur().getSecteur());
			}
			else{
				document.replaceTag("SECTEUR","");
			}
			

		} catch (DataAccessException e) {
			// Both checked exceptions become the cause of an `ImpressionException`, the only
			// checked exception `fillDocument` declares.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}

	}

	/**
	 * Returns the fixed key of this single-call document, which differs from the key returned by
	 * the list provider.
	 */
	protected String getDocumentTemplateKey() {
		return "AppelTelephonique";
	}

}
