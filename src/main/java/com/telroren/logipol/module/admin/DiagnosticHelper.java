/*
 * Gives the admin module direct JDBC access for diagnostics. The constructor reads the driver and
 * URL from the Properties held in the context, loads the driver, and builds a connection provider
 * that opens a fresh connection on each call. Each operation (schema read, update, query) opens
 * its own connection and closes it in a finally block through close. getDefaultDatabase instead
 * builds a Database model by parsing a bundled XML schema resource. setOutputFile redirects
 * System.out and System.err for the whole process into a file, and keeps the file state in static
 * fields shared by every instance.
 */
package com.telroren.logipol.module.admin;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.orm.sql.IConnectionProvider;
import com.telroren.orm.sql.model.Database;
import com.telroren.orm.sql.model.DatabaseSchemaReader;
import com.telroren.orm.sql.model.xml.DatabaseSchemaScanner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class DiagnosticHelper {
  public static final String DEFAULT_SCHEMA = "default-schema";

  ModuleAdmin module;
  IContext contextData;
  Properties connectionProperties;
  IConnectionProvider connectionProvider;
  String defaultSchema;

  /**
   * Captured at class load so that setOutputFile(null) can restore the console streams after a
   * redirection.
   */
  private static PrintStream stdErr = System.err;
  private static PrintStream stdOut = System.out;

  /**
   * Static, so the redirection target is shared across all instances; setting it through one
   * helper replaces the file used by any other.
   */
  static FileOutputStream outputStream;
  static PrintStream outputPrintStream;
  static File outputFile;

  DiagnosticHelper(ModuleAdmin module, IContext contextData) throws AdminException {
    this.module = module;
    this.contextData = contextData;
    setupConnection();
  }

  private void setupConnection() throws AdminException {
    Properties connectProperties = getConnectionProperties();
    String driverName = connectProperties.getProperty("driver");
    String url = connectProperties.getProperty("url");

    // Null when the context has no default-schema entry; getLocalDatabase then passes null, which
    // emptyToNull also yields for an empty string.
    defaultSchema = (String) contextData.get(DEFAULT_SCHEMA);
    System.out.println("DiagnosticHelper.setupConnection(defaultSchema=" + defaultSchema + ")");
    try {
      // Loading the driver class lets DriverManager find it; a missing class becomes an
      // AdminException naming the driver.
      Class.forName(driverName);
      connectionProvider = new IConnectionProvider() {
        public Connection getConnection() throws SQLException {
          // The context properties become the defaults of a new Properties, so anything the driver
          // writes goes to that object and not to the shared one; url and connectProperties are
          // captured from setupConnection.
          return DriverManager.getConnection(url, new Properties(connectProperties));
        }

      };
    } catch (ClassNotFoundException e) {
      throw new AdminException("Erreur : driver introuvable (" + driverName + ")", e);
    }
  }

  private Properties getConnectionProperties() {
    return (Properties) contextData.get(Properties.class);
  }

  private Connection getConnection() throws SQLException {
    return connectionProvider.getConnection();
  }

  public File getOutputFile() {
    return outputFile;
  }

  public void setOutputFile(File file) {

    // Flushes and closes the previous file before switching, so pending output lands in the old
    // file; close errors are only printed.
    if (outputPrintStream != null)
      outputPrintStream.flush();
    try {
      if (outputStream != null) {
        outputStream.flush();
        outputStream.close();
      }
    } catch (java.io.IOException ioe) {
      ioe.printStackTrace();
    }

    if (file != null) {
      // Creates the missing parent directories and the file; a failure is printed, and the method
      // still goes on to open the stream.
      if (!file.exists()) {
        try {
          // getParentFile() is null for a bare file name, so there is no directory to create.
          File parent = file.getParentFile();
          if (parent != null)
            parent.mkdirs();
          file.createNewFile();
        } catch (java.io.IOException ioe) {
          ioe.printStackTrace();
        }
      }

      outputFile = file;
      try {
        // FileOutputStream truncates an existing file, so each call starts with empty output.
        outputStream = new FileOutputStream(file);
        outputPrintStream = new PrintStream(outputStream);
        System.setErr(outputPrintStream);
        System.setOut(outputPrintStream);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    } else {
      // Passing null restores the console streams captured at class load; getOutputFile still
      // returns the last file set.
      System.setErr(stdErr);
      System.setOut(stdOut);
    }
  }

  /**
   * Maps both null and a zero-length string to null, so the schema reader receives null rather
   * than an empty name.
   */
  private String emptyToNull(String p_value) {
    if (p_value == null || p_value.length() == 0)
      return null;
    else
      return p_value;
  }

  public Database getLocalDatabase(String p_schema) throws DataAccessException {

    String schema = emptyToNull(p_schema);
    Connection connection = null;

    try {
      DatabaseSchemaReader schemaReader = new DatabaseSchemaReader();

      connection = getConnection();
      // Reads the live schema metadata; the finally block closes the connection whether or not the
      // read succeeds, and SQL errors become a DataAccessException naming the schema.
      return schemaReader.readDatabase(connection, schema);
    } catch (SQLException e) {
      throw new DataAccessException("Erreur lors de l'extraction du schema de la base (schema="
          + schema + ")", e);
    } finally {
      close(connection, null, null);
    }

  }

  public Database getLocalDatabase() throws DataAccessException {
    System.out.println("DiagnosticHelper.getLocalDatabase(" + defaultSchema + ")");
    return getLocalDatabase(defaultSchema);
  }

  public Database getDefaultDatabase() throws DataAccessException {

    InputStream inputStream = null;
    // Classpath resource parsed by DatabaseSchemaScanner; visitDocument is called before
    // getDatabase reads the built model.
    URL schemaURL = DiagnosticHelper.class.getResource("/com/telroren/logipol/model/bean/resources/logipoldb.xml");
    try {
      inputStream = schemaURL.openStream();
      Database area = null;
      DatabaseSchemaScanner dbSchemaScanner = new DatabaseSchemaScanner(inputStream);
      dbSchemaScanner.visitDocument();
      area = dbSchemaScanner.getDatabase();
      return area;
    } catch (IOException e) {
      throw new DataAccessException("Erreur à l'ouverture du schéma de la base", e);
    } catch (ParserConfigurationException e) {
      throw new DataAccessException("Erreur à l'ouverture du schéma de la base", e);
    } catch (SAXException e) {
      throw new DataAccessException("Erreur à l'ouverture du schéma de la base", e);
    } finally {
      // The stream is closed whether parsing succeeds or fails; a close error is only printed, so
      // it cannot replace the result or the exception already thrown.
      try {
        if (inputStream != null)
          inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }

    }

  }

  /**
   * Closes in reverse order of opening (result set, statement, connection), each in its own try so
   * that one failure does not skip the rest; any argument may be null.
   */
  private void close(Connection p_connection, Statement p_statement, ResultSet p_resultSet) {
    try {
      if (p_resultSet != null)
        p_resultSet.close();
      p_resultSet = null;
    } catch (SQLException e) {
      e.printStackTrace();
    }
    try {
      if (p_statement != null)
        p_statement.close();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    try {
      if (p_connection != null)
        p_connection.close();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the driver's update count, for example 3 for an UPDATE that touches three rows; rs
   * stays null and is passed only to fill close's signature.
   */
  public int executeUpdate(String p_sql) throws DataAccessException {
    Connection connection = null;
    Statement statement = null;
    ResultSet rs = null;
    try {
      connection = getConnection();
      statement = connection.createStatement();
      int result = statement.executeUpdate(p_sql);
      return result;
    } catch (SQLException e) {
      throw new DataAccessException("Erreur", e);
    } finally {
      close(connection, statement, rs);
    }
  }

  /**
   * Copies the whole result set into memory before the finally block closes the connection, so the
   * returned QueryResult stays usable afterwards.
   */
  public QueryResult executeQuery(String p_sql) throws DataAccessException {
    Connection connection = null;
    Statement statement = null;
    ResultSet rs = null;
    QueryResult result;
    try {
      result = new QueryResult();
      connection = getConnection();
      statement = connection.createStatement();
      rs = statement.executeQuery(p_sql);
      ResultSetMetaData rsmd = rs.getMetaData();
      int numberOfColumns = rsmd.getColumnCount();
      // JDBC columns are 1-based, hence i + 1; a column ID whose type name is INTEGER is labelled
      // "ID (INTEGER)".
      for (int i = 0; i < numberOfColumns; i++) {
        result.addColumn(rsmd.getColumnName(i + 1) + " (" + rsmd.getColumnTypeName(i + 1) + ")");
      }
      while (rs.next()) {
        // Each row is a fresh Object[] sized to the column count, with values in the same order as
        // columnNames.
        Object[] row = new Object[numberOfColumns];
        for (int i = 0; i < numberOfColumns; i++) {
          row[i] = rs.getObject(i + 1);
        }
        result.addRow(row);
      }

    } catch (SQLException e) {
      throw new DataAccessException("Erreur", e);
    } finally {
      close(connection, statement, rs);
    }
    return result;
  }

  /**
   * Inner class holding the column labels and the rows as Object[]; the getters return the live
   * lists, not copies.
   */
  public class QueryResult {
    List columnNames = new ArrayList();
    List rows = new ArrayList();

    void addColumn(String p_columnName) {
      columnNames.add(p_columnName);
    }

    void addRow(Object[] p_rowValues) {
      rows.add(p_rowValues);
    }

    public List getColumnNames() {
      return columnNames;
    }

    public List getRows() {
      return rows;
    }
  }

}
