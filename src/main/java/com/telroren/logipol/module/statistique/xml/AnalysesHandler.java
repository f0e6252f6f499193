package com.telroren.logipol.module.statistique.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Callbacks from AnalysesParser. start_/end_ methods fire on element boundaries with attributes;
 * handle_ methods receive an element's text content, null when it is empty, when that element
 * closes.
 */
public interface AnalysesHandler {
	/*
	 * Handlers for the events
	 */

	/*
	 * for the element [defaultValue]
	 */
	public abstract void handle_value(String value, Attributes atts) throws SAXException;

	/**
	 * Only fired when the element opens, with its attributes.
	 */
	public abstract void start_defaultValue(Attributes atts) throws SAXException;

	public abstract void end_defaultValue() throws SAXException;

	/*
	 * for the element [clause]
	 */
	public abstract void handle_clause(String clause, Attributes atts) throws SAXException;

	/*
	 * for the element [render]
	 */
	public abstract void handle_render(Attributes atts) throws SAXException;

	/*
	 * for the element [whereClause]
	 */
	public abstract void handle_whereClause(String whereClause, Attributes atts) throws SAXException;

	/*
	 * for the element [serie]
	 */
	public abstract void handle_serie(String serie, Attributes atts) throws SAXException;

	/*
	 * for the element [dateField]
	 */
	public abstract void handle_dateField(String dateField, Attributes atts) throws SAXException;

	/*
	 * for the element [analysesSet]
	 */
	public abstract void start_analysesSet(Attributes atts) throws SAXException;

	/**
	 * Fired after all nested end and handle callbacks of the element.
	 */
	public abstract void end_analysesSet() throws SAXException;

	/*
	 * for the element [comment]
	 */
	public abstract void handle_comment(String comment, Attributes atts) throws SAXException;

	/*
	 * for the element [labels]
	 */
	public abstract void handle_labels(Attributes atts) throws SAXException;

	/*
	 * for the element [groupClause]
	 */
	public abstract void handle_groupClause(String groupClause, Attributes atts) throws SAXException;

	/*
	 * for the element [analyseDefinition]
	 */
	public abstract void start_analyseDefinition(Attributes atts) throws SAXException;

	/**
	 * Text elements nested inside analyseDefinition have already been delivered by the time this
	 * is called.
	 */
	public abstract void end_analyseDefinition() throws SAXException;

	/*
	 * for the element [key]
	 */
	public abstract void handle_key(String key, Attributes atts) throws SAXException;

	/*
	 * for the element [analyses]
	 */
	public abstract void start_analyses(Attributes atts) throws SAXException;

	/**
	 * Fired on the closing tag.
	 */
	public abstract void end_analyses() throws SAXException;

	/*
	 * for the element [legend]
	 */
	public abstract void handle_legend(String legend, Attributes atts) throws SAXException;

	/*
	 * for the element [selectClause]
	 */
	public abstract void start_selectClause(Attributes atts) throws SAXException;

	/**
	 * handle_clause and handle_useParameter for the nested elements arrive before this call.
	 */
	public abstract void end_selectClause() throws SAXException;

	/*
	 * for the element [fromClause]
	 */
	public abstract void handle_fromClause(String fromClause, Attributes atts) throws SAXException;

	/*
	 * for the element [sets]
	 */
	public abstract void start_sets(Attributes atts) throws SAXException;

	/**
	 * Fired on the closing tag.
	 */
	public abstract void end_sets() throws SAXException;

	/*
	 * for the element [serieDefinition]
	 */
	public abstract void start_serieDefinition(Attributes atts) throws SAXException;

	/**
	 * All nested clause text of the series has been delivered before this call.
	 */
	public abstract void end_serieDefinition() throws SAXException;

	/*
	 * for the element [set]
	 */
	public abstract void start_set(Attributes atts) throws SAXException;

	/**
	 * Fired on the closing tag.
	 */
	public abstract void end_set() throws SAXException;

	/*
	 * for the element [useParameter]
	 */
	public abstract void handle_useParameter(String useParameter, Attributes atts) throws SAXException;

	/*
	 * for the element [analyse]
	 */
	public abstract void handle_analyse(String analyse, Attributes atts) throws SAXException;

	/*
	 * for the element [parameter]
	 */
	public abstract void start_parameter(Attributes atts) throws SAXException;

	/**
	 * key, legend and comment text of the parameter arrive before this call.
	 */
	public abstract void end_parameter() throws SAXException;

	/*
	 * for the element [selectFields]
	 */
	public abstract void handle_selectFields(String selectFields, Attributes atts) throws SAXException;

}
