/*
 * Fills the "ListeDoleanceWeb" template with one LISTE_WEB_DOLEANCES row per WebDoleances in the
 * list given at construction, or a single blank row when the list is empty. Each row has 17
 * columns read straight from the entity. The IDateFormat from the context formats the fact date,
 * the fact time and the entry date. No value is defaulted, and no checked exception is caught.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.WebDoleances;

import java.util.List;

public class DoleanceWebListeDocumentProvider extends AbstractDocumentProvider {

    /**
     * List of WebDoleances, kept as passed; fillDocument casts each element to that type.
     */
    private List m_listDoleance;

    /**
     * Constructeur du DocumentProvider.
     * 
     * @param context
     * @param listeDoleances
     */
    public DoleanceWebListeDocumentProvider(IContext context, List listeDoleances) {
        super(context);

        m_listDoleance = listeDoleances;
    }

    /**
     * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document,
     *      com.telroren.logipol.core.util.IProgressMonitor)
     */
    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
        IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

        final String LIST_DOLEANCES = "LISTE_WEB_DOLEANCES";

        final String REFERENCE_DOLEANCE = "REFERENCE";
        final String DATE_FAIT = "DATE_FAIT";
        final String HEURE_FAIT = "HEURE_FAIT";
        final String TITRE_DOLEANCE = "OBJET";
        final String DESCRIPTION = "DESCRIPTION";

        final String DATE_SAISIE = "DATE_SAISIE";

        final String NUM_VOIE_FAIT = "NUM_VOIE";
        final String LIBELLE_VOIE_FAIT = "LIBELLE_VOIE";
        final String COMPLEMENT_ADRESSE_FAIT = "COMPLEMENT_ADRESSE";
        final String CODE_POSTAL_FAIT = "CODE_POSTAL";
        final String COMMUNE_FAIT = "COMMUNE";

        // These tag names differ from the other list print: the plaignant columns are plain NOM,
        // PRENOM, TELEPHONE and MAIL, and the reference column is REFERENCE.
        final String PLAIGNANT_NOM = "NOM";
        final String PLAIGNANT_PRENOM = "PRENOM";

        final String PLAIGNANT_TELEPHONE = "TELEPHONE";
        final String PLAIGNANT_MAIL = "MAIL";

        final String IP = "IP";
        final String AGENT_WEB = "AGENT_WEB";

        // The 17 tags are matched in order by both the blank row and each filled row below.
        String[] doleanceTags = new String[] { REFERENCE_DOLEANCE, DATE_FAIT, HEURE_FAIT, TITRE_DOLEANCE, DESCRIPTION, DATE_SAISIE, NUM_VOIE_FAIT,
                LIBELLE_VOIE_FAIT, COMPLEMENT_ADRESSE_FAIT, CODE_POSTAL_FAIT, COMMUNE_FAIT, PLAIGNANT_NOM, PLAIGNANT_PRENOM, PLAIGNANT_TELEPHONE,
                PLAIGNANT_MAIL, IP, AGENT_WEB };

        // An empty list still gets one row of 17 empty strings, so the loop receives a blank row.
        if (m_listDoleance.size() == 0) {
            document.addRow(LIST_DOLEANCES, doleanceTags, new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" });

        } else {
            for (int iterDoleances = 0; iterDoleances < m_listDoleance.size(); iterDoleances++) {
                WebDoleances doleance = (WebDoleances) m_listDoleance.get(iterDoleances);
                // getDateFait feeds both DATE_FAIT and HEURE_FAIT, and DATE_SAISIE formats
                // getDateSaisie. The internaute name and contact getters fill NOM through MAIL.
                document.addRow(LIST_DOLEANCES, doleanceTags, new String[] { doleance.getReference(), dateFormat.formatDate(doleance.getDateFait()),
                        dateFormat.formatTime(doleance.getDateFait()), doleance.getObjet(), doleance.getDescription(),
                        dateFormat.formatDate(doleance.getDateSaisie()), doleance.getAdrNumero(), doleance.getAdrVoie(), doleance.getAdrCpmt(),
                        doleance.getAdrCp(), doleance.getAdrVille(), doleance.getNomInternaute(), doleance.getPrenomInternaute(),
                        doleance.getTelephoneInternaute(), doleance.getEmailInternaute(), doleance.getIp(), doleance.getAgentWeb() });
            }
        }
    }

    /**
     * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
     */
    protected String getDocumentTemplateKey() {
        // Template key returned to the base class for the web list print.
        return "ListeDoleanceWeb";
    }
}
