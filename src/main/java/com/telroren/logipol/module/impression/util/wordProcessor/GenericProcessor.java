/*
 * Fills a model document by replacing keyed tags with text, images and tables, leaving the actual
 * file handling to subclasses. A caller sets the directories, then calls open, which checks the
 * model file and creates the three shared lists. The add methods then store Text, Image and Table
 * records in those lists, and a final saveAs hands everything to the subclass's processFile. The
 * lists stay null until open runs, so the add methods need open first, and saveAs refuses to run
 * unless open has succeeded. Subclasses supply the accepted extensions, the processing and,
 * optionally, parameter checks and word rewriting.
 */
package com.telroren.logipol.module.impression.util.wordProcessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.Vector;

abstract class GenericProcessor
        implements IWordProcessor {

    /**
     * Type codes passed to processWords: words read from a file default to TEXT, and words read
     * from a URL default to HTML.
     */
    public static final int TEXT = 1;
    public static final int HTML = 2;

    /**
     * Selectors for getExtentionSupported: the input value picks the model extension and the
     * output value picks the saved-document extension.
     */
    protected static final int INPUT_EXTENTION = 1;
    protected static final int OUTPUT_EXTENTION = 2;
    /**
     * Chunk size for copying downloaded images and the starting capacity of the URL text buffer.
     */
    private final int BUFFER_SIZE = 1024;

    protected File m_dirTemp; // Temp directory
    protected File m_modelFile; // Model file
    protected File m_dir; // Current directory
    /**
     * Set to true only by a successful open; saveAs checks it before processing.
     */
    private boolean m_bValidate; // Validate Processor
    /**
     * The start and define-ended timestamps are taken back to back in saveAs, so "Define in" from
     * toString is near zero; the end timestamp stays 0 until a saveAs finishes, and toString
     * relies on that.
     */
    private long m_tsStart; // Timestamp : start time 
    private long m_tsProcess; // Timestamp : define part ended
    private long m_tsEnded; // Timestamp : process ended

    /**
     * Read-only defaults to true, and enableProtection forces it back to true.
     */
    protected boolean bReadOnlyOutput = true;
    protected String passwordProtection = null;

    /**
     * Created anew by each open, which discards any tags added before.
     */
    Vector m_vWords;
    Vector m_vImages;
    Vector m_vTables;
    /**
     * Recorded only after processFile returns normally, so a failed save keeps the previous value.
     */
    private String fullOutputName;

    // ===========================================================================

    public GenericProcessor() {
        m_bValidate = false;
        // Called from the constructor, so an overriding init runs before subclass fields are
        // initialised.
        init();
    }

    protected void init() {
        System.out.println("GenericProcessor.init()");
        // Keeps a directory already set and otherwise uses the working directory; the temp
        // directory comes from java.io.tmpdir, or "." if that property is absent.
        if (m_dir == null) {
            m_dir = new File(".");
        }
        // Recherche le repertoire temp base sur la propriete systeme "java.io.tmpdir"
        m_dirTemp = new File(System.getProperty("java.io.tmpdir", "."));
    }

    // ===========================================================================

    protected abstract String getExtentionSupported(int type); // Extension

    // ===========================================================================

    @Override
    public void setDir(String directory)
            throws WordProcessorException {
        setDir(new File(directory));
    }

    // ===========================================================================

    @Override
    public void setDir(File directory)
            throws WordProcessorException {
        // Only an existing directory is accepted; otherwise m_dir keeps its old value and an
        // exception is raised.
        if (directory.isDirectory()) {
            m_dir = directory;
        } else {
            throw new WordProcessorException("Directory not available.");
        }
    }

    // ===========================================================================

    @Override
    public String getDir() {
        try {
            // Resolves "." and ".." parts; on IOException the trace is printed and "." is
            // returned.
            return m_dir.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
            return ".";
        }
    }

    // ===========================================================================

    @Override
    public void setTempDir(String directory)
            throws WordProcessorException {
        File dir = new File(directory);
        if (dir.isDirectory()) {
            m_dirTemp = dir;
        } else {
            throw new WordProcessorException("Temporary directory not available.");
        }
    }

    // ===========================================================================

    @Override
    public void open(String name)
            throws IOException, WordProcessorException {
        name = Tools.checkExtention(name, getExtentionSupported(INPUT_EXTENTION));
        open(new File(name));
    }

    // ===========================================================================

    @Override
    public void open(File model)
            throws IOException, WordProcessorException {

        // Checked before any state is stored, so a missing file leaves the previous model in
        // place.
        if (!model.exists()) {
            throw new WordProcessorException("Model file " + model + " doesn't exist.");
        }

        // Stored before check() runs, so a subclass check can inspect the new model file.
        m_modelFile = model;

        // Validate parameters
        String err = check();

        // A non-null message from check() aborts open before the flag is set and before the lists
        // are recreated.
        if (err != null) {
            throw new WordProcessorException(err);
        }

        // Validation
        m_bValidate = true;
        // Define table
        m_vWords = new Vector();
        m_vImages = new Vector();
        m_vTables = new Vector();
    }

    // ===========================================================================

    @Override
    public void close() {
    }

    // ===========================================================================

    @Override
    public final void saveAs(String name)
            throws IOException, WordProcessorException {

        // Check extention
        name = Tools.checkExtention(name, getExtentionSupported(OUTPUT_EXTENTION));

        // Create File
        File file = new File(name);
        // Set default directory
        if (file.getParent() == null) {
            // Only a bare name goes into m_dir: "out.odt" becomes m_dir/out.odt, while
            // "sub/out.odt" stays relative to the working directory.
            file = new File(m_dir, name);
        }

        saveAs(file);
    }

    // ===========================================================================

    @Override
    public final void saveAs(File output)
            throws IOException, WordProcessorException {

        // Controler la validité du Processor
        if (!m_bValidate) {
            throw new WordProcessorException("Processor closed.");
        }

        // Counter
        m_tsStart = System.currentTimeMillis();

        // Counter
        m_tsProcess = System.currentTimeMillis();

        // Order words by decreasing key length
        m_vWords = orderTextList(m_vWords);

        processFile(output);

        fullOutputName = output.getCanonicalPath();

        // Counter
        m_tsEnded = System.currentTimeMillis();
    }

    // ===========================================================================

    /** Prepare process. Order information for correct replacement */
    protected void prepareProcessFile() {
        // Bubble-sorts words and then tables by key length, longest first. The strict comparison
        // keeps insertion order for keys of equal length, so "A", "ABC", "AB" becomes "ABC", "AB",
        // "A".
        Text tab[] = new Text[m_vWords.size()];
        for (int i = 0; i < m_vWords.size(); i++) {
            tab[i] = (Text) m_vWords.get(i);
        }

        // sort
        Object tempobj = null;
        boolean exchanged = true;

        while (exchanged) {
            exchanged = false;
            for (int i = 1; i < tab.length; i++) {
                if (tab[i].key.length() > tab[i - 1].key.length()) {
                    // exchange
                    tempobj = tab[i];
                    tab[i] = tab[i - 1];
                    tab[i - 1] = (Text) tempobj;
                    tempobj = null;
                    exchanged = true;
                }
            }
        }

        // The sorted order lives in a new Vector that replaces the old one; the records themselves
        // are the same objects.
        m_vWords = new Vector();
        for (int i = 0; i < tab.length; i++) {
            m_vWords.add(tab[i]);
        }

        // Table
        Table tabTable[] = new Table[m_vTables.size()];
        for (int i = 0; i < m_vTables.size(); i++) {
            tabTable[i] = (Table) m_vTables.get(i);
        }

        // sort
        tempobj = null;
        exchanged = true;

        while (exchanged) {
            exchanged = false;
            for (int i = 1; i < tabTable.length; i++) {
                if (tabTable[i].key.length() > tabTable[i - 1].key.length()) {
                    // exchange
                    tempobj = tabTable[i];
                    tabTable[i] = tabTable[i - 1];
                    tabTable[i - 1] = (Table) tempobj;
                    tempobj = null;
                    exchanged = true;
                }
            }
        }

        m_vTables = new Vector();
        for (int i = 0; i < tabTable.length; i++) {
            m_vTables.add(tabTable[i]);
        }

        // sort header
        for (int j = 0; j < m_vTables.size(); j++) {
            Table myTable = (Table) m_vTables.get(j);

            exchanged = true;

            while (exchanged) {
                exchanged = false;
                // Headers are sorted by length, longest first, and each data column is swapped
                // along with its header. For example, header {"X","LONG"} with row {"1","2"}
                // becomes {"LONG","X"} with {"2","1"}. Every row must have at least header.length
                // cells.
                for (int i = 1; i < myTable.header.length; i++) {
                    if (myTable.header[i].length() > myTable.header[i - 1].length()) {
                        // exchange
                        String temp = myTable.header[i];
                        myTable.header[i] = myTable.header[i - 1];
                        myTable.header[i - 1] = temp;
                        for (int r = 0; r < myTable.data.length; r++) {
                            temp = myTable.data[r][i];
                            myTable.data[r][i] = myTable.data[r][i - 1];
                            myTable.data[r][i - 1] = temp;
                        }
                        exchanged = true;
                    }
                }
            }
        }
    }

    // ===========================================================================

    /** Process Input --> Output */
    protected abstract void processFile(File output)
            throws IOException, WordProcessorException;

    // ===========================================================================

    /** Define Tag|Words */
    @Override
    public void addWords(String key, String phrase)
            throws WordProcessorException {

        // Controler la validité du Processor
        check();

        // Stored with type TEXT, so processWords sees plain text for direct strings.
        addInternalWords(key, phrase, TEXT);
    }

    /**
     * A null return means the parameters are valid; a subclass returns a message to make open fail
     * with it.
     */
    protected String check() {
        return null;
    }

    protected final String getTag(String key) {
        // The tag form of a key, e.g. "NAME" gives "$$NAME".
        return "$$" + key;
    }

    /** From file : Define Tag|Words */
    @Override
    public final void addWords(String key, File file)
            throws WordProcessorException {
        addWords(key, file, TEXT);
    }

    /** From file : Define Tag|Words */
    @Override
    public final void addWords(String key, File file, int type)
            throws WordProcessorException {

        // Controler la validité du Processor
        check();

        String words = "";

        try {
            // RandomAccessFile.readLine maps each byte to one char, so multi-byte encodings are
            // not decoded. Every line gets "\n", which turns "\r\n" into "\n" and adds a trailing
            // newline even when the file has none. Any IOException is reported as "File not
            // found."
            StringBuffer sb = new StringBuffer((int) file.length());
            // lecture du fichier
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            String line = raf.readLine();

            while (line != null) {
                sb.append(line);
                sb.append("\n");
                line = raf.readLine();
            }
            raf.close();
            words = sb.toString();
        } catch (IOException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();

            throw new WordProcessorException("File not found.");
        }

        addInternalWords(key, words, type);
    }

    /** From URL : Define Tag|Words */
    @Override
    public final void addWords(String key, URL url)
            throws WordProcessorException {
        // URL content defaults to HTML type.
        addWords(key, url, HTML);
    }

    /** From URL : Define Tag|Words */
    @Override
    public final void addWords(String key, URL url, int type)
            throws WordProcessorException {

        // Controler la validité du Processor
        check();

        // Connection to url
        String words = "";

        try {
            // Recuperer URL
            InputStream is = url.openConnection().getInputStream();

            // Chargement de l'inputStream
            StringBuffer sb = new StringBuffer(BUFFER_SIZE);
            // With no charset given, the reader decodes with the platform default. The collected
            // text is passed through Tools.fromHTML before it is stored.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = br.readLine();

            while (line != null) {
                sb.append(line);
                sb.append("\n");
                line = br.readLine();
            }

            // Cloture du flux
            br.close();
            words = sb.toString();
        } catch (IOException e) {
            throw new WordProcessorException("Error during connexion at " + url + ". " + e);
        }

        addInternalWords(key, Tools.fromHTML(words), type);
    }

    /** Manage the definition AddWords() */
    private void addInternalWords(String key, String words, int type)
            throws WordProcessorException {

        // words == null
        if (words == null) {
            // Only a direct null string reaches this; it is stored as the literal "[null]".
            words = "[null]";
        }

        // Text
        Text t = new Text();
        t.key = key;
        // processWords runs once, at add time, so later changes to the type or source do not
        // affect stored phrases.
        t.phrase = processWords(type, words);
        // Add to sort
        m_vWords.addElement(t);
    }

    /** Process Method to spyder words before replace it in the document...*/
    protected String processWords(int type, String words) {
        // Redefine in inherit
        return words;
    }

    // ===========================================================================

    /** Define Tag|Image with filePath*/
    @Override
    public final void addImage(String key, String filePath)
            throws WordProcessorException {
        // No credentials, so the default authenticator is left unchanged.
        addImage(key, filePath, null, null);
    }

    @Override
    public final void addImage(String key, String filePath, String user, String password)
            throws WordProcessorException {

        // Detection -> URL
        if (filePath.toLowerCase().startsWith("http://")) {
            try {
                addImage(key, new URL(filePath), user, password);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else // Detection -> File
        {
            addImage(key, new File(filePath));
        }
    }

    /** Define Tag|Image with file*/
    @Override
    public final void addImage(String key, File image)
            throws WordProcessorException {

        // Controler la validité du Processor
        check();

        // Controle existance du fichier
        if (!image.exists()) {
            throw new WordProcessorException("File not found.");
        }

        // Define tag and image
        Image img = new Image();
        img.key = key;
        img.image = image;

        m_vImages.addElement(img);
    }

    /** Define Tag|Image with URL*/
    @Override
    public final void addImage(String key, URL image)
            throws WordProcessorException {
        addImage(key, image, null, null);
    }

    @Override
    public void addImage(String key, URL image, String user, String password)
            throws WordProcessorException {

        // Controler la validité du Processor
        check();

        // Connection to url
        try {
            // Authentification
            if (user != null) {
                // Authenticator.setDefault is JVM-wide and stays in effect after this call; a null
                // user leaves the current default in place.
                Authenticator.setDefault(new SimpleAuthenticator(user, password));
            }

            // Recuperer URL
            InputStream is = image.openConnection().getInputStream();

            // Repertoire image external
            File dir = new File(m_dirTemp, "OO-Telroren");
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }

            // File name
            File imgFile = new File(m_dirTemp, "OO-Telroren/" + key + "-url");

            // Usage OutputStream
            FileOutputStream os = new FileOutputStream(imgFile);
            byte[] colByte = new byte[BUFFER_SIZE];
            int nbLecture;

            // read returns -1 at end of stream; each pass writes at most BUFFER_SIZE bytes.
            while ((nbLecture = is.read(colByte)) >= 0) {
                os.write(colByte, 0, nbLecture);
            }
            os.flush();
            os.close();
            is.close();

            // Registered through the File overload, which checks the file exists again.
            addImage(key, imgFile);
        } catch (IOException e) {
            throw new WordProcessorException("Error during connexion at " + image + ". " + e);
        }
    }

    // ===========================================================================

    /** Define Tag|Table */
    @Override
    public final void addTable(String key, String content[], String data[][])
            throws WordProcessorException {

        // Controler la validité du Processor
        check();

        // Sort clean
        int limit = content.length;
        // Sorts the caller's arrays in place: each pass sinks the shortest header to the end, so
        // limit shrinks by one. Data columns move with their headers, and headers of equal length
        // keep their order.
        boolean exchanged = true;

        while (exchanged) {
            exchanged = false;
            for (int i = 0; i < limit - 1; i++) {
                if (content[i].length() < content[i + 1].length()) {
                    // Header
                    String temp = content[i];
                    content[i] = content[i + 1];
                    content[i + 1] = temp;
                    // Data
                    for (int r = 0; r < data.length; r++) {
                        temp = data[r][i];
                        data[r][i] = data[r][i + 1];
                        data[r][i + 1] = temp;
                    }
                    exchanged = true;
                }
            }
            limit--;
        }

        // Table
        Table table = new Table();
        table.key = key;
        table.header = content;
        table.data = data;

        // Valid access
        for (int i = 0; i < table.data.length; i++) {
            for (int j = 0; j < table.data[i].length; j++) {
                if (table.data[i][j] == null) {
                    table.data[i][j] = "[null]";
                }
            }
        }

        // Add to the list of tables
        m_vTables.addElement(table);
    }

    // ===========================================================================
    @Override
    public void setReadOnly(boolean readOnly)
            throws WordProcessorException {
        // Only the flag is stored here; how it affects the output is up to the subclass.
        this.bReadOnlyOutput = readOnly;
    }

    @Override
    public void enableProtection(String password)
            throws WordProcessorException {
        this.bReadOnlyOutput = true;
        // Enabling protection forces read-only even after an earlier setReadOnly(false).
        this.passwordProtection = password;
    }

    // ===========================================================================

    /** Ordonne une pile de word en ordre inverse de clef */
    private Vector orderTextList(Vector vList) {

        // table
        Text myList[] = new Text[vList.size()];
        for (int i = 0; i < myList.length; i++) {
            myList[i] = (Text) m_vWords.elementAt(i);
        }

        // sort
        int limit = vList.size();
        boolean exchanged = true;

        while (exchanged) {
            exchanged = false;
            for (int i = 0; i < limit - 1; i++) {
                if (myList[i].key.length() < myList[i + 1].key.length()) {
                    // exchange
                    Text tempobj = myList[i];
                    myList[i] = myList[i + 1];
                    myList[i + 1] = tempobj;
                    tempobj = null;
                    exchanged = true;
                }
            }
            limit--;
        }

        // generate vector
        Vector vOut = new Vector(myList.length);
        for (int i = 0; i < myList.length; i++) {
            vOut.addElement(myList[i]);
        }

        return vOut;
    }

    // ===========================================================================

    @Override
    public String toString() {
        String sz = "";
        try {
            sz = "Directory...... : " + m_dir.getCanonicalPath()
                    + "\nTemp Directory. : " + m_dirTemp.getCanonicalPath()
                    + "\nModel ......... : " + m_modelFile.toString()
                    + "\nExtention...... : " + getExtentionSupported(INPUT_EXTENTION)
                    + "\n                : " + getExtentionSupported(OUTPUT_EXTENTION);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Timing and output lines appear only after a saveAs has completed, because m_tsEnded
        // stays 0 until then.
        if (m_tsEnded != 0) {
            sz += "\nDefine in...... : " + (m_tsProcess - m_tsStart) + " ms";
            sz += "\nProcess in..... : " + (m_tsEnded - m_tsProcess) + " ms";
            sz += "\nOutput......... : " + fullOutputName;
        }
        return sz;
    }

    // ===========================================================================

    class Text {

        String key; // Clef de remplacement
        String phrase; // Phrase
    }

    // ===========================================================================

    class Image {

        String key; // Clef de remplacement
        File image; // Image
        /**
         * Not set in this class; it is left for subclasses to fill.
         */
        File ooImage; // Image name in OO
    }

    // ===========================================================================

    class Table {

        /**
         * After addTable, header and data share the same column order.
         */
        String key; // Clef de remplacement
        String[][] data; // data replacement
        String[] header; // header replacement
    }

    /** Classe interne pour gérer l'authentification */
    private class SimpleAuthenticator extends Authenticator {

        private String username, password;

        public SimpleAuthenticator(String user, String pass) {
            username = user;
            password = pass;
        }

        protected PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(username, password.toCharArray());
        }
    }
}
