package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Print module: maps a processor key to a ProcessorConfiguration that builds the
 * DocumentGenerator, then prints or opens documents through it. System parameters are read through
 * the BusinessObjectManager held by the context, so contextualize must run before any method that
 * reads a parameter.
 */
public class ModuleImpression implements IModule, IContextualizable, IInitializable {

    protected static final String MODULE_ID = "Impression";

    /** Chaîne identifiant une suite bureautique open office */
    public static final String OUTPUT_OPENOFFICE = "openOffice";
    /** Chaîne identifiant une suite bureautique Word */
    public static final String OUTPUT_WORD = "office";
    /** Chaîne identifiant une suite bureautique Word (Version 2003) */
    public static final String OUTPUT_WORD2003 = "office2003";
    /** Chaîne identifiant une sortie xml */
    public static final String OUTPUT_XML = "xml";
    /** Chaîne identifiant une sortie html */
    public static final String OUTPUT_HTML = "html";
    /** Chaîne identifiant une sortie pdf */
    public static final String OUTPUT_PDF = "pdf";
    /** Chaîne identifiant une sortie pdf générée localement */
    public static final String OUTPUT_LOCAL_PDF = "localPdf";
    /** Chaîne identifiant une sortie pdf générée par FOP */
    public static final String OUTPUT_FOP_PDF = "fopPdf";

    /** Paramètres indiquant le chemin de la racine des répertoires */
    public static final String PARAM_DIRECTORY_ROOT = "directory.root";
    /** Paramètres indiquant la suite bureautique à utiliser */
    public static final String PARAM_DOCUMENT_SUITEBUREAUTIQUE = "document.suiteBureautique";
    /** Paramètres indiquant le type d'un document */
    public static final String PARAM_DOCUMENT_TYPE = "document.typeDocument";
    /** Paramètres indiquant le password à utiliser pour les documents générés */
    public static final String PARAM_DOCUMENT_PASSWORD = "document.password";
    /** Valeur d'un password vide */
    private static final String NO_PASS = "";

    /** Nom du fichier de configuration des documents */
    public static final String FILE_DOCUMENT_PROPERTIES = "documents.properties";

    /** Nom du sous répertoire par défaut d'output des documents */
    public static final String OUTPUT_PATH_NAME = "documents";

    /** Context de l'application */
    private IContext m_context;

    /**
     * Built lazily by getDocumentConfiguration on first use and kept for the life of the module.
     */
    private DocumentConfiguration m_docConfig;

    /**
     * Instance fields rather than statics, because the anonymous subclasses need the enclosing
     * module to read system parameters or to pass themselves to a generator.
     */
    ProcessorConfiguration WORD = new ProcessorConfiguration() {

        public DocumentGenerator createDocumentGenerator() {
            // Affinity stays true when the parameter cannot be read; the failure is logged and
            // printing goes on.
            boolean affinity = true;
            try {
                // The second argument of isTrue is the default used when the parameter has no
                // value.
                affinity =  UtilToolkit.isTrue(getParametreSysteme("fix.processorAffinityForWord"), true);
            } catch(ImpressionException e) {
                Logger.getLogger("com.telroren.logipol").log(Level.SEVERE, "Erreur lors de la récupération des paramètres d'affinité du processeur pour Word", e);
            }
            return new WordDocumentGenerator(affinity);
        }}
        .setProcessorKey(OUTPUT_WORD)
        .setProcessorOutputExtension("doc")
        .setProcessorTemplateDirectoryFragment("office")
        .setProcessorTemplateExtension("dot")
        .setProcessorTemplateDescription("Document MS-Word")
        .setProcessorTemplateAllowedExtension(new String[]{"doc", "dot"})
        ;

    /**
     * The output extension and the template extension are both sxw, so an OpenOffice template can
     * be a document of the same kind.
     */
    ProcessorConfiguration OPENOFFICE = new ProcessorConfiguration() {
        public DocumentGenerator createDocumentGenerator() {
            return new OODocumentGenerator();
        }}
        .setProcessorKey(OUTPUT_OPENOFFICE)
        .setProcessorOutputExtension("sxw")
        .setProcessorTemplateDirectoryFragment("openOffice")
        .setProcessorTemplateExtension("sxw")
        .setProcessorTemplateDescription("Document OpenOffice")
        .setProcessorTemplateAllowedExtension(new String[]{"sxw"})
        ;

