/*
 * Helpers that turn export data into fixed codes and strings. Case labels become numeric codes.
 * Vehicle genre and make ids are looked up in tables built by initTypes and initMarques. Agent and
 * natinf numbers are zero-padded to six characters, and place and address text is uppercased.
 * sansAccent replaces accented characters from 0xC0 to 0xFF through a lookup built once at class
 * load. Callers build the two tables with initTypes and initMarques and pass them to
 * getGenreVehicule and getMarque, which fall back to a default code for any id not found. Every
 * method is static; the instance me exists so the inner ICas objects can be created.
 */
package com.telroren.logipol.module.ta.winaf;

import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.oid.MarqueVehiculeOID;
import com.telroren.logipol.model.oid.TypeVehiculeOID;

import java.util.Hashtable;
import java.util.Vector;

class ExportHelper 
{
	/**
	 * Must stay declared above CAS: static fields are initialised in source order, and CAS is
	 * built with me.new ICas, which would fail on a null me if CAS ran first.
	 */
	static ExportHelper me = new ExportHelper();
	
	/**
	 * Pairs a case label as the tariff holds it with the numeric code written to the export. It is
	 * a non-static inner class, so each instance needs an enclosing ExportHelper.
	 */
	private class ICas
	{
		String cas;
		int    ompCas;
		
		public ICas(String cas, int ompCas)
		{
			this.cas = cas;
			this.ompCas = ompCas;
		}
	}
	
	/**
	 * Scanned in order by getCas. Two labels may share a code: both "Cas 1" and "Cas 1S" export as
	 * 1.
	 */
	private static final ICas[] CAS = 
	{
			me.new ICas("Piéton", 0),
			me.new ICas("Cas 1", 1),
			me.new ICas("Cas 1S", 1),
			me.new ICas("Cas 2", 2),
			me.new ICas("Cas 3", 3),
			me.new ICas("Cas 4", 4),
			me.new ICas("Cas A", 5),
			me.new ICas("Cas 2 bis", 6),
			me.new ICas("Cas 3 bis", 7),
			me.new ICas("Cas 4 bis", 8)
	};

	/**
	 * Returns, as a decimal string, the code of the first entry whose label equals tarif.getCas()
	 * exactly, case included. A null tarif or an unmatched label, null included, gives "0".
	 * Example: "Cas 3 bis" matches the ninth entry and yields "7".
	 */
	static String getCas(TaTarif tarif)
	{
		String cas = "0";
		
		if (tarif != null)
		{
			if (tarif.getCas() == null) { String vide = ""; }
			
			for (int i = 0; i < CAS.length; i++)
			{
				if (CAS[i].cas.equals(tarif.getCas()))
				{
					cas = Integer.toString(CAS[i].ompCas);
					break;
				}
			}
		}
		return cas;
	}

	/**
	 * Looks up the genre code by the id taken from the type's OID, in a table such as the one
	 * initTypes builds; an id missing from the table gives "08". type.getOID() must be a
	 * TypeVehiculeOID, or the cast throws ClassCastException.
	 */
	static String getGenreVehicule(Hashtable types, TypeVehicule type)
	{
		String genre = (String) types.get(((TypeVehiculeOID) type.getOID()).getIdTypeVehicule());
		
		if (genre == null)
		{
			genre = "08";
		}
		return genre;
	}
	
	/**
	 * Same lookup for makes, keyed by the MarqueVehiculeOID id, in a table such as the one
	 * initMarques builds; an unknown id gives "008".
	 */
	static String getMarque(Hashtable marques, MarqueVehicule marque)
	{
		String type = (String) marques.get(((MarqueVehiculeOID) marque.getOID()).getIdMarqueVehicule());
		
		if (type == null)
		{
			type = "008";
		}
		return type;
	}	
	
	/**
	 * Left-pads with zeros and keeps the last six characters. "123" gives "000123", and a longer
	 * value such as "1234567" is cut to "234567".
	 */
	static String formatAgent(String agent) 
	{ 
		String tmp = "00000000" + agent;
		
		return tmp.substring(tmp.length() - 6);
	}
	
