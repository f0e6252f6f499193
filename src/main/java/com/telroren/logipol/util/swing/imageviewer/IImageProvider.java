package com.telroren.logipol.util.swing.imageviewer;

import java.awt.Image;
import java.beans.PropertyChangeListener;

public interface IImageProvider
{
   /**
    * Property name of the event fired when the image is changed.
    */
   String P_IMAGE = "image";

   /**
    * Property name of the event fired when the image description is changed.
    */
   String P_DESCRIPTION = "description";

   public void addPropertyChangeListener(PropertyChangeListener listener);

   public void removePropertyChangeListener(PropertyChangeListener listener);

   public Image getImage();

   public String getDescription();

   public boolean isMutable();

   /**
    * Implementations where isMutable is false may ignore this call.
    */
   public void setDescription(String description);

}
