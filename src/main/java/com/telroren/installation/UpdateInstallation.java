package com.telroren.installation;

import com.telroren.installation.db.AbstractDB;
import com.telroren.installation.ui.IUpdateProcess;
import com.telroren.installation.update.Fichier;
import com.telroren.launcher.ClasspathManipulation;
import com.telroren.util.Base64Helper;
import com.telroren.wizard.IProgressProcess;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * <p>Description: Gestion des mises à jour (installation et update)</p>
 */
public class UpdateInstallation extends AbstractProcessDB implements IProgressProcess {
  /** Nom de l'host - entree commun quelque soit la version cliente v4,v5 (propriete systeme "logipol.update.host", localhost par defaut) */
  private static final String HOST_MASTER = "http://" + System.getProperty("logipol.update.host", "localhost");
  /** Nom de l'host */
  private static final String HOST = HOST_MASTER + "/product/v4";
  /** Installation sur un CD */
  private static final String CD = "D:/Bureau/developpement/logipol/testCD/CdUpdate/CdUpdate1";
  /**  Url du srvlet */
  private static final String CONFIG_SERVLET = "/servlet/com.telroren.update.MainServlet?v=1&p=logipol";
  /** User pour la connection à l'host  */
  private static final String WEB_USER = "<WEB_USER>";
  /** Password pour la connection à l'host  */
  private static final String WEB_PASS = "<WEB_PASS>";
  /** Numero de version logipol */
  private static final String VERSION = "V2.0";
  /** HttpAgent */
  private static String HTTP_AGENT = "LogipolUpdate 2.0";
  /** Separation des rapport final */
  private static final String SEPARATION = "----------------------------------------------------------";
  /** Taille des buffers d'IO */
  private final int BUFFER_SIZE = 1024;
  /** Version du SW (date) de lancement de cet update */
  private final int UPDATE_SW_VERSION = 20120131;
  /** Levels */
  public static final int DATABASE_UPDATE = 1;
  public static final int DATA_UPDATE = 2;
  public static final int SOFTWARE_UPDATE = 3;



  /** Drapeau de mise a jour par le web ou par le CD */
  private boolean bUpdateParWeb;
  /** Level courant */
  private int level;
  /** Level de la base en cours */
  private int currentDBLevel;
  /** Level du SW en cours */
  private int currentSWLevel;
  /** Level de la donnee en cours */
  private int currentDTLevel;
  /** Level du niveau d'update courant */
  private int currentLevel;
  /** Repertoire de download des fichiers a telecharger de la cible courante */
  private String currentDistDirectory;
  /** Repertoire de download des fichiers a telecharger de la cible en cours */
  private String currentDefaultDistDirectory;
  /** Repertoire de download des fichiers par defaut */
  private String destinationDirectory;
  /** Repertoire de download des fichiers de la donnees a telecharger racine ex: (/data)*/
  private String destinationRootDirectory;
  /** Repertoire local du serveur */
  private String rootDirectory;
  /** Type d'update courant peut prendre 3 valeurs */
  private int updateType;
  /** DBProcessor */
  private AbstractDB dbProcessor;
  /** Progression du traitement associe */
  IUpdateProcess process;
  /** Update du programme par le programme necessitant un reboot */
  private boolean bReboot;
  /** Update pour les testeurs */
  private int iTestingLevel;
  /** true si autentification sur le proxi */
  private boolean bProxyAuthentification;
  /** password du proxy */
  private String proxyPassword;
  /** utilisateur du proxy */
  private String proxyUsername;



  /**
   * Definition du repertoire de download
   * @param directory repertoire
   */
  public void setDownloadDirectory(String directory){
    // Base of every download, image, jar and extraction path. It must be set before go().
    destinationDirectory = directory;
  }

  /**
   * Defini le répertoire d'installation locale du serveur
   * sans la partie /local (incluse ds l'appli)
   * @param rootDirectory String
   */
  public void setRootDirectory(String rootDirectory){
    this.rootDirectory = rootDirectory;
  }

  /**
   * Definition de la connection
   */
  public void setConnection(String databaseType,String driver,String connectString,String user,String password){
    ParametersCreateDB params = new ParametersCreateDB();
    params.driver = driver;
    params.connectString = connectString;
    params.user = user;
    params.password = password;
    params.dbType = typeDB(databaseType);
    params.logName = "./updateProcess.log";
    // logger is assigned here, and go() and setProxy() both log through it, so this must be called
    // before either.
    logger = new Logger(params,this);
    dbProcessor = getProcessor(driver, connectString, user, password,typeDB(databaseType));
  }
  public AbstractDB getProcessor(){
    return dbProcessor;
  }

