package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.ImpressionException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Cette classe contient les references vers les details de configuration de
 * l'impression des documents, c'est a dire les chemins d'acces aux fichiers
 * templates et l'executable utilise pour convertir les templates, ...
 */
public class DocumentConfiguration {
	
	private ModuleImpression m_module;
	
	private static final String outputPathPattern = "{0}/documents";
	private static final String outputPattern = "{0}/documents/{1}";
	
	private static final String modelePersonnalisePathPattern = "{0}/modelesPersonnalises";
	private static final String modelePersonnalisePattern = "{0}/modelesPersonnalises/{1}";
	private static final String modelePattern = "{0}/modeles/{1}/{2}/{3}";
	
	/**
	 * Package-private: instances come from the module, which supplies system parameters and the
	 * default processor.
	 */
	DocumentConfiguration(ModuleImpression module)
	{
		m_module = module;
	}
	
	/**
	 * Reloads documents.properties from the classpath on every call, so edits to the resource are
	 * seen without caching, at the cost of one read per lookup.
	 */
	private Properties getProperties() throws ImpressionException {
		Properties properties = new Properties();
		try {
			// The path is relative to this class's package, so the file must sit under
			// com/telroren/logipol/module/impression/resources.
			properties.load(getClass().getResourceAsStream("resources/documents.properties"));
			return properties;
		} catch (FileNotFoundException e) {
			throw new ImpressionException("Le fichier documents.properties est introuvable.", e);
		} catch (IOException e) {
			throw new ImpressionException("Erreur sur le fichier documents.properties.", e);
		}
	}
	
	/**
	 * Cette methode retourne la classe de document a utiliser pour mettre en
	 * forme le document donne en parametre. A defaut de cle dans la
	 * configuration, le processeur par defaut du module est retourne.
	 * 
	 * @param outputName
	 *            le nom du type de document, par exemple 'ordreDeReprise'
	 * @return le nom qualifie complet de la classe a utiliser.
	 * @throws ImpressionException
	 */
	public String getProcessor(String outputName) throws ImpressionException {
		// Example: "ordreDeReprise" is looked up as the key "ordreDeReprise.processor".
		String processorKey = new StringBuffer().append(outputName).append(".processor").toString();
		
		String processorValue = (String) getProperties().get(processorKey);
		// A missing key falls back to the module default rather than failing.
		if (processorValue == null) {
			processorValue = m_module.getDefaultProcessor();
		}
		return processorValue;
	}
	
	/**
	 * retourne la position du sous repertoires des modeles personnalises.
	 * 
	 */
	public String getModelePersonnalisePath() throws ImpressionException {
		
		String rootPath = m_module.getParametreSysteme("directory.root");
		// MessageFormat inserts rootPath as is; a null root yields "null/modelesPersonnalises".
		return MessageFormat.format(modelePersonnalisePathPattern, new String[] {rootPath});
	}
	
	public String getOutputPath() throws ImpressionException {
		String outputPath = m_module.getParametreSysteme("directory.root");
		return MessageFormat.format(outputPathPattern, new String[] {outputPath});
	}
	
	/**
	 * retourne la position du fichier modele personnalise.
	 * 
	 */
	private String getModelePersonnalisePath(String rootPath, String modele) {
		
		// Example: root "/app" and modele "pv.jsp" give "/app/modelesPersonnalises/pv.jsp".
		return MessageFormat.format(modelePersonnalisePattern, new String[] {rootPath, modele});
	}
	
	/**
	 * retourne la position du fichier modele contenu dans le repertoire
	 * repertoireTypeDoc.
	 * 
	 * @param modele
	 *            le nom du fichier exemple toto.jsp
	 * 
	 */
	private String getModelePath(String rootPath, String modele, String repertoireTypeDoc,
			String repertoireJspOuXsl) {
		// Argument order matters: {1} is the document type, {2} the jsp or xsl fragment, {3} the
		// file name, e.g. "/app/modeles/pm/jsp/pv.jsp".
		return MessageFormat.format(modelePattern, new String[] {rootPath, repertoireTypeDoc,
				repertoireJspOuXsl, modele});
	}
	
