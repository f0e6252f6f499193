/*
 * Collects JDBC helper routines: closing result sets, statements and connections, checking whether
 * a table exists, computing a next numeric id, converting objects to and from Java serialization
 * streams, converting between dates, timestamps and millisecond values, and building hexadecimal
 * ids. getDatabaseVendor maps a connection's product name to a vendor code, and that code turns
 * generic requests into SQL text. getSqlFunction returns a function name or wildcard, while
 * getSqlExpression picks a Dialect through getDialect and asks it to wrap a column expression.
 * Each Dialect is built on first request and kept in a static field, so later lookups share one
 * instance. The close, table, stream and vendor helpers log failures to the LOGGER_NAME logger and
 * return null, false or a default, whereas nextId and getSqlExpression throw.
 */
package com.telroren.util;

import com.telroren.logipol.core.util.UUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

// CHECKSTYLE:OFF
public abstract class DbToolkit {

    /**
     * FUNCTION_* codes are the genericFunction argument of getSqlFunction; any other value makes
     * it return null.
     */
    public final static int FUNCTION_JOKER = 0;
    public final static int FUNCTION_UPPERCASE = 1;

    /**
     * EXPRESSION_* codes select which Dialect method getSqlExpression calls; 101 and 102 both go
     * to upperCase and differ only in the longVarChar flag passed.
     */
    public final static int EXPRESSION_STRING_TO_INT = 1;
    public final static int EXPRESSION_INT_TO_STRING = 2;
    public final static int EXPRESSION_DATE_TO_YEAR = 3;
    public final static int EXPRESSION_DATE_TO_MONTH = 4;
    public final static int EXPRESSION_DATE_TO_DAY_OF_MONTH = 5;
    public final static int EXPRESSION_DATE_TO_HOUR_OF_DAY = 6;
    public final static int EXPRESSION_DATE_TO_MINUTE = 7;
    public final static int EXPRESSION_UPPERCASE = 101;
    public final static int EXPRESSION_UPPERCASE_LONGTEXT = 102;

    /**
     * Vendor codes produced by getDatabaseVendor and accepted by getDialect and getSqlFunction;
     * DATABASE_UNKNOWN is what getDatabaseVendor returns when no product name test matches or
     * metadata cannot be read.
     */
    public static final int DATABASE_UNKNOWN = -1;
    public static final int DATABASE_ACCESS = 0;
    public static final int DATABASE_MYSQL = 1;
    public static final int DATABASE_ORACLE = 2;
    public static final int DATABASE_DB2 = 3;
    public static final int DATABASE_SQLSERVER = 4;

    /**
     * Name of the java.util.logging logger that every helper here writes its warnings and errors
     * to.
     */
    public static final String LOGGER_NAME = "com.telroren";

    /**
     * Each method takes SQL expression text, usually a column name, and returns it wrapped in one
     * vendor's syntax; a null return means the vendor has no mapping, which getSqlExpression turns
     * into an IllegalArgumentException.
     */
    public interface Dialect {
        String upperCase(String expr, boolean longVarChar);

        String stringToInt(String expr);

        String intToString(String expr);

        String dateToYear(String expr);

        String dateToMonth(String expr);

        String dateToDayOfMonth(String expr);

        String dateToHourOfDay(String expr);

        String dateToMinute(String expr);
    }

    /**
     * One cached instance per vendor, set by the first call to the matching create method and
     * returned unchanged by later calls.
     */
    static Dialect accessDialect;
    static Dialect mySQLDialect;
    static Dialect oracleDialect;
    static Dialect db2Dialect;
    static Dialect sqlServerDialect;

    /**
     * Closes in dependent-first order: result set, then the statement that produced it, then the
     * connection. Each single-argument clean logs and swallows its own SQLException, so a failing
     * close does not stop the later ones.
     */
    public static void clean(Connection conn, Statement stmt, ResultSet resultSet) {
        clean(resultSet);
        clean(stmt);
        clean(conn);
    }

    public static void clean(Connection conn, Statement stmt) {
        clean(stmt);
        clean(conn);
    }

    public static void clean(Statement stmt, ResultSet resultSet) {
        clean(resultSet);
        clean(stmt);
    }

