package com.telroren.logipol.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IProperty couplée à IProperties.
 * 
 * 
 */
public class Property implements IProperty.Mutable, IPropertyProvider.Mutable {
	//Attributs propre Aux paramètres spécialisés.
	private Object key;
	private Object value;
	private List subParameters;

	public Property() {
		super();
		subParameters = new ArrayList();
	}

	public Property(Object key, Object value) {
		super();
		this.key = key;
		this.value = value;
		subParameters = new ArrayList();
	}
	
	public Object getKey() {
		return key;
	}
	
	public IProperty.Mutable setKey(Object key) {
		this.key = key;
		return this;
	}
	
	public Object getValue() {
		return value;
	}
	
	public IProperty.Mutable setValue(Object value) {
		this.value = value;
		return this;
	}

	/**
	 * Vérifie si le paramètre a des sous-paramètres.
	 * @return <code>true</code> si le paramètre à des sous-paramètres.
	 */
	public boolean hasChildren() {
		return ((subParameters != null) && (subParameters.size() > 0));
	}

	/**
	 * Ajoute un sous-paramètre.
	 * @param subParameter Param à ajouter.
	 */
	public void addChild(IProperty subParameter) {
		if (subParameters == null) {
			subParameters = new ArrayList();
		}
		// Duplicate keys are accepted; getChild and removeChild then only see the first of them.
		subParameters.add(subParameter);
	}

	/**
	 * Retourne le sous-paramètre lié à la clé fourni à l'appel.
	 * @param key Clé de recherche.
	 * @return Paramètre associé à la clé fourni si trouvé.
	 * Si aucun sous paramètre n'est associé à cette clé, la méthode retourne la
	 * valeur nulle.
	 */
	public IProperty getChild(Object key) {
		if (this.subParameters != null) {
			for (int i = 0; i < subParameters.size(); i++) {
				IProperty param = (IProperty) subParameters.get(i);
				if (UtilToolkit.equals(param.getKey(), key)) {
					return param;
				}
			}
		}
		return null;
	}

	/**
	 * Retourne une vue non modifiable sous la forme d'une collection.
	 * @return Une collection vide s'il n'y a pas de sous-paramètres.
	 */
	public List toList() {
		// A read-only view that still reflects later addChild and removeChild calls.
		return (subParameters != null) ? Collections.unmodifiableList(subParameters) : Collections.EMPTY_LIST;
	}

	/**
	 * Retourne une vue sous forme de map.
	 * La clé est identique à celle du sous paramètre.
	 * @return La map des sous-paramètres.
	 */
	public Map toMap() {
		// Children with their own children are stored as the node itself, leaf children as their
		// bare value. Duplicate keys keep the last child added.
		Map paramsMap = new HashMap();
		//Si le param possède des sous-param on ajoute le param lui-même à la map.
		for (int i = 0; i < subParameters.size(); i++) {
			IProperty param = (IProperty) subParameters.get(i);
			boolean ajout = true;
			if (param instanceof IPropertyProvider) {
				IPropertyProvider map = (IPropertyProvider)param;
				if (map.hasChildren()) {
					paramsMap.put(param.getKey(), param);
					ajout = false;
				}
			}
			if (ajout) {
				paramsMap.put(param.getKey(), param.getValue());
			}
		}

		return paramsMap;
	}

	/**
	 * {@inheritDoc}.
	 */
	public void removeChild(IProperty param) {
		// Removes by key, so the first child with that key is removed, not necessarily this
		// instance.
		removeChild(param.getKey());
	}

	/**
	 * {@inheritDoc}.
	 */
	public void removeChild(Object key) {
		if (subParameters != null) {
			for (int i = 0; i < subParameters.size(); i++) {
				IProperty param = (IProperty) subParameters.get(i);
				if (UtilToolkit.equals(param.getKey(), key)) {
					subParameters.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * {@inheritDoc}.
	 */
	public Object getValue(Object key) {
		IProperty param = getChild(key);
		return (param != null) ? param.getValue() : null;
	}

}
