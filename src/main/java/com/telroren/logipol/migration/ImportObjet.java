/*
 * Copies lost-and-found objects and the people linked to them from an old database, read through a
 * JDBC connection, into new beans saved with factories and accessors taken from the context.
 * createObjet walks the OBJET_PERDU_TROUVE rows. For each row it maps old street, agent and
 * restituant ids through the shared correspondence Properties, saves an objet bean, then calls
 * createIdentite for the IDENTITE rows of that old ID_OBJET. It finally writes the old-to-new
 * objet id back into the same Properties. SQL and data access failures are logged as warnings and
 * printed, not rethrown.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IObjetBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IObjetIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ObjetOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportObjet {
	private DefaultContext m_context;
	private Connection m_con;
	/**
	 * Shared old-to-new lookup table with keys such as "rue.id.<old id>". It is read for every
	 * mapping and gains "objet.id.<old id>" entries as objets are saved.
	 */
	Properties m_correspondanceV3V4;
	private Logger LOG = Migration.LOG;

	/**
	 * The context must hold an IBeanFactory, an IBeanAccessorFactory and a
	 * DumbIdentifiantGenerator under "identifiant.Objet", since both import methods cast these
	 * lookups.
	 */
	public ImportObjet(Connection con, DefaultContext context,
			Properties correspondanceV3V4) {
		m_con = con;
		m_context = context;
		m_correspondanceV3V4 = correspondanceV3V4;
	}

	/**
	 * The catches sit outside the loop, so one SQLException or DataAccessException ends the import
	 * of all remaining objets.
	 */
	void createObjet() {
		IBeanFactory beanFactory = (IBeanFactory) m_context
				.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context
				.get(IBeanAccessorFactory.class);
		DumbIdentifiantGenerator identGen;
		Statement stmt = null;

		try {
			String query = "select * from OBJET_PERDU_TROUVE";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {
				// The generator is looked up again for each row and is handed that row's old
				// IDENTIFIANT ahead of the save.
				identGen = (DumbIdentifiantGenerator) m_context
						.get("identifiant.Objet");
				// getInt returns 0 for SQL NULL, so a missing id becomes a lookup of the key
				// ending in ".0".
				int iIdObjet = rs.getInt("ID_OBJET");
				int iIdAgent = rs.getInt("ID_AGENT");
				int iIdRestituantObjet = rs.getInt("ID_RESTITUANT_OBJET");
				int iIdRue = rs.getInt("ID_RUES");
				String sAgentCreation = rs.getString("AGENT_CREATION");
				String sAgentModification = rs.getString("AGENT_MODIFICATION");
				Date dDateCreation = rs.getTimestamp("DATE_CREATION");
				Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
				String sIdentifiant = rs.getString("IDENTIFIANT");
				Date dDateSaisie = rs.getTimestamp("DATE_SAISIE");
				String sDenomination = rs.getString("DENOMINATION");
				String sDescription = rs.getString("DESCRIPTION");
				int iQuantite = rs.getInt("QUANTITE");
				int iValeurObjet = rs.getInt("VALEUR_OBJET");
				String sNumeroSerie = rs.getString("NUMERO_SERIE");
				String sInventaire = rs.getString("INVENTAIRE");
				Date dDateRestitution = rs.getTimestamp("DATE_RESTITUTION");
				String sLibelleRue = rs.getString("LIBELLE_RUE");
				String sParticularite = rs.getString("PARTICULARITE_LIEU");
				boolean bTrouve = rs.getBoolean("TROUVE");
				
				IObjetBean objet = beanFactory.createObjetBean();
				identGen.setIdentifiant(sIdentifiant);
				// No default is given here, so a restituant id without a mapping sets null.
				objet.setIdRestituantObjet(m_correspondanceV3V4
						.getProperty("objet.restituant." + iIdRestituantObjet));
				// An unmapped street falls back to the "rue.id.inconnue" entry; for example,
				// ID_RUES 42 with no "rue.id.42" key gets that fallback id.
				objet.setIdRue(m_correspondanceV3V4.getProperty("rue.id."
						+ iIdRue, m_correspondanceV3V4
						.getProperty("rue.id.inconnue")));
				// The old table has no street number, so "0" is stored; the fact date reuses
				// DATE_CREATION.
				objet.setNumVoie("0");
				objet.setLibelleVoie(sLibelleRue);
				objet.setDateFait(dDateCreation);
				objet.setDateRestitution(dDateRestitution);
				objet.setTrouve(bTrouve);
				objet.setObservations(sDescription);
				// A null agent name builds the key "agent.id.null", which, like any unmapped
				// login, falls back to "agent.id.import".
				objet.setHoroAgentCreation(m_correspondanceV3V4
						.getProperty("agent.id."+sAgentCreation,
																 m_correspondanceV3V4.getProperty("agent.id.import")));
				objet.setHoroAgentModification(m_correspondanceV3V4
				.getProperty("agent.id."+sAgentModification,
						 m_correspondanceV3V4.getProperty("agent.id.import")));
				objet.setHoroDateCreation(dDateCreation);
				objet.setHoroDateModification(dDateModification);
				objet.setInventaire(sInventaire);
				objet.setDenominationObjet(sDenomination);

				IObjetBeanAccessor objetBeanAccessor = accessorFactory
						.createObjetBeanAccessor();
				// The save must come before createIdentite and getOID, because both read the new
				// objet id from the saved bean.
				objetBeanAccessor.save(objet);

				createIdentite(objet, iIdObjet);

				/* On enregistre le nouvel id de l'objet dans le properties */
				ObjetOID objetOID = (ObjetOID) objet.getOID();
				String objetID = objetOID.getIdObjet();
				// For example, old ID_OBJET 17 is stored as "objet.id.17" with the new id as its
				// value.
				m_correspondanceV3V4.setProperty("objet.id." + iIdObjet, objetID);

			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import des Objets ECHOUE !!!");
			e.printStackTrace();
		} catch (DataAccessException e) {
			LOG.warning("!!! Import Objets ECHOUE - DataAccessException !!!");
			e.printStackTrace();
		}
	}

	/**
	 * Because the per-row try sits inside the loop, a failed identity save is logged and the next
	 * identity is still imported, while an SQLException stops the loop.
	 */
	void createIdentite(IObjetBean objet, int iIdObjet) {
		IBeanFactory beanFactory = (IBeanFactory) m_context
				.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context
				.get(IBeanAccessorFactory.class);
		Toolkit toolkit = new Toolkit(m_context);
		Statement stmt = null;
		String query = "SELECT * FROM IDENTITE WHERE ID_OBJET=" + iIdObjet;
		try {
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			
			while(rs.next()) {
				try {
					int iIdSitFamille = rs.getInt("ID_SIT_FAMILLE");
					int iIdQualite = rs.getInt("ID_QUALITE_OBJET");
					String sNom = rs.getString("NOM");
					String sPrenom = rs.getString("PRENOM");
					Date dDateNaissance = rs.getTimestamp("DATE_NAISSANCE");
					String sLieuNaissance = rs.getString("LIEU_NAISSANCE");
					String sDepNaissance = rs.getString("DEP_NAISSANCE");
					String sNationalite = rs.getString("NATIONALITE");
					String sProfession = rs.getString("PROFESSION");
					String sAdresse = rs.getString("ADRESSE");
					String sCodePostal = rs.getString("CODE_POSTAL");
					String sCommune = rs.getString("COMMUNE");
					String sTelephone = rs.getString("TELEPHONE");
					boolean bMajeur = rs.getBoolean("MAJEUR");
					String sFiliation = rs.getString("FILIATION");
					boolean bRueLocal = rs.getBoolean("RUE_LOCAL");
					boolean bAdresseInconnue = rs.getBoolean("ADRESSE_INCONNUE");
					boolean bDateNaissanceInconnue = rs.getBoolean("DATE_NAISSANCE_INCONNUE");
					int iIdRues = rs.getInt("ID_RUES");
					String sNumeroRue = rs.getString("NUMERO_RUE");
					
					IObjetIdentiteBean identite = beanFactory.createObjetIdentiteBean();
					// A quality without a mapping is stored as "_DEFAULT_" instead of null.
					identite.setIdQualiteObjet(m_correspondanceV3V4
																			.getProperty("objet.qualite." + iIdQualite,"_DEFAULT_"));
					identite.setNom(sNom);
					identite.setPrenom(sPrenom);			
					identite.setTelephone(sTelephone);
					identite.setRueIsLocal(bRueLocal);
					identite.setAdresseInconnue(bAdresseInconnue);
					
					String sNumAdresse ="";
					String sResteAdresse ="";
		
					// When the source does not flag the address as unknown and both ADRESSE and
					// NUMERO_RUE are null, the address is marked unknown. Street, postal code and
					// town are then left unset, as they are when the source flag is already true.
					if(!bAdresseInconnue){
						if(sAdresse==null && sNumeroRue==null){
							bAdresseInconnue = true;
							identite.setAdresseInconnue(bAdresseInconnue);
						}
						else{
							/* Sans numéro exploitable, on le déduit du début de l'adresse */
							if (sNumeroRue==null || sNumeroRue.equals(" ") || sNumeroRue.equals(".")){
								// A number of null, " " or "." counts as unusable, so the toolkit
								// splits one off the address. If no number is found (-1), the
								// whole address is kept as the street name with an empty number.
								Toolkit.Adresse adresse = toolkit.normalizeAdress(sAdresse);
								if (adresse.iNumAdresse!=-1){
									sNumAdresse=adresse.sNumAdresse;
									sResteAdresse=adresse.sResteAdresse;
								}else{
									sResteAdresse=sAdresse;
								}
								sAdresse=sResteAdresse;
								sNumeroRue=sNumAdresse;
							}
							identite.setNumVoie(sNumeroRue);
							identite.setLibelleVoie(sAdresse);	
							identite.setCodePostal(sCodePostal);
							identite.setVille(sCommune);
						}
					}
					// The street id is set whatever the address state, using the same
					// "rue.id.inconnue" fallback as the objet.
					identite.setIdRue(m_correspondanceV3V4.getProperty("rue.id."+iIdRues,
																														 m_correspondanceV3V4.getProperty("rue.id.inconnue")));
					
					ObjetOID objetOID = (ObjetOID) objet.getOID();
					// This links the identity to the objet's new id, not to the old ID_OBJET used
					// in the query.
					identite.setIdObjet(objetOID.getIdObjet());

					IObjetIdentiteBeanAccessor objetIdentiteAccessor = accessorFactory.createObjetIdentiteBeanAccessor();
					objetIdentiteAccessor.save(identite);
					
				} catch (DataAccessException e1) {
					LOG.warning("!!! Import identité ECHOUE !!!");
					e1.printStackTrace();
				}
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import identité ECHOUE !!!");
			e.printStackTrace();
		}
	}
}
