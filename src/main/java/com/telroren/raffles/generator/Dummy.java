/*
 * Answers every IRaffles query as if no product or module existed: the tables are empty arrays,
 * keys are empty strings or null, product names are null and getProduit gives -1 whatever the
 * name.
 */
package com.telroren.raffles.generator;

import com.telroren.raffles.IRaffles;

/**
 * Gestion par défaut, pour un nom de licence inconnu : aucun produit, aucun module.
 */
public class Dummy implements IRaffles {

    public String getName() {
        return "Dummy";
    }

    public boolean[][] getTabModule() {
        return new boolean[0][0];
    }

    public String getKey(int produit) {
        return "";
    }

    public String getKeySerie(int produit) {
        return null;
    }

    public String[][] getProduits() {
        return new String[0][];
    }

    public String[] getModules() {
        return new String[0];
    }

    public String getRafflesKey() {
        return "";
    }

    public String getProduitName(int produit) {
        return null;
    }

    public int getProduit(String pProduit) {
        return -1;
    }
}
