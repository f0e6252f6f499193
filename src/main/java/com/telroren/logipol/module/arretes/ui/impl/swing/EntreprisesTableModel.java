/*
 * Single-column table model that shows each ArrAnnuaireEntreprise row by its name, shortened when
 * long. The constructor's size argument is not read.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.ArrAnnuaireEntreprise;

public class EntreprisesTableModel extends CustomTableModel 
{
	private static final long serialVersionUID = -1789824584150604165L;

	public EntreprisesTableModel( int taille)
    {
        super();

        DefaultColumn iConId            =   new DefaultColumn( new LabelProviderAdapter(){
         public String getLabel(Object objet) 
		 {
             ArrAnnuaireEntreprise entreprise = ( ArrAnnuaireEntreprise)objet;			
          
             String nom = entreprise.getNom();
             
 			 // Names over 30 characters become their first 20 characters plus "...", so a
 			 // 31-character name shows as 23 characters.
 			 if ( nom.length()>30)
 				 nom = nom.substring(0,20) +"...";
             
             return nom;
		 }
        }, "Texte", 50);
        
        iConId.setColumnID("01");
 
        addColumn( iConId);
          
        MINIMUM_SIZE = 17;
    }
    
}
