/*
 * Entry point of the licence subsystem. init picks a key generator by name, checks the caller's
 * key to choose the client code, then loads the licences into License. The machine serial is
 * computed once: on Windows from a registry value, on Linux from ifconfig output, and in both
 * cases folded into 10 uppercase hex characters. getKeyInternal derives each key character by
 * indexing the product key string with a running checksum of the client code, count and serial,
 * and demo keys add an expiry date. RafflesLicense wraps one property name/value pair, either to
 * read it or to rebuild it.
 */
package com.telroren.raffles;

import ca.beq.util.win32.registry.RegistryKey;
import ca.beq.util.win32.registry.RegistryValue;
import ca.beq.util.win32.registry.RootKey;
import ca.beq.util.win32.registry.ValueType;

import com.telroren.raffles.generator.Dummy;
import com.telroren.raffles.generator.Logipol;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Sous-systeme de validation des licences.<br>
 * Sert à contrôler l'accès aux modules selon la configuration (Standalone, Web, NT), à verrouiller l'application, à gérer les versions commerciales et à definir la durée de vie des versions DEMO.
 * <p>ATTENTION, RISQUE DE CONFLIT DE NOM RG POUR LE PACKAGE <code>License</code> ! (classe interne package)
 */
public class Raffles {

    public static final int STANDALONE = 100001;

    public static final int NETWORK = 100002;

    public static final int WEB = 100003;
    
    
    // linux /sbin/ifconfig eth0|eth1
    // Métode d'obtention de l'adresse MAC
    private final String[][] CMD_LINUX = 
    {{"/sbin/ifconfig", "eth0"},
     {"/sbin/ifconfig", "eth1"}};
    
    // OS of execution
    private final int OS_WINDOWS = 1004;
    private final int OS_LINUX = 1005;
    
    /**
     * null until calculateSerie first runs, then reused.
     */
    private String numSerie = null;

    /**
     * The caller's code when the key was accepted, otherwise a fallback from the bundle.
     */
    private String codeClient = null;

    private int mode = STANDALONE;

    // nom donné au Raffles
    private String licenseName = "";

    // Générateur de clé
    private IRaffles raffles;

    private License licenseGenerator;

    public Raffles(String pKey, String pCodeClient, String pName, int pMode, Properties pListeLicences) {
        init(pKey, pCodeClient, pName, pMode, pListeLicences);
    }

    String getCodeClient() {
        return codeClient;
    }

    public void init(String pKey, String pCodeClient, String pName, int pMode, Properties pListeLicences) {

        // A new License on each call, so earlier reservations are lost.
        licenseGenerator = new License();

        mode = pMode;
        licenseName = pName;
        
        
        // The generator is chosen by comparing the name with a bundle string; any other name falls
        // back to Dummy.
        if (licenseName.equals(Messages.getString("rri.40")))
            raffles = new Logipol();
        else
            // Gestion par défaut
            raffles = new Dummy();

        // A wrong key does not fail. The fallback client code is used instead, so keys made for
        // the real code will not match.
        if (pKey.equals(raffles.getRafflesKey()))
            codeClient = pCodeClient;
        else
            codeClient = Messages.getString("rri.19");

        licenseGenerator.init(this, pListeLicences);
    }

    IRaffles getGenerator() {
        return raffles;
    }
    
    public String getSerie() {
        calculateSerie();
        return numSerie;
    }

