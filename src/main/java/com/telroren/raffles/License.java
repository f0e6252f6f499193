/*
 * Holds the licence count of each product, loaded from properties, and tracks the modules reserved
 * at runtime. init sizes the product table from the generator and calls setProduit. setProduit
 * parses each property value and has check rebuild the expected key through Raffles.getKey, and it
 * records the count when the keys match. isValid and moduleIsValid answer from these counts, and
 * only in STANDALONE mode. holdModule, moduleIsAvailable, ping and releaseModule keep hLicenses, a
 * table of LicUsage timestamps keyed by module name. init must run first, because raffles,
 * produits and hLicenses stay null until then.
 */
package com.telroren.raffles;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

class License {

    private LicProduit[] produits; // numero = id du produit dans <Produit[id]>
    private License me;
    private Hashtable hLicenses;
    private Raffles raffles;

    /**
     * Initialisation générale
     * <ul><li>Cablage de <code>Raffles</code> permettant d'accéder à ses mecanismes de commande internes<li>Chargement des licences d'exploitation</ul>
     * Cette méthode est interne au package Raffles.
     * @param r référence du Raffles initial
     * @param l propriété contenant les licences
     * @see com.telroren.raffles.Raffles#holdModule
     */
    void init(Raffles r, Properties l) {

        raffles = r;
        hLicenses = new Hashtable();
        // Inner-class objects (LicProduit, LicUsage) are created through me, a separate License,
        // and not through this.
        me = new License();

        String[][] p = raffles.getGenerator().getProduits();

        // There is one entry per generator product, so produits[i] lines up with the index that
        // getIdProduit returns, and every count starts at 0.
        produits = new LicProduit[p.length];
        for (int i = 0; i < p.length; i++)
            produits[i] = me.new LicProduit();

        // Must come after the table is filled, since setProduit writes into produits[id].
        setProduit(l);
    }

    private void setProduit(Properties licenceProp) {

        // Serial of this machine, computed once and cached by Raffles.
        String csteSerie = raffles.getSerie();

        String idLic, idVal;
        int numProduit, nbLic;
        LicDescription desc;
        String codeClient = raffles.getCodeClient();

        Enumeration eLic = licenceProp.keys();

        while (eLic.hasMoreElements()) {
            
            idLic = (String) eLic.nextElement();

            idVal = licenceProp.getProperty(idLic);

            // Empty or null values are skipped.
            if (idVal != null && !idVal.equals("")) {
                                               
                try {
                    // Value layout: the character at index 0 is ignored, 1-2 is the product id,
                    // 3-5 the count and the rest the key. For example "003005ABC" gives product 3,
                    // 5 licences and key "ABC". A short or non-numeric value throws and the entry
                    // is dropped.
                    numProduit = Integer.parseInt(idVal.substring(1, 3));
                
                    nbLic = Integer.parseInt(idVal.substring(3, 6));
                } catch (RuntimeException re) {
                    // valeur qui ne porte pas de licence : refusée
                    continue;
                }
                
                String key = idVal.substring(6);
                desc = new LicDescription();
                desc.produit = numProduit;
                desc.key = key;
                desc.serie = csteSerie;
                
                // A property name ending in "*" is an unlimited licence. It is checked against
                // serie "*", and a count below 1 becomes LIC_ILLIMITEE.
                if (idLic.endsWith("*")) {
                    desc.serie = "*";
                    if (nbLic < 1) {
                        nbLic = LIC_ILLIMITEE;
                    }
                }
                
                desc.nbLic = nbLic;
                
                desc.valid = false;
                
                try {
                    // Any failure inside check is ignored, so the product keeps 0 or the count of
                    // an earlier matching line. A later matching line for the same product
                    // overwrites it.
                    this.check(codeClient, desc);
                    
                    if (desc.valid) {
                        produits[desc.produit].nbLic = desc.nbLic;
                    }
                    
                } catch (RafflesException re) {
                    
                }
            }
        }
    }

