/*
 * Named group of analyses kept in insertion order; toString gives the name, and getAnalyses
 * returns the group's own list.
 */
package com.telroren.logipol.module.statistique;

import java.util.ArrayList;
import java.util.List;

public class AnalyseFamille {
	private String m_nom;
	private List m_analyse;
	
	public AnalyseFamille(String nom){
		m_nom = nom;
		m_analyse = new ArrayList();
	}
	
	public void addAnalyse(Analyse analyse){
		m_analyse.add(analyse);
	}
	
	public List getAnalyses(){
		return m_analyse;
	}
	
	public String toString(){
		return m_nom;
	}
}
