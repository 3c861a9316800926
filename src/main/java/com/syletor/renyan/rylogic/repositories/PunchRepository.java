package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.PunchCardApi;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.PunchCard;
import com.syletor.renyan.rylogic.repositories.entities.PunchProcesses;
import com.syletor.renyan.rylogic.repositories.entities.PunchTags;

/**
 * Each getter wraps its arguments in a new load action. The request itself is made in that
 * action's deliver through the shared api field.
 */
public class PunchRepository extends BaseRepository{
    PunchCardApi api = new PunchCardApi(this);
    public f.bg<PunchCard> getPunchCards(int page, int pageSize) {
        return f.bg.a(new PunchCardsLoadAction(this, page, pageSize));
    }

    public f.bg<Albums> getAlbums(int type) {
        return f.bg.a(new AlbumsLoadAction(this, type));
    }

    public f.bg<PunchTags> getPunchTags() {
        return f.bg.a(new PunchTagsLoadAction(this));
    }

    public f.bg<PunchCard> getPunchCard(int id) {
        return f.bg.a(new PunchCardByIdLoadAction(this, id));
    }

    public f.bg<PunchProcesses> getPunchProcesses(int id) {
        return f.bg.a(new PunchProcessesLoadAction(this, id));
    }

    /**
     * mod is stored as the action's type, and date as its page.
     */
    public f.bg<Cards> getCards(long uid, int mod,int date,int pageSize) {
        return f.bg.a(new CardsLoadAction(this, uid, mod, date,pageSize));
    }
}
