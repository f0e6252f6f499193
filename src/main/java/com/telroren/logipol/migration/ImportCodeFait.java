/*
 * Imports the old NATURE_FAITS rows as new nature-of-fact beans, each saved as active, and records
 * each new code in the shared correspondence Properties under "natureFaits.id.<old code>".
 * removeCodeFaitsV3 works separately: it deletes every row of a table named NATURE_FAITS on
 * whatever connection it is given, not on the connection held by the instance.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.INatureFaitsBeanAccessor;
import com.telroren.logipol.model.oid.NatureFaitsOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportCodeFait {
	private DefaultContext m_context;
	private Connection m_con;
	Properties m_correspondanceV3V4;

	private Logger LOG = Migration.LOG;

	public ImportCodeFait(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		super();
		this.m_con = con;
		this.m_context = context;
		this.m_correspondanceV3V4 = correspondanceV3V4;
	}

	void createCodeFait() {
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);

		Statement stmt = null;
		try {
			String query = "select * from NATURE_FAITS";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {

				int iIdCodeFait = rs.getInt("CODE_FAIT");

				String sLibelle = rs.getString("LIBELLE");
				int iIdUniteCompte = rs.getInt("ID_UNITE_COMPTE");
				String sObservation = rs.getString("OBSERVATIONS");

				INatureFaitsBean natureFaits = beanFactory.createNatureFaitsBean();
				// Every imported nature is saved as active, whatever the source row holds.
				natureFaits.setActif(true);
				natureFaits.setLibelle(sLibelle);
				// The unit id is stored as decimal text; a NULL ID_UNITE_COMPTE reads as 0 through
				// getInt and is stored as "0".
				natureFaits.setUniteCompte(Integer.toString(iIdUniteCompte));
				natureFaits.setDescription(sObservation);

				INatureFaitsBeanAccessor natureFaitsBeanAccessor = accessorFactory.createNatureFaitsBeanAccessor();
				// A DataAccessException here ends the loop, so no mapping is written for this row
				// or any later one.
				natureFaitsBeanAccessor.save(natureFaits);

				String natureFaitsID = ((NatureFaitsOID) natureFaits.getOID()).getCodeFait();
				m_correspondanceV3V4.setProperty("natureFaits.id." + iIdCodeFait, natureFaitsID);

			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import des Codes Faits ECHOUE !!!");
			e.printStackTrace();
		} catch (DataAccessException e) {
			LOG.warning("!!! Import Codes Faits ECHOUE - DataAccessException !!!");
			e.printStackTrace();
		}

	}

	/**
	 * Uses only conV4 and never m_con, so it acts on whichever database the caller's connection
	 * points to.
	 */
	void removeCodeFaitsV3(Connection conV4) {

		String query = "delete  from NATURE_FAITS";
		Statement stmt = null;
		try {
			stmt = conV4.createStatement();

			// There is no WHERE clause: every row of the table on that connection is removed.
			stmt.execute(query);

		} catch (SQLException e) {
			LOG.warning("!!! Suppression des Codes Faits V4 ECHOUE !!!");
			e.printStackTrace();
		} finally {
			// Closing in finally runs whether or not the delete failed; a failure to close is
			// ignored.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
			}
		}

	}
}
