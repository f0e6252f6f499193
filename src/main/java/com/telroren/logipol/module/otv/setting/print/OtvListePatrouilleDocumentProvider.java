/*
 * Builds the merge data for a patrol list of Otv records, with one row per Otv in the list given
 * to the constructor, written into the Document that fillDocument receives. fillDocument reads the
 * stored list in order and turns each record's dates, dwelling, yes/no flags, linked people and
 * monitoring firm into display strings. It then adds them as one row under the LISTE_PATROUILLE
 * table, against a fixed array of column names. The format helper turns null text into "" and
 * trims the rest. Data-access and authorisation errors raised while reading records are rethrown
 * as ImpressionException.
 */
package com.telroren.logipol.module.otv.setting.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvIdentite;

import java.util.Iterator;
import java.util.List;

/**
 * Each Otv becomes one merge row, and getDocumentTemplateKey names the template those rows are
 * merged into.
 */
public class OtvListePatrouilleDocumentProvider extends AbstractDocumentProvider {
	/**
	 * List de d'objets Otv
	 */
	private List m_lstOtv;

	/**
	 * Constructeur d'un document type liste des otv contitué des information de la fiche patrouille.
	 * 
	 * @param lstOtv liste des Otv
	 */
	public OtvListePatrouilleDocumentProvider(IContext ctx, List lstOtv) {
		// The context kept by the parent is read again in fillDocument through getContext() to
		// look up the date formatter.
		super(ctx);
		// Only the reference is stored, so the list is read when fillDocument runs, not when the
		// provider is built.
		m_lstOtv = lstOtv;
	}

