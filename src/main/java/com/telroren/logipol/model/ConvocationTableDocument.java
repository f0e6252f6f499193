/*
 * Keeps the list of documents attached to a convocation, one entry per document key, each with a
 * checked flag and a free-text label. A fixed table maps each key to a description tag, a check
 * tag and a display label. The constructors rebuild that table into a static field, and the static
 * getBalise lookups read it. Built from a ConvocationAvis, the list is parsed from the avis XML
 * with a SAX handler and then padded with an empty entry for every key the XML lacked; with no XML
 * it gets one empty entry per key. getXml writes the list back to XML, keeping only the entries in
 * use.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.model.helper.ConvocationHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ConvocationTableDocument {

	/**
	 * Maps a key string to its DocumentKey. It is static, so every instance and the static lookups
	 * share the table most recently built by a constructor.
	 */
	private static Hashtable docKeys;  

	/**
	 * Document entries in table order; parsing XML replaces the whole list.
	 */
	private List documents ;
	
	/**
	 * Fills the key table and starts with an empty document list; no default entries are added
	 * here, unlike in the avis constructor.
	 */
	public ConvocationTableDocument() {
		docKeys = new Hashtable();
		docKeys.put( "key1" , new DocumentKey( "key1", "PERMIS_CONDUIRE", "DOC_PERMIS", "Permis de conduire" ));
		docKeys.put( "key2" , new DocumentKey( "key2", "ASSURANCE_VEHICULE", "DOC_AV", "Assurance Véhicule" )); 
		docKeys.put( "key3" , new DocumentKey( "key3", "CERTIFICAT_IMMATRICULATION", "DOC_CI", "Certificat immatriculation" ));
		docKeys.put( "key5" , new DocumentKey( "key5", "CARNET_CIRCULATION", "DOC_CC", "Carnet de circulation" ));
		docKeys.put( "key6" , new DocumentKey( "key6", "LIVRET_CIRCULATION", "DOC_LC", "Livret de circulation" ));
		docKeys.put( "key7" , new DocumentKey( "key7", "PERMIS_CHASSE", "DOC_CHASSE", "Permis de chasse" ));
		docKeys.put( "key8" , new DocumentKey( "key8", "VALIDATION_PERMIS_CHASSE", "DOC_VP", "Validation permis de chasse" ));
		docKeys.put( "key9" , new DocumentKey( "key9", "CARTE_PECHE", "DOC_CP", "Carte de pêche" ));
		docKeys.put( "key10", new DocumentKey( "key10", "CARTE_SEJOUR", "DOC_CS", "Carte de séjour" )); 
		docKeys.put( "key11", new DocumentKey( "key11", "CARTE_TRAVAIL", "DOC_CT" , "Carte de travail")); 
		docKeys.put( "key12", new DocumentKey( "key12", "PASSPORT", "DOC_PS", "Passeport" )); 
		docKeys.put( "key13", new DocumentKey( "key13", "CARTE_VRP", "DOC_CV", "Carte de VRP" ));
		docKeys.put( "key14", new DocumentKey( "key14", "FICHE_SALAIRE", "DOC_FP", "Fiche de paye" )); 
		docKeys.put( "key15", new DocumentKey( "key15", "CERTIFICAT_MEDICAL" , "DOC_CM", "Certificat médical")); 
		docKeys.put( "key16", new DocumentKey( "key16", "INSCRIPTION_REGISTRE_COMMERCE", "DOC_IR", "Registre du commerce" )); 
		docKeys.put( "key17", new DocumentKey( "key17", "AUTRES_DOCUMENTS", "DOC_AD", "Autres documents"  ));
		docKeys.put( "key18", new DocumentKey( "key18", "CERTIFICAT_NATIONALITE", "DOC_CNF" , "Certificat de nationalité Française" ));
		docKeys.put( "key19", new DocumentKey( "key19", "JUSTIFICATIF_DOMICILE", "DOC_JUSD" , "Justificatif de domicile" ));
		docKeys.put( "key20", new DocumentKey( "key20", "CARTE_IDENTITE", "DOC_CNI", "CNI" ));
		docKeys.put( "key21", new DocumentKey( "key21", "LIVRET_FAMILLE", "DOC_LFAM", "Livret de famille" ));
		docKeys.put( "key22", new DocumentKey( "key22", "ACTE_NAISSANCE", "DOC_AN", "Extrait d\u0092acte de naissance"  ));	
		// These three entries use the three-argument DocumentKey, so their label is their
		// description tag.
		docKeys.put( "_tel.key_", new DocumentKey( "_tel.key_", "TELEPHONE_CONV", "DOC_TV" ));
		docKeys.put( "_pm.key_", new DocumentKey( "_pm.key_", "ADRESSE_POLICE", "DOC_PR" ));
		docKeys.put( "_immatriculation_", new DocumentKey( "_immatriculation_", "IMMATRICULATION", "DOC_P1" ));
		documents = new ArrayList();
	}

	
	public ConvocationTableDocument(ConvocationAvis avis) {
		
		docKeys = new Hashtable();
		docKeys.put( "key1" , new DocumentKey( "key1", "PERMIS_CONDUIRE", "DOC_PERMIS", "Permis de conduire" ));
		docKeys.put( "key2" , new DocumentKey( "key2", "ASSURANCE_VEHICULE", "DOC_AV", "Assurance Véhicule" )); 
		docKeys.put( "key3" , new DocumentKey( "key3", "CERTIFICAT_IMMATRICULATION", "DOC_CI", "Certificat immatriculation" ));
		docKeys.put( "key5" , new DocumentKey( "key5", "CARNET_CIRCULATION", "DOC_CC", "Carnet de circulation" ));
		docKeys.put( "key6" , new DocumentKey( "key6", "LIVRET_CIRCULATION", "DOC_LC", "Livret de circulation" ));
		docKeys.put( "key7" , new DocumentKey( "key7", "PERMIS_CHASSE", "DOC_CHASSE", "Permis de chasse" ));
		docKeys.put( "key8" , new DocumentKey( "key8", "VALIDATION_PERMIS_CHASSE", "DOC_VP", "Validation permis de chasse" ));
		docKeys.put( "key9" , new DocumentKey( "key9", "CARTE_PECHE", "DOC_CP", "Carte de pêche" ));
		docKeys.put( "key10", new DocumentKey( "key10", "CARTE_SEJOUR", "DOC_CS", "Carte de séjour" )); 
		docKeys.put( "key11", new DocumentKey( "key11", "CARTE_TRAVAIL", "DOC_CT" , "Carte de travail")); 
		docKeys.put( "key12", new DocumentKey( "key12", "PASSPORT", "DOC_PS", "Passeport" )); 
		docKeys.put( "key13", new DocumentKey( "key13", "CARTE_VRP", "DOC_CV", "Carte de VRP" ));
		docKeys.put( "key14", new DocumentKey( "key14", "FICHE_SALAIRE", "DOC_FP", "Fiche de paye" )); 
		docKeys.put( "key15", new DocumentKey( "key15", "CERTIFICAT_MEDICAL" , "DOC_CM", "Certificat médical")); 
		docKeys.put( "key16", new DocumentKey( "key16", "INSCRIPTION_REGISTRE_COMMERCE", "DOC_IR", "Registre du commerce" )); 
		docKeys.put( "key17", new DocumentKey( "key17", "AUTRES_DOCUMENTS", "DOC_AD", "Autres documents"  ));
		docKeys.put( "key18", new DocumentKey( "key18", "CERTIFICAT_NATIONALITE", "DOC_CNF" , "Certificat de nationalité Française" ));
		docKeys.put( "key19", new DocumentKey( "key19", "JUSTIFICATIF_DOMICILE", "DOC_JUSD" , "Justificatif de domicile" ));
		docKeys.put( "key20", new DocumentKey( "key20", "CARTE_IDENTITE", "DOC_CNI", "CNI" ));
		docKeys.put( "key21", new DocumentKey( "key21", "LIVRET_FAMILLE", "DOC_LFAM", "Livret de famille" ));
		docKeys.put( "key22", new DocumentKey( "key22", "ACTE_NAISSANCE", "DOC_AN", "Extrait d\u0092acte de naissance"  ));
		docKeys.put( "_tel.key_", new DocumentKey( "_tel.key_", "TELEPHONE_CONV", "DOC_TV" ));
		docKeys.put( "_pm.key_", new DocumentKey( "_pm.key_", "ADRESSE_POLICE", "DOC_PR" ));
		docKeys.put( "_immatriculation_", new DocumentKey( "_immatriculation_", "IMMATRICULATION", "DOC_P1" ));
		documents = new ArrayList();

		// A null avis and an avis with no data both lead to a fresh table.
		String xml = null ;
		if(avis != null)
			xml = avis.getDonnees();
		if( xml != null ) {
			// Parsing replaces the list first; completeTable must run after it, or keys absent
			// from the XML would have no entry.
			readFrom(xml);
			completeTable();
		} else {
			nouvelleTable();
		}
	}

	/**
	 * Appends an unchecked, data-less entry for each registered key not already in the list,
	 * comparing by key with a linear scan per key. Entries already present, including duplicates
	 * or unknown keys from the XML, are kept untouched. New entries follow Hashtable enumeration
	 * order, which is not the insertion order above.
	 */
	private void completeTable() {
		Enumeration enumeration = docKeys.elements() ;
		while (enumeration.hasMoreElements()) {
			DocumentKey docKey = (DocumentKey)enumeration.nextElement();
			boolean trouve = false ;
			for (int i=0; i<documents.size() && !trouve; i++) {
				if(((Document)documents.get(i)).getKey().equals(docKey.getKey()))
					trouve = true;
			}
			if(!trouve)
				addDocument(docKey.getKey(), false, null);
		}
	}

	/**
	 * Adds one unchecked, empty entry per registered key, in Hashtable enumeration order.
	 */
	private void nouvelleTable() {
		Enumeration enumeration = docKeys.elements() ;
		while (enumeration.hasMoreElements()) {
			DocumentKey docKey = (DocumentKey)enumeration.nextElement();
			addDocument(docKey.getKey(), false, null);
		}
	}
	
	private void readFrom(String xml) {
		// wrap the String in an InputSource
		StringReader is = new StringReader(xml);
		readFrom(new InputSource(is));
	}
	
	/**
	 * Parses with DOCTYPE declarations refused. On success the list becomes the handler's list; on
	 * any caught parse or configuration error the stack trace is printed and the current list is
	 * left as it was.
	 */
	public void readFrom(InputSource is) {

		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// no DOCTYPE, so no external entities
			spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			SAXParser sp = spf.newSAXParser();
			ConvocationHandler handler = new ConvocationHandler();
			sp.parse(is, handler);

			ConvocationTableDocument doctmp = handler.getDocuments();
			this.documents = doctmp.getDocuments() ;

		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends without checking for an existing entry with the same key.
	 */
	public void addDocument( String key, boolean checked, String data ) {
		Document document = new Document();
		document.setKey(key);
		document.setChecked(checked);
		document.setData(data);
		documents.add(document);
	}


	/**
	 * Returns the live list, so changes made by callers alter this table.
	 */
	public List getDocuments() {
		return documents ;
	}

	/**
	 * Serializes only entries that are checked or have non-empty data, as document elements with
	 * checked, libelle and dockey attributes. An entry with neither is left out, so reading the
	 * XML back restores it only through completeTable.
	 */
	public String getXml() {

		StringBuffer xmlBuf = new StringBuffer();
		xmlBuf.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		xmlBuf.append("<convocationTableDocument>");
		for( int i=0; i < documents.size(); i++) {
			Document document = (Document)documents.get(i);
			String data = document.getData();
			// Empty and null data are treated alike: an unchecked entry with data "" is skipped,
			// and a checked entry with null data writes libelle="".
			if("".equals(data) )
				data = null;
			if( document.isChecked() || data != null ) {
				if(data == null) {
					data = "";
				}
				// The ampersand must be escaped first, otherwise the entities added below would
				// have their own & escaped again; for example a"<b becomes a&quot;&lt;b.
				data = data.replaceAll("&", "&amp;");
				data = data.replaceAll("\\\"", "&quot;");
				data = data.replaceAll("<", "&lt;");
				data = data.replaceAll(">", "&gt;");
				
				xmlBuf.append("<document");
				xmlBuf.append(" checked=\"" + document.isChecked()+ "\"");
				xmlBuf.append(" libelle=\"" + data + "\"");
				xmlBuf.append(" dockey=\"" + document.getKey() + "\" />");
			}
		}
		xmlBuf.append("</convocationTableDocument>");
		return xmlBuf.toString() ;
	}

	/**
	 * Looks up the check tag in the shared key table. An unknown key yields a marker built from
	 * the key; for example "key4" gives COCHE_??_key4, since key4 is not registered.
	 */
	static public String getBaliseCoche( String key ) {
		DocumentKey docKey = (DocumentKey)docKeys.get( key );
		if( docKey != null )
			return docKey.baliseCoche ;
		return "COCHE_??_" + key;
	}

	/**
	 * Same lookup for the description tag, with a DESC_??_ marker for unknown keys.
	 */
	static public String getBaliseDescription( String key ) {
		DocumentKey docKey = (DocumentKey)docKeys.get( key );
		if( docKey != null )
			return docKey.baliseDescription ;
		return "DESC_??_" + key;
	}

	/**
	 * Same lookup for the display label, with a LIB_??_ marker for unknown keys.
	 */
	static public String getBaliseLibelle( String key ) {
		DocumentKey docKey = (DocumentKey)docKeys.get( key );
		if( docKey != null )
			return docKey.libelle ;
		return "LIB_??_" + key;
	}

	/**
	 * Holds the static data for one document key: its description tag, check tag and display
	 * label.
	 */
	private class DocumentKey {
		String key ;
		String baliseDescription ;
		String baliseCoche ;
		String libelle ;
		
		/**
		 * Without a label, the description tag doubles as the label; for example _tel.key_ gets
		 * TELEPHONE_CONV.
		 */
		DocumentKey( String key, String baliseDescription, String baliseCoche ) {
			init( key, baliseDescription, baliseCoche, baliseDescription ) ;
		}
		
		DocumentKey( String key, String baliseDescription, String baliseCoche, String libelle ) {
			init( key, baliseDescription, baliseCoche, libelle ) ;
		}
		
		private void init( String key, String baliseDescription, String baliseCoche, String libelle ) {
			this.key = key ;
			this.baliseDescription = baliseDescription ;
			this.baliseCoche = baliseCoche ;
			this.libelle = libelle;
		}

		public String getKey() {
			return key;
		}
		
	}
	
	/**
	 * One entry of the table: a key, a free-text label stored as data, and whether the box is
	 * checked.
	 */
	public static class Document {
		String key ;
		String data ;
		boolean checked ;
		
		public void setKey( String key ) {
			this.key = key ;
		}
		public String getKey() {
			return key;
		}
		public void setData(String data) {
			this.data = data;
		}
		public String getData() {
			return data;
		}
		public void setChecked(boolean b) {
			this.checked = b;
		}
		public boolean isChecked() {
			return checked ;
		}
		/**
		 * Applies the same inclusion rule as getXml: the entry is checked, or its data is neither
		 * null nor empty.
		 */
		public boolean isUse() {
			return checked || (data != null && !"".equals(data));
		}
	}

}
