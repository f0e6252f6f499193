/*
 * Runs .lsql scripts against a database through ExecuteScript, from the command line or from other
 * code. main parses the arguments, then the private go creates the logger, connects, calls
 * go(processor, params), disconnects and closes the logger. The script run executes either delete,
 * create and import in that order, or a single named script, plus an optional dump. Success means
 * the logger counted no errors. The public overloads that take a processor neither connect,
 * disconnect nor create the logger.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;

public class CreateDB extends AbstractProcessDB
{
    /**
     * Static and set by -dump, so it stays on for every later run in the same JVM.
     */
    static boolean dump = false;
    
    public static void main (String[] args)
    {
        CreateDB proc = new CreateDB ();
        ParametersCreateDB params = new ParametersCreateDB ();
        
        // Returns false for a missing or invalid -type, which prints help and exits with code 4.
        if (proc.decodeArguments (params, args))
        {
            if (params.banner)
                System.out.println (proc.banner ());
            // Exit code 0 on success, 4 when errors were logged; bad arguments also give 4.
            if (proc.go (params))
            {
                System.out.println ("Installation realisee avec succes");
                System.exit (0);
            }
            else
            {
                System.out.println ("Erreur(s) d'installation. Consultez le fichier de log.");
                System.exit (4);
            }
        }
        else
        {
            System.out.println ("Mauvais arguments");
            proc.help ();
            System.exit (4);
        }
    }
    
    /**
     * Builds the parameters and uses the private go, which opens and closes its own connection and
     * log.
     */
    public boolean go (String driver, String connectString, String user, String password, int dbType, String scriptDir, String script)
    {
        ParametersCreateDB params = new ParametersCreateDB ();
        
        params.driver = driver;
        params.connectString = connectString;
        params.user = user;
        params.password = password;
        params.dbType = dbType;
        params.directory = scriptDir;
        params.script = script;
        
        return go (params);
    }
    
    /**
     * Uses a connection the caller already opened; the logger must already exist, since
     * go(processor, params) writes to it at once.
     */
    public boolean go (AbstractDB processor, String repertoireScript, String script)
    {
    	ParametersCreateDB params = new ParametersCreateDB ();
    	params.directory = repertoireScript;
        params.script = script;
        
        return go (processor,params);
    }
    
    private boolean go (ParametersCreateDB params)
    {
        // The logger is created before getProcessor because getProcessor logs. deConnect runs
        // before logger.close so its message is still written.
        logger = new Logger (params,this);
        AbstractDB processor = getProcessor (params.driver, params.connectString, params.user, params.password, params.dbType);
        boolean bReturn = go (processor,params);
        deConnect ();
        logger.close ();
        return bReturn;
    }
    
    public boolean go (AbstractDB processor, ParametersCreateDB params)
    {
    	// Stored in the inherited field so that deConnect closes this same connection.
    	m_dbProcessor = processor;
    	
    	logger.empty ();
        
        if (m_dbProcessor != null && m_dbProcessor.getConnection () != null)
            {
                logger.info ("Connection database...... [OK]");
                logger.info ("  ProductName...... : "+m_dbProcessor.m_productName);
                logger.info ("  ProductVersion... : "+m_dbProcessor.m_productVersion);
                logger.info ("  MajorVersion..... : "+m_dbProcessor.m_productMajorVersion);
                logger.info ("  MinorVersion..... : "+m_dbProcessor.m_productMinorVersion);
                logger.info ("  Schema........... : "+m_dbProcessor.m_databaseSchema);

                // Without -script, the three standard scripts run in the fixed order delete,
                // create, import, all taken from params.directory.
                if (params.script == null)
                {
                	new ExecuteScript (m_dbProcessor,params.directory+"/delete.lsql",this);
                    new ExecuteScript (m_dbProcessor,params.directory+"/create.lsql",this);
                    new ExecuteScript (m_dbProcessor,params.directory+"/import.lsql",this);
                }
                else
                    new ExecuteScript (m_dbProcessor,params.directory+"/"+params.script,this);
                if (dump)
                    new ExecuteScript (m_dbProcessor,this);
            }
            else
                logger.error ("--> Erreur lors de la connection");
        
        // The result depends only on the logger's error count, so script errors recorded there
        // turn a run into a failure.
        if (logger.m_iNbError == 0)
            return true;
        return false;
    }
    
    /**
     * Handles -directory, -script and -dump here and passes every other argument to the base
     * decodeArguments. For example, {"-type","oracle","-directory","sql"}: i=0 is delegated and
     * returns 1, the loop moves to 2, -directory takes "sql", and the result is true.
     */
    protected boolean decodeArguments (ParametersCreateDB params, String[] args)
    {
        boolean bOk = true;
        
        for (int i=0; i<args.length; i++)
            if (args[i].equals ("-directory"))
                params.directory = args[++i];
            else
                if (args[i].equals ("-script"))
                    params.script = args[++i];
                else
                    if (args[i].equals ("-dump"))
                        dump = true;
                    else
                    {
                        i = decodeArguments (params,args,i);
                        if (i < 0)
                        {
                            bOk = false;
                            break;
                        }
                    }

        // Sans type de base (parametre obligatoire), les arguments sont refuses.
        if (params.dbType == 0)
            bOk = false;
        return bOk;
    }
    
    /**
     * Adds -directory and -script to the base help text.
     */
    @Override
    protected void help ()
    {
        System.out.println (banner ());
        System.out.println ("------------------------------------------------------");
        System.out.println ("Parametres obligatoire :");
        System.out.println ("   -type          Type de base de donnée.");
        System.out.println ("                      access pour Access");
        System.out.println ("                      mysql pour MySQL");        
        System.out.println ("                      mssql pour SQL Serveur");
        System.out.println ("                      oracle pour Oracle");
        System.out.println ("   -driver        Driver JDBC");
        System.out.println ("   -connectString Chaine de connection.");
        System.out.println ("   -user          Utilisateur de connexion à la base de données.");
        System.out.println ("   -password      Mot de passe de connexion à la base de données.");
        System.out.println ("   -directory     Répertoire contenant les scripts");
        System.out.println ("                  de la base de donnee.");
        System.out.println ("   -script        Script à executer.");
        System.out.println ("");
        System.out.println ("Autres parametres :");
        System.out.println ("   -appendLog Ajoute le log au log existant");
        System.out.println ("   -logName   Définis le libelle du fichier log (par défault le log est dans directory)");
        
        System.out.println ("");
    }
    
    @Override
    protected String banner ()
    {
        return "CreateDB Version 2";
    }
}
