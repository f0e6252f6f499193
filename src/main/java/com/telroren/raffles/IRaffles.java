/*
 * Contract for the key generators that Raffles picks from. It supplies the product table, the
 * module names, the module-by-product matrix, the product key strings and optional fixed series.
 */
package com.telroren.raffles;

public interface IRaffles {

    public String getName();

    public boolean[][] getTabModule();

    public String getKey(int produit);

    public String getKeySerie(int produit);

    public String[][] getProduits();

    public String[] getModules();

    public String getRafflesKey();

    public String getProduitName(int produit);

    public int getProduit(String pProduit);
}
