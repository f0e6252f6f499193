/*
 * Migrates each row of the V3 FOURRIERE table into several V4 beans. For each row it may save an
 * insurance contract and an expert, then a vehicle registration certificate and a registre
 * fourrière entry, then up to four identity records: owner, creditor, agent and third party. The
 * Properties map passed to the constructor is shared state: it supplies lookups for brands, types,
 * streets and other ids, and each saved bean's new id is written back under a key such as
 * "registreFourriere.id." plus the V3 id. Within a row the saves must run in this order, because
 * the registre reads ids stored by the contract and expert steps, and the identities read the
 * registre id. A failure in one row is logged and counted, the loop moves on, and summary counters
 * are logged at the end.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ICertificatImmatriculationBean;
import com.telroren.logipol.model.bean.IContratsAssuranceBean;
import com.telroren.logipol.model.bean.IExpertsBean;
import com.telroren.logipol.model.bean.IFourriereIdentiteBean;
import com.telroren.logipol.model.bean.IRegistreFourriereBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICertificatImmatriculationBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IContratsAssuranceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IExpertsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IFourriereIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRegistreFourriereBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.oid.CertificatImmatriculationOID;
import com.telroren.logipol.model.oid.ContratsAssuranceOID;
import com.telroren.logipol.model.oid.ExpertsOID;
import com.telroren.logipol.model.oid.FourriereIdentiteOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.model.oid.RueOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Classe assurant la migration des Fourri\u00e8res avec les informations utiles dans de multiples tables.
 */

public class ImportFourriere {
	
	/**
	 * Gives access to the bean factory, the accessor factory and the registre identifier
	 * generator, each looked up by class or by key in createFourriere.
	 */
	private DefaultContext m_context;                                                                    
	/**
	 * V3 source connection. createFourriere opens the FOURRIERE scan on it and, for each row, a
	 * second statement for PARAMETRE_SYSTEME while the first result set is still open.
	 */
	private Connection m_con;                                                                            
	/**
	 * V3-to-V4 correspondence table shared with the caller. It is read for lookups, with or
	 * without a default, and written with the id of every bean saved here, so entries added by one
	 * row are visible to the next row and to the caller afterwards.
	 */
	Properties m_correspondanceV3V4;                                                                    
	/**
	 * Shares the migration's logger, so per-row failures and the final counts go to the same log
	 * as the other imports.
	 */
	private Logger LOG = Migration.LOG;	
	
	/**
	 * Stores its three arguments as given; nothing is read until createFourriere runs.
	 */
	ImportFourriere(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		m_con = con;                                                                                   
		m_context = context;                                                                           
		m_correspondanceV3V4 = correspondanceV3V4;                                                            
	}
	
	/**
	 * Methode de transfert et d insertion des Fourrieres 
	 * 
	 */
	
