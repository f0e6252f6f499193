package com.telroren.wizard;

import java.util.Properties;

/**
 * Parametres partages par les panneaux et le process d'un wizard.
 * Les valeurs sont lues et sauvegardees par le wizard (loadParams, saveParams).
 */
public class Params {
    private Properties properties = new Properties();

    /**
     * Retourne les parametres sous forme de proprietes; les modifications sont partagees.
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Positionne un parametre; une valeur nulle retire le parametre.
     */
    public void set(String key, String value) {
        // Properties rejects null values, so a null value removes the key instead. A null key
        // still throws NullPointerException.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }
}
