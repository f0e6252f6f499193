package com.telroren.logipol.module.impression;

import com.telroren.logipol.core.util.IProgressMonitor;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class LocalPDFDocumentGeneratorHandler extends DefaultHandler {

	/** Type du noeud courant */
	protected String nodeType; 

	private IProgressMonitor progressMonitor;

	/** Maps des tables et des balises de remplacement */
	private Map tableMap;
	private Map tagMap;

	/** Document pdf */
	private Document pdf;
	/**les messages d'erreurs si y'en a*/
	private String sError="";
	
	private ByteArrayOutputStream byteArrays;
	/** StringBuffer accumulant le contenu textuel des noeuds texte scannés */
	private StringBuffer buffer;
	/** Pile stockant les contextes successifs */
	private Stack context;

	/** Police courante utilisée pour les textes des documents */
	private Font currentFont;
	
	/** Table courante */
	private Table currentTable;
	private com.telroren.logipol.common.setting.print.Document.Table currentTableMap;
	
	private Vector vCurrentCell;
	
	private boolean closePdf = false;
	

	public LocalPDFDocumentGeneratorHandler(){
		super();
	}
	
	public LocalPDFDocumentGeneratorHandler( Document document ){
		pdf = document;
	}
	
	public void setTagMap( Map tagMap ){
		this.tagMap = tagMap;
	}
	
	public void setTableMap( Map tableMap ){
		this.tableMap = tableMap;
	}

	public void setProgressMonitor( IProgressMonitor progressMonitor ){
		this.progressMonitor = progressMonitor;
	}

	public boolean hasErrors(){
		return !sError.equals("");
	}

	public String getErrors(){
		return "Erreur"+sError;
	}

	public void startDocument() throws SAXException {
		buffer = new StringBuffer(111);
		context = new Stack();
	}

	public void endDocument() throws SAXException {
		if ( closePdf ) {
			pdf.close();
		}
	}

	public byte[] getDocument(){
		byte[] result = null;

		try {
			byteArrays.flush();
			result = byteArrays.toByteArray();
			byteArrays.close();
		} 
		catch (IOException e) {
			sError="\n"+e.getLocalizedMessage();
		}

		return result;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		dispatch(true);
		
		context.push( new Object[] { qName, new AttributesImpl(attributes) } );
		
		if (qName == "document"){
			startDoc(attributes);
		}
		else if (qName == "paragraph"){
		}
		else if (qName == "table"){
			startTable(attributes);
		}
		else if (qName == "row"){
			startRow(attributes);
		}
		else if (qName == "xmlFragment"){
			startXMLFragment(attributes);
		}
		else if (qName == "cell"){
		}
		else{
			System.out.println( "LocalPDFDocumentGeneratorHandler.startElement()" );
			System.out.println( "  uri..........= "+uri);
			System.out.println( "  localName....= "+localName);
			System.out.println( "  qName........= "+qName );
		}
	}

	/**
	 * Accumule les données textuelles entre les éléments XML
	 */
	public final void characters(char[] ch, int start, int length) throws SAXException
	{
		buffer.append( ch, start, length );
	}

	public void endElement( String uri, String localName, String qName) throws SAXException{
		dispatch(false);
		context.pop();

		if (qName == "document"){		
		}
		else if (qName == "paragraph"){		
		}
		else if (qName == "table"){		
			endTable();
		}
		else if (qName == "row"){		
			endRow();
		}
		else if (qName == "xmlFragment"){		
			endXMLFragment();
		}
		else if (qName == "cell"){		
		}
		else{
			System.out.println( "LocalPDFDocumentGeneratorHandler.endElement()" );
			System.out.println( "  uri..........= "+uri);
			System.out.println( "  localName....= "+localName);
			System.out.println( "  qName........= "+qName );
		}
	}

	private void dispatch(boolean start) throws SAXException
	{
		// rien à traiter
		if ( start && (buffer.length() == 0) )
			return;
		
		// récupérer le dernier tag ouvert
		Object[] current = (Object[])context.peek();
		String qName = (String)current[0];
		Attributes attrs = (Attributes)current[1];		

		if ( "paragraph".equals(qName) )
		{
			if ( start )
			{
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			}
			else
			{
				handleParagraph( (buffer.length() == 0) ? null : buffer.toString(), attrs );
			}
		}
		
		if ( "cell".equals(qName) )
		{
			if ( start )
			{
				throw new IllegalStateException("Unexpected characters() event! (Missing DTD?)");
			}
			else
			{
				handleCell( (buffer.length() == 0) ? null : buffer.toString(), attrs );
			}
		}
		
		buffer.delete(0, buffer.length());
	}
	
	private void startDoc( Attributes attributes ){
		try{
			String orientation	= attributes.getValue("orientation");
			// Initialisation de la police courante, servant de base
			currentFont = new Font(2);
			currentFont.setSize(10.0f);

			if ( pdf == null ){
				// Creation du nouveau document pdf
				pdf = new Document();

				byteArrays = new ByteArrayOutputStream();

				// création d'un BufferedOutputStream
				BufferedOutputStream bos = new BufferedOutputStream(byteArrays);
				PdfWriter.getInstance(pdf, bos);
				if("paysage".equals(orientation)){
					pdf.setPageSize(PageSize.A4.rotate());
				}
				pdf.addCreator("Logipol+ V4");
				pdf.open();
				closePdf = true;
			}
			
		}
		catch (DocumentException e){
			sError="\n"+e.getLocalizedMessage();
		}
	}

	private void handleParagraph( String text, Attributes attributes ){
		try {
			TextAttributes textAttributes = new TextAttributes(attributes);
			Paragraph paragraph = extractParagraph(text, textAttributes, tagMap);
			pdf.add(paragraph);
		} 
		catch (DocumentException e) {
			sError="\n"+e.getLocalizedMessage();
		}
	}
	
	private Paragraph extractParagraph( String text, TextAttributes attrs, Map map ){
		Chunk chunk = extractChunk( text, attrs, map );
		Paragraph paragraph = new Paragraph( chunk );
		paragraph.setAlignment(attrs.align);
		return paragraph; 
	}
	
	private Chunk extractChunk( String text, TextAttributes attrs, Map map ){
		if ( text == null )
			text = "";
		
		text = replaceKeys( map, text.replaceAll("\n", " ") );
		
		Chunk chunk = new Chunk( text );
		
		if ( attrs.size == 0 && attrs.bold == null && attrs.italic == null ){
			chunk.setFont(currentFont);
		}
		else{
			Font font = new Font(currentFont);
			if ( attrs.size != 0 )
				font.setSize(attrs.size);
			if ( attrs.bold != null )
				font.setStyle(Font.BOLD);
			if ( attrs.italic != null )
				font.setStyle(Font.ITALIC);
			chunk.setFont(font);
		}
		
		
		return chunk;
	}
	
	private String replaceKeys( Map map, String text ){
		if ( map == null )
			return text;

		List keys = new ArrayList(map.keySet());
		// les clés les plus longues d'abord : $$AGENT_MATRICULE laisse $$AGENT_MATRICULE_MAIRIE
		Collections.sort(keys, new Comparator(){
			public int compare(Object o1, Object o2){
				return ((String)o2).length() - ((String)o1).length();
			}
		});

		for ( int i=0 ; i<keys.size() ; i++ ){
			String key = (String)keys.get(i);
			String value = (String)map.get(key);
			
			if ( value == null )
				value = "";

			text = text.replaceAll("\\$\\$"+key, Matcher.quoteReplacement(value) );
		}

		return text;
	}
	
	private int decodeHorizontalAlign(String val){
		if ("left".equals(val))
			return Element.ALIGN_LEFT;
		if ("center".equals(val))
			return Element.ALIGN_CENTER;
		if ("right".equals(val))
			return Element.ALIGN_RIGHT;
		if ("justify".equals(val))
			return Element.ALIGN_JUSTIFIED;
		// par défaut
		return Element.ALIGN_LEFT;
	}
	
	private void startTable( Attributes attributes ){
		try{
			int columns = this.decodeInt( attributes.getValue("columns"), 1 );
			int width = this.decodeInt( attributes.getValue("width"), 80 );
			int border = this.decodeInt( attributes.getValue("border"), 1 );
			int padding = this.decodeInt( attributes.getValue("padding"), 2 );
			String tableName = attributes.getValue("name");
			String strWidths = attributes.getValue("widths");
			int[] widths = null;
						
			if ( strWidths != null ){
				StringTokenizer st = new StringTokenizer(strWidths, ",");
				
				widths = new int[st.countTokens()];
				int width_tmp=0;
				for ( int i=0 ; i<widths.length ; i++ ){
					widths[i] = Integer.parseInt(st.nextToken());
					width_tmp=width_tmp+widths[i];
				}				
			}
			
			if ( tableName == null )
				tableName = "";
			
			if ( tableName.startsWith("$$") )
			{
				tableName = tableName.substring(2);
			}

			// base de la table
			currentTable = new Table(columns);
			currentTable.setWidth(width);
			if ( widths != null )
				currentTable.setWidths(widths);
			currentTable.setBorderWidth(border);
			currentTable.setPadding(padding);
			// lier l'objet avec la définition de la table dans le modèle, qui contient les données
			currentTableMap = (com.telroren.logipol.common.setting.print.Document.Table)tableMap.get(tableName);
		}
		catch (DocumentException e){
			sError="\n"+e.getLocalizedMessage();
		}
	}

	private void endTable(){
		try {
			pdf.add(currentTable);
		} catch (DocumentException e) {
			sError="\n"+e.getLocalizedMessage();
		}
	}
	
	private void startXMLFragment( Attributes attributes )
	{
		String tagName = attributes.getValue("tag");
		String content = (String)tagMap.get(tagName);
		
		String subContent = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+
					  "<document date=\"2008/05/29\" producer=\"logipol\" orientation=\"paysage\">"+
					  content+
					  "</document>";
		ByteArrayInputStream bais = new ByteArrayInputStream(subContent.getBytes(Charset.forName("ISO-8859-1")));
		
		// Creation d'une instance d'un parser SAX
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = null;

		/**
		 * SAXParser fonctionnne sur un flux de données (InputStream).
		 * Le parser utilise un handler qui s'occupe de relayer les événements 
		 */
		try{
			sp = spf.newSAXParser();
		}
		catch (ParserConfigurationException configEx){
			System.out.println("Error setting up the XML Parser. The parser is not properly configured. Loading aborted." ); 
		}catch (org.xml.sax.SAXException parserEx){
			System.out.println("Error setting up the XML Parser. Loading aborted." ); 
		}

		try{
			// Instancier le handler sur le même document pdf
			LocalPDFDocumentGeneratorHandler xmlDocument = new LocalPDFDocumentGeneratorHandler( pdf );
			// Definir la map de remplacement des tags
			xmlDocument.setTagMap(tagMap);
			// Definir la map de generation des tables
			xmlDocument.setTableMap(tableMap);
			xmlDocument.setProgressMonitor(progressMonitor);
			
			// Lancer le parsing 
			sp.parse( bais, xmlDocument );

			if ( xmlDocument.hasErrors() ){
				System.out.println("***** "+xmlDocument.getErrors());
			}
		}
		catch (Exception parseEx){
			System.out.println( "Unable to load the list, probably while performing SAX parsing." );
			parseEx.printStackTrace(); 
		}
	}
	
	private void endXMLFragment( )
	{
	
	}

	private void startRow( Attributes attributes ){
		// regarder si ligne de remplissage de table
		String remplir = attributes.getValue("remplir");
		
		if ( "oui".equals(remplir) )
		{
			vCurrentCell = new Vector();
		}
		else
		{
			vCurrentCell = null;
		}
	}
	
	private void endRow(){
		if ( vCurrentCell != null && currentTableMap != null )
		{
			String[] columns = currentTableMap.getColumnArray();
			String[][] tableData = currentTableMap.getDataArray();
			
			// ajouter les lignes
			for ( int row=0 ; row<tableData.length ; row++ )
			{
				HashMap map = new HashMap();
				
				// création de la map de remplacement
				for ( int col=0 ; col<columns.length ; col++ )
				{
					map.put(columns[col], tableData[row][col]);
				}
				
				// pour chaque cellule en mémoire
				for ( int cell=0 ; cell<vCurrentCell.size() ; cell++ )
				{
					try {
						CellDescription cellDesc = (CellDescription)vCurrentCell.elementAt(cell);
						currentTable.addCell(cellDesc.getCell(map));
					} 
					catch (DocumentException e) {
						sError="\n"+e.getLocalizedMessage();
					}
				}
			}
			
			vCurrentCell.clear();
			vCurrentCell = null;
		}
	}
	
	private void handleCell( String text, Attributes attributes ){
		try{
			CellDescription cellDesc = new CellDescription( text, attributes );
			
			// pas repétable : ajout en direct!
			if ( vCurrentCell == null )
			{
				currentTable.addCell(cellDesc.getCell(tagMap));
			}
			else // cellule répetable
			{
				vCurrentCell.addElement(cellDesc);
			}
		}
		catch (DocumentException e){
			sError="\n"+e.getLocalizedMessage();
		}
	}
	
	private int decodeInt(String val){
		return decodeInt( val, 0 );
	}
	
	private int decodeInt(String val, int nullValue){
		int ret=0;
		if(val==null)
			val=Integer.toString(nullValue);
		if(val.equals(""))
			val=Integer.toString(nullValue);
		ret=Integer.parseInt(val);
		return ret;
	}
	
	private class TextAttributes{
		int align;
		String bold;
		String italic;
		int size;
		
		public TextAttributes( Attributes attributes ){
			decode(attributes);
		}
		
		void decode(Attributes attributes){
			align	= decodeHorizontalAlign(attributes.getValue("align"));
			bold 	= attributes.getValue("bold");
			italic 	= attributes.getValue("italic");
			size 	= decodeInt(attributes.getValue("size"));
		}
	}
	
	private class CellAttributes{
		int gray;
		int width=0;
		
		public CellAttributes( Attributes attributes ){
			decode(attributes);
		}
		
		void decode(Attributes attributes){
			gray	 		= decodeInt(attributes.getValue("gray"));
			width		 	= decodeInt(attributes.getValue("width"));
		}
	}
	
	private class CellDescription
	{
		private int iRowspan;
		private int iColspan;
		
		private CellAttributes cellAttributes;
		private TextAttributes textAttributes;
		
		private String data;
		
		public CellDescription( String data, Attributes attributes )
		{
			textAttributes	=	new TextAttributes(attributes);
			cellAttributes	=	new CellAttributes(attributes);
			
			this.data	= data;
			
			iColspan = decodeInt(attributes.getValue("colspan"));
			iRowspan = decodeInt(attributes.getValue("rowspan"));
		}
		
		Cell getCell( Map map ) throws BadElementException{
			// contenu de la cellule
			Chunk chunk = extractChunk(data, textAttributes, map);
			
			// création de la cellule
			Cell cell = new Cell(chunk);
			if ( iColspan != 0 ) cell.setColspan(iColspan);
			if ( iRowspan != 0 ) cell.setRowspan(iRowspan);
			if ( cellAttributes.gray != 0 ) cell.setGrayFill(((float)cellAttributes.gray)/100f);
			cell.setHorizontalAlignment(textAttributes.align);
			cell.setVerticalAlignment(Element.ALIGN_TOP);
			cell.setUseBorderPadding(true);
			cell.setShowTruncation("---");
			
			return cell;
		}
	}
}
