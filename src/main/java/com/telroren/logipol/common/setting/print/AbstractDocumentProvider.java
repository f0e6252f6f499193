package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.common.setting.PrintConfigurationSetting;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @see com.telroren.logipol.common.setting.print.DocumentProvider;
 *
 */
public abstract class AbstractDocumentProvider implements DocumentProvider {

	/**
	 * Supplies the action registry and the date formatter; both are looked up from it, so the
	 * context must hold them before construction.
	 */
	private IContext m_context;
	
	private File m_outputPath;
	
	private String m_strPattern;
	
	private String m_strOutputExtension;

	private Document m_document;

	private String m_strProcessor;

	private IDateFormat dateFormat;

	/**
	 * Long-form date pattern with the month written out, used only by formatDateLettre;
	 * SimpleDateFormat is not thread-safe, so one provider instance must not format from several
	 * threads at once.
	 */
	private SimpleDateFormat sfdLettre = new SimpleDateFormat("d MMMMM yyyy");
	
	public AbstractDocumentProvider(IContext context) {
		m_context = context;
		dateFormat = (IDateFormat) getContext().get(IDateFormat.class);
	}

	/**
	 * @see com.telroren.logipol.common.setting.print.DocumentProvider#getDocument(IProgressMonitor)
	 */
	public Document getDocument(IProgressMonitor monitor) throws ImpressionException {
		// Caches the first built document; later calls return the same instance, even if the
		// configuration has changed since.
		if (m_document == null) {
			m_document = createDocument(monitor);
		}
		return m_document;
	}
	
	/**
	 * Cette méthode est appelé lors de la création du document.
	 * Son implémentation doit renseigner les colonnes et informations
	 * d'élements permetant l'impression du document.
	 * 
	 * Cette méthode ne se charge pas de générer le document final, mais
	 * juste un objet Document permetant de stocker les informations.
	 * 
	 */
	protected abstract void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException;

	/**
	 * @see com.telroren.logipol.common.setting.print.DocumentProvider#createDocument(IProgressMonitor)
	 */
	public Document createDocument(IProgressMonitor monitor) throws ImpressionException {
		// Configuration must run before filling, because onDocumentCreation sets the output path,
		// pattern, extension and processor that subclasses and getOutputFile rely on.
		Document doc = new Document();
		onDocumentCreation(doc);
		fillDocument(doc, monitor);
		return doc;
	}

	/**
	 * Cette méthode est appelée lors de la création d'un document.
	 * 
	 * @exception ImpressionException Une exception est levée si le document ne peut être potentiellement créé.
	 */
	protected void onDocumentCreation(Document doc) throws ImpressionException {
		
		// Récupération de la configuration d'impression
		ActionsRegistery actionRegistery = (ActionsRegistery) m_context.get(ActionsRegistery.class);
		IAction action = null;
		PrintConfigurationSetting setting = null;
		try {
			action = actionRegistery.getAction("act.printConfiguration");
			
			// A missing configuration action is turned into an ImpressionException so that callers
			// handle only one exception type.
			if (action == null) {
				throw new ImpressionException("Le service de configuration de l'impression est introuvable.");	
			}
			
			setting = new PrintConfigurationSetting();
			setting.setKey(getDocumentTemplateKey());
			action.setSetting(setting);
			action.execute();
			// These fields stay null until a document has been created, so getOutputFile before
			// createDocument throws a NullPointerException.
			m_outputPath = setting.getOutputPath();
			m_strPattern = setting.getPattern();
			m_strOutputExtension = setting.getOutputExtension();
			m_strProcessor = setting.getProcessor();
		} catch (ActionException e) {
			throw new ImpressionException("Une erreur est survenue lors de l'appel au service de configuration de l'impression", e);
		}
				
		String strTemplatePath = null;
		
		File f = setting.getTemplateFile();
		// With no template file, the template path is set to null.
		if (f != null) {
			strTemplatePath = f.getAbsolutePath();
		}
		
		doc.setTemplatePath(strTemplatePath);
		doc.setOption("processor", m_strProcessor);
		
		doc.setOption("document-key", getDocumentTemplateKey());
		
	}

	protected IContext getContext() {
		return m_context;
	}

	/**
	 * Retourne une chaine correspondant à la clef pour 
	 * la gestion du modele d'impression et la récupération de l'output path.
	 */
	protected abstract String getDocumentTemplateKey();

	public File getOutputFile(String strFilename, String strOptionalPattern) throws ImpressionException {

		// Final target path, for example "out/rapport.odt" for filename "rapport" and extension
		// "odt".
		File fDefault = new File(m_outputPath.getAbsolutePath() + File.separator + strFilename + "." + getOutputExtension());
		
		String strPattern = m_strPattern;
		if (strOptionalPattern != null) {
			FileNameFormatter.format(strFilename);
			// The optional pattern fills placeholder {0} of the configured pattern; for example
			// "Bulletin_{0}" with "12" gives "Bulletin_12".
			strPattern = new MessageFormat(m_strPattern).format(new Object[] { strOptionalPattern });
		}
		
		File file = new File(
				m_outputPath.getAbsolutePath() + File.separator
				+ strPattern + "." + getOutputExtension());
		
		// An existing file with the pattern name is renamed to the default name; the renameTo
		// result is ignored, and fDefault is returned either way.
		if (file.exists()) {
			file.renameTo(fDefault);
		}
		
		return fDefault;
	}
	
	protected String format(Date date) {
		if (date == null) {
			return "";
		}
		
		return dateFormat.formatDate(date.getTime());
	}
	
	protected String formatDateLettre(Date date) {
		if (date == null) {
			return "";
		}
		
		return sfdLettre.format(date);
	}

	protected String getOutputExtension() {
		return m_strOutputExtension;
	}
}