    ProcessorConfiguration WORD2003 = new ProcessorConfiguration() {
        public DocumentGenerator createDocumentGenerator() {
            return new Word2003DocumentGenerator();
        }}
        .setProcessorKey(OUTPUT_WORD2003)
        .setProcessorOutputExtension("doc")
        .setProcessorTemplateDirectoryFragment("office2003")
        .setProcessorTemplateExtension("xml")
        .setProcessorTemplateDescription("Document MS-Word 2003")
        .setProcessorTemplateAllowedExtension(new String[]{"xml"})
        ;

    /**
     * A null template directory fragment means no processor sub-directory; callers of
     * getProcessorTemplateDirectoryFragment must accept null for xml and pdf.
     */
    ProcessorConfiguration XML = new ProcessorConfiguration() {
        public DocumentGenerator createDocumentGenerator() {
            return new XMLDocumentGenerator();
        }}
        .setProcessorKey(OUTPUT_XML)
        .setProcessorOutputExtension("xml")
        .setProcessorTemplateDirectoryFragment(null)
        .setProcessorTemplateExtension("xml")
        ;

    ProcessorConfiguration HTML = new ProcessorConfiguration() {
        public DocumentGenerator createDocumentGenerator() {
            return new HTMLDocumentGenerator();
        }}
        .setProcessorKey(OUTPUT_HTML)
        .setProcessorOutputExtension("html")
        .setProcessorTemplateDirectoryFragment("html")
        .setProcessorTemplateExtension("html")
        ;

    /**
     * This configuration passes the module itself to its generator, which reads system parameters
     * through it.
     */
    ProcessorConfiguration PDF = new ProcessorConfiguration() {
        public DocumentGenerator createDocumentGenerator() {
            return new PortableDocumentFormatDocumentGenerator(ModuleImpression.this);
        }}
        .setProcessorKey(OUTPUT_PDF)
        .setProcessorOutputExtension("pdf")
        .setProcessorTemplateDirectoryFragment(null)
        .setProcessorTemplateExtension("pdf")
        ;

    /**
     * LOCAL_PDF and FOP_PDF register under the key OUTPUT_PDF, not under their own keys. Lookup
     * does not use getProcessorKey, so a caller that reads that key back sees "pdf" for all three
     * PDF configurations.
     */
    ProcessorConfiguration LOCAL_PDF = new ProcessorConfiguration() {
        public DocumentGenerator createDocumentGenerator() {
            return new LocalPDFDocumentGenerator();
        }}
        .setProcessorKey(OUTPUT_PDF)
        .setProcessorOutputExtension("pdf")
        .setProcessorTemplateDirectoryFragment("html")
        .setProcessorTemplateExtension("xml")
        ;

    ProcessorConfiguration FOP_PDF = new ProcessorConfiguration() {
        public DocumentGenerator createDocumentGenerator() {
            return new FopPDFDocumentGenerator();
        }}
        .setProcessorKey(OUTPUT_PDF)
        .setProcessorOutputExtension("pdf")
        .setProcessorTemplateDirectoryFragment("html")
        .setProcessorTemplateExtension("html")
        ;

