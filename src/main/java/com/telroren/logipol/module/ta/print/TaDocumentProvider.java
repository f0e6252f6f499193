/*
 * Fills the "Ta" print template for a single Ta. fillDocument replaces each TA_* tag with a
 * formatted value read from the Ta held since construction. It then passes the exoneration text to
 * exoneration and the identity list to addTaIdentite. Dates go through the IDateFormat taken from
 * the context and amounts through CurrencyUtil. Optional groups (cancellation, OMP transmission,
 * payment, exoneration) fall back to empty strings or default text when their date is unset.
 * Data-access and authorization failures raised by the model getters are rethrown as
 * ImpressionException.
 */
package com.telroren.logipol.module.ta.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaIdentite;

import java.util.Iterator;
import java.util.List;

public class TaDocumentProvider extends AbstractDocumentProvider {

	/**
	 * Must be non-null, because fillDocument reads it without a check.
	 */
	private Ta m_ta;
	
	/**
	 * Runs when the instance is created, after super(context) returns and before m_ta is assigned,
	 * so it depends only on the context passed to the superclass constructor.
	 */
	IDateFormat dateFormat = (IDateFormat)getContext().get(IDateFormat.class);

	public TaDocumentProvider(IContext context, Ta ta) {
		super(context);
		m_ta = ta;
	}

	protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
		
