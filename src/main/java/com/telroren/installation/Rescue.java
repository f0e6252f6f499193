/*
 * Resets the administrator account (ID_AGENT '1') of the application database from a code typed
 * into a dialog. main adds the driver jars to the classpath, decodes the command line, then calls
 * go(params). That method loads settings from the parameter file, builds the Logger and the
 * database processor, runs the reset, disconnects and closes the log. The reset creates a
 * temporary profile and moves the agent onto it, recreates the '_RESCUE_' profile and moves the
 * agent back. It then drops the temporary profile and stores the prefixed code as the password.
 * The return value depends only on logger.m_iNbError, and main turns it into exit code 0 or 4.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.telroren.launcher.ClasspathManipulation;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * Installation & Maintenance de la base
 */

public class Rescue extends AbstractProcessDB
{
  // - dump de creation de la table
  static boolean dump=false;
  /**
   * Relative path, resolved against the working directory; setClasspath adds the util and db
   * subfolder names to it.
   */
  private String  DIR_CLASS="../../share/client/lib";

  public static void main(final String[] args)
  {
    final Rescue proc=new Rescue();
    // Runs before any processor is built, so the driver jars listed in setClasspath are already
    // added when the connection is opened.
    proc.setClasspath();

    final ParametersCreateDB params=new ParametersCreateDB();

    if (proc.decodeArguments(params,args))
    {
      // Set after argument decoding, so it replaces any log name decoded from the arguments.
      params.logName="rescue.log";

      if (params.banner) System.out.println(proc.banner());
      // Exit code 0 means success; 4 is used both for errors during the run and for bad arguments.
      if (proc.go(params))
      {
        System.out.println("Installation realisee avec succes");
        System.exit(0);
      }
      else
      {
        System.out.println("Erreur(s) d'installation. Consultez le fichier de log.");
        System.exit(4);
      }
    }
    else
    {
      System.out.println("Mauvais arguments");
      proc.help();
      System.exit(4);
    }
  }

  /**
   * Copies the connection settings into a fresh parameter object, then takes the same path as
   * main: it loads the parameter file, opens its own log and disconnects at the end.
   */
  public boolean go(
    String driver,
    String connectString,
    String user,
    String password,
    int dbType,
    String scriptDir,
    String script)
  {
    final ParametersCreateDB params=new ParametersCreateDB();
    params.driver=driver;
    params.connectString=connectString;
    params.user=user;
    params.password=password;
    params.dbType=dbType;
    params.directory=scriptDir;
    params.script=script;
    // on lance le traitement
    return go(params);
  }

  /**
   * Reuses an existing processor. The caller must already have set logger, because go(processor,
   * params) calls logger.empty().
   */
  public boolean go(AbstractDB processor, String repertoireScript, String script)
  {
    final ParametersCreateDB params=new ParametersCreateDB();
    params.directory=repertoireScript;
    params.script=script;

    // on lance le traitement
    return go(processor,params);
  }

  private boolean go(final ParametersCreateDB params)
  {
    // Called before the Logger and the processor are built, so whatever it loads into params is in
    // place when they read it.
    getParamsFromFile(params);

    // logger
    logger=new Logger(params, this);

    final AbstractDB processor=getProcessor(params.driver,params.connectString,params.user,params.password,params.dbType);

    // on lance le traitement
    final boolean bReturn=go(processor,params);

    // Traces
    deConnect();
    // Closed after deConnect, so the summary written by close covers the whole run.
    logger.close();

    return bReturn;
  }

