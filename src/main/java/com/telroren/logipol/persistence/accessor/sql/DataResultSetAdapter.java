/*
 * Wraps an IDataResultSet in a row-cached proxy and turns its current row into JDBC statement
 * parameters for inserting, updating or counting that row in the table named by the first column's
 * metadata. Each create...SQLQuery method builds SQL text with one '?' per bound column. The
 * matching fill...Statement method binds the current row's values into a PreparedStatement in
 * exactly that placeholder order. Binding is done by per-column filler objects, chosen by column
 * type in createFiller, which read values back through this proxy's getters at a stored column
 * position. Filler arrays are built on the first fill call and then reused, so the metadata is
 * expected to stay fixed for the adapter's lifetime.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DataResultSetProxy;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.IDataResultSetMetaData;
import com.telroren.logipol.persistence.accessor.sql.query.IStatementFiller;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerBinary;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerBoolean;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerByte;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerByteArray;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerDate;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerDouble;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerFloat;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerInt;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerLong;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerShort;
import com.telroren.logipol.persistence.accessor.sql.query.StatementFillerString;
import com.telroren.orm.sql.IDialect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataResultSetAdapter extends DataResultSetProxy
{

    /**
     * Package-private, so only code in this package can create adapters; row caching is switched
     * on before any query is built or filler used.
     */
    DataResultSetAdapter(IDataResultSet dataResultset) throws DataAccessException
    {
        super(dataResultset);
        setRowCached(true);
    }
    
    /**
     * Built lazily by fillInsertStatement, one filler per column in column order; null until the
     * first call.
     */
    IStatementFiller[] insertFillers;    
    
    /**
     * Lists every column in metadata order, so for columns a and b of table T the result is
     * "insert into T (a,b) values (?,?)"; fillInsertStatement binds parameters in that same order.
     */
    public String createInsertSQLQuery() throws DataAccessException
    {
        IDataResultSetMetaData meta = getMetaData();
        String tableName = meta.getTableName(1);
        StringBuffer buff1 = new StringBuffer();
        StringBuffer buff2 = new StringBuffer();
        for (int i=0; i < meta.getColumnCount(); i++)
        {
            if (i > 0)
            {
                buff1.append(',');
                buff2.append(',');
            }
            buff1.append(meta.getColumnName(i+1));
            buff2.append('?');
        }
        StringBuffer buff = new StringBuffer();
        buff.append("insert into ").append(tableName);
        buff.append(" (").append(buff1).append(") values (").append(buff2).append(')');
        return buff.toString();
    }
    
    public void fillInsertStatement(PreparedStatement pStatement, IDialect dialect) throws SQLException, DataAccessException
    {
        // Fillers depend only on column types and positions, so they are built once and reused on
        // every later call.
        if (insertFillers == null)
        {            
            IDataResultSetMetaData meta = getMetaData();
            IStatementFiller[] fillers = new IStatementFiller[meta.getColumnCount()];
            for (int i = 0; i < meta.getColumnCount(); i++)
            {
                fillers[i] = createFiller(meta.getColumnType(i+1), i+1);
            }
            insertFillers = fillers;
        }
        IDataResultSetMetaData meta = getMetaData();
        for (int i=0; i<insertFillers.length; i++)
        {
            // Parameter i+1 is bound from column i+1, matching the one-to-one column order of the
            // insert query.
            insertFillers[i].fillStatement(i+1, pStatement, dialect);
        }
    }

    /**
     * Splits columns by Column.isPrimaryKey: non-key columns go into the set clause joined by ", "
     * and key columns into the where clause joined by " and ". For columns id (key), name and age
     * of table T the result is "update T set name=?, age=? where id=?".
     */
    public String createUpdateSQLQuery() throws DataAccessException
    {
        IDataResultSetMetaData meta = getMetaData();
        String tableName = meta.getTableName(1);
        StringBuffer buff1 = new StringBuffer();
        StringBuffer buff2 = new StringBuffer();
        int k = 0;
        int p = 0;
        for (int i=0; i < meta.getColumnCount(); i++)
        {
            // The cast requires the metadata's getAdapter to return a Column for every index.
            Column adapter = (Column) meta.getAdapter(i+1, Column.class);
            if (adapter.isPrimaryKey())
            {
                if (p > 0)
                {
                    buff2.append(" and ");
                }
                buff2.append(meta.getColumnName(i+1)).append("=?");
                p++;
            }
            else
            {
                if (k > 0)
                {
                    buff1.append(", ");
                }
                buff1.append(meta.getColumnName(i+1)).append("=?");
                k++;
            }            
        }
        StringBuffer buff = new StringBuffer();
        buff.append("update ").append(tableName);
        buff.append(" set ").append(buff1).append(" where ").append(buff2);
        return buff.toString();
    }

    public void fillUpdateStatement(PreparedStatement pStatement, IDialect dialect) throws SQLException, DataAccessException
    {
        // Built once, in the same order as createUpdateSQLQuery, so that parameter numbers line up
        // with the set and where placeholders.
        if (updateFillers == null)
        {            
            IDataResultSetMetaData meta = getMetaData();
            IStatementFiller[] fillers = new IStatementFiller[meta.getColumnCount()];
            int k = 0;
            int p = 0;
            List noPkFillers = new ArrayList();
            List pkFillers = new ArrayList();
            for (int i = 0; i < meta.getColumnCount(); i++)
            {
                Column adapter = (Column) meta.getAdapter(i+1, Column.class);
                if (adapter.isPrimaryKey())
                {
                    pkFillers.add(createFiller(meta.getColumnType(i+1), i+1));
                }
                else
                {
                    noPkFillers.add(createFiller(meta.getColumnType(i+1), i+1));
                }                
            }
            // Appending the key fillers after the non-key ones reproduces the query's placeholder
            // order; in the id/name/age example, name binds to parameter 1, age to 2 and id to 3.
            noPkFillers.addAll(pkFillers);
            // Together the two lists hold one filler per column, so they fill the array sized to
            // the column count exactly.
            noPkFillers.toArray(fillers);
            updateFillers = fillers;
        }
        for (int i=0; i<updateFillers.length; i++)
        {
            updateFillers[i].fillStatement(i+1, pStatement, dialect);
        }
    }

    /**
     * Cache for fillExistsStatement, holding fillers for key columns only.
     */
    IStatementFiller[] existsFillers;    
    /**
     * Cache for fillUpdateStatement, ordered non-key columns first, then key columns.
     */
    IStatementFiller[] updateFillers;    

    /**
     * Builds a row count restricted by every key column; for key columns id and ver of table T
     * this gives "select count(*) from T where id=? and ver=?".
     */
    public String createExistsSQLQuery() throws DataAccessException
    {
        IDataResultSetMetaData meta = getMetaData();
        String tableName = meta.getTableName(1);
        StringBuffer buff2 = new StringBuffer();
        int p = 0;
        for (int i=0; i < meta.getColumnCount(); i++)
        {
            Column adapter = (Column) meta.getAdapter(i+1, Column.class);
            if (adapter.isPrimaryKey())
            {
                if (p > 0)
                {
                    buff2.append(" and ");
                }
                buff2.append(meta.getColumnName(i+1)).append("=?");
                p++;
            }
        }
        StringBuffer buff = new StringBuffer();
        buff.append("select count(*) from ").append(tableName);
        buff.append(" where ").append(buff2);
        return buff.toString();
    }

    
    public void fillExistsStatement(PreparedStatement pStatement, IDialect dialect) throws SQLException, DataAccessException
    {
        // Only key columns get fillers, in metadata order, matching the where clause of
        // createExistsSQLQuery.
        if (existsFillers == null)
        {            
            IDataResultSetMetaData meta = getMetaData();
            List fillers = new ArrayList();
            for (int i = 0; i < meta.getColumnCount(); i++)
            {
                Column adapter = (Column) meta.getAdapter(i+1, Column.class);
                if (adapter.isPrimaryKey())
                {
                    fillers.add(createFiller(meta.getColumnType(i+1), i+1));
                }
            }
            IStatementFiller[] fillersArray = new IStatementFiller[fillers.size()];
            fillers.toArray(fillersArray);
            fillers.clear();
            existsFillers = fillersArray;
        }
        for (int i=0; i<existsFillers.length; i++)
        {
            existsFillers[i].fillStatement(i+1, pStatement, dialect);
        }
    }


    /**
     * Wraps the 1-based column index in a fixed FInt, so the type-specific filler always reads the
     * same column.
     */
    protected IStatementFiller createFiller(DataType type, int index)
    {
        return createFiller(type, new FInt(index));
    }
    
    /**
     * Immutable Int holding a fixed column position.
     */
    private final class FInt implements Int
    {
        final int value;
        FInt(int value)
        {
            this.value = value;
        }
        public final int getValue() { return value; }
    }
    
    /**
     * Indirection through which each filler looks up its column position at the moment it reads a
     * value, instead of holding a plain int.
     */
    private interface Int { int getValue(); }
    
    /**
     * Mutable Int: a filler built with it reads whichever position was last set through setValue.
     */
    private class MInt implements Int
    {
        int value;

        public int getValue()
        {
            return value;
        }

        public void setValue(int value)
        {
            this.value = value;
        }
    }
    
    
    
    
    
    /**
     * Picks the filler class by comparing the type against each supported DataType in turn. CHAR
     * columns get CharFiller and are therefore bound as strings. Any type not listed returns null.
     */
    protected IStatementFiller createFiller(DataType type, Int index)
    {
        if (type.equals(DataType.BOOLEAN))
        {
            return new BooleanFiller(index);
        }
        if (type.equals(DataType.BYTE))
        {
            return new ByteFiller(index);
        }
        if (type.equals(DataType.BYTE_ARRAY))
        {
            return new ByteArrayFiller(index);
        }
        if (type.equals(DataType.BINARY))
        {
            return new BinaryFiller(index);
        }
        if (type.equals(DataType.CHAR))
        {
            return new CharFiller(index);
        }
        if (type.equals(DataType.DATE))
        {
            return new DateFiller(index);
        }
        if (type.equals(DataType.DOUBLE))
        {
            return new DoubleFiller(index);
        }
        if (type.equals(DataType.FLOAT))
        {
            return new FloatFiller(index);
        }
        if (type.equals(DataType.INT))
        {
            return new IntFiller(index);
        }
        if (type.equals(DataType.LONG))
        {
            return new LongFiller(index);
        }
        if (type.equals(DataType.SHORT))
        {
            return new ShortFiller(index);
        }
        if (type.equals(DataType.STRING))
        {
            return new StringFiller(index);
        }
        return null;
    }
    
    /**
     * Binds a binary column by first copying its whole stream into memory, so that the exact
     * length is known when the stream is handed to the statement.
     */
    class BinaryFiller extends StatementFillerBinary
    {
        Int pos;
        public BinaryFiller(Int pos)
        {
            this.pos = pos;
        }
        /**
         * getLength and getValue return what preFillStatement cached; they are meaningful only
         * after it has run and until postFillStatement clears it.
         */
        public int getLength()
        {
            return cacheLength;
        }
        public InputStream getValue()
        {
            return cacheInputStream;
        }
        /**
         * Closes the cached in-memory stream and resets the cache once the statement is filled; a
         * close failure is only printed, not rethrown.
         */
        protected void postFillStatement(IDialect dialect) throws SQLException, DataAccessException
        {            
            super.postFillStatement(dialect);
            try
            {
                if (cacheInputStream != null)
                {
                    cacheInputStream.close();
                }
                cacheInputStream = null;
                cacheLength = 0;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        int cacheLength;
        InputStream cacheInputStream;
        /**
         * Reads the column's stream to its end in 1024-byte chunks (2500 bytes arrive as 1024,
         * 1024 and 452). It then caches a ByteArrayInputStream over the copy, with its available()
         * count as the length.
         */
        protected void preFillStatement(IDialect dialect) throws SQLException, DataAccessException
        {
            super.preFillStatement(dialect);
            final byte[] buff = new byte[1024];
            int read;
            ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
            InputStream inputStream = null;
            try
            {
                inputStream = getBinaryStream(pos.getValue());
                // A null stream is cached as a null value with length 0, and nothing is read.
                if (inputStream == null)
                {
                    cacheInputStream = null;
                    cacheLength = 0;
                    return;
                }
                // read returns -1 at the end of the stream, which ends the loop.
                while ((read = inputStream.read(buff)) > 0)
                {
                    bufferStream.write(buff, 0, read);
                }
                cacheInputStream = new ByteArrayInputStream(bufferStream.toByteArray());                
                cacheLength = cacheInputStream.available();
            }
            catch (IOException e)
            {
                // A read failure aborts the fill as DataAccessException; the source stream is
                // still closed in the finally block.
                throw new DataAccessException(e);
            }
            finally
            {
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    inputStream = null;
                }
            }
        }
    }
    
    class ByteArrayFiller extends StatementFillerByteArray
    {
        Int pos;
        public ByteArrayFiller(Int pos)
        {
            this.pos = pos;
        }
        /**
         * Reads the current row's value through the proxy getter at this filler's column position;
         * the other typed fillers below follow the same pattern, each with its own getter.
         */
        public byte[] getValue() throws SQLException, DataAccessException
        {
            return getBytes(pos.getValue());
        }
    }
    
    class DateFiller extends StatementFillerDate
    {
        Int pos;
        public DateFiller(Int pos)
        {
            this.pos = pos;
        }
        public Date getValue() throws SQLException, DataAccessException
        {
            return getDate(pos.getValue());
        }
    }
    
    class FloatFiller extends StatementFillerFloat
    {
        Int pos;
        public FloatFiller(Int pos)
        {
            this.pos = pos;
        }
        public float getValue() throws SQLException, DataAccessException
        {
            return getFloat(pos.getValue());
        }
    }
    
    class DoubleFiller extends StatementFillerDouble
    {
        Int pos;
        public DoubleFiller(Int pos)
        {
            this.pos = pos;
        }
        public double getValue() throws SQLException, DataAccessException
        {
            return getDouble(pos.getValue());
        }
    }

    /**
     * CHAR columns need no separate handling: they reuse StringFiller and are read with getString.
     */
    class CharFiller extends StringFiller
    {
        public CharFiller(Int index)
        {
            super(index);
        }
    }

    class StringFiller extends StatementFillerString
    {
        Int pos;
        public StringFiller(Int pos)
        {
            this.pos = pos;
        }
        /**
         * The dialect argument is not consulted; the value comes straight from getString.
         */
        public String getValue(IDialect dialect) throws SQLException, DataAccessException
        {
            return getString(pos.getValue());
        }
    }

    class LongFiller extends StatementFillerLong
    {
        Int pos;
        public LongFiller(Int pos)
        {
            this.pos = pos;
        }
        public long getValue() throws SQLException, DataAccessException
        {
            return getLong(pos.getValue());
        }
    }

    class ShortFiller extends StatementFillerShort
    {
        Int pos;
        public ShortFiller(Int pos)
        {
            this.pos = pos;
        }
        public short getValue() throws SQLException, DataAccessException
        {
            return getShort(pos.getValue());
        }
    }
    
    class ByteFiller extends StatementFillerByte
    {
        Int pos;
        public ByteFiller(Int pos)
        {
            this.pos = pos;
        }
        public byte getValue() throws SQLException, DataAccessException
        {
            return getByte(pos.getValue());
        }
    }

    class BooleanFiller extends StatementFillerBoolean
    {
        Int pos;
        public BooleanFiller(Int pos)
        {
            this.pos = pos;
        }
        public boolean getValue() throws SQLException, DataAccessException
        {
            return getBoolean(pos.getValue());
        }
    }

    class IntFiller extends StatementFillerInt
    {
        Int pos;
        public IntFiller(Int pos)
        {
            this.pos = pos;
        }

        public int getValue() throws SQLException, DataAccessException
        {
            return getInt(pos.getValue());
        }
    }

}
