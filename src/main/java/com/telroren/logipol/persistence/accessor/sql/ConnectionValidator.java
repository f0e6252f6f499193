/*
 * Checks that a JDBC connection reaches a database whose stored levels match the constants of this
 * client, and reports the runtime and driver details into the given result. validate wraps the
 * caller's connection in a proxy whose close does nothing, and builds a DefaultContext holding a
 * provider for that connection plus a BeanFactory. A BeanAccessorFactory is contextualized with
 * it, and system parameter rows are read by key through the accessor it creates. Each stored level
 * is parsed as an integer and compared, then the build stamp, Java level, time zone and database
 * metadata are reported.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.IValidator;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor;
import com.telroren.logipol.model.oid.ParametreSystemeOID;
import com.telroren.logipol.persistence.bean.accessor.sql.BeanAccessorFactory;
import com.telroren.logipol.persistence.bean.sql.BeanFactory;
import com.telroren.orm.sql.ConnectionProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectionValidator implements IValidator {
	
	private static final String CURRENT_LOGIPOL_DB = "4120";
	/**
	 * All level constants go through Integer.parseInt before comparing, so leading zeros do not
	 * count: "043" becomes 43 and matches a stored "43" or "043".
	 */
	private static final String CURRENT_LOGIPOL_SW = "043";
	private static final String CURRENT_LOGIPOL_DT = "017";
	private static final String CURRENT_LOGIPOL_VERSION = "4";
	/**
	 * Unlike the other constants this one is compared as text, as a prefix of the java.version
	 * property.
	 */
	private static final String CURRENT_JAVA_VERSION = "17";
	
	public String getVersion() {
		return "044120043017";
	}
	
	/**
	 * Lazily filled caches of Class objects looked up by name through classForName, shared by
	 * every instance.
	 */
	static Class connectionClass;
	static Class connectionProviderClass;
	static Class beanFactoryClass;
	
	/**
	 * Uses equals on the Class object, so only java.sql.Connection itself is supported, not a
	 * class that implements it.
	 */
	public boolean supports( Class clazz ) {
		return (connectionClass ==null ? (connectionClass = classForName("java.sql.Connection")) : connectionClass).equals( clazz );
	}

	public void validate( Object object, final IValidationResult result ) {
		if (object instanceof Connection) {
			// The tested connection belongs to the caller: closing it through the accessors is ignored
			final Connection conn = new ConnectionProxy( (Connection)object ) {
				public void close() throws SQLException {}
			};
			
			ConnectionProvider provider = new ConnectionProvider() {
				public Connection getConnection() {return conn;}
			};

			DefaultContext context = new DefaultContext();
			// The provider is stored under the ConnectionProvider class as key, and it hands back
			// the non-closing proxy rather than the caller's object.
			context.put((connectionProviderClass ==null ? (connectionProviderClass = classForName("com.telroren.logipol.persistence.accessor.sql.ConnectionProvider")) : connectionProviderClass), provider);
			BeanFactory beanFactory = new BeanFactory();
			// The concrete BeanFactory is stored under the IBeanFactory interface as its key.
			context.put((beanFactoryClass ==null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass), beanFactory );

			BeanAccessorFactory beanAccessorFactory = new BeanAccessorFactory();
			beanAccessorFactory.contextualize( context );
			try {
				IParametreSystemeBeanAccessor parametreSystemeBeanAccessor = beanAccessorFactory.createParametreSystemeBeanAccessor();
				// One OID is reused for every lookup: each get sees only the key set just before
				// it.
				ParametreSystemeOID oid = new ParametreSystemeOID();
				
				oid.setCle("logipol.version");
				IParametreSystemeBean parametreSystemeBean = parametreSystemeBeanAccessor.get( oid );
				// A missing row rejects but does not stop the method, so the later checks still
				// run and the result can collect several problems.
				if (parametreSystemeBean ==null) {
					result.reject("Base de données corrompue (version manquante)");
				} else {
					String version = parametreSystemeBean.getValeur();
					try {
						int dbVersion = Integer.parseInt( version );
						result.info("Logipol version "+dbVersion);
						int currentVersion = Integer.parseInt( CURRENT_LOGIPOL_VERSION );
						// For example a stored "4" passes, while a stored "5" rejects with "4/5",
						// client level first.
						if (dbVersion != currentVersion) {
							result.reject( "Base de données invalide (client/BD) : "+currentVersion+"/"+dbVersion);
						}
					} catch (NumberFormatException e) {
						// A value that is not an integer, such as "4a", is rejected here instead
						// of being compared.
						result.reject( "Base de données corrompue (format de version invalide) :"+version );
					}
				}

				oid.setCle("logipol.DBUpdate");
				parametreSystemeBean = parametreSystemeBeanAccessor.get( oid );
				if (parametreSystemeBean ==null) {
					result.reject("Base de données corrompue (niveau de la base manquant)");
				} else {
					String db = parametreSystemeBean.getValeur();
					try {
						int dbDB = Integer.parseInt( db );
						int currentDB = Integer.parseInt( CURRENT_LOGIPOL_DB );
						if (dbDB != currentDB) {
							result.reject( "Base de données invalide (client/BD) : "+currentDB+"/"+dbDB);
						} else {
							result.info("Niveau de la base "+dbDB);
						}
					} catch (NumberFormatException e) {
						result.reject( "Base de données corrompue (format du niveau de la base invalide) :"+db);
					}
				}

				oid.setCle("logipol.softwareLevel");
				parametreSystemeBean = parametreSystemeBeanAccessor.get( oid );
				if (parametreSystemeBean ==null) {
					result.reject("Base de données corrompue (niveau logiciel manquant)");
				} else {
					String logiciel = parametreSystemeBean.getValeur();
					try {
						int logicielBase = Integer.parseInt( logiciel );
						int logicielAttendu = Integer.parseInt( CURRENT_LOGIPOL_SW );
						if (logicielBase != logicielAttendu) {
							result.reject( "Niveau logiciel invalide (client/BD) : "+logicielAttendu+"/"+logicielBase);
						} else {
							result.info("Niveau logiciel "+logicielBase);
						}
					} catch (NumberFormatException e) {
						result.reject( "Base de données corrompue (format du niveau logiciel invalide) :"+logiciel);
					}
				}

				oid.setCle("logipol.dataLevel");
				parametreSystemeBean = parametreSystemeBeanAccessor.get( oid );
				if (parametreSystemeBean ==null) {
					result.reject("Base de données corrompue (niveau données manquant)");
				} else {
					String commun = parametreSystemeBean.getValeur();
					try {
						int communBase = Integer.parseInt( commun );
						int communAttendu = Integer.parseInt( CURRENT_LOGIPOL_DT );
						if (communBase != communAttendu) {
							// The data level mismatch goes through info, not reject, unlike the
							// three checks above.
							result.info( "Niveau données invalide (client/BD) : "+communAttendu+"/"+communBase);
						} else {
							result.info("Niveau données "+communBase);
						}
					} catch (NumberFormatException e) {
						result.reject( "Base de données corrompue (format du niveau logiciel invalide) :"+commun);
					}
				}
				
				try {
					String date = "01/01/2000";
					String time = "00:00";
					// The resource is read as two lines, date then time; when it is absent the
					// defaults above are reported, and any exception is only printed, never added
					// to the result.
					InputStream stream = getClass().getResourceAsStream("/compilStamp.txt");
					if (stream !=null) {
						InputStreamReader reader = new InputStreamReader( stream );
						BufferedReader bufferedReader = new BufferedReader( reader );
						date = bufferedReader.readLine();
						time = bufferedReader.readLine();
						stream.close();
					}
					result.info("Compilation du "+date+" à "+time);
					
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The running version is cut to the length of the required prefix before
				// comparing, for example 17.0.15 becomes 17 and matches, while 21.0.1 is
				// rejected.
				String snapshot = System.getProperty( "java.version" );
				int length = CURRENT_JAVA_VERSION.length();
				// A version no longer than the prefix, such as "9", is kept whole and then fails
				// the equality test.
				if (snapshot.length() >length) {
					snapshot = snapshot.substring(0, length);
				}
				if (!CURRENT_JAVA_VERSION.equals( snapshot)) {
					// On a mismatch the truncated text is reported before the rejection; on a
					// match the full java.vm.version is reported instead.
					result.info( "Niveau JAVA "+snapshot);
					result.reject( "Niveau JAVA invalide (installé/demandé) : "+snapshot+"/"+CURRENT_JAVA_VERSION);
				} else {
					snapshot = System.getProperty("java.vm.version");
					result.info( "Niveau JAVA "+snapshot);
				}
				
				snapshot = "Pas défini";
				snapshot = TimeZone.getDefault().getID();
				result.info( "TimeZone '"+snapshot+"'");
				
				// The metadata is written into a sub-result named "Informations"; an SQLException
				// from getMetaData or getDatabaseProductName is only printed and adds no
				// rejection.
				try {
					IValidationResult info = result.createSubResult("Informations");
					DatabaseMetaData metaData = conn.getMetaData();
					String dbProductName = metaData.getDatabaseProductName();
					String dbMajor = "?";
					String dbMinor = "?";
					// Each optional metadata call has its own catch of Throwable, so a driver that
					// fails on one keeps its default, "?" or false, with a logged warning, while
					// the others are still reported.
					try {
						dbMajor = String.valueOf( metaData.getDatabaseMajorVersion() );
						dbMinor = String.valueOf( metaData.getDatabaseMinorVersion() );
					} catch (Throwable t) {
						Logger logger = Logger.getLogger("com.telroren.logipol");
						logger.log( Level.WARNING, "Impossible de récupérer la version du SGBD");
					}
					info.info("Base de données : "+dbProductName+" "+dbMajor+"."+dbMinor);
					
					String jdbcMajor = "?";
					String jdbcMinor = "?";
					try {
						jdbcMajor = String.valueOf( metaData.getJDBCMajorVersion() );
						jdbcMinor = String.valueOf( metaData.getJDBCMinorVersion() );
					} catch (Throwable t) {
						Logger logger = Logger.getLogger("com.telroren.logipol");
						logger.log( Level.WARNING, "Impossible de récupérer la version du driver JDBC");
					}
					info.info("JDBC : "+jdbcMajor+"."+jdbcMinor);

					boolean supportSavePoints = false;
					try {
						supportSavePoints = metaData.supportsSavepoints();
					} catch (Throwable t) {
						Logger logger = Logger.getLogger("com.telroren.logipol");
						logger.log( Level.WARNING, "Impossible de récupérer le support des points de sauvegarde");
					}
					
					boolean supportsTransaction = false;
					try {
						supportsTransaction = metaData.supportsTransactions();
					} catch (Throwable t) {
						Logger logger = Logger.getLogger("com.telroren.logipol");
						logger.log( Level.WARNING, "Impossible de récupérer le support des transactions");
					}

					boolean readCommit = false;
					boolean readUnCommit = false;
					boolean readRepeat = false;
					boolean serializable = false;
					// The four isolation queries share one try: if one throws, it and those after
					// it stay false, while those before it keep their values.
					try {
						readCommit = metaData.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
						readUnCommit = metaData.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
						readRepeat = metaData.supportsTransactionIsolationLevel(Connection.TRANSACTION_REPEATABLE_READ);
						serializable = metaData.supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE);
					} catch (Throwable t) {
						Logger logger = Logger.getLogger("com.telroren.logipol");
						logger.log( Level.WARNING, "Impossible de récupérer les niveaux d'isolations de transaction supportés");
					}
					info.info("Support des points de sauvegarde ? "+str(supportSavePoints));
					// Transaction support is written as a warning, while the neighbouring lines
					// are info.
					info.warning("Support des transactions ? "+str(supportsTransaction));
					info.info("lecture commitée ? "+str(readCommit));
					info.info("lecture non commitée ? "+str(readUnCommit));
					info.info("lecture répétée ? "+str(readRepeat));
					info.info("serializable ? "+str(serializable));
					
					boolean supportsGeneratedKeys = false;
					try {
						supportsGeneratedKeys = metaData.supportsGetGeneratedKeys();
					} catch (Throwable t) {
						Logger logger = Logger.getLogger("com.telroren.logipol");
						logger.log( Level.WARNING, "Impossible de récupérer le support des clés générées");
					}
					info.info("Support des clés générés ? "+str(supportsGeneratedKeys));
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
			} catch (DataAccessException e) {
				// Any DataAccessException from creating the accessor or from a get ends up here
				// and skips every later step, including the Java, time zone and metadata reports.
				result.reject( "Base de données invalide ou corrompue", e);
			}
		} else {
			// Also reached for null, since instanceof is false for null.
			result.reject( "L'objet à tester n'est pas une connexion");
		}
	}
	
	private String str( boolean value ) {
		return value ? "oui" : "non";
	}

	/**
	 * A ClassNotFoundException is turned into an unchecked NoClassDefFoundError with the original
	 * as cause, so the callers above need no try block.
	 */
	static Class classForName( String name ) {
		try {
			return Class.forName( name );
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause( e );
		}
	}

}
