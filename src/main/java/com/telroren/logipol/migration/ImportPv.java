/*
 * Copies V3 procedure records (REGISTRE_PV) and infraction natures (NATURE_INFRACTIONS) from a
 * JDBC connection into the V4 model, using beans and accessors taken from the shared context. The
 * shared correspondence Properties carries ids between import steps: createPv reads the agent,
 * street and city mappings written earlier (ImportRue stores rue.id.*, rue.id.inconnue and
 * ville.nom) and adds registrePv.id.* entries for later steps, so those steps must run first. Each
 * row is saved on its own; a failed row is logged as a warning and counted, and the loop moves on.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRegistrePvBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/*
 * Importation des Procédures V3
 */

public class ImportPv {
	/* Contexte */
	private DefaultContext m_context;

	/* Connexion JDBC V3 */
	private Connection m_con;
	
	/* Correspondance V3V4 */
	Properties m_correspondanceV3V4;
		
	/* Journalisation de l'importation */
	private Logger LOG;
	
	/** Equivalent LO_V3 -> LO_V4 */
	private Properties typeProc = null;
	
	/*
	 * Constructeur
	 */
	
	public ImportPv(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		LOG = Migration.LOG;
		m_con = con;
		m_context = context;
		m_correspondanceV3V4 = correspondanceV3V4;
		// Filled here so the type table is ready before any createPv call.
		initTypeProc();
	}
	
	/*
	 * PV (V3) -> PV (V4)
	 * Sélection des archives depuis la table REGISTRE_PV
	 */
	
