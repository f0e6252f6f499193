package com.telroren.logipol.util.swing.imageviewer;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.net.URL;

public interface IImageListProvider
{
   /**
    * Property name of the event fired when an image is added.
    */
   String P_IMAGE_ADDED = "p.added";

   /**
    * Property name of the event fired when an image is removed.
    */
   String P_IMAGE_REMOVED = "p.removed";

   public void addPropertyChangeListener(PropertyChangeListener listener);

   public void removePropertyChangeListener(PropertyChangeListener listener);

   public int getImageCount();

   public IImageProvider getImageAt(int index);

   /**
    * DefaultImageListProvider always returns true; the add and remove methods are meant for lists
    * that do.
    */
   public boolean isMutable();

   /**
    * Adds an image at the end of image list.
    *
    * @param image a Java image
    * @param description a description string for the image
    */
   public int addImage(Image image, String description);

   /**
    * Adds an image at the end of image list.
    *
    * @param url a java.net.URL
    * @param description a description string for the image
    */
   public int addImage(URL url, String description);

   /**
    * Removes an image from the image list.
    *
    * @param index index of the removed image
    */
   public void removeImageAt(int index);
}
