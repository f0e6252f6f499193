package com.telroren.installation.ui;

import com.telroren.wizard.Wizard;

/**
 * First step of the Logipol wizards: the choice of the Logipol database and of its connection
 * settings, stored under the bare keys (driver, connectString, user, password, databasePanel).
 */
public class Panel1Descriptor extends PanelDatabaseDescriptor
{
    public static final String IDENTIFIER = "INTRODUCTION_PANEL";

    private static final String[] TEXTE = new String[]{ "",
        "Choisissez la base de données Logipol+ V4",
        "et renseignez les paramètres de connexion.",
        ""};

    public Panel1Descriptor(Wizard wizard, String titre, String imagename)
    {
        // Goes straight to the end panel. The wizard's own properties are passed, so this step
        // works on the shared settings.
        super(wizard, IDENTIFIER, PanelFinDescriptor.IDENTIFIER, wizard.getParams().getProperties(),
                "", titre, imagename, TEXTE);
    }
}
