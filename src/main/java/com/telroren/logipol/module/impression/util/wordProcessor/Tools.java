package com.telroren.logipol.module.impression.util.wordProcessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

abstract class Tools {
	
	static String checkExtention(String strOut, String strExt) {
		String strOutExt = getExtention(strOut);
		if (strOutExt.equals(strExt)) {
			return strOut;
		}
		strOut = strOut.substring(0, strOut.length() - strOutExt.length());
		strOut += "." + strExt;
		return strOut;
	}

	static String getExtention(String strName) {
		String strFormat = "";
		if (strName.indexOf(".") != -1) {
			StringTokenizer st = new StringTokenizer(strName, ".");
			while (st.hasMoreTokens()) {
				strFormat = st.nextToken();
			}
		}
		return strFormat;
	}

	static void copyFile(File fSource, File fDestination) throws IOException {
		FileInputStream in = new FileInputStream(fSource);
		FileOutputStream out = new FileOutputStream(fDestination);
		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int rd = 0;
		int len;
		while ((len = in.read(buf)) >= 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}

	static void rename(File fSource, File fNewfile) throws IOException {
		copyFile(fSource, fNewfile);
		fSource.delete();
	}

	// Check if the passed word xml file is a valid file.
	static boolean checkWordXMLFile(File fTest) {
		return true;
	}

	// Check if the passed file is an OpenOffice.org file and not a simple zip file.
	static boolean checkOOFile(File fTest) {
		boolean bFound = false;
		ZipFile oo = null;
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			oo = new ZipFile(fTest);
			ZipEntry ze = oo.getEntry("META-INF/manifest.xml");
			if (ze != null) {
				is = oo.getInputStream(ze);
				isr = new InputStreamReader(is);
				br = new BufferedReader(isr);
				String line = br.readLine();
				while (line != null) {
					if (line
							.equals("<!DOCTYPE manifest:manifest PUBLIC \"-//OpenOffice.org//DTD Manifest 1.0//EN\" \"Manifest.dtd\">")) {
						bFound = true;
					}
					line = br.readLine();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (oo != null) {
					oo.close();
				}
				if (is != null) {
					is.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return bFound;
	}

	static void dumpOOFile(ZipFile oo) {
		// loop through all of the entries in the zip
		Enumeration enumer = oo.entries();
		while (enumer.hasMoreElements()) {
			ZipEntry ze = (ZipEntry) enumer.nextElement();
			System.out.println("- " + ze.getName());
		}
	}

	// Methodes de traitements des chaines
	// replace
	// Retourne une chaine transformee dans laquelle les occurrences d'une autre sont remplacees par une troisieme
	static String replace(String str, String pattern, String replace) {
		return replace(str, pattern, replace, false);
	}

	static String replace(String str, String pattern, String replace,
			boolean bIgnoreCase) {
		String strSearch = null;
		if (str == null) {
			str = new String();
		}
		if (bIgnoreCase) {
			strSearch = str.toLowerCase();
			pattern = pattern.toLowerCase();
		} else {
			strSearch = str;
		}

		// traitement des remplacements
		StringBuffer result = new StringBuffer(str.length());
		int i = 0;
		int j = 0;
		while ((j = strSearch.indexOf(pattern, i)) != -1) {
			result.append(str.substring(i, j));
			result.append(replace);
			i = j + pattern.length();
		}
		result.append(str.substring(i));
		return result.toString();
	}

	// removeHTMLTag
	// Retourne une chaine transformee dans laquelle les balises sont retirees
	static String removeHTMLTag(String str) {
		StringBuffer sbBalMin = new StringBuffer(str.length());

		// On efface les balises.
		int balb = 0;
		int bale = 0;
		int iCurs = 0;
		balb = str.indexOf("<", iCurs);
		while (balb != -1) {
			// on inscrit tout ce qu'il y a avant la balise dans le nouveau élément.
			sbBalMin.append(str.substring(iCurs, balb));
			// on passe le format
			bale = str.indexOf(">", balb);
			if (bale != -1) {
				iCurs = bale + 1;
			} else { // sinon on passe à la fin
				iCurs = str.length();
			}
			balb = str.indexOf("<", iCurs);
		}
		sbBalMin.append(str.substring(iCurs));
		return sbBalMin.toString();
	}

	// toUnicode
	// Retourne une chaine transformee dans laquelle l'encodage est converti en UTF-8
	static String toUnicode(String str) {
		try {
			str = new String(str.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	// toXML
	// Retourne une chaine transformee dans laquelle les caractères spéciaux xml sont traduites
	static String toXML(String str) {
		str = Tools.replace(str, "&", "&amp;");
		str = Tools.replace(str, "<", "&lt;");
		str = Tools.replace(str, ">", "&gt;");
		str = Tools.replace(str, "\"", "&quot;");
		str = Tools.replace(str, "'", "&apos;");
		str = Tools.replace(str, "\n", "<text:line-break/>", true);
		return str;
	}

	// fromHTML
	// Retourne une chaine transformee dans laquelle les caractères spéciaux HTML sont traduites
	static String fromHTML(String str) {
		str = Tools.replace(str, "&eacute;", "é");
		str = Tools.replace(str, "&eagrav;", "è");
		str = Tools.replace(str, "&acir;", "â");
		str = Tools.replace(str, "&deg;", "°");
		str = Tools.replace(str, "&lt;", "<");
		str = Tools.replace(str, "&gt;", ">");
		str = Tools.replace(str, "&quot;", "\"");
		str = Tools.replace(str, "&apos;", "'");
		str = Tools.replace(str, "&nbsp;", " ");
		str = Tools.replace(str, "&amp;", "&");
		return str;
	}

	static String replaceImage(String strxml, String strKey,
			String strName) {
		// verification de la donnée
		if (strxml == null) {
			strxml = new String();
		}
		// traitement des remplacements
		StringBuffer result = new StringBuffer(strxml.length());

		// Recherche de l'image
		String strTagBeg = "<draw:image";
		String strTagEndShort = "/>";
		String strTagEndLong = "</draw:image>";

		// parcourt du document
		int iBeg = 0;
		int iEnd = 0;
		while ((iBeg = strxml.indexOf(strTagBeg, iEnd)) != -1) {
			// recherche de la balise image
			int iBegImg = iBeg;
			int iEndShortImg = strxml.length();
			int iEndLongImg = strxml.length();
			iEndShortImg = strxml.indexOf(strTagEndShort, iBegImg);
			iEndLongImg = strxml.indexOf(strTagEndLong, iBegImg);

			// Verification si c'est une courte ou une longue
			if (iEndShortImg != -1) {
				iEnd = iEndShortImg + strTagEndShort.length();
			} else {
				iEnd = strxml.length();
			}

			// Si on a une ouverture de balise dans la balise...
			if (iEndLongImg != -1) {
				// on teste si c'est une balise de fermeture
				if (strxml.indexOf(strTagBeg, iBegImg + 2) > iEndLongImg) {
					iEnd = iEndLongImg + strTagEndLong.length();
				}
			}

			// traitement de l'image
			String strImage = strxml.substring(iBegImg, iEnd);
			int iImgName = strImage.indexOf("draw:name=\"" + strKey + "\"", 0);
			if (iImgName != -1) {
				// change le nom de l'image
				int iImgFileBeg = strImage.indexOf("xlink:href=\"", 0);
				if (iImgFileBeg != -1) {
					int iImgFileEnd = strImage.indexOf("\" ", iImgFileBeg);
					strImage = strImage.substring(0, iImgFileBeg)
							+ "xlink:href=\"#A-Pictures/" + strName + "\""
							+ strImage.substring(iImgFileEnd + 1);
				}
				// reconstruction du document
				result.append(strxml.substring(0, iBegImg));
				result.append(strImage);
				result.append(strxml.substring(iEnd));
				iEnd = iBegImg + strImage.length();
			}
		}
		// s'il y a quelque chose
		if (result.length() == 0) {
			return strxml;
		}
		// Retourne le traitement
		return result.toString();
	}

	static String replaceTable(String strxml, String strKey,
			String[] straHeader, String[][] strTab) {
		// verification de la donnée
		if (strxml == null) {
			strxml = new String();
		}
		// traitement des remplacements
		StringBuffer result = new StringBuffer(strxml.length());

		// Recherche de la table
		String strTableBeg = "<table:table";
		String strTableEnd = "</table:table>";
		String strRowBeg = "<table:table-row";
		String strRowEnd = "</table:table-row>";


		// parcourt du document
		int iEnd = 0;
		int iBeg = 0;
		while ((iBeg = strxml.indexOf(strTableBeg, iEnd)) != -1) {
			// recherche de la balise table qui contient l'écriture
			// recherche de la borne de la fin de tableau
			int iEndTab = iBeg;
			iEndTab = strxml.indexOf(strTableEnd, iEndTab);
			if (iEndTab != -1) {
				iEndTab += strTableEnd.length();
			} else {
				iEndTab = strxml.length();
			}
			// traite de la table si elle est trouvée
			iEnd = iEndTab;
			String strTable = strxml.substring(iBeg, iEndTab);

			// verifie si le nom est trouvé
			if (strTable.indexOf("table:name=\"" + strKey + "\"", 0) != -1) {

				// recherche de la fin de l'en tête de la table
				// pour commencer à partir de cette position
				int iBegTab = 0;
				iBegTab = strTable.indexOf("</table:table-header-rows>", iBegTab);

				// recherche du start de la ligne
				iBegTab = strTable.indexOf(strRowBeg, iBegTab);

				// traitement si une ligne est trouvée
				if (iBegTab != -1) {
					// recherche du end de la ligne
					int iEndRow = 0;
					iEndRow = strTable.indexOf(strRowEnd, iBegTab);
					iEndRow += strRowEnd.length();

					// récupération de la ligne
					String strRow = strTable.substring(iBegTab, iEndRow);

					// Factorisation du resultat
					StringBuffer sbTab = new StringBuffer();
					// ajout du document avant la table dans le document
					sbTab.append(strTable.substring(0, iBegTab));

					// parcours des lignes du tableau
					for (int i = 0; i < strTab.length; i++) {
						// recherche de la ligne et factorisation pour les colonnes de l'entete
						String strTemp = new String(strRow);
						for (int j = 0; j < straHeader.length; j++) {
							// ajout du nom de la ligne
							// gestion des best line
							String strContent = strTab[i][j];
							if (strContent == null) {
								strContent = "";
							} else if (strContent.startsWith("<draw:image draw:")) {
								strContent = Tools.toUnicode(strContent);
							} else {
								strContent = Tools.toXML(strContent);
							}

							strTemp = Tools.replace(strTemp, "$$"
									+ straHeader[j], strContent);
						}
						sbTab.append(strTemp);
					}
					sbTab.append(strTableEnd);

					// Effectue le remplacement dans la zone <table ..&lt;/table&gt;
					strTable = sbTab.toString();
				}

				// reconstruction du document
				result.append(strxml.substring(0, iBeg));
				result.append(strTable);
				result.append(strxml.substring(iEnd));
			}
		}
		// s'il y a quelque chose
		if (result.length() == 0) {
			return strxml;
		}
		// Retourne le traitement
		return result.toString();
	}
}
