/*
 * Fills a Word 2003 XML model file and writes the result to an output file. processFile parses the
 * model into the shared document field, then edits it in a fixed order: it expands table template
 * rows with data rows, substitutes word tags inside text runs, swaps image tags for embedded
 * pictures, and optionally sets document protection. Finally it serializes the tree as indented
 * UTF-8 XML. All node-creating helpers use document, so they only work once processFile has parsed
 * the model, and keyData numbers the pictures inserted during one run.
 */
package com.telroren.logipol.module.impression.util.wordProcessor;

import com.telroren.util.Base64Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Model file, word list, tables, images and protection settings all come from GenericProcessor
 * fields that this class only reads.
 */
public class WordXML extends GenericProcessor{

  /**
   * Set by processFile; createBr, createNode and the picture builder create their elements through
   * it, so it must be non-null first.
   */
  private Document document = null;
  /**
   * Starts at the current time in seconds and is post-incremented for each picture, so pictures in
   * one run get distinct ids: starting at 1000, the first two are telroren1000 and telroren1001.
   */
  private long keyData;

  /**
   * Product 2 maps to "doc"; any other value maps to "xml".
   */
  protected String getExtentionSupported(int product){
    if ( product == 2 )
      return "doc";
    return "xml";
  }

  /**
   * A null result means the model passed Tools.checkWordXMLFile; otherwise the message names the
   * rejected file.
   */
  protected String check(){
    String message=null;

    if ( !Tools.checkWordXMLFile(m_modelFile)){
      message="Model file "+m_modelFile.getName()+" is not an Word 2003 file.";
    }
    return message;
  }

  protected void processFile(File out) throws IOException, WordProcessorException{
    // Reset on every call, so picture ids restart from the current second on each run.
    keyData = System.currentTimeMillis()/1000;

    // Runs before any parsing or substitution, so the word, table and image lists are ready when
    // the tree is walked.
    prepareProcessFile();

    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    // Namespace awareness keeps prefixed names such as w:tbl intact for the getNodeName
    // comparisons below.
    factory.setValidating(false);
    factory.setNamespaceAware(true);
    // If the parser rejects these features, the stack trace is printed and parsing continues with
    // the parser's defaults.
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (ParserConfigurationException pce) {
      pce.printStackTrace();
    }

    // Parse failures are printed rather than rethrown. The check after this block turns a
    // still-null document into an IOException.
    try {
      DocumentBuilder builder = factory.newDocumentBuilder();
      FileInputStream fis = new FileInputStream(m_modelFile);
      document = builder.parse(fis);
      fis.close();
    }
    catch (SAXParseException spe) {
      System.out.println("\n** Parsing error" + ", line "  + spe.getLineNumber() +  ", uri " + spe.getSystemId());
      System.out.println(" " + spe.getMessage());
      // When a SAXException wraps another exception, the wrapped one's trace is printed because it
      // is the actual cause.
      Exception x = spe;
      if (spe.getException() != null)
        x = spe.getException();
      x.printStackTrace();
    }
    catch (SAXException sxe) {
      Exception x = sxe;
      if (sxe.getException() != null)
        x = sxe.getException();
      x.printStackTrace();
    }
    catch (ParserConfigurationException pce) {
      pce.printStackTrace();
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
    }
    if ( document == null )
      throw new IOException("Model file "+m_modelFile.getName()+" could not be read.");

    // Each table gets its own full walk of the tree, starting from the document's top-level
    // children.
    NodeList nl = document.getChildNodes();
    for ( int i=0; i<nl.getLength(); i++){
      Node item = nl.item(i);
      for ( int j=0 ; j<m_vTables.size(); j++)
        analyseNode(item,(Table)m_vTables.elementAt(j));
    }

    // Tables are expanded before the words are substituted. Otherwise a word whose key equals a
    // column header would be replaced in the template row before the row is recognised and cloned.
    for ( int i=0; i<nl.getLength(); i++)
      remplaceBalise( nl.item(i), m_vWords);


    // Each image walks the whole tree separately, and remplaceImage hands every paragraph to the
    // picture builder.
    for ( int i=0; i<m_vImages.size(); i++)  
      for ( int j=0; j<nl.getLength(); j++)
        remplaceImage( nl.item(j), (Image)m_vImages.elementAt(i));

    // Protection is touched only when a password is set. setReadOnly then adds or removes it
    // according to bReadOnlyOutput.
    if ( passwordProtection != null)
      setReadOnly();

    //Print a new document
    try {
      DOMSource source = new DOMSource(document);
      FileOutputStream fos = new FileOutputStream(out);
      OutputStreamWriter ows;
      ows = new OutputStreamWriter(fos, "UTF-8");
      StreamResult result = new StreamResult(ows);
      // A transformer with no stylesheet copies the tree as-is; INDENT only adds whitespace.
      // Transformer errors are printed and not rethrown, so the caller gets no exception.
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.transform(source, result);  
      ows.flush();
      ows.close();

    } 
    catch (TransformerConfigurationException e) {
      System.out.println("TransformerConfigurationException: "+e);
    }
    catch (TransformerException e) {
      System.out.println("TransformerException: "+e);
    }
  }

