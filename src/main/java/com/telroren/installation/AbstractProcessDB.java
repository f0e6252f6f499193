/*
 * Base for the command-line database tools. The shared static logger and the connected processor
 * live here. The class turns the common options into a ParametersDB, either from the command line
 * or from a properties file, connects through AbstractDB.getProcessor, logs the product details
 * and closes the connection. Subclasses must assign logger before calling getProcessor,
 * displayDBparameters or deConnect, because all three write to it without a null check. An
 * optional listener receives progress messages and pings.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;

public abstract class AbstractProcessDB
{
    static boolean debug = false;
    /**
     * Static, so every tool instance writes to the same logger; subclasses create it (CreateDB in
     * its private go, AnonymisationProcedure in setConnection) before any connection work.
     */
    protected static Logger logger;

    /**
     * Set by subclasses once they hold a processor; deConnect closes the connection of this field
     * only.
     */
    protected AbstractDB m_dbProcessor;
    
    private IProcessListener listener;

    public void setListener (IProcessListener listener)
    {
        this.listener = listener;
    }
    
    public IProcessListener getListener ()
    {
        return this.listener;
    }
        
    /**
     * Does nothing when no listener has been registered, so callers may send messages
     * unconditionally.
     */
    public void sendMessage (String text)
    {
        if (listener != null)
            listener.setMessage (text);
    }
    
    /**
     * Forwards a keep-alive to the listener when one is registered; otherwise a no-op.
     */
    public void ping ()
    {
        if (listener != null)
            listener.ping ();
    }
    
   
    public void go (String driver, String connectString, String user, String password, int dbType)
    {
        ParametersDB params = new ParametersDB ();
        params.driver = driver;
        params.connectString = connectString;
        params.user = user;
        params.password = password;
        params.dbType = dbType;
        
    }
    
    /**
     * Logs the product details only when a processor exists and it holds a connection; a processor
     * without a connection logs an error, and a null processor logs nothing.
     */
    protected void displayDBparameters (AbstractDB dbProcessor)
    {
        if (dbProcessor != null)
            if (dbProcessor.getConnection () != null)
            {
                logger.info ("Connection database...... [OK]");
                logger.info ("  ProductName...... : "+dbProcessor.m_productName);
                logger.info ("  ProductVersion... : "+dbProcessor.m_productVersion);
                logger.info ("  MajorVersion..... : "+dbProcessor.m_productMajorVersion);
                logger.info ("  MinorVersion..... : "+dbProcessor.m_productMinorVersion);
                logger.info ("  Schema........... : "+dbProcessor.m_databaseSchema);
            }
            else
                logger.error ("--> Erreur lors de la connection");
        
    }
    
    /**
     * Handles the single option at args[i]. Options that take a value advance i with ++i, so the
     * returned index is the last one consumed and the caller's loop increment moves past it. For
     * example, args {"-type","mysql"} with i=0 sets dbType to AbstractDB.MYSQL and returns 1. An
     * unknown -type value returns -1. Unrecognised options return i unchanged, so the caller can
     * handle them.
     */
    final protected int decodeArguments (ParametersDB params, String[] args, int i)
    {
        if (args[i].equals ("-driver"))
            params.driver = args[++i];
        else
            if (args[i].equals ("-connectString"))
                params.connectString = args[++i];
            else
                if (args[i].equals ("-user"))
                    params.user = args[++i];
                else
                    if (args[i].equals ("-password"))
                        params.password = args[++i];
                    else
                        if (args[i].equals ("-type"))
                            if (typeDBok (args[++i]))
                                params.dbType = typeDB (args[i]);
                            else
                                i = -1;
                        else
                            if (args[i].equals ("-paramsFile"))
                                params.propertiesName = args[++i];
                            else
                                if (args[i].equals ("-appendLog"))
                                    params.bAppendLog = true;
                                else
                                    if (args[i].equals ("-logName"))
                                        params.logName = args[++i];
                                    else
                                        if (args[i].equals ("-help") || args[i].equals ("-h"))
                                        {
                                            // -help and -h end the process with code 0 right away,
                                            // whatever other arguments follow.
                                            help ();
                                            System.exit (0);
                                        }
        
        return i;
    }
    
    /**
     * Generic help text; CreateDB overrides it to add its -directory and -script options.
     */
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
        System.out.println ("");
        System.out.println ("Autres parametres :");
        System.out.println ("   -appendLog Ajoute le log au log existant");
        System.out.println ("   -logName   Définis le libelle du fichier log (par défault le log est dans directory)");
    }

    private boolean typeDBok (String typeName)
    {
        // Relies on typeDB returning 0 for every name it does not recognise.
        if (typeDB (typeName) != 0)
            return true;
        else
            return false;
    }

    // 0 : type inconnu, 1 : SQL Serveur, 2 : MySQL, 3 : Access, 4 : Oracle
    public static int typeDB (String typeName)
    {
        // Matching ignores case, so "MySQL" and "MYSQL" both give AbstractDB.MYSQL; any other text
        // keeps the 0 that means unknown. A null name throws, which is why getParamsFromFile
        // passes "" as the default.
        int resultat = 0;
        
        if (typeName.equalsIgnoreCase ("mysql"))
            resultat = AbstractDB.MYSQL;
        else
            if (typeName.equalsIgnoreCase ("mssql"))
                resultat = AbstractDB.MSSQL;
            else
                if (typeName.equalsIgnoreCase ("access"))
                    resultat = AbstractDB.ACCESS;
                else
                    if (typeName.equalsIgnoreCase ("oracle"))
                        resultat = AbstractDB.ORACLE;
        return resultat;
    }
            

    /**
     * Closes the connection held in m_dbProcessor, not one held in a subclass field. A close
     * failure is only logged, never rethrown.
     */
    protected void deConnect ()
    {
        try
        {
            if (m_dbProcessor.getConnection () != null)
            {
                m_dbProcessor.getConnection ().close ();
                logger.info ("Déconnection............. [OK]");
            }
        } catch (SQLException e)
        {
            logger.error ("Déconnection : "+e);
        }
    }

    /**
     * Placeholder returned unless a subclass provides its own banner.
     */
    protected String banner ()
    {
        return "???";
    }

    private void errorException (Exception e)
    {
        e.printStackTrace ();
        logger.error (e);
    }

    /**
     * AbstractDB.getProcessor picks the implementation for dbType. When it returns null, no
     * connection is tried and null is returned. Connection failures are printed and logged but the
     * processor is still returned, so callers such as CreateDB.go test getConnection() before use.
     */
    protected AbstractDB getProcessor (String driver, String connectString, String user, String password, int dbType)
    {
        AbstractDB dbProcessor = AbstractDB.getProcessor (dbType);
        
        if (dbProcessor != null)
            try
            {
                dbProcessor.connect (driver, connectString, user, password);
            } catch (SQLException e)
            {
                errorException (e);
            } catch (ClassNotFoundException e)
            {
                errorException (e);
            } catch (InstantiationException e)
            {
                errorException (e);
            } catch (IllegalAccessException e)
            {
                errorException (e);
            } finally
            {
                logger.info ("Chargement driver........ [OK]");
            }
       return dbProcessor;
    }
    
    /**
     * Loads params.propertiesName into a Properties object. A missing file is silently ignored,
     * leaving it empty. The returned object lets callers read further keys.
     */
    static protected Properties getParamsFromFile (ParametersDB params)
    {        
        Properties properties = new Properties (); 
        
        try 
        { 
            FileInputStream in = new FileInputStream (params.propertiesName); 
            properties.load (in); 
            in.close (); 
        } 
        catch (FileNotFoundException e) {}
        catch (IOException e) 
        { 
            e.printStackTrace (); 
        } 
        
        // The file is consulted only when no driver came from the command line. Then all five
        // connection values are overwritten together, and absent keys become null.
        if (params.driver == null)
        {
            params.driver = properties.getProperty ("driver");
            params.connectString = properties.getProperty ("connectString");
            params.user = properties.getProperty ("user");
            params.password = properties.getProperty ("password");
            // The type is read from the key "databasePanel"; absent, the type stays unknown (0).
            params.dbType = typeDB (properties.getProperty ("databasePanel", ""));
        }
        
        return properties;
        
    }

}
