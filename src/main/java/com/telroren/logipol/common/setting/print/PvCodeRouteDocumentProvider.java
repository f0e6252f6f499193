/*
 * Fills the tags of a traffic-code report document. fillDocument first lets the
 * RegistrePvDocumentProvider parent fill the register tags from the report's RegistrePv. It then
 * writes three groups of tags, for the driving licence, the registration certificate and the
 * insurance contract. Each group writes all of its tags in both branches, with empty strings when
 * the part is absent, so no placeholder is left unresolved. The speeding subclass reuses
 * fillDocumentPvCodeRoute and then adds its own tags.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.CompagniesAssurances;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Departement;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.PvCodeRoute;

/**
 * Fourni le document pour le procès verbal code de la route.
 */
public class PvCodeRouteDocumentProvider extends RegistrePvDocumentProvider
{
    /**
     * Report read by fillDocumentPvCodeRoute; it is set once, in the three-argument constructor.
     */
    private PvCodeRoute m_pvCodeRoute;

    /**
     * Constructeur.
     * @param context contexte
     * @param pvCodeRoute procès verbal code de la route
     * @throws UnauthorizedOperationException
     * @throws DataAccessException
     */
    public PvCodeRouteDocumentProvider(final IContext context,
                                       final PvCodeRoute pvCodeRoute)
    throws DataAccessException, UnauthorizedOperationException
    {
        // Without an explicit template, the register template key RegistreContravention is used.
        this(context, pvCodeRoute, "RegistreContravention");
    }

    /**
     * Constructeur.
     * @param context contexte
     * @param pvCodeRoute procès verbal code de la route
     * @param template le type de l'impression dans le cas du paramétrage
     * @throws UnauthorizedOperationException
     * @throws DataAccessException
     */
    public PvCodeRouteDocumentProvider(final IContext context,
                                       final PvCodeRoute pvCodeRoute,
                                       final String template)
    throws DataAccessException, UnauthorizedOperationException
    {
        // The template key goes to the parent, which is constructed before the report is stored.
        super(context, template);
        m_pvCodeRoute = pvCodeRoute;
    }

    protected void fillDocument(final Document document, final IProgressMonitor monitor)
    throws ImpressionException
    {
        // Filling is delegated so that subclasses can call the same routine before writing their
        // own tags.
        fillDocumentPvCodeRoute(m_pvCodeRoute, document, monitor);
    }

