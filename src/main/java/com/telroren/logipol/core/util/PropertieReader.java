package com.telroren.logipol.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lecteur de valeurs depuis un bundle de ressources.
 */
public class PropertieReader {

	/**
	 * Représente le mode de tri de sortie par défaut.
	 * Aucun tri ne sera effectué.
	 * Cette valeur numérique ({@value #NONE}) ne doit pas être modifiée.
	 */
	public static final int NONE = 0;

	/**
	 * Représente le mode de tri de sortie par l'ordre alphabétique de la clé.
	 * Cette valeur numérique ({@value #SORT_BY_KEY}) ne doit pas être modifiée.
	 */
	public static final int SORT_BY_KEY = 1;

	/**
	 * Représente le mode de tri de sortie par l'ordre alphabétique de la valeur.
	 * Cette valeur numérique ({@value #SORT_BY_VALUE}) ne doit pas être modifiée.
	 */
	public static final int SORT_BY_VALUE = 2;

	protected String m_properties;

	protected ResourceBundle m_resourceBundle;

	/**
	 * Propriétés.
	 * @param propertiesId Nom utilisé pour la recherche des propriétés.
	 */
	public PropertieReader(String propertiesId) {
		m_properties = propertiesId;
	}

	/**
	 * Invalide le bundle de ressource.
	 * Dès le prochain accès, les données seront rechargé.
	 */
	public void invalidate() {
		m_resourceBundle = null;
		ResourceBundle.clearCache();
	}

	/**
	 * Récupère le bundle de ressource.
	 * @return Bundle de ressource.
	 * @throws MissingResourceException
	 */
	protected ResourceBundle getBundle() throws MissingResourceException {
		// The bundle is loaded once and cached until invalidate(); later changes to the underlying
		// file are not seen before that.
		if ((m_resourceBundle == null) && (m_properties != null)) {
			// Uses the default locale and ResourceBundle's own cache, which invalidate() clears
			// so that the next access rereads the file.
			m_resourceBundle = ResourceBundle.getBundle(m_properties);
		}
		return m_resourceBundle;
	}

	/**
	 * Récupére les valeurs selon la méthode de sortie, sans comparateur spécifique.
	 * Équivaut à l'appel {@link #get(int, Comparator)} avec un comparateur nul.
	 * @param statuts Méthode de sortie.
	 * @return Collection contenant les valeurs.
	 * Si aucune valeurs n'a été trouvé alors la collection est vide.
	 */
	public List get(int statuts) {
		return get(statuts, null);
	}

	/**
	 * Récupére les valeurs.
	 * @param statuts Méthode de sortie.
	 * @param cmp Comparateur spéciale à utiliser pour commander les valeurs de la collection.
	 * Cette comparateur n'est utilisé que dans le cas ou le 
	 * paramètre <code>statuts</code> vaut {@link #SORT_BY_KEY} ou {@link #SORT_BY_VALUE}.
	 * @return Collection contenant les valeurs.
	 * Si aucune valeurs n'a été trouvé alors la collection est vide.
	 */
	public List get(int statuts, Comparator cmp) {
		List results = new ArrayList();

		if (m_properties != null) {
			ResourceBundle bundle = null;
			try {
				bundle = getBundle();
			} catch (MissingResourceException mreex) {
				bundle = null;
			}

			if (bundle != null) {
				Enumeration keysEnum = bundle.getKeys();

				// Any mode other than SORT_BY_KEY, including NONE and unknown values, takes the
				// second branch; only SORT_BY_VALUE sorts there.
				int mode = statuts;
				switch (mode) {
				case SORT_BY_KEY: {
					//Sortie dans l'ordre alphabétique des clés.
					List keys = new ArrayList();
					while (keysEnum.hasMoreElements()) {
						keys.add((String) keysEnum.nextElement());
					}

					if (cmp == null) {
						// Natural sorting is case-sensitive String order, so "Z" comes before "a".
						Collections.sort(keys);
					} else {
						Collections.sort(keys, cmp);
					}

					Iterator it = keys.iterator();
					while (it.hasNext()) {
						String key = (String) it.next();
						String value = bundle.getString(key);
						results.add(value);
					}
					break;
				}
				case SORT_BY_VALUE:
				default: {
					// Bundle key order is not specified, so NONE gives no stable ordering across
					// runs.
					while (keysEnum.hasMoreElements()) {
						String day = (String) keysEnum.nextElement();
						results.add(bundle.getString(day));
					}

					if (mode == SORT_BY_VALUE) {
						//Sortie dans l'ordre alphabétique des values.
						if (cmp == null) {
							// Needs every value to be Comparable; getString already guarantees
							// strings here.
							Collections.sort(results);
						} else {
							Collections.sort(results, cmp);
						}
					}
					break;
				}
				}
			}
		}
		return results;
	}

	/**
	 * Récupère les valeurs dans leur ordre naturel de récupération.
	 * @return Collection contenant les valeurs.
	 * Si le bundle de ressource est introuvable alors la collection est nulle.
	 */
	public List get() {
		List results = new ArrayList();
		if (m_properties != null) {
			try {
				ResourceBundle bundle = getBundle();

				//Ordre naturelle.
				Enumeration keysEnum = bundle.getKeys();
				while (keysEnum.hasMoreElements()) {
					results.add(bundle.getString((String) keysEnum
							.nextElement()));
				}
			} catch (MissingResourceException mreex) {
				// Unlike get(int), a missing bundle makes this method return null, so callers must
				// check for it.
				results = null;
			}
		}
		return results;
	}

	/**
	 * Retourne la valeur associée à une clé particulière.
	 * @param key Clé de recherche.
	 * @return Valeur associée à la clé fourni à l'appel.
	 * Si la clé ne correspond à aucune référence alors la valeur nulle est retournée.
	 */
	public String getByKey(String key) {
		String value = null;
		// A null key returns null directly, since getString would throw NullPointerException on
		// it.
		if ((m_properties != null) && (key != null)) {
			try {
				ResourceBundle bundle = getBundle();
				value = bundle.getString(key);
			} catch (MissingResourceException mreex) {
				value = null;
			}
		}
		return value;
	}
}
