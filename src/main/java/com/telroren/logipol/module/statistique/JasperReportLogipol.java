/*
 * Describes one .jrxml report. The constructor stores the given file, name and comment, then
 * parses the report XML at once. logipol.* properties among the root's direct children override
 * the name and comment and set the target database and the client flag. Parameters not marked
 * isForPrompting false are gathered as JasperPrompt entries. isForDatabase lets JasperReports keep
 * only the reports meant for its database.
 */
package com.telroren.logipol.module.statistique;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JasperReportLogipol {
	private String nom = "??";
	private String commentaire = "";
	private File rapport;
	private List prompt;
	/**
	 * Null when the report has no logipol.database property, which makes isForDatabase accept any
	 * database.
	 */
	private String database;
	/**
	 * True by default, so reports without logipol.telroren, or that failed to parse, count as
	 * client reports.
	 */
	private boolean client = true;
	
	public JasperReportLogipol(File fichier, String nom, String commentaire){
		this.nom = nom;
		this.commentaire = commentaire;
		rapport = fichier;
		prompt = new ArrayList();
		
		// Parsing runs inside the constructor, so name and comment reflect the file's properties
		// once construction returns.
		getInfos();
	}
	
	private void getInfos(){
		Document document = null;
		NodeList nListe = null;
		NamedNodeMap attributs;
		
		try {
				//Pas de chargement d'entités ni de DTD externes
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setExpandEntityReferences(false);
				document = factory.newDocumentBuilder().parse(rapport);
				
				// Only direct children of the root element are examined; nested property or
				// parameter elements are not read.
				nListe = document.getDocumentElement().getChildNodes();

				Element elmt = null;
				for(int i=0;i<nListe.getLength();i++){
					if(nListe.item(i).getNodeType()==Node.ELEMENT_NODE){
						if(((Element)nListe.item(i)).getTagName().equalsIgnoreCase("property")){
	        		elmt = (Element)nListe.item(i);
							String nomProperty = "";
							String valeur="";
							attributs=elmt.getAttributes();
							// Attribute names are compared ignoring case; a property without a
							// name attribute keeps an empty name and matches none of the keys
							// below.
							for(int j=0;j<attributs.getLength();j++){
								if(attributs.item(j).getNodeName().equalsIgnoreCase("value"))
									valeur = attributs.item(j).getNodeValue();
								if(attributs.item(j).getNodeName().equalsIgnoreCase("name"))
									nomProperty = attributs.item(j).getNodeValue();									
							}
							if(nomProperty.equalsIgnoreCase("logipol.nom"))
								this.nom = valeur;
							if(nomProperty.equalsIgnoreCase("logipol.description"))
								this.commentaire = valeur;
							if(nomProperty.equalsIgnoreCase("logipol.database"))
								this.database = valeur;
							// A report is marked as non-client only when logipol.telroren is exactly
							// "true".
							if(nomProperty.equalsIgnoreCase("logipol.telroren"))
								this.client = !"true".equals(valeur);
						}
						else if(((Element)nListe.item(i)).getTagName().equalsIgnoreCase("parameter")){
	        		elmt = (Element)nListe.item(i);
							String type="";
							String nomPrompt = "";
							// isForPrompting defaults to true, so a parameter is prompted unless
							// the attribute says false in any letter case.
							String prompting = "true";
							attributs=elmt.getAttributes();
							
							for(int j=0;j<attributs.getLength();j++){
								if(attributs.item(j).getNodeName().equalsIgnoreCase("class"))
									type = attributs.item(j).getNodeValue();
								if(attributs.item(j).getNodeName().equalsIgnoreCase("name"))
									nomPrompt = attributs.item(j).getNodeValue();
								if(attributs.item(j).getNodeName().equalsIgnoreCase("isForPrompting"))
									prompting = attributs.item(j).getNodeValue();
							}
							
							if(!prompting.equalsIgnoreCase("false")){
								System.out.println(new StringBuffer().append("  -- Prompting ").append(nomPrompt).append(" avec ").append(type).toString());
								prompt.add(new JasperPrompt(nomPrompt, type));
							}
						}
					}
				}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String toString(){
		return nom;
	}
	
	public File getFile(){
		return rapport;
	}
	
	public String getCommentaire(){
		return commentaire;
	}
	
	public boolean isClient(){
		return client;
	}
	
	/**
	 * Substring match on the stored value: with logipol.database 'MySQL,Oracle',
	 * isForDatabase("Oracle") finds it at index 6 and returns true.
	 */
	public boolean isForDatabase(String database){
		if(this.database==null)
			return true;
		return this.database.lastIndexOf(database)!=-1;
	}
	
	/**
	 * Name and Java class of one prompted report parameter, taken from its name and class
	 * attributes.
	 */
	public class JasperPrompt{
		private String nom;
		private String classe;
		
		public JasperPrompt(String nom, String classe){
			this.nom = nom;
			this.classe = classe;
		}
		
		public String getNom(){
			return nom;
		}
		
		public String getClasse(){
			return classe;
		}
	}
}
