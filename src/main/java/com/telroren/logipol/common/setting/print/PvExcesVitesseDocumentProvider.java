/*
 * Fills the document for a speeding report. The constructor hands the report's PvCodeRoute and the
 * RegistreExcesVitesse template key to the traffic-code provider. fillDocument first reuses that
 * provider's routine to write the register, licence, certificate and insurance tags. It then adds
 * the route, speed and radar tags of the PvExcesVitesse. Data and permission errors raised while
 * writing these added tags are rethrown as ImpressionException.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvExcesVitesse;
import com.telroren.logipol.model.Radar;

/**
 * Fourni le document pour le procès verbal d'excès de vitesse.
 */
public class PvExcesVitesseDocumentProvider extends PvCodeRouteDocumentProvider
{
    /**
     * Speeding report whose own fields feed the route, speed and radar tags.
     */
    private PvExcesVitesse m_pvExcesVitesse;

    /**
     * Constructeur.
     * @param context contexte
     * @param pvExcesVitesse procès verbal d'excès de vitesse
     * @throws UnauthorizedOperationException
     * @throws DataAccessException
     */
    public PvExcesVitesseDocumentProvider(final IContext context,
                                    final PvExcesVitesse pvExcesVitesse)
    throws DataAccessException, UnauthorizedOperationException
    {
        // getPvCodeRoute is called on the argument before the field is set, so the report must not
        // be null here.
        super(context, pvExcesVitesse.getPvCodeRoute(), "RegistreExcesVitesse");
        m_pvExcesVitesse = pvExcesVitesse;
    }

    protected void fillDocument(final Document document, final IProgressMonitor monitor)
    throws ImpressionException
    {
        try
        {
            // Errors inside this call are already caught by the parent routine, which leaves its
            // tags partly written and returns normally.
            fillDocumentPvCodeRoute(m_pvExcesVitesse.getPvCodeRoute(), document, monitor);

            // The formatter is looked up here under the key dateformat.Default and serves only the
            // radar dates.
            IDateFormat dateFormat = (IDateFormat)getContext().get("dateformat.Default");

            // The commune is read through the street's city; a missing street writes both origin
            // tags empty.
            if (m_pvExcesVitesse != null && m_pvExcesVitesse.getRueCirculantDe() != null)
            {
                document.replaceTag("CONSTATION_VENANT_COMMUNE",
                    m_pvExcesVitesse.getRueCirculantDe().getVille().getLibelleVille());
                document.replaceTag("CONSTATION_VENANT_RUE",
                    m_pvExcesVitesse.getRueCirculantDe().getLibelleClair());
            }
            else
            {
                document.replaceTag("CONSTATION_VENANT_COMMUNE", "");
                document.replaceTag("CONSTATION_VENANT_RUE", "");
            }
            // The same rule applies to the destination street and its two tags.
            if (m_pvExcesVitesse != null && m_pvExcesVitesse.getRueCirculantVers() != null)
            {
                document.replaceTag("CONSTATATION_CIRCULANT_VERS_COMMUNE",
                    m_pvExcesVitesse.getRueCirculantVers().getVille().getLibelleVille());
                document.replaceTag("CONSTATATION_CIRCULANT_VERS_RUE",
                    m_pvExcesVitesse.getRueCirculantVers().getLibelleClair());
            }
            else
            {
                document.replaceTag("CONSTATATION_CIRCULANT_VERS_COMMUNE", "");
                document.replaceTag("CONSTATATION_CIRCULANT_VERS_RUE", "");
            }
            if (m_pvExcesVitesse != null)
            {
                // Speeds are written as plain decimal numbers, so a measured speed of 92 prints as
                // "92".
                document.replaceTag("CONSTATATION_VITESSE_ENREGISTREE",
                    Long.toString(m_pvExcesVitesse.getVitesseMesuree()));
                document.replaceTag("CONSTATATION_VITESSE_LIMITEE",
                    Long.toString(m_pvExcesVitesse.getVitesseLimite()));
                document.replaceTag("CONSTATATION_VITESSE_RETENUE",
                    Long.toString(m_pvExcesVitesse.getVitesseRetenue()));
            }
            else
            {
                // This branch also empties the four street tags, which the two blocks above have
                // already written.
                document.replaceTag("CONSTATION_VENANT_COMMUNE", "");
                document.replaceTag("CONSTATION_VENANT_RUE", "");
                document.replaceTag("CONSTATATION_CIRCULANT_VERS_COMMUNE", "");
                document.replaceTag("CONSTATATION_CIRCULANT_VERS_RUE", "");
                document.replaceTag("CONSTATATION_VITESSE_ENREGISTREE", "");
                document.replaceTag("CONSTATATION_VITESSE_LIMITEE", "");
                document.replaceTag("CONSTATATION_VITESSE_RETENUE", "");
            }

            // The six MOYEN_CONTROLE_ tags are written in both branches; name, type and brand are
            // passed as returned.
            if (m_pvExcesVitesse.getRadar() != null)
            {
                Radar radar = m_pvExcesVitesse.getRadar();
                document.replaceTag("MOYEN_CONTROLE_NOM", radar.getNom());
                // A missing commissioning or revision date prints as an empty tag.
                document.replaceTag("MOYEN_CONTROLE_DATE_MISE_SERVICE",
                    radar.getDateMiseEnService() == null ? ""
                        : dateFormat.formatDate(radar.getDateMiseEnService().getTime()));
                document.replaceTag("MOYEN_CONTROLE_TYPE", radar.getType());
                document.replaceTag("MOYEN_CONTROLE_MARQUE", radar.getMarque());
                // The test date and the test time come from the same revision value, formatted
                // once as a date and once as a time.
                document.replaceTag("MOYEN_CONTROLE_DATE_ESSAI",
                    radar.getDateRevision() == null ? ""
                        : dateFormat.formatDate(radar.getDateRevision().getTime()));
                document.replaceTag("MOYEN_CONTROLE_HEURE_ESSAI",
                    radar.getDateRevision() == null ? ""
                        : dateFormat.formatTime(radar.getDateRevision().getTime()));
            }
            else
            {
                document.replaceTag("MOYEN_CONTROLE_NOM", "");
                document.replaceTag("MOYEN_CONTROLE_DATE_MISE_SERVICE", "");
                document.replaceTag("MOYEN_CONTROLE_TYPE", "");
                document.replaceTag("MOYEN_CONTROLE_MARQUE", "");
                document.replaceTag("MOYEN_CONTROLE_DATE_ESSAI", "");
                document.replaceTag("MOYEN_CONTROLE_HEURE_ESSAI", "");
            }

        }
        catch (final DataAccessException e)
        {
            // Wrapping leaves the caller with a single exception type, ImpressionException.
            throw new ImpressionException(e);
        }
        catch (final UnauthorizedOperationException e)
        {
            throw new ImpressionException(e);
        }
    }
}