  /**
   * Depth-first search for w:tbl elements. The search does not descend into a table itself,
   * because traiteTable walks that table's rows.
   */
  private void analyseNode(Node item, Table table){
    if ( item.getNodeName().equals("w:tbl"))
      traiteTable(item, table);
    else{
      NodeList nl = item.getChildNodes();
      for ( int i=0; i<nl.getLength(); i++)
        analyseNode(nl.item(i),table);
    }
  }

  /**
   * The second w:tr of a table is treated as the template row. With headers {name, qty} and 3 data
   * rows, that row is removed and 3 filled clones are appended at the end of the table, after any
   * rows that followed the template. Rows before it and non-row children are still searched for
   * nested tables. Rows after it are not searched.
   */
  private void traiteTable(Node item,GenericProcessor.Table table){
    int numLigne=0;
    NodeList nl = item.getChildNodes();
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      if ( item2.getNodeName().equals("w:tr")  ){
        // the second row holds the template tags repeated for each data row
        if ( ++numLigne == 2) {
          // Gathers the tag-prefixed tokens found in the template row's cells.
          List ligne = analyseLigne(item2);

          boolean bTrouve=false;
          for ( int j=0; j<ligne.size(); j++){
            String tag = (String)ligne.get(j);
            for ( int k=0 ; k<table.header.length; k++)
              if ( tag.equals(getTag(table.header[k])))
                bTrouve=true;
          }

          // The row counts as a template only if at least one of its tokens equals the tag of some
          // header. Otherwise it is searched as an ordinary row.
          if ( bTrouve ){
            Node ligneOld = item2;
            Node node = ligneOld.getParentNode();
            node.removeChild(ligneOld);
            // The list is cleared for each data row, but each row gets new Text objects, so clones
            // never share key/phrase pairs.
            Vector v = new Vector(table.header.length);

            for ( int j=0; j<table.data.length; j++){
              v.clear();
              for ( int k=0 ; k<table.header.length; k++){
                GenericProcessor.Text text = new GenericProcessor.Text();
                text.key=table.header[k];
                text.phrase=table.data[j][k];
                v.addElement(text);
              }
              // Deep clone of the detached template, so every data row starts from the unfilled
              // tags.
              Node ligneNew = ligneOld.cloneNode(true);
              remplaceBalise( ligneNew , v);
              node.appendChild(ligneNew);
            }
            return;
          }
          analyseNode( item2 , table);
          return;
        }
      }
      analyseNode( item2 , table);
    }
  }

  /**
   * Stops at each w:r run and hands it to traiteParagraphe; runs themselves are not searched
   * further here.
   */
  private void remplaceBalise(Node item,List v){
    NodeList nl = item.getChildNodes();
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      if ( item2.getNodeName().equals("w:r")  )
        traiteParagraphe( item2 , v);
      else
        remplaceBalise( item2 , v);
    }
  }

  /**
   * Each w:t text gets every key substituted in list order. The words and the table headers come
   * sorted longest key first (prepareProcessFile), so a key that begins a longer key leaves it.
   */
  private void traiteParagraphe(Node item,List v){
    // The loop walks the live child list, so nodes inserted before item2 also shift the positions
    // it visits.
    NodeList nl = item.getChildNodes();
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      if ( item2.getNodeName().equals("w:t")){
        // Only the last text node under the w:t is read, since getText overwrites rather than
        // concatenates.
        String s=getText(item2,v);
        // Keys are substituted only when the text contains the tag prefix, which skips all regex
        // work for plain text.
        if ( s.indexOf(getTag(""))!=-1){
          for  ( int j=0; j<v.size() ; j++ ){
            GenericProcessor.Text text=(GenericProcessor.Text)v.get(j);
            if ( text.phrase==null)
              text.phrase="";

            // quoteReplacement keeps a phrase literal: the phrase "$5" replaces the tag as the two
            // characters $5 and is not read as a group reference.
            s=s.replaceAll("\\$\\$"+text.key,java.util.regex.Matcher.quoteReplacement(text.phrase));
          }
        }

        int k;
        // Each piece before a newline becomes a cloned w:t inserted before the original, followed
        // by a w:br. For example, "a\nb" gives w:t "a", w:br, then the original w:t holding "b".
        for (  k=s.indexOf("\n"); k != -1; k=s.indexOf("\n")){
          String s2=s.substring(0,k);
          s=s.substring(k+1);
          Node node = item2.cloneNode(true);
          setText(node,s2);
          item.insertBefore(node, item2);
          item.insertBefore(createBr(), item2);
        }
        setText(item2,s);
      }
      else
        traiteParagraphe(item2,v);
    }
  }

  /**
   * Returns the value of the last text node met depth-first. A nested w:p is sent to
   * traiteParagraphe and does not change the result.
   */
  private String getText(Node item,List v){
    NodeList nl = item.getChildNodes();
    String s="";
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      if ( item2.getNodeName().equals("#text"))
        s = item2.getNodeValue();
      else{
        if (  item2.getNodeName().equals("w:p"))
          traiteParagraphe( item2, v);
        else
          s = getText( item2 , v);
      }
    }
    return s;
  }

  /**
   * Writes s into every text node below item. For a w:t with a single text node, that is one
   * replacement.
   */
  private void setText(Node item,String s){
    NodeList nl = item.getChildNodes();
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      if ( item2.getNodeName().equals("#text"))
        item2.setNodeValue(s);
      else
        setText(item2,s);
    }
  }

  /**
   * Hands each w:p to the picture builder and does not search inside it here; getText walks any
   * paragraphs nested in it.
   */
  private void remplaceImage(Node item, GenericProcessor.Image image){
    NodeList nl = item.getChildNodes();
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      if (  item2.getNodeName().equals("w:p"))
        traiteParagraphe( item2, image);
      else
        remplaceImage( item2, image);
    }
  }

  private void traiteParagraphe(Node item, GenericProcessor.Image image){
    String s = getText( item, image);
    // Text from all runs is concatenated, so a tag split over several runs is still found.
    if ( s.indexOf(getTag(image.key))!=-1){
      Element pict = document.createElement("w:pict");
      String id="telroren"+keyData++;

      Element binData = document.createElement("w:binData");
      binData.setAttribute("w:name","wordml://"+id);
      // The file is read twice, once for the embedded data and once below for its pixel size.
      String data = Base64Helper.encodeFromFile(image.image.getAbsolutePath());
      binData.appendChild( document.createTextNode(data));

      ImageIcon icon = new ImageIcon(image.image.getAbsolutePath());
      java.awt.Image img = icon.getImage();
      int height= img.getHeight(null);
      int width = img.getWidth(null);
      img.flush();

      Element shape = document.createElement("v:shape");
      shape.setAttribute("id",id+"_shp");
      shape.setAttribute("type","#_x0000_t75");
      // Width and height go into the style without units.
      shape.setAttribute("style","width:"+width+";height:"+height);

      Element imagedata = document.createElement("v:imagedata");
      imagedata.setAttribute("src","wordml://"+id);
      imagedata.setAttribute("o:title",image.key);

      pict.appendChild(binData);
      pict.appendChild(shape);
      shape.appendChild(imagedata);

      replaceImage(item, pict);
    }  
  }

  /**
   * The picture element takes the place of the first w:t node under the paragraph that holds the
   * tag prefix.
   */
  private void replaceImage(Node item, Node image){
    NodeList nl = item.getChildNodes();
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      // Once the picture is inserted it has a parent, so later matching w:t nodes are left alone.
      // Any other text in the replaced w:t is dropped with it.
      if ( item2.getNodeName().equals("w:t") && image.getParentNode() == null
          && item2.getTextContent().indexOf(getTag("")) != -1)
        item.replaceChild(image,item2);
      else
        replaceImage(item2,image);
    }
  }

  /**
   * Unlike the list version, this one concatenates trimmed text, so runs "Hello " and "World" give
   * "HelloWorld". A nested w:p is processed as its own paragraph and adds nothing to the result.
   */
  private String getText(Node item, GenericProcessor.Image image){
    NodeList nl = item.getChildNodes();
    String s="";
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      if ( item2.getNodeName().equals("#text"))
        s+=item2.getNodeValue().trim();
      else{
        if (  item2.getNodeName().equals("w:p"))
          traiteParagraphe( item2, image);
        else
          s+=getText( item2, image);
      }
    }
    return s;
  }

  /**
   * Splits each w:tc cell's text on whitespace and keeps only the tokens that start with the tag
   * prefix, so a label such as "Total:" is ignored.
   */
  private List analyseLigne(Node item){
    ArrayList ligne = new ArrayList(10);
    NodeList nl = item.getChildNodes();
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      if ( item2.getNodeName().equals("w:tc")  ){
        String s=getCelluleText(item2);
        StringTokenizer st = new StringTokenizer(s);
        while ( st.hasMoreTokens() ){
          String tag =st.nextToken().trim();
          if (  tag.startsWith(getTag("")) )
            ligne.add(tag);
        }
      }
    }
    return ligne;
  }

  /**
   * The text-wrapping break placed between lines split from one text.
   */
  private Element createBr(){
    Element br = document.createElement("w:br");
    br.setAttribute("w:type","text-wrapping");
    return br;
  }

  /**
   * Its id is the one each v:shape refers to through its type attribute.
   */
  private Element createShapetype(){
    Element e = document.createElement("v:shapetype");
    e.setAttribute("id","_x0000_t75");
    e.setAttribute("coordsize","21600,21600");
    e.setAttribute("o:spt","75");
    e.setAttribute("o:preferrelative","t");
    e.setAttribute("path","m@4@5l@4@11@9@11@9@5xe");
    e.setAttribute("filled","f");
    e.setAttribute("stroked","f");
    e.appendChild(createNode("v:stroke","joinstyle","miter"));
    e.appendChild(createFormula());
    e.appendChild(createNode("v:path","o:extrusionok","f"));
    e.appendChild(createNode("o:lock","v:ext","edit"));
    return e;
  }

  private Element createFormula(){
    Element v = document.createElement("v:formulas");
    v.appendChild(createNode("v:f","eqn","if lineDrawn pixelLineWidth 0"));
    v.appendChild(createNode("v:f","eqn","sum @0 1 0"));
    v.appendChild(createNode("v:f","eqn","sum 0 0 @1"));
    v.appendChild(createNode("v:f","eqn","prod @2 1 2"));
    v.appendChild(createNode("v:f","eqn","prod @3 21600 pixelWidth"));
    v.appendChild(createNode("v:f","eqn","prod @3 21600 pixelHeight"));
    v.appendChild(createNode("v:f","eqn","sum @0 0 1"));
    v.appendChild(createNode("v:f","eqn","prod @6 1 2"));
    v.appendChild(createNode("v:f","eqn","prod @7 21600 pixelWidth"));
    v.appendChild(createNode("v:f","eqn","sum @8 21600 0"));
    v.appendChild(createNode("v:f","eqn","prod @7 21600 pixelHeight"));
    v.appendChild(createNode("v:f","eqn","sum @10 21600 0"));
    return v;
  }

  /**
   * Creates an element carrying exactly one attribute.
   */
  private Element createNode(String tag,String param,String value){
    Element e = document.createElement(tag);
    e.setAttribute(param,value);
    return e;
  }

  private String getCelluleText(Node item){
    NodeList nl = item.getChildNodes();
    String s="";
    for ( int i=0; i<nl.getLength(); i++){
      Node item2 = nl.item(i);
      // The trailing space keeps tokens from adjacent text nodes from merging, so "x" and "y" give
      // "x y ".
      if ( item2.getNodeName().equals("#text"))
        s += item2.getNodeValue()+" ";
      else
        s+=getCelluleText(item2);
    }
    return s;
  }

  /**
   * Applies to every w:docPr in the document; if there is none, nothing is added.
   */
  private void setReadOnly(){
    NodeList nl = document.getElementsByTagName("w:docPr");

    for ( int i=0; i<nl.getLength(); i++){
      Node docPr = nl.item(i);
      NodeList nl2 = docPr.getChildNodes();
      // If several w:documentProtection children exist, the last one is kept and edited.
      Node depi = null;
      for ( int j=0; j<nl2.getLength(); j++){
        Node depi2 = nl2.item(j);
        if ( depi2.getNodeName().equals("w:documentProtection"))
          depi=depi2;
      }

      // The password string is stored as given, without passing through encode.
      if ( bReadOnlyOutput ){
        if ( depi == null ){
          depi=document.createElement("w:documentProtection");
          docPr.appendChild(depi);
        }

        ((Element)depi).setAttribute("w:edit","read-only");
        ((Element)depi).setAttribute("w:enforcement","on");
        ((Element)depi).setAttribute("w:unprotectPassword",passwordProtection);
      }
      else{
        // Removal happens only when read-only output is off. The caller reaches this point only
        // when a password is set.
        if ( depi != null )
          docPr.removeChild(depi);
      }
    }
  }

  /**
   * MD5 of the string's bytes in the platform default charset, returned as lowercase hex with two
   * digits per byte.
   */
  private String encode(String s){

    byte[] input = s.getBytes();
    byte[] digestResult = null;
    String algorithm = "MD5";
    try {
      MessageDigest md = MessageDigest.getInstance( algorithm );
      digestResult = md.digest( input );
    }
    catch ( NoSuchAlgorithmException nsae ){
      throw new Error( "no " + algorithm + " support in this VM" );
    }

    StringBuffer sb = new StringBuffer();

    for ( int i=0; i<digestResult.length; i++ )
    {
      // Negative bytes come back sign-extended: -128 gives "ffffff80", of which only "80" is kept.
      // The value 10 gives "a", which is padded to "0a".
      String hex = Integer.toHexString( digestResult[i] );
      if ( hex.length() == 1 )
      {
        sb.append( "0" );
        sb.append( hex.charAt(hex.length() -1) );
      }
      else
        sb.append(hex.substring(hex.length()-2));
    }

    return sb.toString();
  }


  /**
   * Inner class that keeps its own box arrays. doCipher reseeds them on every call, so no state
   * carries over from earlier calls.
   */
  public class RC4CipherEntity{

    /**
     * Indices are always taken modulo 255, so entries 0 to 254 are the only ones seeded or read.
     */
    int[] cipherBox = new int[256];
    int[] cipherKeyArray = new int[256];

    /**
     * The action name is trimmed and compared case-insensitively. Any other action, and any
     * exception such as a null argument, yields "".
     */
    public String doEncryption( String password, String dowhat ){
      String cipher = "";
      byte b;
      String hexstring = "";
      String key = "a";

      try{
        // Because each call reseeds with the same fixed key, enciphering an enciphered string
        // gives back the original text.
        if( dowhat.trim().equalsIgnoreCase("Encipher")){
          cipher = this.doCipher( key , password );
          return cipher;
        }
        if( dowhat.trim().equalsIgnoreCase("HexDump")){
          for(int x=1; x<password.length(); x++) {
            char c = password.charAt(x);
            b = (byte)c;
            // Two hex digits of the char's low byte: 'A' (65) gives 0x141, and dropping the first
            // digit leaves "41". A "<br>" follows every position that is a multiple of 26.
            hexstring = hexstring + Integer.toString((b & 0xff) + 0x100, 16).substring(1);
            if(x%26==0) hexstring = hexstring + "<br>";
          }
          return hexstring;
        }
      }
      catch (Exception e){
        System.out.println("Exception Thrown = "+e.toString());
        e.printStackTrace();
      }
      return "";
    }

    /**
     * Each step swaps two box entries and XORs the next data char with the box value they select.
     * Chars above 255 keep their high bits.
     */
    private String doCipher(String key, String data) {
      int x = 0;
      int y = 0;
      int i = 0;
      int k;
      int sbyi,sbyj;
      String cipher = "";

      doRC4MatrixSeed(key);
      for (int l = 0; l < data.length(); l++){
        i = (i+1) % 255;
        y = (y + cipherBox[i]) % 255;

        sbyi = cipherBox[i];
        sbyj = cipherBox[y];
        cipherBox[i] =  sbyj;
        cipherBox[y] =  sbyi;

        // The selecting index is the sum of the two swapped values, reduced modulo 255.
        k = cipherBox[(cipherBox[i] + cipherBox[y]) % 255];
        int v1 = (k ^ (int)(data.charAt(l)));
        cipher = cipher + (char)v1;
      }
      return cipher;
    }

    /**
     * Fills 255 key slots by cycling through the key and permutes an identity box 0 to 254 with
     * it.
     */
    private void doRC4MatrixSeed(String key){
      int y=0;
      int x=0;
      int s=0;
      char t;
      // An empty key makes x % masterkey divide by zero and throw ArithmeticException.
      int masterkey = key.length();

      for (x = 0;x<255;x++){
        t = key.charAt(x%masterkey);     // Grab the Cipherkey
        cipherKeyArray[x] = t;           // and fill it into the key array
        cipherBox[x] = x;                // cipherbox starts with values 0-254
      }
      // This second pass depends on the identity fill above having finished.
      for (x=0;x<255;x++) {
        y = (y + cipherBox[x] + cipherKeyArray[x]) % 255;
        s = cipherBox[x];
        cipherBox[x] =  cipherBox[y];
        cipherBox[y] =  s;           // swap values
      }
    }
  }

}
