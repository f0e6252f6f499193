/*
 * Builds the list of analysis families from the analyses XML, as callbacks driven by
 * AnalysesParser. Series, parameters and analyses are first defined with an id and stored in three
 * Hashtables; later reference elements (useParameter, serie, analyse) look them up by that id.
 * Between a start event and its end event, a current* field holds the object being built, and the
 * handle_ methods write into it, so a text element must sit inside its defining element or a
 * NullPointerException follows. start_analysesSet must arrive first, since it creates the tables
 * and the result list that every put and add uses. getResult returns the families in the order
 * their set elements appear.
 */
package com.telroren.logipol.module.statistique.xml;

import com.telroren.logipol.module.statistique.Analyse;
import com.telroren.logipol.module.statistique.AnalyseFamille;
import com.telroren.logipol.module.statistique.AnalyseParameter;
import com.telroren.logipol.module.statistique.AnalyseParameterApplication;
import com.telroren.logipol.module.statistique.Serie;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Une implémentation  de l'interface AnalysesHandler
 * appele une fonction de départ "<analysesSet"> quand l'element de départ (début)
 * de la définition d'un ensemble d'analyse est rencontre ;
 * appele une fonction de fin "</analysesSet>" quand l'element de fin quand la fin
 * d'ensemble des définitions des analyses est rencontre.
 * Toutes les autres fonctions "start_xxx" et "end_xxx"  appele pendant la lecture
 * du fichier xml sont surchargées.
 * 
 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler
 */
public class AnalysesHandlerImpl implements AnalysesHandler {

	public static final boolean DEBUG = false;

	/**
	 * La liste resultat
	 */
	private List result;

	/**
	 * Series by their id attribute, filled in end_serieDefinition and read by handle_serie.
	 */
	private Hashtable hSeries;

	/**
	 * Parameters by id, filled in start_parameter only when the element has a type attribute.
	 */
	private Hashtable hParameters;

	/**
	 * Analyses by id, filled by start_analyseDefinition and start_analyse and read by
	 * handle_analyse.
	 */
	private Hashtable hAnalyses;

	/**
	 * la serie courante
	 */
	private Serie currentSerie;

	/**
	 * The id is kept until end_serieDefinition, because the series is stored only once its element
	 * closes.
	 */
	private String idCurrentSerie;
	
	/**
	 * The parameter being defined; end_parameter resets it to null, and handle_comment tests it
	 * for null.
	 */
	private AnalyseParameter currentParameter;

	/**
	 * A new instance is created per selectClause; clause and useParameter fill it, and
	 * end_selectClause attaches it to the current series.
	 */
	private AnalyseParameterApplication currentParameterApplication;

	/**
	 * The analysis that render, labels, serie and comment write into; end_analyseDefinition leaves
	 * it set, and only end_analyse clears it.
	 */
	private Analyse currentAnalyse;

	/**
	 * The family opened by a set element; analyse references are ignored while it is null.
	 */
	private AnalyseFamille currentFamily;

	/**
	 * Set by start_analyses and never cleared here; handle_serie ignores series references until
	 * then.
	 */
	private boolean inAnalyse = false;

	/**
	 * Once a sets element starts, start_analyse stops registering analyses.
	 */
	private boolean inSet = false;
	
