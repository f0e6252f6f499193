package com.telroren.installation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Outils generaux de l'installation
 */
public abstract class InstallationTools
{
  /**
   * Copies the bytes of i_fs into i_fr, replacing i_fr, then gives i_fr the same modification time
   * as i_fs.
   */
  public static void copyFile(File i_fs, File i_fr) throws IOException
  {
    InputStream ls = new FileInputStream(i_fs);
    OutputStream lr = new FileOutputStream(i_fr);

    // Lit tant qu'il reste des donnees
    byte[] buf = new byte[2048];
    int len;
    // read returns -1 only at end of stream, so a read of 0 bytes does not stop the loop.
    while ((len = ls.read(buf)) >= 0)
      lr.write(buf, 0, len);

    // The streams are closed only when the copy gets this far; an IOException thrown above leaves
    // both open.
    lr.close();
    ls.close();

    // Copie la date de la derniere modif
    i_fr.setLastModified(i_fs.lastModified());
  }

  /**
   * With the option "replace", the existing copy under i_dirDest is moved aside before copying and
   * deleted afterwards. Any other option value copies over it in place. i_sOptions must not be
   * null.
   */
  public static boolean copyDirectory(File i_dirInstall, File i_dirDest, IProcessListener i_listener, String i_sOptions) throws IOException
  {
    String lDir = i_dirInstall.getName();

    // This name is fixed, so a folder of that name left behind by an earlier run is the target of
    // the rename.
    File lTempo = new File(i_dirDest, "updateInProcess");

    // Dans le cas ou on cherche a ecraser l'installation
    if (i_sOptions.equals("replace"))
    {
      // On renomme le dossier de destination en dossier temporaire
      File lDest = new File(i_dirDest, lDir);
      // The result of the rename is not checked, so copying goes ahead even if the old folder
      // stays in place.
      lDest.renameTo(lTempo);
    }
    // on refait le dossier
    boolean ret = copyDirectory(i_dirInstall, new File(i_dirDest, lDir), i_listener);

    // Si pas d'erreur de copie, on supprime le dossier temporaire
    if (ret && i_sOptions.equals("replace"))
    {
      // The old folder is deleted only after a copy that reported success.
      ret |= delete(lTempo, i_listener);
    }

    return ret;

  }

  /*
   * Copie le contenu de i_dirFrom dans i_dirTo
   * Cree les repertoires s'ils n'existent pas
   * 
   * @retour true si tout s'est bien passe
   */
  public static boolean copyDirectory(File i_dirFrom, File i_dirTo, IProcessListener i_listener) throws IOException
  {
    boolean ret = true;
    // Copie le repertoire
    if (i_listener != null)
    {
      i_listener.setMessage("Copie de " + i_dirFrom);
    }
    if (i_listener != null)
    {
      i_listener.setMessage("    vers " + i_dirTo);
    }
    if (!i_dirTo.exists())
    {
      i_dirTo.mkdirs();
    }

    // listFiles returns null if i_dirFrom is not a readable directory, and the loop then fails
    // with a NullPointerException.
    File[] leContenu = i_dirFrom.listFiles();
    for (int i = 0; i < leContenu.length; i++)
    {
      // repertoire ?
      if (leContenu[i].isDirectory())
        // On descend
        copyDirectory(leContenu[i], new File(i_dirTo, leContenu[i].getName()), i_listener);
      else
      {// Sinon fichier : on copie
        File filed = new File(i_dirTo, leContenu[i].getName());
        if (i_listener != null)
        {
          i_listener.setMessage(" - " + filed.getName());
        }

        // On copie le fichier
        copyFile(leContenu[i], filed);
      }
    }
    return ret;
  }

  /**
   * suppression des fichiers d'un repertoire et de ses sous-repertoires
   */
  public static boolean delete(File i_f, IProcessListener i_listener)
  {
    boolean ret = true;
    // Repertoire?
    if (i_f.isDirectory())
    {
      // listFiles can return null here too, for example if the directory cannot be read.
      File[] leContenu = i_f.listFiles();
      for (int i = 0; i < leContenu.length; i++)
      {
        // On recurse
        ret |= delete(leContenu[i], i_listener);
      }
    }
    else
    {// Sinon fichier : on supprime
      if (i_listener != null)
      {
        i_listener.setMessage(" - " + i_f.getName());
      }

      // On supprime le fichier
      ret |= i_f.delete();
    }
    return ret;
  }
}
