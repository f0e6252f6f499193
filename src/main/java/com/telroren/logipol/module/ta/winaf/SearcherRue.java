package com.telroren.logipol.module.ta.winaf;

import com.telroren.logipol.model.Rue;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Un rechercheur de rue. <BR>Permet à partir d'un nom de rue d'avoir l'objet
 * Rue logipol correspondant:<BR>1) Si l'adresse contient une entrée de la liste
 * de remplacement, la remplace<BR>2) Normalise les caractères spéciaux<BR>3)
 * Remplace certaines abréviations comme "St" => "Saint"<BR>4) Recherche d'un
 * libellé exact <BR>5) Recherche d'un mot exact, sans article <BR>6)
 * Recherche d'un mot qui contient... <BR>7) Recherche d'un mot qui sonne
 * comme... <BR>8) Compte le nombre de succes <BR>9) Fourni une liste des rues
 * non trouvées
 */
public class SearcherRue
{
	// liste de mot que l'on va remplacer par ""
	private static final String[] MOTS =
	{
		"rue",
		"avenue",
		"boulevard",
		"chemin",
		"allees",
		"allee",
		"quai",
		"lieu-dit",
		"impasse",
		"clos",
		"hameau",
		"cite",
		"place",
		"parking",
		"general",
		"colonel",
		"angle",
		"voie",
		"bis",
		"ter",
		"quater",
		"face",
		"les",
		"le",
		"la",
		"l'",
		"l ",
		"des",
		"du",
		"de",
		"d'",
		" d ",
		"#",
		"-",
		"/",
		"s ",
		"\\."
	};

	// liste de mot que l'on va remplacer
	private static final String[][] SUBSTITUTION =
	{
		{"st","Saint"},
		{"pk","Parking"},
		{"J-B",""},
		{"av","Avenue"},
		{"ave","Avenue"},
		{"bld","Boulevard"},
		{"bl","Boulevard"},
		{"bd","Boulevard"},
		{"sortie",""},
		{"sq","square"}
	};

	// liste de mot que l'on va remplacer si il le trouve dans l'adresse d'origine
	private static String[][] SEARCH_REPLACE_LIST;

	// notre liste de Rue
	private List listRueLogipol;

	private Collator collator;

	// la rue par defaut
	private Rue rueParDefaut;

	// compteurs 
	private int nbDemande = 0;
	private int succes = 0;

	// stockage des demandes non encore trouvés
	TreeSet listDemandeNonAbouties;

	/**
	 * Constructeur 
	 * Construit la liste de remplacement à partir du fichier listeRemplacement.txt
	 */
	public SearcherRue(File f)
	{
		// PRIMARY strength makes the collator ignore accents and case, so normalized keys compare
		// equal regardless of residual diacritics or capitals.
		collator = Collator.getInstance(Locale.FRENCH);
		collator.setStrength(Collator.PRIMARY);

		listDemandeNonAbouties = new TreeSet();

		try
		{
			File remplacementFile = new File(f.getCanonicalFile() + "/listeRemplacement.txt");
			RandomAccessFile raf = new RandomAccessFile(remplacementFile, "r");
			String line;

			// daabord nous contons les lignes utiles
			Vector temp = new Vector();				
			while ((line = raf.readLine()) != null)
			{
				line = line.trim();

				// Blank lines and lines starting with # are comments in the replacement file.
				if ((line.startsWith("#") == false) && (line.equals("") == false))
				{
					temp.addElement(line);
				}
			}
			raf.close();

			String[][] temp2 = new String[temp.size()][2];

			// ensuite nous lisons et construisont le tableau temp2 qui devra etre épurer
			int nbUtile = 0;
			for (int i = 0; i < temp2.length; i++)
			{
				String ligne = (String) temp.elementAt(i);
				int index = ligne.indexOf("=");

				if (index != -1)
				{
					String zSearch = ligne.substring(0, index);
					String zReplace = ligne.substring(index + 1);

					String zSearchClean = zSearch.trim().toLowerCase();
					String zReplaceClean = zReplace.trim().toLowerCase();

					// Lines without "=" or with an empty side are marked "nop" so the second pass
					// drops them; nbUtile counts exactly the kept lines.
					if( (zSearchClean.equals("")==false) && (zReplaceClean.equals("")==false) )
					{
						temp2[i][0] = zSearchClean;
						temp2[i][1] = zReplaceClean;
						nbUtile++;
					}
					else
					{
						temp2[i][0] = "nop";
						temp2[i][1] = "nop";
					}
				}
				else
				{
					temp2[i][0] = "nop";
					temp2[i][1] = "nop";
				}
			}

			// nous allons creeé la variable statique de classe SEARCH_REPLACE_LIST
			SEARCH_REPLACE_LIST = new String[nbUtile][2];
			System.out.println("il y a " + nbUtile + " dans la liste");
			int pos = 0;

			// nous allons lire et epurer temp2
			for (int i = 0; i < temp2.length; i++)
			{
				if ((temp2[i][0].equals("nop")) || (temp2[i][1].equals("nop")))
					continue;
				
				SEARCH_REPLACE_LIST[pos][0] = temp2[i][0];
				SEARCH_REPLACE_LIST[pos][1] = temp2[i][1];
				
				pos++;
			}
			
			temp2=null;
		}
		catch (IOException e)
		{
			// A missing or unreadable file disables replacement: search skips the step when the
			// table is null.
			SEARCH_REPLACE_LIST = null;
			e.printStackTrace();
		}
	}

