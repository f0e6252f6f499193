/*
 * Copies every row of the old APPEL_ENTRANT table into new telephone-call beans and saves each one
 * through the bean accessor. The old street and agent keys are translated through the shared
 * correspondence Properties, with fallback to designated default entries. After each save, the
 * call's new identifier is written back into those Properties under "appel.id.<old id>". The
 * identifier generator must already be registered in the context under
 * "identifiant.AppelTelephonique" before createAppelTelephone runs.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.oid.AppelTelephoniqueOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportAppelTelephonique {
	private DefaultContext m_context;
	private Connection m_con;
	/**
	 * Old-to-new identifier mapping shared with the caller: it is read to translate foreign keys
	 * and extended with one entry per saved call.
	 */
	Properties m_correspondanceV3V4;

	private Logger LOG = Migration.LOG;

	ImportAppelTelephonique(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		super();
		this.m_con = con;
		this.m_context = context;
		this.m_correspondanceV3V4 = correspondanceV3V4;
	}

	void createAppelTelephone() {

		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);

		java.sql.Statement stmt = null; // instruction pour les requêtes dans la
		// base de données
		try {
			// The generator is taken from the context, not created here; if nothing was registered
			// under this key the cast yields null and the setIdentifiant call below fails.
			DumbIdentifiantGenerator identGen = (DumbIdentifiantGenerator) m_context.get("identifiant.AppelTelephonique");

			String query = "select * from APPEL_ENTRANT";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {

				int iIdAppelEntrant = rs.getInt("ID_APPEL_ENTRANT");
				int iIdRue = rs.getInt("ID_RUES");
				int iIdAgent = rs.getInt("ID_AGENT");
				String sAgentCreation = rs.getString("AGENT_CREATION");
				String sAgentModification = rs.getString("AGENT_MODIFICATION");
				Date dDateCreation = rs.getTimestamp("DATE_CREATION");
				Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
				Date dDateAppel = rs.getTimestamp("DATE_APPEL");
				String sObjetAppel = rs.getString("OBJET_APPEL");
				String sNom = rs.getString("NOM");
				String sPrenom = rs.getString("PRENOM");
				String sNumVoie = rs.getString("NUM_VOIE");
				String sLibelleRue = rs.getString("LIBELLE_RUE");
				String sCommune = rs.getString("COMMUNE");
				String sCodePostal = rs.getString("CODE_POSTAL");
				String sTelephone = rs.getString("TELEPHONE");
				String sMotifAppel = rs.getString("MOTIF_APPEL");
				String sSuiteDonnee = rs.getString("SUITE_DONNEE");

				IAppelTelephoniqueBean appel = beanFactory.createAppelTelephoniqueBean();
				// The null test must come before the equals test, otherwise a null TELEPHONE would
				// throw; both null and empty values become "Non Renseigné".
				if (sTelephone==null) {
					sTelephone="Non Renseigné";
				}
				if (sTelephone.equals("")) {
					sTelephone="Non Renseigné";
				}
				// The fallback is evaluated eagerly: for ID_RUES 12 the key "rue.id.12" is tried,
				// and if it is absent the value of "rue.id.inconnue" is used, which is itself null
				// when that entry is missing too.
				appel.setIdRue(m_correspondanceV3V4.getProperty("rue.id." + iIdRue, m_correspondanceV3V4.getProperty("rue.id.inconnue")));
				appel.setIdAgent(m_correspondanceV3V4.getProperty("agent.id." + iIdAgent, m_correspondanceV3V4.getProperty("agent.id.import")));
				// Agent names are appended as text, so a null AGENT_CREATION looks up the key
				// "agent.id.null" before falling back to "agent.id.import".
				appel.setHoroAgentCreation(m_correspondanceV3V4.getProperty("agent.id." + sAgentCreation, m_correspondanceV3V4.getProperty("agent.id.import")));
				appel.setHoroAgentModification(m_correspondanceV3V4.getProperty("agent.id." + sAgentModification, m_correspondanceV3V4.getProperty("agent.id.import")));
				appel.setHoroDateCreation(dDateCreation);
				appel.setHoroDateModification(dDateModification);
				// The old identifier is placed in the generator shared through the context; it is
				// reset on every row, so only the current row's value is held when this row is
				// saved.
				identGen.setIdentifiant(Integer.toString(iIdAppelEntrant));
				appel.setDateAppel(dDateAppel);
				appel.setObjetAppel(sObjetAppel);
				appel.setNom(sNom);
				appel.setPrenom(sPrenom);
				appel.setNumVoie(sNumVoie);
				appel.setLibelleRue(sLibelleRue);
				appel.setCommune(sCommune);
				appel.setCodePostal(sCodePostal);
				appel.setTelephone(sTelephone);
				appel.setDescription(sMotifAppel);
				appel.setSuiteDonnee(sSuiteDonnee);

				IAppelTelephoniqueBeanAccessor appelBeanAccessor = accessorFactory.createAppelTelephoniqueBeanAccessor();
				// A DataAccessException from any save leaves the loop, so rows after the failing
				// one are not imported; the handler only logs.
				appelBeanAccessor.save(appel);

				// The new identifier is read from the bean's OID after the save and stored under
				// the old ID_APPEL_ENTRANT.
				String appelID = ((AppelTelephoniqueOID) appel.getOID()).getIdAppelTelephonique();
				m_correspondanceV3V4.setProperty("appel.id." + iIdAppelEntrant, appelID);

			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import des Appels ECHOUE !!!");
			e.printStackTrace();
		} catch (DataAccessException e) {
			LOG.warning("!!! Import Appels ECHOUE - DataAccessException !!!");
			e.printStackTrace();
		}

	}

}
