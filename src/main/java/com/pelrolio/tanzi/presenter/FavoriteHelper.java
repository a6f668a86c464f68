package com.pelrolio.tanzi.presenter;

/**
 * Removes a favourite without a view waiting for the answer.
 */
public interface FavoriteHelper {

    void removeFavorite(long id);
}
