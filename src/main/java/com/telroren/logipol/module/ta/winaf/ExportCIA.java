/*
 * Writes a list of TA records to a star-delimited text file in a given directory and, unless run
 * without effect, marks each TA as transmitted. The constructor loads the brand and vehicle-type
 * tables and picks the state with code "30" and the civility whose id is "_DEFAULT_" from
 * in-memory lists. go writes one INFO header line, then one line per TA in which each field is
 * "*", a two-digit tag and the value, and reports progress to the listener. For each TA it chooses
 * one identity, splits the plate and writes source, vehicle and person fields through print
 * overloads that drop null or blank values. Only after the file is closed without error does it
 * set the transmission date and state 30 on each TA and save it.
 */
package com.telroren.logipol.module.ta.winaf;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TaIdentite;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.module.ta.Immatriculation;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class ExportCIA {

    private    List listTa;
    private    Date dateDeTransmition; 
    /**
     * The output name is also written as header field 05; FileOutputStream truncates any existing
     * file of this name in the target directory.
     */
    private    static String FICHIER_CIA = "Diskpm01.cia";
    private    File   directory;
    /**
     * Stays null if no state with code "30" is loaded; it is then passed as-is to setCodeEtat
     * during the real update.
     */
    private    TaCodeEtat code30;
    private    Civilite homme;

    private    Hashtable propMarqueVa;
    private    Hashtable propTypeVa;
 
    /**
     * SimpleDateFormat is not thread-safe, so one ExportCIA instance must not run go from several
     * threads at once.
     */
    private    SimpleDateFormat dateFormatter2 = new SimpleDateFormat("dd/MM/yyyy");
    private    SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
    
    public ExportCIA(ModuleTa module ,
                     File dossier,  
                     List listTa,  
                     Date dateDeTransmition) throws TaException, DataAccessException, UnauthorizedOperationException {
        
        this.directory = dossier;
        this.listTa = listTa;
        this.dateDeTransmition = dateDeTransmition;
        BusinessObjectManager boManager = module.getBOManager();
        
        initTables();
                
        // If several loaded states carry code "30", the loop keeps the last one.
        List allCodeEtat = boManager.getTaCodeEtatAccessor().get();
        for (int i=0; i<allCodeEtat.size(); i++) {
            // On recherche le code etat 30 qui signifi transmis
            // On travaille avec des objets en memoire 
            TaCodeEtat codeEtat = (TaCodeEtat)allCodeEtat.get(i);
            if (codeEtat.getCodeEtat().equals("30")) {
                this.code30 = codeEtat;
            }
                                                              
        }

        List allCiviliteEtat = boManager.getCiviliteAccessor().get();
        for (int i=0; i<allCiviliteEtat.size(); i++) {
            // On recherche la civilite homme
            // On travaille avec des objets en memoire 
            Civilite civilite = (Civilite)allCiviliteEtat.get(i);
            // Reference used for field 27; if several civilities match, the last one is kept.
            if (((CiviliteOID)civilite.getOID()).getIdCivilite().equals("_DEFAULT_")) {
                this.homme = civilite;
            }
                                                              
        }

    }
    
    public void go(WinafProcessListener process, int nSansEffet) throws TaException {
        try {
            Date today = new Date();
            int  totalTask = this.listTa.size()+1;
            int  currentTask = 0;  
            // Spreads 90 progress points over the TAs plus one: with 9 TAs, totalTask is 10 and
            // coef is 9.0, so the TA at index 3 reports 2 + 27 = 29.
            float coef =90.0F/totalTask;
            
            File fileCia = new File(this.directory,FICHIER_CIA);
            FileOutputStream fos = new FileOutputStream(fileCia);
            PrintStream ps = new PrintStream(fos);
            
            // These fixed codes go into header field 04 and fields 21 and 22 of every record.
            String toCodeService        = "01730003000";
            String toCodeTraitement     = "TT";
            String toStatutInfraction   = "OOOOO";
            String migrationCommune     = null;
            String migrationNumVoie     = "00000";
            
            // The header gives today's date as dd/MM/yyyy, the count of TAs plus one, a literal
            // "1", the service code and the file name.
            ps.println( "INFO*01"+ dateFormatter2.format(today)  +"*02"+
                        totalTask                                +"*03"+
                        "1"                                      +"*04"+
                        toCodeService                            +"*05"+
                        FICHIER_CIA  
            );
            
            for(int i=0; i<this.listTa.size(); i++) {
                
                Ta taCourant = (Ta)this.listTa.get(i);
            
                // The label uses the zero-based index over totalTask, so the first of 9 TAs shows
                // "AF 0/10".
                process.setProgress( 0,
                                    2 + Math.round(coef*i),
                                    "AF "+ i +"/"+ totalTask + " [" +  taCourant.getNumTa() + "]");
                
                List   listIdentite = taCourant.getListIdentites();
                TaIdentite identiteUtilisee = null;
                PermisConduire permiUtilise = null;
                
                //Recherche de l'identite la plus pertinente 
                for (int j=0; j<listIdentite.size(); j++) {
                    TaIdentite taIdentite = (TaIdentite)listIdentite.get(j);
                    PermisConduire permis = taIdentite.getPermisConduire();
                    // The first identity that has a driving licence wins; otherwise the first
                    // identity is kept. With [A without licence, B with licence], A is taken at
                    // j=0 and then replaced by B at j=1.
                    if (permiUtilise==null && permis!=null) {
                        identiteUtilisee = taIdentite ;
                        permiUtilise = permis ;
                    }
                    else if (identiteUtilisee == null) {
                        identiteUtilisee = taIdentite ;
                    }
                }
                
                // Left-pads the code with zeros and keeps the last six characters: "123" becomes
                // "000000123", then "000123".
                String numNatinf= "000000"+ taCourant.getNatureInfractions().getCodeNatinf();
                numNatinf = numNatinf.substring( numNatinf.length() - 6);
                String codeDuPays = "";

                 
                if (taCourant.getRue() != null){
                    String commune = taCourant.getRue().getVille().getCodeInsee();
                    // Set once, from the first TA: its street's city INSEE code, or the empty
                    // string when that TA has no street.
                    if (migrationCommune == null){
                        migrationCommune = commune;
                    }
                }else{
                    if (migrationCommune == null)
                        migrationCommune = codeDuPays;
                }
                
                
                Immatriculation immatriculation = new Immatriculation(taCourant.getImmatriculation());
                
                // When the plate is empty the country code stays "", so field 17 is skipped by
                // print.
                if (!immatriculation.getImmatriculation().equals("")) {
                    String codeDepartement = "000";
                    if (taCourant.getPays().getCodePays().equals("fr")){
                        codeDuPays = "F";
                        // A domestic plate ending in "75" gives "075"; foreign plates use "099".
                        codeDepartement = "0" + immatriculation.getImmatriculation().substring(immatriculation.getImmatriculation().length() -2);
                        
                    }else{
                        codeDuPays = taCourant.getPays().getCodePays().toUpperCase();
                        codeDepartement = "099";
                    }
                    
                }
                                                   
                // ------------------------
                // SOURCE
                // ------------------------
                
                
                
                
                print(ps,"01", taCourant.getNumTa());          
                // Field 02 is 1 with no identity, 2 with an identity but no licence, 4 with a
                // licence.
                if( identiteUtilisee == null )
                    print(ps,"02","1");
                else
                    if(permiUtilise == null) 
                        print(ps,"02","2");
                    else 
                        print(ps,"02","4");
                
                print(ps,"03", immatriculation.getImmatriculation());          
                print(ps,"04", taCourant.getDateInfraction() );          
                print(ps,"05", timeFormatter.format(taCourant.getDateInfraction()));          
                print(ps,"06", ExportHelper.formatAgent(taCourant.getAgent().getMatricule())); 
                print(ps,"07", taCourant.getService().getCodeService());
                //
                print(ps,"08", taCourant.getNumVoie() + " " + taCourant.getLibelleVoie().toUpperCase().trim());            
                print(ps,"09", numNatinf );          
                print(ps,"10", taCourant.getCodePostal());          
                
                print(ps,"11", ExportHelper.getCas(taCourant.getTarif()));
                
                // Passed with upper=false so "Vrai" and "Faux" keep their case; the flag is true
                // for a domestic plate.
                print(ps,"12", vraiFaux(!taCourant.getImmatriculationEtrangere()),false);
                 
                // Only domestic plates are split into fields 13 to 15.
                if (!taCourant.getImmatriculationEtrangere()){
                    processImmatriculation(ps,immatriculation.getImmatriculation());
                }
                // Vehicle type and brand are translated through the tables loaded by initTables.
                print(ps,"16", ExportHelper.getGenreVehicule(this.propTypeVa, taCourant.getTypeVehicule()));            
                print(ps,"17", codeDuPays );            
                print(ps,"18", ExportHelper.getMarque(this.propMarqueVa, taCourant.getMarqueVehicule()));
                print(ps,"21", toCodeTraitement);                              
                print(ps,"22", toStatutInfraction); 

                print(ps,"23", "Faux",false);
                
                // ----------------------------
                // PROPRIETAIRE et CONDUCTEUR
                // ----------------------------
                if (identiteUtilisee != null) {
                    print(ps,"24", identiteUtilisee.getNom());
                    print(ps,"25", identiteUtilisee.getPrenom());
                    
                    // 1 pour la civilite homme ou absente, 0 sinon
                    print(ps,"27", ( identiteUtilisee.getCivilite()==null || identiteUtilisee.getCivilite().equals(homme) ? "1": "0"));
                    
                    print(ps,"28", identiteUtilisee.getDateNaissance());
                    print(ps,"29", identiteUtilisee.getCommuneNaissance());
                    print(ps,"30", identiteUtilisee.getNationalite().getCodePays());
                    print(ps,"31", identiteUtilisee.getCpNaissance());
                    print(ps,"32", ExportHelper.formatAdresse(identiteUtilisee.getNumVoie(), identiteUtilisee.getLibelleVoie()));
                    print(ps,"33", identiteUtilisee.getVille());
                    print(ps,"34", identiteUtilisee.getCodePostal());
                    print(ps,"35", identiteUtilisee.getPays().getCodePays());
                    // Licence fields 36 to 39 are written only when the chosen identity carries a
                    // licence; the department is optional.
                    if (permiUtilise != null) {
                        print(ps,"36", permiUtilise.getPermisNumero());
                        print(ps,"37", permiUtilise.getPermisDateObtention());
                        if (permiUtilise.getDepartement()!=null)
                            print(ps,"38", permiUtilise.getDepartement().getCodeDepartement());
                        print(ps,"39", permiUtilise.getCategoriePermis().getLibelle());  
                    }  
                    
                }                                             
                // Ends the TA's record line; flushing each record pushes it to the file before the
                // next TA is read.
                ps.println(); 
       
                ps.flush();
            }
            ps.close();
            // PrintStream swallows write errors, so checkError after close is the only way a
            // failed write surfaces, and it stops the run before any TA is updated.
            if (ps.checkError()) {
                throw new IOException("Erreur d'ecriture du fichier " + FICHIER_CIA);
            }
            // Any other value of nSansEffet writes the file but leaves every TA unchanged.
            if (nSansEffet == 0) {
                // Gestion reel
                
                for(int i=0; i<this.listTa.size(); i++) {
                    Ta logipolTaCourant = (Ta)this.listTa.get(i);
                    
                    // MAJ Données 
                    logipolTaCourant.setDateTransmitionOmp(this.dateDeTransmition);
                    logipolTaCourant.setCodeEtat(this.code30);
                    // Saves happen one TA at a time, so an exception part-way through leaves
                    // earlier TAs already saved.
                    logipolTaCourant.save();
               }
            }
                    
              
            
        } catch(Exception e) {
            e.printStackTrace();
            // Every failure, from file access to a null field reached while building a record, is
            // rethrown as TaException with the cause attached.
            throw new TaException("Erreur lors de la création de la disquette", e);
        }
    }

    /**
     * @param ps
     * @param strImmatriculation
     */
    private void processImmatriculation(PrintStream ps, String strImmatriculation) {
        String immatriculation1 ="";
        String immatriculation2 ="";
        String immatriculation3 ="";
        char current;
        int  state=0; // 0 chiffres 1 lettres 2 chiffres
        for (int i=0; i<strImmatriculation.length(); i++) {
            current = strImmatriculation.charAt(i);
            if (current != ' ') {
                if ((current>='0') && (current<='9')) {
                    // Nombre
                    if (state==1) {
                        state=2;
                    }
                    if (state==0) {
                        immatriculation1 += current;
                    }else
                        if (state==2) {
                            immatriculation3 += current;
                        } 
                }else{
                    // Chaine
                    if (state==0) {
                        state=1;
                    }
                    if (state==1) {
                        immatriculation2 += current;
                    }
                }
            }
        }
        ps.print("*13"+immatriculation1);
        ps.print("*14"+immatriculation2);
        ps.print("*15"+immatriculation3);
    }
    
    /**
     * Default form upper-cases the value before writing it.
     */
    private void print(PrintStream ps,  String attribut, String valeur) {
         print(ps, attribut, valeur,  true);
    }
    
    /**
     * Writes the date as dd/MM/yyyy; a null date writes nothing, not even the tag.
     */
    private void print(PrintStream ps,  String attribut, Date date) {
        if (date!=null) {
            ps.print("*"+attribut+this.dateFormatter2.format(date));
        }
    } 
    
    /**
     * Trims the value and writes the tag only if something remains, so null, empty and all-blank
     * values leave no trace in the line.
     */
    private void print(PrintStream ps,  String attribut, String valeur, boolean upper) {
        if (valeur!=null) {
            String value = valeur.trim();
            if (upper)
                value = value.toUpperCase();
            if (!value.equals(""))      
                ps.print("*"+attribut+value);
        } 
    }
    
    /**
     * Only prints a trace line; the output stream is closed inside go.
     */
    public void close() {
        System.out.println("ExportCIA.close()");
    }
    
    private void initTables() {
        this.propMarqueVa = ExportHelper.initMarques();
        this.propTypeVa   = ExportHelper.initTypes();
    }
    
    /**
     * Produces the literal words used by fields 12 and 23.
     */
    private String vraiFaux(boolean valeur) {
   		return (valeur ? "Vrai" : "Faux");
    }
}
