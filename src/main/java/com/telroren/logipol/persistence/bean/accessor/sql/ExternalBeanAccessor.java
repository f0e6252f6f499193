/*
 * Maps the rows of a relational table, described by a Table adapter on an External, onto
 * ExternalInstance objects, and writes those instances back with insert, update and delete. Each
 * public operation gets the Table from the External (or from the query context in createQuery),
 * builds SQL text from the column list in declaration order, binds values through the
 * DataTypeToolkit handler for each column's data type, and releases JDBC resources through
 * DbToolkit.clean in a finally block. Writes commit only when the connection is not in auto-commit
 * mode, and every load or write that succeeds notifies the External's IExternalEventListener
 * adapter, if one is present. createQuery instead hands a row assembler, a dialect and a
 * connection provider to the ORM's SqlQueryFactory so that query results are built the same way as
 * loadAll builds them.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.config.Table;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.DataType;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.Property;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.ExternalEvent;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.model.ExternalInstanceOID;
import com.telroren.logipol.model.ExternalRootObject;
import com.telroren.logipol.model.IAttribute;
import com.telroren.logipol.model.IExternalEventListener;
import com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.DataTypeToolkit;
import com.telroren.logipol.persistence.accessor.sql.IDataTypeSQLHandler;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractExternalBeanAccessor;
import com.telroren.orm.query.IQuery;
import com.telroren.orm.query.IQueryConfiguration;
import com.telroren.orm.query.QueryException;
import com.telroren.orm.sql.IConnectionProvider;
import com.telroren.orm.sql.IDialect;
import com.telroren.orm.sql.ISqlAssembler;
import com.telroren.orm.sql.PreparedStatementDebug;
import com.telroren.orm.sql.model.DatabaseSchemaReader;
import com.telroren.orm.sql.query.SqlQueryFactory;
import com.telroren.orm.util.ConfigurationException;
import com.telroren.orm.util.IConfiguration;
import com.telroren.orm.util.WrappedException;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Table-backed accessor for External definitions; getConnection and getDialect, used by every
 * operation, are not declared here and come from the superclass.
 */
public class ExternalBeanAccessor extends AbstractExternalBeanAccessor implements IExternalBeanAccessor {

