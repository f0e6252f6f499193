/*
 * Imports data from an XML file, which may be gzip-compressed, into a database, either from the
 * command line through main or from code through the string-based go. Both entry points fill a
 * ParametersExport and reach go(ParametersExport), which creates the logger and the processor,
 * runs go(AbstractDB, ParametersExport) and then disconnects and closes the logger. The import
 * itself hands parsing to ImportDataParser, driving an ImportDataHandlerImpl that is given the
 * database, logger, table filter, listener and update mode. It reports success only when the
 * logger has counted no errors.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.telroren.installation.ui.ExportProcess;
import com.telroren.installation.xml.ImportDataHandlerImpl;
import com.telroren.installation.xml.ImportDataParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Importe des donnees de maniere generique
 */
public class ImportDB extends AbstractProcessDB {
    private static final String VERSION="V1.0.0";


    /**
     * The main program for the ImportDB class
     *
     * @param args The command line arguments
     */
    public static void main(String args[]) {
        // Command-line values take precedence, because properties from the parameters file fill
        // only fields that are still null; the exit status is 0 on success and 4 for bad arguments
        // or import errors.
        ImportDB proc = new ImportDB();
        ParametersExport params = new ParametersExport();
        if (proc.decodeArguments(params,args)) {
          Properties properties = getParamsFromFile(params);
            if (params.dbType == 0) {
                // Ni la ligne de commande ni le fichier de parametres ne donnent la base.
                System.out.println("Mauvais arguments");
                proc.help();
                System.exit(4);
            }
            // When neither -in nor the parameters file names an input, exportLogipol.dmp is used.
            if (params.filename==null)
              params.filename = properties.getProperty("filename", "exportLogipol.dmp");
            // Without -tables, the table list comes from ExportProcess.getTables.
            if (params.tables==null)
              params.tables = ExportProcess.getTables();
            System.out.println("ImportDB.main()params.filename=" + params.filename);
            if (params.banner)
                System.out.println(proc.banner());
            if (proc.go(params)) {
                System.out.println("Import realisee avec succes");
                System.exit(0);
            } else {
                System.out.println("Erreur(s) lors de l'import. Consultez le fichier de log.");
                System.exit(4);
            }
        } else {
            System.out.println("Mauvais arguments");
            proc.help();
            System.exit(4);
        }
    }

    /**
     * Decodes the command line arguments
     *
     * @return false if an argument is invalid
     */
    protected boolean decodeArguments(ParametersExport params,String[] args) {
        boolean bOk = true;
        // Each option that takes a value advances i past it; for {"-in","f.xml","-append"}, i = 0
        // sets filename to f.xml and moves i to 1, then i = 2 sets the update mode.
        for (int i = 0; i < args.length; i++) {
            System.out.println(i + " : " + args[i]);
            if (args[i].equals("-in")) {
                //fichier
                System.out.println("Fichier ... " + args[i + 1]);
                i++;
                params.filename = args[i];
            } else if (args[i].equals("-tables")) {
                i++;
                params.tables = args[i];
            } else if (args[i].equals("-append")) {
                params.update = ParametersExport.UPDATE;
            } else {
                // Other arguments go to the inherited overload, which returns the index of the
                // last argument it consumed, or a negative value to reject the whole command line.
                i = decodeArguments(params,args,i);
                if (i<0) {
                    bOk = false;
                    return bOk;
                }
            }
        }
        return bOk;
    }

    /**
     * Do import with the given parameters
     *
     * @return true if no error occurred
     */
    public boolean go(String driver,String connectString,String user,String password,String dbType,String tables,String filename,boolean zip) {
        // This overload always imports in CREATE mode; only the command line can select UPDATE
        // through -append.
        ParametersExport params = new ParametersExport();
        params.driver = driver;
        params.connectString = connectString;
        params.user = user;
        params.password = password;
        params.dbType = typeDB(dbType);
        params.filename = filename;
        params.tables = tables;
        params.zip = zip;
        params.update = ParametersExport.CREATE;
        return go(params);
    }

    /**
     * Main processing method for the Import object
     *
     * @return true if no error occurred
     */
    boolean go(ParametersExport params) {
        // deConnect and logger.close run after the import whether it returns true or false.
        logger = new Logger(params,this);
        AbstractDB processor = getProcessor(params.driver, params.connectString, params.user, params.password, params.dbType);
        boolean bRet = go(processor,params);
        deConnect();
        logger.close();
        return bRet;
    }

    /**
     * Import des donnees : c'est la que tout se passe
     *
     * @return true if no error occurred
     */
    boolean go(AbstractDB processor,ParametersExport params) {
        m_dbProcessor = processor;
        Vector vTables = null;
        // A null or "*" table list leaves vTables null; otherwise it is split on commas, so "A,B"
        // gives [A, B], and "A,,B" gives the same because StringTokenizer skips empty tokens.
        if (params.tables != null &&  !params.tables.equals("*")) {
            vTables = new Vector();
            StringTokenizer stk = new StringTokenizer(params.tables,",");
            while (stk.hasMoreTokens()) {
                vTables.addElement(stk.nextToken());
            }
        }
        // This new Logger replaces the one created by go(ParametersExport), so that caller's
        // logger.close applies to this one.
        logger = new Logger(params,this);

        ImportDataHandlerImpl handler = new ImportDataHandlerImpl();
        handler.setDatabase(m_dbProcessor);
        handler.setLogger(logger);
        handler.setTableList(vTables);
        // This object is handed to the handler as its listener.
        handler.setListener(this);
        handler.setUpdateMode(params.update);
        ImportDataParser parser = new ImportDataParser(handler, null);

        System.out.println("ImportDB.go()params.filename=" + params.filename);
        File file = new File(params.filename);
        try {
            // Get XML source file
            InputStream in = null;
            FileInputStream inf = new FileInputStream(file);
            // The zip flag means a gzip stream, not a zip archive.
            if (params.zip)
                in = new GZIPInputStream(inf);
            else
                in = inf;
            InputSource inputSource = new InputSource(in);

            // Initialise the DTD
            String DTD = "/com/telroren/installation/xml/importData.dtd";
            // The DTD is located on the classpath, and setSystemId lets the parser resolve DTD
            // references against it; if it is missing, the import returns false before parsing.
            URL url = getClass().getResource(DTD);
            if (url==null) {
                System.out.println("Dtd " + DTD + " pas trouv\u00e9e.");
                System.out.println(getClass());
                return false;
            }
            inputSource.setSystemId(url.toExternalForm());
            // Call parser
            parser.parse(inputSource);
            in.close();
            inf.close();
        } catch (SAXException e) {
            // Each handled failure returns false; a missing input file prints only its name,
            // without a stack trace.
            e.printStackTrace();
            return false;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return false;
        } catch (FileNotFoundException e ) {
            System.out.println("File " + file + " not found.");
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Success depends on the logger's error count, so errors that the handler logs instead of
        // throwing still make the import fail.
        if (logger.m_iNbError==0)
            return true;
        else
            return false;
    }

    /**
     * This method is used to get the programs banner
     *
     * @return The banner value
     */
    @Override
    protected String banner() {
        return "ImportDB Version " + VERSION + "";
    }

    @Override
    protected void help() {
        // The import options are printed after the inherited help text.
        super.help();
        System.out.println("------------------------------------------------------");
        System.out.println("Parametres import :");
        System.out.println("   -in           Fichier xml d'entr\u00e9e.");
        System.out.println("   -tables       Liste des tables \u00e0 importer.");
        System.out.println("                 (si absent toutes les tables sont import\u00e9es).");
        System.out.println("   -empty        On vide les tables avant l'import.");
    }

}
