/*
 * Builds a printable table of RegistreFourriere entries, one row in the "LISTE" table for each
 * entry of the list given to the constructor, in list order. For each entry, fillDocument gathers
 * the date and time of the finding, the place of the facts, the vehicle, the offence, the owner
 * and creditor identities, the impound site with its approval numbers and dates, the exit date and
 * the two agents. Each row is a String array whose order must match the fixed column-name array
 * exactly. The date formatter comes from the context passed to the base provider. Data access and
 * authorization failures are rethrown as ImpressionException.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.GenreVehicule;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FourriereListeRegistreFourriereDocumentProvider extends AbstractDocumentProvider {

    /**
     * Entries to print, kept as the reference passed in and read only when fillDocument runs, so
     * later changes to that list before printing show in the output. Each element is cast to
     * RegistreFourriere, so an element of any other type raises ClassCastException.
     */
    private List m_lstFourriere;
    
    /**
     * Stores the context in the base provider and the list here without checking either; a null
     * list only fails when fillDocument asks it for an iterator.
     */
    public FourriereListeRegistreFourriereDocumentProvider(IContext context,List lstFourriere) {
        super(context);
        m_lstFourriere = lstFourriere;
    }

    /**
     * Adds one LISTE row per entry and nothing else; an empty list produces no rows. The progress
     * monitor is not read. Each row's values are built from scratch for that entry, so nothing
     * carries over from one row to the next.
     */
    protected void fillDocument(Document document, IProgressMonitor progressMonitor) throws ImpressionException {
        // Looked up once and shared by every row; it formats the finding, exit and approval dates
        // and the finding time.
        IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);
        try {
            // Column names of the LISTE table, 46 in all. The values array built below must have
            // the same length and order, since value i fills column i. To add a column, put the
            // name here and its value at the same index below. The GAGISTE columns receive the
            // creditor (creancier) values.
            String[] fieldListe = new String[] {
                    "DATE_CONSTATATION",                "HEURE_CONSTATATION",
                    "VEHICULE_IMMATRICULATION",         "NUMERO_TA",
                    "RUE_FAITS",                        "VILLE_FAITS",
                    "CODE_POSTAL_FAITS",                "VEHICULE_COULEUR",
                    "VEHICULE_MARQUE",                  "VEHICULE_TYPE",
                    "VEHICULE_NUM_SERIE",               "VEHICULE_GENRE",
                    "NATINF_LIBELLE",                   "NATINF_CODE",
                    "NATINF_DEVELOPPEE",                "NATINF_CLASSE",
                    "OBSERVATIONS",                     "FOURRIERE_NOM",
                    "FOURRIERE_VILLE",                  "FOURRIERE_ADRESSE",
                    "FOURRIERE_CODE_POSTAL",            "FOURRIERE_TELEPHONE",
                    "FOURRIERE_FAX",                    "FOURRIERE_NUM_VOIE",
                    "NUMERO_AGREMENT_ARRETE_FOURRIERE_INSTALLATION",    "DATE_AGREMENT_ARRETE__FOURRIERE_INSTALLATION",
                    "NUMERO_AGREMENT_ARRETE__FOURRIERE_GARDIEN",        "DATE_AGREMENT_ARRETE__FOURRIERE_GARDIEN",
                    "PROPRIETAIRE_NOM",                 "PROPRIETAIRE_PRENOM",
                    "PROPRIETAIRE_TELEPHONE",           "PROPRIETAIRE_VILLE",
                    "PROPRIETAIRE_NUM_VOIE",            "PROPRIETAIRE_ADRESSE",
                    "PROPRIETAIRE_CODE_POSTAL",         "GAGISTE_NOM",
                    "GAGISTE_PRENOM",                   "GAGISTE_TELEPHONE",
                    "GAGISTE_VILLE",                    "GAGISTE_NUM_VOIE",
                    "GAGISTE_ADRESSE",                  "GAGISTE_CODE_POSTAL",
                    "NUM_FICHE",                        "DATE_SORTIE",
                    "AGENT_REDACTEUR",                  "AGENT_SUIVI" 
            }; 
                    
            
            // Raw iterator over the stored list; each element is cast to RegistreFourriere in the
            // loop.
            Iterator it = m_lstFourriere.iterator();
            
            
            while (it.hasNext()){
                RegistreFourriere registreFourriere = (RegistreFourriere) it.next();
            
                    // The entry identifier fills the NUM_FICHE column.
                    String strNumFiche = registreFourriere.getIdentifiant();
                    Agent agentRedacteur = registreFourriere.getAgentRedacteur();
                    Agent agentSuivi = registreFourriere.getAgentSuivi();
                    // Both agent columns default to empty text. An agent who is set is printed as
                    // family name, a space, then first name; for example nom "X" and prenom "Y"
                    // give "X Y".
                    String strRedacteur = "";
                    String strSuivi = "";
                    if (agentRedacteur != null){
                        strRedacteur = agentRedacteur.getNom() + " "
                        + agentRedacteur.getPrenom();
                    }
                    if (agentSuivi != null){
                        strSuivi = agentSuivi.getNom() + " "
                        + agentSuivi.getPrenom();
                    }
                
                    // Only a set definitive exit date is formatted; an entry without one shows an
                    // empty DATE_SORTIE.
                    Date dateSortie = registreFourriere.getDateSortieDefinitive();
                    String strDateSortie = "";
                    if (dateSortie != null) {
                        strDateSortie = dateFormat.formatDate(dateSortie);
                    }
                    
                    // One Date value supplies both the DATE_CONSTATATION text and, through
                    // formatTime below, the HEURE_CONSTATATION text.
                    String strDateFaits = dateFormat.formatDate(registreFourriere.getDateConstatation());
                    
                    String strHeureFaits = dateFormat.formatTime(registreFourriere.getDateConstatation());
                
                    String strImmatriculation = registreFourriere.getImmatriculation();
                    
                    String strNumeroTA =registreFourriere.getNumeroTa();
                    
                    // The place of the facts is first taken from the text fields stored on the
                    // entry itself.
                    String strRueFait = registreFourriere.getLibelleVoie();
                    
                    String strVille = registreFourriere.getLibelleVille();
                    
                    String strCP = registreFourriere.getCodePostal();
                    
                    
                    // Runs only if at least one of street, city or postal code text is missing,
                    // and fills just the missing ones from the linked Rue and its Ville; a field
                    // that already has text keeps it. With no Rue, or a Rue without a Ville, each
                    // missing field becomes empty text.
                    if (strRueFait == null || strVille == null || strCP == null){
                        
                        Rue rue = registreFourriere.getRue();
                        
                        Ville ville = null;
                        
                        if (rue != null) {
                            ville = rue.getVille();
                        }
                        
                        
                        if (strRueFait == null){      
                            strRueFait = rue != null ? rue.getLibelleClair() : "";
                        }
                        
                        if (strVille==null){
                            strVille = (ville != null) ? ville.getLibelleVille() : "";
                        }
                        
                        if (strCP==null){
                            strCP = ville != null ? ville.getCodePostal() : "";    
                        }
                    }

                    // The street number goes in front of the street text with one space; for
                    // example number "12" and street "rue X" give "12 rue X".
                    strRueFait = registreFourriere.getNumVoie() + " " + strRueFait;
                    
                    System.out.println("  strRueFait=" + strRueFait);
                    System.out.println("  strVille=" + strVille);
                    System.out.println("  strCP=" + strCP);
                    
                    // Colour, make and type labels are read through their linked objects with no
                    // null check, so every entry is expected to have all three links set.
                    String strCouleur = registreFourriere.getCouleurVehicule().getLibelle();
                    
                    String strMarque = registreFourriere.getMarqueVehicule().getLibelle();
                    
                    String strType = registreFourriere.getTypeVehicule().getLibelle();
                    
                    // The serial number stays empty unless a registration certificate is linked
                    // and has a number.
                    String strNumeroSerie = "";
                    CertificatImmatriculation certificat = registreFourriere.getCertificatImmatriculation();
                    if  (certificat != null
                            && certificat.getNumeroSerie() != null){
                        strNumeroSerie = certificat.getNumeroSerie();
                    }    
                    
                    
                    // Empty text when no vehicle genre is linked.
                    String strGenreVehicule = "";
                    GenreVehicule genreVehicule = registreFourriere.getGenreVehicule();
                    if (genreVehicule != null){
                        strGenreVehicule = genreVehicule.getLibelle();
                    }
                    
                    // The offence link is read without a null check. The simplified wording fills
                    // NATINF_LIBELLE, the code NATINF_CODE, the defining texts NATINF_DEVELOPPEE
                    // and the class NATINF_CLASSE.
                    NatureInfractions natinf = registreFourriere.getNatureInfractions();
                    
                    String strQualifSimpl = natinf.getQualifSimplifiee();
                    
                    String strNatinf = natinf.getCodeNatinf();
                    
                    String strTextesDef = natinf.getTextesDef();
                    
                    String strClasse = natinf.getClasse();
                
                    
                    // Null observations become empty text.
                    String strObsr = "";
                    if (registreFourriere.getObservations() != null){
                        strObsr = registreFourriere.getObservations();
                    }
                    
                    //Proprietaire
                    String strNomProprietaire = "";
                    String strPrenomProprietaire = "";
                    String strAdresseProprietaire = "";
                    String strNumVoieProprietaire = "";
                    String strVilleProprietaire = "";
                    String strCodePostalProprietaire = "";
                    String strTelProprietaire = "";
                    // Scans every identity of the entry. Once an owner has been found, its values
                    // are copied again on each later pass, and a later owner replaces it, so the
                    // last owner in the list wins. Name and first name are taken for any owner
                    // found; address, street number, city, postal code and telephone only when its
                    // address is not marked unknown.
                    List lstProprietaire = registreFourriere.getListIdentites();
                    FourriereIdentite identiteProprietaire = null;
                    for (int i=0;i<lstProprietaire.size();i++) {
                        FourriereIdentite fourriereId = (FourriereIdentite) lstProprietaire.get(i);
                        if (fourriereId.getQualiteFourriere().isProprietaire()){
                            identiteProprietaire = fourriereId;
                        }
                        if (identiteProprietaire != null) {
                            strNomProprietaire = identiteProprietaire.getNom();
                            strPrenomProprietaire = identiteProprietaire.getPrenom();
                            if (!identiteProprietaire.getAdresseInconnue()) {
                                strAdresseProprietaire = identiteProprietaire.getLibelleVoie();
                                strNumVoieProprietaire = identiteProprietaire.getNumVoie();
                                strVilleProprietaire = identiteProprietaire.getNomVille();
                                strCodePostalProprietaire = identiteProprietaire.getCodePostal();
                                strTelProprietaire = identiteProprietaire.getTelephone();
                                // When street or city text is missing and the identity's street is
                                // marked local, they are taken from the linked Rue and its Ville.
                                // The postal code is not filled in this way.
                                if ((strAdresseProprietaire == null || strVilleProprietaire == null) && identiteProprietaire.getRueIsLocal()) {
                                    Rue rue = identiteProprietaire.getRue();
                                    if (rue != null) {
                                        if (strAdresseProprietaire == null) {
                                            strAdresseProprietaire = rue.getLibelleClair();
                                        }
                                        if (strVilleProprietaire == null) {
                                            strVilleProprietaire = rue.getVille().getLibelleVille();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                    
                    //Creancier
                    String strNomCreancier = "";
                    String strPrenomCreancier = "";
                    String strAdresseCreancier = "";
                    String strNumVoieCreancier = "";
                    String strVilleCreancier = "";
                    String strCodePostalCreancier = "";
                    String strTelCreancier = "";
                    // Same scan over the same identity list for the creditor, whose values fill
                    // the GAGISTE columns. Unlike the owner, nothing is copied, not even the name,
                    // for a creditor whose address is marked unknown; a later creditor with a
                    // known address overwrites an earlier one.
                    List lstCreancier = registreFourriere.getListIdentites();
                    FourriereIdentite identiteCreancier = null;
                    for (int i=0;i<lstCreancier.size();i++) {
                        FourriereIdentite fourriereId = (FourriereIdentite) lstCreancier.get(i);
                        if (fourriereId.getQualiteFourriere().isCreancier()){
                            identiteCreancier = fourriereId;
                        }
                        if (identiteCreancier != null && !identiteCreancier.getAdresseInconnue()) {
                            strNomCreancier = identiteCreancier.getNom();
                            strPrenomCreancier = identiteCreancier.getPrenom();
                            strAdresseCreancier = identiteCreancier.getLibelleVoie();
                            strNumVoieCreancier = identiteCreancier.getNumVoie();
                            strVilleCreancier = identiteCreancier.getNomVille();
                            strCodePostalCreancier = identiteCreancier.getCodePostal();
                            strTelCreancier = identiteCreancier.getTelephone();
                            // Same local-street fallback as for the owner: only missing street or
                            // city text is taken from the Rue, and the postal code is left as
                            // read.
                            if ((strAdresseCreancier == null || strVilleCreancier == null) && identiteCreancier.getRueIsLocal()) {
                                Rue rue = identiteCreancier.getRue();
                                if (rue != null) {
                                    if (strAdresseCreancier == null) {
                                        strAdresseCreancier = rue.getLibelleClair();
                                    }
                                    if (strVilleCreancier == null) {
                                        strVilleCreancier = rue.getVille().getLibelleVille();
                                    }
                                }
                            }
                        }
                    }
                    
                    //Fourrieres
                    String strNomFourriere = "";
                    String strAdresseFourriere = "";
                    String strNumVoieFourriere = "";
                    String strCodePostalFourriere = "";
                    String strVilleFourriere = "";          
                    String strTelFourriere = "";
                    String strFaxFourriere = "";
                    String strNumeroAgrementInstallation = "";
                    String strDateAgrementInstallation = "";
                    String strNumeroAgrementGardien = "";
                    String strDateAgrementGardien = "";
                    // All impound site columns stay empty when no site is linked. Otherwise each
                    // is read from the site, and the installation and keeper approval dates are
                    // passed through the date formatter.
                    if (registreFourriere.getFourrieres() != null) {
                    
                        strNomFourriere = registreFourriere.getFourrieres().getNom();
                        strAdresseFourriere = registreFourriere.getFourrieres().getLibelleVoie();
                        strNumVoieFourriere = registreFourriere.getFourrieres().getNumVoie();
                        strCodePostalFourriere = registreFourriere.getFourrieres().getCodePostal();
                        strVilleFourriere = registreFourriere.getFourrieres().getLibelleVille();
                        strTelFourriere = registreFourriere.getFourrieres().getTelephone();
                        strFaxFourriere = registreFourriere.getFourrieres().getFax();
                        
                        strNumeroAgrementInstallation = registreFourriere.getFourrieres().getNumeroAgrement();
                        strDateAgrementInstallation = dateFormat.formatDate(registreFourriere.getFourrieres().getDateAgrement());                        
                        strNumeroAgrementGardien = registreFourriere.getFourrieres().getNumeroAgrementGardien() ;
                        strDateAgrementGardien = dateFormat.formatDate(registreFourriere.getFourrieres().getDateAgrementGardien() );
                    }
                    
                    
                    // Same order as fieldListe, including its less obvious spots: the site's city
                    // comes before its street, and the site's street number comes after the fax.
                    String[] values = new String[] {
                            strDateFaits,                   strHeureFaits,
                            strImmatriculation,             strNumeroTA,
                            strRueFait,                     strVille,
                            strCP,                          strCouleur,
                            strMarque,                      strType, 
                            strNumeroSerie,                 strGenreVehicule,
                            strQualifSimpl,                 strNatinf,
                            strTextesDef,                   strClasse,
                            strObsr,                        strNomFourriere,
                            strVilleFourriere,              strAdresseFourriere,
                            strCodePostalFourriere,         strTelFourriere, 
                            strFaxFourriere,                strNumVoieFourriere,
                            strNumeroAgrementInstallation,  strDateAgrementInstallation,
                            strNumeroAgrementGardien,       strDateAgrementGardien,
                            strNomProprietaire,             strPrenomProprietaire,
                            strTelProprietaire,             strVilleProprietaire, 
                            strNumVoieProprietaire,         strAdresseProprietaire,
                            strCodePostalProprietaire,      strNomCreancier,
                            strPrenomCreancier,             strTelCreancier,
                            strVilleCreancier,              strNumVoieCreancier,
                            strAdresseCreancier,            strCodePostalCreancier,
                            strNumFiche,                    strDateSortie,
                            strRedacteur,                   strSuivi
                    };
                    
                    // Appends one row to the LISTE table, pairing each column name with the value
                    // at the same index.
                    document.addRow("LISTE",fieldListe,values); 
                    
                    
            }
  

        } catch (DataAccessException e) {
            // A failure while reading linked data, or a refused access, ends the whole fill and
            // surfaces as ImpressionException, whatever row it happens on.
            throw new ImpressionException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ImpressionException(e);            
        }
    }

    /**
     * Key that selects the print template for this list.
     */
    protected String getDocumentTemplateKey() {
        return "ListeRegistreFourriere";
    }

}
