/*
 * Describes one statistical analysis: a title, an ordered list of series, axis labels, a comment,
 * a chart-output bitmask and an analysis type. Series are added with addSerie and later picked by
 * position. getSqlForSerie turns one series into a count query. It chooses a grouping expression
 * from the period kind and the database dialect, then appends the from clause, the date filter,
 * the series condition and any parameter clauses. It ends with group by and order by on that same
 * expression.
 */
package com.telroren.logipol.module.statistique;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class Analyse {
	/**
	 * Output flags are separate bits, so one int can enable several charts;
	 * setTypeRendu(PIE_CHART|LINE_CHART), value 5, makes isPieChart and isLineChart true and
	 * isBarChart false.
	 */
	public static final int PIE_CHART		= 1<<0;
	public static final int BAR_CHART		= 1<<1;
	public static final int LINE_CHART		= 1<<2;
	
	public static final int LISTE			= 1<<0;
	
	/**
	 * getSqlForSerie adds the period grouping and date filter only when type equals this value;
	 * any other type keeps the series' own select field and where clause.
	 */
	public static final int TEMPORELLE		= 100;
	
	private String title;

	/**
	 * Series are addressed by their position in this list, since getSerie and getSqlForSerie take
	 * an index.
	 */
	private List lSeries;

	private String xLabel = "X";
	private String yLabel = "Y";
	private String commentaire = "";

	/**
	 * 0x7 sets all three chart bits, so a new analysis reports pie, bar and line output as
	 * enabled.
	 */
	private int sortie = 0x7;
	private int type = TEMPORELLE;
	private TimeParameters timeParameters;
	
	public Analyse(String title) {
		this.title = title;
		
		this.lSeries = new ArrayList();
	}

	//LABELS
	public String getXLabel() {
		return xLabel;
	}
	public void setXLabel(String label) {
		this.xLabel = label;
	}
	public String getYLabel() {
		return yLabel;
	}
	public void setYLabel(String label) {
		this.yLabel = label;
	}
	
	public void setCommentaire(String commentaire){
		this.commentaire = commentaire;
	}
	public String getCommentaire(){
		return this.commentaire;
	}
	
	//UTILITY
	public String toString(){
		return title;
	}
	
	//LECTURE
	public String getTitle(){
		return title;
	}
	
	//SERIES
	public void addSerie(Serie serie){
		lSeries.add(serie);
	}
	
	/**
	 * Returns the list held by this analysis itself, so changes made through it alter this
	 * analysis.
	 */
	public List getSeries(){
		return lSeries;
	}
	
	//TYPE
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return type;
	}

	//TYPE RENDU
	public void setTypeRendu(int type){
		this.sortie = type;
	}
	public boolean isPieChart(){
		return (sortie&PIE_CHART)==PIE_CHART;
	}
	
	public boolean isLineChart(){
		return (sortie&LINE_CHART)==LINE_CHART;
	}
	
	public boolean isBarChart(){
		return (sortie&BAR_CHART)==BAR_CHART;
	}
	
	/**
	 * Creates default parameters on first access; after setTimeParameters(null) the next call
	 * creates a fresh instance, so the result is never null.
	 */
	public TimeParameters getTimeParameters() {
		if(timeParameters==null)
			timeParameters = new TimeParameters();
		return timeParameters;
	}
	
	public void setTimeParameters(TimeParameters parameters) {
		timeParameters = parameters;
	}
	
	//typeBase : 1 = syntaxe MySQL, 0 = syntaxe Access, 4 = syntaxe SQL Server, autre = syntaxe Oracle
	public String getSqlForSerie(int table, int typeBase, boolean appliquerParametre, AnalyseParameter parametres){
		// Formats dateDebut and dateFin as yyyy-MM-dd inside the JDBC date escape {d '...'} used
		// by the week-based filter.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); 
		
		String strSelect = "";
		String sql = "";
		// ArrayList.get throws IndexOutOfBoundsException when table is not a valid position in the
		// series list.
		Serie serie = getSerie(table);

		strSelect = serie.getSelectField();
		
		// In temporal mode the series' select field is replaced by a period label; parametres must
		// then be non-null, because its type is read here.
		if(type==TEMPORELLE){
			// A year period groups by zero-padded month number, so a date in March yields '03' in
			// every dialect.
			if(parametres.type.equals("annee")){
				if(typeBase==1){
					strSelect = new StringBuffer()
						.append("date_format(")
						.append(serie.getChampDate())
						.append(",'%m')").toString(); 	
				}
				else if(typeBase==0){
					strSelect = new StringBuffer()
						.append("right('0'&month(")
						.append(serie.getChampDate())
						.append("),2)").toString();
				}
				else if(typeBase==4){
					strSelect = new StringBuffer()
						.append("right('0'+CAST(month(")
						.append(serie.getChampDate())
						.append(") AS varchar(2)),2)").toString();
				}
				else{
					strSelect = new StringBuffer()
						.append("TO_CHAR(")
						.append(serie.getChampDate()).append(",'MM')").toString();
				}
			}
			else{
				// Other periods group by a week and year label built per dialect; MySQL and Oracle
				// print week then year, while Access and SQL Server print year then week.
				if(typeBase==1){
					strSelect = new StringBuffer()
						.append("date_format(")
						.append(serie.getChampDate())
						.append(",'%v/%x')").toString();
				}
				else if(typeBase==0){
					strSelect = new StringBuffer()
						.append("datepart('yyyy',")
						.append(serie.getChampDate()).append(")")
						.append("&'/'")
						.append("&right('0'&datepart('ww',")
						.append(serie.getChampDate()).append("),2)").toString();
				}
				else if(typeBase==4){
					strSelect = new StringBuffer()
						.append("convert(varchar(4),datepart(yy,")
						.append(serie.getChampDate()).append("))")
						.append("+'/'")
						.append("+right('0'+convert(varchar(2),datepart(ww,")
						.append(serie.getChampDate()).append(")),2)").toString();
				}
				else{
					strSelect = new StringBuffer()
						.append("TO_CHAR(")
						.append(serie.getChampDate()).append(",'ww/yyyy')").toString();
				}
			}
		}
		
		// Each result row holds the number of matching records, followed by the grouping label.
		sql = new StringBuffer()
			.append("select count(*)")
			.append(",").append(strSelect).toString();
		
		sql = new StringBuffer().append(sql).append(" from ").append(serie.getFromClause()).toString();
			
		// Temporal queries always get a where clause: either the year equals the literal
		// '$$ANNEE', which this method leaves unreplaced, or the date lies strictly between
		// dateDebut and dateFin, both bounds excluded.
		if(type==TEMPORELLE){
			sql = new StringBuffer().append(sql).append(" where ").toString();

			if(parametres.type.equals("annee")){
				if(typeBase==1 || typeBase==4 || typeBase==0)
					sql = new StringBuffer().append(sql).append("year(").append(serie.getChampDate()).append(")").toString();
				else
					sql = new StringBuffer().append(sql).append("TO_CHAR(").append(serie.getChampDate()).append(",'YYYY')").toString();
				sql = new StringBuffer().append(sql).append("='$$ANNEE'").toString();
			}
			else
				sql = new StringBuffer().append(sql).append(serie.getChampDate())
							.append(">{d '").append(format.format(parametres.dateDebut)).append("'} and ")
							.append(serie.getChampDate())
							.append("<{d '").append(format.format(parametres.dateFin)).append("'}").toString();

			// The series' own condition is joined with and, after the date filter.
			if(serie.getWhereClause()!=null)
				sql = new StringBuffer().append(sql).append(" and ").append(serie.getWhereClause()).toString();
			
		}
		else if(serie.getWhereClause()!=null){
			sql = new StringBuffer().append(sql).append(" where ").append(serie.getWhereClause()).toString();
		}
		
		
		// Each parameter clause is appended with " and ", or with " where " when the query has no
		// where clause yet.
		boolean bWhere = type==TEMPORELLE || serie.getWhereClause()!=null;
		Enumeration eParams = serie.getParameters().elements();
		while(eParams.hasMoreElements()){
			AnalyseParameterApplication application = (AnalyseParameterApplication)eParams.nextElement();
			// A parameter clause is added when it is active and its parameter has values, or for
			// every parameter when appliquerParametre is true.
			if((application.active && application.parameter.values!=null) || appliquerParametre){
  			sql = new StringBuffer().append(sql).append(bWhere ? " and " : " where ").append(application.clause).toString();
				bWhere = true;
			}
		}
		
		// Grouping and ordering reuse the select expression, so the query returns one count per
		// label, sorted by that label.
		if(strSelect!=null){
			sql = new StringBuffer().append(sql).append(" group by ").append(strSelect).toString();
			sql = new StringBuffer().append(sql).append(" order by ").append(strSelect).toString();
		}
		// Year period on MySQL, date field d, from clause T, no series condition, no parameter
		// applied: select count(*),date_format(d,'%m') from T where year(d)='$$ANNEE' group by
		// date_format(d,'%m') order by date_format(d,'%m').
		return sql;
	}

	public Serie getSerie(int id) {
		return (Serie)lSeries.get(id);
	}
}