    /**
     * Numéro de série de la machine. Sous Windows il est dérivé d'une valeur
     * conservée dans la base de registre, sous Linux de l'adresse MAC.
     */
    private void calculateSerie() {

        if (numSerie == null) {
            
            int version = 0;
    
            String[] cmd = {
                    "", ""
            };
    
            String os = System.getProperty(Messages.getString("rri.22"));
            
            if (os.startsWith("Windows")) {
                version = OS_WINDOWS;
            } else if (os.startsWith("Linux")) {
                version = OS_LINUX;
                // On Linux only the first command, for eth0, is run.
                cmd = CMD_LINUX[0];
                
            }
    
            // Kept as the digest when neither branch replaces it: an unknown OS, or Linux output
            // without the marker line.
            String digest = Messages.getString("rri.23");
            
            if (version == OS_WINDOWS) {
                String valeur = null;
                String key = "Software\\Telroren\\raffles";
                String name = "singapour";
                
                RootKey rootKey = RootKey.HKEY_LOCAL_MACHINE;
                RegistryKey registryKey = new RegistryKey(rootKey, key);

                
                // la clé n'existe pas on la cree
                if (!registryKey.exists())
                    registryKey.create();
                
                Iterator regValues = registryKey.values();
                
                RegistryValue regValue = null;
                
                // Scans every value and keeps the data of the one with the given name.
                while(regValues.hasNext()) {
                    regValue = (RegistryValue)regValues.next();
                    if (regValue.getName().equals(name)) {
                        valeur = regValue.getData().toString();
                    }
                }
                
                // la valeur n'existe pas on la cree
                if (valeur == null) {
                    
                    String adresse;
                    try {
                        adresse = InetAddress.getLocalHost().getHostAddress();
                        adresse = adresse.replaceAll("[^0-9A-F]", "");
                    } catch (UnknownHostException uhe) {
                        adresse = "0000000";
                    }
                    
                    valeur = Long.toHexString(((System.currentTimeMillis())+Long.parseLong(adresse))).toUpperCase();
                    
                    // nouvelle selection
                    regValue = new RegistryValue(name, ValueType.REG_SZ, valeur);
                    registryKey.setValue(regValue);
                }
    
                
                String reverse = "";
                for(int i=0;i<valeur.length();++i)
                    reverse += valeur.charAt(valeur.length() - i - 1);
                
                // The value is reversed, parsed as hex, multiplied and truncated. The hex output
                // is lowercase, so the filter drops its letters. For example, "1A" reverses to
                // "A1" = 161; 161*12376.78 truncates to 1992661, which is "1e67d5" in hex. That
                // filters to "165" and reverses to "561".
                String code = Long.toHexString((long) ((Long.parseLong(reverse, 16) * 12376.78))).replaceAll("[^0-9A-F]", "");
    
                reverse = "";
                for(int i=0;i<code.length();++i)
                    reverse += code.charAt(code.length() - i - 1);
                
                digest = reverse;
                
            } else {
                try {
                    Process processus = Runtime.getRuntime().exec(cmd);
                    int line = 0;
                    boolean findFirst = true;
                    String code;
        
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(processus.getInputStream()));
        
                    String ligne = null;
        
                    while ((ligne = br.readLine()) != null) {
                        line++;
        
                        code = ligne.trim();
                        if (!code.equals("")) {
        
                            if (findFirst) {
                                if (code.startsWith(Messages.getString("rri.25"))) {
                                    // Takes the last 17 characters of the first non-blank line
                                    // starting with the marker, the length of a colon-separated
                                    // six-byte address.
                                    digest = code
                                            .substring(code.length() - 17);
        
                                    findFirst = false;
                                }
                            }
                        }
                    }
        
                } catch (Exception e) {
                    // Any failure is only printed, and the default digest stays.
                    System.out.println(e);
                }
            }
            // retrait des blancs pour des serie du 2 sous linux
            String working = digest.toUpperCase().replaceAll("[^0-9A-F]", "");
            // on calcule la forme Hexa de l'adresse MAC (m)
            
    		working = Long.toHexString(Long.valueOf(working, 16));
            
            // l'adresse de serie "fixe"
            final int c = 3;
            // Three doublings give 8 copies, so any text of at least two characters reaches 10.
            // For example "1a2b" gives "1A2B1A2B1A".
            for (int i = 0; i < c; i++) {
                working = working + working; 
            }
            numSerie = working.substring(0, 10).toUpperCase();
        }
    }

    String getKey(String pCodeClient, String pNomProduit, int pNbLic) {
        // Uses this machine's serial.
        return getKey(pCodeClient, getSerie(), pNomProduit, pNbLic);

    }

    String getKey(String pCodeClient, String pNumSerie, String pNomProduit, int pNbLic) {
        
        // The product name is resolved to its index through License.getIdProduit.
        return getKeyInternal(pCodeClient, pNumSerie, licenseGenerator.getIdProduit(pNomProduit), pNbLic);
    }

    String getKey(String pCodeClient, String pNumSerie, int pIdProduit, int pNbLic) {
        return getKeyInternal(pCodeClient, pNumSerie, pIdProduit, pNbLic);
    }

    /**
     * Calcule la clé de licence à partir du code client, du nombre de licences
     * et du numéro de série, en piochant dans la clé du produit.
     */
    private String getKeyInternal(String pCodeClient, String pNumSerie, int pIdProduit, int pNbLic) {
        int x;

        String r = "";

        // A non-null fixed serie from the generator overrides the serie passed in.
        String cle = raffles.getKey(pIdProduit);
        
        if(raffles.getKeySerie(pIdProduit)!=null)
            pNumSerie=raffles.getKeySerie(pIdProduit);

        // With an empty product key, the key comes from the binary form of the current time, so
        // its characters are only '0' or '1' and it changes between calls.
        if (cle.equals("")) {
            // pas de clé produit : clé dérivée de l'heure courante
            cle = Long.toBinaryString((System.currentTimeMillis()));
        }

        cle = cle.toUpperCase();

        String sCle = pCodeClient + Messages.getString("rri.31") + pNbLic + pNumSerie;

        // The combined text must reach 30 characters, or substring throws; a base of 10 characters
        // is enough.
        sCle = sCle + sCle + Messages.getString("rri.32") + sCle;
        sCle = sCle.substring(0, 30);

        x = 0;
        for (int i = 0; i < sCle.length(); i++) {
            // x adds the position plus one plus the character code, and the loop wraps it into [0,
            // cle.length()). With cle "ABCDE" and first char 'A' (65), x = 66, which wraps to 1
            // and picks 'B'. The result is always 30 characters.
            x = x + i + 1 + sCle.charAt(i);
            while (x >= cle.length())
                x -= cle.length();
            r = r + cle.substring(x, x + 1);
        }
        return r;
    }

    String getDemoLogipolKey(String pCodeClient, String pNumSerie, int pNbJoursDemo) {
        // Counts the demo period from the current date.
        return getDemoLogipolKey(Calendar.getInstance(), pCodeClient, pNumSerie, pNbJoursDemo);
    }

    String getDemoLogipolKey(Calendar pDate, String pCodeClient, String pNumSerie, int pNbJours) {

        Calendar date;

        date = Calendar.getInstance();
        date.setTime(pDate.getTime());
        // Expiry = start + pNbJours. For example, 1 February 2024 plus 30 days is 2 March 2024,
        // day of year 62.
        date.add(Calendar.DATE, pNbJours);
        
        String j = Messages.getString("rri.33") + date.get(Calendar.DAY_OF_MONTH);
        String m = Messages.getString("rri.34") + (1 + date.get(Calendar.MONTH));
        String a = Messages.getString("rri.35") + date.get(Calendar.YEAR);
        
        // A day count of 100 or more keeps only its last two digits, the width that License.check
        // reads.
        String j2 = Messages.getString("rri.36") + pNbJours; 
        
        // Sur 2 caractères
        j = j.substring(j.length() - 2);
        m = m.substring(m.length() - 2);
        a = a.substring(a.length() - 2);
        
        String jourAnnee = Messages.getString("rri.37") + date.get(Calendar.DAY_OF_YEAR);
        jourAnnee = jourAnnee.substring(jourAnnee.length() - 3);
        
        j2 = j2.substring(j2.length() - 2);

        // The expiry date goes into the client code and the count is 1, so License.check can
        // rebuild the same input.
        String result =  getKey(pCodeClient + j + m + a, pNumSerie, Messages.getString("rri.38"), 1);

        // Layout: bundle prefix, "-", three-character day of year, two-character day count,
        // generated key, two-character year.
        return Messages.getString("rri.38") + "-" + jourAnnee + j2 + result
                + a;
    }

    /**
     * Mode de fonctionnement.
     * <ul><li>STANDALONE<li>NETWORK<li>WEB</ul>
     */
    int getMode() {
        return mode;
    }

    /**
     * Attache la licence d'exploitation à un module.
     * <ul><li>Selon que le poste possède la licence maitresse, et qu'il y a au moins une ressource disponible autorise ou pas l'utilisation.<li>Dans l'affirmative une reservation est effectuée.
     * <li>En cas d'autorisation, cette méthode retourne <code>true</code>.</ul>
     * @see #releaseModule(String)
     */
    public boolean holdModule(String pModule) {
        // Delegates to License. If the module is already held, only its timestamp is refreshed.
        return licenseGenerator.holdModule(pModule);
    }

    /**
     * Teste si un module possède la licence d'exploitation.
     */
    public boolean moduleIsAvailable(String pModule) {
        return licenseGenerator.moduleIsAvailable(pModule);
    }

    /**
     * Libere explicitement le module pour rendre la licence d'exploitation <i>flottante</i>.
     * Il n'y a aucun traitement si le module n'a pas été reservé au préalable.
     */
    public void releaseModule(String pModule) {
        licenseGenerator.releaseModule(pModule);
    }

    /**
     * Edition de l'état des licences à la sortie standard.
     */
    public void dump() {
        dump(System.out);
    }

    /**
     * Edition de l'état des licences à la sortie désirée.
     */
    public void dump(OutputStream out) {
        licenseGenerator.dump(out);

    }

    /**
     * Rafraîchit l'horodatage des licences réservées.
     */
    public boolean ping() {
        return licenseGenerator.ping();
    }

    public boolean licenseIsValid(String pProduit) {
        return licenseGenerator.isValid(pProduit);
    }

    License getLicense() {
        return licenseGenerator;
    }

    public String test() {
        return licenseGenerator.test();
    }


    public String[] getProduits() {
        // Returns names by index 0..n-1, in the generator's product order.
        String[] tab = new String[raffles.getProduits().length];
        for(int i=0;i<tab.length;++i)
            tab[i] = new String(raffles.getProduitName(i));
        return tab;
    }
    
    public RafflesLicense getRafflesLicense() throws RafflesException {
        // Creates an empty license with no key; call setLicenseValue or the setters before any
        // checking getter.
        return new RafflesLicense();
    }
    
    public RafflesLicense getRafflesLicense(String name, String value) throws RafflesException {
        RafflesLicense rl = getRafflesLicense();
        
        try {
            
            // The name is read as "license.key.<type>[.<serie>]". Type "demo" has no serie, and
            // "install" skips parsing the value. The product then comes from the value, not from
            // the type token.
            StringTokenizer st = new StringTokenizer(name, ".");
        
            st.nextToken(); // "license";
            st.nextToken(); // "key";
            
            String type = st.nextToken();
        
            String serie="";
            if(!type.equals("demo"))
                serie = st.nextToken();
     
            if(!type.equals("install")) {
                
                int numProduit = Integer.parseInt(value.substring(1, 3));
        
                int nbLic = Integer.parseInt(value.substring(3, 6));
        
                String key = value.substring(6);
                
                License.LicDescription desc = licenseGenerator.new LicDescription();
                desc.produit = numProduit;
                desc.key = key;
                desc.serie = serie;
                desc.nbLic = nbLic;
                desc.valid = false;
                // Copies the result of check into the wrapper. Any parse or check failure becomes
                // a RafflesException.
                licenseGenerator.check(getCodeClient(), desc);
                
                rl.setSerial(desc.serie);
                rl.setKey(desc.key);
                rl.setNbLicense(desc.nbLic);
                rl.setProduit(raffles.getProduitName(desc.produit));
                rl.setValid(desc.valid);
            } else {
                rl.setSerial(serie);
                // The null value turns this entry into the installation placeholder.
                rl.setLicenseValue(null);
            }
            
        } catch (Exception e) {
            throw new RafflesException();
        }
        
        return rl;
    }
    
    /**
     * Same padding as Helper.formatNum: keeps the last len digits.
     */
    private String formatNum(int num, int len) {

        String r = "000000000" + num;
        r = r.substring(r.length() - len);
        return r;
    }

    /**
     * The getters isValid, getLicenseKey and getLicenseValue run check once, on their first call.
     * Changing fields afterwards does not re-run it.
     */
    public class RafflesLicense {
        
        private boolean checked = false;
        
        private String produit;
        
        private String key;
        
        private String serial;
        
        private int nbLicense;
        
        private boolean valid = false;

        private RafflesLicense() {}
       
        
        private void check() throws RafflesException {
            // la licence d'installation n'est pas vérifiée
            if(!key.equals("INSTALL")) {
                
                License.LicDescription desc = licenseGenerator.new LicDescription();
    
                // The product name is mapped back to its index through the generator.
                desc.produit = raffles.getProduit(produit);
                desc.key = key;
                desc.serie = serial;
                desc.nbLic = nbLicense;
                desc.valid = false;
    
                licenseGenerator.check(getCodeClient(), desc);
                setValid(desc.valid);
            }
            checked = true;
        }
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public int getNbLicense() {
            return nbLicense;
        }
        public void setNbLicense(int nbLicense) {
            this.nbLicense = nbLicense;
        }
        public String getProduit() {
            return produit;
        }
        public void setProduit(String produit) {
            this.produit = produit;
        }
        public String getSerial() {
            return serial;
        }
        public void setSerial(String serial) {
            this.serial = serial;
        }
        
        public boolean isValid() throws RafflesException {
            if(!checked)
                check();
            return valid;
        }
        private void setValid(boolean valid) {
            this.valid = valid;
        }
        
        
        public String getLicenseKey() throws RafflesException {
            if(!checked)
                check();
            

            // Rebuilds the property name in four forms: demo, install with serial, unlimited "*",
            // or product with serial.
            if (key.startsWith("DEMO"))
                return "license.key.demo";
            else if (key.equals("INSTALL"))
                return "license.key.install."+serial;
            // licence illimitée
            else if (serial.equals("*"))
                return "license.key."+raffles.getProduit(produit)+".*";
            else 
                return "license.key."+raffles.getProduit(produit)+"."+serial;
            
        }
        
        public String getLicenseValue() throws RafflesException {
            if(!checked)
                check();
            
            if (key.equals("INSTALL"))
                return "";
            // Same value layout as Helper: "0", two-digit product id, three-digit count, key.
            return "0"+formatNum(raffles.getProduit(produit), 2)+formatNum(nbLicense,3)+key;
        }
        
        public void setLicenseValue(String value) throws RafflesException {
            
            // null marks an installation in progress, with count 0 and key "INSTALL".
            if(value == null) {
                produit = "En cours d'installation";
                nbLicense = 0;
                key = "INSTALL";
            } else {
                try {
                    // Parsed at the same offsets as License.setProduit. Any failure becomes a
                    // RafflesException.
                    produit = raffles.getProduitName(Integer.parseInt(value.substring(1, 3)));
                    nbLicense = Integer.parseInt(value.substring(3, 6));
                    key = value.substring(6);
                } catch (Exception e) {
                    throw new RafflesException();
                }
            }
            
        }
    }
}
