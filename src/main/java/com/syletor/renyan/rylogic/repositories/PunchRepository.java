/*
 * Gives Observables for punch-card data: card pages, albums, tags, single cards, processes and
 * users' cards. Each method only wraps a LoadAction around this repository. That action calls the
 * shared PunchCardApi, which is built with this repository, when someone subscribes.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.PunchCardApi;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.PunchCard;
import com.syletor.renyan.rylogic.repositories.entities.PunchProcesses;
import com.syletor.renyan.rylogic.repositories.entities.PunchTags;
import rx.Observable;

public class PunchRepository extends BaseRepository{
    PunchCardApi api = new PunchCardApi(this);
    public Observable<PunchCard> getPunchCards(int page, int pageSize) {
        return Observable.create(new PunchCardsLoadAction(this, page, pageSize));
    }

    /**
     * The argument named type is passed as AlbumsLoadAction's albumId.
     */
    public Observable<Albums> getAlbums(int type) {
        return Observable.create(new AlbumsLoadAction(this, type));
    }

    public Observable<PunchTags> getPunchTags() {
        return Observable.create(new PunchTagsLoadAction(this));
    }

    public Observable<PunchCard> getPunchCard(int id) {
        return Observable.create(new PunchCardByIdLoadAction(this, id));
    }

    public Observable<PunchProcesses> getPunchProcesses(int id) {
        return Observable.create(new PunchProcessesLoadAction(this, id));
    }

    /**
     * mod and date reach CardsLoadAction as its type and page.
     */
    public Observable<Cards> getCards(long uid, int mod,int date,int pageSize) {
        return Observable.create(new CardsLoadAction(this, uid, mod, date,pageSize));
    }
}