    /**
     * Protected, so instances are created by subclasses or by code in this package; the context
     * goes to the superclass unchanged.
     */
    protected ExternalBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Checks each declared column against the live schema and does not stop at the first problem:
     * a missing column is recorded through result.reject, and a found one gets its schema
     * description attached, so one call reports every missing column.
     */
    public void updateParameters(External external, IValidationResult result) throws DataAccessException, ExternalException {

        // Without a Table adapter there is no table or column list to work from, so the call fails
        // before any connection is opened.
        Table table = (Table) external.getAdapter(Table.class);
        if (table == null)
            throw new ExternalException("Description de la Table manquante");

        Connection cnx = null;
        Statement stm = null;
        ResultSet rs = null;
        try {
            cnx = getConnection();
            DatabaseSchemaReader reader = new DatabaseSchemaReader();
            // Reads the table's actual columns once, so the loop below matches names against this
            // array instead of querying once per column.
            com.telroren.orm.sql.model.Column[] columns = reader.readColumns(cnx, null, table.getTableName());
            for (int i = 0; i < table.getColumnCount(); i++) {
                Table.Column column = table.getColumnAt(i);
                String columnName = column.getColumnName();
                com.telroren.orm.sql.model.Column ormCol = com.telroren.orm.sql.model.Column.findColumn(columnName, columns);
                if (ormCol == null)
                    result.reject("Colonne déclarée manquante dans la table :" + columnName);
                else
                    column.addChild(new Property("sql:orm:model/column", ormCol));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Erreur lors de lecture d'un élément de type " + table.getLabel(), e);
        } finally {
            // Runs on success and on failure, so the connection taken above is handed back even
            // when reading the schema throws.
            DbToolkit.clean(cnx, stm, rs);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor#checkValidity(com.telroren.logipol.model.External
     * , com.telroren.logipol.core.util.IValidationResult)
     */
    public void checkValidity(External external, IValidationResult result) throws DataAccessException, ExternalException {
        // Validity is judged only by whether a select over every declared column can be prepared
        // and executed: an unknown table or column surfaces as an SQLException and becomes a
        // DataAccessException, while result is left untouched and no rows are read.
        Table table = (Table) external.getAdapter(Table.class);
        if (table == null)
            throw new ExternalException("Description de la Table manquante");

        Connection cnx = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
        try {
            cnx = getConnection();

            // For a table T with columns ID and NAME the loop below produces " select ID,NAME from
            // T"; the comma goes before every column except the first.
            StringBuffer sql = new StringBuffer(" select ");
            int n = table.getColumnCount();
            for (int i = 0; i < n; i++) {
                if (i > 0)
                    sql.append(",");
                sql.append(table.getColumnAt(i).getColumnName());
            }
            sql.append(" from ").append(table.getTableName());

            stm = cnx.prepareStatement(sql.toString());
            rs = stm.executeQuery();

        } catch (SQLException e) {
            throw new DataAccessException("Erreur lors de lecture d'un élément de type " + table.getLabel(), e);
        } finally {
            DbToolkit.clean(cnx, stm, rs);
        }

    }

    /**
     * Adapts this accessor to the ORM's connection-provider interface; every getConnection call on
     * the provider is forwarded to the accessor's own getConnection, so ORM queries use the same
     * connection source as the methods here.
     */
    IConnectionProvider createConnectionProvider() {
        return new IConnectionProvider() {
            /*
             * (non-Javadoc)
             * 
             * @see com.telroren.orm.sql.IConnectionProvider#getConnection()
             */
            public Connection getConnection() throws SQLException {
                return ExternalBeanAccessor.this.getConnection();
            }
        };
    }

    /**
     * Builds the row-to-instance mapper that the ORM calls once per result row; it follows the
     * same column mapping as loadAll, so both paths yield the same instances.
     */
    ISqlAssembler createSqlAssembler(final External external, final Table table,
            final IExternalEventListener externalListener) {
        return new ISqlAssembler() {
            public Object assemble(ResultSet rs) throws SQLException, WrappedException {
                try {
                    ExternalInstance instance = external.newInstance();
                    int n = table.getColumnCount();
                    for (int i = 0; i < n; i++) {
                        Table.Column column = table.getColumnAt(i);
                        // A column whose data type has no handler is skipped, leaving that
                        // attribute unset on the instance instead of failing the row.
                        IDataTypeSQLHandler handler = DataTypeToolkit.getHandler(column.getDataType());
                        if (handler != null) {
                            String colName = column.getColumnName();
                            // Values are read from the result set by column name, not by position,
                            // so the mapping does not depend on the column order of the query the
                            // ORM runs.
                            instance.setAttributeValue(colName, handler.handle(rs, colName));
                        }
                    }
                    // The listener is optional; when present it is told about each assembled
                    // instance with event code 8, the same code loadAll and load use.
                    if (externalListener != null)
                        externalListener.instanceLoaded(new ExternalEvent(external, 8,
                                instance));
                    return instance;
                } catch (ExternalException e) {
                    // assemble may only throw SQLException or WrappedException, so an
                    // ExternalException from creating or filling the instance is wrapped to cross
                    // that interface.
                    throw new WrappedException(e);
                }
            }
        };
    }

    /**
     * Unlike the other operations, the Table and the External both come from the query context
     * rather than from an External argument, and both must be present before the query is built.
     */
    public IQuery createQuery(final IContext queryContext, IQueryConfiguration configuration)
            throws DataAccessException, ExternalException, QueryException {

        final Table table = (Table) queryContext.get(Table.class);
        if (table == null)
            throw new ExternalException("Description de la table manquante");

        final External external = (External) queryContext.get(External.class);
        if (external == null)
            throw new ExternalException("External manquant");

        // The listener still comes from the External's adapters, not from the query context.
        final ISqlAssembler assembler = createSqlAssembler(external, table, (IExternalEventListener) external
                .getAdapter(IExternalEventListener.class));

        final IConnectionProvider cnxProvider = createConnectionProvider();
        final IDialect dialect;
        try {
            // Fetched now, outside the configuration below, so that a database failure is reported
            // as a QueryException while the query is being created instead of later on.
            dialect = getDialect();
        } catch (SQLException e) {
            throw new QueryException("Erreur lors de la récupération du dialect de la base de données", e);
        }

        // Answers the three ORM keys itself and forwards every other key to the query context, so
        // these three values take precedence over anything the context holds under the same keys.
        IConfiguration sqlConfiguration = new IConfiguration() {
            public Object get(Object key) {
                if (ISqlAssembler.class.equals(key))
                    return assembler;
                if (IDialect.class.equals(key))
                    return dialect;
                if (IConnectionProvider.class.equals(key))
                    return cnxProvider;
                return queryContext.get(key);
            }
        };

        SqlQueryFactory factory;
        try {
            factory = new SqlQueryFactory();
            // The factory has to be configured before createQuery is called; a configuration
            // failure is rethrown as a QueryException.
            factory.configure(sqlConfiguration);
        } catch (ConfigurationException e) {
            throw new QueryException(e);
        }

        IQuery query = factory.createQuery(configuration);

        return query;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor#loadAll(com.telroren.logipol.model.External)
     */
    public List loadAll(External external) throws DataAccessException, ExternalException {
        // Reads the whole table with no filter and returns one instance per row, in the order the
        // result set yields them; an empty table gives an empty list.
        Table table = (Table) external.getAdapter(Table.class);
        if (table == null)
            throw new ExternalException("Description de la Table manquante");

        IExternalEventListener externalListener = (IExternalEventListener) external
                .getAdapter(IExternalEventListener.class);

        List instances = new ArrayList();
        Connection cnx = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
        try {
            cnx = getConnection();

            StringBuffer sql = new StringBuffer(" select ");
            // n holds the column count and is used again in the row loop below, so the select list
            // and the attribute mapping walk the same columns.
            int n = table.getColumnCount();
            for (int i = 0; i < n; i++) {
                if (i > 0)
                    sql.append(",");
                sql.append(table.getColumnAt(i).getColumnName());
            }
            sql.append(" from ").append(table.getTableName());

            stm = cnx.prepareStatement(sql.toString());
            rs = stm.executeQuery();
            while (rs.next()) {
                ExternalInstance instance = external.newInstance();
                for (int i = 0; i < n; i++) {
                    Table.Column column = table.getColumnAt(i);
                    IDataTypeSQLHandler handler = DataTypeToolkit.getHandler(column.getDataType());
                    if (handler != null) {
                        String colName = column.getColumnName();
                        instance.setAttributeValue(colName, handler.handle(rs, colName));
                    }
                }
                // Each instance is announced to the listener, with event code 8, before it is
                // added to the list.
                if (externalListener != null)
                    externalListener.instanceLoaded(new ExternalEvent(external, 8, instance));
                instances.add(instance);
            }

        } catch (SQLException e) {
            throw new DataAccessException("Erreur lors de lecture d'un élément de type " + table.getLabel(), e);
        } finally {
            DbToolkit.clean(cnx, stm, rs);
        }

        return instances;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor#load(com.telroren.logipol.model.ExternalInstanceOID)
     */
    public ExternalInstance load(ExternalInstanceOID oid) throws DataAccessException, ExternalException {
        // Loads the single row whose key columns equal the key attributes of the oid; null is
        // returned when no row matches.
        External external = oid.getExternal();
        Table table = (Table) external.getAdapter(Table.class);
        if (table == null)
            throw new ExternalException("Description de la Table manquante");

        IExternalEventListener externalListener = (IExternalEventListener) external
                .getAdapter(IExternalEventListener.class);

        ExternalInstance instance = null;
        Connection cnx = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
        try {
            cnx = getConnection();

            StringBuffer sql = new StringBuffer(" select ");
            StringBuffer where = new StringBuffer();

            // n counts key columns while the where clause is built, so " and " is placed only
            // between conditions; columns ID (key), NAME, REGION (key) on table T give " select
            // ID,NAME,REGION from T where ID=? and REGION=?".
            int n = 0;
            int m = table.getColumnCount();
            for (int i = 0; i < m; i++) {
                if (i > 0)
                    sql.append(",");

                Table.Column column = table.getColumnAt(i);
                sql.append(column.getColumnName());

                if (column.isKey()) {
                    if (n > 0)
                        where.append(" and ");
                    where.append(column.getColumnName()).append("=?");
                    n++;
                }
            }
            sql.append(" from ").append(table.getTableName());
            sql.append(" where ").append(where.toString());

            stm = cnx.prepareStatement(sql.toString());
            // JDBC parameter indexes start at 1, and the key columns are visited in the same order
            // as in the where clause, so in the example ID is bound at 1 and REGION at 2.
            n = 1;
            for (int i = 0; i < m; i++) {
                Table.Column column = table.getColumnAt(i);
                if (column.isKey()) {
                    IAttribute attribute = oid.getAttribute(column.getColumnName());

                    IDataTypeSQLHandler handler = DataTypeToolkit.getHandler(column.getDataType());
                    // A key column with no handler cannot be bound, so the load fails with an
                    // ExternalException before the query runs.
                    if (handler == null)
                        throw new ExternalException("Type de données non supportée");
                    handler.handle(stm, n, attribute.getValue());
                    n++;
                }
            }

            rs = stm.executeQuery();
            // Only the first row is read; any further matching rows are ignored.
            if (rs.next()) {
                instance = external.newInstance();
                for (int i = 0; i < m; i++) {
                    Table.Column column = table.getColumnAt(i);
                    IDataTypeSQLHandler handler = DataTypeToolkit.getHandler(column.getDataType());
                    if (handler != null) {
                        String colName = column.getColumnName();
                        instance.setAttributeValue(colName, handler.handle(rs, colName));
                    }
                }
                if (externalListener != null)
                    externalListener.instanceLoaded(new ExternalEvent(external, 8, instance));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Erreur lors de lecture d'un élément de type " + table.getLabel(), e);
        } finally {
            DbToolkit.clean(cnx, stm, rs);
        }

        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor#insert(com.telroren.logipol.model.ExternalInstance)
     */
    public void insert(ExternalInstance instance) throws DataAccessException, ExternalException {

        // Inserts one row built from the instance's defined attributes, plus any GUID columns,
        // whose value is generated here when missing.
        External external = instance.getExternal();

        Table table = (Table) external.getAdapter(Table.class);
        if (table == null)
            throw new ExternalException("Description de la Table manquante");

        IExternalEventListener externalListener = (IExternalEventListener) external
                .getAdapter(IExternalEventListener.class);

        Connection cnx = null;
        PreparedStatement stm = null;
        // Holds a marker until the statement text exists, so the error line printed in the catch
        // block still has something to show if getConnection fails first.
        String sql = "???";
        try {
            cnx = getConnection();

            StringBuffer sb1 = new StringBuffer("insert into ");
            StringBuffer sb2 = new StringBuffer();

            sb1.append(table.getTableName()).append(" (");

            int n = 0;
            int size = table.getColumnCount();
            for (int i = 0; i < size; i++) {
                Table.Column column = table.getColumnAt(i);
                String colName = column.getColumnName();
                // A column is included when its attribute has a value, or when it is a GUID column
                // even without one; for columns ID (GUID, unset), NAME (set) and NOTE (unset) the
                // result is "insert into T (ID,NAME) values (?,?)".
                if (instance.getAttribute(colName).isValueDefined())// on ajoute que si la valeur est definie
                {
                    if (n > 0) {
                        sb1.append(",");
                        sb2.append(",");
                    }
                    n++;
                    sb1.append(colName);
                    sb2.append("?");
                } else if (column.isGUID()) {
                    if (n > 0) {
                        sb1.append(",");
                        sb2.append(",");
                    }
                    n++;
                    sb1.append(colName);
                    sb2.append("?");
                }
            }
            sb1.append(") values (").append(sb2.toString()).append(")");

            sql = sb1.toString();

            stm = cnx.prepareStatement(sql);
            // Binding walks the columns in the same order and with the same include test as the
            // loop above, so each parameter index lines up with its placeholder.
            n = 1;
            for (int i = 0; i < size; i++) {
                Table.Column column = table.getColumnAt(i);

                // The handler is looked up before the include test, so any column whose type has
                // no handler aborts the insert, even one that would not be written.
                IDataTypeSQLHandler handler = DataTypeToolkit.getHandler(column.getDataType());
                if (handler == null)
                    throw new ExternalException("Type de données non supportée");

                IAttribute attribute = instance.getAttribute(column.getColumnName());
                if (attribute.isValueDefined() || column.isGUID()) {
                    // The generated GUID is stored on the caller's instance, so after a successful
                    // insert the instance carries the key that was written.
                    if (column.isGUID() && !attribute.isValueDefined())
                        attribute.setValue(DbToolkit.getGuid());

                    if (attribute.isValueDefined())
                        handler.handle(stm, n, attribute.getValue());
                    else
                        handler.handle(stm, n, null);
                    n++;
                }
            }

            stm.execute();
            // With auto-commit off, the row is committed here, before the listener is notified.
            if (!cnx.getAutoCommit())
                cnx.commit();

            // The listener is notified with event code 40 only after the row has been committed.
            if (externalListener != null)
                externalListener.instanceLoaded(new ExternalEvent(external, 40, instance));

        } catch (SQLException e) {
            // Prints the statement text to standard error before rethrowing, since the wrapped
            // exception message names only the table label.
            System.err.println("ExternalBeanAccessor.insert(sql=" + sql + ")");
            throw new DataAccessException(
                    "Erreur lors de la sauvegarde d'un élément de type " + table.getLabel(), e);
        } finally {
            DbToolkit.clean(cnx, stm);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.model.bean.accessor.IExternalBeanAccessor#update(com.telroren.logipol.model.ExternalInstance)
     */
    public void update(ExternalInstance instance) throws DataAccessException, ExternalException {

        // Updates the row whose defined key attributes match, setting every non-key column whose
        // attribute has a value; attributes that are null or have no value are neither set nor
        // used as conditions.
        External external = instance.getExternal();

        Table table = (Table) external.getAdapter(Table.class);
        if (table == null)
            throw new ExternalException("Description de la Table manquante");

        IExternalEventListener externalListener = (IExternalEventListener) external
                .getAdapter(IExternalEventListener.class);

        Connection cnx = null;
        PreparedStatement stm = null;
        try {
            cnx = getConnection();

            StringBuffer sb = new StringBuffer("update ");
            sb.append(table.getTableName()).append(" set ");
            StringBuffer where = new StringBuffer();

            List updateColumns = new ArrayList(); // liste des colonnes modifiees
            List keys = new ArrayList(); // liste des cles primaires qui ne sont pas modifiees

            int size = table.getColumnCount(); // nombre de colonnes
            // k counts key conditions so that " and " is placed only between them; keys keeps
            // those columns in declaration order for binding later.
            int k = 0; // indice des cles primaires non modifiées
            for (int i = 0; i < size; i++) {
                Table.Column column = table.getColumnAt(i);
                String colName = column.getColumnName();

                IAttribute attribute = instance.getAttribute(colName);

                if ((attribute != null) && attribute.isValueDefined()) {
                    if (column.isKey()) {
                        keys.add(column);

                        if (k > 0)
                            where.append(" and ");
                        where.append(colName).append("=?");
                        k++;
                    } else {
                        // les colonnes BYTES sont placees en tete
                        if (column.getDataType() == DataType.BYTES)
                            updateColumns.add(0, column);
                        else
                            updateColumns.add(column);
                    }
                }
            }

            size = updateColumns.size(); // nombre de colonnes modifiées
            for (int i = 0; i < size; i++) {
                Table.Column column = (Table.Column) updateColumns.get(i);
                String colName = column.getColumnName();
                if (i > 0)
                    sb.append(",");
                sb.append(colName).append("=?");
            }
            sb.append(" where ").append(where.toString());

            String sql = sb.toString();

            stm = cnx.prepareStatement(sql);
            // The statement is wrapped so that its bound parameters can be printed to standard
            // error if execution fails.
            stm = new PreparedStatementDebug(stm);

            int m = updateColumns.size();
            for (int i = 0; i < m; i++) {
                Table.Column column = (Table.Column) updateColumns.get(i);
                IAttribute attribute = instance.getAttribute(column.getColumnName());
                IDataTypeSQLHandler handler = DataTypeToolkit.getHandler(column.getDataType());
                if (handler == null)
                    throw new ExternalException("Type de données non supportée");

                // SET values take indexes 1 to m in the order of updateColumns, matching the order
                // in which the set list was written.
                handler.handle(stm, i + 1, attribute.getValue());
            }
            for (int i = 0; i < keys.size(); i++) {
                Table.Column column = (Table.Column) keys.get(i);
                IAttribute attribute = instance.getAttribute(column.getColumnName());
                IDataTypeSQLHandler handler = DataTypeToolkit.getHandler(column.getDataType());
                if (handler == null)
                    throw new ExternalException("Type de données non supportée");

                // Key values follow the m SET values; in the example above, with m = 3, ID is
                // bound at index 4.
                handler.handle(stm, i + m + 1, attribute.getValue());
            }
            try {
                stm.execute();
            } catch (SQLException sqle) {
                System.err.println("ExternalBeanAccessor.update(sql=" + sql + ")");
                ((PreparedStatementDebug) stm).dumpParameters(System.err);
                throw sqle;
            }
            if (!cnx.getAutoCommit())
                cnx.commit();

            // Like insert, the listener gets event code 40 after the commit.
            if (externalListener != null)
                externalListener.instanceLoaded(new ExternalEvent(external, 40, instance));

        } catch (SQLException e) {
            throw new DataAccessException("Erreur lors de la mise à jour de l'élément de type " + table.getLabel(), e);
        } finally {
            DbToolkit.clean(cnx, stm);
        }
    }

    /**
     * Deletes the row whose key columns equal the root object's attributes; unlike update, every
     * key column is used, whether or not its attribute has a value.
     */
    public void delete(ExternalRootObject rootObject) throws DataAccessException, ExternalException {
        External external = rootObject.getExternal();

        Table table = (Table) external.getAdapter(Table.class);
        if (table == null)
            throw new ExternalException("Description de la Table manquante");

        IExternalEventListener externalListener = (IExternalEventListener) external
                .getAdapter(IExternalEventListener.class);

        Connection cnx = null;
        PreparedStatement stm = null;
        try {
            cnx = getConnection();

            StringBuffer sql = new StringBuffer("delete from ");
            sql.append(table.getTableName()).append(" where ");

            // n counts key conditions for the " and " separator and is then reset to 1 to serve as
            // the JDBC parameter index, so the binding loop follows the where clause's column
            // order.
            int n = 0;
            int m = table.getColumnCount();
            for (int i = 0; i < m; i++) {
                Table.Column column = table.getColumnAt(i);
                if (column.isKey()) {
                    if (n > 0)
                        sql.append(" and ");
                    sql.append(column.getColumnName()).append("=?");
                    n++;
                }
            }

            stm = cnx.prepareStatement(sql.toString());

            // ajout des parametres
            n = 1;
            for (int i = 0; i < m; i++) {
                Table.Column column = table.getColumnAt(i);
                if (column.isKey()) {
                    IDataTypeSQLHandler handler = DataTypeToolkit.getHandler(column.getDataType());
                    if (handler == null)
                        throw new ExternalException("Type de données non supportée");

                    // The value is read from the root object's attribute of the same column name;
                    // handlers are looked up only for key columns, so non-key types do not affect
                    // the delete.
                    handler.handle(stm, n, rootObject.getAttribute(column.getColumnName()).getValue());
                    n++;
                }
            }
            stm.execute();
            if (!cnx.getAutoCommit())
                cnx.commit();

            // After the commit, the listener is notified with event code 4 and the deleted root
            // object.
            if (externalListener != null)
                externalListener.instanceLoaded(new ExternalEvent(external, 4, rootObject));

        } catch (SQLException e) {
            throw new DataAccessException("Erreur lors de lecture d'un élément de type " + table.getLabel(), e);
        } finally {
            DbToolkit.clean(cnx, stm);
        }
    }
}
