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

import java.util.Iterator;
import java.util.List;

/**
 * Provider pour une liste d'AppelTelephonique.
 * 
 */
public class AppelTelephoniqueListeDocumentProvider extends AbstractDocumentProvider {

	/**
	 * Liste d'AppelTelephonique devant être utilisés comme source de donnée dans la méthode
	 * {@link #fillDocument(Document, IProgressMonitor)}.
	 * 
	 * @see #fillDocument(Document, IProgressMonitor)
	 */
	private List m_lstAppel;

	/**
	 * Constructeur par défaut.
	 * 
	 * @param context
	 *            Contexte à utiliser pour la génration du document,
	 * @param lstAppel
	 *            Liste d'applels téléphoniques devant être utilisé pour générer ce document.
	 */
	public AppelTelephoniqueListeDocumentProvider(IContext context, List lstAppel) {
		super(context);
		m_lstAppel = lstAppel;
	}

	/**
	 * Remplit le document passé en paramètre avec les données de la liste des AppelTelephonique.
	 * 
	 * @param progressMonitor
	 *            Moniteur de progression, peut valoire <code>null</code>.
	 */
	protected void fillDocument(Document document, IProgressMonitor progressMonitor)
			throws ImpressionException {

		// chargement du formatteur de date
		IDateFormat format = (IDateFormat) getContext().get(IDateFormat.class);

		try {
			// The order of these names must match the datas array built per row, since addRow
			// pairs them by position.
			String[] tagNames = new String[] { "NUMERO_FICHE", "DATE_SAISIE", "HEURE_SAISIE",
					"AGENT_REDACTEUR", "INTERVENANTS", "DATE_APPEL", "HEURE_APPEL", "OBJET", "MOTIF",
					"SUITE_DONNEE", "LIEU", "INTERLOCUTEUR_NOM", "INTERLOCUTEUR_PRENOM",
					"INTERLOCUTEUR_ADRESSE", "INTERLOCUTEUR_VILLE", "INTERLOCUTEUR_CODE_POSTAL",
					"INTERLOCUTEUR_TELEPHONE" };

			// Each call adds one row to the "listappel" table, in list order; an empty list adds
			// no rows and a null list throws.
			for (Iterator iter = m_lstAppel.iterator(); iter.hasNext();) {
				AppelTelephonique appel = (AppelTelephonique) iter.next();

				String numeroFiche = appel.getIdentifiant();
				String dateSaisie = format.formatDate(appel.getHoroDateModification());
				String heureSaisie = format.formatTime(appel.getHoroDateModification());
				String agentRedacteur = appel.getAgent().getNom();
				// This list template has an INTERVENANTS column but no field feeds it, so it is
				// always blank.
				String intervenants = "";
				String dateAppel = format.formatDate(appel.getDateAppel());
				String heureAppel = format.formatTime(appel.getDateAppel());
				String objet = appel.getObjetAppel();
				String motif = appel.getDescription();
				String suiteDonnee = appel.getSuiteDonnee();
				// A call without a street or agent throws a NullPointerException here and aborts
				// the whole list, not just one row.
				String lieu = appel.getRue().getLibelleClair();
				String interlocuteurNom = appel.getNom();
				String interlocuteurPrenom = appel.getPrenom();
				// Concatenation du numéro de voie et du libellé de la voie.
				String interlocuteurAdresse = new StringBuffer().append(
						appel.getNumVoie()).append(" ").
						append(appel.getLibelleRue()).toString();

				String interlocuteurVille = appel.getCommune();
				String interlocuteurCp = appel.getCodePostal();
				String interlocuteurTelephone = appel.getTelephone();

				String[] datas = new String[] { numeroFiche, dateSaisie, heureSaisie, agentRedacteur,
						intervenants, dateAppel, heureAppel, objet, motif, suiteDonnee, lieu,
						interlocuteurNom, interlocuteurPrenom, interlocuteurAdresse, interlocuteurVille,
						interlocuteurCp, interlocuteurTelephone };
				// Both arrays hold seventeen entries; adding a tag means adding its value at the
				// same index.
				document.addRow("listappel", tagNames, datas);

			}

		} catch (DataAccessException e) {
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}

	}

	protected String getDocumentTemplateKey() {
		return "ListeAppelTelephonique";
	}

}
