/*
 * Hands out JDBC connections configured by properties holding user, password, url and driver. The
 * ConnectionPool behind it is created on the first getConnection, and setting new properties
 * disposes that pool so the next call builds a fresh one. While a Transaction is registered
 * through activate, getConnection returns that transaction's connection instead of a pooled one.
 * activate refuses a second transaction until release clears the first.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.orm.sql.IDialect;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectionProvider
  implements IConnectionProvider,ITransaction.IFactory,IDisposable{

  private Logger m_logger = Logger.getLogger("com.telroren.logipol");

  /**
   * When false, getConnection sizes the pool to 0, so every returned connection is closed.
   */
  private boolean usePool = true;

  private IConnectionProvider m_delegate;

  private Properties m_properties;
  
  private EventLogger eventHolder;

  /**
   * The one active transaction, set by activate and cleared by release, and shared by all callers
   * of this provider.
   */
  Transaction currentTransaction;  


  ConnectionProvider(){
    init();
  }
  public ConnectionProvider(Properties pProperties){
    init();
    setProperties(pProperties);
  }
  /**
   * Packs the four arguments under the same keys that setProperties checks.
   */
  public ConnectionProvider(String pUrl,String pUserName,String pPassword,String pDriver){
    init();
    Properties properties = new Properties();
    properties.put("user",pUserName);
    properties.put("password",pPassword);
    properties.put("url",pUrl);
    properties.put("driver",pDriver);
    setProperties(properties);
  }
  protected void init(){
    eventHolder = new EventLogger();
  }

  /**
   * Missing keys are logged as severe but not rejected, and the driver class is loaded only when
   * given. An existing pool is disposed so that later connections use the new properties.
   */
  public void setProperties(Properties pProperties){
    if (pProperties.getProperty("user") == null){
      m_logger.severe("Clé 'user' manquante dans les paramètres de connexion");
    }

    if (pProperties.getProperty("password") == null){
      m_logger.severe("Clé 'password' manquante dans les paramètres de connexion");
    }

    if (pProperties.getProperty("url") == null){
      m_logger.severe("Clé 'url' manquante dans les paramètres de connexion");
    }

    String driver = pProperties.getProperty("driver");
    if (driver == null){
      m_logger.severe("Clé 'driver' manquante dans les paramètres de connexion");
    }else{
        initDriver(driver);
    }

    m_properties = pProperties;

    if (m_delegate !=  null){
      System.err.println("ConnectionProvider.setProperties(invalidate connection provider)");
      UtilToolkit.dispose(m_delegate);
      m_delegate = null; 
    }
  }
  /**
   * These calls need a delegate, which exists only after getConnection has run once.
   */
  public IConnectionInfo[] getInfos(){
    return m_delegate.getInfos();  
  }
  public ConnectionEvent[] events(){
    return m_delegate.events();
  }
  public void resetEvents(){
    m_delegate.resetEvents();
  }
  public boolean isEventLogged(){
    return eventHolder.isEventLogged();
  }
  public synchronized Connection getConnection() throws SQLException{

    if (m_delegate == null){
      // Built with the "url" property and the whole property set, which DriverManager receives on
      // each new connection.
      m_logger.info("Connection pool initialisation...isEventLogged="+eventHolder.isEventLogged()+", usepool="+usePool);
      ConnectionPool pool = new ConnectionPool(m_properties.getProperty("url"), m_properties,eventHolder);
      pool.setPoolSize(usePool?10:0);
      m_delegate = pool;
    }
    
    // An active transaction takes precedence over the pool, so code running inside it shares one
    // connection.
    Transaction current = getTransaction();
    if(current != null){
      return current.getConnection();
    }
      
    return m_delegate.getConnection();
  }

  private void initDriver(String pDriverClassname){
    m_logger.info("Loading JDBC driver class : "+pDriverClassname);
    try{
      // Loading the class lets the driver register itself with DriverManager; a missing class is
      // only logged.
      Class.forName(pDriverClassname);
    }catch (ClassNotFoundException e){
      m_logger.log(Level.SEVERE, "Driver class '" + pDriverClassname + "' can't be found in classpath.",e);  
    }
  }
  public int getNumActive(){
    if(m_delegate == null) return 0;
    return m_delegate.getNumActive();
  }
  public int getNumIdle(){
    if(m_delegate == null) return 0;
    return m_delegate.getNumIdle();
  }
  public void setEventLogged(boolean b){
    eventHolder.setEventLogged(b);
  }
  /**
   * Each transaction is built with this provider and the shared event log.
   */
  public ITransaction createTransaction(Map requested) throws SQLException {
  	return new Transaction(this,true,eventHolder);
  }
  
  synchronized void activate(Transaction transaction){
    if(currentTransaction != null) throw new IllegalStateException("Une transaction est déjà en cours !");
    currentTransaction = transaction;
  }
  /**
   * Clears the slot whatever transaction is passed.
   */
  synchronized void release(Transaction transaction){
    currentTransaction = null;
  }
  synchronized Transaction getTransaction(){
    return currentTransaction;  
  }
  public void dispose(){
    UtilToolkit.dispose(m_delegate);
    UtilToolkit.dispose(eventHolder);
    m_delegate = null;
    m_properties = null;
    eventHolder = null;
  }
  /**
   * Needs a delegate, so it works only after getConnection has run once.
   */
  public IDialect getDialect()throws SQLException {
    return m_delegate.getDialect();
  }
}
