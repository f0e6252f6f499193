package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.IProgressMonitor;

import java.io.File;
import java.io.IOException;

/**
 * Cette interface est la classe de base des objets servant a la creation des
 * documents.
 * 
 */
public interface DocumentGenerator {
	
	/**
	 * Cette methode genere un document au format cible specifique.
	 * 
	 * @param document
	 *            le document a generer.
	 * @param progressMonitor
	 *            le moniteur de progression.
	 */
	public void generate(Document document, IProgressMonitor progressMonitor) throws ImpressionException;  
	
	/**
	 * Cette methode enregistre le document dans le fichier file donne.
	 * 
	 * @param file
	 *            un objet qui representera ce fichier.
	 */
	public void save(File file) throws IOException;
	
	/**
	 * Cette methode ouvre le document nouvellement genere dans l'application
	 * associee avec son type. Cette methode ne verifie pas si le document a ete
	 * precablement genere.
	 */
	public void open() throws IOException;
	
	/**
	 * Cette methode ouvre le fichier file dans l'application associee avec son
	 * type.
	 * 
	 * @param file
	 *            le fichier a ouvrir.
	 */
	public void open(File file) throws IOException;
	
	/**
	 * Cette methode positionne le mot de passe pour proteger le document genere.
	 * 
	 * @param password
	 *            le mot de passe
	 */
	public void setPassword(String password);
}
