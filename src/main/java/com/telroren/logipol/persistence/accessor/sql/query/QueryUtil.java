/*
 * Static helpers for building and checking queries: merging column arrays, factories for
 * SelectQuery and ValueCriteria literals, and checks that a result set's columns match an expected
 * table or column set. Merge returns an input array itself when the other is empty, and the
 * assertions throw DataAccessException at the first mismatch.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.IDataResultSetMetaData;
import com.telroren.logipol.persistence.accessor.sql.ISQLQuery;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class QueryUtil
{
	/**
	 * A shared zero-length array, returned for null or empty inputs so callers can loop without
	 * null checks.
	 */
	public static final Column[] EMPTY = new Column[0];
	
	public static Column[] notNull(Column[] cols) 
	{
		return (cols == null) ? EMPTY : cols;
	}
	
	public static Column[] merge(Column[] col1, Column[] col2) 
	{
		
		Column[] result;
		
		// If one side is null or empty, the other array itself is returned rather than a copy.
		// Only two non-empty arrays cause an allocation: lengths 2 and 3 give a new array of 5,
		// with col1 at indexes 0-1 and col2 at 2-4.
		if ((col1 == null) || (col1.length ==0)) 
		{
			if ((col2 == null) || (col2.length == 0)) {
				result = EMPTY;
			} else {
				result = col2;
			}
		} 
		else if ((col2 == null) || (col2.length == 0)) 
		{
			result = col1;
		} 
		else
		{
			result = new Column[col1.length + col2.length];
			System.arraycopy(col1, 0, result, 0, col1.length);
			System.arraycopy(col2, 0, result, col1.length, col2.length);
		}
		
		return result;
	}
	
    /**
     * Each shorter overload passes null for the criteria, order and group lists it omits, and
     * SelectQuery treats null as absent.
     */
    static public ISQLQuery createSelectQuery(Column[] cols) {
        return createSelectQuery(cols, null, (OrderBy[])null, (OrderBy[])null);
    }
    
    static public ISQLQuery createSelectQuery(Column[] cols, OrderBy[] orderBy) {
        return createSelectQuery(cols, null, orderBy, (OrderBy[])null);
    }
    
    static public ISQLQuery createSelectQuery(Column[] cols, IQueryItem criteria) {
        return createSelectQuery(cols, criteria, (OrderBy[])null, (OrderBy[])null);
    }
    
    static public ISQLQuery createSelectQuery(Column[] cols, IQueryItem criteria, OrderBy[] orderBy, OrderBy[] groupBy)
    {
        // The returned query keeps table aliases and its dialect proxy between calls, so one
        // instance renders the same way on each call.
        return new SelectQuery(cols, criteria, orderBy, groupBy);
    }
    
	//----------------------------------------------------------------------
	
	public static void assertTable(IDataResultSet result, String table)
			throws DataAccessException
	{
		assertTable(result.getMetaData(), table);
	}

	public static void assertTable(IDataResultSetMetaData meta, String table)
			throws DataAccessException
	{
		// Metadata columns are 1-based, hence i + 1, while the message reports the 0-based i. A
		// result with no columns passes, and a null table throws NullPointerException once there
		// is a column.
		for (int i = 0; i < meta.getColumnCount(); ++i) {
			if (!table.equalsIgnoreCase(meta.getTableName(i + 1))) {
				throw new DataAccessException("Table invalide pour la colonne #" + i);
			}
		}
	}
	
    public static void assertSameTable(Column[] colls, String table) 
        throws DataAccessException 
    {
        // Every column must share the first column's table name, compared through
        // UtilToolkit.equalsIgnoreCase. The table argument is used only as the exception message.
        // Empty and single-element arrays pass.
        String tableRef = null;
        for (int i = 0; i < colls.length; i++)
        {
            if (i == 0) {
                tableRef = colls[i].getTableName();
            } else {
                if (!UtilToolkit.equalsIgnoreCase(tableRef, colls[i].getTableName()))
                {
                    throw new DataAccessException(table);
                }
            }
        }
    }

    public static void assertColumns(IDataResultSet result, Column[] cols) 
        throws DataAccessException
    {
        assertColumns(result.getMetaData(), cols);
    }
    
	@SuppressWarnings("unchecked")
    public static void assertColumns(IDataResultSetMetaData meta, Column[] colls)
			throws DataAccessException 
	{
		// Expected columns are keyed by upper-cased "TABLE#COLUMN", so two expected columns with
		// the same key collapse into one entry. Each result column removes its key, so a column
		// that is absent, or repeated after its first match, throws. Any key left over is an
		// expected column the result lacks.
		Map cols = new HashMap();
		try {
			// Chargement des colonnes
			for (int i = 0; i < colls.length; ++i) {
				cols.put(createColumnKey(colls[i]), colls[i]);
			}

			// MàJ des colonnes référencées
			for (int i = 1; i <= meta.getColumnCount(); ++i)
			{
				Column col = (Column)cols.remove(createColumnKey(meta.getTableName(i), meta.getColumnName(i)));
				if (col == null) {
					throw new DataAccessException("Colonne introuvable #" + i
							+ " dans les colonnes de destinations");
				}
			}

			// Vérification
			if (cols.size() > 0) {
				throw new DataAccessException(cols.size() + ""
						+ "Valeur(s) non définie(s) en destination");
			}
		} finally {
			cols.clear();
			cols = null;
		}
	}
    
    private static String createColumnKey(Column col)
    {
    	return createColumnKey(col.getTableName(), col.getColumnName());
    }

    private static String createColumnKey(String table, String column)
    {
    	// Example: table "orders" and column "id" give "ORDERS#ID"; upper-casing makes the match
    	// case-insensitive, and a null name throws NullPointerException.
    	return new StringBuffer().append(table.toUpperCase()).append('#').append(column.toUpperCase()).toString();
    }
    
    //--------------------------------------------------------------
	static public IQueryItem createLiteral(int v)
	{
		// Each literal factory creates a new ValueCriteria and passes the value to its matching
		// setValue overload.
		ValueCriteria vc = new ValueCriteria();
		vc.setValue(v);
		return vc;
	}

	static public IQueryItem createLiteral(long v)
	{
		ValueCriteria vc = new ValueCriteria();
		vc.setValue(v);
		return vc;
	}

	static public IQueryItem createLiteral(String v)
	{
		ValueCriteria vc = new ValueCriteria();
		vc.setValue(v);
		return vc;
	}

	static public IQueryItem createLiteral(String v, int length)
	{
		ValueCriteria vc = new ValueCriteria();
		// The length is passed along with the string to the two-argument setValue.
		vc.setValue(v, length);
		return vc;
	}

	static public IQueryItem createLiteral(Date v)
	{
		ValueCriteria vc = new ValueCriteria();
		vc.setValue(v);
		return vc;
	}

	static public IQueryItem createLiteral(boolean v)
	{
		ValueCriteria vc = new ValueCriteria();
		vc.setValue(v);
		return vc;
	}
}
