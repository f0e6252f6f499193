/*
 * Fills the convoy and destination tags that every transport-of-body report shares, from any
 * IPvTransportDeCorp. It reads the convoy record and writes its certificate, registration, names,
 * town, authorisation date and prefecture tags. It then reads the destination record and writes
 * its address tags. Each value goes through DocumentProviderUtil.notNull. Each fetch that can fail
 * is wrapped in an ImpressionException with its own message.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IPvTransportDeCorp;

public class TransportDeCorpsDocumentProviderUtil
{

    /**
     * The steps run in a fixed order. A failure while reading the destination comes after every
     * convoy tag is already replaced, so the document can be left partly filled.
     */
    public static void fillPvTransportDeCorps(IContext context, IPvTransportDeCorp p_pvTransportDeCorps, Document document, IProgressMonitor monitor) throws ImpressionException
    {
        IPvTransportDeCorp.IConvoyeur convoyeur;

        try
        {
            // The convoy is read once and its fields are reused for all convoy tags.
            convoyeur = p_pvTransportDeCorps.getConvoyeur();
        }
        catch (DataAccessException e)
        {
            throw new ImpressionException("Erreur lors de la récupération de la fiche du convoyeur", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ImpressionException("Erreur lors de la récupération de la fiche du convoyeur", e);
        }
        document.replaceTag("CONVOYEUR_CERTIFICAT", DocumentProviderUtil.notNull(convoyeur.getCertificat()));
        document.replaceTag("CONVOYEUR_IMMATRICULATION", DocumentProviderUtil.notNull(convoyeur.getImmatriculation()));
        document.replaceTag("CONVOYEUR_NOM", DocumentProviderUtil.notNull(convoyeur.getNomConvoyeur()));
        document.replaceTag("CONVOYEUR_PRENOM", DocumentProviderUtil.notNull(convoyeur.getPrenomConvoyeur()));
        document.replaceTag("CONVOYEUR_VILLE", DocumentProviderUtil.notNull(convoyeur.getVilleConvoyeur()));
        // This notNull overload also receives the context, which the text overloads do not get.
        document.replaceTag("CONVOYEUR_DATE_HABILITATION", DocumentProviderUtil.notNull(context, convoyeur.getDateHabilitation()));

        // Récupération de la préfecture
        try
        {
            // The department lookup can fail on its own, so it has its own handler and message,
            // separate from the convoy fetch.
            document.replaceTag("CONVOYEUR_PREFECTURE", DocumentProviderUtil.notNull(convoyeur.getDepartement().getLibelle()));
        }
        catch (DataAccessException e)
        {
            throw new ImpressionException("Erreur lors de la récupération de la préfecture du convoyeur", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ImpressionException("Erreur lors de la récupération de la préfecture du convoyeur", e);
        }
        IPvTransportDeCorp.IDestination destination;

        try
        {
            // The destination is read only after all convoy tags have been written.
            destination = p_pvTransportDeCorps.getDestination();
        }
        catch (DataAccessException e)
        {
            throw new ImpressionException("Erreur lors de la récupération de la fiche de destination", e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new ImpressionException("Erreur lors de la récupération de la fiche de destination", e);
        }
        // These five destination fields go through the same notNull wrapper as the convoy text
        // fields.
        document.replaceTag("DESTINATION_CMPLT", DocumentProviderUtil.notNull(destination.getCmpltAdresse()));
        document.replaceTag("DESTINATION_CP", DocumentProviderUtil.notNull(destination.getCodePostal()));
        document.replaceTag("DESTINATION_VILLE", DocumentProviderUtil.notNull(destination.getLibelleVille()));
        document.replaceTag("DESTINATION_VOIE", DocumentProviderUtil.notNull(destination.getLibelleVoie()));
        document.replaceTag("DESTINATION_NUMERO", DocumentProviderUtil.notNull(destination.getNumero()));

    }
}
