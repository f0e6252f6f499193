/*
 * Copies the dangerous dogs of the V3 table CHIENS_DANGEREUX into V4 beans, one source row at a
 * time. For each row it first saves a category-2 dog bean, takes the new dog's identifier from the
 * saved bean's OID and writes it into the shared V3-to-V4 correspondence properties under
 * "chien2.id." plus the V3 ID_CHIEN. The owner identity, insurance, rabies and tattoo certificates
 * and, for category 1, the category-1 bean and its sterilisation certificates are then linked
 * through that entry, so the dog must be saved first. The same properties also supply the V4
 * identifiers of streets, breeds and agents, and the counts are logged at the end.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IChienAssuranceBean;
import com.telroren.logipol.model.bean.IChienCategorie1Bean;
import com.telroren.logipol.model.bean.IChienCategorie2Bean;
import com.telroren.logipol.model.bean.IChienCertificatBean;
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChienAssuranceBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienCategorie1BeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienCategorie2BeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienCertificatBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IChienIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ChienDangereux
{
    /**
     * Supplies the bean and accessor factories and the identifier generator registered as
     * "identifiant.chienDangereux".
     */
    private DefaultContext  m_context;
    /**
     * Connection to the V3 database; this class only runs select queries on it.
     */
    private Connection      m_con;
    /**
     * V3-to-V4 key mapping shared with the caller: lookups read street, breed and agent keys, and
     * each saved dog adds a "chien2.id.<V3 id>" entry that the caller still sees afterwards.
     */
    Properties              m_correspondanceV3V4;
    /**
     * Uses Migration's logger rather than one of its own.
     */
    private Logger          LOG = Migration.LOG;

    /**
     * The class keeps references to the given objects, so every setProperty made during the import
     * changes the caller's own Properties instance.
     */
    ChienDangereux(Connection con, DefaultContext context, Properties correspondanceV3V4)
    {
        m_con = con;
        m_context = context;
        m_correspondanceV3V4 = correspondanceV3V4;
    }

    /**
     * Runs the whole import in one pass over the source rows. Any SQLException,
     * DataAccessException or ClassCastException ends the loop and skips the remaining rows; the
     * counters are logged either way, so a gap of one between rows read and dogs transferred marks
     * the row that stopped the run.
     */
    void createChienDangereux()
    {
        IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
        IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
        Statement stmt = null;

        int iIdChien = 0;
        // nbChien counts rows read and nbChienTransfere rows whose saves all succeeded;
        // nbCertificatsTransfere only grows through sterilisation certificates of category-1 dogs.
        int nbChien = 0;
        int nbChienTransfere = 0;
        int nbCertificatsTransfere = 0;

        try
        {
            // The cast runs before the query, so a generator of another type in the context throws
            // ClassCastException, caught below, before any row is read.
            DumbIdentifiantGenerator identGen = (DumbIdentifiantGenerator) m_context.get("identifiant.chienDangereux");
            String query = "select * from CHIENS_DANGEREUX";

            stmt = m_con.createStatement();
            ResultSet rs = stmt.executeQuery(query);

            while (rs.next())
            {
                nbChien++;
                iIdChien = rs.getInt("ID_CHIEN");
                // getInt gives 0 for a SQL NULL, so a missing race, street or category becomes 0
                // and is looked up or stored as 0.
                int iIdRace = rs.getInt("ID_RACE");
                int iIdRue = rs.getInt("ID_RUES");
                String sAgentCreation = rs.getString("AGENT_CREATION");
                String sAgentModification = rs.getString("AGENT_MODIFICATION");
                Date dDateCreation = rs.getTimestamp("DATE_CREATION");
                Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
                String sIdentifiant = rs.getString("IDENTIFIANT");
                int iCategorie = rs.getInt("CATEGORIE");
                Date dDateSaisie = rs.getTimestamp("DATE_SAISIE");
                String sNom = rs.getString("NOM");
                String sPrenom = rs.getString("PRENOM");
                Date dDateNaiss = rs.getTimestamp("DATE_NAISSANCE");
                String sLieuNaiss = rs.getString("LIEU_NAISSANCE");
                String sCpNaiss = rs.getString("CP_NAISSANCE");
                String sNumVoie = rs.getString("NUM_VOIE");
                String sLibelleRue = rs.getString("LIBELLE_RUE");
                String sCommune = rs.getString("COMMUNE");
                String sCp = rs.getString("CODE_POSTAL");
                String sNomChien = rs.getString("NOM_CHIEN");
                Date dDateIdent = rs.getTimestamp("DATE_IDENT");
                String sVeterinaire = rs.getString("VETERINAIRE_IDENT");
                // AGE is treated as a number of months, since the birth date computation below
                // subtracts it in Calendar.MONTH units.
                int iAge = rs.getInt("AGE");
                boolean bSexe = rs.getBoolean("SEXE");
                String sRefCertif = rs.getString("REF_CERTIF_RAGE");
                Date dDateRage = rs.getTimestamp("DATE_RAGE");
                String sVetoRage = rs.getString("VETERINAIRE_RAGE");
                String sNomAssu = rs.getString("NOM_ASSURANCE");
                Date dValidite = rs.getDate("VALIDITE");
                String sNumPoliceAssu = rs.getString("NUM_POLICE_ASSUR");
                String sSouscripteur = rs.getString("SOUSCRIPTEUR");
                String sTatouage = rs.getString("TATOUAGE");
                String sNomEpoux = rs.getString("NOM_EPOUX");
                String sNomMere = rs.getString("NOM_MERE");
                String sPrenomPere = rs.getString("PRENOM_PERE");
                String sPrenomMere = rs.getString("PRENOM_MERE");
                Date dDateDemandeCassier = rs.getTimestamp("DATE_DEMANDE_CASSIER");

                IChienAssuranceBean chienAssu = beanFactory.createChienAssuranceBean();
                IChienCategorie1Bean chien1 = beanFactory.createChienCategorie1Bean();
                IChienCategorie2Bean chien2 = beanFactory.createChienCategorie2Bean();
                IChienIdentiteBean chienIdentite = beanFactory.createChienIdentiteBean();
                IChienCertificatBean chienCertificatRage = beanFactory.createChienCertificatBean();
                IChienCertificatBean chienCertificatTatouage = beanFactory.createChienCertificatBean();

                // Derives the dog's birth date by going back AGE months from DATE_CREATION: a
                // creation date in March with AGE 18 gives September two years earlier, same day
                // of month and time of day, in the default time zone.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dDateCreation);
                calendar.add(Calendar.MONTH, -iAge);
                Date dateNaissance = calendar.getTime();

                // Loads the row's V3 IDENTIFIANT into the shared generator before the dog is
                // saved, so any call on it during the save returns this value instead of a new
                // one.
                identGen.setIdentifiant(sIdentifiant);

                /**
                 * 
                 * IDENTITE CHIEN 2
                 * 
                 * 
                 */
                chien2.setIdRue(m_correspondanceV3V4.getProperty("rue.id." + iIdRue, m_correspondanceV3V4
                        .getProperty("rue.id.inconnue")));
                // Breeds have no fallback key, so an unmapped ID_RACE leaves the race null.
                chien2.setIdRace(m_correspondanceV3V4.getProperty("chien.race." + iIdRace));
                chien2.setCodePays("fr");
                // A null AGENT_CREATION builds the key "agent.id.null", which, unless mapped,
                // falls back to the import agent like any other unknown agent.
                chien2.setHoroAgentCreation(m_correspondanceV3V4.getProperty("agent.id." + sAgentCreation,
                        m_correspondanceV3V4.getProperty("agent.id.import")));
                // The modification agent is taken from AGENT_MODIFICATION, with the same fallback.
                chien2.setHoroAgentModification(m_correspondanceV3V4.getProperty("agent.id." + sAgentModification,
                        m_correspondanceV3V4.getProperty("agent.id.import")));
                chien2.setHoroDateCreation(dDateCreation);
                chien2.setHoroDateModification(dDateModification);
                chien2.setCategorie(iCategorie);
                chien2.setDateSaisie(dDateSaisie);
                chien2.setDateDeNaissance(dateNaissance); // Cet attribut est
                // calculé par
                // rapport à la date de
                // création du chien et à
                // l'âge du chien
                chien2.setNomChien(sNomChien);
                chien2.setSexe(bSexe);
                chien2.setTatouage(sTatouage);
                chien2.setDateDemandeCasier(dDateDemandeCassier);

                IChienCategorie2BeanAccessor chien2BeanAccessor = accessorFactory.createChienCategorie2BeanAccessor();
                // Must come before every other save in the row: it gives chien2 the OID whose dog
                // id all the other beans reference.
                chien2BeanAccessor.save(chien2);

                /** a) Enregistrer le chien */
                String chien2ID = ((ChienCategorie2OID) chien2.getOID()).getIdChien();
                // Records the V4 id so the beans below and sterilisation() can find it by the V3
                // ID_CHIEN; a V3 id seen twice overwrites the earlier entry.
                m_correspondanceV3V4.setProperty("chien2.id." + iIdChien, chien2ID);

                /**
                 * 
                 * IDENTITE PROPRIETAIRE DU CHIEN
                 * 
                 */
                if (sNumVoie == null)
                    sNumVoie = "0";
                // Null house number and street name are replaced by defaults that only reach the
                // owner's identity bean; the dog bean above took just the mapped street id.
                if (sLibelleRue == null)
                    sLibelleRue = "Rue Inexistante dans la base Logipol V4";

                chienIdentite.setIdChien(m_correspondanceV3V4.getProperty("chien2.id." + iIdChien));
                chienIdentite.setCodePays("fr");
                chienIdentite.setIdCivilite("_DEFAULT_"); // tous des inconnu -->
                // valeur par défaut
                chienIdentite.setIdSituationDeFamille("_DEFAULT_"); // situation
                // de
                // familles
                // inconnu
                chienIdentite.setCodePaysNationalite("fr"); // France. normale.
                chienIdentite.setCommuneNaissance(sLieuNaiss);
                // Without a V3 birth date the owner is flagged as having an unknown birth date and
                // majeur is left unset; with one, the owner is also marked as an adult whatever
                // the date is.
                if (dDateNaiss == null)
                {
                    chienIdentite.setDateNaissanceInconnue(true);
                } else
                {
                    chienIdentite.setDateNaissance(dDateNaiss);
                    chienIdentite.setMajeur(true);
                }
                chienIdentite.setCpNaissance(sCpNaiss);
                chienIdentite.setProfession(""); // inconnu dans la v3
                chienIdentite.setHoroAgentCreation(m_correspondanceV3V4.getProperty("agent.id." + sAgentCreation,
                        m_correspondanceV3V4.getProperty("agent.id.import")));
                chienIdentite.setHoroAgentModification(m_correspondanceV3V4.getProperty("agent.id." + sAgentModification,
                        m_correspondanceV3V4.getProperty("agent.id.import")));
                chienIdentite.setHoroDateCreation(dDateCreation);
                chienIdentite.setHoroDateModification(dDateModification);
                // Same street lookup and fallback as for the dog.
                chienIdentite.setIdRue(m_correspondanceV3V4.getProperty("rue.id." + iIdRue, m_correspondanceV3V4
                        .getProperty("rue.id.inconnue")));
                chienIdentite.setNumVoie(sNumVoie);
                chienIdentite.setLibelleVoie(sLibelleRue);
                chienIdentite.setCodePostal(sCp);
                chienIdentite.setVille(sCommune);
                chienIdentite.setNom(sNom);
                chienIdentite.setPrenom(sPrenom);
                chienIdentite.setTelephone(""); // inconnu dans la v3
                chienIdentite.setNomMere(sNomMere);
                chienIdentite.setNomPere(sNomEpoux);
                chienIdentite.setPrenomMere(sPrenomMere);
                chienIdentite.setPrenomPere(sPrenomPere);

                IChienIdentiteBeanAccessor chienIdentiteBeanAccessor = accessorFactory
                        .createChienIdentiteBeanAccessor();
                chienIdentiteBeanAccessor.save(chienIdentite);

                /**
                 * 
                 * IDENTITE ASSURANCE DU CHIEN
                 * 
                 */
                chienAssu.setIdChien(m_correspondanceV3V4.getProperty("chien2.id." + iIdChien));
                // The insurance bean is saved for every dog, even when all its V3 columns are
                // null.
                chienAssu.setNomAssurance(sNomAssu);
                chienAssu.setValidite(dValidite);
                chienAssu.setNumPoliceAssur(sNumPoliceAssu);
                chienAssu.setSouscripteur(sSouscripteur);

                IChienAssuranceBeanAccessor chienAssuBeanAccessor = accessorFactory.createChienAssuranceBeanAccessor();
                chienAssuBeanAccessor.save(chienAssu);

                /**
                 * 
                 * CERTIFICAT DE RAGE DU CHIEN
                 * 
                 */
                if (sRefCertif != null)
                {
                    // Only rows with REF_CERTIF_RAGE produce a rabies certificate; DATE_RAGE and
                    // VETERINAIRE_RAGE may still be null.
                    chienCertificatRage.setIdChien(m_correspondanceV3V4.getProperty("chien2.id." + iIdChien));
                    chienCertificatRage.setType(2); // 2 = rage
                    chienCertificatRage.setReference(sRefCertif);
                    chienCertificatRage.setDateCertificat(dDateRage);

                    chienCertificatRage.setVeterinaire(sVetoRage);

                    IChienCertificatBeanAccessor chienCertifBeanAccessor = accessorFactory
                            .createChienCertificatBeanAccessor();
                    chienCertifBeanAccessor.save(chienCertificatRage);
                }

                /** d) Enregistrer le certificat de rage */

                /**
                 * 
                 * TATOUAGE CHIENS CATEGORIE2
                 * 
                 */
                if (sTatouage != null)
                {
                    // The tattoo certificate exists only when TATOUAGE is set and reuses the
                    // identification date and veterinarian as its date and issuer.
                    chienCertificatTatouage.setIdChien(m_correspondanceV3V4.getProperty("chien2.id." + iIdChien));
                    chienCertificatTatouage.setType(3); // 3 = tatouage
                    chienCertificatTatouage.setReference(sTatouage);
                    chienCertificatTatouage.setDateCertificat(dDateIdent);
                    chienCertificatTatouage.setVeterinaire(sVeterinaire);

                    IChienCertificatBeanAccessor chienCertifBeanAccessor = accessorFactory
                            .createChienCertificatBeanAccessor();
                    chienCertifBeanAccessor.save(chienCertificatTatouage);
                }

                /** e) Enregistrer le tatouage */

                /**
                 * 
                 * IDENTITE CHIEN 1 (SI LE CHIEN EST CATEG 1)
                 * 
                 */
                if (iCategorie == 1)
                {
                    // Category-1 dogs also get a category-1 bean that carries only the dog id,
                    // plus their sterilisation certificates read from CHIENS_CATEGORIE1.
                    chien1.setIdChien(m_correspondanceV3V4.getProperty("chien2.id." + iIdChien));

                    // Certificates are saved before the category-1 bean; a certificate whose save
                    // fails is logged inside sterilisation() and does not stop this row.
                    nbCertificatsTransfere += sterilisation(iIdChien);

                    IChienCategorie1BeanAccessor chien1BeanAccessor = accessorFactory
                            .createChienCategorie1BeanAccessor();
                    chien1BeanAccessor.save(chien1);
                }

                // Reached only when every save for the row succeeded, since any caught exception
                // leaves the loop.
                nbChienTransfere++;
            }
            rs.close();
            stmt.close();
        } catch (ClassCastException e)
        {
            LOG.warning(e + "!!! Import des Chiens Catégorie 2 ECHOUE - SQL Exception !!!");
            e.printStackTrace();
        } catch (SQLException e)
        {
            LOG.warning("!!! Import des Chiens Catégorie 2 ECHOUE - SQL Exception !!!");
            e.printStackTrace();
        } catch (DataAccessException e)
        {
            LOG.warning("!!! Import Chiens Catégorie 2 ECHOUE - DataAccessException !!!");
            e.printStackTrace();
        }
        // Logged after a failure too, so the counts show how far the import went.
        LOG.info("Chiens dangereux traitées............... : " + nbChien);
        LOG.info("Chiens dangereux transférées............ : " + nbChienTransfere);
        LOG.info("Certificats stérilisation transférées... : " + nbCertificatsTransfere);
    }

    /**
     * Copies the sterilisation data of one V3 dog from CHIENS_CATEGORIE1 as type-1 certificates
     * attached to the V4 dog stored under "chien2.id." plus the V3 id, and returns how many were
     * saved. Each matching row makes one certificate, so no rows give 0. A certificate whose save
     * throws DataAccessException is logged and skipped, and an SQLException stops the reading and
     * returns the count reached so far.
     */
    private int sterilisation(int iIdChienV3)
    {
        IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
        IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
        Statement stmt = null;
        int nbCertificatsTransfere = 0;
        try
        {
            String query = "select * from CHIENS_CATEGORIE1 where ID_CHIEN='" + iIdChienV3 + "'";

            stmt = m_con.createStatement();
            ResultSet rs = stmt.executeQuery(query);

            while (rs.next())
            {
                String sSterilisation = rs.getString("STERILISATION");
                Date dDateSterilisation = rs.getTimestamp("DATE_STERILISATION");
                String sVeterinaireSteril = rs.getString("VETERINAIRE_STERIL");

                IChienCertificatBean chienCertificatSterilisation = beanFactory.createChienCertificatBean();
                // Relies on the caller having stored the V4 dog id already; without that entry the
                // certificate gets a null dog id.
                chienCertificatSterilisation.setIdChien(m_correspondanceV3V4.getProperty("chien2.id." + iIdChienV3));
                chienCertificatSterilisation.setReference(sSterilisation);
                chienCertificatSterilisation.setDateCertificat(dDateSterilisation);
                chienCertificatSterilisation.setVeterinaire(sVeterinaireSteril);
                chienCertificatSterilisation.setType(1); // 1 = Stérilisation

                IChienCertificatBeanAccessor chienCertificatBeanAccessor = accessorFactory
                        .createChienCertificatBeanAccessor();
                // Catch per certificate: one failed save is logged with the V3 dog id and the loop
                // goes on with the next row.
                try
                {
                    chienCertificatBeanAccessor.save(chienCertificatSterilisation);
                    nbCertificatsTransfere++;
                } catch (DataAccessException e)
                {
                    LOG.severe("Certificats stérilisation [" + iIdChienV3 + "] "
                            + e.getLocalizedMessage());
                }
            }
            rs.close();
            stmt.close();
            return nbCertificatsTransfere;
        } catch (SQLException e)
        {
            LOG.severe("Import des certificats stérilisation ECHOUE "
                    + e.getLocalizedMessage());
        }
        return nbCertificatsTransfere;
    }
}
