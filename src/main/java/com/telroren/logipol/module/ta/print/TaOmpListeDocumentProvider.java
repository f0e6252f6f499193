/*
 * Builds a printable list of TA records for the "ListeTaOmp" template by splitting the given
 * records into two row sets and filling one table per set. fillDocument first sorts each record by
 * whether its infraction nature carries a points removal and a payment date is set. It then writes
 * the two count tags and calls createListeTa once per set. createListeTa formats every field of a
 * record into strings and adds one row whose values line up, position by position, with a fixed
 * header array.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TaOmpListeDocumentProvider extends AbstractDocumentProvider {
	/**
	 * Records to print, supplied by the caller; each element is cast to Ta, so any other element
	 * type fails with a ClassCastException.
	 */
	private List m_lstTa;

	public TaOmpListeDocumentProvider(IContext context, List lstTa) {
		super(context);
		this.m_lstTa = lstTa;
	}
	
	/**
	 * Sorts records into two lists, then fills the count tags and both tables; the table without
	 * points uses unprefixed tags, the other uses the "PTS_" prefix.
	 */
	@Override
	protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException {
		List lstTaNonPoint = new ArrayList();
		List lstTaAvecPoint = new ArrayList();
		
		// A lookup failure on one record is only printed, so that record lands in neither list and
		// is left out of both tables.
		for (int i = 0; i < m_lstTa.size(); i++) {
			try {
				Ta ta = (Ta) m_lstTa.get(i);
				// Les TA payées avec retrait de points sont listées à part
				boolean hasPoint = ta.getNatureInfractions().getRetraitPoints() && ta.getDatePaiement() != null;
				
				if (hasPoint)
					lstTaAvecPoint.add(ta);
				else
					lstTaNonPoint.add(ta);
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			} catch (DataAccessException e) {
				e.printStackTrace();
			}
		}
		
		// NB_TA is the size of the whole input list, so it still counts records dropped by a
		// lookup failure in the loop above.
		doc.replaceTag("NB_TA", m_lstTa.size());
		doc.replaceTag("NB_TA_POINTS", lstTaAvecPoint.size());
		
		createListeTa(doc, monitor, "LISTE_TA", "", lstTaNonPoint);
		createListeTa(doc, monitor, "LISTE_TA_POINT", "PTS", lstTaAvecPoint);
	}

	/**
	 * Adds the rows for one table, whose tags are named by liste, with every header name prefixed;
	 * each lookup failure is wrapped in ImpressionException and stops the print.
	 */
	private void createListeTa(Document doc, IProgressMonitor monitor, String liste, String prefix, List lstTa) throws ImpressionException {
		IDateFormat df = (IDateFormat) getContext().get(IDateFormat.class);		 
		
		try {
			// A null prefix is treated like an empty one, and a non-empty one gets an underscore,
			// so "PTS" gives "PTS_NUMERO_TA" while "" gives "NUMERO_TA".
			if(prefix == null)
				prefix = "";
			
			if (!prefix.equals(""))
				prefix = prefix + "_";
			
			// The order here must match the values array below entry for entry; there are 31
			// names, and the length check further down catches only a count mismatch, not a swap.
			String[] headers = new String[] {
					prefix + "NUMERO_TA",
					prefix + "DATE_INFRACTION",
					prefix + "TA_AGENT_NOM_PRENOM",
					prefix + "TA_AGENT_SERVICE",
					prefix + "TA_AGENT_MATRICULE",
					prefix + "DATE_ANNULATION",
					prefix + "IMMATRICULATION",
					prefix + "NUM_VOIE",
					prefix + "RUE",
					prefix + "CP",
					prefix + "VILLE",
					prefix + "MONTANT_PERCU",
					prefix + "MONTANT_A_REGLER",
					prefix + "OMP",
					prefix + "PAYS",
					prefix + "TYPE_VEHICULE",
					prefix + "MARQUE_VEHICULE",
					prefix + "IMMAT_ETRANGERE",
					prefix + "VITESSE_AUTORISEE",
					prefix + "VITESSE_RETENUE",
					prefix + "DATE_TRANSMISSION_OMP",
					prefix + "DATE_PAIEMENT",
					prefix + "DATE_DESTRUCTION",
					prefix + "DATE_ECHEANCE",
					prefix + "RETRAIT_POINTS",
					prefix + "TA_NUM_NATINF",
					prefix + "TA_NATINF",
					prefix + "TA_ETAT",
					prefix + "TA_EXONERATION",
					prefix + "TA_EXONERATION_MOTIF",
					prefix + "TA_EXONERATION_DATE",
			};
			
			// An empty list still gets an empty row, built from the headers alone.
			if (lstTa.size() == 0)
				doc.addRowEmpty(liste, headers);
			else {
				for(Iterator it = lstTa.iterator(); it.hasNext(); ) {
					Ta ta = (Ta) it.next();
					
					Date dateInfraction = ta.getDateInfraction();
					// A missing date gives an empty string rather than a formatted value; the
					// optional dates below follow the same rule.
					String dateInfractionS = dateInfraction != null ? df.formatDate(dateInfraction.getTime()) : "";
					
					Date dateAnnulation = null;
					String dateAnnulationS = "";
					
					if ((dateAnnulation = ta.getDateAnnulation()) != null)
						dateAnnulationS = df.formatDate(dateAnnulation);
					
					Date dateTransmitionOmp = null;
					String dateTransmitionOmpS = "";
					
					if ((dateTransmitionOmp = ta.getDateTransmitionOmp()) != null)
						dateTransmitionOmpS = df.formatDate(dateTransmitionOmp);
					
					Date datePaiement = null;
					String datePaiementS = "";
					
					if ((datePaiement = ta.getDatePaiement()) != null)
						datePaiementS = df.formatDate(datePaiement);
					
					Date dateDestruction = null;
					String dateDestructionS = "";
					
					if ((dateDestruction = ta.getDateDestruction()) != null)
						dateDestructionS = df.formatDate(dateDestruction);
					
					Date dateEcheance = null;
					String dateEcheanceS = "";
					
					if ((dateEcheance = ta.getDateEcheance()) != null) 
						dateEcheanceS = df.formatDate(dateEcheance);
					
					String numTa = ta.getNumTa();
					Agent agent = ta.getAgent(); 
					// The agent is dereferenced without a null check, so every record is expected
					// to carry one.
					String agentS = agent.getNom() + " " + agent.getPrenom();
					String matricule = agent.getMatricule();
					
					Service service = ta.getService();
					String serviceS = service != null ? service.getLibelle() : "";
					
					String immatriculation = ta.getImmatriculation();
					String numVoie2 = ta.getNumVoie();
					String rue = ta.getLibelleVoie();
					String cp = ta.getCodePostal();
					String ville = ta.getLibelleVille();
					String montant = CurrencyUtil.format(ta.getMontantPercu());

					TaTarif tarif = ta.getTarif();
					// The amount to settle comes from the tariff and is left empty when the record
					// has no tariff.
					String montant2 = tarif != null ? CurrencyUtil.format(tarif.getMontantAfE()) : "";

					String omp = "";
					if (ta.getOmp() != null)
						omp = ta.getOmp().getLibelle();
					
					String pays = ta.getPays().getNom();
					TypeVehicule typeVeh = ta.getTypeVehicule();
					String typeVehicule = typeVeh != null ? typeVeh.getLibelle() : "";
					
					MarqueVehicule marqueVehicule = ta.getMarqueVehicule();
					String marqueVehiculeS = marqueVehicule != null ? marqueVehicule.getLibelle() : "";
					
					// Booleans are printed as "Oui" or "Non", except exoneration, which gives
					// "Oui" or an empty string.
					String immatEtrangere = ta.getImmatriculationEtrangere() ? "Oui" : "Non";
					String vitesseAutorisee = String.valueOf(ta.getVitesseAutorisee());
					String vitesseRetenue = String.valueOf(ta.getVitesseRetenue());
					String retraitPointsS = ta.getRetraitPoint() ? "Oui" : "Non";
					
					NatureInfractions natureInfractions = ta.getNatureInfractions();
					String taNumNatinf = natureInfractions.getCodeNatinf();
					String taNatinf = natureInfractions.getQualifSimplifiee();
					TaCodeEtat codeEtat = ta.getCodeEtat();
					String etat = "";
					if(codeEtat != null)
						etat = codeEtat.getLibelle();
					String exoneration = ta.getExoneration() ? "Oui" : "";
					String motifExoneration = "";
					String dateExoneration = "";
					
					// The exoneration reason and date are read only for exonerated records and
					// stay empty otherwise.
					if(ta.getExoneration()) {
						motifExoneration = ta.getMotifDemandeExoneration();
						dateExoneration = df.formatDate(ta.getDateDemandeExoneration());
					}
					
					String[] values = new String[] {
						numTa,
						dateInfractionS,
						agentS,
						serviceS,
						matricule,
						dateAnnulationS,
						immatriculation,
						numVoie2,
						rue,
						cp,
						ville,
						montant,
						montant2,
						omp,
						pays,
						typeVehicule,
						marqueVehiculeS,
						immatEtrangere,
						vitesseAutorisee,
						vitesseRetenue,
						dateTransmitionOmpS,
						datePaiementS,
						dateDestructionS,
						dateEcheanceS,
						retraitPointsS,
						taNumNatinf,
						taNatinf,
						etat,
						exoneration,
						motifExoneration,
						dateExoneration,
					};
					
					// Guards against the values and headers arrays drifting apart in length.
					if(values.length != headers.length)
						throw new RuntimeException("Nombre de valeur incompatible.");
					
					doc.addRow(liste, headers, values);
				}
			}
		} catch (DataAccessException e) {
			// Both checked lookup failures are rethrown as ImpressionException, so the caller sees
			// a single print error type.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}

	/**
	 * Selects the "ListeTaOmp" template into which the tags and rows are merged.
	 */
	protected String getDocumentTemplateKey() {
		return "ListeTaOmp";
	}
}
