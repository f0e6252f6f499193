/*
 * Default ILabelProvider that returns no icon and an empty label; the tooltip reuses getLabel, so
 * a subclass overriding only getLabel also gets matching tooltips.
 */
package com.telroren.logipol.component.swing;

import javax.swing.ImageIcon;

public class LabelProviderAdapter implements ILabelProvider
{

	public LabelProviderAdapter()
	{
		super();
	}

	@Override
	public ImageIcon getIcon(final Object element)
	{
		return null;
	}

	@Override
	public String getLabel(final Object element)
	{
		return "";
	}

	@Override
	public String getToolTip(final Object element)
	{
		return getLabel(element);
	}

}
