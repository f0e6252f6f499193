/*
 * Picks the permit template for a dangerous dog: "ChienCategoriePermisProvisoire" when its permit
 * is provisional, otherwise "ChienCategoriePermisDefinitif". Any exception while reading the
 * permit, such as a null permit, also falls back to the definitive template.
 */
package com.telroren.logipol.module.animaux.setting;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.IChienDangereux;

public class ChienDangereuxDocumentPermisProvider extends ChienDangereuxDocumentProvider
{
    public ChienDangereuxDocumentPermisProvider(IContext context, IChienDangereux chien)
    {
        super(context, chien);
    }

    protected String getDocumentTemplateKey()
    {
        String template = "ChienCategoriePermisDefinitif";
        try
        {
            if (m_chienDangereux.getPermis().isProvisoire())
            {
                template = "ChienCategoriePermisProvisoire";
            }
        }
        catch (Exception e)
        {
            
        }
        return template;
    }
    
    
}
