/*
 * Maps rows of the CARTO_THEME table to ICartoThemeBean objects over JDBC and writes them back.
 * Reads run a SELECT and turn each row into a bean through decode, which fetches an IBeanFactory
 * from the context. Writes go through save, which picks insert or update from the bean's OID and
 * modified flag. Insert, update and delete fire a TableEvent before any SQL runs. When
 * doForceCommit holds, they turn autocommit off, commit and restore the old setting; every method
 * opens its own connection and releases it through DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ICartoThemeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCartoThemeBeanAccessor;
import com.telroren.logipol.model.oid.CartoThemeOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The context given to the constructor must be able to supply an IBeanFactory, because decode
 * looks one up for every row it reads.
 */
public abstract class AbstractCartoThemeBeanAccessor extends AbstractAccessor implements IAbstractCartoThemeBeanAccessor {

    protected AbstractCartoThemeBeanAccessor(IContext context) {
        super(context);
    }

    @Override
    public String getBeanId() {
        return "CARTO_THEME";
    }

    protected String getTableName() {
        return "CARTO_THEME";
    }

    /**
     * Insert binds its eight placeholders by position in exactly this column order, so ID_THEME
     * must stay first and the order must match the bind calls.
     */
    protected String getFieldList() {
        return "ID_THEME, ID_COUCHE, NOM, DESCRIPTION, ORDRE, COULEUR_THEME, TYPE_THEME, VALEUR_THEME";
    }

    protected String getAllFieldsList() {
        return "ID_THEME, ID_COUCHE, NOM, DESCRIPTION, ORDRE, COULEUR_THEME, TYPE_THEME, VALEUR_THEME";
    }

    /**
     * With an empty clause, get() returns rows in whatever order the database yields them.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }

    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

    /**
     * Columns are read by name, so the SELECT order does not matter here. getLong yields 0 for a
     * SQL NULL, so a null ORDRE or TYPE_THEME comes back as 0. The final resetModified keeps a
     * freshly loaded bean from counting as changed, so save on it does nothing until a setter
     * runs.
     */
    protected ICartoThemeBean decode(ResultSet rs) throws SQLException {
        IBeanFactory factory = (IBeanFactory) m_context.get(IBeanFactory.class);

        ICartoThemeBean bean = factory.createCartoThemeBean();
        CartoThemeOID oid = new CartoThemeOID();

        oid.setIdTheme(rs.getString("ID_THEME"));

        bean.setIdCouche(rs.getString("ID_COUCHE"));
        bean.setNom(rs.getString("NOM"));
        bean.setDescription(rs.getString("DESCRIPTION"));
        bean.setOrdre(rs.getLong("ORDRE"));
        bean.setCouleurTheme(rs.getString("COULEUR_THEME"));
        bean.setTypeTheme(rs.getLong("TYPE_THEME"));
        bean.setValeurTheme(rs.getString("VALEUR_THEME"));

        bean.setOID(oid);
        bean.resetModified();
        return bean;
    }

    /**
     * A bean with no OID or a new OID is inserted. An existing bean that was loaded and not
     * touched returns at once, with no event and no SQL.
     */
    public void save(ICartoThemeBean bean) throws DataAccessException {
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else {
            if (!bean.isModified()) {
                return;
            }
            update(bean);
        }
        bean.resetModified();
    }

