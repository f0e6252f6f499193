/*
 * Reads and writes object records in one SQL table, adding a transactional insert and several
 * filtered searches to the inherited accessor. Each search binds a date_fait range inclusive at
 * both ends and a trouve value taken from bAfficheEnCours. Unless bAfficheRestitues is true it
 * also adds date_restitution is null, and it decodes every matching row into a bean. Searches by
 * person name and by street label first query sibling accessors obtained from a factory held in
 * the context, then reuse this class's get and its OID-based getByRue. Each query opens its own
 * connection, releases it in a finally block and wraps SQL failures in DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IObjetBeanAccessor;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractObjetBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ObjetBeanAccessor extends AbstractObjetBeanAccessor
        implements IObjetBeanAccessor {
    // Lazily resolved key used to look up the accessor factory in the context
    static Class beanAccessorFactoryClass;

    /**
     * Protected, so only this package or subclasses can create instances; the context is handed to
     * the parent, and getContext later supplies the identifier generator and the accessor factory.
     */
    protected ObjetBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Inserts the bean inside one transaction after giving it a newly generated identifier; the
     * identifier is confirmed to the generator only after the row insert succeeds, and a failure
     * before then discards it and rolls back.
     */
    protected void insert(IObjetBean bean) throws DataAccessException {
        ITransaction transaction = null;
        try {
            // The generator is looked up in the context under a fixed key on every call, before
            // any transaction is opened.
            IIdentifiantGenerator idGen = (IIdentifiantGenerator) getContext()
                    .get("identifiant.Objet");

            try {
                transaction = createTransaction();
                transaction.begin();

                // Set before the inherited insert runs, so the bean already carries its identifier
                // when written.
                bean.setIdentifiant(idGen.nextIdentifiant(bean));

                try {
                    super.insert(bean);
                } catch (DataAccessException e) {
                    idGen.discardIdentifiant();
                    transaction.rollback();
                    throw e;
                }

                // Identifier confirmation comes first, then the database commit; both run only
                // after the inherited insert returned normally.
                idGen.commitIdentifiant();
                transaction.commit();
            } catch (IdentifiantGeneratorException e) {
                transaction.rollback();
                throw new DataAccessException(e);
            } catch (SQLException e) {
                if (transaction != null) {
                    transaction.rollback();
                }
                throw new DataAccessException(e);
            } finally {
                // Ends the transaction on every path once it exists, whether after a commit, a
                // rollback or a rethrown exception.
                if (transaction != null) {
                    transaction.end();
                }
            }
        } catch (SQLException e) {
            throw new DataAccessException(e);
        }
    }

    /**
     * Example: bAfficheEnCours true and bAfficheRestitues false select rows with trouve true, no
     * date_restitution and date_fait between debut and fin. Setting bAfficheRestitues true drops
     * the restitution condition, so returned and unreturned objects both appear. An empty match
     * gives an empty list.
     */
    public List getByDateDeFait(Date debut, Date fin, boolean bAfficheEnCours, boolean bAfficheRestitues) throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = getConnection();
            // The branches differ only in SQL text; both carry the same three placeholders in the
            // same order, so one set of bindings below serves either.
            if (bAfficheRestitues) {
                stmt = con.prepareStatement(
                    "SELECT "
                        + getFieldList()
                        + " FROM "
                        + getTableName()
                        + " WHERE date_fait>=? AND date_fait<=? AND trouve=?"
                        + getDefaultOrderByClause());
            } else {
                stmt = con.prepareStatement(
                    "SELECT "
                        + getFieldList()
                        + " FROM "
                        + getTableName()
                        + " WHERE date_fait>=? AND date_fait<=? AND trouve=? AND date_restitution is null"
                        + getDefaultOrderByClause());
            }

            stmt.setTimestamp(1, DbToolkit.getDateAsTimestamp(debut));
            stmt.setTimestamp(2, DbToolkit.getDateAsTimestamp(fin));
            stmt.setBoolean(3, bAfficheEnCours);
            // decode turns each row into one bean; rows keep the order set by the default order
            // clause.
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Objet list", e);
        } finally {
            // Runs after success or failure, when con, stmt or rs may still be null if an earlier
            // step threw.
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }

    /**
     * Adds a like match on denomination_objet to the getByDateDeFait filters. The column
     * expression is built by formatUpperCase from the bean's field constant, and the search text
     * passes through formatPattern before it is bound as parameter 4.
     */
    public List getByDenomination(String denomination, Date debut, Date fin, boolean bAfficheEnCours, boolean bAfficheRestitues) throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = getConnection();
            String sql = null;
            if (bAfficheRestitues) {
                sql = "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " WHERE date_fait>=? "
                    + "AND date_fait<=? "
                    + "AND trouve=? "
                    + "AND "
                    + formatUpperCase(
                        IObjetBean.DenominationObjet,
                        "denomination_objet")
                    + " like ?"
                    + getDefaultOrderByClause();
            } else {
                // The restitution condition is placed first in this branch, so the placeholder
                // order stays debut, fin, trouve, pattern in both texts and the bindings need no
                // branch.
                sql = "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " WHERE date_restitution is null "
                    + "AND date_fait>=? "
                    + "AND date_fait<=? "
                    + "AND trouve=? "
                    + "AND "
                    + formatUpperCase(
                        IObjetBean.DenominationObjet,
                        "denomination_objet")
                    + " like ?"
                    + getDefaultOrderByClause();
            }
            stmt = con.prepareStatement(sql);

            stmt.setTimestamp(1, DbToolkit.getDateAsTimestamp(debut));
            stmt.setTimestamp(2, DbToolkit.getDateAsTimestamp(fin));
            stmt.setBoolean(3, bAfficheEnCours);
            stmt.setString(4, formatPattern(denomination));
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Objet list", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }

    /**
     * Same structure and parameter order as getByDenomination, matching the observations column
     * instead.
     */
    public List getByObservation(String observation, Date debut, Date fin, boolean bAfficheEnCours, boolean bAfficheRestitues) throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = getConnection();
            String sql = null;
            if (bAfficheRestitues) {
                sql = "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " WHERE date_fait>=? "
                    + "AND date_fait<=? "
                    + "AND trouve=? "
                    + "AND "
                    + formatUpperCase(
                        IObjetBean.Observations,
                        "observations")
                    + " like ?"
                    + getDefaultOrderByClause();
            } else {
                sql = "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " WHERE date_restitution is null "
                    + "AND date_fait>=? "
                    + "AND date_fait<=? "
                    + "AND trouve=? "
                    + "AND "
                    + formatUpperCase(
                        IObjetBean.Observations,
                        "observations")
                    + " like ?"
                    + getDefaultOrderByClause();
            }
            stmt = con.prepareStatement(sql);

            stmt.setTimestamp(1, DbToolkit.getDateAsTimestamp(debut));
            stmt.setTimestamp(2, DbToolkit.getDateAsTimestamp(fin));
            stmt.setBoolean(3, bAfficheEnCours);
            stmt.setString(4, formatPattern(observation));
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Objet list", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }

    /**
     * Matches the inventaire column with the same filters and parameter order as
     * getByDenomination; no order clause is appended here, so row order is whatever the database
     * returns.
     */
    public List getByInventaire(String inventaire, Date debut, Date fin, boolean bAfficheEnCours, boolean bAfficheRestitues) throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = null;

        try {
            con = getConnection();
            if (bAfficheRestitues) {
                sql = "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " WHERE date_fait>=? "
                    + "AND date_fait<=? "
                    + "AND trouve=? "
                    + "AND "
                    + formatUpperCase(IObjetBean.Inventaire, "inventaire")
                    + " like ? ";
            } else {
                sql = "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " WHERE date_restitution is null "
                    + "AND date_fait>=? "
                    + "AND date_fait<=? "
                    + "AND trouve=? "
                    + "AND "
                    + formatUpperCase(IObjetBean.Inventaire, "inventaire")
                    + " like ? ";
            }

            // The built SQL goes to standard output on every call, and on failure it is written
            // again to standard error along with the stack trace.
            System.out.println(
                "ObjetBeanAccessor.getByInventaire(sql="
                    + sql
                    + ")");
            stmt = con.prepareStatement(sql);

            stmt.setTimestamp(1, DbToolkit.getDateAsTimestamp(debut));
            stmt.setTimestamp(2, DbToolkit.getDateAsTimestamp(fin));
            stmt.setBoolean(3, bAfficheEnCours);
            stmt.setString(4, formatPattern(inventaire));
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            System.err.println("sql=" + sql);
            e.printStackTrace();
            throw new DataAccessException("Error while reading Objet list", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }

    /**
     * Looks up identity rows by name and loads each referenced object by id. Only objects whose
     * date_fait lies within debut..fin, both ends included, are kept, with the same trouve and
     * restitution filters as the other searches.
     */
    public List getByNom(String nom, Date debut, Date fin, boolean bAfficheEnCours, boolean bAfficheRestitues) throws DataAccessException {
        List result = new ArrayList();

        // Uses the IBeanAccessorFactory Class object as the context key; the first call resolves
        // it by name and caches it in the static field, and later calls reuse the cached value.
        BeanAccessorFactory factory = (BeanAccessorFactory) getContext()
                .get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = classForName(
                        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass);

        // Identity rows link to objects by id_objet, so an object named in several matching rows
        // is looked up and, if it passes the filters, added once per row.
        List i = factory.createObjetIdentiteBeanAccessor().getByNom(nom);
        for (Iterator it = i.iterator(); it.hasNext();) {
            IObjetIdentiteBean ip = (IObjetIdentiteBean) it.next();
            ObjetOID mop = new ObjetOID();
            mop.setIdObjet(ip.getIdObjet());
            // Each object is loaded with its own call to the inherited get; a null result is
            // dropped by the check below.
            IObjetBean mo = get(mop);
            // These filters run in Java, not SQL: getTrouve must equal bAfficheEnCours just as the
            // trouve=? binding requires in the other searches, and the date bounds compare epoch
            // milliseconds.
            if ((mo != null)
                    && (mo.getTrouve() == bAfficheEnCours)
                    && (bAfficheRestitues || (mo.getDateRestitution() == null))
                    && (mo.getDateFait().getTime() >= debut.getTime())
                    && (mo.getDateFait().getTime() <= fin.getTime())) {
                result.add(mo);
            }
        }

        return result;
    }

    /**
     * Resolves the label to street beans, runs the OID-based search for each and appends the lists
     * in street order; a label with no match returns an empty list, and nothing is deduplicated.
     */
    public List getByRue(String libelleClair, Date debut, Date fin, boolean bAfficheEnCours, boolean bAfficheRestitues) throws DataAccessException {
        List result = new ArrayList();

        // Shares the cached factory key with getByNom.
        BeanAccessorFactory factory = (BeanAccessorFactory) getContext()
                .get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = classForName(
                        "com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass);

        List i = factory.createRueBeanAccessor().getByLibelleClair(libelleClair);
        for (Iterator it = i.iterator(); it.hasNext();) {
            IRueBean m = (IRueBean) it.next();
            // The cast assumes each street bean's getOID returns a RueOID.
            result.addAll(getByRue((RueOID) m.getOID(), debut, fin,
                    bAfficheEnCours, bAfficheRestitues));
        }

        return result;
    }

    /**
     * id_rue is parameter 1 here, which shifts the date bounds to 2 and 3 and the trouve flag to
     * 4; a placeholder added to one SQL text needs the same position in the other.
     */
    public List getByRue(RueOID oid, Date debut, Date fin, boolean bAfficheEnCours, boolean bAfficheRestitues) throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = getConnection();
            if (bAfficheRestitues) {
                stmt = con.prepareStatement(
                    "SELECT "
                        + getFieldList()
                        + " FROM "
                        + getTableName()
                        + " WHERE id_rue=? AND date_fait>=? AND date_fait<=? AND trouve=? "
                        + getDefaultOrderByClause());
            } else {
                stmt = con.prepareStatement(
                    "SELECT "
                        + getFieldList()
                        + " FROM "
                        + getTableName()
                        + " WHERE id_rue=? AND date_restitution is null AND date_fait>=? AND date_fait<=? AND trouve=? "
                        + getDefaultOrderByClause());
            }

            stmt.setString(1, oid.getIdRue());
            stmt.setTimestamp(2, DbToolkit.getDateAsTimestamp(debut));
            stmt.setTimestamp(3, DbToolkit.getDateAsTimestamp(fin));
            stmt.setBoolean(4, bAfficheEnCours);
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Objet list", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * original as cause, so the lazy lookup can sit inside an expression in methods that declare
     * only DataAccessException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The cast is needed because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
