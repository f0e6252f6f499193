/*
 * Builds a set of dBase (DBF) export files from a list of Ta records and, unless run in manual
 * mode, marks every listed Ta as transmitted to the given Omp. The constructor works out the dated
 * working folder and loads the reference data that go() relies on: the state coded "30", the
 * default civility and the vehicle make and type tables. go() writes AFTRMPAF.dbf for unpaid Ta
 * records, collecting each one's identities as Tier entries and setting aside qualifying paid
 * records. exportTiers() then writes AFTRMPTI.dbf next to it, linked to the AF rows by NRRO, and
 * exportSNPC() writes CISNPC.dbf into a second folder. The date and number formatters are
 * per-instance SimpleDateFormat and DecimalFormat objects, which are not thread-safe, so one
 * instance must not run go() from two threads at once.
 */
package com.telroren.logipol.module.ta.winaf;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Omp;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TaIdentite;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.QualiteTaOID;
import com.telroren.logipol.module.ta.Immatriculation;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class ExportOMP
{
   private List listTa;
   private Date dateDeTransmition;
   private Omp omp;
   private File directory;
   /**
    * Set by the constructor to the last state whose code is "30"; go() assigns it to every Ta when
    * modeManuel is 0, and stays null if no such state exists.
    */
   private TaCodeEtat code30;
   private DBFWriter fAFTRMPAF;
   /**
    * Default civility used as the reference for SEXE: an identity whose civility equals this one
    * is exported as "M", any other non-null civility as "F".
    */
   private Civilite homme;
   /**
    * Lookup tables filled by initTables() and passed to ExportHelper.getMarque and
    * getGenreVehicule; go() depends on them being loaded first.
    */
   private Hashtable propMarqueVa;
   private Hashtable propTypeVa;
   /**
    * Besides the D-type columns, this yyyyMMdd form also names the working subfolder built in the
    * constructor.
    */
   private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
   private SimpleDateFormat dateFormatter3 = new SimpleDateFormat("yy");
   private SimpleDateFormat dateFormatter4 = new SimpleDateFormat("dd/MM/yy");
   private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");

   /**
    * Pads the per-file counter to six digits, so counter 7 with disk "01" yields NRRO "01/000007",
    * nine characters to match the NRRO column width.
    */
   private DecimalFormat formatNRRO = new DecimalFormat("000000");
   private String codeAutorite;
   private static String DEFAULT_STATUS = "1000000000011000000000000";

   /**
    * Column layout of AFTRMPAF.dbf. The index passed to setFieldValue is the zero-based position
    * in this array, one less than the trailing comment number, so index 0 is NRRO and index 31 is
    * AUTOMAFF.
    */
   DBFMetaDataElement metaAFDefinition[] =
   {
      new DBFMetaDataElement("NRRO", 'C', 9, 0), // 1
      new DBFMetaDataElement("NRPV", 'C', 10, 0), // 2
      new DBFMetaDataElement("DTEINF", 'D', 8, 0), // 3
      new DBFMetaDataElement("DTEECHEA", 'D', 8, 0), // 4
      new DBFMetaDataElement("HEURINF", 'C', 5, 0), // 5
      new DBFMetaDataElement("AGENTVER", 'C', 6, 0), // 6
      new DBFMetaDataElement("SVCVER", 'C', 11, 0), // 7 
      new DBFMetaDataElement("INSEEINF", 'C', 8, 0), // 8
      new DBFMetaDataElement("RUEINF", 'C', 25, 0), // 9
      new DBFMetaDataElement("VILINF", 'C', 20, 0), // 10
      new DBFMetaDataElement("CPINF", 'C', 5, 0), // 11 
      new DBFMetaDataElement("NATINF", 'C', 6, 0), // 12
      new DBFMetaDataElement("CASINF", 'C', 1, 0), // 13
      new DBFMetaDataElement("PRIXAF", 'N', 7, 2), // 14
      new DBFMetaDataElement("PRIXAFM", 'N', 7, 2), // 15
      new DBFMetaDataElement("NRTITRE", 'N', 7, 0), // 16
      new DBFMetaDataElement("NREXTRAIT", 'N', 6, 0), // 17
      new DBFMetaDataElement("RECUAF", 'N', 2, 2), // 18
      new DBFMetaDataElement("DTEPAIE", 'D', 8, 0), // 19
      new DBFMetaDataElement("NRVA", 'C', 10, 0), // 20
      new DBFMetaDataElement("MARQVA", 'C', 3, 0), // 21
      new DBFMetaDataElement("GENRVA", 'C', 2, 0), // 22 
      new DBFMetaDataElement("PAYSVA", 'C', 3, 0), // 23
      new DBFMetaDataElement("DPTVA", 'C', 3, 0), // 24 
      new DBFMetaDataElement("SITUVA", 'C', 1, 0), // 25 
      new DBFMetaDataElement("REFCGN", 'C', 10, 0), // 26
      new DBFMetaDataElement("PRIXCGN", 'N', 7, 2), // 27 
      new DBFMetaDataElement("CIEASS", 'C', 10, 0), // 28
      new DBFMetaDataElement("NRASS", 'C', 12, 0), // 29 
      new DBFMetaDataElement("POSDOS", 'C', 3, 0), // 30
      new DBFMetaDataElement("DTEPOS", 'D', 8, 0), // 31
      new DBFMetaDataElement("AUTOMAFF", 'C', 25, 0) // 32
   };

   
   /**
    * Column layout of AFTRMPTI.dbf, indexed the same way from 0 (NRRO) to 20 (DESTISNPC); its NRRO
    * repeats the value of the AF row the identity came from.
    */
   DBFMetaDataElement metaTIDefinition[] = 
   {
      new DBFMetaDataElement("NRRO",'C',9,0), // 001
      new DBFMetaDataElement("CATTIE",'C',3,0), // 002
      new DBFMetaDataElement("NOMTIE",'C',39,0), // 003
      new DBFMetaDataElement("NOM",'C',30,0), // 004
      new DBFMetaDataElement("PRENOM",'C',30,0), // 005
      new DBFMetaDataElement("SEXE",'C',1,0), // 006
      new DBFMetaDataElement("DTENAISTIE",'C',8,0), // 007
      new DBFMetaDataElement("NOMEPOUSE",'C',30,0), // 008
      new DBFMetaDataElement("LIENAISTIE",'C',20,0), // 009
      new DBFMetaDataElement("DPTNAISTIE",'C',3,0), // 010
      new DBFMetaDataElement("RUETIE",'C',38,0), // 011
      new DBFMetaDataElement("VILLETIE",'C',36,0), // 012
      new DBFMetaDataElement("CPTIE",'C',5,0), // 013
      new DBFMetaDataElement("NATION",'C',20,2), // 014
      new DBFMetaDataElement("NATPCTIE",'C',1,0), // 015
      new DBFMetaDataElement("NRPCTIE",'C',15,0), // 016
      new DBFMetaDataElement("DTEPCTIE",'D',8,0), // 017
      new DBFMetaDataElement("LIEUPCTIE",'C',3,2), // 018
      new DBFMetaDataElement("CATPCTIE",'C',3,0), // 019
      new DBFMetaDataElement("DESTIAFM",'C',1,0), // 020
      new DBFMetaDataElement("DESTISNPC",'C',1,0) // 021
   };

   /**
    * Column layout of CISNPC.dbf, indexed from 0 (NRRO) to 26 (ETATCIVIL); its NRRO comes from a
    * counter of its own inside exportSNPC().
    */
   DBFMetaDataElement metaSNPCDefinition[] = 
   {
      new DBFMetaDataElement("NRRO",'C',9,0), // 001 
      new DBFMetaDataElement("CODE",'C',1,0), // 002 
      new DBFMetaDataElement("NUMPV",'C',10,0), // 003 
      new DBFMetaDataElement("NRPERMIS",'C',15,0), // 004 
      new DBFMetaDataElement("AN_OBT_PC",'C',2,0), // 005 
      new DBFMetaDataElement("DPTPC",'C',2,0), // 006 
      new DBFMetaDataElement("NOMPCTIE",'C',30,0), // 007 
      new DBFMetaDataElement("PRENOM",'C',30,0), // 008 
      new DBFMetaDataElement("DTNAIS",'C',8,0), // 009 
      new DBFMetaDataElement("SEXE",'C',1,0), // 010 
      new DBFMetaDataElement("NOMEPOUSE",'C',30,0), // 011
      new DBFMetaDataElement("AUTOOMP",'C',5,0), // 012 
      new DBFMetaDataElement("DTEINF",'D',8,0), // 013 
      new DBFMetaDataElement("HEUREINF",'C',5,2), // 014 
      new DBFMetaDataElement("LIEUINF",'C',30,0), // 015 
      new DBFMetaDataElement("NATINF",'C',6,0), // 016 
      new DBFMetaDataElement("SANCTION",'C',2,0), // 017 
      new DBFMetaDataElement("DTESANC",'D',8,0), // 018 
      new DBFMetaDataElement("DTENOTIF",'D',8,0), // 019 
      new DBFMetaDataElement("DUREE",'C',6,0), // 20 
      new DBFMetaDataElement("AUTOSANC",'C',5,0), // 21 
      new DBFMetaDataElement("ADR1",'C',32,0), // 22 
      new DBFMetaDataElement("ADR2",'C',32,0), // 23 
      new DBFMetaDataElement("ADR3",'C',32,0), // 24 
      new DBFMetaDataElement("NRVA",'C',10,0), // 25 
      new DBFMetaDataElement("MARQUE",'C',3,0), // 26 
      new DBFMetaDataElement("ETATCIVIL",'C',39,2), // 27 
   };

   private ModuleTa module;

   public ExportOMP(
      ModuleTa module,
      File directory,
      List listTa, 
      Date dateDeTransmition,
      Omp omp) throws TaException, DataAccessException, UnauthorizedOperationException
   {
      // Exports are written under a subfolder of the given directory named with the yyyyMMdd form
      // of the transmission date.
      String workingDirName = dateFormatter.format(dateDeTransmition);
      this.directory = new File(directory,workingDirName);
      
      this.listTa = listTa;
      this.omp = omp;
      this.dateDeTransmition= dateDeTransmition;
      this.module = module;
      BusinessObjectManager boManager = module.getBOManager();
      
      // A code of "00000" is replaced by "XXXXX" before it reaches AUTOOMP and AUTOSANC; a null
      // code from the Omp makes equals throw here.
      this.codeAutorite = omp.getCodeAutorite();
      if (codeAutorite.equals("00000"))
         codeAutorite = "XXXXX";
         
      // Must run before go(), which reads both lookup tables for every AF row that has a plate.
      initTables();
      // The loop does not stop at the first match, so if several states carry code "30", the last
      // one in the list wins.
      List listEtats = boManager.getTaCodeEtatAccessor().get();
      for(int z=0;z<listEtats.size();z++)
      {
         TaCodeEtat etat = (TaCodeEtat)listEtats.get(z);
         if(etat.getCodeEtat().equals("30"))
         {
            this.code30 = etat;
         }
      }
      
      List listCivilite = boManager.getCiviliteAccessor().get();
      for(int i=0;i<listCivilite.size();i++)
      {
         Civilite civilite = (Civilite)listCivilite.get(i);
         // As with the states, the last civility whose id is "_DEFAULT_" is kept.
         if(((CiviliteOID)civilite.getOID()).getIdCivilite().equals("_DEFAULT_"))
            homme = civilite;
      }
   }

   
   /**
    * Runs the whole export. modeManuel 0 also updates and saves the Ta records, while any other
    * value only writes the files. Every exception is wrapped in a TaException.
    */
   public void go(WinafProcessListener listener,int modeManuel) throws TaException
   {
      try
      {
         ArrayList listTiers = new ArrayList(); 
         // Today's date, written to DTEPOS of every AF row; it is separate from the transmission
         // date that names the folder.
         String datePV = dateFormatter.format(new Date());

         // Prefix of every NRRO in both AF and SNPC files.
         String disk = "01";

         // Création sur directory
         File destDisk1 = new File(directory,"disk1");
         if(!destDisk1.exists())
            destDisk1.mkdirs();

         File destDisk2 = new File(directory,"disk2");
         if(!destDisk2.exists())
            destDisk2.mkdirs();

         List listTaSnpc = new ArrayList();

         DBFMetaData metaAF = new DBFMetaData(metaAFDefinition);
         fAFTRMPAF = new DBFWriter(destDisk1, "AFTRMPAF.dbf",metaAF);
         fAFTRMPAF.setTruncatedMode(1);

         // A leading row carrying only NRRO "00/000000" is written before any Ta, so real rows
         // start at "01/000001".
         fAFTRMPAF.clearFields();
         fAFTRMPAF.setFieldValue(0, "00/000000");
         fAFTRMPAF.writeRecord();

         Ta ta;

         // Carries over from one Ta to the next and starts at "00000" until a Ta with a street
         // supplies a real INSEE code.
         String codeInsee = "00000";
         String backupCodeInsee = null;
         String nrro;
         int numOmpAF = 0;
         int total=listTa.size()+1;
         int z=0;
         // Progress spans roughly 2 to 92 over the AF loop: with 9 records total is 10, ratio is
         // 9, and j=4 reports 2+36=38.
         float ratio = 90.0F/total;
         for(int j=0;j<listTa.size();j++)
         {
            ta = (Ta)listTa.get(j);

            listener.setProgress(0,2+Math.round(ratio*j),"AF "+j+"/"+total+" ["+ta.getNumTa()+"]");
            // A Ta with a street uses its city's INSEE code, and the first such code is kept as
            // backup. A Ta without a street takes that backup, or keeps "00000" while no street
            // has been seen yet.
            if(ta.getRue()!=null)
            {
               codeInsee = ta.getRue().getVille().getCodeInsee();
               if(backupCodeInsee==null)
               {
                  backupCodeInsee = codeInsee;
               }
            }
            else
            {
               if(backupCodeInsee!=null)
               {
                  codeInsee = backupCodeInsee;
               }
            }

            // On ne le récupère que si le ta est payé.
            if(ta.getDatePaiement()!=null)
            {
               // A paid Ta never produces an AF row or Tier rows. It goes to the SNPC list only
               // when point withdrawal is set, the no-withdrawal flag is not, and it has at least
               // one identity.
               if (ta.getRetraitPoint() && !ta.getPasRetraitPoint() && ta.getListIdentites().size() !=0)
               {
                  listTaSnpc.add(ta);
               }
            }

            // Amendes non payées : enregistrement AF
            else
            {
               // Clearing first keeps values from the previous row, such as the vehicle columns
               // left unset when the plate is empty, out of this row.
               fAFTRMPAF.clearFields();            

               // The pre-increment makes the first unpaid Ta get counter 1, giving "01/000001".
               nrro = disk + "/" + formatNRRO.format(++numOmpAF);
               setFieldValue(fAFTRMPAF,0,nrro); // NRRO


               setFieldValue(fAFTRMPAF,1,ta.getNumTa()); // NRPV
               setFieldValue(fAFTRMPAF,2,dateFormatter.format(ta.getDateInfraction())); // DTEINF
               setFieldValue(fAFTRMPAF,3,dateFormatter.format(ta.getDateEcheance())); // DTEECHEA
               setFieldValue(fAFTRMPAF,4,timeFormatter.format(ta.getDateInfraction())); // HEURINF
               setFieldValue(fAFTRMPAF,5,ExportHelper.formatAgent(ta.getAgent().getMatricule())); // AGENTVER

               // Service                          
               setFieldValue(fAFTRMPAF,6,ta.getService().getCodeService()); // SVCVER

               // Insee
               String insee = "0"+codeInsee+"00";
               
               // A five-character code such as "12345" becomes "01234500", filling the
               // eight-character INSEEINF column.
               setFieldValue(fAFTRMPAF,7,insee);

               // Adresse                           
               setFieldValue(fAFTRMPAF,8,ExportHelper.formatAdresse(ta)); // RUEINF
               setFieldValue(fAFTRMPAF,9,ExportHelper.toUpperCase(ta.getLibelleVille())); // VILINF
               setFieldValue(fAFTRMPAF,10,ta.getCodePostal()); // CPINF

               // Natures Infractions
               setFieldValue(fAFTRMPAF,11,ExportHelper.formatNatinf(ta.getNatureInfractions().getCodeNatinf())); // NATINF

               // Without a tarif, CASINF, PRIXAF and PRIXAFM stay empty; the amounts go through
               // the double overload, so they are written as numbers.
               if(ta.getTarif()!=null)
               {
                  setFieldValue(fAFTRMPAF,12,ExportHelper.getCas(ta.getTarif())); //casInf
                  setFieldValue(fAFTRMPAF,13,ta.getTarif().getMontantAfE()); // prixaf
                  setFieldValue(fAFTRMPAF,14,ta.getTarif().getMontantAfmE()); // prixafm
               }

               setFieldValue(fAFTRMPAF,15,""); // NRTITRE
               setFieldValue(fAFTRMPAF,16,""); // NREXTRAIT               

               String dtePaiement;
               if(ta.getDatePaiement()!=null)
               {    
                  dtePaiement = dateFormatter.format(ta.getDatePaiement());
                  setFieldValue(fAFTRMPAF,17,Double.toString(ta.getMontantPercu())); // recuaf    
                  setFieldValue(fAFTRMPAF,18,dtePaiement); // dtepaie    
               }
               else
               { 
                  setFieldValue(fAFTRMPAF,17,"0");
               }

               String nation;
               String departement;

               // The plate is normalized by Immatriculation; an empty result leaves NRVA, MARQVA,
               // GENRVA, PAYSVA and DPTVA blank.
               Immatriculation immatFormate = new Immatriculation(ta.getImmatriculation());
               
                
               if(!immatFormate.getImmatriculation().equals(""))
               {
                  departement = "000";
                  nation = "";

                  if(immatFormate.estFrancaise())
                  {
                     nation = "F";
                     // A French plate gives department "0" plus its last two characters, so a
                     // plate ending in "75" gives "075", and country "F".
                     departement = "0" + immatFormate.getImmatriculation().substring(immatFormate.getImmatriculation().length()-2);
                  }
                  else
                  {
                     // Any plate not recognized as French gets department "099" and the Ta's
                     // country code in upper case.
                     departement = "099";
                     nation = ta.getPays().getCodePays().toUpperCase();
                  }
                  
                  // A country code "FR" on a plate not classified as French is still exported as
                  // "F".
                  if(nation.equals("FR"))
                     nation = "F";

                  // Va 
                  setFieldValue(fAFTRMPAF,19,immatFormate.getImmatriculation()); // NRVA
                  setFieldValue(fAFTRMPAF,20,ExportHelper.getMarque(propMarqueVa, ta.getMarqueVehicule())); // MARQVA
                  setFieldValue(fAFTRMPAF,21,ExportHelper.getGenreVehicule(propTypeVa, ta.getTypeVehicule())); // GENRVA
                  setFieldValue(fAFTRMPAF,22,nation); // PAYSVA
                  setFieldValue(fAFTRMPAF,23,departement); // DPTVA
               }

               setFieldValue(fAFTRMPAF,24,""); // SITUVA
               setFieldValue(fAFTRMPAF,25,""); // REFCGN
               setFieldValue(fAFTRMPAF,26,""); // PRIXCGN 

               setFieldValue(fAFTRMPAF,27,""); // CIEASS
               setFieldValue(fAFTRMPAF,28,""); // NRASS 

               setFieldValue(fAFTRMPAF,29,"OMP"); // POSDOS 
               setFieldValue(fAFTRMPAF,30,datePV); // DTEPOS

               // getStatus returns the default status with flags set from this Ta's exoneration
               // request and amount received.
               setFieldValue(fAFTRMPAF,31,getStatus(ta)); // AUTOMAFF

               fAFTRMPAF.writeRecord();

               // Chaque identité du ta devient un tiers rattaché au même NRRO.
               List listIdentites = ta.getListIdentites();
               // Every identity of this unpaid Ta becomes a Tier carrying the same NRRO, which
               // exportTiers() writes so its rows point back to this AF row.
               for(int i=0;i<listIdentites.size();i++)
               {
                  TaIdentite taIdentite = (TaIdentite)listIdentites.get(i);
                  Tier tier = new Tier();
                  tier.nrro = nrro;
                  tier.identite = taIdentite;
                  listTiers.add(tier);
               }
            }
         }
         // The AF file is closed before the two other passes, each of which opens and closes its
         // own writer.
         fAFTRMPAF.close();

         exportTiers(listener,listTiers,destDisk1);
         exportSNPC(listener,listTaSnpc,disk,destDisk2,codeAutorite,backupCodeInsee);


         // Mise à jour des ta pour les passer à 30
         if(modeManuel==0)
         {
            // All listed Ta records are updated, paid ones included, and saved one at a time after
            // every file is written. A failing save throws, so earlier records stay saved and
            // later ones are left unchanged.
            for(int j=0;j<listTa.size();j++)
            {
               ta = (Ta)listTa.get(j);
               ta.setDateTransmitionOmp(dateDeTransmition);
               ta.setOmp(omp);
               ta.setCodeEtat(code30);
               ta.save();
            }
         }
         // The journal entry records the counts of listed Ta records, Tier rows and SNPC
         // candidates.
         module.journalize(2001L,"Disquette OMP ("+listTa.size()+","+ listTiers.size()+","+listTaSnpc.size()+")");
      }
      catch(Exception e)
      {
         // Exceptions from the writers, the listener, the exports or the saves all end here and
         // are wrapped into one TaException.
         e.printStackTrace();
         throw new TaException("Erreur lors de la création de la disquette",e);
      }      
   }

   /**
    * Builds the AUTOMAFF value from DEFAULT_STATUS, setting position 3 to '1' when an exoneration
    * request date exists and position 1 to '1' when less was received than the tarif's AF amount.
    * If a data access or authorization exception occurs, the flags set so far are kept.
    */
   private String getStatus(Ta ta)
   {           
      // toCharArray returns a new array, so the shared constant is never changed between calls.
      char tabStatus[] = DEFAULT_STATUS.toCharArray();
      try
      {
         if(ta.getDateDemandeExoneration()!=null)
            tabStatus[3]='1';
         // Received 0 against an AF amount of 35 sets position 1; a Ta without a tarif never sets
         // it.
         if(ta.getTarif()!=null && ta.getMontantPercu()<ta.getTarif().getMontantAfE())
            tabStatus[1]='1';
      }
      catch(DataAccessException e)
      {}
      catch(UnauthorizedOperationException e)
      {}
      return new String(tabStatus);
   }
   
   /**
    * Writes one AFTRMPTI.dbf row per Tier, in the order go() collected them, into the same folder
    * as the AF file.
    */
   private void exportTiers(
      WinafProcessListener listener,
      List listTiers, 
      File destDisk1) throws Exception
   {      
      TaIdentite taIdentite;
      String nom;
      String prenom;
      Tier tier;

      DBFMetaData metaTI = new DBFMetaData(metaTIDefinition);
      DBFWriter fAFTRMPTI = new DBFWriter(destDisk1, "AFTRMPTI.dbf",metaTI);   
      fAFTRMPTI.setTruncatedMode(1);
      
      float total=listTiers.size()+1;
      int z=0;
      // Progress fills the 90 to 100 band: with 4 tiers, ratio is 2, so i=3 reports 96.
      float ratio = 10/total;
      for(int i=0;i<listTiers.size();i++)
      {
         tier = (Tier)listTiers.get(i);
         taIdentite = tier.identite;

         listener.setProgress(0,90+Math.round(ratio*i),"Tier "+i+"/"+listTiers.size());
      
         nom = ExportHelper.toUpperCase(taIdentite.getNom());
         prenom = ExportHelper.toUpperCase(taIdentite.getPrenom());

         fAFTRMPTI.clearFields();

         setFieldValue(fAFTRMPTI, 0, tier.nrro); // NRRO
         setFieldValue(fAFTRMPTI, 1, "TCG"); // CATTIE
         setFieldValue(fAFTRMPTI, 2, nom + " " + prenom); // NOMTIE
         setFieldValue(fAFTRMPTI, 3, nom); // NOM
         setFieldValue(fAFTRMPTI, 4, prenom); // PRENOM
         // An identity with no civility is exported as "M", as in exportSNPC.
         setFieldValue(fAFTRMPTI, 5, (taIdentite.getCivilite()==null || taIdentite.getCivilite().equals(homme))?"M":"F"); // SEXE
         
         // With no birth date, DTENAISTIE stays blank.
         if(taIdentite.getDateNaissance()!=null)
         {
            // The dd/MM/yy form is eight characters long, matching the C-type DTENAISTIE column.
            setFieldValue(fAFTRMPTI, 6,dateFormatter4.format(taIdentite.getDateNaissance())); // DTENAISTIE
         }
         
         setFieldValue(fAFTRMPTI, 7,""); // NOMEPOUSE
         setFieldValue(fAFTRMPTI, 8,ExportHelper.toUpperCase(taIdentite.getCommuneNaissance())); // LIENAISTIE

         String departement;
         // A five-character postal code gives "0" and its first two digits, so "69003" becomes
         // "069". Other lengths go through formatDepartement, and a null code leaves DPTNAISTIE
         // blank.
         String cp = taIdentite.getCpNaissance();
         if (cp != null)
         {
            if (cp.length() == 5) // Code postal : "0" suivi des deux premiers chiffres
               departement = "0"+cp.substring(0,2);
            else
               departement = formatDepartement(cp);
            setFieldValue(fAFTRMPTI,9,departement); // DPTNAISTIE
         }

         setFieldValue(fAFTRMPTI,10,ExportHelper.formatAdresse(taIdentite.getNumVoie(),taIdentite.getLibelleVoie())); // RUETIE
         setFieldValue(fAFTRMPTI,11,ExportHelper.toUpperCase(taIdentite.getVille())); // VILLETIE
         setFieldValue(fAFTRMPTI,12,ExportHelper.toUpperCase(taIdentite.getCodePostal())); // CPTIE         

         // A missing nationality counts as "FR", and "FR" is written as an empty NATION.
         String nation = "FR";
         if(taIdentite.getNationalite()!=null)
            nation = ExportHelper.toUpperCase(taIdentite.getNationalite().getCodePays());
            
         if(nation.equals("FR"))
            nation = "";
            
         setFieldValue(fAFTRMPTI,13,nation); // NATION

         PermisConduire permisConduire = taIdentite.getPermisConduire();
         // NATPCTIE defaults to "0" and becomes "1" only for a licence that is not foreign; for a
         // foreign or missing licence, columns NRPCTIE through CATPCTIE stay blank.
         setFieldValue(fAFTRMPTI,14,"0"); // NATPCTIE
         
         if(permisConduire!=null && !permisConduire.isPermisEtranger())
         {
            setFieldValue(fAFTRMPTI,14,"1"); // NATPCTIE
            setFieldValue(fAFTRMPTI,15,permisConduire.getPermisNumero()); // NRPCTIE
            setFieldValue(fAFTRMPTI,16,dateFormatter.format(permisConduire.getPermisDateObtention())); // DTEPCTIE
            if(permisConduire.getDepartement()!=null)
               setFieldValue(fAFTRMPTI,17, formatDepartement(permisConduire.getDepartement().getCodeDepartement())); // LIEUPCTIE
            setFieldValue(fAFTRMPTI,18,permisConduire.getCategoriePermis().getLibelle()); // CATPCTIE
         }
         setFieldValue(fAFTRMPTI,19,""); // DESTIAFM
         setFieldValue(fAFTRMPTI,20,""); // DESTISNPC

         fAFTRMPTI.writeRecord();
      }
      fAFTRMPTI.close();
   }


   /**
    * Writes one CISNPC.dbf row per paid Ta selected by go(), into disk2. codeInsee receives the
    * first INSEE code seen during the AF pass.
    */
   private void exportSNPC(
      WinafProcessListener listener,
      List listTaSnpc, 
      String disk, 
      File destDisk2,
      String codeAutorite, 
      String codeInsee) throws Exception
   {         
      DBFMetaData metaSNPC = new DBFMetaData(metaSNPCDefinition);
      DBFWriter fCISNPC = new DBFWriter(destDisk2, "CISNPC.dbf",metaSNPC);   
      fCISNPC.setTruncatedMode(1);

      List listIdentites;
      Ta ta;
      TaIdentite identitePermisValide;
      TaIdentite taIdentite;

      String nom;
      String prenom;
      Date dateNaissance;
      String nrro;
      // This counter starts again from 0, so NRRO values here repeat those of the AF file but
      // belong to a separate file.
      int numOmpAF = 0;
      int i;
      
      float total=listTaSnpc.size()+1;
      int z=0;
      // Uses the same 90 to 100 band as exportTiers(), so the progress moves back to 90 when this
      // pass starts.
      float ratio = 10/total;
      
      for(i=0;i<listTaSnpc.size();i++)
      {
         ta = (Ta)listTaSnpc.get(i);

         try
         {
            listener.setProgress(0,90+Math.round(ratio*i),"Tier "+i+"/"+listTaSnpc.size());
         
            // Cherche la qualité Conducteur
            identitePermisValide = null;
            listIdentites = ta.getListIdentites();
            // An identity with id "_CONDUCTEUR_" always wins, the last one if there are several;
            // otherwise the first identity is kept. So [owner, driver] yields the driver and
            // [owner1, owner2] yields owner1.
            for(int j=0;j<listIdentites.size();j++)
            {
               taIdentite = (TaIdentite)listIdentites.get(j);
               if(((QualiteTaOID)taIdentite.getQualiteTa().getOID()).getIdQualiteTa().equals("_CONDUCTEUR_"))
               {
                  identitePermisValide = taIdentite;
               }
               else
               {
                  if(identitePermisValide == null)
                     identitePermisValide = taIdentite;
               }
            }
            
            taIdentite = null;
            
            
            if(identitePermisValide != null)
            {
               PermisConduire permisConduire = identitePermisValide.getPermisConduire();
               
               fCISNPC.clearFields();
               nrro = disk + "/" + formatNRRO.format(++numOmpAF);
               // Columns 0 to 12 are written straight to the writer, so they skip the accent
               // stripping that setFieldValue applies from column 13 on.
               fCISNPC.setFieldValue(0,nrro); // NRRO
               fCISNPC.setFieldValue(1,"3"); // CODE               
               fCISNPC.setFieldValue(2,ta.getNumTa()); // NUMPV

               if(permisConduire!=null)
               {
                  fCISNPC.setFieldValue(3,permisConduire.getPermisNumero()); // NRPERMIS
                  // Only the two-digit year of the licence date is written, fitting the
                  // two-character AN_OBT_PC.
                  fCISNPC.setFieldValue(4,dateFormatter3.format(permisConduire.getPermisDateObtention())); // AN_OBT_PC
                  if(permisConduire.getDepartement()!=null)
                     fCISNPC.setFieldValue(5,permisConduire.getDepartement().getCodeDepartement()); // DPTPC
               }

               nom = ExportHelper.toUpperCase(identitePermisValide.getNom());
               prenom = ExportHelper.toUpperCase(identitePermisValide.getPrenom());
               dateNaissance = identitePermisValide.getDateNaissance();

               fCISNPC.setFieldValue(6,nom); // NOMPCTIE
               fCISNPC.setFieldValue(7,prenom); // PRENOM
               if(dateNaissance!=null)
               {
                  fCISNPC.setFieldValue(8,dateFormatter4.format(identitePermisValide.getDateNaissance())); // DTNAIS
               }

               // A missing civility is exported as "M", the same rule exportTiers() applies.
               if(identitePermisValide.getCivilite()!=null)
                  fCISNPC.setFieldValue(9,identitePermisValide.getCivilite().equals(homme)?"M":"F"); // SEXE
               else
                  fCISNPC.setFieldValue(9,"M"); // SEXE
                  
               fCISNPC.setFieldValue(10,""); // NOMEPOUSE
               fCISNPC.setFieldValue(11,codeAutorite); // AUTOOMP

               fCISNPC.setFieldValue(12,dateFormatter.format(ta.getDateInfraction())); // DTEINF
               setFieldValue(fCISNPC,13,timeFormatter.format(ta.getDateInfraction())); // HEUREINF
               setFieldValue(fCISNPC,14,ExportHelper.formatLieuInfraction(ta)); // LIEUINF
               setFieldValue(fCISNPC,15, ExportHelper.formatNatinf(ta.getNatureInfractions().getCodeNatinf())); // NATINF
               
               setFieldValue(fCISNPC,16,"AF"); // SANCTION

               setFieldValue(fCISNPC,17,dateFormatter.format(ta.getDateInfraction())); // DTESANC 
               // Only paid Ta records reach this pass, so the payment date used for DTENOTIF is
               // present.
               setFieldValue(fCISNPC,18,dateFormatter.format(ta.getDatePaiement())); // DTENOTIF
               
               // The "0" prefix turns a code such as "12345" into "012345", the six characters of
               // DUREE.
               setFieldValue(fCISNPC,19,"0"+codeInsee); // DUREE
               setFieldValue(fCISNPC,20,codeAutorite); // AUTOSANC

               String adresse = ExportHelper.formatAdresse(identitePermisValide.getNumVoie(),identitePermisValide.getLibelleVoie());
               // Postal code and city are joined without a separator, so "12345" and "Ville" give
               // "12345VILLE"; ADR2 is left empty.
               String villeCp = identitePermisValide.getCodePostal()+identitePermisValide.getVille();
               villeCp = villeCp.toUpperCase().trim();
               setFieldValue(fCISNPC,21,adresse); // ADR1
               setFieldValue(fCISNPC,23,villeCp); // ADR3

               // The plate is normalized the same way as in the AF pass.
               setFieldValue(fCISNPC,24,new Immatriculation(ta.getImmatriculation()).getImmatriculation()); // NRVA
               setFieldValue(fCISNPC,25,ExportHelper.getMarque(propMarqueVa, ta.getMarqueVehicule())); // MARQUE
               setFieldValue(fCISNPC,26,nom+" "+prenom); // ETATCIVIL

               fCISNPC.writeRecord();
            }
         }
         catch(NullPointerException e)
         {
            // A NullPointerException on one Ta only skips its row: the message is printed and the
            // loop goes on. Because the counter was already advanced, the NRRO sequence has a gap
            // there.
            System.out.println("ExportOMP.exportSNPC() ta "+ta.getNumTa());
            System.out.println(e.getMessage());
         }
      }
      fCISNPC.close();
   }

   /**
    * Left-pads with zeros and keeps the last three characters: "5" gives "005", "2A" gives "02A",
    * and a longer value keeps only its last three.
    */
   private String formatDepartement(String departement)
   {
      departement = "0000"+departement;
      return departement.substring(departement.length()-3);
   }
   
   /**
    * Text values are stripped of accents by ExportHelper.sansAccent before they reach the writer.
    */
   private void setFieldValue(DBFWriter dbf,int field,String value) throws Exception
   {
      dbf.setFieldValue(field,ExportHelper.sansAccent(value));
   }

   /**
    * Numeric values go to the writer unchanged; the tarif amounts resolve to this overload.
    */
   private void setFieldValue(DBFWriter dbf,int field,double value) throws Exception
   {
      dbf.setFieldValue(field,value);
   }

   public void close()
   {
   }

   private void initTables()
   {
      propMarqueVa = ExportHelper.initMarques();
      propTypeVa = ExportHelper.initTypes();   
   }

   /**
    * Pairs an identity with the NRRO of the AF row it belongs to, so the AF pass can hand both to
    * exportTiers() after the AF file is complete.
    */
   private class Tier
   {
      String nrro;
      TaIdentite identite;
   }
}