		try {
			String dateInfractionAF = "";
			String dateAnnulationAF = "";
			String agentAnnulationAF = "";
			String motifAnnulationAF = "";
			String dateOMPAF = "";
			String datePaiementAF = "";
			// Each optional date follows the same pattern: its local stays "" unless the date is
			// set, and the tag is replaced in both cases.
			if(m_ta.getDateInfraction() != null){
				dateInfractionAF = dateFormat.formatDate(m_ta.getDateInfraction().getTime());
			}
			document.replaceTag("TA_DATE_INFRACTION", dateInfractionAF);
			// The cancellation agent and reason are read only when the cancellation date is set,
			// so getAgentAnnulation() must be non-null in that case; without a date all three tags
			// receive "".
			if(m_ta.getDateAnnulation() != null){
				dateAnnulationAF = dateFormat.formatDate(m_ta.getDateAnnulation().getTime());
				agentAnnulationAF = m_ta.getAgentAnnulation().getNom()+" "+m_ta.getAgentAnnulation().getPrenom();
				motifAnnulationAF = m_ta.getMotifAnnulation();
			}
			document.replaceTag("TA_DATE_ANNULATION", 			dateAnnulationAF);
			document.replaceTag("TA_AGENT_ANNULATION", 			agentAnnulationAF);
			document.replaceTag("TA_MOTIF_ANNULATION", 			motifAnnulationAF);
			String ompLibelle 	= "";
			String ompCode 		= "";
			// The OMP label and authority code depend on the transmission date, not on getOmp()
			// itself, so a Ta with a transmission date must also have an OMP.
			if(m_ta.getDateTransmitionOmp() != null){
				ompLibelle	= m_ta.getOmp().getLibelle();
				dateOMPAF 	= dateFormat.formatDate(m_ta.getDateTransmitionOmp().getTime());
				ompCode		= m_ta.getOmp().getCodeAutorite();
			}
			document.replaceTag("TA_DATE_OMP", 		dateOMPAF);
			document.replaceTag("TA_OMP", 			ompLibelle);
			document.replaceTag("TA_CODE_OMP", 		ompCode);
			if(m_ta.getDatePaiement() != null){
				datePaiementAF = dateFormat.formatDate(m_ta.getDatePaiement().getTime());
			}
			document.replaceTag("TA_DATE_PAIEMENT", datePaiementAF);
			// The agent is optional here: a missing agent gives "" for both name and registration
			// number, and a present one prints as nom and prenom joined by one space.
			Agent agent = m_ta.getAgent();
			document.replaceTag("TA_AGENT", 				agent != null ? agent.getNom()+ " "+ agent.getPrenom() : "");
			document.replaceTag("TA_AGENT_MATRICULE", 		agent != null ? agent.getMatricule() : "");
			// From here to TA_ETAT, the service, nature, vehicle type, brand, tariff, country,
			// town and street are dereferenced without checks, so each must be set on the Ta.
			document.replaceTag("TA_SERVICE", 				m_ta.getService().getLibelle());
			document.replaceTag("TA_NUMERO", 				m_ta.getNumTa());
			document.replaceTag("TA_NUM_NATINF", 			m_ta.getNatureInfractions().getCodeNatinf());			
			document.replaceTag("TA_NATINF", 				m_ta.getNatureInfractions().getQualifSimplifiee());	
			// Prints "OUI" only when the offence carries a point loss and getRetraitPoint() is
			// true. The list export prints getRetraitPoint() directly, so the two documents can
			// disagree for the same Ta.
			document.replaceTag("TA_RETRAIT_POINTS", 		(m_ta.getRetraitPoint() && m_ta.getNatureInfractions().getRetraitPoints()) ? "OUI" : "NON"); 
			document.replaceTag("TA_IMMAT_ETRANGERE", 		m_ta.getImmatriculationEtrangere() ? "OUI" : "NON");
			document.replaceTag("TA_IMMATRICULATION", 		m_ta.getImmatriculation());
			// Speeds print in their String.valueOf form, with no unit.
			document.replaceTag("TA_VITESSE_RETENU", 		String.valueOf(m_ta.getVitesseRetenue()));
			document.replaceTag("TA_VITESSE_AUTORISE", 		String.valueOf(m_ta.getVitesseAutorisee()));
			document.replaceTag("TA_TYPE_VEHICULE", 		m_ta.getTypeVehicule().getLibelle());
			document.replaceTag("TA_MARQUE_VEHICULE", 		m_ta.getMarqueVehicule().getLibelle());
			// The tariff amount is always formatted, while the received amount below is blanked
			// when zero.
			document.replaceTag("TA_TARIF", 				CurrencyUtil.format(m_ta.getTarif().getMontantAfE()));
			document.replaceTag("TA_CAS", 					m_ta.getTarif().getCas());
			document.replaceTag("TA_PAYS", 					m_ta.getPays().getNom());
			String montantPercuAF = "";
			// A received amount of exactly 0 prints as an empty cell rather than a formatted zero;
			// any other value, negative included, goes through CurrencyUtil.format.
			if(m_ta.getMontantPercu() != 0)	 montantPercuAF  = CurrencyUtil.format(m_ta.getMontantPercu());
			document.replaceTag("TA_MONTANT_PERCU", 		montantPercuAF);
			document.replaceTag("TA_VILLE",					m_ta.getVille().getLibelleVille());
			document.replaceTag("TA_CP", 					m_ta.getCodePostal());
			document.replaceTag("TA_RUE", 					m_ta.getRue().getLibelleClair());
			document.replaceTag("TA_NUM_RUE", 				m_ta.getNumVoie());
			document.replaceTag("TA_ETAT", 					m_ta.getStatusEnClair());
			//Exoneration
			exoneration(m_ta, dateFormat, document);			
			// Identité
			addTaIdentite(document, m_ta.getListIdentites());

		} catch (DataAccessException e) {
			// The model getters can throw these two checked exceptions; wrapping both lets
			// fillDocument declare only ImpressionException.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}
	/**
	 * Génération de l'état de l'exonération à partir de son état.
	 * @param ta
	 * @param dateFormat
	 * @param document
	 */
	private void exoneration(Ta ta, IDateFormat dateFormat, Document document) {
		// The default text is kept when there is no request date. Otherwise the text grows line by
		// line: request date and reason first, then, only once a response date is set, "positive"
		// or "négative" from getStatusExoneration() with its date and the response text. A request
		// without a response gives two lines, and one with a response gives four.
		String res = "Pas de demande d'éxoneration pour ce TA";
		if(ta.getDateDemandeExoneration() != null){
			res = "Demande d'éxoneration en date du : "+dateFormat.formatDate(ta.getDateDemandeExoneration())+".";
			res = res +"\nPour le motif suivant : "+ta.getMotifDemandeExoneration();
			if(ta.getDateReponseExoneration() != null){
				String status = "négative";
				if(ta.getStatusExoneration()) status = "positive";
				res = res +"\nRéponse "+status+" en date du : "+dateFormat.formatDate(ta.getDateReponseExoneration())+".";
				res = res +"\n"+ta.getReponseExoneration();
			}
		}
		document.replaceTag("TA_ETAT_EXONERATION", res);
	}
	/**
	 * Ajout de la liste des Identité.
	 * @param document
	 * @param listIdentite
	 * @throws ImpressionException
	 */
	public void addTaIdentite(Document document, List listIdentite) throws ImpressionException {
		// Shadows the field of the same name with a new lookup from the context.
		IDateFormat dateFormat = (IDateFormat)getContext().get(IDateFormat.class);
		try{
			//Definition des colonnes de la table
			String[] tColumns = {	"IDENT_NOM", "IDENT_PRENOM", "IDENT_DATE_NAISS", "IDENT_ADRESSE", 
					"IDENT_PERMIS_NUMERO", "IDENT_PERMIS_PREFECTURE" , "IDENT_PERMIS_RESTRICTION", 
					"IDENT_PERMIS_CATEGORIE", "IDENT_PERMIS_DATE_OBTENTION", "IDENT_PERMIS_DATE_VAL_DEBUT", "IDENT_PERMIS_DATE_VAL_FIN"};
			//Si aucune identite, on renseigne les colonnes à vide
			if(listIdentite.size() == 0){
				// With no identity, each of the eleven IDENT_* tags (the same names as tColumns)
				// is replaced by "" one by one, and no LISTE_IDENTITE row is added; listIdentite
				// must be non-null for size() to run.
				document.replaceTag("IDENT_NOM", "");
				document.replaceTag("IDENT_PRENOM", "");
				document.replaceTag("IDENT_DATE_NAISS", "");
				document.replaceTag("IDENT_ADRESSE", "");
				document.replaceTag("IDENT_PERMIS_NUMERO", "");
				document.replaceTag("IDENT_PERMIS_PREFECTURE", "");
				document.replaceTag("IDENT_PERMIS_RESTRICTION", "");
				document.replaceTag("IDENT_PERMIS_CATEGORIE", "");
				document.replaceTag("IDENT_PERMIS_DATE_OBTENTION", "");
				document.replaceTag("IDENT_PERMIS_DATE_VAL_DEBUT", "");
				document.replaceTag("IDENT_PERMIS_DATE_VAL_FIN", "");
			}else{
				//Sinon une table des identités est ajoutée
				for(Iterator iter = listIdentite.iterator();iter.hasNext();){
					// Each element must be a TaIdentite; the raw List gives no compile-time check,
					// so any other type throws ClassCastException here.
					TaIdentite data =(TaIdentite) iter.next();
					String dateNaissance = "";
					if(data.getDateNaissance() != null){
						dateNaissance = dateFormat.formatDate(data.getDateNaissance().getTime());
					}
					//Récupération des propriétés du permis
					String permisDateObtention 	= "";
					String permisValiditeDebut 	= "";
					String permisValiditeFin 	= "";
					String permisCategorie 		= "";
					String permisRestriction	= "";
					String permisNumero 		= "";
					String permisDepartement	= "";
					// Licence fields stay "" without a licence. With one, the category is read
					// without a check, and so is the department unless the licence is foreign. A
					// foreign licence prints "Etranger" in the prefecture column, and a null
					// restriction stays "".
					if(data.getPermisConduire() != null){
						permisDateObtention 	= format(data.getPermisConduire().getPermisDateObtention());
						permisValiditeDebut 	= format(data.getPermisConduire().getPermisValideDebut());
						permisValiditeFin 		= format(data.getPermisConduire().getPermisValideFin());
						permisCategorie 		= data.getPermisConduire().getCategoriePermis().getLibelle();
						if(data.getPermisConduire().getPermisRestriction() != null){
							permisRestriction 		= data.getPermisConduire().getPermisRestriction();
						}
						permisNumero 			= data.getPermisConduire().getPermisNumero();
						if(data.getPermisConduire().isPermisEtranger()){
							permisDepartement = "Etranger";
						}else{
							permisDepartement 		= data.getPermisConduire().getDepartement().getLibelle();
						}
					}
					//Récupération des propriétés de l'identité
					String nom	 		= "";
					if(data.getNom() != null) nom 				= data.getNom();
					String prenom 		= "";
					if(data.getPrenom() != null) prenom 			= data.getPrenom();
					String ville 	 	= ""; 
					if(data.getVille() != null) ville 			=  data.getVille();
					String codePostal 	= "";
					if(data.getCodePostal() != null) codePostal 	= data.getCodePostal();
					String libelleRue 	= "";
					if(data.getLibelleVoie() != null) libelleRue 		= data.getLibelleVoie();
					String numRue 		= "";
					if(data.getNumVoie() != null) numRue 		= data.getNumVoie();
					// Parts are joined with single spaces even when empty; for example, only the
					// town "Lyon" gives "  Lyon ", with two leading spaces and one trailing.
					String adresse 		= numRue+" "+libelleRue+" "+ville+" "+codePostal;
					//Assemblage dans un tableau
					String[] row = { nom, prenom, dateNaissance, adresse,
							permisNumero, permisDepartement, permisRestriction, permisCategorie, permisDateObtention,
							permisValiditeDebut, permisValiditeFin
					};
					// Both arrays are literals of eleven entries and must keep the same order,
					// since position i of row fills column tColumns[i]; the check catches a change
					// to the length of one but not the other, at the first identity.
					if(row.length != tColumns.length){
						throw new RuntimeException("Nombre de valeur incompatible.");
					}
					// Adds one table row per identity, in list order.
					document.addRow("LISTE_IDENTITE", tColumns, row);
				}
			}
		}catch(DataAccessException ex){
			throw new ImpressionException(ex);
		}catch(UnauthorizedOperationException ex){
			throw new ImpressionException(ex);
		}
	}

	/**
	 * Template key for the single-Ta document; the list export uses "ListeTa".
	 */
	protected String getDocumentTemplateKey() {
		return "Ta";
	}
}
