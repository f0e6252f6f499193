/*
 * Renders a SELECT from returned columns, an optional criteria tree and optional order by and
 * group by lists, and binds the criteria parameters. Each table gets a one-letter alias when a
 * column of it is first rendered in the select list. A dialect proxy, created once and kept,
 * passes these aliases to ColumnCriteria so the where clause matches the FROM list, which is the
 * sorted set of tables of returned and criteria columns. Aliases persist on the instance, so
 * rendering again reuses the same letters.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.persistence.accessor.sql.ISQLQuery;
import com.telroren.orm.sql.DialectProxy;
import com.telroren.orm.sql.IDialect;
import com.telroren.util.DbToolkit;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SelectQuery implements ISQLQuery
{
    String rawSql;
    Column[] columns;
    IQueryItem criteria;
    /**
     * Maps table name to alias; it is filled only by getOrCreateAlias while the select list is
     * rendered.
     */
    Map tableAliasMap = new HashMap();
    DialectProxy proxy;
    /**
     * The next alias character code. 65 is 'A', so tables get A, B, C in the order they are first
     * rendered.
     */
    int count = 65;
    OrderBy[] orders;
    OrderBy[] groupBy;
    
    private String nextAlias() {
        // Post-increment returns the current letter and advances for the next table.
        return String.valueOf((char)(count++));
    }
    
    SelectQuery(Column[] cols) {
        this(cols, null, (OrderBy[])null, (OrderBy[])null);
    }
    
    SelectQuery(Column[] cols, IQueryItem criteria) {
        this(cols, criteria, (OrderBy[])null,(OrderBy[])null);
    }

    SelectQuery(Column[] cols, IQueryItem criteria, OrderBy[] orderBy, OrderBy[] groupBy) {
        this.columns = cols;
        this.criteria = criteria;
        this.orders = orderBy;
        this.groupBy = groupBy;
    }
    
    SelectQuery(String sql) {
        this(sql, (IQueryItem)null);
    }

    SelectQuery(String sql, IQueryItem criteria) {
        // Raw SQL replaces the select list, so no columns are recorded and rendering assigns no
        // aliases.
        this(new Column[]{}, criteria);
        this.rawSql = sql;
    }
    
    public String getOrCreateAlias(String table)
    {
        String alias = (String)tableAliasMap.get(table);
        if (alias == null) {
            tableAliasMap.put(table, alias = nextAlias());
        }
        
        return alias;
    }

    public String getAlias(String table) {
        return (String)tableAliasMap.get(table);
    }

    private DialectProxy getDialect(IDialect dialect) {
        // The proxy wraps the first dialect passed in and is reused for every later call, whatever
        // dialect those calls pass.
        if (proxy == null)  {
            proxy = new DialectProxy(dialect) {
                public String getTableAlias(String table) 
                {
                    // Assigned aliases come first; a table without one falls back to the wrapped
                    // dialect, matching the FROM entries that carry no alias.
                    String alias = (String)tableAliasMap.get(table);
                    if (alias == null) {
                        alias = super.getTableAlias(table);
                    }
                    return alias;
                }
            };
        }
        return proxy;
    }
    
    public IQueryItem getCriteria() {
        return criteria;
    }
    
    public Column[] getReturnedColumns() {
        return columns;
    }
    
    public Column[] getUsedColumns() {
        if (criteria != null) {
            // Returned columns come first, then criteria columns; duplicates are kept.
            return QueryUtil.merge(columns, criteria.getColumns());         
        } else {
            return columns;
        }
    }
    
    public String getSQL(IDialect dialect) {
        return getSQL(false, dialect);
    }
    
    public String getSQLCount(IDialect dialect) {
        return getSQL(true, dialect);
    }
    
    protected String getSQL(boolean count, IDialect dialect)
    {
        // From here on, the proxy stands in for the caller's dialect, in both the vendor check and
        // the where clause.
        dialect = getDialect(dialect);
        
        // A TreeSet sorts table names and drops duplicates, so a table used in both the select
        // list and the criteria appears once in FROM.
        Set tables = new TreeSet();
        fillTableList(columns,tables);
		
		boolean group = groupBy != null && groupBy.length > 0;
        
        if (criteria != null) {
            Column[] critCols = QueryUtil.notNull(criteria.getColumns());
            fillTableList(critCols, tables);
        }
        
        StringBuffer sb = new StringBuffer("select ");
        
        // Count mode skips the select list, so on a first call no aliases exist and FROM lists
        // bare table names.
        if (count) {
            sb.append("count(*)");
        } else {
            if (rawSql != null) {
                sb.append(rawSql);
            } else {
                for(int i = 0; i < columns.length; ++i) {
                    // Aliases are assigned here, in column order, before FROM is written, so FROM
                    // can attach them. Example: columns from ORDERS then CLIENT give ORDERS A and
                    // CLIENT B, and FROM reads "CLIENT B,ORDERS A".
                    String table = getOrCreateAlias(columns[i].getTableName());
                    String column = columns[i].getColumnName();

                    if (i > 0) {
						sb.append(",");
					}
					
					// For Access with grouping, each column is wrapped in last() and renamed
					// back to its own name.
					if (group && (DbToolkit.DATABASE_ACCESS == dialect.getVendor())) {
						sb.append("last(");
					}
					
					sb.append(table).append(".");
					sb.append(column);
					
					if (group && (DbToolkit.DATABASE_ACCESS == dialect.getVendor())) {
						sb.append(") as ").append(column);
					}
                }
            }
        }
        
        sb.append(" from ");
        
        boolean virg = false;
        for (Iterator it = tables.iterator(); it.hasNext();)
        {
            // virg records that a table has been written, so commas go only between entries.
            if (virg) {
                sb.append(",");
            } else {
                virg = true;
            }
            
            String table = (String) it.next();
            sb.append(table);
            
            // Tables seen only in the criteria have no alias, which matches the proxy's fallback
            // for them in the where clause.
            String alias = getAlias(table);
            if (alias != null) {
                sb.append(" ").append(alias);
            }
        }
        
        if (criteria != null) 
        {
            // The criteria render with the proxy, so ColumnCriteria picks up the aliases from the
            // map.
            sb.append(" where ").append(criteria.getSQL(dialect));
        }
        
        if (!count) 
        {
            // Marks the end of the where clause; any order by text written after this point is
            // moved later.
            int orderStart = sb.length();
            if ((orders != null) && (orders.length > 0)) {
                sb.append(" order by ");
                for (int i = 0; i < orders.length; i++) {
                    if (i > 0) {
						sb.append(',');
					}
					
                    OrderBy o = orders[i];
                    String table = o.column.getTableName();
                    String column = o.column.getColumnName();
                    // Entries get an alias prefix only if their table already has one; otherwise
                    // the bare column name is written.
                    String alias = getAlias(table);
                    if (alias != null) {
						sb.append(alias).append('.');
					}
					
                    sb.append(column);
                    // Any mode other than 1 renders as descending, e.g. "A.NAME desc ,B.ID".
                    if (!o.isAscending()) {
						sb.append(" desc ");
					}
                }
            }
			
			// Group by must come before order by, so the order by text is appended afterwards.
			String orderSql = sb.substring(orderStart);
			// Truncating removes the order by text from the buffer; when there is none, orderSql
			// is empty and nothing changes.
			sb.setLength(orderStart);
			if (group) {
				sb.append(" group by ");
				for (int i = 0; i < groupBy.length; i++) {
                    if (i > 0) {
						sb.append(',');
					}
					
                    // Group by entries use only the column; their mode is not read.
                    OrderBy o = groupBy[i];
                    String table = o.column.getTableName();
                    String column = o.column.getColumnName();
                    String alias = getAlias(table);
                    if (alias != null) {
						sb.append(alias).append('.');
					}
					
                    sb.append(column);
                }
            }
            sb.append(orderSql);
        }
        
        return sb.toString();
    }
    
    private void fillTableList(Column[] cols, Set tables)
    {
        // Requires a non-null array, so the returned columns must be non-null, while criteria
        // columns pass through notNull first.
        for (int i = 0; i < cols.length; i++) 
        {
            String table = cols[i].getTableName();
            tables.add(table);
        }
    }

    public void prepareStatment(PreparedStatement stmt, IDialect dialect) 
    	throws SQLException
    {
            if (criteria != null) {
                    // Binds from JDBC index 1, the first placeholder in the statement, with
                    // criteria offsets counting on from there.
                    criteria.fillStatement(1, stmt, dialect);
            }
    }
}
