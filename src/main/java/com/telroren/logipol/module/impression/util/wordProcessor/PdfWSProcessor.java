package com.telroren.logipol.module.impression.util.wordProcessor;

import com.telroren.util.Base64Helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Vector;

/*
 * Sends the model name and the collected data (texts, tables, images) as XML
 * to the PDF servlet and writes the returned document to the output file.
 */
public class PdfWSProcessor implements IWordProcessor {
	// Constantes .........................................
	public static final int TEXT = 1;
	public static final int HTML = 2;
	private static final String OUTPUT_EXTENTION = "pdf";

	// Variable non gérées par le propriété ................
	private final int BUFFER_SIZE = 1024;
	
	protected File m_dirTemp;
	protected File m_dir;
	
	private boolean m_bValidate = false;
	private long m_tsStart;
	private long m_tsProcess;
	private long m_tsEnded;

	// Variable gérées par le propriété ....................	
	protected boolean bReadOnlyOutput = true;
	
	private String modelFile;
	Vector m_vWords;
	Vector m_vImages;
	Vector m_vTables;

	/**
	 * Constructor.<br>
	 * Use open(File) to use the processor.
	 */
	public PdfWSProcessor() {
		init();
	}

	/**
	 * Initialize the processor directories.<br>
	 * Ensure that any extending class will initialize standard value.
	 */
	protected void init() {
		if (m_dir == null) {
			m_dir = new File(".");
		}
		m_dirTemp = new File(System.getProperty("java.io.tmpdir", "."));
	}

	/**
	 * <p>Allows to specify another directory for output file.</p>
	 * <p>The directory must exist.</p>
	 * <b>How does it work ?</b> This directory is use when the filename in <code>saveAs</code> method has no parent directory.
	 * ex : <code>saveAs("file.pdf");</code> will be save in the rep/file.pdf.
	 * @param strPath pathname
	 * @throws WordProcessorException
	 * @see #saveAs
	 */
	public void setDir(String strPath) throws WordProcessorException {
		setDir(new File(strPath));
	}

	/**
	 * <p>Allows to specify another directory for output file.</p>
	 * <p>The directory must exist.</p>
	 * <b>How does it work ?</b> This directory is use when the filename in <code>saveAs</code> method has no parent directory.
	 * ex : <code>saveAs("file.pdf");</code> will be save in the rep/file.pdf.
	 * @param fPath pathname
	 * @throws WordProcessorException
	 * @see #saveAs
	 */
	public void setDir(File fPath) throws WordProcessorException {
		if (fPath.isDirectory()) {
			m_dir = fPath;
			return;
		}
		throw new WordProcessorException("Directory not available.");
	}

