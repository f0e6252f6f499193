/*
 * Copies the V3 procès-verbal document files into the V4 registrePv folder and renames each one to
 * the numeric id of its matching record. go() first reads every RegistrePv record through the
 * manager's accessor. It then indexes the files of <V3>/Documents/RegistrePV by the text found
 * between "-(" and ")-" in their names. For each record, it turns the slashes of the identifiant
 * into dashes, looks that key up in the index, and copies the file as <idPv><extension>. At the
 * end it logs counts of files scanned, recognized and copied.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.accessor.RegistrePvAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * renomage des documents V3 pour v4
 */
public class RenamePV {
  /**
   * juste un logger !
   */
  static public Logger LOG =
    Logger.getLogger("com.telroren.test");

  private static boolean DEBUG = false;


  /**
   * Both roots must already hold their expected subfolders; if either check fails, the method logs
   * and returns before anything is copied.
   */
  public void go(BusinessObjectManager bom,
                 String repertoireV3,
                 String repertoireV4) {
    try {

      // acces à la table
      RegistrePvAccessor accessor = bom.getRegistrePvAccessor();
      List registrePvList = accessor.get();

      System.out.println("TestBatchApp.go(procedure = " + registrePvList.size() + ")");

  	// hashMap < identifiant , document >
  	Map documentMap = new HashMap();

  	// répertoire V3
  	if (repertoireV3==null) {
  	  LOG.severe("Manque le répertoire des documents V3.");
  	}
  	File V3Directory = new File(repertoireV3+"/Documents/RegistrePV");
  	if (!V3Directory.exists() || !V3Directory.isDirectory()) {
  	  LOG.severe("Manque le répertoire des documents V3 : "+V3Directory.getAbsolutePath());
  	  return;
  	}

  	// répertoire V4
  	if (repertoireV4==null) {
  	  LOG.severe("Manque le répertoire des documents V4.");
  	  // With no V4 root given, the V3 root is used, so both trees must then sit under the same
  	  // directory.
  	  repertoireV4 = repertoireV3;
  	}
  	File dstDirectory = new File(repertoireV4+"/documents/documents");
  	if (!dstDirectory.exists() || !dstDirectory.isDirectory()) {
  	  LOG.severe("Manque le répertoire des documents V4 : "+dstDirectory.getAbsolutePath());
  	  return;
  	}

  	// creation du repertoire registrePv si besoins
  	dstDirectory = new File(repertoireV4+"/documents/documents/registrePv");
  	if (!dstDirectory.exists()) {
  	  if (!dstDirectory.mkdir()) {
  		LOG.severe("Impossible de créer : "+dstDirectory.getAbsolutePath());
  	  }
  	}

  	// compteur
  	int nbDocumentV3 = 0;
  	int nbDocReconnus = 0;
  	int nbDocConvertis = 0;

  	// traiter tous les documents V3
  	String blockBeg = "-(";
  	String blockEnd = ")-";

  	File[] potentialDocumentArray = V3Directory.listFiles();
  	// This count covers every entry of the folder, including subfolders and names that match no
  	// pattern.
  	nbDocumentV3 = potentialDocumentArray.length;
  	for (int i=0;i<potentialDocumentArray.length;i++) {
  	  File potentialDocument = potentialDocumentArray[i];
  	  String name = potentialDocument.getName();
  	  if (DEBUG) LOG.info("scanning file name : '"+name+"'");
  	  int start = name.indexOf(blockBeg);
  	  if (start>-1) {
  		// The search for ")-" starts at "-(", so for "PV -(2004-12)- signé.pdf" the id becomes
  		// "2004-12".
  		int end = name.indexOf(blockEnd,start);
  		if (end>-1) {
  		  String id = name.substring(start+blockBeg.length(),end);
  		  if (DEBUG) LOG.info("recognized :"+id);
  		  // If two files yield the same id, the later one replaces the earlier in the map, yet
  		  // both are counted as recognized.
  		  documentMap.put(id,potentialDocument);
  		  nbDocReconnus++;
  		}
  	  }
  	  System.out.println(".");
  	}

  	// traiter tous les registre de PV

    for (int i=0;i<registrePvList.size();i++) {
    	RegistrePv registrePv = (RegistrePv)registrePvList.get(i);
    	String identifiant = registrePv.getIdentifiant();
    	// An identifiant "2004/12" becomes "2004-12", the same form as the keys taken from file
    	// names.
    	String pattern = identifiant.replace('/','-');
    	if (DEBUG) LOG.info("scanning registre pv :'"+identifiant+"' pattern build :"+pattern);
    	File file = (File) documentMap.get(pattern);
    	if (file!=null) {
    	  // copier si besoins
    	  String fileName = file.getName();
    	  // Only the last dot counts, so "a.b.pdf" gives ".pdf"; a file with no dot is skipped and
    	  // not converted.
    	  int dot = fileName.lastIndexOf('.');
    	  if (dot>-1) {
    		String extension = fileName.substring(dot);
    		RegistrePvOID oid = (RegistrePvOID)registrePv.getOID();
    		// The new name is the PV id plus the extension, for example idPv 57 with ".pdf" gives
    		// "57.pdf".
    		File newFile = new File(dstDirectory,""+oid.getIdPv()+extension);
    		try {
    		  UtilToolkit.copyFile(file,newFile);
    		  // The copy keeps the V3 modification time instead of the time of the migration.
    		  newFile.setLastModified(file.lastModified());
    		  nbDocConvertis++;
    		  if (DEBUG) LOG.info(" document found and copied :D");
    		} catch (IOException e) {
    		  e.printStackTrace();
    		}
    	  } else {
    		if (DEBUG) LOG.info(" document extension not found :s");
    	  }
    	} else {
    	  if (DEBUG) LOG.info("document not found :(");
    	}
    	if (DEBUG) LOG.info("."); // affichage point
    }

    LOG.info("  Nombre de documents V3.......... :"+nbDocumentV3);
    LOG.info("  Nombre de PV V4................. :"+registrePvList.size());
    LOG.info("  Nombre de documents reconnus.... :"+nbDocReconnus);
    LOG.info("  Nombre de documents convertis... :"+nbDocConvertis);

    } catch (DataAccessException e) {
      e.printStackTrace();
      return;
    } catch (UnauthorizedOperationException e) {
      e.printStackTrace();
      return;
    }

  }
}
