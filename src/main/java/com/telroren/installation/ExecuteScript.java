/*
 * Reads a SQL-like script file one statement at a time and applies each statement to the database
 * behind an AbstractDB, choosing the action from the statement's leading keyword. getCommand and
 * readLine build statements from lines ending in ";", and they skip blank lines and lines starting
 * with "/" or "#". CREATE, ALTER and DROP statements are parsed into pieces, and AbstractDB turns
 * those pieces into SQL text for its dialect. UPDATE, INSERT and $executesql statements run as
 * written, while the other "$" directives include scripts, empty the database, import XML or
 * delimited data, echo text, or run a test query. Progress is reported to the AbstractProcessDB
 * through sendMessage and ping, and most errors are logged through CreateDB.logger and then
 * swallowed so the script carries on.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ExecuteScript {

	/**
	 * Supplies the connection, the schema and the dialect-specific SQL text, and every statement
	 * this class runs goes through its connection.
	 */
	private AbstractDB m_dbProcessor;

	/**
	 * Receives progress messages and pings, and provides the listener handed to the XML importer.
	 */
	private AbstractProcessDB process;

	/**
	 * Used only by insert, which replaces each {d:now()} placeholder with a JDBC timestamp escape.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// constructeur qui liste les tables de la base
	public ExecuteScript(AbstractDB dbProcessor, AbstractProcessDB process) {
		m_dbProcessor = dbProcessor;
		this.process = process;
        // Both fields must be set before this call because emptyDatabase uses them. Passing false
        // drops nothing and only logs each table name.
        emptyDatabase(false);
	}

	/*
	 * Traite le fichier file
	 */
	public ExecuteScript(AbstractDB dbProcessor, String file, AbstractProcessDB process) {
		super();

		RandomAccessFile lsql = null;
		m_dbProcessor = dbProcessor;
		this.process = process;
		try {
			File ff = new File(file);
			String fileDir = ff.getParent();
			String fileName = ff.getName();

			CreateDB.logger.info("Traitement de " + ff.getCanonicalPath());
			if (CreateDB.debug)
				System.out.println("Traitement de " + fileDir + "/" + fileName);

			// When the file is missing, the code only logs an error and the constructor returns
			// normally.
			if (ff.exists()) {
				lsql = new RandomAccessFile(file, "r");
				boolean bContinue = true;
				// The loop ends when getCommand returns null at end of file, or when a $test query
				// finds rows.
				while (bContinue) {
					String commande = getCommand(lsql);
					if (commande == null)
						bContinue = false;
					else {
						// Keywords are matched on a lowercased copy, but the original text is
						// passed on so identifiers and values keep their case. "$importxml" must
						// be tested before "$import" because the shorter directive is a prefix of
						// the longer one.
						String commandeLC = commande.toLowerCase();
						if (commandeLC.startsWith("create ")) {
							doCreate(commande);
						} else if (commandeLC.startsWith("alter ")) {
							doAlter(commande);
						} else if (commandeLC.startsWith("drop ")) {
							doDrop(commande);
						} else if (commandeLC.startsWith("update ")) {
							doUpdate(commande);
						} else if (commandeLC.startsWith("insert ")) {
							insert(commande);
						} else if (commandeLC.startsWith("$include ")) {
							// substring(8) removes "$include". The included file is processed to
							// completion before the next statement, resolved against this script's
							// directory, and shares the same processor and process.
							String fileInclude = commande.substring(8).trim();
							new ExecuteScript(dbProcessor, fileDir + "/" + fileInclude, process);
						} else if (commandeLC.startsWith("$empty")) {
							// Drops every table that emptyDatabase finds, unlike the listing-only
							// call made by the other constructor.
							emptyDatabase(true);
						}
						else if (commandeLC.startsWith("$importxml")) {
							// substring(10) removes "$importxml". For example, "$importxml
							// data.xml update" imports data.xml in UPDATE mode, and any second
							// word other than "update" keeps CREATE mode.
							String message = commande.substring(10).trim();
							StringTokenizer stk = new StringTokenizer(message);
							String filename = stk.nextToken();
							int iUpdate = ParametersExport.CREATE;

							if (stk.hasMoreTokens()) {
								String sParam = stk.nextToken();
								if (sParam.equals("update")) {
									iUpdate = ParametersExport.UPDATE;
								}
							}

							CreateDB.logger.info("importXML --> " + message);
							ImportDB importProcessor = new ImportDB();
							importProcessor.setListener(process.getListener());
							ParametersExport params = new ParametersExport();
							params.banner = false;
							params.filename = fileDir + "/" + filename;
							params.update = iUpdate;
							params.zip = false;
							importProcessor.go(m_dbProcessor, params);
						}
						else if (commandeLC.startsWith("$import")) {
							// substring(7) removes "$import". For "$import rows.csv T (a,b)
							// (1,2)", fileData is "rows.csv" and commandeInsert is "T (a,b)
							// (1,2)". Without a space after the file name, indexOf returns -1, and
							// the resulting exception reaches the generic catch and ends this
							// script.
							String resteOfCommande = commande.substring(7).trim();
							int iPos = resteOfCommande.indexOf(" ");
							String fileData = resteOfCommande.substring(0, iPos);
							String commandeInsert = resteOfCommande.substring(iPos).trim();
							insertData(fileDir + "/" + fileData, commandeInsert);
						} else if (commandeLC.startsWith("$echo")) {
							// substring(5) removes "$echo", and the rest is shown to the user and
							// logged.
							String message = commande.substring(5).trim();
							process.sendMessage(message);
							CreateDB.logger.info(message);
						} else if (commandeLC.startsWith("$executesql")) {
							// substring(11) removes "$executesql", and the rest runs as a single
							// statement.
							String cmd = commande.substring(11).trim();

							executeSQL(cmd);
						} else if (commandeLC.startsWith("$test")) {
							// The expected form is "$test query | message". The script stops after
							// reporting the message when the query returns at least one row. A
							// missing "|" makes nextToken throw, which ends the script through the
							// generic catch.
							String cmd = commande.substring(5).trim();
							StringTokenizer stk = new StringTokenizer(cmd, "|");
							String testCmd = stk.nextToken().trim();
							String testMsg = stk.nextToken().trim();
							bContinue = testCommand(false, testCmd);
							if (!bContinue) {
								CreateDB.logger.error(testMsg);
								process.sendMessage(testMsg);
							}
						}
						else {
							// Unrecognised statements are printed and skipped, and processing
							// continues.
							System.out.println("Commande inconnue");
							System.out.println("--> " + commandeLC);
						}
					}
				}
				if (lsql != null) lsql.close();
			} else {
				String strErreur = "Fichier " + fileDir + "/" + fileName + " non trouvé";
				CreateDB.logger.error(strErreur);
			}
		} catch (IOException e) {
			CreateDB.logger.error(e);
			System.out.println("IOException:" + e);
		}
		catch (Exception e) {
			CreateDB.logger.error(e);
			System.out.println("Exception:" + e);
			e.printStackTrace();
		}
	}

	private boolean testCommand(boolean bTrue, String cmd) {
		process.sendMessage("Test : " + cmd);
		Statement stmt = null;
		String strSql = "";
		strSql = cmd ;
		ResultSet res = null;
		boolean bContinue = !bTrue;
		int iRes = 0;

		// The only call here passes false, so the method returns true when the query yields no
		// rows and false when it yields any. If the query fails, the exception is swallowed and
		// the initial value !bTrue is returned, which lets the script continue.
		try {
			stmt = m_dbProcessor.getConnection().createStatement();
			res = stmt.executeQuery(strSql);
			while (res.next()) iRes++;
			if ((iRes == 0) && (bTrue == true)) bContinue = false; 
			else if ((iRes != 0) && (bTrue == false)) bContinue = false; 
			if (res != null) res.close();
		} catch (Exception e) {
		} finally {
			close(stmt);
		}
		return bContinue;
	}

	/**
	 * Lists objects of type TABLE in the connection's catalog and in the schema chosen by
	 * AbstractDB.getSchema. When delete is true each one is dropped, otherwise its name is only
	 * logged. An SQLException is printed and not rethrown.
	 */
	private void emptyDatabase(boolean delete) {
		ResultSet resTables = null;
		process.sendMessage("Vide la base");
		try {
			DatabaseMetaData dmd = m_dbProcessor.getConnection().getMetaData();
			String schema = m_dbProcessor.getSchema(dmd);
			String[] type = new String[1];
			type[0] = "TABLE";
			resTables = dmd.getTables(m_dbProcessor.getConnection().getCatalog(), schema, "%", type);
			while (resTables.next()) {
				String tableName = resTables.getString("TABLE_NAME");
				if (delete) dropTable(tableName);
				else CreateDB.logger.info("Table : " + tableName);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (resTables != null)
					resTables.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Handles "create table NAME (...)", "create index NAME on T(cols)" and "create unique index
	 * NAME on T (cols)". The tokens after the name are rejoined with single spaces into reste.
	 */
	private void doCreate(String commande) {
		StringTokenizer stk = new StringTokenizer(commande);
		stk.nextToken();
		String type = stk.nextToken().toLowerCase().trim();
		String name = stk.nextToken().trim();
		String reste = "";
		while (stk.hasMoreElements()) {
			reste += " " + stk.nextToken();
			reste = reste.trim();
		}
		if (type.equals("table")) {
			// The table body must be wrapped in parentheses. The outer pair is stripped, and the
			// body is split only at top-level commas, so decimal(10,2) stays in one piece. Parts
			// starting with "constraint" are kept apart from column definitions.
			if (reste.startsWith("(") && reste.endsWith(")")) {
				reste = reste.substring(1, reste.length() - 1);

				Vector fields = new Vector();
				Vector constraints = new Vector();
				Vector vLine = splitCommande(reste);
				Enumeration enumeration = vLine.elements();
				while (enumeration.hasMoreElements()) {
					String line = ((String) enumeration.nextElement()).trim();
					if (line.toLowerCase().startsWith("constraint")) {
						constraints.addElement(line);
					} else {
						fields.addElement(line);
					}
				}
				createTable(name, fields, constraints);
			} else {
				System.out.println("--->erreur<---" + reste);

			}
		} else if (type.equals("index")) {

			// For "create index IX on T(col)", reste is "on T(col)". Splitting on "(" gives "on T"
			// and "col)", then substring(3) removes "on " and the last character removes ")".
			StringTokenizer stk1 = new StringTokenizer(reste, "(");
			String table = stk1.nextToken();
			String field = stk1.nextToken();
			table = table.substring(3).trim();
			field = field.substring(0, field.length() - 1);
			createIndex(name, table, field, false);

		} else if (type.equals("unique")) {

			// The original command is tokenized again so that "create", "unique" and "index" can
			// be skipped. In "create unique index IX on T (a,b)", name is IX, "on" is skipped,
			// table is T, and field becomes "a,b".
			StringTokenizer stk2 = new StringTokenizer(commande);
			stk2.nextToken();
			stk2.nextToken();
			stk2.nextToken();
			name = stk2.nextToken();
			stk2.nextToken();
			String table = stk2.nextToken();
			reste = "";
			while (stk2.hasMoreElements()) {
				reste += " " + stk2.nextToken();
				reste = reste.trim();
			}
			StringTokenizer stk1 = new StringTokenizer(reste, "(");
			String field = stk1.nextToken();
			field = field.substring(0, field.length() - 1);
			createIndex(name, table, field, true);
		}
	}

	/**
	 * Runs the statement text unchanged. An empty string is skipped and failures are only logged.
	 */
	private void doUpdate(String commande) {
		Statement st = null;
		try {
			st = m_dbProcessor.getConnection().createStatement();
			if (!commande.equals(""))
				st.executeUpdate(commande);

		} catch (Exception e) {
			CreateDB.logger.error("doUpdate:" + e);
		} finally {
			close(st);
		}

	}

	/**
	 * Handles "drop table NAME", "drop index NAME on T" and a form such as "drop all indexes on
	 * T". In that last form, the word after "all" is read into name and ignored, and the word
	 * after it is skipped.
	 */
	private void doDrop(String commande) {
		StringTokenizer stk = new StringTokenizer(commande);
		stk.nextToken();
		String type = stk.nextToken().toLowerCase().trim();
		String name = stk.nextToken().trim();
		if (type.equals("table")) {
			dropTable(name);
		} else if (type.equals("index")) {
			// saute le mot qui précède le nom de la table
			stk.nextToken();
			String table = stk.nextToken();
			dropIndex(name, table);
		} else if (type.equals("all")) {
			// saute le mot qui précède le nom de la table
			stk.nextToken();
			String table = stk.nextToken();
			dropAllIndex(table);

		}
	}

	/**
	 * AbstractDB.dropTable returns an empty string when there is nothing to run. An SQLException
	 * is swallowed without logging, and other exceptions are logged.
	 */
	private void dropTable(String tableName) {
		Statement st = null;
		String strSql = "";

		process.sendMessage("Drop la table " + tableName);
		try {
			strSql = m_dbProcessor.dropTable(tableName);

			st = m_dbProcessor.getConnection().createStatement();
			if (!strSql.equals("")) {
				st.executeUpdate(strSql);
			}
		} catch (SQLException e) {
		} catch (Exception e) {
			CreateDB.logger.error("DropTable:" + e);
		} finally {
			close(st);
		}
	}

	/**
	 * Drops each index reported for the table except those named as primary keys. For the database
	 * type checked below, primary keys are not queried, so no index is excluded.
	 */
	private void dropAllIndex(String tableName) {
		Statement st = null;
		ResultSet res = null;
		try {
			DatabaseMetaData dmd = m_dbProcessor.getConnection().getMetaData();
						String schema = m_dbProcessor.getSchema(dmd);
						Hashtable primaryKeys = new Hashtable();
			
						if (!"MS Access".equals(m_dbProcessor.getDatabaseType())) {
				res = dmd.getPrimaryKeys(m_dbProcessor.getConnection().getCatalog(), schema, tableName);
	
				while (res.next()) {
					String name = res.getString("PK_NAME");
					primaryKeys.put(name, name);
				}
			}
						
			// Rows whose INDEX_NAME is null, such as table statistics rows, are skipped below. An
			// index with several columns is reported once per column, so the same name can reach
			// dropIndex more than once, and any later failure is only logged.
			res = dmd.getIndexInfo(m_dbProcessor.getConnection().getCatalog(), schema, tableName, false, false);
			while (res.next()) {
				String indexName = res.getString("INDEX_NAME");
				if (indexName != null) {

					// Hashtable.contains tests values, and because each key maps to itself this
					// gives the same answer as containsKey.
					if (!primaryKeys.contains(indexName)) {
						dropIndex(indexName, tableName);
					}
				}
			}
		} catch (SQLException e) {
			CreateDB.logger.error("DropAllIndex:" + e);
		} catch (Exception e) {
			CreateDB.logger.error("DropAllIndex:" + e);
		} finally {
			close(st);
		}
	}

	/**
	 * Works like dropTable, but an SQLException is logged here instead of being ignored.
	 */
	private void dropIndex(String indexName, String tableName) {
		process.sendMessage("Drop l'index " + indexName);
		Statement st = null;
		String strSql = "";

		try {
			strSql = m_dbProcessor.dropIndex(indexName, tableName);

			st = m_dbProcessor.getConnection().createStatement();
			if (!strSql.equals("")) {
				st.executeUpdate(strSql);
			}
		} catch (SQLException e) {
			CreateDB.logger.error("DropIndex:" + e);
		} catch (Exception e) {
			CreateDB.logger.error("DropIndex:" + e);
		} finally {
			close(st);
		}
	}

	/**
	 * Receives the column and constraint parts split by doCreate. Empty generated SQL is skipped,
	 * and failures are logged, with the SQL printed in debug mode.
	 */
	private void createTable(String table, Vector fields, Vector constraints) {
		process.sendMessage("Création de la table " + table);
		Statement stmt = null;
		String strSql = "";

		try {
			strSql = m_dbProcessor.createTable(table, fields, constraints);

			if (!strSql.equals("")) {
				stmt = m_dbProcessor.getConnection().createStatement();
				stmt.executeUpdate(strSql);
			}
		} catch (SQLException e) {
			CreateDB.logger.error("CreateTable:" + table + ":" + e);
			if (CreateDB.debug)
				System.out.println("******* " + e);
			if (CreateDB.debug)
				System.out.println(strSql);
		} catch (Exception e) {
			CreateDB.logger.error("CreateTable:" + table + ":" + e);
			if (CreateDB.debug)
				System.out.println("******* " + table + ":" + e);
			if (CreateDB.debug)
				System.out.println(strSql);
			e.printStackTrace();
		} finally {
			close(stmt);
		}
	}

	/**
	 * Parses "alter table T add c1 int, modify c2 varchar(20), add constraint ...". Parts are
	 * split at top-level commas, and only the type "table" leads to any action.
	 */
	private void doAlter(String commande) {
		StringTokenizer stk = new StringTokenizer(commande);
		stk.nextToken();
		String type = stk.nextToken().toLowerCase().trim();
		String name = stk.nextToken().trim();
		String reste = "";
		while (stk.hasMoreElements()) {
			reste += " " + stk.nextToken();
			reste = reste.trim();
		}

		Vector vFieldAdd = new Vector();
		Vector vFieldMod = new Vector();
		Vector constraints = new Vector();
		Vector vFieldSup = new Vector();
		Vector vLine = splitCommande(reste);
		Enumeration enumeration = vLine.elements();
		while (enumeration.hasMoreElements()) {
			String line = ((String) enumeration.nextElement()).trim();
			// "add constraint" must be checked before "add" because the shorter word is its
			// prefix. substring(3) and substring(6) remove "add" and "modify".
			if (line.toLowerCase().startsWith("add constraint")) {
				constraints.addElement(line);
			} else if (line.toLowerCase().startsWith("add")) {
				vFieldAdd.addElement(line.substring(3).trim());
			} else if (line.toLowerCase().startsWith("modify")) {
				vFieldMod.addElement(line.substring(6).trim());
			} else {
				System.out.println("??? -> " + line);
			}
		}
		if (type.equals("table")) {
			alterTable(name, vFieldAdd, vFieldMod, vFieldSup, constraints);
		}
	}

	/**
	 * Builds the add, modify and constraint SQL and runs them in that order, skipping any that are
	 * empty. The trailing ";" lets executeSql treat each one as a list of statements. executeSql
	 * catches its own SQL errors, so these handlers cover the generator calls.
	 */
	private void alterTable(String table, Vector fieldsAdd, Vector fieldsMod, Vector fieldsSup, Vector constraints) {
		try {
			String strSqlAdd = m_dbProcessor.alterTableAdd(table, fieldsAdd);
			String strSqlMod = m_dbProcessor.alterTableMod(table, fieldsMod);
			String strSqlCon = m_dbProcessor.alterTableConstraint(table, constraints);

			if (!"".equals(strSqlAdd)) {
				executeSql(m_dbProcessor, strSqlAdd + ";");
			}
			if (!"".equals(strSqlMod)) {
				executeSql(m_dbProcessor, strSqlMod + ";");
			}
			if (!"".equals(strSqlCon)) {
				executeSql(m_dbProcessor, strSqlCon + ";");
			}
		} catch (SQLWarning e) {
			processSQLWarning("AlterTable:" + table, e);
		} catch (SQLException e) {
			System.out.println("AlterTable:" + table + "/" + e.getLocalizedMessage());
			e.getSQLState();
			CreateDB.logger.error("AlterTable:"   + e);
		} catch (Exception e) {
			CreateDB.logger.error("AlterTable:" + e);
		}
	}

	/**
	 * Splits sql on ";" and runs each non-blank piece in turn. When transactions are supported,
	 * all pieces share one transaction: an SQLException rolls back earlier pieces and skips the
	 * rest, and finally always commits and restores auto-commit.
	 */
	private void executeSql(AbstractDB processor, String sql) {
		if (sql == null || "".equals(sql)) return;
		Statement st = null;
		// If a failure happens before the first statement runs, this placeholder or "open
		// transaction" is what gets logged.
		String currentSql = "On a rien fait .....";
		boolean transaction = false;
		Connection con = processor.getConnection();
		try {
			if (processor.supportTransaction()) {
				currentSql = "open transaction";
				transaction = true;
				con.setAutoCommit(false);
			}
			StringTokenizer stk = new StringTokenizer(sql, ";");
			while (stk.hasMoreTokens()) {
				currentSql = stk.nextToken();
				currentSql = currentSql.trim();
				if (!currentSql.equals("")) {
					st = con.createStatement();
					st.executeUpdate(currentSql);
					close(st);
				}
			}

		} catch (SQLWarning e) {
			processSQLWarning(currentSql, e);
		} catch (SQLException e) {
			System.out.println(currentSql + ":" + e.getLocalizedMessage());
			e.getSQLState();
			CreateDB.logger.error(currentSql + ":" + e);
			if (transaction) {
				try {
					con.rollback();
				} catch (SQLException e2) {
					CreateDB.logger.error("Erreur lors du Roolback:" + e2);
				}
			}
		}
		catch (Exception e) {
			CreateDB.logger.error(currentSql + ":" + e);
		} finally {
			close(st);
			if (transaction) {
				try {
					con.commit();
					con.setAutoCommit(true);
				} catch (SQLException e2) {
					CreateDB.logger.error("Erreur lors du Commit:" + e2);
				}
			}
		}
	}

	/**
	 * Pings first so the caller sees progress even when nothing is created. A blank column list
	 * returns without generating any SQL.
	 */
	private void createIndex(String index, String table, String field, boolean unique) {
		process.ping();

		Statement stmt = null;
		String strSql = "";

		if (field.trim().equals("")) {
			return;
		} else {
			try {
				strSql = m_dbProcessor.createIndex(index, table, field, unique);
				if (!strSql.equals("")) {
					stmt = m_dbProcessor.getConnection().createStatement();
					stmt.executeUpdate(strSql);
				}
			} catch (SQLException e) {
				CreateDB.logger.error("CreateIndex:" + e);
				System.out.println(index + "/" + table + "/" + field + "/");
				if (CreateDB.debug)
					System.out.println(e);
				if (CreateDB.debug)
					System.out.println(strSql);
			} catch (Exception e) {
				CreateDB.logger.error("CreateIndex:" + e);
			} finally {
				close(stmt);
			}
		}
	}

	/**
	 * Public entry used by $executesql. It runs one statement exactly as given, with no splitting
	 * on ";" and no explicit transaction.
	 */
	public void executeSQL(String commande) {
		Statement stmt = null;

		try {
			stmt = m_dbProcessor.getConnection().createStatement();
			stmt.executeUpdate(commande);
		} catch (SQLException e) {
			CreateDB.logger.error(e + " " + commande);
			if (CreateDB.debug)
				System.out.println(e);
			if (CreateDB.debug)
				System.out.println(commande);
		} catch (Exception e) {
			CreateDB.logger.error(e);
		} finally {
			close(stmt);
		}
	}

	private void insert(String commande) {
		Statement stmt = null;
		try {
			// The placeholder is 9 characters long. For example, "values ({d:now()})" becomes
			// "values ({ts '2020-01-31 12:00:00'})", and every occurrence gets the same timestamp.
			int ideb = commande.indexOf("{d:now()}");
			if (ideb != -1) {
				String ts;
				Date now = new Date();
				ts = "{ts '" + formatter.format(now) + "'}";
				while (ideb != -1) {
					commande = commande.substring(0, ideb) + ts + commande.substring(ideb + 9);
					ideb = commande.indexOf("{d:now()}");
				}
			}

			stmt = m_dbProcessor.getConnection().createStatement();
			process.ping();
			stmt.executeUpdate(commande);
		} catch (SQLException e) {
			CreateDB.logger.error(e + " " + commande);
			if (CreateDB.debug)
				System.out.println(e);
			if (CreateDB.debug)
				System.out.println(commande);
		} catch (Exception e) {
			CreateDB.logger.error(e);
		} finally {
			close(stmt);
		}
	}

	/**
	 * For commande "T (c1,c2,c3) (2,1,5)", c1 is bound to field 2, c2 to field 1 and c3 to field 5
	 * of each ";"-separated data line. Rows go through one prepared INSERT, with periodic commits
	 * when transactions are supported.
	 */
	private void insertData(String file, String commande) {
		PreparedStatement pstmt = null;
		RandomAccessFile lsql = null;
		String line = "";

		try {
			File ff = new File(file);
			String fileDir = ff.getParent();
			String fileName = ff.getName();

			if (CreateDB.debug)
				System.out.println("Import de fichier");
			if (CreateDB.debug)
				System.out.println("  Fichier..... : " + fileDir + "/" + fileName);

			if (ff.exists()) {

				StringTokenizer stk = new StringTokenizer(commande, " ");
				String table = stk.nextToken().trim();

				// The remaining tokens are rejoined and split on ")". This gives "(c1,c2,c3" and "
				// (2,1,5", and after trim, substring(1) removes each leading "(".
				String reste = getMore(stk, " ");
				stk = new StringTokenizer(reste, ")");
				String champs = stk.nextToken().trim().substring(1);
				String champsLecture = stk.nextToken().trim().substring(1);
				stk = new StringTokenizer(champs, ",");
				int nbChamps = stk.countTokens();

				int iChamp[] = new int[nbChamps];
				int iType[] = new int[nbChamps];
				String sChamp[] = new String[nbChamps];

				stk = new StringTokenizer(champsLecture, ",");

				// The positions are 1-based in the command and become 0-based indexes into
				// tabValue. The second list needs at least as many numbers as there are columns.
				for (int i = 0; i < iChamp.length; i++) {
					iChamp[i] = Integer.parseInt(stk.nextToken()) - 1;
				}

				stk = new StringTokenizer(champs, ",");

				for (int i = 0; i < iChamp.length; i++) {
					sChamp[i] = stk.nextToken();
				}

				DatabaseMetaData dmd = null;
				ResultSet res = null;
				try {
					dmd = m_dbProcessor.getConnection().getMetaData();
					// Column names must equal COLUMN_NAME exactly, including case and without
					// spaces after commas. A name with no match keeps type 0, which matches no
					// numeric case below, so it is bound as a string.
					res  = dmd.getColumns(null, m_dbProcessor.getSchema(dmd), table, "%");
					while (res.next()) {
						String colName = res.getString("COLUMN_NAME");
						int colType = res.getInt("DATA_TYPE");
						for (int i = 0 ; i < iChamp.length ; i++) {
							if (sChamp[i].equals(colName)) {
								iType[i] = colType;
							}
						}
					}
					res.close();
				} catch (SQLException e1) {
					System.out.println("ExecuteScript.insertData() Erreur lecture table "+table);
					e1.printStackTrace();
				}			

				if (CreateDB.debug)
				    System.out.println("  Table....... : " + table);
				if (CreateDB.debug)
				    System.out.println("  Colonnes.... : " + champs);
				if (CreateDB.debug)
				    System.out.println("  Valeurs..... : " + champsLecture);

				int iCommit = 0;
				// For three columns this produces "insert into T (c1,c2,c3) values (?,?,?)". Each
				// pass appends "?," and the last comma is then replaced by ")".
				String sql = "insert into " + table + " (" + champs + ") values (";
				for (int i = 0; i < iChamp.length; i++) {
					sql = sql + "?,";
				}
				sql = sql.substring(0, sql.length() - 1) + ")";

				pstmt = m_dbProcessor.getConnection().prepareStatement(sql);

				if (m_dbProcessor.supportTransaction()) {
					m_dbProcessor.getConnection().setAutoCommit(false);
				}

				lsql = new RandomAccessFile(file, "r");

				// The first line is read only to count fields and size tabValue, and it is then
				// processed as data by the loop like every other line. A later line with more
				// fields has its extra fields ignored.
				line = lsql.readLine();
				stk = new StringTokenizer(" " + line.replaceAll(";", "; "), ";");

				int iCol = stk.countTokens();

				String[] tabValue = new String[iCol];

				while (line != null) {
					line = line.trim();
					if (line.startsWith("#")) {
						// ligne de commentaire
					} else {
						// Adds a space at the start and after each ";" so empty fields still produce
						// a token, which trim then turns into "". Without it StringTokenizer would
						// merge ";;" and shift the following fields.
						line = " " + line.replaceAll(";", "; ");
						stk = new StringTokenizer(line, ";");
						int iCount = 0;
						while (stk.hasMoreTokens() && iCount < tabValue.length) {
							String rawValue = stk.nextToken().trim();
							// A value starting with a quote loses its first and last characters,
							// so "abc" in quotes becomes abc.
							if (rawValue.startsWith("\"")){
								rawValue = rawValue.substring(1, rawValue.length()-1);
							}
								
							tabValue[iCount++] = rawValue;
						}
						pstmt.clearParameters();
						// iChamp[i] indexes tabValue, so a position beyond the first line's field
						// count throws ArrayIndexOutOfBoundsException.
						for (int i = 0; i < nbChamps; i++) {
							// An empty field in a DOUBLE, FLOAT or INTEGER column is bound as NULL.
							// A non-numeric one throws NumberFormatException. That is not caught
							// here, so it leaves the method after finally has committed.
							if ("".equals(tabValue[iChamp[i]]) && (iType[i] == Types.DOUBLE
									|| iType[i] == Types.FLOAT || iType[i] == Types.INTEGER)) {
								pstmt.setNull(i + 1, iType[i]);
							}
							else if (iType[i] == Types.DOUBLE) {
								pstmt.setDouble(i + 1, Double.parseDouble(tabValue[iChamp[i]]));
							}
							else if (iType[i] == Types.FLOAT) {
								pstmt.setFloat(i + 1, Float.parseFloat(tabValue[iChamp[i]]));
							}
							else if (iType[i] == Types.INTEGER) {
								pstmt.setInt(i + 1, Integer.parseInt(tabValue[iChamp[i]]));
							}
							else {
								pstmt.setString(i + 1, tabValue[iChamp[i]]);
							}
						}
						pstmt.execute();
						process.ping();
						if (m_dbProcessor.supportTransaction()) {
							// The counter is incremented before the test, so a commit happens
							// after every 5001 rows. After 5001 rows, iCommit is 5001, which is
							// greater than 5000.
							iCommit++;
							if (iCommit>5000) {
								iCommit = 0;
								m_dbProcessor.getConnection().commit();
							}
						}
					}
					line = lsql.readLine();
				}
			}
		} catch (IOException e) {
			CreateDB.logger.error(e);
		} catch (SQLException e) {
			CreateDB.logger.error(e + " " + line);
			System.out.println(line);
			e.printStackTrace();
			if (CreateDB.debug)
				System.out.println(e);
			if (CreateDB.debug)
				System.out.println(commande);
		} finally {
			// The commit in this block also runs after an SQLException, so rows inserted before
			// the failing line are kept.
			if (lsql != null) {
				try {
					lsql.close();
				} catch (IOException e) {
				}
			}
			if (pstmt != null) {
                try {
                	if (m_dbProcessor.supportTransaction()) {
                	    m_dbProcessor.getConnection().commit(); 
                	    m_dbProcessor.getConnection().setAutoCommit(true);
                	}
                    close(pstmt);
                } catch (SQLException e) {
                }
			}
		}
	}

	/**
	 * Accepts null. A failure to close is logged rather than thrown.
	 */
	private void close(Statement stmt) {
		try {
			if (stmt != null)
				stmt.close();
		} catch (SQLException e) {
			CreateDB.logger.error(e);
		}
	}

	/**
	 * Joins trimmed lines with spaces until one ends with ";", then removes that ";". For example,
	 * "insert into T" followed by "values (1);" gives "insert into T values (1)". A ";" in the
	 * middle of a line does not end the statement, and text left without ";" at end of file is
	 * still returned. The method returns null only when nothing is left.
	 */
	private String getCommand(RandomAccessFile file) throws IOException {
		String commande = "";
		String line;
		boolean bContinue = true;
		while (bContinue) {
			line = readLine(file);
			if (line == null) {
				bContinue = false;
				line = "";
			} else if (line.endsWith(";")) {
				line = " " + line;
				line = line.substring(0, line.length() - 1);
				bContinue = false;
			}
			commande = commande + " " + line;
		}
		commande = commande.trim();
		if (commande.equals("")) {
			commande = null;
		}
		return commande;
	}

	/**
	 * Returns the next trimmed line that is not blank and does not start with "/" or "#", or null
	 * at end of file. RandomAccessFile.readLine turns each byte into one char without any charset
	 * decoding.
	 */
	private String readLine(RandomAccessFile lsql) throws IOException {
		String line = lsql.readLine();

		if (line != null) {
			boolean bContinue = true;
			line = line.trim();
			while (bContinue && (line.equals("") || line.startsWith("/") || line.startsWith("#"))) {
				line = lsql.readLine();
				if (line == null) {
					bContinue = false;
				} else {
					line = line.trim();
				}
			}
		}
		return line;
	}

	/**
	 * Splits at commas that are outside any parentheses. For example, "a int, b decimal(10,2),
	 * constraint pk primary key (a)" gives three parts. The parts are not trimmed, and a trailing
	 * empty part is not added.
	 */
	private Vector splitCommande(String commandeInitiale) {
		Vector vRes = new Vector();
		int niveauParenthese = 0;
		String commande = "";
		for (int i = 0; i < commandeInitiale.length(); i++) {
			char c = commandeInitiale.charAt(i);
			if ((c == ',') && (niveauParenthese == 0)) {
				vRes.addElement(new String(commande));
				commande = "";
			} else {
				if (c == '(') {
					niveauParenthese++;
				} else if (c == ')') {
					niveauParenthese--;
				}
				commande += c;
			}
		}
		if (!commande.equals("")) {
			vRes.addElement(new String(commande));
		}
		return vRes;
	}

	/**
	 * Reports a warning on the console and logs it at warning level, without stopping the caller.
	 */
	private void processSQLWarning(String message, SQLWarning e) {
		System.out.println(message + "/" + e.getLocalizedMessage());
		CreateDB.logger.warning(message + ":" + e);
	}

	/**
	 * Consumes the rest of the tokenizer and joins the tokens with delimiter. For example, the
	 * tokens "(a,b)" and "(1,2)" with " " give "(a,b) (1,2)".
	 */
	final String getMore(StringTokenizer stk, String delimiter) {
		String out = "";
		boolean notFirst = false;
		while (stk.hasMoreElements()) {
			if (notFirst) {
				out += delimiter;
			}
			out += stk.nextToken();
			notFirst = true;
		}
		return out;
	}

}