    /**
     * Count stored for unlimited licences, and also the count used to compute their key.
     */
    private static final int LIC_ILLIMITEE = 10000;

    /**
     * One parsed licence: product id, serie, key and count. check sets valid.
     */
    class LicDescription {
        int produit;

        String serie;

        String key;

        int nbLic = 0;

        boolean valid;
    }

    /**
     * Rebuilds the expected key for the client code and compares it with desc.key. Keys that start
     * with the demo prefix take a date branch. Other keys go through Raffles.getKey with the serie
     * and count, or with a fixed bundle serie and LIC_ILLIMITEE when the serie is "*".
     */
    void check(String codeClient, LicDescription desc)
            throws RafflesException {
        
        try {
            String generated;
            // on calcule la clé DEMO de LOGIPOL
            if (desc.key.startsWith(Messages.getString("rri.38"))) {
            
                boolean valid = false;
                // récupération de l'année
                int year = 2000 + Integer.parseInt(desc.key.substring(desc.key.length() - 2));
                int day = Integer.parseInt(desc.key.substring(5, 8));
                int nbJoursDemo = Integer.parseInt(desc.key.substring(8, 10));
                
                Calendar date = Calendar.getInstance();
            
                // The clock is cleared so that date is midnight at the start of the expiry day.
                date.set(Calendar.HOUR_OF_DAY, 0); // remise à zero de l'heure
                date.set(Calendar.MINUTE, 0);
                date.set(Calendar.SECOND, 0);
                date.set(Calendar.MILLISECOND, 0);
                date.set(Calendar.YEAR, year);
                date.set(Calendar.DAY_OF_YEAR, day);
                
                Calendar dateMin = Calendar.getInstance();
                dateMin.setTime(date.getTime());
                // Date limite
                dateMin.add(Calendar.DATE, -nbJoursDemo);
	
                Date today = new Date();
            
                // Both comparisons are strict, so a time exactly on either bound is outside.
                if (today.before(date.getTime()) && today.after(dateMin.getTime())) // dateMin < today < date
                    valid = true;
                
                if (valid) {
                    // The expiry day, month and year are each cut to two characters and appended
                    // to the client code. This is the same shape that Raffles.getDemoLogipolKey
                    // passes to getKey.
                    String j = Messages.getString("iig.2") + date.get(Calendar.DAY_OF_MONTH);
                    String m = "00" + (1 + date.get(Calendar.MONTH));
                    String a = "00" + date.get(Calendar.YEAR);
                    
                    j = j.substring(j.length() - 2);
                    m = m.substring(m.length() - 2);
                    a = a.substring(a.length() - 2);
                    
                    generated = raffles.getKey(codeClient + j + m + a, desc.serie, Messages.getString("rri.38"), 1);

                    // Only the part between the day count and the trailing year is compared.
                    if (!desc.key.substring(10, desc.key.length() - 2).equals(generated)) {
                        valid = false;
                    }                 
                }
	
                if (valid) {
                    System.out.println(Messages.getString("iig.7") + date.getTime());
                } else {
                    System.out.println(Messages.getString("iig.8") + date.getTime());
                }
                
        } else {
                // The fixed bundle serie replaces the machine serie, so the key does not depend on
                // the machine.
                if (desc.serie.equals("*")) {
                    generated = raffles.getKey(codeClient, Messages.getString("rri.4"),
                            desc.produit, LIC_ILLIMITEE);
                    if (desc.key.equals(generated)) {
                        desc.valid = true;
                        
                    }
                } else {
                    generated = raffles.getKey(codeClient, desc.serie, desc.produit,
                            desc.nbLic);
                    if (desc.key.equals(generated)) {
                        desc.valid = true;
                    }
                }
            }
        } catch (Exception toutException) {
            throw new RafflesException();
        }
    }

    boolean isValid(String pProduit) {

        // An unknown name maps to LIC_UNKNOWN_ID.
        return (isValid(getIdProduit(pProduit)));
    }

