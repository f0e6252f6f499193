/*
 * Fills the print template for one lost-or-found object record passed to the constructor.
 * fillDocument replaces single-value tags with the record's fields, formatting dates with the
 * context's IDateFormat. It then adds identity rows using the light identity columns. Data-access
 * and authorization exceptions are rethrown as ImpressionException, except in the identity
 * section, which falls back to a default row. The template key is "Objet".
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.List;

public class ObjetDocumentProvider extends AbstractDocumentProvider {

	private Objet m_objet = null;

	public ObjetDocumentProvider(IContext pContext, Objet pObjet) {
		super(pContext);
		m_objet = pObjet;
	}

	protected void fillDocument(Document pDocument,
			IProgressMonitor pMonitor) throws ImpressionException {

		IDateFormat format = (IDateFormat) getContext().get(
				IDateFormat.class);
		try {
			// The creating agent is optional here; without one, AGENT_REDACTEUR is blank.
			Agent agent = m_objet.getHoroAgentCreation();

			pDocument.replaceTag("AGENT_REDACTEUR",
					(agent != null) ? (agent.getNom() + " " + agent.getPrenom())
							: "");

			// The modification date and fact date are used without null checks, so both must be
			// set.
			pDocument.replaceTag("DATE_SAISIE", format.formatDate(m_objet
					.getHoroDateModification().getTime()));

			pDocument.replaceTag("HEURE_SAISIE", format.formatTime(m_objet
					.getHoroDateModification().getTime()));

			pDocument.replaceTag("DATE_FAITS", format.formatDate(m_objet
					.getDateFait().getTime()));

			pDocument.replaceTag("HEURE_FAITS", format.formatTime(m_objet
					.getDateFait().getTime()));

			pDocument.replaceTag("DENOMINATION", m_objet
					.getDenominationObjet());
			// TYPE reads "TROUVE" when the object was found and "PERDU" otherwise.
			pDocument.replaceTag("TYPE", m_objet.getTrouve() ? "TROUVE"
					: "PERDU");
			pDocument.replaceTag("NUMERO_FICHE", m_objet
					.getIdentifiant());
			pDocument.replaceTag("RUE_FAITS", m_objet.getLibelleVoie());
			pDocument.replaceTag("VILLE_FAITS", m_objet.getVille());
			pDocument.replaceTag("INVENTAIRE", m_objet.getInventaire());

			pDocument.replaceTag("OBSERVATIONS", m_objet.getObservations());

			// ---- Partie Identité ----//
			addObjetIdentite(pDocument, m_objet.getListIdentite());
		} catch (DataAccessException e) {
			throw new ImpressionException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ImpressionException(e);
		}
	}

	// ---------------------------------------------------------

	public void addObjetIdentite(Document pDocument, List pListIdentite)
			throws ImpressionException {
		// Same fallback as for Mc identities, using the light columns. An empty list or a failure
		// adds one default row after any rows already written.
		boolean hasError = pListIdentite.size() == 0;
		try {
			if (!hasError) {
				int len = pListIdentite.size();
				for (int i = 0; i < len; i++) {
					ILightIdentite identite = (ILightIdentite) pListIdentite
							.get(i);
					String[] idetiteRow = DocumentProviderUtil
							.getIdentiteColumnValues(getContext(), identite);
					pDocument.addRow("IDENTITES",
							DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES,
							idetiteRow);
				}
			}
		} catch (DataAccessException e) {
			hasError = true;
		} catch (UnauthorizedOperationException e) {
			hasError = true;
		}
		if (hasError) {
			pDocument.addRow("IDENTITES",
					DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES,
					DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_DEFAULTS);
		} // end if
	}

	// ---------------------------------------------------------

	protected String getDocumentTemplateKey() {
		// Key that selects the "Objet" template.
		return "Objet"; // NOI18N
	}
}