    protected void insert(ICartoThemeBean bean) throws DataAccessException {
        // The event fires before the connection is opened, so listeners hear of the insert even
        // when the statement then fails.
        this.contentsChanged(TableEvent.INSERT, bean);
        Connection con = null;
        PreparedStatement pstmt = null;
        InputStream stream = null;
        Boolean oldAutoCommit = null;
        try {
            con = getConnection();
            // oldAutoCommit is only set when a commit is forced; the finally block uses its null
            // check to decide whether anything needs restoring.
            if (doForceCommit()) {
                oldAutoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            String fieldList = this.getFieldList();
            pstmt = con.prepareStatement("INSERT INTO " + this.getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?)");

            CartoThemeOID oid = (CartoThemeOID) bean.getOID();
            String objectId = null;
            // A key already in the OID is kept. Otherwise generateUID supplies one, and it is
            // written into an existing OID before execute runs.
            if (oid != null && oid.getIdTheme() != null) {
                prepareString(pstmt, 1, ICartoThemeBean.IdTheme, oid.getIdTheme());
            } else {
                objectId = generateUID();
                pstmt.setString(1, objectId);
                if (oid != null) {
                    oid.setIdTheme(objectId);
                }
            }

            prepareString(pstmt, 2, ICartoThemeBean.IdCouche, bean.getIdCouche());
            prepareString(pstmt, 3, ICartoThemeBean.Nom, bean.getNom());
            prepareString(pstmt, 4, ICartoThemeBean.Description, bean.getDescription());
            prepareLong(pstmt, 5, ICartoThemeBean.Ordre, bean.getOrdre());
            prepareString(pstmt, 6, ICartoThemeBean.CouleurTheme, bean.getCouleurTheme());
            prepareLong(pstmt, 7, ICartoThemeBean.TypeTheme, bean.getTypeTheme());
            prepareString(pstmt, 8, ICartoThemeBean.ValeurTheme, bean.getValeurTheme());

            pstmt.execute();
            // The commit happens only when autocommit is off and a commit is forced. With
            // doForceCommit false on a non-autocommit connection, the caller must commit.
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            // A bean with no OID gets one built from the generated key only after the insert
            // succeeds. An existing OID is marked not new, so the next save routes to update. If
            // the insert fails, an existing OID keeps the generated id and stays new.
            if (oid == null) {
                oid = new CartoThemeOID();
                oid.setIdTheme(objectId);
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ICartoThemeBean", e);
        } finally {
            // Autocommit is restored before DbToolkit.clean releases the connection, so the
            // connection is handed back in its original mode.
            if (oldAutoCommit != null) {
                try {
                    con.setAutoCommit(oldAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            DbToolkit.clean(con, pstmt);
        }
    }

    protected void update(ICartoThemeBean bean) throws DataAccessException {
        // This repeats save's check so that direct calls from subclasses also skip beans that have
        // not changed.
        if (!bean.isModified()) {
            return;
        }
        this.contentsChanged(TableEvent.UPDATE, bean);
        Connection con = null;
        PreparedStatement pstmt = null;
        Boolean oldAutoCommit = null;
        try {
            con = getConnection();
            if (doForceCommit()) {
                oldAutoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            StringBuffer sql = new StringBuffer().append("UPDATE ").append(this.getTableName()).append(" SET ");

            // The SET order fixes parameter indexes 1 to 7 below, and the key in the WHERE clause
            // takes index 8.
            sql.append("ID_COUCHE=?, NOM=?, DESCRIPTION=?, ORDRE=?, COULEUR_THEME=?, TYPE_THEME=?, VALEUR_THEME=?");

            sql.append(" WHERE ID_THEME=?");
            pstmt = con.prepareStatement(sql.toString());

            prepareString(pstmt, 1, ICartoThemeBean.IdCouche, bean.getIdCouche());
            prepareString(pstmt, 2, ICartoThemeBean.Nom, bean.getNom());
            prepareString(pstmt, 3, ICartoThemeBean.Description, bean.getDescription());
            prepareLong(pstmt, 4, ICartoThemeBean.Ordre, bean.getOrdre());
            prepareString(pstmt, 5, ICartoThemeBean.CouleurTheme, bean.getCouleurTheme());
            prepareLong(pstmt, 6, ICartoThemeBean.TypeTheme, bean.getTypeTheme());
            prepareString(pstmt, 7, ICartoThemeBean.ValeurTheme, bean.getValeurTheme());

            // The OID is cast without a check, so a bean whose OID is not a CartoThemeOID fails
            // here with a ClassCastException.
            prepareString(pstmt, 8, ICartoThemeBean.IdTheme, ((CartoThemeOID) bean.getOID()).getIdTheme());

            pstmt.execute();
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ICartoThemeBean", e);
        } finally {
            if (oldAutoCommit != null) {
                try {
                    con.setAutoCommit(oldAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, pstmt);
        }
    }

    public void delete(ICartoThemeBean bean) throws DataAccessException {
        // Only a missing OID is rejected. An OID whose id is null binds SQL NULL, and since
        // ID_THEME=NULL is never true, no row is deleted.
        if (bean.getOID() == null) {
            throw new DataAccessException("ICartoThemeBean must have an OID to be deleted");
        }
        this.contentsChanged(TableEvent.DELETE, bean);

        Connection con = null;
        PreparedStatement pstmt = null;
        Boolean oldAutoCommit = null;
        try {
            con = getConnection();
            if (doForceCommit()) {
                oldAutoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }

            pstmt = con.prepareStatement("DELETE FROM " + this.getTableName() + " WHERE ID_THEME=?");
            String objectId = ((CartoThemeOID) bean.getOID()).getIdTheme();
            if (objectId == null) {
                pstmt.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Ids longer than 36 characters are cut to their first 36. For example, a
                // 40-character id deletes the row whose key equals its first 36 characters.
                if (objectId.length() > 36) objectId = objectId.substring(0, 36);
                pstmt.setString(1, objectId);
            }
            pstmt.execute();
            if (!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting ICartoThemeBean", e);
        } finally {
            if (oldAutoCommit != null) {
                try {
                    con.setAutoCommit(oldAutoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            DbToolkit.clean(con, pstmt);
        }
    }

    /**
     * Returns a raw List of decoded beans, one per row. The list is empty when the table is empty.
     */
    public List get() throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            stmt = con.createStatement();

            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading CartoTheme list", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }
        return result;
    }

    public ICartoThemeBean get(OID id) throws DataAccessException, InvalidOIDImplementationException {
        // instanceof is false for null, so a null id is rejected here as well as any other OID
        // type.
        if (id instanceof CartoThemeOID == false) {
            throw new InvalidOIDImplementationException("Error while reading CartoTheme, CartoThemeOID implementation is expected");
        }
        CartoThemeOID oid = (CartoThemeOID) id;
        Connection con = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            pstmt = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_THEME=?");
            String objectId = oid.getIdTheme();
            if (objectId == null) {
                pstmt.setNull(1, java.sql.Types.VARCHAR);
            } else {
                // Same truncation to 36 characters as in delete, so lookups and deletes match the
                // same row.
                if (objectId.length() > 36) objectId = objectId.substring(0, 36);
                pstmt.setString(1, objectId);
            }
            rs = pstmt.executeQuery();

            // Only the first matching row is decoded. When nothing matches, the method falls
            // through to return null.
            if (rs.next()) {
                return decode(rs);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading CartoTheme by OID [" + oid.toString() + "]", e);
        } finally {
            DbToolkit.clean(con, pstmt, rs);
        }
        return null;
    }

    /**
     * Removes every row without firing a TableEvent and without forcing a commit, so the outcome
     * depends on the connection's own autocommit setting.
     */
    public void deleteAll() throws DataAccessException {
        Connection con = null;
        PreparedStatement pstmt = null;
        try {
            con = getConnection();
            pstmt = con.prepareStatement("delete from " + getTableName());
            pstmt.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing CartoTheme", e);
        } finally {
            DbToolkit.clean(con, pstmt);
        }
    }

    /**
     * Lists the columns in the same order as getFieldList; the paranoid checks below compare
     * incoming result sets against it.
     */
    public Column[] getColumns() {
        return new Column[]{ICartoThemeBean.IdTheme, ICartoThemeBean.IdCouche, ICartoThemeBean.Nom, ICartoThemeBean.Description, ICartoThemeBean.Ordre, ICartoThemeBean.CouleurTheme, ICartoThemeBean.TypeTheme, ICartoThemeBean.ValeurTheme};
    }

    /**
     * In paranoid mode, the result set's columns are checked against getColumns before the generic
     * insert in the superclass runs.
     */
    public void insert(IDataResultSet resultSet) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(resultSet, getColumns());
        }
        super.insert(resultSet);
    }

    /**
     * Applies the same paranoid column check before the superclass update-or-insert logic.
     */
    public void updateOrInsert(IDataResultSet resultSet, boolean foreignKeys) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(resultSet, getColumns());
        }
        super.updateOrInsert(resultSet, foreignKeys);
    }

    /**
     * Builds and dispatches the event only when notification is on, so no event object is created
     * otherwise.
     */
    protected void contentsChanged(int type, ICartoThemeBean bean) {
        if (isNotifying()) {
            contentsChanged(new TableEvent(type, getTableName(), bean));
        }
    }

}