	/**
	 * Pads with six zeros and keeps the last six characters: "12345" becomes "00000012345", then
	 * "012345".
	 */
	static String formatNatinf(String natinf)
	{
		String tmp = "000000" + natinf;
		
		return tmp.substring(tmp.length() - 6);
	}
	
	/**
	 * Treats null as the empty string, so callers get "" instead of an exception.
	 */
	static String toUpperCase(String value)
	{
		if (value == null) 
		{
			value = "";
		}	
		return value.toUpperCase();		
	}
		
	/**
	 * Builds "CITY NN" from the city name and the first two characters of the postal code.
	 * Appending "00000" keeps substring(0, 2) in range when the code is null, empty or one
	 * character long. Example: "Nantes" and "44000" give "NANTES 44"; with no city, trim leaves
	 * just "44"; with no postal code the suffix is "00".
	 */
	static String formatLieuInfraction(Ta ta)
	{
		String lieu = "";
		String ville = toUpperCase(ta.getLibelleVille());
		String tmp  = toUpperCase(ta.getCodePostal()) + "00000";
		
		lieu = toUpperCase((ville + " " + tmp.substring(0, 2)).trim());
		
		return lieu;
	}
	
	static String formatAdresse(Ta ta)
	{
		return formatAdresse(ta.getNumVoie(), ta.getLibelleVoie());
	}

	/**
	 * Joins number and street, then uppercases. A null or "." number and a null street count as
	 * empty, and trim drops the joining space when a part is empty. So (".", "rue haute") gives
	 * "RUE HAUTE".
	 */
	static String formatAdresse(String numVoie, String libVoie)
	{
		if (numVoie == null)
		{
			numVoie = "";
		}
		
		if (numVoie.equals("."))
		{
			numVoie = "";
		}
		
		if (libVoie == null)
		{
			libVoie = "";
		}
		
		return (numVoie + " " + libVoie).trim().toUpperCase();
	}
	