    private boolean isValid(int pProduit) {

        // Stays false in NETWORK and WEB mode, whatever the counts are.
        boolean valid = false;

        if (raffles.getMode() == Raffles.STANDALONE) {
            if (pProduit <= produits.length) {
                // A product is valid when it has at least one recorded licence.
                valid = (produits[pProduit].nbLic > 0);
            }
        }
        return valid;
    }

    /**
     * Indique si la licence module demandée est exploitable.
     */
    boolean moduleIsValid(String pModule) {

        boolean valid = false;

        if (raffles.getMode() == Raffles.STANDALONE) {

            int idMod = getIdModule(pModule);

            if (idMod <= raffles.getGenerator().getModules().length) {

                // A module is valid if any product whose matrix cell [module][product] is true is
                // valid.
                for (int idProd = 0; idProd < raffles.getGenerator().getProduits().length; idProd++)

                    if (raffles.getGenerator().getTabModule()[idMod][idProd])
                        valid = valid || isValid(idProd);
            }
        }
        return valid;
    }

    /**
     * Prints one line per product, for example "2:oui:5 lic" or "4:---:0 lic".
     */
    void dump(OutputStream out) {

        PrintWriter w = new PrintWriter(out);

        for (int i = 0; i < produits.length; i++)
            w.println(i + ":" + ((isValid(i)) ? "oui" : "---") + ":"
                    + produits[i].nbLic + " lic");
        // The stream is flushed but not closed, so the caller's stream stays usable.
        w.flush();
    }

    String test() {

        return raffles.getCodeClient() + "/" + raffles.getSerie() + "/"
                + raffles.getMode() + "/" + raffles.getGenerator().getName();

    }

    int getIdProduit(String pProduit) {

        String prod[][] = raffles.getGenerator().getProduits();

        // Linear search on column 0; the first match wins.
        for (int i = 0; i < prod.length; i++) {
            if (prod[i][0].equals(pProduit))
                return i;
        }
        // illégal
        return LIC_UNKNOWN_ID;
    }

    /**
     * Sentinel returned for unknown product or module names.
     */
    private static final int LIC_UNKNOWN_ID = 100000;

    private class LicProduit {

        int nbLic = 0;

    }

    private int getIdModule(String pModule) {

        String mod[] = raffles.getGenerator().getModules();

        for (int i = 0; i < mod.length; i++) {
            if (mod[i].equals(pModule))
                return i;
        }

        return LIC_UNKNOWN_ID;
    }

    boolean holdModule(String pModule) {

        // A module already held only has its timestamp refreshed.
        if (moduleIsAvailable(pModule))
            return true;

        // No count is decremented. A reservation is one entry per module name, so holding the same
        // module again keeps a single entry.
        if (moduleIsValid(pModule)) {
            LicUsage lu = me.new LicUsage(pModule);
            hLicenses.put(pModule, lu);
        }

        return moduleIsAvailable(pModule);
    }

    boolean ping() {
        System.out.println("License.ping()");
        // Refreshes the timestamp of every held module, prints a trace line and always returns
        // true.
        Enumeration eLic = hLicenses.elements();
        while (eLic.hasMoreElements()) {
            ((LicUsage) eLic.nextElement()).touch();

        }

        return true;

    }

    boolean moduleIsAvailable(String pModule) {

        LicUsage lu = (LicUsage) hLicenses.get(pModule);

        if (lu == null)
            return false;

        // A successful lookup also refreshes the timestamp.
        lu.touch();
        return true;
    }

    void releaseModule(String pModule) {
        // Removing a module that is not held does nothing.
        hLicenses.remove(pModule);

    }

    /**
     * Reservation of one module; ts holds the time of creation or of the last touch, in
     * milliseconds.
     */
    private class LicUsage {

        String module;

        long ts;

        private LicUsage(String pModule) {
            module = pModule;
            ts = System.currentTimeMillis();
        }

        private void touch() {
            ts = System.currentTimeMillis();
        }
    }

}