	/**
	 * Initialisation de la classe 
	 * @param _listRue liste de Rue logipol
	 */
	public void initRueLogipol(List _listRue)
	{
		listRueLogipol = new ArrayList(_listRue.size());
		// The first street of the list becomes the default, so an empty list throws
		// IndexOutOfBoundsException here.
		rueParDefaut = (Rue) _listRue.get(0);

		for (int i = 0; i < _listRue.size(); i++)
		{
			Rue oRue = (Rue) _listRue.get(i);

			// Mise en cache des rues
			InternalRue oInterne = new InternalRue();
			listRueLogipol.add(oInterne);

			oInterne.oRue = oRue;
			// Streets are normalized with the same normalyzeString then normalyse pipeline as
			// requests, so cached keys and request keys are comparable.
			oInterne.denominationNormalisee = normalyse(normalyzeString(oRue.getDenomination()));
			oInterne.soundex = soundex(oInterne.denominationNormalisee);
			oInterne.denominationStandard = oRue.getLibelleStandard();
			oInterne.denominationInitiale = oRue.getDenomination();
		}
	}

	public void initRueTexte(List _listRue)
	{
		listRueLogipol = new ArrayList(_listRue.size());

		for (int i = 0; i < _listRue.size(); i++)
		{
			String _sRue = (String) _listRue.get(i);

			// Mise en cache des rues
			InternalRue oInterne = new InternalRue();
			listRueLogipol.add(oInterne);

			// oRue holds a String here, so searchLogipol must not be used after this
			// initialisation: its cast to Rue would fail.
			oInterne.oRue = _sRue;
			oInterne.denominationNormalisee = normalyse(normalyzeString(_sRue));
			oInterne.soundex = soundex(oInterne.denominationNormalisee);
			oInterne.denominationStandard = _sRue;
			oInterne.denominationInitiale = _sRue;
		}
	}

	/**
	 * Retourne une rue par defaut
	 */
	Rue getDefault()
	{
		return rueParDefaut;
	}

	/**
	 * Recherche une rue logipol correspondante 
	 * @param adresse adresse a tester
	 * @return objet Rue de logipol correspondant ou null sinon
	 */
	Rue searchLogipol(String adresse)
	{
		InternalRue oRue = search(adresse);
		if (oRue == null)
			return null;

		return (Rue) oRue.oRue;
	}


