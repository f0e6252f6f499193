/*
 * Carries one Profil given at construction and replaceable later; hasProfil lets callers test for
 * null before using getProfil.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.Profil;

public class ProfilSetting implements ISetting {

    /**
     * Protected, so subclasses can read or replace it; it may be null.
     */
    protected Profil profil;

    public ProfilSetting(Profil p) {
        this.profil = p;
    }

    public Profil getProfil() {
        return profil;
    }

    public boolean hasProfil() {
        return profil != null;
    }

    public void setProfil(Profil profil) {
        this.profil = profil;
    }

}