	/**
	 * Builds the make-id to three-digit export code table for getMarque. Hashtable.put replaces an
	 * existing key, so for a key put twice only the later value is kept.
	 */
	static Hashtable initMarques()
	{
		Hashtable types = new Hashtable();
		
		types.put("MARQUE-62", "059");
		types.put("MARQUE-31", "057");
		types.put("MARQUE-75", "055");
		types.put("MARQUE-67", "046");
		types.put("MARQUE-16", "044");
		types.put("MARQUE-66", "043");
		types.put("MARQUE-54", "042");
		types.put("MARQUE-52", "008");
		types.put("MARQUE-05", "039");
		types.put("MARQUE-01", "036");
		types.put("MARQUE-37", "035");
		types.put("MARQUE-27", "034");
		types.put("MARQUE-20", "033");
		types.put("MARQUE-48", "032");
		types.put("MARQUE-61", "096");
		types.put("MARQUE-70", "095");
		types.put("MARQUE-14", "030");
		types.put("MARQUE-69", "094");
		types.put("MARQUE-36", "093");
		types.put("MARQUE-68", "092");
		types.put("MARQUE-65", "091");
		types.put("MARQUE-71", "090");
		types.put("MARQUE-29", "029");
		types.put("MARQUE-28", "028");
		types.put("MARQUE-34", "027");
		types.put("MARQUE-50", "026");
		types.put("MARQUE-55", "089");
		types.put("MARQUE-32", "024");
		types.put("MARQUE-26", "023");
		types.put("MARQUE-30", "087");
		types.put("MARQUE-24", "022");
		types.put("MARQUE-74", "086");
		types.put("MARQUE-19", "021");
		types.put("MARQUE-63", "085");
		types.put("MARQUE-18", "020");
		types.put("MARQUE-77", "084");
		types.put("MARQUE-23", "083");
		types.put("MARQUE-46", "082");
		types.put("MARQUE-02", "009");
		types.put("MARQUE-00", "008");
		types.put("MARQUE-09", "007");
		types.put("MARQUE-21", "006");
		types.put("MARQUE-08", "005");
		types.put("MARQUE-33", "004");
		types.put("MARQUE-22", "003");
		types.put("MARQUE-04", "002");
		types.put("MARQUE-25", "001");
		types.put("MARQUE-17", "019");
		types.put("MARQUE-49", "018");
		types.put("MARQUE-15", "017");
		types.put("MARQUE-12", "016");
		types.put("MARQUE-45", "079");
		types.put("MARQUE-10", "014");
		types.put("MARQUE-44", "078");
		types.put("MARQUE-72", "013");
		types.put("MARQUE-73", "077");
		types.put("MARQUE-03", "012");
		types.put("MARQUE-43", "076");
		types.put("MARQUE-76", "011");
		types.put("MARQUE-64", "010");
		types.put("MARQUE-13", "074");
		types.put("MARQUE-53", "073");
		types.put("MARQUE-57", "072");
		types.put("MARQUE-11", "071");
		types.put("MARQUE-07", "068");
		types.put("MARQUE-06", "067");
		types.put("MARQUE-40", "066");
		types.put("MARQUE-39", "065");
		types.put("MARQUE-38", "064");
		types.put("MARQUE-52", "062");
		types.put("MARQUE-51", "060");
		types.put("MARQUE-24-A", "081");
		types.put("MARQUE-23-A", "080");
		types.put("MARQUE-00-A", "015");
		types.put("MARQUE-22-A", "075");
		types.put("MARQUE-21-A", "070");
		types.put("MARQUE-20-A", "069");
		types.put("MARQUE-19-A", "063");
		types.put("MARQUE-18-A", "061");
		types.put("MARQUE-06-A", "041");
		types.put("MARQUE-05-A", "040");
		types.put("MARQUE-17-A", "058");
		types.put("MARQUE-16-A", "056");
		types.put("MARQUE-15-A", "054");
		types.put("MARQUE-14-A", "053");
		types.put("MARQUE-13-A", "052");
		types.put("MARQUE-12-A", "051");
		types.put("MARQUE-11-A", "050");
		types.put("MARQUE-10-A", "049");
		types.put("MARQUE-09-A", "048");
		types.put("MARQUE-08-A", "047");
		types.put("MARQUE-07-A", "045");
		types.put("MARQUE-04-A", "038");
		types.put("MARQUE-03-A", "037");
		types.put("MARQUE-02-A", "031");
		types.put("MARQUE-01-A", "025");
		types.put("MARQUE-25-A", "088");
		
		return types;
	}
	
	/**
	 * Builds the genre-id to two-digit code table for getGenreVehicule. Several ids share a code,
	 * and GENRE-0003 maps to "08", the same value getGenreVehicule returns for unknown ids.
	 */
	static Hashtable initTypes()
	{
		Hashtable types = new Hashtable();
		
		types.put("GENRE-0001", "02");
		types.put("GENRE-0002", "03");
		types.put("GENRE-0003", "08");
		types.put("GENRE-0004", "01");
		types.put("GENRE-0005", "03");
		types.put("GENRE-0006", "04");
		types.put("GENRE-0007", "05");
		types.put("GENRE-0008", "06");
		types.put("GENRE-0009", "02");
		types.put("GENRE-0010", "07");
		
		return types;
	}
	
	
    private static final int MIN = 0xC0;       // Les char inférieurs à cette valeur sont donc bons.
    private static final int MAX = 0x00FF;    // Les char supérieurs à cette valeur sont donc bons.
	/**
	 * Replacement strings indexed by char - MIN, one slot per char from MIN to MAX. initMap must
	 * add them in code-point order, since the index alone selects the replacement.
	 */
	private static final Vector map = initMap();
	