  public boolean go(AbstractDB processor, final ParametersCreateDB params)
  {
    m_dbProcessor=processor;
    // Resetting the counter makes the result reflect only the errors of this run.
    logger.empty();

    // - ouvre la base
    if (m_dbProcessor!=null)
    {
      // A processor without a connection logs an error, so this run returns false.
      if (m_dbProcessor.getConnection()!=null)
      {
        logger.info("Connection database...... [OK]");
        logger.info("  ProductName...... : "+m_dbProcessor.m_productName);
        logger.info("  ProductVersion... : "+m_dbProcessor.m_productVersion);
        logger.info("  MajorVersion..... : "+m_dbProcessor.m_productMajorVersion);
        logger.info("  MinorVersion..... : "+m_dbProcessor.m_productMinorVersion);
        logger.info("  Schema........... : "+m_dbProcessor.m_databaseSchema);

        
                       
        String code=saisieCodeHotline();
        
        // Cancelling the dialog gives null, which is handled the same way as an empty entry.
        if (code==null)
          code="";        
        
        if (!"".equals(code))
        {
        
        // The code is upper-cased and then prefixed; for example, "ab12" becomes
        // "##CR-PWD-0##AB12".
        code="##CR-PWD-0##"+code.toUpperCase();


        // Creation d'un profil temporaire
        executeSql("insert into PROFIL (ID_PROFIL,LIBELLE_PROFIL,DROITS_ADMIN,DROITS_UTILISATION,ACCES,ACCES_ADMIN,ACTIF) values ('_RESCUE_TEMP','RescueTemp','yyyyyyyyyyy','0001DDDDDDDDDDDDDDDD+++',1,1,1)");
        // The agent is moved to the temporary profile first, so it is not attached to '_RESCUE_'
        // while that row is deleted and reinserted.
        executeSql("update AGENT set ID_PROFIL='_RESCUE_TEMP' where ID_AGENT='1'");

        // dans tous les cas creation du profil
        executeSql("delete from PROFIL where ID_PROFIL='_RESCUE_'");
        // Deleting and then inserting lets the profile be recreated whether or not it already
        // existed. A failing statement is only logged, and the next one still runs.
        executeSql("insert into PROFIL (ID_PROFIL,LIBELLE_PROFIL,DROITS_ADMIN,DROITS_UTILISATION,ACCES,ACCES_ADMIN,ACTIF) values ('_RESCUE_','Rescue','yyyyyyyyyyy','0001DDDDDDDDDDDDDDDD+++',1,1,1)");

        // Mise a jour du superviseur 
        executeSql("update AGENT set ACTIF='1' where ID_AGENT='1'");
        // Each field is updated by its own statement, so one failure does not stop the other
        // updates.
        executeSql("update AGENT set ACCES='1' where ID_AGENT='1'");
        executeSql("update AGENT set NOM='Administrateur' where ID_AGENT='1'");
        executeSql("update AGENT set PRENOM='Logipol' where ID_AGENT='1'");
       
        
        // The agent goes back onto the rebuilt profile before the temporary one is deleted.
        executeSql("update AGENT set ID_PROFIL='_RESCUE_' where ID_AGENT='1'");

        // Efface le profil temporaire
        executeSql("delete from PROFIL where ID_PROFIL='_RESCUE_TEMP'");         
        
        // Positionne le mot de passe donne par la hotline
        executeSql("update AGENT set MOTDEPASSE=? where ID_AGENT='1'",code);
        
        
        // The dialog is shown even when some statements logged errors; those errors show up only
        // in the return value.
        String message="<html><center>"+
                       "Le compte administrateur de Logipol<br>"+
                       "a été correctement réinitialisé."+
                       "</center></html>";      
        endProcedureMessage(message);
        
        
      }
        else
        {
          // With no code entered, no SQL statement is run.
          String message="<html><center>"+
                         "Un code doit être saisie.<br>"+
                         "Veuillez relancer la procedure."+
                         "</center></html>";
          endProcedureMessage(message);  
          
          
          
        }
      }
      else
      {
        // Impossible de se connecter
        logger.error("--> Erreur lors de la connection");
      }
    }


    // Returns true only when no error was logged since logger.empty().
    if (logger.m_iNbError==0) 
      return true;
    return false;
  }
  
  
  
  private void executeSql(String sql)
  {
    Statement stmt=null;
  try
  {  
    // An empty string is skipped without opening a statement.
    if (!sql.equals(""))
    {
      stmt=m_dbProcessor.getConnection().createStatement();
      stmt.executeUpdate(sql);
      close(stmt);
    }
  }
  catch (SQLException e)
  {
    // The SQL text and the exception are logged and the method returns normally, so the caller
    // goes on to its next statement.
    CreateDB.logger.error("ExecuteSql:"+sql+":"+e);
  }
  }

