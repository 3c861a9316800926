package com.syletor.renyan.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.conversationutil.FriendMapHelper;
import com.syletor.renyan.dbs.dao.FriendDao;
import com.syletor.renyan.dbs.dao.InviteMessgeDao;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.FriendRepository;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.entities.Friends;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.local.UserStore;
import com.syletor.renyan.util.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The data layer's jobs through the repositories, the way the screens call them.
 */
public class DataLayerTest extends AppTestBase {

    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /** The app started again: a new RyApplication loads the stored user and profile. */
    private static RyApplication restart() {
        RyApplication before = RyApplication.getInstance();
        before.clearSession();
        RyApplication app = new RyApplication();
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, before.getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheCallRetriedOnce() throws Exception {
        User user = signIn("18701000011", MD5_123456);
        int uid = user.getUser().getUid();
        String oldToken = user.getToken();
        server.expireSession(uid);
        user.setExpire_time(System.currentTimeMillis() - 1000); // the app's clock says so too
        Profile.ProfileEntity change = new Profile.ProfileEntity();
        change.setUid(uid);
        change.setSex(-1);
        change.setName("过期后改名");
        ResponseHeaderEntity answer = new ProfileRepository().updateProfile(change).toBlocking().first();
        assertEquals(1, answer.getRetcode());
        assertEquals("过期后改名", server.profile(uid).get("name"));
        User now = RyApplication.getInstance().getLoginInfo();
        assertNotEquals(oldToken, now.getToken());
        assertEquals(now.getToken(), new UserStore().loadUser(RyApplication.getInstance()).getToken());
        // a caller still holding the old session: the retry goes with the new one
        assertEquals(1, new ProfileRepository().fetchProfileByName(uid, oldToken).toBlocking().first().getRetcode());
    }

    @Test
    public void theProfileIsFetchedUpdatedAndSurvivesARestart() throws Exception {
        int uid = signIn("18701000012", MD5_123456).getUser().getUid();
        ProfileRepository repository = new ProfileRepository();
        Profile.ProfileEntity profile = repository.fetchProfile(uid).toBlocking().first().getProfile();
        profile.setName("新名字");
        profile.setAboutMe("关于我");
        profile.setBigPicture(AppUtils.buildBucketKey(ImageKeys.bucketName(), ImageKeys.profileImageKeyByUid(uid)));
        assertEquals(1, repository.updateProfile(profile).toBlocking().first().getRetcode());
        Profile fetched = repository.fetchProfile(uid).toBlocking().first();
        assertEquals("关于我", fetched.getProfile().getAboutMe());
        repository.cacheProfile(RyApplication.getInstance(), uid, fetched.getProfile());
        RyApplication app = restart();
        assertEquals(uid, app.getLoginInfo().getUser().getUid());
        assertEquals("新名字", app.getProfile().getName());
    }

    @Test
    public void aPictureIsUploadedAndLoadedBackThroughTheImageLoader() throws Exception {
        int uid = signIn("18701000013", MD5_123456).getUser().getUid();
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // As EditProfileActivity saves an avatar: a put URL for bucket and key, the bytes, then the key.
        ImageRepository images = new ImageRepository();
        String bucket = ImageKeys.bucketName();
        String key = ImageKeys.profileImageKeyByUid(uid);
        String putUrl = images.requestPutUrlAsync(bucket, key).toBlocking().first().getPut_url();
        assertEquals(200, images.putBytesAsync(jpeg.toByteArray(), putUrl).toBlocking().first().intValue());
        assertArrayEquals(jpeg.toByteArray(), server.picture(key));
        final String bucketKey = AppUtils.buildBucketKey(bucket, key);
        Bitmap loaded = rx.Observable.fromCallable(() -> PicassoImageLoader.getPicasso(RuntimeEnvironment.getApplication())
                .load(bucketKey).get()).subscribeOn(rx.schedulers.Schedulers.io()).toBlocking().first();
        assertEquals(8, loaded.getWidth());
        assertEquals(6, loaded.getHeight());
    }

    @Test
    public void theFriendAndInviteDaosStoreAndReturnRows() throws Exception {
        int friendUid = signIn("18701000015", MD5_123456).getUser().getUid();
        int uid = signIn("18701000014", MD5_123456).getUser().getUid();
        java.util.Map<String, Object> friendship = new java.util.HashMap<>();
        friendship.put("uid", uid);
        friendship.put("tuid", friendUid);
        friendship.put("status", 1);
        server.seed("friends", friendship);
        Context context = RuntimeEnvironment.getApplication();
        // As MainActivity keeps the friend list: fetched, mapped under the user's id, stored.
        Friends answer = new FriendRepository().fetchFriends(uid).toBlocking().first();
        new FriendDao(context).add(uid, new FriendMapHelper().mapEntitiesToBeans(uid, answer.getFriendProfiles()))
                .toBlocking().first();
        FriendDao friends = new FriendDao(context);
        List<FriendBean> stored = friends.findAll(uid).toBlocking().first();
        assertEquals("言友0015", stored.get(0).getName());
        assertTrue(friends.isMyFriend(uid, friendUid));
        assertFalse(friends.isMyFriend(friendUid, uid));

        InviteMessageBean invite = new InviteMessageBean();
        invite.setMyid(uid);
        invite.setUid(friendUid);
        invite.setStatus(InviteMessageBean.InviteMesageStatus.BEINVITEED);
        InviteMessgeDao invites = new InviteMessgeDao(context);
        invites.add(invite);
        assertEquals(1, invites.getUnreadMessagesCount(uid));
        assertEquals(friendUid, invites.findAllInviteByState(uid, 1).toBlocking().first().get(0).getUid());
        assertEquals(0, invites.findAllInviteByState(uid, 2).toBlocking().first().size());
    }
}
