package com.pelrolio.tanzi.parser;

import com.aretha.net.parser.JsonParser;
import com.pelrolio.tanzi.model.FavoriteListResult;

/**
 * Reads the old API's answer to the favourites list ({code, message, ...}).
 */
public class FavoriteListParser extends JsonParser<FavoriteListResult> {
}
