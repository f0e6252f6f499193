/*
 * Copies records from a source database's MAIN_COURANTE table, and its IDENTITE and
 * SUITE_MAIN_COURANTE child tables, into beans saved through the factories held in the shared
 * context. createMc reads each source row, translates its ids through the correspondence
 * properties and saves the bean, then calls createIdentite and createSuiteMC with that saved bean
 * and the source id. Each child row is linked to the saved bean's OID. A DataAccessException skips
 * only the current row, while a SQLException ends that query's loop. Outcome counts are logged at
 * the end.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.ISuiteMainCouranteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IMcIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISuiteMainCouranteBeanAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportMc {

	private DefaultContext m_context = null;

	private Connection m_con = null;

	/**
	 * Keys are a prefix plus a source id, such as "agent.id.12", and each value is the id to store
	 * in the new bean.
	 */
	Properties m_correspondanceV3V4 = null;

	Properties m_correspondanceV3V4Temp = null;

	/**
	 * Incremented for every identity saved, across all master rows handled by this instance.
	 */
	int m_iCptIdentite = 0;

	/**
	 * Incremented for every follow-up saved, across all master rows handled by this instance.
	 */
	int m_iCptSuite = 0;

	private Logger LOG = Migration.LOG;

	ImportMc(Connection _con, DefaultContext _ctx, Properties _correspondanceV3V4) {
		m_con = _con;
		m_context = _ctx;
		m_correspondanceV3V4 = _correspondanceV3V4;
	}

	void createMc() {

		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context
				.get(IBeanAccessorFactory.class);

		Statement	stmt 				= null;
		// Declared outside the loop so both catch blocks can log the id of the row being processed
		// when the failure happened.
		int			iIdMainCourante 	= 0;
		int			nbMC 				= 0;
		int			nbMCErr				= 0;
		int			nbMCTraite			= 0;


		try {

			// A ClassCastException here is caught below, so no rows are read at all.
			DumbIdentifiantGenerator identGen = (DumbIdentifiantGenerator) m_context.get("identifiant.Mc");
			
			String sql = new String("SELECT * FROM MAIN_COURANTE");

			stmt = m_con.createStatement();

			ResultSet rs = stmt.executeQuery(sql);

			// A SQLException from any getter in this loop is not caught by the inner try, so it
			// ends the whole loop rather than skipping one row.
			while (rs.next()) {

				try {

					// Counts rows read, whether they end up saved, failed or interrupted.
					nbMCTraite++;
					
					iIdMainCourante = rs.getInt("ID_MAIN_COURANTE");

					int 	iCodeFait  					= rs.getInt("CODE_FAIT");
					int 	iIdAgent					= rs.getInt("ID_AGENT");
					int 	iIdOrigineMainCourante  	= rs.getInt("ID_ORIG_MAINCOUR");
					int 	iIdRues						= rs.getInt("ID_RUES");

					String 	sAgentCreation  			= rs.getString("AGENT_CREATION");
					String 	sAgentModification  		= rs.getString("AGENT_MODIFICATION");

					Date 	dDateCreation  				= rs.getTimestamp("DATE_CREATION");
					Date 	dDateModification  			= rs.getTimestamp("DATE_MODIFICATION");
					String 	sIdentifiant  				= rs.getString("IDENTIFIANT");

					Date 	dDateFait  					= rs.getTimestamp("DATE_FAIT");
					String 	sExposeFait  				= rs.getString("EXPOSE_FAIT");

					String 	sNumVoie  					= rs.getString("NUM_VOIE");
					String 	sLibelleRue					= rs.getString("LIBELLE_RUE");

					boolean bPolice						= rs.getBoolean("POLICE");
					boolean bGendarmerie				= rs.getBoolean("GENDARMERIE");
					String 	sReferencePm  				= rs.getString("REFERENCE_PM");
					String 	sObservation  				= rs.getString("OBSERVATIONS");

					IMcBean	mc = beanFactory.createMcBean();

					// Peplissage du bean MC

					mc.setCodeFait(m_correspondanceV3V4.getProperty("natureFaits.id." + iCodeFait));
					// With source agent 12, the key "agent.id.12" is tried first. When it is
					// absent, the value of "agent.id.import" is used, and that is null if it is
					// missing too.
					mc.setIdAgent(m_correspondanceV3V4.getProperty("agent.id." + iIdAgent, m_correspondanceV3V4.getProperty("agent.id.import")));
					// Unmapped origins get the literal "_DEFAULT_".
					mc.setIdOrigineMc(m_correspondanceV3V4.getProperty("mc.origineMainCourante." + iIdOrigineMainCourante,"_DEFAULT_"));
					// Unknown streets fall back to the value under "rue.id.inconnue".
					mc.setIdRue(m_correspondanceV3V4.getProperty("rue.id." + iIdRues,m_correspondanceV3V4.getProperty("rue.id.inconnue")));
					
					mc.setHoroAgentCreation(sAgentCreation);
					mc.setHoroAgentModification(sAgentModification);

					mc.setHoroDateCreation(dDateCreation);
					mc.setHoroDateModification(dDateModification);
					// L'identifiant V3 est repris par le générateur d'identifiants
					identGen.setIdentifiant(sIdentifiant);
					
					mc.setDateFait(dDateFait);
					mc.setExposeFait(sExposeFait);
					
					mc.setNumVoie(sNumVoie);
					mc.setLibelleVoie(sLibelleRue);

					mc.setPlaintePolice(bPolice);
					mc.setPlainteGendarmerie(bGendarmerie);	
					mc.setReferenceProcedure(sReferencePm);
					mc.setObservations(sObservation);

					IMcBeanAccessor mcAccessor = accessorFactory.createMcBeanAccessor();

					mcAccessor.save(mc);
					// Counted only after save returns, so a row whose save throws is counted as an
					// error and gets no children.
					nbMC++;

					// The children read mc.getOID() to link themselves, so they must run after the
					// master is saved. Their own DataAccessExceptions are caught inside them and
					// do not reach this catch.
					createIdentite(mc,iIdMainCourante);		

					createSuiteMC(mc,iIdMainCourante);

				} catch (DataAccessException e) {
					LOG.warning("MC ["+ iIdMainCourante + "] " + e.getLocalizedMessage());
					nbMCErr++;
					e.printStackTrace();
				}
			}
			rs.close();
			stmt.close();

		} catch (SQLException e) {
			LOG.severe("MC ["+ iIdMainCourante + "] " + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		// Logged in every case, so after an early stop the processed count can exceed transferred
		// plus errors.
		LOG.info("Mains courantes traitées...... : "+nbMCTraite);
		
		LOG.info("Mains courantes transférées... : "+nbMC);
		
		LOG.info("Mains courantes en erreur..... : "+nbMCErr);
	}

	void createIdentite(IMcBean mc, int idMcV3) {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);

		Toolkit		toolkit = new Toolkit(m_context);

		Statement stmt 			= null;

		// Selects only the identities that belong to the source record given by idMcV3.
		String sql = new String("SELECT * FROM IDENTITE WHERE ID_MAIN_COURANTE=" + idMcV3);      

		try {

			stmt = m_con.createStatement();

			ResultSet rs = stmt.executeQuery(sql);

			while (rs.next()) {		

				try {				

					int 	iIdSituationFamille = rs.getInt("ID_SIT_FAMILLE");
					int 	iIdQualite 			= rs.getInt("ID_QUALITE_MC");

					String 	sNom 				= rs.getString("NOM");
					String 	sPrenom 			= rs.getString("PRENOM");

					Date 	dDateNaissance 		= rs.getTimestamp("DATE_NAISSANCE");
					String 	sLieuNaissance 		= rs.getString("LIEU_NAISSANCE");
					String 	sDepNaissance 		= rs.getString("DEP_NAISSANCE");

					rs.getString("NATIONALITE");
					String 	sProfession			= rs.getString("PROFESSION");

					String 	sAdresse 			= rs.getString("ADRESSE");
					String 	sCodePostal 		= rs.getString("CODE_POSTAL");
					String 	sCommune 			= rs.getString("COMMUNE");
					String 	sTelephone 			= rs.getString("TELEPHONE");

					boolean bMajeur 			= rs.getBoolean("MAJEUR");

					String 	sFiliation 			= rs.getString("FILIATION");
					boolean bRueLocal 			= rs.getBoolean("RUE_LOCAL");
					boolean bAdresseInconnue 	= rs.getBoolean("ADRESSE_INCONNUE");
					boolean bDateNaissance 		= rs.getBoolean("DATE_NAISSANCE_INCONNUE");

					int iIdRues				= rs.getInt("ID_RUES");
					String sNumeroRue		= rs.getString("NUMERO_RUE");

					IMcIdentiteBean identite = beanFactory.createMcIdentiteBean();

					identite.setIdSituationDeFamille(m_correspondanceV3V4.getProperty("identite.situationFamille." + iIdSituationFamille,"_DEFAULT_"));
					identite.setIdQualiteMc(m_correspondanceV3V4.getProperty("mc.qualiteMainCourante." + iIdQualite, "_DEFAULT_")); 
					identite.setNom(sNom);
					identite.setPrenom(sPrenom);
					identite.setProfession(sProfession);
					// The nationality country code is fixed to "fr" for every identity.
					identite.setCodePaysNationalite("fr");
					
					identite.setTelephone(sTelephone);

					identite.setMajeur(bMajeur);				
					identite.setFiliation(sFiliation);
					identite.setRueIsLocal(bRueLocal);

					// The source flag is copied first, then possibly forced to true below.
					identite.setAdresseInconnue(bAdresseInconnue);
					if (!bAdresseInconnue) {

						// With no address text and no street number, the identity is marked
						// unknown, and no street, postal code or city is set.
						if (sAdresse == null && sNumeroRue == null) {
							bAdresseInconnue = true;
							identite.setAdresseInconnue(bAdresseInconnue);
						} else {
							String sNumAdresse 	= "";
							String sResteAdresse = "";
							
							// Numéro absent : on tente de l'extraire du libellé de l'adresse
							if (sNumeroRue == null || sNumeroRue.equals(" ") || sNumeroRue.equals(".")) {
								Toolkit.Adresse adresse = toolkit.normalizeAdress(sAdresse);

								// A parsed number of -1 means no number was found, so the address
								// text is kept whole.
								if (adresse.iNumAdresse != -1) {
									sNumAdresse 	= adresse.sNumAdresse;
									sResteAdresse 	= adresse.sResteAdresse;
								} else {
									sResteAdresse 	= sAdresse; 
								}

								// The parsed parts replace the raw values, so the setters below
								// store the split form.
								sAdresse 			= sResteAdresse;
								sNumeroRue 			= sNumAdresse;
							}

							identite.setNumVoie(sNumeroRue);
							identite.setLibelleVoie(sAdresse);
							identite.setCodePostal(sCodePostal);
							identite.setVille(sCommune);
						}
					}

					identite.setDateNaissanceInconnue(bDateNaissance);

					// The birth date is stored only when it is not flagged unknown, but birthplace
					// and department are stored either way.
					if (!bDateNaissance) {
						identite.setDateNaissance(dDateNaissance);
					}
					identite.setCommuneNaissance(sLieuNaissance);
					identite.setCpNaissance(sDepNaissance);

					// Uses the same street fallback key as the master record.
					identite.setIdRue(m_correspondanceV3V4.getProperty("rue.id." + iIdRues,m_correspondanceV3V4.getProperty("rue.id.inconnue")));

					McOID	mcOID = (McOID)mc.getOID();
					identite.setIdMc(mcOID.getIdMc());

					IMcIdentiteBeanAccessor mcIdentiteAccessor = accessorFactory.createMcIdentiteBeanAccessor();
					// One identity failing to save is logged and skipped, and later identities of
					// the same record are still imported.
					mcIdentiteAccessor.save(identite);
					m_iCptIdentite++;

				} catch (DataAccessException e) {
					LOG.warning("!!! Import identité ECHOUE !!!");
					e.printStackTrace();
				}
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import identité ECHOUE !!!");
			e.printStackTrace();
		}		
	}			


	void createSuiteMC(IMcBean mc, int idMcV3) {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);

		Statement stmt 			= null;

		// Follow-ups are matched on the source record id, in the same way as identities.
		String sql = new String("SELECT * FROM SUITE_MAIN_COURANTE WHERE ID_MAIN_COURANTE=" + idMcV3);      

		try {

			stmt = m_con.createStatement();

			ResultSet rs = stmt.executeQuery(sql);

			while (rs.next()) {		

				try {				

					int 	iIdAgent 		= rs.getInt("ID_AGENT");
					Date	dDateFait		= rs.getTimestamp("DATE_FAIT");
					String 	sExposeFait 	= rs.getString("EXPOSE_FAIT");
					String 	sSuiteDonnee 	= rs.getString("SUITE_DONNEE");

					ISuiteMainCouranteBean suite =  beanFactory.createSuiteMainCouranteBean();

					// Uses the same agent lookup and "agent.id.import" fallback as the master
					// record.
					suite.setIdAgent(m_correspondanceV3V4.getProperty("agent.id." + iIdAgent,m_correspondanceV3V4.getProperty("agent.id.import")));
					suite.setDateFait(dDateFait);
					suite.setExposeFait(sExposeFait);
					suite.setSuiteDonnee(sSuiteDonnee);
					McOID	mcOID = (McOID)mc.getOID();
					// Links the follow-up to the master saved by createMc, using the OID that save
					// left on the bean.
					suite.setIdMc(mcOID.getIdMc());
					
					ISuiteMainCouranteBeanAccessor SuiteMcAccessor = accessorFactory.createSuiteMainCouranteBeanAccessor();
					SuiteMcAccessor.save(suite);
					m_iCptSuite++;

				} catch (DataAccessException e) {
					LOG.warning("!!! Import Suite MC ECHOUE !!!");
					e.printStackTrace();
				}
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import Suite MC ECHOUE !!!");
			e.printStackTrace();
		}		
	}

}
