/*
 * Fills the professional card register template: NB_LIGNE gets the entry count and the REGISTRE
 * table gets one row per AgentRegistreCartePro, with the three dates formatted by the context's
 * IDateFormat. The table filling matches the single-card provider, without the agent tags, and
 * getDocumentTemplateKey returns RegistreCartesPro.
 */
package com.telroren.logipol.module.agent.setting.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.AgentRegistreCartePro;

import java.util.List;

/**
 * Impression du registres des cartes professionnelles 
 * 
 */
public class RegistreCartesProfessionnellesDocumentProvider extends
		AbstractDocumentProvider {

	private static final String TABLE_NAME = "REGISTRE";

	/**
	 * Index i of each values array fills COLUMN_NAMES[i]; keep both in step.
	 */
	private static final String[] COLUMN_NAMES = { 
			"NUM_CARTE",
		"DATE_DELIVRANCE", "DATE_RESTITUTION",
		"DATE_PERTE", "MATRICULE", "NOM_PRENOM"};

	private List registre;

	public RegistreCartesProfessionnellesDocumentProvider(IContext context,
			List registre) {
		
		super(context);
		this.registre = registre;
	}

	protected void fillDocument(Document document, IProgressMonitor monitor)
			throws ImpressionException {
		
		IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

		// Renseigne le nombre de ligne
		document.replaceTag("NB_LIGNE", registre.size());

		// Remplit le tableau des cartes professionnelles
		if (registre.size()!= 0) {
		// For two entries, NB_LIGNE is 2 and two rows are added in list order.
		for (int i = 0; i < registre.size(); i++) {
			AgentRegistreCartePro regcartepro = (AgentRegistreCartePro) registre.get(i);
			String[] values = new String[COLUMN_NAMES.length];
			values[0] = regcartepro.getNumeroCarte();
			values[1] = dateFormat.formatDate(regcartepro.getDateDelivrance());
			values[2] = dateFormat.formatDate(regcartepro.getDateRestitution());
			values[3] = dateFormat.formatDate(regcartepro.getDatePerteVol());
			values[4] = regcartepro.getMatricule();
			// Holder name then first name, separated by one space.
			values[5] = regcartepro.getNomTitulaire() + " " + regcartepro.getPrenomTitulaire();

			document.addRow(TABLE_NAME, COLUMN_NAMES, values);
		}}else{
			// With no entries a single row of six null values is added, while NB_LIGNE stays 0.
			String[] values = new String[COLUMN_NAMES.length];
			document.addRow(TABLE_NAME, COLUMN_NAMES, values);
		}
	}

	protected String getDocumentTemplateKey() {
		return "RegistreCartesPro";
	}
}