	/**
	 * Recherche une rue interne correspondante 
	 * @param adresse adresse a tester
	 * @return objet Rue interne correspondant ou null sinon
	 */
	InternalRue search(String adresse)
	{
		InternalRue oInfoLePlusProche = null;
		int iScore_Recherche_Plus_Proche = -1;
		String zAdresse = adresse.toLowerCase();

		// remplacement si l'adresse contient une entrée de la liste de remplacement
		if (SEARCH_REPLACE_LIST != null)
		{
			for (int i = 0; i < SEARCH_REPLACE_LIST.length; i++)
			{
				// Each matching entry replaces the whole address, not just the matched part; when
				// several entries match, the last one in file order wins.
				if (zAdresse.indexOf(SEARCH_REPLACE_LIST[i][0]) != -1)
				{
					zAdresse = SEARCH_REPLACE_LIST[i][1];
				}
			}
		}

		// normalisation des caractere spécial comme é à ô
		zAdresse = normalyzeString(zAdresse);

		// subsitution pour les abréviations
		for (int i = 0; i < SUBSTITUTION.length; i++)
		{
			// Only abbreviations followed by a space are replaced, so "st" at the very end of the
			// address is left alone; patterns are regexes, and "st " also matches inside words
			// such as "ouest ".
			zAdresse = zAdresse.replaceAll(SUBSTITUTION[i][0] + " ", SUBSTITUTION[i][1] + " ");
		}

		// normalisation avec elimination des caracterent comtenue dans MOTS
		String zAdresse_ = normalyse(zAdresse.toLowerCase());
		// The soundex is taken from zAdresse_, like the cached street soundex, so words like
		// "rue" do not count towards it.
		String zAdresse__soundex = soundex(zAdresse_);

		// il y a une demande qui arrive donc incrementation du compteur
		nbDemande++;

		// nous boucleront sur toute les occurences de Rue pour trouver la plus ressemblante
		for (int i = 0; i < listRueLogipol.size(); i++)
		{			
			/*
			 * nous allons calculer un score de ressemblance
			 *   libellé standard identique     = score 200
			 *   dénomination initiale identique = score 150
			 *   dénomination normalisée égale  = score 100
			 *   dénomination normalisée contient = score 50
			 *   soundex identique              = score  50
			 */
			int iScore = -1;

			InternalRue oRue = (InternalRue) listRueLogipol.get(i);

			// si initialalement aucune substitution n'a était fait
			if( zAdresse.equalsIgnoreCase(oRue.denominationStandard) ) iScore += 200;

			// si initialalement aucune substitution n'a était fait
			if( zAdresse.equalsIgnoreCase(oRue.denominationInitiale) ) iScore += 150;

			// Comparaison avec transforamtion (abréviation etc...) exacte
			if( collator.compare(zAdresse_, oRue.denominationNormalisee) == 0) iScore += 100;

			// recherche de similitude partiel faible
			if (oRue.denominationNormalisee.indexOf(zAdresse_) != -1) iScore += 50;

			// recherche de comparaison si similitude soundex exact
			if (oRue.soundex.equals(zAdresse__soundex)) iScore += 50;

			// Strict comparison keeps the first street on ties. Since iScore starts at -1 and the
			// best starts at -1, a street scoring nothing never displaces the first; the first
			// street is always chosen when the list is non-empty, so null only comes from an empty
			// list.
			if (iScore_Recherche_Plus_Proche < iScore)
			{
				oInfoLePlusProche = oRue;
				iScore_Recherche_Plus_Proche = iScore;
			}
		}

		if( oInfoLePlusProche==null)
		{
			//il le n'a pas trouvé correspondance on inscrit le nom de rue sur la liste des demdande non aboutie
			this.listDemandeNonAbouties.add(adresse);
			
		}
		else
		{
			// une correspondance a été trouvée
			this.succes++;
		}

		return oInfoLePlusProche;
	}

	/**
	 * Permet d'affiche la liste des rues demandées non trouvées 
	 * @param zOut sortie (generalement System.out )
	 */
	void dumpRuesNonTrouvees(PrintStream zOut)
	{
		for (Iterator iter = this.listDemandeNonAbouties.iterator(); iter.hasNext();)
		{
			String sItemVal = (String) iter.next();
			zOut.println(sItemVal);
		}
	}

	/**
	 * Libère les listes de rues et de demandes non abouties
	 */
	public void close()
	{
		listDemandeNonAbouties.clear();		
		listDemandeNonAbouties = null;

		listRueLogipol.clear();
		listRueLogipol = null;
	}
	
	/**
	 * Retourne les statistiques de recherche sous forme de texte
	 */
	String printStatistique()
	{
		String zInfo = "";
		
		zInfo += "--- SearcherRue";
		zInfo += "\n    Nombre de voies..... : " + listRueLogipol.size();
		zInfo += "\n    Nombre de demandes.. : " + nbDemande;
		zInfo += "\n    Rue trouvées........ : " + succes;
		// With no requests yet, nbDemande is 0 and the float division prints NaN rather than
		// throwing.
		zInfo += "\n    Pourcentage......... : " + (((float)succes/(float)nbDemande) * 100.0F) + " %";
		zInfo += "\n    Liste non abouties.. : " + listDemandeNonAbouties.size();
		
		return zInfo;
	}