    /**
     * Null-tolerant close: a failure is logged at WARNING and not rethrown, so it can run in a
     * finally block without replacing an exception already in flight.
     */
    public static void clean(ResultSet resultSet) {
        if (resultSet != null) {
            try {
                resultSet.close();
            } catch (SQLException sqlException) {
                Logger.getLogger(LOGGER_NAME).log(Level.WARNING, "Can't close resultset.", sqlException);
            }
            resultSet = null;
        }
    }

    public static void clean(Statement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException sqlException) {
                Logger.getLogger(LOGGER_NAME).log(Level.WARNING, "Can't close statement.", sqlException);
            }
            stmt = null;
        }
    }

    public static void clean(Connection conn) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException sqlException) {
                Logger.getLogger(LOGGER_NAME).log(Level.WARNING, "Can't close statement.", sqlException);
            }
            conn = null;
        }
    }

    /**
     * Fetches every table in the connection's current catalog whose schema matches schemaPattern
     * (null leaves the schema unfiltered under JDBC rules) and scans the names. tablePattern is
     * compared as plain text, not as a LIKE pattern, so "ORD%" only matches a table literally
     * named that. Returns false both when nothing matches and when the metadata query fails.
     */
    public static boolean doesTableExist(Connection conn, String schemaPattern, String tablePattern) {

        ResultSet existResultSet = null;
        boolean exist = false;
        try {
            // "%" with null types returns tables of all types; the name filter is the loop below,
            // which upper-cases both sides, so "orders" matches a stored "ORDERS".
            existResultSet = conn.getMetaData().getTables(conn.getCatalog(), schemaPattern, "%", null);
            String tableName;
            while (existResultSet.next()) {
                tableName = existResultSet.getString("TABLE_NAME");
                if (tableName.toUpperCase().equals(tablePattern.toUpperCase())) {
                    exist = true;
                    // Stops at the first match; unread rows are discarded when the finally block
                    // closes the result set.
                    break;
                }
            }
        } catch (SQLException sqle) {
            Logger.getLogger(LOGGER_NAME).log(Level.SEVERE, "Error while checking table existence", sqle);
        } finally {
            clean(existResultSet);
        }

        return exist;
    }

    /**
     * Passes a null schema pattern so tables in any schema of the current catalog count.
     */
    public static boolean doesTableExist(Connection conn, String tablePattern) {
        return doesTableExist(conn, null, tablePattern);
    }

    /**
     * Asks the database for MAX(idFieldName)+1 over tableName; for stored ids 3, 7 and 9 the
     * result is 10. On an empty table MAX is SQL NULL, NULL+1 stays NULL, and getLong reports NULL
     * as 0, so the first id is 0. Table and column names are inserted into the SQL text as given.
     * A SQLException is logged and then rethrown as IllegalStateException instead of being
     * swallowed.
     */
    public static long nextId(Connection conn, String tableName, String idFieldName) {
        long next = 0l;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            StringBuffer sql = new StringBuffer("SELECT ");
            sql
                    .append("MAX(")
                    .append(idFieldName)
                    .append(")+1 AS id FROM ")
                    .append(tableName);
            rs = stmt.executeQuery(sql.toString());
            if (rs.next()) {
                next = rs.getLong(1);
            }
        } catch (SQLException sqle) {
            Logger.getLogger(LOGGER_NAME).log(Level.SEVERE, "Error while getting next id value", sqle);
            throw new IllegalStateException("Error while getting next id value", sqle);
        } finally {
            // Statement and result set are closed on success and failure alike; the connection is
            // left open for the caller.
            clean(stmt, rs);
        }
        return next;
    }

    /**
     * Convert an object into an object stream (blob)
     *
     * @param object
     * @return
     */
    public static InputStream getObjectAsStream(Serializable object) {
        // Serializes the whole object graph into memory and returns a stream over those bytes; the
        // result is null when serialization fails, for example when a referenced object is not
        // Serializable.
        ByteArrayInputStream bais = null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Flushing before toByteArray moves bytes still buffered inside the ObjectOutputStream
            // into baos; otherwise the array can lack the end of the object data.
            oos.flush();
            byte imageData[] = baos.toByteArray();
            oos.close();
            bais = new ByteArrayInputStream(imageData);
        } catch (IOException ioe) {
            Logger.getLogger(LOGGER_NAME).log(Level.SEVERE, "Can't serialize object.", ioe);
        }
        return bais;
    }

    /**
     * Convert a stream into an object
     *
     * @param stream
     * @return
     */
    public static Object getStreamAsObject(InputStream stream) {
        // Returns null when reading fails or the stored object's class cannot be loaded, which
        // callers cannot tell apart from a stored null. Closing ois also closes the given stream,
        // but that happens only on success.
        Object object = null;

        try {
            ObjectInputStream ois = new ObjectInputStream(stream);
            object = ois.readObject();
            ois.close();
        } catch (IOException ioe) {
            Logger.getLogger(LOGGER_NAME).log(Level.SEVERE, "IO Error while reading object.", ioe);
        } catch (ClassNotFoundException cnfe) {
            Logger.getLogger(LOGGER_NAME).log(Level.SEVERE, "Class not found class for deserialization.", cnfe);
        }
        return object;
    }

    /**
     * Convert the argument time in millisecond to a Timestemp usable in JDBC
     *
     * @param dateInLong
     * @return
     */
    public static Timestamp getLongAsTimestamp(long dateInLong) {
        // Counterpart of getTimestampAsLong, except that the Long.MIN_VALUE it uses for null
        // becomes an actual timestamp here rather than null.
        return new Timestamp(dateInLong);
    }

    /**
     * Convert the argument date in a specific Timestamp for database
     *
     * @param date
     * @return
     */
    public static Timestamp getDateAsTimestamp(Date date) {
        // Null in gives null out, so nullable date columns pass through unchanged.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    /**
     * Reads the vendor from connection metadata on every call, then delegates; an unrecognised
     * vendor gets the generic names.
     */
    public static String getSqlFunction(Connection conn, int genericFunction) {
        return getSqlFunction(getDatabaseVendor(conn), genericFunction);
    }

    /**
     * Resolves in two steps: the first switch picks generic SQL text, the second lets a vendor
     * override it. For DATABASE_ACCESS with FUNCTION_UPPERCASE the result is "UCASE"; for any
     * other vendor, DATABASE_UNKNOWN included, it stays "UPPER". FUNCTION_JOKER gives "%" for
     * every vendor.
     */
    public static String getSqlFunction(int databaseVendor, int genericFunction) {
        String specificFunction = null;

        switch (genericFunction) {
            case FUNCTION_JOKER:
                specificFunction = "%";
                break;
            case FUNCTION_UPPERCASE:
                specificFunction = "UPPER";
                break;
        }

        switch (databaseVendor) {
            case DATABASE_ACCESS:
                switch (genericFunction) {
                    case FUNCTION_UPPERCASE:
                        specificFunction = "UCASE";
                        break;
                }
                break;
        }

        return specificFunction;
    }

    /**
     * Returns the cached Dialect for the vendor code; DATABASE_UNKNOWN and any other unlisted code
     * give null.
     */
    public static Dialect getDialect(int databaseVendor) {
        Dialect dialect = null;
        switch (databaseVendor) {
            case DATABASE_ACCESS:
                dialect = createAccessDialect();
                break;
            case DATABASE_MYSQL:
                dialect = createMySQLDialect();
                break;
            case DATABASE_ORACLE:
                dialect = createOracleDialect();
                break;
            case DATABASE_DB2:
                dialect = createDB2Dialect();
                break;
            case DATABASE_SQLSERVER:
                dialect = createSQLServerDialect();
                break;
            default:
                break;
        }

        return dialect;
    }

    /**
     * Rejects an unsupported vendor first, then dispatches on the expression code. Example:
     * DATABASE_SQLSERVER, EXPRESSION_DATE_TO_YEAR and "created" give "DATEPART( yy,created)". An
     * unknown expression code and a dialect method returning null both end in the "Unsupported
     * function" exception, as any date code does with DATABASE_DB2.
     */
    public static String getSqlExpression(int databaseVendor, int genericExpression, String expression) {
        Dialect dialect = getDialect(databaseVendor);
        if (dialect == null) {
            throw new IllegalArgumentException("Unsupported database");
        }

        String specificExpression = null;
        switch (genericExpression) {
            case EXPRESSION_STRING_TO_INT:
                specificExpression = dialect.stringToInt(expression);
                break;
            case EXPRESSION_INT_TO_STRING:
                specificExpression = dialect.intToString(expression);
                break;
            case EXPRESSION_DATE_TO_YEAR:
                specificExpression = dialect.dateToYear(expression);
                break;
            case EXPRESSION_DATE_TO_MONTH:
                specificExpression = dialect.dateToMonth(expression);
                break;
            case EXPRESSION_DATE_TO_DAY_OF_MONTH:
                specificExpression = dialect.dateToDayOfMonth(expression);
                break;
            case EXPRESSION_DATE_TO_HOUR_OF_DAY:
                specificExpression = dialect.dateToHourOfDay(expression);
                break;
            case EXPRESSION_DATE_TO_MINUTE:
                specificExpression = dialect.dateToMinute(expression);
                break;
            case EXPRESSION_UPPERCASE:
                specificExpression = dialect.upperCase(expression, false);
                break;
            case EXPRESSION_UPPERCASE_LONGTEXT:
                specificExpression = dialect.upperCase(expression, true);
                break;
            default:
                break;
        }

        // This one check covers both the default branch and dialect methods that return null.
        if (specificExpression == null) {
            throw new IllegalArgumentException("Unsupported function for database");
        }

        return specificExpression;
    }


    /**
     * Classifies by substring tests on the upper-cased product name. MYSQL is tested before the
     * SQL Server rule, so a name such as "MYSQL SERVER" stays DATABASE_MYSQL. The SQL Server rule
     * needs "SERVER" at or after the first "SQL": "SQL SERVER" matches, "SERVER SQL" does not. No
     * branch yields DATABASE_DB2. A metadata failure is logged and leaves DATABASE_UNKNOWN.
     */
    public static int getDatabaseVendor(Connection con) {
        int databaseVendor = DATABASE_UNKNOWN;

        try {
            DatabaseMetaData meta = con.getMetaData();
            String name = meta.getDatabaseProductName().toUpperCase();
            int firstSqlIndex;
            if (name.indexOf("MYSQL") > -1) {
                databaseVendor = DATABASE_MYSQL;
            } else if (name.indexOf("ACCESS") > -1) {
                databaseVendor = DATABASE_ACCESS;
            } else if (name.indexOf("ORACLE") > -1) {
                databaseVendor = DATABASE_ORACLE;
            } else if (((firstSqlIndex = name.indexOf("SQL")) > -1) &&
                    (name.indexOf("SERVER", firstSqlIndex) > -1)) {
                databaseVendor = DATABASE_SQLSERVER;
            }


        } catch (SQLException sqle) {
            Logger.getLogger(LOGGER_NAME).log(Level.WARNING, "Can't get database metadata.", sqle);
        }

        return databaseVendor;
    }

    /**
     * Long.MIN_VALUE marks a null timestamp, so callers must test for it before treating the value
     * as a time.
     */
    public static long getTimestampAsLong(Timestamp date) {
        long dateInLong = Long.MIN_VALUE;
        if (date != null) {
            dateInLong = date.getTime();
        }
        return dateInLong;
    }

    /**
     * Only the millisecond value is copied, so any sub-millisecond nanos in the Timestamp are
     * dropped and the result is a plain Date.
     */
    public static Date getTimestampAsDate(Timestamp date) {
        if (date != null) {
            return new java.util.Date(date.getTime());
        }
        return null;
    }

    /**
     * Create a unique Id
     *
     * @return
     */
    public static String getGuid() {
        // Returns the shared UUID helper's formatted id, with no length control, unlike
        // getGuid(int).
        return UUID.generateFormattedString();
    }

    /*
     * Random part, four generated sections, time part and one more section,
     * cut to the requested length
     */
    public static String getGuid(int len) {
        String sec;
        // off is how many characters are kept from the time and random hex strings; capping it at
        // 8 keeps substring(0, off) within the 8 characters getAsHexaString always pads to. secLen
        // / 2 is the number of 8-character blocks each generated section adds.
        int off = Math.min(len / 7, 8),
                secLen = 0;

        // Example len 28: off 4, secLen 4, each of the five sections adds 2 blocks of 8, so sec
        // grows to 4+64+4+16 = 88 characters and the result is 4 random-prefix characters, 16 from
        // the first section and 8 from the second. len must be 0 or at least 14; for 1 to 13 the
        // sections are empty, sec is only 2*off long and substring(0, len) throws.
        secLen = len / 7;
        String time = getAsHexaString(System.currentTimeMillis()).substring(0, off);
        // Math.random() times 1.23456789E9 stays below 2^32, so the truncated value has at most 8
        // hex digits and padding makes it exactly 8.
        sec = getAsHexaString((long) (Math.random() * 1.23456789E9)).substring(0, off);

        sec += create_guid_section(secLen / 2);
        sec += create_guid_section(secLen / 2);
        sec += create_guid_section(secLen / 2);
        sec += create_guid_section(secLen / 2);

        sec += time;
        sec += create_guid_section(secLen / 2);
        return sec.substring(0, len);
    }

    /**
     * Get a number as a 8 chars length hexadecimal string
     *
     * @param val
     * @return
     */
    private static String getAsHexaString(long val) {
        // Left-pads with zeros to at least 8 digits, e.g. 255 becomes "000000ff"; values longer
        // than 8 hex digits, such as current times in milliseconds, are returned whole.
        String guid = Long.toHexString(val);
        for (int i = guid.length(); i < 8; i++) {
            guid = "0" + guid;
        }
        return guid;
    }

    /**
     * Get a number as a 8 chars length hexadecimal string
     *
     * @param val
     * @return
     */
    private static String getAsHexaString(double val) {
        // The cast applies to val before the multiplication, so the fraction is dropped first; for
        // the digits 0 to 15 that create_guid_section passes, 15 gives 150000000, hex "8f0d180",
        // padded to "08f0d180", so each call yields exactly 8 characters.
        return getAsHexaString((long) val * 10000000);
    }

    /**
     * Generate a guid part
     *
     * @param len number of hexadecimal numbers to append
     */
    private static String create_guid_section(int len) {
        // Appends len blocks of 8 hex characters each, not len single digits: len 2 gives 16
        // characters. Math.floor(Math.random() * 16.0) picks an integer from 0 to 15 for each
        // block.
        String sec = "";
        for (int t = 0; t < len; t++) {
            sec += getAsHexaString(Math.floor(Math.random() * 16.0));
        }
        return sec;
    }

    /**
     * @return dialect for Microsoft Access
     */
    static Dialect createAccessDialect() {
        // Built on first call and reused afterwards; upperCase ignores longVarChar and always uses
        // UCASE, and conversions use CInt and CStr.
        if (accessDialect == null) {
            accessDialect = new Dialect() {
                public String upperCase(String expr, boolean longVarChar) {
                    return "UCASE(" + expr + ")";
                }

                public String stringToInt(String expr) {
                    return "CInt(" + expr + ")";
                }

                public String intToString(String expr) {
                    return "CStr(" + expr + ")";
                }

                public String dateToYear(String expr) {
                    return "YEAR(" + expr + ")";
                }

                public String dateToMonth(String expr) {
                    return "MONTH(" + expr + ")";
                }

                public String dateToDayOfMonth(String expr) {
                    return "DAY(" + expr + ")";
                }

                public String dateToHourOfDay(String expr) {
                    return "HOUR(" + expr + ")";
                }

                public String dateToMinute(String expr) {
                    return "MINUTE(" + expr + ")";
                }
            };
        }
        return accessDialect;
    }

    static Dialect createMySQLDialect() {
        // Same cache-on-first-call pattern; differs from Access by casting through CAST ... AS
        // UNSIGNED and CHAR and by using DAYOFMONTH for the day.
        if (mySQLDialect == null) {
            mySQLDialect = new Dialect() {
                public String upperCase(String expr, boolean longVarChar) {
                    return "UPPER(" + expr + ")";
                }

                public String stringToInt(String expr) {
                    return "CAST(" + expr + " AS UNSIGNED)";
                }

                public String intToString(String expr) {
                    return "CAST(" + expr + " AS CHAR)";
                }

                public String dateToYear(String expr) {
                    return "YEAR(" + expr + ")";
                }

                public String dateToMonth(String expr) {
                    return "MONTH(" + expr + ")";
                }

                public String dateToDayOfMonth(String expr) {
                    return "DAYOFMONTH(" + expr + ")";
                }

                public String dateToHourOfDay(String expr) {
                    return "HOUR(" + expr + ")";
                }

                public String dateToMinute(String expr) {
                    return "MINUTE(" + expr + ")";
                }
            };
        }
        return mySQLDialect;
    }

    static Dialect createOracleDialect() {
        // Date parts are formatted as text with to_char and then passed through this dialect's
        // stringToInt, so dateToMonth("d") yields to_number(to_char(d, "mm")).
        if (oracleDialect == null) {
            oracleDialect = new Dialect() {
                public String upperCase(String expr, boolean longVarChar) {
                    return "UPPER(" + expr + ")";
                }

                public String stringToInt(String expr) {
                    return "to_number(" + expr + ")";
                }

                public String intToString(String expr) {
                    return "to_char(" + expr + ")";
                }

                public String dateToYear(String expr) {
                    return stringToInt("to_char(" + expr + ", \"yyyy\")");
                }

                public String dateToMonth(String expr) {
                    return stringToInt("to_char(" + expr + ", \"mm\")");
                }

                public String dateToDayOfMonth(String expr) {
                    return stringToInt("to_char(" + expr + ", \"dd\")");
                }

                public String dateToHourOfDay(String expr) {
                    return stringToInt("to_char(" + expr + ", \"hh24\")");
                }

                public String dateToMinute(String expr) {
                    return stringToInt("to_char(" + expr + ", \"mi\")");
                }
            };
        }
        return oracleDialect;
    }

    static Dialect createDB2Dialect() {
        // Supports only upper-casing and casts; the five date methods return null, which
        // getSqlExpression reports as an unsupported function.
        if (db2Dialect == null) {
            db2Dialect = new Dialect() {
                public String upperCase(String expr, boolean longVarChar) {
                    return "UPPER(" + expr + ")";
                }

                public String stringToInt(String expr) {
                    return "CAST(" + expr + " AS INTEGER)";
                }

                public String intToString(String expr) {
                    return "CAST(" + expr + " AS VARCHAR)";
                }

                public String dateToYear(String expr) {
                    return null;
                }

                public String dateToMonth(String expr) {
                    return null;
                }

                public String dateToDayOfMonth(String expr) {
                    return null;
                }

                public String dateToHourOfDay(String expr) {
                    return null;
                }

                public String dateToMinute(String expr) {
                    return null;
                }
            };

        }
        return db2Dialect;
    }

    static Dialect createSQLServerDialect() {
        // Dates go through DATEPART with the part abbreviations yy, mm, dd, hh and mi; only this
        // dialect gives longVarChar a different result.
        if (sqlServerDialect == null) {
            sqlServerDialect = new Dialect() {
                public String upperCase(String expr, boolean longVarChar) {
                    // For "notes" with longVarChar true the result is
                    // UPPER(SUBSTRING(notes,1,DATALENGTH(notes))), which takes the value from
                    // position 1 for its DATALENGTH before upper-casing it.
                    if (longVarChar) {
                        return "UPPER(SUBSTRING(" + expr + ",1,DATALENGTH(" + expr + ")))";
                    } else {
                        return "UPPER(" + expr + ")";
                    }
                }

                public String stringToInt(String expr) {
                    return "CAST(" + expr + " AS INTEGER)";
                }

                public String intToString(String expr) {
                    return "CAST(" + expr + " AS VARCHAR)";
                }

                public String dateToYear(String expr) {
                    return "DATEPART( yy," + expr + ")";
                }

                public String dateToMonth(String expr) {
                    return "DATEPART( mm," + expr + ")";
                }

                public String dateToDayOfMonth(String expr) {
                    return "DATEPART( dd," + expr + ")";
                }

                public String dateToHourOfDay(String expr) {
                    return "DATEPART( hh," + expr + ")";
                }

                public String dateToMinute(String expr) {
                    return "DATEPART( mi," + expr + ")";
                }
            };
        }
        return sqlServerDialect;
    }
}
// CHECKSTYLE:ON
