/*
 * Copies the old COURRIER table into new mail beans, saving one per row. Old agents and mail types
 * are translated through the shared correspondence Properties, and each saved mail's new
 * identifier is recorded there under "courrier.id.<old id>". Before reading, it registers a single
 * identifier generator in the context under two keys. That generator is loaded with each row's
 * IDENTIFIANT just before the row is saved. A failed save is logged and left out of the success
 * count, and the loop keeps going.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICourrierBeanAccessor;
import com.telroren.logipol.model.oid.CourrierOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportCourrier {
	private DefaultContext m_context;
	private Connection m_con;
	Properties m_correspondanceV3V4;

	private Logger LOG = Migration.LOG;
	
	public ImportCourrier(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		super();
		this.m_con = con;
		this.m_context = context;
		this.m_correspondanceV3V4 = correspondanceV3V4;
	}

    
	void createCourriers() {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);

		java.sql.Statement stmt = null; // instruction pour les requêtes dans la
		// base de données
		int nbCourriers = 0;
		int nbCourrierTransferes = 0;

		// A single instance is registered under both keys, so lookups by either name see the same
		// identifier value.
		DumbIdentifiantGenerator identGen = new DumbIdentifiantGenerator();
		m_context.put("identifiant.CourrierSortant", identGen);
		m_context.put("identifiant.Courrier", identGen);
		try {
			String query = "select * from COURRIER";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {

				// nbCourriers counts every row read, while nbCourrierTransferes counts only rows
				// whose save succeeded.
				nbCourriers++;

				int iIdCourrier = rs.getInt("ID_COURRIER");
				String sIdAgent = rs.getString("ID_AGENT");
				int iTypeCourrier = rs.getInt("ID_TYPE_COURRIER");
				String sAgentCreation = rs.getString("AGENT_CREATION");
				String sAgentModification = rs.getString("AGENT_MODIFICATION");
				Date dDateCreation = rs.getTimestamp("DATE_CREATION");
				Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
				String sIdentifiant = rs.getString("IDENTIFIANT");
				Date dDateSaisie = rs.getTimestamp("DATE_SAISIE");
				String sReference = rs.getString("REFERENCE");
				String sAnalyse = rs.getString("ANALYSE");
				String sExpDest = rs.getString("EXPDEST");
				Date dDateCourrier = rs.getTimestamp("DATE_COURRIER");

				String scAgentCre = Toolkit.getIdAgent(m_correspondanceV3V4, sAgentCreation);
				String scAgentMod = Toolkit.getIdAgent(m_correspondanceV3V4, sAgentModification);
				String scAgent = Toolkit.getIdAgent(m_correspondanceV3V4, sIdAgent);

				// Unmapped types fall back to "_DEFAULT_" rather than null.
				String sTypeCourrier = m_correspondanceV3V4.getProperty("courrier.type." + iTypeCourrier,"_DEFAULT_");

				ICourrierBean courrier = beanFactory.createCourrierBean();
				// Set per row before the save, so the generator holds this row's IDENTIFIANT, not
				// the previous row's, when the save runs.
				identGen.setIdentifiant(sIdentifiant);
				
				courrier.setHoroAgentCreation(scAgentCre);
				courrier.setHoroAgentModification(scAgentMod);
				courrier.setHoroDateCreation(dDateCreation);
				courrier.setHoroDateModification(dDateModification);

				courrier.setReferenceOrigine(sReference);
				courrier.setIdAgent(scAgent);
				courrier.setIdTypeCourrier(sTypeCourrier);
				courrier.setObjet(sAnalyse);
				// Built by string concatenation, so a null column appears as the text "null". For
				// example, ANALYSE "A" with EXPDEST "B" gives "A", a line break, then "B"; the
				// analysis also fills the object field on the line above.
				courrier.setObservations(sAnalyse + "\n" + sExpDest);
				courrier.setReponseIdCourrier("");

				courrier.setDateSaisie(dDateSaisie);
				courrier.setDateCourrier(dDateCourrier);

				try {
					// on crée le courrier
					ICourrierBeanAccessor courrierBeanAccessor = accessorFactory.createCourrierBeanAccessor();
					courrierBeanAccessor.save(courrier);
					nbCourrierTransferes++;
					// The new identifier is read from the bean's OID after the save and stored
					// under the old ID_COURRIER.
					String courrierID = ((CourrierOID) courrier.getOID()).getIdCourrier();
					m_correspondanceV3V4.setProperty("courrier.id." + iIdCourrier, courrierID);
					
				} catch (DataAccessException e) {
					LOG.warning("Erreur transfert courriers : " + iIdCourrier + " : " + e.getLocalizedMessage());
				}
			}

			rs.close();
			stmt.close();
		} catch (SQLException e) {
			// An SQLException ends the loop; the counts logged below reflect the rows handled up
			// to that point.
			LOG.severe("Import des Courriers " + e.getLocalizedMessage());
		}
		LOG.info("Courriers traitées...... : " + nbCourriers);
		LOG.info("Courriers transférées... : " + nbCourrierTransferes);
	}

}