	/**
	 *  Permet d'epurer un nom présent en base logipol pour créer une
	 * clé allant lier l'addresse logipol aux adresse winaf<BR>
	 * Se baser sur une liste statique: MOTS.<BR>
	 * @param adresse
	 * @return clé de l'adresse, sans espace
	 */
	private String normalyse(String adresse)
	{
		int debut = 0;
		int fin = 0;

		// le nom original ets toujours terminé par un espace
		String adresse2 = adresse.toLowerCase() + " ";

		// eliminer le texte entre parentheses
		debut = -1;
		fin = -1;
		debut = adresse2.indexOf("(");
		// Only the first parenthesised group is removed; an unclosed parenthesis drops everything
		// after it.
		if (debut != -1)
		{
			fin = adresse2.indexOf(")", debut);
			if (fin != -1)
			{
				//il a les deux balise de part et d'autre
				adresse2 =
					adresse2.substring(0, debut) + adresse2.substring(fin + 1);
			}
			else
			{
				//il a manque la fin d'ou probléme dans les donneés
				//attention on supprime tout et pas de balise
				adresse2 = adresse2.substring(0, debut);
			}
		}

		// supprimer tous les "mots" de la liste core
		for (int i = 0; i < MOTS.length; i++)
		{
			// MOTS entries are regexes removed anywhere, even inside words ("le" in "chapelle");
			// order matters, e.g. "allees" must come before "allee" and "\\." is an escaped dot.
			adresse2 = adresse2.replaceAll(MOTS[i], "");
		}

		// enlever les espace = simplification du mot clef
		adresse2 = adresse2.replaceAll(" ", "");

		adresse2 = adresse2.trim();

		return adresse2;
	}

	/**
	 * Permet d'a partir d'un nom calculé le soundex
	 * équivalent.
	 * La chaine est normalisée (caractéres speciaux enlevés) avant.
	 * @param aSoundez
	 * @return Un code de soundex 
	 */
	public static String soundex(String aSoundez)
	{
		aSoundez = aSoundez.trim().toLowerCase();
		aSoundez = normalyzeString(aSoundez);

		String steSoundez;
		StringBuffer work = new StringBuffer();
		StringBuffer stmp;
		int start;
		int lenOutput;

		char c;
		int i, k;

		stmp = new StringBuffer();
		start = 1; //  début de traitement de mon mot (default aSoundez[0]) 

		// la premiere lettre (hors 'h' initial) est conservée telle quelle
		if ((aSoundez.length() > 0) && (aSoundez.charAt(0)!= 'h'))
		{
			work.append(aSoundez.charAt(0));
		}
		else if(aSoundez.length() > 1)
		{
			work.append(aSoundez.charAt(1));
			start = 2;
		}

		lenOutput = 0;

		// Vowels and h, w, y are dropped after the first kept letter, before digits are assigned.
		for (i = start; i < aSoundez.length(); i++)
		{
			if (!((aSoundez.charAt(i) == 'a')
				|| (aSoundez.charAt(i) == 'e')
				|| (aSoundez.charAt(i) == 'i')
				|| (aSoundez.charAt(i) == 'o')
				|| (aSoundez.charAt(i) == 'u')
				|| (aSoundez.charAt(i) == 'y')
				|| (aSoundez.charAt(i) == 'h')
				|| (aSoundez.charAt(i) == 'w')))
			{
				stmp.append(aSoundez.charAt(i));
			}
		}

		// Traduction: correspodance aves la fonction original

		if (stmp.length() > 0)
		{
			String a = stmp.toString();
			stmp = new StringBuffer();

			for (i = 0; i < a.length(); i++)
			{
				c = a.charAt(i);
				if (c == 'b')
					stmp.append("1");
				if (c == 'p')
					stmp.append("1");
				if (c == 'c')
					stmp.append("2");
				if (c == 'k')
					stmp.append("2");
				if (c == 'q')
					stmp.append("2");
				if (c == 'd')
					stmp.append("3");
				if (c == 't')
					stmp.append("3");
				if (c == 'l')
					stmp.append("4");
				if (c == 'm')
					stmp.append("5");
				if (c == 'n')
					stmp.append("5");
				if (c == 'r')
					stmp.append("6");
				if (c == 'g')
					stmp.append("7");
				if (c == 'j')
					stmp.append("7");
				if (c == 'x')
					stmp.append("8");
				if (c == 'z')
					stmp.append("8");
				if (c == 's')
					stmp.append("8");
				if (c == 'f')
					stmp.append("9");
				if (c == 'v')
					stmp.append("9");
			}

			// enlever les chiffres suivants identiques; et ne pas prendre
			// plus de 4 chiffres

			String b;

			b = stmp.toString();

			if (b.length() != 0)
			{
				lenOutput = 1;
				work.append(b.charAt(0));

				if (b.length() > 0)
				{
					for (i = 1; i < b.length(); i++)
					{

						// Only adjacent equal digits collapse, and at most 4 digits follow the
						// letter. Example "martin": m + r,t,n -> 6,3,5 -> "m635*".
						if (b.charAt(i - 1) != b.charAt(i)) //identiques
						{
							if (lenOutput < 4)
							{
								lenOutput++;
								work.append(b.charAt(i));
							}
						}
					}
				}
			}
		}

		// si moins de 4 chiffres, completer par des *
		if (lenOutput < 4)
		{
			k = 4 - lenOutput;
			for (i = 0; i < k; i++)
			{
				lenOutput++;
				work.append("*");
			}
		}

		steSoundez = work.toString();

		return steSoundez;
	}

