/*
 * Fills the "ListeDoleance" template with one LISTE_DOLEANCES row per doleance in the list given
 * at construction. The rows reuse the tag names of the single-doleance print's fixed fields,
 * without ORIGINE, computed per doleance. Optional text fields are replaced by empty strings
 * before the row is built. The transmission, follow-up, main courante and author columns start
 * from defaults that are overwritten only when the data exists. Data-access and authorization
 * failures abort the fill as an ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.DoleancePersonneTransmission;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.model.Mc;

import java.util.List;

public class DoleanceListeDocumentProvider extends AbstractDocumentProvider {
    /**
     * List of Doleance objects, kept as passed. fillDocument casts each element to Doleance, so an
     * element of another type fails with a ClassCastException.
     */
    private List m_listDoleance;

    /**
     * Constructeur du DocumentProvider.
     * 
     * @param context
     * @param listeDoleances
     */
    public DoleanceListeDocumentProvider(IContext context, List listeDoleances) {
        super(context);

        m_listDoleance = listeDoleances;
    }

    /**
     * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document,
     *      com.telroren.logipol.core.util.IProgressMonitor)
     */
    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
        // Looked up once from the context and shared by every row; the cast relies on the context
        // returning an IDateFormat for this class key.
        IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

        // Construction du document.
        try {
            final String LIST_DOLEANCES = "LISTE_DOLEANCES";

            final String NUMERO_FICHE = "NUMERO_FICHE";
            final String AGENT_REDACTEUR = "AGENT_REDACTEUR";
            final String DATE_FAIT = "DATE_FAIT";
            final String HEURE_FAIT = "HEURE_FAIT";
            final String NATURE_AFFAIRE = "NATURE_AFFAIRE";

            final String RESUME = "RESUME";
            final String OBSERVATION = "OBSERVATIONS";

            final String NUM_VOIE_FAIT = "NUM_VOIE";
            final String LIBELLE_VOIE_FAIT = "LIBELLE_VOIE";
            final String COMPLEMENT_ADRESSE_FAIT = "COMPLEMENT_ADRESSE";
            final String CODE_POSTAL_FAIT = "CODE_POSTAL";
            final String COMMUNE_FAIT = "COMMUNE";

            final String PLAIGNANT_NOM = "PLAIGNANT_NOM";
            final String PLAIGNANT_PRENOM = "PLAIGNANT_PRENOM";

            final String PLAIGNANT_NUM_VOIE = "PLAIGNANT_NUM_VOIE";
            final String PLAIGNANT_LIBELLE_VOIE = "PLAIGNANT_LIBELLE_VOIE";
            final String PLAIGNANT_CODE_POSTAL = "PLAIGNANT_CODE_POSTAL";
            final String PLAIGNANT_COMMUNE = "PLAIGNANT_COMMUNE";

            final String PLAIGNANT_TELEPHONE = "PLAIGNANT_TELEPHONE";
            final String PLAIGNANT_MAIL = "PLAIGNANT_MAIL";

            final String AFFAIRE_TRANSMISE_NOM = "AFFAIRE_TRANSMISE_NOM";
            final String AFFAIRE_TRANSMISE_LIEU = "AFFAIRE_TRANSMISE_LIEU";
            final String AFFAIRE_TRANSMISE_SERVICE = "AFFAIRE_TRANSMISE_SERVICE";
            final String AFFAIRE_TRANSMISE_DATE = "AFFAIRE_TRANSMISE_DATE";

            final String SUIVI_POLICE = "SUIVI_POLICE";
            final String SUIVI_FONCTIONNAIRE = "SUIVI_FONCTIONNAIRE";

            final String REFERENCE_MAIN_COURANTE = "REFERENCE_MAIN_COURANTE";

            // The 27 tags follow the column order of the value array built at the end of the loop.
            // Adding a column means inserting its tag and its value at the same position in both.
            String[] doleanceTags = new String[] { NUMERO_FICHE, AGENT_REDACTEUR, DATE_FAIT, HEURE_FAIT, NATURE_AFFAIRE, RESUME, OBSERVATION,
                    NUM_VOIE_FAIT, LIBELLE_VOIE_FAIT, COMPLEMENT_ADRESSE_FAIT, CODE_POSTAL_FAIT, COMMUNE_FAIT, PLAIGNANT_NOM, PLAIGNANT_PRENOM,
                    PLAIGNANT_NUM_VOIE, PLAIGNANT_LIBELLE_VOIE, PLAIGNANT_CODE_POSTAL, PLAIGNANT_COMMUNE, PLAIGNANT_TELEPHONE, PLAIGNANT_MAIL,
                    AFFAIRE_TRANSMISE_NOM, AFFAIRE_TRANSMISE_LIEU, AFFAIRE_TRANSMISE_SERVICE, AFFAIRE_TRANSMISE_DATE, SUIVI_POLICE,
                    SUIVI_FONCTIONNAIRE, REFERENCE_MAIN_COURANTE };

            // The loop runs zero times for an empty list, so no LISTE_DOLEANCES row is written in
            // that case.
            for (int iterDoleances = 0; iterDoleances < m_listDoleance.size(); iterDoleances++) {
                Doleance doleance = (Doleance) m_listDoleance.get(iterDoleances);

                // Each of these nullable text fields is normalized to "" before going into the
                // row. The identifiant, nature and plaignant nom and prenom are passed as
                // returned.
                String resumeDoleanceValue = doleance.getResumeDoleance();
                if (resumeDoleanceValue == null) {
                    resumeDoleanceValue = "";
                }

                String observationDoleanceValue = doleance.getObservation();
                if (observationDoleanceValue == null) {
                    observationDoleanceValue = "";
                }

                String numVoieDoleanceValue = doleance.getNumVoie();
                if (numVoieDoleanceValue == null) {
                    numVoieDoleanceValue = "";
                }

                String libelleVoieDoleanceValue = doleance.getLibelleVoie();
                if (libelleVoieDoleanceValue == null) {
                    libelleVoieDoleanceValue = "";
                }

                String complementAdresseDoleanceValue = doleance.getComplementAdresse();
                if (complementAdresseDoleanceValue == null) {
                    complementAdresseDoleanceValue = "";
                }

                String codePostalDoleanceValue = doleance.getCodePostal();
                if (codePostalDoleanceValue == null) {
                    codePostalDoleanceValue = "";
                }

                String villeDoleanceValue = doleance.getVille();
                if (villeDoleanceValue == null) {
                    villeDoleanceValue = "";
                }

                // Identité.
                DoleanceIdentite identitePlaignant = doleance.getIdentitePlaignant();

                // The plaignant identity is read without a null check. Its address and phone are
                // normalized here, while the mail column comes from the doleance's getCourriel.
                String numVoiePlaignantValue = identitePlaignant.getNumVoie();
                if (numVoiePlaignantValue == null) {
                    numVoiePlaignantValue = "";
                }

                String libelleVoiePlaignantValue = identitePlaignant.getLibelleVoie();
                if (libelleVoiePlaignantValue == null) {
                    libelleVoiePlaignantValue = "";
                }

                String codePostalPlaignantValue = identitePlaignant.getCodePostal();
                if (codePostalPlaignantValue == null) {
                    codePostalPlaignantValue = "";
                }

                String nomVillePlaignantValue = identitePlaignant.getNomVille();
                if (nomVillePlaignantValue == null) {
                    nomVillePlaignantValue = "";
                }

                String telephonePlaignantValue = identitePlaignant.getTelephone();
                if (telephonePlaignantValue == null) {
                    telephonePlaignantValue = "";
                }

                String courrielPlaignantValue = doleance.getCourriel();
                if (courrielPlaignantValue == null) {
                    courrielPlaignantValue = "";
                }

                // Affaire transmise.
                String nomAffaireTransmiseValue = "";
                String lieuAffaireTransmiseValue = "";
                String serviceAffaireTransmiseValue = "";
                String dateAffaireTransmiseValue = "";

                // The four transmission columns stay "" unless a transmission person exists. In
                // that case the service and lieu are reached through the person, and the date
                // comes from the doleance.
                DoleancePersonneTransmission personneTransmission = doleance.getPersonneTransmission();
                if (personneTransmission != null) {
                    DoleanceServiceTransmission servTransmission = personneTransmission.getServiceTransmission();
                    DoleanceLieuTransmission lieuTransmission = servTransmission.getLieuTransmission();

                    nomAffaireTransmiseValue = personneTransmission.getNomPrenom();
                    lieuAffaireTransmiseValue = lieuTransmission.getLibelle();
                    serviceAffaireTransmiseValue = servTransmission.getLibelle();
                    dateAffaireTransmiseValue = dateFormat.formatDate(doleance.getDateTransmission());
                }

                // Follow-up defaults to "Non" with an empty officer column. For example, suiviPm
                // true with no agent gives "Oui" and an empty officer.
                boolean suiviPm = doleance.getSuiviPm();
                String suiviPoliceValue = "Non";
                String suiviFonctionnaireValue = "";

                if (suiviPm) {
                    suiviPoliceValue = "Oui";

                    Agent agent = doleance.getAgent();
                    if (agent != null) {
                        suiviFonctionnaireValue = agent.getNom() + " " + agent.getPrenom();
                    }
                }

                // The reference column is the Mc identifier, or "" when the doleance has no Mc.
                String mainCouranteValue = "";
                Mc mainCourante = doleance.getMc();
                if (mainCourante != null) {
                    mainCouranteValue = mainCourante.getIdentifiant();
                }

                // Recupere l'agent qui a créé la fiche.
                String agentCreationValue = "";
                // The author column is the creating agent's nom, a space, then prenom, or "" when
                // there is no creating agent.
                Agent agCreation = doleance.getHoroAgentCreation();
                if (agCreation != null) {
                    agentCreationValue = agCreation.getNom() + " " + agCreation.getPrenom();
                }

                // getDateFait feeds both DATE_FAIT (formatDate) and HEURE_FAIT (formatTime); every
                // value sits at the position of its tag in doleanceTags.
                document.addRow(LIST_DOLEANCES, doleanceTags, new String[] { doleance.getIdentifiant(), agentCreationValue,
                        dateFormat.formatDate(doleance.getDateFait()), dateFormat.formatTime(doleance.getDateFait()), doleance.getNatureAffaire(),
                        resumeDoleanceValue, observationDoleanceValue, numVoieDoleanceValue, libelleVoieDoleanceValue,
                        complementAdresseDoleanceValue, codePostalDoleanceValue, villeDoleanceValue, identitePlaignant.getNom(),
                        identitePlaignant.getPrenom(), numVoiePlaignantValue, libelleVoiePlaignantValue, codePostalPlaignantValue,
                        nomVillePlaignantValue, telephonePlaignantValue, courrielPlaignantValue, nomAffaireTransmiseValue, lieuAffaireTransmiseValue,
                        serviceAffaireTransmiseValue, dateAffaireTransmiseValue, suiviPoliceValue, suiviFonctionnaireValue, mainCouranteValue });
            }

        } catch (DataAccessException e) {
            // A failure on any doleance stops the whole list, and rows already added are not
            // removed by this method.
            throw new ImpressionException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ImpressionException(e);
        }
    }

    /**
     * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
     */
    protected String getDocumentTemplateKey() {
        // Template key returned to the base class for the list print.
        return "ListeDoleance";
    }
}