    /**
     * Transfert les informations du pvCodeRoute dans les champs du modèle de document
     * @param pvCodeRoute un PvCodeRoute
     * @param document un document
     * @param monitor un progressMonitor
     */
    protected void fillDocumentPvCodeRoute(final PvCodeRoute pvCodeRoute, final Document document,
                                           final IProgressMonitor monitor)
    throws ImpressionException
    {
        // The body reads the m_pvCodeRoute field, not the pvCodeRoute argument. The speeding
        // subclass passes the same object, because its constructor hands
        // pvExcesVitesse.getPvCodeRoute() to this class. A DataAccessException or
        // UnauthorizedOperationException from any step stops the fill at that point and is caught
        // below without being rethrown, so the tags written so far remain.
        try
        {
            // Register tags come first; if this call fails, none of the licence, certificate or
            // insurance tags are written.
            fillDocumentRegistrePV(m_pvCodeRoute.getRegistrePv(), document, monitor);

            // All seven PERMIS_ tags are written whether or not a licence exists.
            if (m_pvCodeRoute != null && m_pvCodeRoute.getPermisConduire() != null)
            {
                PermisConduire permis = m_pvCodeRoute.getPermisConduire();
                if (permis.getPermisNumero().equals("")){
                  document.replaceTag("PERMIS_NUMERO", "");
                }else {
                  document.replaceTag("PERMIS_NUMERO", permis.getPermisNumero());
                }
                // Dates go through the inherited format helper, which is also used for the
                // certificate and insurance dates below.
                document.replaceTag("PERMIS_DATE_OBTENTION",
                		format(permis.getPermisDateObtention()));
                // Prefecture and category come from linked objects that may be absent; each absent
                // one writes an empty tag.
                if (permis.getDepartement() != null)
                  document.replaceTag("PERMIS_PREFECTURE", permis.getDepartement().getLibelle());
                else
                  document.replaceTag("PERMIS_PREFECTURE", "");
                if (permis.getCategoriePermis() != null)
                  document.replaceTag("PERMIS_CATEGORIE", permis.getCategoriePermis().getLibelle());
                else
                  document.replaceTag("PERMIS_CATEGORIE", "");
                String restriction = permis.getPermisRestriction();
                // A null restriction and a zero-length restriction both write an empty tag.
                if (restriction == null || restriction.length() <=0)
                  document.replaceTag("PERMIS_RESTRICTION", "");
                else
                  document.replaceTag("PERMIS_RESTRICTION", permis.getPermisRestriction());
                document.replaceTag("PERMIS_DATE_VALIDE_DEBUT",
                		format(permis.getPermisValideDebut()));
                document.replaceTag("PERMIS_DATE_VALIDE_FIN",
                		format(permis.getPermisValideFin()));
            }
            else
            {
                document.replaceTag("PERMIS_NUMERO", "");
                document.replaceTag("PERMIS_DATE_OBTENTION", "");
                document.replaceTag("PERMIS_PREFECTURE", "");
                document.replaceTag("PERMIS_CATEGORIE", "");
                document.replaceTag("PERMIS_RESTRICTION", "");
                document.replaceTag("PERMIS_DATE_VALIDE_DEBUT", "");
                document.replaceTag("PERMIS_DATE_VALIDE_FIN", "");
            }
            if (m_pvCodeRoute != null && m_pvCodeRoute.getCertificatImmatriculation() != null)
            {
                CertificatImmatriculation certificat = m_pvCodeRoute.getCertificatImmatriculation();
                document.replaceTag("CERTIFICAT_MARQUE", certificat.getMarqueVehicule().getLibelle());
                document.replaceTag("CERTIFICAT_TYPE", certificat.getTypeVehicule().getLibelle());
                document.replaceTag("CERTIFICAT_DATE",
                		format(certificat.getImmatriculationDate()));
                document.replaceTag("CERTIFICAT_IMMATRICULATION", certificat.getNumero());
                // A certificate without a prefecture writes an empty CERTIFICAT_PREFECTURE tag.
                Departement departement = certificat.getPrefecture();
                document.replaceTag("CERTIFICAT_PREFECTURE",
                    departement != null ? departement.getLibelle() : "");
                document.replaceTag("CERTIFICAT_CIRCULATION",
                		format(certificat.getPremiereCirculation()));
                document.replaceTag("CERTIFICAT_PUISSANCE", certificat.getPuissance());
                document.replaceTag("CERTIFICAT_SERIE", certificat.getNumeroSerie());
            }
            else
            {
                document.replaceTag("CERTIFICAT_MARQUE", "");
                document.replaceTag("CERTIFICAT_TYPE", "");
                document.replaceTag("CERTIFICAT_DATE", "");
                document.replaceTag("CERTIFICAT_IMMATRICULATION", "");
                document.replaceTag("CERTIFICAT_PREFECTURE", "");
                document.replaceTag("CERTIFICAT_CIRCULATION", "");
                document.replaceTag("CERTIFICAT_PUISSANCE", "");
                document.replaceTag("CERTIFICAT_SERIE", "");
            }
            // Four ASSURANCE_ tags are written; a missing company, company label or policy number
            // prints as an empty string through orEmpty.
            if (m_pvCodeRoute != null && m_pvCodeRoute.getContratsAssurance() != null)
            {
                ContratsAssurance contratsAssurance = m_pvCodeRoute.getContratsAssurance();
                CompagniesAssurances compagnieAssurance =
                    contratsAssurance.getCompagnieAssurance();

                document.replaceTag("ASSURANCE_NOM", compagnieAssurance != null ?
                    orEmpty(compagnieAssurance.getLibelle()) : "");
                document.replaceTag("ASSURANCE_NUMERO_POLICE",
                    orEmpty(contratsAssurance.getNumeroPolice()));
                document.replaceTag("ASSURANCE_DATE_DEBUT_VALIDITE",
                		format(contratsAssurance.getValiditeDebut()));
                document.replaceTag("ASSURANCE_DATE_FIN_VALIDITE",
                		format(contratsAssurance.getValiditeFin()));
            }
            else
            {
                document.replaceTag("ASSURANCE_NOM", "");
                document.replaceTag("ASSURANCE_NUMERO_POLICE", "");
                document.replaceTag("ASSURANCE_DATE_DEBUT_VALIDITE", "");
                document.replaceTag("ASSURANCE_DATE_FIN_VALIDITE", "");
            }
        }
        catch (final DataAccessException e)
        {
            // erreur ignorée : le document reste partiellement rempli
        }
        catch (final UnauthorizedOperationException e)
        {
            // erreur ignorée : le document reste partiellement rempli
        }
    }

    /**
     * Maps null to the empty string and returns any other string unchanged.
     */
    private String orEmpty(String output)
    {
    	return output == null ? "" : output;
    }
}