    /**
     * Inner, non-static class: each instance belongs to one ModuleImpression. The setters return
     * this so that a configuration can be built in a single chained expression inside a field
     * initialiser.
     */
    abstract public class ProcessorConfiguration {
        String processorKey;
        String processorOutputExtension;
        String processorTemplateExtension;
        String processorTemplateDirectoryFragment;
        String processorTemplateDescription;
        String[] processorTemplateAllowedExtension;
        /**
         * Package-private, so only this package can create new configurations.
         */
        ProcessorConfiguration() {}
        public abstract DocumentGenerator createDocumentGenerator();
        public String getProcessorKey() { return processorKey; }
        ProcessorConfiguration setProcessorKey(String processorKey) { this.processorKey = processorKey; return this; }
        public String[] getProcessorTemplateAllowedExtension() {return processorTemplateAllowedExtension;}
        ProcessorConfiguration setProcessorTemplateAllowedExtension(String[] processorTemplateAllowedExtension) { this.processorTemplateAllowedExtension = processorTemplateAllowedExtension; return this; }
        public String getProcessorTemplateDescription() {return processorTemplateDescription;}
        ProcessorConfiguration setProcessorTemplateDescription(String processorTemplateDescription) { this.processorTemplateDescription = processorTemplateDescription; return this; }
        public String getProcessorTemplateDirectoryFragment() { return processorTemplateDirectoryFragment; }
        ProcessorConfiguration setProcessorTemplateDirectoryFragment(String processorTemplateDirectoryFragment) { this.processorTemplateDirectoryFragment = processorTemplateDirectoryFragment; return this; }
        public String getProcessorOutputExtension() { return processorOutputExtension; }
        ProcessorConfiguration setProcessorOutputExtension(String processorOutputExtension) { this.processorOutputExtension = processorOutputExtension; return this; }
        public String getProcessorTemplateExtension() { return processorTemplateExtension; }
        ProcessorConfiguration setProcessorTemplateExtension(String processorTemplateExtension) { this.processorTemplateExtension = processorTemplateExtension; return this; }
    }

    /**
     * Associe un contexte à ce module.
     *
     * @param context le contexte de l'application.
     */
    public void contextualize(IContext context) throws ContextException {
        m_context = context;
    }

    /**
     * Initialise le module avec les propriétés de configuration
     *
     */
    public void initialize(Map properties) {
        // NOP
    }

    /**
     * Retourne l'identifiant de ce module dans la liste des modules.
     */
    public String getModuleID() {
        return MODULE_ID;
    }


    /**
     * Retourne la suite bureautique par défaut.
     *
     */
    public String getDefaultProcessor() throws ImpressionException {
        return getParametreSysteme(ModuleImpression.PARAM_DOCUMENT_SUITEBUREAUTIQUE);
    }

    /**
     * Retourne la suite bureautique associée à une catégorie de document.<br>
     *
     * @param documentKey la catégorie de document.
     */
    public String getProcessor(String documentKey) throws ImpressionException {
        return getDocumentConfiguration().getProcessor(documentKey);
    }

    /**
     * Retourne l'extension des fichiers de sortie d'un document.<br>
     *
     * @param documentKey la catégorie de document.
     * @return l'extension des fichiers de sortie d'un document.
     */
    public String getProcessorOutputExtension(String documentKey) throws ImpressionException {
        // A null processor for the document category falls back to the system default suite. The
        // same lookup appears in the next two methods.
        String processor = getProcessor(documentKey);
        ProcessorConfiguration conf = null;
        if (processor == null)
            conf = getDefaultProcessorConfiguration();
        else
            conf = getProcessorConfiguration(processor);
        if (conf != null) {
            return conf.getProcessorOutputExtension();
        }
        // Reached when the processor key, or the default one, matches no known configuration.
        // Unlike imprimerDocument, this is an unchecked exception.
        throw new RuntimeException("Suite bureautique '" + processor + "' non supportée");
    }

    /**
     * Retourne le sous répertoire de template d'un document.<br>
     * Ce sous répertoire est associé au répertoire correspondant de la suite bureautique du document.
     *
     * @param documentKey la catégorie de document.
     * @return le sous répertoire de template d'un document.
     */
    public String getProcessorTemplateDirectoryFragment(String documentKey) throws ImpressionException {
        String processor = getProcessor(documentKey);
        ProcessorConfiguration conf = null;
        if (processor == null)
            conf = getDefaultProcessorConfiguration();
        else
            conf = getProcessorConfiguration(processor);
        if (conf != null) {
            return conf.getProcessorTemplateDirectoryFragment();
        }
        throw new RuntimeException("Suite bureautique '" + processor + "' non supportée");
    }