	/**
	 * Transforme la chaine str, transforme les caractére spécial é, à, ù... En a, e, u....
	 * Si un apostrophe ' est rencontrer il le remplace par un espace
	 * si un tiret -  est ecnontré il le remplace par un espace
	 */
	public static String normalyzeString(String str)
	{
		StringBuffer stb = new StringBuffer();
		char c;
		
		for (int i = 0; i < str.length(); i++)
		{
			c = str.charAt(i);
			
			if (c == 'à')
				stb.append("a");
			else if (c == 'ã')
				stb.append("a");
			else if (c == 'â')
				stb.append("a");
			else if (c == 'ä')
				stb.append("a");
			else if (c == 'å')
				stb.append("a");
			else if (c == 'À')
				stb.append("A");
			else if (c == 'Á')
				stb.append("A");
			else if (c == 'Â')
				stb.append("A");
			else if (c == 'Ã')
				stb.append("A");
			else if (c == 'Ä')
				stb.append("A");
			else if (c == 'Å')
				stb.append("A");				
			else if (c == 'ê')
				stb.append("e");
			else if (c == 'é')
				stb.append("e");
			else if (c == 'è')
				stb.append("e");
			else if (c == 'ë')
				stb.append("e");
			else if (c == 'È')
				stb.append("E");
			else if (c == 'É')
				stb.append("E");
			else if (c == 'Ê')
				stb.append("E");
			else if (c == 'Ë')
				stb.append("E");
			else if (c == 'ÿ')
				stb.append("y");
			else if (c == 'Ý') 
				stb.append("Y");			
			else if (c == 'ú')
				stb.append("u");
			else if (c == 'ù')
				stb.append("u");
			else if (c == 'û')
				stb.append("u");
			else if (c == 'ü')
				stb.append("u");
			else if (c == 'Ù')
				stb.append("U");
			else if (c == 'Ú')
				stb.append("U");
			else if (c == 'Û')
				stb.append("U");
			else if (c == 'Ü')
				stb.append("U");				
			else if (c == 'ì')
				stb.append("i");
			else if (c == 'í')
				stb.append("i");
			else if (c == 'ï')
				stb.append("i");
			else if (c == 'î')
				stb.append("i");
			else if (c == 'Ì')
				stb.append("I");
			else if (c == 'Í')
				stb.append("I");
			else if (c == 'Î')
				stb.append("I");
			else if (c == 'Ï')
				stb.append("I");
			else if (c == 'õ')
				stb.append("o");
			else if (c == 'ò')
				stb.append("o");
			else if (c == 'ó')
				stb.append("o");
			else if (c == 'ô')
				stb.append("o");
			else if (c == 'ö')
				stb.append("o");
			else if (c == 'Õ')
				stb.append("O");
			else if (c == 'Ö')
				stb.append("O");	
			else if (c == 'Ò')
				stb.append("O");
			else if (c == 'Ó')
				stb.append("O");
			else if (c == 'Ô')
				stb.append("O");	
			else if (c == 'ç')
				stb.append("c");
			else if (c == 'Ç')
				stb.append("C");
			else if (c == '\'')
				stb.append(" ");
			else if (c == '-')
				stb.append(" ");
			else if (c == ',')
				stb.append(" ");
			else if (c == '\"')
				stb.append(" ");
			else if (c == '.')
				stb.append(" ");
			else
				stb.append(c);
		}
		// Result is lowercase whatever the input case, and punctuation becomes spaces.
		return stb.toString().toLowerCase();
	}

	/**
	* Classe interne pour le stockage en mémoire des donnée Rue avant traitement
	 */
	private class InternalRue
	{
		Object oRue;
		String soundex;
		String denominationNormalisee;
		String denominationInitiale;
		String denominationStandard;
	}
	
	public int getNbDemandes()
	{
		return this.nbDemande;
	}

}
