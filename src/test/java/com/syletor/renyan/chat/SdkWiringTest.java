package com.syletor.renyan.chat;

import com.syletor.renyan.AppTestBase;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.igexin.sdk.PushManager;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.receivers.ChatHelper;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.local.AlbumsCache;
import com.syletor.renyan.rylogic.repositories.local.CardsCache;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The chat unread count, the push client id and the disk caches.
 */
public class SdkWiringTest extends AppTestBase {

    @After
    public void dropChatClient() {
        EMClient.reset();
    }

    @Test
    public void chatMessageOffScreenIsCounted() throws Exception {
        signIn("13800000401", "e10adc3949ba59abbe56e057f20f883e");
        // a chat message for a chat not on screen is counted and announced
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("42");
        message.addBody(new EMTextMessageBody("hi"));
        EMClient.getInstance().chatManager().receiveMessage(message);
        assertEquals(1, ChatHelper.getInstance().getUnreadCount());
    }

    @Test
    public void pushClientIdIsStoredAndRegistersTheDevice() throws Exception {
        RyApplication app = RyApplication.getInstance();
        idle(); // the start-up hand-over, with nobody signed in: stored, not registered
        int uid = signIn("13800170001", "e10adc3949ba59abbe56e057f20f883e").getUser().getUid();
        int before = server.records("devices").size();
        PushManager.getInstance().initialize(app);
        idle();
        assertEquals(PushManager.getInstance().getClientid(app), com.syletor.renyan.util.AppPrefs.getClientId(app));
        java.util.List<java.util.Map<String, Object>> devices = server.records("devices");
        assertEquals(before + 1, devices.size());
        assertEquals(uid, ((Number) devices.get(devices.size() - 1).get("uid")).intValue());
    }

    @Test
    public void albumsCacheStoresAndPagesAlbumsOnDisk() throws Exception {
        AlbumsCache cache = new AlbumsCache(RyApplication.getInstance());
        assertNull(cache.getAlbumsPage(-1));
        cache.addAlbums(albums(3, 4));
        cache.addAlbums(albums(1, 2));
        // a new cache over the same directory reads what the first one wrote
        Albums page = new AlbumsCache(RyApplication.getInstance()).getAlbumsPage(2);
        assertEquals(2, page.getAlbums().size());
        assertEquals(3, page.getAlbums().get(0).getAid());
    }

    @Test
    public void cardsCacheSavesAndLoadsCards() throws Exception {
        Cards.CardsEntity card = new Cards.CardsEntity();
        card.setCid(77);
        Cards cards = new Cards();
        cards.setCards(new ArrayList<>(Arrays.asList(card)));
        new CardsCache(RyApplication.getInstance(), CardsCache.DAILY_CARDS_KEY).saveCards(cards);
        Cards loaded = new CardsCache(RyApplication.getInstance(), CardsCache.DAILY_CARDS_KEY).loadCards();
        assertEquals(77, loaded.getCards().get(0).getCid());
    }

    private static Albums albums(int... aids) {
        Albums albums = new Albums();
        albums.setAlbums(new ArrayList<Albums.AlbumsEntity>());
        for (int aid : aids) {
            Albums.AlbumsEntity album = new Albums.AlbumsEntity();
            album.setAid(aid);
            albums.getAlbums().add(album);
        }
        return albums;
    }
}