  /**
   * Effectue le process d'update suivant les levels courants
   * @param currentDBLevel level de la base
   * @param currentSWLevel level du SW
   * @param currentDTLevel level de la donne
   * @param onCd mise a jour par le CD
   * @param devLevel level de test
   * @param process UpdateProcess
   * @param codeClient codeClient logipol
   * @return boolean (false si un reboot est necessaire)*/
  public boolean go(int currentDBLevel,
                    int currentSWLevel,
                    int currentDTLevel,
                    boolean onCd,
                    int devLevel,
                    IUpdateProcess process,
                    String codeClient) {
    // All flags start false. If the run stops at the reboot step, this object is never filled in,
    // and the reboot icon takes precedence below.
    ResultChekSupport supportValid = new ResultChekSupport();
    this.currentDBLevel = currentDBLevel;
    this.currentSWLevel = currentSWLevel;
    this.currentDTLevel = currentDTLevel;
    this.process = process;
    this.bUpdateParWeb = !onCd;
    this.iTestingLevel = devLevel;
    if(iTestingLevel!=0){
      System.out.println("UpdateInstallation.go() **** On est en mode dev (level="+iTestingLevel+")");
    }

    logger.info(SEPARATION);
    logger.info("  Update software.. = "+UPDATE_SW_VERSION);
    logger.info("  Database Level... = "+currentDBLevel);
    logger.info("  Software Level... = "+currentSWLevel);
    logger.info("  Data Level....... = "+currentDTLevel);
    // Verification que le repertoire d'install est bien la
    initRepertoires();
    sendMessage("Connexion au service en cours .....");
    // testNetConnection() sets bUpdateParWeb to true whatever onCd was, so every later getUrl()
    // call builds an HTTP URL.
    if (testNetConnection()) {
      // Verification de la possibilité de mise à jour
      bReboot = checkUpdateForUpdater();
      // When the updater itself was replaced, nothing else is downloaded or installed in this run;
      // go() then returns false so the caller restarts first.
      if(!bReboot){
        logger.info(SEPARATION);
        logger.info("Demande d'autorisation");
        sendMessage("Demande d'autorisation");
        supportValid = checkValiditeSupport(codeClient);
        if(supportValid.supportOk) {
          logger.info("Lecture des mises à jours");
          sendMessage("Lecture des mises à jours");
          // Level key sent to the server. For DB 3, SW 12 and DT 5 it reads "DB3xSW12xDT5".
          String sLevel = "DB"+currentDBLevel+"xSW"+currentSWLevel+"xDT"+currentDTLevel;
          Document document = getConfig(codeClient,sLevel);
          // Traitement du document XML
          NodeList nodesDocument = (document != null) ? document.getChildNodes() : null;
          // This sets the JVM-wide default authenticator, which answers server authentication
          // challenges for the downloads that follow. It must be installed before the nodes are
          // analysed.
          Authenticator.setDefault(new SimpleAuthenticator(WEB_USER, WEB_PASS));
          for (int i = 0; nodesDocument != null && i < nodesDocument.getLength(); i++) {
            Node node = nodesDocument.item(i);
            analyseNode(node);
          }
          // Runs after the XML nodes whether or not they succeeded; it only acts when the carto
          // file actually changed on the server.
          processCarto(codeClient);
          // Le level SW a pu etre mis a jour par les installations
          processUpdateLocal(this.currentSWLevel);
          processPE();
        }else{
          logger.info("La date de fin de support est dépassée.");
          sendMessage("La date de fin de support est dépassée.");
          logger.info("  "+supportValid.message);
        }
      }
    }else{
        logger.info("La connexion n'a pas été établie.");
        sendMessage("La connexion n'a pas été établie.");
        supportValid.connectionOk = false;
    }
    // The logger is closed before the icons are displayed, and the display methods below do not
    // log.
    logger.close();
    // Affichage de l'icone correspond au cas (reboot/pas support/pas connection)
    if(bReboot){
      displayRebootIcon();
    }else{
      if(!supportValid.connectionOk){
        displayNotConnect(supportValid.message);
      }else{
        if(!supportValid.supportOk) {
          displayNotAccesSupport(supportValid.message);
        }
      }
    }
    // false means a restart is needed: either the updater was replaced or an install node asked
    // for a reboot.
    return !bReboot;
  }

  /**
   * Defaults describe a failed check. checkValiditeSupport() sets connectionOk once the server has
   * answered.
   */
  class ResultChekSupport{
    public boolean exception = false;
    public String message;
    boolean supportOk = false;
    boolean connectionOk = false;
  }

  /**
   * Vérification de la date de fin de support
   * @param codeClient String
   * @return ResultChekSupport
   */
  private ResultChekSupport checkValiditeSupport(String codeClient) {
    ResultChekSupport result = new ResultChekSupport();
    try {
      String sConnection = CONFIG_SERVLET+"&a=supportValid&codeClient="+codeClient;
      URL testUrl = getUrl(HOST_MASTER,sConnection);
      URLConnection conURL = testUrl.openConnection();
      setConnectionProperties(conURL);
      InputStream in = conURL.getInputStream();
      BufferedReader fin = new BufferedReader(new InputStreamReader(in));
      String ligne = fin.readLine();
      fin.close();
      in.close();
      // The reply is one line of fields separated by '|':
      // version|compteOk|finSupport|message|host. Fields missing from the end keep their defaults.
      StringTokenizer stk = new StringTokenizer(ligne,"|");
      String version = "1";
      String compteOk = "0";
      String finSupport = "1";
      String messageCompte = "";
      String hostDownload = "";
      if(stk.hasMoreTokens()){
        version = stk.nextToken();
      }
      if(stk.hasMoreTokens()){
        compteOk = stk.nextToken();
      }
      if(stk.hasMoreTokens()){
        finSupport = stk.nextToken();
      }
      if(stk.hasMoreTokens()){
        messageCompte = stk.nextToken();
      }
      if(stk.hasMoreTokens()){
        hostDownload = stk.nextToken();
      }
      logger.info("  Version..................... : "+version);
      logger.info("  Date de fin du support...... : "+finSupport);
      logger.info("  Host........................ : "+hostDownload);
      // Only compteOk exactly "1" grants support. A short reply keeps the default "0" and is
      // therefore refused, while connectionOk still reports that the server answered.
      if(!"1".equals(compteOk)){
        result.supportOk = false;
        result.connectionOk = true;
        result.message = messageCompte;
      }else{
        result.connectionOk = true;
        result.supportOk = true;
      }
    }
    catch (MalformedURLException e) {
      // Both flags stay false here, so go() shows the "not connected" icon with a null message.
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
      result.supportOk = false;
      result.connectionOk = false;
      result.exception = true;
      result.message = e.getMessage();
    }
    return result;
  }