	void createFourriere() { 

		
		// Holds the name read back from the most recently saved expert bean.
		String expertsNom = null;
		// Collects expert names in save order, at most 20; cpt is the next free slot, and names
		// after the twentieth are not kept.
		String[] sNomExpertsV4 = new String[20];
		int cpt = 0;
		    	
		// Both factories are fetched once and reused for every row, while the beans themselves are
		// created fresh for each row further down.
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);                              
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory)m_context.get(IBeanAccessorFactory.class); 
		// A single Toolkit serves every address split in the loop.
		Toolkit toolkit = new Toolkit(m_context);
		
		Statement stmt = null;
		// Counters for the summary: rows read, rows whose registre entry was saved, rows that
		// threw, and third-party identities saved. A row counts as both saved and failed if it
		// throws after the registre save.
		int nbFourriere = 0;                                                                                   
		int nbFourriereErr = 0;
		int nbFourriereTraite = 0;
		int nbTier = 0;
		
		try {                                                                                                  
			    
            // Generator registered in the context under this key; each row hands it the V3
            // identifier just before the registre entry is saved.
            DumbIdentifiantGenerator identGen = (DumbIdentifiantGenerator)m_context.get("identifiant.registreFourriere");

            //extraction
            String query = "select * from FOURRIERE";
            
            stmt = m_con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            // One iteration per V3 row; everything in the loop body belongs to that single row.
            while(rs.next()) {  
            	
            	nbFourriere++;
            	                                                 
            	// getInt returns 0 for SQL NULL, so a missing id or NATINF code becomes 0 and is
            	// used as such in the lookup keys below, e.g. "vehicule.marque.0".
            	int iIdMiseFourriere =  rs.getInt("ID_MISE_FOURRIERE");
                int iIdCodeNatinf =  rs.getInt           ("CODE_NATINF");
                int iIdMarqueVehicule =  rs.getInt ("ID_MARQUE_VEHICULE");
                int iIdTypeVehicule =  rs.getInt ("ID_TYPE_VEHICULE");
                int iIdGenre =  rs.getInt ("ID_GENRE");
                int iIdPv =  rs.getInt ("ID_PV");
                int iIdRue =  rs.getInt ("ID_RUES");
                // getTimestamp returns null for SQL NULL; these dates are passed to the beans
                // unchanged.
                Date dDateCreation =  rs.getTimestamp ("DATE_CREATION");
                Date dDateModification =  rs.getTimestamp ("DATE_MODIFICATION");
                String sIdentifiant =  rs.getString ("IDENTIFIANT");
                String sImmatriculation =  rs.getString  ("IMMATRICULATION");
                Date dDateConstatation =  rs.getTimestamp ("DATE_CONSTATATION");
                String sCouleurVehicule =  rs.getString ("COULEUR_VEHICULE");
                // getBoolean returns false for SQL NULL, so an unset flag migrates as false.
                boolean bSignaleVol =  rs.getBoolean ("SIGNALE_VOLE");
                String sNumVoie =  rs.getString ("NUM_VOIE");
                String sLibelleRue =  rs.getString ("LIBELLE_RUE");
                boolean bControleSchengen =  rs.getBoolean  ("CONTROLE_SCHENGEN");
                boolean bControleFvv =  rs.getBoolean ("CONTROLE_FW");
                boolean bImmatEtrangere =  rs.getBoolean ("IMMAT_ETRANGERE");
                String sNomPrenom =  rs.getString ("NOM_PRENOM");
                String sAdresse =  rs.getString ("ADRESSE");
                String sCodePostal =  rs.getString ("CODE_POSTAL");
                String sCommune =  rs.getString ("COMMUNE");
                boolean bVehiculeGage =  rs.getBoolean ("VEHICULE_GAGE");
                String sNomPrenomCreancier =  rs.getString  ("NOM_PRENOM_CREANCE");
                String sAdresseCreancier =  rs.getString("ADRESSE_CREANCIER");
                String sCpCreancier =  rs.getString          ("CP_CREANCIER");
                String sCommuneCreancier =  rs.getString("COMMUNE_CREANCIER");
                String sAdresseFourriere =  rs.getString("ADRESSE_FOURRIERE");
                String sCpFourriere =  rs.getString          ("CP_FOURRIERE");
                String sCommuneFourriere =  rs.getString("COMMUNE_FOURRIERE");
                Date dDateEnlevement =  rs.getTimestamp ("DATE_ENLEVEMENT");
                String sTimbreAmende =  rs.getString ("TIMBRE_AMENDE");
                String sAssuranceRaisonSociale =  rs.getString ("ASSURANCE_RAISON_SOCIALE");
                String sAssuranceNumeroPolice =  rs.getString("ASSURANCE_NUMERO_POLICE");
                Date dAssuranceValiditeDebut =  rs.getTimestamp("ASSURANCE_VALIDITE_DEBUT");
                Date dAssuranceValiditeFin =  rs.getTimestamp("ASSURANCE_VALIDITE_FIN");
                String sMandataireNomPrenom =  rs.getString("MANDATAIRE_NOM_PRENOM");
                String sMandataireAdresseComp =  rs.getString("MANDATAIRE_ADRESSE_COMP");
                Date dSortieProvisoireDebut =  rs.getTimestamp("SORTIE_PROVISOIRE_DEBUT");
                Date dSortieProvisoireFin =  rs.getTimestamp("SORTIE_PROVISOIRE_FIN");
                String sExpertNomPrenom =  rs.getString("EXPERT_NOM_PRENOM");
                String sExpertAdresse =  rs.getString("EXPERT_ADRESSE");
                String sExpertCp =  rs.getString("EXPERT_CP");
                String sExpertCommune =  rs.getString("EXPERT_COMMUNE");
                String sTiersNomPrenom =  rs.getString("TIERS_NOM_PRENOM");
                String sTiersAdresse =  rs.getString("TIERS_ADRESSE");
                String sTiersCp =  rs.getString("TIERS_CP");
                String sTiersCommune =  rs.getString("TIERS_COMMUNE");
                String sEtape =  rs.getString("ETAPE");

                // Fresh beans for this row. fourriereIdentite is one instance that is refilled and
                // saved once per role below, with its id read back from the OID after each save.
                IExpertsBean experts = beanFactory.createExpertsBean();
                IFourriereIdentiteBean fourriereIdentite = beanFactory.createFourriereIdentiteBean();
                IRueBeanAccessor rueBeanAccessor = accessorFactory.createRueBeanAccessor();
                IRegistreFourriereBean registreFourriere = beanFactory.createRegistreFourriereBean();
                IContratsAssuranceBean assurance = beanFactory.createContratsAssuranceBean();
                ICertificatImmatriculationBean certificatImatriculation = beanFactory.createCertificatImmatriculationBean();
                
                //transfert
    		
	                try {
	                	
		                /*************************************ASSURANCE********************************************/     
	                    if (dAssuranceValiditeFin != null && sAssuranceRaisonSociale != null) {
		                	//CompagnieAssurance
		                	assurance.setIdCompagnieAssurance(m_correspondanceV3V4.getProperty("assurance.compagnie." + sAssuranceRaisonSociale.toUpperCase(), "ASSU_0000"));
		                    //ContratAssurance
		                    assurance.setNumeroPolice(sAssuranceNumeroPolice);
		                    assurance.setValiditeDebut(dAssuranceValiditeDebut);
		                    assurance.setValiditeFin(dAssuranceValiditeFin);
		                    IContratsAssuranceBeanAccessor assuranceBeanAccessor = accessorFactory.createContratsAssuranceBeanAccessor();   
		                    assuranceBeanAccessor.save(assurance);
		                    // The new contract id is taken from the bean's OID after the save.
		                    String assuranceID = ((ContratsAssuranceOID)assurance.getOID()).getIdContratAssurance(); 
		                    // Stored under the policy number. With a null policy number the key is
		                    // "assurance.contrat.null", which is also the key the registre step
		                    // reads for this row.
		                    m_correspondanceV3V4.setProperty("assurance.contrat."+sAssuranceNumeroPolice, assuranceID);
	                    }
		                
		                /*************************************EXPERT********************************************/
		                
		                if(sExpertNomPrenom != null) {

			                String sNumAdresseExperts = "";
			                String sResteAdresseExperts = "";
							
			                // Without an address, the expert is saved with an empty number and an
			                // empty street label.
			                if(sExpertAdresse != null) {
			                	
				                // normalizeAdress splits the raw string. When iNumAdresse is -1,
				                // no number was separated, so the whole raw address becomes the
				                // street label and the number stays empty.
				                Toolkit.Adresse adresse = toolkit.normalizeAdress(sExpertAdresse);
					                                   
		                        if (adresse.iNumAdresse != -1) {
		                        		sNumAdresseExperts = adresse.sNumAdresse;
		                        		sResteAdresseExperts = adresse.sResteAdresse;
		                        } else {
		                        		sResteAdresseExperts = sExpertAdresse;
		    						}
				                
			                }
			                
			                experts.setNumVoie(sNumAdresseExperts);
			                experts.setLibelleVoie(sResteAdresseExperts);
							experts.setCodePostal(sExpertCp);
							experts.setVille(sExpertCommune);
							experts.setNom(sExpertNomPrenom);
							// The full V3 name goes into the surname field, and the first name is
							// a single space.
							experts.setPrenom(" ");
							// Every imported expert is saved as active.
							experts.setActif(true);

							IExpertsBeanAccessor expertsBeanAccessor = accessorFactory.createExpertsBeanAccessor();
							expertsBeanAccessor.save(experts);
							
							expertsNom = experts.getNom();
						
							if(expertsNom != null && cpt < sNomExpertsV4.length) {
								
								sNomExpertsV4[cpt] = expertsNom;
								cpt++;
								
							}
							// The key is the raw V3 name, so two rows with the same expert name
							// each save an expert, and the later id replaces the earlier one in
							// the map.
							String expertsID = ((ExpertsOID)experts.getOID()).getIdExpert();         
							m_correspondanceV3V4.setProperty("experts.nom."+sExpertNomPrenom, expertsID);
							
		                }                
		                
		                /*************************************FOURRIERIDENTITE Lieu Fourriere************************************/
		                
		                //Cas du Lieu de Fourriere
				                String sNomFourrieres = "";
				                // All three start empty, so with no fourrière address the name
				                // stays empty and the address line in the observations holds only
				                // its label and separator.
				                String sNumAdresseFourrieres = "";
				                String sResteAdresseFourrieres = "";
				                
				                if(sAdresseFourriere != null) {
				                	
					                Toolkit.Adresse adresse = toolkit.normalizeAdress(sAdresseFourriere);
						                                   
			                        if (adresse.iNumAdresse != -1) {
			                        		sNumAdresseFourrieres = adresse.sNumAdresse;
			                        		sResteAdresseFourrieres = adresse.sResteAdresse;
			                        		// Example: if the number is "12" and the rest is "rue
			                        		// des Lilas", the name becomes "Fourrière - rue des
			                        		// Lilas"; when no number is found it is just
			                        		// "Fourrière".
			                        		sNomFourrieres = "Fourri\u00e8re - " + adresse.sResteAdresse;
			                        } else {
			                        	
			                        		sResteAdresseFourrieres = sAdresseFourriere;     
			                        		sNomFourrieres = "Fourri\u00e8re";
			    						}                	
				                }
				                
				                
				            	String sCodePostalSysteme = null;
				            	String sVilleSysteme = null;
				            	Statement stmtParametreSysteme = null;
				            	String queryParametreSysteme = "select * from PARAMETRE_SYSTEME";
				            	// PARAMETRE_SYSTEME is read again for every FOURRIERE row, while
				            	// the outer result set stays open.
				            	stmtParametreSysteme = m_con.createStatement();
				            	ResultSet rsParametreSysteme = stmtParametreSysteme.executeQuery(queryParametreSysteme);
				            	// Scans every parameter row, so if a key occurs twice the last one
				            	// read wins. A null CLE_SYSTEME makes equals throw, which sends
				            	// this fourrière row to the catch below.
				            	while(rsParametreSysteme.next()) {
			                
				            		String key = rsParametreSysteme.getString("CLE_SYSTEME");
				            		String value = rsParametreSysteme.getString("VALEUR_SYSTEME");
				            		
				            		// These two values become the registre's postal code and town
				            		// in place of any fourrière column; each stays null if its key
				            		// is absent.
				            		if(key.equals("pm.codePostal")) {
				            			sCodePostalSysteme = value;
				            		}
				            		if(key.equals("pm.ville")) {
				            			sVilleSysteme = value;
				            		}
				            	}
				            	rsParametreSysteme.close();
				                stmtParametreSysteme.close();
				                
		                // ADRESSE_FOURRIERE, CP_FOURRIERE and COMMUNE_FOURRIERE reach the registre
		                // only through this observations text, one item per line.
		                String sObservation = "Import\u00e9 de la V3";
		                
		                if(sNomFourrieres == null) {
		               
		                	sNomFourrieres.equals("Non Renseign\u00e9.");
		                }		                
		                sObservation = sObservation + "\nNom Fourri\u00e8re : " + sNomFourrieres;
		                
		                if(sResteAdresseFourrieres == null) {
		                
		                	sResteAdresseFourrieres.equals("");
		                }
		                
		                // Example: number "12" and rest "rue des Lilas" give the line "Adresse de
		                // la fourrière : 12 rue des Lilas".
		                if(sNumAdresseFourrieres != null) {
		                
		                	sObservation = sObservation + "\nAdresse de la fourri\u00e8re : " + sNumAdresseFourrieres + 
		                			" " + sResteAdresseFourrieres;           	
		                }
		                       
		                
		                // The postal code is shown only when the town is present, in parentheses
		                // after it, as "Commune : town (code)".
		                if(sCommuneFourriere != null) {
		                	sObservation = sObservation +  "\nCommune : " + sCommuneFourriere; 
		                	if(sCpFourriere != null) {
		                	sObservation = sObservation + " ("+ sCpFourriere + ")";            	
		                	}
		                }

		                /****************************CERTIFICAT IMMATRICULATION*************************************/
		                
		                certificatImatriculation.setImmatNumero(sImmatriculation); 
		                // The certificate carries only the registration number. It is saved before
		                // the registre because the registre needs the certificate's generated id.
		                ICertificatImmatriculationBeanAccessor certBeanAccessor = accessorFactory.createCertificatImmatriculationBeanAccessor();
		                // After this save the certificate's OID provides the id linked at the
		                // registre step.
		                certBeanAccessor.save(certificatImatriculation);
			                
		                CertificatImmatriculationOID certOid = (CertificatImmatriculationOID)certificatImatriculation.getOID();

		        		
		                /**************************************REGISTREFOURRIERE*********************************************/

		                registreFourriere.setObservations(sObservation);
		                // Reads the id stored by the expert step. When the row has no expert name,
		                // the key ends in "null", which this method never stores.
		                registreFourriere.setIdExpert(m_correspondanceV3V4.getProperty("experts.nom."+sExpertNomPrenom));
		                registreFourriere.setCodeNatinf(Integer.toString(iIdCodeNatinf));
		                // Lookups without a default return null when the key is missing; the type
		                // and colour lookups have defaults instead.
		                registreFourriere.setIdMarqueVehicule(m_correspondanceV3V4.getProperty("vehicule.marque."+iIdMarqueVehicule));
		                registreFourriere.setIdTypeVehicule(m_correspondanceV3V4.getProperty("vehicule.type."+iIdTypeVehicule, "GENRE-0003"));
		                registreFourriere.setIdGenreVehicule(m_correspondanceV3V4.getProperty("vehicule.genre."+iIdGenre));
		                registreFourriere.setIdPv(m_correspondanceV3V4.getProperty("registrePv.id."+iIdPv));
		                // Every registre entry gets the same fourrière id, read from one fixed
		                // key.
		                registreFourriere.setIdFourriere(m_correspondanceV3V4.getProperty("id.fourierre.municipale"));
		                registreFourriere.setIdRue(m_correspondanceV3V4.getProperty("rue.id."+iIdRue));
		                // The contract id is looked up when a policy number exists or a contract
		                // was saved for this row. With a policy number but no contract saved in
		                // this row, it picks up the id stored by an earlier row with the same
		                // number, or null.
		                registreFourriere.setIdContratAssurance(sAssuranceNumeroPolice != null || (dAssuranceValiditeFin != null && sAssuranceRaisonSociale != null) ? m_correspondanceV3V4.getProperty("assurance.contrat."+sAssuranceNumeroPolice) : null);
		                
		                // An empty colour keeps toLowerCase from failing; the key
		                // "couleur.vehicule." then falls back to the default.
		                if(sCouleurVehicule == null) {
		                	sCouleurVehicule ="";
		                }
		                
		                registreFourriere.setIdCouleur(m_correspondanceV3V4.getProperty("couleur.vehicule."+sCouleurVehicule.toLowerCase(), "COL-0001"));
		                // Links the certificate saved just above.
		                registreFourriere.setIdCertificatImmatriculation(certOid.getIdCertificatImmatriculation());
		                // The country code is fixed for every entry; foreign plates are carried by
		                // the separate flag below.
		                registreFourriere.setCodePays("fr");
		                // NUM_VOIE and LIBELLE_RUE are copied as stored, without the
		                // normalizeAdress split used for the other addresses in this method.
		                registreFourriere.setNumVoie(sNumVoie);
		                registreFourriere.setLibelleVoie(sLibelleRue);
		                registreFourriere.setCodePostal(sCodePostalSysteme);
		                registreFourriere.setVille(sVilleSysteme);
		                registreFourriere.setHoroDateCreation(dDateCreation);
		                registreFourriere.setHoroDateModification(dDateModification);
		                // The V3 identifier goes to the generator, not to the bean, and is set
		                // before the save below.
		                identGen.setIdentifiant(sIdentifiant);
		                registreFourriere.setDateConstatation(dDateConstatation);
		                registreFourriere.setEtape(sEtape);
		                registreFourriere.setImmatriculation(sImmatriculation);
		                registreFourriere.setImmatriculationEtrangere(bImmatEtrangere);
		                registreFourriere.setSignaleVole(bSignaleVol);
		                registreFourriere.setControleSchengen(bControleSchengen);
		                registreFourriere.setControleFvv(bControleFvv);
		                
		                registreFourriere.setDateEnlevement(dDateEnlevement);
		                registreFourriere.setNumeroTa(sTimbreAmende);
		                // The start and end of the provisional release map to the release date and
		                // the return date.
		                registreFourriere.setDateSortieProvisoire(dSortieProvisoireDebut);
		                registreFourriere.setDateRetourProvisoire(dSortieProvisoireFin);
		                
		                registreFourriere.setVehiculeGage(bVehiculeGage);
		                IRegistreFourriereBeanAccessor registreFourriereBeanAccessor = accessorFactory.createRegistreFourriereBeanAccessor(); 
		                // The registre must be saved before the identity steps, since they attach
		                // to its id.
		                registreFourriereBeanAccessor.save(registreFourriere);
		                
		                
		                /************************************Fourriere IDENTITE - Proprietaire***********************************/
		                
		                nbFourriereTraite++;                       
		                String registreFourriereID = ((RegistreFourriereOID)registreFourriere.getOID()).getIdRegistreFourriere();
		                // Stored so that the identity steps below can attach to this entry; they
		                // read it back from the map rather than from the OID.
		                m_correspondanceV3V4.setProperty("registreFourriere.id."+iIdMiseFourriere,registreFourriereID);
		                if(sNomPrenom != null) {		                
		                
			                String sNumAdresseProprio = "";
			                String sResteAdresseProprio = "";
			                // The flag ends up true whether or not an address was given, since
			                // both branches set it.
			                boolean bAdresseInconnueProprio;
			                if(sAdresse != null) {
			                	
				                Toolkit.Adresse adresse = toolkit.normalizeAdress(sAdresse);
					                                   
		                        if (adresse.iNumAdresse != -1) {
		                        		sNumAdresseProprio = adresse.sNumAdresse;
		                        		sResteAdresseProprio = adresse.sResteAdresse;
		                        } else {
		                        		sResteAdresseProprio = sAdresse;
		    						}
		                        bAdresseInconnueProprio = true;
			                } else {
			                    bAdresseInconnueProprio = true;
			                }
			                
			                fourriereIdentite.setIdRegistreFourriere(m_correspondanceV3V4.getProperty("registreFourriere.id."+iIdMiseFourriere));
			                // The role code tags this identity as the owner.
			                fourriereIdentite.setIdQualiteFourriere("_PROPRIETAIRE_");
		                       		               		                    
	        		        // Street lookup by the label left after normalisation, which is empty
	        		        // when there is no address. The first match is used; with no match,
	        		        // the id stored under "rue.id.inconnue" is used instead.
	        		        List listRuesProprio = rueBeanAccessor.getByLibelleClair(sResteAdresseProprio);
	        		        IRueBean rueBeanProprio = null;
	       		        	if(!listRuesProprio.isEmpty()) {
	       		        		rueBeanProprio = (IRueBean)listRuesProprio.get(0);
		                        RueOID rueOID = (RueOID)rueBeanProprio.getOID();
		                        String id = rueOID.getIdRue();

		                        fourriereIdentite.setIdRue(id);
	       		        	}
	        		        else {      		       	
	        			        fourriereIdentite.setIdRue(m_correspondanceV3V4.getProperty("rue.id.inconnue"));
	        		        }
	    				        fourriereIdentite.setNumVoie(sNumAdresseProprio);
	    				        fourriereIdentite.setLibelleVoie(sResteAdresseProprio);			  				        		              
	        				    fourriereIdentite.setCodePostal(sCodePostal);
	        				    fourriereIdentite.setVille(sCommune);
	        				    fourriereIdentite.setNom(sNomPrenom);
	        				    // The owner's first name is a dot, while the other roles use a
	        				    // space.
	        				    fourriereIdentite.setPrenom(".");  
	        				    fourriereIdentite.setAdresseInconnue(bAdresseInconnueProprio);
	        				    IFourriereIdentiteBeanAccessor fourriereProprioBeanAccessor = accessorFactory.createFourriereIdentiteBeanAccessor();
	        				    fourriereProprioBeanAccessor.save(fourriereIdentite);

	        				    String propietaireID = ((FourriereIdentiteOID)fourriereIdentite.getOID()).getIdIdentite(); 
	        				    // The key uses the full V3 name, so a repeated owner name replaces
	        				    // the earlier id.
	        				    m_correspondanceV3V4.setProperty("fourriereIdentiteProprietaire.nom."+sNomPrenom, propietaireID);
	        				    
		                }
		                
				        /***************************************Fourriere IDENTITE - Creancier************************************/
		                
		                if(sNomPrenomCreancier != null) {
		                
			                String sNumAdresseCreancier = "";
			                String sResteAdresseCreancier = "";
			                boolean bAdresseInconnueCreancier;
			                if(sAdresseCreancier != null) {
			                	
				                Toolkit.Adresse adresse = toolkit.normalizeAdress(sAdresseCreancier);
					                                   
		                        if (adresse.iNumAdresse != -1) {
		                        		sNumAdresseCreancier = adresse.sNumAdresse;
		                        		sResteAdresseCreancier = adresse.sResteAdresse;
		                        } else {
		                        		sResteAdresseCreancier = sAdresseCreancier;
		    						}
		                        bAdresseInconnueCreancier = true;
			                } else {
			                    bAdresseInconnueCreancier = true;
			                }

			                // Same bean instance as the owner step, refilled here. Every field set
			                // for the owner is set again, so no owner value carries over into the
			                // creditor record.
			                fourriereIdentite.setIdRegistreFourriere(m_correspondanceV3V4.getProperty("registreFourriere.id."+iIdMiseFourriere));
			                fourriereIdentite.setIdQualiteFourriere("_CREANCIER_");
	       		        	
	        		        // Same street resolution as for the owner.
	        		        List listRuesCreancier = rueBeanAccessor.getByLibelleClair(sResteAdresseCreancier);
	        		        IRueBean rueBeanCreancier = null;
	       		        	if(!listRuesCreancier.isEmpty()) {
	       		        		rueBeanCreancier = (IRueBean)listRuesCreancier.get(0);
		                        RueOID rueOID = (RueOID)rueBeanCreancier.getOID();
		                        String id = rueOID.getIdRue();
		                        
		                        fourriereIdentite.setIdRue(id);
	       		        	}
	        		        else {      		       	
	        			        fourriereIdentite.setIdRue(m_correspondanceV3V4.getProperty("rue.id.inconnue"));
	        		        }
	    				        fourriereIdentite.setNumVoie(sNumAdresseCreancier);
	    				        fourriereIdentite.setLibelleVoie(sResteAdresseCreancier);			  				        		              
	        				    // The creditor uses its own postal code and town columns.
	        				    fourriereIdentite.setCodePostal(sCpCreancier);
	        				    fourriereIdentite.setVille(sCommuneCreancier);
	        				    fourriereIdentite.setNom(sNomPrenomCreancier);
	        				    fourriereIdentite.setPrenom(" ");  
	        				    fourriereIdentite.setAdresseInconnue(bAdresseInconnueCreancier);
	        				    IFourriereIdentiteBeanAccessor fourriereCreancierBeanAccessor = accessorFactory.createFourriereIdentiteBeanAccessor();
	        				    fourriereCreancierBeanAccessor.save(fourriereIdentite);

	        				    String creancierID = ((FourriereIdentiteOID)fourriereIdentite.getOID()).getIdIdentite(); 
	        				    // A repeated creditor name replaces the earlier id under this key.
	        				    m_correspondanceV3V4.setProperty("fourriereIdentiteCreancier.nom."+sNomPrenomCreancier, creancierID);
		                }
			    					                
			    		/***************************FOURRIEREIDENTITE - Mandataire ******************************************/
			                
			                if(sMandataireNomPrenom != null) {
			                
				                String sNumAdresseMandataire = "";
				                String sResteAdresseMandataire = "";
				                boolean bAdresseInconnueMandataire;
				                // Only an address complement column exists for the agent; it goes
				                // through the same split as the other addresses.
				                if(sMandataireAdresseComp != null) {
				                	
					                Toolkit.Adresse adresse = toolkit.normalizeAdress(sMandataireAdresseComp);
						                                   
			                        if (adresse.iNumAdresse != -1) {
			                        		sNumAdresseMandataire = adresse.sNumAdresse;
			                        		sResteAdresseMandataire = adresse.sResteAdresse;
			                        } else {
			                        		sResteAdresseMandataire = sMandataireAdresseComp;
			    						}
			                        bAdresseInconnueMandataire = true;
				                } else {
				                    bAdresseInconnueMandataire = true;
				                }
				                fourriereIdentite.setIdRegistreFourriere(m_correspondanceV3V4.getProperty("registreFourriere.id."+iIdMiseFourriere));
				                fourriereIdentite.setIdQualiteFourriere("_MANDATAIRE_");         								        		                
				        		// Unlike the other roles, a null street label skips the lookup and
				        		// uses the unknown-street id directly.
				        		if(sResteAdresseMandataire != null) {
			        		        List listRuesMandataire = rueBeanAccessor.getByLibelleClair(sResteAdresseMandataire);	
			        		        IRueBean rueBeanMandataire = null;
			       		        	if(!listRuesMandataire.isEmpty()) {
			       		        		rueBeanMandataire = (IRueBean)listRuesMandataire.get(0);
				                        RueOID rueOID = (RueOID)rueBeanMandataire.getOID();
				                        String id = rueOID.getIdRue();				                        
				                        fourriereIdentite.setIdRue(id);
			       		        	} else {
			       		        		fourriereIdentite.setIdRue(m_correspondanceV3V4.getProperty("rue.id.inconnue"));
			       		        	}
				        		} else {
				        	        fourriereIdentite.setIdRue(m_correspondanceV3V4.getProperty("rue.id.inconnue"));
				        		}		    				        	 				        	
		    				    fourriereIdentite.setNumVoie(sNumAdresseMandataire);
		    				    fourriereIdentite.setLibelleVoie(sResteAdresseMandataire);
		    				    // With no postal code or town columns for the agent, both are
		    				    // cleared explicitly, which also removes the values left on the
		    				    // shared bean by earlier roles.
		    				    fourriereIdentite.setCodePostal(null);
		    				    fourriereIdentite.setVille(null);
		        				fourriereIdentite.setNom(sMandataireNomPrenom);
		        				fourriereIdentite.setPrenom(" ");  
		        				fourriereIdentite.setAdresseInconnue(bAdresseInconnueMandataire);

		        				IFourriereIdentiteBeanAccessor fourriereMandataireBeanAccessor = accessorFactory.createFourriereIdentiteBeanAccessor();
		        				fourriereMandataireBeanAccessor.save(fourriereIdentite);

		        				String mandataireID = ((FourriereIdentiteOID)fourriereIdentite.getOID()).getIdIdentite(); 
		        				// A repeated agent name replaces the earlier id under this key.
		        				m_correspondanceV3V4.setProperty("fourriereIdentiteMandataire.nom."+sMandataireNomPrenom, mandataireID);
		        				
			                }
			    				    
		        				/**************************************** TIERS ****************************************/
			                if(sTiersNomPrenom != null) {				                   
			                	
				                String sNumAdresseTiers = "";
				                String sResteAdresseTiers = "";
				                boolean bAdresseInconnueTiers;
				                if(sTiersAdresse != null) {
				                	
					                Toolkit.Adresse adresse = toolkit.normalizeAdress(sTiersAdresse);
						                                   
			                        if (adresse.iNumAdresse != -1) {
			                        		sNumAdresseTiers = adresse.sNumAdresse;
			                        		sResteAdresseTiers = adresse.sResteAdresse;
			                        } else {
			                        		sResteAdresseTiers = sTiersAdresse;
			    					    }
			                        bAdresseInconnueTiers = true;
			                    } else {
			                         bAdresseInconnueTiers = true;
			                    }
				                
				                fourriereIdentite.setIdRegistreFourriere(m_correspondanceV3V4.getProperty("registreFourriere.id."+iIdMiseFourriere));
				                // The role code tags this identity as the third party.
				                fourriereIdentite.setIdQualiteFourriere("_TIER_");
		        						        		        				                
				        		        // Same street resolution as for the owner and the
				        		        // creditor.
				        		        List listRuesTiers = rueBeanAccessor.getByLibelleClair(sResteAdresseTiers);
				        		        IRueBean rueBeanTiers = null;
				       		        	if(!listRuesTiers.isEmpty()) {
				       		        		rueBeanTiers = (IRueBean)listRuesTiers.get(0);
					                        RueOID rueOID = (RueOID)rueBeanTiers.getOID();
					                        String id = rueOID.getIdRue();
					        			            
					        			    fourriereIdentite.setIdRue(id);
				       		        	}
				        		        else {      		       	
				        			        fourriereIdentite.setIdRue(m_correspondanceV3V4.getProperty("rue.id.inconnue"));
				        		        }
				    				        fourriereIdentite.setNumVoie(sNumAdresseTiers);
				    				        fourriereIdentite.setLibelleVoie(sResteAdresseTiers);			  				        		              
				        				    fourriereIdentite.setCodePostal(sTiersCp);
				        				    fourriereIdentite.setVille(sTiersCommune);
				        				    fourriereIdentite.setNom(sTiersNomPrenom);
				        				    fourriereIdentite.setPrenom(" ");  
                                            fourriereIdentite.setAdresseInconnue(bAdresseInconnueTiers);
				        				    IFourriereIdentiteBeanAccessor fourriereTiersBeanAccessor = accessorFactory.createFourriereIdentiteBeanAccessor();

                                            fourriereTiersBeanAccessor.save(fourriereIdentite);

				        				    // Counts only third parties that reached the save.
				        				    nbTier++;
				        				    String tiersID = ((FourriereIdentiteOID)fourriereIdentite.getOID()).getIdIdentite(); 
				        				    m_correspondanceV3V4.setProperty("fourriereIdentiteTiers.nom."+sTiersNomPrenom, tiersID);				        				    
			                }	
	                              
	   
	                }  catch (Throwable e) {                                                                          // si le mappage d un enregistrement posent problemes 
		                // Any error in the row, including runtime errors, is logged with the V3
		                // id, and the loop continues with the next row. Beans already saved for
		                // this row are not undone here.
		                LOG.severe("Echec de l'import de la fourri\u00e8re : ["+iIdMiseFourriere+"] "+ e.getLocalizedMessage());                                                 
		                nbFourriereErr++;                                                                          // compte les enregistrements mal importes
		            } 

                             
            }          
            // Reached only when the scan completes; an SQLException jumps straight to the outer
            // catch.
            rs.close();
            stmt.close();      
            
        }
		catch (SQLException e) {                                                                              
			// Catches failures of the main query or of iteration outside the per-row try; the
			// summary below is still logged with the counts reached so far.
			LOG.severe("Fourriere "+e.getLocalizedMessage());
		}
		// "Processed" counts rows with a saved registre entry, while "transferred" counts every
		// row read from FOURRIERE.
		LOG.info("Fourrieres trait\u00e9es...... : " + nbFourriereTraite);                                                          
		LOG.info("Fourrieres transf\u00e9r\u00e9es... : " + nbFourriere);                                                        
		LOG.info("Fourrieres en erreur..... : " + nbFourriereErr);   
		LOG.info("Nombre de tiers.......... : "+nbTier);
	}
}