  // Execute une requete avec un seul parametre lie
  private void executeSql(String sql, String value)
  {
    PreparedStatement stmt=null;
  try
  {
    // The value is bound as a parameter and not concatenated into the SQL, so quotes in the typed
    // code cannot change the statement.
    stmt=m_dbProcessor.getConnection().prepareStatement(sql);
    stmt.setString(1,value);
    stmt.executeUpdate();
    close(stmt);
  }
  catch (SQLException e)
  {
    CreateDB.logger.error("ExecuteSql:"+sql+":"+e);
  }
  }
  
  /**
   * Handles -passwordKey here and hands every other option to the inherited three-argument
   * decoder.
   */
  protected boolean decodeArguments(final ParametersCreateDB params, final String[] args)
  {
    boolean    bOk=true;
    for (int i=0; i<args.length; i++)
    {
      // The value that follows -passwordKey is stored in params.directory.
      if (args[i].equals("-passwordKey"))
      {
        i++;
        params.directory=args[i];
      }
      else
      {
        // The inherited decoder returns an index; a negative index stops decoding and main reports
        // bad arguments.
        i=decodeArguments(params,args,i);
        if (i<0)
        {
          bOk=false;
          break;
        }
      }
    }

    return bOk;
  }

  protected void help()
  {
    System.out.println(banner());
    System.out.println("------------------------------------------------------");
    System.out.println("Parametres obligatoire :");
    System.out.println("   -type          Type de base de donnée.");
    System.out.println("                      access pour Access");
    System.out.println("                      mysql pour MySQL");
    System.out.println("                      mssql pour SQL Serveur");
    System.out.println("                      oracle pour Oracle");

    System.out.println("   -driver        Driver JDBC");
    System.out.println("   -connectString Chaine de connection.");
    System.out.println("   -user          Utilisateur de connexion à la base de données.");
    System.out.println("   -password      Mot de passe de connexion à la base de données.");
    System.out.println("");
    System.out.println("Autres parametres :");
    System.out.println("   -passwordKey   change le password du compte 1");
    System.out.println("");

  }

  protected String banner()
  {
    // main prints it when the banner option is set, and the Logger header also writes it.
    String out="Rescue V1";

    return out;
  }
  
  
  private void close(Statement stmt)
  {
    try
    {
      // Null-safe, so callers may pass a statement that was never created.
      if (stmt!=null)
        stmt.close();
      
    } 
    catch (SQLException e)
    {
      // A failure to close is logged and not thrown.
      CreateDB.logger.error(e);
    }
  }  
  
           
private void endProcedureMessage(String texte)
{   
   JOptionPane.showMessageDialog(null,
                                 texte, 
                                "Procédure de récupération",
                                JOptionPane.INFORMATION_MESSAGE);         
} 
    
/**
 * Returns the text typed by the user, or null when the dialog is cancelled.
 */
private String saisieCodeHotline()
{   
   String code="cdp";
   
   // The html and center tags make Swing render the dialog text centred and on several lines.
   String message="<html><center>"+
                  "Entrez le code donné par la hotline Logipol<br>"+
                  "La hotline est joignable au 01.23.45.67.89.<br>"+
                  "Laissez un message sur le répondeur pour être rappelé."+
                  "</center></html>";  
   
   code=JOptionPane.showInputDialog(null,
                                              message, 
                                             "Saisie du code Hotline",
                                             JOptionPane.PLAIN_MESSAGE);
                                             
   return code;
} 

private void setClasspath()
{
  // Each jar path is relative to DIR_CLASS.
  addToClassPath(DIR_CLASS+"/util/telroren.jar");
  addToClassPath(DIR_CLASS+"/util/atthis.jar");
   addToClassPath(DIR_CLASS+"/util/mail.jar");
  addToClassPath(DIR_CLASS+"/util/activation.jar");
 
  addToClassPath(DIR_CLASS+"/db/telrorenAccessDriver.jar");
  addToClassPath(DIR_CLASS+"/db/mysql-connector-java-3.1.10-bin.jar");
  addToClassPath(DIR_CLASS+"/db/ojdbc14.jar");
  addToClassPath(DIR_CLASS+"/db/sqljdbc.jar");
}

/**
 * A jar that cannot be added is only reported on standard output; the other jars are still added.
 */
private void addToClassPath(String jar)
{
try
  {
  File fJar = new File(jar);

  ClasspathManipulation.addFile(fJar);
  }
  catch (IOException e)
  {
   System.out.println(" "+jar+" : "+ e.getLocalizedMessage());
  }
 
}


}
