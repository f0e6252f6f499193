package com.telroren.raffles.generator;

import com.telroren.raffles.IRaffles;

/**
 * Produits et modules sous licence de Logipol.
 * <ul><li>produit 0 : DEMO, ouvre tous les modules ;
 * <li>produit i+1 : le module i seul, sous le même code que le module.</ul>
 * Aucune clé produit n'est conservée ici.
 */
public class Logipol implements IRaffles {

    /**
     * The index in this array is the module index i. It numbers the TAB_MODULE rows and product
     * i+1, so inserting or reordering entries renumbers every product after it.
     */
    private static final String[] MODULES = {
            "CH0", // Animaux
            "AP0", // Appel téléphonique
            "AM0", // Arrêté municipal
            "CA0", // Cartographie
            "MC0", // Main courante, établissement
            "CO0", // Courrier
            "DO0", // Doléance
            "FO0", // Fourrière
            "PL0", // Planning, gestion de service
            "PT0", // Objet
            "OT0", // OTV
            "RA0", // Procédure
            "AC0", // Rapport d'activité
            "STA", // Requête, statistique
            "TA0", // Timbre amende
            "HE0", // Doléance Web
            "PE0", // Poste embarqué
            "INT", // Intercommunalité
            "CC0"  // Modules carto
    };

    private static final String[][] PRODUITS;

    private static final boolean[][] TAB_MODULE;

    static {
        PRODUITS = new String[MODULES.length + 1][];
        PRODUITS[0] = new String[] {"DEMO"};
        // Rows are modules and columns are products: TAB_MODULE[m][p] is true when product p opens
        // module m. For example, module 2 is opened by products 0 and 3.
        TAB_MODULE = new boolean[MODULES.length][MODULES.length + 1];
        for (int i = 0; i < MODULES.length; i++) {
            PRODUITS[i + 1] = new String[] {MODULES[i]};
            TAB_MODULE[i][0] = true;
            TAB_MODULE[i][i + 1] = true;
        }
    }

    public String getName() {
        return "Logipol";
    }

    public boolean[][] getTabModule() {
        // Returns the shared static array, so writing into it changes the table for every
        // instance.
        return TAB_MODULE;
    }

    public String getKey(int produit) {
        return "";
    }

    public String getKeySerie(int produit) {
        return null;
    }

    public String[][] getProduits() {
        return PRODUITS;
    }

    public String[] getModules() {
        return MODULES;
    }

    public String getRafflesKey() {
        return "";
    }

    public String getProduitName(int produit) {
        // No bounds check: a product outside 0..MODULES.length throws
        // ArrayIndexOutOfBoundsException.
        return PRODUITS[produit][0];
    }

    /**
     * Exact, case-sensitive match on the product code, e.g. "DEMO" gives 0. A null name matches
     * nothing and gives -1.
     */
    public int getProduit(String pProduit) {
        for (int i = 0; i < PRODUITS.length; i++) {
            if (PRODUITS[i][0].equals(pProduit))
                return i;
        }
        return -1;
    }
}
