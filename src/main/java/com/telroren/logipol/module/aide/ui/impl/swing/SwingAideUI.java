/*
 * Swing side of the Aide module, opening help pages and memos when the actions ask. Both entry
 * points first get the base folder from ModuleAide.getBaseDir. Then they either pass the target to
 * the Windows rundll32 file handler or, for help pages, show it in a BasicBrowserFrame. Each
 * AideException is caught inside the entry point and shown through displayError instead of being
 * thrown on.
 */
package com.telroren.logipol.module.aide.ui.impl.swing;

import com.telroren.logipol.module.aide.AideException;
import com.telroren.logipol.module.aide.ModuleAide;
import com.telroren.logipol.module.aide.ui.IAideUI;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class SwingAideUI extends DefaultModuleUI implements IAideUI {

    /** Identifiant du module */
    protected static final String MODULE_ID = "Aide";

    /*
     * (non-Javadoc)
     * 
     * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
     */
    public void initialize(Map parameters) {
    }

    @Override
    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * @return File
     */
    public File getBaseDir() throws AideException {
        ModuleAide module = (ModuleAide) getModule();
        return module.getBaseDir();
    }

    /**
     * @see com.telroren.logipol.module.aide.ui.IAideUI#openAide(java.util.Map)
     */
    public void openAide(Map parameters) {
        try {
            // The folder is read even when only a url key is given, so a failure to read
            // directory.root also stops URL-only requests.
            File baseDir = getBaseDir();
            String filer = (String) parameters.get("file");
            String url = (String) parameters.get("url");
            // An existing file takes priority over the url key. With base /data and file
            // aide/index.html present, url becomes file:/data/aide/index.html. If the file is
            // missing, the url key is used.
            if (filer != null) {
                File aideFile = new File(baseDir, filer);
                if (aideFile.exists()) {
                    url = aideFile.toURI().toString();
                }
            }
            if (url == null) {
                throw new AideException("Fichier d'aide " + filer + " introuvable");
            }
            String browser = (String) parameters.get("browser");
            boolean os = browser != null && browser.equals("os");
            // The rundll32 FileProtocolHandler call lets Windows open the URL with its registered
            // application. Every other case uses the built-in frame.
            if (os && isWindowsPlatform()) {
                try {
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
                } catch (IOException e) {
                    throw new AideException("Erreur windows", e);
                }
            } else {
                BasicBrowserFrame frame = new BasicBrowserFrame();
                // The frame takes the product name and the main window's icon.
                frame.setTitle(getProduct().getName());
                frame.setIconImage(getFrame().getIconImage());
                try {
                    frame.setUrl(new URL(url));
                    frame.open();
                } catch (MalformedURLException e) {
                    throw new AideException("Erreur de lecture du fichier d'aide", e);
                }
            }
        } catch (AideException e) {
            displayError("Echec à l'ouverture de l'aide", e);
        }
    }

    /**
     * @return boolean
     */
    public static boolean isWindowsPlatform() {
        String os = System.getProperty("os.name");
        // True only when os.name starts with Windows, as in Windows 10. A null property or Linux
        // gives false.
        return !((os == null) || !os.startsWith("Windows"));
    }

    public void openMemo(Map parameters) {
        try {
            // Memos are opened only through the Windows file handler, so other platforms get an
            // error dialog.
            if (!isWindowsPlatform()) {
                throw new AideException("Fichier mémo non supporté par la plateforme");
            } else {
                File baseDir = getBaseDir();
                String filer = (String) parameters.get("file");
                // A null file key makes this constructor throw NullPointerException, which is not
                // an AideException and so is not caught below.
                File aideFile = new File(baseDir, filer);
                if (aideFile.exists()) {
                    try {
                        Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + aideFile.getAbsolutePath());
                    } catch (IOException e) {
                        throw new AideException("Erreur à l'ouverture du fichier mémo " + aideFile.getAbsolutePath(), e);
                    }
                } else {
                    throw new AideException("Fichier mémo " + aideFile.getAbsolutePath() + " introuvable");
                }
            }
        } catch (AideException e) {
            displayError("Echec à l'ouverture du mémo", e);
        }
    }

}
