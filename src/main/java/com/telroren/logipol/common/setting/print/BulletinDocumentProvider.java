/*
 * Fills a bulletin document under the key Bulletin from one Bulletin and its related records.
 * fillDocument sets header tags for the number, post, service date and shift times. It takes the
 * agents from the crew at the service date or, with no crew, from the bulletin's own agent plus
 * its BulletinAgent entries. Those agents become table rows and two compact text tags, and each
 * instruction becomes a row in both the instructions table and the reports table. Data-access and
 * authorization errors are rethrown as ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.model.BsConsignePointEcole;
import com.telroren.logipol.model.BsConsigneRepetitive;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.BulletinAgent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.IBsConsigneDelegate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @see com.telroren.logipol.common.setting.print.DocumentProvider;
 *
 */
public class BulletinDocumentProvider extends AbstractDocumentProvider {

	private Bulletin m_bulletin;

	public BulletinDocumentProvider(IContext context, Bulletin bulletin) {
		super(context);
		m_bulletin = bulletin;
	}
	
	/**
	 * A null time becomes an empty string, so missing shift or passage times print blank instead
	 * of failing.
	 */
	private String formatTime(IDateFormat dateFormat, Date date) {
		if (date == null) {
			return "";
		}
		
		return dateFormat.formatTime(date);
	}
	
	/**
	 * Date counterpart of formatTime, returning the same empty string for null; it uses the
	 * formatter passed in rather than the base class's format.
	 */
	private String formatDate(IDateFormat dateFormat, Date date) {
		if (date == null) {
			return "";
		}
		
		return dateFormat.formatDate(date);
	}

	protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
		IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);		
		try {
			document.replaceTag("NUM_BULLETIN", m_bulletin.getIdentifiant());
			document.replaceTag("NOM_POSTE", m_bulletin.getServiceJournalier().getPoste().getLibelle());
			Date dateService = m_bulletin.getServiceJournalier().getDateService();
			document.replaceTag("DATE_BULLETIN", formatDate(dateFormat, dateService));
			document.replaceTag("DEBUT_VACATION", formatTime(dateFormat, m_bulletin.getHeureDebut()));
			document.replaceTag("FIN_VACATION", formatTime(dateFormat, m_bulletin.getHeureFin()));
			
			Equipage equipage = m_bulletin.getEquipage();
			
			// Ajout des informations des agents.
			String[] columnsAgent = new String[] { "AGENT_NOM_PRENOM", "AGENT_GRADE", "AGENT_MATRICULE"};
			String tableAgent = "AGENTS_BULLETIN";
			String tableEquipage = "AGENTS_COMPACT_BULLETIN";
			
			List agentList = null;
			// With a crew, the brigade, crew name and chief come from it, and the agent list is
			// the crew's members at the service date. A crew with no chief at that date prints an
			// empty chief name.
			if (equipage != null) {
				Brigade brigade = equipage.getBrigade();
				document.replaceTag("NOM_BRIGADE", brigade.getNom());
				document.replaceTag("NOM_EQUIPAGE", equipage.getNom());
				Agent chef = equipage.getChefDeEquipageAt(dateService);
				if (chef != null) {
					document.replaceTag("NOM_CHEF_EQUIPAGE", chef.getNom() + " " +chef.getPrenom());
				} else {
					document.replaceTag("NOM_CHEF_EQUIPAGE", "");
				}
				
				agentList = equipage.getListAgentAt(dateService);
			} else {
				// Without a crew, the crew tags are blanked and the list is built from the
				// bulletin's main agent, when set, followed by each BulletinAgent's agent in list
				// order.
				document.replaceTag("NOM_EQUIPAGE", "");
				document.replaceTag("NOM_CHEF_EQUIPAGE", "");
				
				agentList = new ArrayList();
				
				Agent agent = m_bulletin.getAgent();
				if (agent != null) {
					agentList.add(agent);
				}
				
				List liste = m_bulletin.getListBulletinAgent();
				for (int i = 0; i < liste.size(); i++) {
					BulletinAgent ba = (BulletinAgent) liste.get(i);
					agentList.add(ba.getAgent());
				}
			}

			Brigade brigade = null;
			StringBuffer compactAgentListe = new StringBuffer();
			StringBuffer compactNames = new StringBuffer();
			// Each agent adds one row to AGENTS_BULLETIN and one entry to both compact strings,
			// with a separator before every entry but the first. With two agents, the strings read
			// "Nom1 Prenom1 (M1), Nom2 Prenom2 (M2)" and "Nom1 Prenom1, Nom2 Prenom2". The brigade
			// kept is the last agent's.
			if (agentList.size() > 0) {
				Agent agent = null;
				for (int i = 0; i < agentList.size(); i++) {
					agent = (Agent) agentList.get(i);
					brigade = agent.getBrigade();
					String strAgent = agent.getNom() + " " + agent.getPrenom();
					
					if (i > 0) {
						compactAgentListe.append(", ");
						compactNames.append(", ");
					}
					
					compactAgentListe.append(strAgent).append(" (").append(agent.getMatricule()).append(")");
					compactNames.append(strAgent);
					
					String[] values = new String[] { strAgent, agent.getGrade().getLibelle(), agent.getMatricule() };
					
					document.addRow(tableAgent, columnsAgent, values); 		
				}
			} else {
				// With no agent, the table still gets one row from
				// DocumentProviderUtil.createEmpty.
				document.addRow(tableAgent, columnsAgent, DocumentProviderUtil.createEmpty(columnsAgent));		
			}


			// The compact list is written as a tag named AGENTS_COMPACT_BULLETIN, not as table
			// rows.
			document.replaceTag(tableEquipage, compactAgentListe.toString());
			document.replaceTag("LISTE_EQUIPAGE", compactNames.toString());
			// NOM_BRIGADE is set here again, from the last agent's brigade or blank when there
			// were no agents, after the crew branch above may already have set it.
			if (brigade != null) {
				document.replaceTag("NOM_BRIGADE", brigade.getNom());
			} else {
				document.replaceTag("NOM_BRIGADE", "");
			}

			// Ajout des consignes
			String nomTable = "LISTE_CONSIGNES";
			String[] columns = new String[] { 
					"NUM_CONSIGNE", 
					"DEBUT_CONSIGNE", 
					"FIN_CONSIGNE", 
					"TYPE_PATROUILLE_CONSIGNE", 
					"SECTEUR_CONSIGNE", 
					"CONSIGNE", 
					"COMPTE_RENDU_CONSIGNE", 
					"HEURE_DEBUT_PASSAGE", 
					"HEURE_FIN_PASSAGE", 
					"RAS"};
			
			// An empty instruction list adds no rows to either table, unlike the agent table.
			List l = m_bulletin.getListBsConsigne();
			for (int i = 0; i < l.size(); i++) {
				BsConsigne co = (BsConsigne) l.get(i);
				
				String strTypePatrouille = "";
				if (co.getTypePatrouille() != null) {
					strTypePatrouille = co.getTypePatrouille().getLibelle();
				}
				
				String strSecteur = "";
				if (co.getSecteur() != null) {
					strSecteur = co.getSecteur().getSecteur();
				}

				String strConsigne = "";
				IBsConsigneDelegate delegate = co.getDelegateConsigne();
				// The text depends on the delegate. No delegate, or type 0, uses the instruction's
				// own text; type 2 takes the catalogue entry's text. Type 1 puts "Ecole", the
				// establishment name and a period on a line before the instruction text. Any other
				// type leaves the text empty.
				if (delegate == null) {
					//comportement par defaut si ce n'est pas une consigne qui specifie une information de plus
					strConsigne = co.getConsigne();				
				} else {
					// 0 : consigne standard, 2 : consigne du catalogue, 1 : point école
					if (delegate.getConsigneType() == 0L) {
						strConsigne = co.getConsigne();				
					} else if (delegate.getConsigneType() == 2L) {
						BsConsigneRepetitive consigneRepetitive = (BsConsigneRepetitive)delegate;
						strConsigne = consigneRepetitive.getConsigneCatalogue().getConsigne();				
					} else if (delegate.getConsigneType() == 1L) {
						//cas des points écoles
						BsConsignePointEcole pointEcole = (BsConsignePointEcole)delegate;
						strConsigne = "Ecole " + pointEcole.getEtablissement().getRaisonSociale() + ".\n" + co.getConsigne() ;
					}
					
				}


				// A missing report prints as an empty string, and the RAS flag prints as Oui or
				// Non.
				String strRapport = co.getCompteRendu();
				if (strRapport == null) {
					strRapport = "";
				}
				String strDebutPassage = formatTime(dateFormat, co.getHeureDebutPassage());
				String strFinPassage = formatTime(dateFormat, co.getHeureFinPassage());
				String strRAS = "Non";
				if (co.isRAS()) {
					strRAS = "Oui";
				}
				
				String[] values = new String[] { co.getIdentifiant(), 
						formatTime(dateFormat, co.getHeureDebut()), 
						formatTime(dateFormat, co.getHeureFin()), 
						strTypePatrouille, 
						strSecteur, 
						strConsigne, 
						strRapport, 
						strDebutPassage, 
						strFinPassage, 
						strRAS};
				
				document.addRow(nomTable, columns, values);
				
				// The same values also go into LISTE_COMPTES_RENDUS with the same column set, so
				// both tables get one row per instruction in the same order.
				document.addRow("LISTE_COMPTES_RENDUS", columns, values);
			}
		} catch (DataAccessException e) {
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}

	}

	protected String getDocumentTemplateKey() {
		return "Bulletin";
	}

}