    /**
     * Retourne l'extension des fichiers de templates.<br>
     *
     * @param documentKey la catégorie de document.
     * @return l'extension des fichiers de templates.
     */
    public String getProcessorTemplateExtension(String documentKey) throws ImpressionException {
        String processor = getProcessor(documentKey);
        ProcessorConfiguration conf = null;
        if (processor == null)
            conf = getDefaultProcessorConfiguration();
        else
            conf = getProcessorConfiguration(processor);
        if (conf != null) {
            return conf.getProcessorTemplateExtension();
        }
        throw new RuntimeException("Suite bureautique '" + processor + "' non supportée");
    }

    /**
     * Imprime un document sur un fichier.
     *
     * @param document le document à imprimer.
     * @param file le fichier cible, spécifie parallèlement le répertoire cible.
     * @param monitor le moniteur de progression du processus d'impression.
     * @return le générateur de document associé au document imprimé.
     */
    public DocumentGenerator imprimerDocument(Document document, File file, IProgressMonitor monitor) throws ImpressionException {
        // A "processor" option set on the document takes priority over the system default suite.
        String processor = (String) document.getOption("processor");
        if (processor == null) processor = getDefaultProcessor();
        return imprimerDocument(document, file, monitor, processor);
    }

    /**
     * Imprime un document sur un fichier.
     *
     * @param document le document à imprimer.
     * @param file le fichier cible, spécifie parallèlement le répertoire cible.
     * @param monitor le moniteur de progression du processus d'impression.
     * @param processor la suite bureautique à utiliser.
     * @return le générateur de document associé au document imprimé.
     */
    public DocumentGenerator imprimerDocument(Document document, File file, IProgressMonitor monitor, String processor) throws ImpressionException {
        // getParentFile returns null for a bare file name, so file must carry a parent directory
        // or this line fails.
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs())
                throw new ImpressionException("Erreur lors de la création du répertoire cible " + parentFile.getAbsolutePath());
        }
        // This only checks ahead of time; writing can still fail later in save, which is wrapped
        // below.
        if (file.exists()) {
            if (!file.canWrite())
                throw new ImpressionException("Ecriture interdite sur le fichier " + file.getAbsolutePath());
        }

        ProcessorConfiguration conf = null;
        DocumentGenerator generator = null;
        if (processor == null)
            conf = getDefaultProcessorConfiguration();
        else
            conf = getProcessorConfiguration(processor);
        if (conf != null) {
            generator = conf.createDocumentGenerator();
            // A null or empty password parameter means the generator never receives a password.
            String password = getParametreSysteme(PARAM_DOCUMENT_PASSWORD);
            if (password == null)
                password = NO_PASS;
            if (!NO_PASS.equals(password)) {
                generator.setPassword(password);
            }
        } else {
            throw new ImpressionException("Suite bureautique '" + processor + "' non supportée.");
        }

        // Document-wide information is added before generation so its tags are filled along with
        // the others.
        try {
            DocumentCreationHelper.addGeneralInfo(m_context, document);
            generator.generate(document, monitor);
            generator.save(file);
            return generator;
        } catch (IOException e) {
            throw new ImpressionException("Erreur pendant la génération du document", e);
        } catch (Throwable e) {
            throw new ImpressionException("Erreur pendant la génération du document", e);
        }
    }

    /**
     * Ouvre un document.
     *
     * @param file le fichier du document
     * @param monitor le moniteur de progression de l'ouverture.
     */
    public void ouvrirDocument(File file, IProgressMonitor monitor) throws ImpressionException {
        ouvrirDocument(file, monitor, getParametreSysteme(PARAM_DOCUMENT_SUITEBUREAUTIQUE));
    }

    /**
     * Ouvre un document.
     *
     * @param file le fichier du document
     * @param monitor le moniteur de progression de l'ouverture.
     * @param processor la suite bureautique à utiliser.
     */
    public void ouvrirDocument(File file, IProgressMonitor monitor, String processor) throws ImpressionException {
        // Two units of work: one to load the suite, one to open the file.
        monitor.beginTask("Chargement de la suite bureautique", 2);
        DocumentGenerator generator = null;
        ProcessorConfiguration conf = null;
        if (processor == null)
            conf = getDefaultProcessorConfiguration();
        else
            conf = getProcessorConfiguration(processor);
        if (conf != null) {
            generator = conf.createDocumentGenerator();
        } else {
            throw new ImpressionException("Suite bureautique '" + processor + "' non supportée.");
        }
        monitor.worked(1);

        try {
            monitor.subTask("Ouverture du document");
            generator.open(file);
            monitor.worked(1);
        } catch (IOException e) {
            throw new ImpressionException("Erreur pendant l'ouverture du document", e);
        }
    }

    /**
     * Retourne le contexte de l'application.
     */
    public IContext getContext() {
        return(m_context);
    }

    /**
     * Retourne le gestionnaire de données.
     */
    public BusinessObjectManager getBOManager() {
        // Expects a BusinessObjectManager registered in the context under its class; fails if
        // contextualize has not run yet.
        return((BusinessObjectManager) m_context.get(BusinessObjectManager.class));
    }

    /**
     * Retourne la valeur d'un paramètre système donné.
     */
    public String getParametreSysteme(String userID) throws ImpressionException {
        try {
            return(getBOManager().getParametreSystemeAccessor().getValue(userID));
        } catch (DataAccessException e) {
            throw new ImpressionException(e);
        } catch (UnauthorizedOperationException e) {
            throw new ImpressionException("Accés refusé.", e);
        }
    }

    /**
     * Retourne le fichier template associé à une catégorie de document.
     *
     * @param key la catégorie de document.
     * @return le fichier template associé au document
     */
    public File getTemplateFile(String key) throws ImpressionException {
        return getDocumentConfiguration().getTemplateFile(key);
    }

    /**
     * Retourne le répertoire racine d'output des documents associé à une catégorie de document.<br>
     *
     * @param key la catégorie de document.
     */
    public File getOutputPath(String key) throws ImpressionException {
        return getDocumentConfiguration().getOutputPath(key);
    }

    /**
     * Retourne l'expression de nommage des fichiers associés à une catégorie de document.<br>
     *
     * @param key la catégorie de document.
     * @return l'expression de nommage des fichiers.
     */
    public String getPattern(String key) throws ImpressionException {
        return getDocumentConfiguration().getPattern(key);
    }

    /**
     * Retourne le DocumentConfiguration associé au document géré par ce module
     *
     */
    public DocumentConfiguration getDocumentConfiguration() {
        if (m_docConfig == null) {
            m_docConfig = new DocumentConfiguration(this);
        }
        return m_docConfig;
    }

    /**
     * Returns null when the default suite parameter is unset or unknown; callers treat null as an
     * unsupported suite.
     */
    public ProcessorConfiguration getDefaultProcessorConfiguration() throws ImpressionException {
        return getProcessorConfiguration(getDefaultProcessor());
    }

    /**
     * Matching is exact and case-sensitive. An unknown key or null gives null; no exception is
     * thrown here.
     */
    public ProcessorConfiguration getProcessorConfiguration(String processor) throws ImpressionException {
        ProcessorConfiguration conf = null;
        if (processor == null)
            conf = null;
        if (OUTPUT_WORD.equals(processor)) {
            conf = WORD;
        } else if (OUTPUT_OPENOFFICE.equals(processor)) {
            conf = OPENOFFICE;
        } else if (OUTPUT_WORD2003.equals(processor)) {
            conf = WORD2003;
        } else if (OUTPUT_XML.equals(processor)) {
            conf = XML;
        } else if (OUTPUT_HTML.equals(processor)) {
            conf = HTML;
        } else if (OUTPUT_PDF.equals(processor)) {
            conf = PDF;
        } else if (OUTPUT_LOCAL_PDF.equals(processor)) {
            conf = LOCAL_PDF;
        } else if (OUTPUT_FOP_PDF.equals(processor)) {
            conf = FOP_PDF;
        }
        return conf;
    }
}
