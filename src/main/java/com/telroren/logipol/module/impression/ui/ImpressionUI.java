/*
 * Drives document printing for the Impression module from the Swing UI: it resolves the output
 * file, decides whether an existing output is regenerated or just opened, and hands the work to
 * the module. Generation runs as a runnable with progress, either in the runnable context from the
 * context's IRunnableContextProvider when no monitor is given, or directly on the caller's
 * monitor. The two inner runnables share a one-element DocumentGenerator array with their caller:
 * run stores the generator the module returns, and postRun opens it when it is not null. Opening
 * an existing file goes through ouvrirDocument, which reports its own errors to the user instead
 * of throwing them.
 */
package com.telroren.logipol.module.impression.ui;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.DocumentProvider;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PrintDocumentSetting;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.IRunnableContextProvider;
import com.telroren.logipol.core.util.IRunnableWithProgress;
import com.telroren.logipol.core.util.IRunnableWithProgressAdvanced;
import com.telroren.logipol.core.util.NullProgressMonitor;
import com.telroren.logipol.module.impression.DocumentConfiguration;
import com.telroren.logipol.module.impression.DocumentGenerator;
import com.telroren.logipol.module.impression.ModuleImpression;
import com.telroren.logipol.module.impression.PrintDocumentConfiguration;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Module UI whose every cast assumes getModule returns a ModuleImpression; it maps the MODE_*
 * constants and the user's answers to either regeneration or opening of a document.
 */
public class ImpressionUI extends DefaultModuleUI {
	protected static final String MODULE_ID="Impression";
	/**
	 * Compared against setting.getGenerationMode() and the mode parameter; any value other than
	 * MODE_REGEN and MODE_OPEN leads to the confirmation dialog.
	 */
	public static final int MODE_ASK=0;
	public static final int MODE_REGEN=1;
	public static final int MODE_OPEN=2;
	/**
	 * HTML text of the Yes/No/Cancel dialog; in both asking variants Yes maps to regeneration and
	 * No to opening the existing file.
	 */
	private String AlreadyExistingConfirmMessage="<html><b>Le document d'impression existe déjà.</b> Voulez vous le regénérer ?<br><br><b>Oui</b> - pour regénérer un nouveau document à partir des informations saisies dans le panneau<br><b>Non</b> - pour ouvrir le document existant</html>";

    public ImpressionUI() {
    }

    public void initialize(Map properties) {
    }

    public String getModuleID() {
        return MODULE_ID;
    }
    