	/**
	 * Render attributes count only when they equal "yes" exactly (case-sensitive); an absent
	 * attribute is null and does not count.
	 */
	private String YES="yes";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_render(org.xml.sax.Attributes)
	 */
	public void handle_render(Attributes atts)  throws SAXException{
		String idLine	= atts.getValue("line");
		String idPie		= atts.getValue("pie");
		String idBar		= atts.getValue("bar");
		int typeRendu=0;
		
		if(YES.equals(idLine)) typeRendu =typeRendu+4;
		if(YES.equals(idPie)) typeRendu =typeRendu+1;
		if(YES.equals(idBar)) typeRendu =typeRendu+2;
		
		
		// This needs an enclosing analyseDefinition; otherwise currentAnalyse is null and this
		// throws.
		currentAnalyse.setTypeRendu(typeRendu);
		
		
		
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_serieDefinition()
	 */
	public void start_serieDefinition(Attributes atts) {
		idCurrentSerie = atts.getValue("id");
		String name = atts.getValue("name");
		String title = atts.getValue("title");
		// The series is only built here; end_serieDefinition stores it.
		currentSerie = new Serie(name);
		currentSerie.setTitle(title);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_serieDefinition()
	 */
	public void end_serieDefinition() {
		// A repeated id replaces the earlier series in the table; a missing id attribute is a null
		// key, which Hashtable rejects with a NullPointerException.
		hSeries.put(idCurrentSerie, currentSerie);
		currentSerie = null;
		idCurrentSerie = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_whereClause(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_whereClause(String whereClause, Attributes atts) throws SAXException {
		// This and the three handlers below write into currentSerie, so they must appear inside
		// serieDefinition, where it is non-null.
		currentSerie.setWhereClause(whereClause);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_dateField(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_dateField(String dateField, Attributes atts) throws SAXException {
		currentSerie.setChampDate(dateField);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_groupClause(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_groupClause(String groupClause, Attributes atts) throws SAXException {
		currentSerie.setGroupClause(groupClause);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_selectFields(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_selectFields(String selectFields, Attributes atts) throws SAXException {
		currentSerie.setSelectField(selectFields);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_fromClause(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_fromClause(String fromClause, Attributes atts) throws SAXException {
		currentSerie.setFromClause(fromClause);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_clause(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_clause(String clause, Attributes atts) throws SAXException {
		// This writes into the application created by the enclosing selectClause start.
		currentParameterApplication.clause = clause;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_selectClause()
	 */
	public void start_selectClause(Attributes atts) throws SAXException {
		currentParameterApplication = new AnalyseParameterApplication();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_selectClause()
	 */
	public void end_selectClause() throws SAXException {
		// The selectClause must be nested in a serieDefinition for currentSerie to exist here.
		currentSerie.addParameter(currentParameterApplication);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_useParameter(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_useParameter(String useParameter, Attributes atts) throws SAXException {
		// An unknown id, or a parameter dropped for lacking a type, leaves the application's
		// parameter unset; an empty element gives null, which Hashtable.get rejects.
		AnalyseParameter ap = (AnalyseParameter) hParameters.get(useParameter);
		if (ap != null) {
			currentParameterApplication.parameter = ap;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_analysesSet()
	 */
	public void start_analysesSet(Attributes atts) throws SAXException {
		// hParameters serves as the "already initialised" marker, so a second analysesSet reuses
		// the existing tables and result and keeps adding to them.
		if (hParameters == null) {
			result = new ArrayList();
			hSeries = new Hashtable();
			hParameters = new Hashtable();
			hAnalyses = new Hashtable();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_analysesSet()
	 */
	public void end_analysesSet() throws SAXException {
		// Rien d'underrermine à cet endroit.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_labels(org.xml.sax.Attributes)
	 */
	public void handle_labels(Attributes atts) throws SAXException {
		String xLabel = atts.getValue("x");
		String yLabel = atts.getValue("y");
		// A missing x or y attribute is passed on as null.
		currentAnalyse.setXLabel(xLabel);
		currentAnalyse.setYLabel(yLabel);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_sets()
	 */
	public void start_sets(Attributes atts) throws SAXException {
		// This flag stays true for the rest of the parse.
		inSet = true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_sets()
	 */
	public void end_sets() throws SAXException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_set(org.xml.sax.Attributes)
	 */
	public void start_set(Attributes atts) throws SAXException {
		String name = atts.getValue("name");
		currentFamily = new AnalyseFamille(name);
		// The family is added to the result as soon as its set element starts, so the result
		// follows document order, and analyses added later reach it through the same object.
		result.add(currentFamily);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_set()
	 */
	public void end_set() throws SAXException {
		// With no open family, handle_analyse ignores analyse references.
		currentFamily = null;
	}

	/**
	 * Registers an analysis the same way start_analyseDefinition does, but only while no sets
	 * element has started.
	 */
	public void start_analyse(Attributes atts) throws SAXException {
		if (!inSet) {
			String idAnalyse = atts.getValue("id");
			String name = atts.getValue("name");
			currentAnalyse = new Analyse(name);
			hAnalyses.put(idAnalyse, currentAnalyse);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_analyse(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_analyse(String idAnalyse, Attributes atts) throws SAXException {
		if (currentFamily != null) {
			// "*" adds every registered analysis in Hashtable enumeration order, which is not
			// document order; an empty element gives null, and equals on null throws.
			if (idAnalyse.equals("*")) {
				Enumeration enum_analyses = hAnalyses.elements();
				while (enum_analyses.hasMoreElements()) {
					Analyse analyse = (Analyse) enum_analyses.nextElement();
					currentFamily.addAnalyse(analyse);
				}
			} else {
				// An id with no registered analysis is skipped silently.
				Analyse analyse = (Analyse) hAnalyses.get(idAnalyse);
				if (analyse != null) {
					currentFamily.addAnalyse(analyse);
				}
			}
		}
	}

	public void end_analyse() throws SAXException {
		currentAnalyse = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_serie(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_serie(String idSerie, Attributes atts) throws SAXException {
		// An unknown series id is skipped; the series object is shared, not copied, so one series
		// can belong to several analyses.
		if (inAnalyse) {
			Serie serie = (Serie) hSeries.get(idSerie);
			if (serie != null) {
				currentAnalyse.addSerie(serie);
			}
		}
	}

	public void end_serie() throws SAXException {
		if (inAnalyse) {

		}
	}

	public void start_serie(Attributes atts) throws SAXException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_analyses()
	 */
	public void start_analyses(Attributes atts) throws SAXException {
		inAnalyse = true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_analyses()
	 */
	public void end_analyses() throws SAXException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_analyseDefinition(org.xml.sax.Attributes)
	 */
	public void start_analyseDefinition(Attributes atts) {
		String idAnalyse = atts.getValue("id");
		String name = atts.getValue("name");
		// A repeated id replaces the table entry, but families that already hold the earlier
		// analysis keep it.
		currentAnalyse = new Analyse(name);
		hAnalyses.put(idAnalyse, currentAnalyse);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_analyseDefinition()
	 */
	public void end_analyseDefinition() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_parameter(org.xml.sax.Attributes)
	 */
	public void start_parameter(Attributes atts) throws SAXException {
		String idParameter = atts.getValue("id");
		currentParameter = new AnalyseParameter();
		String type = atts.getValue("type");
		// Without a type attribute, the parameter is still current and receives key, legend and
		// comment, but useParameter can never find it.
		if (type != null) {
			currentParameter.type = type;
			hParameters.put(idParameter, currentParameter);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_key(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_key(String key, Attributes atts) throws SAXException {
		// Must be inside a parameter element; end_parameter sets currentParameter to null.
		currentParameter.key = key;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_legend(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_legend(String legend, Attributes atts) throws SAXException {
		currentParameter.legend = legend;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_value(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_value(String value, Attributes atts) throws SAXException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#start_defaultValue(org.xml.sax.Attributes)
	 */
	public void start_defaultValue(Attributes atts) throws SAXException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_defaultValue()
	 */
	public void end_defaultValue() throws SAXException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#handle_comment(java.lang.String,
	 *      org.xml.sax.Attributes)
	 */
	public void handle_comment(String comment, Attributes atts) throws SAXException {
		// The comment is written to each of the three current objects that is non-null at that
		// moment, so one comment can land on more than one of them.
		if (currentParameter!=null){
			currentParameter.comment = comment;			
		}
		if (currentSerie!=null){
			currentSerie.setCommentaire(comment);			
		}
		if (currentAnalyse!=null){
			currentAnalyse.setCommentaire(comment);			
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.module.statistique.xml.AnalysesHandler#end_parameter()
	 */
	public void end_parameter() throws SAXException {
		currentParameter = null;
	}

	/**
	 * retour la liste des familles d'analyses parsées
	 * 
	 * @return List
	 */
	public List getResult() {
		// Returns null if start_analysesSet never ran.
		return result;
	}
}