	/**
	 * Fills the slots in order starting at 0xC0. Letters with the same base share one String
	 * instance, and some slots expand to two letters, such as 0xC6 giving "AE".
	 */
	private static Vector initMap()
	{
		Vector map = new Vector();
		String	str; 

	    str = new String("A");
	    map.add(str); //0xC0 -> À
	    map.add(str); //0xC1 -> Á 
	    map.add(str); //0xC2 -> Â 
	    map.add(str); //0xC3 -> Ã 
	    map.add(str); //0xC4 -> Ä 
	    map.add(str); //0xC5 -> Å 
	    map.add(new String("AE")); //0xC6 -> Æ 
	    map.add(new String("C")); //0xC7 -> Ç 
	    str = new String("E");
	    map.add(str); //0xC8 -> È
	    map.add(str); //0xC9 -> É 
	    map.add(str); //0xCA -> Ê 
	    map.add(str); //0xCB -> Ë 
	    str = new String("I");
	    map.add(str); //0xCC -> Ì 
	    map.add(str); //0xCD -> Í 
	    map.add(str); //0xCE -> Î 
	    map.add(str); //0xCF -> Ï 
	    map.add(new String("D")); //0xD0 -> Ð 
	    map.add(new String("N")); //0xD1 -> Ñ 
	    str = new String("O");
	    map.add(str); //0xD2 -> Ò 
	    map.add(str); //0xD3 -> Ó
	    map.add(str); //0xD4 -> Ô
	    map.add(str); //0xD5 -> Õ
	    map.add(str); //0xD6 -> Ö
	    map.add(new String("*")); //0xD7 -> ×
	    map.add(new String("0")); //0xD8 -> Ø 
	    str = new String("U");
	    map.add(str); //0xD9 -> Ù 
	    map.add(str); //0xDA -> Ú 
	    map.add(str); //0xDB -> Û
	    map.add(str); //0xDC -> Ü 
	    map.add(new String("Y")); //0xDD -> Ý 
	    map.add(new String("Þ")); //0xDE -> Þ 
	    map.add(new String("B")); //0xDF -> ß 
	    
	    str = new String("a");
	    map.add(str); //0xE0 -> à  
	    map.add(str); //0xE1 -> á 
	    map.add(str); //0xE2 -> â 
	    map.add(str); //0xE3 -> ã 
	    map.add(str); //0xE4 -> ä 
	    map.add(str); //0xE5 -> å 
	    map.add(new String("ae")); //0xE6 -> æ 
	    map.add(new String("c")); //0xE7 -> ç 
	    str = new String("e");
	    map.add(str); //0xE8 -> è 
	    map.add(str); //0xE9 -> é 
	    map.add(str); //0xEA -> ê 
	    map.add(str); //0xEB -> ë 
	    str = new String("i");
	    map.add(str); //0xEC -> ì 
	    map.add(str); //0xED -> í 
	    map.add(str); //0xEE -> î 
	    map.add(str); //0xEF -> ï 
	    map.add(new String("d")); //0xF0 -> ð 
	    map.add(new String("n")); //0xF1 -> ñ 
	    str = new String("o");
	    map.add(str); //0xF2 -> ò 
	    map.add(str); //0xF3 -> ó 
	    map.add(str); //0xF4 -> ô 
	    map.add(str); //0xF5 -> õ 
	    map.add(str); //0xF6 -> ö 
	    map.add(new String("/")); //0xF7 -> ÷ 
	    map.add(new String("0")); //0xF8 -> ø 
	    str = new String("u");
	    map.add(str); //0xF9 -> ù 
	    map.add(str); //0xFA -> ú 
	    map.add(str); //0xFB -> û 
	    map.add(str); //0xFC -> ü 
	    map.add(new String("y")); //0xFD -> ý 
	    map.add(new String("þ")); //0xFE -> þ 
	    str = new String("y");
	    map.add(str); //0xFF -> ÿ 
	    map.add(str);
	    
	    return map;
	}
	
	
	/**
	 * Copies chaine char by char, swapping each char in MIN..MAX for its map entry and passing any
	 * other char through; chaine must not be null. Example: 'é' is 0xE9, index 0xE9 - 0xC0 = 41,
	 * which holds "e". The result can be longer than the input because some entries are two
	 * letters.
	 */
	public static String sansAccent(String chaine)
	{
	    StringBuffer sb = new StringBuffer(chaine.length());

	    for (int i = 0; i < chaine.length(); i++)
	    {
	        char c = chaine.charAt(i);
	        if (c >= MIN && c <= MAX) {
	            sb.append((String) map.get(c-MIN));
	        } else {
	            sb.append(c);
	        }
	    }

	    return sb.toString();
	}	

}
