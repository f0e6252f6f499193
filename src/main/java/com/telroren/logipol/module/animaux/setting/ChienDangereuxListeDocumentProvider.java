/*
 * Fills a printable document with one row per dangerous dog from the list given to the
 * constructor, all in the table "listeChienDangereux". Dates are formatted with the IDateFormat
 * taken from the context, and null strings become empty cells. Each row's values line up by
 * position with columnsNames. Data access or authorization failures while reading a dog are
 * rethrown as ImpressionException, and getDocumentTemplateKey names the template the rows fill.
 */
package com.telroren.logipol.module.animaux.setting;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.ChienAssurance;
import com.telroren.logipol.model.ChienCertificat;
import com.telroren.logipol.model.ChienIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.model.Race;

import java.util.List;

public class ChienDangereuxListeDocumentProvider extends AbstractDocumentProvider {

	/**
	 * Each element is cast to IChienDangereux in fillDocument, so any other element type raises
	 * ClassCastException there; the list reference is stored as given.
	 */
	private List m_listChienDangereux;

	public ChienDangereuxListeDocumentProvider(IContext context, List listChienDangereux) {
		super(context);
		m_listChienDangereux = listChienDangereux;
	}

	protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException {
		IDateFormat f = (IDateFormat) getContext().get(IDateFormat.class);

		// The 19 names must stay in the same order as the 19 values built for each row below,
		// because a row is matched to its columns by position.
		String[] columnsNames = new String[] { "CATEGORIE", "DATE_SAISIE", "NUMERO_FICHE", "DOSSIER_CLOS",
				"STATUT_CASIER", "CHIEN_DATE_NAISSANCE", "CHIEN_NOM", "CHIEN_RACE", "CHIEN_TATOUAGE",
				"DECL_DATE_VACCINATION", "DECL_DATE_STERILISATION", "DECL_DATE_TATOUAGE", "DECL_VALIDITE_ASSURANCE",
				"PROP_IDENTITE_NOM_PRENOM", "PROP_IDENTITE_ADRESSE", "PROP_IDENTITE_TELEPHONE",
				"PROP_IDENTITE_COMMUNE", "PROP_IDENTITE_CP", "RAISON_CLOTURE" };

		String table = "listeChienDangereux";

		try {
			for (int i = 0; i < m_listChienDangereux.size(); i++) {
				IChienDangereux chien = (IChienDangereux) m_listChienDangereux.get(i);
				IChienDangereux.StatusCasier statusCasier = chien.getStatusCasier();
				Race race = chien.getRace();
				// Each lookup may return null when no certificate of that type exists, and the
				// matching cell is then left empty.
				ChienCertificat tatouage = chien.getLastChienCertificatForType(ChienCertificat.TATOUAGE);
				ChienCertificat vaccination = chien.getLastChienCertificatForType(ChienCertificat.VACCINATION_RABIQUE);
				ChienCertificat sterilisation = chien.getLastChienCertificatForType(ChienCertificat.STERILISATION);
				ChienAssurance assurance = chien.getLastChienAssurance();
				ChienIdentite proprietaire = chien.getProprietaire();
				// format turns a null part into an empty string, so a nom "X" with a null prenom
				// gives "X " and not "X null".
				String nomprenom = new StringBuffer().append(format(proprietaire.getNom())).append(" ").append(
						format(proprietaire.getPrenom())).toString();
				String adresse = new StringBuffer().append(format(proprietaire.getNumVoie())).append(" ").append(
						format(proprietaire.getLibelleVoie())).toString();
				String cp = format(proprietaire.getCodePostal());
				String ville = format(proprietaire.getVilleName());
				String telephone = format(proprietaire.getTelephone());
				// Stays empty for open files; the closing reason is read only when the file is
				// closed.
				String raisonCloture = "";
				if (chien.isDossierClos()) {
					raisonCloture = chien.getRaisonCloture().getLibelle();
				}
				// Any dog that is not category 1 is printed as "2", and a closed file is marked
				// "X".
				doc
						.addRow(
								table,
								columnsNames,
								new String[] {
										chien.isCategory1() ? "1" : "2",
										f.formatDate(chien.getDateSaisie()),
										format(chien.getIdentifiant()),
										chien.isDossierClos() ? "X" : "",
										format(statusCasier == null ? "" : statusCasier.getLibelle()),
										f.formatDate(chien.getDateDeNaissance()),
										format(chien.getNomChien()),
										format(race.getLibelle()),
										format(chien.getTatouage()),
										vaccination == null ? "" : f.formatDate(vaccination.getDateCertificat()),
										sterilisation == null ? "" : f.formatDate(sterilisation.getDateCertificat()),
										tatouage == null ? "" : f.formatDate(tatouage.getDateCertificat()),
										assurance == null ? "" : f.formatDate(assurance.getValidite()),
										nomprenom,
										adresse,
										telephone,
										ville,
										cp,
										raisonCloture,
								});
			}
		} catch (DataAccessException e) {
			// Both checked failures are wrapped so that callers of fillDocument only have to
			// handle ImpressionException.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}

	/**
	 * The key selects the print template that receives the "listeChienDangereux" rows.
	 */
	protected String getDocumentTemplateKey() {
		return "ListeChienDangereux";
	}

	/**
	 * Maps null to "" so that cells and concatenations never contain the text "null".
	 */
	private String format(String s) {
		if (s == null) {
			return "";
		} else {
			return s;
		}
	}

}
