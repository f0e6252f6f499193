/*
 * Builds the application Configuration from XML resources on the class path. An application
 * descriptor, parsed once and cached until dispose(), lists configuration files and menu files.
 * These are loaded in turn into one Configuration whose filter value depends on the requested
 * mode. When autoload is on, set by the descriptor or overridden by the settings, the
 * configuration and the names of the loaded resources go to JarScanXMLProvider, whose result is
 * returned.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.config.xml.ApplicationScanner;
import com.telroren.logipol.core.config.xml.ConfigurationScanner;
import com.telroren.logipol.core.config.xml.ConfigurationScanningException;
import com.telroren.logipol.core.config.xml.MenusScanner;
import com.telroren.logipol.core.util.IDisposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BaseConfig implements IDisposable{
    /**
     * Mode constants for getConfiguration(); each selects the filter value set on the new
     * configuration.
     */
    public static final int MODE_APPLICATION = 1;
    public static final int MODE_CONFIGURATION = 2;
    public static final int MODE_EMBARQUE = 3;
    
    /**
     * Filled lazily by getApplicationConfiguration(); dispose() clears it so the next call parses
     * the descriptor again.
     */
    com.telroren.logipol.core.config.Application application;
    Logger logger;
    ConfigurationSettings configSetting;
    
    BaseConfig(ConfigurationSettings cs){
        configSetting=cs;
    }
    
    public Configuration getConfiguration(int mode){
        return xmlConfiguration(mode);
    }
    
    public void dispose(){
        application=null;
    }

    public com.telroren.logipol.core.config.Application getApplicationConfiguration() {
        if (application == null) {
            application = new com.telroren.logipol.core.config.Application();
            InputStream is=null;
            String resource=configSetting.getApplicationXML();
            try {
                is = BaseConfig.class.getResourceAsStream(resource);
                // Class.getResourceAsStream resolves a path without a leading slash relative to
                // this class's package; a scanning error is logged and the partly filled
                // application is still cached and returned.
                ApplicationScanner.load(is, application);
            } catch (ConfigurationScanningException e) {
                getLogger().log(Level.SEVERE,"Erreur lors de la lecture de la configuration de l'application", e);
            }finally{
                try {
					if (is!=null) is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
        return application;
    }
    
    public Logger getLogger() {
        if (logger == null) {
            logger = Logger.getLogger("com.telroren.logipol");
        }
        return logger;
    }
    
    /**
     * Parcours la configuration sous sa forme XML pour fournir un 
     * @see Configuration
     * @param mode sélection du mode d'utilisation de la configuration.
     * @return la configuration de l'application.
     */
    private Configuration xmlConfiguration(int mode) {
        com.telroren.logipol.core.config.Application app = getApplicationConfiguration();
        InputStream is = null;
        Configuration config = new Configuration();
        config.setSytemFilter(true);
        // Mode 2 selects "admin", mode 3 "emb", and any other value, MODE_APPLICATION included,
        // "app".
        if (mode == MODE_CONFIGURATION) config.setFilterValue("admin");
        else if (mode == MODE_EMBARQUE) config.setFilterValue("emb");
        else config.setFilterValue("app");
        
        // Names are recorded before scanning, so a file whose scan fails is still handed to the
        // autoload provider; the set drops duplicate names.
        HashSet resources=new HashSet();
        List xmls = app.getConfigurations();
        // Configuration files are loaded in their listed order, then menu files are added to the
        // same configuration.
        for (int i = 0; i < xmls.size(); i++) {
            String resource = (String) xmls.get(i);
            System.out.println("BaseConfig.xmlConfiguration() -------------------->"+resource);
            getLogger().finest("Chargement du fichier déclaré :"+resource);
            try {
                is = BaseConfig.class.getResourceAsStream(resource);
                resources.add(resource);
                ConfigurationScanner.load(is, config, MODE_CONFIGURATION, Logger.getLogger("com.telroren.logipol"));
            } catch (ConfigurationScanningException e) {
                getLogger().log(Level.SEVERE,"Erreur lors de la lecture de la configuration de l'application", e);
            }finally{
                try {
                    if (is!=null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }            
        }
        
        xmls = app.getMenus();
        for (int i = 0; i < xmls.size(); i++) {
            String resource = (String) xmls.get(i);
            System.out.println("BaseConfig.xmlMenus() -------------------->"+resource);
            getLogger().finest("Chargement du fichier déclaré :"+resource);
            try {
                is = BaseConfig.class.getResourceAsStream(resource);
                resources.add(resource);
                MenusScanner.load(is, config, MODE_CONFIGURATION, Logger.getLogger("com.telroren.logipol"));
            } catch (ConfigurationScanningException e) {
                getLogger().log(Level.SEVERE,"Erreur lors de la lecture de la configuration de l'application", e);
            }finally{
                try {
                    if (is!=null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }            
        }
        
        getLogger().finest("Chargement de l'application en mode automatique ? "+app.isAutoLoad());
        boolean autoload=app.isAutoLoad();
        // The settings override the descriptor's autoload flag only when they set it explicitly.
        if (configSetting.isAutoloadSet())
            autoload=configSetting.isAutoload();
        
        if (autoload){
        	// The returned configuration replaces the one built from the XML files.
        	config = (new JarScanXMLProvider(config, resources)).buildConfiguration();
        }
   
        return config;
    }
    
}
