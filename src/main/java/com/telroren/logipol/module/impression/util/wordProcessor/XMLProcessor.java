package com.telroren.logipol.module.impression.util.wordProcessor;

import com.telroren.util.Base64Helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Vector;

/**
 * Permettre la creation d'un fichier XML a partir d'une liste de données.
 */
public class XMLProcessor implements IWordProcessor {
    /** Traduction de donnée au format texte. */
	public final static int TEXT             = 1;
    /** Traduction de donnée au format HTML. */
	public final static int HTML             = 2;

    /** Extention forcé du fichier de sortie. */
    private final static String OUTPUT_EXTENTION = "xml";

    /** Taille du buffer. */
    private final int BUFFER_SIZE = 1024;
    
	/** Répertoire temporaire de travail. */
    protected File m_dirTemp;
	/** Répertoire de travail. */
    protected File m_dir;

    /** Indique si le processeur a été ouvert. */
    private boolean m_bValidate = false;

    /** Indique le temps de démarrage du processus. */
    private long m_tsStart;
    /** Indique le temps de fin de la définition. */
    private long m_tsProcess;
    /** Indique le temps de fin du processus. */
    private long m_tsEnded;

	/** Permet de rendre la sortie en lecture seule. */
	protected boolean bReadOnlyOutput = true;

    /** Listes des mots à remplacer. */
    Vector m_vWords;
    /** Listes des images à ajouter. */
    Vector m_vImages;
    /** Listes des tableaux à ajouter. */
    Vector m_vTables;

    /**
     * Constructeur par defaut.
     */
    public XMLProcessor() {
        init();
    }

    /**
     * Initialisation prealable des parametres.
     */
    protected void init() {
        if (m_dir == null)
            m_dir = new File(".");

        m_dirTemp = new File(System.getProperty("java.io.tmpdir", "."));
    }

    /**
     * Definir le répertoirement de travail dans lequel se trouve le fichier à travailler.
     * 
     * @param sDir - Nom Complet du répertoire de travail.
     * @throws WordProcessorException
     */
    public void setDir(String sDir) throws WordProcessorException{
    	setDir(new File(sDir));
    }
    
    /**
     * Definir le répertoirement de travail dans lequel se trouve le fichier à travailler.
     * 
     * @param dir - Répertoire de travail.
     * @throws WordProcessorException
     */
	public void setDir(File dir) throws WordProcessorException {
		if (dir.isDirectory())
			m_dir = dir;
		else
			throw new WordProcessorException("Directory not available.");
	}

	/**
	 * Retourner le répertoire de travail.
	 * 
	 * @return
	 */
    public String getDir() {
        try {
            return m_dir.getCanonicalPath();
        } catch (java.io.IOException ioe) {
        	ioe.printStackTrace();
        }
        return ".";
    }
    
    /**
     * Définir le répertoire qui servira temporairement lors
     * des contrôles.
     * 
     * @param sDir Nom du répertoire.
     */
    public void setTempDir(String sDir) throws WordProcessorException {
    	File aux = new File(sDir);
        if (aux.isDirectory())
        	m_dirTemp = aux;
        else
        	throw new WordProcessorException("Temporary directory not available.");
    }

    /**
     * Ouvrir un fichier pour enregistrement des modifications.
     * 
     * @param sFile - Nom du fichier.
     * @throws IOException
     * @throws WordProcessorException
     */
	public void open(String sFile) throws IOException, WordProcessorException {        
	    internalInit();
	}

    /**
     * Ouvrir un fichier pour enregistrement des modifications.
     * 
     * @param file - Nom du fichier.
     * @throws IOException
     * @throws WordProcessorException
     */
	public void open(File file) throws IOException, WordProcessorException {        
	    internalInit();
	}
	
	/**
	 * Initialiser la classe pour travailler.
	 */
	private void internalInit() {
	    m_bValidate  = true;
	    m_vWords  = new Vector();        
	    m_vImages  = new Vector();
	    m_vTables  = new Vector();
	}
    
