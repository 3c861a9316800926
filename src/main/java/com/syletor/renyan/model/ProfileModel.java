/*
 * An RxBus event that carries a single profile entity.
 */
package com.syletor.renyan.model;

import com.syletor.renyan.rylogic.repositories.entities.Profile;

public class ProfileModel extends BaseModel {
    public Profile.ProfileEntity profile;
}
