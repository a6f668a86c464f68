package com.pelrolio.tanzi.model;

import java.util.List;

/**
 * A page of the user's favourites from the old API.
 */
public class FavoriteListResult extends ActionResult {
    public List<NewsItem> items;
}