    /**
     * Libérer les ressources utilisées.
     */
	public void close() {
	}

	/**
	 * Sauver le fichier sous un autre nom.
	 * 
	 * @param sFile    - Nom du fichier.
	 * @throws IOException
	 * @throws WordProcessorException
	 */
	final public void saveAs(String sFile) throws IOException, WordProcessorException {
		sFile = Tools.checkExtention(sFile, getExtentionSupported(OUTPUT_EXTENTION));

	    File file = new File(sFile);
	    if (file.getParent() == null) {
	        file = new File(m_dir, sFile);            
	    }
	    
		saveAs(file);		
	}

	/**
     * Retourner l'extension demander.
     * 
     * @param sExtention
     * @return Nom de l'extension bonne
     */
    private String getExtentionSupported(String sExtention) {
        return OUTPUT_EXTENTION;
    }

    /**
	 * Sauver le fichier sous un autre nom.
	 * 
	 * @param fileW    - Nom du fichier.
	 * @throws IOException
	 * @throws WordProcessorException
	 */
	final public void saveAs(File fileW) throws IOException, WordProcessorException {
	    if (!m_bValidate)  throw new WordProcessorException("Processor closed.");
	    
	    m_tsStart = System.currentTimeMillis();

        m_tsProcess = System.currentTimeMillis();

	    processFile(fileW);
	    
	    m_tsEnded = System.currentTimeMillis();        
	}

