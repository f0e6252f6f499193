/*
 * Supplies the shared base for the reference-list handlers of the Swing admin UI. It keeps each
 * list's label, description and owning UI, and loads the active and inactive row icons. It also
 * gives neutral defaults for the optional edit-form hooks. Subclasses supply element access and
 * the table model. Those that need an extra form override getElementComponent together with
 * updateComponent, updateElement and isComponentFormValid, which all receive the component it
 * returned.
 */
package com.telroren.logipol.module.admin.ui.impl.swing.handlers;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.module.admin.ui.impl.swing.IListeReferentielleHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.SwingAdminUI;

import java.awt.Component;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

public abstract class AbstractListeReferentielleHandler implements IListeReferentielleHandler
{
    private ImageIcon               iconActif;
    private ImageIcon               iconInactif;
    private String                  label;
    private String                  description;
    private SwingAdminUI            moduleUI;

    protected AbstractListeReferentielleHandler(SwingAdminUI moduleUI, String label, String description)
    {
        this.label = label;
        this.description = description;
        this.moduleUI = moduleUI;
    }

    public ImageIcon getIconActif()
    {
        if (iconActif == null)
        {
            // Class.getResource resolves the relative path against the package of the runtime
            // subclass, not this class. If the image is absent, the field stays null, null is
            // returned, and the lookup is tried again on the next call.
            URL url = getClass().getResource("resources/actif16.png");
            if (url != null)
                iconActif = new ImageIcon(url);
        }
        return iconActif;
    }

    public ImageIcon getIconInactif()
    {
        if (iconInactif == null)
        {
            URL url = getClass().getResource("resources/inactif16.png");
            if (url != null)
                iconInactif = new ImageIcon(url);
        }
        return iconInactif;
    }

    protected ModuleAdmin getModule()
    {
        // Casts whatever module the UI reports, so a module of any other type throws
        // ClassCastException here.
        return (ModuleAdmin) moduleUI.getModule();
    }

    /**
     * There is no element component for basic elements.
     */
    public Component getElementComponent()
    {
        return null;
    }

    public boolean isComponentFormValid(Object element, Component component, IValidationResult validationResult) throws AdminException
    {
        // By default, the form is valid.
        return true;
    }

    public void updateComponent(Object element, Component component) throws AdminException
    {
        // Do nothing by default.
    }

    public void updateElement(Object element, Component component) throws AdminException
    {
        // Do nothing by default.
    }

    public String getListeReferentielleLabel()
    {
        return label;
    }

    public String getListeReferentielleDescription()
    {
        return description;
    }

    /**
     * Collections.EMPTY_LIST is a shared immutable list, so callers cannot add to the default
     * result.
     */
    public List getListeReferentielleElements() throws AdminException
    {
        // Return an empty list by default.
        return Collections.EMPTY_LIST;
    }
}
