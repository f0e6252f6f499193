/*
 * Holds one Animal as an ISetting; setAnimal stores the reference and getAnimal returns it
 * unchanged, null until set.
 */
package com.telroren.logipol.module.animaux.print;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Animal;

public class PrintAnimauxSetting implements ISetting
{

    private Animal m_animal;


    public Animal getAnimal()
    {
        return m_animal;
    }

    public void setAnimal(Animal animal)
    {
        m_animal = animal;
    }
}