    /**
     * Traiter le fichier à générer.
     * 
     * @param file - Fichier cible.
     */
    private void processFile(File file) {        
        PrintWriter out = null;
        java.util.Date now = new java.util.Date();

        try {
            out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), Charset.forName("ISO-8859-1")));
            
            out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>");
            out.println("<!-- Debut commentaires");
            out.println("  Généré le : " + now);
            out.println("  Par       : XMLProcessor Version 1.0");
            out.println("  Vendor    : TELROREN");
            out.println("-->");
            out.println();
            
            out.println("<!--");
            outDescription(out);
            out.println("-->");
            out.println("<!-- Fin commentaires -->");
            out.println();
            out.println("<!-- Debut données -->");
            out.println("<document>");
            
            // Tableaux
            for (int i=0; i<m_vTables.size(); i++) {
                Table data = (Table)m_vTables.elementAt(i);
                out.println("  <table name=\""+data.key+"\">");                

                for (int j=0; j<data.data.length; j++) {                    
                    out.println("    <row>");
                    
                    for (int k=0; k<data.header.length; k++) {
                        out.println("      <cell name=\""+data.header[k]+"\">"+data.data[j][k]+"</cell>");
                    }
                    
                    out.println("    </row>");
                }
                
                out.println("  </table>");
            }

            // Text
            for (int i=0; i<m_vWords.size(); i++) {
                Text data = (Text)m_vWords.get(i);
                if (data.phrase == null)
                    data.phrase = "";
                out.println("  <text name=\""+data.key+"\">"+data.phrase+"</text>");
            }

            // Image
            for (int i=0; i<m_vImages.size(); i++) {
                Image data = (Image)m_vImages.elementAt(i);
                out.println("  <image name=\""+data.key+"\"");
                out.println("         file=\""+data.image.getName()+"\"");
                out.println("         encode=\"64\">");
                out.println(Base64Helper.encodeFromFile(data.image.getAbsolutePath()));
                out.println("  </image>");
            }

            out.println("</document>");
            out.println("<!-- Fin données -->");
        } catch (java.io.FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
    }

    /**
     * Ajout une description.
     * 
     * @param out Cible de la sortie.
     */
    private void outDescription(PrintWriter out) {
        out.println("  ** Tableaux :");
        for (int i=0; i<m_vTables.size(); i++) {
            Table data = (Table)m_vTables.elementAt(i);
            out.println("    $$" + data.key);

            for (int j=0; j<data.header.length; j++) {
                out.println("      $$" + data.header[j]);
            }    
        }

        out.println("  ** Textes :");
        for (int i=0; i<m_vWords.size(); i++) {
            Text data = (Text)m_vWords.get(i);
            out.println("    $$" + data.key);
        }    

        out.println("  ** Images :");
        for (int i=0; i<m_vImages.size(); i++) {
            Image data = (Image)m_vImages.elementAt(i);            
            out.println("    $$" + data.key);
        }    
    }

    /**
	 * Remplacer la chaine cible par la chaine désignée.
	 * 
	 * @param sTarget - Clef de la cible à remplacer.
	 * @param sWords  - Texte à insérer.     
     * @throws WordProcessorException
	 */
    public void addWords(String sTarget, String sWords) throws WordProcessorException {
    	check();
        addInternalWords(sTarget, sWords, TEXT);
    }

    /**
     * Vérifier si le module est valide.
     * 
     * @return
     */
    protected String check() {
        return null;
    }

    /**
     * Remplacer la chaine cible par le contenu du fichier désigné.
     * En considérant que le contenu du fichier est en TEXT.
     * 
     * @param sTarget - Clef de la cible à remplacer.
     * @param fWords  - Fichier dont le contenu sera inséré.
     * @throws WordProcessorException
     */
    final public void addWords(String sTarget, File fWords) throws WordProcessorException {
        addWords(sTarget, fWords, TEXT);        
    }

    /**
     * Remplacer la chaine cible par le contenu du fichier désigné.
     * Le type détermine la façon d'insérer les données.
     * 
     * @param sTarget - Clef de la cible à remplacer.
     * @param fWords  - Fichier dont le contenu sera inséré.
     * @param iType   - Type des données de ce fichier.
     * @throws WordProcessorException
     */
    final public void addWords(String sTarget, File fWords, int iType) throws WordProcessorException {
    	check();
        String sWords = "";

        try {
            StringBuffer bTmp = new StringBuffer((int)fWords.length());
            
            RandomAccessFile file = new RandomAccessFile(fWords, "r");
            // Charger le fichier en mémoire, si plusieurs lignes
            // les libellés sont séparés par un "\n".
            String sLine = file.readLine();
            while (sLine!=null) {
                bTmp.append(sLine).append("\n");
                sLine = file.readLine();
            }            
            
            // Finalisation de la chaine
            file.close();
            
            sWords = bTmp.toString();
        } catch (IOException ioe) {
            System.out.println(ioe.getMessage());
            
            ioe.printStackTrace();

            throw new WordProcessorException("File not found.");
        }            
        
        addInternalWords(sTarget, sWords, iType);        
    }
    
    /**
     * Remplacer la chaine cible par le contenu de l'adresse URL trouvée.
	 * En considérant que le contenu du fichier est en HTML.
     * 
     * @param sTarget - Clef de la cible à remplacer.
     * @param uWords - Adresse trouvée contenant les données.
     * @throws WordProcessorException
     */
    final public void addWords(String sTarget, URL uWords) throws WordProcessorException {
        addWords(sTarget, uWords, HTML);
    }
    
    /**
     * Remplacer la chaine cible par le contenu de l'adresse URL trouvée.
     * 
     * @param sTarget - Clef de la cible à remplacer.
     * @param uWords - Adresse trouvée contenant les données.
     * @param iType - Type des données de ce fichier.
     * @throws WordProcessorException
     */
    final public void addWords(String sTarget, URL uWords, int iType) throws WordProcessorException {
        check();
        
        String sWords = "";
        
        try {            
            URLConnection connection = uWords.openConnection();
            InputStream input = connection.getInputStream();
            
            // Creer la chaine contenant le HTML            
            StringBuffer buf = new StringBuffer(BUFFER_SIZE);
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line = reader.readLine();
            while (line!=null) {
                buf.append(line).append("\n");
                line = reader.readLine();
            }            

            // Finalisation de la chaine
            reader.close();            
        
            sWords = buf.toString();
        } catch (IOException ioe) {
            throw new WordProcessorException("Error during connexion at " + uWords + ". " + ioe);
        }

        addInternalWords(sTarget, Tools.fromHTML(sWords), iType);
    }
    
    /**
     * Mettre en place des mots à ajouter.
     * 
     * @param sTarget      - Clef de la cible à remplacer.
     * @param sWords       - Valeur du texte.
     * @param iType        - Type des données de ce fichier.
     * @throws WordProcessorException
     */
	private void addInternalWords(String sTarget, String sWords, int iType) throws WordProcessorException {
	 	if (sWords==null) {
	 	    sWords = "[null]";
	 	}
	 	Text mots = new Text();
	 	mots.key = sTarget;
	 	mots.phrase = processWords(iType, sWords);
	 	m_vWords.addElement(mots);	    
	}

	/**
	 * Traduction des mots.
	 * La conversion est réaliser en fonction du type de donnée.
	 * 
	 * @param iType - Type de donné soumis.
	 * @param sWords - Valeur à traduire.
	 * @return Valeur traitée.
	 */
	protected String processWords(int iType, String sWords) {
	    return sWords;
	}

	/**
     * Remplacer la chaine cible par une image.
     * 
     * @param sTarget - Clef de la cible à remplacer.
     * @param sFile   - Nom de l'image à inserer.
     * @throws WordProcessorException
     */
    final public void addImage(String sTarget, String sFile) throws WordProcessorException {
    	addImage(sTarget, sFile, null, null);        
    }
    
    /**
     * Remplacer la chaine cible par une image.
     * Appeler lors d'affectation sur un serveur WEB sécurisé.
     * 
     * @param sTarget - Clef de la cible à remplacer.
     * @param sFile   - Nom de l'image à inserer.
     * @param sUsername - Nom de l'utilisateur pour le serveur
     * @param sPassword - Mot de passe pour le serveur
     * @throws WordProcessorException
     */
    final public void addImage(String sTarget, String sFile, String sUsername, String sPassword) throws WordProcessorException {
		if (sFile.toLowerCase().startsWith("http://")) {
			try {
	            addImage(sTarget, new URL(sFile), sUsername, sPassword);
			} catch (MalformedURLException mue) {
			    mue.printStackTrace();
			}
		} else {
			addImage(sTarget, new File(sFile));
		}
    }

	/**
     * Remplacer la chaine cible par une image.
     * 
     * @param sTarget - Clef de la cible à remplacer.
     * @param fImage  - Fichier image à inserer.
     * @throws WordProcessorException
     */
    final public void addImage(String sTarget, File fImage) throws WordProcessorException {
        check();
        
        if (!fImage.exists()) {
            throw new WordProcessorException("File not found.");
        }

        Image data = new Image();
        data.key = sTarget;
        data.image = fImage;
        
        m_vImages.addElement(data);
	}
	
	/**
	 * Remplacer la chaine cible par l'image recupere a l'adresse espcifiee.
	 * 
	 * @param sTarget - Clef de la cible à remplacer.
	 * @param uImage  - Adresse trouvee de l'image.
	 * @throws WordProcessorException
	 */
   final public void addImage(String sTarget, URL uImage) throws WordProcessorException {
	   addImage(sTarget, uImage, null, null);
   }

   /**
    * Remplacer la chaine cible par l'image recupere a l'adresse espcifiee.
    * 
    * @param sTarget - Clef de la cible à remplacer.
    * @param uImage  - Adresse trouvee de l'image.
    * @param sUsername - Nom de l'utilisateur pour le serveur
    * @param sPassword - Mot de passe pour le serveur
    * @throws WordProcessorException
    */
  public void addImage(String sTarget, URL uImage, String sUsername, String sPassword) throws WordProcessorException {
      check();
      
  	try {
			if (sUsername != null) {
			    Authenticator.setDefault( new SimpleAuthenticator(sUsername, sPassword) );
			}

			URLConnection connection = uImage.openConnection();
			InputStream input = connection.getInputStream();
			
			// Recuperer l'image
			File dir = new File(m_dirTemp, "OO-Telroren");
			if (!dir.isDirectory())
				dir.mkdirs();
			File fImage = new File(m_dirTemp, "OO-Telroren/" + sTarget + "-url");
			
			FileOutputStream output = new FileOutputStream(fImage);

			byte[] buf = new byte[BUFFER_SIZE];
			int len = 0;
        while ((len = input.read(buf)) >= 0) {
            output.write(buf, 0, len);
        }

        // Finalisation ne pas oublier de flusher la sortie
        output.flush();
        output.close();

        // Finalisation, il faut toujours fermé la connexion
        input.close();
        
        // Utilisé l'image téléchargé
        addImage(sTarget, fImage);
    } catch (IOException ioe) {
        throw new WordProcessorException("Error during connexion at " + uImage + ". " + ioe);
    }
}

    /**
	 * Remplacer la chaine cible par un tableau.
	 * 
	 * @param sTarget   - Clef de la cible à remplacer.
	 * @param sHeader - Entete du tableau.
	 * @param sData   - Données du tableau.
   * @throws WordProcessorException
	 */
    final public void addTable(String sTarget, String[] sHeader, String[][] sData) throws WordProcessorException {
    	check();
        Table data = new Table();
        data.key = sTarget;
        data.header = sHeader;
        data.data = sData;
        
        for (int i=0; i<data.data.length; i++) {
            for (int j=0; j<data.data[i].length; j++) {
                if (data.data[i][j]==null) {
                    data.data[i][j] = "[null]";
                }
            }
        }
        
        m_vTables.addElement(data);
    }
    
    /**
     * Rendre le document en lecture seule ?
     * 
     * @param bReadOnly Oui ou Non (défaut = true).
     * @throws WordProcessorException
     */
	public void setReadOnly(boolean bReadOnly) throws WordProcessorException {
		this.bReadOnlyOutput = bReadOnly;
	}

	/**
	 * Protéger le fichier par un mot de passe.
	 * Seule la lecture seule est activée, la clef n'est pas utilisée.
	 * 
	 * @param sKey - Clef pour le document
	 * @throws WordProcessorException
	 */
	public void enableProtection(String sKey) throws WordProcessorException {
		bReadOnlyOutput = true;
	}

	/**
	 * Retourne une description de la classe.
	 */
	public String toString() {
	    String sTmp = "";
        
	    try {
            sTmp = "Directory...... : " + m_dir.getCanonicalPath() + "\n"
                 + "Temp Directory. : " + m_dirTemp.getCanonicalPath();
        } catch (java.io.IOException ioe) {
        	ioe.printStackTrace();
        }

	    if (m_tsEnded!=0) {
	        sTmp += "\nDefine in...... : " + (m_tsProcess - m_tsStart) + " ms"
		          + "\nProcess in..... : " + (m_tsEnded - m_tsProcess) + " ms";
	    }		
		
		return sTmp;
	}
	
	class Table {
	    String key;
	    String[][] data;
	    String[] header;
	}
	
	class Image {
	    String key;
	    File image;
	    File ooImage;
	}
	
	class Text {
	    String key;
	    String phrase;
	}

    /**
     * Classe d'authentification simple.
     * 
     * @see java.net.Authenticator
     */
    private class SimpleAuthenticator extends Authenticator {
    	private String username, password;

    	public SimpleAuthenticator(String username, String password) {
    	    super();
    	    this.username = username;
            this.password = password;
    	}
    	
    	protected PasswordAuthentication getPasswordAuthentication() {
    		return new PasswordAuthentication(username, password.toCharArray());
    	}
  	}
}