	public String getDir() {
		try {
			return m_dir.getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ".";
	}

	/**
	 * <p>Allows to specify another temporary directory.</p>
	 * <p>The directory must exist and have read and write access.</p>
	 * @param s pathname
	 * @throws WordProcessorException
	 */
	public void setTempDir(String s) throws WordProcessorException {
		File fPath = new File(s);
		if (fPath.isDirectory()) {
			m_dirTemp = fPath;
			return;
		}
		throw new WordProcessorException("Temporary directory not available.");
	}

	/**
	 * <p><b>open</b> registers the specified model, given as <code>host?model</code>, and resets the collected data.</p>
	 * @param strModelPath The model.
	 * @exception IOException
	 * @exception WordProcessorException
	 * @see #saveAs(String)
	 */
	public void open(String strModelPath) throws IOException, WordProcessorException {
		internalInit(strModelPath);
	}

	/**
	 * <p><b>open</b> registers the specified model file and resets the collected data.</p>
	 * @param f The model.
	 * @exception IOException
	 * @exception WordProcessorException
	 * @see #saveAs(File)
	 */
	public void open(File f) throws IOException, WordProcessorException {
		internalInit(f.getAbsolutePath());
	}

	// Internal method to init the template and the collected data.
	private void internalInit(String str) {
		// ouverture du document
		m_bValidate = true;
		// on conserve le designe du modele dans un url
		modelFile = str;
		m_vWords = new Vector();
		m_vImages = new Vector();
		m_vTables = new Vector();
	}

	/**
	 * <p><b>close</b> has nothing to release.</p>
	 * 
	 * @see #open
	 */
	public void close() {
	}

	// Saves the modified file to the specified file.
	public final void saveAs(String strFinalPath) throws IOException,
			WordProcessorException {
		strFinalPath = Tools.checkExtention(strFinalPath,
				getExtentionSupported(OUTPUT_EXTENTION));
		File fPath = new File(strFinalPath);
		if (fPath.getParent() == null) {
			fPath = new File(m_dir, strFinalPath);
		}
		saveAs(fPath);
	}

	// Retourn the extension to use for output
	private String getExtentionSupported(String strFormat) {
		return OUTPUT_EXTENTION;
	}

	/**
	 * <p><b>saveAs</b> saves the modified file to the specified file.</p>
	 * @param fFinalPath output file.
	 * @exception IOException
	 * @exception WordProcessorException
	 * @see #open
	 */
	public final void saveAs(File fFinalPath) throws IOException,
			WordProcessorException {
		if (!m_bValidate) {

			throw new WordProcessorException("Processor closed.");
		}
		//
		// Mise des mots dans le documents .......................
		//
		m_tsStart = System.currentTimeMillis();
		m_tsProcess = System.currentTimeMillis();
		processFile(fFinalPath);
		m_tsEnded = System.currentTimeMillis();
	}

	private void processFile(File f) {
		
		// Création de la date de création du fichier.
		Date date = new Date();
		
		// on récupère le nom du fichier et l'url du servlet
		int i = modelFile.indexOf("?");
		
		// adresse du servlet
		String urlr = modelFile.substring(0, i);
		
		// nom du fichier
		String	urlf = modelFile.substring(i+1); 
		
		// préparation de la connection au servlet
		String chainEncoding = "UTF-8";
		PrintWriter pw = null;
		try {
			// URL of the servlet
			URL url = new URL("http://"+urlr+"/servlet/com.telroren.util.wordProcessor.web.PdfProcessor");
			
			// connection au servlet
			URLConnection connection = url.openConnection();
			
			// indicate that we want to write
			connection.setDoOutput(true);	
			
			// Not save in cache !
			connection.setUseCaches(false); 
			
			// get an output stream from the connection
			OutputStream os = connection.getOutputStream();

			// flux pour envoyer les données
			pw = new PrintWriter(os);
			
			// En tête  ///////////////////////////////////////////
			pw.println("<?xml version=\"1.0\" encoding=\""+chainEncoding+"\" standalone=\"yes\"?>");
			pw.println("<!DOCTYPE wspdf SYSTEM \"WsPdf.dtd\">"); 
			pw.println("<!-- Debut commentaires");
			pw.println("  Genere le : "+date);
			pw.println("  Par       : PdfWSProcessor Version 1.0");
			pw.println("  Vendor    : EXEMPLIS");
			pw.println("-->");
			pw.println();
			pw.println("<!-- Fin commentaires -->");
			pw.println();

			// document ///////////////////////////////////////////
			pw.println("<wspdf>");
			pw.println("  <environnement>");
			pw.println("    <model>"+URLEncoder.encode(urlf,chainEncoding)+"</model>");
			pw.println("    <quality>100</quality>");
			pw.println("    <protected>yes</protected>");
			pw.println("    <output>"+OUTPUT_EXTENTION+"</output>");
			pw.println("    <returnDoc>yes</returnDoc>");
			pw.println("    <docName>"+f.getName()+"</docName>");
			pw.println("    <fullDocName>"+f.getAbsolutePath()+"</fullDocName>");
			pw.println("  </environnement>");
			pw.println("<!-- Debut donnees -->");
			pw.println("  <document>");
			
			// Table ///////////////////////////////////////////
			for (int a = 0; a < m_vTables.size(); a++) {
				Table tbl = (Table) m_vTables.elementAt(a);
				pw.println("    <table name=\"" + tbl.key + "\"");
				pw.println("           col=\"" + tbl.header.length + "\"");
				pw.println("           row=\"" + tbl.data.length + "\">");
				for (int b = 0; b < tbl.data.length; b++) {
					pw.println("      <row>");
					for (int c = 0; c < tbl.header.length; c++) {
						pw.println("        <cell name=\"" + tbl.header[c] + "\">"+URLEncoder.encode(tbl.data[b][c],chainEncoding)+"</cell>");
					}
					pw.println("      </row>");
				}
				pw.println("    </table>");
			}
			
			// traitement des mots ////////////////////////////
			for (int a = 0; a < m_vWords.size(); a++) {
				Text txt = (Text) m_vWords.get(a);
				if (txt.phrase == null) {
					txt.phrase = "";
				}
				pw.println("    <text name=\"" + txt.key + "\">" + URLEncoder.encode(txt.phrase, chainEncoding) + "</text>");
			}
			
			// traitement des images ///////////////////////////
			for (int a = 0; a < m_vImages.size(); a++) {
				Image img = (Image) m_vImages.elementAt(a);
				pw.println("    <image name=\""+img.key+"\"");
				pw.println("           file=\""+img.image.getName()+"\"");
				pw.println("           encode=\"64\">");
				pw.println(Base64Helper.encodeFromFile(img.image.getAbsolutePath()));
				pw.println("    </image>");
			}
			
			// Fin du flux ////////////////////////////////////
			pw.println("  </document>");
			pw.println("</wspdf>");
			pw.println("<!-- Fin donnees -->");
			pw.flush();

			// envoi des données
			os.flush();
		
			// ecoute du servlet dans un InputStream
			InputStream	is = connection.getInputStream();   	
	         
	        // copie le résultat dans le fichier
			// verification du reprtoire
			File fDir = new File(m_dirTemp, "OO-Exemplis");
			if (!fDir.isDirectory()) {
				fDir.mkdirs();
			}
			File fileTest = new File(f.getAbsolutePath());
			FileOutputStream fos = new FileOutputStream(fileTest);
			int iSize;
			byte buffer[] = new byte[BUFFER_SIZE];
			while ((iSize = is.read(buffer)) >= 0) {
				fos.write(buffer, 0, iSize);
			}
			fos.flush();
			fos.close();
			is.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (pw != null) {
				pw.flush();
				pw.close();
			}
		}
	}

	/**
	 * <p><b>addWords</b> adds the specified plain text <code>phrase</code> to the document in place of the marker <code>key</code>.<br>
	 * @param key
	 * @param phrase
	 * @exception WordProcessorException 
	 */
	public void addWords(String key, String phrase)
			throws WordProcessorException {
		check();
		addInternalWords(key, phrase, TEXT);
	}

	protected String check() {
		return null;
	}

	/**
	 * <p><b>addWords</b> adds the specified plain text file to the document in place of the marker <code>key</code>.<br>
	 * @param key
	 * @param fileName
	 * @exception WordProcessorException 
	 */
	public final void addWords(String key, File fileName)
			throws WordProcessorException {
		addWords(key, fileName, TEXT);
	}

	/**
	 * <p><b>addWords</b> adds the content of the specified file to the document in place of the marker <code>key</code>.<br>
	 * @param key
	 * @param fileName
	 * @param encodingFrom plain text or html
	 * @exception WordProcessorException 
	 */
	public final void addWords(String key, File fileName, int encodingFrom)
			throws WordProcessorException {
		check();
		String data = "";
		try {
			StringBuffer stringData = new StringBuffer((int) fileName.length());
			RandomAccessFile input = new RandomAccessFile(fileName, "r");
			String record = input.readLine();
			while (record != null) {
				stringData.append(record);
				stringData.append("\n");
				record = input.readLine();
			}
			input.close();
			data = stringData.toString();
		} catch (IOException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw new WordProcessorException("File not found.");
		}
		addInternalWords(key, data, encodingFrom);
	}

	/**
	 * <p><b>addWords</b> adds the specified html <code>url</code> to the document at the marker <code>key</code>.</p>
	 * <p>The HTML entities are converted in order to have good accents and ponctuation.</p>
	 * @param key
	 * @param url URL to the web page
	 * @exception WordProcessorException 
	 * @see Tools#fromHTML
	 */
	public final void addWords(String key, URL url)
			throws WordProcessorException {
		addWords(key, url, HTML);
	}

	/**
	 * <p><b>addWords</b> adds the specified html <code>url</code> to the document at the marker <code>key</code>.</p>
	 * <p>The HTML entities are converted in order to have good accents and ponctuation.</p>
	 * <p>This method accepts HTTP or FILE use style</p>
	 * @param key
	 * @param url URL to the web page
	 * @param encodingFrom plain text or html
	 * @exception WordProcessorException 
	 * @see Tools#fromHTML
	 */
	public final void addWords(String key, URL url, int encodingFrom)
			throws WordProcessorException {
		check();
		String data = "";
		try {
			URLConnection conn = url.openConnection();
			InputStream is = conn.getInputStream();
			StringBuffer stringData = new StringBuffer(BUFFER_SIZE);
			BufferedReader dataInput = new BufferedReader(
					new InputStreamReader(is));
			String record = dataInput.readLine();
			while (record != null) {
				stringData.append(record);
				stringData.append("\n");
				record = dataInput.readLine();
			}
			dataInput.close();
			data = stringData.toString();
		} catch (IOException e) {
			throw new WordProcessorException("Error during connexion at " + url
					+ ". " + e);
		}
		data = Tools.fromHTML(data);

		addInternalWords(key, data, encodingFrom);
	}

	// Process internal method to add the finalized string.
	// To internal use only.
	private void addInternalWords(String key, String phrase, int encodingFrom)
			throws WordProcessorException {
		if (phrase == null) {
			phrase = "[null]";
		}
		Text txt = new Text();
		txt.key = key;
		txt.phrase = processWords(encodingFrom, phrase);
		m_vWords.addElement(txt);
	}

	/**
	 * <p><b>processWords</b> allows to process the words before they are added to the document.</p>
	 * <p>Override it to change specific informations for your needs.<br>
	 * Always return the processed string !</p>
	 * @param phrase Words to transform.
	 * @return processed words
	 */
	protected String processWords(int encodingFrom, String phrase) {
		return phrase;
	}

	/**
	 * <p><b>addImage</b> adds the specified image <code>fileName</code> to document at marker <code>key</code>.</p>
	 * @param key Marker used for this image
	 * @param fileName Path to the image
	 * @exception WordProcessorException
	 * @see #addImage(String, File)
	 * @see #addImage(String, URL)
	 */
	public final void addImage(String key, String fileName)
			throws WordProcessorException {
		addImage(key, fileName, null, null);
	}

	/**
	 * <p><b>addImage</b> adds the specified image <code>fileName</code> to document at marker <code>key</code>.</p>
	 * @param key Marker used for this image
	 * @param fileName Path to the image
	 * @param user internet user name
	 * @param pass internet password
	 * @exception WordProcessorException
	 * @see #addImage(String, File)
	 * @see #addImage(String, URL, String, String)
	 */
	public final void addImage(String key, String fileName, String user,
			String pass) throws WordProcessorException {
		if (fileName.toLowerCase().startsWith("http://")) {
			try {
				addImage(key, new URL(fileName), user, pass);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		} else
			addImage(key, new File(fileName));
	}

	/**
	 * <p><b>addImage</b> adds the specified image <code>fileName</code> to document at marker <code>key</code>.</p>
	 * @param key Marker used for this image
	 * @param fileImage
	 * @exception WordProcessorException
	 * @see #addImage(String, URL)
	 */
	public final void addImage(String key, File fileImage)
			throws WordProcessorException {
		check();
		if (!fileImage.exists()) {
			throw new WordProcessorException("File not found.");
		}
		Image img = new Image();
		img.key = key;
		img.image = fileImage;
		m_vImages.addElement(img);
	}

	/**
	 * <p><b>addImage</b> adds the specified image <code>fileImage</code> to document at marker <code>key</code>.</p>
	 * @param key Marker used for this image
	 * @param url adress to the image
	 * @exception WordProcessorException
	 * @see #addImage(String, URL, String, String)
	 * @see #addImage(String, String)
	 */
	public final void addImage(String key, URL url)
			throws WordProcessorException {
		addImage(key, url, null, null);
	}

	/**
	 * <p><b>addImage</b> adds the specified image <code>fileImage</code> to document at marker <code>key</code>.</p>
	 * @param key Marker used for this image
	 * @param url URL to the image
	 * @param user internet user name
	 * @param pass internet password
	 * @exception WordProcessorException
	 * @see #addImage(String, File)
	 * @see #addImage(String, URL)
	 */
	public void addImage(String key, URL url, String user, String pass)
			throws WordProcessorException {
		check();
		try {
			if (user != null) {
				Authenticator.setDefault(new SimpleAuthenticator(user, pass));
			}
			URLConnection conn = url.openConnection();
			InputStream is = conn.getInputStream();

			// Lit l'image et la copie localement
			// Préparation du dossier
			File fDir = new File(m_dirTemp, "OO-Exemplis");
			if (!fDir.isDirectory()) {
				fDir.mkdirs();
			}
			// Préparation de l'image temporaire
			File fImg = new File(m_dirTemp, "OO-Exemplis/" + key + "-url");
			FileOutputStream fos = new FileOutputStream(fImg);

			int iSize;
			byte buffer[] = new byte[1024];
			while ((iSize = is.read(buffer)) >= 0) {
				fos.write(buffer, 0, iSize);
			}
			fos.flush();
			fos.close();
			is.close();

			// ajout de l'image
			addImage(key, fImg);
		} catch (IOException e) {
			throw new WordProcessorException("Error during connexion at " + url
					+ ". " + e);
		}
	}

	/**
	 * <p><b>addTable</b> creates or add datas to the table entry.</p>
	 * <p>The position of the table at the marker <code>key</code>.</p>
	 * @param key Marker used for this table
	 * @param header
	 * @param data
	 * @exception WordProcessorException
	 */
	public final void addTable(String key, String[] header, String[][] data)
			throws WordProcessorException {
		check();
		Table tbl = new Table();
		tbl.key = key;
		tbl.header = header;
		tbl.data = data;
		for (int a = 0; a < tbl.data.length; a++) {
			for (int b = 0; b < tbl.data[a].length; b++) {
				if (tbl.data[a][b] == null) {
					tbl.data[a][b] = "[null]";
				}
			}
		}
		m_vTables.addElement(tbl);
	}

	/**
	 * <p><b>setReadOnly</b> makes the output document read only.<br>
	 * By default, the flag is set to <i>true</i>.<br>
	 * @param readOnly
	 * @exception WordProcessorException 
	 * @see #enableProtection
	 */
	public void setReadOnly(boolean readOnly) throws WordProcessorException {
		bReadOnlyOutput = readOnly;
	}

	/**
	 * <p><b>enableProtection</b> makes the document read only.<br>
	 * The password is not used.</p>
	 * @param pass
	 * @throws WordProcessorException
	 * @see #setReadOnly 
	 */
	public void enableProtection(String pass) throws WordProcessorException {
		bReadOnlyOutput = true;
	}

	private class SimpleAuthenticator extends Authenticator {
		private String username, password;

		public SimpleAuthenticator(String username, String password) {
			this.username = username;
			this.password = password;
		}

		protected PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(username, password.toCharArray());
		}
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

	public String toString() {
		String strReturn = "";
		try {
			strReturn = "Directory...... : " + m_dir.getCanonicalPath()
					+ "\nTemp Directory. : " + m_dirTemp.getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (m_tsEnded != 0)
			strReturn = strReturn + "\nDefine in...... : "
					+ (m_tsProcess - m_tsStart) + " ms" 
					+ "\nProcess in..... : " + (m_tsEnded - m_tsProcess)
					+ " ms";
		return strReturn;
	}
}
