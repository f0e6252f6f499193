/*
 * Imports V3 animals and the identities attached to them into V4 beans, reading V3 tables through
 * a JDBC connection and saving through accessors from the shared context. createAnimaux builds and
 * saves one animal per ANIMAL row. It translates type, identification type, breed, restituant and
 * street ids through the shared Properties table, then calls createIdentite for the matching
 * IDENTITE rows and records animal.id.<V3 id>. createIdentite reads the saved animal's OID, so it
 * has to run after the animal is saved. infoRue is a separate static helper that returns one
 * column of the first row a query yields.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.IAnimalIdentiteBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.IAnimalBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IAnimalIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.oid.AnimalOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportAnimaux {
	private DefaultContext m_context;
	private Connection m_con;
	/**
	 * Shared V3-to-V4 lookup table, read for every reference id and extended here with animal.id
	 * entries.
	 */
	Properties m_correspondanceV3V4;
	
    private Logger LOG = Migration.LOG;

	
	/*
	 * Instanciation de la classe
	 */
	ImportAnimaux(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		m_con = con;
		m_context = context;
		m_correspondanceV3V4 = correspondanceV3V4;		
		
	}
    /*
     * Import des animaux et de leurs identites
     */
	void createAnimaux() {
	
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
			
		Statement stmt = null;
		
		try {
		 
			DumbIdentifiantGenerator identGen = 
				(DumbIdentifiantGenerator) m_context.get("identifiant.Animaux");
		
			String query = "select * from ANIMAL"; 
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {
				int iIdAnimaux = rs.getInt("ID_ANIMAUX");
				int iIdRace = rs.getInt("ID_RACE");
				int iIdTypeAnimal = rs.getInt("ID_TYPE_ANIMAL");
				int iIdTypeIdentifiant = rs.getInt("ID_TYPE_IDENT");
				int iIdRestituantAnimal = rs.getInt("ID_RESTITUANT_ANIM");
				int iIdRue = rs.getInt("ID_RUES");
				String sAgentCreation = rs.getString("AGENT_CREATION");
				String sAgentModification = rs.getString("AGENT_MODIFICATION");
				Date dDateCreation = rs.getTimestamp("DATE_CREATION");
				Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
				String sIdentifiant = rs.getString("IDENTIFIANT");
				String sNom = rs.getString("NOM");
				boolean bSexe = rs.getBoolean("SEXE");
				String sCouleur = rs.getString("COULEUR");
				String sNumeroIdentification = rs.getString("NUMERO_IDENT");
				String sEmplacementIdentification = rs.getString("EMPLACEMENT_IDENT");
				String sLibelleRue = rs.getString("LIBELLE_RUE");
				String sObservation = rs.getString("OBSERVATIONS");
				boolean bTrouve = rs.getBoolean("MOTIF_DECLARATION");
				Date dDateRestitution = rs.getTimestamp("DATE_RESTITUTION");

				// Inversion car V3 bTrouve à True => Perdu dans V4... 
				bTrouve = !bTrouve;
				IAnimalBean animal = beanFactory.createAnimalBean();
				// The generator taken from the context under identifiant.Animaux receives each
				// animal's V3 identifier before that animal is saved.
				identGen.setIdentifiant(sIdentifiant);
				// Fallbacks differ per key: an unmapped animal type becomes ".", identification
				// type and breed (looked up under chien.race) become _DEFAULT_, and the restituant
				// has no fallback, so it can be null.
				animal.setIdTypeAnimal(m_correspondanceV3V4.getProperty("animaux.typeAnimaux."+iIdTypeAnimal,"."));
				animal.setIdTypeIdent(m_correspondanceV3V4.getProperty("animaux.typeIdentification."+iIdTypeIdentifiant,"_DEFAULT_"));
				animal.setIdRace(m_correspondanceV3V4.getProperty("chien.race."+iIdRace,"_DEFAULT_"));
				animal.setIdRestituantAnim(m_correspondanceV3V4.getProperty("animaux.restituantAnimal."+iIdRestituantAnimal));
				// An unmapped street id falls back to the value stored under rue.id.inconnue; the
				// V3 street label is kept as libelleVoie and the street number is fixed at "0".
				animal.setIdRue(m_correspondanceV3V4.getProperty("rue.id."+iIdRue,m_correspondanceV3V4.getProperty("rue.id.inconnue")));
				animal.setNumVoie("0");
				animal.setLibelleVoie(sLibelleRue);
				animal.setVille(m_correspondanceV3V4.getProperty("ville.id"));
				animal.setIdentifiant(sIdentifiant);
				// DATE_CREATION serves both as the date of the event and as the record creation
				// timestamp.
				animal.setDateFait(dDateCreation);
				animal.setDateRestitution(dDateRestitution);
				animal.setTrouve(bTrouve);		
				animal.setObservations(sObservation);			
				
				animal.setHoroAgentCreation(sAgentCreation);
				animal.setHoroAgentModification(sAgentModification);
				animal.setHoroDateCreation(dDateCreation);
				animal.setHoroDateModification(dDateModification);
	
				animal.setNom(sNom);
				animal.setCouleur(sCouleur);
				animal.setSexe(bSexe);
				animal.setNumeroIdentification(sNumeroIdentification);
				animal.setEmplacementIdentification(sEmplacementIdentification);
				
				// An SQLException or DataAccessException anywhere in a row ends the loop; animals
				// saved earlier keep their identities and mappings.
				IAnimalBeanAccessor animauxBeanAccessor = accessorFactory.createAnimalBeanAccessor();
	
				// Sauvegarde des animaux 
					animauxBeanAccessor.save(animal);
	
				// Création de l'identite
					createIdentite(animal,iIdAnimaux);		
					// createIdentite, called just above after the save, catches its own errors, so
					// this mapping is still recorded when an identity fails.
					String animalID = ((AnimalOID) animal.getOID()).getIdAnimal();
					m_correspondanceV3V4.setProperty("animal.id."+iIdAnimaux, animalID);
					
			}	
			rs.close();
			stmt.close();		
			} 
		
		
		catch(SQLException e) {
			LOG.warning("!!! Import des Animaux ECHOUE !!!");
			e.printStackTrace();
		}
		catch(DataAccessException e) {
			LOG.warning("!!! Import Animaux ECHOUE - DataAccessException !!!");
			e.printStackTrace();
		}		
		return;
}
	/*
	 * Lecture d'une colonne du premier resultat de la requete completee par l'identifiant
	 */
	static String infoRue(Connection con, String requete, int searchRequete, String getInfo) {
		
		int iIdRues = searchRequete;
		Statement stmt = null;
		String infoRue = "";										
		String sQuery = requete;
		String sGetInfo = getInfo;
		
		try 
		{
			// The int is appended directly to the query text, so requete must end where the id
			// belongs; for example, a query ending in "ID_RUES=" with 12 runs "...ID_RUES=12". The
			// named column of the first row is returned, a fixed message if there is no row, and
			// the initial value if an SQLException occurs.
			sQuery += iIdRues;
			stmt = con.createStatement();											

			ResultSet rs = stmt.executeQuery(sQuery);
				
			if (rs.next()) {
				infoRue = rs.getString(sGetInfo);
			}
			else
				infoRue = "J'ai rien trouvé";
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return infoRue;
	}
	
	/**
	 * Copies every IDENTITE row of V3 animal iIdAnimaux onto a new identity bean linked to the V4
	 * id in the animal's OID, so the animal must already be saved. A DataAccessException on one
	 * row is logged and the next row is read, while an SQLException ends the loop.
	 */
	void createIdentite(IAnimalBean animal, int iIdAnimaux) {	

		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		Toolkit toolkit = new Toolkit(m_context);
		Statement stmt = null;
	
		String query = "SELECT * FROM IDENTITE"
			+ " WHERE ID_ANIMAUX="+iIdAnimaux;
		try {
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {
			
				try 
				{				
					rs.getInt("ID_SIT_FAMILLE");
					int iIdQualite = rs.getInt("ID_QUALITE_ANIMAUX");
					String sNom = rs.getString("NOM");
					String sPrenom = rs.getString("PRENOM");
					rs.getTimestamp("DATE_NAISSANCE");
					rs.getString("LIEU_NAISSANCE");
					rs.getString("DEP_NAISSANCE");
					rs.getString("NATIONALITE");
					rs.getString("PROFESSION");
					String sAdresse = rs.getString("ADRESSE");
					String sCodePostal = rs.getString("CODE_POSTAL");
					String sCommune = rs.getString("COMMUNE");
					String sTelephone = rs.getString("TELEPHONE");
					rs.getBoolean("MAJEUR");
					rs.getString("FILIATION");		
					boolean bRueLocal = rs.getBoolean("RUE_LOCAL");		
					boolean bAdresseInconnue = rs.getBoolean("ADRESSE_INCONNUE");		
					rs.getBoolean("DATE_NAISSANCE_INCONNUE");			
					int iIdRues = rs.getInt("ID_RUES");
					String sNumeroRue = rs.getString("NUMERO_RUE");
					
					IAnimalIdentiteBean identite = beanFactory.createAnimalIdentiteBean();
				
					// Unmapped quality ids become _DEFAULT_.
					identite.setIdQualiteAnimaux(m_correspondanceV3V4.getProperty("animaux.qualiteAnimaux."+iIdQualite,"_DEFAULT_"));
					identite.setNom(sNom);
					identite.setPrenom(sPrenom);
					identite.setTelephone(sTelephone);
					identite.setRueIsLocal(bRueLocal);		
					identite.setAdresseInconnue(bAdresseInconnue);		
					
					// Correction de segmentation de l'adresse
					String sNumAdresse = "";
					// Address fields are set only when the address is not flagged unknown; if both
					// ADRESSE and NUMERO_RUE are NULL, the identity is flagged unknown instead and
					// no address fields are set.
					String sResteAdresse = "";

					// bAdresseInconnue = FALSE
					if (!bAdresseInconnue) {
						// sAdresse = null et sNumeroRue == null
						if (sAdresse==null && sNumeroRue==null) { bAdresseInconnue = true; identite.setAdresseInconnue(bAdresseInconnue); }
						else 
						{
							// sNumeroRue = null ou sNumeroRue contient un Blanc ou "."
							if ((sNumeroRue==null || sNumeroRue.equals(" "))|| sNumeroRue.equals(".")) {
									// Contrôle des données de l'adresse et correction si besoin
									Toolkit.Adresse adresse= toolkit.normalizeAdress(sAdresse);
									// When NUMERO_RUE is NULL, a blank or ".", ADRESSE is passed
									// to Toolkit.normalizeAdress. If iNumAdresse is not -1, its
									// sNumAdresse and sResteAdresse become the number and street
									// label; otherwise the whole address stays as the label and
									// the number is left empty.
									if (adresse.iNumAdresse != -1) {
										sNumAdresse = adresse.sNumAdresse;
										sResteAdresse = adresse.sResteAdresse;
									}
									else sResteAdresse = sAdresse;		// Adresse d'origine dans sResteAdresse
									sAdresse=sResteAdresse;
									sNumeroRue=sNumAdresse;
							}
							
							// Postal code and commune are set only on this branch, so identities
							// with unknown addresses never receive them.
							identite.setNumVoie(sNumeroRue);
							identite.setLibelleVoie(sAdresse);
							identite.setCodePostal(sCodePostal);
							identite.setVille(sCommune);
							}
					}
					// The street id is translated whatever the address state, falling back to the
					// value under rue.id.inconnue.
					identite.setIdRue(m_correspondanceV3V4.getProperty("rue.id."+iIdRues,m_correspondanceV3V4.getProperty("rue.id.inconnue")));
					
					AnimalOID animalOID = (AnimalOID) animal.getOID();		
					identite.setIdAnimal(animalOID.getIdAnimal());
					
					IAnimalIdentiteBeanAccessor animalIdentiteAccessor = accessorFactory.createAnimalIdentiteBeanAccessor();
					animalIdentiteAccessor.save(identite);					
										
				}
	
	
				catch(DataAccessException e) {
					LOG.warning("!!! Import identité ECHOUE !!!");
					e.printStackTrace();
				}
	
			}
			rs.close();
			stmt.close();		
		} 
		
		catch(SQLException e) {
			LOG.warning("!!! Import identité ECHOUE !!!");		
			e.printStackTrace();
		}
	
		
		return;
	}
		
}
