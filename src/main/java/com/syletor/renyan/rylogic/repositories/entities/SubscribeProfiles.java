/*
 * Response holding a list of Profile.ProfileEntity, stored and returned as the same reference,
 * null until set.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class SubscribeProfiles extends ResponseHeaderEntity {

    private List<Profile.ProfileEntity> profiles;

    public List<Profile.ProfileEntity> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<Profile.ProfileEntity> profiles) {
        this.profiles = profiles;
    }

}
