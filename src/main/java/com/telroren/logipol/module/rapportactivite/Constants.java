package com.telroren.logipol.module.rapportactivite;

public class Constants
{
  public static final String ACCES_REFUSED = "Accès refusé.";
  // service planton
  // service journalier planton
  public static final String TYPE_PLANTON_SERVICE_JOURNALIER = "_PLANTON_";
  //service journalier radio
  public static final String TYPE_RADIO_SERVICE_JOURNALIER = "_RADIO_";
  //service journalier accueil
  public static final String TYPE_ACCEUIL_SERVICE_JOURNALIER = "_ACCEUIL_";

  //constantes pour les types d'objet consigne
  public static final String TYPE_STRING_CONSIGNE_LIBRE = "Libre";
  public static final String TYPE_STRING_CONSIGNE_REPETITIVE = "Répétitive";
  public static final String TYPE_STRING_CONSIGNE_POINT_ECOLE = "Point école";
}