    /**
     * Impression des documents d'une liste d'impression
     * la liste contient des objets de type PrintDocumentConfiguration décrivant les documents
     * à imprimer
     * @param printDocumentConfigurationList
     * @param monitorParam
     * @throws ImpressionException
     */
    public void imprimerListDocument(final List printDocumentConfigurationList,IProgressMonitor monitorParam) throws ImpressionException {
		// Prints each entry in list order with MODE_ASK, so an existing output file can bring up
		// the dialog once per entry; the first ImpressionException stops the loop and is wrapped
		// in InvocationTargetException to fit run's signature.
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
			        int n = printDocumentConfigurationList.size();
			        monitor.beginTask("Impression de la liste de document", n);
					// One sub monitor is created before the loop and reused for every document,
					// while the parent monitor advances one unit per document out of n.
					IProgressMonitor monitorJob = monitor.getSubMonitor();
			        for (int i = 0; i < n; i++) {
			            // Entries must be PrintDocumentConfiguration; any other element fails this
			            // cast with ClassCastException.
			            PrintDocumentConfiguration setting = (PrintDocumentConfiguration) printDocumentConfigurationList.get(i);
			            monitor.subTask(setting.getLabel());
			            imprimerDocument(setting.getDocument(),setting.getOutputFile(), monitorJob);			            
			            monitor.worked(1);
			        }
				} catch (ImpressionException e) {
					throw new InvocationTargetException(e);
				}
			}
		};
		// Without a caller monitor the runnable goes to the runnable context; with one it runs
		// here on the caller's thread.
		if (monitorParam == null) {
			((IRunnableContextProvider)m_context.get(IRunnableContextProvider.class)).getRunnableContext().run(false, false, runnable);
		}
		else {
			try {
				runnable.run(monitorParam);
			} catch (InvocationTargetException e) {
				// The runnable wraps only ImpressionException, so the cause can be cast back and
				// rethrown unchanged.
				throw (ImpressionException)e.getCause();
			} catch (InterruptedException e) {
				throw new ImpressionException(e);
			}
		}
	}
    /**
     * Prints from a PrintDocumentSetting: picks the processor, builds the output file, settles
     * what to do if it already exists, then generates through PrintRunnableWithProgressAdvanced in
     * the runnable context.
     */
    public void imprimerDocument(PrintDocumentSetting setting) throws ImpressionException {
    	ModuleImpression moduleImpression = (ModuleImpression) getModule();
        DocumentConfiguration documentConfig = moduleImpression.getDocumentConfiguration();
        ModuleImpression.ProcessorConfiguration processorConfig;
		// A null key falls back to the module's default processor configuration, but processor
		// itself stays null and is what runOpenDocument receives.
		String processor = setting.getProcessorKey();
		if (processor != null) {
			processorConfig = moduleImpression.getProcessorConfiguration(processor);
		}
		else {
			processorConfig = moduleImpression.getDefaultProcessorConfiguration();
		}
		
		// Construction du nom de fichier avec l'extension de sortie appropriée
		String outputFileName = setting.getOutputFileName();
		if (setting.isOutputFileAppendProcessorExtension()) {
			// The processor's output extension is appended after a dot, e.g. name report with
			// extension pdf gives report.pdf.
			outputFileName = outputFileName + '.' + processorConfig.getProcessorOutputExtension();
		}

		File file = null;
			
		// The template-absolute flag also governs the output file: when set, the output name is
		// used as a path by itself, otherwise it is resolved under the configuration's output
		// path.
		if (setting.isTemplateFileAbsolute()) {
			file = new File(outputFileName);
		}
		else {
			String outputPath = documentConfig.getOutputPath();
			file = new File(new File(outputPath), outputFileName);
		}	    	
		
		if (file.exists()) {
            // selon le mode de génération, on regénère, on ouvre le document existant
		    // ou on demande à l'utilisateur
		    int mode = MODE_REGEN;
			// The mode starts as MODE_REGEN; only a generation mode other than MODE_REGEN and
			// MODE_OPEN shows the dialog.
			if (setting.getGenerationMode() == MODE_REGEN) {
				mode = MODE_REGEN;
		    }
			else if (setting.getGenerationMode() == MODE_OPEN) {
				mode = MODE_OPEN;
			}
		    else {
		        int response = JOptionPane.showConfirmDialog(getFrame(),
		        		AlreadyExistingConfirmMessage,
		                getProduct().getName(),
		                JOptionPane.YES_NO_CANCEL_OPTION);
		        // Cancel returns without doing anything; closing the dialog matches none of the
		        // three answers, so mode stays MODE_REGEN and the document is regenerated.
		        if (JOptionPane.YES_OPTION == response) {
		        	mode = MODE_REGEN;
		        } else if (JOptionPane.NO_OPTION == response) {
		        	mode = MODE_OPEN;
		        }
		        else if (JOptionPane.CANCEL_OPTION == response) {
		           return;
		        }
		    }
			// on ouvre le document existant
			if (mode == MODE_OPEN) {
				// Returning here skips generation; a file that does not exist never enters this
				// block and is always generated.
				runOpenDocument(file,processor);
				return;
			}
		} 

		// One-element holder for the DocumentGenerator, filled by the runnable's run and read by
		// its postRun to open the result.
		DocumentGenerator[] dgRef = new DocumentGenerator[1];
		PrintRunnableWithProgressAdvanced printRunnable = new PrintRunnableWithProgressAdvanced();
		printRunnable.setParams(dgRef,file,setting,processorConfig);
		((IRunnableContextProvider)m_context.get(IRunnableContextProvider.class)).getRunnableContext().run(false, false, printRunnable);
    }

    /**
     * 
     * @param document
     * @param file
     * @param monitor
     * @throws ImpressionException
     */
    public void imprimerDocument(final Document document,final File file,IProgressMonitor monitor) throws ImpressionException {
    	// Delegates with MODE_ASK, so an existing file brings up the dialog.
    	imprimerDocument(document,file,monitor,MODE_ASK);
	}
    
    
    public void imprimerDocument(final Document document,final File file,IProgressMonitor monitor,int mode) throws ImpressionException {
		File file0 = file;
    	// A missing destination is always generated, whatever mode is given.
    	if (!file0.exists()) {
    		// si le fichier destination n'existe pas on regenere forcement
    		runImprimerDocument(document,file0,monitor);
    	    return;
    	}
		// MODE_REGEN generates over the existing file; MODE_OPEN opens it with the processor named
		// by the document's processor option.
		if (mode == MODE_REGEN){
    		runImprimerDocument(document,file0,monitor);
    	}
		else if (mode ==MODE_OPEN){
			runOpenDocument(file0,(String)document.getOption("processor"));
		}
		else {
		    // The dialog is parented to the Component the monitor adapts to, if any, else to the
		    // frame; Cancel or closing the dialog does nothing.
		    Component parent = null;
		    if (monitor !=null) {
		    	parent = (Component)monitor.getAdapter(Component.class);
		    }
		    if (parent == null) {
		    	parent = getFrame();
		    }
		    int response = JOptionPane.showConfirmDialog(parent,
		        		AlreadyExistingConfirmMessage,
		                getProduct().getName(),
		                JOptionPane.YES_NO_CANCEL_OPTION);
		    if (JOptionPane.YES_OPTION == response) {
		        	runImprimerDocument(document,file0,monitor);
		    } else if (JOptionPane.NO_OPTION == response) {
		    		runOpenDocument(file0,(String)document.getOption("processor"));
		    }
		}
    }     
    
    private void runOpenDocument(final File file,final String processor) throws ImpressionException {
		// Passes straight to ouvrirDocument, which logs and displays its own failures.
		ouvrirDocument(file,processor);
    }
    
    private void runImprimerDocument(Document document,File file,IProgressMonitor monitor) throws ImpressionException {
		IRunnableWithProgressAdvanced imprimerDocumentRunnableWithProgressAdvanced = new ImprimerDocumentRunnableWithProgressAdvanced();
		// passage des params à l'objet qui execute l'impression
		DocumentGenerator[] dgRef = new DocumentGenerator[1];
		((ImprimerDocumentRunnableWithProgressAdvanced)imprimerDocumentRunnableWithProgressAdvanced).setParams(dgRef,document,file);
		// Without a monitor the runnable goes to the runnable context; with one, preRun, run and
		// postRun are called in that order on the caller's thread, so the generator stored by run
		// is opened by postRun.
		if (monitor == null) {
			// on le fait via le provider de monito
			IRunnableContextProvider p = (IRunnableContextProvider)m_context.get(IRunnableContextProvider.class);
			// lance avec affichage de la progression
			p.getRunnableContext().run(false, false, imprimerDocumentRunnableWithProgressAdvanced);
		}
		else {
	    	try {
	    		imprimerDocumentRunnableWithProgressAdvanced.preRun();
	    		imprimerDocumentRunnableWithProgressAdvanced.run(monitor);
	    		imprimerDocumentRunnableWithProgressAdvanced.postRun();
	    		
	    	} catch (InvocationTargetException e) {
	    		// run wraps an ImpressionException, postRun the IOException of the opening, which
	    		// becomes a print error.
	    		if (e.getCause() instanceof ImpressionException)
	    			throw (ImpressionException)e.getCause();
	    		// Example: when open fails, postRun's wrapper carries the message Erreur lors de
	    		// l'ouverture du document with the IOException as cause, and both move into the
	    		// new ImpressionException.
	    		throw new ImpressionException(e.getMessage(), e.getCause());
	    	} catch (InterruptedException e) {
	    		throw new ImpressionException(e);
	    	}
		}
    }   
    
    /**
     * Opens synchronously with a NullProgressMonitor, so no progress is shown; any error is logged
     * at SEVERE and shown with displayError, and is not rethrown to the caller.
     */
    public void ouvrirDocument(final File file,final String processor) throws ImpressionException {
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					((ModuleImpression)getModule()).ouvrirDocument(file,monitor,processor);
				} catch (ImpressionException e) {
					throw new InvocationTargetException(e);
				}
			}
		};
		try {
			runnable.run(new NullProgressMonitor());
		} catch (InvocationTargetException e) {
            getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture du document",e);
            displayError("Erreur lors de l'ouverture du document",e);
		} catch (InterruptedException e) {
            getLogger().log(Level.SEVERE,"Erreur lors de l'ouverture du document",e);
            displayError("Erreur lors de l'ouverture du document",e);
		}
    }

	public IContext getContext() {
		// Delegates to the ModuleImpression returned by getModule.
		return ((ModuleImpression)getModule()).getContext();
	}
    
    
    /**
     * Generates an already built Document into a file; setParams must be called before run, and
     * dgRef is shared with the caller so postRun can open what run produced.
     */
    class ImprimerDocumentRunnableWithProgressAdvanced implements IRunnableWithProgressAdvanced {
    	private DocumentGenerator[] dgRef;
    	private Document document;
    	private File file;

    	public void setParams(DocumentGenerator[] dgRef,Document document,File file) {
    		this.dgRef = dgRef;
    		this.file = file;
        	this.document = document; 		
    	}
		public void run(IProgressMonitor monitor ) throws InvocationTargetException,InterruptedException {
			try {
				ModuleImpression im = (ModuleImpression)getModule();
				// The module's generator is kept in the shared holder; if it is null, postRun
				// opens nothing.
				dgRef[0] = im.imprimerDocument(document,file,monitor);
			} catch (ImpressionException e) {
				throw new InvocationTargetException(e);
			}
		}
		
		public void postRun() throws InvocationTargetException,InterruptedException {
	    	try {
		        if (dgRef[0] != null)
		            dgRef[0].open();
	    	}
	    	catch (IOException e) {
				throw new InvocationTargetException(e,"Erreur lors de l'ouverture du document");
	    	}
		}
		
		public void preRun() {
		}	
    }
    
    /**
     * Builds a Document from the setting's DocumentProvider, attaches the template path and hands
     * it to the module; setParams supplies the holder, output file, setting and processor
     * configuration before run.
     */
    class PrintRunnableWithProgressAdvanced implements IRunnableWithProgressAdvanced {
    	private PrintDocumentSetting setting;
    	private File outputFileRef;
    	private ModuleImpression.ProcessorConfiguration processorConfigRef; 
    	private DocumentGenerator[] dgRef;
    
    	void setParams(DocumentGenerator[] dgRef,File outputFileRef,PrintDocumentSetting setting,ModuleImpression.ProcessorConfiguration processorConfigRef) {
    		this.dgRef = dgRef;
    		this.setting = setting;
			this.outputFileRef = outputFileRef;
			this.processorConfigRef = processorConfigRef;
    	}
    	
 	   	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	    	// Three units of work: reading parameters, building the document and printing, each
	    	// adding one unit after it succeeds.
	    	monitor.beginTask("Génération du document",3);
			monitor.subTask("Récupération des paramètres");
	    	ModuleImpression im = (ModuleImpression)getModule();
			DocumentConfiguration documentConfig = im.getDocumentConfiguration();
			ModuleImpression.ProcessorConfiguration processorConfig = this.processorConfigRef;
			
			
	        String templateName = setting.getTemplateFileName();
	        //  ajoute si besoin extension file en fonction du processeur
	        if (setting.isTemplateFileAppendProcessorExtension()) {
	        	// E.g. template name contrat with template extension odt becomes contrat.odt.
	        	templateName = templateName + '.' + processorConfig.getProcessorTemplateExtension();
	        }
			// If the custom model path lookup throws, the exception is printed and rethrown
			// as a construction error before the exists check below.
			File templateFileF = null;
			// An absolute template name is used as it is; otherwise it is resolved under the
			// custom model path, whose lookup may throw ImpressionException.
			if (setting.isTemplateFileAbsolute()) {
				templateFileF = new File(templateName);
			}
			else {
		        try {
		        	String modelAbsolutePath = documentConfig.getModelePersonnalisePath();
			        templateFileF = new File(new File(modelAbsolutePath), templateName);
		        } catch (ImpressionException x) {
		            x.printStackTrace();
		            throw new InvocationTargetException(x,"Erreur lors de la construction du document");
		        }     
			}
	        // A missing template stops generation before the provider is called; the nested cause
	        // asks the user to check the document server settings.
	        if (!templateFileF.exists()) {
	        	throw new InvocationTargetException(
	        				new ImpressionException("Document modèle " + templateFileF.getAbsolutePath() + " introuvable" ,
							new ImpressionException("Veuillez vérifier les paramètres du serveur de documents")),
							"Erreur lors de la construction du document");
			   
	        }
	
	        DocumentProvider documentProvider = setting.getDocumentProvider();
	    	
			monitor.worked(1);
			monitor.subTask("Construction du document");
	    	IProgressMonitor monitorDocument = monitor.getSubMonitor();
	    	Document document = null;
	    	try {
	    		// The provider builds the document on its own sub monitor, its ImpressionException
	    		// is wrapped with a construction error message, and the template's absolute path
	    		// is set on the result afterwards.
	    		document = documentProvider.getDocument(monitorDocument);
	    	} catch (ImpressionException e) {
				throw new InvocationTargetException(e,"Erreur lors de la construction du document");
	    	}
	    	// recuperation du chemin du modèle à utiliser
	    	document.setTemplatePath(templateFileF.getAbsolutePath());
	    		
			monitorDocument.done();
			monitor.worked(1);
			
			monitor.subTask("Impression du document");
			try {
				IProgressMonitor monitorDG = monitor.getSubMonitor();
		    	// Printing uses the processor key from the chosen configuration, and the returned
		    	// generator is kept in dgRef for postRun.
		    	dgRef[0] = im.imprimerDocument(document,outputFileRef,monitorDG,processorConfigRef.getProcessorKey());
				monitorDG.done();
				monitor.worked(1);
			} catch (ImpressionException e) {
				throw new InvocationTargetException(e);
			}	
	    }
	     /**
	      * Same opening step as the other runnable: an IOException from open becomes an
	      * InvocationTargetException with an opening error message.
	      */
	     public void postRun() throws InvocationTargetException,InterruptedException {
	    	try {
		        if (dgRef[0] != null)
		            dgRef[0].open();
	    	}
	    	catch (IOException e) {
				throw new InvocationTargetException(e,"Erreur lors de l'ouverture du document");
	    	}
		}
		public void preRun() {
		}  	
    }
}