	void createPv() {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		Statement stmt = null;

		int nbPVV3 = 0;
		int nbPVtransferes = 0;
		int nbPVerreur = 0;

		try {
			/* 
			 * Le générateur d'identifiant reprend l'identifiant de la version 3 pour chaque PV
			 */
			DumbIdentifiantGenerator identGen = (DumbIdentifiantGenerator)m_context.get("identifiant.Procedure");
			
			// Requête sur REGISTRE_PV
			String query = "select * from REGISTRE_PV";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			// A SQLException from the query or from rs.next() leaves this loop for the outer
			// catch, which logs it; the counters are still reported below with the rows handled so
			// far.
			while (rs.next()) {
				nbPVV3++;
				// Valeurs lues
				int iIdPv = rs.getInt("ID_PV");
				int iIdAgent = rs.getInt("ID_AGENT");
				int iIdTypeProcedure = rs.getInt("ID_TYPE_PROCEDURE");
				int iIdCodeNatinf = rs.getInt("CODE_NATINF");
				int iIdRues = rs.getInt("ID_RUES");
				String sAgentCreation = rs.getString("AGENT_CREATION");
				String sAgentModification = rs.getString("AGENT_MODIFICATION");
				Date dDateCreation = rs.getTimestamp("DATE_CREATION");
				Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
				String sIdentification = rs.getString("IDENTIFIANT");
				String sNumVoie = rs.getString("NUM_VOIE");
				String sLibelleRue = rs.getString("LIBELLE_RUE");

				// Construction d'un PV
				IRegistrePvBean registrePv = beanFactory.createRegistrePvBean();

				try {
					
					// Set on every row, before the bean is filled and saved, so each record is
					// paired with its own V3 identifier rather than the previous row's.
					identGen.setIdentifiant(sIdentification);
					
					// Construction du PV selon les propriétés disponibles dans V4
					
					registrePv.setIdAgent(m_correspondanceV3V4.getProperty("agent.id."+iIdAgent, m_correspondanceV3V4.getProperty("agent.id.import")));
					// Streets not found in the rue.id.* mapping written by ImportRue.createRue go
					// to the rue.id.inconnue entry.
					registrePv.setIdRue(m_correspondanceV3V4.getProperty("rue.id."+iIdRues, m_correspondanceV3V4.getProperty("rue.id.inconnue")));
					registrePv.setCodeNatinf(Integer.toString(iIdCodeNatinf));
					registrePv.setNumVoie(sNumVoie);
					registrePv.setLibelleVoie(sLibelleRue);
					registrePv.setVille(m_correspondanceV3V4.getProperty("ville.nom"));

					// Creation and modification agents are looked up by their string value rather
					// than a numeric id, with the same fallback.
					registrePv.setHoroAgentCreation(m_correspondanceV3V4.getProperty("agent.id."+sAgentCreation, m_correspondanceV3V4.getProperty("agent.id.import")));
					registrePv.setHoroAgentModification(m_correspondanceV3V4.getProperty("agent.id."+sAgentModification, m_correspondanceV3V4.getProperty("agent.id.import")));
					
					registrePv.setHoroDateCreation(dDateCreation);
					registrePv.setHoroDateModification(dDateModification);
					// The fact and closing dates reuse the creation and modification timestamps.
					registrePv.setDateFait(dDateCreation);
					registrePv.setDateCloture(dDateModification);
					
					// L'agent de clôture est l'agent de la dernière modification
					registrePv.setAgentCloture(m_correspondanceV3V4.getProperty("agent.id."+sAgentModification, m_correspondanceV3V4.getProperty("agent.id.import")));
					
					// Two-stage lookup: the V3 type id is first mapped to a code through
					// pv.typeProcedure.<id>, then typeProc maps that code to the V4 type. For
					// example, id 3 mapped to PV010 gives type PV070 while the reference keeps
					// PV010; an unmapped id gives PV070 for both.
					String typeProcedure = m_correspondanceV3V4.getProperty("pv.typeProcedure."+iIdTypeProcedure, "PV070");
					registrePv.setIdTypeProcedure(typeProc.getProperty(typeProcedure, "PV070"));
					registrePv.setIdTypeProcedureRef(typeProcedure);
					
					// Enregistrement
					IRegistrePvBeanAccessor registrePvBeanAccessor = accessorFactory.createRegistrePvBeanAccessor();
					registrePvBeanAccessor.save(registrePv);
					nbPVtransferes++;

					// Correspondance des identifiant
					String registrePvID = ((RegistrePvOID) registrePv.getOID()).getIdPv();
					m_correspondanceV3V4.setProperty("registrePv.id."+iIdPv, registrePvID);
				} catch (Throwable e) {
					// Traitement de l'erreur
					LOG.warning("Procédure ["+sIdentification+"] "+e.getLocalizedMessage());
					// Catching Throwable also covers runtime errors such as a failed cast, so one
					// bad row never stops the import.
					nbPVerreur++;
				}
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.severe("Import des PV ECHOUE " + e.getLocalizedMessage());
		}
		LOG.info("PV traitées...... : " + nbPVV3);
		LOG.info("PV transférées... : " + nbPVtransferes);
		LOG.info("PV en erreur..... : " + nbPVerreur);
	}

	/** Initialise la liste d'équivalence des Types de procédures V3 -> V4 
	 * Les PV sans objet dans V4 sont transférés en PV070 */
	private void initTypeProc() {
		// Keys are V3 type codes and values are V4 codes; a code not listed here falls back to
		// PV070 in createPv.
		typeProc = new Properties();
		
		typeProc.setProperty("PV010", "PV070");
		typeProc.setProperty("PV020", "PV070");
		typeProc.setProperty("PV030", "PV030");
		typeProc.setProperty("PV040", "PV040");
		typeProc.setProperty("PV050", "PV050");
		typeProc.setProperty("PV060", "PV060");
		typeProc.setProperty("PV070", "PV070");
		typeProc.setProperty("PV080", "PV070");
		typeProc.setProperty("PV090", "PV070");
		typeProc.setProperty("PV100", "PV070");
		typeProc.setProperty("PV101", "PV070");
		typeProc.setProperty("PV102", "PV070");
		typeProc.setProperty("PV103", "PV070");
		typeProc.setProperty("PV110", "PV070");
		typeProc.setProperty("PV112", "PV070");
		typeProc.setProperty("PV113", "PV070");
		typeProc.setProperty("PV114", "PV070");
		typeProc.setProperty("PV120", "PV070");
		typeProc.setProperty("PV121", "PV070");
		typeProc.setProperty("PV122", "PV070");
	}

	/*
	 * NATINF (V3) -> NATINF (V4)
	 * Importation des natinf
	 */
	
	void natinf(BusinessObjectManager bom) {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);

		int nbNatinfV3 = 0;
		int nbNatinfTransferes = 0;
		
		try {
			// Natinf existantes dans la V4
			NatureInfractionsAccessor accessor = bom.getNatureInfractionsAccessor();
			// The V4 list is logged by size and passed to chercheNatinf, whose answer depends only
			// on the code.
			List listNatinf = accessor.get();
			LOG.info("Natinf V4........... : " + listNatinf.size());

			// Comparaisons et insertion dans la version 4
			Statement stmt = null;
			String query = "select * from NATURE_INFRACTIONS";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			// Every V3 row is counted, but only rows for which chercheNatinf returns false are
			// inserted, which is only code "1".
			while (rs.next()) {
				nbNatinfV3++;

				String codeNatinf = rs.getString("CODE_NATINF");
				String qualifSimp = rs.getString("QUALIF_SIMPLIFIEE");
				String qualifDeve = rs.getString("QUALIF_DEVELOPPEE");
				String classe = rs.getString("CLASSE");
				String texteDef = rs.getString("TEXTES_DEF");
				String texteRep = rs.getString("TEXTES_REPRIMANTS");
				
				// V4 ne contient pas encore le natinf
				if (!chercheNatinf(listNatinf, codeNatinf)) {
					try {
						NatureInfractions natureInfraction = bom.createNatureInfractions();
						
						natureInfraction.setCodeNatinf(codeNatinf);
						natureInfraction.setClasse(classe);
						natureInfraction.setQualifDeveloppee(qualifDeve);
						natureInfraction.setQualifSimplifiee(qualifSimp);
						natureInfraction.setTextesDef(texteDef);
						natureInfraction.setTextesReprimants(texteRep);
						
						// Enregistrement
						natureInfraction.save();
						nbNatinfTransferes++;
					} catch (Exception e) { // UnauthorizedOperationException, DataAccessException
						e.printStackTrace();
						LOG.warning("NATINF ["+codeNatinf+"] "+e.getLocalizedMessage());
					}
				}
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.severe("Import des Natinfs ECHOUE " + e.getLocalizedMessage());
		} catch (DataAccessException e) {
			LOG.severe("Import des Natinfs ECHOUE " + e.getLocalizedMessage());
		} catch (UnauthorizedOperationException e) {
			LOG.severe("Import des Natinfs ECHOUE " + e.getLocalizedMessage());
		}
		LOG.info("Natinf V3........... : " + nbNatinfV3);
		LOG.info("Natinf transférées.. : " + nbNatinfTransferes);
	}
	
	/** Indique si le natinf est considéré comme présent dans la V4
	 * Seul le natinf "1" est considéré comme absent
	 * @param listNatinfs natinf existantes dans la V4
	 * @param codeNatinf code du natinf V3
	 * @return false pour le natinf "1", true sinon
	 */
	private boolean chercheNatinf(List listNatinfs, String codeNatinf) {
		
		// codeNatinf must not be null, since equals is called on it; a null CODE_NATINF throws
		// NullPointerException, which none of natinf's catches handle.
		if (codeNatinf.equals("1"))
			return false;
		
		return true;
	}
}