	/**
	 * Cette methode retourne le nom de fichier d'entree du modele de document
	 * "outputName"
	 * 
	 * @param outputName
	 *            le nom du modele.
	 * @return le nom du modele de document.
	 * @throws ImpressionException
	 */
	public String getTemplateBaseName(String outputName) throws ImpressionException {
		
		final String templateExtension = ".template";
		String baseOutputName = outputName;
		
		// ajoute l'extension si elle est absente
		String extension;
		String outputNameSansExtension;
		// indexOf rather than endsWith: ".template" anywhere in the name counts as present, and
		// everything before it becomes the base name.
		final int extensionPosition = outputName.indexOf(templateExtension);
		if (extensionPosition < 0) {
			extension = templateExtension;
			outputNameSansExtension = outputName;
			baseOutputName = new StringBuffer().append(outputName).append(extension).toString();
		} else {
			outputNameSansExtension = outputName.substring(0, extensionPosition);
		}
		
		// The value must read "typeDocument.modele"; a key is looked up with ".template" appended,
		// e.g. "pv" becomes "pv.template".
		String modeleValue = (String) getProperties().get(baseOutputName);
		if (modeleValue == null) {
			throw new ImpressionException(new StringBuffer().append("La clé ")
					.append(baseOutputName).append(" dans le document ").append("documents.properties")
					.append(" est introuvable.").toString());
		}
		StringTokenizer stk = new StringTokenizer(modeleValue, ".");
		
		// Exactly two dot-separated tokens are required; a model name containing a dot, or an
		// empty side, makes the count differ and throws.
		if (stk.countTokens() == 2) {
			String typeDocument = stk.nextToken();
			return stk.nextToken();
		} else {
			throw new ImpressionException(new StringBuffer().append("La valeur de la clé ")
					.append(modeleValue).append(" dans le document ").append("documents.properties")
					.append(" n'est pas correctement formatée (typeDocument.modele).").toString());
		}
		
	}
	
	/**
	 * Cette methode retourne le type de document du modele de document
	 * "outputName"
	 * 
	 * @param outputName
	 *            le nom du modele.
	 * @return le type de document du modele.
	 * @throws ImpressionException
	 */
	public String getTemplateTypeDocument(String outputName) throws ImpressionException {
		
		final String templateExtension = ".template";
		String baseOutputName = outputName;
		
		// ajoute l'extension si elle est absente
		String extension;
		String outputNameSansExtension;
		final int extensionPosition = outputName.indexOf(templateExtension);
		if (extensionPosition < 0) {
			extension = templateExtension;
			outputNameSansExtension = outputName;
			baseOutputName = new StringBuffer().append(outputName).append(extension).toString();
		} else {
			outputNameSansExtension = outputName.substring(0, extensionPosition);
		}
		
		String modeleValue = (String) getProperties().get(baseOutputName);
		if (modeleValue == null) {
			throw new ImpressionException(new StringBuffer().append("La clé ")
					.append(baseOutputName).append(" dans le document ").append("documents.properties")
					.append(" est introuvable.").toString());
		}
		StringTokenizer stk = new StringTokenizer(modeleValue, ".");
		
		if (stk.countTokens() == 2) {
			String typeDocument = stk.nextToken();
			// The literal "typeDocument" is a placeholder, replaced by the system parameter
			// document.typeDocument.
			if (typeDocument.equals("typeDocument"))
				typeDocument = m_module.getParametreSysteme("document.typeDocument");
			
			return typeDocument;
		} else {
			throw new ImpressionException(new StringBuffer().append("La valeur de la clé ")
					.append(modeleValue).append(" dans le document ").append("documents.properties")
					.append(" n'est pas correctement formatée (typeDocument.modele).").toString());
		}
		
	}
	
