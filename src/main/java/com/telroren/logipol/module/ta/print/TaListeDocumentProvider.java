/*
 * Fills the "ListeTa" print template with one LISTE_TA table row per Ta in the list given at
 * construction. Each row is built from the Ta's dates, agent, location, amounts, vehicle and
 * offence data. Dates go through the context's IDateFormat, the offence time through a local HH:mm
 * formatter, and amounts through CurrencyUtil. Optional references become "" when null.
 * Data-access and authorization failures from the getters are rethrown as ImpressionException.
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
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.TypeVehicule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TaListeDocumentProvider extends AbstractDocumentProvider {

	/**
	 * Elements must be Ta. Rows follow the list's iteration order, and an empty list adds no row.
	 */
	private List m_lstTa;

	public TaListeDocumentProvider(IContext context, List lstTa) {
		super(context);
		m_lstTa = lstTa;
	}

	protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
		
		IDateFormat dateFormat = (IDateFormat)getContext().get(IDateFormat.class);
		// Uses the 24-hour clock in the JVM default time zone; for example, 2:05 pm gives "14:05".
		SimpleDateFormat timeFormatHHMM = new SimpleDateFormat("HH:mm");
		
		try {
			String[] tColumns = { "NUMERO_TA", "DATE_INFRACTION", "HEURE_INFRACTION",
					"TA_AGENT_NOM_PRENOM", "TA_AGENT_SERVICE", "TA_AGENT_MATRICULE", "DATE_ANNULATION", "IMMATRICULATION", "NUM_VOIE",
					"RUE", "CP", "VILLE", "MONTANT_PERCU", "MONTANT_A_REGLER", "OMP", "PAYS", "TYPE_VEHICULE",
					"MARQUE_VEHICULE", "IMMAT_ETRANGERE", "VITESSE_AUTORISEE", "VITESSE_RETENUE", "DATE_TRANSMISSION_OMP",
					"DATE_PAIEMENT", "DATE_DESTRUCTION", "RETRAIT_POINTS", "TA_NUM_NATINF", "TA_NATINF", "TA_ETAT", "TA_EXONERATION" };

			for(Iterator iter = m_lstTa.iterator();iter.hasNext();){
				Ta data 					= (Ta)iter.next();
				Date dateInfraction 		= data.getDateInfraction();
				// A null offence date blanks both the date and the time column.
				String dateInfractionAF		= dateInfraction != null ? dateFormat.formatDate(dateInfraction.getTime()) : "";
				String heureInfractionAF	= dateInfraction != null ? timeFormatHHMM.format(dateInfraction) : "";
				Date dateAnnulation 		= null;
				String dateAnnulationAF 	= "";
				// Each optional date is fetched once inside the condition and stays "" when null.
				if((dateAnnulation = data.getDateAnnulation()) != null){
					dateAnnulationAF = dateFormat.formatDate(dateAnnulation);
				}
				Date dateTransmitionOmp = null;
				String dateTransmitionOmpAF = "";
				if((dateTransmitionOmp = data.getDateTransmitionOmp()) != null){
					dateTransmitionOmpAF = dateFormat.formatDate(dateTransmitionOmp);
				}
				Date datePaiement = null;
				String datePaiementAF = "";
				if((datePaiement = data.getDatePaiement()) != null){
					datePaiementAF = dateFormat.formatDate(datePaiement);
				}
				Date dateDestruction;
				String dateDestructionAF = "";
				if ((dateDestruction = data.getDateDestruction()) != null) {
					dateDestructionAF = dateFormat.formatDate(dateDestruction);
				}
				
				//Récupération des propriétés du TA
				String numTa 				= data.getNumTa();
				Agent agent 				= data.getAgent();
				// Service, tariff, vehicle type and brand, OMP and state fall back to "", but the
				// agent, country and nature are read without checks, so every Ta in the list must
				// carry them.
				String agentNomPrenom		= agent.getNom()+" "+agent.getPrenom();
				String agentMatricule		= agent.getMatricule();
				Service service 			= data.getService();
				String serviceLibelle		= service != null ? service.getLibelle() : "";
				String immatriculation 		= data.getImmatriculation();
				String numVoie 				= data.getNumVoie();
				String rue 					= data.getLibelleVoie();
				String cp					= data.getCodePostal();
				String ville 				= data.getLibelleVille(); 
				// Always formatted, so a zero amount prints as a formatted zero rather than an
				// empty cell.
				String montantPercuAF 		= CurrencyUtil.format(data.getMontantPercu());
				TaTarif tarif				= data.getTarif();
				// A missing tariff leaves the amount-due column empty.
				String montantAReglerAF 	= tarif != null ? CurrencyUtil.format(tarif.getMontantAfE()) : "";
				String omp 					= "";
				if(data.getOmp() != null)	omp				= data.getOmp().getLibelle();
				String pays 				= data.getPays().getNom();
				TypeVehicule typeVehicule 	= data.getTypeVehicule();
				String typeVehiculeLibelle	= typeVehicule != null ? typeVehicule.getLibelle(): "";
				MarqueVehicule marqueVehicule = data.getMarqueVehicule();
				String marqueLibelle		= marqueVehicule != null ? marqueVehicule.getLibelle(): "";
				// Boolean flags print as "Oui" or "Non", except exoneration, which prints "Oui" or
				// nothing.
				String immatriculationEtrangere = data.getImmatriculationEtrangere() ? "Oui": "Non";
				String vitesseAutorisee		= String.valueOf(data.getVitesseAutorisee());
				String vitesseRetenue		= String.valueOf(data.getVitesseRetenue());
				String retraitPoints		= data.getRetraitPoint() ? "Oui": "Non";
				NatureInfractions natureInfraction = data.getNatureInfractions();
				String natInfCode			= natureInfraction.getCodeNatinf();
				String natInfQualifSimpl	= natureInfraction.getQualifSimplifiee();
				String codeEtatLibelle = "";
				TaCodeEtat codeEtat = data.getCodeEtat();
				if (codeEtat != null) {
					codeEtatLibelle = codeEtat.getLibelle();
				}
				String exoneration = data.getExoneration() ? "Oui": "";
				//Assemblage dans un tableau
				String[] row = {
						numTa, dateInfractionAF, heureInfractionAF,
						agentNomPrenom, serviceLibelle, agentMatricule, dateAnnulationAF, immatriculation, numVoie, rue, cp, ville, montantPercuAF, 
						montantAReglerAF, omp, pays, typeVehiculeLibelle, marqueLibelle, immatriculationEtrangere, vitesseAutorisee, vitesseRetenue, dateTransmitionOmpAF, 
						datePaiementAF, dateDestructionAF, retraitPoints, natInfCode, natInfQualifSimpl, codeEtatLibelle, exoneration
				};
				// The 29 values must match the 29 column names position by position; the length
				// check detects only a count mismatch, not two values swapped.
				if(row.length != tColumns.length){
					throw new RuntimeException("Nombre de valeur incompatible.");
				}
				document.addRow("LISTE_TA", tColumns, row);
			}
		} catch (DataAccessException e) {
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}


	/**
	 * Template key for the list export; the single-Ta document uses "Ta".
	 */
	protected String getDocumentTemplateKey() {
		return "ListeTa";
	}
}
