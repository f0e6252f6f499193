package com.telroren.installation;

/**
 * Parametres d'export base
 *
 */
public class ParametersExport extends ParametersDB
{
  /**
   * Values allowed for update.
   */
  public static final int UPDATE = 1;
  public static final int CREATE = 2;
  
  String  exportName="noname"; // nom du traitement
  String  exportSender="ExportDB"; // sender pour le log

  // - parametres obligatoires

  public String    filename=null;
  public String    tables=null;
  
  // - options
     boolean dumpTables=false;  // insere les ordres SQL dans le fichier
     public boolean zip=true;  // export en Zip ou XML clair
     /**
      * CREATE is the default. UPDATE is the mode described as an UPDATE rather than a REPLACE.
      */
     public int  update=CREATE; // provoque un UPDATE et non un REPLACE
     /**
      * Placeholder kept until a real identifier is set.
      */
     public String idBase="???"; // identifiant de la base
}
