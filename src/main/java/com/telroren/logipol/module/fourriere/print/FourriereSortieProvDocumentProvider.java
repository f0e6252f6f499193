/*
 * Fills the FourriereSortieProvisoire template for a RegistreFourriere record. After the parent's
 * tags, it adds the provisional exit window and the contact details of the identity marked as
 * mandataire. The window start comes from getDateSortieProvisoire and the end from
 * getDateRetourProvisoire. Each is split into a date tag and a time tag through the context's
 * IDateFormat. The mandataire is found by scanning getListIdentites, and all seven of its tags are
 * set to empty strings when none qualifies.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.RegistreFourriere;

import java.util.List;

public class FourriereSortieProvDocumentProvider extends FourriereGeneralDocumentProvider {

    public FourriereSortieProvDocumentProvider(IContext context, RegistreFourriere fourriere) {
        super(context, fourriere);
    }

    protected void fillDocument(Document document, IProgressMonitor pm) throws ImpressionException {
        super.fillDocument(document, pm);
        IDateFormat dateFormat = (IDateFormat)getContext().get(com.telroren.logipol.core.util.IDateFormat.class);
        // A record with no provisional exit or return date gets empty date and time tags
        // for the missing date.
        document.replaceTag("DATE_VALIDITE_SORTIE_PROVISOIRE_DEBUT", m_registreFourriere.getDateSortieProvisoire() != null ? dateFormat.formatDate(m_registreFourriere.getDateSortieProvisoire().getTime()) : "");
        document.replaceTag("HEURE_VALIDITE_SORTIE_PROVISOIRE_DEBUT", m_registreFourriere.getDateSortieProvisoire() != null ? dateFormat.formatTime(m_registreFourriere.getDateSortieProvisoire().getTime()) : "");
        document.replaceTag("DATE_VALIDITE_SORTIE_PROVISOIRE_FIN", m_registreFourriere.getDateRetourProvisoire() != null ? dateFormat.formatDate(m_registreFourriere.getDateRetourProvisoire().getTime()) : "");
        document.replaceTag("HEURE_VALIDITE_SORTIE_PROVISOIRE_FIN", m_registreFourriere.getDateRetourProvisoire() != null ? dateFormat.formatTime(m_registreFourriere.getDateRetourProvisoire().getTime()) : "");
        try {
            List identites = m_registreFourriere.getListIdentites();
            // Last identity flagged as mandataire wins
            FourriereIdentite mandataire = null;
            int i = 0;
            // Walks indices 0 to size-1 and breaks at size, so an empty list leaves mandataire
            // null; with identities [A mandataire, B, C mandataire] the scan stops at i = 3
            // holding C.
            do {
                if(i >= identites.size())
                    break;
                FourriereIdentite identite = (FourriereIdentite)identites.get(i);
                // Every identity must have a non-null getQualiteFourriere, since isMandataire is
                // called on it directly.
                if(identite.getQualiteFourriere().isMandataire())
                    mandataire = identite;
                i++;
            } while(true);
            if(mandataire != null) {
                // Getter values go into the tags as returned; no null-to-empty mapping is applied
                // in this branch.
                document.replaceTag("MANDATAIRE_NOM", mandataire.getNom());
                document.replaceTag("MANDATAIRE_PRENOM", mandataire.getPrenom());
                document.replaceTag("MANDATAIRE_TELEPHONE", mandataire.getTelephone());
                document.replaceTag("MANDATAIRE_VILLE", mandataire.getNomVille());
                document.replaceTag("MANDATAIRE_NUM_VOIE", mandataire.getNumVoie());
                document.replaceTag("MANDATAIRE_ADRESSE", mandataire.getLibelleVoie());
                document.replaceTag("MANDATAIRE_CODE_POSTAL", mandataire.getCodePostal());
            } else {
                // The same seven tags as the branch above are blanked, so each one gets a value
                // whether or not a mandataire exists.
                document.replaceTag("MANDATAIRE_NOM", "");
                document.replaceTag("MANDATAIRE_PRENOM", "");
                document.replaceTag("MANDATAIRE_TELEPHONE", "");
                document.replaceTag("MANDATAIRE_VILLE", "");
                document.replaceTag("MANDATAIRE_NUM_VOIE", "");
                document.replaceTag("MANDATAIRE_ADRESSE", "");
                document.replaceTag("MANDATAIRE_CODE_POSTAL", "");
            }
        } catch(DataAccessException e) {
            // Errors from reading identities are printed rather than rethrown, so fillDocument
            // still returns normally with the date tags already set.
            e.printStackTrace();
        } catch(UnauthorizedOperationException e) {
            e.printStackTrace();
        }

    }

    protected String getDocumentTemplateKey() {
        return "FourriereSortieProvisoire";
    }

}
