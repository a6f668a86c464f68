package com.pelrolio.tanzi.controller;

/**
 * Loads a search screen's channels and banner (init) and searches by keyword, page by page
 * (refresh: from the first page).
 */
public interface SearchController {

    void init();

    void search(String keyword, boolean refresh);
}
