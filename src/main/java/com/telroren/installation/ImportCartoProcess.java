/*
 * Imports street-map data from semicolon-separated text files on an installation directory into a
 * street database, matches the imported streets against the streets already stored, copies raster
 * files into a map server tree, and rewrites two server configuration files. Any of the go
 * overloads leads to go(processor, params, cdDirectory, destination), which loads cities, streets,
 * segments and sub-segments from the files. It then calls the list-based go, which scores every
 * stored street against every file street and hands the result to updateLogipol for one write
 * pass. After that, the same method checks the server directory, copies the .IDz rasters and
 * regenerates logipol.xml and web.xml from their model files. The progress and logger fields are
 * shared by all steps, and progress is used without a null check, so setProgressProcess must run
 * before any go overload.
 */
package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.telroren.wizard.IProcess;
import com.telroren.wizard.IProgressProcess;
import com.telroren.wizard.Params;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class ImportCartoProcess extends AbstractProcessDB implements IProcessListener,IProcess {
	/**
	 * Reported by banner().
	 */
	private final static String VERSION = "V1.0.0000";

	/**
	 * Prefix put in front of every street, segment and sub-segment id taken from the files, so
	 * those rows can be told apart from existing ids in the same tables.
	 */
	private static String RADICAL = "TELE-ATLAS-";
	private static String DATA_DIRECTORY = "data/database";
	private static String RASTER_DIRECTORY = "data/raster";
	/**
	 * Resolved under the destination directory; it must contain version.txt, and it receives
	 * data/raster and the site/WEB-INF configuration files.
	 */
	private static String SERVEUR_DIRECTORY = "local/cartographie";
	/**
	 * Starting value of Rue.scoring; a file street takes a stored street's id only when a score is
	 * strictly greater than this.
	 */
	private static int RUE_NON_TRAITEE = 0;
	
	/**
	 * Each entry is used by normalyse as a regular expression and removed wherever it appears, not
	 * only as a whole word, so "s" removes every letter s and "la" is also removed from inside
	 * longer words.
	 */
	private static final String MOTS[] = {
		"les","le","la","l'",
		"des","du","de","d'",
		"rue","avenue","boulevard","chemin","allée","quai","lieu-dit","impasse","clos",
	    "hameau","cité","#","-",
	    "s"
	};
	/**
	 * Formats the current date as zero-padded day/month/year for the comments written to the
	 * database and configuration files.
	 */
	DateFormat dateFormater = new SimpleDateFormat("dd/MM/yyyy");
	private Params paramsUI;
	private IProgressProcess progress;
	/**
	 * True while go(processor, params, cdDirectory, destination) runs; ended() reports its
	 * negation.
	 */
	private boolean bRunning = false;
	/**
	 * Only parses the arguments: on failure it prints the usage and exits with status 4, and on
	 * success it returns without importing anything.
	 */
	public static void main(String[] args){
		ImportCartoProcess proc = new ImportCartoProcess();
		ParametersExport params = new ParametersExport();
		if(!proc.decodeArguments(params,args)){
			System.out.println("Mauvais arguments");
			proc.help();
			System.exit(4);		
		}
	}
	/**
	 * Returns false as soon as an argument cannot be decoded; "-in" must be followed by a value,
	 * because the index is advanced and read without a bounds check.
	 */
	protected boolean decodeArguments(ParametersExport params,String[] args){
		boolean bOk = true;
		
		for(int i=0;i<args.length;i++){
			if(args[i].equals("-in")){
				i++;
				params.filename = args[i];
			}else{
				// The inherited overload returns the index to continue from; a negative result is
				// taken as a decoding failure and stops the loop.
				i = decodeArguments(params,args,i);
				if(i<0){
					bOk = false;
					break;
				}
			}
		}	
		
		return bOk;
	}
	/**
	 * Entry point that takes plain strings; the database type string is converted by typeDB and
	 * the log goes to instalCarto.log.
	 */
	public boolean go(String driver,String connectString,String user,String password,String dbType,String cdDirectory,String destination){
		ParametersExport params = new ParametersExport();
		params.driver = driver;
		params.connectString = connectString;
		params.user = user;
		params.password = password;
		params.dbType = typeDB(dbType);
		params.logName = "instalCarto.log";
		return go(params,cdDirectory,destination);
	}
	public boolean go(ParametersExport params,String cdDirectory,String destination){
		// A new Logger replaces any existing one on each call, so the log name in params takes
		// effect.
		logger = new Logger(params,this);
		
		AbstractDB processor = getProcessor(params.driver,params.connectString,params.user,params.password,params.dbType);
		return go(processor,params,cdDirectory,destination);
	}
	/**
	 * Runs the whole installation in a fixed order: reading files, matching and writing to the
	 * database, checking the server, copying rasters, and rewriting the configuration. Returns
	 * false if any of these steps flagged an error.
	 */
	public boolean go(AbstractDB processor,ParametersExport params,String cdDirectory,String destination){
		boolean bReturn = true;
		bRunning = true;
		String error = "";
		if(logger==null)
			logger = new Logger(params,this);
		
		progress.setStatus(0,"Initialisaton de la base");
		String dataDirectory = cdDirectory+"/"+DATA_DIRECTORY;
		File dataRepertoire = new File(dataDirectory);
		
		progress.setStatus(5,"Lecture des rues");
		// Streets must be loaded before segments, because chargeListeSegments links each segment
		// to a Rue object from listRues by its street id.
		List listVilles = chargeListeVilles(dataRepertoire);
		List listRues = chargeListeRues(dataRepertoire);
		progress.setStatus(10,"Lecture des segments");
		List listSegments = chargeListeSegments(dataRepertoire,listRues);
		List listSousSegment = chargeListeSousSegments(dataRepertoire);
		
		// A false result skips the server check and the raster copy, but not the configuration
		// rewrite below.
		bReturn = go(processor,listVilles,listRues,listSegments,listSousSegment);
		
		
		if(bReturn){
			File serveurDirectory = new File(destination+"/"+SERVEUR_DIRECTORY);
			// The server tree is accepted only when it contains version.txt.
			if(!checkServeurCarto(serveurDirectory)){
				//Le répertoire ne vient pas du serveur de carto
				error = "Le repertoire ne contient pas le serveur de carto Ligipol+ V4";
				bReturn = false;
			}
		}
		
		if(bReturn){
			progress.setStatus(70,"Copie des rasters");
			String rasterDirectory = cdDirectory+"/"+RASTER_DIRECTORY;
			File rasterRepertoire = new File(rasterDirectory);
			try{
				File serveurRasterDirectory = new File(destination+"/"+SERVEUR_DIRECTORY+"/data/raster");
				if(!serveurRasterDirectory.exists())
					serveurRasterDirectory.mkdir();
				File[] list = rasterRepertoire.listFiles();
				int iProgressLocal = list.length;
				for(int i=0;i<list.length;i++){
					File raster = list[i];
					// Only files ending in .IDz are copied; other files are skipped but still
					// count in the progress total.
					if(raster.getName().endsWith(".IDz")){
						File fileDestination = new File(destination+"/"+SERVEUR_DIRECTORY+"/data/raster/"+raster.getName());
						// Progress moves from 70 to 90 in integer steps; for example, with i=5 of
						// 10 files it shows 70+100/10 = 80.
						progress.setStatus(70+(20*i/iProgressLocal),"Copie de "+raster.getName());
						InstallationTools.copyFile(raster,fileDestination);
					}
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		
		
		// This block runs whenever params is set, including after an earlier step has failed.
		if(params!=null){
			progress.setStatus(90,"Mise à jour des fichiers du serveur de cartographie");
			Date now = new Date();
			String comment = "Installation de la carto le "+dateFormater.format(now);
			File logipolXML = new File(destination+"/"+SERVEUR_DIRECTORY+"/site/WEB-INF/logipol.xml");
			File logipolXMLmodel = new File(destination+"/"+SERVEUR_DIRECTORY+"/site/WEB-INF/logipol_model.xml");
			
			if(logipolXML.exists()){
				try{
					// The current file is first saved as logipol.xml.old, and its new content is
					// built from logipol_model.xml, not from the current file.
					InstallationTools.copyFile(logipolXML,new File(logipolXML.getAbsolutePath()+".old"));
					String stringContent = readFile(logipolXMLmodel);
					// Each $$ placeholder in the model is replaced; formatForReplace escapes
					// backslashes and '$' so the values are taken literally by replaceAll, and
					// escapes '&' for XML.
					stringContent = stringContent.replaceAll("\\$\\$DRIVER",formatForReplace(params.driver));
					stringContent = stringContent.replaceAll("\\$\\$CONNECT",formatForReplace(params.connectString));
					stringContent = stringContent.replaceAll("\\$\\$USER",formatForReplace(params.user));
					stringContent = stringContent.replaceAll("\\$\\$PASSWORD",formatForReplace(params.password));
					stringContent = stringContent.replaceAll("\\$\\$COMMENT_INSTALLATION",formatForReplace(comment));
					
					
					
					writeFile(logipolXML,stringContent);
				}catch(FileNotFoundException e){
					e.printStackTrace();
				}catch(IOException e){
					e.printStackTrace();
				}
			}else{
				//Le fichier n'existe pas
				error = "Le fichier logipol.xml n'existe pas";
				bReturn = false;
			}
			
			// Same backup-and-regenerate steps as for logipol.xml, this time from web_model.xml.
			File webXML = new File(destination+"/"+SERVEUR_DIRECTORY+"/site/WEB-INF/web.xml");
			File webXMLmodel = new File(destination+"/"+SERVEUR_DIRECTORY+"/site/WEB-INF/web_model.xml");
			
			if(webXML.exists()){
				try{
					InstallationTools.copyFile(webXML,new File(webXML.getAbsolutePath()+".old"));
					String stringContent = readFile(webXMLmodel);
					stringContent = stringContent.replaceAll("\\$\\$DRIVER",formatForReplace(params.driver));
					stringContent = stringContent.replaceAll("\\$\\$CONNECT",formatForReplace(params.connectString));
					stringContent = stringContent.replaceAll("\\$\\$USER",formatForReplace(params.user));
					stringContent = stringContent.replaceAll("\\$\\$PASSWORD",formatForReplace(params.password));
					stringContent = stringContent.replaceAll("\\$\\$COMMENT_INSTALLATION",formatForReplace(comment));
					
					writeFile(webXML,stringContent);
				}catch(FileNotFoundException e){
					e.printStackTrace();
				}catch(IOException e){
					e.printStackTrace();
				}
			}else{
				//Le fichier n'existe pas
				error = "Le fichier web.xml n'existe pas";
				bReturn = false;
			}
		}
		progress.setStatus(100,"Mise en place des données cartographique terminée");
		// Each failure overwrites error, so only the message of the last failure is printed.
		if(!bReturn)
			System.out.println("**** "+error);
		bRunning = false;
		return bReturn;
	}
	/**
	 * Matches the file streets against the streets stored in the database, then writes the result
	 * through updateLogipol, closes the connection and closes the logger.
	 */
	boolean go(AbstractDB processor,List listVilles,List listRues,List listSegments,List listSousSegment){
		boolean bReturn = true;
		m_dbProcessor = processor;
		
		// At PRIMARY strength, the French collator ignores case and accents, so "Élysée" and
		// "elysee" compare as equal.
		Collator collator = Collator.getInstance(Locale.FRENCH);
		collator.setStrength(Collator.PRIMARY);
		
		
		Hashtable hNatureDeVoie = getNatureDeVoie(processor);
		Hashtable hVilles = getVilles(processor,listVilles);
		
		// An empty city table means that at least one active city in the database has no INSEE
		// match in the file; the matching still runs, but nothing is written.
		if(hVilles.size()==0){
			logger.error("Les villes ne sont pas bonnes.");
			bReturn = false;
		}
		
		List listRueLogipol = getRueLogipol(processor);
		
		int iProgressLocal = listRueLogipol.size();
		for(int rl=0;rl<listRueLogipol.size();rl++){
			RueLogipol rueLogipol = (RueLogipol) listRueLogipol.get(rl);
			// Progress moves from 10 to 50; for example, rl=50 of 200 stored streets gives
			// 10+2000/200 = 20. An empty list skips the loop, so there is no division by zero.
			progress.setStatus(10+(40*rl/iProgressLocal),"Traitement Rue existante : "+rueLogipol.libelleStandard);
			//On va chercher la plus ressemblante
			int scoringLogipol = 0;
			String idTeleatlas = null;
			
			for(int i=0;i<listRues.size();i++){
				Rue rue = (Rue) listRues.get(i);
				// Starting at -1 makes a street with no matching criterion end below zero, so it
				// can never be taken as a match.
				int scoring = -1;
				
				if(rue.libelleSaisie.equalsIgnoreCase(rueLogipol.libelleStandard)){
					scoring = scoring + 200;
				}
				// This condition is tested twice, so an exact denomination match (ignoring case)
				// adds 300 in total.
				if(rue.denomination.equalsIgnoreCase(rueLogipol.denomination)){
					scoring = scoring + 200;
				}
				if(rue.denomination.equalsIgnoreCase(rueLogipol.denomination)){
					scoring = scoring + 100;
				}
				// Compares the forms produced by normalyse, after word removal and with spaces
				// dropped, ignoring accents and case.
				if(collator.compare(rue.denominationNormalise,rueLogipol.denominationNormalise)==0){
					scoring = scoring + 100;
				}
				if(collator.compare(rue.libelleSaisie,rueLogipol.libelleStandard)==0){
					scoring = scoring + 100;
				}
				//soundex
				if(rue.soundex.equals(rueLogipol.soundex)){
					scoring = scoring + 50;
				}
				// The street-type bonus counts only when another criterion has already scored.
				if(scoring!=-1){
					// The stored street holds a type id, which hNatureDeVoie maps to a lowercase
					// label; the file street already holds a lowercase label, and "" maps to ""
					// for stored streets with no type.
					if(rue.natureDeVoie.equals(hNatureDeVoie.get(rueLogipol.natureDeVoie))){
						scoring = scoring + 20;
					}
				}
				// Each file street keeps the stored street with the highest score seen so far, and
				// ties keep the earlier one. A match on every criterion scores
				// -1+200+200+100+100+100+50+20 = 769.
				if(rue.scoring<scoring){
					rue.idLogipol = rueLogipol.id;
					rue.scoring = scoring;
				}
				// In the other direction, each stored street records the best file street; it
				// starts at 0, so only a positive score counts.
				if(scoringLogipol<scoring){
					scoringLogipol = scoring;
					idTeleatlas = rue.id;
				}
			}
			if(idTeleatlas!=null)
				rueLogipol.idTeleatlas = idTeleatlas;
		}
		int iTrouve = 0;
		for(int i=0;i<listRues.size();i++){
			Rue rue = (Rue) listRues.get(i);
			if(rue.idLogipol!=null){
				iTrouve++;
			}
		}
		
		Date now = new Date();
		String comment = "Création le "+dateFormater.format(now)+" lors de l'installation des données Télé Atlas.";
		if(bReturn)
			bReturn = updateLogipol(processor,hVilles,listRueLogipol,listRues,listSegments,listSousSegment,hNatureDeVoie,comment,comment);
		deConnect();
		
		logger.close();
		return bReturn;
	}
	/**
	 * Lowercases and trims, removes every MOTS pattern, then removes every space. For example,
	 * "Avenue Victor Hugo" gives "avenue victor hugo", then " victor hugo" once "avenue" is
	 * removed, then "victorhugo".
	 */
	private String normalyse(String libelle){
		String nouveauLibelle = libelle;
		
		nouveauLibelle = nouveauLibelle.toLowerCase().trim();

		for(int i=0;i<MOTS.length;i++){
			nouveauLibelle = nouveauLibelle.replaceAll(MOTS[i],"");
		}
		nouveauLibelle = nouveauLibelle.replaceAll(" ","");
		
		nouveauLibelle = nouveauLibelle.trim();
		
		return nouveauLibelle;
	}
	/**
	 * Performs all writes inside one transaction when the database supports it. It deletes all
	 * segments and sub-segments, inserts the file streets that matched no stored street, reinserts
	 * every segment and sub-segment, and refreshes the soundex of the stored streets.
	 */
	private boolean updateLogipol(AbstractDB processor, Hashtable hVilles, List listRueLogipol, List listRues, List listSegments, List listSousSegment,Hashtable hNatureDeVoie, String idVille,String comment) {
		boolean bReturn = true;
		progress.setStatus(50,"Enregistrement dans la base");
		String sql = "";
		Connection con = processor.getConnection();
		Statement stmt = null;
		PreparedStatement pStmt = null;
		PreparedStatement pStmtSelect = null;
		// One suffix per run, shared by every renamed street; for example, 1234567 ms gives
		// "12d687".
		String complementId = Long.toHexString(System.currentTimeMillis());
		try{
			stmt = con.createStatement();
			if(processor.supportTransaction())
				con.setAutoCommit(false);
			//On efface les valeurs existantes
			stmt.execute("delete from SOUSSEGMENT");
			stmt.execute("delete from SEGMENT");
			
			sql = "insert into RUE (ID_RUE,DENOMINATION,ID_NATURE_VOIE,LIBELLE_CLAIR,LIBELLE_STANDARD,SOUNDEX,ID_VILLE,SAISIE_UTILISATEUR,OBSERVATIONS,ACTIF) values (?,?,?,?,?,?,?,?,?,?)";
			pStmt = con.prepareStatement(sql);
			
			sql = "select * from RUE where ID_RUE=?";
			pStmtSelect = con.prepareStatement(sql);
			
			progress.setStatus(50,"Ajout des nouvelles rues");
			// On ajoute les nouvelles rues
			int iMax = listRues.size();
			for(int i=0;i<listRues.size();i++){
				Rue rue = (Rue) listRues.get(i);
				
				// The step value is 55 plus up to 5, the same range that the segment step uses
				// next.
				progress.setStatus(55+(5*i/iMax),"Ajout des nouvelles rues ("+i+"/"+iMax+") "+rue.libelleImpression);
				
				// Streets that already matched a stored street are not inserted; their segments
				// will point at the stored street's id instead.
				if(rue.idLogipol == null){
					//si l'id est déjà utilisé dans la base on le complète pour le rendre unique
					pStmtSelect.clearParameters();
					pStmtSelect.setString(1,RADICAL+rue.id);
					ResultSet res = pStmtSelect.executeQuery();
					// If the prefixed id is already taken, the street id becomes, for example,
					// "123-12d687", and the row is inserted as "TELE-ATLAS-123-12d687".
					if(res.next()){
						rue.id = rue.id+"-"+complementId;
						logger.info("La rue '"+RADICAL+rue.id+"' à été rééditentifiée.("+rue.libelleImpression+")");
					}
					
					// Set before the insert, so segments linked to this Rue get the id of the new
					// row.
					rue.idLogipol = RADICAL+rue.id;
					
					pStmt.clearParameters();
					pStmt.setString(1,RADICAL+rue.id);
					pStmt.setString(2,rue.denomination);
					
					String idNatureDeVoie = null;
					// A trailing space is appended to both sides so that only whole labels at the
					// start or before a space match; for example, "rue " contains the label "rue
					// ".
					String natTempo = rue.natureDeVoie+" ";
					natTempo = natTempo.toLowerCase();
					Enumeration enumeration = hNatureDeVoie.keys();
					// The Hashtable gives keys in no specified order, and the loop stops at the
					// first label found, so when several labels match, the id chosen depends on
					// that order.
					while(enumeration.hasMoreElements() && idNatureDeVoie==null){
						String key = (String) enumeration.nextElement();
						String value = (String) hNatureDeVoie.get(key);
						value = value.trim();
						// Skips the "" entry added by getNatureDeVoie, which would otherwise match
						// every street.
						if(!value.equals("")){
							value = value.toLowerCase()+" ";
							if(natTempo.indexOf(value)!=-1){
								idNatureDeVoie = key;
							}
						}
					}
					if(idNatureDeVoie!=null)
						pStmt.setString(3,idNatureDeVoie);
					else
						pStmt.setNull(3,Types.VARCHAR);
					
					// Both the clear label and the standard label take the print label from the
					// file.
					pStmt.setString(4,rue.libelleImpression);
					pStmt.setString(5,rue.libelleImpression);
					pStmt.setString(6,rue.soundex);
					// Converts the file's city id to the stored ID_VILLE; a city id missing from
					// hVilles binds NULL.
					pStmt.setString(7,(String) hVilles.get(rue.idVille));
					// New rows are marked as not entered by a user, and as active.
					pStmt.setBoolean(8,false);
					pStmt.setString(9,comment);
					pStmt.setBoolean(10,true);
				
					pStmt.execute();
					
					res.close();
				}
			}
			
			pStmt.close();
			pStmtSelect.close();
			
			progress.setStatus(55,"Mise à jour des segments");
			
			sql = "insert into SEGMENT (ID_SEGMENT,ID_RUE,XMIN,YMIN,XMAX,YMAX,DEBUTCOTEGAUCHE,DEBUTCOTEDROIT,FINCOTEGAUCHE,FINCOTEDROIT) values (?,?,?,?,?,?,?,?,?,?)";
			pStmt = con.prepareStatement(sql);
			iMax = listSegments.size();
			for(int iSegment = 0;iSegment<listSegments.size();iSegment++){
				progress.setStatus(55+(5*iSegment/iMax),"Mise à jour des segments ("+iSegment+"/"+iMax+")");
				Segment segment = (Segment) listSegments.get(iSegment);
				pStmt.clearParameters();
				pStmt.setString(1,RADICAL+segment.id);
				// A segment whose street id matched no line of STREET.txt is stored with a NULL
				// ID_RUE.
				if(segment.rue!=null)
					pStmt.setString(2,segment.rue.idLogipol);
				else
					pStmt.setNull(2,Types.VARCHAR);
				pStmt.setDouble(3,segment.xmin);
				pStmt.setDouble(4,segment.ymin);
				pStmt.setDouble(5,segment.xmax);
				pStmt.setDouble(6,segment.ymax);
				pStmt.setString(7,segment.debutGauche);
				pStmt.setString(8,segment.debutDroit);
				pStmt.setString(9,segment.finGauche);
				pStmt.setString(10,segment.finDroit);
				pStmt.execute();
			}
			pStmt.close();
			
			progress.setStatus(60,"Mise à jour des sous-segments");
			
			sql = "insert into SOUSSEGMENT (ID_SOUS_SEGMENT, ID_SEGMENT, YMAX, XMAX, YMIN, XMIN) values (?,?,?,?,?,?)";
			pStmt = con.prepareStatement(sql);
			iMax = listSousSegment.size();
			for(int iSousSegment = 0;iSousSegment<listSousSegment.size();iSousSegment++){
				progress.setStatus(60+(5*iSousSegment/iMax),"Mise à jour des sous-segments ("+iSousSegment+"/"+iMax+")");
				SousSegment sousSegment = (SousSegment) listSousSegment.get(iSousSegment);
				pStmt.clearParameters();
				pStmt.setString(1,RADICAL+sousSegment.id);
				pStmt.setString(2,RADICAL+sousSegment.idSegment);
				// The start and end coordinates go straight into the MIN and MAX columns without
				// being ordered; the end point fills YMAX and XMAX.
				pStmt.setDouble(3,sousSegment.yFin);
				pStmt.setDouble(4,sousSegment.xFin);
				pStmt.setDouble(5,sousSegment.yDebut);
				pStmt.setDouble(6,sousSegment.xDebut);
				pStmt.execute();
			}
			pStmt.close();
			
			progress.setStatus(65,"Mise à jour des soundex");
			
			//On met à jour les soundex
			sql = "update RUE set SOUNDEX=? where ID_RUE=?";
			pStmt = con.prepareStatement(sql);
			iMax = listRueLogipol.size();
			for(int iSoundex=0;iSoundex<listRueLogipol.size();iSoundex++){
				progress.setStatus(65+(5*iSoundex/iMax),"Mise à jour des soundex ("+iSoundex+"/"+iMax+")");
				RueLogipol rue = (RueLogipol) listRueLogipol.get(iSoundex);
				pStmt.clearParameters();
				pStmt.setString(1,rue.soundex);
				pStmt.setString(2,rue.id);
				
				pStmt.execute();
			}
			
		}catch(SQLException e){
			bReturn = false;
			CreateDB.logger.error(e);
			e.printStackTrace();
		}finally{
			// Commits on success, or rolls back on failure, only if the statement was created and
			// the database supports transactions. Exceptions during cleanup are ignored.
			if(stmt!=null)
				try{
					if(processor.supportTransaction()){
						if(bReturn)
							processor.getConnection().commit();
						else
							processor.getConnection().rollback();
						processor.getConnection().setAutoCommit(true);
					}
					stmt.close();
					pStmt.close();
				}catch(SQLException e){}
		}
		return bReturn;
	}
	protected String banner(){
		return "Import Données Carto Logipol+ Version "+VERSION;
	}
	
	/**
	 * Builds a map from ID_NATURE_VOIE to its lowercase LIBELLE, for active rows only. A read
	 * error is logged, and the map is returned with whatever rows were read before it.
	 */
	private Hashtable getNatureDeVoie(AbstractDB processor){
		Hashtable table = new Hashtable();
		
		String sql = "select * from NATURE_VOIES";
		Connection con = processor.getConnection();
		Statement stmt = null;
		ResultSet res = null;
		try{
			stmt = con.createStatement();
			res = stmt.executeQuery(sql);
			
			while(res.next()){
				String id = res.getString("ID_NATURE_VOIE");
				String libelle = res.getString("LIBELLE");
				boolean actif = res.getBoolean("ACTIF");
				if(actif){
					table.put(id,libelle.toLowerCase());
				}
			}
			
		}catch(SQLException e){
			CreateDB.logger.error(e);
			e.printStackTrace();
		}finally{
			if(stmt!=null)
				try{
					if(processor.supportTransaction()){
						processor.getConnection().commit();
						processor.getConnection().setAutoCommit(true);
					}
					res.close();
					stmt.close();
				}catch(SQLException e){}
		}
		
		// The "" entry lets stored streets with no type, which getRueLogipol sets to "", find a
		// value; Hashtable.get(null) would throw.
		table.put("","");
		
		return table;	
	}
	/**
	 * Returns a map from each file city id to the ID_VILLE of the active stored city with the same
	 * INSEE code. An active stored city missing from the file, or an SQL error, empties the whole
	 * map, which blocks the import.
	 */
	private Hashtable getVilles(AbstractDB processor,List listVilles){
		logger.info("Ville à traiter :");
		for(int i=0;i<listVilles.size();i++){
			Ville ville = (Ville) listVilles.get(i);
			logger.info("   "+ville.codeInsee+" ("+ville.nom+")");
		}
		
		Hashtable table = new Hashtable();
		
		String sql = "select * from VILLE";
		Connection con = processor.getConnection();
		Statement stmt = null;
		ResultSet res = null;
		boolean toutesLesVillesSontTrouvees = true; 
		try{
			stmt = con.createStatement();
			res = stmt.executeQuery(sql);
			while(res.next()){
				String id = res.getString("ID_VILLE");
				String libelle = res.getString("LIBELLE_VILLE");
				String codeInsee = res.getString("CODE_INSEE");
				boolean actif = res.getBoolean("ACTIF");
				if(actif){
					Ville ville = null;
					for(int i=0;i<listVilles.size();i++){
						Ville vv = (Ville) listVilles.get(i);
						// Only this direction is checked: cities in the file that have no stored
						// row are simply left out of the map.
						if(vv.codeInsee.equals(codeInsee)){
							ville = vv;
							break;
						}
					}
					if(ville!=null){
						table.put(ville.id,id);
					}else{
						logger.error("La ville "+libelle+" dont le code INSEE est "+codeInsee+" n'a pas été trouvée dans la configuration Logipol.");
						toutesLesVillesSontTrouvees = false;
					}
				}
			}
		}catch(SQLException e){
			CreateDB.logger.error(e);
			e.printStackTrace();
			toutesLesVillesSontTrouvees = false;
		}finally{
			if(stmt!=null)
				try{
					if(processor.supportTransaction()){
						processor.getConnection().commit();
						processor.getConnection().setAutoCommit(true);
					}
					res.close();
					stmt.close();
					
				}catch(SQLException e){}
		}
		
		//On supprime les villes si elles n'ont pas été trouvée car l'import est interdit
		if(!toutesLesVillesSontTrouvees)
			table.clear();
		return table;		
	}
	/**
	 * Loads every RUE row, active or not, as RueLogipol objects, with the normalized denomination
	 * and a recomputed soundex.
	 */
	private List getRueLogipol(AbstractDB processor){
		ArrayList list = new ArrayList();
		String sql = "select * from RUE";
		Connection con = processor.getConnection();
		Statement stmt = null;
		ResultSet res = null;
		
		try{
			stmt = con.createStatement();
			res = stmt.executeQuery(sql);
			while(res.next()){
				RueLogipol rue = new RueLogipol();
				list.add(rue);
				rue.id = res.getString("ID_RUE");
				rue.denomination = res.getString("DENOMINATION");
				rue.denominationNormalise = normalyse(rue.denomination);
				rue.natureDeVoie = res.getString("ID_NATURE_VOIE");
				rue.libelleOrigine = res.getString("LIBELLE_CLAIR");
				rue.libelleStandard = res.getString("LIBELLE_STANDARD");
				rue.libelleImpression = rue.libelleOrigine;
				rue.soundex  = res.getString("SOUNDEX");
				rue.idVille = res.getString("ID_VILLE");
				rue.saisieClient = res.getBoolean("SAISIE_UTILISATEUR");
				
				// Overwrites the value just read from the SOUNDEX column, so matching always
				// compares soundex values produced by this class.
				rue.soundex = soundex(rue.denominationNormalise);
				
				if(rue.natureDeVoie==null)
					rue.natureDeVoie="";
				
			}
		}catch(SQLException e){
			CreateDB.logger.error(e);
			e.printStackTrace();
		}finally{
			if(stmt!=null)
				try{
					if(processor.supportTransaction()){
						processor.getConnection().commit();
						processor.getConnection().setAutoCommit(true);
					}
					res.close();
					stmt.close();
				}catch(SQLException e){}
		}
		
		return list;
	}
	
	/**
	 * Reads STREET.txt, one street per line with ten fields. RandomAccessFile.readLine maps each
	 * byte to one char, so the file is read as ISO-8859-1. An I/O error is printed, and the
	 * streets read so far are returned.
	 */
	private List chargeListeRues(File repertoire){
		ArrayList list = new ArrayList();
		try{
			RandomAccessFile file = new RandomAccessFile(repertoire.getCanonicalPath()+"/STREET.txt","r");
			String line = file.readLine();
			int count = 0;
			while(line!=null){
				// StringTokenizer merges consecutive ';' characters, so each line must have all
				// ten fields non-empty; a short line throws NoSuchElementException, which this
				// method does not catch.
				StringTokenizer stk = new StringTokenizer(line,";");
				//STREET_ID;LINK_ID;DENOMINATION;ROAD_TYPE;LEGAL_STANDARD;MAJUSCULES;SAISIE_UTILISATEUR;IMPRESSION;SOUNDEX;CITY_ID;
				Rue rue = new Rue();
				list.add(rue);
				rue.id = stk.nextToken();
				rue.linkId = stk.nextToken();
				rue.denomination = removeDoubleCote(stk.nextToken());
				// Lowercased so it can be compared with the lowercase type labels from
				// getNatureDeVoie.
				rue.natureDeVoie = removeDoubleCote(stk.nextToken()).toLowerCase();
				rue.libelleOrigine = removeDoubleCote(stk.nextToken());
				rue.libelleMaj = removeDoubleCote(stk.nextToken());
				rue.libelleSaisie = removeDoubleCote(stk.nextToken());
				rue.libelleImpression = removeDoubleCote(stk.nextToken());
				rue.soundex = removeDoubleCote(stk.nextToken());
				rue.idVille = removeDoubleCote(stk.nextToken());
				
				rue.denominationNormalise = normalyse(rue.denomination);
				// Replaces the soundex value from the file with one computed from the normalized
				// denomination.
				rue.soundex = soundex(rue.denominationNormalise);
				
				count++;
				line = file.readLine();
			}
			file.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		return list;		
	}
	/**
	 * Reads SOUSSEGMENT.txt: an id, the start and end coordinates as doubles, and the parent
	 * segment id, which is kept without its prefix.
	 */
	private List chargeListeSousSegments(File repertoire){
		ArrayList list = new ArrayList();
		try{
			RandomAccessFile file = new RandomAccessFile(repertoire.getCanonicalPath()+"/SOUSSEGMENT.txt","r");
			String line = file.readLine();
			int count = 0;
			while(line!=null){
				StringTokenizer stk = new StringTokenizer(line,";");
				//SOUSSEGMENT_ID;XDEBUT;YDEBUT;XFIN;YFIN;SEGMENT_ID;
				SousSegment sousSegment = new SousSegment();
				list.add(sousSegment);
				
				sousSegment.id = stk.nextToken();
				sousSegment.xDebut = Double.parseDouble(stk.nextToken());
				sousSegment.yDebut = Double.parseDouble(stk.nextToken());
				sousSegment.xFin = Double.parseDouble(stk.nextToken());
				sousSegment.yFin = Double.parseDouble(stk.nextToken());
				sousSegment.idSegment = stk.nextToken();
				
				count++;
				line = file.readLine();
			}
			file.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		return list;		
	}
	/**
	 * Reads CITY.txt: a file city id, a name and an INSEE code, each with its surrounding double
	 * quotes removed.
	 */
	private List chargeListeVilles(File repertoire){
		ArrayList list = new ArrayList();
		try{
			RandomAccessFile file = new RandomAccessFile(repertoire.getCanonicalPath()+"/CITY.txt","r");
			String line = file.readLine();
			int count = 0;
			while(line!=null){
				StringTokenizer stk = new StringTokenizer(line,";");
				//CITIES_ID;DENOMINATION_STANDARD;CODE_INSEE;
				Ville ville = new Ville();
				list.add(ville);
				ville.id = removeDoubleCote(stk.nextToken());
				ville.nom = removeDoubleCote(stk.nextToken());
				ville.codeInsee = removeDoubleCote(stk.nextToken());
				
				count++;
				line = file.readLine();
			}
			file.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		return list;		
	}
	/**
	 * Reads SEGMENT.txt and links each segment to the Rue with the same STREET_ID, or leaves rue
	 * null if there is none.
	 */
	private List chargeListeSegments(File repertoire,List rues){
		ArrayList list = new ArrayList();
		try{
			RandomAccessFile file = new RandomAccessFile(repertoire.getCanonicalPath()+"/SEGMENT.txt","r");
			String line = file.readLine();
			int count = 0;
			while(line!=null){
				StringTokenizer stk = new StringTokenizer(line,";");
				//SEGMENT_ID;XMIN;YMIN;XMAX;YMAX;D_LEFT;D_RIGHT;E_LEFT;E_RIGHT;STREET_ID;
				Segment segment = new Segment();
				list.add(segment);
				segment.id = stk.nextToken();
				segment.xmin = Double.parseDouble(stk.nextToken());
				segment.ymin = Double.parseDouble(stk.nextToken());
				segment.xmax = Double.parseDouble(stk.nextToken());
				segment.ymax = Double.parseDouble(stk.nextToken());
				segment.debutGauche = removeDoubleCote(stk.nextToken());
				segment.debutDroit = removeDoubleCote(stk.nextToken());
				segment.finGauche = removeDoubleCote(stk.nextToken());
				segment.finDroit = removeDoubleCote(stk.nextToken());
				String idRue = stk.nextToken();
				//On recherche la rue associée
				for(int i=0;i<rues.size();i++){
					Rue rue = (Rue) rues.get(i);
					if(idRue.equals(rue.id)){
						segment.rue = rue;
					}
				}
				
				count++;
				line = file.readLine();
			}
			file.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		return list;		
	}
	
	/**
	 * Strips the first and last characters when the value starts with a double quote; for example,
	 * "Paris" in quotes gives Paris, and unquoted values are returned as they are.
	 */
	private String removeDoubleCote(String value){
		if(value.startsWith("\""))
			value = value.substring(1,value.length()-1);
		return value;
	}
	/**
	 * Builds a key from the first letter plus up to four digits, padding with '*' until four
	 * positions are used. For example, "victorhugo" keeps 'v', reduces "ictorhugo" to "ctrg", maps
	 * it to "2367" and returns "v2367". An empty or "h" input returns "****".
	 */
	public static String soundex(String str) {
		str = str.trim();
		str = normalyzeString(str.toLowerCase());

		StringBuffer resultat = new StringBuffer();
		StringBuffer resIntermediaire = new StringBuffer();


		int index = 1;

		int start = 1;
		// A leading 'h' is skipped, and the second letter is used as the first letter instead; for
		// example, "hugo" starts with 'u'.
		if(str.length()>0 && str.charAt(0)!='h'){
			resultat.append(str.charAt(0));
		}else{
			if(str.length()>1){
				resultat.append(str.charAt(1));
				start = 2;
			}
		}
		
		//On parcours toutes les lettres
		int count = 0;
		// Drops vowels, y, h and w after the first letter; spaces and other characters are kept
		// here, then dropped by the mapping below.
		for(index=start;index<str.length();index++){
			if ((str.charAt(index)!='a') &&(str.charAt(index)!='e')&& (str.charAt(index) !='i')&&(str.charAt(index) !='o')
				 && (str.charAt(index) != 'u') &&(str.charAt(index) != 'y')&&(str.charAt(index) != 'h')&& (str.charAt(index) !='w')){
				resIntermediaire.append(str.charAt(index));
			}
		}
		
		
		if(resIntermediaire.length()>0){
			
			String strReplace = resIntermediaire.toString();
			resIntermediaire = new StringBuffer();
			// Maps consonants to digits by groups; any character not listed, such as a space or a
			// digit, produces nothing.
			for(int i=0;i<strReplace.length();i++){
				char c = strReplace.charAt(i);
				if (c== 'b')
					resIntermediaire.append("1");
				if (c== 'p')
					resIntermediaire.append("1");
				if (c== 'c')
					resIntermediaire.append("2");
				if (c== 'k')
					resIntermediaire.append("2");
				if (c== 'q')
					resIntermediaire.append("2");
				if (c== 'd')
					resIntermediaire.append("3");
				if (c== 't')
					resIntermediaire.append("3");
				if (c== 'l')
					resIntermediaire.append("4");
				if (c== 'm')
					resIntermediaire.append("5");
				if (c== 'n')
					resIntermediaire.append("5");
				if (c== 'r')
					resIntermediaire.append("6");
				if (c== 'g')
					resIntermediaire.append("7");
				if (c== 'j')
					resIntermediaire.append("7");
				if (c== 'x')
					resIntermediaire.append("8");
				if (c== 'z')
					resIntermediaire.append("8");
				if (c== 's')
					resIntermediaire.append("8");
				if (c== 'f')
					resIntermediaire.append("9");
				if (c== 'v')
					resIntermediaire.append("9");
			}
			
			strReplace = resIntermediaire.toString();
			
			int taille = strReplace.length();

			if(taille!=0){

				count=1;
				resultat.append(strReplace.charAt(0));

				if(taille>0){
					for(index=1;index<strReplace.length();index++){
						// Skips a digit equal to the one before it and stops after four digits, so
						// "bp" (11) gives a single 1.
						if ((strReplace.charAt(index-1)!= strReplace.charAt(index)) && count <4){
							count++;
							resultat.append(strReplace.charAt(index));
						}
					}
				}
			}
		}
		
		// When no digit was produced, count is still 0, so a word such as "le" becomes "l****".
		while(count<4){
			count++;
			resultat.append("*");
			
		}
		
		return resultat.toString();

	}
	// Remplacement des caractères accentués
	public static String normalyzeString(String str) {

	StringBuffer buffOut = new StringBuffer();
	for(int i = 0; i <str.length(); i++){
		char c = str.charAt(i);
		if (c == 'à')
			buffOut.append("a");
		else if (c == 'ã')
			buffOut.append("a");
		else if (c == 'â')
			buffOut.append("a");
		else if (c == 'ä')
			buffOut.append("a");
		else if (c == 'å')
			buffOut.append("a");
		else if (c == 'À')
			buffOut.append("A");
		else if (c == 'Á')
			buffOut.append("A");
		else if (c == 'Â')
			buffOut.append("A");
		else if (c == 'Ã')
			buffOut.append("A");
		else if (c == 'Ä')
			buffOut.append("A");
		else if (c == 'Å')
			buffOut.append("A");
		else if (c == 'ê')
			buffOut.append("e");
		else if (c == 'é')
			buffOut.append("e");
		else if (c == 'è')
			buffOut.append("e");
		else if (c == 'ë')
			buffOut.append("e");
		else if (c == 'È')
			buffOut.append("E");
		else if (c == 'É')
			buffOut.append("E");
		else if (c == 'Ê')
			buffOut.append("E");
		else if (c == 'Ë')
			buffOut.append("E");
		else if (c == 'ÿ')
			buffOut.append("y");
		else if (c == 'Ý')
			buffOut.append("Y");
		else if (c == 'ú')
			buffOut.append("u");
		else if (c == 'ù')
			buffOut.append("u");
		else if (c == 'û')
			buffOut.append("u");
		else if (c == 'ü')
			buffOut.append("u");
		else if (c == 'Ù')
			buffOut.append("U");
		else if (c == 'Ú')
			buffOut.append("U");
		else if (c == 'Û')
			buffOut.append("U");
		else if (c == 'Ü')
			buffOut.append("U");
		else if (c == 'ì')
			buffOut.append("i");
		else if (c == 'í')
			buffOut.append("i");
		else if (c == 'ï')
			buffOut.append("i");
		else if (c == 'î')
			buffOut.append("i");
		else if (c == 'Ì')
			buffOut.append("I");
		else if (c == 'Í')
			buffOut.append("I");
		else if (c == 'Î')
			buffOut.append("I");
		else if (c == 'Ï')
			buffOut.append("I");
		else if (c == 'õ')
			buffOut.append("o");
		else if (c == 'ò')
			buffOut.append("o");
		else if (c == 'ó')
			buffOut.append("o");
		else if (c == 'ô')
			buffOut.append("o");
		else if (c == 'ö')
			buffOut.append("o");
		else if (c == 'Õ')
			buffOut.append("O");
		else if (c == 'Ö')
			buffOut.append("O");
		else if (c == 'Ò')
			buffOut.append("O");
		else if (c == 'Ó')
			buffOut.append("O");
		else if (c == 'Ô')
			buffOut.append("O");
		else if (c == 'ç')
			buffOut.append("c");
		else if (c == 'Ç')
			buffOut.append("C");
		else if (c == '\'')
			buffOut.append(" ");
		else if (c == '-')
			buffOut.append(" ");
		else if (c == ',')
			buffOut.append(" ");
		else if (c == '\"')
			buffOut.append(" ");
		else if (c == '.')
			buffOut.append(" ");
		else	
			buffOut.append(c);
		}
		return buffOut.toString();
	}
	/**
	 * Decodes each chunk of up to 2048 bytes with the platform default charset.
	 */
	public static String readFile(File file) throws IOException {
    	StringBuffer fileContent = new StringBuffer();
    	InputStream in = new FileInputStream(file);
    	byte[] buffer = new byte[2048];
    	int bytesRead;
    	while( (bytesRead = in.read(buffer)) >= 0) {
    		fileContent.append(new String(buffer,0,bytesRead));
    	}
    	in.close();
    	return fileContent.toString();
    }
	
	public static void writeFile(File file, String content) throws IOException {
		// Replaces any existing content of the file.
		OutputStream out = new FileOutputStream(file);
		// The content is encoded with the platform default charset.
		byte[] bytes = content.getBytes();
		out.write(bytes,0,bytes.length); 
		out.close();
	}
	
	/**
	 * Prints the inherited usage text, followed by the options for this import.
	 */
	protected void help(){
		super.help();
		System.out.println("------------------------------------------------------");
		System.out.println("Parametres import :");
		System.out.println("   -in           Fichier xml d'entrée.");
		System.out.println("   -tables       Liste des tables à importer.");
		System.out.println("                 (si absent toutes les tables sont importées).");
		System.out.println("   -empty        On vide les tables avant l'import.");
	}
	/**
	 * One line of CITY.txt.
	 */
	private class Ville {
		String id;
		String nom;
		String codeInsee;
	}
	/**
	 * One line of STREET.txt, plus the matching state filled in by the list-based go.
	 */
	private class Rue {
		String id;
		String linkId;
		String denomination;
		String denominationNormalise;
		String natureDeVoie;
		String libelleOrigine;
		String libelleMaj;
		String libelleSaisie;
		String libelleImpression;
		String soundex;
		String idVille;
		/**
		 * The best score reached so far against any stored street.
		 */
		int scoring = RUE_NON_TRAITEE;
		/**
		 * Id of the RUE row this street maps to: a matched stored street, or the prefixed new id
		 * set by updateLogipol; null means it has not been matched yet.
		 */
		String idLogipol = null;
	}
	/**
	 * One stored RUE row, with its normalized denomination and recomputed soundex.
	 */
	private class RueLogipol {
		String id;
		String denomination;
		String denominationNormalise;
		String natureDeVoie;
		String libelleOrigine;
		String libelleStandard;
		String libelleImpression;
		String soundex;
		String idVille;
		boolean saisieClient = false;
		/**
		 * Id of the file street that scored highest for this row, left null when no file street
		 * scored above 0.
		 */
		String idTeleatlas;
	}
	/**
	 * One line of SEGMENT.txt; rue is null when its street id was not found among the loaded
	 * streets.
	 */
	private class Segment {
		String id;
		double xmin;
		double ymin;
		double xmax;
		double ymax;
		String debutDroit;
		String debutGauche;
		String finDroit;
		String finGauche;
		Rue rue;
	}
	/**
	 * One line of SOUSSEGMENT.txt; idSegment is kept without the prefix, which is added at insert
	 * time.
	 */
	private class SousSegment {
		String id;
		String idSegment;
		double xDebut;
		double yDebut;
		double xFin;
		double yFin;
	}
	

	/**
	 * Does nothing.
	 */
	public void setMessage(String message){}
	/**
	 * Must be called before go(IProgressProcess), which reads the connection settings from these
	 * params.
	 */
	public void init(Params params) {
		paramsUI = params;
	}
	/**
	 * Wizard entry point: sets the progress sink first, then reads the driver, connection,
	 * account, database type and both directories (each directory defaults to "."), and runs the
	 * import with the log file importCarto.log.
	 */
	public void go(IProgressProcess progress) {
		setProgressProcess(progress);
		ParametersExport params = new ParametersExport();
		Properties props = paramsUI.getProperties();
		params.driver = props.getProperty("driver");
		params.connectString = props.getProperty("connectString");
		params.user = props.getProperty("user");
		params.password = props.getProperty("password");
		params.dbType = typeDB(props.getProperty("databasePanel"));
		params.logName = "importCarto.log";
		
		String cdDirectory = props.getProperty("directory.cd",".");
		String destination = props.getProperty("directory.serveur",".");
		
		go(params,cdDirectory,destination);
	}
	/**
	 * The directory is accepted as a map server only if it exists and contains version.txt.
	 */
	private boolean checkServeurCarto(File serveurDirectory) {
		if(serveurDirectory.exists()){
			File testFile = new File(serveurDirectory,"version.txt");
			return (testFile.exists());
		}
		return false;		
	}
	void setProgressProcess(IProgressProcess progress) {
		this.progress = progress;
	}
	/**
	 * Also true before any run has started.
	 */
	public boolean ended() {
		return !bRunning;
	}
	/**
	 * Prepares a value for use as the replacement text of String.replaceAll and for an XML file.
	 * Backslashes are doubled first, so the backslashes added in front of '$' on the next step are
	 * not doubled again. Example: a$b\c becomes a\$b\\c, and & becomes &amp;.
	 */
	private String formatForReplace(String expression){
		String nouvelleExpression = expression.replaceAll("\\\\","\\\\\\\\");
		// le '$' est spécial dans une chaîne de remplacement
		nouvelleExpression = nouvelleExpression.replaceAll("\\$","\\\\\\$");
		nouvelleExpression = nouvelleExpression.replaceAll("&","&amp;");
		return nouvelleExpression;
	}
	/**
	 * Does nothing.
	 */
	public void setImage(String imagename) {}
}