	/**
	 * Cette methode retourne le fichier modele associe avec le type de document
	 * donne en parametre. Le modele personnalise est prefere s'il existe.
	 * 
	 * @return un objet File designant le modele, ou null si le processeur n'a
	 *         pas de repertoire de modeles.
	 * @throws ImpressionException
	 */
	public File getTemplateFile(String outputName) throws ImpressionException {
		String modeleValue = null;
		String typeDocument = null;
		
		final String templateExtension = ".template";
		String baseOutputName = outputName;
		
		// retire l'extension
		String extension;
		String outputNameSansExtension;
		// Same key normalisation as getTemplateBaseName; outputNameSansExtension is what the
		// module processor lookups receive.
		final int extensionPosition = outputName.indexOf(templateExtension);
		if (extensionPosition < 0) {
			extension = templateExtension;
			outputNameSansExtension = outputName;
			baseOutputName = new StringBuffer().append(outputName).append(extension).toString();
		} else {
			outputNameSansExtension = outputName.substring(0, extensionPosition);
		}
		
		String rootPath = m_module.getParametreSysteme("directory.root");
		
		modeleValue = (String) getProperties().get(baseOutputName);
		if (modeleValue == null) {
			throw new ImpressionException(new StringBuffer().append("La clé ")
					.append(baseOutputName).append(" dans le document ").append("documents.properties")
					.append(" est introuvable.").toString());
		}
		StringTokenizer stk = new StringTokenizer(modeleValue, ".");
		
		if (stk.countTokens() == 2) {
			typeDocument = stk.nextToken();
			String nomModele = stk.nextToken();
			
			// trouver d'abord si le modele a ete personnalise
			String modelePersonnaliseFullPath = getModelePersonnalisePath(rootPath, new StringBuffer()
					.append(nomModele).append(".").append(m_module.getProcessorTemplateExtension(outputNameSansExtension)).toString());
			File modelePersonnalise = new File(modelePersonnaliseFullPath);
			if (modelePersonnalise.exists()) {
				return modelePersonnalise;
			}
			
			if (typeDocument.equals("typeDocument"))
				typeDocument = m_module.getParametreSysteme("document.typeDocument");
			
			String pathJspOuXsl = m_module.getProcessorTemplateDirectoryFragment(outputNameSansExtension);
			String extensionXslOuJsp = m_module.getProcessorTemplateExtension(outputNameSansExtension);
			// A processor without a template directory fragment has no standard model, so null is
			// returned instead of an exception.
			if (pathJspOuXsl != null) {
				String modeleFullPath = getModelePath(rootPath, new StringBuffer().append(nomModele)
						.append(".").append(extensionXslOuJsp).toString(), typeDocument, pathJspOuXsl);
				File modele = new File(modeleFullPath);
				// The standard model must exist; unlike the customised one, its absence is an
				// error.
				if (!modele.exists()) {
					throw new ImpressionException(new StringBuffer().append("Le fichier ")
							.append(modele.getAbsolutePath()).append(" n'existe pas.").toString());
				}
				return modele;
			} else {
				return null;
			}
		} else {
			throw new ImpressionException(new StringBuffer().append("La valeur de la clé ")
					.append(modeleValue).append(" dans le document ").append("documents.properties")
					.append(" n'est pas correctement formatée (typeDocument.modele).").toString());
		}
	}
	
	/**
	 * Cette methode retourne le repertoire dans lequel les documents produits par
	 * Logiciel seront stockes.
	 * 
	 * @param outputName
	 *            le type de document.
	 * @return le repertoire de stockage des documents.
	 * @throws ImpressionException
	 */
	public File getOutputPath(String outputName) throws ImpressionException {
		final String outputPathExtension = ".outputpath";
		String baseOutputName = outputName;
		// Example: "pv" becomes the key "pv.outputpath"; the value is a subdirectory under
		// {root}/documents.
		if (outputName.indexOf(outputPathExtension) < 0) {
			baseOutputName = new StringBuffer().append(outputName).append(outputPathExtension)
					.toString();
		}
		
		String rootPath = m_module.getParametreSysteme("directory.root");
		
		String outputValue = (String) getProperties().get(baseOutputName);
		if (outputValue == null) {
			throw new ImpressionException(new StringBuffer().append("La clé ")
					.append(baseOutputName).append(" dans le document ").append("documents.properties")
					.append(" est introuvable.").toString());
		}
		
		String outputPath = MessageFormat.format(outputPattern, new String[] {rootPath, outputValue});
		File outputDirectory = new File(outputPath);
		if (!outputDirectory.exists()) {
			// The mkdirs result is not checked, so a failed creation still returns the directory.
			outputDirectory.mkdirs();
		} else if (!outputDirectory.isDirectory()) {
			throw new ImpressionException(new StringBuffer().append("Le répertoire ")
					.append(outputPath).append(" n'existe pas.").toString());
		}
		
		return outputDirectory;
	}
	
	/**
	 * Cette methode retourne le template de nom de fichier de sortie associe avec
	 * le type de document donne en parametre.
	 * 
	 * @param outputName
	 *            le type de document.
	 * @return le nom de fichier de sortie.
	 * @throws ImpressionException
	 */
	public String getPattern(String outputName) throws ImpressionException {
		final String patternExtension = ".pattern";
		// Unlike the other lookups this reassigns the parameter, so the error message shows the
		// suffixed key.
		if (outputName.indexOf(patternExtension) < 0) {
			outputName = new StringBuffer().append(outputName).append(patternExtension).toString();
		}
		
		String patternValue = (String) getProperties().get(outputName);
		if (patternValue == null) {
			throw new ImpressionException(new StringBuffer().append("La clé ")
					.append(outputName).append(" dans le document ").append("documents.properties")
					.append(" est introuvable.").toString());
		}
		
		return patternValue;
	}
}
