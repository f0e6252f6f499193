/*
 * Fills the "FourrierePvMiseEnFourriere" template for one RegistreFourriere entry. The parent
 * provider fills its tags first; this class then adds the removal date and time and the TIERS tags
 * for a third party linked to the entry. The TIERS tags are filled from the first identity whose
 * quality is third party, or set to empty text when the entry has none.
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

public class FourrierePvMiseFourriereDocumentProvider extends FourriereGeneralDocumentProvider{

    public FourrierePvMiseFourriereDocumentProvider(IContext context,RegistreFourriere registreFourriere) {
        super(context, registreFourriere);
    }
    
    protected String getDocumentTemplateKey() {
        return "FourrierePvMiseEnFourriere";  
    }
    protected void fillDocument(Document document, IProgressMonitor progressMonitor) throws ImpressionException {
        super.fillDocument(document,progressMonitor);
        
        IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

        // The removal date is read without a null check, so it must be set. The same value gives
        // both the DATE_ENLEVEMENT and HEURE_ENLEVEMENT text.
        document.replaceTag("DATE_ENLEVEMENT", dateFormat.formatDate(m_registreFourriere.getDateEnlevement().getTime()));
        document.replaceTag("HEURE_ENLEVEMENT", dateFormat.formatTime(m_registreFourriere.getDateEnlevement().getTime()));
        
        try {
            
            
            List lstFourrieres = m_registreFourriere.getListIdentites();
            
            FourriereIdentite ft = null;
            
            // Stops at the first identity marked as third party, so any later ones are ignored.
            for (int i=0;i<lstFourrieres.size();i++) {
                FourriereIdentite fourriereId = (FourriereIdentite) lstFourrieres.get(i);
                if (fourriereId.getQualiteFourriere().isTiers()){
                    ft = fourriereId;
                    break;
                }    
            }
            
            if (ft != null) {
                document.replaceTag("TIERS_NOM", ft.getNom());
                document.replaceTag("TIERS_PRENOM", ft.getPrenom());
                document.replaceTag("TIERS_TELEPHONE", ft.getTelephone());
                document.replaceTag("TIERS_VILLE", ft.getNomVille());
                document.replaceTag("TIERS_NUM_VOIE", ft.getNumVoie());
                document.replaceTag("TIERS_ADRESSE", ft.getLibelleVoie());
                document.replaceTag("TIERS_CODE_POSTAL", ft.getCodePostal());                    
            } else {
                document.replaceTag("TIERS_NOM", "");
                document.replaceTag("TIERS_PRENOM", "");
                document.replaceTag("TIERS_TELEPHONE", "");
                document.replaceTag("TIERS_VILLE", "");
                document.replaceTag("TIERS_NUM_VOIE", "");
                document.replaceTag("TIERS_ADRESSE", "");
                document.replaceTag("TIERS_CODE_POSTAL", "");                    
            }
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }
        
    }
    
}
