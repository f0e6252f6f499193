/*
 * Fills the "Doleance" print template from the single Doleance held since construction.
 * fillDocument is the hook declared in AbstractDocumentProvider. It first replaces single-value
 * tags: fiche number, author, date and time of the facts, origin, address, plaignant,
 * transmission, follow-up and main courante reference. It then adds loop rows for the dossiers,
 * the mis en cause identities and the mediations, formatting every date through the IDateFormat
 * taken from the context. Data-access and authorization failures abort the fill as an
 * ImpressionException, except inside addDoleanceIdentites, which absorbs them and writes a default
 * row instead.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceDossier;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.DoleanceMediation;
import com.telroren.logipol.model.DoleancePersonneTransmission;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.model.Mc;

import java.util.Date;
import java.util.List;

public class DoleanceDocumentProvider extends AbstractDocumentProvider {
    /**
     * Doleance printed by fillDocument; the constructor sets it once and it is only read
     * afterwards.
     */
    private Doleance m_doleance;

    /**
     * Constructeur du DocumentProvider.
     * 
     * @param context
     * @param doleance
     */
    public DoleanceDocumentProvider(IContext context, Doleance doleance) {
        super(context);
        m_doleance = doleance;
    }

    /**
     * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#fillDocument(com.telroren.logipol.common.setting.print.Document,
     *      com.telroren.logipol.core.util.IProgressMonitor)
     */
    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
        // Looked up once and reused for every date and time below; the cast relies on the context
        // returning an IDateFormat for this class key.
        IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

        // Construction du document.
        // Balises des champs fixes.
        try {
            document.replaceTag("NUMERO_FICHE", m_doleance.getIdentifiant());

            // Recupere l'agent qui a créé la fiche.
            Agent agCreation = m_doleance.getHoroAgentCreation();
            // The author is written as nom, a space, then prenom; with no creating agent the tag
            // gets an empty string.
            document.replaceTag("AGENT_REDACTEUR", (agCreation != null) ? agCreation.getNom() + " " + agCreation.getPrenom() : "");

            // The same getDateFait value feeds two tags: formatDate fills DATE_FAIT and formatTime
            // fills HEURE_FAIT.
            document.replaceTag("DATE_FAIT", dateFormat.formatDate(m_doleance.getDateFait()));
            document.replaceTag("HEURE_FAIT", dateFormat.formatTime(m_doleance.getDateFait()));

            document.replaceTag("NATURE_AFFAIRE", m_doleance.getNatureAffaire());
            document.replaceTag("RESUME", m_doleance.getResumeDoleance());

            document.replaceTag("OBSERVATIONS", m_doleance.getObservation());
            // getOrigineDoleance() is dereferenced directly, so the fill expects every doleance to
            // carry an origin.
            document.replaceTag("ORIGINE", m_doleance.getOrigineDoleance().getLibelle());

            document.replaceTag("NUM_VOIE", m_doleance.getNumVoie());
            document.replaceTag("LIBELLE_VOIE", m_doleance.getLibelleVoie());
            document.replaceTag("COMPLEMENT_ADRESSE", m_doleance.getComplementAdresse());
            document.replaceTag("CODE_POSTAL", m_doleance.getCodePostal());
            document.replaceTag("COMMUNE", m_doleance.getVille());

            // Identité.
            DoleanceIdentite identitePlaignant = m_doleance.getIdentitePlaignant();
            // The plaignant identity is read without a null check; the mail tag further down comes
            // from the doleance itself through getCourriel, not from this identity.
            document.replaceTag("PLAIGNANT_NOM", identitePlaignant.getNom());
            document.replaceTag("PLAIGNANT_PRENOM", identitePlaignant.getPrenom());

            document.replaceTag("PLAIGNANT_NUM_VOIE", identitePlaignant.getNumVoie());
            document.replaceTag("PLAIGNANT_LIBELLE_VOIE", identitePlaignant.getLibelleVoie());
            document.replaceTag("PLAIGNANT_CODE_POSTAL", identitePlaignant.getCodePostal());
            document.replaceTag("PLAIGNANT_COMMUNE", identitePlaignant.getNomVille());

            document.replaceTag("PLAIGNANT_TELEPHONE", identitePlaignant.getTelephone());
            document.replaceTag("PLAIGNANT_MAIL", m_doleance.getCourriel());

            // Affaire transmise.
            DoleancePersonneTransmission personneTransmission = m_doleance.getPersonneTransmission();
            // Transmission data is reached through the person, then its service, then the
            // service's lieu. Without a person, all four AFFAIRE_TRANSMISE tags are still
            // replaced, with empty strings.
            if (personneTransmission != null) {
                DoleanceServiceTransmission servTransmission = personneTransmission.getServiceTransmission();
                DoleanceLieuTransmission lieuTransmission = servTransmission.getLieuTransmission();

                document.replaceTag("AFFAIRE_TRANSMISE_NOM", personneTransmission.getNomPrenom());
                document.replaceTag("AFFAIRE_TRANSMISE_LIEU", lieuTransmission.getLibelle());
                document.replaceTag("AFFAIRE_TRANSMISE_SERVICE", servTransmission.getLibelle());
                // The transmission date is read from the doleance, not from the transmission
                // person.
                document.replaceTag("AFFAIRE_TRANSMISE_DATE", dateFormat.formatDate(m_doleance.getDateTransmission()));
            } else {
                document.replaceTag("AFFAIRE_TRANSMISE_NOM", "");
                document.replaceTag("AFFAIRE_TRANSMISE_LIEU", "");
                document.replaceTag("AFFAIRE_TRANSMISE_SERVICE", "");
                document.replaceTag("AFFAIRE_TRANSMISE_DATE", "");
            }

            // SUIVI_POLICE is "Oui" or "Non" from getSuiviPm. SUIVI_FONCTIONNAIRE gets nom and
            // prenom only when follow-up is on and an agent is set; otherwise it is empty.
            if (m_doleance.getSuiviPm()) {
                document.replaceTag("SUIVI_POLICE", "Oui");
                Agent agent = m_doleance.getAgent();
                if (agent != null) {
                    document.replaceTag("SUIVI_FONCTIONNAIRE", agent.getNom() + " " + agent.getPrenom());
                } else {
                    document.replaceTag("SUIVI_FONCTIONNAIRE", "");
                }
            } else {
                document.replaceTag("SUIVI_POLICE", "Non");
                document.replaceTag("SUIVI_FONCTIONNAIRE", "");
            }

            // The main courante reference is the Mc identifier, or an empty string when the
            // doleance has no Mc.
            Mc mc = m_doleance.getMc();
            if (mc != null) {
                document.replaceTag("REFERENCE_MAIN_COURANTE", mc.getIdentifiant());
            } else {
                document.replaceTag("REFERENCE_MAIN_COURANTE", "");
            }

            // Tags de boucles.
            // Liste des dossiers.
            final String LIST_DOSSIERS = "LISTE_DOSSIERS";
            final String LIBELLE_DOSSIER = "DOSSIER_LIBELLE";
            final String AGENT_DOSSIER = "DOSSIER_AGENT";
            final String TRANSMISSION_DOSSIER = "DOSSIER_DATE_TRANSMISSION";
            final String CLOTURE_DOSSIER = "DOSSIER_CLOS";
            final String DATE_CLOTURE_DOSSIER = "DOSSIER_DATE_CLOTURE";
            final String DATE_CREATION_DOSSIER = "DOSSIER_DATE_CREATION";

            // Column tags for one LISTE_DOSSIERS row. Each value array passed to addRow below
            // lists its values in this same order, so reordering one requires reordering the
            // other.
            String[] dossierTags = new String[] { LIBELLE_DOSSIER, AGENT_DOSSIER, TRANSMISSION_DOSSIER, DATE_CLOTURE_DOSSIER, CLOTURE_DOSSIER,
                    DATE_CREATION_DOSSIER };

            List dossiers = m_doleance.getListDossiers();
            // With no dossier, a single row of six empty strings is added, so the LISTE_DOSSIERS
            // loop still receives one row with every column blank.
            if (dossiers.size() == 0) {
                document.addRow(LIST_DOSSIERS, dossierTags, new String[] { "", "", "", "", "", "" });
            }
            // One row per dossier, in list order. The agent and each date fall back to an empty
            // string when absent.
            for (int dossiersIter = 0; dossiersIter < dossiers.size(); dossiersIter++) {
                DoleanceDossier dossier = (DoleanceDossier) dossiers.get(dossiersIter);

                String agentDossierValue = "";
                Agent agent = dossier.getAgent();
                if (agent != null) {
                    agentDossierValue = agent.getNom() + " " + agent.getPrenom();
                }

                Date dateDossierFormatTransmission = dossier.getDateTransmission();
                String dateDossierTransmissionValue = "";
                if (dateDossierFormatTransmission != null) {
                    dateDossierTransmissionValue = dateFormat.formatDate(dateDossierFormatTransmission);
                }

                // The closure date drives two columns. A dossier with a closure date gets that
                // date formatted and "Oui"; one without gets "" and "Non".
                Date dateDossierFormatCloture = dossier.getDateDeClotureDuDossier();
                String dateDossierClotureValue = "";
                String clotureDossierValue = "Non";
                if (dateDossierFormatCloture != null) {
                    dateDossierClotureValue = dateFormat.formatDate(dateDossierFormatCloture);
                    clotureDossierValue = "Oui";
                }
                
                Date dateDossierFormatCreation = dossier.getDateCreation();
                String dateDossierCreationValue = "";
                if (dateDossierFormatCreation != null) {
                    dateDossierCreationValue = dateFormat.formatDate(dateDossierFormatCreation);
                }

                document.addRow(LIST_DOSSIERS, dossierTags, new String[] { dossier.getLibelleDossier(), agentDossierValue,
                        dateDossierTransmissionValue, dateDossierClotureValue, clotureDossierValue, dateDossierCreationValue });
            }

            // Liste des personnes mises en causes.
            List identites = m_doleance.getListIdentites();
            // Mis en cause rows are delegated to addDoleanceIdentites, which catches its own
            // data-access and authorization exceptions rather than letting them reach the catch
            // blocks below.
            addDoleanceIdentites(document, identites);

            // Liste des mediation.
            final String MEDIATION_DATE = "MEDIATION_DATE";
            final String MEDIATION_LIEU = "MEDIATION_LIEU";
            final String MEDIATION_NOM = "MEDIATION_NOM";
            final String MEDIATION_COMPTE_RENDU = "MEDIATION_COMPTE_RENDU";

            // Column tags for LISTE_MEDIATIONS, in the order of the values passed to addRow below.
            String[] mediationTags = new String[] { MEDIATION_DATE, MEDIATION_LIEU, MEDIATION_NOM, MEDIATION_COMPTE_RENDU };
            final String LIST_MEDIATIONS = "LISTE_MEDIATIONS";

            List mediations = m_doleance.getListMediations();
            // An empty mediation list still yields one row of four empty strings.
            if (mediations.size() == 0) {
                document.addRow(LIST_MEDIATIONS, mediationTags, new String[] { "", "", "", "" });
            }
            for (int mediationIter = 0; mediationIter < mediations.size(); mediationIter++) {
                DoleanceMediation doleanceMediation = (DoleanceMediation) mediations.get(mediationIter);

                Date dateMediationFormat = doleanceMediation.getDateMediation();
                String dateMediationValue = "";
                if (dateMediationFormat != null) {
                    dateMediationValue = dateFormat.formatDate(dateMediationFormat);
                }

                // getLieuMediation() and getMediateur() are dereferenced directly, so each
                // mediation is expected to carry both. The compte rendu is passed as returned.
                document.addRow(LIST_MEDIATIONS, mediationTags, new String[] { dateMediationValue, doleanceMediation.getLieuMediation().getLibelle(),
                        doleanceMediation.getMediateur().getLibelle(), doleanceMediation.getCompteRendu() });
            }

        } catch (DataAccessException e) {
            // Wraps the model exception so callers only see ImpressionException; tags already
            // replaced in the document are not undone by this method.
            throw new ImpressionException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ImpressionException(e);
        }
    }

    /**
     * Ajoute les identite de la liste comme mis en cause de la doleance.
     * 
     * @param doc
     *            le {@link Document} dans lequel ajouter les identitites.
     * @param listIdentites
     *            la liste d'identite {@link DoleanceIdentite}.
     */
    public void addDoleanceIdentites(Document doc, List listIdentites) throws ImpressionException {
        // Becomes true when the default row must be written: when the list has zero or one entry,
        // or when reading an identity fails part way.
        boolean isValueListEmpty = false;

        int nbIdentities = listIdentites.size();
        // Zero or one identity counts as empty, so the loop is skipped and only the default row is
        // written. A one-entry list prints the defaults whatever that entry is.
        if (nbIdentities <= 1) {
            isValueListEmpty = true;
        }

        // Ajoute les identite a la list.
        try {
            if (!isValueListEmpty) {
                for (int identityIter = 0; identityIter < nbIdentities; identityIter++) {
                    DoleanceIdentite identity = (DoleanceIdentite) listIdentites.get(identityIter);

                    // Ne prend pas le plaignant.
                    if (!identity.getQualiteDoleance().isPlaignant()) {
                        String[] listColumnValues = DocumentProviderUtil.getIdentiteColumnValues(this.getContext(), identity);
                        doc.addRow("LISTE_MISE_EN_CAUSE", DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES, listColumnValues);
                    }
                }
            }
        } catch (DataAccessException e) {
            // A read failure is not propagated. Rows already added stay in the document, and the
            // default row is appended after them.
            isValueListEmpty = true;
        } catch (UnauthorizedOperationException e) {
            isValueListEmpty = true;
        }

        if (isValueListEmpty) {
            // The default row pairs the light column names with the matching defaults from
            // DocumentProviderUtil.
            doc.addRow("LISTE_MISE_EN_CAUSE", DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_NAMES,
                    DocumentProviderUtil.LIGHT_IDENTITE_COLUMN_DEFAULTS);
        }
    }

    /**
     * @see com.telroren.logipol.common.setting.print.AbstractDocumentProvider#getDocumentTemplateKey()
     */
    protected String getDocumentTemplateKey() {
        // Template key returned to the base class for the single-doleance print.
        return "Doleance";
    }
}
