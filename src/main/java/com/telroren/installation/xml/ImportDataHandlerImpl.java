/*
 * Loads rows from an XML table export into a database over JDBC, driven by parser callbacks.
 * handle_description turns on auto-commit and, outside UPDATE mode, empties the listed tables.
 * start_table decides whether a table is imported, handle_column and handle_id record its layout,
 * and start_dataset matches that layout against the target's metadata to prepare insert, count and
 * update statements. For each row, start_data clears parameters, handle_field binds values in
 * arrival order, and end_data inserts or updates; end_table then closes the statements and logs
 * the row count. All callbacks share per-table state kept in fields, so one instance works on one
 * table at a time.
 */
package com.telroren.installation.xml;

import com.telroren.installation.AbstractProcessDB;
import com.telroren.installation.Logger;
import com.telroren.installation.ParametersExport;
import com.telroren.installation.db.AbstractDB;
import com.telroren.util.Base64Helper;

import java.io.ByteArrayInputStream;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ImportDataHandlerImpl implements ImportDataHandler
{
    public final static boolean DEBUG = false;

    /**
     * Le processor de base de données
     */
    protected AbstractDB m_dbProcessor = null;

    private String sqlCurrentInsert = null;
    /**
     * Prepared in start_dataset, used for each row and closed in end_table; the count and update
     * statements are only created when an identifier column is known.
     */
    private PreparedStatement currentPstmtInsert = null;
    private PreparedStatement currentPstmtSelect = null;
    private PreparedStatement currentPstmtUpdate = null;
    /**
     * Set by handle_id, reset by start_table, and cleared by start_dataset when the name is not a
     * processed column; while null, end_data inserts rows without any lookup.
     */
    private String currentIDField = null;
    /**
     * Identifier value of the current row, stored by handle_field after null data has become an
     * empty string.
     */
    private String currentIDValue = null;

    /**
     * Number of columns declared by handle_column for the current table, which is also the next
     * free slot in the column arrays.
     */
    private int nbColumns = 0;
    /**
     * Fields bound so far in the current row, so the next parameter position is nbColumnsGet+1.
     */
    private int nbColumnsGet = 0;
    /**
     * Declared columns that also exist in the target table; a row is written only when
     * nbColumnsGet reaches this count.
     */
    private int nbColumnsProcess = 0;
    private String currentTable = "";
    /**
     * Stays true unless handle_description sees UPDATE mode, in which case the listed tables are
     * not emptied.
     */
    private boolean bEmpty = true;
    /**
     * Parallel arrays indexed by declaration order, sized for at most 255 columns per table.
     */
    private String[] columsNames = new String[255];
    private int[] columsTypes = new int[255];
    /**
     * True where the declared column exists in the target table and so takes part in the
     * statements.
     */
    private boolean[] columsProcess = new boolean[255];

    /**
     * Names of the tables to import, compared ignoring case; when null, every table is imported
     * and none is emptied.
     */
    private Vector vTableToImport;
    private Logger logger;
    private AbstractProcessDB listener;

    /**
     * Rows handled for the current table, logged by end_table.
     */
    int	nbElementImported = 0;
    /**
     * When false, the row callbacks do nothing for the current table; start_dataset sets it false
     * when there are no columns, no shared columns or a statement failure.
     */
    boolean	tableIsToImport = true;

    /**
     * Any value other than CREATE lets end_data look up rows by identifier before inserting.
     */
    private int	iUpdateMode = ParametersExport.UPDATE;		// 1:mise à jour / autre:vidage des tables avant 
    


    public ImportDataHandlerImpl()
    {
    	super();
    }

    
    /**
     * set database processor
     * 
     * @param dbProcessor
     */
    public void setDatabase(AbstractDB dbProcessor)
    {
        m_dbProcessor = dbProcessor;
    }


    public void setUpdateMode(int mode)
    {
    	iUpdateMode = mode;
    }
    

    public void setListener(AbstractProcessDB listener)
    {
        this.listener = listener;
    }


    public void setLogger(Logger logger)
    {
        this.logger = logger;
    }


    public void setTableList(Vector tables)
    {
        vTableToImport = tables;
    }


    /**
     * Resets the per-table state. Without a table list the table is imported; with one, it is
     * imported only if a listed name matches ignoring case and a count query on it runs without
     * error, so a table missing from the target is skipped.
     */
    public void start_table(Attributes meta) throws SAXException
    {
        currentTable = meta.getValue("name");
        nbElementImported = 0;
        nbColumns = 0;
        nbColumnsProcess = 0;
        currentIDField = null;
        tableIsToImport = true;

        if (vTableToImport != null)
        {
            tableIsToImport = false;
            for (int i = 0; i < vTableToImport.size(); i++)
            {
                String tname = (String) vTableToImport.elementAt(i);
                if (tname.equalsIgnoreCase(currentTable))
                {
                    Statement stmt = null;
                    try
                    {
                        stmt = m_dbProcessor.getConnection().createStatement();
                        notifyUI("Test de la table " + currentTable);
                        String sql = "select count(*) from " + currentTable;
                        // The query result is unused; the call only checks that the table can be
                        // read.
                        stmt.execute(sql);
                        tableIsToImport = true;
                    }
                    catch (SQLException e)
                    {
                        System.out.println(e);
                        logger.info(e.getLocalizedMessage());
                    }
                    finally
                    {
                        try { if (stmt != null) stmt.close(); } catch (SQLException e) { }
                    }
                }
            }
        }
        if (tableIsToImport)
            notifyUI("Traitement de la table " + currentTable);

    }


    /**
     * Closes the statements built by start_dataset and logs the row count; a close failure is
     * printed and the fields are still set to null, so the next table starts fresh.
     */
    public void end_table() throws SAXException
    {
        if (tableIsToImport)
        {

        	try
        	{
        		if (currentPstmtInsert != null)
        			currentPstmtInsert.close();
            	if (currentPstmtSelect != null)
            		currentPstmtSelect.close();
            	if (currentPstmtUpdate != null)
            		currentPstmtUpdate.close();
			}
        	catch (SQLException e)
			{
				e.printStackTrace();
			}
        	currentPstmtInsert = null;
        	currentPstmtSelect = null;
        	currentPstmtUpdate = null;
    		logger.info("Table " + currentTable + " importée : " + nbElementImported + " enregistrements");

        }

        currentTable = "";
        nbColumns = 0;
        nbElementImported = 0;
    }

    
    public void start_tables(Attributes meta) throws SAXException
    {
    }

    
    public void end_tables() throws SAXException
    {
    }

    
    /**
     * Runs at the start of each row: it clears the bound values and restarts parameter counting so
     * that handle_field binds from position 1. It expects start_dataset to have prepared the
     * insert statement.
     */
    public void start_data(Attributes meta) throws SAXException
    {
        if (tableIsToImport)
        {
	        try
	        {
	        	currentPstmtInsert.clearParameters();
	        	
	        	// The count statement is created together with the update statement, so both are
	        	// cleared here.
	        	if (currentPstmtUpdate != null)
	        	{
		        	currentPstmtUpdate.clearParameters();
		        	currentPstmtSelect.clearParameters();
	        	}
	        	nbColumnsGet = 0;
	        	
	        }
	        catch (SQLException e)
	        {
	            e.printStackTrace();
	        }
        }
    }

    
    /**
     * Writes the row only when every processed column was bound; a field whose binding failed
     * leaves the count short, and the row is dropped with a message.
     */
    public void end_data() throws SAXException
    {
        if (tableIsToImport)
        {
        	try
    		{
	        	if (nbColumnsGet == nbColumnsProcess)
	        	{
	        		// Outside CREATE mode and with a known identifier, a count on that identifier
	        		// chooses the action: 0 rows inserts, 1 row updates, and more prints a
	        		// duplicate message and writes nothing. Otherwise the row is inserted
	        		// directly.
	        		if ((iUpdateMode != ParametersExport.CREATE) && (currentIDField != null))
	        		{
	                	int iNbElem	= 0;
	                	
	        			currentPstmtSelect.clearParameters();
	        			
	                	if (currentIDValue != null)
	                		currentPstmtSelect.setString(1, currentIDValue);
	                	else
	                		currentPstmtSelect.setNull(1, java.sql.Types.VARCHAR);

	                	ResultSet res = currentPstmtSelect.executeQuery();
	                	if (res.next())
	                		iNbElem	= res.getInt("nbElem");
	                	res.close(); res = null;

	            		// The WHERE parameter of the update comes after the nbColumnsProcess SET
	            		// parameters; for example, three processed columns put the identifier at
	            		// position 4.
	            		if (iNbElem == 0)
	            		{
	            			// on n'a pas trouvé l'enregistrement, on insere
					        currentPstmtInsert.execute();
	            		}
	            		else if (iNbElem == 1)
	            		{
	            			// on a trouvé un enregistrement à mettre à jours
	                    	if (currentIDValue != null)
	                    		currentPstmtUpdate.setString(nbColumnsProcess+1, currentIDValue);
	                    	else
	                    		currentPstmtUpdate.setNull(1, java.sql.Types.VARCHAR);
					        currentPstmtUpdate.execute();
	            		}
	            		else
	            		{
	            			// on a trouvé enregistrement en double : oups
	            			System.out.println("ImportDataHandlerImpl.end_data() **** Enregistrement en double");
	            		}
	        		}
	        		else
	        		{
				        currentPstmtInsert.execute();
	        		}
			        if (listener != null)
			        {
			        	listener.ping();
			        }
			        // Counted after each handled row, including updates and also duplicates for
			        // which nothing was written.
			        nbElementImported++;
	        	}
	        	else
	        	{
	        		System.out.println("il manque des champs");
	        	}
	        }
    		catch (SQLException e)
    		{
    			System.out.println("ImportDataHandlerImpl.end_data()" + "Table " + currentTable);
	            System.out.println("ImportDataHandlerImpl.end_data()" + e);
	            logger.error("ImportDataHandlerImpl.end_data()" + e);
    		}
        }
    }

    
    /**
     * Records a declared column in the next slot, with its type string mapped to a java.sql.Types
     * code by the database processor. The column stays unprocessed until start_dataset finds it in
     * the target.
     */
    public void handle_column(Attributes meta) throws SAXException
    {
        String name = meta.getValue("name");
        String type = meta.getValue("type");
        columsTypes[nbColumns] = m_dbProcessor.getJdbcSqlType(type);
        columsNames[nbColumns] = name;
        columsProcess[nbColumns] = false;
        nbColumns++;
    }
    
    
    /**
     * Runs once per table, after its columns and identifier are known, and builds the statements
     * used for every row.
     */
    public void start_dataset(Attributes meta) throws SAXException
    {
        if (nbColumns == 0)
        {
            tableIsToImport = false;
        }
        
        if (tableIsToImport)
        {
            DatabaseMetaData dmd = null;
            ResultSet res = null;
            
            try
            {
                dmd = m_dbProcessor.getConnection().getMetaData();
                // The table name is passed as a metadata name pattern, in which underscore matches
                // any character, so the check below drops rows of other tables by comparing the
                // exact name ignoring case.
                res = dmd.getColumns(null, m_dbProcessor.getSchema(dmd), currentTable, "%");
                while (res.next())
                {
                    if (!currentTable.equalsIgnoreCase(res.getString("TABLE_NAME")))
                        continue;
                    String colName = res.getString("COLUMN_NAME");
                    int iCol = getIColumn(colName);
                    if (iCol != -1)
                    {
                    	columsProcess[iCol] = true;
                    	nbColumnsProcess++;
                    }
                    else
                    {
                    	logger.info("   "+currentTable+" - La colonne '" + colName + "' ne sera pas traitée car manquante dans la base de départ.");
                   	}
                }
                res.close();
            }
            catch (SQLException e)
            {
                logger.error("ImportDataHandlerImpl.start_dataset() Erreur lecture table " + currentTable);
                e.printStackTrace();
            }

            try
            {
                // Builds the column list, the placeholders and the SET clause from the processed
                // columns in declaration order, which is the order handle_field binds them. For
                // example, processed A, B and C with identifier B give insert into T (A,B,C)
                // values (?,?,?) and update T set A=?,B=?,C=? where B=?.
                String mm = "";
                String champsI = "";
                String champsU = "";
                for (int i = 0; i < nbColumns; i++)
                {
                	if (columsProcess[i])
                	{
	                    champsI += "," + columsNames[i];
	                    champsU += "," + columsNames[i] + "=?";
	                    mm += ",?";
                	}
                	else
                	{
                		logger.info("   "+currentTable+" - La colonne '" + columsNames[i] + "' ne sera pas traitée car manquante dans la base d'arrivée.");
                	}
                }

                // With no shared column, the table is skipped and no statement is prepared.
                if (champsI.length() == 0)
                {
                    tableIsToImport = false;
                    return;
                }
                // substring(1) drops the leading comma that each list starts with.
                sqlCurrentInsert = "insert into " + currentTable + " (" +
                                   champsI.substring(1) +
                                   ") values (" +
                                   mm.substring(1) + ")";
                
                currentPstmtInsert = m_dbProcessor.getConnection().prepareStatement(sqlCurrentInsert);
                
                // An identifier that is not declared or not present in the target is dropped, so
                // the rows of this table are inserted without lookup.
                if (currentIDField != null)
                {
                    int iId = getIColumn(currentIDField);
                    if (iId == -1 || !columsProcess[iId])
                    {
                        logger.error("ImportDataHandlerImpl.start_dataset() Colonne identifiant inconnue '" + currentIDField + "' pour la table " + currentTable);
                        currentIDField = null;
                    }
                }
                
                if (currentIDField != null)
                {
                	// end_data reads the count by its alias nbElem.
                	String sql = "select count(*) as nbElem from " + currentTable + " where " + currentIDField + "=?";
                	currentPstmtSelect = m_dbProcessor.getConnection().prepareStatement(sql);
                	
                	sql = "update " + currentTable + " set " + champsU.substring(1) + " where " + currentIDField + "=?";
                	currentPstmtUpdate = m_dbProcessor.getConnection().prepareStatement(sql);
                }
            }
            catch (SQLException e)
            {
                // On failure the table is skipped, and the insert and count statements are closed
                // and set to null.
                e.printStackTrace();
                tableIsToImport = false;
                try
                {
                    if (currentPstmtInsert != null)
                        currentPstmtInsert.close();
                    if (currentPstmtSelect != null)
                        currentPstmtSelect.close();
                }
                catch (SQLException e2) { }
                currentPstmtInsert = null;
                currentPstmtSelect = null;
            }
        }
    }
    
    public void end_dataset() throws SAXException
    {
    }

    
    /**
     * Prints the export header and switches the connection to auto-commit, so each statement is
     * committed on its own. Outside UPDATE mode, when a table list is set, it then empties the
     * listed tables.
     */
    public void handle_description(Attributes meta) throws SAXException
    {
        System.out.println("Description");
        System.out.println("name......= " + meta.getValue("name"));
        System.out.println("version...= " + meta.getValue("version"));
        System.out.println("sender....= " + meta.getValue("sender"));
        System.out.println("date......= " + meta.getValue("date"));
        System.out.println("key.......= " + meta.getValue("key"));

        try
        {
            m_dbProcessor.getConnection().setAutoCommit(true);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }

        if (iUpdateMode == ParametersExport.UPDATE)
        	bEmpty = false;
        
        if (bEmpty && vTableToImport != null)
        {
        	Statement stmt = null;
            try
            {
            	for (int i = 0; i < vTableToImport.size(); i++)
            	{
                    // Tables are emptied from the last listed to the first; a failure on one table
                    // is printed and the loop goes on.
                    String table = (String) vTableToImport.elementAt(vTableToImport.size()-1-i);
                    stmt = m_dbProcessor.getConnection().createStatement();
                    notifyUI("Vidage la table " + table);
                    try
                    {
                        // The text of the emptying statement comes from the database processor.
                        stmt.execute(m_dbProcessor.emptyTable(table));
                    }
                    catch (SQLException e)
                    {
                        System.out.println(e);
                    }
            	}
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
            finally
            {
                try { if (stmt != null) stmt.close(); } catch (SQLException e) { }
            }
        }
    }


    /**
     * Forwards a progress message to the listener if one is set; otherwise the message is dropped.
     */
    private void notifyUI(String message)
    {
        if (listener != null)
        {
            listener.sendMessage(message);
        }
    }


    /**
     * Binds one field of the current row to the next parameter position of both the insert and the
     * update, so fields must arrive in the order of the processed columns. Fields of unprocessed
     * columns are ignored and do not move the position.
     */
    public void handle_field(String data, Attributes meta) throws SAXException
    {	
    	String name		= meta.getValue("name");
    	int iColumn		= getIColumn(name);
    	

        if (tableIsToImport && columsProcess[iColumn])
        {
        	// A missing null attribute means not null; only the exact value yes binds SQL NULL.
        	String isNull	= meta.getValue("null");
        	String sData	= data;
        	
        	// Absent data is treated as an empty string, which each type branch below maps to its
        	// own default.
        	if (data == null)
        		sData = "";
            if (isNull == null)
            	isNull	= "no";

            try
            {
                if (isNull.equals("yes"))
                {
                	currentPstmtInsert.setNull(nbColumnsGet+1, columsTypes[iColumn]);
                	if (currentPstmtUpdate != null)
                		currentPstmtUpdate.setNull(nbColumnsGet+1, columsTypes[iColumn]);
				}
            	else if (columsTypes[iColumn] == Types.DATE || 
            			 columsTypes[iColumn] == Types.TIME || 
            			 columsTypes[iColumn] == Types.TIMESTAMP)
                {
            		if (sData.equals(""))
            		{
            			currentPstmtInsert.setNull(nbColumnsGet+1, columsTypes[iColumn]);
            			if (currentPstmtUpdate != null)
            				currentPstmtUpdate.setNull(nbColumnsGet+1, columsTypes[iColumn]);
            		}
            		else
            		{
	                    // Date and time values are milliseconds since the epoch; for example,
	                    // 86400000 is one day after 1970-01-01 00:00 UTC. Empty text binds NULL
	                    // instead.
	                    Timestamp ts = new Timestamp(Long.parseLong(sData));
	                    currentPstmtInsert.setTimestamp(nbColumnsGet+1, ts);
	                    if (currentPstmtUpdate != null)
	                    	currentPstmtUpdate.setTimestamp(nbColumnsGet+1, ts);
            		}
                }
            	else if (columsTypes[iColumn] == Types.BLOB || 
            			 columsTypes[iColumn] == Types.CLOB ||
            			 columsTypes[iColumn] == Types.LONGVARBINARY ||
            			 columsTypes[iColumn] == Types.VARBINARY)
                {
            		// les données binaires sont encodées en Base64
            		byte[] bb = Base64Helper.decode(sData);
	                // The decoded bytes are bound as a stream together with their exact length.
	                ByteArrayInputStream bin = new ByteArrayInputStream(bb);
	                currentPstmtInsert.setBinaryStream(nbColumnsGet+1, bin, bb.length);
	                if (currentPstmtUpdate != null)
	                	currentPstmtUpdate.setBinaryStream(nbColumnsGet+1, bin, bb.length);
                }
            	
            	else if (columsTypes[iColumn] == Types.FLOAT)
                {
            		// Empty numeric text becomes 0 rather than NULL, here and in the double and
            		// decimal branches.
            		if (sData.equals(""))
                    {
                    	sData = "0";
                    }
                    float ff = Float.parseFloat(sData);
                    currentPstmtInsert.setFloat(nbColumnsGet + 1, ff);
                    if (currentPstmtUpdate != null)
                    	currentPstmtUpdate.setFloat(nbColumnsGet + 1, ff);
            	}
            	else if (columsTypes[iColumn] == Types.DOUBLE)
                {
            		if (sData.equals(""))
                    {
                    	sData = "0";
                    }
            		
                    double dd = Double.parseDouble(sData);
                    currentPstmtInsert.setDouble(nbColumnsGet + 1, dd);
                    if (currentPstmtUpdate != null)
                    	currentPstmtUpdate.setDouble(nbColumnsGet + 1, dd);
            	}
            	else if (columsTypes[iColumn] == Types.NUMERIC || 
           			 columsTypes[iColumn] == Types.DECIMAL || 
           			 columsTypes[iColumn] == Types.REAL)
                {
                    if (sData.equals(""))
                    {
                    	sData = "0";
                    }
                    // NUMERIC, DECIMAL and REAL values are all bound as double.
                    double dd = Double.parseDouble(sData);
                    currentPstmtInsert.setDouble(nbColumnsGet + 1, dd);
                    if (currentPstmtUpdate != null)
                    	currentPstmtUpdate.setDouble(nbColumnsGet + 1, dd);
                }
            	else if (columsTypes[iColumn] == Types.BOOLEAN)
                {
                    if (sData.equals(""))
                    {
                        sData = "false";
                    }
                    // Text 1 or vrais becomes true, while 0, faux or empty becomes false; any
                    // other text except true also binds false.
                    if (sData.equals("1"))
                        sData = "true";
                    else if (sData.equals("0"))
                        sData = "false";
                    else if (sData.equals("vrais"))
                        sData = "true";
                    else if (sData.equals("faux"))
                        sData = "false";

                    boolean dd = sData.equals("true");
                    currentPstmtInsert.setBoolean(nbColumnsGet + 1, dd);
                    if (currentPstmtUpdate != null)
                    	currentPstmtUpdate.setBoolean(nbColumnsGet + 1, dd);
                }
                else
                {
                    currentPstmtInsert.setString(nbColumnsGet+1, sData);
                    if (currentPstmtUpdate != null)
                    	currentPstmtUpdate.setString(nbColumnsGet+1, sData);
                }
            	
            	// Advances only after a successful bind; an SQLException skips this step, which
            	// makes end_data reject the row.
            	nbColumnsGet++;
            	
                if (currentIDField != null)
                {
                	// The identifier name is matched case-sensitively here, unlike in getIColumn,
                	// and the stored value is the text after null data was replaced.
                	if (name.equals(currentIDField))
                		currentIDValue	= sData;
                }
            }
            catch (SQLException e)
            {
                System.out.println("ImportDataHandlerImpl.handle_field()" + data);
            }
        }
    }


	/**
	 * Returns the index of the declared column whose name matches ignoring case, or -1 if there is
	 * none; with duplicate names the last one wins because the loop does not stop early.
	 */
	private int getIColumn(String name)
	{
        int iCol = -1;
		for (int i = 0; i < nbColumns; i++)
		{
			if (name.equalsIgnoreCase(columsNames[i]))
			{
				iCol	= i;
			}
		}
		return iCol;
	}


    public void start_columns(Attributes meta) throws SAXException
    {
    }


    public void end_columns() throws SAXException
    {
    }


    /**
     * Stores the trimmed identifier column name. Because start_table resets it, it takes effect
     * only when it arrives after start_table and before start_dataset.
     */
    public void handle_id(String data, Attributes meta) throws SAXException
    {
        currentIDField = data.trim();
    }
}
