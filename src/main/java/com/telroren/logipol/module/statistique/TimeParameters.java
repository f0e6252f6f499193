package com.telroren.logipol.module.statistique;

/**
 * Paramètres temporels d'une analyse. La période elle-même est portée par l'AnalyseParameter
 * rempli par l'écran de définition de la période.
 */
public class TimeParameters {
}
