/*
 * Searches, inserts and bulk-closes rows of a single SQL table that getTableName supplies, with
 * each search limited to one register (ID_REGISTRE_MC) and usually to an inclusive DATE_FAIT
 * window. Name-based searches first resolve the text to OIDs through other accessors taken from
 * the context's accessor factory, then call the OID-based query for each one and concatenate the
 * lists. Every direct query opens its own connection, turns rows into beans with the inherited
 * decode, orders them by getDefaultOrderByClause and releases everything through DbToolkit.clean
 * in a finally block. The insert path wraps the superclass insert in a transaction and coordinates
 * it with an identifier generator that must be committed or discarded.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IMcIdentiteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOrigineMainCouranteBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.ISecteurBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.OrigineMainCouranteOID;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractMcBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * SQL accessor for Mc beans; table name, field list, row decoding, single-row get, insert and
 * connections come from inherited helpers, so these methods only build the WHERE clauses and bind
 * parameters.
 */
public class McBeanAccessor extends AbstractMcBeanAccessor implements IMcBeanAccessor {

    /**
     * The context is handed to the superclass, and getContext() later returns it to look up the
     * accessor factory and the "identifiant.Mc" identifier generator.
     */
    protected McBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Finds the agents matching the name, then runs the AgentOID overload once per agent and
     * appends the results, so the list is grouped per agent and each group is date-ordered on its
     * own; e.g. agents with 3 and 2 rows give 5 beans, the first agent's 3 first.
     */
    public List getByAgent(final String nom, final long dateDebut, final long dateFin,
            RegistreMcOID registreOid) throws DataAccessException {
        // The factory fetched from the context is cast to the concrete BeanAccessorFactory, so the
        // context must hold that class under the IBeanAccessorFactory key or a ClassCastException
        // is thrown.
        final IAgentBeanAccessor agentBeanAccessor = (((BeanAccessorFactory) getContext().get(IBeanAccessorFactory.class))
                .createAgentBeanAccessor());

        List result = new ArrayList();
        final List beanList = agentBeanAccessor.getByNom(nom, true);
        for (final Iterator iter = beanList.iterator(); iter.hasNext();) {
            final IAgentBean bean = (IAgentBean) iter.next();
            result.addAll(getByAgent((AgentOID) bean.getOID(), dateDebut, dateFin, registreOid));
        }

        return result;
    }

    /**
     * Both date bounds are optional here: a value of zero or less leaves that side of the window
     * open, while the agent and register ids are always bound.
     */
    public List getByAgent(final AgentOID agentOid, final long dateDebut, final long dateFin,
            RegistreMcOID registreOid) throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
            sb.append(" where ID_AGENT=?");
            sb.append(" and ID_REGISTRE_MC=?");

            String query = sb.toString();
            // Optional conditions are appended in the same order the parameters are bound below;
            // changing one without the other shifts every later placeholder.
            if (dateDebut > 0) {
                query = query + " and date_fait>=?";
            }
            if (dateFin > 0) {
                query = query + " and date_fait<=?";
            }
            // The ORDER BY must come after every WHERE condition, so it is added only once all
            // optional filters are in place.
            query = query + getDefaultOrderByClause();

            // Running index for placeholders, needed because their count varies from 2 to 4; e.g.
            // dateDebut=0 and dateFin>0 binds agent at 1, register at 2 and dateFin at 3.
            int fieldIndex = 1;
            pstmt = connection.prepareStatement(query);
            pstmt.setString(fieldIndex++, agentOid.getIdAgent());
            pstmt.setString(fieldIndex++, registreOid.getIdRegistreMc());
            if (dateDebut > 0) {
                pstmt.setTimestamp(fieldIndex++, DbToolkit.getLongAsTimestamp(dateDebut));
            }
            if (dateFin > 0) {
                pstmt.setTimestamp(fieldIndex++, DbToolkit.getLongAsTimestamp(dateFin));
            }

            rs = pstmt.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            // Runs on success and on failure, so the connection, statement and result set are
            // released even when the query or decoding throws.
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

    /**
     * Unlike getByAgent, both bounds are always bound, so zero is passed through as a timestamp
     * rather than meaning "no limit"; the window is inclusive at both ends.
     */
    public List getByDateDeFait(final long dateDebut, final long dateFin, RegistreMcOID registreOid) throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
            sb.append(" where ID_REGISTRE_MC=?");
            sb.append(" and DATE_FAIT>=? and DATE_FAIT<=?");
            sb.append(getDefaultOrderByClause());

