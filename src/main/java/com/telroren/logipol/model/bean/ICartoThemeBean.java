package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * Bean for one CARTO_THEME row; the meaning of TypeTheme and ValeurTheme is described on those
 * columns.
 */
public interface ICartoThemeBean extends IBean{
	
	/** Identifiant unique du theme */
	Column IdTheme = new Column("CARTO_THEME","ID_THEME", DataType.STRING,true).setTextLimit(36);
	
	/** Id de la couche */
	Column IdCouche = new Column("CARTO_THEME","ID_COUCHE", DataType.STRING,false).setTextLimit(36);
	
	/** Nom du theme */
	Column Nom = new Column("CARTO_THEME","NOM", DataType.STRING,false).setTextLimit(30);
	
	/**
	 * Longest text column in this bean, limited to 4000 characters.
	 */
	Column Description = new Column("CARTO_THEME","DESCRIPTION", DataType.STRING,false).setTextLimit(4000);
	
	/** Ordre */
	Column Ordre = new Column("CARTO_THEME","ORDRE", DataType.LONG,false);
	
	/** Couleur associe au theme
Affiche sur la carte si on est dans le theme meme pas besoin d etre dans la couche */
	Column CouleurTheme = new Column("CARTO_THEME","COULEUR_THEME", DataType.STRING,false).setTextLimit(20);
	
	/** Type de theme 
si c est la premier theme c est flag par 0 (ceci dit ca peut aller jusqu a 32000)
S il y a le secteur il est flag par 20 pareil pour l'arrondissement
Le 100 = correspond a l enseigne
La valeur correpond forcement la ou des valeurs
Dans le cas ou notre theme est sur la proprietaire du polygone alors le type est 10
et la valeur CTHVALEUR ne peut etre vide

cela veut donc dire que l id du theme propriete se trouve dans la valeur du theme CTHVALEUR */
	Column TypeTheme = new Column("CARTO_THEME","TYPE_THEME", DataType.LONG,false);
	
	/** La donnee associe au filtre theme pour executer le filtre 
Exemple si c est sur l enseigne c est le nom de l enseigne
Dans le cas d une relation le filtre s executera sur l id */
	Column ValeurTheme = new Column("CARTO_THEME","VALEUR_THEME", DataType.STRING,false).setTextLimit(250);
	
	/**
	 * The key IdTheme has a getter only; it is set through the OID.
	 */
	void setOID(OID oid);
	
	/** Identifiant unique du theme */
	public String getIdTheme();
	
	/** Id de la couche */
	public void setIdCouche(String value);
	
	/** Id de la couche */
	public String getIdCouche();
	
	/** Nom du theme */
	public void setNom(String value);
	
	/** Nom du theme */
	public String getNom();
	
	/**
	 * The value is limited to 4000 characters by the Description column.
	 */
	public void setDescription(String value);
	
	/**
	 * Returns the DESCRIPTION value as a String.
	 */
	public String getDescription();
	
	/** Ordre */
	public void setOrdre(long value);
	
	/** Ordre */
	public long getOrdre();
	
	/** Couleur associe au theme
Affiche sur la carte si on est dans le theme meme pas besoin d etre dans la couche */
	public void setCouleurTheme(String value);
	
	/** Couleur associe au theme
Affiche sur la carte si on est dans le theme meme pas besoin d etre dans la couche */
	public String getCouleurTheme();
	
	/** Type de theme 
si c est la premier theme c est flag par 0 (ceci dit ca peut aller jusqu a 32000)
S il y a le secteur il est flag par 20 pareil pour l'arrondissement
Le 100 = correspond a l enseigne
La valeur correpond forcement la ou des valeurs
Dans le cas ou notre theme est sur la proprietaire du polygone alors le type est 10
et la valeur CTHVALEUR ne peut etre vide

cela veut donc dire que l id du theme propriete se trouve dans la valeur du theme CTHVALEUR */
	public void setTypeTheme(long value);
	
	/** Type de theme 
si c est la premier theme c est flag par 0 (ceci dit ca peut aller jusqu a 32000)
S il y a le secteur il est flag par 20 pareil pour l'arrondissement
Le 100 = correspond a l enseigne
La valeur correpond forcement la ou des valeurs
Dans le cas ou notre theme est sur la proprietaire du polygone alors le type est 10
et la valeur CTHVALEUR ne peut etre vide

cela veut donc dire que l id du theme propriete se trouve dans la valeur du theme CTHVALEUR */
	public long getTypeTheme();
	
	/** La donnee associe au filtre theme pour executer le filtre 
Exemple si c est sur l enseigne c est le nom de l enseigne
Dans le cas d une relation le filtre s executera sur l id */
	public void setValeurTheme(String value);
	
	/** La donnee associe au filtre theme pour executer le filtre 
Exemple si c est sur l enseigne c est le nom de l enseigne
Dans le cas d une relation le filtre s executera sur l id */
	public String getValeurTheme();
	
	/**
	 * Returns the same interface type.
	 */
	public ICartoThemeBean copy();
	
}
