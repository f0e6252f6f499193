package com.telroren.logipol.migration;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.VilleAccessor;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISecteurBeanAccessor;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/*
 * Importation des Rues V3
 * Secteur
 * Ville
 */

public class ImportRue {
	
	/**
	 * createVille sets this to the pm.ville parameter, or "maVille" when that parameter is absent.
	 * createRue writes it into each street, but the following line then replaces it.
	 */
	String	sVille = null;
	
	/* Contexte */
	private DefaultContext m_context;

	/* Connexion JDBC V3 */
	private Connection m_con;
	
	/* Correspondance V3V4 */
	Properties m_correspondanceV3V4;
		
	/* Journalisation de l'importation */
	private Logger LOG = Migration.LOG;
	
	/*
	 * Constructeur
	 */

	ImportRue(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		m_con = con;
		m_context = context;
		m_correspondanceV3V4 = correspondanceV3V4;
	}

	/*
	 * RUES (V3) -> IRueBean (V4)
	 * Sélection des rues depuis la table RUES
	 * La correspondance des identifiant RUES -> IRueBean est enregistrée dans les "Properties global"
	 */
	
	void createRueInconnue() {
		// createPv falls back to rue.id.inconnue for any street without a mapping, so this must
		// run before createPv.
		m_correspondanceV3V4.setProperty("rue.id.inconnue", "1");
	}
	
