/*
 * Builds the event-listing print document for one Otv. It first lets OtvGeneralDocumentProvider
 * fill the general tags, then appends one LISTE_EVENEMENTS row for each event of the Otv. Each row
 * pairs the seven column keys with values read from an OtvEvenement, with dates and times
 * formatted through the IDateFormat taken from the context. Data-access and authorization
 * exceptions from the model are rethrown as ImpressionException, so callers handle a single print
 * error type.
 */
package com.telroren.logipol.module.otv.setting.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvEvenement;

import java.util.List;

/**
 * This class is responsible to manage the OTV's document.
 */
public class OtvEditionEvenementDocumentProvider extends OtvGeneralDocumentProvider
{
	public OtvEditionEvenementDocumentProvider(IContext context, Otv otv) {
		super(context, otv);
	}
		

	/**
	 * Fill the document with the OTV's general data and its list of events.
	 * 
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document,
	 *      com.telroren.logipol.core.util.IProgressMonitor)
	 */
	protected void fillDocument(final Document document, IProgressMonitor progressMonitor)
			throws ImpressionException {

		try {
			// The formatter is looked up once and reused for every row below.
			IDateFormat dateFormat = (IDateFormat)getContext().get(IDateFormat.class);
			
			// The inherited general tags are filled before any event row is added, and the parent
			// reads the same m_otv that the loop uses.
			super.fillDocument(document, progressMonitor);

			// Column keys, in the same order as the values array built for each row; changing one
			// means changing the other to match.
			String[] LineKeys = {
						"EVENEMENT_DATE_SAISIE", 
						"EVENEMENT_HEURE_SAISIE",
						"EVENEMENT_DATE_FAITS",
						"EVENEMENT_IDENTIFIANT",
						"EVENEMENT_NATURE",
						"EVENEMENT_OBSERVATION",
						"EVENEMENT_AGENT_REDACTEUR" 
						};
				
			List listeEvenements = super.m_otv.getListEvenements();
			// An empty event list still produces a single row of seven empty strings, so the table
			// shows one blank line instead of no rows.
			if(listeEvenements.size()==0)
			{
				document.addRow("LISTE_EVENEMENTS",LineKeys,new String[]{"","","","","","","",});
			}else
			{				
				for(int i=0; i<listeEvenements.size();i++)
				{
					OtvEvenement otvEvenement = (OtvEvenement)listeEvenements.get(i);
									
					// The creation timestamp feeds two columns, its date part and its time part,
					// each formatted separately.
					String dateSaisie = dateFormat.formatDate(otvEvenement.getHoroDateCreation().getTime());
					String heureSaisie = dateFormat.formatTime(otvEvenement.getHoroDateCreation().getTime());
					String dateFait = dateFormat.formatDate(otvEvenement.getDateFait().getTime());
					String identifiant = otvEvenement.getIdentifiant();
					String description = otvEvenement.getDescription();
					String observation = otvEvenement.getObservations();
					
					String nomPrenomAgentRedacteur = "";
					// The writer is taken from the event itself, so each row shows its own agent.
					Agent agentRedacteur = otvEvenement.getHoroAgentCreation();
					// Without an author the column stays empty; otherwise it reads the last name
					// and first name joined by one space.
					if(agentRedacteur!=null)
					{
						nomPrenomAgentRedacteur =  agentRedacteur.getNom()+" "+agentRedacteur.getPrenom();
					}
									
					String[] columnValues = {
								dateSaisie,
								heureSaisie,
								dateFait,
								identifiant,
								description,
								observation,
								nomPrenomAgentRedacteur
								};
					
					document.addRow("LISTE_EVENEMENTS",LineKeys,columnValues);
				}
			}
						
		} catch (DataAccessException e) {
			// Both checked model exceptions are wrapped with their cause kept.
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}

	}

	/**
	 * Return the document template key.
	 * 
	 * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
	 */
	protected String getDocumentTemplateKey() {
		// Selects the template for this document; the parent class returns the same key.
		return "OtvEditionEvenement";
	}
}
