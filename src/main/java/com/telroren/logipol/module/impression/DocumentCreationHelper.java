package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProduct;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;

/**
 * Cette classe contient des methodes servant a initialiser les informations de
 * base des interventions et des intercomms.
 * 
 * ----------------- à revoir, gestion des postes non implémentée.
 * --------------------------------
 * 
 */
abstract class DocumentCreationHelper {
	
	/**
	 * Cette methode ajoute les informations generales de creation de document a
	 * l'objet document donne en parametre et les retourne.
	 * 
	 * @param session
	 *            la session en cours.
	 * @param document
	 *            le document a completer.
	 * @return le document complete des informations generales.
	 */
	public static Document addGeneralInfo(IContext session, Document document)
			throws ImpressionException {
		
		// Every object comes from the session context; a missing entry makes the dereferences
		// below throw NullPointerException, which is not wrapped in ImpressionException.
		BusinessObjectManager bom = (BusinessObjectManager) session.get(BusinessObjectManager.class);
		ParametreSystemeAccessor accessorParametreSysteme = bom.getParametreSystemeAccessor();
		
		IProduct product = (IProduct) session.get(IProduct.class);
		Agent agent = (Agent) session.get("currentAgent");
		IDateFormat dateFormat = (IDateFormat) session.get(IDateFormat.class);
		
		try {
			document.replaceTag("LOGIPOL_VERSION", product.getFullName());
			document.replaceTag("SESSION_UTILISATEUR", agent.getNom());
			document.replaceTag("SESSION_DATE", dateFormat.formatDate(System.currentTimeMillis()));
			
			document.replaceTag("PM_DENOMINATION",
					accessorParametreSysteme.getValue("pm.denomination"));
			document.replaceTag("PM_CODE_INSEE",
					accessorParametreSysteme.getValue("pm.codeINSEE"));
			document.replaceTag("PM_NOM_MAIRE",
					accessorParametreSysteme.getValue("pm.nomDuMaire.nom"));
			document.replaceTag("PM_PRENOM_MAIRE",
					accessorParametreSysteme.getValue("pm.nomDuMaire.prenom"));
			document.replaceTag("PM_ADJOINT_MAIRE",
					accessorParametreSysteme.getValue("pm.adjointAuMaire.nom"));
			document.replaceTag("PM_ADJOINT_MAIRE_PRENOM",
					accessorParametreSysteme.getValue("pm.adjointAuMaire.prenom"));
			document.replaceTag("PM_CHEF_POSTE",
					accessorParametreSysteme.getValue("pm.chefDePoste.nom"));
			document.replaceTag("PM_CHEF_POSTE_PRENOM",
					accessorParametreSysteme.getValue("pm.chefDePoste.prenom"));
			document.replaceTag("PM_ADJOINT_CHEF_POSTE",
					accessorParametreSysteme.getValue("pm.adjointChefDePoste.nom"));
			document.replaceTag("PM_ADJOINT_CHEF_POSTE_PRENOM", accessorParametreSysteme
					.getValue("pm.adjointChefDePoste.prenom"));
			// Address and complement are joined by a newline; the PDF generator turns "\n" into
			// <br />. A null part is written as "null".
			document.replaceTag("PM_ADRESSE", new StringBuffer().append(
					accessorParametreSysteme.getValue("pm.adresse")).append("\n").append(
					accessorParametreSysteme.getValue("pm.adresseComplement")).toString());
			document.replaceTag("PM_BOITE_POSTAL",
					accessorParametreSysteme.getValue("pm.boitePostale"));
			document.replaceTag("PM_CODE_POSTAL",
					accessorParametreSysteme.getValue("pm.codePostal"));
			document.replaceTag("PM_TELEPHONE",
					accessorParametreSysteme.getValue("pm.telephone"));
			document.replaceTag("PM_TELECOPIE",
					accessorParametreSysteme.getValue("pm.fax"));
			// PM_VILLE and PM_COMMUNE both take pm.ville.
			document.replaceTag("PM_VILLE",
					accessorParametreSysteme.getValue("pm.ville"));
			document.replaceTag("PM_COMMUNE",
					accessorParametreSysteme.getValue("pm.ville"));
			document.replaceTag("PM_DEPARTEMENT",
					accessorParametreSysteme.getValue("pm.departement"));
			
		} catch (DataAccessException e) {
			// Both data access and authorization failures are wrapped so callers handle a single
			// ImpressionException type.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
		
		return document;
	}
	
	/**
	 * Cette methode ajoute les informations associees avec la ville donnee en
	 * parametre dans le document donne en parametre.
	 * 
	 * @param context
	 *            la session en cours.
	 * @param document
	 *            le document a remplir,
	 * @param ville
	 *            la ville donnee en parametre.
	 */
	public static void addIntercommVille(IContext context, Document document, Ville ville)
			throws ImpressionException {
		
		// Each value from ville is handed to replaceTag as is; no null check is made here.
		document.replaceTag("VILLE_DEPARTEMENT", ville.getDepartement());
		document.replaceTag("VILLE_NOM", ville.getLibelleVille());
		document.replaceTag("VILLE_CODE_POSTAL", ville.getCodePostal());
		document.replaceTag("VILLE_CODE_INSEE", ville.getCodeInsee());
		document.replaceTag("VILLE_NOM_MAIRE", ville.getNomMaire());
		document.replaceTag("VILLE_PRENOM_MAIRE", ville.getPrenomMaire());
		document.replaceTag("VILLE_NOM_ADJOINT", ville.getNomAdjoint());
		document.replaceTag("VILLE_PRENOM_ADJOINT", ville.getPrenomAdjoint());
		// Street number and name are joined by one space.
		document.replaceTag("VILLE_MAIRIE_ADRESSE", new StringBuffer().append(ville.getNumVoie())
				.append(" ").append(ville.getLibelleVoie()).toString());
		// VILLE_MAIRIE_CODE_POSTAL repeats the city postal code.
		document.replaceTag("VILLE_MAIRIE_CODE_POSTAL", ville.getCodePostal());
		document.replaceTag("VILLE_MAIRIE_TELEPHONE", ville.getTelephone());
		document.replaceTag("VILLE_MAIRIE_TELECOPIE", ville.getFax());
	}
	
	/**
	 * Cette methode devrait ajouter les informations associees avec le poste
	 * donne en parametre dans le document donne en parametre. Elle n'est pas
	 * encore implementee.
	 * 
	 * @param session
	 *            la session en cours.
	 * @param document
	 *            le document a remplir,
	 * @param rue
	 *            le poste donne en parametre.
	 */
	public static void addIntercommPoste(IContext session, Document document, Rue rue)
			throws ImpressionException {
		// Leaves the document untouched and only prints a message.
		System.out.println("La gestion des postes est a revoir, fonction non implémentée... voir avec ab");
	}
}