	/**
	 * The column names and each row's values are matched by position, so cols and the values array
	 * passed to addRow must keep the same order and length. An empty list adds no rows.
	 */
	protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException {
		// The formatter is looked up from the context by its interface class and is used for the
		// creation, departure and return dates.
		IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

		// Both catch blocks cover every getter call inside the loop, so a failure on any record
		// stops the whole document.
		try {
			// On défini la table pour la fusion
			String libDocType = "LISTE_PATROUILLE";
			// On défini les nom des champs de la fusion
			String[] cols = new String[] { "DATE_SAISIE", "AGENT_REDACTEUR", "DATE_DEPART_VACANCE", "DATE_RETOUR_VACANCE", "NUMERO_FICHE", // Otv
					"HABITATION_TYPE", "HABITATION_NOM", "HABITATION_CODE_IMMEUBLE", "HABITATION_ADRESSE", // Habitation
					"HABITATION_SECTEUR", "HABITATION_CODE_POSTAL", "HABITATION_VILLE",
					"PROPRIETAIRE_NOM", "PROPRIETAIRE_PRENOM", // Propriétaire
					"PROPRIETAIRE_ADRESSE", "PROPRIETAIRE_VILLE", "PROPRIETAIRE_CODE_POSTAL",
					"PROPRIETAIRE_TELEPHONE",
					"PERS_AUTORISEE_NOM", "PERS_AUTORISEE_PRENOM", // Personne autorisée
					"PERS_AUTORISEE_ADRESSE", "PERS_AUTORISEE_VILLE", "PERS_AUTORISEE_CODE_POSTAL",
					"PERS_AUTORISEE_TELEPHONE",
					"PERS_INCIDENT_NOM", "PERS_INCIDENT_PRENOM", // Personne incident
					"PERS_INCIDENT_ADRESSE", "PERS_INCIDENT_VILLE", "PERS_INCIDENT_CODE_POSTAL",
					"PERS_INCIDENT_TELEPHONE",
					"CONTACT_ABSENCE_NOM", "CONTACT_ABSENCE_PRENOM", "CONTACT_ABSENCE_ADRESSE",//coordonnées à contacter en cas d'absence
					"CONTACT_ABSENCE_CODE_POSTAL", "CONTACT_ABSENCE_VILLE", "CONTACT_ABSENCE_TELEPHONE",
					"OBSERVATIONS", "AUTORISATION_PENETREE", "NOMBRE_CLEFS", "ALARME", "PIEGE", // Congé
					"ANIMAUX_CHIENS", "ANIMAUX_CHATS", "ANIMAUX_AUTRES", // Congé
					"SOCIETE_SURVEILLANCE_NOM", "SOCIETE_SURVEILLANCE_ADRESSE", // Etablissement de surveillance
					"SOCIETE_SURVEILLANCE_CODE_POSTAL", "SOCIETE_SURVEILLANCE_VILLE",
					"SOCIETE_SURVEILLANCE_TELEPHONE", "SOCIETE_SURVEILLANCE_FAX" };

			// Le document comprend une ligne par otv
			for (Iterator it = m_lstOtv.iterator(); it.hasNext();) {
				// The list is raw, so any element that is not an Otv fails with ClassCastException
				// here.
				Otv otv = (Otv) it.next();

				// Only the date part is printed, through formatDate on the Date taken from the
				// creation timestamp.
				String dateSaisie = dateFormat.formatDate(otv.getHoroDateCreation().getTime());
				Agent agent = otv.getHoroAgentCreation();
				// When no creating agent is set, the AGENT_REDACTEUR column stays empty instead of
				// failing.
				String agentNom = "";
				if (agent != null) {
					// The name is printed before the first name, with one space between them.
					agentNom = agent.getNom() + " " + agent.getPrenom();
				}
				String dateDepart = dateFormat.formatDate(otv.getDateDepart().getTime());
				String dateRetour = dateFormat.formatDate(otv.getDateRetour().getTime());
				String numeroFiche = otv.getIdentifiant();
				String habitationType = otv.getTypeHabitation().getLibelle();
				String habitationNom = otv.getNom();
				String codeImmeuble = otv.getCodeImmeuble();
				// The street number and street name are joined with one space, so a number of 12
				// and a street of "rue Haute" give "12 rue Haute".
				String habitationAdresse = otv.getNumVoie() + " " + otv.getLibelleVoie();
				String habitationVille = otv.getVille();
				// The sector stays empty when the street has no sector attached.
				String habitationSecteur = "";
				if (otv.getRue().getSecteur() != null)
					habitationSecteur = otv.getRue().getSecteur().getSecteur();
				String habitationCodePostal = otv.getCodePostal();
				String observations = "";
				if (otv.getObservations() != null)
					observations = otv.getObservations();
				String autorisationPenetree = "";
				// Boolean flags are printed as "Oui" or "Non" so the template gets readable text.
				// The same pattern is used for the alarm, traps, dogs and cats.
				if (otv.getAutorisationPenetrer())
					autorisationPenetree = "Oui";
				else
					autorisationPenetree = "Non";
				String nombreCles = "";
				// nombreCles holds the key count as decimal text, so a count of 3 gives "3".
				if (Long.toString(otv.getNombreCle()) != null)
					nombreCles = Long.toString(otv.getNombreCle());
				String alarme = "";
				if (otv.getAlarme())
					alarme = "Oui";
				else
					alarme = "Non";
				String piege = "";
				if (otv.getPieges())
					piege = "Oui";
				else
					piege = "Non";
				String animauxChien = "";
				if (otv.getAnimauxChien())
					animauxChien = "Oui";
				else
					animauxChien = "Non";
				String animauxChat = "";
				if (otv.getAnimauxChat())
					animauxChat = "Oui";
				else
					animauxChat = "Non";
				String animauxAutres = "";
				// A missing description of other animals prints as an empty cell.
				if (otv.getAnimauxAutresDescription() != null)
					animauxAutres = otv.getAnimauxAutresDescription();

				//Propriétaire
				String proprietaireNom = "";
				String proprietairePrenom = "";
				String proprietaireAdresse = "";
				String proprietaireVille = "";
				String proprietaireCodePostal = "";
				String proprietaireTelephone = "";
				String proprietaireTelephonePortable = "";
				String proprietaireEmail = "";
				List lstIdentites = otv.getListIdentites();
				OtvIdentite identiteProprietaire = null;
				// The whole identity list is scanned. Once a match is found, the fields are
				// refilled on every later pass, so if several identities are owners, the last one
				// in list order supplies the printed values.
				for (int i = 0; i < lstIdentites.size(); i++) {
					OtvIdentite identite = (OtvIdentite) lstIdentites.get(i);
					if (identite.getQualiteOtv().isProprietaire()) {
						identiteProprietaire = identite;
					}

					if (identiteProprietaire != null) {
						// format turns each null part into "" and trims the rest. If the street
						// number is null and the street is "rue Haute", the address becomes " rue
						// Haute".
						proprietaireNom = format(identiteProprietaire.getNom());
						proprietairePrenom = format(identiteProprietaire.getPrenom());
						String numVoie = format(identiteProprietaire.getNumVoie());
						String libelleVoie = format(identiteProprietaire.getLibelleVoie());
						proprietaireAdresse = numVoie + " " + libelleVoie;
						proprietaireVille = format(identiteProprietaire.getNomVille());
						proprietaireCodePostal = format(identiteProprietaire.getCodePostal());
						proprietaireTelephone = format(identiteProprietaire.getTelephone());
					}
				}

				//Personne autorisée
				String personneAutoriseeNom = "";
				String personneAutoriseePrenom = "";
				String personneAutoriseeAdresse = "";
				String personneAutoriseeVille = "";
				String personneAutoriseeCodePostal = "";
				String personneAutoriseeTelephone = "";
				String personneAutoriseeTelephonePortable = "";
				String personneAutoriseeEmail = "";
				// The same scan as for the owner, this time keeping the last identity whose role
				// marks it as an authorised person.
				List lstIdentitesAutorisee = otv.getListIdentites();
				OtvIdentite identiteAutorisee = null;
				for (int i = 0; i < lstIdentitesAutorisee.size(); i++) {
					OtvIdentite identiteTemp = (OtvIdentite) lstIdentitesAutorisee.get(i);
					if (identiteTemp.getQualiteOtv().isPersonneAutorise()) {
						identiteAutorisee = identiteTemp;
					}

					if (identiteAutorisee != null) {
						personneAutoriseeNom = format(identiteAutorisee.getNom());
						personneAutoriseePrenom = format(identiteAutorisee.getPrenom());
						String numVoie = format(identiteAutorisee.getNumVoie());
						String libelleVoie = format(identiteAutorisee.getLibelleVoie());
						personneAutoriseeAdresse = numVoie + " " + libelleVoie;
						personneAutoriseeVille = format(identiteAutorisee.getNomVille());
						personneAutoriseeCodePostal = format(identiteAutorisee.getCodePostal());
						personneAutoriseeTelephone = format(identiteAutorisee.getTelephone());
					}
				}

				//Personne à prévenir en cas d'incident
				String personneIncidentNom = "";
				String personneIncidentPrenom = "";
				String personneIncidentAdresse = "";
				String personneIncidentVille = "";
				String personneIncidentCodePostal = "";
				String personneIncidentTelephone = "";
				String personneIncidentTelephonePortable = "";
				String personneIncidentEmail = "";
				// The same scan, keeping the last identity whose role marks it as the person to
				// warn in case of an incident.
				List lstIdentitesIncident = otv.getListIdentites();
				OtvIdentite identiteIncident = null;
				for (int i = 0; i < lstIdentitesIncident.size(); i++) {
					OtvIdentite identiteTemp = (OtvIdentite) lstIdentitesIncident.get(i);
					if (identiteTemp.getQualiteOtv().isPersonnePrevenir()) {
						identiteIncident = identiteTemp;
					}

					if (identiteIncident != null) {
						personneIncidentNom = format(identiteIncident.getNom());
						personneIncidentPrenom = format(identiteIncident.getPrenom());
						String numVoie = format(identiteIncident.getNumVoie());
						String libelleVoie = format(identiteIncident.getLibelleVoie());
						personneIncidentAdresse = numVoie + " " + libelleVoie;
						personneIncidentVille = format(identiteIncident.getNomVille());
						personneIncidentCodePostal = format(identiteIncident.getCodePostal());
						personneIncidentTelephone = format(identiteIncident.getTelephone());
					}
				}

				//Coordonnées à contacter en cas d'absence
				String personneAbsenceNom = "";
				String personneAbsencePrenom = "";
				String personneAbsenceAdresse = "";
				String personneAbsenceVille = "";
				String personneAbsenceCodePostal = "";
				String personneAbsenceTelephone = "";
				String personneAbsenceTelephonePortable = "";
				String personneAbsenceEmail = "";
				// The same scan, keeping the last identity whose role marks it as the contact
				// while the owner is away.
				List lstIdentitesAbsence = otv.getListIdentites();
				OtvIdentite identiteAbsence = null;
				for (int i = 0; i < lstIdentitesAbsence.size(); i++) {
					OtvIdentite identiteTemp = (OtvIdentite) lstIdentitesAbsence.get(i);
					if (identiteTemp.getQualiteOtv().isAbsenceProprietaire()) {
						identiteAbsence = identiteTemp;
					}

					if (identiteAbsence != null) {
						personneAbsenceNom = format(identiteAbsence.getNom());
						personneAbsencePrenom = format(identiteAbsence.getPrenom());
						String numVoie = format(identiteAbsence.getNumVoie());
						String libelleVoie = format(identiteAbsence.getLibelleVoie());
						personneAbsenceAdresse = numVoie + " " + libelleVoie;
						personneAbsenceVille = format(identiteAbsence.getNomVille());
						personneAbsenceCodePostal = format(identiteAbsence.getCodePostal());
						personneAbsenceTelephone = format(identiteAbsence.getTelephone());
					}
				}

				//Etablissement de surveillance
				String establishmentName = "";
				String establishmentAdresse = "";
				String establishmentCodePostal = "";
				String establishmentVille = "";
				String establishmentTelephone = "";
				String establishmentTelecopie = "";
				String establishmentContact = "";
				String establishmentEmail = "";
				// Without a monitoring firm, all six SOCIETE_SURVEILLANCE columns are printed
				// empty.
				if (otv.getEtablissementSurveillance() != null) {
					establishmentName = format(otv.getEtablissementSurveillance().getRaisonSociale());
					String numVoie = format(otv.getEtablissementSurveillance().getNumVoie());
					String libelleVoie = format(otv.getEtablissementSurveillance().getLibelleVoie());
					establishmentAdresse = numVoie + " " + libelleVoie;
					establishmentCodePostal = format(otv.getEtablissementSurveillance().getCodePostal());
					establishmentVille = format(otv.getEtablissementSurveillance().getVille());
					establishmentTelephone = format(otv.getEtablissementSurveillance().getTelPro());
					establishmentTelecopie = format(otv.getEtablissementSurveillance().getTelFax());
				}
				// The values follow the cols array one for one. For the contact during absence,
				// for example, both list address, postal code, town, then telephone, so moving a
				// value without moving its column name shifts the data into the wrong fields.
				doc.addRow(libDocType, cols, new String[] { dateSaisie, agentNom, dateDepart, dateRetour, numeroFiche,
							habitationType, habitationNom, codeImmeuble,
							habitationAdresse, habitationSecteur, habitationCodePostal, habitationVille,
							proprietaireNom, proprietairePrenom,
							proprietaireAdresse, proprietaireVille, proprietaireCodePostal, proprietaireTelephone,
							personneAutoriseeNom, personneAutoriseePrenom,
							personneAutoriseeAdresse, personneAutoriseeVille, personneAutoriseeCodePostal,
							personneAutoriseeTelephone, personneIncidentNom,
							personneIncidentPrenom, personneIncidentAdresse, personneIncidentVille,
							personneIncidentCodePostal, personneIncidentTelephone,
							personneAbsenceNom, personneAbsencePrenom, personneAbsenceAdresse, personneAbsenceCodePostal,
							personneAbsenceVille, personneAbsenceTelephone,
							observations, autorisationPenetree, nombreCles, alarme, piege,
							animauxChien, animauxChat, animauxAutres,
							establishmentName, establishmentAdresse, establishmentCodePostal,
							establishmentVille, establishmentTelephone, establishmentTelecopie });

			}
		} catch (DataAccessException e) {
			// The data-access error is wrapped so that callers of fillDocument only have to handle
			// ImpressionException.
			throw new ImpressionException(e);
		}catch (UnauthorizedOperationException e) {
			// Authorisation failures while reading a record are wrapped the same way and also stop
			// the document.
			throw new ImpressionException(e);
		}
	}

	/**
	 * Cette méthode permet de créer une valeur "" si cette valeur n'existe pas
	 * 
	 * @param valeur
	 * @return la valeur sans espaces en début et fin, ou "" si elle est nulle
	 */
	private String format(String valeur) {
		// This returns "" for null and the trimmed text otherwise, so "  Martin " becomes
		// "Martin".
		if (valeur == null)
			return "";
		else
			return valeur.trim();
	}

	protected String getDocumentTemplateKey() {
		// The fixed key names the template that receives the LISTE_PATROUILLE rows.
		return "ListeOtvFichePatrouille";
	}
}
