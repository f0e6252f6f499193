/*
 * Rebuilds daily bulletins and their instructions from the old BULLETIN table, reading its rows in
 * date order. Consecutive rows that share the same DATE_BULLETIN timestamp form a group. The first
 * row of a group creates and saves a daily service and a bulletin attached to it, and every row,
 * that first one included, becomes an instruction linked to the current bulletin. The bulletin's
 * hours are widened to cover all of its instructions. New bulletin and instruction identifiers go
 * into the shared correspondence Properties, and three counters are logged at the end.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBsConsigneBean;
import com.telroren.logipol.model.bean.IBsConsignePointEcoleBean;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.IServiceJournalierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBsConsigneBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBsConsignePointEcoleBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBulletinBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IServiceJournalierBeanAccessor;
import com.telroren.logipol.model.oid.BsConsigneOID;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.logipol.model.oid.ServiceJournalierOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportCR {
	private DefaultContext m_context;
	private Connection m_con;
	/**
	 * Old-to-new identifier mapping shared with the caller; this class reads foreign-key
	 * translations from it and adds "bs.id." and "consigne.id." entries.
	 */
	Properties m_correspondanceV3V4;

	private Logger LOG = Migration.LOG;

	public ImportCR(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		super();
		this.m_con = con;
		this.m_context = context;
		this.m_correspondanceV3V4 = correspondanceV3V4;
	}

	void createBS() {

		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		IBulletinBeanAccessor bulletinBeanAccessor = accessorFactory.createBulletinBeanAccessor();
		IServiceJournalierBeanAccessor serviceAccessor = accessorFactory.createServiceJournalierBeanAccessor();

		java.sql.Statement stmt = null; // instruction pour les requêtes dans la
		// base de données
		int nbConsigne = 0;
		// nbConsigne counts rows read, nbConsigneTransferes counts only instructions whose save
		// succeeded, and nbBulletin counts bulletins saved.
		int nbBulletin = 0;
		int nbConsigneTransferes = 0;

		try {
			// The ordering is what makes the grouping work: only the previous date is remembered,
			// so the rows of one bulletin date must arrive one after another.
			String query = "select * from BULLETIN order by DATE_BULLETIN";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			// Per-group state carried across iterations: the current bulletin, its date and its
			// new identifier.
			IBulletinBean bulletinEnCours = null;
			// Only a baseline for the first comparison; the first row whose date differs from it
			// opens the first bulletin.
			Date dDateBulletinEnCours = new Date(1000);
			String idBulletin = null;
			String sAgentCreation = "hihi";
			String sAgentModification = "hihi";
			while (rs.next()) {

				nbConsigne++;

				int iIdConsigne = rs.getInt("ID_BULLETIN");
				String sIdAgent = rs.getString("ID_AGENT");
				String sIdEquipage = rs.getString("ID_EQUIPAGE");
				String sIdTypePatrouille = rs.getString("ID_TYPE_PATROUILLE");
				String sIdEtablissement = rs.getString("ID_ETABLISSEMENT");
				String sIdSecteur = rs.getString("ID_SECTEUR");
				Date dDateBulletin = rs.getTimestamp("DATE_BULLETIN");
				Date dHeureDebut = rs.getTimestamp("HEURE_DEBUT");
				Date dHeureFin = rs.getTimestamp("HEURE_FIN");
				Date dDateCreation = dDateBulletin;
				Date dDateModification = dDateBulletin;
				String sConsigne = rs.getString("CONSIGNE");
				String sCompteRendu = rs.getString("COMPTE_RENDU");

				String scEquipage = m_correspondanceV3V4.getProperty("equipage.id." + sIdEquipage);
				// Unmapped patrol types default to "PAT1". Unmapped equipage, secteur and
				// etablissement stay null, and the checks below then leave those fields unset.
				String scTypePatrouille = m_correspondanceV3V4.getProperty("patrouille.type." + sIdTypePatrouille, "PAT1");
				String scSecteur = m_correspondanceV3V4.getProperty("secteur.id." + sIdSecteur);
				String scEtablissement = m_correspondanceV3V4.getProperty("etablissement.id." + sIdEtablissement);
				String scAgentCre = Toolkit.getIdAgent(m_correspondanceV3V4, sAgentCreation);
				String scAgentMod = Toolkit.getIdAgent(m_correspondanceV3V4, sAgentModification);
				String scAgent = Toolkit.getIdAgent(m_correspondanceV3V4, sIdAgent);

				/** si nouveau BS alors on crée l'entité */
				if (dDateBulletin.getTime() != dDateBulletinEnCours.getTime()) {
					// Dates are compared in milliseconds, so two rows belong to the same bulletin
					// only when their timestamps are identical, not merely on the same day.
					IServiceJournalierBean serviceJournalier = beanFactory.createServiceJournalierBean();
					serviceJournalier.setDateService(dDateBulletin);
					dDateBulletinEnCours = dDateBulletin;
					serviceJournalier.setIdPoste("1");
					bulletinEnCours = beanFactory.createBulletinBean();
					bulletinEnCours.setHoroAgentCreation(scAgentCre);
					bulletinEnCours.setHoroAgentModification(scAgentMod);
					bulletinEnCours.setHoroDateCreation(dDateCreation);
					bulletinEnCours.setHoroDateModification(dDateModification);
					bulletinEnCours.setHeureDebut(dHeureDebut);
					bulletinEnCours.setHeureFin(dHeureFin);
					if (scEquipage!=null) {
						bulletinEnCours.setIdEquipage(scEquipage);
					}
					if (scAgent!=null) {
						bulletinEnCours.setIdAgent(scAgent);
					}
					try {
						// The daily service is saved first because the bulletin needs its
						// generated identifier. The bulletin is then mapped under "bs.id.<date in
						// milliseconds>". A failure is logged, and the row still goes on to the
						// instruction step.
						serviceAccessor.save(serviceJournalier);

						String idServiceJournalier = ((ServiceJournalierOID) serviceJournalier.getOID()).getIdServiceJournalier();
						bulletinEnCours.setIdServiceJournalier(idServiceJournalier);
						bulletinBeanAccessor.save(bulletinEnCours);
						nbBulletin++;
						idBulletin = ((BulletinOID) bulletinEnCours.getOID()).getIdBulletin();
						m_correspondanceV3V4.setProperty("bs.id." + dDateBulletinEnCours.getTime(), idBulletin);
					} catch (DataAccessException e) {
						e.printStackTrace();
						LOG.warning("Erreur transfert bulletin du " + dDateBulletinEnCours + " : " + e.getLocalizedMessage());
					}
				}

				/** mise à jour des heures des BS au besoin */
				boolean bSave = false;
				// Keeps the earliest start across the group. For example, a bulletin opened at
				// 08:00–10:00 followed by a row at 07:30–09:00 moves the start to 07:30 and keeps
				// the end at 10:00. The row that opened the bulletin compares equal and changes
				// nothing.
				if (dHeureDebut != null && (bulletinEnCours.getHeureDebut() == null || bulletinEnCours.getHeureDebut().after(dHeureDebut))) {
					bulletinEnCours.setHeureDebut(dHeureDebut);
					bSave = true;
				}
				// Mirrors the start rule: the end only moves later, and a null row hour never
				// changes the bulletin.
				if (dHeureFin != null && (bulletinEnCours.getHeureFin() == null || bulletinEnCours.getHeureFin().before(dHeureFin))) {
					bulletinEnCours.setHeureFin(dHeureFin);
					bSave = true;
				}

				// The bulletin is saved again only when a bound changed, so a group whose first
				// row already covers the rest causes no extra write.
				if (bSave) {
					try {
						bulletinBeanAccessor.save(bulletinEnCours);
					} catch (DataAccessException e) {
						LOG.warning("Erreur transfert bulletin du " + dDateBulletinEnCours + " : " + e.getLocalizedMessage());
						e.printStackTrace();
					}
				}

				IBsConsigneBean consigne = beanFactory.createBsConsigneBean();
				consigne.setHoroAgentCreation(scAgentCre);
				consigne.setHoroAgentModification(scAgentMod);
				consigne.setHoroDateCreation(dDateCreation);
				consigne.setHoroDateModification(dDateModification);
				consigne.setTypeConsigne(1);
				consigne.setConsigne(sConsigne);
				consigne.setHeureDebut(dHeureDebut);
				consigne.setHeureFin(dHeureFin);
				// Links the instruction to the bulletin of the current group, that is, the
				// identifier most recently set by a successful bulletin save.
				consigne.setIdBulletin(idBulletin);
				if (scSecteur!=null) {
					consigne.setIdSecteur(scSecteur);
				}
				consigne.setIdTypePatrouille(scTypePatrouille);
				// A non-null report also sets setRas(true) and copies the instruction hours as
				// passage hours; without a report those fields stay unset.
				if (sCompteRendu!=null) {
					consigne.setCompteRendu(sCompteRendu);
					consigne.setRas(true);
					consigne.setHeureDebutPassage(dHeureDebut);
					consigne.setHeureFinPassage(dHeureFin);
				}
				try {
					// on crée la consigne
					IBsConsigneBeanAccessor consigneBeanAccessor = accessorFactory.createBsConsigneBeanAccessor();
					// The instruction save and the point-école creation share one try, so a
					// point-école failure after the instruction save still leaves the instruction
					// counted and mapped.
					consigneBeanAccessor.save(consigne);
					nbConsigneTransferes++;
					String consigneID = ((BsConsigneOID) consigne.getOID()).getIdConsigne();
					m_correspondanceV3V4.setProperty("consigne.id." + iIdConsigne, consigneID);
					// on crée le point école au besoin
					if (scEtablissement!=null) {

						IBsConsignePointEcoleBean pointEcole = beanFactory.createBsConsignePointEcoleBean();
						pointEcole.setIdConsigne(consigneID);
						pointEcole.setIdEtablissement(scEtablissement);
						IBsConsignePointEcoleBeanAccessor accessor = accessorFactory.createBsConsignePointEcoleBeanAccessor();
						accessor.save(pointEcole);
					}

				} catch (DataAccessException e) {
					// Instruction errors are logged, and the loop continues with the next row.
					LOG.warning("Erreur transfert consigne : " + iIdConsigne + " : " + e.getLocalizedMessage());
				}
			}

			rs.close();
			stmt.close();
		} catch (SQLException e) {
			// An SQLException ends the whole loop; the counters below still report how far it got.
			LOG.severe("Import des Consignes " + e.getLocalizedMessage());
		}
		LOG.info("Consignes traitées...... : " + nbConsigne);
		LOG.info("Consignes transférées... : " + nbConsigneTransferes);
		LOG.info("Nombre de bulletin...... : " + nbBulletin);
	}

}
