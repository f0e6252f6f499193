package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractPays;

import java.util.List;
import java.util.Locale;

public class Pays extends AbstractPays
{
  protected Pays(IContext context)
  {
    super(context);
  }

  /**
   * Operation initObject
   * Aucune initialisation specifique.
   */
  protected void initObject()
  {

  }

	/**
	 * Operation getActif
	 * @return boolean
	 */
	public boolean getActif()
	{
		return getBean().getActif();
	}

	/**
	 * Operation getCodePays
	 * @return java.lang.String
	 */
	public String getCodePays()
	{
		return getBean().getCodePays();
	}

	/**
	 * Operation getNationaliteDeveloppee
	 * @return java.lang.String
	 */
	public String getNationaliteDeveloppee()
	{
		return getBean().getNationaliteDeveloppee();
	}

	/**
	 * Operation getNom
	 * @return java.lang.String
	 */
	public String getNom()
	{
		return getBean().getNom();
	}

	/**
	 * Permet de retourner un pays par defaut : celui de la locale courante,
	 * sinon la France
	 * @param paysList
	 */
	public static Pays extractDefault(List paysList)
	{
		Pays ret=null;
		Pays oPaysDefaut=null;
		
		// Country of the JVM default locale, which can be an empty string when the locale has no
		// country.
		String codePaysDefaut = Locale.getDefault().getCountry();
		for(int i=0;i<paysList.size();i++)
		{
			Pays oPays = (Pays)paysList.get(i);
			String codePays = oPays.getCodePays();
      // A code that equals neither FR nor the locale's country is skipped; a null code throws a
      // NullPointerException.
      if(codePays.equalsIgnoreCase("FR"))
			{
        oPaysDefaut = oPays;
			}
      if(codePays.equalsIgnoreCase(codePaysDefaut))
      {
        ret =oPays;
				// A locale match ends the loop at once; FR counts as the fallback only if it
				// appears before that match.
				break;
      }
		}
		
    return (null != ret) ? ret:oPaysDefaut;
	}
}