            pstmt = connection.prepareStatement(sb.toString());
            pstmt.setString(1, registreOid.getIdRegistreMc());
            pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateDebut));
            pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateFin));

            rs = pstmt.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

    /**
     * Text search on the expose_fait column: formatUpperCase builds the column expression from the
     * column descriptor and raw name, and formatPattern turns the search text into the LIKE
     * argument, so the matching rules live in those inherited helpers.
     */
    public List getByExposeFaits(final String libelle, final long dateDebut,
            final long dateFin, RegistreMcOID registreOid) throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
            sb.append(" where ").append(formatUpperCase(IMcBean.ExposeFait, "expose_fait")).append(" like ?");
            sb.append(" and ID_REGISTRE_MC=?");
            sb.append(" and date_fait>=? and date_fait<=?");
            sb.append(getDefaultOrderByClause());

            pstmt = connection.prepareStatement(sb.toString());
            // Placeholder order is pattern, register, start date, end date, matching the order the
            // conditions were appended.
            pstmt.setString(1, formatPattern(libelle));
            pstmt.setString(2, registreOid.getIdRegistreMc());
            pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateDebut));
            pstmt.setTimestamp(4, DbToolkit.getLongAsTimestamp(dateFin));

            rs = pstmt.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

    /**
     * Joins the Mc table (alias m) with the table that owns the CodeFait column (alias c) on
     * code_fait, and matches the text against that table's Libelle column, so the search is on the
     * label of the nature rather than on the Mc row itself.
     */
    public List getByNatureFaits(final String libelle, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            final Column symbolicCode = INatureFaitsBean.CodeFait;
            final Column symbolicLibelle = INatureFaitsBean.Libelle;

            StringBuffer sb = new StringBuffer();
            // Selected fields are prefixed with "m" so only the Mc table's columns are returned,
            // in the order decode expects, even though the join brings in a second table.
            sb.append("select ").append(AccessorUtil.prefixFields(getFieldList(), "m"));
            sb.append(" from ").append(getTableName());
            sb.append(" m, ").append(symbolicCode.getTableName()).append(" c");

            sb.append(" where m.code_fait = c.");
            sb.append(symbolicCode.getColumnName());
            sb.append(" and ").append(formatUpperCase(symbolicLibelle, new StringBuffer().append("c.").append(
                    symbolicLibelle.getColumnName()).toString())).append(" like ?");

            // Date bounds are optional as in getByAgent, but the register condition is appended
            // after them, so it is always the last placeholder.
            String query = sb.toString();
            if (dateDebut > 0) {
                query = query + " and date_fait>=?";
            }
            if (dateFin > 0) {
                query = query + " and date_fait<=?";
            }
            query += " and ID_REGISTRE_MC=?";
            query = query + getDefaultOrderByClause();

            connection = getConnection();

            pstmt = connection.prepareStatement(query);
            // Example: libelle set, dateDebut>0, dateFin=0 binds pattern at 1, dateDebut at 2 and
            // register at 3.
            int fieldIndex = 1;
            pstmt.setString(fieldIndex++, formatPattern(libelle));
            if (dateDebut > 0) {
                pstmt.setTimestamp(fieldIndex++, DbToolkit.getLongAsTimestamp(dateDebut));
            }
            if (dateFin > 0) {
                pstmt.setTimestamp(fieldIndex++, DbToolkit.getLongAsTimestamp(dateFin));
            }
            pstmt.setString(fieldIndex++, registreOid.getIdRegistreMc());

            rs = pstmt.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

    /**
     * Filters in Java rather than SQL: each identity found by name gives an Mc id, get loads that
     * row, and it is kept only if its date lies in the inclusive window and its register matches;
     * e.g. window 1000..2000 keeps a row dated 1500 and drops one dated 2500.
     */
    public List getByNomIdentite(final String nom, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        final IMcIdentiteBeanAccessor mcIdentiteBeanAccessor = ((BeanAccessorFactory) getContext().get(
                IBeanAccessorFactory.class)).createMcIdentiteBeanAccessor();

        List result = new ArrayList();
        Collection beanList = mcIdentiteBeanAccessor.getByNom(nom);
        for (Iterator iter = beanList.iterator(); iter.hasNext();) {
            final IMcIdentiteBean bean = (IMcIdentiteBean) iter.next();

            // The Mc key is rebuilt from the identity's idMc, costing one lookup per matching
            // identity; two identities pointing to the same Mc add it twice.
            final McOID mcOid = new McOID();
            mcOid.setIdMc(bean.getIdMc());

            final IMcBean mcBean = get(mcOid);

            // A null from get is skipped before the date is read; both bounds are always applied
            // here, with no zero-means-open rule.
            if ((mcBean != null) && (mcBean.getDateFait().getTime() >= dateDebut) && (mcBean.getDateFait().getTime() <= dateFin)) {
                if (mcBean.getIdRegistreMc().equals(registreOid.getIdRegistreMc())) {
                    result.add(mcBean);
                }
            }
        }
        return result;
    }

    /**
     * Resolves streets by their label, then appends getByRue results for each street in the order
     * the streets were returned.
     */
    public List getByNomRue(final String nom, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        final IRueBeanAccessor rueBeanAccessor = (((BeanAccessorFactory) getContext().get(IBeanAccessorFactory.class))
                .createRueBeanAccessor());

        List result = new ArrayList();

        final List beanList = rueBeanAccessor.getByLibelleClair(nom);
        for (final Iterator iter = beanList.iterator(); iter.hasNext();) {
            final IRueBean bean = (IRueBean) iter.next();
            result.addAll(getByRue((RueOID) bean.getOID(), dateDebut, dateFin, registreOid));
        }

        return result;
    }

    /**
     * The RueOID parameter supplies ID_RUE; both date bounds are mandatory and inclusive.
     */
    public List getByRue(RueOID appelOID, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
            sb.append(" where ID_RUE=?");
            sb.append(" and ID_REGISTRE_MC=?");
            sb.append(" and DATE_FAIT>=? and DATE_FAIT<=?");
            sb.append(getDefaultOrderByClause());

            connection = getConnection();

            pstmt = connection.prepareStatement(sb.toString());
            pstmt.setString(1, appelOID.getIdRue());
            pstmt.setString(2, registreOid.getIdRegistreMc());
            pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateDebut));
            pstmt.setTimestamp(4, DbToolkit.getLongAsTimestamp(dateFin));

            rs = pstmt.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

    /**
     * Same shape as getByExposeFaits, applied to the observations column.
     */
    public List getByObservation(final String libelle, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
            sb.append(" where ").append(formatUpperCase(IMcBean.Observations, "observations")).append(" like ?");
            sb.append(" and ID_REGISTRE_MC=?");
            sb.append(" and DATE_FAIT>=? and DATE_FAIT<=?");
            sb.append(getDefaultOrderByClause());

            pstmt = connection.prepareStatement(sb.toString());
            pstmt.setString(1, formatPattern(libelle));
            pstmt.setString(2, registreOid.getIdRegistreMc());
            pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateDebut));
            pstmt.setTimestamp(4, DbToolkit.getLongAsTimestamp(dateFin));

            rs = pstmt.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

    /**
     * Resolves origins by label and runs one query per origin, each with its own connection; an
     * empty origin list opens no connection and returns an empty list.
     */
    public List getByOrigine(final String origine, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        final IOrigineMainCouranteBeanAccessor originesBeanAccessor = ((BeanAccessorFactory) getContext()
                .get(IBeanAccessorFactory.class)).createOrigineMainCouranteBeanAccessor();

        try {
            // A DataAccessException from this lookup is not caught here and reaches the caller
            // directly.
            final List listeOrigines = originesBeanAccessor.getByLibelle(origine);
            for (final Iterator iter = listeOrigines.iterator(); iter.hasNext();) {
                final IOrigineMainCouranteBean beanOrigine = (IOrigineMainCouranteBean) iter.next();

                connection = getConnection();

                StringBuffer sb = new StringBuffer();
                sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
                sb.append(" where ID_ORIGINE_MC=?");
                sb.append(" and ID_REGISTRE_MC=?");
                sb.append(" and DATE_FAIT>=? and DATE_FAIT<=?");
                sb.append(getDefaultOrderByClause());

                pstmt = connection.prepareStatement(sb.toString());
                pstmt.setString(1, ((OrigineMainCouranteOID) beanOrigine.getOID()).getIdOrigineMc());
                pstmt.setString(2, registreOid.getIdRegistreMc());
                pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateDebut));
                pstmt.setTimestamp(4, DbToolkit.getLongAsTimestamp(dateFin));

                rs = pstmt.executeQuery();
                while (rs.next()) {
                    result.add(decode(rs));
                }
                // Resources are released at the end of each iteration and the variables nulled so
                // the finally block does not release them a second time; if an iteration throws,
                // the finally releases only that iteration's resources.
                DbToolkit.clean(connection, pstmt, rs);
                connection = null;
                pstmt = null;
                rs = null;
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

    /**
     * Resolves sectors by label and delegates to the SecteurOID overload for each one, appending
     * the results.
     */
    public List getBySecteur(final String libelleSecteur, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        final ISecteurBeanAccessor secteurBeanAccessor = (((BeanAccessorFactory) getContext().get(IBeanAccessorFactory.class))
                .createSecteurBeanAccessor());

        List result = new ArrayList();

        final List beanList = secteurBeanAccessor.getBySecteur(libelleSecteur);
        for (final Iterator iter = beanList.iterator(); iter.hasNext();) {
            final ISecteurBean bean = (ISecteurBean) iter.next();
            result.addAll(getBySecteur((SecteurOID) bean.getOID(), dateDebut, dateFin, registreOid));
        }

        return result;
    }

    /**
     * Expands a sector into its streets and calls getByRue per street, so one query is run per
     * street and results are grouped by street.
     */
    public List getBySecteur(SecteurOID secteurOID, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        final IRueBeanAccessor rueBeanAccessor = (((BeanAccessorFactory) getContext().get(IBeanAccessorFactory.class))
                .createRueBeanAccessor());

        List result = new ArrayList();

        Collection rueList = rueBeanAccessor.getBySecteur(secteurOID);
        for (Iterator iter = rueList.iterator(); iter.hasNext();) {
            final IRueBean rueBean = (IRueBean) iter.next();
            RueOID rueOid = (RueOID) rueBean.getOID();
            result.addAll(getByRue(rueOid, dateDebut, dateFin, registreOid));
        }

        return result;
    }

    /**
     * Insertion dans la base.
     * 
     * @param bean bean à inserer
     * @throws DataAccessException si une erreur est apparue
     */
    protected void insert(IMcBean bean) throws DataAccessException {
        // The generator reserves an identifier that must later be either committed or discarded;
        // the steps below keep that decision in line with the transaction outcome.
        final IIdentifiantGenerator identifiantGenerator = (IIdentifiantGenerator) getContext().get("identifiant.Mc");

        ITransaction transaction = null;

        try {
            // The inner try rolls back on failures during the work; the outer try exists only
            // because rollback and end can themselves throw SQLException.
            try {
                transaction = createTransaction();
                transaction.begin();

                // Generation de l'identifiant
                bean.setIdentifiant(identifiantGenerator.nextIdentifiant(bean));

                // Insertion dans la table principale
                try {
                    super.insert(bean);
                } catch (DataAccessException dae) {
                    // The reserved identifier is released and the transaction rolled back before
                    // the error is rethrown.
                    identifiantGenerator.discardIdentifiant();
                    transaction.rollback();
                    throw dae;
                }

                // finalisation
                identifiantGenerator.commitIdentifiant();
                transaction.commit();
            } catch (IdentifiantGeneratorException ige) {
                transaction.rollback();
                throw new DataAccessException(ige);
            } catch (SQLException e) {
                // transaction is still null if createTransaction threw, so rollback is attempted
                // only once a transaction exists.
                if (transaction != null) {
                    transaction.rollback();
                }
                throw new DataAccessException(e);
            } finally {
                // end is called on every path once a transaction was created, after commit or
                // rollback.
                if (transaction != null) {
                    transaction.end();
                }
            }
        } catch (SQLException e) {
            // echec du rollback ou de la fin de transaction
            throw new DataAccessException(e);
        }
    }

    /**
     * Prepares one statement and reuses it for every street of the city, rebinding all four
     * parameters each time; here the date bounds come first, then street, then register. A city
     * with no streets executes nothing and returns an empty list.
     */
    public List getByDateAndVille(final long dateDebut, final long dateFin, VilleOID villeOID, RegistreMcOID registreOid)
            throws DataAccessException {
        // Unlike the other lookups, the factory is cast to the IBeanAccessorFactory interface
        // rather than the concrete class.
        final IRueBeanAccessor rueBeanAccessor = (((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class))
                .createRueBeanAccessor());

        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
            sb.append(" where ").append("DATE_FAIT>=? and DATE_FAIT<=?");
            sb.append(" and ID_RUE=?");
            sb.append(" and ID_REGISTRE_MC=?");
            sb.append(getDefaultOrderByClause());

            connection = getConnection();
            pstmt = connection.prepareStatement(sb.toString());
            List listeRues = rueBeanAccessor.getByVille(villeOID);
            for (Iterator iter = listeRues.iterator(); iter.hasNext();) {
                IRueBean bean = (IRueBean) iter.next();
                String idRue = ((RueOID) bean.getOID()).getIdRue();
                pstmt.setTimestamp(1, DbToolkit.getLongAsTimestamp(dateDebut));
                pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateFin));
                pstmt.setString(3, idRue);
                pstmt.setString(4, registreOid.getIdRegistreMc());
                // Under JDBC, executing the statement again closes the result set from the
                // previous street, so each pass reads only its own rows.
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    result.add(decode(rs));
                }

            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading IAppelTelephoniqueBean list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }
        return result;
    }

    /**
     * LIKE search on the identifiant column, with the same helpers and parameter order as
     * getByExposeFaits.
     */
    public List getByIdentifiant(String libelle, final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
            sb.append(" where ").append(formatUpperCase(IMcBean.Identifiant, "identifiant")).append(" like ?");
            sb.append(" and ID_REGISTRE_MC=?");
            sb.append(" and DATE_FAIT>=? and DATE_FAIT<=?");
            sb.append(getDefaultOrderByClause());

            pstmt = connection.prepareStatement(sb.toString());
            pstmt.setString(1, formatPattern(libelle));
            pstmt.setString(2, registreOid.getIdRegistreMc());
            pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateDebut));
            pstmt.setTimestamp(4, DbToolkit.getLongAsTimestamp(dateFin));

            rs = pstmt.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

    /**
     * Shared by every SELECT in this class, so overriding it in a subclass changes the ordering of
     * all these searches; the leading space is needed because it is appended directly after the
     * last condition.
     */
    protected String getDefaultOrderByClause() {
        return " order by DATE_FAIT desc";
    }

    /**
     * Sets the closing agent and closing date on every row of the register whose closing date is
     * null, and returns executeUpdate's count; e.g. four open rows give 4, none gives 0.
     */
    public int closeAllUnclosedMC(Date dateCloture, AgentOID agentClotureOID, RegistreMcOID registreOid)
            throws DataAccessException {

        // The -1 start value is never returned: the method either returns the update count or
        // throws.
        int nombreLignesModifiees = -1;

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            connection = getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("update ").append(getTableName()).append(" set ");
            // Column names come from the IMcBean column descriptors rather than literals, so they
            // follow the model's mapping.
            sb.append(IMcBean.AgentCloture.getColumnName()).append("=?").append(",");
            sb.append(IMcBean.DateCloture.getColumnName()).append("=?");
            sb.append(" where ").append(IMcBean.DateCloture.getColumnName()).append(" is null");
            sb.append(" and ID_REGISTRE_MC=?");

            pstmt = connection.prepareStatement(sb.toString());
            pstmt.setString(1, agentClotureOID.getIdAgent());
            pstmt.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateCloture));
            pstmt.setString(3, registreOid.getIdRegistreMc());

            nombreLignesModifiees = pstmt.executeUpdate();
            return nombreLignesModifiees;
        } catch (SQLException e) {
            throw new DataAccessException("Erreur lors de la clôture des mains-courantes", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

    }

    /**
     * Applies the same conditions as getByDateDeFait: register plus an inclusive window with both
     * bounds always bound.
     */
    public List getByRegistre(final long dateDebut, final long dateFin, RegistreMcOID registreOid)
            throws DataAccessException {
        List result = new ArrayList();

        Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connection = getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(getFieldList()).append(" from ").append(getTableName());
            sb.append(" where ID_REGISTRE_MC=?");
            sb.append(" and DATE_FAIT>=? and DATE_FAIT<=?");
            sb.append(getDefaultOrderByClause());

            pstmt = connection.prepareStatement(sb.toString());
            pstmt.setString(1, registreOid.getIdRegistreMc());
            pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateDebut));
            pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateFin));

            rs = pstmt.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(connection, pstmt, rs);
        }

        return result;
    }

}
