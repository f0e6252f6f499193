package com.telroren.logipol.core.util;

import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;

/**
 * Utilitaires communs : comparaisons tolérant null, dates, chaînes, fichiers et
 * cycle de vie des objets (contexte, libération).
 */
public abstract class UtilToolkit {

	/**
	 * Marque une valeur non définie, distincte de null qui est une valeur possible.
	 */
	public static final Object NULL = new Object() {
		// Only identity (==) recognises this marker, since it equals no other object; toString
		// just makes it readable in output.
		public String toString() {
			return "NULL";
		}
	};

	protected UtilToolkit() {
	}

	//
	// comparaisons

	/**
	 * Compare deux valeurs comparables ; null est placé avant toute valeur.
	 */
	public static int compare(Object o1, Object o2) {
		// The same reference, including two nulls, is equal without calling compareTo.
		if (o1 == o2) {
			return 0;
		}
		if (o1 == null) {
			return -1;
		}
		if (o2 == null) {
			return 1;
		}
		// Both values must be Comparable and of mutually comparable types, otherwise a
		// ClassCastException is thrown.
		return ((Comparable) o1).compareTo(o2);
	}

	/**
	 * false est placé avant true.
	 */
	public static int compare(boolean b1, boolean b2) {
		// This gives the same order as Boolean.compareTo.
		return (b1 == b2) ? 0 : (b1 ? 1 : -1);
	}

	/**
	 * Compare le jour seul (l'heure est ignorée) ; renvoie -1, 0 ou 1, null étant placé avant
	 * toute date.
	 */
	public static int compareDate(Date d1, Date d2) {
		if (d1 == d2) {
			return 0;
		}
		if (d1 == null) {
			return -1;
		}
		if (d2 == null) {
			return 1;
		}
		// Copies are cleared because clearTime(Date) modifies its argument, and the callers' dates
		// must stay intact.
		long t1 = clearTime(new Date(d1.getTime())).getTime();
		long t2 = clearTime(new Date(d2.getTime())).getTime();
		// The times are compared rather than subtracted, because the difference of two long values
		// does not fit an int result.
		return (t1 < t2) ? -1 : ((t1 == t2) ? 0 : 1);
	}

	/**
	 * Egalité tolérant null : deux null sont égaux.
	 */
	public static boolean equals(Object o1, Object o2) {
		// A non-null o1 decides through its own equals, which returns false for a null o2.
		return (o1 == null) ? (o2 == null) : o1.equals(o2);
	}

	public static boolean equalsIgnoreCase(String s1, String s2) {
		return (s1 == null) ? (s2 == null) : s1.equalsIgnoreCase(s2);
	}

	//
	// chaînes

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Texte de la valeur, chaîne vide pour null.
	 */
	public static String toString(Object o) {
		return toString(o, "");
	}

	public static String toString(Object o, String defaultValue) {
		return (o == null) ? defaultValue : o.toString();
	}

	/**
	 * Remplace toutes les occurrences du texte cherché (pris tel quel, sans expression régulière).
	 * Un remplacement null vaut la chaîne vide.
	 */
	public static String replaceAll(String s, String search, String replacement) {
		// With an empty search every position would match, so s is returned unchanged.
		if (s == null || search == null || search.length() == 0) {
			return s;
		}
		// String.replace works on literal text, so characters such as '.' or '$' in search have no
		// special meaning.
		return s.replace(search, replacement == null ? "" : replacement);
	}

	/**
	 * Vrai pour "true", "1", "yes", "oui" ou "on" (sans tenir compte de la casse).
	 */
	public static boolean isTrue(String s) {
		return isTrue(s, false);
	}

	/**
	 * Lecture d'un booléen textuel ; une valeur absente ou non reconnue donne defaultValue.
	 */
	public static boolean isTrue(String s, boolean defaultValue) {
		if (s == null) {
			return defaultValue;
		}
		// Blanks around the text are ignored; "1" and "0" must match exactly. For example, " Oui "
		// gives true and "2" gives defaultValue.
		String v = s.trim();
		if (v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes")
				|| v.equalsIgnoreCase("oui") || v.equalsIgnoreCase("on")) {
			return true;
		}
		if (v.equalsIgnoreCase("false") || v.equals("0") || v.equalsIgnoreCase("no")
				|| v.equalsIgnoreCase("non") || v.equalsIgnoreCase("off")) {
			return false;
		}
		return defaultValue;
	}

