package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.IOUtil;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HTMLDocumentGenerator implements DocumentGenerator{

	private IFormatter m_tagFormatter = DefaultTagFormatter.getInstance();
	
	StringBuffer	contents;
	File			file;

	protected String formatTag(String tag)
	{
		return m_tagFormatter.format(tag);
	}
	
	protected String formatValue(String value, Document.Hints hints)
	{
		if ( (hints != null) && (hints.getType() == Document.TYPE_NUMBER) )
		{
			value = StringUtil.replaceAll(value, " ", "&nbsp;");
		}
		
		return value;
	}

 	public void generate(Document document, IProgressMonitor monitor) throws ImpressionException {
 		try
		{ 			
 			String templatePath = document.getTemplatePath();
 			if ( templatePath == null )
 			{
 				throw new ImpressionException("Modèle de document non défini");
 			}
 			
 			File template = new File(templatePath);
			if( !template.exists())
			{
				throw new ImpressionException("Modèle de document "+templatePath+" introuvable");
			}
			
			Map<String, String> tags = document.getTagReplaceMap();
			Map<String, Document.Table> tables = document.getTables();
			int nbOperationToDo = tags.size() + tables.size();
			Collection<Document.Table> extractedTables = tables.values();
			
			monitor.beginTask("Generation", nbOperationToDo + 1);
			monitor.subTask("Chargement du modèle");
			
			contents = IOUtil.getContents(template);
			monitor.worked(1);
			
	        // les clés les plus longues d'abord
	        List<String> keys = new ArrayList<String>(tags.keySet());
	        Collections.sort(keys, new Comparator()
	        {
	            public int compare(Object o1, Object o2)
	            {
	                String s1 = (String)o1;
	                String s2 = (String)o2;
	                return -( s1.length() - s2.length());
	            }
	        });

			// remplace les clés simples par leur valeur
			for ( int i=0; i<keys.size() ; i++)
			{
				String key = keys.get(i);
				String value = tags.get(key);
				monitor.subTask("balise " + key);
				
				Document.Hints hints = document.getTagHint(key);
				
				StringUtil.replaceAll(contents, formatTag(key), formatValue(value, hints), true);
				monitor.worked(1);
			}
			
			// remplace les tables
			for (Iterator iterator = extractedTables.iterator(); iterator.hasNext();) {
				Document.Table table = (Document.Table) iterator.next();
				
				String tableName = table.getName();
				monitor.subTask("table " + tableName);
				handleTable(contents, table);
				monitor.worked(1);
			}
		}
		catch (FileNotFoundException e)
		{
			throw new ImpressionException("Modèle de document introuvable : " + e.getMessage());
		}
 		catch (ImpressionException e)
 		{
 			throw e;
 		}
 		catch (IOException e)
 		{
 			throw new ImpressionException("Erreur de lecture du modèle : " + e.getMessage());
		}
 		
	}
	
	private void handleTable(StringBuffer buffer, Document.Table table){
		String tableName = table.getName();
		String beginTable = beginTableTag(tableName);
		
		// recherche table dans document
		int beginTableIdx = buffer.indexOf(beginTable);
		if ( beginTableIdx == -1 )
			return;
		
		// recherche tag ligne de répétition
		int rowStartIdx = beginTableIdx + beginTable.length();
		String endTable = endTableTag(tableName);
		int rowEndIdx = buffer.indexOf(endTable, rowStartIdx);
		// pas de tag de fin 
		if ( rowEndIdx == -1 )
			return;

		// texte de la ligne de répétition
		String rowText = buffer.substring(rowStartIdx, rowEndIdx);
		
		// les résultats
		StringBuffer result = new StringBuffer();
		final String tableColumns[] = table.getColumnArray();
		String tableData[][] = table.getDataArray();
		Document.Hints[] hints = table.getColumnHints();
		
		// les colonnes les plus longues d'abord, comme les clés simples
		Integer[] columns = new Integer[tableColumns.length];
		for ( int col=0 ; col<columns.length ; col++ ) columns[col] = col;
		Arrays.sort(columns, new Comparator<Integer>(){
			public int compare(Integer c1, Integer c2){
				return tableColumns[c2].length() - tableColumns[c1].length();
			}
		});
		
		for ( int row=0 ; row<tableData.length ; row++ ){
			StringBuffer lineBuffer = new StringBuffer(rowText);
			
			for ( int i=0 ; i<columns.length ; i++ ){
				int col = columns[i];
				String data = tableData[row][col];
				StringUtil.replaceAll(lineBuffer, formatTag(tableColumns[col]), formatValue(data, hints != null ? hints[col] : null), true);
			}
			
			result.append(lineBuffer);
		}
		
		// remplacer le buffer de la ligne
		buffer.replace(rowStartIdx, rowEndIdx, result.toString());
	}
	
	
	private String beginTableTag(String tableName){
		return "<!-- "+formatTag(tableName)+":BEG -->";
	}
	
	private String endTableTag(String tableName){
		return "<!-- "+formatTag(tableName)+":END -->";
	}
	

	public void open() throws IOException {
		open(file);
	}
	
	public void open( File file ) throws IOException {
		String path = file.getAbsolutePath();
		Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + path);
	}

	public void save(File file) throws IOException {
		if ( !file.exists() ) {
			file.createNewFile();
		}
		
		IOUtil.setContents(file, contents.toString());
		this.file = file;
	}
	
	public void setPassword(String password) {
	}

}
