/*
 * Fills the professional card print template for one agent. fillDocument replaces the agent tags
 * with the agent's fields, sets NB_LIGNE to the entry count, then adds one REGISTRE table row per
 * register entry. getDocumentTemplateKey returns the key CartePro to the base
 * AbstractDocumentProvider. The agent and the list are set by the constructor and only read
 * afterwards.
 */
package com.telroren.logipol.module.agent.setting.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentRegistreCartePro;
import com.telroren.logipol.model.DataAccessException;

import java.util.List;

/**
 * Impression d'une cartePro 
 * 
 */
public class CarteProfessionnelleDocumentProvider extends
		AbstractDocumentProvider {

	private static final String TABLE_NAME = "REGISTRE";

	/**
	 * Order matters: entry i of each row's values array fills column COLUMN_NAMES[i], so adding or
	 * moving a column means changing the values indices in fillDocument too.
	 */
	private static final String[] COLUMN_NAMES = { "NUM_CARTE",
		"DATE_DELIVRANCE", "DATE_RESTITUTION",
		"DATE_PERTE", "MATRICULE", "NOM_PRENOM"};

	private List registre;
	private Agent agent;

	/**
	 * Neither argument is checked here; fillDocument dereferences both, so a null agent or list
	 * ends in a NullPointerException there.
	 */
	public CarteProfessionnelleDocumentProvider(IContext context,Agent agent,
			List registre) {
		
		super(context);
		this.registre = registre;
		this.agent = agent;
	}

	protected void fillDocument(Document document, IProgressMonitor monitor)
			throws ImpressionException {
		
		// The date formatter is looked up in the context by its interface class and used for the
		// three date columns.
		IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

		// Renseigne les informations
		document.replaceTag("AGENT_NOM", agent.getNom());
		document.replaceTag("AGENT_PRENOM", agent.getPrenom());
		document.replaceTag("AGENT_MATRICULE", agent.getMatricule());
		document.replaceTag("AGENT_MATRICULE_MAIRIE", agent.getMatriculeMairie());
		document.replaceTag("AGENT_FONCTION", agent.getFonction());
		document.replaceTag("AGENT_GROUPE_SANGUIN", agent.getGroupeSanguin());
		document.replaceTag("AGENT_LIEU_AGR_PARQUET", agent.getLieuAgrParquet());
		document.replaceTag("AGENT_DATE_AGR_PARQUET", agent.getDateAgrParquet());
		document.replaceTag("AGENT_LIEU_AGR_PREFET", agent.getLieuAgrPrefet());
		document.replaceTag("AGENT_DATE_AGR_PREFET", agent.getDateAgrPrefet());
		document.replaceTag("AGENT_LIEU_AGR_SERMENT", agent.getLieuSerment());
		document.replaceTag("AGENT_DATE_AGR_SERMENT", agent.getDateSerment());
		document.replaceTag("AGENT_DATE_AFFECTATION", agent.getDateAffectation());
		document.replaceTag("AGENT_TELEPHONE_FIXE", agent.getTelephoneDomicile());
		document.replaceTag("AGENT_TELEPHONE_MOBILE", agent.getTelephoneMobile());
		document.replaceTag("AGENT_OBSERVATION", agent.getObservations());
		document.replaceTag("AGENT_QUALIFICATION", agent.getQualification());		
		// Gives AGENT_GRADE an empty value first; a DataAccessException or
		// UnauthorizedOperationException from reading the grade is then caught and dropped, so the
		// print goes on.
		document.replaceTag("AGENT_GRADE", "");
		try {
			document.replaceTag("AGENT_GRADE", agent.getGrade().getLibelle());
		} catch (DataAccessException e) {
			
		} catch (UnauthorizedOperationException e) {
			
		}
		

		// Renseigne le nombre de ligne
		document.replaceTag("NB_LIGNE", registre.size());

		// Remplit le tableau des cartes professionnelles
		if (registre.size()!= 0) {
		// Each entry must be an AgentRegistreCartePro or the cast fails; for example, three
		// entries give NB_LIGNE 3 and three rows in list order.
		for (int i = 0; i < registre.size(); i++) {
			AgentRegistreCartePro regcartepro = (AgentRegistreCartePro) registre.get(i);
			String[] values = new String[COLUMN_NAMES.length];
			values[0] = regcartepro.getNumeroCarte();
			values[1] = dateFormat.formatDate(regcartepro.getDateDelivrance());
			values[2] = dateFormat.formatDate(regcartepro.getDateRestitution());
			values[3] = dateFormat.formatDate(regcartepro.getDatePerteVol());
			values[4] = regcartepro.getMatricule();
			// Holder name and first name joined by a single space.
			values[5] = regcartepro.getNomTitulaire() + " " + regcartepro.getPrenomTitulaire();

			document.addRow(TABLE_NAME, COLUMN_NAMES, values);
		}}else{
			// Empty list: one row with all six values null is still added, while NB_LIGNE shows 0.
			String[] values = new String[COLUMN_NAMES.length];
			document.addRow(TABLE_NAME, COLUMN_NAMES, values);
		}
	}

	protected String getDocumentTemplateKey() {
		return "CartePro";
	}
}