  private void processPE() {
  }

  /**
   * Fabrication du fichier ZIP de mise à jour pour les clients locaux.
   * @param level int
   */
  private void processUpdateLocal(int level) {
    logger.info("Fabrication de la maj pour clients locaux.");
    sendMessage("Fabrication de la maj pour clients locaux.");
    // The archive name carries the SW level: level 42 gives "../../share/maj/maj42.upd". The path
    // is relative to the working directory.
    String zipName = "../../share/maj/maj"+level+".upd";
    File majDir = new File("../../share/maj");
    if(!majDir.exists()){
      majDir.mkdirs();
    }

    File baseDir = new File("../../share/client");
    // Only these subdirectories are added recursively. Files directly under baseDir are added
    // without recursion, and *.log files are left out everywhere.
    String[]includeDir = new String[]{"bin","jre","icons","lib"};
    String[]excludeFile = new String[]{"*.log"};
    doZip(zipName,baseDir,includeDir,excludeFile,level);
    logger.info("Mise à jour préparée.");
  }

  /**
   * Traitement de la carto uniquement
   * @param codeClient String
   */
  private void processCarto(String codeClient){
    logger.info("Mise à jour cartograhique Carto ");
    // The timestamps before and after the download tell whether new content arrived.
    // downloadFile() leaves the file untouched when the server date equals the local one.
    File cartoFile = new File(destinationDirectory+"/maj.carto");
    long cartoFileTs = 0;
    long cartoFileNewTs = 0;

    if(cartoFile.exists()) {
      cartoFileTs = cartoFile.lastModified();
    }
    boolean bCartoOk = downloadFile("data/carto/" + codeClient + ".carto", cartoFile);

    if(cartoFile.exists()) {
      cartoFileNewTs = cartoFile.lastModified();
    }

    // Import only when the download succeeded and the file's date moved forward. A first download
    // counts, since the old date is 0.
    if(bCartoOk&&cartoFileTs<cartoFileNewTs){
      if (cartoFile.exists()){
        try {
          sendMessage("Decompression de " + cartoFile);
          File cartoCD = new File(destinationDirectory+"/cartoCD");
          // The previous extraction is removed so that stale files do not survive into the import.
          if (cartoCD.exists()) {
            InstallationTools.delete(cartoCD, null);
          }
          // The server directory is taken two levels above the working directory.
          File fServeur = new File("./../..");
          extractFile(cartoFile, cartoCD);

          // Importation de la carto
          sendMessage("Mise en place de la nouvelle carto");
          ImportCartoProcess processCarto = new ImportCartoProcess();
          processCarto.setProgressProcess(this);


          String CD = cartoCD.getCanonicalPath();
          String serveur = fServeur.getCanonicalPath();
          processCarto.go(getProcessor(),null, CD, serveur);
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
    }else{
      sendMessage("Pas de mise à jour Cartographique à faire");
    }
  }

  /**
   * Init des rertoires d'accueil de l'update
   */
  private void initRepertoires(){
    // Init du repertoire
    File directory = new File(destinationDirectory);
    // images and jarInstall must exist before processUpdate() and the jar downloads write into
    // them.
    if(!directory.exists()){
      directory.mkdirs();
    }
    directory = new File(destinationDirectory+"/images");
    if(!directory.exists()){
      directory.mkdirs();
    }
    directory = new File(destinationDirectory+"/jarInstall");
    if(!directory.exists()){
      directory.mkdirs();
    }
  }

  /**
   * Détection des mises à jours de l'updater
   * @return boolean
   */
  private boolean checkUpdateForUpdater(){
    boolean reboot = false;
    try {
      URL testUrl = getUrl(HOST_MASTER,"/product/v4/updaterVersion.txt");
      URLConnection conURL = testUrl.openConnection();
      setConnectionProperties(conURL);
      InputStream in = conURL.getInputStream();
      BufferedReader fin = new BufferedReader(new InputStreamReader(in));
      String ligne = fin.readLine();
      fin.close();
      in.close();

      if(ligne!=null&&ligne.startsWith("version")){
        // substring(8) skips "version" plus one separator character. A line such as
        // "version=20130101" yields 20130101, which is compared with UPDATE_SW_VERSION (20120131).
        int version = Integer.parseInt(ligne.substring(8));
        // Y a t il une mise a jour
        if(UPDATE_SW_VERSION < version) {
          logger.info(SEPARATION);
          logger.info("Mise à jour de l'updater ("+UPDATE_SW_VERSION+"-->"+version+")");
          // On recopie le jar
          File newJarFile = new File(destinationDirectory+"/jarInstall/tools.dat");
          String jarOnServeur = "toolJar.dat";
          boolean bJarOk = downloadFile(jarOnServeur, newJarFile);
          // Mise a jour de l'autre fichier ...
          if (bJarOk) {
            // The jar is copied into the installation only when the download succeeded. Reboot is
            // reported only in that case, so a failed download never asks for a restart.
            File archive = new File(rootDirectory +"/local/procedures/lib/tools_0.jar");
            InstallationTools.copyFile(newJarFile, archive);
            reboot = true;
          }
        }
      }
    }
    catch (MalformedURLException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    return reboot;
  }

  /**
   * Analyse d'un node du document
   */
  private boolean analyseNode(Node node){
    boolean bReturn = true;
    // Once an install has asked for a reboot, every remaining node is skipped.
    if(!bReboot){
      // On s'occupe des update
      if (node.getNodeName().equals("update")) {
        Element  element = (Element) node;
        processUpdate(element);
      }
      // On s'occupe des sets
      else if (node.getNodeName().equals("set")) {
        Element  element = (Element) node;
        processSet(element);
      }
      // On s'occupe des download
      else if (node.getNodeName().equals("download")) {
        Element  element = (Element) node;
        bReturn = processDownload(element, 1);
      }
      // On s'occupe des install
      else if (node.getNodeName().equals("install")) {
        Element  element = (Element) node;
        bReboot = processInstall(element);
      }else{
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
          Node nn = nodeList.item(i);
          // bReturn keeps only the result of the last child, so an earlier failure among siblings
          // is not passed up.
          bReturn = analyseNode(nn);
        }
      }
    }
    return bReturn;
  }

  private void processUpdate(Element element){
    String sLevel = element.getAttribute("level");
    String sRoot =  element.getAttribute("root");
    String sType =  element.getAttribute("type");
    String sState = element.getAttribute("status");
    String sImage = element.getAttribute("image");
    // A missing or non-numeric "level" attribute throws NumberFormatException and ends the walk of
    // the document.
    level = Integer.parseInt(sLevel);
    if(sType.equals("database")) {
      updateType = DATABASE_UPDATE;
      currentLevel = currentDBLevel;
    }else if(sType.equals("data")){
      updateType = DATA_UPDATE;
      currentLevel = currentDTLevel;
    }else if(sType.equals("software")){
      updateType = SOFTWARE_UPDATE;
      currentLevel = currentSWLevel;
    }
    // On se met à jour?
    if ((level > currentLevel && sState.equals("production"))||
        ( iTestingLevel==1 && sState.equals("dev") )||
        (iTestingLevel==2 && sState.equals("preDev"))) {
      // A "production" node runs only above the current level of its type. "dev" nodes (testing
      // level 1) and "preDev" nodes (testing level 2) run at any level.
      logger.info("Traitement level " + level);
      System.out.println("Traitement level " + level);
      // Definition du repertoire
      String sDirectory = element.getAttribute("directory");
      // Both paths are reset for each update, so a directory or root from an earlier update never
      // leaks into this one.
      currentDefaultDistDirectory = "";
      if (!sDirectory.equals("")) {
        currentDefaultDistDirectory = sDirectory + "/";
      }
      // Definition de la racine (pour les levels de la donnee uniquement)
      destinationRootDirectory = "";
      if (!sRoot.equals("")) {
        destinationRootDirectory = "/" + sRoot;
      }
      // Recherche d'une image comme pupub pendant l'attente de update
      if(!sImage.equals("")){
        // The image is stored per level, for example images/7.jpg. It is shown only when the
        // download succeeded.
        File fileout = new File(destinationDirectory + "/images/" + level + ".jpg");
        boolean bOk = downloadFile(currentDefaultDistDirectory + sImage, fileout);
        if(bOk){
          Image image = Toolkit.getDefaultToolkit().getImage(destinationDirectory + "/images/" + level + ".jpg");
          ImageIcon icon = new ImageIcon(image);
          JLabel iconLabel = new JLabel();
          iconLabel.setIcon(icon);
          process.setAdvertising(iconLabel);
        }

      }else{
        // Without an image attribute, the previous advertising is cleared.
        process.setAdvertising(null);
      }

      NodeList nodeList = element.getChildNodes();
      for (int i = 0; i < nodeList.getLength(); i++) {
        Node nn = nodeList.item(i);
        analyseNode(nn);
      }
    }
  }
  private void processSet(Element element){
    // The set directory is appended to the update directory. For update "sw12" and set "libs" the
    // result is "sw12/libs/". An empty set directory reuses the update directory.
    currentDistDirectory = "";
    String setDirectory = element.getAttribute("directory");
    if (! setDirectory.equals("")) {
      currentDistDirectory = currentDefaultDistDirectory + setDirectory + "/";
    } else {
      currentDistDirectory = currentDefaultDistDirectory;
    }
    NodeList nodeList = element.getChildNodes();
    boolean bOk = true;
    for(int i=0;i<nodeList.getLength();i++){
      Node nn = nodeList.item(i);
      // The first child that returns false stops the remaining children of this set.
      if(bOk){
        bOk = analyseNode(nn);
      }
    }
  }

  /**
   * Traitement d'un download
   * @param element Element
   * @param nbEssais int
   * @return boolean
   */
  private boolean processDownload(Element element, int nbEssais){
    String downloadFile = element.getAttribute("file");
    String downloadDestination = element.getAttribute("destination");
    String downloadType = element.getAttribute("type");
    String downloadSum = element.getAttribute("checkSum");
    if (downloadSum == null) {
      downloadSum = "";
    }

    // A non-empty destination becomes "/dest" so that it can be appended to the root path.
    if (!downloadDestination.equals("")) {
      downloadDestination = "/" + downloadDestination;
    }
    String repertoire = destinationDirectory + destinationRootDirectory +
        downloadDestination;
    File directory = new File(repertoire);
    if (!directory.exists()) {
      directory.mkdirs();
    }
    File fileout = new File(destinationDirectory + destinationRootDirectory + "/" + downloadFile);
    // Files whose resolved path falls outside the download root are refused before any network
    // access.
    if (!isInside(new File(destinationDirectory + destinationRootDirectory), fileout)) {
      logger.info("Chemin de fichier invalide : " + downloadFile);
      return false;
    }
    // Traitement du download

    boolean bOk = downloadFile(currentDistDirectory+downloadFile, fileout);
    if (!downloadSum.equals("")) {
      int checkSum = Integer.parseInt(downloadSum);
      int iCalcule = checkSum(destinationDirectory + destinationRootDirectory + "/" + downloadFile);
      if (checkSum != iCalcule) {
        // On essaye de redécharger 5 fois d'affilés
        if (nbEssais < 5) {
          // nbEssais starts at 1 and a retry is made while it is below 5, so a file is fetched at
          // most five times in all.
          System.out.println(" --- On redecharge "+downloadFile+" essais "+nbEssais);
          // Deleting the file clears its date. Without this, downloadFile() would see the same
          // Last-Modified and skip the new fetch.
          fileout.delete();
          return processDownload(element, nbEssais+1);
        }
        else {

          logger.info("Fichier corrompus : " + downloadFile);
          sendMessage("Fichier corrompus : " + downloadFile);
          return false;
        }
      }
    }
    if(downloadType.equals("zip")){
      try {
        sendMessage("Decompression de "+downloadFile);
        File fileToDelete = new File(repertoire);
        // The target directory is emptied only for a named destination, so the download root
        // itself is never deleted.
        if(!downloadDestination.equals("") && fileToDelete.exists()){
          InstallationTools.delete(fileToDelete, null);
        }
        extractFile(fileout,repertoire);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
    // An extraction failure is only printed. The result reflects the download alone.
    return bOk;
  }
  /**
   * Installation d'une application
   * @param element Element
   * @return boolean
   */
  private boolean processInstall(Element element){
    String sClass = element.getAttribute("class");
    String sJar = element.getAttribute("jar");
    String sDirectory = element.getAttribute("directory");
    String sReboot = element.getAttribute("reboot");
    // Téléchargement du jar
    if(!sJar.equals("")){
      // The jar name is checked the same way as downloads, so it must resolve inside jarInstall.
      File jarFile = new File(destinationDirectory+"/jarInstall/"+sJar);
      if (!isInside(new File(destinationDirectory+"/jarInstall"), jarFile)) {
        logger.info("Chemin de fichier invalide : " + sJar);
        return false;
      }
      String jar = sJar;
      if(!sDirectory.equals("")) {
        jar = sDirectory + "/" + jar;
      }
      // The server path is built as set directory + install directory + jar name.
      if(!currentDistDirectory.equals("")) {
        jar = currentDistDirectory+jar;
      }
      downloadFile(jar, jarFile);
      // The jar is added to the class path before Class.forName, so that the class named in
      // "class" can be found in it.
      addToClassPath(jarFile.getAbsolutePath());
    }
    try{
      Class cls = Class.forName(sClass);
      Constructor ct = cls.getConstructor(null);
      IUpdateRunner updater = (IUpdateRunner)ct.newInstance(null);
      Properties params = new Properties();
      updater.init(params);
      sendMessage("Application : "+updater.getDescription());
      boolean bOk = updater.go(dbProcessor,rootDirectory,destinationDirectory+destinationRootDirectory);
      // The level of the current update type is raised only when the runner reports success. A
      // failure leaves it unchanged, so the same level is offered again.
      if(bOk){
        if(updateType==DATABASE_UPDATE){
          process.updateDBLevel(level);
          currentDBLevel=level;
        }else if(updateType==DATA_UPDATE){
          process.updateDTLevel(level);
          currentDTLevel=level;
        }else if(updateType==SOFTWARE_UPDATE){
          process.updateSWLevel(level);
          currentSWLevel = level;
        }else{
          System.out.println("UpdateInstallation.processInstall() ***** "+level);
        }
      }else{
        System.out.println("UpdateInstallation.processInstall() Erreur lors de l'installation du level "+level);
      }
    }
    catch(Throwable e ) {
      // Any error, including a missing class or failed cast, is only printed. The walk then goes
      // on with the next node.
      System.err.println( e );
    }

    // Clears the advertising set by processUpdate() even when the install failed.
    process.setAdvertising(null);
    // Only the exact value "yes" requests a reboot. Any other value, or none, does not.
    if(sReboot.equals("yes")) {
      return true;
    }
    return false;
  }

  private void displayNotAccesSupport(String message) {
    URL url = getClass().getResource("/com/telroren/installation/ui/resources/supportNonValid.jpg");
    ImageIcon image = new ImageIcon(url);
    if (image != null) {
      JLabel iconLabel = new JLabel();
      iconLabel.setIcon(image);
      process.setAdvertising(iconLabel);
    }
  }

  private void displayNotConnect(String message) {
    URL url = getClass().getResource("/com/telroren/installation/ui/resources/supportNonConnecte.jpg");
    ImageIcon image = new ImageIcon(url);
    if (image != null) {
      JLabel iconLabel = new JLabel();
      iconLabel.setIcon(image);
      process.setAdvertising(iconLabel);
    }
  }

  private void displayRebootIcon() {
    URL url = getClass().getResource("/com/telroren/installation/ui/resources/reboot.jpg");
    ImageIcon image = new ImageIcon(url);
    if (image != null) {
      JLabel iconLabel = new JLabel();
      iconLabel.setIcon(image);
      process.setAdvertising(iconLabel);
    }
  }


  /**
   * Telechrgement du fichier
   * @param sFile String
   * @param file File
   */
  private boolean downloadFile(String sFile,File file){
    boolean bOk = false;
    try {
      URL      url    = getUrl(sFile);
      URLConnection conURL = url.openConnection();
      setConnectionProperties(conURL);
      int longueurFichier = conURL.getContentLength();
      long date = conURL.getLastModified();
      logger.info("  - "+sFile);
      // The size is shown in thousands of bytes: 250000 gives 250 Ko. An unknown length (-1) shows
      // 0.
      sendMessage("Lecture de "+sFile+" ("+(longueurFichier/1000)+" Ko)");
      long dateFile = 0;
      if(file.exists()) {
        dateFile = file.lastModified();
      }
      // Uniquement si il y a une difference de date
      if(dateFile!=date){
        InputStream in          = conURL.getInputStream();
        FileOutputStream streamOut     = new FileOutputStream(file);
        byte[]          buf     = new byte[BUFFER_SIZE];
        int             iRead   = 0;
        while ((iRead = in.read(buf)) >= 0) {
          streamOut.write(buf, 0, iRead);
          ping();
        }
        streamOut.close();
        in.close();
        // The local date is set to the server's Last-Modified, so the next run skips this file
        // unless the server copy changes.
        file.setLastModified(date);
      }
      bOk = true;
    }
    catch (MalformedURLException e) {
      System.out.println(e);
    }
    catch (IOException e) {
      System.out.println(e);
    }
    return bOk;
  }


  /**
   * Récupére le document associer
   * Possibilité de trier par $type ex software
   * @param codeClient String
   * @return Document
   */
  private Document getConfig(String codeClient,String levelString){
    Document document = null;
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Validation, entity expansion and external entities and DTDs are all turned off for the
    // document received from the server.
    factory.setValidating(false);
    factory.setNamespaceAware(true);
    factory.setExpandEntityReferences(false);
    try {
      // Pas d'entites externes dans le document recu
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder builder    = factory.newDocumentBuilder();
      String sUrl = CONFIG_SERVLET+"&a=getConfig&codeClient="+codeClient+"&level="+levelString+"&dev="+iTestingLevel;

      URL url = getUrl(HOST_MASTER,sUrl);
      URLConnection conURL = url.openConnection();
      setConnectionProperties(conURL);
      InputStream in = conURL.getInputStream();
      document = builder.parse(in);
      in.close();
    } catch (SAXParseException spe) {
      System.out.println ("\n** Parsing error , line "+spe.getLineNumber() + ", uri "+spe.getSystemId());
      System.out.println(" "+spe.getMessage() );
      Exception x = spe;
      if (spe.getException() != null) {
        x = spe.getException();
      }
      x.printStackTrace();
    }
    catch (SAXException sxe) {
      Exception x = sxe;
      if (sxe.getException() != null) {
        x = sxe.getException();
      }
      x.printStackTrace();
    }
    catch (ParserConfigurationException pce) {
      // Parser avec options.
      pce.printStackTrace();
    }
    catch (IOException ioe) {
      // I/O error
      ioe.printStackTrace();
    }
    // Null on any parse, configuration or I/O error, including a parser that rejects one of the
    // features above. go() then processes no nodes.
    return document;
  }

  /**
   * Extraction du fichier zip
   * @param zipFile File
   * @param repertoireDeBase File
   * @throws IOException
   */
  private void extractFile(File zipFile,File repertoireDeBase)throws IOException{
    // The canonical path is resolved once, and entry names are appended to it.
    extractFile(zipFile,repertoireDeBase.getCanonicalPath());
  }
  private void extractFile(File zipFile,String repertoireDeBase)throws IOException{
    FileInputStream fis = new FileInputStream(zipFile);
    ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fis));
    ZipEntry entry;
    while((entry = zin.getNextEntry()) != null) {
      if(entry.isDirectory()) {
        File directory = new File(repertoireDeBase+"/"+entry.getName());
        if(!directory.exists()) {
          directory.mkdirs();
        }
      }else{
        long date = entry.getTime();
        File file = new File(repertoireDeBase+"/"+entry.getName());
        if(!file.getParentFile().exists()){
          file.getParentFile().mkdirs();
        }
        FileOutputStream  fos = new FileOutputStream(file);
        BufferedOutputStream dest = new BufferedOutputStream(fos,BUFFER_SIZE);
        byte[] buf = new byte[BUFFER_SIZE];
        int count;
        while ((count = zin.read(buf, 0, BUFFER_SIZE)) != -1) {
          dest.write(buf, 0, count);
        }
        dest.flush();
        dest.close();
        fos.close();
        // Each extracted file keeps the date stored in the archive.
        file.setLastModified(date);
      }
    }
    zin.close();
  }

  /**
   * Vérifie que le fichier est bien situé dans le répertoire de base
   * @param baseDir File
   * @param file File
   * @return boolean
   */
  private static boolean isInside(File baseDir, File file) {
    try {
      // Any IOException while resolving the paths counts as outside, so the file is refused.
      return Fichier.isInside(baseDir.getPath(), file);
    }
    catch (IOException e) {
      return false;
    }
  }
  /**
   * Ajout d'un jar au classPath
   * @param jar chemin du jar
   */
  private void addToClassPath(String jar){
    try {
      // Failures are only printed. The later Class.forName then fails and is caught in
      // processInstall().
      ClasspathManipulation.addFile(jar);
    }
    catch (IOException e) {
      System.out.println("UpdateInstallation.addToClassPath()"+e);
    }
  }

  /**
   * Connection au host
   */
  private boolean testNetConnection(){
    boolean bConnexionOk = false;
    // bUpdateParWeb is forced to true both before and after the test, so the test and every later
    // request go to the web host.
    bUpdateParWeb = true;
    Properties properties = System.getProperties();
    properties.put("http.agent",HTTP_AGENT);
    try {
      // Connection au serveur
      String sUrl = CONFIG_SERVLET+"&a=test";
      URL url = getUrl(HOST_MASTER,sUrl);

      URLConnection conURL = url.openConnection();
      setConnectionProperties(conURL);
      InputStream in = conURL.getInputStream();
      BufferedReader fin = new BufferedReader(new InputStreamReader(in));
      String ligne = fin.readLine();
      fin.close();
      in.close();
      // An empty reply (no line at all) is handled like an I/O failure and logs the help text.
      if (ligne == null) {
        erreurConnection();
        bConnexionOk = false;
      }
      else {
        // Only the exact line "msg:hello" counts as a working connection. Any other "msg:" text is
        // shown to the user and the result stays false.
        if (ligne.equals("msg:hello")) {
          bUpdateParWeb = true;
          bConnexionOk = true;
        }
        else if (ligne.startsWith("msg:")) {
          String message = ligne.substring(4);
          System.out.println("UpdateInstallation.testNetConnection()message="+message);
          sendMessage(message);
        }else {
          sendMessage("Erreur de protocole");
          logger.info(SEPARATION);
          logger.info("La connexion au service des Mises à Jours n'a pas été possible");
          logger.info("Erreur de protocole");
          logger.info("réponse recu : "+ligne);
        }
      }
    }
    catch (MalformedURLException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
      erreurConnection();
      bConnexionOk = false;
    }
    bUpdateParWeb = true;

    return bConnexionOk;
  }

  private void erreurConnection(){
    // The "msg:" prefix is kept in this text.
    sendMessage("msg:Connexion impossible. Consulter updateProcess.log");
    logger.info(SEPARATION);
    logger.info("La connexion au service des Mises à Jours n'a pas été possible");
    logger.info("  1 - Vérifier que votre connexion Internet est opérationnelle");
    logger.info("      Si vous utilisez un proxy, mettre à jour le fichier");
    logger.info("      proxy.properties");
    logger.info("  2 - Contacter le support Logipol");
  }





  /////////////////////////////////////////////////////////////////
  // Utilitaires internes
  /////////////////////////////////////////////////////////////////
  /**
   * Generation d'une URL suivant le type de mise a jour
   * @param filename nom du fichier a telecharger
   * @return une URL
   */
  private URL getUrl(String filename) throws MalformedURLException{
    // par défaut
    return getUrl(HOST,filename);
  }

  /**
   * Generation d'une URL suivant le type de mise a jour
   * @param host serveur de mise a jour
   * @param filename nom du fichier a telecharger
   * @return une URL
   */
  private URL getUrl(String host,String filename) throws MalformedURLException{
    URL url = null;
    // Web mode gives host + "/" + filename. CD mode maps the same name under CD/data as a file
    // URL.
    if (bUpdateParWeb) {
      url = new URL(host+"/"+filename);
    }else {
      File file = new File(CD+"/data/"+filename);
      url = file.toURI().toURL();
    }
    return url;
  }


  ////////////////////////////////////////////////////////////////////
  // Gestion du proxy
  ////////////////////////////////////////////////////////////////////
  /**
   * Défintion du proxy
   * @param host nom du serveur proxy
   * @param port port utilisé par le proxy
   * @param proxyUsername username sur le proxy
   * @param proxyPassword password sur le proxy
   * @param proxyAgent Nom affecté au logiciel de mise à jour
   */
  public void setProxy(String host,String port,String proxyUsername,String proxyPassword,String proxyAgent){
    Properties properties = System.getProperties();
    // System properties are JVM-wide, so the proxy and agent apply to every connection made
    // afterwards.
    properties.put("http.proxyHost",host);
    properties.put("http.proxyPort",port);
    if(proxyAgent!=null){
      // HTTP_AGENT is static, so a new agent name also affects other instances.
      HTTP_AGENT = proxyAgent;
    }
    properties.put("http.agent",HTTP_AGENT);

    logger.info(SEPARATION);
    logger.info("Définition du Proxy WEB");
    logger.info("   Host...... : "+host);
    logger.info("   Port...... : "+port);

    // Proxy authentication is enabled only when a username is given. The password is never logged.
    if(proxyUsername!=null){
      this.proxyUsername = proxyUsername;
      this.proxyPassword = proxyPassword;
      bProxyAuthentification = true;
      logger.info("   Username.. : "+proxyUsername);
      logger.info("   Password.. : "+"**********");
    }

  }

  /**
   * Ajout eventuel de l'authentification au sein de la connection
   * @param connection effectuée
   */
  private void setConnectionProperties(URLConnection connection) {
    if (bProxyAuthentification) {
      // The Basic credential is "user:password" in Base64, encoded with the platform default
      // charset.
      String login = proxyUsername+":"+proxyPassword;
      String encodedLogin = Base64Helper.encodeBytes(login.getBytes());
      connection.setRequestProperty("Proxy-Authorization", "Basic " + encodedLogin);
    }
  }

  /**
   * Retour de la bannière
   * @return String
   */
  @Override
  protected String banner() {
    return "UpdateLogipol Version "+VERSION;
  }

  ///////////////////////////////////////////////////////////////////
  // Classe interne pour l'authentification
  ///////////////////////////////////////////////////////////////////
  private class SimpleAuthenticator extends Authenticator {
    private String username, password;
    public SimpleAuthenticator(String username, String password) {
      this.username = username;
      this.password = password;
    }
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
      return new PasswordAuthentication(username, password.toCharArray());
    }
  }

  /**
   * Additive checksum compared with the "checkSum" attribute of a download node. Each byte adds
   * its absolute signed value and the total is reduced modulo 1024, so the result is always in
   * 0..1023. For example, bytes 0x10 and 0xF0 add 16 + 16 = 32. If the file cannot be read, the
   * partial sum is returned rather than an error.
   */
  public static int checkSum(String filename) {
    int checkSum = 0;
    try {
      FileInputStream file = new FileInputStream(filename);
      byte[] buf = new byte[1024];
      int ibuf=0;
      for(ibuf = file.read(buf);ibuf!=-1;ibuf = file.read(buf)) {
        for(int i =0;i<ibuf;i++) {
          checkSum += Math.abs(buf[i]);
        }
      }
      file.close();
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    // A sum of 2050 gives 2050 % 1024 = 2, so that is the value the server must send.
    return checkSum%1024;
  }

  /**
   * The value and message are ignored; only the activity ping is forwarded.
   */
  public void setStatus(int value,String message) {
    ping();
  }
  public void setStatus(String message){
    sendMessage(message);
  }

  //////////////////////////////////////////////////////////////
  // Outil de gestion des zip
  //////////////////////////////////////////////////////////////
  /**
   * Création du zip
   * @param zipName String
   * @param baseDir File
   * @return booelan
   */
  private boolean doZip(String zipName,File baseDir,String[]includeDir,String[]excludeFile,int level){
    // The date goes into the archive comment only, as dd/MM/yyyy.
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    Date now = new Date();
    String sNow = sdf.format(now);
    int nbFiles = 0;

    // Changement de sens des wilcard ....
    String[] exclusions = new String[ excludeFile.length ];
    for(int i=0;i<excludeFile.length;i++) {
      // Shell wildcards become regular expressions: "*.log" becomes ".*.log", which matches
      // "update.log".
      exclusions[i] = excludeFile[i].replaceAll("\\*", ".*");
    }

    UpdateFileFilter filter = new UpdateFileFilter();
    filter.setExcludeFile(exclusions);

    try {
      ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipName));
      out.setComment("Mise a jour LogipolV4 en date du "+sNow+" pour le SW"+level);

      // Top-level entries are added with recurse false, so subdirectories of baseDir are skipped
      // here and only includeDir adds directory trees.
      File[] dir = baseDir.listFiles();
      for (int i = 0; i < dir.length; i++) {
        nbFiles += addToZip(out,false,"",dir[i],filter);
      }
      for (int i = 0; i < includeDir.length; i++) {
        nbFiles += addToZip(out, true, "", new File(baseDir,includeDir[i]), filter);
      }

      out.close();
    }
    catch (IOException ex) {
    }
    // true only when at least one file was added. An IOException on the archive is swallowed and
    // reported through this count.
    if(nbFiles!=0) {
      return true;
    }
    return false;
  }

