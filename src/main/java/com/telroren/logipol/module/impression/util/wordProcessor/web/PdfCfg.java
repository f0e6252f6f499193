package com.telroren.logipol.module.impression.util.wordProcessor.web;

/**
 * Configuration du servlet PdfProcessor, gardée dans le contexte du servlet.
 */
class PdfCfg {

    /** Répertoire racine des modèles de documents (propriété "modeles"). */
    String modele;

    /** Exécutable OpenOffice (propriété "ooExec"). */
    String OOpath;

    /** Type des documents produits (propriété "typeDoc"). */
    String typeDoc;

    /** Indique si l'initialisation du servlet s'est bien passée. */
    boolean initOk;
}
