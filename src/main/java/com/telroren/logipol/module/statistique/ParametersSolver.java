package com.telroren.logipol.module.statistique;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Remplace dans la requête d'une série les marqueurs $$CLE des paramètres par leurs valeurs.
 * <p>
 * Chaque valeur choisie d'un paramètre donne sa propre courbe : la période (une valeur par
 * année, clé ANNEE) et chaque paramètre actif de la série forment les dimensions, et le solveur
 * parcourt toutes leurs combinaisons. Exemple : années 2005 et 2006, deux origines choisies,
 * donnent quatre requêtes, de légendes "Année 2005-Origine 1", "Année 2005-Origine 2", ...
 * </p>
 * Utilisation : load, puis tant que hasMore, getSql suivi de getLegend.
 */
public class ParametersSolver {

	private String sql;

	/** Les paramètres retenus : la période puis les paramètres actifs de la série */
	private List dimensions;

	/** Numéro de la prochaine combinaison */
	private int current;

	private int total;

	private String legend = "";

	public void load(Serie serie, String sql, int dialecte, AnalyseParameter parameter) {
		this.sql = sql;
		this.dimensions = new ArrayList();
		this.current = 0;
		this.legend = "";

		// The period dimension comes first only when it has values.
		if (parameter != null && parameter.values != null)
			dimensions.add(parameter);

		// Mêmes règles que Analyse.getSqlForSerie : seuls les paramètres actifs ayant des valeurs
		// ont leur clause dans la requête.
		for (Enumeration e = serie.getParameters().elements(); e.hasMoreElements();) {
			AnalyseParameterApplication application = (AnalyseParameterApplication) e.nextElement();
			if (application.active && application.parameter != null && application.parameter.values != null)
				dimensions.add(application.parameter);
		}

		// total is the product of the value counts. No dimensions gives 1 (the query unchanged,
		// legend ""). A dimension with no values gives 0, so hasMore is false at once.
		total = 1;
		for (int i = 0; i < dimensions.size(); i++)
			total = total * ((AnalyseParameter) dimensions.get(i)).values.length;
	}

	public boolean hasMore() {
		return current < total;
	}

	/**
	 * Retourne la requête de la combinaison courante et passe à la suivante.
	 */
	public String getSql() {
		String result = sql;
		StringBuffer sbLegend = new StringBuffer();

		int reste = current;
		// current is read in mixed radix, with the last dimension varying fastest. With two years
		// and two origins, current 1 gives year index 0 and origin index 1.
		for (int i = dimensions.size() - 1; i >= 0; i--) {
			AnalyseParameter p = (AnalyseParameter) dimensions.get(i);
			int index = reste % p.values.length;
			reste = reste / p.values.length;

			if (p.key != null)
				result = replace(result, "$$" + p.key, p.values[index].replaceAll("'", "''"));

			// Without a legend for that index, the value itself is the legend.
			String l = (p.legends != null && index < p.legends.length) ? p.legends[index] : p.values[index];
			if (l != null && !l.equals("")) {
				// Inserting at the front keeps the legend parts in dimension order.
				if (sbLegend.length() > 0)
					sbLegend.insert(0, "-");
				sbLegend.insert(0, l);
			}
		}
		legend = sbLegend.toString();
		current++;
		return result;
	}

	/**
	 * La légende de la dernière requête rendue par getSql ("" si aucune).
	 */
	public String getLegend() {
		return legend;
	}

	/**
	 * Replaces every occurrence literally, not as a regular expression, so a $ in the value is
	 * copied as it stands.
	 */
	private static String replace(String source, String marqueur, String valeur) {
		StringBuffer sb = new StringBuffer();
		int debut = 0;
		int pos;
		while ((pos = source.indexOf(marqueur, debut)) != -1) {
			sb.append(source.substring(debut, pos)).append(valeur);
			debut = pos + marqueur.length();
		}
		sb.append(source.substring(debut));
		return sb.toString();
	}
}
