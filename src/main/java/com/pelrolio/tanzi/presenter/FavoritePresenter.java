package com.pelrolio.tanzi.presenter;

/**
 * The user's favourites: the list page by page, removing one, and adding or removing the one an
 * article page shows.
 */
public interface FavoritePresenter {

    /**
     * refresh starts again from the first page; otherwise the next page follows.
     */
    void loadFavorites(boolean refresh);

    void removeFavorite(long id);

    /**
     * Adds (favorite true) or removes the favourite; once the server takes it, the new state is
     * posted on the bus as EventCenter code 3 (Boolean).
     */
    void setFavorite(long id, boolean favorite);
}