	/**
	 * This needs createSecteur and createVille to have run first, because their secteur.id.* and
	 * ville.id entries are read here and a missing entry leaves the field null. Each saved street
	 * records rue.id.<V3 id> for createPv.
	 */
	void createRue() {
		/* A - Renseignements nécessaires */
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		Statement stmt = null;
		// Declared outside the loop so the catch can name the failing street.
		String sDenomination = "";
		
		try {
			// B - La requête
			String query = "select * from RUES";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
		
			// C - Transfert de chaque ligne
			while (rs.next()) {
				// Only DataAccessException is caught per row. An SQLException while reading a
				// column ends the whole import through the outer catch.
				try {
					// D - Transcription minimale dans le Bean
					// D1 - Les renseignements de la V3
					// Variables récupérées
					int		iIdRue = 0;
					int		iIdSecteur = 0;
					String	sNatureVoie = ""; // Nature des voies - Libellé standard
					String	sLibelleClair = ""; // inversé Libellé/Libellé Standard
					String	sLibelleStandard = "";
					String	sObservationRue = "";
					boolean bSaisieUtilisateur = false;
					
					// interprétation
					iIdRue = rs.getInt("ID_RUES");
					iIdSecteur = rs.getInt("ID_SECTEUR");
					sDenomination = rs.getString("DENOMINATION");
					// Trouve la nature de la voie dans la colonne NATURE_DES_VOIES
					sNatureVoie = typeRue(iIdRue);
					
					sLibelleClair = rs.getString("LIBELLE_CLAIR");
					sLibelleStandard = rs.getString("LIBELLE_STANDARD");
					sObservationRue = rs.getString("OBSERVATIONS_RUE");
					bSaisieUtilisateur = rs.getBoolean("SAISIE_UTILISATEUR");

					// D2 - Le nouveau IRueBean
					IRueBean rue = beanFactory.createRueBean();
				
					// E - Enregistrement dans le RueBean
					RueOID oid = new RueOID();
					oid.setNew(true);
					// Default LO_V3 id
					oid.setIdRue("LO_V3_"+String.valueOf(iIdRue));
					rue.setOID(oid);
					// Bindings
					rue.setIdSecteur(m_correspondanceV3V4.getProperty("secteur.id."+iIdSecteur));
					rue.setDenomination(sDenomination);
					// The key suffix is the normalised text from typeRue, for example
					// voie.nature.rond_point.
					rue.setIdNatureVoie(m_correspondanceV3V4.getProperty("voie.nature."+sNatureVoie));
					// The two labels are crossed: LIBELLE_STANDARD goes to libelleClair and
					// LIBELLE_CLAIR goes to libelleStandard.
					rue.setLibelleClair(sLibelleStandard);
					rue.setLibelleStandard(sLibelleClair);
					rue.setObservations(sObservationRue);
					rue.setSaisieUtilisateur(bSaisieUtilisateur);
					rue.setIdVille(sVille);
					// This replaces the value set just above. The street's city is the V4 id
					// recorded by createVille, or null if that step did not run.
					rue.setIdVille(m_correspondanceV3V4.getProperty("ville.id"));
					rue.setActif(true);
					
					// F - Sauvegarde de IRueBean
					IRueBeanAccessor rueBeanAccessor = accessorFactory.createRueBeanAccessor();
					rueBeanAccessor.save(rue);
				
					// G - Ajoute la correspondance des identifiants dans "Properties global"
					String rueID = ((RueOID) rue.getOID()).getIdRue();
					// The mapping stores whatever id the OID holds after save.
					m_correspondanceV3V4.setProperty("rue.id."+iIdRue, rueID);

				} catch (DataAccessException e) {
					// Exception dans le bloc de traitement des rues.
					// Les rues correctement enregistrées dans la V4 restent dans cet état.
					// Les rues ne pouvant être enregistrée ne bloque pas l'ensemble du traitement.
					LOG.warning("Rue ["+sDenomination+"] "+e.getLocalizedMessage());
					e.printStackTrace();
				}
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.severe("Import des Rues ECHOUE " + e.getLocalizedMessage());
		}
	}
	
	/*
	 * Secteur (V3) -> ISecteurBean (V4)
	 * Sélection des secteur depuis la table SECTEUR
	 * La correspondance des identifiant SECTEUR -> ISecteurBean est enregistrée dans les "Properties global"
	 */
	
	void createSecteur() {
		/* A - Renseignements nécessaires */
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		Statement stmt = null;
		int nbSecteur = 0;
		
		try {
			// B - La requête
			String query = "select * from SECTEUR";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
		
			// C - Transfert de chaque ligne
			String sSecteur = null;
			// sSecteur lives outside the loop so the catch can name the failing sector.
			while (rs.next()) {
				try {
					// D - Transcription minimale dans le Bean
					// D1 - Les renseignements de la V3
					// Variables récupérées
					int		iIdSecteur = 0;
					
					// interprétation
					iIdSecteur = rs.getInt("ID_SECTEUR");
					sSecteur= rs.getString("SECTEUR");

					// D2 - Le nouveau ISecteurBean
					ISecteurBean secteur = beanFactory.createSecteurBean();
					
					// E - Enregistrement dans le SecteurBean
					secteur.setSecteur(sSecteur);
					
					// F - Sauvegarde de ISecteurBean
					ISecteurBeanAccessor secteurBeanAccessor = accessorFactory.createSecteurBeanAccessor();
					secteurBeanAccessor.save(secteur);
				
					// G - Ajoute la correspondance des identifiants dans "Properties global"
					nbSecteur++;
					String secteurID = ((SecteurOID) secteur.getOID()).getIdSecteur();
					// createRue looks up secteur.id.<V3 ID_SECTEUR>, so sectors must be imported
					// first.
					m_correspondanceV3V4.setProperty("secteur.id."+iIdSecteur, secteurID);

				} catch (DataAccessException e) {
					LOG.warning("Secteur ["+sSecteur+"] "+e.getLocalizedMessage());
				}
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.severe("Import des Secteurs ECHOUE : " + e.getLocalizedMessage());
		}
	}
	
	/*
	 * Ville (V3) -> Ville (V4)
	 * Sélection des paramètres de la ville depuis la table PARAMETRE_SYSTEME
	 * La correspondance des identifiant PARAMETRE -> Ville est enregistrée dans les "Properties global"
	 */
	
	void createVille(BusinessObjectManager bom) {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		Statement stmt = null;
		
		try {
			// Variables
			sVille = "maVille";
			String sAdjointAuMaire = null;
			String sAdresse = null;
			String sCodeInsee = null;
			String sCodePostal = null;
			String sDepartement = null;
			String sFax = null;
			String sNomDuMaire = null;
			String sTelephone = null;
			long lNombreHabitant = 0;
			
			// Parcours
			// Récupération des informations
			String query = "select * from PARAMETRE_SYSTEME";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			// If a key appears twice, the last row wins. CLE_SYSTEME must not be NULL, because
			// equals is called on it.
			while (rs.next()) {
				String key = rs.getString("CLE_SYSTEME");
				String value = rs.getString("VALEUR_SYSTEME");
				if (key.equals("pm.adjointAuMaire"))
					sAdjointAuMaire = value;
				if (key.equals("pm.adresse1"))
					sAdresse = value;
				if (key.equals("pm.codeINSEE"))
					sCodeInsee = value;
				if (key.equals("pm.codePostal"))
					sCodePostal = value;
				if (key.equals("pm.departement"))
					sDepartement = value;
				if (key.equals("pm.fax"))
					sFax = value;
				if (key.equals("pm.nomDuMaire"))
					sNomDuMaire = value;
				if (key.equals("pm.telephone"))
					sTelephone = value;
				if (key.equals("pm.ville"))
					sVille = value;
			}
			rs.close();
			stmt.close();
			
			/*
			 * Mise à jour de la ville
			 */
			
			try {
				// Récupère la ville existante
				VilleAccessor accessor = bom.getVilleAccessor();
				VilleOID oid = new VilleOID();
				
				// This updates the existing V4 city with id "1" rather than creating one, so that
				// row must already exist.
				oid.setIdVille("1");
				Ville ville = accessor.get(oid);
				
				// Complète les informations de la mairie.
				ville.setLibelleVoie(sAdresse);
				ville.setCodePostal(sCodePostal);
				ville.setLibelleVille(sVille);
				ville.setDepartement(sDepartement);
				ville.setFax(sFax);
				ville.setNomAdjoint(sAdjointAuMaire);
				ville.setNomMaire(sNomDuMaire);
				ville.setTelephone(sTelephone);
				ville.setCodeInsee(sCodeInsee);
				ville.setNombreHabitants(lNombreHabitant);
				ville.setCodePostal(sCodePostal);
				ville.setActif(true);
				
				// Sauvegarde la ville
				ville.save();
				
				// Ajoute la correspondance des identifiants dans "Properties global"
				String villeID = ((VilleOID) ville.getOID()).getIdVille();
				// createRue reads ville.id and createPv reads ville.nom, so this must run before
				// both. On any failure above, neither key is set.
				m_correspondanceV3V4.setProperty("ville.id", villeID);
				m_correspondanceV3V4.setProperty("ville.nom", sVille);
				
			} catch (DataAccessException e) {
				LOG.warning("--> "+e.getLocalizedMessage()+" : ["+sVille+"]");
				e.printStackTrace();
			} catch (UnauthorizedOperationException e) {
				LOG.warning("--> "+e.getLocalizedMessage()+" : ["+sVille+"]");
				e.printStackTrace();
			}
		} catch (SQLException e) {
			// A failure reading the parameters skips the city update entirely.
			LOG.warning("Ville ["+sVille+"] "+e.getLocalizedMessage());
		}
		// Logged whether or not the update succeeded.
		LOG.info(" Création de la ville " + sVille);
	}
	
	/**
	 * Trouve la nature de la voie dans la colonne NATURE_DES_VOIES de la table RUES
	 * @param iIdRues identifiant V3 de la rue
	 * @return la nature de la voie normalisée
	 */
	String typeRue(int iIdRues) {
		int idRues = iIdRues;
		Statement stmt = null;
		String typeRue = "";
		/*
		 * Nature des Voies
		 * 
		 * Provient de la table RUES/colonne NATURE_DES_VOIES
		 */
		try {
			// Requête
			String query = "select NATURE_DES_VOIES from RUES where ID_RUES="+idRues;
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			// Only the first matching row is used. With no row, the placeholder text goes through
			// the same normalisation below.
			if (rs.next()) {
				typeRue = rs.getString("NATURE_DES_VOIES");
			} else {
				typeRue = "J'ai rien trouvé";
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			// On a read failure, typeRue stays empty and normalises to an empty string.
			LOG.warning("!!! Lecture du Type Rue IMPOSSIBLE - SQLException !!!");
			LOG.warning(e.getLocalizedMessage());
		}

		// Substitution
		if (typeRue == null)
			typeRue = "";
		// Worked example: "ROND_POINT" gives "rond,point", then "rond point", then "rond_point".
		typeRue = typeRue.toLowerCase(); // passage en minuscule
		typeRue = typeRue.replace('_', ' ');
		typeRue = typeRue.replace(' ', ',');
		// Order matters. ",de" and ",le" run before ",des", ",de,la" and ",les", so those longer
		// forms are mostly consumed here; for example, "allee,des" becomes "allee-s".
		typeRue = typeRue.replaceAll(",de", "-");
		typeRue = typeRue.replaceAll(",du", "-");
		typeRue = typeRue.replaceAll(",des", "-");
		typeRue = typeRue.replaceAll(",de,la", "-");
		typeRue = typeRue.replaceAll(",d'", "-");
		typeRue = typeRue.replaceAll(",le", "-");
		typeRue = typeRue.replaceAll(",la", "-");
		typeRue = typeRue.replaceAll(",les", "-");
		typeRue = typeRue.replaceAll(",l'", "-");
		typeRue = typeRue.replaceAll(",au", "-");
		typeRue = typeRue.replaceAll(",aux", "-");
		// This removes the "s" left over from ",des" or ",les": "allee-s" becomes "allee -", which
		// ends as "allee".
		typeRue = typeRue.replaceAll("-s", " -");
		typeRue = typeRue.replace(',', ' ');
		typeRue = typeRue.replace('-', ' ');
		typeRue = typeRue.trim();
		// This runs after the spaces are restored and trimmed, so the two-word nature becomes a
		// single key token.
		typeRue = typeRue.replaceAll("rond point", "rond_point");
		return typeRue;
	}
}
