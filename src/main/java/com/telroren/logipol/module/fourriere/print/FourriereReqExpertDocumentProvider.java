/*
 * Fills the "FourriereReqExpert" template for one RegistreFourriere entry. After the parent
 * provider's tags, it sets the impound date and time, the linked expert's name, address and
 * contact tags, and the vehicle's make, colour, registration and serial number. A missing link or
 * a null field becomes empty text, through valueOrEmpty or an explicit else branch. Data access
 * and authorization failures in the expert and vehicle block are caught inside this method and not
 * rethrown.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.Couleur;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Experts;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.RegistreFourriere;

import java.util.Date;

public class FourriereReqExpertDocumentProvider extends FourriereGeneralDocumentProvider{

    public FourriereReqExpertDocumentProvider(IContext context,RegistreFourriere registreFourriere) {
        super(context, registreFourriere);
    }
    
    /**
     * Turns null into empty text and returns any other value unchanged, including an empty one.
     */
    private String valueOrEmpty(String value){
        if (value == null) return "";
        return value;        
    }
    
    protected String getDocumentTemplateKey() {
        return "FourriereReqExpert";  
    }

    protected void fillDocument(Document document, IProgressMonitor progressMonitor) throws ImpressionException {
        super.fillDocument(document,progressMonitor);
        
        IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);
        
        // Without a removal date, both tags are set to empty text. With one, the same Date gives
        // the date text and the time text.
        if (m_registreFourriere.getDateEnlevement() != null){
            Date date = m_registreFourriere.getDateEnlevement();
            document.replaceTag("DATE_MISE_FOURRIERE",dateFormat.formatDate(date));
            document.replaceTag("HEURE_MISE_FOURRIERE",dateFormat.formatTime(date));
        } else {
            document.replaceTag("DATE_MISE_FOURRIERE","");
            document.replaceTag("HEURE_MISE_FOURRIERE","");                
        }

        try {
            // An entry with no expert leaves all expert tags empty.
            Experts expert = m_registreFourriere.getExpert();
            // The expert is tested again for each tag, so a missing expert and a missing field
            // both give empty text; for example, an expert with no fax still fills EXPERT_FAX with
            // empty text.
            document.replaceTag("EXPERT_NOM", valueOrEmpty(expert != null ? expert.getNom() : null));
            document.replaceTag("EXPERT_PRENOM", valueOrEmpty(expert != null ? expert.getPrenom() : null));
            document.replaceTag("EXPERT_VILLE", valueOrEmpty(expert != null ? expert.getLibelleVille() : null));
            document.replaceTag("EXPERT_NUM_VOIE", valueOrEmpty(expert != null ? expert.getNumVoie() : null));
            document.replaceTag("EXPERT_ADRESSE", valueOrEmpty(expert != null ? expert.getLibelleVoie() : null));
            document.replaceTag("EXPERT_CODE_POSTAL", valueOrEmpty(expert != null ? expert.getCodePostal() : null));
            document.replaceTag("EXPERT_TELEPHONE", valueOrEmpty(expert != null ? expert.getTelephone() : null));
            document.replaceTag("EXPERT_FAX", valueOrEmpty(expert != null ? expert.getFax() : null));
            
            
            // Vehicle tags follow the same rule: a missing link or a null label gives empty text.
            MarqueVehicule mv = m_registreFourriere.getMarqueVehicule();
            if (mv != null) {
                document.replaceTag("VEHICULE_MARQUE", valueOrEmpty(mv.getLibelle()));
            } else {
                document.replaceTag("VEHICULE_MARQUE","");
            }
            
            Couleur cv = m_registreFourriere.getCouleurVehicule();
            if (cv != null)        {
                document.replaceTag("VEHICULE_COULEUR", valueOrEmpty(cv.getLibelle()));
            } else {
                document.replaceTag("VEHICULE_COULEUR", "");
            }
            
            // The registration number is read straight from the entry, not from the certificate.
            String ms = m_registreFourriere.getImmatriculation();
            if (ms != null) {
                document.replaceTag("VEHICULE_IMMATRICULATION", valueOrEmpty(ms));
                
            } else {
                document.replaceTag("VEHICULE_IMMATRICULATION", "");
            }
            
            // Needs both a linked certificate and a number on it; if either is missing, the tag is
            // empty. This tag is named VEHICULE_NUMEROSERIE, while the list column is
            // VEHICULE_NUM_SERIE.
            CertificatImmatriculation ci = m_registreFourriere.getCertificatImmatriculation();
            if (ci!=null){
                String sn = ci.getNumeroSerie();
                if (sn!=null){
                    document.replaceTag("VEHICULE_NUMEROSERIE", valueOrEmpty(sn));
                } else {
                    document.replaceTag("VEHICULE_NUMEROSERIE", "");
                }
            } else {
                document.replaceTag("VEHICULE_NUMEROSERIE", "");
            }
            
        } catch (DataAccessException e) {
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }        
    }
    
}
