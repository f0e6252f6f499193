package com.telroren.logipol.core.util;

/**
 * Contrat ?tendu par tout objet d?crivant une application ou un logiciel.
 *
 */
public interface IProduct {

  /**
   * Retourne le nom du produit.
   *
   * @return Le nom du produit.
   */
  String getName();

  /**
   * Retourne le num?ro de version du produit.
   *
   * @return Le num?ro de version du produit.
   */
  String getVersion();

  /**
   * Retourne le num?ro de version mineur du produit.
   *
   * <p>La notion de {@code minor version} a ?t? instaur?e pour combler
   * les besoins d'indices concernant les versions d'engin.</p>
   *
   * <p>Prenons l'exemple des sch?mas repr?sentatifs des versions de base
   * de donn?es.</p>
   *
   * @return Le num?ro de version mineur du produit.
   */
  String getMinorVersion();

  /**
   * Retourne un code g?n?ralis? d?crivant la version globale du produit et
   * notamment ayant en prise en compte les num?ros de version mineure.
   *
   * <p>Cette m?thode doit retourner la concat?nation du num?ro de version
   * et du num?ro de version mineure sous forme d'une chaine de caractere.</p>
   *
   * @return Le num?ro global de version du produit.
   */
  String getFullVersion();

  /**
   * Retourne un libell? contractuel qualifiant ce produit.
   *
   * @param showVersion {@code true} pour afficher le num?ro de version,
   * {@code false} sinon.
   *
   * @return Le libell? associ? au produit.
   */
  String getFullName(boolean showVersion);

  /**
   * Retourne un libell? contractuel qualifiant ce produit.
   *
   * @return Le libell? associ? au produit.
   */
  String getFullName();

}