  /**
   * Ajour d'un repertoire + contenu dans un Zip
   * @param out ZipOutputStream
   * @param recurse boolean
   * @param parent String repertoire actuel
   * @param file File repertoire/file a ajouter
   */
  private int addToZip(ZipOutputStream out,boolean recurse,String parent,File file,UpdateFileFilter filter){
    // Returns the number of files written, so that doZip() can tell whether the archive is empty.
    // An I/O error stops this branch and returns the files counted so far.
    int nbFiles = 0;
    try {
      // Traitement récursif sur les repertoires
      if (file.isDirectory()) {
        if (recurse) {
          File[] dir = file.listFiles();
          // Entry names are relative to baseDir, for example "lib/app.jar".
          String parent2 = parent + file.getName() + "/";
          for (int i = 0; i < dir.length; i++) {
            nbFiles += addToZip(out,true,parent2, dir[i],filter);
          }
        }
      }
      else {
        if(filter.isOk(file)) {
          ping();
          FileInputStream in = new FileInputStream(file);

          // The entry keeps the file's date, which extractFile() restores on unpacking.
          ZipEntry ze = new ZipEntry(parent + file.getName());
          ze.setTime(file.lastModified());
          // Ajout dans l'archive
          out.putNextEntry(ze);
          // Ecriture des bytes.
          byte[] buf = new byte[1024];
          int len;
          while ( (len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
          }
          // Referme dans l'archive
          out.closeEntry();
          in.close();
          nbFiles++;
        }
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    return nbFiles;
  }

  /**
   * setExcludeFile() must be called before isOk(). Otherwise the array is null.
   */
  class UpdateFileFilter{
    private String[] excludeFile;

    public boolean isOk(File file){
      boolean bOk = true;

      // A name is excluded if it matches a pattern as a regular expression, or equals it ignoring
      // case.
      for(int i=0;i<excludeFile.length;i++) {
        if(file.getName().matches(excludeFile[i])) {
          bOk = false;
        }
        if(file.getName().equalsIgnoreCase(excludeFile[i])){
          bOk = false;
        }
      }

      return bOk;
    }

    void setExcludeFile(String[] excludeFile){
      this.excludeFile = excludeFile;
    }
  }
}
