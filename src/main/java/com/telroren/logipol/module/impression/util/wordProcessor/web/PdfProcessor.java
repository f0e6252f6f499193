/*
 * Turns an XML request body into a PDF and also serves a small configuration console. Form-encoded
 * requests go to makeDocument, which parses the body against a DTD from the classpath into an
 * OpenOffice document, saves it as an sxw file in the work directory, runs the office executable
 * with a conversion macro and streams the resulting PDF back. Other requests are dispatched on the
 * "action" parameter to show, test or change the configuration. Every handler shares one PdfCfg
 * stored as a servlet context attribute; it is built from the WEB-INF properties file on first use
 * and normalized by internalInit, which runs at init and again after each update.
 */
package com.telroren.logipol.module.impression.util.wordProcessor.web;

import com.telroren.logipol.module.impression.util.wordProcessor.OO;
import com.telroren.logipol.module.impression.util.wordProcessor.WordProcessorException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PdfProcessor extends HttpServlet {
    
    private static final long serialVersionUID = 4530574421783376583L;

    /**
     * Default executable, used when the configuration has no ooExec and os.name does not start
     * with "Linux".
     */
    private static final String OPEN_OFFICE_DIR_WINDOWS = "C:/Program Files/OpenOffice.org 2.0/program/soffice.exe";

    /**
     * Replaces the Windows default when os.name starts with "Linux".
     */
    private static final String OPEN_OFFICE_DIR_LINUX = "/usr/bin/soffice";
    
    /**
     * Macro prefix; makeDocument appends ".ConvertToPdf(sxw,pdf)" to it to build the macro URL
     * given on the command line.
     */
    private static final String MACRO = "Atthis.Conversion";

    // Le fichier de configuration contenant les paramètres du servlet
    private static final String CFG_FILE = "/WEB-INF/PdfProcessor.properties";

    /**
     * Document root used when the "modeles" property is missing; if that path does not exist,
     * internalInit resolves it again through getRealPath, relative to the web application.
     */
    private static final String DEFAULT_DOCUMENTS = "../../../share/documents";
    
    // Le nom de l'attribut du contexte qui contient la configuration du servlet
    private static final String CONFIGURATION_OBJECT = "pdf.cfg";
    
    /**
     * Last number handed out for temporary file names, seeded from the clock in internalInit and
     * incremented in makeDocument; seeded at 1000, the first request gets 1001.
     */
    private long gen;

    // Le répertoire de travail
    private String WORK_DIR = "temp/pdf";

    /**
     * Only printed by dumpConfig and dump; internalInit reads os.name itself and does not change
     * this field.
     */
    private String OS = "Windows";

    /**
     * Handed to each document handler in makeDocument.
     */
    private boolean BARCODE = true;
    
    /**
     * internalInit appends one line per failed check and never resets the text, so it keeps
     * growing each time internalInit runs; testServeur sends it whole.
     */
    private String erreurLorsInitialisation = "Liste des problemes :";
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.Servlet#init(javax.servlet.ServletConfig)
     */
    public void init(ServletConfig config) throws ServletException {

        System.out.println("Initialisation de PdfProcessor");
        
        // The shared configuration is created on first access, so later requests see the values
        // resolved here.
        internalInit(config.getServletContext());
    }

    /**
     * Resolves the template root and the executable to canonical paths in the shared config,
     * reseeds the counter, creates the work directory, then checks that both paths exist and
     * stores the result in initOk.
     */
    private void internalInit(ServletContext ctx) {
        
        PdfCfg cfg = getConfig(ctx);

        String racineDocuments = cfg.modele;
        // Null when the properties file had no "modeles" entry.
        if (racineDocuments == null) {
            racineDocuments = DEFAULT_DOCUMENTS;
        }

        try {
            File f = new File(racineDocuments);
            // A configured root that does not exist is replaced by the default, resolved against
            // the web application rather than the process directory.
            if (!f.exists()) {
                System.out.println("** Le r\u00e9pertoire mod\u00e8le '" + racineDocuments + "' n'a pas \u00e9t\u00e9 trouv\u00e9, le r\u00e9pertoire par d\u00e9faut est pris.");
                String s = ctx.getRealPath(DEFAULT_DOCUMENTS);
                f = new File(s);
            }
            // The canonical path is written back, so a later internalInit starts from an absolute
            // path and template lookups do not depend on the working directory.
            racineDocuments = f.getCanonicalPath();
            cfg.modele = racineDocuments;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        
        try {
            String windows = OPEN_OFFICE_DIR_WINDOWS;
            String os = System.getProperty("os.name");
            // Only the Linux prefix is tested; every other os.name gets the Windows path.
            if (os.startsWith("Linux")) {
                windows = OPEN_OFFICE_DIR_LINUX;
            }

            String ooExec = cfg.OOpath;
            if (ooExec == null) {
                ooExec = windows;
            }

            File f = new File(ooExec);
            // Stored back as canonical; on the next internalInit this value counts as configured,
            // so the OS default is not applied again.
            cfg.OOpath = f.getCanonicalPath();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // Seeding from the clock rather than a constant means numbers do not restart at the same
        // values after a restart.
        gen = System.currentTimeMillis();

        // WORK_DIR is relative, so it is resolved against the process working directory, not the
        // web application.
        File dir = new File(WORK_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        
        /*
         * Faire quelques vérifications suplémentaires 
         */
        boolean ok = true;
        
        File f = new File(cfg.OOpath);
        if (!f.exists()) {
            ok = false;
            erreurLorsInitialisation += "\n - L'executable OpenOffice n'a pas \u00e9t\u00e9 trouv\u00e9."; 
        }
        
        // A modeles/version.txt file under the root is the marker that the template directory is
        // valid.
        f = new File(cfg.modele + "/modeles/version.txt");
        if (!f.exists()) {
            ok = false;
            erreurLorsInitialisation += "\n - Le r\u00e9pertoire des mod\u00e8les de documents n'est pas bon."; 
        }
        
        // testServeur reports this flag, so it reflects the last internalInit run.
        cfg.initOk = ok;
        
        dump(cfg);
        
        if (!ok) {
            System.out.println("** Erreur lors de la configuration de PdfProcessor");
            System.out.println(erreurLorsInitialisation);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.Servlet#destroy()
     */
    public void destroy() {
        System.out.println("PdfProcessor.destroy()");
    }

    /**
     * A form-encoded content type always means document generation; any other type is an
     * administrative call, and a missing or unknown action writes nothing to the response.
     */
    private void processRequest(HttpServletRequest request, HttpServletResponse resp) throws IOException {

        if ("application/x-www-form-urlencoded".equals(request.getContentType())) {
            makeDocument(request, resp);
        } else {
            ServletContext ctx = request.getSession().getServletContext();

            String action = request.getParameter("action");
            if (action == null) {
                action = "";
            }

            if (action.equals("update")) {
                // La configuration (dont l'exécutable lancé) ne se modifie que depuis le serveur lui-même
                if (InetAddress.getByName(request.getRemoteAddr()).isLoopbackAddress()) {
                    manageConfig(request, resp);
                } else {
                    resp.sendError(HttpServletResponse.SC_FORBIDDEN);
                }
            } else if (action.equals("getCfg")) {
                getConfig(ctx);
            } else if (action.equals("dumpCfg")) {
                dumpConfig(request, resp);
            } else if (action.equals("test")) {
                testServeur(request, resp);
            }
        }
    }

    /**
     * Retourner l'objet de configuration du servlet
     */
    private PdfCfg getConfig(ServletContext ctx) {

        // The new object is stored in the context before the properties are read, and missing keys
        // leave its fields null for internalInit to fill with defaults.
        PdfCfg cfg = (PdfCfg) ctx.getAttribute(CONFIGURATION_OBJECT);

        if (cfg == null) {
            cfg = new PdfCfg();
            ctx.setAttribute(CONFIGURATION_OBJECT, cfg);
            // vérfier que le fichier existe, sinon
            // mettre des valeurs par défaut
            Properties props = getProperties(ctx, false);

            // getProperties was called with false, so a missing file is silent and all three
            // fields stay null.
            cfg.modele = props.getProperty("modeles");
            cfg.OOpath = props.getProperty("ooExec");
            cfg.typeDoc = props.getProperty("typeDoc");
        }

        return cfg;
    }

    /**
     * Envoyer au client les valeurs de la configuration courante
     */
    private void dumpConfig(HttpServletRequest request, HttpServletResponse response) throws IOException {

        HttpSession session = request.getSession();
        ServletContext ctx = session.getServletContext();
        PdfCfg cfg = getConfig(ctx);

        // The reply is plain key=value lines ended by "end"; typeDoc is always the fixed text,
        // whatever cfg.typeDoc holds.
        response.setContentType("text/plain");
        PrintWriter writer = response.getWriter();
        writer.println("modele=" + cfg.modele);
        writer.println("OOpath=" + cfg.OOpath);
        writer.println("typeDoc=" + "openOffice (swx)");
        writer.println("workDir=" + WORK_DIR);
        writer.println("os=" + OS);
        writer.println("end");

        writer.close();
    }

    /**
     * Envoyer au client le résultat de l'initialisation du servlet
     */
    private void testServeur(HttpServletRequest request, HttpServletResponse response) throws IOException {

        HttpSession session = request.getSession();
        ServletContext ctx = session.getServletContext();
        PdfCfg cfg = getConfig(ctx);

        response.setContentType("text/plain");
        PrintWriter writer = response.getWriter();
        
        // "test=ok" or "test=ko" followed by an erreur line, in the same line format as
        // dumpConfig.
        if (cfg.initOk) {
            writer.println("test=ok");
            writer.println("erreur=aucune");
        } else {
            writer.println("test=ko");
            writer.println("erreur=" + erreurLorsInitialisation);
        }
        writer.println("end");

        writer.close();
    }

    /**
     * Modifier la configuration
     */
    private void manageConfig(HttpServletRequest request, HttpServletResponse response) {

        HttpSession session = request.getSession();
        ServletContext ctx = session.getServletContext();

        // Parameters absent from the request keep their current values; the result is saved, then
        // internalInit re-resolves and rechecks it, so initOk matches the new settings.
        PdfCfg cfg = getConfig(ctx);
        cfg.modele = setPropertiesValue(request, cfg.modele, "modeles");
        cfg.OOpath = setPropertiesValue(request, cfg.OOpath, "ooExec");
        cfg.typeDoc = setPropertiesValue(request, cfg.typeDoc, "typeDoc");

        // Saved before internalInit, so the file holds the values as received, while the canonical
        // forms exist only in memory.
        saveProperties(cfg, ctx);
        System.out.println("Sauvegarde de la configuration sur disque");
        internalInit(ctx);
    }
    
    /**
     * Retourner la valeur du paramètre de la requête, ou la valeur courante s'il est absent
     */
    private String setPropertiesValue(HttpServletRequest request, String currentValue, String param) {
        // An empty parameter is not null, so it replaces the current value.
        String v = request.getParameter(param);

        return (v != null) ? v : currentValue;
    }

    /**
     * Returns true only after the PDF has been streamed; every failure path returns false after
     * logging and writes nothing to the response.
     */
    private boolean makeDocument(HttpServletRequest request, HttpServletResponse response) {
        
        HttpSession session = request.getSession();
        ServletContext ctx = session.getServletContext();
        PdfCfg cfg = getConfig(ctx);
        boolean ok = false;

        long num;
        // Incrementing and reading under the servlet's lock gives concurrent requests different
        // numbers and so different file names.
        synchronized (this) {
            gen = gen + 1;
            num = gen;
        }

        WsPdfParser parser;

        // With num 1001 the files are temp/pdf/OO_1001.sxw and temp/pdf/OO_1001.pdf.
        String nomSxw = WORK_DIR + "/OO_" + num + ".sxw";
        String nomPdf = WORK_DIR + "/OO_" + num + ".pdf";

        try {
            boolean parsingOK = false;
            OO processeur = new OO();
            processeur.setDir(WORK_DIR);
            processeur.setTempDir(WORK_DIR);
            
            WsPdfHandlerImpl handler = new WsPdfHandlerImpl();
            parser = new WsPdfParser(handler, null);
            // The parser sends its events to this handler, which now holds the processor, the name
            // "O" plus the number, the template root, the work directory and the barcode flag.
            handler.setOOprocessor(processeur, "O" + num, cfg.modele, WORK_DIR, BARCODE);

            try {
                
                InputSource input = new InputSource(request.getInputStream());

                /*
                 * Rechercher la Dtd dans le classpath
                 */
                String nomDTD = "/com/telroren/util/wordProcessor/web/WsPdf.dtd";
                URL dtdUrl = getClass().getResource(nomDTD);
                // If the DTD is not on the classpath, the method returns false before parsing and
                // the response stays untouched.
                if (dtdUrl == null) {
                	System.out.println("Dtd " + nomDTD + " pas trouv\u00e9e.");
                	System.out.println(getClass());
                	return ok;
                }
                // The DTD URL becomes the system id, so relative references in the XML resolve
                // against it.
                input.setSystemId(dtdUrl.toExternalForm());

                parser.parse(input);
                
                parsingOK = true;
            }
            catch (SAXException ex) {
                // A parse failure leaves parsingOK false, so no file is written and the method
                // returns false.
                ex.printStackTrace();
            }
            catch (ParserConfigurationException e) {
                e.printStackTrace();
            }

            if (parsingOK) {

                // The document must be saved and closed before the external process reads the sxw
                // file.
                processeur.saveAs(nomSxw);
                System.out.println(processeur.toString());
                processeur.close();

                // Convertir le fichier en entrée en document PDF
                File sxwFile = new File(nomSxw);
                File pdfFile = new File(nomPdf);

                try {
                    String[] cmd = { cfg.OOpath, "-invisible",
                            "macro:///" + MACRO + ".ConvertToPdf("
                            + "\"" + sxwFile.getCanonicalPath() + "\""
                            + ","
                            + "\"" + pdfFile.getCanonicalPath() + "\""
                            + ")" };

                    System.out.println(String.join(" ", cmd));
                    Process openOfficeProcess = Runtime.getRuntime().exec(cmd);
                    // Blocks the request thread until the office process exits, so the PDF is
                    // complete before it is read.
                    openOfficeProcess.waitFor();
                }
                catch (IOException e) {
                    // Conversion errors are only logged; if no PDF was produced, opening it below
                    // throws FileNotFoundException, which the outer IOException handler catches,
                    // returning false.
                    System.out.println(" IO Erreur Conversion.sxwToPdf  :" + e);
                }
                catch (InterruptedException e) {
                    System.out.println(" Interrupted Erreur Conversion.sxwToPdf  :" + e);
                }

                // Envoyer le résultat au client.
                response.setContentType("application/pdf");
                int n;
                byte[] buffer = new byte[1024];
                FileInputStream fis = new FileInputStream(pdfFile);
                OutputStream out = response.getOutputStream();
                // Copies in 1024-byte chunks until read returns -1; a zero-length read just writes
                // nothing.
                while ((n = fis.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
                out.flush();
                out.close();
                fis.close();
                ok = true;

                // Temporary files are deleted only on this success path; the failure paths leave
                // them in the work directory.
                sxwFile.delete();
                pdfFile.delete();
            }
        }
        catch (WordProcessorException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        
        return ok;
    }
      
    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET and POST are handled the same way, so content type and parameters decide the
        // behavior.
        processRequest(request, response);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Same dispatch as doGet.
        processRequest(request, response);
    }

    /**
     * Envoyer le contenu du flux sur la console (Debug)
     */
    final void dumpRequest(HttpServletRequest request) throws IOException {

        // Reads the body to its end in 100-byte chunks decoded with the platform charset, so the
        // stream cannot be parsed afterwards.
        ServletInputStream in = request.getInputStream();
        int n = 100;
        byte[] b = new byte[n];
        while (n != -1) {
            n = in.read(b);
            if (n != -1) {
                System.out.print(new String(b, 0, n));
            } else {
                System.out.println("\nFin " + n);
            }
        }
    }

    /**
     * Afficher des informations console
     */
    private void dump(PdfCfg cfg) {
        // Printed at the end of every internalInit, so the counter shown is the newly seeded
        // value.
        System.out.println("----------------------------------------------------");
        System.out.println("PDF g\u00e9nerateur - V1.0");
        System.out.println("  Impl\u00e9mentation.: Logipol V4");
        System.out.println("  Mod\u00e8les........: " + cfg.modele);
        System.out.println("  OpenOffice.....: " + cfg.OOpath);
        System.out.println("  OS.............: " + OS);
        System.out.println("  Generateur.....: " + gen);
        System.out.println("----------------------------------------------------");
    }

    /**
     * Writes only the non-null fields plus a fixed version entry, replacing the whole file;
     * returns false if the write fails.
     */
    private boolean saveProperties(PdfCfg cfg, ServletContext ctx) {

        Properties props = new Properties();
        if (cfg.modele != null) {
            props.setProperty("modeles", cfg.modele);
        }
        if (cfg.OOpath != null) {
            props.setProperty("ooExec", cfg.OOpath);
        }
        if (cfg.typeDoc != null) {
            props.setProperty("typeDoc", cfg.typeDoc);
        }
        props.setProperty("version", "1.0");

        File f = new File(ctx.getRealPath(CFG_FILE));
        boolean ok = false;

        try {
            FileOutputStream fos = new FileOutputStream(f);
            props.store(fos, "Sauv\u00e9 depuis le WEB");
            fos.close();
            ok = true;
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return ok;
    }

    /**
     * Charger le fichier de configuration, vide s'il n'existe pas
     */
    private Properties getProperties(ServletContext ctx, boolean affichageSiInexistant) {
        // A missing file gives an empty Properties; a read error is logged and whatever was loaded
        // before it is returned.
        File f = new File(ctx.getRealPath(CFG_FILE));
        Properties props = new Properties();

        if (f.exists()) {
            try {
                FileInputStream fis = new FileInputStream(f);
                props.load(fis);
                fis.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        else {
            // The message is printed only when the caller asks for it.
            if (affichageSiInexistant) {
                System.out.println("  Le fichier de configuration " + CFG_FILE + " n'a pas \u00e9t\u00e9 trouv\u00e9.");
                System.out .println("  Les valeurs par d\u00e9faut seront prisent.");
            }
        }

        return props;
    }
}