	/**
	 * Préfixe chaque champ d'une liste "A, B, C" par le nom de la table : "T.A, T.B, T.C".
	 */
	public static String PrefixDBFields(String tableName, String fieldList) {
		// fieldList must not be null. An empty list gives one empty field: PrefixDBFields("T", "")
		// returns "T.".
		String[] fields = fieldList.split(",");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < fields.length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(tableName).append('.').append(fields[i].trim());
		}
		return sb.toString();
	}

	/**
	 * Couleur "rouge,vert,bleu,alpha" ; null pour null.
	 */
	public static String encodeRVBA(int[] rvba) {
		if (rvba == null) {
			return null;
		}
		// rvba needs at least four elements; any beyond the fourth are ignored. {255,0,0,128}
		// gives "255,0,0,128".
		return rvba[0] + "," + rvba[1] + "," + rvba[2] + "," + rvba[3];
	}

	/**
	 * Lit une couleur écrite par encodeRVBA dans result (créé s'il est null) et le renvoie ;
	 * une valeur null ou illisible laisse result inchangé.
	 */
	public static int[] decodeRVBA(String text, int[] result) {
		// A result passed in must hold at least four elements, since all four are copied into it.
		if (result == null) {
			result = new int[4];
		}
		if (text != null) {
			String[] parts = text.split(",");
			if (parts.length == 4) {
				try {
					// The parts are parsed into a separate array first, so a bad fourth value
					// leaves result untouched rather than half written.
					int[] values = new int[4];
					for (int i = 0; i < 4; i++) {
						values[i] = Integer.parseInt(parts[i].trim());
					}
					System.arraycopy(values, 0, result, 0, 4);
				} catch (NumberFormatException e) {
					// valeur illisible : result inchangé
				}
			}
		}
		return result;
	}

	/**
	 * Ensemble de size bits lu dans une chaîne de '0' et '1' (bit i = caractère i).
	 */
	public static BitSet createBitSet(String text, int size) {
		BitSet bits = new BitSet(size);
		if (text != null) {
			// Characters other than '1' leave the bit clear. Text beyond size is ignored, and
			// missing characters give 0 bits.
			for (int i = 0; i < size && i < text.length(); i++) {
				if (text.charAt(i) == '1') {
					bits.set(i);
				}
			}
		}
		return bits;
	}

	/**
	 * Chaîne de size caractères '0' ou '1', lisible par createBitSet.
	 */
	public static String createString(BitSet bits, int size) {
		StringBuffer sb = new StringBuffer(size);
		for (int i = 0; i < size; i++) {
			// A null set gives size '0' characters.
			sb.append(bits != null && bits.get(i) ? '1' : '0');
		}
		return sb.toString();
	}

	//
	// dates

	/**
	 * Met l'heure du calendrier à 00:00:00.000.
	 */
	public static void clearTime(Calendar cal) {
		// HOUR_OF_DAY is used instead of HOUR, so afternoon times also go back to midnight.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Met l'heure de la date à 00:00:00.000 ; la date est modifiée et renvoyée (null pour null).
	 */
	public static Date clearTime(Date date) {
		if (date != null) {
			// The default time zone of the JVM applies, so midnight is local midnight.
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			clearTime(cal);
			// The argument itself is changed; callers that need the original must pass a copy.
			date.setTime(cal.getTimeInMillis());
		}
		return date;
	}

	/**
	 * Ramène la date au 1er janvier 1970 en gardant l'heure ; la date est modifiée et renvoyée.
	 */
	public static Date clearDate(Date date) {
		if (date != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// set(year, month, day) leaves the time fields as they are.
			cal.set(1970, Calendar.JANUARY, 1);
			date.setTime(cal.getTimeInMillis());
		}
		return date;
	}

	/**
	 * Jour de date et heure de time ; null si date est null, minuit si time est null.
	 */
	public static Date combine(Date date, Date time) {
		if (date == null) {
			return null;
		}
		Calendar result = Calendar.getInstance();
		result.setTime(date);
		// The day is cleared first, so the result always has 0 milliseconds; only hours, minutes
		// and seconds of time are copied.
		clearTime(result);
		if (time != null) {
			Calendar cTime = Calendar.getInstance();
			cTime.setTime(time);
			result.set(Calendar.HOUR_OF_DAY, cTime.get(Calendar.HOUR_OF_DAY));
			result.set(Calendar.MINUTE, cTime.get(Calendar.MINUTE));
			result.set(Calendar.SECOND, cTime.get(Calendar.SECOND));
		}
		return result.getTime();
	}

	//
	// fichiers

	public static void copyFile(File src, File dst) throws IOException {
		// getAbsoluteFile gives a parent even to a relative dst with no directory part. A failed
		// mkdirs shows up when dst is opened.
		File parent = dst.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// The streams are nested so in is closed even when opening dst fails. An existing dst is
		// overwritten.
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Supprime le fichier, ou le répertoire avec tout son contenu.
	 */
	public static boolean deleteFile(File file) {
		if (file.isDirectory()) {
			// Children are deleted first because a directory is only deleted once it is empty.
			// listFiles is null when the directory cannot be listed.
			File[] children = file.listFiles();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					deleteFile(children[i]);
				}
			}
		}
		// Only the outcome for file itself is returned; a child that could not be deleted makes
		// this delete fail.
		return file.delete();
	}

	//
	// cycle de vie

	/**
	 * Fournit le contexte à l'objet s'il est contextualisable.
	 */
	public static void contextualize(Object o, IContext context) throws ContextException {
		// Null and objects that are not contextualizable are ignored.
		if (o instanceof IContextualizable) {
			((IContextualizable) o).contextualize(context);
		}
	}

	/**
	 * Libère l'objet s'il est libérable ; sans effet sinon.
	 */
	public static void dispose(Object o) {
		// Null and objects that are not disposable are ignored.
		if (o instanceof com.telroren.orm.util.IDisposable) {
			((com.telroren.orm.util.IDisposable) o).dispose();
		}
	}
}
