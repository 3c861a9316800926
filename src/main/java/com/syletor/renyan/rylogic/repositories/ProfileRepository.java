/*
 * Combines remote profile requests with local storage of the profile and the session. Each
 * Observable method wraps a loader that reaches profileApi through this repository, while the
 * methods that take a Context read or write a ProfileStore created on first use. cacheProfile also
 * sets the profile on the RyApplication instance, so the app-wide copy and the stored copy are
 * updated together.
 */
package com.syletor.renyan.rylogic.repositories;

import android.content.Context;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.api.ProfileApi;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.ProfileStatics;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.UserVersion;
import com.syletor.renyan.rylogic.repositories.local.ProfileStore;
import rx.Observable;

public class ProfileRepository extends BaseRepository {

    ProfileApi profileApi = new ProfileApi(this);

    /**
     * Created with no arguments when first needed; the Context is passed on each call instead of
     * being kept.
     */
    private ProfileStore localStore;

    public Profile.ProfileEntity loadCachedProfile(Context context, int uid) {
        if (localStore == null) {
            localStore = new ProfileStore();
        }

        Profile.ProfileEntity cachedProfile = localStore.loadProfile(context);
        return cachedProfile;
    }


    public void cacheProfile(Context context, int uid, Profile.ProfileEntity profile) {
        // A null profile is ignored entirely: neither RyApplication nor the store is touched.
        if (profile != null) {
            RyApplication.getInstance().setProfile(profile);
            if (localStore == null) {
                localStore = new ProfileStore();
            }
            localStore.saveProfile(context, profile);
        }
    }

    /**
     * saveSession and readSession form a pair: the string is written through saveProfileUrl and
     * read back through loadProfileUrl.
     */
    public void saveSession(Context context, String session) {
        if (localStore == null) {
            localStore = new ProfileStore();
        }
        localStore.saveProfileUrl(context, session);
    }

    public String readSession(Context context) {
        if (localStore == null) {
            localStore = new ProfileStore();
        }
        return localStore.loadProfileUrl(context);
    }

    public Observable<Profile> fetchProfile(int uid) {
        return Observable.create(new ProfileLoader(this, uid));
    }

    public Observable<Profile> fetchProfileByName(int uid, String session) {
        return Observable.create(new ProfileByNameLoader(this, uid, session));
    }

    /**
     * UserVersionLoader keeps the session given here for both attempts, whereas the loader behind
     * fetchProfileByName switches to the token from RyApplication's login info on retry.
     */
    public Observable<UserVersion> fetchUserVersion(int uid, String session) {
        return Observable.create(new UserVersionLoader(this, uid, session));
    }

    public Observable<ResponseHeaderEntity> updateProfile(Profile.ProfileEntity profile) {
        return Observable.create(new ProfileSaveLoader(this, profile));
    }

    public Observable<ResponseHeaderEntity> updateProfileField(int accountId, String data) {
        return Observable.create(new RemoteHeaderLoadAction(this, accountId, data));
    }

    public Observable<ProfileStatics> fetchProfileStatics(int uid) {
        return Observable.create(new ProfileStaticsLoadAction(this, uid));
    }
}
